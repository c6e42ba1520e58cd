package se.zalvivex.encoders1516.omt;

import java.util.Arrays;
import java.util.Iterator;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;

/**
 * Base of the byte-sequence types, all encoded as an HLAvariableArray of HLAbyte: the octet count
 * as HLAinteger32BE, then the octets. The octet boundary is 4, that of the count.
 */
abstract class OmtByteArrayElement extends AbstractDataElement
{
	private static final byte[] EMPTY = new byte[0];

	/**
	 * A zero-length array has nothing to change, so every element can share it.
	 */
	private byte[] _value = EMPTY;

	public int size() {
		return _value.length;
	}

	public byte get(int index) {
		return _value[index];
	}

	public Iterator iterator() {
		return new ByteArrayIterator(_value);
	}

	public byte[] getValue() {
		return _value;
	}

	/**
	 * Null is stored as no octets.
	 */
	public void setValue(byte[] value) {
		// The array is kept as it is, so the caller's later changes show in the element and its
		// encoding.
		_value = value == null ? EMPTY : value;
	}

	public int getOctetBoundary() {
		return 4;
	}

	public int getEncodedLength() {
		return 4 + _value.length;
	}

	public void encode(ByteWrapper bytes) {
		OmtHLAvariableArray.encodeCount(bytes, _value.length);
		bytes.put(_value);
	}

	public void decode(ByteWrapper bytes) {
		// The count is checked against the octets left before allocating, so a corrupt count
		// throws instead of allocating a huge array.
		byte[] value = new byte[OmtHLAvariableArray.decodeCount(bytes, 1)];
		bytes.get(value);
		_value = value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		return Arrays.equals(_value, ((OmtByteArrayElement) o)._value);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(_value);
	}

	@Override
	public String toString() {
		// Drops the three-letter "Omt" prefix, so OmtHLAhandle prints as HLAhandle<[...]>.
		return getClass().getSimpleName().substring(3) + "<" + Arrays.toString(_value) + ">";
	}
}
