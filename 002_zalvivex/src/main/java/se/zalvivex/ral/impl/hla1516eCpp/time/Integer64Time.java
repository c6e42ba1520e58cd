/*
 * Immutable long-valued logical time using plain Java long arithmetic. Distance returns an
 * Integer64Interval. The 8-byte encoding and decoding are delegated to Integer64TimeFactory.
 */
package se.zalvivex.ral.impl.hla1516eCpp.time;

import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.time.HLAinteger64Interval;
import hla.rti1516e.time.HLAinteger64Time;

/**
 * Immutable 64-bit integer time; INITIAL is 0 and FINAL is Long.MAX_VALUE.
 */
final class Integer64Time implements HLAinteger64Time
{
    static final Integer64Time INITIAL = new Integer64Time(0);
    /**
     * Long.MAX_VALUE marks the final time, and isFinal is true only for that exact value.
     */
    static final Integer64Time FINAL = new Integer64Time(Long.MAX_VALUE);

    private final long value;

    Integer64Time(long value)
    {
        this.value = value;
    }

    Integer64Time(byte[] buffer, int offset) throws CouldNotDecode
    {
        value = Integer64TimeFactory.decodeLong(buffer, offset);
    }

    @Override
    public boolean isInitial()
    {
        return value == INITIAL.value;
    }

    @Override
    public boolean isFinal()
    {
        return value == FINAL.value;
    }

    @Override
    public HLAinteger64Time add(HLAinteger64Interval interval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        // Plain long addition wraps on overflow: FINAL plus an interval of 1 gives Long.MIN_VALUE,
        // and no exception is thrown.
        return new Integer64Time(value + interval.getValue());
    }

    @Override
    public HLAinteger64Time subtract(HLAinteger64Interval interval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        // Subtracting from INITIAL gives a negative time; for example, 0 minus 5 is -5.
        return new Integer64Time(value - interval.getValue());
    }

    @Override
    public HLAinteger64Interval distance(HLAinteger64Time other) throws InvalidLogicalTime
    {
        // The absolute difference ignores order: times 10 and 4 give 6 either way. If the
        // difference is beyond Long.MAX_VALUE, the subtraction wraps before Math.abs sees it.
        return new Integer64Interval(Math.abs(value - other.getValue()));
    }

    @Override
    public int compareTo(HLAinteger64Time other)
    {
        return Long.compare(value, other.getValue());
    }

    @Override
    public int encodedLength()
    {
        return 8;
    }

    @Override
    public void encode(byte[] buffer, int offset) throws CouldNotEncode
    {
        Integer64TimeFactory.encodeLong(value, buffer, offset);
    }

    @Override
    public long getValue()
    {
        return value;
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality is by value against any HLAinteger64Time implementation, consistent with
        // Long.hashCode.
        return o instanceof HLAinteger64Time && ((HLAinteger64Time) o).getValue() == value;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(value);
    }

    @Override
    public String toString()
    {
        return "HLAinteger64Time<" + value + ">";
    }
}
