/*
 * Keeps a float's IEEE bits, masked to an unsigned 32-bit value, in the inherited bits and writes
 * them high octet first on a 4-octet boundary: 1.0f goes out as 3F 80 00 00.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAfloat32BE;

/**
 * IEEE 754 single precision, big-endian.
 */
class OmtHLAfloat32BE extends OmtBasicElement implements HLAfloat32BE
{
	OmtHLAfloat32BE() {
		super(4, true);
	}

	OmtHLAfloat32BE(float value) {
		this();
		setValue(value);
	}

	public float getValue() {
		return Float.intBitsToFloat((int) _bits);
	}

	public void setValue(float value) {
		_bits = Float.floatToIntBits(value) & 0xFFFFFFFFL;
	}

	@Override
	public String toString() {
		return "HLAfloat32BE<" + getValue() + ">";
	}
}
