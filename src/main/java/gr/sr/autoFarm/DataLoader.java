/*
 * Keeps every character's autofarm skill profiles in a nested in-memory map and mirrors each
 * change to the characters_autofarm_profiles table, one row per character, class and profile. load
 * replaces the whole map from the table. After that, each public method reaches the player's class
 * map through getClassProfiles, which creates it with an empty default profile on first use. Each
 * change to a skill list is followed by a save of that profile. All public methods are
 * synchronized on the class, and the private helpers are called only from them; that is what
 * guards the inner LinkedHashMaps.
 */
package gr.sr.autoFarm;

import gr.sr.autoFarm.enums.AutofarmSpellType;
import gr.sr.logging.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import l2r.L2DatabaseFactory;

/**
 * Each character's skill choices: per class, named profiles, each with the chosen skill ids of
 * every spell type. The player var "autofarmprofile" + class name selects the profile; while it
 * is empty (or names no profile), the "default" profile that every class has is used.
 */
public class DataLoader
{
	public static final String DEFAULT_PROFILE = "default";
	
	private static final String selectQuery = "SELECT char_id,class_name,profile_name,attack_skills,chance_skills,self_skills,lowlife_skills FROM characters_autofarm_profiles";
	/**
	 * Parameters 1 to 7 fill the insert, and 8 to 11 repeat the four id lists for the update; save
	 * fills both sets from the same string.
	 */
	private static final String insertQuery = "INSERT INTO characters_autofarm_profiles (char_id,class_name,profile_name,attack_skills,chance_skills,self_skills,lowlife_skills) values(?,?,?,?,?,?,?) ON DUPLICATE KEY UPDATE attack_skills = ?, chance_skills = ?, self_skills = ?, lowlife_skills = ?";
	
	/**
	 * char id -> class name -> profile name -> spell type -> skill ids
	 */
	private static final Map<Integer, Map<String, Map<String, Map<AutofarmSpellType, List<Integer>>>>> profiles = new ConcurrentHashMap<>();
	
	public static synchronized void load()
	{
		// Clearing first means a profile held only in memory is gone after a reload; only rows
		// read back rebuild it.
		profiles.clear();
		int count = 0;
		try (Connection conn = L2DatabaseFactory.getInstance().getConnection();
			PreparedStatement ps = conn.prepareStatement(selectQuery);
			ResultSet rs = ps.executeQuery())
		{
			while (rs.next())
			{
				// A row for an unseen class first creates that class with an empty default, so
				// default stays first in the class's order even when its own row comes later; a
				// default row then fills that same map.
				final Map<AutofarmSpellType, List<Integer>> profile = getClassProfiles(rs.getInt("char_id"), rs.getString("class_name")).computeIfAbsent(rs.getString("profile_name"), k -> emptyProfile());
				for (AutofarmSpellType type : AutofarmSpellType.values())
				{
					profile.put(type, parseIds(rs.getString(type.getVariable().toLowerCase() + "_skills")));
				}
				count++;
			}
		}
		catch (SQLException e)
		{
			Log.error(DataLoader.class.getSimpleName() + ": Could not load autofarm profiles." + e);
		}
		// Also reached after a failure, so the count then shows only the rows read before the
		// error.
		Log.info(DataLoader.class.getSimpleName() + ": Loaded " + count + " autofarm profiles.");
	}
	
	public static synchronized Map<String, Map<AutofarmSpellType, List<Integer>>> getProfiles(AutoFarmerData data)
	{
		// Copies only the outer map: the profile maps and id lists are the stored ones, and the
		// key order, default first, is kept.
		return new LinkedHashMap<>(getClassProfiles(data));
	}
	
	public static synchronized boolean canCreateProfile(AutoFarmerData data)
	{
		// The limit counts the default profile, so with a limit of 2 a class holds default and one
		// more.
		final int limit = data.getActingPlayer().hasAutofarmService() ? AutofarmConfig.profilesPerClassVIPCount : AutofarmConfig.profilesPerClassCount;
		if (getClassProfiles(data).size() < limit)
		{
			return true;
		}
		
		data.sendMessage("You can have up to " + limit + " profiles for this class.");
		return false;
	}
	
	/**
	 * A name that differs from an existing one only in case is refused as existing: the table's
	 * key ignores case.
	 * 
	 * @throws IllegalArgumentException for a name that is not 1 to 32 letters and digits
	 */
	public static synchronized boolean createProfile(AutoFarmerData data, String name)
	{
		if (!name.matches("[A-Za-z0-9]{1,32}"))
		{
			throw new IllegalArgumentException("Invalid profile name: " + name);
		}
		
		final Map<String, Map<AutofarmSpellType, List<Integer>>> classProfiles = getClassProfiles(data);
		if (classProfiles.keySet().stream().anyMatch(name::equalsIgnoreCase))
		{
			data.sendMessage("A profile named " + name + " already exists.");
			return false;
		}
		
		// The new profile is saved as four empty lists; nothing here selects it.
		classProfiles.put(name, emptyProfile());
		save(data, name);
		return true;
	}
	
