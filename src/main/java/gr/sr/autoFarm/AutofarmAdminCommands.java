/*
 * Admin command that tells the admin whether the player they have targeted is currently
 * autofarming, using that player's AutoFarmerData.isFarming.
 */
package gr.sr.autoFarm;

import l2r.gameserver.handler.IAdminCommandHandler;
import l2r.gameserver.model.L2Object;
import l2r.gameserver.model.actor.instance.L2PcInstance;

public class AutofarmAdminCommands implements IAdminCommandHandler
{
	private static final String[] ADMIN_COMMAND_NAMES =
	{
		"admin_isautofarmer"
	};
	
	@Override
	public boolean useAdminCommand(String command, L2PcInstance adminActor)
	{
		if (command.equals("admin_isautofarmer"))
		{
			L2Object target = adminActor.getTarget();
			// Returns false without a message when there is no target or the target is not a
			// player. Any other command string falls through to true.
			if ((target == null) || !target.isPlayer())
				return false;
			
			L2PcInstance targetPlayer = target.getActingPlayer();
			AutoFarmerData playerData = targetPlayer.getFarmerData();
			adminActor.sendMessage("Autofarmer status: " + playerData.isFarming());
		}
		return true;
	}
	
	@Override
	public String[] getAdminCommandList()
	{
		return ADMIN_COMMAND_NAMES;
	}
}
