/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model;

import java.util.concurrent.atomic.AtomicInteger;

import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.object.ObjectsStorage;

/**
 * Anything placed in the world: an id, a name and a position.
 */
public class L2Object {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(0x40000000);

    private final int objectId;
    private final String name;
    private int x;
    private int y;
    private int z;
    private boolean visible;

    public L2Object(int objectId, String name) {
        this.objectId = objectId;
        this.name = name;
    }

    public L2Object(String name) {
        this(NEXT_ID.getAndIncrement(), name);
    }

    /**
     * Places the object in the world at the given point.
     */
    public void spawnMe(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        visible = true;
        ObjectsStorage.put(this);
    }

    public int getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(x, y, z);
    }

    /**
     * Always 0 in this stub, where the game server returns the object's own instance.
     */
    public int getInstanceId() {
        return 0;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isPlayer() {
        return false;
    }

    public L2PcInstance getActingPlayer() {
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
