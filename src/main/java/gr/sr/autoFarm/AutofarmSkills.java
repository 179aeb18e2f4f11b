/*
 * Static helpers that manage an autofarmer's skill lists per AutofarmSpellType, with storage
 * delegated to DataLoader. tryAddSkill admits a skill only when the player knows its id,
 * isFarmableSkill accepts it and the category is below its configured cap; it then sends a
 * skill-use packet and a message. isFarmableSkill rejects, in order, passive skills, a name match,
 * several AutofarmBuff skills and two raw ids, summons, transformations, item creation and
 * flagpole or holy targeting.
 */
package gr.sr.autoFarm;

import gr.sr.autoFarm.enums.AutofarmBuff;
import gr.sr.autoFarm.enums.AutofarmSpellType;
import gr.sr.main.ClassNamesHolder;

import java.util.Collection;
import java.util.List;

import l2r.gameserver.model.base.ClassType;
import l2r.gameserver.model.base.PlayerClass;
import l2r.gameserver.model.effects.L2EffectType;
import l2r.gameserver.model.skills.L2Skill;
import l2r.gameserver.model.skills.L2SkillType;
import l2r.gameserver.model.skills.targets.L2TargetType;
import l2r.gameserver.network.serverpackets.MagicSkillUse;

public class AutofarmSkills
{
	public static void resetSkills(AutoFarmerData data)
	{
		DataLoader.resetAllSkills(data);
	}
	
	public static void resetSkillsByType(AutoFarmerData data, AutofarmSpellType type)
	{
		DataLoader.resetSkills(data, type);
	} 
	
	/**
	 * The SELF category is capped by maxSelfBuffs and every other category by
	 * maxSkillsPerCategory; with the default of 26, a list already holding 26 ids returns false.
	 */
	public static boolean canAddSkill(AutoFarmerData data, AutofarmSpellType type)
	{
		List<Integer> skills = getSkillIds(data, type);
		switch(type)
		{
			case SELF:
				return skills.size() < AutofarmConfig.maxSelfBuffs;
			default:
				return skills.size() < AutofarmConfig.maxSkillsPerCategory;
		}
	}
	
	public static boolean tryAddSkill(AutoFarmerData data, L2Skill skill, AutofarmSpellType type)
	{
		if (skill == null)
		{
			return false;
		}
		
		
		// Only the id is looked up among the player's skills; the farmability test below runs on
		// the passed skill object.
		final L2Skill known = data.getKnownSkill(skill.getId());
		
		if (known ==  null)
		{
			return false;
		}
		
		if (!AutofarmSkills.isFarmableSkill(skill))
		{
			return false;
		}
		
		if (!canAddSkill(data, type))
		{
			data.sendMessageS("You already have the maximum amount of skills for this category.", 3);
			return false;
		}
		
		addSkillId(data, skill.getId(), type);
		data.sendPacket(new MagicSkillUse(data.getActingPlayer(), 6884, 1, 1000, 0));
		data.sendMessageS("Congrats new skill has been added.", 3);
		return true;
	}
	
	/**
	 * Removal does not check that the player knows the skill, and a message is sent only when
	 * DataLoader reports that the id was removed.
	 */
	public static boolean tryRemoveSkill(AutoFarmerData data, L2Skill skill, AutofarmSpellType type)
	{
		if (skill ==  null)
		{
			return false;
		}
		
		boolean removed = removeSkillId(data, skill.getId(), type);
		
		if (removed)
		{
			data.sendMessageS("Skill " + skill.getName() + " removed.", 3);
		}
		
		return removed;
	}
	
	private static void addSkillId(AutoFarmerData data, int skillId, AutofarmSpellType type)
	{
		DataLoader.addSkill(data, type, skillId);
	}
	
	private static boolean removeSkillId(AutoFarmerData data, int skillId, AutofarmSpellType type)
	{
		return DataLoader.removeSkill(data, type, skillId);
	}
	
	public static List<Integer> getSkillIds(AutoFarmerData data, AutofarmSpellType type)
	{
		return DataLoader.getSkills(data, type);
	}
	
	/**
	 * The type argument is ignored: all of the acting player's skills are returned for every
	 * category.
	 */
	public static Collection<L2Skill> getAllPlayerSkills(AutoFarmerData data, AutofarmSpellType type)
	{
		return data.getActingPlayer().getAllSkills();
	}
	
	public static String getClassName(AutoFarmerData data)
	{
		return ClassNamesHolder.getClassName(data.getClassId().getId());
	}
	
	public static boolean isFighterClass(AutoFarmerData data)
	{
		// Both conditions must hold, so this is true only for fighter-type classes whose active
		// class id is 90, 91, 99 or 106; the active class also indexes PlayerClass.values(), so it
		// must lie within that array.
		return PlayerClass.values() [data.getActiveClass()].isOfType(ClassType.Fighter) && (data.getActiveClass() == 90 || data.getActiveClass() == 91 || data.getActiveClass() == 99 || data.getActiveClass() == 106);
	}
	
	/**
	 * The checks run in order, and the first match rejects the skill; a skill that passes all of
	 * them is accepted.
	 */
	public static boolean isFarmableSkill(L2Skill skill)
	{
		if (skill ==  null || skill.isPassive())
		{
			return false;
		}
		
		// Substring match, so any skill whose name contains this text is rejected.
		if (skill.getName().contains("Cute Trick"))
		{
			return false;
		}
		
		if (AutofarmBuff.Build_Advanced_Headquarters.getSkillId() == skill.getId())
		{
			return false;
		}
		
		if (AutofarmBuff.Wyvern_Aegis.getSkillId() == skill.getId())
		{
			return false;
		}
		
		if (AutofarmBuff.Dwarven_Craft.getSkillId() == skill.getId())
		{
			return false;
		}
		
		if (AutofarmBuff.Common_Craft.getSkillId() == skill.getId())
		{
			return false;
		}
		
		if (AutofarmBuff.Fortune_of_Noblesse.getSkillId() == skill.getId())
		{
			return false;
		}
		
		if (AutofarmBuff.Harmony_of_Noblesse.getSkillId() == skill.getId())
		{
			return false;
		}
		
		if (AutofarmBuff.Symphony_of_Noblesse.getSkillId() == skill.getId())
		{
			return false;
		}
		
		if (AutofarmBuff.Dismiss_Agathion.getSkillId() == skill.getId())
		{
			return false;
		}
		 
		if (skill.getId() == 940 || skill.getId() == 965) 
		{
			return false;
		}
		
		if (skill.getSkillType() == L2SkillType.SUMMON)
		{
			return false;
		}
		
		// Any skill tied to an NPC id, not only those of type SUMMON, is rejected.
		if (skill.getNpcId() != 0)
		{
			return false;
		}
		
		if (skill.hasEffectType(L2EffectType.SUMMON_PET, L2EffectType.SUMMON_NPC))
		{
			return false;
		}
		
		if (skill.hasEffectType(L2EffectType.TRANSFORMATION))
		{
			return false;
		}
		
		if (skill.getSkillType() == L2SkillType.CREATE_ITEM)
		{
			return false;
		}
		
		if (skill.getTargetType() == L2TargetType.FLAGPOLE)
		{
			return false;
		}
		
		if (skill.getTargetType() == L2TargetType.HOLY)
		{
			return false;
		}
		
		return true;
	}
}
