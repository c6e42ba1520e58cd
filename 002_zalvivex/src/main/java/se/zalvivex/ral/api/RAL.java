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
import se.zalvivex.ral.impl.RtiFactories;

/**
 * Utility for access to RTI Drivers, RTI Ambassadors and RTI Factories.
 */
public final class RAL {
	/**
	 * Built once when the class loads; the array order decides which factory the first-match
	 * lookups below return.
	 */
	private static final RtiFactory[] RTI_FACTORIES = RtiFactories.createFactories();

	/**
	 * Default RTI Ambassador method.
	 * 
	 * <p>
	 * For HLA Evolved, the local settings designator is used when it is non-null and either
	 * non-empty or the CRC host is empty; otherwise CRC host and port are used.
	 * 
	 * @param localSettingsDesignator
	 *            (optional) local RTI settings, use null if disabled
	 * @param crcHost
	 *            host name or IP of CRC to use
	 * @param crcPort
	 *            Port of CRC to use
	 * 
	 * @return an RTI Ambassador.
	 * 
	 * @throws ConnectionFailed
	 *             - in case of connection to RTI failed.
	 * @throws InvalidSettings
	 *             - in case of RTI settings not found.
	 * @throws InvalidLicense
	 *             - in case no RTI driver is available.
	 * @throws RTIinternalError
	 *             - in case of internal error in RTI driver.
	 */
	public static RTIambassador getRTIambassador(final String localSettingsDesignator,
			final String crcHost, final int crcPort)
			throws ConnectionFailed, InvalidSettings, InvalidLicense, RTIinternalError {
		// Picks the first available factory of any HLA version, so a DIS-only driver never gets
		// this far.
		final RtiFactory rtiFactory = getRtiFactory();
		if (rtiFactory != null) {
			// Local settings are used only with HLA Evolved. A non-null empty designator still
			// wins when crcHost is empty. crcHost must be non-null whenever the designator is null
			// or empty, or isEmpty throws NullPointerException.
			if (rtiFactory.getRtiInfo().getHlaVersion() == HlaVersion.HLA_EVOLVED &&
					localSettingsDesignator != null &&
					(!localSettingsDesignator.isEmpty() || crcHost.isEmpty()))
				return rtiFactory.getRTIambassador(localSettingsDesignator);
			else
				return rtiFactory.getRTIambassador(crcHost, crcPort);
		}

		// no supported Rti Driver
		for (final RtiFactory factory : RTI_FACTORIES)
			factory.makeAvailable();
		// Every factory is made available first, so a failure in makeAvailable (for example
		// RTIinternalError) reaches the caller before this generic license error.
		throw new InvalidLicense("No RTI Driver available");
	}

	/**
	 * Get an RTI Ambassador using CRC host and port, without local settings.
	 *
	 * @see #getRTIambassador
	 */
	public static RTIambassador getRTIambassador(final String crcHost, final int crcPort)
			throws ConnectionFailed, InvalidSettings, InvalidLicense, RTIinternalError {
		// A null designator always sends the call down the CRC host and port path.
		return RAL.getRTIambassador(null, crcHost, crcPort);
	}

	/**
	 * Get an RTI Ambassador using local settings, without CRC host and port.
	 *
	 * @see #getRTIambassador
	 */
	public static RTIambassador getRTIambassador(final String localSettingsDesignator)
			throws ConnectionFailed, InvalidSettings, InvalidLicense, RTIinternalError {
		// crcHost is null, so a null or empty designator would make the main method throw
		// NullPointerException; pass a non-empty designator here.
		return RAL.getRTIambassador(localSettingsDesignator, null, 0);
	}

	/**
	 * Get a supported RTI Factory matching the given preferred RTI.
	 * <p>
	 * Note: Can return null if no supported Rti Driver
	 *
	 * @param preferredRti
	 *            Preferred rti
	 * 
	 * @return Factory matching the given preferred RTI
	 */
	@Nullable
	public static RtiFactory getRtiFactory(final RtiInfo preferredRti) {
		// Returns the first available factory in array order whose info matches; ANY fields in
		// either RtiInfo act as wildcards.
		for (final RtiFactory factory : RTI_FACTORIES)
			if (factory.isAvailable() && factory.getRtiInfo().match(preferredRti))
				return factory;
		return null;
	}

