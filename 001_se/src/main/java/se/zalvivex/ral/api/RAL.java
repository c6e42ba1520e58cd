package se.zalvivex.ral.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidLicense;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.impl.RtiDriver;

/**
 * Entry point to the RTI implementations (RTI Ambassador).
 *
 * @see #getRtiFactory()
 */
public final class RAL {

   /**
    * Factories load once, when the class initialises, and the array order sets which factory
    * counts as first.
    */
   private static final RtiFactory[] RTI_FACTORIES = RtiDriver.loadFactories();

   /**
    * Creates the RTI Ambassador using the first available HLA RTI factory.
    * <p>
    * For an HLA Evolved RTI, the {@code localSettingsDesignator} is used if it is given and
    * either not empty or no CRC host is given. Otherwise {@code crcHost} and {@code crcPort}
    * are used.
    *
    * @param localSettingsDesignator
    *        local settings designator, or {@code null}.
    * @param crcHost
    *        CRC host.
    * @param crcPort
    *        CRC port.
    * @throws InvalidLicense
    *         If no RTI factory is available.
    * @throws ConnectionFailed
    *         If the connection failed.
    * @throws InvalidSettings
    *         If the settings are invalid.
    * @throws RTIinternalError
    *         On internal RTI errors.
    */
   public static RTIambassador getRTIambassador(String localSettingsDesignator,
                                                String crcHost,
                                                int crcPort) throws ConnectionFailed, InvalidSettings, InvalidLicense, RTIinternalError {
      // Only available factories whose version is not NONE are considered here.
      final RtiFactory rtiFactory = getRtiFactory();
      
      if (rtiFactory != null) {
         // The designator wins only when it is non-null and either non-empty or there is no usable
         // crcHost. For example, ("", null, 0) uses the designator, and ("", "host", 8989) uses
         // the host and port.
         if (rtiFactory.getRtiInfo().getHlaVersion() == HlaVersion.HLA_EVOLVED &&
               (localSettingsDesignator != null && (!localSettingsDesignator.isEmpty() || crcHost == null || crcHost.isEmpty()))) {
            return rtiFactory.getRTIambassador(localSettingsDesignator);
         }
         // All non-Evolved RTIs take this path, even when a designator is given.
         return rtiFactory.getRTIambassador(crcHost, crcPort);
      } else {
         // makeAvailable is called on every factory before failing, so each one gets its license
         // checked before the exception.
         for (RtiFactory factory : RTI_FACTORIES) {
            factory.makeAvailable();// Check license(s) for all RTIs
         }
         throw new InvalidLicense("No RTI Driver available");
      }
   }
   
   /**
    * Creates the RTI Ambassador using the given CRC host and port.
    */
   public static RTIambassador getRTIambassador(String crcHost,
                                                int crcPort) throws ConnectionFailed, InvalidSettings, InvalidLicense, RTIinternalError {
      return RAL.getRTIambassador(null, crcHost, crcPort);
   }
   
   /**
    * Creates the RTI Ambassador using the given local settings designator.
    */
   public static RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, InvalidLicense, RTIinternalError {
      // The cast picks the three-argument overload. A null crcHost then makes an empty designator
      // valid for HLA Evolved.
      return RAL.getRTIambassador(localSettingsDesignator, (String)null, 0);
   }
   
   /**
    * Provides the first available RTI factory whose RTI info matches the given one.
    *
    * @param preferredRti Search characteristics for the desired RTI.
    * @return an RTI factory or null if none found.
    * @see RtiFactory#isAvailable()
    */
   @Nullable
   public static RtiFactory getRtiFactory(RtiInfo preferredRti) {
      for (RtiFactory factory : RTI_FACTORIES) {
         // The availability check comes first, so unavailable factories are skipped even when they
         // match.
         if (factory.isAvailable() && factory.getRtiInfo().match(preferredRti)) {
            return factory;
         }
      }
      return null;
   }
   
