/*
 * Keeps a UTF-16 code unit as an unsigned short in the inherited bits and writes it high octet
 * first on a 2-octet boundary; 'A' (0x0041) goes out as 00 41.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAunicodeChar;

/**
 * One UTF-16 code unit, encoded as HLAoctetPairBE.
 */
class OmtHLAunicodeChar extends OmtBasicElement implements HLAunicodeChar
{
	OmtHLAunicodeChar() {
		super(2, true);
	}

	OmtHLAunicodeChar(short value) {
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
		return "HLAunicodeChar<" + getValue() + ">";
	}
}
