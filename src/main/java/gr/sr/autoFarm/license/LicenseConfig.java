/*
 * Loads the license key, hardware id and name from ./config/license.ini into static fields, each
 * defaulting to an empty string, through a lazily created singleton.
 */
package gr.sr.autoFarm.license;

import gr.sr.autoFarm.AbstractConfig;

import l2r.util.PropertiesParser;

public class LicenseConfig extends AbstractConfig {
    public static final String LICENSE_PATH = "./config/license.ini";

    public static String licenseKey;
    public static String hardwareId;
    public static String licenseName;

    public static void init() {
        getInstance().onLoad();
    }

    @Override
    public void onLoad() {
        final PropertiesParser settings = new PropertiesParser(LICENSE_PATH);

        licenseKey = settings.getString("Key", "");
        hardwareId = settings.getString("HardwareId", "");
        licenseName = settings.getString("Name", "");
    }

    public static LicenseConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class delays creating the instance until getInstance is first called, and relies
     * on class initialization for thread safety.
     */
    private static class InstanceHolder {
        protected static final LicenseConfig INSTANCE = new LicenseConfig();
    }
}
