/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.actor.instance;

import l2r.gameserver.model.actor.L2Character;

public class L2MonsterInstance extends L2Character {
    private final int npcId;
    public int spoilerObjectId;
    public boolean sweepActive;

    public L2MonsterInstance(int npcId, String name) {
        super(name);
        this.npcId = npcId;
    }

    @Override
    public int getId() {
        return npcId;
    }

    /**
     * Monsters may be attacked by anyone.
     */
    @Override
    public boolean isAutoAttackable(L2Character attacker) {
        return true;
    }

    @Override
    public boolean isAttackable() {
        return true;
    }

    public int getSpoilerObjectId() {
        return spoilerObjectId;
    }

    public boolean isSweepActive() {
        return sweepActive;
    }
}
