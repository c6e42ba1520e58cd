/*
 * Wraps an HLA 1516 logical time so it can be used through the library's own LogicalTime
 * interface. Queries, ordering, equality, hashing, text and encoding all forward to the wrapped
 * value. The arithmetic methods take the argument's underlying object, cast it to the HLA type,
 * let HLA compute, and wrap the result in a new adapter, so the wrapped instance is never
 * replaced. HLA exceptions and failed casts are turned into the library's exception types, and
 * distance hands back a LogicalTimeIntervalAdapter.
 */
package se.zalvivex.ral.impl.factory;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class LogicalTimeAdapter implements LogicalTime {
    /**
     * Final and non-null once constructed, so the delegating methods can call it without checking.
     */
    private final hla.rti1516.LogicalTime hlaTime;

    /**
     * Rejecting null here is what lets every method below dereference hlaTime directly.
     */
    LogicalTimeAdapter(hla.rti1516.LogicalTime hlaTime) {
        // Fail if null
        if (hlaTime == null) {
            throw new NullPointerException("LogicalTime can not be null");
        }
        this.hlaTime = hlaTime;
    }

    public hla.rti1516.LogicalTime getHlaTime() {
        return hlaTime;
    }

    @Override
    public boolean isInitial() {
        return hlaTime.isInitial();
    }

    @Override
    public boolean isFinal() {
        return hlaTime.isFinal();
    }

    @Override
    public LogicalTime add(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            // The cast fails with ClassCastException when the interval's underlying object is not
            // an HLA interval, and that is reported as InvalidLogicalTimeInterval, while HLA's own
            // arithmetic error becomes IllegalTimeArithmetic.
            hla.rti1516.LogicalTimeInterval logicalTimeInterval1 = (hla.rti1516.LogicalTimeInterval)logicalTimeInterval.getLogicalTimeInterval();
            return new LogicalTimeAdapter(hlaTime.add(logicalTimeInterval1));
        } catch (hla.rti1516.IllegalTimeArithmetic rtiException) {
            throw new IllegalTimeArithmetic(rtiException);
        } catch (ClassCastException ce) {
            throw new InvalidLogicalTimeInterval(ce);
        }
    }

    @Override
    public LogicalTime subtract(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            hla.rti1516.LogicalTimeInterval logicalTimeInterval1 = (hla.rti1516.LogicalTimeInterval)logicalTimeInterval.getLogicalTimeInterval();
            // Subtraction follows the same unwrap, delegate and wrap sequence as add, with the
            // same exception translation.
            return new LogicalTimeAdapter(hlaTime.subtract(logicalTimeInterval1));
        } catch (hla.rti1516.IllegalTimeArithmetic rtiException) {
            throw new IllegalTimeArithmetic(rtiException);
        } catch (ClassCastException ce) {
            throw new InvalidLogicalTimeInterval(ce);
        }
    }

    @Override
    public LogicalTimeInterval distance(LogicalTime logicalTime) throws InvalidLogicalTime {
        try {
            // A failed cast of the other time's underlying object is reported as
            // InvalidLogicalTime, and the HLA distance is wrapped as an interval adapter.
            hla.rti1516.LogicalTime logicalTime1 = (hla.rti1516.LogicalTime)logicalTime.getLogicalTime();
            return new LogicalTimeIntervalAdapter(hlaTime.distance(logicalTime1));
        } catch (ClassCastException ce) {
            throw new InvalidLogicalTime(ce);
        }
    }

    @Override
    public int compareTo(LogicalTime other) {
        // Passes the other's underlying object rather than the adapter, so the HLA time's own
        // comparison decides the order.
        return hlaTime.compareTo(other.getLogicalTime());
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof LogicalTime) {
            // Equality is decided on the unwrapped values, which matches hashCode using hlaTime,
            // so adapters around equal HLA times hash alike.
            return hlaTime.equals(((LogicalTime) other).getLogicalTime());
        } else {
            // Fall back on comparing with HLA LogicalTime 
            return hlaTime.equals(other);
        }
    }

    @Override
    public int hashCode() {
        return hlaTime.hashCode();
    }

    @Override
    public String toString() {
        return hlaTime.toString();
    }

    @Override
    public int encodedLength() {
        return hlaTime.encodedLength();
    }

    @Override
    public void encode(byte[] buffer, int offset) {
        // The caller sizes the buffer from encodedLength() before calling this.
        hlaTime.encode(buffer, offset);
    }

    @Override
    public Object getLogicalTime() {
        // Returns the raw HLA time, which the arithmetic methods of other adapters cast back to
        // the HLA type.
        return getHlaTime();
    }
}
