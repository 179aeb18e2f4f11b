/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.items;

import java.util.List;

import l2r.gameserver.model.holders.SkillHolder;

/**
 * An item template: its id, name and the skills that using it casts.
 */
public class L2Item {
    private final int id;
    private final String name;
    private final List<SkillHolder> skills;

    public L2Item(int id, String name, SkillHolder... skills) {
        this.id = id;
        this.name = name;
        this.skills = List.of(skills);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SkillHolder> getSkills() {
        return skills;
    }
}
