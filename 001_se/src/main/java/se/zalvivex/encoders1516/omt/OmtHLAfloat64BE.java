/*
 * Keeps a double's 64 IEEE bits as the inherited long and writes them high octet first on an
 * 8-octet boundary; 1.0 goes out as 3F F0 then six 00.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAfloat64BE;

/**
 * IEEE 754 double precision, big-endian.
 */
class OmtHLAfloat64BE extends OmtBasicElement implements HLAfloat64BE
{
	OmtHLAfloat64BE() {
		super(8, true);
	}

	OmtHLAfloat64BE(double value) {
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
		return "HLAfloat64BE<" + getValue() + ">";
	}
}
