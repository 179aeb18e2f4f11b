/*
 * Enum singleton that maps player events and commands onto AutofarmService calls. Logout uses
 * stopAutofarmOnExit, while death and PvP flagging use the plain stopAutofarm.
 */
package gr.sr.autoFarm;

import gr.sr.autoFarm.enums.AutofarmServiceDuration;
import gr.sr.logging.Log;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public enum AutofarmManager
{
	INSTANCE;
	
	public void startFarm(AutoFarmerData afData)
	{
		AutofarmService.INSTANCE.startAutofarm(afData);
	}
	
	public void stopFarm(AutoFarmerData afData)
	{
		AutofarmService.INSTANCE.stopAutofarm(afData);
	}
	
	public void toggleFarm(AutoFarmerData afData)
	{
		AutofarmService.INSTANCE.toggleAutofarm(afData);
	}
	
	public boolean isAutofarming(AutoFarmerData afData)
	{
		return AutofarmService.INSTANCE.isAutofarming(afData);
	}
	
	public void onPlayerLogout(AutoFarmerData afData)
	{
		AutofarmService.INSTANCE.stopAutofarmOnExit(afData);
	}
	
	public void onDeath(AutoFarmerData afData)
	{
		AutofarmService.INSTANCE.stopAutofarm(afData);
	}
	
	/**
	 * Nothing happens when PvP farming is allowed or the new flag is 0. For any other value
	 * farming stops; the log line is written only if the player was farming.
	 */
	public void onFlag(AutoFarmerData afData, int newFlagValue)
	{
		if (AutofarmConfig.allowInPvP)
			return;
		if (newFlagValue == 0)
			return;
		
		if (INSTANCE.isAutofarming(afData))
			Log.info("Player was autofarming and stopped (pvp flag): " + afData.getPlayer());
		
		AutofarmService.INSTANCE.stopAutofarm(afData);
	}
	
	public void restore(AutoFarmerData playerFarmerData, String accountName)
	{
		AutofarmService.INSTANCE.loadFromDatabase(playerFarmerData, accountName);
	}
	
	/**
	 * Returns whatever AutofarmService.extendPremiumService reports for the given time and
	 * duration type.
	 */
	public boolean addAutofarmService(int time, L2PcInstance player, AutofarmServiceDuration type)
	{
		return AutofarmService.INSTANCE.extendPremiumService(time, player, type);
	}
}
