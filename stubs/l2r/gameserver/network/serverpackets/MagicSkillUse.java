/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.network.serverpackets;

import l2r.gameserver.model.actor.L2Character;

/**
 * A skill's animation on a character.
 */
public class MagicSkillUse extends L2GameServerPacket {
    private final L2Character caster;
    private final int skillId;

    /**
     * Level and timings are dropped; the real packet sends them.
     */
    public MagicSkillUse(L2Character caster, int skillId, int level, int hitTime, int reuseDelay) {
        this.caster = caster;
        this.skillId = skillId;
    }

    @Override
    public String toString() {
        return "animation of skill " + skillId + " on " + caster;
    }
}
