/*
 * Checks canSweep, and only when it is true it tries known skill 444 first. It falls back to known
 * skill 42 when 444 is unknown or its useMagic call returns false.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;

import l2r.gameserver.model.skills.L2Skill;

public class FallbackSkillTask extends FarmBehavior {

    public FallbackSkillTask(final AutoFarmerData autofarm) {
        super(autofarm);
    }

    @Override
    public void act() {
        if (canSweep()) {
            boolean useMagic = false;

            final L2Skill skill = getData().getPlayer().getKnownSkill(444);
            if (skill != null) {
                useMagic = getData().getPlayer().useMagic(skill, false, false);
            }

            // useMagic stays false both when skill 444 is not known and when its cast is refused,
            // so either case reaches the fallback.
            if (!useMagic) {
                final L2Skill sweeper = getData().getPlayer().getKnownSkill(42);
                if (sweeper != null) {
                    getData().getPlayer().useMagic(sweeper, false, false);
                }
            }
        }
    }
}
