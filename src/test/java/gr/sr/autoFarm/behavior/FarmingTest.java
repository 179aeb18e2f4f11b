/*
 * Runs the farming behaviors end to end on top of the shared test base. Most tests spawn monsters,
 * set up a player, and switch farming on through bypasses and voiced commands. They then advance
 * it by ticks and check the chosen target and the lines recorded on the player's client. Two tests
 * call behaviors directly instead of ticking, so that one decision is checked on its own.
 */
package gr.sr.autoFarm.behavior;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gr.sr.autoFarm.AutoFarmerData;
import gr.sr.autoFarm.AutofarmConfig;
import gr.sr.autoFarm.AutofarmTestBase;

import java.util.List;

import org.junit.jupiter.api.Test;

import l2r.gameserver.model.L2Party;
import l2r.gameserver.model.actor.L2Summon;
import l2r.gameserver.model.actor.instance.L2MonsterInstance;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.effects.L2Effect;
import l2r.gameserver.model.effects.L2EffectType;
import l2r.gameserver.model.holders.SkillHolder;
import l2r.gameserver.model.items.L2Item;
import l2r.gameserver.model.items.instance.L2ItemInstance;
import l2r.gameserver.model.skills.L2Skill;
import l2r.gameserver.model.skills.L2SkillType;
import l2r.gameserver.model.skills.targets.L2TargetType;

public class FarmingTest extends AutofarmTestBase
{
	/**
	 * Scans the player's recorded texts from newest to oldest and returns the latest line that
	 * holds " casts ", or an empty string when nothing was cast; the assertions below pass it as
	 * their message, so a failure prints the actual last cast.
	 */
	private static String lastCast(L2PcInstance player)
	{
		final List<String> texts = texts(player);
		for (int i = texts.size() - 1; i >= 0; i--)
		{
			if (texts.get(i).contains(" casts "))
			{
				return texts.get(i);
			}
		}
		return "";
	}
	
	@Test
	public void farmingTargetsTheClosestMonsterAttacksAndCasts()
	{
		final L2MonsterInstance orc = monster("Orc", 900);
		final L2MonsterInstance wolf = monster("Wolf", 300);
		final L2PcInstance player = farmer();
		tick(player, 2);
		// The Orc is spawned first, so asserting the Wolf shows that spawn order does not decide
		// the target.
		assertSame(wolf, player.getTarget());
		assertTrue(received(player, "intends AI_INTENTION_ATTACK on Wolf"));
		
		bypass(player, "_learnATTACK_1177");
		tick(player, 1);
		assertTrue(received(player, "casts Wind Strike on Wolf"));
		
		// The spoiled Wolf dies: it is swept, then the next monster is taken.
		player.addSkill(skill(42, "Sweeper", L2SkillType.SWEEP, L2TargetType.ONE));
		// All three fields are set before a single tick, so that one tick must both sweep the
		// dead, spoiled Wolf and move the target on to the Orc.
		wolf.spoilerObjectId = player.getObjectId();
		wolf.sweepActive = true;
		wolf.dead = true;
		tick(player, 1);
		assertTrue(received(player, "casts Sweeper on Wolf"));
		assertSame(orc, player.getTarget());
	}
	
	@Test
	public void targetsLieInTheFarmAreaAndOutsideTheExceptionList()
	{
		final L2MonsterInstance wolf = monster("Wolf", 300);
		final L2MonsterInstance orc = monster("Orc", 700);
		monster("Boar", 3100);
		final L2PcInstance player = player();
		grant(player);
		bypass(player, "_targetrange_average");
		// The Wolf would otherwise be the first choice, so ending on the Orc shows the exception
		// list is honoured; the list is a static field, and the finally block empties it so later
		// tests do not inherit the exclusion.
		AutofarmConfig.targetExceptionList = List.of(wolf.getId());
		try
		{
			voiced(player, "farmon");
			tick(player, 2);
			assertSame(orc, player.getTarget());
		}
		finally
		{
			AutofarmConfig.targetExceptionList = List.of();
		}
		
		// The player walks off; the Boar is next to it, but outside the farm area.
		player.spawnMe(x + 3000, 0, 0);
		// Random choice among a single monster picks it.
		bypass(player, "_targetselection_random");
		// The exception list was emptied above, so with the Orc dead the Wolf is the only eligible
		// living monster left inside the area.
		orc.dead = true;
		tick(player, 2);
		assertSame(wolf, player.getTarget());
	}
	
