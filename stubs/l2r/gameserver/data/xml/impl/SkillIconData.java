/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.data.xml.impl;

public class SkillIconData {
    private static final SkillIconData INSTANCE = new SkillIconData();

    public static SkillIconData getInstance() {
        return INSTANCE;
    }

    public String getIcon(int skillId) {
        return String.format("icon.skill%04d", skillId);
    }
}
