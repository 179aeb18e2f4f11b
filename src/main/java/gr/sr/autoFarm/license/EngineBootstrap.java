/*
 * Starts the autofarm engine. start records the edition and version, loads the license settings,
 * initializes autofarm, checks the license and logs a banner. The server is marked unlicensed when
 * any license field is empty or "test", or when the configured hardware id differs from the local
 * MAC address. An unlicensed server gets a ten-user online cap and has geodata turned off. Log
 * messages get a common prefix and are routed by severity.
 */
package gr.sr.autoFarm.license;

import gr.sr.autoFarm.AutofarmInitializer;
import gr.sr.logging.Log;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.logging.Level;

import l2r.Config;

public class EngineBootstrap {
    private static Edition edition;

    private static double version;

    public static final String COPYRIGHT_YEARS = "2019-2023";
    private static final String COPYRIGHT_HOLDER = "Bluefield Developers";

    private static boolean unlicensed;

    public static void start() {
        applyEdition(Edition.Sunrise, 2.08);
    }

    private static void applyEdition(final Edition edition, final double version) {
        EngineBootstrap.edition = edition;
        EngineBootstrap.version = version;
        printBanner(EngineBootstrap.edition, EngineBootstrap.version);
    }

    private static void printBanner(final Edition edition, final double version) {
        // Loading comes before checking, so LicenseConfig fields are filled in before
        // verifyLicense compares them.
        initLicense();
        verifyLicense();
        log("=====================================================");
        // The banner prints the static fields rather than the parameters, and applyEdition sets
        // those fields first, so both hold the same values.
        log("Autofarm engine: .........: " + EngineBootstrap.version);
        log("Copyrights: .............: " + COPYRIGHT_HOLDER);
        log("Files version: ..........: " + EngineBootstrap.edition);
        log("Years: ..................: " + COPYRIGHT_YEARS);
        log("=====================================================");
    }

    private static String initLicense() {
        LicenseConfig.init();
        AutofarmInitializer.initialize();
        return "";
    }

    private static void verifyLicense() {
        // Prefers the absolute /log/ path and switches to a relative "log" File only when mkdir
        // fails.
        File logsFolder = new File("/log/");
        if (!logsFolder.exists()) {
            if (!logsFolder.mkdir()) {
                logsFolder = new File("log");
            }
        }
        // Matching on "test" ignores case, and the hardware id comparison with getHardwareId also
        // ignores case. Any single failing condition sets unlicensed.
        if (LicenseConfig.hardwareId.isEmpty() || LicenseConfig.hardwareId.equalsIgnoreCase("test") || LicenseConfig.licenseName.isEmpty() || LicenseConfig.licenseName.equalsIgnoreCase("test") || LicenseConfig.licenseKey.isEmpty() || LicenseConfig.licenseKey.equalsIgnoreCase("test") || !LicenseConfig.hardwareId.toLowerCase().equalsIgnoreCase(getHardwareId().toLowerCase())) {
            unlicensed = true;
        } else {
            unlicensed = false;
        }
        if (LicenseConfig.licenseKey.equalsIgnoreCase("test")) {
            unlicensed = true;
        }
        applyRestrictions();
    }

    private static void applyRestrictions() {
        if (unlicensed) {
            // These assignments overwrite global Config values, so the cap and the geodata switch
            // apply to the whole server.
            Config.MAXIMUM_ONLINE_USERS = 10;
            Config.GEODATA = false;
        }
    }

    /**
     * @return the dash-separated MAC address of the local host's network interface.
     */
    private static String getHardwareId() {
        final StringBuilder macAddressBuilder = new StringBuilder();

        try {
            // getByInetAddress returns null when no interface holds the local host address, and
            // getHardwareAddress can also return null. Either case raises an exception that is
            // caught below.
            final byte[] macAddressBytes = NetworkInterface.getByInetAddress(InetAddress.getLocalHost()).getHardwareAddress();

            for (int i = 0; i < macAddressBytes.length; ++i) {
                // Each byte becomes two uppercase hex digits, and a negative byte prints as its
                // unsigned value, so -1 gives FF. A dash goes between bytes but not after the last
                // one, so a 6-byte address gives 17 characters.
                macAddressBuilder.append(String.format("%02X%s", macAddressBytes[i], i < macAddressBytes.length - 1 ? "-" : ""));
            }
        } catch (final Exception ignored) {
            // Any failure returns a fixed fallback id instead of propagating.
            return "02-00-00-00-00-00";
        }

        return macAddressBuilder.toString();
    }

    public static final void log(final String text) {
        log(text, Level.INFO);
    }

    public static final void log(final String text, final Level severity) {
        final String message = "Autofarm: " + text;
        // Severity is matched by its string form, so only INFO, WARNING and SEVERE produce output.
        // Other levels such as FINE, and a null severity (which becomes "null"), are silently
        // dropped.
        switch (String.valueOf(severity)) {
            case "INFO":
                Log.info(message);
                break;
            case "WARNING":
                Log.warning(message);
                break;
            case "SEVERE":
                Log.error(message);
                break;
        }
    }
}
