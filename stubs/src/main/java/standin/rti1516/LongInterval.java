// Stand-in RTI (no outside code): arithmetic and 8-byte big-endian encoding shared by the vendor
// long-valued 1516-2000 interval classes.
package standin.rti1516;

import java.nio.ByteBuffer;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTimeInterval;

public abstract class LongInterval implements LogicalTimeInterval {
    private final long interval;

    protected LongInterval(long interval) {
        this.interval = interval;
    }

    /** An interval of this class with the given value. */
    public abstract LongInterval make(long value);

    public final long toLong() {
        return interval;
    }

    static long valueOf(LogicalTimeInterval val) throws IllegalTimeArithmetic {
        if (!(val instanceof LongInterval)) {
            throw new IllegalTimeArithmetic("Not a long interval: " + val);
        }
        return ((LongInterval) val).interval;
    }

    @Override public boolean isZero() {
        return interval == 0L;
    }

    @Override public boolean isEpsilon() {
        return interval == 1L;
    }

    @Override public LogicalTimeInterval subtract(LogicalTimeInterval subtrahend) {
        return make(Math.abs(interval - ((LongInterval) subtrahend).interval));
    }

    @Override public int compareTo(Object other) {
        return Long.compare(interval, ((LongInterval) other).interval);
    }

    @Override public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Long.compare(interval, ((LongInterval) other).interval) == 0;
    }

    @Override public int hashCode() {
        return Long.hashCode(interval);
    }

    @Override public String toString() {
        return String.valueOf(interval);
    }

    @Override public int encodedLength() {
        return 8;
    }

    @Override public void encode(byte[] buffer, int offset) {
        ByteBuffer.wrap(buffer, offset, 8).putLong(interval);
    }
}
