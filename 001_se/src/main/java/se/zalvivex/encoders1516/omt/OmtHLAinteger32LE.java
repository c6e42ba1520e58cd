/*
 * Keeps an int unsigned in the inherited bits, so -1 stores 0xFFFFFFFF, and writes it low octet
 * first on a 4-octet boundary: 258 becomes 02 01 00 00.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAinteger32LE;

/**
 * 32-bit two's complement integer, little-endian: 1 encodes as 01 00 00 00.
 */
class OmtHLAinteger32LE extends OmtBasicElement implements HLAinteger32LE
{
	OmtHLAinteger32LE() {
		super(4, false);
	}

	OmtHLAinteger32LE(int value) {
		this();
		setValue(value);
	}

	public int getValue() {
		return (int) _bits;
	}

	public void setValue(int value) {
		_bits = value & 0xFFFFFFFFL;
	}

	@Override
	public String toString() {
		return "HLAinteger32LE<" + getValue() + ">";
	}
}
