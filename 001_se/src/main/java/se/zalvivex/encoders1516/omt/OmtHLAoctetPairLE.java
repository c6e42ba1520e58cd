/*
 * Keeps a short unsigned in the inherited bits and writes it low octet first on a 2-octet
 * boundary, so 0x1234 goes out as 34 12.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAoctetPairLE;

/**
 * Two octets, the low one first.
 */
class OmtHLAoctetPairLE extends OmtBasicElement implements HLAoctetPairLE
{
	OmtHLAoctetPairLE() {
		super(2, false);
	}

	OmtHLAoctetPairLE(short value) {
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
		return "HLAoctetPairLE<" + getValue() + ">";
	}
}
