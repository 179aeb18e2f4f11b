/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package gr.sr.utils;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public class Tools {
    /**
     * Two players whose clients share an address.
     */
    public static boolean isDualBox(L2PcInstance first, L2PcInstance second) {
        return first.getClient() != null && second.getClient() != null && first.getClient().getAddress().equals(second.getClient().getAddress());
    }
}
