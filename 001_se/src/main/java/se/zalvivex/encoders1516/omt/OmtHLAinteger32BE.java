/*
 * Keeps an int unsigned in the inherited bits, so -1 stores 0xFFFFFFFF, and writes it high octet
 * first on a 4-octet boundary: 258 becomes 00 00 01 02.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAinteger32BE;

/**
 * 32-bit two's complement integer, big-endian: 1 encodes as 00 00 00 01.
 */
class OmtHLAinteger32BE extends OmtBasicElement implements HLAinteger32BE
{
	OmtHLAinteger32BE() {
		super(4, true);
	}

	OmtHLAinteger32BE(int value) {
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
		return "HLAinteger32BE<" + getValue() + ">";
	}
}
