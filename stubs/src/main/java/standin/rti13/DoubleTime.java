// Stand-in: the double-valued HLA 1.3 logical time that the vendor time classes of the three 1.3
// RTIs (se.zalvivex.prti, hla.rti13.ifspec, com.mak.makrti) extend; encodes 8 bytes big-endian.
package standin.rti13;

import hla.rti.IllegalTimeArithmetic;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeInterval;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class DoubleTime implements LogicalTime, Serializable {
    public double value_;

    protected DoubleTime(double value) {
        value_ = value;
    }

    public double getValue() {
        return value_;
    }

    /** Reads the 8-byte big-endian double at offset. */
    public static double read(byte[] buffer, int offset) {
        return ByteBuffer.wrap(buffer, offset, 8).getDouble();
    }

    /** The double that an HLA 1.3 time or interval of any of the three vendors encodes. */
    public static double valueOf(LogicalTime time) {
        final byte[] bytes = new byte[time.encodedLength()];
        time.encode(bytes, 0);
        return read(bytes, 0);
    }

    public static double valueOf(LogicalTimeInterval interval) {
        final byte[] bytes = new byte[interval.encodedLength()];
        interval.encode(bytes, 0);
        return read(bytes, 0);
    }

    public boolean isInitial() {
        return value_ == 0.0;
    }

    public boolean isFinal() {
        return value_ == Double.POSITIVE_INFINITY;
    }

    public void setFinal() {
        value_ = Double.POSITIVE_INFINITY;
    }

    public void increaseBy(LogicalTimeInterval addend) throws IllegalTimeArithmetic {
        value_ = checked(value_ + valueOf(addend));
    }

    public void decreaseBy(LogicalTimeInterval subtrahend) throws IllegalTimeArithmetic {
        value_ = checked(value_ - valueOf(subtrahend));
    }

    private static double checked(double value) throws IllegalTimeArithmetic {
        if (value < 0 || Double.isNaN(value)) {
            throw new IllegalTimeArithmetic("time " + value + " is before the initial time");
        }
        return value;
    }

    public boolean isLessThan(LogicalTime value) {
        return value_ < valueOf(value);
    }

    public boolean isEqualTo(LogicalTime value) {
        return value_ == valueOf(value);
    }

    public int encodedLength() {
        return 8;
    }

    public void encode(byte[] buffer, int offset) {
        ByteBuffer.wrap(buffer, offset, 8).putDouble(value_);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((DoubleTime) other).value_ == value_;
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
