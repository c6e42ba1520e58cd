/*
 * Base for padding elements that hold no bytes and only align the buffer position to a fixed
 * boundary when encoding or decoding. Subclasses pass the boundary in bytes, and that value drives
 * alignment, equality, hashing and the printed name.
 */
package se.zalvivex.encoders1516.rpr;

import java.util.Iterator;
import java.util.NoSuchElementException;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.HLAopaqueData;

abstract class RprHLApaddingToArray extends AbstractDataElement implements HLAopaqueData
{
  private static class EmptyIterator implements Iterator
  {
    @Override
    public void remove()
    {
      throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext()
    {
      return false;
    }

    @Override
    public Object next() throws NoSuchElementException
    {
      throw new NoSuchElementException("No more elements");
    }
  }

  private static final byte[] EMPTY_ARRAY = new byte[0];

  /**
   * The boundary in bytes; toString multiplies it by 8 to give the bit width in the name.
   */
  private final int _padding;

  protected RprHLApaddingToArray(int padding)
  {
    _padding = padding;
  }

  public int size()
  {
    return 0;
  }

  public byte get(int index)
  {
    // The backing array is empty, so any index throws ArrayIndexOutOfBoundsException.
    return EMPTY_ARRAY[index];
  }

  public Iterator iterator()
  {
    return new EmptyIterator();
  }

  public byte[] getValue()
  {
    return EMPTY_ARRAY;
  }

  /**
   * The value is ignored, since padding has no content to keep.
   */
  public void setValue(byte[] value)
  {

  }

  // Padding only moves the position to the next boundary; it carries no data
  public void encode(ByteWrapper bytes)
  {
    bytes.align(getOctetBoundary());
  }

  public void decode(ByteWrapper bytes)
  {
    bytes.align(getOctetBoundary());
  }

  public int getEncodedLength()
  {
    // Zero, because the gap is produced by the alignment calls and not by this element.
    return 0;
  }

  public int getOctetBoundary()
  {
    return _padding;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;

    // Any padding subclass passes this test, so only the boundary decides equality.
    if (!(o instanceof RprHLApaddingToArray))
      return false;

    RprHLApaddingToArray that = (RprHLApaddingToArray) o;

    if (_padding != that._padding)
      return false;

    return true;
  }

  public int hashCode()
  {
    return _padding;
  }

  @Override
  public String toString()
  {
    return("HLApaddingTo" + (_padding * 8) + "Array");
  }
}
