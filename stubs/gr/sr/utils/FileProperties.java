/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package gr.sr.utils;

import java.util.Properties;

public class FileProperties extends Properties {
    /**
     * Without keepBackslashed, the backslashes that are left in the value are removed.
     */
    public String getProperty(String key, String defaultValue, boolean keepBackslashed) {
        String value = getProperty(key, defaultValue);
        return value == null || keepBackslashed ? value : value.replace("\\", "");
    }
}
