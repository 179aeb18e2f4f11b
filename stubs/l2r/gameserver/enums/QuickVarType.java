/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.enums;

public enum QuickVarType {
    AUTO_FARMER("autofarm_end");

    private final String command;

    QuickVarType(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
