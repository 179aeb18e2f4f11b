/*
 * Maps the chat commands autofarm, farm, farmon and farmoff onto the autofarm system: autofarm
 * opens the manager page through the _bbsAutofarm bypass, and the others toggle, start or stop
 * farming.
 */
package gr.sr.autoFarm;

import l2r.gameserver.handler.IVoicedCommandHandler;
import l2r.gameserver.model.actor.instance.L2PcInstance;

public class AutofarmVoicedCommand implements IVoicedCommandHandler
{

	@Override
	public boolean useVoicedCommand(String command, L2PcInstance activeChar, String target)
	{
		switch(command) {
			case "autofarm":
				AutofarmBBSManager.getInstance().cbByPass("_bbsAutofarm", activeChar);
				break;
			case "farm":
				AutofarmService.INSTANCE.toggleAutofarm(activeChar.getFarmerData());
				break;
			case "farmon":
				AutofarmService.INSTANCE.startAutofarm(activeChar.getFarmerData());
				break;
			case "farmoff":
				AutofarmService.INSTANCE.stopAutofarm(activeChar.getFarmerData());
				break;
		}
		
		// Returns true for every command, including unmatched ones.
		return true;
	}

	@Override
	public String[] getVoicedCommandList()
	{
		return new String[] { "farm", "farmon", "farmoff", "autofarm" };
	}

}
