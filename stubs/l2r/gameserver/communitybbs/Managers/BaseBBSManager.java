/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.communitybbs.Managers;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public abstract class BaseBBSManager {
    public abstract void cbByPass(String command, L2PcInstance activeChar);

    public abstract void parsewrite(String url, String ar1, String ar2, String ar3, String ar4, String ar5, L2PcInstance activeChar);
}
