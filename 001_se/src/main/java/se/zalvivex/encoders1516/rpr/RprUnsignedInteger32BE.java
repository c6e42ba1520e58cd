/*
 * Holds an unsigned 32-bit value in a long, since an int cannot reach 4294967295. It writes the
 * value as four big-endian bytes after aligning the wrapper to a 4-byte boundary. Decoding aligns
 * the same way, combines the four bytes most significant first and stores the result through
 * setValue, so the range assertions also apply to decoded data.
 */
package se.zalvivex.encoders1516.rpr;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.UnsignedInteger32BE;

class RprUnsignedInteger32BE extends AbstractDataElement implements UnsignedInteger32BE {
    private long _value;

    RprUnsignedInteger32BE( long value) {
        setValue( value);
    }

    RprUnsignedInteger32BE() {
        _value = 0;
    }

    public int getOctetBoundary() {
        return 4;
    }

    public void encode( ByteWrapper byteWrapper) {
        byteWrapper.align( getOctetBoundary());
        // The most significant byte goes first: 16909060 (0x01020304) becomes 01 02 03 04.
        byteWrapper.put( (int)( _value >>> 24) & 0xFF);
        byteWrapper.put( (int)( _value >>> 16) & 0xFF);
        byteWrapper.put( (int)( _value >>> 8) & 0xFF);
        byteWrapper.put( (int)( _value >>> 0) & 0xFF);
    }

    public int getEncodedLength() {
        return 4;
    }

    public void decode( ByteWrapper byteWrapper) {
        byteWrapper.align( getOctetBoundary());
        // The four reads happen left to right, so the first byte read lands in the top position.
        setValue( 0L +
            ( (long)byteWrapper.get() << 24) +
            ( (long)byteWrapper.get() << 16) +
            ( (long)byteWrapper.get() << 8) +
            ( (long)byteWrapper.get() << 0));
    }

    public long getValue() {
        return _value;
    }

    public void setValue( long value) {
        assert value >= 0 : "Unsigned value must be greater or equal to 0: " + value;
        assert value <= 4294967295L : "Unsigned value must be smaller or equal to 4294967295: " + value;
        _value = value;
    }

    @Override
    public boolean equals( Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        RprUnsignedInteger32BE that = (RprUnsignedInteger32BE)o;

        if (_value != that._value)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits, so 4294967295 hashes to -1.
        return (int)_value;
    }

    @Override
    public String toString() {
        return "UnsignedInteger32BE<" + _value + ">";
    }
}
