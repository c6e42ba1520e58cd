// Stand-in RTI (no outside code): arithmetic and 8-byte big-endian encoding shared by the vendor
// double-valued 1516-2000 interval classes.
package standin.rti1516;

import java.nio.ByteBuffer;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTimeInterval;

public abstract class DoubleInterval implements LogicalTimeInterval {
    private final double interval;

    protected DoubleInterval(double interval) {
        this.interval = interval;
    }

    /** An interval of this class with the given value. */
    public abstract DoubleInterval make(double value);

    public final double toDouble() {
        return interval;
    }

    static double valueOf(LogicalTimeInterval val) throws IllegalTimeArithmetic {
        if (!(val instanceof DoubleInterval)) {
            throw new IllegalTimeArithmetic("Not a double interval: " + val);
        }
        return ((DoubleInterval) val).interval;
    }

    @Override public boolean isZero() {
        return interval == 0.0;
    }

    @Override public boolean isEpsilon() {
        return interval == Double.MIN_VALUE;
    }

    @Override public LogicalTimeInterval subtract(LogicalTimeInterval subtrahend) {
        return make(Math.abs(interval - ((DoubleInterval) subtrahend).interval));
    }

    @Override public int compareTo(Object other) {
        return Double.compare(interval, ((DoubleInterval) other).interval);
    }

    @Override public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Double.compare(interval, ((DoubleInterval) other).interval) == 0;
    }

    @Override public int hashCode() {
        return Double.hashCode(interval);
    }

    @Override public String toString() {
        return String.valueOf(interval);
    }

    @Override public int encodedLength() {
        return 8;
    }

    @Override public void encode(byte[] buffer, int offset) {
        ByteBuffer.wrap(buffer, offset, 8).putDouble(interval);
    }
}
