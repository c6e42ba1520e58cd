/*
 * Immutable double-valued interval for HLA float64 time arithmetic. Byte-level encoding and
 * decoding are delegated to Float64TimeFactory. Comparison, equality and hashing all go through
 * Double, so they agree with each other.
 */
package se.zalvivex.ral.impl.hla1516eCpp.time;

import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.time.HLAfloat64Interval;

/**
 * Immutable 64-bit floating point interval; EPSILON is the smallest positive double.
 */
final class Float64Interval implements HLAfloat64Interval
{
    static final Float64Interval ZERO = new Float64Interval(0.0);
    /**
     * Double.MIN_VALUE is the smallest positive double, so isEpsilon is true only for that exact
     * value, not for other tiny intervals.
     */
    static final Float64Interval EPSILON = new Float64Interval(Double.MIN_VALUE);

    private final double value;

    Float64Interval(double value)
    {
        this.value = value;
    }

    Float64Interval(byte[] buffer, int offset) throws CouldNotDecode
    {
        value = Float64TimeFactory.decodeDouble(buffer, offset);
    }

    @Override
    public boolean isZero()
    {
        // Uses ==, so -0.0 also counts as zero, even though equals tells 0.0 and -0.0 apart.
        return value == 0.0;
    }

    @Override
    public boolean isEpsilon()
    {
        return value == EPSILON.value;
    }

    @Override
    public HLAfloat64Interval add(HLAfloat64Interval addend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        // Reads the addend through getValue, so any HLAfloat64Interval implementation can be
        // added, not just this class.
        return new Float64Interval(value + addend.getValue());
    }

    @Override
    public HLAfloat64Interval subtract(HLAfloat64Interval subtrahend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        return new Float64Interval(value - subtrahend.getValue());
    }

    @Override
    public int compareTo(HLAfloat64Interval other)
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
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
        // Double.hashCode.
        return o instanceof HLAfloat64Interval && Double.compare(((HLAfloat64Interval) o).getValue(), value) == 0;
    }

    @Override
    public int hashCode()
    {
        return Double.hashCode(value);
    }

    @Override
    public String toString()
    {
        return "HLAfloat64Interval<" + value + ">";
    }
}
