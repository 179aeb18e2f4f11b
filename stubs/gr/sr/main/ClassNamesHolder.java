/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package gr.sr.main;

import l2r.gameserver.model.base.ClassId;

public class ClassNamesHolder {
    public static String getClassName(int classId) {
        for (ClassId id : ClassId.values()) {
            if (id.getId() == classId) {
                return id.getName();
            }
        }
        return "Unknown";
    }
}
