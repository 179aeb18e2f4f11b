/*
 * Drives the autofarm community board through bypasses and checks both the HTML sent back and the
 * player's farming data. The tests cover the filled main page, the setting and toggle bypasses,
 * range checks on percentage input, adding and removing skills by spell type, which skills each
 * type offers, per-category limits, named profiles with their reload from the table, and the reply
 * to an unknown bypass.
 */
package gr.sr.autoFarm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gr.sr.autoFarm.enums.AutofarmSpellType;
import gr.sr.autoFarm.enums.AutofarmTargetSelection;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.effects.L2EffectType;
import l2r.gameserver.model.skills.L2Skill;
import l2r.gameserver.model.skills.L2SkillType;
import l2r.gameserver.model.skills.targets.L2TargetType;
import l2r.gameserver.network.serverpackets.ShowBoard;

public class BoardTest extends AutofarmTestBase
{
	private static String popup(L2PcInstance player)
	{
		// Keeps the last skill-choice popup received, or "" when none was sent, so contains checks
		// on it fail instead of throwing.
		return pages(player).stream().filter(p -> p.contains("Choose the skill to be added")).reduce((a, b) -> b).orElse("");
	}
	
	@Test
	public void autofarmShowsThePageWithEveryTokenFilled()
	{
		final L2PcInstance player = player();
		voiced(player, "autofarm");
		final String page = lastPage(player);
		assertFalse(page.contains("{%}"), page);
		// Any %name% left in the page is a token that was not replaced.
		assertFalse(page.matches("(?s).*%[A-Za-z0-9]+%.*"), page);
		// A new player's profile list holds only default, and farming starts stopped.
		assertTrue(page.contains("Stopped") && page.contains("list=\"default;\"") && page.contains("bypass _bbsAutofarm_farmon"));
	}
	
	@Test
	public void boardSettingsChangeThePageAndTheData()
	{
		final L2PcInstance player = player();
		final AutoFarmerData data = player.getFarmerData();
		bypass(player, "_targetrange_narrow");
		bypass(player, "_targetselection_random");
		bypass(player, "_selecttype_chance");
		bypass(player, "_mpthreshhold 10");
		bypass(player, "_hpthreshhold 95");
		bypass(player, "_lowlifepercent 40");
		// The narrow range option sets a radius of 500.
		assertEquals(500, data.getTargetingRadius());
		assertEquals(AutofarmTargetSelection.RANDOM, data.getTargetSelection());
		assertEquals(AutofarmSpellType.CHANCE, data.getSelectedCategory());
		assertEquals(10, data.getUseMpPotsPercentageThreshold());
		assertEquals(95, data.getUseHpPotsPercentageThreshold());
		assertEquals(40, data.getLowLifePercentageThreshold());
		final String page = lastPage(player);
		for (String shown : new String[] { ">500<", ">RANDOM<", "Chance skills", "_show_CHANCE", ">10%<", ">95%<", ">40%<" })
		{
			assertTrue(page.contains(shown), shown);
		}
		
		// One bypass of each toggle is sent; afterwards the page shows its box with the CheckBox
		// background and every flag reads false.
		for (String toggle : new String[] { "kite", "summonassist", "partyassist", "passiveassist", "autoattack", "usespells", "potionbuffuse" })
		{
			bypass(player, "_" + toggle);
			assertTrue(lastPage(player).contains("_" + toggle + "\" width=15 height=15 back=\"CheckBox\""), toggle);
		}
		assertFalse(data.canKite() || data.summonAssist() || data.partyAssist() || data.passiveAssist() || data.autoAttack() || data.canUseSpells() || data.potionBuffUse());
		
		bypass(player, "_barrieranimation");
		assertFalse(data.hasBarrierAnimations());
	}
	
	@Test
	public void thresholdInputOutsideTenToNinetyFiveIsRefused()
	{
		final L2PcInstance player = player();
		for (String command : new String[] { "_mpthreshhold", "_hpthreshhold", "_lowlifepercent" })
		{
			// 9 and 96 lie just outside the accepted 10 to 95.
			for (String value : new String[] { " 9", " 96" })
			{
				bypass(player, command + value);
				// The refusal is the second last text received, because one more packet follows
				// it.
				assertTrue(texts(player).get(texts(player).size() - 2).endsWith("Percentage range should be from 10% to 95%"), command + value);
			}
			// Text, a blank and a missing value get a different message than a number out of
			// range.
			for (String value : new String[] { " abc", " ", "" })
			{
				bypass(player, command + value);
				assertTrue(texts(player).get(texts(player).size() - 2).endsWith("Percentage value must be a number value from 10% to 95%"), command + value);
			}
		}
		final AutoFarmerData data = player.getFarmerData();
		// Refused input leaves the defaults of 70, 70 and 30.
		assertEquals(List.of(70, 70, 30), List.of(data.getUseMpPotsPercentageThreshold(), data.getUseHpPotsPercentageThreshold(), data.getLowLifePercentageThreshold()));
	}
	
