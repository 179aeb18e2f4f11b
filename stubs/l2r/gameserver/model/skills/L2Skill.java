/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.skills;

import java.util.ArrayList;
import java.util.List;

import l2r.gameserver.model.effects.EffectTemplate;
import l2r.gameserver.model.effects.L2EffectType;
import l2r.gameserver.model.skills.targets.L2TargetType;

/**
 * A skill's data; its kind is held in plain fields.
 */
public class L2Skill {
    private final int id;
    private final int level;
    private final String name;
    private final L2SkillType skillType;
    private final L2TargetType targetType;
    private final List<EffectTemplate> effectTemplates = new ArrayList<>();
    /**
     * These flags start false and are set directly by whoever builds the skill. The server reads
     * them from the skill's data.
     */
    public boolean passive;
    public boolean debuff;
    public boolean offensive;
    public boolean toggle;
    public int npcId;

    public L2Skill(int id, int level, String name, L2SkillType skillType, L2TargetType targetType, L2EffectType... effects) {
        this.id = id;
        this.level = level;
        this.name = name;
        this.skillType = skillType;
        this.targetType = targetType;
        for (L2EffectType effect : effects) {
            effectTemplates.add(new EffectTemplate(effect));
        }
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public L2SkillType getSkillType() {
        return skillType;
    }

    public L2TargetType getTargetType() {
        return targetType;
    }

    public boolean isPassive() {
        return passive;
    }

    public boolean isDebuff() {
        return debuff;
    }

    public boolean isOffensive() {
        return offensive;
    }

    public boolean isToggle() {
        return toggle;
    }

    public int getNpcId() {
        return npcId;
    }

    public boolean hasEffects() {
        return !effectTemplates.isEmpty();
    }

    public List<EffectTemplate> getEffectTemplates() {
        return effectTemplates;
    }

    public boolean hasEffectType(L2EffectType... types) {
        for (EffectTemplate template : effectTemplates) {
            for (L2EffectType type : types) {
                if (template.getType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
