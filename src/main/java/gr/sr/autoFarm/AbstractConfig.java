/*
 * Base for configuration classes: it loads a properties file into props, can read an optional
 * override file into overrideProperties, and offers typed getters over two kinds of source, a
 * PropertiesParser or a FileProperties. Every getter resolves a key the same way: the override set
 * passed in is checked first, then the parser or file, then the caller's default. The getters take
 * the override set as a parameter, so callers pass overrideProperties after loadOverrideProperties
 * has run. onLoad and onReload are empty hooks that subclasses may replace.
 */
package gr.sr.autoFarm;

import gr.sr.utils.FileProperties;
import gr.sr.utils.PropertiesParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public abstract class AbstractConfig
{
	public static final String OVERRIDE_PROPERTIES_PATH = "./config/override.properties";
	
	protected FileProperties props = new FileProperties();
	/**
	 * Stays null unless the override file exists; the getters treat a null override set as having
	 * no overrides.
	 */
	protected Properties overrideProperties = null;
	
	/**
	 * Any failure to open or read the file is ignored, so a missing file leaves props as it was.
	 */
	public void loadFile(String configPath)
	{
		File file = new File(configPath);
		try(InputStream fis = new FileInputStream(file))
		{
			props.load(fis);
		}
		catch(Exception ignored)
		{
		}
	}
	
	/**
	 * A new Properties is created only when the file is present, so with no file
	 * overrideProperties keeps its previous value.
	 */
	public void loadOverrideProperties()
	{
		File file = new File(OVERRIDE_PROPERTIES_PATH);
		try
		{
			if (file.exists())
			{
				try (InputStream fis = new FileInputStream(file))
				{
					overrideProperties = new Properties();
					overrideProperties.load(fis);
				}
			}
		}
		catch(Exception ignored)
		{
		}
	}
	
	public void onLoad()
	{
		
	}
	
	public void onReload()
	{
		
	}
	
	/**
	 * Enum.valueOf needs the exact constant name, so a stored "closest" where the constant is
	 * CLOSEST falls back to defaultValue instead of throwing.
	 */
	public <T extends Enum<T>> T getEnum(PropertiesParser pp, Properties override, String key, Class<T> cls, T defaultValue)
	{
		String val = getString(pp, override, key, null);
		if (val == null)
			return defaultValue;
		
		T resultValue;
		try
		{
			resultValue = Enum.valueOf(cls, val);
		}
		catch(IllegalArgumentException e)
		{
			resultValue = defaultValue;
		}
		return resultValue;
	}
	
	/**
	 * Boolean.parseBoolean is true only for "true" in any case, so a stored "1" or "yes" reads as
	 * false.
	 */
	public boolean getBoolean(PropertiesParser pp, Properties override, String key, boolean defaultVal)
	{
		String val = getString(pp, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Boolean.parseBoolean(val);
	}
	
	/**
	 * Unlike getEnum, a value that is not a number is not caught: Long.parseLong throws
	 * NumberFormatException to the caller.
	 */
	public long getLong(PropertiesParser pp, Properties override, String key, long defaultVal)
	{
		String val = getString(pp, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Long.parseLong(val);
	}
	
	public int getInt(PropertiesParser pp, Properties override, String key, int defaultVal)
	{
		String val = getString(pp, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Integer.parseInt(val);
	}
	
	/**
	 * Byte.parseByte accepts only -128 to 127, so a stored "200" throws NumberFormatException.
	 */
	public byte getByte(PropertiesParser pp, Properties override, String key, byte defaultVal)
	{
		String val = getString(pp, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Byte.parseByte(val);
	}
	
	public float getFloat(PropertiesParser pp, Properties override, String key, float defaultVal)
	{
		String val = getString(pp, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Float.parseFloat(val);
	}
	
	public double getDouble(PropertiesParser pp, Properties override, String key, double defaultVal)
	{
		String val = getString(pp, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Double.parseDouble(val);
	}
	
	/**
	 * Lookup order: override set, then parser, then default. With override "X=5" and parser "X=3"
	 * the result is "5"; if only the parser has "X=3" it is "3".
	 */
	public String getString(PropertiesParser pp, Properties override, String key, String defaultVal)
	{
		String val = null;
		if (override != null)
			val = override.getProperty(key);
		if (val == null)
			val = pp.getString(key, null);
		if (val == null)
			return defaultVal;
		
		return val;
	}
	
	/**
	 * Same as getEnum, but the value is read through getStringFromFile.
	 */
	public <T extends Enum<T>> T getEnumFromFile(FileProperties file, Properties override, String key, Class<T> cls, T defaultValue)
	{
		String val = getStringFromFile(file, override, key, null);
		if (val == null)
			return defaultValue;
		
		T resultValue;
		try
		{
			resultValue = Enum.valueOf(cls, val);
		}
		catch(IllegalArgumentException e)
		{
			resultValue = defaultValue;
		}
		return resultValue;
	}
	
	public boolean getBooleanFromFile(FileProperties file, Properties override, String key, boolean defaultVal)
	{
		String val = getStringFromFile(file, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Boolean.parseBoolean(val);
	}
	
	public long getLongFromFile(FileProperties file, Properties override, String key, long defaultVal)
	{
		String val = getStringFromFile(file, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Long.parseLong(val);
	}
	
	public int getIntFromFile(FileProperties file, Properties override, String key, int defaultVal)
	{
		String val = getStringFromFile(file, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Integer.parseInt(val);
	}
	
	public byte getByteFromFile(FileProperties file, Properties override, String key, byte defaultVal)
	{
		String val = getStringFromFile(file, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Byte.parseByte(val);
	}
	
	public float getFloatFromFile(FileProperties file, Properties override, String key, float defaultVal)
	{
		String val = getStringFromFile(file, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Float.parseFloat(val);
	}
	
	public double getDoubleFromFile(FileProperties file, Properties override, String key, double defaultVal)
	{
		String val = getStringFromFile(file, override, key, null);
		if (val == null)
			return defaultVal;
		
		return Double.parseDouble(val);
	}
	
	/**
	 * Same order as getString: override set first, then the FileProperties source, then the
	 * default.
	 */
	public String getStringFromFile(FileProperties file, Properties override, String key, String defaultVal)
	{
		String val = null;
		if (override != null)
			val = override.getProperty(key);
		if (val == null)
			val = file.getProperty(key, null);
		if (val == null)
			return defaultVal;
		
		return val;
	}
	
	/**
	 * Like getStringFromFile, but passes keepBackslashed to the FileProperties lookup; the
	 * override set is read through the plain Properties.getProperty either way.
	 */
	public String getStringFromFileRaw(FileProperties file, Properties override, String key, String defaultVal, boolean keepBackslashed)
	{
		String val = null;
		if (override != null)
			val = override.getProperty(key);
		if (val == null)
			val = file.getProperty(key, null, keepBackslashed);
		if (val == null)
			return defaultVal;
		
		return val;
	}
}
