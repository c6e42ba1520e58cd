/*
 * Adapts one standard rti1516e LogicalTime to the se.zalvivex.ral LogicalTime API by holding it
 * and forwarding queries, comparison and encoding. add and subtract unwrap an API interval,
 * compute with the standard time and return a new wrapper, while distance unwraps an API time and
 * returns its result as an HlaLogicalTimeIntervalWrapper. Standard exceptions and failed casts are
 * rethrown as the API exception types, and a wrapper never changes after construction.
 */
package se.zalvivex.ral.impl.convert;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class HlaLogicalTimeWrapper implements LogicalTime {
    private final hla.rti1516e.LogicalTime hlaTime;

    HlaLogicalTimeWrapper(hla.rti1516e.LogicalTime hlaTime) {
        // Rejecting null here lets every forwarding method below use the standard time without a
        // check of its own.
        if (hlaTime == null) {
            throw new NullPointerException("LogicalTime can not be null");
        }
        this.hlaTime = hlaTime;
    }

    public hla.rti1516e.LogicalTime getHlaTime() {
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
            // The interval argument must hold a standard interval; otherwise ClassCastException is
            // reported below as InvalidLogicalTimeInterval.
            hla.rti1516e.LogicalTimeInterval i = (hla.rti1516e.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            return new HlaLogicalTimeWrapper(hlaTime.add(i));
        }
        catch (hla.rti1516e.exceptions.IllegalTimeArithmetic cnd) {
            throw new IllegalTimeArithmetic(cnd);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval | ClassCastException cnd) {
            throw new InvalidLogicalTimeInterval(cnd);
        }
    }

    @Override
    public LogicalTime subtract(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            hla.rti1516e.LogicalTimeInterval i = (hla.rti1516e.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            return new HlaLogicalTimeWrapper(hlaTime.subtract(i));
        }
        catch (hla.rti1516e.exceptions.IllegalTimeArithmetic cnd) {
            throw new IllegalTimeArithmetic(cnd);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval | ClassCastException cnd) {
            throw new InvalidLogicalTimeInterval(cnd);
        }
    }

    @Override
    public LogicalTimeInterval distance(LogicalTime logicalTime) throws InvalidLogicalTime {
        try {
            // The argument must hold a standard time; a ClassCastException from this cast is
            // reported as InvalidLogicalTime, the same as the standard library's own rejection.
            hla.rti1516e.LogicalTime lt = (hla.rti1516e.LogicalTime) logicalTime.getLogicalTime();
            // The standard distance result is an interval, so it is wrapped with the interval
            // wrapper, letting it be passed back into add or subtract.
            return new HlaLogicalTimeIntervalWrapper(hlaTime.distance(lt));
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime | ClassCastException cnd) {
            throw new InvalidLogicalTime(cnd);
        }
    }

    @Override
    public int compareTo(LogicalTime other) {
        // This cast is not caught, so an argument that holds no standard time ends with
        // ClassCastException.
        return hlaTime.compareTo((hla.rti1516e.LogicalTime) other.getLogicalTime());
    }

    @Override
    public boolean equals(Object other) {
        // Comparing the unwrapped value makes two API times holding equal standard times equal;
        // other objects go to the standard equals unchanged.
        if (other instanceof LogicalTime) {
            return hlaTime.equals(((LogicalTime) other).getLogicalTime());
        }
        else {
            return hlaTime.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Hashing the standard time matches equals, which also compares by the standard time.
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
    public void encode(byte[] buffer, int offset) throws CouldNotEncode {
        try {
            // Writes encodedLength() bytes from offset; a standard CouldNotEncode comes back as
            // the API exception.
            hlaTime.encode(buffer, offset);
        }
        catch (hla.rti1516e.exceptions.CouldNotEncode cnd) {
            throw new CouldNotEncode(cnd);
        }
    }

    @Override
    public Object getLogicalTime() {
        return getHlaTime();
    }
}
