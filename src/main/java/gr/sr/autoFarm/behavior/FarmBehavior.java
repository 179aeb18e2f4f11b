/*
 * Base class for the autofarm behaviors. It holds the shared AutoFarmerData and provides the steps
 * that subclasses build act() from. attackAndCast moves the player toward a monster target and
 * casts combat skills chosen by selectSkill. useSkill then casts the chosen skill at once, or
 * queues it until the current attack ends. useItem passes an item to its item handler after
 * checking that the player can act. The nearby-object helpers scan the player's known list by
 * class, range and a condition, and findClosest picks from their results.
 */
package gr.sr.autoFarm.behavior;

import gr.sr.autoFarm.AutoFarmerData;
import gr.sr.autoFarm.AutofarmSkills;
import gr.sr.autoFarm.RangeUtils;
import gr.sr.autoFarm.enums.AutofarmSpellType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import l2r.Config;
import l2r.gameserver.GeoData;
import l2r.gameserver.ai.NextAction;
import l2r.gameserver.enums.CtrlEvent;
import l2r.gameserver.enums.CtrlIntention;
import l2r.gameserver.handler.IItemHandler;
import l2r.gameserver.handler.ItemHandler;
import l2r.gameserver.model.L2Object;
import l2r.gameserver.model.Location;
import l2r.gameserver.model.actor.L2Character;
import l2r.gameserver.model.actor.instance.L2MonsterInstance;
import l2r.gameserver.model.effects.EffectTemplate;
import l2r.gameserver.model.effects.L2Effect;
import l2r.gameserver.model.items.instance.L2ItemInstance;
import l2r.gameserver.model.skills.L2Skill;
import l2r.gameserver.model.skills.L2SkillType;
import l2r.gameserver.network.serverpackets.ActionFailed;

public abstract class FarmBehavior
{
	private final AutoFarmerData data;
	
	public FarmBehavior(AutoFarmerData data)
	{
		this.data = data;
	}
	
	protected AutoFarmerData getData()
	{
		return data;
	}
	
	/**
	 * Runs one step of the behavior; each subclass decides what that step is and may return early
	 * when its setting is off.
	 */
	public abstract void act();
	
	/**
	 * With auto attack on, approachTarget runs both before and after castCombatSpells, so the
	 * attack or follow intention is requested again after any cast.
	 */
	protected void attackAndCast()
	{
		if (getData().autoAttack())
		{
			approachTarget();
		}
		
		if (getData().canUseSpells())
		{
			castCombatSpells();
		}
		
		if (getData().autoAttack())
		{
			approachTarget();
		}
	}

	protected boolean canSweep()
	{
		// True only for a dead monster target that this player spoiled and that can still be
		// swept.
		return getTargetMonster() != null && getTargetMonster().isDead() && getTargetMonster().getSpoilerObjectId() == data.getPlayer().getObjectId() && getTargetMonster().isSweepActive();
	}

	protected void castCombatSpells()
	{
		if (!(data.getPlayer().getTarget() instanceof L2MonsterInstance))
		{
			return;
		}

		// Cast Chance
		L2Skill skill = selectSkill(AutofarmSkills.getSkillIds(data, AutofarmSpellType.CHANCE), AutofarmSpellType.CHANCE);
		// One skill per call: CHANCE goes first, then LOWLIFE, then ATTACK, and each tier is tried
		// only when the one before returned null.
		if (skill != null)
		{
			useSkill(skill, false);
			return;
		}

		// Cast LowLife
		skill = selectSkill(AutofarmSkills.getSkillIds(data, AutofarmSpellType.LOWLIFE), AutofarmSpellType.LOWLIFE);
		if (skill != null)
		{
			useSkill(skill, false);
			return;
		}

		// Cast attack spells
		skill = selectSkill(AutofarmSkills.getSkillIds(data, AutofarmSpellType.ATTACK), AutofarmSpellType.ATTACK);
		if (skill != null)
		{
			useSkill(skill, false);
		}
	}
	
