/*
 * Loads the RTI driver settings once, when the class is first used, and exposes them as static
 * fields. The settings come from the file named by the se.zalvivex.ral.settings.file system
 * property, or from the ral.settings resource next to this class if that file is missing. Each
 * entry is copied into the system properties under the se.zalvivex.ral. prefix, and only when that
 * property is not already set, so values given on the command line win over the file. The static
 * fields are then read back from the system properties. selectFactories uses the profile settings
 * to filter and order a list of candidate factories.
 */
package se.zalvivex.ral.impl;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import se.zalvivex.ral.api.RtiFactory;

final class DriverSettings {

    private static final RtiFactory[] NO_FACTORIES = new RtiFactory[0];

    public static final boolean enableClearText = Boolean.getBoolean("se.zalvivex.ral.enableClearText");
    public static final String licenseDir;
    public static final boolean debug;
    private static final String preferredProfiles;
    private static final String profile;

    static {
        InputStream in = null;
        final String settingsFileProperty = "se.zalvivex.ral.settings.file";
        final String settingsFile = System.getProperty(settingsFileProperty);
        // With no settings file property set, the file step is skipped and only the classpath
        // resource is tried.
        if (settingsFile != null) {
            try {
                in = new FileInputStream(settingsFile);
            } catch (FileNotFoundException e) {
                // A missing file is only reported; in stays null, so the resource fallback below
                // still runs.
                System.err.println("Failed to find RTI Driver settings: " + settingsFile + ", using defaults");
            }
        }
        // Runs both when no file was named and when the named file could not be opened.
        if (in == null) {
            in = DriverSettings.class.getResourceAsStream("ral.settings");
        }
        // With neither source available, no properties are copied, and the fields below take
        // whatever the system properties already hold.
        if (in == null) {
            System.err.println("Failed to get ral.settings for " + DriverSettings.class.getName());
        } else {
            try {
                Properties props = new Properties();
                props.load(new BufferedInputStream(in));
                for (Map.Entry<Object, Object> entry : props.entrySet()) {
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    // Keys in the settings file are written without the prefix; for example
                    // "debug=true" becomes se.zalvivex.ral.debug.
                    key = "se.zalvivex.ral." + key;
                    // Existing properties are never overwritten, so a -D value for the same key
                    // beats the settings file.
                    if (System.getProperty(key) == null) {
                        System.setProperty(key, value);
                    }
                }
            } catch (IOException e) {
                // A load failure partway through keeps any entries that were already copied.
                System.err.println("Failed to load ral.settings: " + e.toString());
            }
        }

        // Location of license files
        licenseDir = System.getProperty("se.zalvivex.ral.license.dir");

        // Boolean.getBoolean is true only when the property equals "true", ignoring case; any
        // other value, or none, gives false.
        debug = Boolean.getBoolean("se.zalvivex.ral.debug");

        // List of preferred profile tags (default configuration)
        preferredProfiles = System.getProperty("se.zalvivex.ral.preferred.profiles");

        // Specific profile tag (overrides the preferred profiles)
        profile = System.getProperty("se.zalvivex.ral.profile");
    }

    /**
     * Chooses the factories to offer. A specific profile returns at most one factory: the first
     * candidate whose profile tag matches, ignoring case, or an empty array. Otherwise a
     * comma-separated preferred list returns, in the list's order, the first candidate matching
     * each tag; for example "B, A" over candidates [A, B, C] gives [B, A]. With neither setting,
     * every candidate is returned in its given order.
     */
    public static RtiFactory[] selectFactories(final List<RtiFactory> candidates) {
        if (profile != null) {
            for (RtiFactory factory : candidates) {
                if (profile.equalsIgnoreCase(factory.getRtiInfo().getProfile())) {
                    return new RtiFactory[]{factory};
                }
            }
            // A profile that matches no candidate gives an empty array; it does not fall back to
            // the preferred list.
            return NO_FACTORIES;
        } else if (preferredProfiles != null) {
            final List<RtiFactory> result = new LinkedList<RtiFactory>();
            for (String tag : preferredProfiles.split(",")) {
                C: for (RtiFactory factory : candidates) {
                    // Tags are trimmed, so spaces around the commas are allowed; a tag that
                    // matches nothing adds nothing.
                    if (tag.trim().equalsIgnoreCase(factory.getRtiInfo().getProfile())) {
                        result.add(factory);
                        // Only the first candidate per tag is taken, so two factories sharing a
                        // profile tag yield one entry.
                        break C;
                    }
                }
            }
            return result.toArray(new RtiFactory[result.size()]);
        } else {
            return candidates.toArray(new RtiFactory[candidates.size()]);
        }
    }

}
