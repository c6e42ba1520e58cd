/*
 * Duration holding one double, mirroring Float64Time: add and subtract combine two intervals into
 * a new one, and the 8-octet encoding goes through Float64TimeFactory. An operand of another
 * LogicalTimeInterval implementation becomes InvalidLogicalTimeInterval through the caught
 * ClassCastException in valueOf, while compareTo lets the ClassCastException through. Equality
 * uses Double.compare, so -0.0 and 0.0 are unequal although both report isZero.
 */
package se.zalvivex.ral.impl.time;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64;

/**
 * Immutable HLAfloat64Interval; epsilon is the least positive double.
 */
final class Float64TimeInterval implements LogicalTimeIntervalFloat64
{
    static final Float64TimeInterval zero = new Float64TimeInterval(0);
    /**
     * Double.MIN_VALUE is the smallest positive subnormal double, about 4.9e-324, not the most
     * negative double.
     */
    static final Float64TimeInterval epsilon = new Float64TimeInterval(Double.MIN_VALUE);
    private final double value;

    public Float64TimeInterval(double value)
    {
        this.value = value;
    }

    public Float64TimeInterval(byte[] b, int offset) throws CouldNotDecode
    {
        this.value = Float64TimeFactory.decodeDouble(b, offset);
    }

    @Override
    public boolean isZero()
    {
        return value == 0;
    }

    @Override
    public boolean isEpsilon()
    {
        return value == Double.MIN_VALUE;
    }

    @Override
    public LogicalTimeInterval add(LogicalTimeInterval addend) throws InvalidLogicalTimeInterval
    {
        // Sums round as doubles: 1.0 plus epsilon gives 1.0 again, because the least positive
        // double is far below the spacing of doubles near 1.0.
        return new Float64TimeInterval(value + valueOf(addend));
    }

    @Override
    public LogicalTimeInterval subtract(LogicalTimeInterval subtrahend) throws InvalidLogicalTimeInterval
    {
        // Nothing keeps the result non-negative: 1.0 minus 2.0 gives an interval of -1.0.
        return new Float64TimeInterval(value - valueOf(subtrahend));
    }

    private static double valueOf(LogicalTimeInterval interval) throws InvalidLogicalTimeInterval
    {
        try
        {
            return ((Float64TimeInterval) interval).getValue();
        }
        catch (ClassCastException e)
        {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    @Override
    public int compareTo(LogicalTimeInterval o)
    {
        return Double.compare(value, ((Float64TimeInterval) o).getValue());
    }

    @Override
    public int encodedLength()
    {
        return 8;
    }

    @Override
    public void encode(byte[] b, int offset) throws CouldNotEncode
    {
        Float64TimeFactory.encodeDouble(value, b, offset);
    }

    @Override
    public double getValue()
    {
        return value;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof Float64TimeInterval && Double.compare(value, ((Float64TimeInterval) other).getValue()) == 0;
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

    @Override
    public Object getLogicalTimeInterval()
    {
        return this;
    }
}
