/*
 * Keeps a byte unsigned in the inherited bits, so -1 stores 255, and writes it as one octet at any
 * offset.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAoctet;

/**
 * One uninterpreted octet.
 */
class OmtHLAoctet extends OmtBasicElement implements HLAoctet
{
	OmtHLAoctet() {
		super(1, true);
	}

	OmtHLAoctet(byte value) {
		this();
		setValue(value);
	}

	public byte getValue() {
		return (byte) _bits;
	}

	public void setValue(byte value) {
		_bits = value & 0xFF;
	}

	@Override
	public String toString() {
		return "HLAoctet<" + getValue() + ">";
	}
}
