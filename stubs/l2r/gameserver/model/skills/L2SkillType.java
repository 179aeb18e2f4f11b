/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.skills;

public enum L2SkillType {
    /**
     * Fewer values than the game server's enum.
     */
    BUFF, DEBUFF, PDAM, MDAM, HEAL, SUMMON, CREATE_ITEM, RECALL, SWEEP
}
