/*
 * Wraps one HLA 1.3 logical time interval as an API LogicalTimeInterval, forwarding queries,
 * comparison, equality and encoding to it. Interval arithmetic is not offered: add and subtract
 * always throw UnsupportedOperationException. The constructor rejects null, so every instance
 * holds a non-null interval.
 */
package se.zalvivex.ral.impl.rti;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

/**
 * An <code>RTI</code>-specific implementation of {@link LogicalTimeInterval}, wrapping an HLA 1.3
 * logical time interval.
 */
final class LogicalTimeIntervalImpl implements LogicalTimeInterval {

    private final hla.rti.LogicalTimeInterval rtiInterval;

    LogicalTimeIntervalImpl(hla.rti.LogicalTimeInterval rtiInterval) {
        if (rtiInterval == null) {
            throw new NullPointerException("LogicalTimeInterval can not be null");
        }
        this.rtiInterval = rtiInterval;
    }

    public hla.rti.LogicalTimeInterval getRtiInterval() {
        return rtiInterval;
    }

    @Override
    public boolean isZero() {
        return rtiInterval.isZero();
    }

    @Override
    public boolean isEpsilon() {
        return rtiInterval.isEpsilon();
    }

    @Override
    public LogicalTimeInterval add(final LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        // This is thrown unchecked, outside the declared exceptions, so callers catching only
        // IllegalTimeArithmetic or InvalidLogicalTimeInterval will not catch it.
        throw new UnsupportedOperationException("LogicalTimeInterval add() not supported by HLA 1.3");
    }

    @Override
    public LogicalTimeInterval subtract(final LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        throw new UnsupportedOperationException("LogicalTimeInterval subtract() not supported by HLA 1.3");
    }

    @Override
    public int compareTo(LogicalTimeInterval other) {
        // The cast fails with ClassCastException when the other value does not wrap an HLA 1.3
        // interval. After it, only isLessThan and isEqualTo are asked and anything else counts as
        // greater, e.g. an interval longer than the argument yields 1.
        final hla.rti.LogicalTimeInterval logicalTimeInterval = (hla.rti.LogicalTimeInterval) other.getLogicalTimeInterval();
        if (rtiInterval.isLessThan(logicalTimeInterval)) {
            return -1;
        } else if (rtiInterval.isEqualTo(logicalTimeInterval)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public boolean equals(final Object other) {
        // API values are compared by their wrapped intervals. Any other object is compared to the
        // RTI interval itself, so a wrapper can equal a bare hla.rti.LogicalTimeInterval.
        if (other instanceof LogicalTimeInterval) {
            return rtiInterval.equals(((LogicalTimeInterval) other).getLogicalTimeInterval());
        }
        return rtiInterval.equals(other);
    }

    @Override
    public int hashCode() {
        return rtiInterval.hashCode();
    }

    @Override
    public String toString() {
        return rtiInterval.toString();
    }

    @Override
    public int encodedLength() {
        return rtiInterval.encodedLength();
    }

    @Override
    public void encode(byte[] bytes, int i) {
        rtiInterval.encode(bytes, i);
    }

    @Override
    public Object getLogicalTimeInterval() {
        return getRtiInterval();
    }
}
