package se.zalvivex.ral.impl;

import se.zalvivex.license.LicenseManager;

/**
 * Loads and checks the RTI Driver license.
 */
final class DriverLicense {
    
    /**
     * Created lazily, so it stays null until checkLicense or checkFeature has run.
     */
    private static LicenseManager license = null;

    private static void initLicense() {
        // Not synchronized; concurrent first calls can each create a manager.
        if (license == null)
            license = new LicenseManager("rti_driver.license", 128, 256, 1024, new int [] { 4100 });
    }
    
    public static void checkLicense() {
        initLicense();
        // Reloads the license every call; isLicensed only reads the result.
        license.load();
    }

    public static boolean checkFeature(String feature) {
        initLicense();
        return license.activate(feature);
    }

    public static boolean isLicensed() {
        // False until a license manager exists, so calling it before checkLicense gives false.
        return license != null && license.isValid();
    }

    private static String getAllFeatures() {
        return "[all]";
    }
    
    /**
     * Returns a string of the currently active license features (if any).
     *
     * @return a string describing the license
     */
    public static String getLicenseDescription() {
        // Needs checkLicense to have run first, or license is null and this throws.
        return license.describe("Examplesoft RTI Driver Java", getAllFeatures());
    }
}
