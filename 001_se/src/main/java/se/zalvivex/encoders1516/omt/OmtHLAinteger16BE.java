/*
 * Keeps a short unsigned in the inherited bits, so -2 stores 0xFFFE, and writes it high octet
 * first on a 2-octet boundary, as FF FE.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAinteger16BE;

/**
 * 16-bit two's complement integer, big-endian.
 */
class OmtHLAinteger16BE extends OmtBasicElement implements HLAinteger16BE
{
	OmtHLAinteger16BE() {
		super(2, true);
	}

	OmtHLAinteger16BE(short value) {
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
		return "HLAinteger16BE<" + getValue() + ">";
	}
}
