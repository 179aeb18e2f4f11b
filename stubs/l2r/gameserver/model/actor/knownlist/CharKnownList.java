/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.actor.knownlist;

import java.util.HashMap;
import java.util.Map;

import l2r.gameserver.model.L2Object;
import l2r.gameserver.model.actor.L2Character;
import l2r.gameserver.model.object.ObjectsStorage;

/**
 * A character knows every other visible object in the world.
 */
public class CharKnownList {
    private final L2Character owner;

    public CharKnownList(L2Character owner) {
        this.owner = owner;
    }

    public Map<Integer, L2Object> getKnownObjects() {
        Map<Integer, L2Object> known = new HashMap<>();
        for (L2Object object : ObjectsStorage.getAllObjects()) {
            // Unlike the game server, distance is ignored.
            if (object != owner && object.isVisible()) {
                known.put(object.getObjectId(), object);
            }
        }
        return known;
    }
}
