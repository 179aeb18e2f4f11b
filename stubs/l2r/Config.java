/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r;

public class Config {
    public static int MAXIMUM_ONLINE_USERS = 100;
    public static boolean GEODATA = true;
    public static boolean ALT_GAME_KARMA_PLAYER_CAN_TELEPORT = true;
}
