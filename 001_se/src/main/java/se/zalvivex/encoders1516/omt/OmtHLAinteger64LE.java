/*
 * Keeps the long itself as the inherited bits, with no mask needed, and writes all eight octets
 * low first on an 8-octet boundary; 1 is 01 then seven 00.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAinteger64LE;

/**
 * 64-bit two's complement integer, little-endian.
 */
class OmtHLAinteger64LE extends OmtBasicElement implements HLAinteger64LE
{
	OmtHLAinteger64LE() {
		super(8, false);
	}

	OmtHLAinteger64LE(long value) {
		this();
		setValue(value);
	}

	public long getValue() {
		return _bits;
	}

	public void setValue(long value) {
		_bits = value;
	}

	@Override
	public String toString() {
		return "HLAinteger64LE<" + getValue() + ">";
	}
}
