package se.zalvivex.encoders1516.omt;

import java.nio.charset.StandardCharsets;

import se.zalvivex.encoders1516.HLAASCIIstring;

/**
 * HLAvariableArray of HLAASCIIchar, one octet per character (ISO-8859-1, as OMT13string).
 */
class OmtHLAASCIIstring extends OmtStringElement implements HLAASCIIstring
{
	OmtHLAASCIIstring() {
		// ISO-8859-1 gives every char 0..255 exactly one octet, the size of HLAASCIIchar.
		super(StandardCharsets.ISO_8859_1, 1);
	}

	OmtHLAASCIIstring(String value) {
		this();
		setValue(value);
	}
}
