/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package gr.sr.logging;

public class Log {
    public static void info(String message) {
        System.out.println(message);
    }

    public static void warning(String message) {
        System.err.println("WARNING: " + message);
    }

    public static void error(String message) {
        System.err.println("ERROR: " + message);
    }
}