	/**
	 * This will return a skill for cast or for self cast (buff)
	 */
	public L2Skill selectSkill(List<Integer> skillIds, AutofarmSpellType type)
	{
		// Shuffles the given list in place, so among the usable skills a random one is picked each
		// call.
		Collections.shuffle(skillIds);
		
		for (Integer skillId : skillIds)
		{
			final L2Skill skill = data.getKnownSkill(skillId);
			
			if (skill == null)
			{
				continue;
			}
			
			// Ids the player does not know, or whose cast conditions fail, are skipped.
			if (!data.checkDoCastConditions(skill))
			{
				continue;
			}
			
			if (type == AutofarmSpellType.CHANCE && getTargetMonster() != null)
			{
				// A spoil skill is returned only while the target has no spoiler; any other CHANCE
				// skill is returned only when its effect is not on the target, and otherwise the
				// loop continues.
				if (isSpoilSkill(skillId))
				{
					if (isTargetSpoiled())
					{
						continue;
					}
					return skill;
				}
				
				if (getTargetMonster().getFirstEffect(skillId) == null)
				{
					return skill;
				}
			}
			else if (type == AutofarmSpellType.LOWLIFE && getTargetMonster() != null)
			{
				// LOWLIFE compares the player's own HP percent with the threshold. For example, 80
				// of 100 HP against a threshold of 30 gives 80 > 30, so the loop ends and null is
				// returned.
				if (getHpPercent(data) > data.getLowLifePercentageThreshold())
				{
					break;
				}
				return skill;
			}
			else if (type != AutofarmSpellType.SELF)
			{
				return skill;
			}
			else
			{
				// SELF skips toggles already active. A skill with a cubicId parameter is chosen
				// only when that cubic is absent, and otherwise the search ends with null.
				if (skill.isToggle() && data.getActingPlayer().isAffectedBySkill(skillId))
				{
					continue;
				}
				
				if (skill.hasEffects())
				{
					for (EffectTemplate et : skill.getEffectTemplates())
					{
						int cubicId = et.getParameters().getInt("cubicId", -1);
						if (cubicId != -1)
						{
							if (data.getActingPlayer().getCubicById(cubicId) == null)
							{
								return skill;
							}
							return null;
						}
					}
				}
				
				// Other self buffs are recast when missing or when 30 or less remains on the
				// effect.
				final L2Effect effect = data.getActingPlayer().getFirstEffect(skillId);
				if ((effect == null) || (effect.getRemainingTime() <= 30))
				{
					return skill;
				}
			}
		}
		
		return null;
	}
	
	
	
	private boolean isTargetSpoiled()
	{
		// Any non-zero spoiler id counts as spoiled, no matter which player spoiled it.
		return getTargetMonster() != null && getTargetMonster().getSpoilerObjectId() != 0;
	}
	
	private boolean isSpoilSkill(Integer skillId)
	{
		return skillId == 254 || skillId == 302;
	}
	
	public L2MonsterInstance getTargetMonster()
	{
		return data.getPlayer().getTarget() instanceof L2MonsterInstance ? (L2MonsterInstance) data.getPlayer().getTarget() : null;
	}

	protected void approachTarget()
	{
		if (!(data.getPlayer().getTarget() instanceof L2MonsterInstance))
		{
			return;
		}
		
		L2MonsterInstance target = (L2MonsterInstance) data.getPlayer().getTarget();
		// If the target is visible and reachable, the player attacks it. Otherwise the player
		// follows it, unless data._target is set and is dead or has an empty move path; in that
		// case both targets are cleared.
		if (target.isAutoAttackable(data.getPlayer()))
		{
			if (GeoData.getInstance().canSeeTarget(data.getPlayer(), target) && GeoData.getInstance().canMove(data.getPlayer(), target))
			{
				data.getPlayer().getAI().setIntention(CtrlIntention.AI_INTENTION_ATTACK, target);
				data.getPlayer().onActionRequest();
			}
			else
			{
				if (data._target != null)
				{
					Location loc = data._target.getLocation();
					if (!data._target.isDead() && GeoData.getInstance().findMovePath(data.getActingPlayer().getX(), data.getActingPlayer().getY(), data.getActingPlayer().getZ(), loc.clone(), data._target, true, data._target.getInstanceId()).size() > 0)
					{
						data.getPlayer().getAI().setIntention(CtrlIntention.AI_INTENTION_FOLLOW, target);
						data.getPlayer().onActionRequest();
						return;
					}
					else
					{
						data._target = null;
						data.setTarget(null);
						return;
					}
				}
				
				data.getPlayer().getAI().setIntention(CtrlIntention.AI_INTENTION_FOLLOW, target);
				data.getPlayer().onActionRequest();
			}
		}
		else
		{
			// A monster that cannot be auto-attacked is replaced by data._target, and the client
			// gets ActionFailed.
			data.setTarget(data._target);
			data.getPlayer().sendPacket(ActionFailed.STATIC_PACKET);
		}
	}

	/**
	 * A self cast points the target at the player for useMagic and then restores the previous
	 * target; a target cast does nothing without a target.
	 */
	private void castSkill(final L2Skill skill, final Boolean self)
	{
		final L2Object oldTarget = data.getPlayer().getTarget();
		if (self)
		{
			data.setTarget(data.getPlayer());
			data.getPlayer().useMagic(skill, false, false);
			data.setTarget(oldTarget);
		}
		else
		{
			if (oldTarget == null)
			{
				return;
			}
			data.getPlayer().useMagic(skill, false, false);
		}
	}
	
