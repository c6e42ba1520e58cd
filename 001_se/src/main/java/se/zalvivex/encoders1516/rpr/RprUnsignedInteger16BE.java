/*
 * Holds an unsigned 16-bit value in an int and writes it as two big-endian bytes after aligning
 * the wrapper to a 2-byte boundary. Decoding aligns the same way, rebuilds the value and passes it
 * through setValue, so the 0..65535 assertions also cover decoded data.
 */
package se.zalvivex.encoders1516.rpr;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.UnsignedInteger16BE;

class RprUnsignedInteger16BE extends AbstractDataElement implements UnsignedInteger16BE {
    private int _value;

    RprUnsignedInteger16BE( int value) {
        setValue( value);
    }

    RprUnsignedInteger16BE() {
        _value = 0;
    }

    public int getOctetBoundary() {
        return 2;
    }

    public void encode( ByteWrapper byteWrapper) {
        byteWrapper.align( getOctetBoundary());
        // The high byte goes first: 4660 (0x1234) is written as 0x12, then 0x34.
        byteWrapper.put(  _value >>> 8 & 0xFF);
        byteWrapper.put(  _value >>> 0 & 0xFF);
    }

    public int getEncodedLength() {
        return 2;
    }

    public void decode( ByteWrapper byteWrapper) {
        byteWrapper.align( getOctetBoundary());
        // Masking with 0xFF keeps each byte in 0..255 before shifting, so the sum stays within
        // 0..65535.
        setValue( 0 +
            (( byteWrapper.get() & 0xFF) << 8) +
            (( byteWrapper.get() & 0xFF) << 0));
    }

    public int getValue() {
        return _value;
    }

    public void setValue( int value) {
        assert value >= 0 : "Unsigned value must be greater or equal to 0: " + value;
        assert value <= 65535 : "Unsigned value must be smaller or equal to 65535: " + value;
        _value = value;
    }

    @Override
    public boolean equals( Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        RprUnsignedInteger16BE that = (RprUnsignedInteger16BE)o;

        if (_value != that._value)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The value itself gives a distinct hash for every allowed value.
        return _value;
    }

    @Override
    public String toString() {
        return "UnsignedInteger16BE<" + _value + ">";
    }
}
