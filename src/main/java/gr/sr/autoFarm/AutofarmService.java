/*
 * Owns every active autofarm session as an AutofarmTask keyed by the farmer's object id, and
 * drives all of them from one repeating job that ticks each task once per second. startAutofarm
 * runs a chain of entitlement and state checks, then fixes the farm point at the player's
 * position, draws a boundary for the client and registers the task; stopAutofarm removes the task
 * and clears that drawing. The premium service end time is stored per account in
 * characters_autofarm and mirrored into the player's AUTO_FARMER quick var, which loadFromDatabase
 * and extendPremiumService both set.
 */
package gr.sr.autoFarm;

import gr.sr.autoFarm.enums.AutofarmServiceDuration;
import gr.sr.interf.SunriseEvents;
import gr.sr.utils.Tools;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

import l2r.L2DatabaseFactory;
import l2r.gameserver.ThreadPoolManager;
import l2r.gameserver.enums.QuickVarType;
import l2r.gameserver.enums.ZoneIdType;
import l2r.gameserver.model.Location;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.entity.olympiad.OlympiadManager;
import l2r.gameserver.model.object.ObjectsStorage;
import l2r.gameserver.network.serverpackets.ExServerPrimitive;
import l2r.log.filter.Log;

public enum AutofarmService
{
	INSTANCE;
	
	private static final String selectQuery = "SELECT premium_service,enddate FROM characters_autofarm WHERE account_name=?";
	private static final String insertQuery = "INSERT INTO characters_autofarm (account_name,premium_service,enddate) values(?,?,?) ON DUPLICATE KEY UPDATE premium_service = ?, enddate = ?";
	
    /**
     * Used as both the initial delay and the period of the tick job.
     */
    private final Long updateIntervalMs = 1000L;
    private final ConcurrentHashMap<Integer, AutofarmTask> farmingTasks = new ConcurrentHashMap<>();
    private final ScheduledFuture<?> scheduledTask;

    private AutofarmService()
    {
        // The job is scheduled when the enum constant is initialized, so ticking starts on the
        // first access to INSTANCE.
        scheduledTask = ThreadPoolManager.getInstance().scheduleGeneralAtFixedRate(createTickTask(), updateIntervalMs, updateIntervalMs);
    }
    
    private Runnable createTickTask()
    {
        // ConcurrentHashMap iteration is weakly consistent, so sessions started or stopped during
        // a tick throw no ConcurrentModificationException; a task added mid-iteration may or may
        // not tick in that round.
        return () -> farmingTasks.forEach((id, task) -> task.tick());
    }

	public void startAutofarm(AutoFarmerData data)
	{
		if (!data.getActingPlayer().hasAutofarmService())
		{
			return;
		}
		
		// An existing session is stopped first so that the farm point is reset to the current
		// position and the area is redrawn; the player also receives the "deactivated" message.
		if (isAutofarming(data))
		{
			stopAutofarm(data);
		}
		
		// check concurrent farmers
		int concurrentFarmers = AutofarmConfig.concurrentFarmersPerPc;
		// Counts only online, attached players that Tools.isDualBox pairs with this player and
		// that AutofarmManager reports as farming. With a limit of 2 and two such farmers found,
		// count 2 >= 2 rejects the new start.
		if (concurrentFarmers > 0)
		{
			int count = 0; 
			for (L2PcInstance player : ObjectsStorage.getAllPlayers())
			{
				if (player.getClient() != null && !player.getClient().isDetached() && Tools.isDualBox(data.getActingPlayer(), player))
				{
					if (AutofarmManager.INSTANCE.isAutofarming(player.getFarmerData()))
					{
						count++;
					}
				}
			}
			
			if (count >= concurrentFarmers)
			{
				data.sendMessage("Conccurent farmers per account is " + concurrentFarmers + ".");
				return;
			}
		}
		
		if (SunriseEvents.isInEvent(data.getActingPlayer()) || SunriseEvents.isRegistered(data.getActingPlayer()) || data.getActingPlayer().inObserverMode() || data.getActingPlayer().isInOlympiad() || data.getActingPlayer().isInOlympiadMode() || OlympiadManager.getInstance().isRegistered(data.getActingPlayer()))
		{
			data.sendMessage("Auto farm cannot be activated while participating in any king of event.");
			return;
		}
		
		if (!AutofarmConfig.allowInPvP)
		{
			if (data.getActingPlayer().getPvpFlag() != 0)
			{
				data.sendMessage("Auto farm cannot be activated while you have pvp flag");
				return;
			}
		}
		
		if (data.getActingPlayer().isCursedWeaponEquipped())
		{
			data.sendMessage("Auto farm cannot be activated while holding a cursed weapon");
			return;
		}
		
		// A clone is stored so that the farm point stays fixed while the player moves; the drawn
		// ring is centred on this point.
		data.setFarmPoint(data.getActingPlayer().getLocation().clone());
		drawFarmArea(data);
    	// Registration comes last, so a start rejected by any check above leaves no task behind;
    	// put keyed by object id replaces any earlier entry.
    	farmingTasks.put(data.getObjectId(), new AutofarmTask(data));
		data.sendMessage("Autofarming activated");
	}
	
