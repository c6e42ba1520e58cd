// Stand-in for an HLA 4 (hla.rti1516_202X) RTI: its HLAinteger64Time and HLAfloat64Time implementations.
package standin.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotDecode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.time.HLAfloat64Interval;
import hla.rti1516_202X.time.HLAfloat64Time;
import hla.rti1516_202X.time.HLAfloat64TimeFactory;
import hla.rti1516_202X.time.HLAinteger64Interval;
import hla.rti1516_202X.time.HLAinteger64Time;
import hla.rti1516_202X.time.HLAinteger64TimeFactory;

import java.nio.ByteBuffer;

/**
 * Stand-in RTI, hla.rti1516_202X front: the HLAinteger64Time and HLAfloat64Time representations
 * (values encoded in 8 bytes big-endian). The two factories are registered for
 * {@code LogicalTimeFactoryFactory} under META-INF/services/hla.rti1516_202X.LogicalTimeFactory.
 */
public final class Times {
    private Times() {
    }

    private static ByteBuffer decode(byte[] buffer, int offset) throws CouldNotDecode {
        if (buffer == null || offset < 0 || buffer.length - offset < 8) {
            throw new CouldNotDecode("Need 8 bytes at offset " + offset);
        }
        return ByteBuffer.wrap(buffer, offset, 8);
    }

    public static final class Integer64Factory implements HLAinteger64TimeFactory {
        @Override
        public HLAinteger64Time decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
            return new Integer64Time(decode(buffer, offset).getLong());
        }

        @Override
        public HLAinteger64Interval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
            return new Integer64Interval(decode(buffer, offset).getLong());
        }

        @Override
        public HLAinteger64Time makeInitial() {
            return new Integer64Time(0);
        }

        @Override
        public HLAinteger64Time makeFinal() {
            return new Integer64Time(Long.MAX_VALUE);
        }

        @Override
        public HLAinteger64Interval makeZero() {
            return new Integer64Interval(0);
        }

        @Override
        public HLAinteger64Interval makeEpsilon() {
            return new Integer64Interval(1);
        }

        @Override
        public String getName() {
            return "HLAinteger64Time";
        }

        @Override
        public HLAinteger64Time makeTime(long value) {
            return new Integer64Time(value);
        }

        @Override
        public HLAinteger64Interval makeInterval(long value) {
            return new Integer64Interval(value);
        }
    }

    static final class Integer64Time implements HLAinteger64Time {
        private final long value;

        Integer64Time(long value) {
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
            try {
                return new Integer64Time(Math.addExact(value, val.getValue()));
            } catch (ArithmeticException e) {
                throw new IllegalTimeArithmetic(value + " + " + val.getValue());
            }
        }

        @Override
        public HLAinteger64Time subtract(HLAinteger64Interval val) throws IllegalTimeArithmetic {
            try {
                return new Integer64Time(Math.subtractExact(value, val.getValue()));
            } catch (ArithmeticException e) {
                throw new IllegalTimeArithmetic(value + " - " + val.getValue());
            }
        }

        @Override
        public HLAinteger64Interval distance(HLAinteger64Time val) {
            return new Integer64Interval(Math.abs(value - val.getValue()));
        }

        @Override
        public int compareTo(HLAinteger64Time other) {
            return Long.compare(value, other.getValue());
        }

        @Override
        public int encodedLength() {
            return 8;
        }

        @Override
        public void encode(byte[] buffer, int offset) {
            ByteBuffer.wrap(buffer, offset, 8).putLong(value);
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

    static final class Integer64Interval implements HLAinteger64Interval {
        private final long value;

        Integer64Interval(long value) {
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
            try {
                return new Integer64Interval(Math.addExact(value, addend.getValue()));
            } catch (ArithmeticException e) {
                throw new IllegalTimeArithmetic(value + " + " + addend.getValue());
            }
        }

        @Override
        public HLAinteger64Interval subtract(HLAinteger64Interval subtrahend) throws IllegalTimeArithmetic {
            try {
                return new Integer64Interval(Math.subtractExact(value, subtrahend.getValue()));
            } catch (ArithmeticException e) {
                throw new IllegalTimeArithmetic(value + " - " + subtrahend.getValue());
            }
        }

        @Override
        public int compareTo(HLAinteger64Interval other) {
            return Long.compare(value, other.getValue());
        }

        @Override
        public int encodedLength() {
            return 8;
        }

        @Override
        public void encode(byte[] buffer, int offset) {
            ByteBuffer.wrap(buffer, offset, 8).putLong(value);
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

    public static final class Float64Factory implements HLAfloat64TimeFactory {
        @Override
        public HLAfloat64Time decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
            return new Float64Time(decode(buffer, offset).getDouble());
        }

        @Override
        public HLAfloat64Interval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
            return new Float64Interval(decode(buffer, offset).getDouble());
        }

        @Override
        public HLAfloat64Time makeInitial() {
            return new Float64Time(0);
        }

        @Override
        public HLAfloat64Time makeFinal() {
            return new Float64Time(Double.MAX_VALUE);
        }

        @Override
        public HLAfloat64Interval makeZero() {
            return new Float64Interval(0);
        }

        @Override
        public HLAfloat64Interval makeEpsilon() {
            return new Float64Interval(Double.MIN_VALUE);
        }

        @Override
        public String getName() {
            return "HLAfloat64Time";
        }

        @Override
        public HLAfloat64Time makeTime(double value) {
            return new Float64Time(value);
        }

        @Override
        public HLAfloat64Interval makeInterval(double value) {
            return new Float64Interval(value);
        }
    }

    static final class Float64Time implements HLAfloat64Time {
        private final double value;

        Float64Time(double value) {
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
            return checked(value + val.getValue(), value + " + " + val.getValue());
        }

        @Override
        public HLAfloat64Time subtract(HLAfloat64Interval val) throws IllegalTimeArithmetic {
            return checked(value - val.getValue(), value + " - " + val.getValue());
        }

        private static HLAfloat64Time checked(double result, String what) throws IllegalTimeArithmetic {
            if (Double.isInfinite(result) || Double.isNaN(result)) {
                throw new IllegalTimeArithmetic(what);
            }
            return new Float64Time(result);
        }

        @Override
        public HLAfloat64Interval distance(HLAfloat64Time val) {
            return new Float64Interval(Math.abs(value - val.getValue()));
        }

        @Override
        public int compareTo(HLAfloat64Time other) {
            return Double.compare(value, other.getValue());
        }

        @Override
        public int encodedLength() {
            return 8;
        }

        @Override
        public void encode(byte[] buffer, int offset) {
            ByteBuffer.wrap(buffer, offset, 8).putDouble(value);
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

    static final class Float64Interval implements HLAfloat64Interval {
        private final double value;

        Float64Interval(double value) {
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
        public HLAfloat64Interval add(HLAfloat64Interval addend) {
            return new Float64Interval(value + addend.getValue());
        }

        @Override
        public HLAfloat64Interval subtract(HLAfloat64Interval subtrahend) {
            return new Float64Interval(value - subtrahend.getValue());
        }

        @Override
        public int compareTo(HLAfloat64Interval other) {
            return Double.compare(value, other.getValue());
        }

        @Override
        public int encodedLength() {
            return 8;
        }

        @Override
        public void encode(byte[] buffer, int offset) {
            ByteBuffer.wrap(buffer, offset, 8).putDouble(value);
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
