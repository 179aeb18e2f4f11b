/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdminCommandHandler {
    private static final AdminCommandHandler INSTANCE = new AdminCommandHandler();

    private final Map<String, IAdminCommandHandler> handlers = new ConcurrentHashMap<>();

    public static AdminCommandHandler getInstance() {
        return INSTANCE;
    }

    public void registerHandler(IAdminCommandHandler handler) {
        for (String command : handler.getAdminCommandList()) {
            handlers.put(command, handler);
        }
    }

    public IAdminCommandHandler getHandler(String command) {
        return handlers.get(command.split(" ")[0]);
    }
}
