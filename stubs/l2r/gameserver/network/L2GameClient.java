/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.network;

import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player's connection: its address, and everything the player received or was made to do, kept
 * in order and printed to the console when one is set.
 */
public class L2GameClient {
    public static volatile PrintStream console;

    private final String address;
    private final String playerName;
    public final List<Object> received = new CopyOnWriteArrayList<>();
    public boolean detached;

    public L2GameClient(String address, String playerName) {
        this.address = address;
        this.playerName = playerName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDetached() {
        return detached;
    }

    /**
     * Kept and printed here instead of being sent over the network.
     */
    public void receive(Object what) {
        received.add(what);
        PrintStream out = console;
        if (out != null) {
            out.println("[" + playerName + "] " + what);
        }
    }
}