	public static synchronized List<Integer> getSkills(AutoFarmerData data, AutofarmSpellType type)
	{
		// A copy, so callers can't change the stored list through it.
		return new ArrayList<>(getSelectedProfile(data).get(type));
	}
	
	public static synchronized void addSkill(AutoFarmerData data, AutofarmSpellType type, int skillId)
	{
		// Appends, so ids keep the order they were added in; the list changed is the one in the
		// selected profile, or in default.
		getSelectedProfile(data).get(type).add(skillId);
		save(data, getSelectedProfileName(data));
	}
	
	public static synchronized boolean removeSkill(AutoFarmerData data, AutofarmSpellType type, int skillId)
	{
		// Integer.valueOf makes this remove(Object), dropping the first equal id; with a plain int
		// it would remove by index. The row is saved even when nothing was removed.
		final boolean removed = getSelectedProfile(data).get(type).remove(Integer.valueOf(skillId));
		save(data, getSelectedProfileName(data));
		return removed;
	}
	
	public static synchronized void resetSkills(AutoFarmerData data, AutofarmSpellType type)
	{
		getSelectedProfile(data).get(type).clear();
		save(data, getSelectedProfileName(data));
	}
	
	public static synchronized void resetAllSkills(AutoFarmerData data)
	{
		getSelectedProfile(data).values().forEach(List::clear);
		save(data, getSelectedProfileName(data));
	}
	
	private static Map<String, Map<AutofarmSpellType, List<Integer>>> getClassProfiles(AutoFarmerData data)
	{
		return getClassProfiles(data.getObjectId(), AutofarmSkills.getClassName(data));
	}
	
	private static Map<String, Map<AutofarmSpellType, List<Integer>>> getClassProfiles(int charId, String className)
	{
		// Both levels are created on first use, so a character with no rows still gets a class map
		// holding an empty default.
		return profiles.computeIfAbsent(charId, k -> new ConcurrentHashMap<>()).computeIfAbsent(className, k ->
		{
			final Map<String, Map<AutofarmSpellType, List<Integer>>> classProfiles = new LinkedHashMap<>();
			classProfiles.put(DEFAULT_PROFILE, emptyProfile());
			return classProfiles;
		});
	}
	
	private static String getSelectedProfileName(AutoFarmerData data)
	{
		final String selected = data.getVar("autofarmprofile" + AutofarmSkills.getClassName(data), "");
		// An unset var reads as "" and, like a name that isn't in the class, falls back to default
		// without changing the var; the lookup is case-sensitive, so var "boss1" with profile
		// "Boss1" gives default.
		return getClassProfiles(data).containsKey(selected) ? selected : DEFAULT_PROFILE;
	}
	
	private static Map<AutofarmSpellType, List<Integer>> getSelectedProfile(AutoFarmerData data)
	{
		return getClassProfiles(data).get(getSelectedProfileName(data));
	}
	
	private static Map<AutofarmSpellType, List<Integer>> emptyProfile()
	{
		// Every type gets its own list, so get(type) never returns null for a profile built here,
		// which every profile in the map is.
		final Map<AutofarmSpellType, List<Integer>> profile = new EnumMap<>(AutofarmSpellType.class);
		for (AutofarmSpellType type : AutofarmSpellType.values())
		{
			profile.put(type, new ArrayList<>());
		}
		return profile;
	}
	
	private static List<Integer> parseIds(String ids)
	{
		if ((ids == null) || ids.isEmpty())
		{
			return new ArrayList<>();
		}
		// "1177,1164" gives [1177, 1164]; split drops trailing empty pieces, so "1177," gives
		// [1177], while a piece that isn't a number, such as the empty one in "1177,,1164", throws
		// NumberFormatException.
		return Arrays.stream(ids.split(",")).map(Integer::valueOf).collect(Collectors.toCollection(ArrayList::new));
	}
	
	/**
	 * Writes one profile, one row, with the ids of each spell type joined by commas.
	 */
	private static void save(AutoFarmerData data, String profileName)
	{
		final Map<AutofarmSpellType, List<Integer>> profile = getClassProfiles(data).get(profileName);
		try (Connection conn = L2DatabaseFactory.getInstance().getConnection();
			PreparedStatement ps = conn.prepareStatement(insertQuery))
		{
			ps.setInt(1, data.getObjectId());
			ps.setString(2, AutofarmSkills.getClassName(data));
			ps.setString(3, profileName);
			for (AutofarmSpellType type : AutofarmSpellType.values())
			{
				// An empty list joins to "", which parseIds reads back as an empty list.
				final String ids = profile.get(type).stream().map(String::valueOf).collect(Collectors.joining(","));
				// The offsets need type ids 0 to 3 in the column order attack, chance, self,
				// lowlife: id 0 fills parameters 4 and 8, and id 3 fills 7 and 11.
				ps.setString(4 + type.getId(), ids);
				ps.setString(8 + type.getId(), ids);
			}
			ps.execute();
		}
		catch (SQLException e)
		{
			// Only logged, so the in-memory change stays even when the write fails.
			Log.error(DataLoader.class.getSimpleName() + ": Could not save autofarm profile " + profileName + "." + e);
		}
	}
}
