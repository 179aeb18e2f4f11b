/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.actor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import l2r.gameserver.ai.L2CharacterAI;
import l2r.gameserver.enums.ZoneIdType;
import l2r.gameserver.model.L2Object;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.actor.knownlist.CharKnownList;
import l2r.gameserver.model.actor.templates.L2CharTemplate;
import l2r.gameserver.model.effects.L2Effect;
import l2r.gameserver.model.skills.L2Skill;

/**
 * A living character. Its state is held in plain fields that the start and the tests set; what it
 * is made to do is recorded on its player's client.
 */
public class L2Character extends L2Object {
    private final L2CharTemplate template = new L2CharTemplate();
    private final CharKnownList knownList = new CharKnownList(this);
    private final L2CharacterAI ai = new L2CharacterAI(this);
    private volatile L2Object target;
    /** Effects on the character by skill id. */
    public final Map<Integer, L2Effect> effects = new ConcurrentHashMap<>();
    public final Set<ZoneIdType> zones = ConcurrentHashMap.newKeySet();
    public volatile boolean dead;
    public volatile double currentHp = 1000;
    public volatile double currentMp = 1000;
    public int maxHp = 1000;
    public int maxMp = 1000;
    public boolean castingNow;
    public boolean attackingNow;
    public boolean outOfControl;
    public boolean stunned;
    public boolean sleeping;
    public boolean paralyzed;
    public boolean afraid;
    public boolean targetable = true;
    public boolean undying;

    public L2Character(int objectId, String name) {
        super(objectId, name);
    }

    public L2Character(String name) {
        super(name);
    }

    /**
     * Records what the character is made to do on the client of the player it belongs to.
     */
    public void record(String action) {
        L2PcInstance player = getActingPlayer();
        if (player != null && player.getClient() != null) {
            player.getClient().receive(getName() + " " + action);
        }
    }

    public L2CharTemplate getTemplate() {
        return template;
    }

    public CharKnownList getKnownList() {
        return knownList;
    }

    public L2CharacterAI getAI() {
        return ai;
    }

    public L2Object getTarget() {
        return target;
    }

    public void setTarget(L2Object newTarget) {
        if (newTarget != target) {
            record("targets " + newTarget);
        }
        target = newTarget;
    }

    /**
     * @return the template id of an npc, 0 for others
     */
    public int getId() {
        return 0;
    }

    public boolean isAutoAttackable(L2Character attacker) {
        return false;
    }

    public boolean isAttackable() {
        return false;
    }

    public boolean isTargetable() {
        return targetable;
    }

    public boolean isUndying() {
        return undying;
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * In this stub this is the same as isDead, and no player subclass overrides it; the server's
     * player version also counts fake death as alike dead.
     */
    public boolean isAlikeDead() {
        return dead;
    }

    public L2Effect getFirstEffect(int skillId) {
        L2Effect effect = effects.get(skillId);
        // An effect stays in the map after it runs out and is only hidden. Because
        // getRemainingTime rounds down to whole seconds, an effect with 0.9 s left already counts
        // as gone.
        return effect == null || effect.getRemainingTime() <= 0 ? null : effect;
    }

    public L2Effect getFirstEffect(L2Skill skill) {
        return skill == null ? null : getFirstEffect(skill.getId());
    }

    public boolean isAffectedBySkill(int skillId) {
        return getFirstEffect(skillId) != null;
    }

    public double getCurrentHp() {
        return currentHp;
    }

    public int getMaxHp() {
        return maxHp;
    }

    public double getCurrentMp() {
        return currentMp;
    }

    public int getMaxMp() {
        return maxMp;
    }

    public double getPlanDistanceSq(int x, int y) {
        double dx = x - getX();
        double dy = y - getY();
        return dx * dx + dy * dy;
    }

    public boolean isInsideZone(ZoneIdType zone) {
        return zones.contains(zone);
    }

    public boolean isCastingNow() {
        return castingNow;
    }

    public boolean isAttackingNow() {
        return attackingNow;
    }

    public boolean isOutOfControl() {
        return outOfControl;
    }

    public boolean isStunned() {
        return stunned;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public boolean isParalyzed() {
        return paralyzed;
    }

    public boolean isAfraid() {
        return afraid;
    }
}