	@Test
	public void spellsGoChanceThenLowLifeThenAttack()
	{
		final L2MonsterInstance wolf = monster("Wolf", 300);
		final L2PcInstance player = player();
		bypass(player, "_learnCHANCE_1164");
		bypass(player, "_learnLOWLIFE_1011");
		bypass(player, "_learnATTACK_1177");
		player.setTarget(wolf);
		// Low HP makes the low-life spell eligible; raising HP to 1000 further down leaves only
		// the attack spell to cast.
		player.currentHp = 200;
		final AttackBehavior attack = new AttackBehavior(player.getFarmerData());
		
		// The behavior is built and called directly, without turning farming on, so each call
		// makes exactly one spell decision.
		attack.castCombatSpells();
		assertTrue(lastCast(player).endsWith("casts Curse Weakness on Wolf"), lastCast(player));
		// Once the Wolf carries the curse effect, the chance spell is skipped and the next call
		// falls through to the low-life Heal.
		wolf.effects.put(CURSE.getId(), new L2Effect(CURSE, 60));
		attack.castCombatSpells();
		assertTrue(lastCast(player).endsWith("casts Heal on Wolf"), lastCast(player));
		player.currentHp = 1000;
		attack.castCombatSpells();
		assertTrue(lastCast(player).endsWith("casts Wind Strike on Wolf"), lastCast(player));
	}
	
	@Test
	public void potionsAndMissingBuffsAreUsed()
	{
		final L2Skill healing = skill(2037, "Healing Potion", L2SkillType.HEAL, L2TargetType.SELF, L2EffectType.HEAL_OVER_TIME);
		skill(2005, "Mana Potion", L2SkillType.HEAL, L2TargetType.SELF, L2EffectType.MANA_HEAL_OVER_TIME);
		final L2PcInstance player = player();
		player.getInventory().addItem(new L2ItemInstance(new L2Item(1539, "Greater Healing Potion", new SkillHolder(2037, 1))));
		player.getInventory().addItem(new L2ItemInstance(new L2Item(728, "Mana Potion", new SkillHolder(2005, 1))));
		bypass(player, "_learnSELF_1068");
		player.currentHp = 500;
		player.currentMp = 500;
		grant(player);
		voiced(player, "farmon");
		tick(player, 1);
		assertTrue(received(player, "uses Greater Healing Potion"));
		assertTrue(received(player, "uses Mana Potion"));
		assertTrue(received(player, "casts Might on " + player.getName()));
		
		// Farming is switched off and the three behaviors are called directly, so each one decides
		// only on the state set below.
		voiced(player, "farmoff");
		final AutoFarmerData data = player.getFarmerData();
		// HP is still 500 here, so only the active healing-over-time effect can stop the HP
		// potion; MP 900 and an active Might cover the other two behaviors.
		player.effects.put(healing.getId(), new L2Effect(healing, 15));
		player.effects.put(MIGHT.getId(), new L2Effect(MIGHT, 600));
		player.currentMp = 900;
		// Clearing the recorded lines leaves the final check seeing only what the three direct
		// calls produce.
		player.getClient().received.clear();
		new HpPotionBehavior(data).act();
		new MpPotionBehavior(data).act();
		new SelfBuffTask(data).act();
		assertFalse(received(player, "uses") || received(player, "casts"), texts(player).toString());
	}
	
	@Test
	public void partyAssistersFollowTheLeaderAndStopWithIt()
	{
		final L2MonsterInstance wolf = monster("Wolf", 300);
		final L2PcInstance leader = farmer();
		final L2PcInstance assister = player();
		new L2Party(leader, assister);
		grant(assister);
		voiced(assister, "farmon");
		tick(leader, 2);
		tick(assister, 1);
		// Before passive assist is chosen, the assister only follows: it is sent to the leader's
		// location with an offset of 600.
		assertTrue(received(assister, "moves to " + leader.getLocation() + " (offset 600)"));
		
		bypass(assister, "_passiveassist");
		tick(assister, 1);
		assertSame(wolf, assister.getTarget());
		assertTrue(received(assister, "intends AI_INTENTION_ATTACK on Wolf"));
		
		// Switching off the leader's farming must end the assister's farming within one of the
		// assister's own ticks.
		voiced(leader, "farmoff");
		tick(assister, 1);
		assertFalse(assister.getFarmerData().isFarming());
	}
	
	@Test
	public void summonAttacksTheFarmTargetAndKitingStepsAway()
	{
		monster("Wolf", 50);
		final L2PcInstance player = player();
		player.summon = new L2Summon("Kat", player);
		grant(player);
		voiced(player, "farmon");
		// Ticks until the player is first recorded moving, capped at 200 so that a kiting step
		// that never comes ends in the failed assertion below instead of an endless loop.
		for (int i = 0; (i < 200) && !received(player, "moves to"); i++)
		{
			tick(player, 1);
		}
		assertTrue(received(player, "Kat intends AI_INTENTION_ATTACK on Wolf"));
		assertTrue(received(player, "moves to"));
	}
}