	/**
	 * Get the RTI Factory matching the given RTI profile char and make it available.
	 * 
	 * @param profile
	 *            RTI Profile 'A', 'B', 'H' etc.
	 * 
	 * @return Factory matching the given RTI Profile
	 * 
	 * @throws InvalidSettings
	 *             if unknown profile
	 * @throws InvalidLicense
	 *             if no matching License
	 * @throws RTIinternalError
	 *             if RTI Driver make available fail
	 */
	public static RtiFactory getRtiFactory(final char profile)
			throws InvalidSettings, InvalidLicense, RTIinternalError {
		// Profiles are compared case-insensitively, so 'b' and 'B' select the same factory.
		final String profileString = String.valueOf(profile);
		for (final RtiFactory factory : RTI_FACTORIES) {
			if (factory.getRtiInfo().getProfile().equalsIgnoreCase(profileString)) {
				// The matching factory is made available even if it was not before; any failure
				// propagates as the declared exceptions.
				factory.makeAvailable();
				return factory;
			}
		}
		// A profile that is known but has no factory is reported as a license problem, while an
		// unknown profile is a settings error. Hidden profiles such as HPSD are not in values()
		// and fall through to InvalidSettings.
		for (final RtiInfo info : RtiInfo.values()) {
			if (info.getProfile().equalsIgnoreCase(profileString))
				throw new InvalidLicense("RTI Driver profile '"+profileString+"' not supported by license");
		}
		throw new InvalidSettings("Unknown RTI Driver profile '"+profileString+"'");
	}

	/**
	 * Get a supported RTI Factory of any HLA version.
	 * <p>
	 * Note: Can return null if no supported Rti Driver
	 * 
	 * @return a supported HLA Factory
	 */
	@Nullable
	public static RtiFactory getRtiFactory() {
		// NONE marks the DIS driver, which is excluded here and returned only by getDisFactory.
		for (final RtiFactory factory : RTI_FACTORIES)
			if (factory.isAvailable() && factory.getRtiInfo().getHlaVersion() != HlaVersion.NONE)
				return factory;
		return null;
	}

	/**
	 * Get the DIS factory.
	 * <p>
	 * Note: Can return null if no supported DIS Driver
	 * 
	 * @return a supported DIS Factory
	 */
	@Nullable
	public static RtiFactory getDisFactory() {
		for (final RtiFactory factory : RTI_FACTORIES)
			if (factory.isAvailable() && factory.getRtiInfo().getHlaVersion() == HlaVersion.NONE)
				return factory;
		return null;
	}

	/**
	 * @return unmodifiable List of all RTI Factories.
	 */
	public static List<RtiFactory> getRtiFactories() {
		// Wraps the shared static array, so callers cannot reorder or replace the factories
		// through the list.
		return Collections.unmodifiableList(Arrays.asList(RTI_FACTORIES));
	}

	/**
	 * Instantiate a Factory for private RTIs with given class name.
	 * 
	 * @param privateRtiDriverClassName
	 *            the class name of the private RTI Driver
	 * @param url
	 *            URL of the private RTI Driver
	 * @return the private Factory, or null
	 * @throws ClassNotFoundException
	 *             if class name not found
	 */
	@Nullable
	public static RtiFactory getPrivateRtiFactory(String privateRtiDriverClassName, URL url) throws ClassNotFoundException {
		return RtiFactories.createFactory(privateRtiDriverClassName, url);
	}

	/**
	 * Save supplied license and check if now supported.
	 * 
	 * @param licenseGuidOrXML
	 *            the license key
	 * @return true if the license is valid and was saved
	 */
	public static boolean saveLicense(final String licenseGuidOrXML) {
		// The result of the support check is returned as-is as the saved-or-not answer.
		return RtiFactories.isSupported(licenseGuidOrXML);
	}

	/**
	 * @return the current license information, may be null or empty
	 */
	public static String getLicenseInfo() {
		return RtiFactories.getLicenseInfo();
	}

	/**
	 * Simple main that prompts for a license and its info.
	 * 
	 * @param args
	 *            (unused)
	 * @throws IOException
	 *             Any error reading license
	 */
	public static void main(final String[] args) throws IOException {
		// Null and empty are both treated as having no current license.
		String info = getLicenseInfo();
		if (info == null || info.isEmpty())
			System.out.println("No valid license for Acme RTI Driver Java.");
		else
			System.out.println("Current license for " + info);

		System.out.println("");
		System.out.println("Please enter new license key for Acme RTI Driver Java: ");
		// readLine returns null at end of input, for example when stdin is closed; in that case
		// nothing is saved and nothing is printed.
		final String licence = new BufferedReader(new InputStreamReader(System.in)).readLine();
		if (licence != null) {
			if (RAL.saveLicense(licence)) {
				// The info is re-read after saving because a save that reports success can still
				// leave no license info, and that case is reported as invalid.
				info = RAL.getLicenseInfo();
				if (info == null || info.isEmpty())
					System.err.println("License not valid for Acme RTI Driver Java!");
				else
					System.out.println("License saved for " + info);
			} else
				System.err.println(
						"License not valid for Acme RTI Driver Java or failed to save license!");
		}
	}
}
