/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.ai;

import l2r.gameserver.enums.CtrlEvent;
import l2r.gameserver.enums.CtrlIntention;

/**
 * An action that the AI keeps for the event it waits for.
 */
public class NextAction {
    public final CtrlEvent event;
    public final Runnable callback;

    public NextAction(CtrlEvent event, CtrlIntention intention, Runnable callback) {
        this.event = event;
        this.callback = callback;
    }
}
