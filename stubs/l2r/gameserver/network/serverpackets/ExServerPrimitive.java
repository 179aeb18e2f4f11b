/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.network.serverpackets;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Lines and points drawn in the client's world, under a name that replaces an earlier drawing.
 */
public class ExServerPrimitive extends L2GameServerPacket {
    private final String name;
    public final List<int[]> lines = new ArrayList<>();
    public final List<int[]> points = new ArrayList<>();

    /**
     * Drops position, colour and label, which the real packet sends.
     */
    public ExServerPrimitive(String name, int x, int y, int z) {
        this.name = name;
    }

    public void addLine(String label, Color color, boolean isNameColored, int x, int y, int z, int x2, int y2, int z2) {
        lines.add(new int[] { x, y, z, x2, y2, z2 });
    }

    public void addPoint(Color color, int x, int y, int z) {
        points.add(new int[] { x, y, z });
    }

    @Override
    public String toString() {
        return "drawing " + name + ": " + lines.size() + " lines, " + points.size() + " points";
    }
}
