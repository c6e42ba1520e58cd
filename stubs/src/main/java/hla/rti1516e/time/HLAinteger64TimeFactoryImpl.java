// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e.time;

import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;

import java.nio.ByteBuffer;

/**
 * The built-in integer64 time: values of 8 bytes big-endian; handed out by
 * hla.rti1516e.LogicalTimeFactoryFactory under the name "HLAinteger64Time".
 */
public final class HLAinteger64TimeFactoryImpl implements HLAinteger64TimeFactory {
    public static final String NAME = "HLAinteger64Time";

    @Override
    public HLAinteger64Time decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
        return makeTime(decode(buffer, offset));
    }

    @Override
    public HLAinteger64Interval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
        return makeInterval(decode(buffer, offset));
    }

    private static long decode(byte[] buffer, int offset) throws CouldNotDecode {
        if (buffer == null || offset < 0 || buffer.length - offset < 8) {
            throw new CouldNotDecode("Need 8 bytes at offset " + offset);
        }
        return ByteBuffer.wrap(buffer, offset, 8).getLong();
    }

    private static void encode(long value, byte[] buffer, int offset) throws CouldNotEncode {
        if (buffer == null || offset < 0 || buffer.length - offset < 8) {
            throw new CouldNotEncode("Need 8 bytes at offset " + offset);
        }
        ByteBuffer.wrap(buffer, offset, 8).putLong(value);
    }

    private static long arith(long value, long o, boolean plus) throws IllegalTimeArithmetic {
        try {
            return plus ? Math.addExact(value, o) : Math.subtractExact(value, o);
        } catch (ArithmeticException e) {
            throw new IllegalTimeArithmetic(e.getMessage());
        }
    }

    @Override
    public HLAinteger64Time makeInitial() {
        return makeTime(0);
    }

    @Override
    public HLAinteger64Time makeFinal() {
        return makeTime(Long.MAX_VALUE);
    }

    @Override
    public HLAinteger64Interval makeZero() {
        return makeInterval(0);
    }

    @Override
    public HLAinteger64Interval makeEpsilon() {
        return makeInterval(1);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public HLAinteger64Time makeTime(long value) {
        return new Time(value);
    }

    @Override
    public HLAinteger64Interval makeInterval(long value) {
        return new Interval(value);
    }

    private static final class Time implements HLAinteger64Time {
        private final long value;

        Time(long value) {
            this.value = value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public boolean isInitial() {
            return value == 0;
        }

        @Override
        public boolean isFinal() {
            return value == Long.MAX_VALUE;
        }

        @Override
        public HLAinteger64Time add(HLAinteger64Interval val) throws IllegalTimeArithmetic {
            return new Time(arith(value, val.getValue(), true));
        }

        @Override
        public HLAinteger64Time subtract(HLAinteger64Interval val) throws IllegalTimeArithmetic {
            return new Time(arith(value, val.getValue(), false));
        }

        @Override
        public HLAinteger64Interval distance(HLAinteger64Time val) {
            return new Interval(Math.abs(value - val.getValue()));
        }

        @Override
        public int compareTo(HLAinteger64Time o) {
            return Long.compare(value, o.getValue());
        }

        @Override
        public int encodedLength() {
            return 8;
        }

        @Override
        public void encode(byte[] buffer, int offset) throws CouldNotEncode {
            HLAinteger64TimeFactoryImpl.encode(value, buffer, offset);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof HLAinteger64Time && ((HLAinteger64Time) o).getValue() == value;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(value);
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    private static final class Interval implements HLAinteger64Interval {
        private final long value;

        Interval(long value) {
            this.value = value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public boolean isZero() {
            return value == 0;
        }

        @Override
        public boolean isEpsilon() {
            return value == 1;
        }

        @Override
        public HLAinteger64Interval add(HLAinteger64Interval addend) throws IllegalTimeArithmetic {
            return new Interval(arith(value, addend.getValue(), true));
        }

        @Override
        public HLAinteger64Interval subtract(HLAinteger64Interval subtrahend) throws IllegalTimeArithmetic {
            return new Interval(arith(value, subtrahend.getValue(), false));
        }

        @Override
        public int compareTo(HLAinteger64Interval o) {
            return Long.compare(value, o.getValue());
        }

        @Override
        public int encodedLength() {
            return 8;
        }

        @Override
        public void encode(byte[] buffer, int offset) throws CouldNotEncode {
            HLAinteger64TimeFactoryImpl.encode(value, buffer, offset);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof HLAinteger64Interval && ((HLAinteger64Interval) o).getValue() == value;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(value);
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }
}
