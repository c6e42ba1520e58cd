package se.zalvivex.ral.api;

/**
 * Description of RTI Drivers.
 */
public final class RtiInfo {

	/** RTI Driver for pRTI 1516, profile A */
	public static final RtiInfo PRTI_1516 = new RtiInfo('A', "pRTI 1516", HlaVersion.HLA_1516, RtiVendor.PITCH, Language.JAVA);

	/** RTI Driver for HLA Evolved, profile B */
	public static final RtiInfo EVOLVED = new RtiInfo('B', "HLA Evolved", HlaVersion.HLA_EVOLVED, RtiVendor.ANY, Language.JAVA);

	/** RTI Driver for pRTI 1.3, profile C */
	public static final RtiInfo PRTI_13 = new RtiInfo('C', "pRTI 1.3", HlaVersion.HLA_13, RtiVendor.PITCH, Language.JAVA);

	/** RTI Driver for HLA 1.3 RTI NG, profile D */
	public static final RtiInfo RTI_NG = new RtiInfo('D', "RTI NG", HlaVersion.HLA_13, RtiVendor.VTC, Language.JAVA);

	/** RTI Driver for HLA 1.3 MÄK, profile E */
	public static final RtiInfo MAK_13 = new RtiInfo('E', "MÄK RTI 1.3", HlaVersion.HLA_13, RtiVendor.MAK, Language.JAVA);

	/** RTI Driver for HLA 1516 MÄK, profile F */
	public static final RtiInfo MAK_1516 = new RtiInfo('F', "MÄK RTI 1516", HlaVersion.HLA_1516, RtiVendor.MAK, Language.JAVA);

	/** RTI Driver for HLA 1.3 RTI NG C++, profile G */
	public static final RtiInfo RTI_NG_CPP = new RtiInfo('G', "RTI NG C++", HlaVersion.HLA_13, RtiVendor.VTC, Language.CPP);

	/** RTI Driver for HLA 1516 RTI DLC C++, profile H */
	public static final RtiInfo RTI_DLC_CPP = new RtiInfo('H', "RTI DLC C++", HlaVersion.HLA_1516, RtiVendor.ANY, Language.CPP);

	/** RTI Driver for HLA Evolved C++, profile I */
	public static final RtiInfo EVOLVED_CPP = new RtiInfo('I', "HLA Evolved C++", HlaVersion.HLA_EVOLVED, RtiVendor.ANY, Language.CPP);

	/** RTI Driver for HLA Evolved Web Service, profile J */
	public static final RtiInfo EVOLVED_WS = new RtiInfo('J', "HLA Evolved Web Service", HlaVersion.HLA_EVOLVED, RtiVendor.ANY, Language.WSDL);

	/** RTI Driver for DIS, profile K */
	public static final RtiInfo DIS = new RtiInfo('K', "DIS", HlaVersion.NONE, RtiVendor.ANY, Language.JAVA);

	/** RTI Driver for HPSD, profile M */
	public static final RtiInfo HPSD = new RtiInfo('M', "HPSD", HlaVersion.HLA_EVOLVED, RtiVendor.PITCH, Language.JAVA);

	/**
	 * Only these profiles are listed by values(). Hidden ones are found only through findInfo,
	 * which searches this array first, so a listed profile takes precedence over a hidden one with
	 * the same letter.
	 */
	private static final RtiInfo[] values = {PRTI_1516, EVOLVED, PRTI_13, RTI_NG, MAK_13, MAK_1516, RTI_NG_CPP, RTI_DLC_CPP, EVOLVED_CPP, EVOLVED_WS, DIS};
	private static final RtiInfo[] hiddenValues = {HPSD};
	/**
	 * The char 0 marks descriptions created through the public constructors; getProfile then
	 * returns a one-character string holding that char, not an empty string.
	 */
	private static final char NO_PROFILE = 0;
	private static final String NO_DESCRIPTION = "";

	private final char _profile;
	private final String _description;
	private final HlaVersion _hlaVersion;
	private final RtiVendor _rtiVendor;
	private final Language _language;

	/**
	 * Private so that profile letters and descriptions can be set only by the constants declared
	 * above.
	 */
	private RtiInfo(final char profile, final String description, final HlaVersion hlaVersion, final RtiVendor rtiVendor, final Language language) {
		_profile = profile;
		_description = description;
		_hlaVersion = hlaVersion;
		_rtiVendor = rtiVendor;
		_language = language;
	}

	/**
	 * Creates an RTI description without profile and description.
	 * 
	 * @param hlaVersion
	 *            defining the HLA version
	 * @param rtiVendor
	 *            defining the RTI vendor
	 * @param language
	 *            defining the language of the RTI
	 */
	public RtiInfo(final HlaVersion hlaVersion, final RtiVendor rtiVendor, final Language language) {
		// Public instances carry no real profile or description and are meant as match criteria,
		// for example for getRtiFactory(RtiInfo).
		this(NO_PROFILE, NO_DESCRIPTION, hlaVersion, rtiVendor, language);
	}

	/** Creates an RTI description for any language. */
	public RtiInfo(final HlaVersion hlaVersion, final RtiVendor rtiVendor) {
		this(hlaVersion, rtiVendor, Language.ANY);
	}

	/** @return the Profile, e.g: C */
	public String getProfile() {
		return String.valueOf(_profile);
	}

	/** @return short description */
	public String getDescription() {
		return _description;
	}

	/** @return Driver requirements for HLA version */
	public HlaVersion getHlaVersion() {
		return _hlaVersion;
	}

	/** @return Driver requirements for RTI vendor */
	public RtiVendor getRtiVendor() {
		return _rtiVendor;
	}

	/** @return Driver requirements for language */
	public Language getLanguage() {
		return _language;
	}

	/**
	 * @return true if HLA version, RTI vendor and language of this object match those of the given
	 *         RtiInfo.
	 */
	public boolean match(final RtiInfo other) {
		// All three fields must match, and each treats its own ANY as a wildcard; for example
		// EVOLVED matches new RtiInfo(HLA_EVOLVED, PITCH, JAVA) only if the vendor's ANY matches
		// PITCH.
		return getHlaVersion().match(other.getHlaVersion()) &&
				getRtiVendor().match(other.getRtiVendor()) &&
				getLanguage().match(other.getLanguage());
	}

	@Override
	public String toString() {
		return _profile + ": " + _description;
	}

	/** @return a copy of the supported RTI Drivers */
	public static RtiInfo[] values() {
		// A clone is returned so callers cannot modify the shared array.
		return values.clone();
	}

	/**
	 * Find the RTI Information with specified profile.
	 * 
	 * @param profile
	 *            Profile of RTI, e.g. "C"
	 * @return RTI Information found
	 * @throws IllegalArgumentException
	 *             if no profile found
	 */
	public static RtiInfo findInfo(final String profile) {
		for (final RtiInfo info : values) {
			// A null profile throws NullPointerException here, before any lookup is done.
			if (profile.equalsIgnoreCase(info.getProfile()))
				return info;
		}
		for (final RtiInfo info : hiddenValues) {
			if (profile.equalsIgnoreCase(info.getProfile()))
				return info;
		}
		throw new IllegalArgumentException("Failed to find RTI profile '" + profile + "'");
	}
}
