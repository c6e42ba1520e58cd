/*
 * Logical time holding one double, with arithmetic against Float64TimeInterval and an 8-octet
 * encoding handled by Float64TimeFactory. Add and subtract build a new instance from the
 * interval's value, and distance returns the absolute difference as an interval. An operand of
 * another implementation becomes InvalidLogicalTimeInterval or InvalidLogicalTime through a caught
 * ClassCastException. Equality and ordering use Double.compare, so 0.0 and -0.0 are unequal, while
 * isInitial uses ==, so -0.0 also counts as initial.
 */
package se.zalvivex.ral.impl.time;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;

/**
 * Immutable HLAfloat64Time; 0 is the initial time and Double.MAX_VALUE the final time.
 */
final class Float64Time implements LogicalTimeFloat64
{
    static final Float64Time initial = new Float64Time(0);
    static final Float64Time finalTime = new Float64Time(Double.MAX_VALUE);
    private final double val;

    public Float64Time(double val)
    {
        this.val = val;
    }

    public Float64Time(byte[] b, int offset) throws CouldNotDecode
    {
        this.val = Float64TimeFactory.decodeDouble(b, offset);
    }

    @Override
    public boolean isInitial()
    {
        return val == 0;
    }

    @Override
    public boolean isFinal()
    {
        return val == Double.MAX_VALUE;
    }

    @Override
    public LogicalTime add(LogicalTimeInterval interval) throws InvalidLogicalTimeInterval
    {
        return new Float64Time(val + intervalValue(interval));
    }

    @Override
    public LogicalTime subtract(LogicalTimeInterval interval) throws InvalidLogicalTimeInterval
    {
        return new Float64Time(val - intervalValue(interval));
    }

    private static double intervalValue(LogicalTimeInterval interval) throws InvalidLogicalTimeInterval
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
    public LogicalTimeInterval distance(LogicalTime time) throws InvalidLogicalTime
    {
        try
        {
            // The absolute value makes the order of operands irrelevant: times 2.5 and 4.0 give an
            // interval of 1.5 whichever one is the receiver.
            return new Float64TimeInterval(Math.abs(val - ((Float64Time) time).getValue()));
        }
        catch (ClassCastException e)
        {
            throw new InvalidLogicalTime(e);
        }
    }

    @Override
    public int compareTo(LogicalTime o)
    {
        // Unlike distance, compareTo does not catch the cast, so another LogicalTime
        // implementation raises ClassCastException unchecked.
        return Double.compare(val, ((Float64Time) o).getValue());
    }

    @Override
    public int encodedLength()
    {
        // An IEEE double always takes eight octets.
        return 8;
    }

    @Override
    public void encode(byte[] b, int offset) throws CouldNotEncode
    {
        Float64TimeFactory.encodeDouble(val, b, offset);
    }

    @Override
    public double getValue()
    {
        return val;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof Float64Time && Double.compare(val, ((Float64Time) other).getValue()) == 0;
    }

    @Override
    public int hashCode()
    {
        return Double.hashCode(val);
    }

    @Override
    public String toString()
    {
        // The final time prints as INF instead of the digits of Double.MAX_VALUE.
        return isFinal() ? "HLAfloat64Time<INF>" : "HLAfloat64Time<" + val + ">";
    }

    @Override
    public Object getLogicalTime()
    {
        return this;
    }
}
