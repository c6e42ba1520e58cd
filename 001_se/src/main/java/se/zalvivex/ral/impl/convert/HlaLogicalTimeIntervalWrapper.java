/*
 * Adapts one standard rti1516e LogicalTimeInterval to the se.zalvivex.ral LogicalTimeInterval API
 * by holding it and forwarding every query, comparison and encoding call to it. Arithmetic unwraps
 * the argument through getLogicalTimeInterval, computes with the standard interval and wraps the
 * result in a new instance, so a wrapper never changes after construction. Standard exceptions are
 * rethrown as the matching API exception types.
 */
package se.zalvivex.ral.impl.convert;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class HlaLogicalTimeIntervalWrapper implements LogicalTimeInterval {
    private final hla.rti1516e.LogicalTimeInterval hlaInterval;

    HlaLogicalTimeIntervalWrapper(hla.rti1516e.LogicalTimeInterval hlaInterval) {
        // Rejecting null here lets every forwarding method below use the standard interval without
        // a check of its own.
        if (hlaInterval == null) {
            throw new NullPointerException("LogicalTimeInterval can not be null");
        }
        this.hlaInterval = hlaInterval;
    }

    public hla.rti1516e.LogicalTimeInterval getHlaInterval() {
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

    @Override
    public LogicalTimeInterval add(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            // The argument must hold a standard interval; any other object raises
            // ClassCastException, which the second catch reports as InvalidLogicalTimeInterval.
            hla.rti1516e.LogicalTimeInterval i = (hla.rti1516e.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            return new HlaLogicalTimeIntervalWrapper(hlaInterval.add(i));
        }
        catch (hla.rti1516e.exceptions.IllegalTimeArithmetic cnd) {
            throw new IllegalTimeArithmetic(cnd);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval | ClassCastException cnd) {
            throw new InvalidLogicalTimeInterval(cnd);
        }
    }

    @Override
    public LogicalTimeInterval subtract(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            hla.rti1516e.LogicalTimeInterval i = (hla.rti1516e.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            return new HlaLogicalTimeIntervalWrapper(hlaInterval.subtract(i));
        }
        catch (hla.rti1516e.exceptions.IllegalTimeArithmetic cnd) {
            throw new IllegalTimeArithmetic(cnd);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval | ClassCastException cnd) {
            throw new InvalidLogicalTimeInterval(cnd);
        }
    }

    @Override
    public int compareTo(LogicalTimeInterval other) {
        // Unlike add and subtract, this cast is not caught, so an argument that holds no standard
        // interval ends with ClassCastException.
        return hlaInterval.compareTo((hla.rti1516e.LogicalTimeInterval) other.getLogicalTimeInterval());
    }

    @Override
    public boolean equals(Object other) {
        // Comparing the unwrapped value makes two API intervals holding equal standard intervals
        // equal; any other object goes straight to the standard equals, so a bare standard
        // interval can also compare equal.
        if (other instanceof LogicalTimeInterval) {
            return hlaInterval.equals(((LogicalTimeInterval) other).getLogicalTimeInterval());
        }
        else {
            return hlaInterval.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Hashing the standard interval matches equals, which also compares by the standard
        // interval.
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
    public void encode(byte[] buffer, int offset) throws CouldNotEncode {
        try {
            // The standard interval writes encodedLength() bytes starting at offset, so the caller
            // must size the buffer to hold them.
            hlaInterval.encode(buffer, offset);
        }
        catch (hla.rti1516e.exceptions.CouldNotEncode cnd) {
            throw new CouldNotEncode(cnd);
        }
    }

    @Override
    public Object getLogicalTimeInterval() {
        return getHlaInterval();
    }
}
