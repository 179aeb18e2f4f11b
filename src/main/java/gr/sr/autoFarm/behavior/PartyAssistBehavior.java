/*
 * For a party assist farmer, this stops farming when there is no party, when the leader is not
 * farming, or when the player is the leader. In passive mode the player follows the leader within
 * 600; otherwise it takes the leader's live target and attacks it.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;
import gr.sr.autoFarm.AutofarmService;

import l2r.gameserver.model.L2Party;
import l2r.gameserver.model.actor.L2Character;

public class PartyAssistBehavior extends FarmBehavior
{
	public PartyAssistBehavior(AutoFarmerData data)
	{
		super(data);
	}

	@Override
	public void act()
	{
		if (!getData().partyAssist())
		{
			return;
		}

		boolean passive = getData().passiveAssist();
		final L2Party party = getData().getActingPlayer().getParty();
		
		if (party == null)
		{
			AutofarmService.INSTANCE.stopAutofarm(getData());
			return;
		}

		if (!party.getLeader().getFarmerData().isFarming())
		{
			AutofarmService.INSTANCE.stopAutofarm(getData());
			return;
		}
		
		if (party.getLeader() == getData().getActingPlayer())
		{
			AutofarmService.INSTANCE.stopAutofarm(getData());
			return;
		}
		
		if (passive)
		{
			getData().getActingPlayer().moveToLocation(party.getLeader().getLocation(), 600, true);
		}
		else
		{
			final L2Character target = party.getLeader().getFarmerData()._target;
			if (target != null && !target.isDead())
			{
				// Both the stored _target and the game target are set, since approachTarget reads
				// both of them.
				getData()._target = target;
				getData().setTarget(target);
				attackAndCast();
			}
		}
	}
}
