package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAlogicalTimeInterval;

/**
 * HLAlogicalTimeInterval as the octets of its encoded form.
 */
class OmtHLAlogicalTimeInterval extends OmtByteArrayElement implements HLAlogicalTimeInterval
{
	OmtHLAlogicalTimeInterval() {
	}

	OmtHLAlogicalTimeInterval(byte[] value) {
		// Stores the array without copying. Null is stored as no octets.
		setValue(value);
	}
}
