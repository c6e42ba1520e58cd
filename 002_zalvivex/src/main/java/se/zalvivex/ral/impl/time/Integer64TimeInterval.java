/*
 * Represents a 64-bit integer interval as a signed long, with 0 as zero and 1 as epsilon. add and
 * subtract cast the other interval to this class and delegate to plus and minus, mapping a wrong
 * type to InvalidLogicalTimeInterval. Bytes go through Integer64TimeFactory's aligned big-endian
 * helpers.
 */
package se.zalvivex.ral.impl.time;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeIntervalInteger64;

final class Integer64TimeInterval implements LogicalTimeIntervalInteger64
{
    /**
     * Integer64TimeFactory hands out these shared constants from getZero and getEpsilon.
     */
    static final Integer64TimeInterval zero = new Integer64TimeInterval(0);
    static final Integer64TimeInterval epsilon = new Integer64TimeInterval(1);
    private final long value;

    public Integer64TimeInterval()
    {
        value = 0;
    }

    public Integer64TimeInterval(long value)
    {
        this.value = value;
    }

    public Integer64TimeInterval(byte[] b, int offset) throws CouldNotDecode
    {
        this.value = Integer64TimeFactory.decodeLong(b, offset);
    }
    
    @Override
    public boolean isZero()
    {
        return this.value == 0;
    }

    /**
     * Epsilon is exactly 1, the smallest nonzero step between integer times.
     */
    @Override
    public boolean isEpsilon()
    {
        return this.value == 1;
    }

    public LogicalTimeInterval asInterval()
    {
        return this;
    }

    @Override
    public LogicalTimeInterval add(LogicalTimeInterval addend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        try
        {
            return plus((Integer64TimeInterval) addend);
        }
        catch (ClassCastException e)
        {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    /**
     * Sums with plain long arithmetic, which wraps on overflow rather than throwing.
     */
    public Integer64TimeInterval plus(Integer64TimeInterval addend)
    {
        return new Integer64TimeInterval(value + addend.getValue());
    }

    @Override
    public LogicalTimeInterval subtract(LogicalTimeInterval subtrahend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        try
        {
            return minus((Integer64TimeInterval) subtrahend);
        }
        catch (ClassCastException e)
        {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    /**
     * Nothing keeps the result non-negative: 3 minus 5 yields an interval of -2.
     */
    public Integer64TimeInterval minus(Integer64TimeInterval subtrahend)
    {
        return new Integer64TimeInterval(value - subtrahend.getValue());
    }

    /**
     * Casts without catching, so a different interval type throws ClassCastException.
     */
    @Override
    public int compareTo(LogicalTimeInterval o)
    {
        return compareValue((Integer64TimeInterval) o);
    }

    public int compareValue(Integer64TimeInterval o)
    {
        return Long.valueOf(this.value).compareTo(o.getValue());
    }
    
    @Override
    public int encodedLength()
    {
        return 8;
    }
    
    /**
     * Uses the same 8-byte aligned big-endian layout as Integer64Time, so an interval and a time
     * with equal values encode to identical bytes.
     */
    @Override
    public void encode(byte[] b, int offset) throws CouldNotEncode
    {
        Integer64TimeFactory.encodeLong(value, b, offset);
    }

    /**
     * Compares only value, matching hashCode, so equal intervals behave as one key in hash
     * collections.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        if (!(other instanceof Integer64TimeInterval))
            return false;
        Integer64TimeInterval otherTime = (Integer64TimeInterval) other;
        return this.value == otherTime.getValue();
    }

    @Override
    public int hashCode()
    {
        return Long.valueOf(value).hashCode();
    }

    @Override
    public long getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return "HLAinteger64Interval<" + value + ">";
    }

    @Override
    public Object getLogicalTimeInterval()
    {
        return asInterval();
    }
}
