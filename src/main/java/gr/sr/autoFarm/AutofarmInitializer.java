package gr.sr.autoFarm;

import gr.sr.logging.Log;

import l2r.gameserver.handler.AdminCommandHandler;
import l2r.gameserver.handler.VoicedCommandHandler;

/**
 * Loads Autofarm.ini (with config/override.properties over it) and, while the engine is on,
 * registers the typed commands with the host.
 */
public class AutofarmInitializer
{
	public static void initialize()
	{
		AutofarmConfig.getInstance().loadOverrideProperties();
		AutofarmConfig.getInstance().onLoad();
		// Returning here leaves any handlers registered by an earlier call in place; the
		// engine-off test expects the very same instances afterwards.
		if (!AutofarmConfig.autofarmEnabled)
		{
			Log.info("Autofarm: engine is disabled (ActivateAutofarmEngine = False).");
			return;
		}
		
		VoicedCommandHandler.getInstance().registerHandler(new AutofarmVoicedCommand());
		AdminCommandHandler.getInstance().registerHandler(new AutofarmAdminCommands());
	}
}
