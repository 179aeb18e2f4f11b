/*
 * Turns community-board bypass strings that start with _bbsAutofarm into changes on a player's
 * AutoFarmerData, then redraws the autofarm page. handleBypass picks a branch by prefix and parses
 * any argument from the string. It then calls AutofarmService, AutofarmSkills or DataLoader, and
 * nearly every branch ends in showPage, which fills index.htm with the current settings, profiles
 * and chosen skills. showSkillList sends a separate popup listing the player's skills that fit a
 * category and are not yet chosen, each with a learn button whose bypass comes back here.
 * sendBoardHtml is used only for error or unknown-command text, and getInstance hands out one
 * shared handler.
 */
package gr.sr.autoFarm;

import gr.sr.autoFarm.enums.AutofarmBuff;
import gr.sr.autoFarm.enums.AutofarmSpellType;
import gr.sr.autoFarm.enums.AutofarmTargetRange;
import gr.sr.autoFarm.enums.AutofarmTargetSelection;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import l2r.gameserver.cache.HtmCache;
import l2r.gameserver.communitybbs.BoardsManager;
import l2r.gameserver.data.xml.impl.SkillData;
import l2r.gameserver.data.xml.impl.SkillIconData;
import l2r.gameserver.enums.QuickVarType;
import l2r.gameserver.model.effects.L2EffectType;
import l2r.gameserver.model.skills.L2Skill;
import l2r.gameserver.model.skills.L2SkillType;
import l2r.gameserver.model.skills.targets.L2TargetType;
import l2r.gameserver.network.serverpackets.NpcHtmlMessage;
import l2r.gameserver.network.serverpackets.ShowBoard;
import l2r.gameserver.util.Util;

