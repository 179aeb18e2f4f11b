/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.network.serverpackets;

/**
 * One slot of the community board; a null text empties it.
 */
public class ShowBoard extends L2GameServerPacket {
    private final String html;
    private final String id;

    public ShowBoard(String html, String id) {
        this.html = html;
        this.id = id;
    }

    public String getHtml() {
        return html;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "board " + id + ": " + (html == null ? "(empty)" : html);
    }
}
