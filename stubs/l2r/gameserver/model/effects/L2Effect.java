/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.effects;

import l2r.gameserver.model.skills.L2Skill;

/**
 * A skill's effect on a character, which lasts a number of seconds.
 */
public class L2Effect {
    private final L2Skill skill;
    private final long endTime;

    public L2Effect(L2Skill skill, int seconds) {
        this.skill = skill;
        endTime = System.currentTimeMillis() + seconds * 1000L;
    }

    public L2Skill getSkill() {
        return skill;
    }

    /**
     * @return the seconds left
     */
    public int getRemainingTime() {
        return (int) Math.max(0, (endTime - System.currentTimeMillis()) / 1000);
    }
}
