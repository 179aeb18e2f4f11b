/*
 * With summon assist on and a summon present, the summon follows its owner when there is no live
 * target, or attacks data._target when canAttack allows it.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;

import l2r.gameserver.enums.CtrlIntention;
import l2r.gameserver.model.actor.L2Summon;

public class SummonAssistBehavior extends FarmBehavior
{
	public SummonAssistBehavior(AutoFarmerData data)
	{
		super(data);
	}

	@Override
	public void act()
	{
		boolean summonAssist = getData().summonAssist();
		final L2Summon summ = getData().getSummon();
		if (summ != null && summonAssist)
		{
			if (getData()._target == null || getData()._target.isDead())
			{
				summ.followOwner();
			}
			else
			{
				// If the summon cannot attack the target, it is left as it is.
				if (summ.canAttack(getData()._target, false))
				{
					summ.setTarget(getData()._target);
					summ.getAI().setIntention(CtrlIntention.AI_INTENTION_ATTACK, getData()._target);
				}
			}
		}
	}
}
