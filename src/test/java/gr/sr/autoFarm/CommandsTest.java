/*
 * Checks the typed commands of the autofarm module: which handlers start registers, starting and
 * stopping farming and the cases that refuse or end it, the per-address farmer limit, saving and
 * restoring the paid service, and how config/override.properties and the engine switch act on a
 * repeated start. Config fields a test changes are set back before it ends, in finally blocks or
 * right after their one use.
 */
package gr.sr.autoFarm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gr.sr.autoFarm.enums.AutofarmServiceDuration;
import gr.sr.interf.SunriseEvents;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import l2r.Config;
import l2r.L2DatabaseFactory;
import l2r.gameserver.enums.ZoneIdType;
import l2r.gameserver.handler.AdminCommandHandler;
import l2r.gameserver.handler.IAdminCommandHandler;
import l2r.gameserver.handler.IVoicedCommandHandler;
import l2r.gameserver.handler.VoicedCommandHandler;
import l2r.gameserver.model.entity.olympiad.OlympiadManager;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.network.serverpackets.ExServerPrimitive;

public class CommandsTest extends AutofarmTestBase
{
	@Test
	public void startRegistersCommandsAndRunsUnlicensed()
	{
		// All four voiced commands map to the same handler class.
		for (String command : new String[] { "farm", "farmon", "farmoff", "autofarm" })
		{
			assertTrue(VoicedCommandHandler.getInstance().getHandler(command) instanceof AutofarmVoicedCommand, command);
		}
		assertTrue(AdminCommandHandler.getInstance().getHandler("admin_isautofarmer") instanceof AutofarmAdminCommands);
		assertEquals(10, Config.MAXIMUM_ONLINE_USERS);
		assertFalse(Config.GEODATA);
	}
	
	@Test
	public void farmCommandsStartAndStopFarming()
	{
		final L2PcInstance player = player();
		final L2PcInstance gm = player();
		grant(player);
		gm.setTarget(player);
		
		voiced(player, "farmon");
		assertTrue(received(player, "Autofarming activated"));
		// Starting also sends a drawing of 280 lines.
		assertTrue(player.getClient().received.stream().anyMatch(p -> (p instanceof ExServerPrimitive) && (((ExServerPrimitive) p).lines.size() == 280)));
		// The admin command reports on the GM's target, set above.
		AdminCommandHandler.getInstance().getHandler("admin_isautofarmer").useAdminCommand("admin_isautofarmer", gm);
		assertTrue(received(gm, "Autofarmer status: true"));
		
		voiced(player, "farmoff");
		assertTrue(received(player, "Autofarming deactivated"));
		AdminCommandHandler.getInstance().getHandler("admin_isautofarmer").useAdminCommand("admin_isautofarmer", gm);
		assertTrue(received(gm, "Autofarmer status: false"));
		
		// farm alone flips the state each time.
		voiced(player, "farm");
		assertTrue(player.getFarmerData().isFarming());
		voiced(player, "farm");
		assertFalse(player.getFarmerData().isFarming());
	}
	
	@Test
	public void startIsRefusedWithoutServiceInPvpWithCursedWeaponInEventsAndOlympiad()
	{
		final L2PcInstance unpaid = player();
		// Without the service, farmon leaves the player idle.
		voiced(unpaid, "farmon");
		assertFalse(unpaid.getFarmerData().isFarming());
		
		// Each entry pairs the expected refusal text with a condition applied to a fresh player
		// that has the service; matching is by substring, so "any king of event" is also found
		// inside the event refusal.
		final Map<String, Consumer<L2PcInstance>> refusals = Map.of(
			"while you have pvp flag", p -> p.pvpFlag = 1,
			"while holding a cursed weapon", p -> p.cursedWeaponEquipped = true,
			"participating in any king of event", p -> SunriseEvents.PARTICIPANTS.add(p),
			"any king of event", p -> OlympiadManager.getInstance().registered.add(p));
		refusals.forEach((message, condition) ->
		{
			final L2PcInstance player = player();
			grant(player);
			condition.accept(player);
			voiced(player, "farmon");
			assertFalse(player.getFarmerData().isFarming(), message);
			assertTrue(received(player, message), message);
		});
	}
	
	@Test
	public void perPcLimitRefusesAnotherFarmerOnTheSameAddress()
	{
		final L2PcInstance first = player(900500001, "test900500001", "shared-pc");
		final L2PcInstance second = player(900500002, "test900500002", "shared-pc");
		grant(first);
		grant(second);
		AutofarmConfig.concurrentFarmersPerPc = 1;
		try
		{
			voiced(first, "farmon");
			voiced(second, "farmon");
			assertTrue(first.getFarmerData().isFarming());
			assertFalse(second.getFarmerData().isFarming());
			// The two accounts differ and only the address is shared, so the limit that refuses
			// the second counts farmers per address.
			assertTrue(received(second, "Conccurent farmers per account is 1."));
		}
		finally
		{
			// 0 is the value the other tests run with.
			AutofarmConfig.concurrentFarmersPerPc = 0;
		}
	}
	
