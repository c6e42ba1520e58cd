/*
 * Immutable double-valued logical time. Arithmetic with intervals yields new instances, and
 * distance produces a Float64Interval. Encoding goes through Float64TimeFactory into 8 bytes at an
 * offset the caller gives.
 */
package se.zalvivex.ral.impl.hla1516eCpp.time;

import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.time.HLAfloat64Time;

/**
 * Immutable 64-bit floating point time; INITIAL is 0 and FINAL is Double.MAX_VALUE.
 */
final class Float64Time implements HLAfloat64Time
{
    static final Float64Time INITIAL = new Float64Time(0.0);
    /**
     * Double.MAX_VALUE, not positive infinity, marks the final time, and isFinal matches only that
     * exact value.
     */
    static final Float64Time FINAL = new Float64Time(Double.MAX_VALUE);

    private final double value;

    Float64Time(double value)
    {
        this.value = value;
    }

    Float64Time(byte[] buffer, int offset) throws CouldNotDecode
    {
        value = Float64TimeFactory.decodeDouble(buffer, offset);
    }

    @Override
    public boolean isInitial()
    {
        // Compared with ==, so -0.0 is also reported as initial.
        return value == INITIAL.value;
    }

    @Override
    public boolean isFinal()
    {
        return value == FINAL.value;
    }

    @Override
    public HLAfloat64Time add(HLAfloat64Interval interval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        // Takes the interval's value through getValue, so intervals from other HLAfloat64Interval
        // implementations work too.
        return new Float64Time(value + interval.getValue());
    }

    @Override
    public HLAfloat64Time subtract(HLAfloat64Interval interval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        return new Float64Time(value - interval.getValue());
    }

    @Override
    public HLAfloat64Interval distance(HLAfloat64Time other) throws InvalidLogicalTime
    {
        // The absolute difference makes the result independent of order: times 3.0 and 5.5 give an
        // interval of 2.5 either way.
        return new Float64Interval(Math.abs(value - other.getValue()));
    }

    @Override
    public int compareTo(HLAfloat64Time other)
    {
        return Double.compare(value, other.getValue());
    }

    @Override
    public int encodedLength()
    {
        return 8;
    }

    @Override
    public void encode(byte[] buffer, int offset) throws CouldNotEncode
    {
        Float64TimeFactory.encodeDouble(value, buffer, offset);
    }

    @Override
    public double getValue()
    {
        return value;
    }

    @Override
    public boolean equals(Object o)
    {
        // Any HLAfloat64Time with the same value is equal, and Double.compare keeps this
        // consistent with Double.hashCode, including for NaN and -0.0.
        return o instanceof HLAfloat64Time && Double.compare(((HLAfloat64Time) o).getValue(), value) == 0;
    }

    @Override
    public int hashCode()
    {
        return Double.hashCode(value);
    }

    @Override
    public String toString()
    {
        return "HLAfloat64Time<" + value + ">";
    }
}
