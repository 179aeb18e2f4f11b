/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.handler;

import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.items.instance.L2ItemInstance;

public interface IItemHandler {
    boolean useItem(L2PcInstance player, L2ItemInstance item, boolean forceUse);
}
