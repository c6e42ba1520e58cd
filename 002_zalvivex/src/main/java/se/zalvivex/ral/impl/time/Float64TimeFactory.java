/*
 * Creates float64 logical times and intervals, either from a double or by decoding eight
 * big-endian bytes from a buffer. It also hands out the initial, final, zero and epsilon constants
 * held as static fields of Float64Time and Float64TimeInterval. The interface methods makeX and
 * decodeX only delegate to the typed getX, timeFromBytes and intervalFromBytes methods, so both
 * paths give the same results. encodeDouble and decodeDouble are package-level helpers that round
 * the offset up to an 8-byte boundary and then move the IEEE 754 bit pattern most significant byte
 * first.
 */
package se.zalvivex.ral.impl.time;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64;

public final class Float64TimeFactory implements LogicalTimeFloat64Factory
{
    @Override
    public LogicalTimeFloat64 makeLogicalTime(double value)
    {
        return new Float64Time(value);
    }

    @Override
    public LogicalTimeIntervalFloat64 makeLogicalTimeInterval(double value)
    {
        return new Float64TimeInterval(value);
    }

    public Float64Time timeFromBytes(byte[] buff, int offset) throws CouldNotDecode
    {
        return new Float64Time(buff, offset);
    }

    public Float64TimeInterval intervalFromBytes(byte[] buff, int offset) throws CouldNotDecode
    {
        return new Float64TimeInterval(buff, offset);
    }

    /**
     * Returns a shared static instance, so repeated calls yield the same object rather than a new
     * time.
     */
    public Float64Time getInitial()
    {
        return Float64Time.initial;
    }

    public Float64Time getFinal()
    {
        return Float64Time.finalTime;
    }

    public Float64TimeInterval getZero()
    {
        return Float64TimeInterval.zero;
    }

    public Float64TimeInterval getEpsilon()
    {
        return Float64TimeInterval.epsilon;
    }

    /**
     * This name matches the one passed to getLogicalTimeFactories and the one in the encode and
     * decode error messages.
     */
    @Override
    public String getName()
    {
        return "HLAfloat64Time";
    }

    @Override
    public RTIambassador.LogicalTimeFactories getLogicalTimeFactories()
    {
        return new RTIambassador.LogicalTimeFactories("HLAfloat64Time", "");
    }

    /**
     * Rounds i up to the next multiple of 8 before writing, so offset 3 and offset 8 both write
     * bytes 8 through 15. The array must therefore hold the rounded offset plus 8 bytes. If it is
     * too short, the bytes before the failing index are already stored when CouldNotEncode is
     * thrown.
     */
    static void encodeDouble(double value, byte ret[], int i) throws CouldNotEncode
    {
        // Values start on an 8-byte boundary
        while (i % 8 != 0)
            ++i;

        // doubleToLongBits gives the IEEE 754 bit pattern and maps every NaN to one canonical
        // pattern, so NaN payload bits are not carried through.
        long bits = Double.doubleToLongBits(value);
        try
        {
            ret[i++] = (byte) ((bits >>> 56) & 0xFF);
            ret[i++] = (byte) ((bits >>> 48) & 0xFF);
            ret[i++] = (byte) ((bits >>> 40) & 0xFF);
            ret[i++] = (byte) ((bits >>> 32) & 0xFF);
            ret[i++] = (byte) ((bits >>> 24) & 0xFF);
            ret[i++] = (byte) ((bits >>> 16) & 0xFF);
            ret[i++] = (byte) ((bits >>> 8) & 0xFF);
            ret[i++] = (byte) ((bits >>> 0) & 0xFF);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new CouldNotEncode("Failed to encode HLAfloat64BE");
        }
    }

    /**
     * Applies the same rounding as encodeDouble, so a value written at some offset is read back by
     * passing that same unrounded offset. An index past the end becomes CouldNotDecode.
     */
    static double decodeDouble(byte[] src, int i) throws CouldNotDecode
    {
        // Values start on an 8-byte boundary
        while (i % 8 != 0)
            ++i;

        long bits = 0;
        try
        {
            // Masking with 0xFF stops sign extension: byte 0x80 would otherwise widen to a
            // negative long and set all upper bits. The shifted bytes occupy separate slots, so +=
            // acts as a bitwise OR.
            bits += (long) (src[i++] & 0xFF) << 56;
            bits += (long) (src[i++] & 0xFF) << 48;
            bits += (long) (src[i++] & 0xFF) << 40;
            bits += (long) (src[i++] & 0xFF) << 32;
            bits += (long) (src[i++] & 0xFF) << 24;
            bits += (long) (src[i++] & 0xFF) << 16;
            bits += (long) (src[i++] & 0xFF) << 8;
            bits += (long) (src[i++] & 0xFF) << 0;
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            throw new CouldNotDecode("Failed to decode HLAfloat64BE");
        }
        return Double.longBitsToDouble(bits);
    }

    /**
     * Returns the shared epsilon from getEpsilon; like the other make methods below, it creates no
     * new object.
     */
    @Override
    public LogicalTimeIntervalFloat64 makeEpsilon()
    {
        return getEpsilon();
    }

    @Override
    public LogicalTimeIntervalFloat64 makeZero()
    {
        return getZero();
    }

    @Override
    public LogicalTimeFloat64 makeFinal()
    {
        return getFinal();
    }

    @Override
    public LogicalTimeFloat64 makeInitial()
    {
        return getInitial();
    }

    @Override
    public LogicalTimeIntervalFloat64 decodeInterval(byte[] buff, int offset) throws CouldNotDecode
    {
        return intervalFromBytes(buff, offset);
    }

    @Override
    public LogicalTimeFloat64 decodeTime(byte[] buff, int offset) throws CouldNotDecode
    {
        return timeFromBytes(buff, offset);
    }
}
