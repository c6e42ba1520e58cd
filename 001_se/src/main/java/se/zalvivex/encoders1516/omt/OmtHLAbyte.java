/*
 * Keeps a byte unsigned in the inherited bits, so -128 stores 128, and writes it as one octet at
 * any offset.
 */
package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.HLAbyte;

/**
 * One octet holding a byte value.
 */
class OmtHLAbyte extends OmtBasicElement implements HLAbyte
{
	OmtHLAbyte() {
		super(1, true);
	}

	OmtHLAbyte(byte value) {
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
		return "HLAbyte<" + getValue() + ">";
	}
}
