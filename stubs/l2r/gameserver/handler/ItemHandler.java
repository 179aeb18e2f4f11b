/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.handler;

import l2r.gameserver.model.items.L2Item;

/**
 * One handler serves every usable item: the player is recorded using it.
 */
public class ItemHandler {
    private static final ItemHandler INSTANCE = new ItemHandler();

    private final IItemHandler itemSkills = (player, item, forceUse) -> {
        player.record("uses " + item.getItem().getName());
        return true;
    };

    public static ItemHandler getInstance() {
        return INSTANCE;
    }

    public IItemHandler getHandler(L2Item item) {
        return item == null ? null : itemSkills;
    }
}
