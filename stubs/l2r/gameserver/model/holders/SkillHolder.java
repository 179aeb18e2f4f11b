/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.holders;

import l2r.gameserver.data.xml.impl.SkillData;
import l2r.gameserver.model.skills.L2Skill;

public class SkillHolder {
    private final int skillId;
    private final int skillLvl;

    public SkillHolder(int skillId, int skillLvl) {
        this.skillId = skillId;
        this.skillLvl = skillLvl;
    }

    public int getSkillId() {
        return skillId;
    }

    public int getSkillLvl() {
        return skillLvl;
    }

    public L2Skill getSkill() {
        return SkillData.getInstance().getInfo(skillId, skillLvl);
    }
}
