/*
 * Builds the RTI factories the driver offers, one per profile, gated by the license that is loaded
 * when the class initializes. loadFactories tries each profile in a fixed order and skips any that
 * are unlicensed or fail to construct. It then hands the list to RtiSettings.selectProfiles, which
 * applies the single-profile or preferred-profile settings. createFactory instead builds a
 * URL-based factory for profile A, B or F on demand. The other methods expose the license feature
 * check and the license description through DriverLicense.
 */
package se.zalvivex.ral.impl;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.impl.factory.UrlPrtiRtiFactory;
import se.zalvivex.ral.impl.factory.PrtiRtiFactory;
import se.zalvivex.ral.impl.factory.UrlMakRtiFactory;
import se.zalvivex.ral.impl.ambassador2.Hla4RtiFactory;
import se.zalvivex.ral.impl.convert.EvolvedRtiFactory;
import se.zalvivex.ral.impl.convert.HlaRtiFactory;
import se.zalvivex.ral.impl.dis.DisRtiFactory;
import se.zalvivex.ral.impl.hla1516eCpp.CppRtiFactory;
import se.zalvivex.ral.impl.hlaDlcCpp.HlaDlcCppRtiFactory;
import se.zalvivex.ral.impl.hlaNgCpp.NgCppRtiFactory;
import se.zalvivex.ral.impl.internal.WebServiceRtiFactory;
import se.zalvivex.ral.impl.rti.RtiFactoryImpl;
import se.zalvivex.ral.impl.rti.RtiNgFactory;
import se.zalvivex.ral.support.Platform;

/**
 * Creates the RTI factories for the licensed RTI Driver profiles.
 */
public final class RtiDriver
{
    // Init and checks the license as soon as the class is loaded in JVM
    static {
        // Runs once at class load, so the license is loaded before any factory method checks
        // isLicensed. isLicensed is false when the license manager is null or reports the license
        // invalid.
        DriverLicense.checkLicense();
        if (DriverLicense.isLicensed())
            System.out.println(DriverLicense.getLicenseDescription());
        else
            System.err.println("Failed to find RTI Driver Java license");
    }

    /**
     * Placeholder that keeps a profile listed while making it unusable. isAvailable is false,
     * makeAvailable and both ambassador requests throw RTIinternalError carrying the stored
     * message, and the time factory lookup returns null. getDescription still works because it
     * only needs getRtiInfo.
     */
    private static class DisabledRtiFactory extends RtiFactory {
        private final RtiInfo info;
        private final String message;

        public DisabledRtiFactory(RtiInfo info, String message) {
            this.info = info;
            this.message = message;
        }

        @Override
        public boolean isAvailable() {
            return false;
        }

        @Override
        public void makeAvailable () throws RTIinternalError {
            throw new RTIinternalError(message);
        }

        @Override
        public RTIambassador getRTIambassador(String crcHost, int crcPort) throws RTIinternalError {
            throw new RTIinternalError(message);
        }

        @Override
        public RTIambassador getRTIambassador(String localSettingsDesignator) throws RTIinternalError {
            throw new RTIinternalError(message);
        }

        @Override
        public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
            return null;
        }

