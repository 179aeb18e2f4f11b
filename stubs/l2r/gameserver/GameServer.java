/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.gameserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Date;

import gr.sr.autoFarm.AutofarmBBSManager;
import gr.sr.autoFarm.AutofarmLoader;
import gr.sr.autoFarm.AutofarmManager;
import gr.sr.autoFarm.enums.AutofarmServiceDuration;

import l2r.gameserver.enums.QuickVarType;
import l2r.gameserver.enums.ZoneIdType;
import l2r.gameserver.data.xml.impl.SkillData;
import l2r.gameserver.handler.AdminCommandHandler;
import l2r.gameserver.handler.IAdminCommandHandler;
import l2r.gameserver.handler.IVoicedCommandHandler;
import l2r.gameserver.handler.VoicedCommandHandler;
import l2r.gameserver.model.L2Object;
import l2r.gameserver.model.L2Party;
import l2r.gameserver.model.actor.L2Summon;
import l2r.gameserver.model.actor.instance.L2MonsterInstance;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.base.ClassId;
import l2r.gameserver.model.effects.L2EffectType;
import l2r.gameserver.model.holders.SkillHolder;
import l2r.gameserver.model.items.L2Item;
import l2r.gameserver.model.items.instance.L2ItemInstance;
import l2r.gameserver.model.object.ObjectsStorage;
import l2r.gameserver.model.skills.L2Skill;
import l2r.gameserver.model.skills.L2SkillType;
import l2r.gameserver.model.skills.targets.L2TargetType;
import l2r.gameserver.network.L2GameClient;

/**
 * The console start: boots the module as the host does, builds a small world and hands the typed
 * lines of standard input to the module, as the acting player's commands or as host events.
 */
