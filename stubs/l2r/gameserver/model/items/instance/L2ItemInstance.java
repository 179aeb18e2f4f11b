/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.items.instance;

import l2r.gameserver.model.items.L2Item;

/**
 * An item that a player holds; every stand-in item is an etc item.
 */
public class L2ItemInstance {
    private final L2Item item;

    public L2ItemInstance(L2Item item) {
        this.item = item;
    }

    public L2Item getItem() {
        return item;
    }

    /**
     * Never null here, unlike the game server for non-etc items.
     */
    public L2Item getEtcItem() {
        return item;
    }
}
