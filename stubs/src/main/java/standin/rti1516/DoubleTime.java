// Stand-in RTI (no outside code): arithmetic and 8-byte big-endian encoding shared by the vendor
// double-valued 1516-2000 time classes (pRTI Float64/Double, MAK DtLogicalTimeDouble).
package standin.rti1516;

import java.nio.ByteBuffer;

import hla.rti1516.IllegalTimeArithmetic;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;

public abstract class DoubleTime implements LogicalTime {
    private final double time;

    protected DoubleTime(double time) {
        this.time = time;
    }

    /** A time of this class with the given value. */
    public abstract DoubleTime make(double value);

    /** An interval of the class that goes with this time class. */
    protected abstract DoubleInterval makeInterval(double value);

    public final double toDouble() {
        return time;
    }

    @Override public boolean isInitial() {
        return time == 0.0;
    }

    @Override public boolean isFinal() {
        return time == Double.MAX_VALUE;
    }

    @Override public LogicalTime add(LogicalTimeInterval val) throws IllegalTimeArithmetic {
        return make(time + DoubleInterval.valueOf(val));
    }

    @Override public LogicalTime subtract(LogicalTimeInterval val) throws IllegalTimeArithmetic {
        return make(time - DoubleInterval.valueOf(val));
    }

    @Override public LogicalTimeInterval distance(LogicalTime val) {
        return makeInterval(Math.abs(time - ((DoubleTime) val).time));
    }

    @Override public int compareTo(Object other) {
        return Double.compare(time, ((DoubleTime) other).time);
    }

    @Override public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Double.compare(time, ((DoubleTime) other).time) == 0;
    }

    @Override public int hashCode() {
        return Double.hashCode(time);
    }

    @Override public String toString() {
        return String.valueOf(time);
    }

    @Override public int encodedLength() {
        return 8;
    }

    @Override public void encode(byte[] buffer, int offset) {
        ByteBuffer.wrap(buffer, offset, 8).putDouble(time);
    }
}
