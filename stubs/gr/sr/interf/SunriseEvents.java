/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package gr.sr.interf;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import l2r.gameserver.model.actor.instance.L2PcInstance;

/**
 * The host's event engine, reduced to who takes part in an event and who is registered for one.
 */
public class SunriseEvents {
    public static final Set<L2PcInstance> PARTICIPANTS = ConcurrentHashMap.newKeySet();
    public static final Set<L2PcInstance> REGISTERED = ConcurrentHashMap.newKeySet();

    public static boolean isInEvent(L2PcInstance player) {
        return PARTICIPANTS.contains(player);
    }

    public static boolean isRegistered(L2PcInstance player) {
        return REGISTERED.contains(player);
    }
}
