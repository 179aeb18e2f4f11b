/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a properties file; a missing or unreadable file leaves every key absent.
 */
public class PropertiesParser {
    private final Properties properties = new Properties();

    public PropertiesParser(String path) {
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        } catch (Exception ignored) {
        }
    }

    public String getString(String key, String defaultValue) {
        String value = properties.getProperty(key);
        return value == null ? defaultValue : value.trim();
    }
}
