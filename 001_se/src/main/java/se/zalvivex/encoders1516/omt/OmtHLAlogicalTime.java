package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAlogicalTime;

/**
 * HLAlogicalTime as the octets of its encoded form.
 */
class OmtHLAlogicalTime extends OmtByteArrayElement implements HLAlogicalTime
{
	OmtHLAlogicalTime() {
	}

	OmtHLAlogicalTime(byte[] value) {
		// Keeps the array as it is, not a copy. Null means no octets.
		setValue(value);
	}
}
