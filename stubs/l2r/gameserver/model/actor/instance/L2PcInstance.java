/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver.model.actor.instance;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import gr.sr.autoFarm.AutoFarmerData;

import l2r.gameserver.enums.QuickVarType;
import l2r.gameserver.model.L2Object;
import l2r.gameserver.model.L2Party;
import l2r.gameserver.model.Location;
import l2r.gameserver.model.actor.L2Character;
import l2r.gameserver.model.actor.L2Summon;
import l2r.gameserver.model.base.ClassId;
import l2r.gameserver.model.fishing.PcFishing;
import l2r.gameserver.model.itemcontainer.PcInventory;
import l2r.gameserver.model.skills.L2Skill;
import l2r.gameserver.model.skills.L2SkillType;
import l2r.gameserver.network.L2GameClient;
import l2r.gameserver.network.serverpackets.L2GameServerPacket;

/**
 * A player: vars and quick vars in memory, skills, inventory, party, summon and client, and the
 * state that the module reads, in plain fields.
 */
public class L2PcInstance extends L2Character {
    private final String accountName;
    private final ClassId classId;
    private final Map<String, String> vars = new ConcurrentHashMap<>();
    private final Map<String, Long> quickVars = new ConcurrentHashMap<>();
    private final Map<Integer, L2Skill> skills = new ConcurrentSkipListMap<>();
    private final PcInventory inventory = new PcInventory();
    private final PcFishing fishing = new PcFishing();
    private AutoFarmerData farmerData;
    private L2GameClient client;
    private L2Party party;
    public L2Summon summon;
    public final Map<Integer, L2Object> cubics = new ConcurrentHashMap<>();
    public Object activeTradeList;
    public volatile int pvpFlag;
    public int karma;
    public volatile boolean cursedWeaponEquipped;
    public boolean observerMode;
    public boolean inOlympiad;
    public boolean olympiadMode;
    public boolean mounted;
    public boolean storeMode;

    public L2PcInstance(int objectId, String name, String accountName, ClassId classId) {
        super(objectId, name);
        this.accountName = accountName;
        this.classId = classId;
    }

    @Override
    public boolean isPlayer() {
        return true;
    }

    @Override
    public L2PcInstance getActingPlayer() {
        return this;
    }

    public synchronized AutoFarmerData getFarmerData() {
        if (farmerData == null) {
            farmerData = new AutoFarmerData(this);
        }
        return farmerData;
    }

    /**
     * The service runs while its end time, a quick var in ms, lies in the future.
     */
    public boolean hasAutofarmService() {
        return getQuickVarL(QuickVarType.AUTO_FARMER.getCommand(), 0) > System.currentTimeMillis();
    }

    public String getVar(String name, String defaultValue) {
        return vars.getOrDefault(name, defaultValue);
    }

    public void setVar(String name, String value) {
        vars.put(name, value);
    }

    public long getQuickVarL(String name, long defaultValue) {
        return quickVars.getOrDefault(name, defaultValue);
    }

    public void setQuickVar(String name, long value) {
        quickVars.put(name, value);
    }

    public L2GameClient getClient() {
        return client;
    }

    public void setClient(L2GameClient client) {
        this.client = client;
    }

    public void sendMessage(String text) {
        record("receives message: " + text);
    }

    public void sendMessageS(String text, int position) {
        record("receives screen message: " + text);
    }

    public void sendPacket(L2GameServerPacket packet) {
        if (client != null) {
            client.receive(packet);
        }
    }

    public String getAccountName() {
        return accountName;
    }

    public ClassId getClassId() {
        return classId;
    }

    public int getActiveClass() {
        return classId.getId();
    }

    public String getHtmlPrefix() {
        return null;
    }

    public PcInventory getInventory() {
        return inventory;
    }

    public PcFishing getFishingEx() {
        return fishing;
    }

    public L2Party getParty() {
        return party;
    }

    public void setParty(L2Party party) {
        this.party = party;
    }

    public L2Summon getSummon() {
        return summon;
    }

    public L2Object getCubicById(int cubicId) {
        return cubics.get(cubicId);
    }

    public void addSkill(L2Skill skill) {
        skills.put(skill.getId(), skill);
    }

    public L2Skill getKnownSkill(int skillId) {
        return skills.get(skillId);
    }

    public Collection<L2Skill> getAllSkills() {
        return skills.values();
    }

    /**
     * A known skill can be cast while the player is alive and not already casting.
     */
    public boolean checkDoCastConditions(L2Skill skill) {
        // Only these three checks are made in this stub. The server's version also refuses a cast
        // when, among other things, the player has too little MP for the skill.
        return skills.containsKey(skill.getId()) && !isAlikeDead() && !isCastingNow();
    }

    /**
     * @return whether the cast starts, as checkDoCastConditions allows; sweeping a dead monster
     * that this player spoiled takes its spoil
     */
    public boolean useMagic(L2Skill skill, boolean forceUse, boolean dontMove) {
        // The cast here completes at once, with no hit time, no MP spent and no reuse delay. A
        // sweep of a dead monster that this player spoiled ends its spoil on the spot, unlike the
        // server, where a cast runs for its hit time.
        if (!checkDoCastConditions(skill)) {
            return false;
        }
        record("casts " + skill + " on " + getTarget());
        if (skill.getSkillType() == L2SkillType.SWEEP && getTarget() instanceof L2MonsterInstance) {
            L2MonsterInstance monster = (L2MonsterInstance) getTarget();
            if (monster.isDead() && monster.getSpoilerObjectId() == getObjectId()) {
                monster.sweepActive = false;
            }
        }
        return true;
    }

    /**
     * Does nothing in this stub. In the server it ends the protection a player has after spawning
     * or teleporting.
     */
    public void onActionRequest() {
    }

    /**
     * Only a line is recorded. The player's coordinates stay where spawnMe put them, so distance
     * checks never see the player move.
     */
    public void moveToLocation(Location destination, int offset, boolean pathfinding) {
        record("moves to " + destination + (offset > 0 ? " (offset " + offset + ")" : ""));
    }

    public int getPvpFlag() {
        return pvpFlag;
    }

    public int getKarma() {
        return karma;
    }

    public boolean isCursedWeaponEquipped() {
        return cursedWeaponEquipped;
    }

    public boolean inObserverMode() {
        return observerMode;
    }

    public boolean isInOlympiad() {
        return inOlympiad;
    }

    public boolean isInOlympiadMode() {
        return olympiadMode;
    }

    public boolean isMounted() {
        return mounted;
    }

    public boolean isInStoreMode() {
        return storeMode;
    }

    public Object getActiveTradeList() {
        return activeTradeList;
    }
}
