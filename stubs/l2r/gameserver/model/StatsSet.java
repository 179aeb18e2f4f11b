/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model;

import java.util.HashMap;

public class StatsSet extends HashMap<String, Object> {
    public int getInt(String key, int defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : Integer.parseInt(value.toString());
    }
}
