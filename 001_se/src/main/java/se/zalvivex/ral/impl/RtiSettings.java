package se.zalvivex.ral.impl;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import se.zalvivex.ral.api.RtiFactory;

/**
 * Copies the ral.settings entries into system properties (without overriding properties
 * that are already set) and selects the RTI Driver profiles.
 * <p>
 * Property name                      Property type  Property default value
 * se.zalvivex.ral.enableClearText       boolean        false
 */
final class RtiSettings {
    /**
     * Shared empty result when the selected profile is missing; an empty array has no state to
     * change.
     */
    private static final RtiFactory[] noFactories = new RtiFactory[0];
    
    /**
     * True if the se.zalvivex.ral.enableClearText system property is set. Read before ral.settings is loaded.
     */
    public static final boolean clearTextEnabled = Boolean.getBoolean("se.zalvivex.ral.enableClearText");

    public static final boolean debugEnabled;

    private static final String preferredProfiles;

    private static final String selectedProfile;

    static {
        // Load the ral.settings or any external properties in case there are some system property settings in there
        InputStream s = null;
        // An explicit settings file takes precedence over the ral.settings resource next to this
        // class.
        String settingsFilePath = System.getProperty( "se.zalvivex.ral.settings.file" );
        if (settingsFilePath != null) {
            try {
                s = new FileInputStream(settingsFilePath);
            } catch (FileNotFoundException e) {
                // A missing file falls back to the bundled resource, not to no settings.
                System.err.println("Failed to find RTI Driver settings: " + settingsFilePath + ", using defaults");
            }
        }

        if (s == null) {
            s = RtiSettings.class.getResourceAsStream("ral.settings");
        }
        
        if (s == null) {
            System.err.println("Failed to get ral.settings for " + RtiSettings.class.getName());
        } else {
            try {
                Properties prop = new Properties();
                prop.load(new BufferedInputStream(s));
                
                Set<Map.Entry<Object,Object>> entries = prop.entrySet();
                for (Map.Entry<Object,Object> e : entries) {
                    String key = (String)e.getKey();
                    String value = (String)e.getValue();
                    // Existing system properties win, so command-line values override
                    // ral.settings.
                    if (System.getProperty("se.zalvivex.ral." + key) == null) {
                        // Keys gain the se.zalvivex.ral. prefix; "debug" in the file becomes
                        // se.zalvivex.ral.debug.
                        System.setProperty("se.zalvivex.ral." + key, value);
                    }
                }
            }
            catch(IOException ex) {
                // A read error leaves any entries already copied in place and keeps defaults for
                // the rest.
                System.err.println("Failed to load ral.settings: " + ex.toString());
            }
        }

        // Read after the settings are copied so values from ral.settings take effect.
        debugEnabled     = Boolean.getBoolean("se.zalvivex.ral.debug");
        
        preferredProfiles = System.getProperty("se.zalvivex.ral.preferred.profiles");
        selectedProfile = System.getProperty("se.zalvivex.ral.profile");
    }

    public static RtiFactory[] selectProfiles(List<RtiFactory> factories) {

       // A single selected profile overrides the preferred list.
       if ( selectedProfile != null ){

            // Find the profile
            for (final RtiFactory factory : factories){
                if ( selectedProfile.equalsIgnoreCase(factory.getRtiInfo().getProfile())){
                    return new RtiFactory [] { factory };
                }
            }

            // Chosen profile not installed, return no RTI installed
            return noFactories;
        
        } else if ( preferredProfiles != null ) {

            // Match the preferred profile list order with the available profile list
            List<RtiFactory> selectedFactories = new ArrayList<>();
            // Output follows the preferred order, not factory order; for "K, b" the result is K
            // then B, and unknown names are skipped.
            for (String pp : preferredProfiles.split(",")){
                for (final RtiFactory factory : factories){
                    if ( pp.trim().equalsIgnoreCase(factory.getRtiInfo().getProfile())){
                        selectedFactories.add(factory);
                        // Stops at the first factory with that profile, so each entry adds at most
                        // one factory.
                        break;
                    }
                }
            }

            return selectedFactories.toArray(new RtiFactory[0]);

        } else {
            // With neither setting, every loaded factory is returned in load order.
            return factories.toArray(new RtiFactory[0]);
        }
    }
}
