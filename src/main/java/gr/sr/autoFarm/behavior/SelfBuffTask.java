/*
 * Casts a self-buff that selectSkill picks from the SELF skill list, and calls unLockTarget when
 * no skill is selected. In passive party-assist mode it first points both _target and the player's
 * target at the character itself. This replaces the leader target that TargetSelectTask sets in
 * that mode.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;
import gr.sr.autoFarm.AutofarmSkills;
import gr.sr.autoFarm.enums.AutofarmSpellType;

import l2r.gameserver.model.skills.L2Skill;

public class SelfBuffTask extends FarmBehavior {

    public SelfBuffTask(final AutoFarmerData autofarm) {
        super(autofarm);
    }

    @Override
    public void act() {
        final boolean partyAssist = getData().partyAssist();
        final boolean passive = getData().passiveAssist();
        if (partyAssist && passive) {
            getData()._target = getData().getActingPlayer();
            getData().setTarget(getData().getActingPlayer(), true);
        }

        // Self-buff
        final L2Skill skill = selectSkill(AutofarmSkills.getSkillIds(getData(), AutofarmSpellType.SELF), AutofarmSpellType.SELF);
        if (skill != null) {
            useSkill(skill, true);
        } else {
            getData().unLockTarget();
        }
    }
}