	@Test
	public void skillsAreListedLearnedUnlearnedAndReset()
	{
		final L2PcInstance player = player();
		bypass(player, "_show_attack");
		assertTrue(popup(player).contains("_learnATTACK_1177"));
		
		bypass(player, "_learnATTACK_1177");
		assertEquals(List.of(1177), AutofarmSkills.getSkillIds(player.getFarmerData(), AutofarmSpellType.ATTACK));
		assertTrue(received(player, "Congrats new skill has been added."));
		// A skill already chosen is no longer offered.
		assertFalse(popup(player).contains("_learnATTACK_1177"));
		assertTrue(lastPage(player).contains("_unlearnATTACK_1177") && lastPage(player).contains("Wind Strike"));
		
		bypass(player, "_unlearnATTACK_1177");
		assertTrue(received(player, "Skill Wind Strike removed."));
		assertTrue(AutofarmSkills.getSkillIds(player.getFarmerData(), AutofarmSpellType.ATTACK).isEmpty());
		
		bypass(player, "_learnSELF_1068");
		bypass(player, "_reset_self");
		// Reset empties the self list that the learn just filled.
		assertTrue(AutofarmSkills.getSkillIds(player.getFarmerData(), AutofarmSpellType.SELF).isEmpty());
	}
	
	@Test
	public void eachCategoryListsOnlyItsFarmableSkills()
	{
		final L2PcInstance player = player();
		final L2Skill passive = skill(9001, "Passive Blow", L2SkillType.PDAM, L2TargetType.ONE);
		passive.passive = true;
		final L2Skill npc = skill(9002, "Call Helper", L2SkillType.PDAM, L2TargetType.ONE);
		npc.npcId = 12077;
		// Each of these is marked offensive, yet none may appear in any category.
		final List<L2Skill> excluded = List.of(passive, npc, skill(9003, "Cute Trick Blow", L2SkillType.PDAM, L2TargetType.ONE), skill(1321, "Dwarven Craft", L2SkillType.PDAM, L2TargetType.ONE), skill(9004, "Summon Cat", L2SkillType.SUMMON, L2TargetType.ONE), skill(9005, "Make Item", L2SkillType.CREATE_ITEM, L2TargetType.ONE), skill(9006, "Shape Change", L2SkillType.PDAM, L2TargetType.ONE, L2EffectType.TRANSFORMATION), skill(9007, "Seal Flag", L2SkillType.PDAM, L2TargetType.FLAGPOLE), skill(9008, "Seal Artefact", L2SkillType.PDAM, L2TargetType.HOLY));
		for (L2Skill skill : excluded)
		{
			skill.offensive = true;
			player.addSkill(skill);
		}
		// Chance offers Curse Weakness and the offensive Wind Strike, in that order; self offers
		// Might, and low life offers Heal.
		final String[][] expected = { { "attack", "1177" }, { "chance", "1164,1177" }, { "self", "1068" }, { "lowlife", "1011" } };
		for (String[] category : expected)
		{
			bypass(player, "_show_" + category[0]);
			// Each piece after "_learn" looks like ATTACK_1177" with the id between the first
			// underscore and the closing quote, giving 1177.
			final String ids = List.of(popup(player).split("_learn")).stream().skip(1).map(s -> s.substring(s.indexOf('_') + 1, s.indexOf('"'))).collect(Collectors.joining(","));
			assertEquals(category[1], ids, category[0]);
		}
		
		// Asking for an excluded skill by bypass is refused as well and adds nothing.
		bypass(player, "_learnATTACK_9006");
		assertTrue(received(player, "You already got all available skills."));
		assertTrue(AutofarmSkills.getSkillIds(player.getFarmerData(), AutofarmSpellType.ATTACK).isEmpty());
	}
	
