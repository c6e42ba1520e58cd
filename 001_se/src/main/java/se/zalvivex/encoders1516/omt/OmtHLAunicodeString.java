package se.zalvivex.encoders1516.omt;

import java.nio.charset.StandardCharsets;

import se.zalvivex.encoders1516.HLAunicodeString;

/**
 * HLAvariableArray of HLAunicodeChar, one big-endian UTF-16 code unit per character.
 */
class OmtHLAunicodeString extends OmtStringElement implements HLAunicodeString
{
	OmtHLAunicodeString() {
		// UTF-16BE writes each code unit as two octets, high first. A character above 0xFFFF takes
		// two units.
		super(StandardCharsets.UTF_16BE, 2);
	}

	OmtHLAunicodeString(String value) {
		this();
		setValue(value);
	}
}