	protected void useSkill(final L2Skill skill, final Boolean self)
	{
		// Each guard rejects the cast with ActionFailed: recall with karma when the config forbids
		// it, toggles while mounted, an out-of-control player, and a toggle that is already
		// active.
		if ((skill.getSkillType() == L2SkillType.RECALL) && !Config.ALT_GAME_KARMA_PLAYER_CAN_TELEPORT && data.getPlayer().getKarma() > 0)
		{
			data.getPlayer().sendPacket(ActionFailed.STATIC_PACKET);
			return;
		}
		
		// players mounted on pets cannot use any toggle skills
		if (skill.isToggle() && data.getPlayer().isMounted())
		{
			data.getPlayer().sendPacket(ActionFailed.STATIC_PACKET);
			return;
		}
		
		if (data.getPlayer().isOutOfControl())
		{
			data.getPlayer().sendPacket(ActionFailed.STATIC_PACKET);
			return;
		}
		
		if (skill.isToggle() && data.getPlayer().isAffectedBySkill(skill.getId()))
		{
			data.getPlayer().sendPacket(ActionFailed.STATIC_PACKET);
			return;
		}
		
		// During an attack, the cast is queued as the AI's next action and runs on
		// EVT_READY_TO_ACT instead of right away.
		if (data.getPlayer().isAttackingNow())
		{
			data.getPlayer().getAI().setNextAction(new NextAction(CtrlEvent.EVT_READY_TO_ACT, CtrlIntention.AI_INTENTION_CAST, () ->
			{
				castSkill(skill, self);
			}));
		}
		else
		{
			castSkill(skill, self);
		}
	}

	/**
	 * True only when an item handler accepted the item; store mode, an open trade, a null item and
	 * the listed disabled states all return false.
	 */
	public boolean useItem(L2ItemInstance item)
	{
		if (data.getPlayer().isInStoreMode())
		{
			return false;
		}

		if (data.getPlayer().getActiveTradeList() != null)
		{
			return false;
		}

		if (item == null)
		{
			return false;
		}

		if (data.getPlayer().isAlikeDead() || data.getPlayer().isStunned() || data.getPlayer().isSleeping() || data.getPlayer().isParalyzed() || data.getPlayer().isAfraid() || data.getPlayer().getFishingEx().isFishing())
		{
			return false;
		}

		final IItemHandler handler = ItemHandler.getInstance().getHandler(item.getEtcItem());
		if (handler != null)
		{
			return handler.useItem(data.getPlayer(), item, false);
		}

		return false;
	}
	
	protected Double getHpPercent(AutoFarmerData data)
	{
		// Percent of max HP; for example, 450 of 1500 gives 30.0.
		return (data.getPlayer().getCurrentHp() * 100.0) / data.getPlayer().getMaxHp();
	}

	protected Double getMpPercent(AutoFarmerData data)
	{
		return (data.getPlayer().getCurrentMp() * 100.0) / data.getPlayer().getMaxMp();
	}

	/**
	 * Keeps the first element with the smallest distance truncated to int, so ties keep the
	 * earlier one; an empty list returns null. Each element is cast to L2Character.
	 */
	public <A> L2Character findClosest(List<A> elementsToCheck, L2Character charToCompare)
	{
		L2Character closest = null;
		int closestDistance = 0;

		for (int i = 0; i < elementsToCheck.size(); i++)
		{
			if (closest == null)
			{
				closest = (L2Character) elementsToCheck.get(i);
				closestDistance = (int) RangeUtils.calculateDistance(closest, charToCompare, true);
			}
			else
			{
				int actualDistance = (int) RangeUtils.calculateDistance((L2Character) elementsToCheck.get(i), charToCompare, true);
				if (actualDistance < closestDistance)
				{
					closest = (L2Character) elementsToCheck.get(i);
					closestDistance = actualDistance;
				}
			}
		}

		return closest;
	}

	/**
	 * Measures range from pos, not from cha, unlike the Filtered variant. Each match is cast to
	 * L2Character before the condition runs, so clazz must be a character type.
	 */
	public final <A> List<A> getNearbyObjects(L2Character cha, Class<A> clazz, int radius, Location pos, Function<L2Character, Boolean> condition)
	{
		final List<A> result = new ArrayList<>();
		for (L2Object obj : cha.getKnownList().getKnownObjects().values())
		{
			if ((obj != cha) && clazz.isAssignableFrom(obj.getClass()) && RangeUtils.isInRangeOfLocation(radius, obj, pos, true) && condition.apply((L2Character) obj))
			{
				result.add((A) obj);
			}
		}

		return result;
	}

	public final <A> List<A> getNearbyObjectsFiltered(L2Character cha, Class<A> clazz, int radius, Function<L2Character, Boolean> condition)
	{
		final List<A> result = new ArrayList<>();
		for (L2Object obj : cha.getKnownList().getKnownObjects().values())
		{
			if ((obj != cha) && clazz.isAssignableFrom(obj.getClass()) && RangeUtils.isInRange(radius, cha, obj, true) && condition.apply((L2Character) obj))
			{
				result.add((A) obj);
			}
		}

		return result;
	}

	/**
	 * Same scan with no condition: every known object of clazz within radius of cha, except cha
	 * itself.
	 */
	public final <A> List<A> getNearbyObjectsInRange(L2Character cha, Class<A> clazz, int radius)
	{
		final List<A> result = new ArrayList<>();
		for (L2Object obj : cha.getKnownList().getKnownObjects().values())
		{
			if ((obj != cha) && clazz.isAssignableFrom(obj.getClass()) && RangeUtils.isInRange(radius, cha, obj, true))
			{
				result.add((A) obj);
			}
		}

		return result;
	}
}
