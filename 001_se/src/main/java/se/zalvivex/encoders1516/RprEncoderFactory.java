/*
 * Declares factory methods for HLA arrays, OMT 1.3 booleans and strings, and unsigned big-endian
 * integers; each type has a no-argument variant and most have one that takes an initial value or
 * elements.
 */
package se.zalvivex.encoders1516;

import java.math.BigInteger;

public interface RprEncoderFactory {

    HLAlengthlessVarArray createHLAlengthlessVarArray();
    HLAlengthlessVarArray createHLAlengthlessVarArray(DataElementFactory dataElementFactory);
    HLAlengthlessVarArray createHLAlengthlessVarArray(DataElement[] elems);

    HLApaddingTo16Array createHLApaddingTo16Array();

    HLApaddingTo32Array createHLApaddingTo32Array();

    HLApaddingTo64Array createHLApaddingTo64Array();

    HLAunpaddedLengthlessVarArray createHLAunpaddedLengthlessVarArray();
    HLAunpaddedLengthlessVarArray createHLAunpaddedLengthlessVarArray(DataElementFactory factory);
    HLAunpaddedLengthlessVarArray createHLAunpaddedLengthlessVarArray(DataElement[] elems);

    OMT13boolean createOMT13boolean();
    OMT13boolean createOMT13boolean(boolean value) ;
    OMT13boolean getOMT13boolean(boolean value);

    OMT13string createOMT13string();
    OMT13string createOMT13string(String value);

    UnsignedShort createUnsignedShort();
    UnsignedShort createUnsignedShort(int value);

    UnsignedInteger16BE createUnsignedInteger16BE();
    /**
     * An int carries the 16-bit unsigned value, matching UnsignedInteger16BE's 32-bit base type.
     */
    UnsignedInteger16BE createUnsignedInteger16BE(int value);

    UnsignedInteger32BE createUnsignedInteger32BE();
    /**
     * A long carries the 32-bit unsigned value, since values up to 4294967295 exceed int's range.
     */
    UnsignedInteger32BE createUnsignedInteger32BE(long value);

    UnsignedInteger64BE createUnsignedInteger64BE();
    /**
     * A BigInteger is needed because unsigned values above 9223372036854775807 do not fit in a
     * long.
     */
    UnsignedInteger64BE createUnsignedInteger64BE(BigInteger value);

}
