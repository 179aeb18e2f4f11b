/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VoicedCommandHandler {
    private static final VoicedCommandHandler INSTANCE = new VoicedCommandHandler();

    private final Map<String, IVoicedCommandHandler> handlers = new ConcurrentHashMap<>();

    public static VoicedCommandHandler getInstance() {
        return INSTANCE;
    }

    public void registerHandler(IVoicedCommandHandler handler) {
        for (String command : handler.getVoicedCommandList()) {
            handlers.put(command, handler);
        }
    }

    public IVoicedCommandHandler getHandler(String command) {
        return handlers.get(command.split(" ")[0]);
    }
}
