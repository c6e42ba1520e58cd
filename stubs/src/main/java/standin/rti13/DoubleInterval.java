// Stand-in: the double-valued HLA 1.3 time interval that the vendor interval classes of the three
// 1.3 RTIs (se.zalvivex.prti, hla.rti13.ifspec, com.mak.makrti) extend; encodes 8 bytes big-endian.
package standin.rti13;

import hla.rti.LogicalTimeInterval;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class DoubleInterval implements LogicalTimeInterval, Serializable {
    /** The smallest interval above zero. */
    public static final double EPSILON = Double.MIN_VALUE;

    public double value_;

    protected DoubleInterval(double value) {
        value_ = value;
    }

    public double getValue() {
        return value_;
    }

    public void setZero() {
        value_ = 0.0;
    }

    public boolean isZero() {
        return value_ == 0.0;
    }

    public boolean isEpsilon() {
        return value_ == EPSILON;
    }

    public void setEpsilon() {
        value_ = EPSILON;
    }

    public boolean isLessThan(LogicalTimeInterval value) {
        return value_ < DoubleTime.valueOf(value);
    }

    public boolean isEqualTo(LogicalTimeInterval value) {
        return value_ == DoubleTime.valueOf(value);
    }

    public int encodedLength() {
        return 8;
    }

    public void encode(byte[] buffer, int offset) {
        ByteBuffer.wrap(buffer, offset, 8).putDouble(value_);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((DoubleInterval) other).value_ == value_;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value_);
    }

    @Override
    public String toString() {
        return Double.toString(value_);
    }
}
