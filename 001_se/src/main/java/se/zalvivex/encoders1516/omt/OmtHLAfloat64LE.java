/*
 * Keeps a double's 64 IEEE bits as the inherited long and writes them low octet first on an
 * 8-octet boundary; 1.0 goes out as six 00 then F0 3F.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAfloat64LE;

/**
 * IEEE 754 double precision, little-endian.
 */
class OmtHLAfloat64LE extends OmtBasicElement implements HLAfloat64LE
{
	OmtHLAfloat64LE() {
		super(8, false);
	}

	OmtHLAfloat64LE(double value) {
		this();
		setValue(value);
	}

	public double getValue() {
		return Double.longBitsToDouble(_bits);
	}

	public void setValue(double value) {
		_bits = Double.doubleToLongBits(value);
	}

	@Override
	public String toString() {
		return "HLAfloat64LE<" + getValue() + ">";
	}
}
