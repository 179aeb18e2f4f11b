/*
 * Attacks and casts on the current target each tick, unless party assist mode is on.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;

public class AttackBehavior extends FarmBehavior
{
	public AttackBehavior(AutoFarmerData data)
	{
		super(data);
	}

	@Override
	public void act()
	{
		if (getData().partyAssist())
		{
			return;
		}
		
		attackAndCast();
	}
}
