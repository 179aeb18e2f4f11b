/*
 * Loads the autofarm settings from an ini file into static fields when onLoad runs, so other
 * classes read them directly as AutofarmConfig fields. Each key is read through inherited helpers
 * that take both the file properties and the override properties, plus a default used when the key
 * yields nothing. Comma-separated id lists are turned into Integer lists by parseIntList. A single
 * instance is created lazily through a holder class.
 */
package gr.sr.autoFarm;

import gr.sr.utils.FileProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class AutofarmConfig extends AbstractConfig
{
	public static boolean autofarmEnabled;
	public static int maxAvailableBuffs;
	public static int concurrentFarmersPerPc;
	public static int maxSelfBuffs;
	public static int maxSkillsPerCategory;
	public static List<Integer> targetExceptionList; 
	public static List<Integer> manaPotions;
	public static List<Integer> healingPotions;
	public static List<Integer> buffPotions;
	public static int partyAssistHealthPercent;
	public static boolean allowInPvP;
	
	public static int profilesPerClassCount;
	public static int profilesPerClassVIPCount;

	@Override
	public void onLoad()
	{
		loadFile("./config/sunrise/Autofarm.ini");	
			
		autofarmEnabled = getBooleanFromFile(props, overrideProperties, "ActivateAutofarmEngine", false);
		allowInPvP = getBooleanFromFile(props, overrideProperties, "AllowInPvP", false);
		// The key is spelled exactly as it stands here, so the ini entry must match it; the
		// default 0 makes AutofarmService skip its per-PC limit check, which runs only for values
		// above zero.
		concurrentFarmersPerPc = getIntFromFile(props, overrideProperties, "ConccurentFarmersPerPc", 0);
		maxAvailableBuffs = getIntFromFile(props, overrideProperties, "MaxAvailableBuffs", 40);
		maxSelfBuffs = getIntFromFile(props, overrideProperties, "MaxSelfBuffs", 26);
		maxSkillsPerCategory = getIntFromFile(props, overrideProperties, "MaxSkillsPerCategory", 26);
		targetExceptionList = parseIntList(props, overrideProperties, "TargetExceptionList", "", ",");
		
		manaPotions = parseIntList(props, overrideProperties, "ManaPotions", "", ",");
		healingPotions = parseIntList(props, overrideProperties, "HealingPotions", "", ",");
		buffPotions = parseIntList(props, overrideProperties, "BuffPotions", "", ",");
		
		partyAssistHealthPercent = getIntFromFile(props, overrideProperties, "PartyAssistHealthPercent", 50);
		
		// profiles
		profilesPerClassCount = getIntFromFile(props, overrideProperties, "ProfilesPerClassCount", 2);
		profilesPerClassVIPCount = getIntFromFile(props, overrideProperties, "ProfilesPerClassVIPCount", 4);
	}
	
	/**
	 * Returns an empty immutable list when the key name or the stored value is empty, otherwise a
	 * new mutable list. The value is split on del, which String.split treats as a regex, and each
	 * piece goes through Integer.valueOf: "5,7" gives [5, 7], while "5, 7" throws
	 * NumberFormatException because of the space.
	 */
	private final List<Integer> parseIntList(FileProperties prop,Properties override_prop, String param,String defvalue, String del)
	{
		if (param == null || param.isEmpty())
		{
			return Collections.emptyList();
		}
		
		final String values = getStringFromFile(prop, override_prop, param, defvalue);
		if (values == null || values.isEmpty())
		{
			return Collections.emptyList();
		}

		List<Integer> result = new ArrayList<>();

		final String[] obj_array = values.split(del);
		for (String o : obj_array)
		{
			result.add(Integer.valueOf(o));
		}
		
		return result;
	}
	
	
	public static AutofarmConfig getInstance()
	{
		return InstanceHolder.INSTANCE;
	}

	/**
	 * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
	 * initialization makes that creation happen once even across threads.
	 */
	private static class InstanceHolder
	{
		protected static final AutofarmConfig INSTANCE = new AutofarmConfig();
	}
}
