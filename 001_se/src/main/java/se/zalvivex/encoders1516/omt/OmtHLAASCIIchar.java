/*
 * Stores a byte unsigned in the inherited bits, so -1 becomes 255, and encodes it as one octet at
 * any offset.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAASCIIchar;

/**
 * One ASCII character in one octet.
 */
class OmtHLAASCIIchar extends OmtBasicElement implements HLAASCIIchar
{
	OmtHLAASCIIchar() {
		super(1, true);
	}

	OmtHLAASCIIchar(byte value) {
		this();
		setValue(value);
	}

	public byte getValue() {
		return (byte) _bits;
	}

	public void setValue(byte value) {
		_bits = value & 0xFF;
	}

	@Override
	public String toString() {
		return "HLAASCIIchar<" + getValue() + ">";
	}
}