	public void stopAutofarm(AutoFarmerData data) 
	{
		if (!isAutofarming(data))
		{
			return;
		}
		
        // The farm point is left set here because clearFarmArea needs it to address the drawing,
        // and resetting _target keeps a later start from reusing the old target.
        farmingTasks.remove(data.getObjectId());
        clearFarmArea(data);
        data._target = null;
		data.sendMessage("Autofarming deactivated");
	}
	
	public void toggleAutofarm(AutoFarmerData data)
	{
		if (isAutofarming(data))
		{
			stopAutofarm(data);
		}
		else
		{
			startAutofarm(data);
		}
	}
	
	public Boolean isAutofarming(AutoFarmerData data) 
	{
		return farmingTasks.containsKey(data.getObjectId());
	}
	
	public void stopAutofarmOnExit(AutoFarmerData data)
	{
		stopAutofarm(data);
	}
	
	public void stopAutofarmOnDie(AutoFarmerData data)
	{
		stopAutofarm(data);
	}
	
	public boolean isInPeaceZone(AutoFarmerData data)
	{
		return data.getActingPlayer().isInsideZone(ZoneIdType.PEACE);
	}
	
	/**
	 * Draws seven horizontal red rings at the targeting radius around the farm point, spread
	 * between Z-200 and Z+300. With a farm Z of 0, the integer midpoints below give rings at -138,
	 * -75, -13, 50, 113, 175 and 238, about 62 apart; nothing is drawn when barrier animations are
	 * off or no farm point is set.
	 */
	public void drawFarmArea(AutoFarmerData data)
	{
		if (!data.hasBarrierAnimations())
		{
			return;
		}
		
		Location farmpoint = data.getFarmPoint();
		if (farmpoint == null)
		{
			return;
		}
		
		int radius = data.getTargetingRadius();

		// The fourth argument becomes each point's Z, but only the X and Y of these points are
		// used below.
		List<Location> allpoints = circlePoints(farmpoint.getX(), farmpoint.getY(), radius, 0);
		
		int old_z1 = data.getFarmPoint().getZ() - 200;
		int old_z2 = data.getFarmPoint().getZ() + 300;

		int new_z1 = old_z1 + ((old_z2 - old_z1) / 2);
		int new_z2 = old_z1 + ((new_z1 - old_z1) / 2);
		int new_z3 = old_z2 + ((new_z1 - old_z2) / 2);
		int new_z4 = old_z1 + ((new_z2 - old_z1) / 2);
		int new_z5 = new_z2 + ((new_z1 - new_z2) / 2);
		int new_z6 = old_z2 + ((new_z3 - old_z2) / 2);
		int new_z7 = new_z3 + ((new_z1 - new_z3) / 2);

		// clearFarmArea builds its primitive under this same name.
		ExServerPrimitive esp = new ExServerPrimitive("AbstraMode", farmpoint.getX(), farmpoint.getY(), 0);
		// Joins each point to the one before it; the block that follows adds the closing segment
		// from the last point back to the first.
		for (int i = 1; i < allpoints.size(); i++)
		{
			Location loc1 = allpoints.get(i - 1);
			Location loc2 = allpoints.get(i);

			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z1, loc2.getX(), loc2.getY(), new_z1);
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z2, loc2.getX(), loc2.getY(), new_z2);
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z3, loc2.getX(), loc2.getY(), new_z3);

			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z4, loc2.getX(), loc2.getY(), new_z4);
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z5, loc2.getX(), loc2.getY(), new_z5);
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z6, loc2.getX(), loc2.getY(), new_z6);
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z7, loc2.getX(), loc2.getY(), new_z7);
		}

		{
			// circlePoints always returns 40 points, so both indexes exist.
			Location loc1 = allpoints.get(allpoints.size() - 1);
			Location loc2 = allpoints.get(0);
			
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z1, loc2.getX(), loc2.getY(), new_z1);
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z2, loc2.getX(), loc2.getY(), new_z2);
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z3, loc2.getX(), loc2.getY(), new_z3);
			
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z4, loc2.getX(), loc2.getY(), new_z4);
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z5, loc2.getX(), loc2.getY(), new_z5);
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z6, loc2.getX(), loc2.getY(), new_z6);
			esp.addLine("", Color.RED, false, loc1.getX(), loc1.getY(), new_z7, loc2.getX(), loc2.getY(), new_z7);
		}
		
		data.sendPacket(esp);
	}
	
	/**
	 * Unlike drawFarmArea, this does not check hasBarrierAnimations; it sends a primitive under
	 * the same name that carries only a black point and a zero-length black line at 0,0,0.
	 */
	public void clearFarmArea(AutoFarmerData data)
	{
		Location farmpoint = data.getFarmPoint();
        if(farmpoint == null)
        {
            return;
        }

        ExServerPrimitive esp = new ExServerPrimitive("AbstraMode", farmpoint.getX(), farmpoint.getY(), 0);
        esp.addPoint(Color.BLACK, 0, 0, 0);
        esp.addLine("", Color.BLACK, false, 0, 0, 0, 0, 0, 0);
        
        data.sendPacket(esp);
	}
    
    /**
     * Returns 40 points spaced 2π/40 (9 degrees) apart, with offsets truncated toward zero by the
     * int cast. For radius 1000 the second point is offset by (int)(cos 9°·1000)=987 and (int)(sin
     * 9°·1000)=156.
     */
    private List<Location> circlePoints(int x1, int y1,int radius, int rotation)
    {
        List<Location> points = new ArrayList<>();
        int pointCount = 40;
        double rotateAngle = Math.PI * 2 / pointCount;

        for (int i = 0; i < pointCount; i++)
        {
            int dx = (int) (Math.cos(rotateAngle * i) * radius);
            int dy = (int) (Math.sin(rotateAngle * i) * radius);
            Location currentPoint = new Location(x1 + dx, y1 + dy, rotation);
            points.add(currentPoint);
        }
        
        return points;
    }

	public void loadFromDatabase(AutoFarmerData data, String accountName)
	{
		try (Connection conn = L2DatabaseFactory.getInstance().getConnection();
				PreparedStatement ps = conn.prepareStatement(selectQuery);)
		{
			ps.setString(1, accountName);
			try (ResultSet rs = ps.executeQuery();)
			{
				while (rs.next())
				{
					
					long endDate = rs.getLong("enddate");
					// Expired rows and the 0 end date written by clearPremiumData set nothing, so
					// the quick var keeps whatever it held before; errors are logged, not thrown.
					if (endDate > System.currentTimeMillis())
					{
						data.getActingPlayer().setQuickVar(QuickVarType.AUTO_FARMER.getCommand(), endDate);
					}
				}
			}
		} 
		catch (Exception e)
		{ 
			Log.error(AutofarmService.class.getSimpleName() + ": Could not restore data for:" + accountName + "." + e);
		}
	}
	
	
	/**
	 * Extend autofarm premium service duration
	 * 
	 * @param time to be added
	 * @param player to be updated
	 * @param type DAYS/WEEKS/MONTHS
	 */
	public boolean extendPremiumService(int time, L2PcInstance player, AutofarmServiceDuration type)
	{
		// The new end is counted from now, not from any stored end date, so a DAYS extension of 3
		// sets the end to now plus three days and overwrites a later end. A type matching none of
		// the cases leaves the end at now.
		Calendar endDate = Calendar.getInstance();
		endDate.setTimeInMillis(System.currentTimeMillis());
		switch (type)
		{
			case DAYS:
				endDate.add(Calendar.DATE, time);
				break;
			case WEEKS:
				endDate.add(Calendar.WEEK_OF_YEAR, time);
				break;
			case MONTHS:
				endDate.add(Calendar.MONTH, time);
				break;
		}

		// save to database
		try (Connection conn = L2DatabaseFactory.getInstance().getConnection())
		{
			// Parameters 4 and 5 repeat the flag and the end time for the ON DUPLICATE KEY UPDATE
			// part, so an existing account row is overwritten rather than duplicated.
			PreparedStatement ps = conn.prepareStatement(insertQuery);
			ps.setString(1, player.getAccountName());
			ps.setInt(2, 1);
			ps.setLong(3, endDate.getTimeInMillis());
			ps.setInt(4, 1);
			ps.setLong(5, endDate.getTimeInMillis());
			ps.execute();
		} 
		catch (SQLException e)
		{
			Log.error(AutofarmService.class.getSimpleName() + ": Could not increase data." + e);
			return false;
		}
		
		// update in-game
		player.setQuickVar(QuickVarType.AUTO_FARMER.getCommand(), endDate.getTimeInMillis());
		return true;
	}
	
	/**
	 * Uses the same upsert with flag 0 and end time 0, which loadFromDatabase treats as expired;
	 * the player's quick var is not touched here.
	 */
	public void clearPremiumData(String accountName)
	{
		try (Connection conn = L2DatabaseFactory.getInstance().getConnection())
		{
			PreparedStatement ps = conn.prepareStatement(insertQuery);
			ps.setString(1, accountName);
			ps.setInt(2, 0);
			ps.setLong(3, 0);
			ps.setInt(4, 0);
			ps.setLong(5, 0);
			ps.execute();
		} 
		catch (SQLException e)
		{
			Log.error(AutofarmService.class.getSimpleName() + ": Could not clean data." + e);
		}
	}
}
