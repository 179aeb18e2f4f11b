/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.util;

public class Util {
    /**
     * @return true for a text of digits only, at least one
     */
    public static boolean isDigit(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
