/*
 * Per-player autofarm state: it wraps one L2PcInstance and holds an ordered list of behavior
 * objects, four groups of shortcut slot numbers, a farm point and a target lock. Most queries are
 * passed straight to the player. Settings are kept as player variables whose keys come from
 * resolveVarKey, so each class has its own values. Booleans are stored as "1" or "0" and enums by
 * constant name. Whether farming is running, and redrawing of the farm area, are left to
 * AutofarmService.
 */
package gr.sr.autoFarm;

import gr.sr.autoFarm.behavior.FarmBehavior;
import gr.sr.autoFarm.behavior.PartyAssistBehavior;
import gr.sr.autoFarm.behavior.AttackBehavior;
import gr.sr.autoFarm.behavior.HpPotionBehavior;
import gr.sr.autoFarm.behavior.PartySupportBehavior;
import gr.sr.autoFarm.behavior.ServiceCheckTask;
import gr.sr.autoFarm.behavior.FallbackSkillTask;
import gr.sr.autoFarm.behavior.TargetSelectTask;
import gr.sr.autoFarm.behavior.MpPotionBehavior;
import gr.sr.autoFarm.behavior.BuffPotionBehavior;
import gr.sr.autoFarm.behavior.SelfBuffTask;
import gr.sr.autoFarm.behavior.SummonAssistBehavior;
import gr.sr.autoFarm.behavior.PartyAssistTask;
import gr.sr.autoFarm.behavior.KiteBehavior;
import gr.sr.autoFarm.behavior.FarmSafetyGuard;
import gr.sr.autoFarm.enums.AutofarmSettingKey;
import gr.sr.autoFarm.enums.AutofarmSpellType;
import gr.sr.autoFarm.enums.AutofarmTargetRange;
import gr.sr.autoFarm.enums.AutofarmTargetSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import l2r.gameserver.enums.ZoneIdType;
import l2r.gameserver.model.L2Object;
import l2r.gameserver.model.Location;
import l2r.gameserver.model.actor.L2Character;
import l2r.gameserver.model.actor.L2Summon;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.base.ClassId;
import l2r.gameserver.model.itemcontainer.PcInventory;
import l2r.gameserver.model.skills.L2Skill;
import l2r.gameserver.network.serverpackets.L2GameServerPacket;

public class AutoFarmerData
{
	private final L2PcInstance player;
	/**
	 * Filled once in the constructor; getBehaviors hands out this list itself, in the order it was
	 * added.
	 */
	private final List<FarmBehavior> behaviors = new ArrayList<>();
	/**
	 * The four slot groups start as fixed-size Arrays.asList lists (0-3, 4-6, 7-9, 10-11), so they
	 * can only be changed by replacing a whole list through a setter.
	 */
	private List<Integer> attackSlots;
	private List<Integer> chanceSlots;
	private List<Integer> selfSlots;
	private List<Integer> lowLifeSlots;
	private Location farmPoint;
	/**
	 * Once set through setTarget(target, true), it makes setTarget ignore every later call until
	 * unLockTarget clears it.
	 */
	public boolean _targetLocked = false;
	public L2Character _target = null;
	
	public AutoFarmerData(L2PcInstance pl)
	{
		player = pl;
		// The slot lists are assigned before initBehaviors, so they are already filled when the
		// behaviors receive this object.
		attackSlots = Arrays.asList(0, 1, 2, 3);
		chanceSlots = Arrays.asList(4, 5, 6);
		selfSlots = Arrays.asList(7, 8, 9);
		lowLifeSlots = Arrays.asList(10, 11);
		initBehaviors();
	}
	
	public L2PcInstance getActingPlayer()
	{
		return player;
	}
	
	public L2PcInstance getPlayer()
	{
		return player;
	}
	
	/**
	 * Each behavior gets a reference to this object. Anyone iterating getBehaviors sees
	 * ServiceCheckTask first and FarmSafetyGuard last.
	 */
	private void initBehaviors()
	{
		behaviors.add(new ServiceCheckTask(this));
		behaviors.add(new FallbackSkillTask(this));
		behaviors.add(new TargetSelectTask(this));
		behaviors.add(new MpPotionBehavior(this));
		behaviors.add(new HpPotionBehavior(this));
		behaviors.add(new BuffPotionBehavior(this));
		behaviors.add(new SelfBuffTask(this));
		behaviors.add(new AttackBehavior(this));
		behaviors.add(new SummonAssistBehavior(this));
		behaviors.add(new PartyAssistBehavior(this));
		behaviors.add(new PartySupportBehavior(this));
		behaviors.add(new PartyAssistTask(this));
		behaviors.add(new KiteBehavior(this));
		behaviors.add(new FarmSafetyGuard(this));
	}
	
	public List<FarmBehavior> getBehaviors()
	{
		return behaviors;
	}
	
	public boolean isFarming()
	{
		return AutofarmService.INSTANCE.isAutofarming(this);
	}
	
	public int getObjectId()
	{
		return player.getObjectId();
	}
	
