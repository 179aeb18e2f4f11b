/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.object;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import l2r.gameserver.model.L2Object;
import l2r.gameserver.model.actor.instance.L2PcInstance;

/**
 * Every object in the world, by object id.
 */
public class ObjectsStorage {
    private static final Map<Integer, L2Object> OBJECTS = new ConcurrentHashMap<>();

    public static void put(L2Object object) {
        OBJECTS.put(object.getObjectId(), object);
    }

    public static Collection<L2Object> getAllObjects() {
        return OBJECTS.values();
    }

    public static List<L2PcInstance> getAllPlayers() {
        return OBJECTS.values().stream().filter(L2Object::isPlayer).map(L2Object::getActingPlayer).collect(Collectors.toList());
    }
}
