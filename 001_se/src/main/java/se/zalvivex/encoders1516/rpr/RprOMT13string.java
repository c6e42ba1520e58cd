/*
 * Holds a Java string and encodes it as a null-terminated run of one-byte characters. Each
 * character is converted with ISO-8859-1 and written through an HLAASCIIchar encoder. Decoding
 * reads characters up to the first zero byte and rebuilds the string with the same charset.
 * setValue asserts that every char fits in 0..0xFF, which keeps one byte per char, so the encoded
 * length can be computed from the string length.
 */
package se.zalvivex.encoders1516.rpr;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.HLAASCIIchar;
import se.zalvivex.encoders1516.OMT13string;
import se.zalvivex.encoders1516.omt.OmtEncoderFactory;

class RprOMT13string extends AbstractDataElement implements OMT13string {
    private static final String HLA_ASCII_CHAR_ENCODING = "ISO-8859-1";
    private static final byte NULL = 0;

    /**
     * Separate instances handle reading and writing, and each is reused for every character it
     * handles.
     */
    private final HLAASCIIchar _decoder = OmtEncoderFactory.getInstance().createHLAASCIIchar();
    private final HLAASCIIchar _encoder = OmtEncoderFactory.getInstance().createHLAASCIIchar();

    private String _value;

    RprOMT13string( String str) {
        _value = "";
        setValue( str);
    }

    RprOMT13string() {
        _value = "";
    }

    public int getOctetBoundary() {
        return 1;
    }

    private void putHLAASCIIchar( ByteWrapper data, byte value) {
        _encoder.setValue( value);
        _encoder.encode( data);
    }

    private static byte[] stringToAsciiChars( String str) {
        try {
            return str.getBytes( HLA_ASCII_CHAR_ENCODING);
        } catch ( UnsupportedEncodingException e) {
            // Falls back to the platform default charset if ISO-8859-1 is unavailable.
            return str.getBytes();
        }
    }

    public void encode( ByteWrapper byteWrapper) {
        final byte[] asciiChars = stringToAsciiChars( _value);
        for ( int i = 0; i < asciiChars.length; i++) {
            putHLAASCIIchar( byteWrapper, asciiChars[i]);
        }
        // The zero terminator ends the value, and decode stops when it reads it.
        putHLAASCIIchar( byteWrapper, NULL);
    }

    public int getEncodedLength() {
        // One byte per char plus the terminator, so "abc" gives 4; this holds because setValue
        // limits chars to 0..0xFF.
        return _value.length() + 1;
    }

    private byte getHLAASCIIchar( ByteWrapper data) {
        _decoder.decode( data);
        return _decoder.getValue();
    }

    private static String asciiCharsToString( byte[] chars) {
        try {
            return new String( chars, HLA_ASCII_CHAR_ENCODING);
        } catch ( UnsupportedEncodingException e) {
            return new String( chars);
        }
    }

    public void decode( ByteWrapper byteWrapper) {
        final List asciiChars = new ArrayList( byteWrapper.remaining());
        byte asciiChar;
        // Each call consumes one character. The terminating zero is read but not added, so the
        // wrapper ends up just past it.
        while ( (asciiChar = getHLAASCIIchar( byteWrapper)) != NULL)
            asciiChars.add( asciiChar);

        final byte[] stringBytes = new byte[asciiChars.size()];
        // The raw List holds boxed Byte values, hence the cast when copying them into the array.
        for( int i=0; i<asciiChars.size(); i++)
            stringBytes[i] = (Byte)asciiChars.get( i);

        _value = asciiCharsToString( stringBytes);
    }

    public String getValue() {
        return _value;
    }

    public void setValue( String value) {
        // A null value is stored as the empty string, which encodes as the terminator alone.
        if (value == null) {
            _value = "";
        } else {
            final char[] charArray = value.toCharArray();
            for( int i=0; i<charArray.length; i++) {
                final char c = charArray[i];
                assert c <= 0xFF : "Invalid char for OMT13string: " + c +
                        ", 0x" + Integer.toHexString( c).toUpperCase();
            }

            _value = value;
        }
     }

    @Override
    public boolean equals( Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        RprOMT13string omt13string = (RprOMT13string)o;

        if (!_value.equals( omt13string._value))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return _value.hashCode();
    }

    @Override
    public String toString() {
        return "OMT13string<" + _value + ">";
    }
}
