/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.enums;

public enum CtrlIntention {
    AI_INTENTION_ACTIVE, AI_INTENTION_ATTACK, AI_INTENTION_CAST, AI_INTENTION_FOLLOW
}
