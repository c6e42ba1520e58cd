package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;

/**
 * Base of the HLA basic data representations: a value of 1, 2, 4 or 8 octets held as raw bits,
 * written in big- or little-endian order on an octet boundary equal to its size.
 */
abstract class OmtBasicElement extends AbstractDataElement
{
	private final int _size;
	private final boolean _bigEndian;
	/** The value's bits in the low _size octets. */
	protected long _bits;

	protected OmtBasicElement(int size, boolean bigEndian) {
		_size = size;
		_bigEndian = bigEndian;
	}

	public int getOctetBoundary() {
		return _size;
	}

	public int getEncodedLength() {
		return _size;
	}

	public void encode(ByteWrapper bytes) {
		bytes.align(_size);
		for (int i = 0; i < _size; i++) {
			// Big-endian writes the top octet first, so size 4 and i 0 give shift 24.
			// Little-endian starts at shift 0.
			int shift = 8 * (_bigEndian ? _size - 1 - i : i);
			bytes.put((int) (_bits >>> shift) & 0xFF);
		}
	}

	public void decode(ByteWrapper bytes) {
		bytes.align(_size);
		long bits = 0;
		for (int i = 0; i < _size; i++) {
			int shift = 8 * (_bigEndian ? _size - 1 - i : i);
			// get returns 0..255, so no sign bits spread. The long cast lets shifts reach 56 for 8
			// octets.
			bits |= ((long) bytes.get()) << shift;
		}
		_bits = bits;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		// Raw bits and the exact class are compared, so an int and a float with the same bits
		// differ.
		return _bits == ((OmtBasicElement) o)._bits;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(_bits);
	}
}
