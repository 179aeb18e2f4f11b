/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.network.serverpackets;

public class ActionFailed extends L2GameServerPacket {
    public static final ActionFailed STATIC_PACKET = new ActionFailed();

    @Override
    public String toString() {
        return "action failed";
    }
}
