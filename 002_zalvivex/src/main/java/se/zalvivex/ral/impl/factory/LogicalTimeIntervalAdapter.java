/*
 * Wraps an HLA 1516 logical time interval behind the library's LogicalTimeInterval interface, in
 * the same way LogicalTimeAdapter wraps a time. Queries, ordering, equality, hashing and encoding
 * forward to the wrapped interval. Subtraction unwraps the argument, delegates to HLA and wraps
 * the result, while add always throws UnsupportedOperationException.
 */
package se.zalvivex.ral.impl.factory;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class LogicalTimeIntervalAdapter implements LogicalTimeInterval {
    /**
     * Final and non-null once constructed, so every delegating method can use it directly.
     */
    private final hla.rti1516.LogicalTimeInterval hlaInterval;

    /**
     * Null is rejected up front, so a null from the HLA distance call fails here rather than
     * later.
     */
    LogicalTimeIntervalAdapter(hla.rti1516.LogicalTimeInterval hlaInterval) {
        // Fail if null
        if (hlaInterval == null) {
            throw new NullPointerException("LogicalTimeInterval can not be null");
        }
        this.hlaInterval = hlaInterval;
    }

    public hla.rti1516.LogicalTimeInterval getHlaInterval() {
        return hlaInterval;
    }

    @Override
    public boolean isZero() {
        return hlaInterval.isZero();
    }

    @Override
    public boolean isEpsilon() {
        return hlaInterval.isEpsilon();
    }

    /**
     * Callers get UnsupportedOperationException, not one of the declared checked exceptions, so
     * they cannot rely on catching those for this method.
     */
    @Override
    public LogicalTimeInterval add(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        // Unsupported in 1516-2000 version
        throw new UnsupportedOperationException("LogicalTimeInterval add() not supported by HLA 1516-2000");
    }

    @Override
    public LogicalTimeInterval subtract(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            // A ClassCastException from an argument whose underlying object is not an HLA interval
            // is reported as InvalidLogicalTimeInterval.
            hla.rti1516.LogicalTimeInterval logicalTimeInterval1 = (hla.rti1516.LogicalTimeInterval)logicalTimeInterval.getLogicalTimeInterval();
            return new LogicalTimeIntervalAdapter(hlaInterval.subtract(logicalTimeInterval1));
        } catch (ClassCastException ce) {
            throw new InvalidLogicalTimeInterval(ce);
        }
    }

    @Override
    public int compareTo(LogicalTimeInterval other) {
        // Compares against the other's underlying object, so the HLA interval's own ordering
        // applies.
        return hlaInterval.compareTo(other.getLogicalTimeInterval());
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof LogicalTimeInterval) {
            // Unwraps the other interval so two adapters around equal HLA intervals are equal,
            // which keeps this consistent with hashCode.
            return hlaInterval.equals(((LogicalTimeInterval) other).getLogicalTimeInterval());
        } else {
            // Fall back on comparing with HLA LogicalTimeInterval 
            return hlaInterval.equals(other);
        }
    }

    @Override
    public int hashCode() {
        return hlaInterval.hashCode();
    }

    @Override
    public String toString() {
        return hlaInterval.toString();
    }

    @Override
    public int encodedLength() {
        return hlaInterval.encodedLength();
    }

    @Override
    public void encode(byte[] buffer, int offset) {
        hlaInterval.encode(buffer, offset);
    }

    @Override
    public Object getLogicalTimeInterval() {
        // Exposes the raw HLA interval that the other adapters' arithmetic methods cast back.
        return getHlaInterval();
    }
}
