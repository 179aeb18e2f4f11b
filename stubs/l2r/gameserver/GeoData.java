/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver;

import java.util.List;

import l2r.gameserver.model.L2Object;
import l2r.gameserver.model.Location;

/**
 * A server without geodata: sight and moves are always clear, and a path is the straight line to
 * its end.
 */
public class GeoData {
    private static final GeoData INSTANCE = new GeoData();

    public static GeoData getInstance() {
        return INSTANCE;
    }

    public boolean canSeeTarget(L2Object from, L2Object to) {
        return true;
    }

    public boolean canMove(L2Object from, L2Object to) {
        return true;
    }

    public List<Location> findMovePath(int x, int y, int z, Location destination, L2Object target, boolean playable, int instanceId) {
        return List.of(destination);
    }

    public Location moveCheck(L2Object mover, Location destination, boolean playable) {
        return destination;
    }
}
