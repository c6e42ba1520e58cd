package se.zalvivex.ral.api;

/**
 * Description of a HLA version.
 */
public enum HlaVersion {

	/** HLA 1.3 */
	HLA_13("HLA 1.3"),

	/** HLA 1516 */
	HLA_1516("HLA 1516"),

	/** HLA Evolved */
	HLA_EVOLVED("HLA Evolved"),

	/** No HLA version, for DIS RTI */
	NONE("None"),

	/** No specific version */
	ANY("-");

	private final String _name;

	HlaVersion(final String name) {
		_name = name;
	}

	/**
	 * @return name of the HLA version
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Compares this object with another and matches if they specify the same, or any version.
	 * {@code NONE} only matches {@code NONE}.
	 * 
	 * @param other
	 *            Object to be compared with (non-null)
	 * @return true if both objects specify the same version, or neither is {@code NONE} and one of
	 *         them (or both) specify any, otherwise false.
	 */
	public boolean match(final HlaVersion other) {
		// NONE is checked first so that NONE against ANY gives false; for example NONE.match(ANY)
		// is false while HLA_13.match(ANY) is true.
		if (this == NONE || other == NONE)
			return this == other;
		// ANY on either side matches, so the relation is symmetric: a.match(b) always equals
		// b.match(a).
		return other == ANY || this == ANY || this == other;
	}
}