public class GameServer {
    public static void main(String[] args) throws Exception {
        L2GameClient.console = System.out;
        AutofarmLoader.getInstance();

        L2PcInstance tester = new L2PcInstance(268480001, "Tester", "tester", ClassId.SORCERER);
        L2PcInstance helper = new L2PcInstance(268480002, "Helper", "helper", ClassId.BISHOP);
        for (L2PcInstance player : new L2PcInstance[] { tester, helper }) {
            player.setClient(new L2GameClient("127.0.0.1", player.getName()));
        }
        tester.spawnMe(83400, 147900, -3400);
        helper.spawnMe(83450, 147950, -3400);
        new L2Party(tester, helper);

        L2Skill windStrike = new L2Skill(1177, 1, "Wind Strike", L2SkillType.MDAM, L2TargetType.ONE);
        windStrike.offensive = true;
        L2Skill curse = new L2Skill(1164, 1, "Curse Weakness", L2SkillType.DEBUFF, L2TargetType.ONE, L2EffectType.DEBUFF);
        curse.debuff = true;
        curse.offensive = true;
        L2Skill might = new L2Skill(1068, 1, "Might", L2SkillType.BUFF, L2TargetType.SELF, L2EffectType.BUFF);
        L2Skill heal = new L2Skill(1011, 1, "Heal", L2SkillType.HEAL, L2TargetType.ONE, L2EffectType.HEAL);
        L2Skill sweeper = new L2Skill(42, 1, "Sweeper", L2SkillType.SWEEP, L2TargetType.ONE);
        for (L2Skill skill : new L2Skill[] { windStrike, curse, might, heal, sweeper }) {
            SkillData.getInstance().register(skill);
            tester.addSkill(skill);
        }
        SkillData.getInstance().register(new L2Skill(2037, 1, "Healing Potion", L2SkillType.HEAL, L2TargetType.SELF, L2EffectType.HEAL_OVER_TIME));
        SkillData.getInstance().register(new L2Skill(2005, 1, "Mana Potion", L2SkillType.HEAL, L2TargetType.SELF, L2EffectType.MANA_HEAL_OVER_TIME));
        tester.getInventory().addItem(new L2ItemInstance(new L2Item(1539, "Greater Healing Potion", new SkillHolder(2037, 1))));
        tester.getInventory().addItem(new L2ItemInstance(new L2Item(728, "Mana Potion", new SkillHolder(2005, 1))));

        new L2MonsterInstance(20120, "Wolf").spawnMe(83700, 147900, -3400);
        new L2MonsterInstance(20130, "Orc").spawnMe(82500, 147900, -3400);
        new L2MonsterInstance(20432, "Elpy").spawnMe(83400, 150600, -3400);

        AutofarmManager.INSTANCE.restore(tester.getFarmerData(), tester.getAccountName());
        System.out.println("Tester logged in.");

        L2PcInstance actor = tester;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                actor = handle(actor, line);
            } catch (RuntimeException e) {
                System.out.println("Cannot run '" + line + "': " + e);
            }
        }
    }

    /**
     * @return the acting player after the line
     */
    private static L2PcInstance handle(L2PcInstance actor, String line) throws InterruptedException {
        String[] words = line.split(" ");
        if (line.startsWith(".")) {
            String command = words[0].substring(1);
            IVoicedCommandHandler handler = VoicedCommandHandler.getInstance().getHandler(command);
            if (handler == null) {
                System.out.println("Unknown command: " + line);
            } else {
                handler.useVoicedCommand(command, actor, line.substring(words[0].length()).trim());
            }
        } else if (line.startsWith("//")) {
            String command = "admin_" + line.substring(2);
            IAdminCommandHandler handler = AdminCommandHandler.getInstance().getHandler(command);
            if (handler == null) {
                System.out.println("Unknown command: " + line);
            } else {
                handler.useAdminCommand(command, actor);
            }
        } else if (line.startsWith(AutofarmBBSManager.getInstance()._bypass)) {
            AutofarmBBSManager.getInstance().cbByPass(line, actor);
        } else {
            switch (words[0]) {
                case "premium":
                    boolean granted = AutofarmManager.INSTANCE.addAutofarmService(Integer.parseInt(words[1]), actor, AutofarmServiceDuration.valueOf(words[2].toUpperCase()));
                    System.out.println(granted ? actor.getName() + " has the autofarm service until " + new Date(actor.getQuickVarL(QuickVarType.AUTO_FARMER.getCommand(), 0)) : "The autofarm service could not be granted.");
                    break;
                case "login":
                    AutofarmManager.INSTANCE.restore(actor.getFarmerData(), actor.getAccountName());
                    System.out.println(actor.getName() + " logged in.");
                    break;
                case "logout":
                    AutofarmManager.INSTANCE.onPlayerLogout(actor.getFarmerData());
                    System.out.println(actor.getName() + " logged out.");
                    break;
                case "die":
                    actor.dead = true;
                    AutofarmManager.INSTANCE.onDeath(actor.getFarmerData());
                    break;
                case "flag":
                    actor.pvpFlag = Integer.parseInt(words[1]);
                    AutofarmManager.INSTANCE.onFlag(actor.getFarmerData(), actor.pvpFlag);
                    break;
                case "hp":
                    actor.currentHp = actor.getMaxHp() * Integer.parseInt(words[1]) / 100.0;
                    break;
                case "mp":
                    actor.currentMp = actor.getMaxMp() * Integer.parseInt(words[1]) / 100.0;
                    break;
                case "summon":
                    actor.summon = new L2Summon(words[1], actor);
                    actor.summon.spawnMe(actor.getX() + 30, actor.getY(), actor.getZ());
                    break;
                case "goto":
                    L2Object place = find(words[1]);
                    actor.spawnMe(place.getX(), place.getY(), place.getZ());
                    break;
                case "zone":
                    actor.zones.clear();
                    if (!words[1].equals("none")) {
                        actor.zones.add(ZoneIdType.valueOf(words[1].toUpperCase()));
                    }
                    break;
                case "cursed":
                    actor.cursedWeaponEquipped = words[1].equals("on");
                    break;
                case "spoil":
                    L2MonsterInstance spoiled = (L2MonsterInstance) find(words[1]);
                    spoiled.spoilerObjectId = actor.getObjectId();
                    spoiled.sweepActive = true;
                    break;
                case "kill":
                    ((L2MonsterInstance) find(words[1])).dead = true;
                    break;
                case "target":
                    actor.setTarget(find(words[1]));
                    break;
                case "as":
                    L2Object player = find(words[1]);
                    if (player != null && player.isPlayer()) {
                        return player.getActingPlayer();
                    }
                    System.out.println("No player " + words[1]);
                    break;
                case "wait":
                    Thread.sleep(Integer.parseInt(words[1]) * 1000L);
                    break;
                default:
                    System.out.println("Unknown command: " + line);
            }
        }
        return actor;
    }

    private static L2Object find(String name) {
        for (L2Object object : ObjectsStorage.getAllObjects()) {
            if (object.getName().equalsIgnoreCase(name)) {
                return object;
            }
        }
        return null;
    }
}