        @Override
        public RtiInfo getRtiInfo() {
            return info;
        }
    }

    /**
     * Returns an RtiFactory for each licensed RTI Driver profile, filtered by the settings.
     * Profiles that fail to initialize are skipped (caught Throwable).
     * @return an RtiFactory for each of the selected profiles
     */
    public static RtiFactory[] loadFactories() {
        // Insertion order matters: with no profile settings, selectProfiles returns the factories
        // in this order (B, N, A, C, D, E, F, G, H, I, J, K).
        List<RtiFactory> list = new ArrayList<RtiFactory>();

        // Each profile gets its own try so that any Throwable, including linkage errors, is logged
        // and the remaining profiles still load. When the license is not valid, nothing is added
        // and the list stays empty.
        try {
            if (DriverLicense.isLicensed())
                list.add(new EvolvedRtiFactory());
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile B: " + e.toString());
        }

        // UnsupportedClassVersionError must be caught before Throwable, because Java requires the
        // more specific catch first. When the JVM cannot load the HLA 4 classes, profile N is
        // still listed through a DisabledRtiFactory, which the debug listing marks as not
        // available.
        try {
            if (DriverLicense.isLicensed())
                list.add(new Hla4RtiFactory());
        }
        catch (UnsupportedClassVersionError e) {
            if (Platform.isTraceEnabled()) {
                Platform.trace("RTI Driver", "Exception while initializing RTI Driver profile N: " + e.toString() + ". Using DisabledRtiFactory instead.");
            }
            list.add(new DisabledRtiFactory(RtiInfo.HLA_4_202X, "Java 11 is needed for HLA 4 support"));
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile N: " + e.toString());
        }

        try {
            if (DriverLicense.isLicensed())
                list.add(new PrtiRtiFactory());
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile A: " + e.toString());
        }

        try {
            if (DriverLicense.isLicensed())
                list.add(new RtiFactoryImpl());
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile C: " + e.toString());
        }

        try {
            if (DriverLicense.isLicensed())
                list.add(new RtiNgFactory());
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile D: " + e.toString());
        }

        // Two different classes named MakRtiFactory exist in separate packages, so both are fully
        // qualified. This one backs profile E and the next one backs profile F.
        try {
            if (DriverLicense.isLicensed())
                list.add(new se.zalvivex.ral.impl.rti.MakRtiFactory());
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile E: " + e.toString());
        }

        try {
            if (DriverLicense.isLicensed())
                list.add(new se.zalvivex.ral.impl.factory.MakRtiFactory());
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile F: " + e.toString());
        }

        try {
            if (DriverLicense.isLicensed())
                list.add(new NgCppRtiFactory());
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile G: " + e.toString());
        }

        try {
            if (DriverLicense.isLicensed())
                list.add(new HlaDlcCppRtiFactory());
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile H: " + e.toString());
        }

        try {
            if (DriverLicense.isLicensed())
                list.add(new CppRtiFactory());
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile I: " + e.toString());
        }

        try {
            if (DriverLicense.isLicensed())
                list.add(new WebServiceRtiFactory());
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile J: " + e.toString());
        }

        try {
            if (DriverLicense.isLicensed())
                list.add(new DisRtiFactory(false));
        }
        catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile K: " + e.toString());
        }
        
        if (RtiSettings.clearTextEnabled) {
        }
        
        // Selection can shrink or reorder the list, or return an empty array, for example when
        // se.zalvivex.ral.profile names a profile that is not in the list.
        RtiFactory[] factories = RtiSettings.selectProfiles(list);

        // Each line prints the profile and description from getDescription, for example "N: HLA 4
        // (202X) (Not Available)" for the disabled HLA 4 factory.
        if (RtiSettings.debugEnabled) {
            if (factories.length == 0) {
                System.out.println("No RTI Driver Profiles!");
            } else {
                System.out.println("RTI Driver Profiles:");
                for (RtiFactory factory : factories) {
                    System.out.println(" - " + factory.getDescription() + (factory.isAvailable() ? "" : " (Not Available)"));
                }
            }
        }

        if (Platform.isTraceEnabled()) {
            Platform.trace("RTI Driver", "java.library.path = '" + System.getProperty("java.library.path", "<none>") + "'");
            Platform.trace("RTI Driver", "java.class.path = '" + System.getProperty("java.class.path", "<none>") + "'");
        }
        return factories;
    }

    /**
     * Creates an RtiFactory for the given profile.
     *
     * @param profile the profile character (A, B or F)
     * @param url the location handed to the factory
     * @return an RtiFactory object, or null if the profile is not supported or not licensed
     * @throws ClassNotFoundException
     */
    public static RtiFactory createFactory(String profile, URL url) throws ClassNotFoundException {
        // Only A, B and F are handled, and the match ignores case, so "b" gives an HlaRtiFactory.
        // Any other profile, a null profile (equalsIgnoreCase(null) is false), or a missing
        // license falls through to null.
        if ("A".equalsIgnoreCase(profile)) {
            if (DriverLicense.isLicensed())
                return new UrlPrtiRtiFactory(url);
        } else if ("B".equalsIgnoreCase(profile)) {
            if (DriverLicense.isLicensed())
                return new HlaRtiFactory(url);
        } else if ("F".equalsIgnoreCase(profile)) {
            if (DriverLicense.isLicensed())
                return new UrlMakRtiFactory(url);
        }

        return null;
    }

    /**
     * Returns whether there is a license for the feature
     * @param feature the name of the feature
     * @return true if a license for the feature exists
     */
    public static boolean isFeatureLicensed(String feature) {
        // checkFeature creates the license manager if needed and asks it to activate the feature,
        // so the call may change the license state rather than only query it.
        return DriverLicense.checkFeature(feature);
    }
    
    /**
     * Returns a string describing the active (if any) RTI Driver licenses.
     *
     * @return a string describing the license, or an empty string if not licensed
     */
    public static String getLicenseDescription() {
        // Reloads the license before checking it, so the result reflects the current license file.
        // It also guarantees describe is called only on a non-null, valid license and returns an
        // empty string otherwise.
        DriverLicense.checkLicense();
        
        return DriverLicense.isLicensed() ? DriverLicense.getLicenseDescription() : "";
    }

}
