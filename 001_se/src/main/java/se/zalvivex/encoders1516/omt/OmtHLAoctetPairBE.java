/*
 * Keeps a short unsigned in the inherited bits and writes it high octet first on a 2-octet
 * boundary, so 0x1234 goes out as 12 34.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAoctetPairBE;

/**
 * Two octets, the high one first.
 */
class OmtHLAoctetPairBE extends OmtBasicElement implements HLAoctetPairBE
{
	OmtHLAoctetPairBE() {
		super(2, true);
	}

	OmtHLAoctetPairBE(short value) {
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
		return "HLAoctetPairBE<" + getValue() + ">";
	}
}
