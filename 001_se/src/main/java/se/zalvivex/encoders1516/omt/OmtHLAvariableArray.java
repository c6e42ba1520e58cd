package se.zalvivex.encoders1516.omt;

import java.util.Arrays;

import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.DataElement;
import se.zalvivex.encoders1516.DataElementFactory;
import se.zalvivex.encoders1516.HLAvariableArray;

/**
 * The element count as HLAinteger32BE, then the elements, each padded to its octet boundary. The
 * octet boundary is the larger of 4 and the elements'. Decoding creates missing elements with the
 * element factory; without one it can only fill the elements already there.
 */
class OmtHLAvariableArray extends OmtElementList implements HLAvariableArray
{
	private final DataElementFactory _elementFactory;

	OmtHLAvariableArray(DataElementFactory elementFactory) {
		_elementFactory = elementFactory;
	}

	OmtHLAvariableArray(DataElement[] elements) {
		_elementFactory = null;
		// The list takes the element references, and the passed array itself is not kept.
		_elements.addAll(Arrays.asList(elements));
	}

	static void encodeCount(ByteWrapper bytes, int count) {
		new OmtHLAinteger32BE(count).encode(bytes);
	}

	/**
	 * Reads a count and checks that the buffer still holds count times minLength octets.
	 */
	static int decodeCount(ByteWrapper bytes, int minLength) {
		OmtHLAinteger32BE count = new OmtHLAinteger32BE();
		count.decode(bytes);
		// The product is taken as a long so a huge count cannot overflow int and pass the check.
		// The check runs before resize creates any element.
		if (count.getValue() < 0 || (long) count.getValue() * minLength > bytes.remaining())
			throw new ArrayIndexOutOfBoundsException(
					"Element count " + count.getValue() + " with " + bytes.remaining() + " octets left");
		return count.getValue();
	}

	public void addElement(DataElement element) {
		_elements.add(element);
	}

	public void resize(int length) {
		while (_elements.size() > length)
			_elements.remove(_elements.size() - 1);
		while (_elements.size() < length) {
			if (_elementFactory == null)
				throw new IllegalStateException("No element factory to grow the array to " + length);
			// The factory gets the index the new element will have.
			_elements.add(_elementFactory.createElement(_elements.size()));
		}
	}

	@Override
	public int getOctetBoundary() {
		int octetBoundary = Math.max(4, super.getOctetBoundary());
		// With no elements yet, a sample element from the factory supplies the boundary, so decode
		// can align before the count says how many elements follow.
		if (_elements.isEmpty() && _elementFactory != null)
			octetBoundary = Math.max(octetBoundary, _elementFactory.createElement(0).getOctetBoundary());
		return octetBoundary;
	}

	@Override
	public int getEncodedLength() {
		// Elements start after the 4-octet count, so one 8-aligned 8-octet element gives 4 + 4
		// padding + 8 = 16.
		return 4 + elementsLength(4);
	}

	@Override
	public void encode(ByteWrapper bytes) {
		bytes.align(getOctetBoundary());
		encodeCount(bytes, _elements.size());
		encodeElements(bytes);
	}

	@Override
	public void decode(ByteWrapper bytes) {
		bytes.align(getOctetBoundary());
		// Existing elements are kept and decoded in place. Only the surplus is dropped, or the
		// shortfall created.
		resize(decodeCount(bytes, 1));
		decodeElements(bytes);
	}
}