	@Test
	public void dangerStopsFarming()
	{
		final List<Consumer<L2PcInstance>> dangers = List.of(
			p -> p.dead = true,
			p -> p.zones.add(ZoneIdType.PEACE),
			p -> p.zones.add(ZoneIdType.SIEGE),
			p -> p.cursedWeaponEquipped = true,
			p -> p.setQuickVar("autofarm_end", System.currentTimeMillis() - 1000));
		for (Consumer<L2PcInstance> danger : dangers)
		{
			final L2PcInstance player = farmer();
			danger.accept(player);
			// One tick is enough for each of these to stop farming.
			tick(player, 1);
			assertFalse(player.getFarmerData().isFarming());
		}
		
		final L2PcInstance leaving = farmer();
		AutofarmManager.INSTANCE.onPlayerLogout(leaving.getFarmerData());
		assertFalse(leaving.getFarmerData().isFarming());
		
		final L2PcInstance flagged = farmer();
		// A flag value of 0 does not stop farming.
		AutofarmManager.INSTANCE.onFlag(flagged.getFarmerData(), 0);
		assertTrue(flagged.getFarmerData().isFarming());
		AutofarmConfig.allowInPvP = true;
		// With allowInPvP on, a flag of 1 is tolerated; with it off, the same flag stops farming.
		AutofarmManager.INSTANCE.onFlag(flagged.getFarmerData(), 1);
		AutofarmConfig.allowInPvP = false;
		assertTrue(flagged.getFarmerData().isFarming());
		AutofarmManager.INSTANCE.onFlag(flagged.getFarmerData(), 1);
		assertFalse(flagged.getFarmerData().isFarming());
	}
	
	@Test
	public void premiumServiceIsSavedAndRestoredAtLogin() throws Exception
	{
		final L2PcInstance player = player();
		// 2 WEEKS means an end 14 days from now.
		assertTrue(AutofarmManager.INSTANCE.addAutofarmService(2, player, AutofarmServiceDuration.WEEKS));
		assertTrue(player.hasAutofarmService());
		try (Connection con = L2DatabaseFactory.getInstance().getConnection();
			PreparedStatement ps = con.prepareStatement("SELECT premium_service, enddate FROM characters_autofarm WHERE account_name = ?"))
		{
			ps.setString(1, player.getAccountName());
			try (ResultSet rs = ps.executeQuery())
			{
				assertTrue(rs.next());
				assertEquals(1, rs.getInt("premium_service"));
				// The allowed drift is two hours either side.
				assertEquals(14 * 86400000L, rs.getLong("enddate") - System.currentTimeMillis(), 3600000 * 2);
			}
		}
		
		// A second instance with the same id and account gets the service back from the table.
		final L2PcInstance again = player(player.getObjectId(), player.getAccountName(), "pc-again");
		AutofarmManager.INSTANCE.restore(again.getFarmerData(), again.getAccountName());
		assertTrue(again.hasAutofarmService());
		
		// Once the account's data is cleared, a further restore finds no service.
		AutofarmService.INSTANCE.clearPremiumData(player.getAccountName());
		final L2PcInstance cleared = player(player.getObjectId(), player.getAccountName(), "pc-cleared");
		AutofarmManager.INSTANCE.restore(cleared.getFarmerData(), cleared.getAccountName());
		assertFalse(cleared.hasAutofarmService());
	}
	
	@Test
	public void overrideKeyWinsAndEngineSwitchedOffRegistersNoCommand() throws Exception
	{
		final Path override = Path.of(AbstractConfig.OVERRIDE_PROPERTIES_PATH);
		final String kept = Files.exists(override) ? Files.readString(override) : null;
		try
		{
			Files.writeString(override, "MaxSkillsPerCategory = 3\n");
			AutofarmInitializer.initialize();
			// The override's key replaces the ini value, while maxSelfBuffs, absent from the
			// override, keeps 26.
			assertEquals(3, AutofarmConfig.maxSkillsPerCategory);
			assertEquals(26, AutofarmConfig.maxSelfBuffs);
			
			final IVoicedCommandHandler voiced = VoicedCommandHandler.getInstance().getHandler("farm");
			final IAdminCommandHandler admin = AdminCommandHandler.getInstance().getHandler("admin_isautofarmer");
			Files.writeString(override, "ActivateAutofarmEngine = False\n");
			AutofarmInitializer.initialize();
			// With the engine off, initialize returns before registering, so the same handler
			// objects stay in place.
			assertSame(voiced, VoicedCommandHandler.getInstance().getHandler("farm"));
			assertSame(admin, AdminCommandHandler.getInstance().getHandler("admin_isautofarmer"));
		}
		finally
		{
			// An override file that is absent leaves the last one read in force, so an empty one is
			// read before it goes.
			Files.writeString(override, (kept == null) ? "" : kept);
			// Re-reading brings back the config the other tests run with.
			AutofarmInitializer.initialize();
			if (kept == null)
			{
				Files.delete(override);
			}
		}
	}
}
