/*
 * Keeps a float's IEEE bits, masked to an unsigned 32-bit value, in the inherited bits and writes
 * them low octet first on a 4-octet boundary: 1.0f goes out as 00 00 80 3F.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAfloat32LE;

/**
 * IEEE 754 single precision, little-endian.
 */
class OmtHLAfloat32LE extends OmtBasicElement implements HLAfloat32LE
{
	OmtHLAfloat32LE() {
		super(4, false);
	}

	OmtHLAfloat32LE(float value) {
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
		return "HLAfloat32LE<" + getValue() + ">";
	}
}
