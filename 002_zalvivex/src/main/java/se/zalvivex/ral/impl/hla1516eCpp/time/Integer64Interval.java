/*
 * Immutable 64-bit integer time interval for the HLA 1516e API, holding one long. Arithmetic
 * returns new instances, and equality and comparison go by that value against any
 * HLAinteger64Interval. Encoding and decoding use the shared big-endian helpers in
 * Integer64TimeFactory.
 */
package se.zalvivex.ral.impl.hla1516eCpp.time;

import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.time.HLAinteger64Interval;

final class Integer64Interval implements HLAinteger64Interval
{
    /**
     * Shared by the factory's makeZero and makeEpsilon; epsilon is one unit, matching isEpsilon.
     */
    static final Integer64Interval ZERO = new Integer64Interval(0);
    static final Integer64Interval EPSILON = new Integer64Interval(1);

    private final long value;

    public Integer64Interval()
    {
        value = 0;
    }

    public Integer64Interval(long value)
    {
        this.value = value;
    }

    /**
     * Decodes from the buffer at offset rounded up to a multiple of 8; a buffer that is too short
     * throws CouldNotDecode.
     */
    public Integer64Interval(byte[] buffer, int offset) throws CouldNotDecode
    {
        value = Integer64TimeFactory.decodeLong(buffer, offset);
    }

    @Override
    public boolean isZero()
    {
        return value==0;
    }

    @Override
    public boolean isEpsilon()
    {
        return value==1;
    }

    @Override
    public HLAinteger64Interval add(HLAinteger64Interval addend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        // Plain long addition wraps on overflow, so Long.MAX_VALUE plus 1 gives Long.MIN_VALUE;
        // neither declared exception is thrown here.
        return new Integer64Interval(value + addend.getValue());
    }

    @Override
    public HLAinteger64Interval subtract(HLAinteger64Interval subtrahend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        return new Integer64Interval(value - subtrahend.getValue());
    }

    @Override
    public int compareTo(HLAinteger64Interval other)
    {
        return (Long.valueOf(value)).compareTo(other.getValue());
    }

    @Override
    public int encodedLength()
    {
        // Counts the eight bytes of the value.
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
        if (this == o) return true;
        // Accepts any HLAinteger64Interval implementation and compares only getValue, which
        // hashCode below matches through Long's hash.
        if (!(o instanceof HLAinteger64Interval)) return false;
        HLAinteger64Interval that = (HLAinteger64Interval) o;
        return value == that.getValue();
    }

    @Override
    public int hashCode()
    {
        return (Long.valueOf(value)).hashCode();
    }

    @Override
    public String toString()
    {
        return "HLAinteger64Interval<" + value + ">";
    }
}
