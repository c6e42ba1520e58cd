package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAhandle;

/**
 * HLAhandle as the octets of its encoded form.
 */
class OmtHLAhandle extends OmtByteArrayElement implements HLAhandle
{
	OmtHLAhandle() {
	}

	OmtHLAhandle(byte[] value) {
		// Keeps the array as it is, not a copy. Null becomes an empty handle.
		setValue(value);
	}
}