	@Test
	public void categoriesHoldAtMostTheirLimit()
	{
		final L2PcInstance player = player();
		player.addSkill(skill(1178, "Twister", L2SkillType.MDAM, L2TargetType.ONE));
		player.addSkill(skill(1086, "Haste", L2SkillType.BUFF, L2TargetType.SELF));
		// The limits are static config, so the finally puts back 26 for the other tests.
		AutofarmConfig.maxSkillsPerCategory = 1;
		AutofarmConfig.maxSelfBuffs = 1;
		try
		{
			bypass(player, "_learnATTACK_1177");
			bypass(player, "_learnATTACK_1178");
			bypass(player, "_learnSELF_1068");
			bypass(player, "_learnSELF_1086");
		}
		finally
		{
			AutofarmConfig.maxSkillsPerCategory = 26;
			AutofarmConfig.maxSelfBuffs = 26;
		}
		assertEquals(List.of(1177), AutofarmSkills.getSkillIds(player.getFarmerData(), AutofarmSpellType.ATTACK));
		assertEquals(List.of(1068), AutofarmSkills.getSkillIds(player.getFarmerData(), AutofarmSpellType.SELF));
		// One refusal for each second skill.
		assertEquals(2, texts(player).stream().filter(t -> t.endsWith("You already have the maximum amount of skills for this category.")).count());
	}
	
	@Test
	public void profilesKeepTheirOwnSkillsAndComeBackAfterLoad()
	{
		final L2PcInstance player = player();
		final AutoFarmerData data = player.getFarmerData();
		// Creating a profile also selects it, so the next learn goes into Boss1.
		bypass(player, "_createProfile Boss1");
		assertTrue(received(player, "Your profile succesfully created and preselected."));
		assertTrue(lastPage(player).contains("list=\"Boss1;default;\""));
		bypass(player, "_learnATTACK_1177");
		
		bypass(player, "_selectProfile default");
		assertTrue(AutofarmSkills.getSkillIds(data, AutofarmSpellType.ATTACK).isEmpty());
		bypass(player, "_learnCHANCE_1164");
		
		// Reloading from the table shows each change was saved; the selection var survives, so
		// default is still the one read.
		DataLoader.load();
		assertEquals(List.of(1164), AutofarmSkills.getSkillIds(data, AutofarmSpellType.CHANCE));
		bypass(player, "_selectProfile Boss1");
		assertEquals(List.of(1177), AutofarmSkills.getSkillIds(data, AutofarmSpellType.ATTACK));
		assertTrue(AutofarmSkills.getSkillIds(data, AutofarmSpellType.CHANCE).isEmpty());
	}
	
	@Test
	public void profileNamesAndTheirLimitAreChecked()
	{
		final L2PcInstance player = player();
		bypass(player, "_createProfile bad;name");
		bypass(player, "_createProfile");
		bypass(player, "_createProfile " + "A".repeat(33));
		// A semicolon, no name at all and 33 characters each break the 1-to-32 letters-and-digits
		// rule.
		assertEquals(3, texts(player).stream().filter(t -> t.endsWith("receives message: You have entered an invalid profile name.")).count());
		bypass(player, "_createProfile default");
		assertTrue(received(player, "A profile named default already exists."));
		bypass(player, "_createProfile DEFAULT");
		// Case is ignored, so DEFAULT clashes with default.
		assertTrue(received(player, "A profile named DEFAULT already exists."));
		
		bypass(player, "_createProfile Second");
		bypass(player, "_createProfile Third");
		// Without the service the limit of 2 counts default, so Third is refused.
		assertTrue(received(player, "You can have up to 2 profiles for this class."));
		grant(player);
		bypass(player, "_createProfile Third");
		bypass(player, "_createProfile Fourth");
		bypass(player, "_createProfile Fifth");
		assertTrue(received(player, "You can have up to 4 profiles for this class."));
		// Profiles keep creation order with default first; Fifth was refused.
		assertEquals(List.of("default", "Second", "Third", "Fourth"), List.copyOf(DataLoader.getProfiles(player.getFarmerData()).keySet()));
		
		voiced(player, "farmon");
		bypass(player, "_selectProfile Second");
		assertTrue(received(player, "Cannot change profile while farming"));
		// While farming, the selection stays on Fourth, the last profile created.
		assertEquals("Fourth", player.getFarmerData().getVar("autofarmprofileSorcerer", ""));
	}
	
	@Test
	public void unknownBypassNeedsCoreDevelopment()
	{
		final L2PcInstance player = player();
		bypass(player, "_dance");
		final List<ShowBoard> boards = player.getClient().received.stream().filter(ShowBoard.class::isInstance).map(ShowBoard.class::cast).collect(Collectors.toList());
		assertEquals("101", boards.get(0).getId());
		assertTrue(boards.get(0).getHtml().contains("Command : _bbsAutofarm_dance needs core development"));
		// A second board follows with no HTML.
		assertNull(boards.get(1).getHtml());
	}
}
