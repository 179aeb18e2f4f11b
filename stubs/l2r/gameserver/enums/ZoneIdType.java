/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.enums;

public enum ZoneIdType {
    PEACE, SIEGE
}
