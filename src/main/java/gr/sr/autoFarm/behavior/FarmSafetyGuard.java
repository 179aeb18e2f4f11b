/*
 * Stops autofarming when the player is dead, inside a town, inside a siege zone or holding a
 * cursed weapon. Each check runs separately, so every matching condition calls stopFarm in the
 * same tick. stopFarm is called even when the player is not farming; the info line is logged only
 * when isAutofarming was true.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;
import gr.sr.autoFarm.AutofarmManager;

import l2r.log.filter.Log;

public class FarmSafetyGuard extends FarmBehavior
{
	public FarmSafetyGuard(AutoFarmerData data)
	{
		super(data);
	}

	@Override
	public void act()
	{
		if (getData().isDead())
		{
			if (AutofarmManager.INSTANCE.isAutofarming(getData()))
			{
				Log.info("Player was autofarming and stopped (death): " + getData().getActingPlayer());
			}

			AutofarmManager.INSTANCE.stopFarm(getData());
		}
		if (getData().isInsideTown())
		{
			if (AutofarmManager.INSTANCE.isAutofarming(getData()))
			{
				Log.info("Player was autofarming and stopped (peace zone): " + getData().getActingPlayer());
			}

			AutofarmManager.INSTANCE.stopFarm(getData());
		}
		if (getData().isInsideSiege())
		{
			if (AutofarmManager.INSTANCE.isAutofarming(getData()))
			{
				Log.info("Player was autofarming and stopped (siege zone): " + getData().getActingPlayer());
			}

			AutofarmManager.INSTANCE.stopFarm(getData());
		}
		if (getData().isCursedWeaponEquipped())
		{
			if (AutofarmManager.INSTANCE.isAutofarming(getData()))
			{
				Log.info("Player was autofarming and stopped (cursed weapon): " + getData().getActingPlayer());
			}

			AutofarmManager.INSTANCE.stopFarm(getData());
		}
	}
}
