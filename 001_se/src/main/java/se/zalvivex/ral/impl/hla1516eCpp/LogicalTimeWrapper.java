/*
 * Adapts a native rti1516e LogicalTime to the API LogicalTime interface by forwarding each call to
 * the wrapped object. Arithmetic results are wrapped again, and native exceptions are translated
 * into their API counterparts with the original as cause. Operands coming from the API side are
 * unwrapped through getLogicalTime or getLogicalTimeInterval and cast to the native types. If an
 * operand carries no native object, the cast failure becomes an API exception, except in
 * compareTo, where the ClassCastException propagates.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final
class LogicalTimeWrapper implements LogicalTime
{
    private final hla.rti1516e.LogicalTime
        wrapped;

    /**
     * Rejecting null here means every forwarding method always has a target.
     */
    LogicalTimeWrapper(hla.rti1516e.LogicalTime _wrapped )
    {
        if(_wrapped == null )
        {
            throw new NullPointerException("LogicalTime can not be null");
        }

        this.wrapped = _wrapped;
    }

    public
    hla.rti1516e.LogicalTime getWrapped()
    {
        return this.wrapped;
    }

    @Override
    public boolean isInitial()
    {
        return this.wrapped.isInitial();
    }

    @Override
    public boolean isFinal()
    {
        return this.wrapped.isFinal();
    }

    /**
     * A ClassCastException, thrown when the interval's payload is not a native interval, is
     * reported as InvalidLogicalTimeInterval, the same as a native rejection of the value.
     */
    @Override
    public LogicalTime add(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        try
        {
            final hla.rti1516e.LogicalTimeInterval interval =
                (hla.rti1516e.LogicalTimeInterval)logicalTimeInterval.getLogicalTimeInterval();
            return new LogicalTimeWrapper(this.wrapped.add(interval));
        }
        catch( hla.rti1516e.exceptions.IllegalTimeArithmetic itc )
        {
            throw new IllegalTimeArithmetic(itc);
        }
        catch( hla.rti1516e.exceptions.InvalidLogicalTimeInterval
               | ClassCastException itc )
        {
            throw new InvalidLogicalTimeInterval(itc);
        }
    }

    /**
     * Uses the same unwrapping and exception mapping as add.
     */
    @Override
    public LogicalTime subtract(LogicalTimeInterval logicalTimeInterval)
        throws IllegalTimeArithmetic, InvalidLogicalTimeInterval
    {
        try
        {
            final hla.rti1516e.LogicalTimeInterval interval =
                (hla.rti1516e.LogicalTimeInterval)logicalTimeInterval.getLogicalTimeInterval();
            return new LogicalTimeWrapper(this.wrapped.subtract(interval));
        }
        catch( hla.rti1516e.exceptions.IllegalTimeArithmetic itc )
        {
            throw new IllegalTimeArithmetic(itc);
        }
        catch( hla.rti1516e.exceptions.InvalidLogicalTimeInterval
               | ClassCastException itc )
        {
            throw new InvalidLogicalTimeInterval(itc);
        }
    }

    /**
     * The native distance result is wrapped in HlaLogicalTimeInterval, so it can be passed back
     * into add or subtract.
     */
    @Override
    public LogicalTimeInterval distance( final LogicalTime logicalTime ) throws InvalidLogicalTime
    {
        try
        {
            final hla.rti1516e.LogicalTime theOther =
                (hla.rti1516e.LogicalTime)logicalTime.getLogicalTime();
            return new HlaLogicalTimeInterval( this.wrapped.distance(theOther) );
        }
        catch( hla.rti1516e.exceptions.InvalidLogicalTime
               | ClassCastException itc )
        {
            throw new InvalidLogicalTime(itc);
        }
    }

    /**
     * There is no translation here, so a payload that is not a native time throws
     * ClassCastException to the caller.
     */
    @Override
    public int compareTo(LogicalTime logicalTime)
    {
        return this.wrapped.compareTo((hla.rti1516e.LogicalTime)logicalTime.getLogicalTime());
    }

    /**
     * For an API time, the native objects are compared. Any other argument is handed straight to
     * the native equals, so whether a bare native time counts as equal is decided by the native
     * class.
     */
    @Override
    public boolean equals(Object thatOne)
    {
        if(thatOne instanceof LogicalTime)
        {
            final LogicalTime time = (LogicalTime)thatOne;
            return this.wrapped.equals(time.getLogicalTime());
        }

        return this.wrapped.equals(thatOne);
    }

    /**
     * Both equals and hashCode delegate to the wrapped object, which keeps them consistent with
     * each other.
     */
    @Override
    public int hashCode()
    {
        return this.wrapped.hashCode();
    }

    @Override
    public String toString()
    {
        return this.wrapped.toString();
    }

    @Override
    public int encodedLength()
    {
        return this.wrapped.encodedLength();
    }

    @Override
    public void encode(byte[] buffer, int offset) throws CouldNotEncode
    {
        try
        {
            this.wrapped.encode( buffer, offset );
        }
        catch( hla.rti1516e.exceptions.CouldNotEncode cne )
        {
            throw new CouldNotEncode(cne);
        }
    }

    /**
     * This native object is what add, distance, compareTo and equals extract from the other
     * operand.
     */
    @Override
    public Object getLogicalTime()
    {
        return this.getWrapped();
    }
}
