/*
 * Chooses the creature the autofarm acts on and stores it in both the _target field and the
 * player's target. A current target that can still be swept is always kept. In party-assist mode
 * it follows the party leader when passive assist is on, and switches party assist off when there
 * is no party or this character leads it. Otherwise it keeps a live, visible, in-sight target, or
 * filters nearby monsters and picks one, either the closest or at random.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;
import gr.sr.autoFarm.AutofarmConfig;
import gr.sr.utils.Rnd;

import java.util.Collections;
import java.util.List;

import l2r.gameserver.GeoData;
import l2r.gameserver.model.L2Party;
import l2r.gameserver.model.actor.L2Character;
import l2r.gameserver.model.actor.instance.L2MonsterInstance;

public class TargetSelectTask extends FarmBehavior {

    public TargetSelectTask(final AutoFarmerData autofarm) {
        super(autofarm);
    }

    @Override
    public void act() {
        // Keep the current target while it can still be swept.
        if (getData()._target != null) {
            if (canSweep()) {
                return;
            }
        }

        if (getData().partyAssist()) {
            final boolean passive = getData().passiveAssist();
            final L2Party party = getData().getActingPlayer().getParty();
            // Unlike PartyAssistTask, which stops autofarm, this turns party assist off, so later
            // calls fall through to normal monster selection.
            if (party == null) {
                getData().setPartyAssist(false);
                return;
            }
            if (party.getLeader() == getData().getActingPlayer()) {
                getData().setPartyAssist(false);
                return;
            }

            // With active assist nothing is chosen here, and the existing target is left
            // unchanged.
            if (passive) {
                getData()._target = party.getLeader();
                getData().setTarget(getData()._target);
            }
        } else {
            if (getData()._target != null) {
                if (!getData()._target.isDead() && getData()._target.isVisible() && GeoData.getInstance().canSeeTarget(getData().getPlayer(), getData()._target)) {
                    if (getData().getPlayer().getTarget() != getData()._target) {
                        getData().setTarget(getData()._target);
                    }
                    return;
                }
                // Clearing both the field and the player target lets the search below pick a
                // replacement in this same call.
                getData()._target = null;
                getData().setTarget(null);
            }

            // Each candidate within the targeting radius of the farm point must be alive,
            // targetable, attackable and not undying. It must also be absent from the config
            // exception list and reachable by a non-empty geodata move path from the player.
            List<L2MonsterInstance> nearbyMobs = getNearbyObjects(getData().getPlayer(), L2MonsterInstance.class, getData().getTargetingRadius(), getData().getFarmPoint(),//
                    mob -> !mob.isDead() && !AutofarmConfig.targetExceptionList.contains(mob.getId()) && mob.isTargetable() && !mob.isUndying() && mob.isAttackable() && GeoData.getInstance().findMovePath(getData().getActingPlayer().getX(), getData().getActingPlayer().getY(),
                            getData().getActingPlayer().getZ(), mob.getLocation(), mob, true, mob.getInstanceId()).size() > 0);

            // With no candidates, a previous target cleared above stays cleared, and the next call
            // searches again.
            if (nearbyMobs.isEmpty()) {
                return;
            }

            L2Character target = null;
            switch (getData().getTargetSelection()) {
                case CLOSEST: {
                    target = findClosest(nearbyMobs, getData().getActingPlayer());
                    break;
                }
                case RANDOM: {
                    Collections.shuffle(nearbyMobs);
                    // The list is non-empty at this point, so the random index is drawn from a
                    // size of at least 1.
                    target = nearbyMobs.get(Rnd.get(nearbyMobs.size()));
                    break;
                }
            }

            // target stays null when the selection matches neither case, and this guard also
            // covers a null result from findClosest.
            if (target == null) {
                return;
            }

            getData()._target = target;
            getData().setTarget(target);
        }
    }
}
