/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.actor;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public class L2Summon extends L2Character {
    private final L2PcInstance owner;

    public L2Summon(String name, L2PcInstance owner) {
        super(name);
        this.owner = owner;
    }

    @Override
    public L2PcInstance getActingPlayer() {
        return owner;
    }

    /**
     * Only records here; the game server makes it follow.
     */
    public void followOwner() {
        record("follows its owner");
    }

    /**
     * A summon can attack a live target that its owner may attack.
     */
    public boolean canAttack(L2Character target, boolean ctrlPressed) {
        return target != null && !target.isDead() && target.isAutoAttackable(owner);
    }
}
