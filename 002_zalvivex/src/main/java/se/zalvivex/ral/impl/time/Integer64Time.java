/*
 * Represents a 64-bit integer logical time as a long value, where 0 counts as initial and
 * Long.MAX_VALUE as final. The interface methods add, subtract and distance cast their argument to
 * the concrete integer types and delegate to plus, minus and distanceTo. A wrong argument type
 * becomes the API's invalid-time exceptions. Encoding and decoding go through
 * Integer64TimeFactory's aligned 8-byte big-endian helpers.
 */
package se.zalvivex.ral.impl.time;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;

final class Integer64Time implements LogicalTimeInteger64
{
    /**
     * Integer64TimeFactory returns these constants for initial and final; one instance each is
     * enough because val never changes after construction.
     */
    static final Integer64Time initial = new Integer64Time(0);
    static final Integer64Time maxValue = new Integer64Time(Long.MAX_VALUE);
    private final long val;

    public Integer64Time()
    {
        val = 0;
    }

    public Integer64Time(long val)
    {
        this.val = val;
    }

    /**
     * Decodes from the first 8-byte boundary at or after offset, throwing CouldNotDecode if the
     * buffer ends before 8 bytes are read.
     */
    public Integer64Time(byte[] b, int offset) throws CouldNotDecode
    {
        this.val = Integer64TimeFactory.decodeLong(b, offset);
    }
    
    @Override
    public boolean isInitial()
    {
        return this.val == 0;
    }

    @Override
    public boolean isFinal()
    {
        return this.val == Long.MAX_VALUE;
    }

    public LogicalTime asTime()
    {
        return this;
    }

    @Override
    public LogicalTime add(LogicalTimeInterval val) throws InvalidLogicalTimeInterval
    {
        try
        {
            return plus((Integer64TimeInterval) val);
        }
        catch (ClassCastException e)
        {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    /**
     * Plain long addition wraps on overflow: final (Long.MAX_VALUE) plus an interval of 1 gives
     * Long.MIN_VALUE.
     */
    public Integer64Time plus(Integer64TimeInterval val)
    {
        return new Integer64Time(this.val + val.getValue());
    }

    @Override
    public LogicalTime subtract(LogicalTimeInterval val) throws InvalidLogicalTimeInterval
    {
        try
        {
            return minus((Integer64TimeInterval) val);
        }
        catch (ClassCastException e)
        {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    public Integer64Time minus(Integer64TimeInterval val)
    {
        return new Integer64Time(this.val - val.getValue());
    }

    @Override
    public LogicalTimeInterval distance(LogicalTime val) throws InvalidLogicalTime
    {
        try
        {
            return distanceTo((Integer64Time) val);
        }
        catch (ClassCastException e)
        {
            throw new InvalidLogicalTime(e);
        }
    }

    /**
     * Gives the absolute difference, so order does not matter: times 10 and 4 are 6 apart either
     * way. A difference beyond the long range wraps before Math.abs is applied.
     */
    public Integer64TimeInterval distanceTo(Integer64Time val)
    {
        return new Integer64TimeInterval(Math.abs(this.val - val.getValue()));
    }

    /**
     * Casts without catching, so comparing against another LogicalTime type throws
     * ClassCastException rather than an API exception.
     */
    @Override
    public int compareTo(LogicalTime o)
    {
        return compareValue((Integer64Time) o);
    }

    public int compareValue(Integer64Time o)
    {
        return Long.valueOf(this.val).compareTo(o.getValue());
    }

    @Override
    public int encodedLength()
    {
        return 8;
    }

    /**
     * Writes 8 bytes starting at offset rounded up to a multiple of 8, so the caller must allow
     * for that padding beyond encodedLength.
     */
    @Override
    public void encode(byte[] b, int offset) throws CouldNotEncode
    {
        Integer64TimeFactory.encodeLong(val, b, offset);
    }
    
    @Override
    public long getValue()
    {
        return val;
    }

    /**
     * Equality and hashCode both rest only on val, so distinct instances with the same value act
     * as one key in sets and maps.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        if (!(other instanceof Integer64Time))
            return false;
        Integer64Time otherTime = (Integer64Time) other;
        return this.val == otherTime.getValue();
    }

    @Override
    public int hashCode()
    {
        return Long.valueOf(val).hashCode();
    }

    /**
     * The final time prints as INF rather than as its numeric value.
     */
    @Override
    public String toString()
    {
        if (isFinal())
            return "HLAinteger64Time<INF>";
        return "HLAinteger64Time<" + val + ">";
    }

    @Override
    public Object getLogicalTime()
    {
        return asTime();
    }
}
