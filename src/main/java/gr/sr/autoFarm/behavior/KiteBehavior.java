/*
 * When kiting is enabled and a live target exists, this sometimes moves the player to a random
 * point around the target if the player stands too close to it.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;
import gr.sr.utils.Rnd;

import l2r.gameserver.GeoData;
import l2r.gameserver.model.Location;

public class KiteBehavior extends FarmBehavior
{
	public KiteBehavior(AutoFarmerData data)
	{
		super(data);
	}

	@Override
	public void act()
	{
		if (!getData().canKite())
		{
			return;
		}

		if (getData()._target == null || getData()._target.isDead())
		{
			return;
		}

		// Rnd.chance(14) gates each tick, so a move is only attempted on some ticks.
		if (!Rnd.chance(14))
		{
			return;
		}

		final int range = 100;
		int targetX = 0;
		int targetY = 0;
		final int zOffset = 15;
		int offsetCollision = getData().getPlayer().getTemplate().getCollisionRadius() 
				+ getData()._target.getTemplate().getCollisionRadius();

		int minDistance = 60;

		// Both collision radii are added to the base distance; for example, radii of 10 and 20
		// give an offset of 30 and a minimum distance of 90.
		minDistance += offsetCollision;
		
		double distance = Math.sqrt(getData().getPlayer().getPlanDistanceSq(getData()._target.getX(), getData()._target.getY()));

		if (distance <= minDistance)
		{
			// Example: target X 1000 and offset 30 give 1030 + Rnd.get(100) or 970 - Rnd.get(100).
			// Y is chosen the same way, independently.
			targetX = Rnd.nextBoolean() ? getData()._target.getX() + offsetCollision + Rnd.get(range) : getData()._target.getX() - offsetCollision - Rnd.get(range);
			targetY = Rnd.nextBoolean() ? getData()._target.getY() + offsetCollision + Rnd.get(range) : getData()._target.getY() - offsetCollision - Rnd.get(range);

			// The destination is 15 above the player's Z, and moveCheck then limits it to where
			// geodata allows the move.
			int targetZ = getData().getPlayer().getZ() + zOffset;
			Location destination = GeoData.getInstance().moveCheck(getData().getPlayer(), new Location(targetX, targetY, targetZ), false);

			getData().getPlayer().moveToLocation(destination, 0, false);
		}
	}
}
