/*
 * Community board manager that passes every bypass command, together with the player's farmer
 * data, to AutofarmBypassHandler. Write requests are ignored.
 */
package gr.sr.autoFarm;

import l2r.gameserver.communitybbs.Managers.BaseBBSManager;
import l2r.gameserver.model.actor.instance.L2PcInstance;

public class AutofarmBBSManager extends BaseBBSManager
{
	public String _bypass = "_bbsAutofarm";
	
	@Override
	public void cbByPass(String command, L2PcInstance activeChar)
	{
		AutofarmBypassHandler.getInstance().handleBypass(command, activeChar.getFarmerData());
	}
	
	@Override
	public void parsewrite(String url, String ar1, String ar2, String ar3, String ar4, String ar5, L2PcInstance activeChar)
	{
		return;
	}
	
	public static AutofarmBBSManager getInstance()
	{
		return BBSManagerHolder.instance;
	}
	
	/**
	 * Holder idiom: the single instance is created the first time getInstance is called.
	 */
	private static class BBSManagerHolder
	{
		protected static final AutofarmBBSManager instance = new AutofarmBBSManager();
	}
}
