/*
 * Computes the straight-line distance between two objects, or between an object and a location,
 * and compares it inclusively with a range, so a distance exactly equal to the range counts as in
 * range.
 */
package gr.sr.autoFarm;

import l2r.gameserver.model.L2Object;
import l2r.gameserver.model.Location;

/**
 * Distances on X and Y, and on Z too when includeZ is set.
 */
public class RangeUtils
{
	public static double calculateDistance(L2Object a, L2Object b, boolean includeZ)
	{
		return calculateDistance(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ(), includeZ);
	}
	
	public static boolean isInRange(int range, L2Object a, L2Object b, boolean includeZ)
	{
		return calculateDistance(a, b, includeZ) <= range;
	}
	
	public static boolean isInRangeOfLocation(int radius, L2Object obj, Location loc, boolean includeZ)
	{
		return calculateDistance(obj.getX(), obj.getY(), obj.getZ(), loc.getX(), loc.getY(), loc.getZ(), includeZ) <= radius;
	}
	
	private static double calculateDistance(int x1, int y1, int z1, int x2, int y2, int z2, boolean includeZ)
	{
		// Casting before subtracting keeps coordinates such as 2,000,000,000 and -2,000,000,000
		// from overflowing int.
		final double dx = (double) x1 - x2;
		final double dy = (double) y1 - y2;
		final double dz = includeZ ? (double) z1 - z2 : 0;
		return Math.sqrt((dx * dx) + (dy * dy) + (dz * dz));
	}
}
