/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package gr.sr.utils;

import java.util.concurrent.ThreadLocalRandom;

public class Rnd {
    /**
     * @return a number from 0 to n - 1
     */
    public static int get(int n) {
        return ThreadLocalRandom.current().nextInt(n);
    }

    public static boolean chance(int percent) {
        return ThreadLocalRandom.current().nextInt(100) < percent;
    }

    public static boolean nextBoolean() {
        return ThreadLocalRandom.current().nextBoolean();
    }
}
