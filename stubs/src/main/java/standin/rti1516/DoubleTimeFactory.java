// Stand-in RTI (no outside code): decoding shared by the vendor double-valued 1516-2000 time and
// interval factories (8 bytes, big-endian).
package standin.rti1516;

import java.nio.ByteBuffer;

import hla.rti1516.CouldNotDecode;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.LogicalTimeIntervalFactory;

public final class DoubleTimeFactory {
    private DoubleTimeFactory() {
    }

    static double decode(byte[] buffer, int offset) throws CouldNotDecode {
        if (buffer == null || offset < 0 || buffer.length - offset < 8) {
            throw new CouldNotDecode("Expected 8 bytes at offset " + offset);
        }
        return ByteBuffer.wrap(buffer, offset, 8).getDouble();
    }

    /** Base of a time factory; a subclass names the time class through {@link #make}. */
    public abstract static class Times implements LogicalTimeFactory {
        protected abstract DoubleTime make(double value);

        @Override public LogicalTime decode(byte[] buffer, int offset) throws CouldNotDecode {
            return make(DoubleTimeFactory.decode(buffer, offset));
        }

        @Override public LogicalTime makeInitial() {
            return make(0.0);
        }

        @Override public LogicalTime makeFinal() {
            return make(Double.MAX_VALUE);
        }
    }

    /** Base of an interval factory; a subclass names the interval class through {@link #make}. */
    public abstract static class Intervals implements LogicalTimeIntervalFactory {
        protected abstract DoubleInterval make(double value);

        @Override public LogicalTimeInterval decode(byte[] buffer, int offset) throws CouldNotDecode {
            return make(DoubleTimeFactory.decode(buffer, offset));
        }

        @Override public LogicalTimeInterval makeZero() {
            return make(0.0);
        }

        @Override public LogicalTimeInterval makeEpsilon() {
            return make(Double.MIN_VALUE);
        }
    }
}
