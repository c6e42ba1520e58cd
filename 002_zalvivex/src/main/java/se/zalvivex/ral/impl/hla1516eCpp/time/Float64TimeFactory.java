/*
 * Creates and codes 64-bit floating point HLA times and intervals for the HLA 1516e time API. The
 * factory methods hand out shared constants for initial, final, zero and epsilon, or build new
 * Float64Time and Float64Interval objects from a value or a buffer. The two package-level helpers
 * are the common big-endian codec for a double. Both first round the offset up to a multiple of 8,
 * so the value lands on an 8-byte boundary in the buffer.
 */
package se.zalvivex.ral.impl.hla1516eCpp.time;

import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.time.HLAfloat64Time;
import hla.rti1516e.time.HLAfloat64TimeFactory;

public final class Float64TimeFactory implements HLAfloat64TimeFactory
{
    @Override
    public Float64Time decodeTime(byte[] buffer, int offset) throws CouldNotDecode
    {
        return new Float64Time(buffer, offset);
    }

    @Override
    public Float64Interval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode
    {
        return new Float64Interval(buffer, offset);
    }

    /**
     * Returns a shared constant rather than a new object on each call.
     */
    @Override
    public Float64Time makeInitial()
    {
        return Float64Time.INITIAL;
    }

    @Override
    public Float64Time makeFinal()
    {
        return Float64Time.FINAL;
    }

    public Float64Time createTime(double value)
    {
        return new Float64Time(value);
    }

    @Override
    public Float64Interval makeZero()
    {
        return Float64Interval.ZERO;
    }

    @Override
    public Float64Interval makeEpsilon()
    {
        return Float64Interval.EPSILON;
    }

    public Float64Interval createInterval(double value)
    {
        return new Float64Interval(value);
    }

    @Override
    public String getName()
    {
        return "HLAfloat64Time";
    }

    /**
     * Writes the IEEE 754 bits most significant byte first. Example: offset 3 moves to 8, and 1.0,
     * bits 0x3FF0000000000000, fills bytes 8..15 with 3F F0 00 00 00 00 00 00. A buffer too short
     * after alignment raises CouldNotEncode, with any bytes before the failing index already
     * written.
     */
    static void encodeDouble(double arg, byte[] buffer, int offset) throws CouldNotEncode
    {
        int index = offset;

        // Align to 8 byte boundary
        while (index % 8 != 0)
            ++index;

        // doubleToLongBits maps every NaN to one canonical bit pattern, so NaN payloads do not
        // survive encoding.
        long dbits = Double.doubleToLongBits(arg);
        try
        {
            buffer[index++] = (byte)((dbits >>> 56) & 0xFF);
            buffer[index++] = (byte)((dbits >>> 48) & 0xFF);
            buffer[index++] = (byte)((dbits >>> 40) & 0xFF);
            buffer[index++] = (byte)((dbits >>> 32) & 0xFF);
            buffer[index++] = (byte)((dbits >>> 24) & 0xFF);
            buffer[index++] = (byte)((dbits >>> 16) & 0xFF);
            buffer[index++] = (byte)((dbits >>>  8) & 0xFF);
            buffer[index++] = (byte)((dbits >>>  0) & 0xFF);
        }
        catch( ArrayIndexOutOfBoundsException e )
        {
            throw new CouldNotEncode( "Failed to encode HLAfloat64BE" );
        }
    }

    /**
     * Reads the layout encodeDouble writes: the offset is rounded up to a multiple of 8, then
     * eight bytes, most significant first, are reassembled into the bit pattern.
     */
    static double decodeDouble(byte[] buffer, int offset) throws CouldNotDecode
    {
        int index = offset;

        // Align to 8 byte boundary
        while( index % 8 != 0 )
            ++index;

        long dbits = 0;
        try
        {
            // Masking with 0xFF stops sign extension, so a byte 0xF0 adds 0xF0 rather than a
            // negative value. The shifted bytes never overlap, so adding them gives the same
            // result as OR-ing.
            dbits += (long)(buffer[index++] & 0xFF) << 56;
            dbits += (long)(buffer[index++] & 0xFF) << 48;
            dbits += (long)(buffer[index++] & 0xFF) << 40;
            dbits += (long)(buffer[index++] & 0xFF) << 32;
            dbits += (long)(buffer[index++] & 0xFF) << 24;
            dbits += (long)(buffer[index++] & 0xFF) << 16;
            dbits += (long)(buffer[index++] & 0xFF) <<  8;
            dbits += (long)(buffer[index++] & 0xFF) <<  0;
            return Double.longBitsToDouble(dbits);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new CouldNotDecode("Failed to decode HLAfloat64BE");
        }
    }

    /**
     * makeInterval and makeTime are the interface entry points and route to the typed create
     * methods.
     */
    @Override
    public HLAfloat64Interval makeInterval(double x0)
    {
        return createInterval(x0);
    }

    @Override
    public HLAfloat64Time makeTime(double x0)
    {
        return createTime(x0);
    }
}
