// Stand-in RTI (no outside code): arithmetic and 8-byte big-endian encoding shared by the vendor
// long-valued 1516-2000 time classes (hla.time1516).
package standin.rti1516;

import java.nio.ByteBuffer;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;

public abstract class LongTime implements LogicalTime {
    private final long time;

    protected LongTime(long time) {
        this.time = time;
    }

    /** A time of this class with the given value. */
    public abstract LongTime make(long value);

    /** An interval of the class that goes with this time class. */
    protected abstract LongInterval makeInterval(long value);

    public final long toLong() {
        return time;
    }

    @Override public boolean isInitial() {
        return time == 0L;
    }

    @Override public boolean isFinal() {
        return time == Long.MAX_VALUE;
    }

    @Override public LogicalTime add(LogicalTimeInterval val) throws IllegalTimeArithmetic {
        return make(time + LongInterval.valueOf(val));
    }

    @Override public LogicalTime subtract(LogicalTimeInterval val) throws IllegalTimeArithmetic {
        return make(time - LongInterval.valueOf(val));
    }

    @Override public LogicalTimeInterval distance(LogicalTime val) {
        return makeInterval(Math.abs(time - ((LongTime) val).time));
    }

    @Override public int compareTo(Object other) {
        return Long.compare(time, ((LongTime) other).time);
    }

    @Override public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Long.compare(time, ((LongTime) other).time) == 0;
    }

    @Override public int hashCode() {
        return Long.hashCode(time);
    }

    @Override public String toString() {
        return String.valueOf(time);
    }

    @Override public int encodedLength() {
        return 8;
    }

    @Override public void encode(byte[] buffer, int offset) {
        ByteBuffer.wrap(buffer, offset, 8).putLong(time);
    }
}
