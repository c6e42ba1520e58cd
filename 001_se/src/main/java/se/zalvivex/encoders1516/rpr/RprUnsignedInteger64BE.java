/*
 * Holds an unsigned 64-bit value as a BigInteger, because a long cannot hold values above
 * 9223372036854775807. It moves the value as eight big-endian bytes on an 8-byte boundary.
 * Encoding works on the low 64 bits of the BigInteger taken as a long. Decoding assembles a long
 * and masks it back into 0..2^64-1. Values enter through setValue, which asserts that range.
 */
package se.zalvivex.encoders1516.rpr;

import java.math.BigInteger;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.UnsignedInteger64BE;

class RprUnsignedInteger64BE extends AbstractDataElement implements UnsignedInteger64BE {
    /**
     * This is 2^64 - 1, the largest unsigned 64-bit value and also a mask of 64 one-bits.
     */
    private static final BigInteger MAX_VALUE = BigInteger.valueOf( 2).pow( 64).subtract( BigInteger.ONE);

    private BigInteger _value;

    RprUnsignedInteger64BE( BigInteger value) {
        _value = BigInteger.ZERO;
        setValue( value);
    }

    RprUnsignedInteger64BE() {
        _value = BigInteger.ZERO;
    }

    public int getOctetBoundary() {
        return 8;
    }

    public void encode( ByteWrapper byteWrapper) {
        byteWrapper.align( getOctetBoundary());
        // longValue keeps the low 64 bits, so 2^64 - 1 becomes -1 as a long and every shifted byte
        // below is 0xFF. The unsigned shifts do not depend on the sign.
        final long longValue = _value.longValue();

        byteWrapper.put( (int)( longValue >>> 56) & 0xFF);
        byteWrapper.put( (int)( longValue >>> 48) & 0xFF);
        byteWrapper.put( (int)( longValue >>> 40) & 0xFF);
        byteWrapper.put( (int)( longValue >>> 32) & 0xFF);

        byteWrapper.put( (int)( longValue >>> 24) & 0xFF);
        byteWrapper.put( (int)( longValue >>> 16) & 0xFF);
        byteWrapper.put( (int)( longValue >>> 8) & 0xFF);
        byteWrapper.put( (int)( longValue >>> 0) & 0xFF);
    }

    public int getEncodedLength() {
        return 8;
    }

    public void decode( ByteWrapper byteWrapper) {
        byteWrapper.align( getOctetBoundary());
        // The and with MAX_VALUE reads a negative long as unsigned, so a long of -1 becomes
        // 18446744073709551615.
        setValue( BigInteger.valueOf(
            0L +
                ( (long)byteWrapper.get() << 56) +
                ( (long)byteWrapper.get() << 48) +
                ( (long)byteWrapper.get() << 40) +
                ( (long)byteWrapper.get() << 32) +

                ( (long)byteWrapper.get() << 24) +
                ( (long)byteWrapper.get() << 16) +
                ( (long)byteWrapper.get() << 8) +
                ( (long)byteWrapper.get() << 0)).and( MAX_VALUE));
    }

    public BigInteger getValue() {
        return _value;
    }

    public void setValue( BigInteger value) {
        assert value.compareTo( BigInteger.ZERO) >= 0 :
                "Unsigned value must be greater or equal to 0: " + value;
        assert value.compareTo( MAX_VALUE) <= 0 :
                "Unsigned value must be smaller or equal to 2^64: " + value;
        _value = value;
    }

    @Override
    public boolean equals( Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        RprUnsignedInteger64BE that = (RprUnsignedInteger64BE)o;

        if (!_value.equals( that._value))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to BigInteger, which matches equals comparing by value.
        return _value.hashCode();
    }

    @Override
    public String toString() {
        return "UnsignedInteger64BE<" + _value.toString() + ">";
    }
}
