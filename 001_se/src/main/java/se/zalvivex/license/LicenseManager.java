/*
 * Holds the active LicenseRecord and decides whether it is usable. load() reads the record from
 * the license file, or from preferences when no file is set. activate() parses a new key, installs
 * it and persists the key text. isValid() requires a configured license type, no expiry and a
 * passing verify(). verify() picks a native hardware-id check, a dongle query or hardware
 * validation from the record's feature bits.
 */
package se.zalvivex.license;

import java.io.File;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.prefs.Preferences;

public class LicenseManager {
	/**
	 * Uses a fixed default folder name under the settings directory.
	 */
	public LicenseManager(final String productName, final int productId, final int trialType, final int dongleType, final int[] validTypes)
			{
		this("pitch", productName, productId, trialType, dongleType, validTypes);
	}

	public LicenseManager(final String licenseFileFolder, final String productName, final int productId, final int trialType, final int dongleType,
			final int[] validTypes) {
		// The license file is settingsDir(folder)/productName.
		this(new File(LicenseManager.settingsDir(licenseFileFolder), productName), productId, trialType, dongleType, validTypes);
	}

	public LicenseManager(final File file, final int productId, final int trialType, final int dongleType, final int[] validTypes) {
		productRecord = productId;
		productTrialBit = trialType;
		productDongleBit = dongleType;
		licenseTypes = validTypes;
		licenseFile = file;
		prefs = null;
		prefsNode = null;
		System.out.println("License file: " + licenseFile);
	}

	public void load() {
		if (licenseFile != null) {
			// The file branch has no exception handling here; the preferences branch ignores a
			// SecurityException, leaving any previous record in place.
			license = LicenseRecord.loadFromFile(licenseFile, prefsNode);
		} else {
			try {
				license = LicenseRecord.loadFromPreferences(prefs, prefsNode);
			} catch (final SecurityException e) {
			}
		}
	}

	/**
	 * Returns false without any change if the key does not parse. Otherwise the record is replaced
	 * before saving, so a failed preferences save returns false while the new record stays active.
	 */
	public boolean activate(String keyCode) {
		keyCode = keyCode.trim();
		final LicenseRecord lr = LicenseRecord.parse(keyCode);
		if (lr == null) {
			return false;
		}
		license = lr;

		if (licenseFile != null) {
			LicenseRecord.saveToFile(keyCode, licenseFile, prefsNode);
		} else {
			try {
				LicenseRecord.saveToPreferences(keyCode, prefs, prefsNode);
			} catch (final SecurityException e) {
				return false;
			}
		}
		return true;
	}

	public boolean isValid() {
		// Short-circuit order matters: matchesAnyType returns false for a missing record before
		// isExpired or verify run.
		return matchesAnyType(licenseTypes) && !isExpired() && verify();
	}

	private boolean matchesAnyType(final int... types) {
		if (license == null) {
			return false;
		}

		// A record whose systemDateValid flag is false ends the whole JVM with status 200, even
		// when reached from the LicenseChecker thread.
		if (!license.systemDateValid) {
			System.err.println("Invalid system date. Exiting.");
			System.exit(200);
		}

		// An empty types array matches nothing and yields false.
		for (final int type : types) {
			if (license.type == type) {
				return true;
			}
		}

		return false;
	}

	private boolean verify() {
		// Verify online library and hardware id
		if (hasFeature(productRecord) && !hasFeature(productTrialBit) && !hasFeature(productDongleBit)) {
			try {
				String libName;
				// If sun.arch.data.model is missing, the default "" selects the 32-bit library
				// name.
				if (System.getProperty("sun.arch.data.model", "").equals("64")) {
					libName = "pitchutil64";
				} else {
					libName = "pitchutil";
				}
				System.loadLibrary(libName);
			} catch (final UnsatisfiedLinkError e) {
				System.out.println("Cannot locate pitchutil library.");
				return false;
			}
			try {
				// BigInteger(63, 10, rnd) yields a probable prime of exactly 63 bits, so longValue
				// is positive; the native calc must return that value modulo the host id, and a
				// host id of 0 makes % throw ArithmeticException.
				final long randomless = new BigInteger(63, 10, new Random()).longValue();
				if (NativeUtils.calc(randomless) != randomless % getHostId()) {
					System.out.println("Invalid hardware id.");
					return false;
				}
			} catch (final UnsatisfiedLinkError e) {
				System.out.println("Incorrect pitchutil library.");
				return false;
			}
		}

		// Verify dongle
		if (hasFeature(productRecord) && hasFeature(productTrialBit) && !hasFeature(productDongleBit)) {
			final DongleQuery.DongleResult dr = new DongleQuery(getHostId()).query();
			if (!dr.isSuccess()) {
				System.out.println("PitchUtil Pro error: " + dr.toString());
				return false;
			}
		}

		// Verify special hardware
		if (hasFeature(productRecord) && hasFeature(productDongleBit)) {
			try {
				if (!HardwareValidator.isValidHardware(getHostId())) {
					System.out.println("Invalid hardware for this license.");
					return false;
				}
			} catch (final HardwareValidator.HardwareException e) {
				System.out.println(e.getMessage());
				return false;
			}
		}

		// The trial or dongle bit set without the record bit is rejected; a record with none of
		// the three bits passes verify unchecked.
		if ((hasFeature(productDongleBit) || hasFeature(productTrialBit)) && !hasFeature(productRecord)) {
			System.out.println("Invalid license key. Contact your distributor.");
			return false;
		}
		return true;
	}

	public boolean isExpired() {
		if (license == null) {
			return false;
		}
		return license.isExpired();
	}

	public String getLicensee() {
		return license.licensee;
	}

	public boolean hasExpiry() {
		// An expiry time of 0 ms means no expiry; like the other getters, this dereferences the
		// record without checking it.
		return getExpiryMillis() != 0L;
	}

	public long getExpiryMillis() {
		return license.expiryDate.getTime();
	}

	public String getExpiryDateText() {
		final Date date = license.expiryDate;
		if (date.getTime() != 0L) {
			return new SimpleDateFormat("yyyy-MM-dd").format(date);
		} else {
			return "-";
		}
	}

	public String describe(final String title, final String versionNumber) {
		// Example: title "App", version "2.1", licensee "Ann" and a set expiry give "App 2.1,
		// licensed to Ann, expires yyyy-MM-dd."
		return title + " " + versionNumber + ", " + "licensed to " + getLicensee() + (hasExpiry() ? ", expires " + getExpiryDateText() + "." : ".");
	}

	public boolean hasFeature(final int feature) {
		if (license == null) {
			return false;
		}
		// True if any bit of the mask is set in the record; a mask of 0 or a missing record gives
		// false.
		return (license.features & feature) != 0;
	}

	private long getHostId() {
		return license.hostId;
	}

	private final int productRecord;
	private final int productTrialBit;
	private final int productDongleBit;

	private final int[] licenseTypes;
	private final File licenseFile;
	private final Preferences prefs;
	private final Preferences prefsNode;

	private static String settingsDir(final String settingsDirPattern) {
		final String base = System.getProperty("user.home");
		final String homeBasedDefault = base + File.separator + settingsDirPattern;
		// The system property settings.dir overrides the default user.home/<pattern>.
		return System.getProperty("settings.dir", homeBasedDefault);
	}

    private LicenseRecord license = null;
    private LicenseChecker checker = null;
}