   /**
    * Provides the RTI factory with the given profile and makes it available.
    *
    * @return the RTI factory for the profile.
    * @see RtiFactory#isAvailable()
    * @throws InvalidSettings if the profile is unknown.
    * @throws InvalidLicense if the profile is known but not supported by the license.
    */
   public static RtiFactory getRtiFactory(char profile) throws InvalidSettings, InvalidLicense, RTIinternalError {
      // The profile is matched case-insensitively, so 'a' and 'A' find the same factory.
      final String p = String.valueOf(profile);
   
      for(RtiFactory factory : RTI_FACTORIES) {
         if (factory.getRtiInfo().getProfile().equalsIgnoreCase(p)) {
            // Unlike the other lookups, this makes the factory available instead of requiring it
            // already to be.
            factory.makeAvailable();
            return factory;
         }
      }
   
      // Telling a known but unloaded profile apart from an unknown one picks which exception is
      // thrown.
      for (RtiInfo rtiInfo : RtiInfo.values()) {
         if (rtiInfo.getProfile().equalsIgnoreCase(p)) {
            throw new InvalidLicense("RTI Driver profile '" + p + "' not supported by license");
         }
      }
   
      throw new InvalidSettings("Unknown RTI Driver profile '" + p + "'");
   }
   
   /**
    * Provides the first available factory whose {@link HlaVersion} is other than NONE.
    *
    * @return null if no such factory is available.
    */
   @Nullable
   public static RtiFactory getRtiFactory() {
      for (RtiFactory factory : RTI_FACTORIES) {
         // DIS-style factories with version NONE are excluded; getDisFactory returns those
         // instead.
         if (factory.isAvailable() && factory.getRtiInfo().getHlaVersion() != HlaVersion.NONE) {
            return factory;
         }
      }
      return null;
   }
   
   /**
    * @return the first available factory whose {@link HlaVersion} is NONE,
    * or {@code null} if there is none.
    */
   @Nullable
   public static RtiFactory getDisFactory() {
      for(RtiFactory factory : RTI_FACTORIES) {
         if (factory.isAvailable() && factory.getRtiInfo().getHlaVersion() == HlaVersion.NONE) {
            return factory;
         }
      }
      return null;
   }
   
   /**
    * @return an unmodifiable list of all RTI factories, available or not.
    */
   public static List<RtiFactory> getRtiFactories() {
      // The list wraps the shared array, so it reflects the load order and cannot be changed.
      return Collections.unmodifiableList(Arrays.asList(RTI_FACTORIES));
   }
   
   /**
    * Provides an RTI factory for the given profile loaded from the given location.
    * @param profile the profile of the implementation
    * @param url location from which to load the implementation
    * @return RTI factory, or null.
    * @throws ClassNotFoundException if the implementation could not be found.
    */
   @Nullable
   public static RtiFactory getPrivateRtiFactory(String profile, URL url) throws ClassNotFoundException {
      return RtiDriver.createFactory(profile, url);
   }
   
   /**
    * Saves the given license key.
    *
    * @param licenseNumber the license key.
    * @return true if the license is valid and was saved.
    */
   public static boolean saveLicense(String licenseNumber) {
      // The license is validated and saved by this one call.
      return RtiDriver.isFeatureLicensed(licenseNumber);
   }
   
   /**
    * @return a description of the license in place.
    * @see #saveLicense(String)
    */
   public static String getLicenseInfo() {
      return RtiDriver.getLicenseDescription();
   }
   
   /**
    * Prints the current license and reads a new license key from standard input.
    *
    * @throws IOException
    * On system error.
    */
   public static void main(String[] args) throws IOException {
      final String licenseInfo = getLicenseInfo();
      // A null or empty description is treated as having no license.
      if (licenseInfo == null || licenseInfo.isEmpty()) {
         System.out.println("No valid license for Acme RTI Driver Java.");
      } else {
         System.out.println("Current license for " + licenseInfo);
      }
      System.out.println();
      System.out.println("Please enter new license key for Acme RTI Driver Java: ");

      final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
      final String key = reader.readLine();
      // A null key means end of input, so the method exits without saving.
      if (key == null) {
         return;
      }
      
      if (saveLicense(key)) {
         final String info = getLicenseInfo();
         // A key can save successfully yet still leave no usable license, so the description is
         // read again.
         if (info == null || info.isEmpty()) {
            System.err.println("License not valid for Acme RTI Driver Java!");
         } else {
            System.out.println("License saved for " + info);
         }
      } else {
         System.err.println("License not valid for Acme RTI Driver Java or failed to save license!");
      }
   }
}
