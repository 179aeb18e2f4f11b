/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.ai;

import l2r.gameserver.enums.CtrlIntention;
import l2r.gameserver.model.actor.L2Character;

/**
 * Holds the actor's intention and records each change of it; it does not think or fight.
 */
public class L2CharacterAI {
    private final L2Character actor;
    private CtrlIntention intention = CtrlIntention.AI_INTENTION_ACTIVE;
    private Object intentionTarget;
    private NextAction nextAction;

    public L2CharacterAI(L2Character actor) {
        this.actor = actor;
    }

    public void setIntention(CtrlIntention newIntention, Object target) {
        if (newIntention != intention || target != intentionTarget) {
            actor.record("intends " + newIntention + " on " + target);
        }
        intention = newIntention;
        intentionTarget = target;
    }

    public void setNextAction(NextAction action) {
        nextAction = action;
    }
}
