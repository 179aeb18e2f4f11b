/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.effects;

public enum L2EffectType {
    /**
     * Fewer values than the game server's enum.
     */
    BUFF, DEBUFF, HEAL, HEAL_OVER_TIME, HEAL_PERCENT, CPHEAL, CPHEAL_OVER_TIME, MANA_HEAL_OVER_TIME, MANAHEAL_BY_LEVEL, MANAHEAL_PERCENT, SUMMON_PET, SUMMON_NPC, TRANSFORMATION
}
