/*
 * A lengthless array variant that packs its elements tightly with no alignment gaps. Each element
 * is encoded or decoded on a slice of the buffer, and the outer buffer is then moved on by the
 * element's encoded length. Its length is a plain sum of element lengths, and its boundary is
 * fixed at 1.
 */
package se.zalvivex.encoders1516.rpr;

import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.DataElement;
import se.zalvivex.encoders1516.DataElementFactory;
import se.zalvivex.encoders1516.HLAunpaddedLengthlessVarArray;

class RprHLAunpaddedLengthlessVarArray extends RprHLAlengthlessVarArray implements HLAunpaddedLengthlessVarArray
{
  RprHLAunpaddedLengthlessVarArray()
  {
    super();
  }

  RprHLAunpaddedLengthlessVarArray(DataElementFactory elementFactory)
  {
    super(elementFactory);
  }

  RprHLAunpaddedLengthlessVarArray(DataElement[] elements)
  {
    super(elements);
  }

  // Each element works on its own slice so no alignment padding is inserted between elements
  @Override
  protected void encodeElement(DataElement element, ByteWrapper bytes)
  {
    super.encodeElement(element, bytes.slice());

    // The outer buffer is moved on by exactly the element's encoded length, so the next element
    // starts right after it.
    bytes.advance(element.getEncodedLength());
  }

  @Override
  protected void decodeElement(DataElement element, ByteWrapper bytes)
  {
    super.decodeElement(element, bytes.slice());

    bytes.advance(element.getEncodedLength());
  }

  @Override
  public int getEncodedLength()
  {
    int length = 0;

    // A plain sum with no padding: a 1-byte element and a 4-byte element give 5, where the parent
    // class gives 8.
    for (DataElement element : _elements)
      length += element.getEncodedLength();

    return length;
  }

  @Override
  public int getOctetBoundary()
  {
    // Fixed at 1, so this array never forces alignment on whatever holds it, whatever its elements
    // require.
    return 1;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;

    if (o == null || getClass() != o.getClass())
      return false;

    RprHLAunpaddedLengthlessVarArray that = (RprHLAunpaddedLengthlessVarArray) o;

    if (!_elements.equals(that._elements))
      return false;

    return true;
  }

  @Override
  public int hashCode()
  {
    return _elements.hashCode();
  }

  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer("HLAunpaddedLengthlessVarArray<");

    printElements(buffer, _elements);

    buffer.append(">");

    return buffer.toString();
  }
}
