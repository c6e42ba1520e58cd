package se.zalvivex.encoders1516.omt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.DataElement;

/**
 * Base of the records and arrays: elements encoded in order, each preceded by the padding that
 * puts it on its own octet boundary. The octet boundary of the whole is the largest of its
 * elements'. No padding follows the last element.
 */
abstract class OmtElementList extends AbstractDataElement
{
	protected final List<DataElement> _elements = new ArrayList<DataElement>();

	public int size() {
		return _elements.size();
	}

	public DataElement get(int index) {
		return _elements.get(index);
	}

	public Iterator iterator() {
		return _elements.iterator();
	}

	public int getOctetBoundary() {
		// Starting at 1 gives an empty list a boundary that adds no padding.
		int octetBoundary = 1;
		for (DataElement element : _elements)
			octetBoundary = Math.max(octetBoundary, element.getOctetBoundary());
		return octetBoundary;
	}

	/**
	 * The length of the elements when the first one would start at offset start.
	 */
	protected int elementsLength(int start) {
		// Start 4 and an 8-octet element of boundary 8 give 4 padding octets and 8 value octets,
		// so the length is 12.
		int length = start;
		for (DataElement element : _elements) {
			int octetBoundary = element.getOctetBoundary();
			if (length % octetBoundary != 0)
				length += octetBoundary - length % octetBoundary;
			length += element.getEncodedLength();
		}
		return length - start;
	}

	public int getEncodedLength() {
		// This matches what encode writes when the list starts on its own boundary and the
		// boundaries divide one another, as 1, 2, 4 and 8 do.
		return elementsLength(0);
	}

	public void encode(ByteWrapper bytes) {
		bytes.align(getOctetBoundary());
		encodeElements(bytes);
	}

	protected void encodeElements(ByteWrapper bytes) {
		for (DataElement element : _elements) {
			bytes.align(element.getOctetBoundary());
			element.encode(bytes);
		}
	}

	public void decode(ByteWrapper bytes) {
		bytes.align(getOctetBoundary());
		decodeElements(bytes);
	}

	protected void decodeElements(ByteWrapper bytes) {
		for (DataElement element : _elements) {
			bytes.align(element.getOctetBoundary());
			element.decode(bytes);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		// Elements are compared in order, each by its own equals.
		return _elements.equals(((OmtElementList) o)._elements);
	}

	@Override
	public int hashCode() {
		return _elements.hashCode();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName().substring(3) + _elements;
	}
}