	public void unLockTarget()
	{
		_targetLocked = false;
	}
	
	public void setTarget(L2Object target)
	{
		setTarget(target, false);
	}
	
	/**
	 * Does nothing while the target is locked or while the player is casting. Otherwise the lock
	 * flag takes the given value and the target is set. A call with lock false on an unlocked
	 * target therefore leaves it unlocked.
	 */
	public void setTarget(L2Object target, boolean lock)
	{
		if (_targetLocked || getActingPlayer().isCastingNow())
			return;
		_targetLocked = lock;
		player.setTarget(target);
	}
	
	public void setFarmPoint(Location point)
	{
		farmPoint = point;
	}
	
	public Location getFarmPoint()
	{
		return farmPoint;
	}
	
	public L2Summon getSummon()
	{
		return player.getSummon();
	}
	
	public PcInventory getInventory()
	{
		return getActingPlayer().getInventory();
	}
	
	public ClassId getClassId()
	{
		return getActingPlayer().getClassId();
	}
	
	public boolean isDead()
	{
		return getActingPlayer().isDead();
	}
	
	public boolean isInsideTown()
	{
		return getActingPlayer().isInsideZone(ZoneIdType.PEACE);
	}
	
	public boolean isInsideSiege()
	{
		return getActingPlayer().isInsideZone(ZoneIdType.SIEGE);
	}
	
	public boolean isCursedWeaponEquipped()
	{
		return getActingPlayer().isCursedWeaponEquipped();
	}
	
	public void sendPacket(L2GameServerPacket packet)
	{
		getActingPlayer().sendPacket(packet);
	}
	
	public void sendMessage(String text)
	{
		getActingPlayer().sendMessage(text);
	}
	
	public void sendMessageS(String text, int color)
	{
		getActingPlayer().sendMessageS(text, color);
	}
	
	public boolean checkDoCastConditions(L2Skill skill)
	{
		return getActingPlayer().checkDoCastConditions(skill);
	}
	
	public L2Skill getKnownSkill(int skillId)
	{
		return getActingPlayer().getKnownSkill(skillId);
	}
	
	public int getActiveClass()
	{
		return getActingPlayer().getActiveClass();
	}
	
	public void setVar(String varName, String value)
	{
		getActingPlayer().setVar(varName, value);
	}
	
	public String getVar(String varName, String defaultVal)
	{
		return getActingPlayer().getVar(varName, defaultVal);
	}
	
	/**
	 * Replaces the first literal '?' in the key template (the regex "\\?") with the class name
	 * from AutofarmSkills.getClassName. A template such as "kite_?" becomes "kite_" followed by
	 * that name, so switching class reads a different set of values.
	 */
	private String resolveVarKey(AutofarmSettingKey key)
	{
		return key.getKey().replaceFirst("\\?", AutofarmSkills.getClassName(getActingPlayer().getFarmerData()));
	}
	
