/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.network.serverpackets;

/**
 * A page in the html window.
 */
public class NpcHtmlMessage extends L2GameServerPacket {
    private String html;

    /**
     * Object id ignored, unlike the server's packet.
     */
    public NpcHtmlMessage(int objectId) {
    }

    public NpcHtmlMessage(int objectId, int itemId) {
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getHtml() {
        return html;
    }

    @Override
    public String toString() {
        return "page: " + html;
    }
}
