/*
 * Stores true as 1 and false as 0 in four big-endian octets on a 4-octet boundary; decoding treats
 * any nonzero word as true.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAboolean;

/**
 * Enumeration on HLAinteger32BE: HLAtrue = 1, HLAfalse = 0.
 */
class OmtHLAboolean extends OmtBasicElement implements HLAboolean
{
	OmtHLAboolean() {
		super(4, true);
	}

	OmtHLAboolean(boolean value) {
		this();
		setValue(value);
	}

	public boolean getValue() {
		return _bits != 0;
	}

	public void setValue(boolean value) {
		_bits = value ? 1 : 0;
	}

	@Override
	public String toString() {
		return "HLAboolean<" + getValue() + ">";
	}
}
