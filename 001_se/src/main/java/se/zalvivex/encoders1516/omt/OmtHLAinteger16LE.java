/*
 * Keeps a short unsigned in the inherited bits, so -2 stores 0xFFFE, and writes it low octet first
 * on a 2-octet boundary, as FE FF.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAinteger16LE;

/**
 * 16-bit two's complement integer, little-endian.
 */
class OmtHLAinteger16LE extends OmtBasicElement implements HLAinteger16LE
{
	OmtHLAinteger16LE() {
		super(2, false);
	}

	OmtHLAinteger16LE(short value) {
		this();
		setValue(value);
	}

	public short getValue() {
		return (short) _bits;
	}

	public void setValue(short value) {
		_bits = value & 0xFFFF;
	}

	@Override
	public String toString() {
		return "HLAinteger16LE<" + getValue() + ">";
	}
}
