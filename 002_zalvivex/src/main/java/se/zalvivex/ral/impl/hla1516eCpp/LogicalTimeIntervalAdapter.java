/*
 * Adapts an HLA 1516e LogicalTimeInterval to the library's own LogicalTimeInterval interface by
 * delegation, in the same way as the time adapter. Predicates, comparison, equality, hashing and
 * encoding forward to the wrapped interval. Add and subtract unwrap the other interval, call the
 * delegate and return a new adapter, with HLA exceptions and failed casts surfacing as the
 * library's exception types.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class LogicalTimeIntervalAdapter implements LogicalTimeInterval
{
    /**
     * Never null, checked in the constructor; arithmetic never changes it but returns a fresh
     * adapter.
     */
    private final hla.rti1516e.LogicalTimeInterval delegate;

    LogicalTimeIntervalAdapter(hla.rti1516e.LogicalTimeInterval delegate)
    {
        if (delegate==null)
        {
            throw new NullPointerException("LogicalTimeInterval can not be null");
        }
        this.delegate = delegate;
    }

    public hla.rti1516e.LogicalTimeInterval getDelegate()
    {
        return delegate;
    }

    @Override
    public boolean isZero()
    {
        return delegate.isZero();
    }

    @Override
    public boolean isEpsilon()
    {
        return delegate.isEpsilon();
    }

    @Override
    public LogicalTimeInterval add(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        try
        {
            // An interval whose getLogicalTimeInterval returns something other than an HLA
            // interval fails this cast and is reported as InvalidLogicalTimeInterval, the same as
            // a rejection from the HLA side.
            hla.rti1516e.LogicalTimeInterval logicalTimeInterval1 = (hla.rti1516e.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            return new LogicalTimeIntervalAdapter(delegate.add(logicalTimeInterval1));
        }
        catch (hla.rti1516e.exceptions.IllegalTimeArithmetic e)
        {
            throw new IllegalTimeArithmetic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval e)
        {
            throw new InvalidLogicalTimeInterval(e);
        }
        catch (ClassCastException e)
        {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    @Override
    public LogicalTimeInterval subtract(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        try
        {
            // Same unwrapping as add, so mixing interval implementations fails the same way.
            hla.rti1516e.LogicalTimeInterval logicalTimeInterval1 = (hla.rti1516e.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            return new LogicalTimeIntervalAdapter(delegate.subtract(logicalTimeInterval1));
        }
        catch (hla.rti1516e.exceptions.IllegalTimeArithmetic e)
        {
            throw new IllegalTimeArithmetic(e);
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval e)
        {
            throw new InvalidLogicalTimeInterval(e);
        }
        catch (ClassCastException e)
        {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    @Override
    public int compareTo(LogicalTimeInterval other)
    {
        // The other interval is unwrapped before comparison; the ordering is whatever the HLA
        // delegate defines.
        return delegate.compareTo(other.getLogicalTimeInterval());
    }

    @Override
    public boolean equals(Object other)
    {
        // Unwrapping makes two adapters around equal HLA intervals equal; other objects go to the
        // delegate unchanged.
        if (other instanceof LogicalTimeInterval)
        {
            return delegate.equals(((LogicalTimeInterval) other).getLogicalTimeInterval());
        }
        return delegate.equals(other);
    }

    @Override
    public int hashCode()
    {
        return delegate.hashCode();
    }

    @Override
    public String toString()
    {
        return delegate.toString();
    }

    @Override
    public int encodedLength()
    {
        return delegate.encodedLength();
    }

    @Override
    public void encode(byte[] buffer, int offset) throws CouldNotEncode
    {
        try
        {
            // Encoding is left to the HLA interval, whose encodedLength above tells callers how
            // much room to allow.
            delegate.encode(buffer, offset);
        }
        catch (hla.rti1516e.exceptions.CouldNotEncode e)
        {
            throw new CouldNotEncode(e);
        }
    }

    @Override
    public Object getLogicalTimeInterval()
    {
        // Exposes the HLA object so other adapters can unwrap this interval for arithmetic and
        // comparison.
        return getDelegate();
    }
}
