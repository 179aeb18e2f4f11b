/*
 * Sets up the autofarm tests. Loading the class clears database rows left by earlier runs and then
 * starts the module, and each test gets its own x offset so its objects stand apart from other
 * tests'. Helpers build players with four registered skills, give them the service, and drive the
 * module as a client would, through voiced commands, board bypasses and single task ticks, then
 * read back what the player's client received. After each test, farming is stopped for every
 * player.
 */
package gr.sr.autoFarm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import l2r.L2DatabaseFactory;
import l2r.gameserver.data.xml.impl.SkillData;
import l2r.gameserver.enums.QuickVarType;
import l2r.gameserver.handler.VoicedCommandHandler;
import l2r.gameserver.model.actor.instance.L2MonsterInstance;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.base.ClassId;
import l2r.gameserver.model.effects.L2EffectType;
import l2r.gameserver.model.object.ObjectsStorage;
import l2r.gameserver.model.skills.L2Skill;
import l2r.gameserver.model.skills.L2SkillType;
import l2r.gameserver.model.skills.targets.L2TargetType;
import l2r.gameserver.network.L2GameClient;
import l2r.gameserver.network.serverpackets.NpcHtmlMessage;

/**
 * Starts the module as the host does, once, and builds each test's players and monsters in a
 * corner of the world of its own.
 */
public abstract class AutofarmTestBase
{
	/**
	 * Player ids start here and only grow, so the cleanup's char_id >= FIRST_ID covers every
	 * profile row the tests write.
	 */
	private static final int FIRST_ID = 900000000;
	private static final AtomicInteger NEXT_ID = new AtomicInteger(FIRST_ID);
	private static final AtomicInteger NEXT_SCENE = new AtomicInteger();
	
	protected static final L2Skill WIND_STRIKE = skill(1177, "Wind Strike", L2SkillType.MDAM, L2TargetType.ONE);
	protected static final L2Skill CURSE = skill(1164, "Curse Weakness", L2SkillType.DEBUFF, L2TargetType.ONE, L2EffectType.DEBUFF);
	protected static final L2Skill MIGHT = skill(1068, "Might", L2SkillType.BUFF, L2TargetType.SELF, L2EffectType.BUFF);
	protected static final L2Skill HEAL = skill(1011, "Heal", L2SkillType.HEAL, L2TargetType.ONE, L2EffectType.HEAL);
	
	/**
	 * Runs after the four skill fields above are built, since static initializers run in textual
	 * order.
	 */
	static
	{
		WIND_STRIKE.offensive = true;
		CURSE.offensive = true;
		CURSE.debuff = true;
		// The tests' accounts are "test" and a number; the console's "tester" is not one of them.
		try (Connection con = L2DatabaseFactory.getInstance().getConnection();
			PreparedStatement profiles = con.prepareStatement("DELETE FROM characters_autofarm_profiles WHERE char_id >= ?");
			PreparedStatement services = con.prepareStatement("DELETE FROM characters_autofarm WHERE account_name REGEXP ?"))
		{
			profiles.setInt(1, FIRST_ID);
			profiles.executeUpdate();
			services.setString(1, "^test[0-9]+$");
			services.executeUpdate();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
		// Comes after the cleanup, so the module is first touched only once the leftover rows are
		// gone.
		AutofarmLoader.getInstance();
	}
	
	/** X of this test's corner of the world. */
	protected int x;
	
	@BeforeEach
	protected void newScene()
	{
		// The first test gets x = 100000, the next 200000, and so on.
		x = NEXT_SCENE.incrementAndGet() * 100000;
	}
	
	@AfterEach
	protected void stopFarming()
	{
		// Stops every player in storage, not only this test's, so no farmer carries over into the
		// next test.
		ObjectsStorage.getAllPlayers().forEach(p -> AutofarmService.INSTANCE.stopAutofarm(p.getFarmerData()));
	}
	
	protected static L2Skill skill(int id, String name, L2SkillType type, L2TargetType target, L2EffectType... effects)
	{
		final L2Skill skill = new L2Skill(id, 1, name, type, target, effects);
		SkillData.getInstance().register(skill);
		return skill;
	}
	
	/**
	 * A player with the four skills above, on a PC of its own, at this test's origin.
	 */
	protected L2PcInstance player()
	{
		// Id 900000000 gives account test900000000, which the cleanup's pattern matches.
		final int id = NEXT_ID.getAndIncrement();
		return player(id, "test" + id, "pc" + id);
	}
	
	protected L2PcInstance player(int id, String account, String address)
	{
		final L2PcInstance player = new L2PcInstance(id, "Player" + id, account, ClassId.SORCERER);
		player.setClient(new L2GameClient(address, player.getName()));
		for (L2Skill skill : new L2Skill[] { WIND_STRIKE, CURSE, MIGHT, HEAL })
		{
			player.addSkill(skill);
		}
		player.spawnMe(x, 0, 0);
		return player;
	}
	
	/**
	 * A player with the service, farming.
	 */
	protected L2PcInstance farmer()
	{
		final L2PcInstance player = player();
		// The service comes before farmon, because without it farmon leaves the player idle.
		grant(player);
		voiced(player, "farmon");
		return player;
	}
	
	protected L2MonsterInstance monster(String name, int dx)
	{
		// The id is 20000 + dx, so the monsters of one test need different offsets.
		final L2MonsterInstance monster = new L2MonsterInstance(20000 + dx, name);
		monster.spawnMe(x + dx, 0, 0);
		return monster;
	}
	
	protected static void grant(L2PcInstance player)
	{
		// The service ends one hour from now.
		player.setQuickVar(QuickVarType.AUTO_FARMER.getCommand(), System.currentTimeMillis() + 3600000);
	}
	
	protected static void voiced(L2PcInstance player, String command)
	{
		VoicedCommandHandler.getInstance().getHandler(command).useVoicedCommand(command, player, "");
	}
	
	protected static void bypass(L2PcInstance player, String command)
	{
		// Puts the module's prefix in front, so _dance becomes _bbsAutofarm_dance.
		AutofarmBBSManager.getInstance().cbByPass(AutofarmBBSManager.getInstance()._bypass + command, player);
	}
	
	protected static void tick(L2PcInstance player, int times)
	{
		for (int i = 0; i < times; i++)
		{
			// A fresh task per pass, so each call runs exactly one tick over the player's current
			// data.
			new AutofarmTask(player.getFarmerData()).tick();
		}
	}
	
	protected static List<String> texts(L2PcInstance player)
	{
		return player.getClient().received.stream().map(String::valueOf).collect(Collectors.toList());
	}
	
	protected static boolean received(L2PcInstance player, String text)
	{
		return texts(player).stream().anyMatch(t -> t.contains(text));
	}
	
	protected static List<String> pages(L2PcInstance player)
	{
		return player.getClient().received.stream().filter(NpcHtmlMessage.class::isInstance).map(p -> ((NpcHtmlMessage) p).getHtml()).collect(Collectors.toList());
	}
	
	protected static String lastPage(L2PcInstance player)
	{
		final List<String> pages = pages(player);
		// Throws when the client never received a page.
		return pages.get(pages.size() - 1);
	}
}
