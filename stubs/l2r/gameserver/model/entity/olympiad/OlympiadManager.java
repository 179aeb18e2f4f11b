/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.entity.olympiad;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public class OlympiadManager {
    private static final OlympiadManager INSTANCE = new OlympiadManager();

    public final Set<L2PcInstance> registered = ConcurrentHashMap.newKeySet();

    public static OlympiadManager getInstance() {
        return INSTANCE;
    }

    public boolean isRegistered(L2PcInstance player) {
        return registered.contains(player);
    }
}
