/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.itemcontainer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import l2r.gameserver.model.items.instance.L2ItemInstance;

public class PcInventory {
    private final List<L2ItemInstance> items = new CopyOnWriteArrayList<>();

    public void addItem(L2ItemInstance item) {
        items.add(item);
    }

    public L2ItemInstance getItemByItemId(int itemId) {
        for (L2ItemInstance item : items) {
            if (item.getItem().getId() == itemId) {
                return item;
            }
        }
        return null;
    }
}