	/**
	 * Defaults to page 10 when unset; a stored value that is not a number makes Integer.parseInt
	 * throw.
	 */
	public int getShortcutsPage()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.shortcutsPage), "10"));
	}
	
	public void setShortcutsPage(int page)
	{
		getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.shortcutsPage), String.valueOf(page));
	}
	
	/**
	 * AutofarmSpellType.valueOf has no fallback, so a stored string that is not a constant name
	 * throws IllegalArgumentException. ATTACK is used only when nothing is stored.
	 */
	public AutofarmSpellType getSelectedCategory()
	{
		return AutofarmSpellType.valueOf(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.selectedcategory), AutofarmSpellType.ATTACK.toString()));
	}
	
	public void setSelectedCategory(AutofarmSpellType type)
	{
		getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.selectedcategory), type.toString());
	}
	
	public AutofarmTargetSelection getTargetSelection()
	{
		return AutofarmTargetSelection.valueOf(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.targetSelection), AutofarmTargetSelection.CLOSEST.toString()));
	}
	
	public void setTargetSelection(AutofarmTargetSelection type)
	{
		getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.targetSelection), type.toString());
	}
	
	/**
	 * Stores the range's constant name, not its number, and returns that constant's getRange().
	 * Without a stored value it returns VERYWIDE's range.
	 */
	public int getTargetingRadius()
	{
		return AutofarmTargetRange.valueOf(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.targetingRadius), AutofarmTargetRange.VERYWIDE.toString())).getRange();
	}
	
	/**
	 * The area is cleared and then drawn again only while farming with barrier animations on, so
	 * the visible area follows the new radius; when not farming only the variable changes.
	 */
	public void setTargetingRadius(AutofarmTargetRange range)
	{
		getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.targetingRadius), range.toString());
		if (isFarming() && hasBarrierAnimations())
		{
			AutofarmService.INSTANCE.clearFarmArea(this);
			AutofarmService.INSTANCE.drawFarmArea(this);
		}
	}
	
	/**
	 * Reads as true only when the stored value parses to exactly 1: "0" or "2" give false, text
	 * that is not a number throws. The default "1" means kiting is on until turned off. The flag
	 * getters below follow the same rule.
	 */
	public boolean canKite()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.kite), "1")) == 1;
	}
	
	public void setCanKite(boolean kite)
	{
		if (kite)
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.kite), "1");
		else
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.kite), "0");
	}
	
	public void setPotionBuffUse(boolean st)
	{
		if (st)
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.potionbuffuse), "1");
		else
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.potionbuffuse), "0");
	}
	
	public boolean potionBuffUse()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.potionbuffuse), "1")) == 1;
	}
	
	public boolean summonAssist()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.summonassist), "1")) == 1;
	}
	
	public void setSummonAssist(boolean status)
	{
		if (status)
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.summonassist), "1");
		else
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.summonassist), "0");
	}
	
	public boolean partyAssist()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.partyassist), "1")) == 1;
	}
	
	public void setPartyAssist(boolean status)
	{
		if (status)
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.partyassist), "1");
		else
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.partyassist), "0");
	}
	
	public boolean passiveAssist()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.passiveassist), "1")) == 1;
	}
	
	public void setPassiveAssist(boolean status)
	{
		if (status)
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.passiveassist), "1");
		else
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.passiveassist), "0");
	}
	
	public boolean autoAttack()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.autoattack), "1")) == 1;
	}
	
	public void setAutoAttack(boolean attack)
	{
		if (attack)
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.autoattack), "1");
		else
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.autoattack), "0");
	}
	
	public boolean canUseSpells()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.usespells), "1")) == 1;
	}
	
	public void setCanUseSpells(boolean cast)
	{
		if (cast)
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.usespells), "1");
		else
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.usespells), "0");
	}
	
	public boolean hasBarrierAnimations()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.hasbarrier), "1")) == 1;
	}
	
	public void setBarrierAnimation(boolean cast)
	{
		if (cast)
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.hasbarrier), "1");
		else
			getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.hasbarrier), "0");
	}
	
	/**
	 * A percentage stored per class; it defaults to 30 when unset.
	 */
	public int getLowLifePercentageThreshold()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.lowLifePercentageThreshold), "30"));
	}
	
	public void setLowLifePercentageThreshold(int value)
	{
		getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.lowLifePercentageThreshold), String.valueOf(value));
	}
	
	/**
	 * Defaults to 70 when unset, as does the HP threshold below.
	 */
	public int getUseMpPotsPercentageThreshold()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.useMpPotsPercentageThreshold), "70"));
	}
	
	public void setUseMpPotsPercentageThreshold(int value)
	{
		getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.useMpPotsPercentageThreshold), String.valueOf(value));
	}
	
	public int getUseHpPotsPercentageThreshold()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.useHpPotsPercentageThreshold), "70"));
	}
	
	public void setUseHpPotsPercentageThreshold(int value)
	{
		getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.useHpPotsPercentageThreshold), String.valueOf(value));
	}
	
	/**
	 * Returns the static AutofarmConfig.manaPotions list itself, so every player and class get the
	 * same list. The value written by setMpPotItemId is not read here.
	 */
	public List<Integer> getMpPotItemId()
	{
		return AutofarmConfig.manaPotions;
	}
	
	public void setMpPotItemId(int value)
	{
		getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.mpPotItemId), String.valueOf(value));
	}
	
	public List<Integer> getHpPotItemId()
	{
		return AutofarmConfig.healingPotions;
	}
	
	public void setHpPotItemId(int value)
	{
		getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.hpPotItemId), String.valueOf(value));
	}
	
	/**
	 * Stored per class; 2037 is returned when unset.
	 */
	public int getHpPotSkillId()
	{
		return Integer.parseInt(getActingPlayer().getVar(resolveVarKey(AutofarmSettingKey.hpPotSkillId), "2037"));
	}
	
	public void setHpPotSkillId(int value)
	{
		getActingPlayer().setVar(resolveVarKey(AutofarmSettingKey.hpPotSkillId), String.valueOf(value));
	}
	
	public List<Integer> getBuffPotItemId()
	{
		return AutofarmConfig.buffPotions;
	}
	
	public List<Integer> getAttackSlots()
	{
		return attackSlots;
	}
	
	public void setAttackSlots(List<Integer> attackSlots)
	{
		this.attackSlots = attackSlots;
	}
	
	public List<Integer> getChanceSlots()
	{
		return chanceSlots;
	}
	
	public void setChanceSlots(List<Integer> chanceSlots)
	{
		this.chanceSlots = chanceSlots;
	}
	
	public List<Integer> getSelfSlots()
	{
		return selfSlots;
	}
	
	public void setSelfSlots(List<Integer> selfSlots)
	{
		this.selfSlots = selfSlots;
	}
	
	public List<Integer> getLowLifeSlots()
	{
		return lowLifeSlots;
	}
	
	public void setLowLifeSlots(List<Integer> lowLifeSlots)
	{
		this.lowLifeSlots = lowLifeSlots;
	}
	
	/**
	 * Always returns the constant "Shortcuts", whatever the settings are.
	 */
	public String getSkillPriority()
	{
		return "Shortcuts";
	}
}
