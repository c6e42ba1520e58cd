/*
 * Adapts an HLA 1516e LogicalTime object to the library's own LogicalTime interface by delegation.
 * Queries, comparison, equality, hashing and encoding forward directly to the wrapped object. Add,
 * subtract and distance first unwrap their argument to the underlying HLA type, call the delegate
 * and wrap the result in a new adapter. HLA exceptions, and a ClassCastException when the argument
 * does not wrap an HLA object, are translated into the library's exception types, each built from
 * the original exception.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class LogicalTimeAdapter implements LogicalTime
{
    /**
     * Never null, enforced by the constructor; arithmetic returns new adapters rather than
     * changing this one.
     */
    private final hla.rti1516e.LogicalTime delegate;

    /**
     * Rejecting null here keeps every later call free of null checks on the delegate.
     */
    LogicalTimeAdapter(hla.rti1516e.LogicalTime delegate)
    {
        if (delegate==null)
        {
            throw new NullPointerException("LogicalTime can not be null");
        }
        this.delegate = delegate;
    }

    public hla.rti1516e.LogicalTime getDelegate()
    {
        return delegate;
    }

    @Override
    public boolean isInitial()
    {
        return delegate.isInitial();
    }

    @Override
    public boolean isFinal()
    {
        return delegate.isFinal();
    }

    @Override
    public LogicalTime add(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        try
        {
            // getLogicalTimeInterval returns Object; if the interval wraps something other than an
            // HLA 1516e interval, the cast fails and is reported as InvalidLogicalTimeInterval
            // below.
            hla.rti1516e.LogicalTimeInterval logicalTimeInterval1 = (hla.rti1516e.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            return new LogicalTimeAdapter(delegate.add(logicalTimeInterval1));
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
    public LogicalTime subtract(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        try
        {
            hla.rti1516e.LogicalTimeInterval logicalTimeInterval1 = (hla.rti1516e.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            return new LogicalTimeAdapter(delegate.subtract(logicalTimeInterval1));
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
    public LogicalTimeInterval distance(LogicalTime logicalTime) throws InvalidLogicalTime
    {
        try
        {
            // Same unwrapping as for intervals: a time from another implementation fails the cast
            // and becomes InvalidLogicalTime. The HLA interval the delegate returns is wrapped in
            // LogicalTimeIntervalAdapter.
            hla.rti1516e.LogicalTime logicalTime1 = (hla.rti1516e.LogicalTime) logicalTime.getLogicalTime();
            return new LogicalTimeIntervalAdapter(delegate.distance(logicalTime1));
        }
        catch (hla.rti1516e.exceptions.InvalidLogicalTime e)
        {
            throw new InvalidLogicalTime(e);
        }
        catch (ClassCastException e)
        {
            throw new InvalidLogicalTime(e);
        }
    }

    @Override
    public int compareTo(LogicalTime other)
    {
        // Passes the unwrapped object so the delegate compares HLA time with HLA time; a null
        // other throws NullPointerException here.
        return delegate.compareTo(other.getLogicalTime());
    }

    @Override
    public boolean equals(Object other)
    {
        // Another LogicalTime is unwrapped first, so two adapters around equal HLA times are
        // equal; any other object is handed to the delegate as is.
        if (other instanceof LogicalTime)
        {
            return delegate.equals(((LogicalTime) other).getLogicalTime());
        }
        return delegate.equals(other);
    }

    @Override
    public int hashCode()
    {
        // Delegating keeps hashCode consistent with equals between adapters.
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
            // The wrapped time decides the byte layout and length, matching encodedLength; only
            // CouldNotEncode is translated.
            delegate.encode(buffer, offset);
        }
        catch (hla.rti1516e.exceptions.CouldNotEncode e)
        {
            throw new CouldNotEncode(e);
        }
    }

    @Override
    public Object getLogicalTime()
    {
        return getDelegate();
    }
}
