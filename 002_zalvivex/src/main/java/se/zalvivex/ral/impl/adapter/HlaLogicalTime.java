/*
 * Wraps an HLA 1516e logical time behind the API LogicalTime interface and passes each query,
 * comparison and encoding to the wrapped value. Arithmetic takes API intervals whose
 * getLogicalTimeInterval must return an HLA interval. Each result is wrapped in a new instance,
 * and HLA exceptions and cast failures on foreign arguments are rethrown as the matching API
 * exceptions.
 */
package se.zalvivex.ral.impl.adapter;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class HlaLogicalTime implements LogicalTime {

    /**
     * Never null; the constructor enforces this.
     */
    private final hla.rti1516e.LogicalTime hlaTime;

    HlaLogicalTime(final hla.rti1516e.LogicalTime hlaTime) {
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
    public LogicalTime add(final LogicalTimeInterval logicalTimeInterval)
        throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {

        // A ClassCastException here means the interval is not backed by an HLA interval, and it is
        // reported as InvalidLogicalTimeInterval.
        try {
            hla.rti1516e.LogicalTimeInterval hlaInterval = 
                (hla.rti1516e.LogicalTimeInterval)logicalTimeInterval.getLogicalTimeInterval();
            return new HlaLogicalTime(hlaTime.add(hlaInterval));
        } catch (hla.rti1516e.exceptions.IllegalTimeArithmetic ex) {
            throw new IllegalTimeArithmetic(ex);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval ex) {
            throw new InvalidLogicalTimeInterval(ex);
        } catch (ClassCastException ex) {
            throw new InvalidLogicalTimeInterval(ex);
        }
    }

    @Override
    public LogicalTime subtract(final LogicalTimeInterval logicalTimeInterval)
        throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {

        try {
            hla.rti1516e.LogicalTimeInterval hlaInterval = 
                (hla.rti1516e.LogicalTimeInterval)logicalTimeInterval.getLogicalTimeInterval();
            return new HlaLogicalTime(hlaTime.subtract(hlaInterval));
        } catch (hla.rti1516e.exceptions.IllegalTimeArithmetic ex) {
            throw new IllegalTimeArithmetic(ex);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval ex) {
            throw new InvalidLogicalTimeInterval(ex);
        } catch (ClassCastException ex) {
            throw new InvalidLogicalTimeInterval(ex);
        }
    }

    @Override
    public LogicalTimeInterval distance(final LogicalTime logicalTime) throws InvalidLogicalTime {
        // The other time must also unwrap to an HLA time; the resulting HLA interval is wrapped as
        // an HlaLogicalTimeInterval.
        try {
            hla.rti1516e.LogicalTime hlaTime = 
                (hla.rti1516e.LogicalTime)logicalTime.getLogicalTime();
            return new HlaLogicalTimeInterval(this.hlaTime.distance(hlaTime));
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime ex) {
            throw new InvalidLogicalTime(ex);
        } catch (ClassCastException ex) {
            throw new InvalidLogicalTime(ex);
        }
    }

    /**
     * Unlike the arithmetic methods, a failed cast here is not translated, so a ClassCastException
     * reaches the caller.
     */
    @Override
    public int compareTo(final LogicalTime other) {
        return hlaTime.compareTo((hla.rti1516e.LogicalTime)other.getLogicalTime());
    }

    /**
     * Two API times are equal when their unwrapped values are equal, so they match whatever
     * wrapper class they use. Any other object is compared directly with the wrapped HLA time, and
     * hashCode below agrees by using the wrapped value too.
     */
    @Override
    public boolean equals(final Object other) {
        if (other instanceof LogicalTime) {
            return hlaTime.equals(((LogicalTime)other).getLogicalTime());
        }
        return hlaTime.equals(other);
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

    /**
     * Writes through the wrapped time and translates its CouldNotEncode into the API exception.
     */
    @Override
    public void encode(byte[] buffer, int index) throws CouldNotEncode {
        try {
            hlaTime.encode(buffer, index);
        } catch (hla.rti1516e.exceptions.CouldNotEncode ex) {
            throw new CouldNotEncode(ex);
        }
    }

    /**
     * Returns the wrapped HLA time, which the adapter's casts to hla.rti1516e.LogicalTime rely on.
     */
    @Override
    public Object getLogicalTime() {
        return getHlaTime();
    }
}
