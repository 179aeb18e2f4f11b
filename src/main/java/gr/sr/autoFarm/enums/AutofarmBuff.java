/*
 * Lists fixed skill id and level pairs, each wrapped in a SkillHolder. Every entry uses level 1,
 * and callers read the id, the level or the L2Skill through the holder.
 */
package gr.sr.autoFarm.enums;

import l2r.gameserver.model.holders.SkillHolder;
import l2r.gameserver.model.skills.L2Skill;

public enum AutofarmBuff {
    //@formatter:off
    Build_Advanced_Headquarters(326, 1),
    Wyvern_Aegis(327, 1),

    // Craft skills
    Dwarven_Craft(1321, 1),
    Common_Craft(1322, 1),

    // Noblesse skills
    Fortune_of_Noblesse(1325, 1),
    Harmony_of_Noblesse(1326, 1),
    Symphony_of_Noblesse(1327, 1),

    // Utility
    Turn_Undead(1400, 1),
    Dismiss_Agathion(3267, 1);

    //@formatter:on

    private final SkillHolder skillHolder;

    public static AutofarmBuff[] copyValues() {
        // Callers get their own array, so changing it cannot affect another caller's copy.
        return values().clone();
    }

    public static AutofarmBuff byName(final String name) {
        // Matching is case-sensitive against constant names such as Wyvern_Aegis. An unknown name
        // throws IllegalArgumentException, and null throws NullPointerException.
        return valueOf(AutofarmBuff.class, name);
    }

    AutofarmBuff(final int id, final int level) {
        skillHolder = new SkillHolder(id, level);
    }

    public int getSkillId() {
        return skillHolder.getSkillId();
    }

    public int getSkillLevel() {
        return skillHolder.getSkillLvl();
    }

    public L2Skill getSkill() {
        return skillHolder.getSkill();
    }
}
