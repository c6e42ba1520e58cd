/*
 * Creates 64-bit integer logical times and intervals from a long or from bytes. It also supplies
 * the shared initial (0), final (Long.MAX_VALUE), zero (0) and epsilon (1) constants. The make and
 * decode interface methods just call the typed getters and fromBytes methods. encodeLong and
 * decodeLong are where the integer time and interval classes convert to and from bytes: they round
 * the offset up to a multiple of 8 and store the value most significant byte first.
 */
package se.zalvivex.ral.impl.time;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;
import se.zalvivex.ral.api.time.LogicalTimeInteger64Factory;
import se.zalvivex.ral.api.time.LogicalTimeIntervalInteger64;

public final class Integer64TimeFactory implements LogicalTimeInteger64Factory
{
    @Override
    public LogicalTimeInteger64 makeLogicalTime(long value)
    {
        return new Integer64Time(value);
    }

    @Override
    public LogicalTimeIntervalInteger64 makeLogicalTimeInterval(long value)
    {
        return new Integer64TimeInterval(value);
    }

    public Integer64Time timeFromBytes(byte[] buff, int offset) throws CouldNotDecode
    {
        return new Integer64Time(buff, offset);
    }

    public Integer64TimeInterval intervalFromBytes(byte[] buff, int offset) throws CouldNotDecode
    {
        return new Integer64TimeInterval(buff, offset);
    }

    /**
     * Returns the shared Integer64Time constant; its value cannot change, so one instance serves
     * every caller.
     */
    public Integer64Time getInitial()
    {
        return Integer64Time.initial;
    }

    public Integer64Time getFinal()
    {
        return Integer64Time.maxValue;
    }

    public Integer64TimeInterval getZero()
    {
        return Integer64TimeInterval.zero;
    }

    public Integer64TimeInterval getEpsilon()
    {
        return Integer64TimeInterval.epsilon;
    }
    
    @Override
    public String getName()
    {
        return "HLAinteger64Time";
    }

    /**
     * Uses the same name as getName, with an empty second argument.
     */
    @Override
    public RTIambassador.LogicalTimeFactories getLogicalTimeFactories()
    {
        return new RTIambassador.LogicalTimeFactories("HLAinteger64Time", "");
    }

    /**
     * Rounds i up to a multiple of 8 first, so offset 5 writes bytes 8 through 15. Each byte comes
     * from an unsigned shift and a mask, so 300 is written as six zero bytes followed by 0x01 and
     * 0x2C. A too-short array raises CouldNotEncode after the earlier bytes have already been
     * stored.
     */
    static void encodeLong(long value, byte ret[], int i) throws CouldNotEncode
    {
        // Values start on an 8-byte boundary
        while (i % 8 != 0)
            ++i;
        try
        {
            ret[i++] = (byte) ((value >>> 56) & 0xFF);
            ret[i++] = (byte) ((value >>> 48) & 0xFF);
            ret[i++] = (byte) ((value >>> 40) & 0xFF);
            ret[i++] = (byte) ((value >>> 32) & 0xFF);
            ret[i++] = (byte) ((value >>> 24) & 0xFF);
            ret[i++] = (byte) ((value >>> 16) & 0xFF);
            ret[i++] = (byte) ((value >>> 8) & 0xFF);
            ret[i++] = (byte) ((value >>> 0) & 0xFF);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new CouldNotEncode("Failed to encode HLAinteger64BE");
        }
    }

    /**
     * Mirrors encodeLong, including the rounding, so it must be given the same offset the encoder
     * was given.
     */
    static long decodeLong(byte[] src, int i) throws CouldNotDecode
    {
        // Values start on an 8-byte boundary
        while (i % 8 != 0)
            ++i;
        long value = 0;
        try
        {
            // Masking to 0xFF keeps a byte like 0xFF from sign-extending to -1. The shifted bytes
            // never overlap, so adding them equals OR-ing them, and 0x01, 0x2C in the last two
            // positions decode back to 300.
            value += (long) (src[i++] & 0xFF) << 56;
            value += (long) (src[i++] & 0xFF) << 48;
            value += (long) (src[i++] & 0xFF) << 40;
            value += (long) (src[i++] & 0xFF) << 32;
            value += (long) (src[i++] & 0xFF) << 24;
            value += (long) (src[i++] & 0xFF) << 16;
            value += (long) (src[i++] & 0xFF) << 8;
            value += (long) (src[i++] & 0xFF) << 0;
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new CouldNotDecode("Failed to decode HLAinteger64BE");
        }
        return value;
    }

    /**
     * Returns the shared epsilon of 1 rather than a new object; the other make methods behave the
     * same way.
     */
    @Override
    public LogicalTimeIntervalInteger64 makeEpsilon()
    {
        return getEpsilon();
    }

    @Override
    public LogicalTimeIntervalInteger64 makeZero()
    {
        return getZero();
    }

    @Override
    public LogicalTimeInteger64 makeFinal()
    {
        return getFinal();
    }

    @Override
    public LogicalTimeInteger64 makeInitial()
    {
        return getInitial();
    }

    @Override
    public LogicalTimeIntervalInteger64 decodeInterval(byte[] buff, int offset) throws CouldNotDecode
    {
        return intervalFromBytes(buff, offset);
    }

    @Override
    public LogicalTimeInteger64 decodeTime(byte[] buff, int offset) throws CouldNotDecode
    {
        return timeFromBytes(buff, offset);
    }
}
