/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.cache;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public class HtmCache {
    private static final HtmCache INSTANCE = new HtmCache();

    public static HtmCache getInstance() {
        return INSTANCE;
    }

    /**
     * @return the file's text, or null when it can't be read
     */
    public String getHtm(L2PcInstance player, String prefix, String path) {
        try {
            return Files.readString(Path.of(path));
        } catch (IOException e) {
            return null;
        }
    }
}
