/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.effects;

import l2r.gameserver.model.StatsSet;

public class EffectTemplate {
    private final L2EffectType type;
    private final StatsSet parameters = new StatsSet();

    public EffectTemplate(L2EffectType type) {
        this.type = type;
    }

    public L2EffectType getType() {
        return type;
    }

    public StatsSet getParameters() {
        return parameters;
    }
}
