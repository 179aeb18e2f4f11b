/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.communitybbs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import l2r.gameserver.model.actor.instance.L2PcInstance;

/**
 * Remembers each player's last board command, which the board's back button returns to.
 */
public class BoardsManager {
    private static final BoardsManager INSTANCE = new BoardsManager();

    private final Map<Integer, String> lastBypass = new ConcurrentHashMap<>();

    public static BoardsManager getInstance() {
        return INSTANCE;
    }

    public void addBypass(L2PcInstance player, String title, String bypass) {
        lastBypass.put(player.getObjectId(), title + " " + bypass);
    }
}
