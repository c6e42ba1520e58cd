/*
 * Holds a list of data elements that is encoded back to back with no count prefix, each element
 * aligned to its own boundary. Encoding and decoding go through the protected hooks encodeElement
 * and decodeElement, which subclasses override. The overall octet boundary is cached, and the
 * cache is cleared whenever the list may change. When no element factory is given, decode can only
 * refill elements already in the list.
 */
package se.zalvivex.encoders1516.rpr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.DataElement;
import se.zalvivex.encoders1516.DataElementFactory;
import se.zalvivex.encoders1516.HLAlengthlessVarArray;

class RprHLAlengthlessVarArray extends AbstractDataElement implements HLAlengthlessVarArray
{
  /**
   * Protected so that subclasses can sum lengths and compare elements directly.
   */
  protected final List<DataElement> _elements = new ArrayList<DataElement>();
  private final DataElementFactory _elementFactory;
  /**
   * Cached largest element boundary; -1 means it must be worked out again.
   */
  private int _octetBoundary = -1;

  RprHLAlengthlessVarArray()
  {
    _elementFactory = null;
  }

  RprHLAlengthlessVarArray(DataElementFactory elementFactory)
  {
    _elementFactory = elementFactory;
  }

  RprHLAlengthlessVarArray(DataElement[] elements)
  {
    _elementFactory = null;

    _elements.addAll(Arrays.asList(elements));
  }

  @Override
  public void addElement(DataElement element)
  {
    _elements.add(element);

    _octetBoundary = -1;
  }

  @Override
  public int size()
  {
    return _elements.size();
  }

  @Override
  public DataElement get(int index)
  {
    return _elements.get(index);
  }

  @Override
  public Iterator iterator()
  {
    // The cache is cleared here too, since the returned iterator can remove elements from the
    // list.
    _octetBoundary = -1;

    return _elements.iterator();
  }

  @Override
  public void encode(ByteWrapper bytes)
  {
    for (DataElement element : _elements)
      encodeElement(element, bytes);
  }

  protected void encodeElement(DataElement element, ByteWrapper bytes)
  {
    element.encode(bytes);
  }

  @Override
  public void decode(ByteWrapper bytes)
  {
    decode(bytes, -1);
  }

  /**
   * A negative count means decode until the buffer runs out.
   */
  @Override
  public void decode(ByteWrapper bytes, int elements)
  {
    if (_elementFactory == null)
    {
      // Without a factory the count argument is ignored, and exactly the existing elements are
      // decoded in order.
      for (DataElement element : _elements)
        decodeElement(element, bytes);
    }
    else
    {
      int i = 0;

      // A prototype element's boundary is the least number of bytes needed to go on; with a
      // boundary of 4 and 3 bytes left, the loop stops.
      int octetBoundary = _elementFactory.createElement(0).getOctetBoundary();

      // Decode until the data runs out or the requested count (if non-negative) is reached
      while (bytes.remaining() >= octetBoundary && ((elements < 0) || (i < elements)))
      {
        if (i < _elements.size())
        {
          // Existing elements are reused before new ones are created, so an array can be decoded
          // again in place.
          decodeElement(_elements.get(i), bytes);
        }
        else
        {
          DataElement element = _elementFactory.createElement(i);

          decodeElement(element, bytes);

          _elements.add(element);
        }

        ++i;
      }

      // Drops any old elements beyond those just decoded; for example, 5 held and 3 decoded leaves
      // 3.
      resize(i);
    }
  }

  protected void decodeElement(DataElement element, ByteWrapper bytes)
  {
    element.decode(bytes);
  }

  @Override
  public int getEncodedLength()
  {
    int length = 0;

    for (DataElement element : _elements)
    {
      int octetBoundary = element.getOctetBoundary();
      // Pads up to the element's boundary before adding it: a 1-byte element followed by a 4-byte
      // element on a 4-byte boundary gives 1, padded to 4, then 8.
      if ((length % octetBoundary) != 0)
        length += (octetBoundary - (length % octetBoundary));
      length += element.getEncodedLength();
    }

    return length;
  }

  @Override
  public int getOctetBoundary()
  {
    if (_octetBoundary == -1)
    {
      int octetBoundary = 1;
      for (DataElement element : _elements)
        octetBoundary = Math.max(octetBoundary, element.getOctetBoundary());

      // An empty list would otherwise report 1, so the factory's prototype element supplies the
      // boundary.
      if ((_elements.isEmpty()) && (_elementFactory != null))
        octetBoundary = Math.max(octetBoundary, _elementFactory.createElement(0).getOctetBoundary());

      _octetBoundary = octetBoundary;
    }

    return _octetBoundary;
  }

  @Override
  public void resize(int size)
  {
    if (size < _elements.size())
    {
      while (size < _elements.size())
        _elements.remove(_elements.size() - 1);
    }
    else if (size > _elements.size())
    {
      // Growing builds each new element from its index in the list.
      while (size > _elements.size())
        _elements.add(_elementFactory.createElement(_elements.size()));
    }
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;

    // The exact class must match, so an unpadded array never equals a padded one holding the same
    // elements.
    if (o == null || getClass() != o.getClass())
      return false;

    RprHLAlengthlessVarArray that = (RprHLAlengthlessVarArray) o;

    if (!_elements.equals(that._elements))
      return false;

    return true;
  }

  @Override
  public int hashCode()
  {
    return _elements.hashCode();
  }

  /**
   * Writes the elements separated by ", ", with no separator before the first.
   */
  protected static void printElements(StringBuffer buffer, List<DataElement> elements)
  {
    int i = 0;
    for (DataElement element : elements)
    {
      if (i++ != 0)
        buffer.append(", ");
      buffer.append(element.toString());
    }
  }

  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer("HLAlengthlessVarArray<");

    printElements(buffer, _elements);

    buffer.append(">");

    return buffer.toString();
  }
}
