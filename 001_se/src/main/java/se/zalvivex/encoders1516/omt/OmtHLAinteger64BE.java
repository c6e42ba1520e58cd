/*
 * Keeps the long itself as the inherited bits, with no mask needed, and writes all eight octets
 * high first on an 8-octet boundary; 1 is seven 00 then 01.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAinteger64BE;

/**
 * 64-bit two's complement integer, big-endian.
 */
class OmtHLAinteger64BE extends OmtBasicElement implements HLAinteger64BE
{
	OmtHLAinteger64BE() {
		super(8, true);
	}

	OmtHLAinteger64BE(long value) {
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
		return "HLAinteger64BE<" + getValue() + ">";
	}
}
