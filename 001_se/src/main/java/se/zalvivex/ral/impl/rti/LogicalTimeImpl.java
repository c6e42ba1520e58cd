/*
 * Wraps one HLA 1.3 logical time as an API LogicalTime and forwards queries, comparison, equality
 * and encoding to it. Arithmetic never touches the wrapped time: add and subtract first copy it
 * through copyRtiTime, change the copy in place and wrap the result with the same factory. The
 * copy is tried first by encoding and decoding with the factory, then by a Java serialization
 * round trip.
 */
package se.zalvivex.ral.impl.rti;

import hla.rti.CouldNotDecode;
import hla.rti.LogicalTimeFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

/**
 * An <code>RTI</code>-specific implementation of {@link LogicalTime}, wrapping an HLA 1.3 logical time.
 */
final class LogicalTimeImpl implements LogicalTime {

    private final hla.rti.LogicalTime rtiTime;
    /**
     * May be null; then copyRtiTime skips straight to the serialization attempt.
     */
    private final LogicalTimeFactory timeFactory;

    LogicalTimeImpl(final hla.rti.LogicalTime rtiTime, final LogicalTimeFactory timeFactory) {
        if (rtiTime == null) {
            throw new NullPointerException("LogicalTime can not be null");
        }
        this.rtiTime = rtiTime;
        this.timeFactory = timeFactory;
    }

    public hla.rti.LogicalTime getRtiTime() {
        return rtiTime;
    }

    private hla.rti.LogicalTime copyRtiTime() throws hla.rti.IllegalTimeArithmetic {
        if (timeFactory != null) {
            try {
                // The buffer is sized from encodedLength, so a time reporting 8 bytes is encoded
                // into an 8-byte array and decoded from offset 0 into a new instance.
                byte[] b = new byte[rtiTime.encodedLength()];
                rtiTime.encode(b, 0);
                return timeFactory.decode(b, 0);
            } catch (final CouldNotDecode ignored) {
                // Ignore and try to clone instead
            }
        }
        // Reached when there is no factory or the factory could not decode; writing the object out
        // and reading it back yields a separate instance.
        if (rtiTime instanceof Serializable) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ObjectOutputStream objectOut = new ObjectOutputStream(out);
                objectOut.writeObject(rtiTime);
                objectOut.close();
                ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
                ObjectInputStream objectIn = new ObjectInputStream(in);
                final hla.rti.LogicalTime decoded = (hla.rti.LogicalTime) objectIn.readObject();
                objectIn.close();
                return decoded;
            } catch (final IOException | ClassNotFoundException ignored) {
                // Ignore; no copy can be made
            }
        }
        // Without a copy, add or subtract would mutate this object's time, so they fail instead.
        throw new hla.rti.IllegalTimeArithmetic("LogicalTime could not be copied: " + rtiTime);
    }

    @Override
    public boolean isInitial() {
        return rtiTime.isInitial();
    }

    @Override
    public boolean isFinal() {
        return rtiTime.isFinal();
    }

    @Override
    public LogicalTime add(final LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            // The ClassCastException catch covers this cast, so an interval that does not wrap an
            // HLA 1.3 interval is reported as InvalidLogicalTimeInterval. A failed copy or
            // increaseBy surfaces as the API IllegalTimeArithmetic.
            final hla.rti.LogicalTimeInterval rtiInterval = (hla.rti.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            final hla.rti.LogicalTime time = copyRtiTime();
            time.increaseBy(rtiInterval);
            return new LogicalTimeImpl(time, timeFactory);
        } catch (final hla.rti.IllegalTimeArithmetic e) {
            throw new IllegalTimeArithmetic(e);
        } catch (ClassCastException e) {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    @Override
    public LogicalTime subtract(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            // Same flow as add, with decreaseBy applied to the copy.
            final hla.rti.LogicalTimeInterval rtiInterval = (hla.rti.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            final hla.rti.LogicalTime time = copyRtiTime();
            time.decreaseBy(rtiInterval);
            return new LogicalTimeImpl(time, timeFactory);
        } catch (final hla.rti.IllegalTimeArithmetic e) {
            throw new IllegalTimeArithmetic(e);
        } catch (ClassCastException e) {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    @Override
    public LogicalTimeInterval distance(LogicalTime logicalTime) throws InvalidLogicalTime {
        throw new UnsupportedOperationException("LogicalTime distance() not supported by HLA 1.3");
    }

    @Override
    public int compareTo(LogicalTime other) {
        // Only isLessThan and isEqualTo are asked; every other outcome counts as greater. The cast
        // throws ClassCastException when the other value does not wrap an HLA 1.3 time.
        final hla.rti.LogicalTime logicalTime = (hla.rti.LogicalTime) other.getLogicalTime();
        if (rtiTime.isLessThan(logicalTime)) {
            return -1;
        } else if (rtiTime.isEqualTo(logicalTime)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public boolean equals(final Object other) {
        // Compares the wrapped RTI times. For a non-API object it compares the RTI time directly,
        // so a wrapper can equal a bare hla.rti.LogicalTime.
        if (other instanceof LogicalTime) {
            return rtiTime.equals(((LogicalTime) other).getLogicalTime());
        }
        return rtiTime.equals(other);
    }

    @Override
    public int hashCode() {
        // Taken from the wrapped time so it agrees with equals, which also compares wrapped times.
        return rtiTime.hashCode();
    }

    @Override
    public String toString() {
        return rtiTime.toString();
    }

    @Override
    public int encodedLength() {
        return rtiTime.encodedLength();
    }

    @Override
    public void encode(byte[] bytes, int i) {
        rtiTime.encode(bytes, i);
    }

    @Override
    public Object getLogicalTime() {
        return getRtiTime();
    }
}
