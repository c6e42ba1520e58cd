/*
 * Adapts a library LogicalTime to the api LogicalTime by delegating every query, comparison and
 * encoding to the wrapped instance. Operands are unwrapped through getLogicalTime or
 * getLogicalTimeInterval and cast to the library types. Results are wrapped again in a new
 * LogicalTimeImpl or LogicalTimeIntervalImpl. Library exceptions are rethrown as the api
 * exceptions of the same name.
 */
package se.zalvivex.ral.impl.ambassador2;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class LogicalTimeImpl implements LogicalTime {

    /**
     * Stored as a raw type so that add, subtract and distance can pass operands whose type
     * parameters are unknown. The constructor guarantees it is never null.
     */
    private final hla.rti1516_202X.LogicalTime delegate;

    LogicalTimeImpl(hla.rti1516_202X.LogicalTime<?,?> delegate) {
        if (delegate == null) {
            throw new NullPointerException("LogicalTime can not be null");
        }
        this.delegate = delegate;
    }

    public hla.rti1516_202X.LogicalTime<?,?> getDelegate() {
        return delegate;
    }

    @Override
    public boolean isInitial() {
        return delegate.isInitial();
    }

    @Override
    public boolean isFinal() {
        return delegate.isFinal();
    }

    @SuppressWarnings("unchecked")
    @Override
    public LogicalTime add(LogicalTimeInterval interval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            // The operand's underlying object must be a library interval. If it is not, the
            // ClassCastException is reported as InvalidLogicalTimeInterval, just like the
            // library's own invalid-interval error.
            hla.rti1516_202X.LogicalTimeInterval val = (hla.rti1516_202X.LogicalTimeInterval) interval.getLogicalTimeInterval();
            // The result is a plain LogicalTimeImpl, not the typed float or integer wrapper that
            // the factory produces.
            return new LogicalTimeImpl(delegate.add(val));
        } catch (hla.rti1516_202X.exceptions.IllegalTimeArithmetic illegalTimeArithmetic) {
            throw new IllegalTimeArithmetic(illegalTimeArithmetic);
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval | ClassCastException invalidLogicalTimeInterval) {
            throw new InvalidLogicalTimeInterval(invalidLogicalTimeInterval);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public LogicalTime subtract(LogicalTimeInterval interval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            hla.rti1516_202X.LogicalTimeInterval val = (hla.rti1516_202X.LogicalTimeInterval)interval.getLogicalTimeInterval();
            return new LogicalTimeImpl(delegate.subtract(val));
        } catch (hla.rti1516_202X.exceptions.IllegalTimeArithmetic illegalTimeArithmetic) {
            throw new IllegalTimeArithmetic(illegalTimeArithmetic);
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval | ClassCastException invalidLogicalTimeInterval) {
            throw new InvalidLogicalTimeInterval(invalidLogicalTimeInterval);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public LogicalTimeInterval distance(LogicalTime other) throws InvalidLogicalTime {
        try {
            hla.rti1516_202X.LogicalTime otherVal = (hla.rti1516_202X.LogicalTime)other.getLogicalTime();
            // Distance yields an interval, so the result is wrapped in LogicalTimeIntervalImpl. An
            // operand that is not a library time becomes InvalidLogicalTime.
            return new LogicalTimeIntervalImpl(delegate.distance(otherVal));
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTime | ClassCastException invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(LogicalTime other) {
        // Unlike the arithmetic methods, a ClassCastException from this cast is not translated and
        // propagates out of compareTo.
        return delegate.compareTo((hla.rti1516_202X.LogicalTime)other.getLogicalTime());
    }

    @Override
    public boolean equals(Object other) {
        // For api times, the comparison is between the two underlying library objects, so wrappers
        // of equal library times are equal. Any other object is compared directly with the
        // delegate.
        if (other instanceof LogicalTime) {
            return delegate.equals(((LogicalTime) other).getLogicalTime());
        } else {
            return delegate.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Uses the delegate's hash, which matches equals because equals also compares delegates.
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public int encodedLength() {
        return delegate.encodedLength();
    }

    @Override
    public void encode(byte[] buffer, int offset) throws CouldNotEncode {
        // The library writes into buffer at offset, and a library encoding error is rethrown as
        // the api CouldNotEncode.
        try {
            delegate.encode(buffer, offset);
        } catch (hla.rti1516_202X.exceptions.CouldNotEncode couldNotEncode) {
            throw new CouldNotEncode(couldNotEncode);
        }
    }

    @Override
    public Object getLogicalTime() {
        // Exposes the library object that other instances cast and use in their arithmetic and
        // comparison methods.
        return getDelegate();
    }
}
