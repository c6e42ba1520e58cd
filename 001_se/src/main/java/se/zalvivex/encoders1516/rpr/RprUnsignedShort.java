/*
 * Gives the 16-bit big-endian unsigned encoding its UnsignedShort identity. It reuses all encoding
 * from RprUnsignedInteger16BE and overrides only equality, hashing and the printed label.
 */
package se.zalvivex.encoders1516.rpr;

import se.zalvivex.encoders1516.UnsignedShort;

class RprUnsignedShort extends RprUnsignedInteger16BE implements UnsignedShort {
    RprUnsignedShort( int value) {
        super( value);
    }

    RprUnsignedShort() {
    }

    @Override
    public boolean equals( Object o) {
        if (this == o)
            return true;
        // Because getClass must match, an RprUnsignedShort never equals an RprUnsignedInteger16BE
        // of the same value.
        if (o == null || getClass() != o.getClass())
            return false;

        final UnsignedShort that = (UnsignedShort)o;

        if (getValue() != that.getValue())
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return getValue();
    }

    @Override
    public String toString() {
        return "UnsignedShort<" + getValue() + ">";
    }
}
