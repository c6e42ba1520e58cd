/*
 * Creates and codes 64-bit integer HLA times and intervals for the HLA 1516e time API. It returns
 * shared constants for initial, final, zero and epsilon, and builds new Integer64Time and
 * Integer64Interval objects from values or from buffers. It also supplies the big-endian long
 * codec that those types call. Both codec helpers round the offset up to the next multiple of 8
 * before touching the buffer.
 */
package se.zalvivex.ral.impl.hla1516eCpp.time;

import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.time.HLAinteger64Interval;
import hla.rti1516e.time.HLAinteger64Time;
import hla.rti1516e.time.HLAinteger64TimeFactory;

public final class Integer64TimeFactory implements HLAinteger64TimeFactory
{
    @Override
    public Integer64Time decodeTime(byte[] buffer, int offset) throws CouldNotDecode
    {
        return new Integer64Time(buffer, offset);
    }

    @Override
    public Integer64Interval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode
    {
        return new Integer64Interval(buffer, offset);
    }

    @Override
    public Integer64Time makeInitial()
    {
        return Integer64Time.INITIAL;
    }

    @Override
    public Integer64Time makeFinal()
    {
        return Integer64Time.FINAL;
    }

    /**
     * Typed variants of makeTime and makeInterval that return the concrete classes.
     */
    public Integer64Time createTime(long value)
    {
        return new Integer64Time(value);
    }

    @Override
    public Integer64Interval makeZero()
    {
        return Integer64Interval.ZERO;
    }

    @Override
    public Integer64Interval makeEpsilon()
    {
        return Integer64Interval.EPSILON;
    }

    public Integer64Interval createInterval(long value)
    {
        return new Integer64Interval(value);
    }

    @Override
    public String getName()
    {
        return "HLAinteger64Time";
    }

    /**
     * Writes arg most significant byte first. Example: arg 258 (0x102) at offset 5 aligns to 8 and
     * fills bytes 8..15 with 00 00 00 00 00 00 01 02. Unsigned shifts with the 0xFF mask keep
     * negative values exact. If the buffer ends before eight bytes fit, CouldNotEncode is thrown
     * after the bytes up to the end are written.
     */
    static void encodeLong(long arg, byte[] buffer, int offset) throws CouldNotEncode
    {
        int index = offset;

        // Align to 8 byte boundary.
        while( index % 8 != 0 )
            ++index;

        try
        {
            buffer[index++] = (byte)((arg >>> 56) & 0xFF);
            buffer[index++] = (byte)((arg >>> 48) & 0xFF);
            buffer[index++] = (byte)((arg >>> 40) & 0xFF);
            buffer[index++] = (byte)((arg >>> 32) & 0xFF);
            buffer[index++] = (byte)((arg >>> 24) & 0xFF);
            buffer[index++] = (byte)((arg >>> 16) & 0xFF);
            buffer[index++] = (byte)((arg >>>  8) & 0xFF);
            buffer[index++] = (byte)((arg >>>  0) & 0xFF);
        }
        catch( ArrayIndexOutOfBoundsException e )
        {
            throw new CouldNotEncode( "Failed to encode HLAinteger64BE" );
        }
    }

    /**
     * Inverse of encodeLong: reading 00 00 00 00 00 00 01 02 from the aligned index gives 258.
     * Each byte is masked with 0xFF before widening, so 0xFF contributes 255 rather than -1. The
     * top byte's 56-bit shift restores the sign, so eight 0xFF bytes decode to -1.
     */
    static long decodeLong(byte[] buffer, int offset) throws CouldNotDecode
    {
        int index = offset;

        // Align to 8 byte boundary
        while( index % 8 != 0 )
            ++index;

        long result = 0;
        try
        {
            result += (long)(buffer[index++] & 0xFF) << 56;
            result += (long)(buffer[index++] & 0xFF) << 48;
            result += (long)(buffer[index++] & 0xFF) << 40;
            result += (long)(buffer[index++] & 0xFF) << 32;
            result += (long)(buffer[index++] & 0xFF) << 24;
            result += (long)(buffer[index++] & 0xFF) << 16;
            result += (long)(buffer[index++] & 0xFF) << 8;
            result += (long)(buffer[index++] & 0xFF) << 0;
        }
        catch( ArrayIndexOutOfBoundsException e )
        {
            throw new CouldNotDecode( "Failed to decode HLAinteger64BE" );
        }

        return result;
    }

    /**
     * Interface entry points that route to the typed create methods.
     */
    @Override
    public HLAinteger64Interval makeInterval(long x0)
    {
        return createInterval(x0);
    }

    @Override
    public HLAinteger64Time makeTime(long x0)
    {
        return createTime(x0);
    }
}
