/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.data.xml.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import l2r.gameserver.model.skills.L2Skill;

/**
 * Skills registered by id and level.
 */
public class SkillData {
    private static final SkillData INSTANCE = new SkillData();

    private final Map<String, L2Skill> skills = new ConcurrentHashMap<>();

    public static SkillData getInstance() {
        return INSTANCE;
    }

    public void register(L2Skill skill) {
        skills.put(skill.getId() + "-" + skill.getLevel(), skill);
    }

    public L2Skill getInfo(int id, int level) {
        return skills.get(id + "-" + level);
    }

    public L2Skill getSkill(int id, int level) {
        return getInfo(id, level);
    }
}
