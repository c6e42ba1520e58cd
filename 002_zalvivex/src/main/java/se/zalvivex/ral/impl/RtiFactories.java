/*
 * Builds the set of RTI factories the driver offers, one per profile, and hands them to
 * DriverSettings for selection. Each factory is constructed in its own try block that catches
 * Throwable. A profile whose classes or native parts fail to load is therefore reported on
 * standard error and left out, while the remaining profiles are still built. The collected list is
 * filtered and ordered by DriverSettings.selectFactories, printed when debug is on, and returned.
 * createFactory builds one of three lookup-URL factories by id, and the licensing queries delegate
 * to Licensing.
 */
package se.zalvivex.ral.impl;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import se.zalvivex.ral.ambassador.SystemUtil;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.impl.ambassador.MakRtiFactory;
import se.zalvivex.ral.impl.ambassador.NgRtiFactory;
import se.zalvivex.ral.impl.ambassador.PrtiFactory;
import se.zalvivex.ral.impl.dis.DisRtiFactory;
import se.zalvivex.ral.impl.factory.PrtiRtiFactory;
import se.zalvivex.ral.impl.factory.ProfileFRtiFactory;
import se.zalvivex.ral.impl.factory.UrlMakRtiFactory;
import se.zalvivex.ral.impl.factory.UrlPrtiRtiFactory;
import se.zalvivex.ral.impl.adapter.HlaRtiFactory;
import se.zalvivex.ral.impl.adapter.ServiceRtiFactory;
import se.zalvivex.ral.impl.hla1516eCpp.EvolvedCppRtiFactory;
import se.zalvivex.ral.impl.hlaDlcCpp.DlcCppRtiFactory;
import se.zalvivex.ral.impl.hlaNgCpp.NgCppRtiFactory;
import se.zalvivex.ral.impl.internal.WebServiceRtiFactory;

public final class RtiFactories {

    /**
     * Builds the profiles in the fixed order B, A, C, D, E, F, G, H, I, J, K. With no profile
     * settings, that order is the order of the returned array. It never throws for a failing
     * profile; a failing profile is simply absent from the result.
     */
    public static RtiFactory[] createFactories() {
        List<RtiFactory> factories = new LinkedList<RtiFactory>();
        try {
            factories.add(new ServiceRtiFactory()); // Profile B
        } catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile B: " + e.toString());
        }
        try {
            factories.add(new se.zalvivex.ral.impl.factory.PrtiRtiFactory());  // Profile A
        } catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile A: " + e.toString());
        }
        try {
            factories.add(new PrtiFactory());  // Profile C
        } catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile C: " + e.toString());
        }
        try {
            factories.add(new NgRtiFactory());  // Profile D
        } catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile D: " + e.toString());
        }
        try {
            factories.add(new MakRtiFactory());  // Profile E
        } catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile E: " + e.toString());
        }
        try {
            factories.add(new ProfileFRtiFactory());
        } catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile F: " + e.toString());
        }
        try {
            factories.add(new NgCppRtiFactory());  // Profile G
        } catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile G: " + e.toString());
        }
        try {
            factories.add(new DlcCppRtiFactory());
        } catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile H: " + e.toString());
        }
        try {
            factories.add(new EvolvedCppRtiFactory());
        } catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile I: " + e.toString());
        }
        try {
            factories.add(new WebServiceRtiFactory());
        } catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile J: " + e.toString());
        }
        try {
            factories.add(new DisRtiFactory(false));
        } catch (Throwable e) {
            System.err.println("Exception while initializing RTI Driver profile K: " + e.toString());
        }
        if (DriverSettings.enableClearText) {
        }
        // Selection happens only after every profile has been attempted, so a profile that failed
        // to construct can never be selected, even if it is named in the settings.
        RtiFactory[] factoryArray = DriverSettings.selectFactories(factories);
        if (DriverSettings.debug) {
            // An empty array here means either every profile failed or the profile settings
            // matched none of them.
            if (factoryArray.length == 0) {
                System.out.println("No RTI Driver Profiles!");
            } else {
                System.out.println("RTI Driver Profiles:");
                for (RtiFactory factory : factoryArray) {
                    // Profiles that were built but report isAvailable() false are still returned,
                    // and are only marked in this listing.
                    System.out.println(" - " + factory.getDescription() + (!factory.isAvailable() ? " (Not Available)" : ""));
                }
            }
        }
        if (SystemUtil.isTraceEnabled()) {
            SystemUtil.trace("RTI Driver", "java.library.path = '" + System.getProperty("java.library.path", "<none>") + "'");
            SystemUtil.trace("RTI Driver", "java.class.path = '" + System.getProperty("java.class.path", "<none>") + "'");
        }
        return factoryArray;
    }

    /**
     * Creates a single factory bound to a lookup URL. Ids are matched ignoring case, so "a" and
     * "A" both give the UrlPrtiRtiFactory. Any id other than A, B or F returns null instead of
     * throwing, so callers must check for null.
     */
    public static RtiFactory createFactory(String id, URL lookup) throws ClassNotFoundException {
        if ("A".equalsIgnoreCase(id)) {
            return new UrlPrtiRtiFactory(lookup);
        } else if ("B".equalsIgnoreCase(id)) {
            return new HlaRtiFactory(lookup);
        } else if ("F".equalsIgnoreCase(id)) {
            return new UrlMakRtiFactory(lookup);
        } else {
            return null;
        }
    }

    public static boolean isSupported(final String profileTag) {
        return Licensing.isSupported(profileTag);
    }

    /**
     * Licensing.load is called before the query, so the info reflects the current license state,
     * and an empty string stands for "no license info".
     */
    public static String getLicenseInfo() {
        Licensing.load();
        return Licensing.hasInfo() ? Licensing.getInfo() : "";
    }
}