public class AutofarmBypassHandler
{
	/**
	 * Every bypass handled here begins with this string, and it replaces every %command%
	 * placeholder, so buttons built here return to this same handler.
	 */
	private final String bypassPrefix = "_bbsAutofarm";
	/**
	 * SimpleDateFormat keeps mutable state, so each thread gets its own instance for formatting
	 * the subscription expiry.
	 */
	private final ThreadLocal<SimpleDateFormat> dateFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("MM-dd-yyyy hh:mm a"));
	
	/**
	 * Branches are tested in order with startsWith and the first match wins, so a new command must
	 * not begin with an existing name; for example _bbsAutofarm_kitemode would be caught by the
	 * _kite branch. Arguments follow either an underscore, as in _bbsAutofarm_targetrange_<name>,
	 * or a space, as in _bbsAutofarm_mpthreshhold 40. Enum names are upper-cased before valueOf,
	 * so an unknown name throws IllegalArgumentException out of this method.
	 */
	public void handleBypass(String bypass, AutoFarmerData data)
	{
		// The bare prefix only redraws the page.
		if (bypass.equals(bypassPrefix))
		{
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_farmon"))
		{
			AutofarmService.INSTANCE.startAutofarm(data);
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_farmoff"))
		{
			AutofarmService.INSTANCE.stopAutofarm(data);
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_show"))
		{
			// Everything after _show_ names the category, so _bbsAutofarm_show_attack gives
			// ATTACK; both the popup and the refreshed page are sent.
			String type = bypass.split("_show_")[1];
			showSkillList(data, AutofarmSpellType.valueOf(type.toUpperCase()));
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_learn"))
		{
			// For _bbsAutofarm_learnattack_56 the split gives "", "bbsAutofarm", "learnattack",
			// "56", so index 2 without "learn" is the category and index 3 is the skill id.
			String[] split = bypass.split("_");
			String type = split[2].replace("learn", "");
			int skillId = Integer.parseInt(split[3]);
			AutofarmSpellType spellType = AutofarmSpellType.valueOf(type.toUpperCase());
			// The skill is looked up at level 1 and handed to AutofarmSkills; a false result
			// produces the "already got all available skills" message.
			boolean added = AutofarmSkills.tryAddSkill(data, SkillData.getInstance().getInfo(skillId, 1), spellType);
			if(!added) {
				data.sendMessageS("You already got all available skills.", 3);
			}
			// The popup is resent, and because it hides skills already chosen, the one just added
			// drops out of it.
			showSkillList(data, spellType);
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_unlearn"))
		{
			// Same layout as learn: _bbsAutofarm_unlearnattack_56 gives the category from index 2
			// and the id from index 3. Unlike learn, no skill popup is resent.
			String[] split = bypass.split("_");
			String type = split[2].replace("unlearn", "");
			int skillId = Integer.parseInt(split[3]);
			AutofarmSpellType spellType = AutofarmSpellType.valueOf(type.toUpperCase());
			boolean removed = AutofarmSkills.tryRemoveSkill(data, SkillData.getInstance().getInfo(skillId, 1), spellType);
			if(!removed) {
				data.sendMessageS("Skill cannot be removed.", 3);
			}
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_reset"))
		{
			String type = bypass.split("_reset_")[1];
			AutofarmSkills.resetSkillsByType(data, AutofarmSpellType.valueOf(type.toUpperCase()));
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_targetrange"))
		{
			String range = bypass.split("_targetrange_")[1];
			// The range and selection stored here are read back into the page by showPage.
			data.setTargetingRadius(AutofarmTargetRange.valueOf(range.toUpperCase()));
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_targetselection"))
		{
			String selection = bypass.split("_targetselection_")[1];
			data.setTargetSelection(AutofarmTargetSelection.valueOf(selection.toUpperCase()));
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_selecttype"))
		{
			String type = bypass.split("_selecttype_")[1];
			data.setSelectedCategory(AutofarmSpellType.valueOf(type.toUpperCase()));
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_mpthreshhold"))
		{
			// The value follows a space after the command. An empty edit box leaves only the
			// prefix, because split drops trailing empty strings, so length < 2 catches it.
			// Accepted values run from 10 to 95 inclusive. More than nine digits could overflow an
			// int, so such a value is refused before parsing.
			String[] split = bypass.split("_mpthreshhold ");
			if(split.length < 2) {
				data.sendMessage("Percentage value must be a number value from 10% to 95%");
				showPage(data, "index", bypass);
				return;
			}
			String mpPercent = split[1];
			if(mpPercent.isEmpty() || !Util.isDigit(mpPercent) || mpPercent.length() > 9) {
				data.sendMessage("Percentage value must be a number value from 10% to 95%");
				showPage(data, "index", bypass);
				return;
			}
			
			int mp = Integer.parseInt(mpPercent);
			if(mp < 10 || mp > 95) {
				data.sendMessage("Percentage range should be from 10% to 95%");
				showPage(data, "index", bypass);
				return;
			}
			
			data.setUseMpPotsPercentageThreshold(mp);
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_lowlifepercent"))
		{
			// Same parsing and 10 to 95 check as the MP threshold above, stored as the low-life
			// percentage.
			String[] split = bypass.split("_lowlifepercent ");
			if(split.length < 2) {
				data.sendMessage("Percentage value must be a number value from 10% to 95%");
				showPage(data, "index", bypass);
				return;
			}
			String lowlifepercent = split[1];
			if(lowlifepercent.isEmpty() || !Util.isDigit(lowlifepercent) || lowlifepercent.length() > 9) {
				data.sendMessage("Percentage value must be a number value from 10% to 95%");
				showPage(data, "index", bypass);
				return;
			}
			
			int lp = Integer.parseInt(lowlifepercent);
			if(lp < 10 || lp > 95) {
				data.sendMessage("Percentage range should be from 10% to 95%");
				showPage(data, "index", bypass);
				return;
			}
			
			data.setLowLifePercentageThreshold(lp);
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_hpthreshhold"))
		{
			// Same parsing and range check as the MP threshold, stored as the HP potion threshold.
			String[] split = bypass.split("_hpthreshhold ");
			if(split.length < 2) {
				data.sendMessage("Percentage value must be a number value from 10% to 95%");
				showPage(data, "index", bypass);
				return;
			}
			String hpPercent = split[1];
			if(hpPercent.isEmpty() || !Util.isDigit(hpPercent) || hpPercent.length() > 9) {
				data.sendMessage("Percentage value must be a number value from 10% to 95%");
				showPage(data, "index", bypass);
				return;
			}
			
			int hp = Integer.parseInt(hpPercent);
			if(hp < 10 || hp > 95) {
				data.sendMessage("Percentage range should be from 10% to 95%");
				showPage(data, "index", bypass);
				return;
			}
			
			data.setUseHpPotsPercentageThreshold(hp);
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_barrieranimation"))
		{
			// The flag is flipped first and then read back: turning it on draws the farm area and
			// turning it off clears it.
			data.setBarrierAnimation(!data.hasBarrierAnimations());
			if(data.hasBarrierAnimations()) {
				AutofarmService.INSTANCE.drawFarmArea(data);
			}
			else {
				AutofarmService.INSTANCE.clearFarmArea(data);
			}
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_potionbuffuse"))
		{
			// Each toggle from here on flips one boolean, and showPage renders it as a checked or
			// unchecked checkbox.
			data.setPotionBuffUse(!data.potionBuffUse());
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_summonassist"))
		{
			data.setSummonAssist(!data.summonAssist());
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_partyassist"))
		{
			data.setPartyAssist(!data.partyAssist());
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_passiveassist"))
		{
			data.setPassiveAssist(!data.passiveAssist());
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_kite"))
		{
			data.setCanKite(!data.canKite());
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_autoattack"))
		{
			data.setAutoAttack(!data.autoAttack());
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_usespells"))
		{
			data.setCanUseSpells(!data.canUseSpells());
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_selectProfile"))
		{
			// Profile changes are refused while farming, with the notice sent through both
			// sendMessage and sendMessageS.
			if(AutofarmManager.INSTANCE.isAutofarming(data)) {
				data.sendMessage("Cannot change profile while farming");
				data.sendMessageS("Cannot change profile while farming", 2);
				showPage(data, "index", bypass);
				return;
			}
			
			// The name is the first word after the space. A missing name only redraws the page,
			// and any further words are dropped.
			String[] split = bypass.split(" ");
			if(split.length < 2) {
				showPage(data, "index", bypass);
				return;
			}
			String profileName = split[1];
			// The selection is kept per class in a player variable keyed by autofarmprofile plus
			// the class name, which showPage reads back.
			data.setVar("autofarmprofile" + AutofarmSkills.getClassName(data), profileName);
			data.sendMessage("You selected " + profileName + " profile.");
			data.sendMessageS("You selected " + profileName + " profile.", 2);
			showPage(data, "index", bypass);
		}
		else if (bypass.startsWith(bypassPrefix + "_createProfile"))
		{
			// A missing name makes split[1] throw ArrayIndexOutOfBoundsException, which the catch
			// turns into the invalid-name message, as it does with any exception from DataLoader.
			// That path sends no page.
			String[] split = bypass.split(" ");
			try 
			{
				// When canCreateProfile is false the page is only redrawn; on success the new
				// profile also becomes the selected one for the current class.
				if(DataLoader.canCreateProfile(data)) {
					boolean success = DataLoader.createProfile(data, split[1]);
					if(success) {
						String profileName = split[1];
						data.setVar("autofarmprofile" + AutofarmSkills.getClassName(data), profileName);
						data.sendMessage("Your profile succesfully created and preselected.");
						data.sendMessageS("Your profile succesfully created and preselected.", 2);
					}
					showPage(data, "index", bypass);
					return;
				}
				else {
					showPage(data, "index", bypass);
					return;
				}
			}
			catch (Exception e) {
				data.sendMessage("You have entered an invalid profile name.");
				data.sendMessageS("You have entered an invalid profile name.", 2);
				return;
			}
		}
		else 
		{
			// Any unmatched bypass is echoed back on the community board.
			String html = "<html><body><br><br><center>Command : " + bypass + " needs core development</center><br><br></body></html>";
			sendBoardHtml(html, data);
		}
	}
	
	/**
	 * Lists the player's skills for one category that pass isFarmableSkill, are not already chosen
	 * and fit the category filter below. Each row's icon button sends %command%_learn<type>_<id>
	 * back to handleBypass.
	 */
	private void showSkillList(AutoFarmerData data, AutofarmSpellType type) {
		String learnButton = "<td width=40><button value=. action=\"bypass %command%_" + "learn" + type.toString();
		StringBuilder sb = new StringBuilder();
		String background;
		sb.append("<html>");
		sb.append("<title>Autofarm Manager</title>");
		sb.append("<body>");
		sb.append("<center>");
		sb.append("Choose the skill to be added<br></center>"); 
		sb.append("<center><img src=\"L2UI.SquareGray\" width=280 height=1>");
		
		int rowIndex = 0;
		int counter = 0;
		List<Integer> skills = AutofarmSkills.getSkillIds(data, type);
		// Caps the rows shown. counter counts only skills that pass every filter, and the loop
		// stops once it exceeds the cap, so with a cap of 5 the sixth eligible skill ends the
		// list.
		int maxValue = AutofarmConfig.maxAvailableBuffs;
		for (L2Skill skill : AutofarmSkills.getAllPlayerSkills(data, type))
		{
			if(!AutofarmSkills.isFarmableSkill(skill)) {
				continue;
			}
			
			if(skills.contains(skill.getId())) {
				continue;
			}
			
			// keep only the skills that fit the chosen category
			switch(type)
			{
				case ATTACK:
					// By precedence this reads (not debuff and offensive) or Turn Undead, and such
					// skills still drop out when they carry any heal or mana-heal effect.
					if(!skill.isDebuff() && skill.isOffensive() || skill.getId() == AutofarmBuff.Turn_Undead.getSkillId())
					{
						if(skill.hasEffectType(L2EffectType.HEAL) || skill.hasEffectType(L2EffectType.HEAL_OVER_TIME) || skill.hasEffectType(L2EffectType.HEAL_PERCENT) ||
							skill.hasEffectType(L2EffectType.CPHEAL) || skill.hasEffectType(L2EffectType.CPHEAL_OVER_TIME) || skill.hasEffectType(L2EffectType.MANA_HEAL_OVER_TIME)||
							skill.hasEffectType(L2EffectType.MANAHEAL_BY_LEVEL) || skill.hasEffectType(L2EffectType.MANAHEAL_PERCENT))
						{
							continue;
						}
					}
					else
					{
						continue;
					}
					break;
				case SELF:
					// Skipped when it is a debuff, or when it is offensive without being of BUFF
					// type, so a BUFF-typed offensive skill still passes.
					if(skill.getSkillType() != L2SkillType.BUFF && skill.isOffensive() || skill.isDebuff())
					{
						continue;
					}
					
					if(skill.hasEffectType(L2EffectType.HEAL) || skill.hasEffectType(L2EffectType.CPHEAL) || skill.hasEffectType(L2EffectType.CPHEAL_OVER_TIME) ||
							skill.hasEffectType(L2EffectType.MANAHEAL_BY_LEVEL))
					{
						continue;
					}
					break;
				case LOWLIFE:
					// Only non-toggle, non-debuff skills that have a heal effect or appear in the
					// id list are kept; everything else is skipped.
					if(!skill.isToggle() && !skill.isDebuff())
					{
						if(!(skill.hasEffectType(L2EffectType.HEAL) ||
								skill.hasEffectType(L2EffectType.HEAL_OVER_TIME) || skill.hasEffectType(L2EffectType.HEAL_PERCENT) ||
								skill.hasEffectType(L2EffectType.CPHEAL) || skill.hasEffectType(L2EffectType.CPHEAL_OVER_TIME) || 
								skill.hasEffectType(L2EffectType.MANA_HEAL_OVER_TIME)||
								skill.hasEffectType(L2EffectType.MANAHEAL_BY_LEVEL) || skill.hasEffectType(L2EffectType.MANAHEAL_PERCENT) ||
								skill.getId() == 1531 || skill.getId() == 1553 || skill.getId() == 70 || skill.getId() == 262 ||
								skill.getId() == 1245 || skill.getId() == 1561 || skill.getId() == 341 || skill.getId() == 1234 ||
								skill.getId() == 1147 || skill.getId() == 110 || skill.getId() == 111 || skill.getId() == 139 ||
								skill.getId() == 176 || skill.getId() == 292 || skill.getId() == 406 || skill.getId() == 420
								))
						{
							continue;
						}
					}
					else
					{
						continue;
					}
					break;
				case CHANCE:
					// Kept only when it is a debuff or offensive, not self-targeted, and free of
					// heal effects.
					if(!skill.isDebuff() && !skill.isOffensive())
					{
						continue;
					}
					if(skill.getTargetType() == L2TargetType.SELF)
					{
						continue;
					}
					if(skill.hasEffectType(L2EffectType.HEAL) 
							|| skill.hasEffectType(L2EffectType.HEAL_OVER_TIME) || skill.hasEffectType(L2EffectType.HEAL_PERCENT) ||
							skill.hasEffectType(L2EffectType.CPHEAL) || skill.hasEffectType(L2EffectType.CPHEAL_OVER_TIME) || 
							skill.hasEffectType(L2EffectType.MANA_HEAL_OVER_TIME)||
							skill.hasEffectType(L2EffectType.MANAHEAL_BY_LEVEL) || skill.hasEffectType(L2EffectType.MANAHEAL_PERCENT))
					{
						continue;
					}
					break;
			}
			
			counter++;
			
			if(counter > maxValue) {
				break;
			}

			int skillId = skill.getId();
			int skillLevel = skill.getLevel();
			String name = skill.getName();
			String icon = SkillIconData.getInstance().getIcon(skillId);	
			// Rows alternate, and an even rowIndex gets a coloured table background.
			background = rowIndex % 2 == 0 ? "<table bgcolor=131210>" : "<table>";
			sb.append(background);
			sb.append("<tr>");
			// Completes the learn bypass with _<id>, giving %command%_learn<type>_<id> before
			// %command% is replaced.
			sb.append(learnButton + "_" + skillId + "\" width=32 height=32 back=\"" + icon + "\" fore=\"" + icon + "\"></td>");
			sb.append("<td>");
			sb.append("<table>");
			sb.append("<tr><td width=220 height=15>" + name + "</td></tr>");
			sb.append("<tr><td width=220 height=15><font color=a1a1a1> Level</font> <font color=ae9977>" + skillLevel + "</font></td></tr>");
			sb.append("</table>");
			sb.append("</td>");	
			sb.append("</tr>");
			sb.append("</table>");
			rowIndex++;
		}
		
		sb.append("<br><br><img src=L2UI.SquareWhite width=280 height=1>"); 
		sb.append("</center>");
		sb.append("</body>");
		sb.append("</html>");
		// %command% is swapped for the prefix and tabs are stripped only after the whole page is
		// built.
		String html = sb.toString().replace("%command%", bypassPrefix).replace("\t", "");
		NpcHtmlMessage htms = new NpcHtmlMessage(0, 1);
		htms.setHtml(html);
		data.sendPacket(htms);
	}
	
	/**
	 * Fills data/html/sunrise/autofarm/<pageName>.htm with the player's current settings and sends
	 * it as an NpcHtmlMessage.
	 */
	private void showPage(AutoFarmerData data, String pageName, String bypass)
	{
		// The bypass is registered with BoardsManager before any check, so even a missing-file
		// request is recorded.
		BoardsManager.getInstance().addBypass(data.getPlayer(), "Autofarm Command", bypass);
		String html = "";
		String filepath = "data/html/sunrise/autofarm/" + pageName + ".htm";
		File file = new File(filepath);
		// A missing template is reported on the board, naming the path, instead of being sent as a
		// page.
		if (!file.exists())
		{
			html = "<html><body><br><br><center>The command " + bypass + " points to file(" + filepath + ") that NOT exists.</center></body></html>";
			sendBoardHtml(html, data);
			return;
		}
	
		html = HtmCache.getInstance().getHtm(data.getPlayer(), data.getPlayer().getHtmlPrefix(), filepath);
		
		String selected = data.getVar("autofarmprofile" + AutofarmSkills.getClassName(data), "");
		// The selected profile comes first, then the others, each followed by ';', and the
		// selected one is not repeated: with B selected and A, B in the map this gives "B;A;".
		String profiles = selected.isEmpty() ? "" : selected + ";";
		for(Map.Entry<String, ?> x : DataLoader.getProfiles(data).entrySet()) {
			String profileName = x.getKey();
			if(profileName.equals(selected)) {
				continue;
			}
			
			profiles += profileName + ";";
		}
		
		html = html.replace("{%}profiles{%}", profiles);
		html = html.replace("{%}isactive{%}", AutofarmService.INSTANCE.isAutofarming(data) ? "Running" : "Stopped");
		html = html.replace("{%}targetdistance{%}", String.valueOf(data.getTargetingRadius()));
		html = html.replace("{%}targetchoose{%}", data.getTargetSelection().toString());
		html = html.replace("{%}lowlifepercent{%}", String.valueOf(data.getLowLifePercentageThreshold()));
		html = html.replace("{%}skillpriority{%}", data.getSkillPriority());
		html = html.replace("{%}mppotionpercent{%}", String.valueOf(data.getUseMpPotsPercentageThreshold()));
		html = html.replace("{%}hppotionpercent{%}", String.valueOf(data.getUseHpPotsPercentageThreshold()));
		
		// The expiry is stored as a player quick var. A value of 0 or less shows "Subscription
		// ended.", and any other value is formatted with the per-thread date format.
		long expires = data.getPlayer().getQuickVarL(QuickVarType.AUTO_FARMER.getCommand(), 0);		
		html = html.replace("{%}autofarmservice{%}", expires > 0 ? dateFormat.get().format(expires) : "Subscription ended.");
		String templatePath = "data/html/sunrise/autofarm/" + "skilltemplate" + ".htm";
		// The skill template is inserted before the slot loops, so any %skillIconN% and
		// %skillNameN% placeholders it carries get filled below.
		String skills = HtmCache.getInstance().getHtm(data.getPlayer(), data.getPlayer().getHtmlPrefix(), templatePath);
		html = html.replace("{%}skillList{%}", skills);
		
		AutofarmSpellType type = data.getSelectedCategory();
		html = html.replace("{%}skillListType{%}", type.toString()).replace("{%}selectedcategorystr{%}", type.getDesc());
		
		int counter = 0;
		List<Integer> skillList = AutofarmSkills.getSkillIds(data, type);
		// Chosen skills fill slots 0, 1, 2 and so on in list order, each icon carrying an unlearn
		// bypass for that id.
		for(int skillId : skillList)
		{
			String skillHtml = "<td width=40><button value=. action=\"bypass %command%_" + "unlearn" + type + "_" + skillId + "\" width=32 height=32 back=\"" + SkillIconData.getInstance().getIcon(skillId) +
					"\" fore=\"" + SkillIconData.getInstance().getIcon(skillId) + "\"</td>";
			html = html.replace("%skillIcon" + counter + "%", skillHtml).replace("%skillName" + counter + "%", SkillData.getInstance().getSkill(skillId, 1).getName());
			++counter;
		}
		
		// fill the remaining free slots with empty placeholders
		switch(type) 
		{
			case ATTACK:
			case CHANCE:
			case LOWLIFE:
				// The loop starts at 0 but only touches placeholders still present. With two
				// chosen skills, slots 0 and 1 keep their icons and slots from 2 on get the plus
				// icon.
				for(int i = 0; i < AutofarmConfig.maxSkillsPerCategory; i++) 
				{
					String skillHtml = "<td width=40><button value=. width=32 height=32 back=\"L2UI_CH3.multisell_plusicon\" fore=\"L2UI_CH3.multisell_plusicon\"</td>";
					html = html.replace("%skillIcon" + i + "%", skillHtml).replace("%skillName" + i + "%", "No skill attached");
				}
			break;
			case SELF:
				// SELF uses its own slot count instead of maxSkillsPerCategory.
				for(int i = 0; i < AutofarmConfig.maxSelfBuffs; i++) 
				{
					String skillHtml = "<td width=40><button value=. width=32 height=32 back=\"L2UI_CH3.multisell_plusicon\" fore=\"L2UI_CH3.multisell_plusicon\"</td>";
					html = html.replace("%skillIcon" + i + "%", skillHtml).replace("%skillName" + i + "%", "No skill attached");
				}
				break;
		}
		
		String kite = data.canKite() ? "_checked" : "";
		// Each checkbox uses the CheckBox texture, with _checked appended when the flag is on.
		html = html.replace("%kite%", "<button value=\".\" action=\"bypass %command%_kite\" width=15 height=15 back=\"CheckBox" + kite + "\" fore=\"CheckBox" + kite + "\">");
		
		String summon = data.summonAssist() ? "_checked" : "";
		html = html.replace("%summonassist%", "<button value=\".\" action=\"bypass %command%_summonassist\" width=15 height=15 back=\"CheckBox" + summon + "\" fore=\"CheckBox" + summon + "\">");
		
		String party = data.partyAssist() ? "_checked" : "";
		html = html.replace("%partyassist%", "<button value=\".\" action=\"bypass %command%_partyassist\" width=15 height=15 back=\"CheckBox" + party + "\" fore=\"CheckBox" + party + "\">");
		
		String passive = data.passiveAssist() ? "_checked" : "";
		html = html.replace("%passiveassist%", "<button value=\".\" action=\"bypass %command%_passiveassist\" width=15 height=15 back=\"CheckBox" + passive + "\" fore=\"CheckBox" + passive + "\">");
		
		String attack = data.autoAttack() ? "_checked" : "";
		html = html.replace("%autoattack%", "<button value=\".\" action=\"bypass %command%_autoattack\" width=15 height=15 back=\"CheckBox" + attack + "\" fore=\"CheckBox" + attack + "\">");

		String useSpells = data.canUseSpells() ? "_checked" : "";
		html = html.replace("%usespells%", "<button value=\".\" action=\"bypass %command%_usespells\" width=15 height=15 back=\"CheckBox" + useSpells + "\" fore=\"CheckBox" + useSpells + "\">");

		String potionBuff = data.potionBuffUse() ? "_checked" : "";
		html = html.replace("%potionbuffuse%", "<button value=\".\" action=\"bypass %command%_potionbuffuse\" width=15 height=15 back=\"CheckBox" + potionBuff + "\" fore=\"CheckBox" + potionBuff + "\">");
		
		NpcHtmlMessage npcHtml = new NpcHtmlMessage(0);
		// This must run after the checkbox buttons are inserted, since they contain %command% too.
		html = html.replace("%command%", bypassPrefix);
		npcHtml.setHtml(html);
		data.sendPacket(npcHtml);
	}
	
	private void sendBoardHtml(String html, AutoFarmerData data)
	{
		// Text under 8180 characters goes in packet 101 alone, and longer text is cut into
		// 8180-character pieces across 101, 102 and 103, with null for any unused packet. At 24540
		// characters or more no branch matches and nothing is sent.
		html = html.replace("\t", "").replace("%command%", bypassPrefix);
		if (html.length() < 8180)
		{
			data.sendPacket(new ShowBoard(html, "101"));
			data.sendPacket(new ShowBoard(null, "102"));
			data.sendPacket(new ShowBoard(null, "103"));
		}
		else if (html.length() < 16360)
		{
			// Example: 10000 characters put 0 to 8179 in 101 and 8180 to 9999 in 102.
			data.sendPacket(new ShowBoard(html.substring(0, 8180), "101"));
			data.sendPacket(new ShowBoard(html.substring(8180, html.length()), "102"));
			data.sendPacket(new ShowBoard(null, "103"));
		}
		else if (html.length() < 24540)
		{
			data.sendPacket(new ShowBoard(html.substring(0, 8180), "101"));
			data.sendPacket(new ShowBoard(html.substring(8180, 16360), "102"));
			data.sendPacket(new ShowBoard(html.substring(16360, html.length()), "103"));
		}
	}

	/**
	 * Returns the one handler, which is created when Holder is first initialised on the first
	 * call.
	 */
	public static AutofarmBypassHandler getInstance()
	{
		return Holder.instance;
	}

	private static class Holder
	{
		protected static final AutofarmBypassHandler instance = new AutofarmBypassHandler();
	}
}
