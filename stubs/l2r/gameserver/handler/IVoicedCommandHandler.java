/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.handler;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public interface IVoicedCommandHandler {
    boolean useVoicedCommand(String command, L2PcInstance activeChar, String target);

    String[] getVoicedCommandList();
}
