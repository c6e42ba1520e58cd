// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e.time;

import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;

import java.nio.ByteBuffer;

/**
 * The built-in float64 time: values of 8 bytes big-endian; handed out by
 * hla.rti1516e.LogicalTimeFactoryFactory under the name "HLAfloat64Time".
 */
public final class HLAfloat64TimeFactoryImpl implements HLAfloat64TimeFactory {
    public static final String NAME = "HLAfloat64Time";

    @Override
    public HLAfloat64Time decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
        return makeTime(decode(buffer, offset));
    }

    @Override
    public HLAfloat64Interval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
        return makeInterval(decode(buffer, offset));
    }

    private static double decode(byte[] buffer, int offset) throws CouldNotDecode {
        if (buffer == null || offset < 0 || buffer.length - offset < 8) {
            throw new CouldNotDecode("Need 8 bytes at offset " + offset);
        }
        long bits = ByteBuffer.wrap(buffer, offset, 8).getLong();
        return Double.longBitsToDouble(bits);
    }

    private static void encode(double value, byte[] buffer, int offset) throws CouldNotEncode {
        if (buffer == null || offset < 0 || buffer.length - offset < 8) {
            throw new CouldNotEncode("Need 8 bytes at offset " + offset);
        }
        ByteBuffer.wrap(buffer, offset, 8).putLong(Double.doubleToLongBits(value));
    }

    private static double arith(double value, double o, boolean plus) {
        return plus ? value + o : value - o;
    }

    @Override
    public HLAfloat64Time makeInitial() {
        return makeTime(0);
    }

    @Override
    public HLAfloat64Time makeFinal() {
        return makeTime(Double.MAX_VALUE);
    }

    @Override
    public HLAfloat64Interval makeZero() {
        return makeInterval(0);
    }

    @Override
    public HLAfloat64Interval makeEpsilon() {
        return makeInterval(Double.MIN_VALUE);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public HLAfloat64Time makeTime(double value) {
        return new Time(value);
    }

    @Override
    public HLAfloat64Interval makeInterval(double value) {
        return new Interval(value);
    }

    private static final class Time implements HLAfloat64Time {
        private final double value;

        Time(double value) {
            this.value = value;
        }

        @Override
        public double getValue() {
            return value;
        }

        @Override
        public boolean isInitial() {
            return value == 0;
        }

        @Override
        public boolean isFinal() {
            return value == Double.MAX_VALUE;
        }

        @Override
        public HLAfloat64Time add(HLAfloat64Interval val) throws IllegalTimeArithmetic {
            return new Time(arith(value, val.getValue(), true));
        }

        @Override
        public HLAfloat64Time subtract(HLAfloat64Interval val) throws IllegalTimeArithmetic {
            return new Time(arith(value, val.getValue(), false));
        }

        @Override
        public HLAfloat64Interval distance(HLAfloat64Time val) {
            return new Interval(Math.abs(value - val.getValue()));
        }

        @Override
        public int compareTo(HLAfloat64Time o) {
            return Double.compare(value, o.getValue());
        }

        @Override
        public int encodedLength() {
            return 8;
        }

        @Override
        public void encode(byte[] buffer, int offset) throws CouldNotEncode {
            HLAfloat64TimeFactoryImpl.encode(value, buffer, offset);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof HLAfloat64Time && ((HLAfloat64Time) o).getValue() == value;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(value);
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    private static final class Interval implements HLAfloat64Interval {
        private final double value;

        Interval(double value) {
            this.value = value;
        }

        @Override
        public double getValue() {
            return value;
        }

        @Override
        public boolean isZero() {
            return value == 0;
        }

        @Override
        public boolean isEpsilon() {
            return value == Double.MIN_VALUE;
        }

        @Override
        public HLAfloat64Interval add(HLAfloat64Interval addend) throws IllegalTimeArithmetic {
            return new Interval(arith(value, addend.getValue(), true));
        }

        @Override
        public HLAfloat64Interval subtract(HLAfloat64Interval subtrahend) throws IllegalTimeArithmetic {
            return new Interval(arith(value, subtrahend.getValue(), false));
        }

        @Override
        public int compareTo(HLAfloat64Interval o) {
            return Double.compare(value, o.getValue());
        }

        @Override
        public int encodedLength() {
            return 8;
        }

        @Override
        public void encode(byte[] buffer, int offset) throws CouldNotEncode {
            HLAfloat64TimeFactoryImpl.encode(value, buffer, offset);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof HLAfloat64Interval && ((HLAfloat64Interval) o).getValue() == value;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(value);
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }
}
