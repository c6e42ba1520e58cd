/*
 * Adapts a library LogicalTimeInterval to the api LogicalTimeInterval in the same way that
 * LogicalTimeImpl adapts times. Each call is forwarded to the wrapped interval, and operands are
 * unwrapped via getLogicalTimeInterval and cast to the library type. Results and exceptions are
 * translated back to api types.
 */
package se.zalvivex.ral.impl.ambassador2;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class LogicalTimeIntervalImpl implements LogicalTimeInterval {

    /**
     * Raw type, so that operands with unknown type parameters can be passed to add, subtract and
     * compareTo. It is never null after construction.
     */
    private final hla.rti1516_202X.LogicalTimeInterval delegate;

    LogicalTimeIntervalImpl(hla.rti1516_202X.LogicalTimeInterval<?> delegate) {
        if (delegate == null) {
            throw new NullPointerException("LogicalTimeInterval can not be null");
        }
        this.delegate = delegate;
    }

    public hla.rti1516_202X.LogicalTimeInterval<?> getDelegate() {
        return delegate;
    }

    @Override
    public boolean isZero() {
        return delegate.isZero();
    }

    @Override
    public boolean isEpsilon() {
        return delegate.isEpsilon();
    }

    @SuppressWarnings("unchecked")
    @Override
    public LogicalTimeInterval add(LogicalTimeInterval interval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            // An operand whose underlying object is not a library interval raises
            // ClassCastException. That exception is reported as InvalidLogicalTimeInterval, just
            // like the library's own invalid-interval error.
            hla.rti1516_202X.LogicalTimeInterval val = (hla.rti1516_202X.LogicalTimeInterval)interval.getLogicalTimeInterval();
            // Produces a new wrapper, and this class modifies neither this interval nor the
            // operand.
            return new LogicalTimeIntervalImpl(delegate.add(val));
        } catch (hla.rti1516_202X.exceptions.IllegalTimeArithmetic illegalTimeArithmetic) {
            throw new IllegalTimeArithmetic(illegalTimeArithmetic);
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval | ClassCastException invalidLogicalTimeInterval) {
            throw new InvalidLogicalTimeInterval(invalidLogicalTimeInterval);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public LogicalTimeInterval subtract(LogicalTimeInterval interval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            hla.rti1516_202X.LogicalTimeInterval val = (hla.rti1516_202X.LogicalTimeInterval)interval.getLogicalTimeInterval();
            // Subtraction follows the same unwrap, cast and rewrap steps, and library arithmetic
            // errors become IllegalTimeArithmetic.
            return new LogicalTimeIntervalImpl(delegate.subtract(val));
        } catch (hla.rti1516_202X.exceptions.IllegalTimeArithmetic illegalTimeArithmetic) {
            throw new IllegalTimeArithmetic(illegalTimeArithmetic);
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval | ClassCastException invalidLogicalTimeInterval) {
            throw new InvalidLogicalTimeInterval(invalidLogicalTimeInterval);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(LogicalTimeInterval other) {
        // An operand that is not a library interval makes the cast throw a ClassCastException,
        // which propagates out of compareTo untranslated.
        return delegate.compareTo((hla.rti1516_202X.LogicalTimeInterval)other.getLogicalTimeInterval());
    }

    @Override
    public boolean equals(Object other) {
        // Api intervals compare by their underlying library objects, and any other object is
        // passed straight to the delegate's equals.
        if (other instanceof LogicalTimeInterval) {
            return delegate.equals(((LogicalTimeInterval) other).getLogicalTimeInterval());
        } else {
            return delegate.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Uses the delegate's hash, which is consistent with equals comparing delegates.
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
        try {
            // A library encoding error is rethrown as the api CouldNotEncode.
            delegate.encode(buffer, offset);
        } catch (hla.rti1516_202X.exceptions.CouldNotEncode couldNotEncode) {
            throw new CouldNotEncode(couldNotEncode);
        }
    }

    @Override
    public Object getLogicalTimeInterval() {
        // Returns the library interval that other wrappers unwrap and cast in their arithmetic.
        return getDelegate();
    }
}
