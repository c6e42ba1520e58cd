package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAopaqueData;

/**
 * HLAopaqueData as the octets of its encoded form.
 */
class OmtHLAopaqueData extends OmtByteArrayElement implements HLAopaqueData
{
	OmtHLAopaqueData() {
	}

	OmtHLAopaqueData(byte[] value) {
		// Keeps the array as it is, not a copy. Null is stored as no octets.
		setValue(value);
	}
}
