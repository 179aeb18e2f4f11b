/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.network.serverpackets;

public abstract class L2GameServerPacket {
}
