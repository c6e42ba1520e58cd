/*
 * Hands out this package's encoder implementations through one shared instance reached by
 * getInstance. Each create method builds a fresh object from the matching constructor, while
 * getOMT13boolean returns one of two shared boolean constants. The factory holds no state of its
 * own, so its methods can be called in any order.
 */
package se.zalvivex.encoders1516.rpr;

import java.math.BigInteger;

import se.zalvivex.encoders1516.DataElement;
import se.zalvivex.encoders1516.DataElementFactory;
import se.zalvivex.encoders1516.HLAlengthlessVarArray;
import se.zalvivex.encoders1516.HLApaddingTo16Array;
import se.zalvivex.encoders1516.HLApaddingTo32Array;
import se.zalvivex.encoders1516.HLApaddingTo64Array;
import se.zalvivex.encoders1516.HLAunpaddedLengthlessVarArray;
import se.zalvivex.encoders1516.OMT13boolean;
import se.zalvivex.encoders1516.OMT13string;
import se.zalvivex.encoders1516.RprEncoderFactory;
import se.zalvivex.encoders1516.UnsignedInteger16BE;
import se.zalvivex.encoders1516.UnsignedInteger32BE;
import se.zalvivex.encoders1516.UnsignedInteger64BE;
import se.zalvivex.encoders1516.UnsignedShort;

public class RprEncoderFactoryImpl implements RprEncoderFactory
{
  /**
   * Built once when the class loads; the private constructor means no other instance can be made.
   */
  private static final RprEncoderFactory INSTANCE = new RprEncoderFactoryImpl();

  private RprEncoderFactoryImpl()
  {
    // No code
  }

  /**
   * Always returns the same instance, so callers can keep or compare the reference.
   */
  public static RprEncoderFactory getInstance()
  {
    return INSTANCE;
  }

  /**
   * An array made without an element factory can only decode into elements it already holds,
   * because its decode has nothing to create new ones with.
   */
  @Override
  public HLAlengthlessVarArray createHLAlengthlessVarArray()
  {
    return new RprHLAlengthlessVarArray();
  }

  @Override
  public HLAlengthlessVarArray createHLAlengthlessVarArray(DataElementFactory elementFactory)
  {
    return new RprHLAlengthlessVarArray(elementFactory);
  }

  /**
   * The array's entries are added by reference into the new object's own list, so later changes to
   * the passed array do not change its length.
   */
  @Override
  public HLAlengthlessVarArray createHLAlengthlessVarArray(DataElement[] elements)
  {
    return new RprHLAlengthlessVarArray(elements);
  }

  /**
   * The three padding creators differ only in the alignment they apply: 2, 4 and 8 bytes.
   */
  @Override
  public HLApaddingTo16Array createHLApaddingTo16Array()
  {
    return new RprHLApaddingTo16Array();
  }

  @Override
  public HLApaddingTo32Array createHLApaddingTo32Array()
  {
    return new RprHLApaddingTo32Array();
  }

  @Override
  public HLApaddingTo64Array createHLApaddingTo64Array()
  {
    return new RprHLApaddingTo64Array();
  }

  /**
   * Same overloads as the lengthless array, but the result puts no alignment padding between its
   * elements.
   */
  @Override
  public HLAunpaddedLengthlessVarArray createHLAunpaddedLengthlessVarArray()
  {
    return new RprHLAunpaddedLengthlessVarArray();
  }

  @Override
  public HLAunpaddedLengthlessVarArray createHLAunpaddedLengthlessVarArray(DataElementFactory elementFactory)
  {
    return new RprHLAunpaddedLengthlessVarArray(elementFactory);
  }

  @Override
  public HLAunpaddedLengthlessVarArray createHLAunpaddedLengthlessVarArray(DataElement[] elements)
  {
    return new RprHLAunpaddedLengthlessVarArray(elements);
  }

  @Override
  public OMT13boolean createOMT13boolean()
  {
    return new RprOMT13boolean();
  }

  @Override
  public OMT13boolean createOMT13boolean(boolean value)
  {
    return new RprOMT13boolean(value);
  }

  /**
   * Unlike createOMT13boolean, this gives back one of two shared constants, so every call with the
   * same value returns the same object.
   */
  @Override
  public OMT13boolean getOMT13boolean(boolean value)
  {
    return value ? RprOMT13boolean.HLAtrue : RprOMT13boolean.HLAfalse;
  }

  @Override
  public OMT13string createOMT13string()
  {
    return new RprOMT13string();
  }

  @Override
  public OMT13string createOMT13string(String value)
  {
    return new RprOMT13string(value);
  }

  @Override
  public UnsignedShort createUnsignedShort()
  {
    return new RprUnsignedShort();
  }

  @Override
  public UnsignedShort createUnsignedShort(int value)
  {
    return new RprUnsignedShort(value);
  }

  @Override
  public UnsignedInteger16BE createUnsignedInteger16BE()
  {
    return new RprUnsignedInteger16BE();
  }

  @Override
  public UnsignedInteger16BE createUnsignedInteger16BE(int value)
  {
    return new RprUnsignedInteger16BE(value);
  }

  @Override
  public UnsignedInteger32BE createUnsignedInteger32BE()
  {
    return new RprUnsignedInteger32BE();
  }

  @Override
  public UnsignedInteger32BE createUnsignedInteger32BE(long value)
  {
    return new RprUnsignedInteger32BE(value);
  }

  @Override
  public UnsignedInteger64BE createUnsignedInteger64BE()
  {
    return new RprUnsignedInteger64BE();
  }

  @Override
  public UnsignedInteger64BE createUnsignedInteger64BE(BigInteger value)
  {
    return new RprUnsignedInteger64BE(value);
  }
}
