/*
 * Wraps a single octet encoder so that a Java boolean travels as one byte, 1 for true and 0 for
 * false. Alignment, length and encoding are all delegated to that octet. Reading the value back
 * treats any nonzero octet as true. Two shared constant instances are marked immutable, and decode
 * and setValue assert against changing them.
 */
package se.zalvivex.encoders1516.rpr;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.HLAoctet;
import se.zalvivex.encoders1516.OMT13boolean;
import se.zalvivex.encoders1516.omt.OmtEncoderFactory;

class RprOMT13boolean extends AbstractDataElement implements OMT13boolean {
    /**
     * Shared constants: the private constructor's second argument marks them immutable, so callers
     * must not decode into them or set their value.
     */
    final static OMT13boolean HLAtrue = new RprOMT13boolean( true, true);
    final static OMT13boolean HLAfalse = new RprOMT13boolean( false, true);

    private final HLAoctet _encoder;
    private final boolean _immutable;

    RprOMT13boolean( boolean value) {
        this( value, false);
    }

    RprOMT13boolean() {
        this( false);
    }

    private RprOMT13boolean( boolean value, boolean imutable) {
        _encoder = OmtEncoderFactory.getInstance().createHLAoctet();
        _immutable = imutable;

        _encoder.setValue( (byte)( value ? 1 : 0));
    }

    public int getOctetBoundary() {
        return _encoder.getOctetBoundary();
    }

    public void encode( ByteWrapper byteWrapper) {
        _encoder.encode( byteWrapper);
    }

    public int getEncodedLength() {
        return _encoder.getEncodedLength();
    }

    public void decode( ByteWrapper byteWrapper) {
        assert !_immutable : "Unable to decode immutable type";
        _encoder.decode( byteWrapper);
    }

    public boolean getValue() {
        // Any nonzero octet counts as true, so a decoded byte of 2 also yields true.
        return _encoder.getValue() != 0;
    }

    public void setValue( boolean value) {
        assert !_immutable : "Unable to set value for immutable type";
        _encoder.setValue( (byte)( value ? 1 : 0));
    }

    @Override
    public boolean equals( Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        RprOMT13boolean omt13boolean = (RprOMT13boolean)o;

        if (!_encoder.equals( omt13boolean._encoder))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return _encoder.hashCode();
    }

    @Override
    public String toString() {
        // Prints the raw octet rather than true or false, for example OMT13boolean<1>.
        return "OMT13boolean<" + _encoder.getValue() + ">";
    }
}
