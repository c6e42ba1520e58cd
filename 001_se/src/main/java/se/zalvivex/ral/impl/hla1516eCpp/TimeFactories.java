/*
 * Builds API time factories and converters for the two standard HLA time representations, float64
 * and integer64. AbstractTimeFactory holds a native factory and turns each native result into an
 * API time or interval through two subclass hooks, translating native decode failures on the way.
 * Each concrete factory wraps a native value twice: first in LogicalTimeWrapper or
 * HlaLogicalTimeInterval for arithmetic, then in a Float or Long wrapper that also carries the
 * numeric value. createFactory picks a factory by requested interface and name, and
 * findFactoryAdapter picks a LogicalTimeConverter by name. HandleCodec takes such a converter
 * through setState and decodes time bytes with its getTimeFactory.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.time.HLAfloat64Time;
import hla.rti1516e.time.HLAfloat64TimeFactory;
import hla.rti1516e.time.HLAinteger64Interval;
import hla.rti1516e.time.HLAinteger64Time;
import hla.rti1516e.time.HLAinteger64TimeFactory;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;
import se.zalvivex.ral.api.time.LogicalTimeInteger64Factory;
import se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64;
import se.zalvivex.ral.api.time.LogicalTimeIntervalInteger64;
import se.zalvivex.ral.time.wrap.FloatLogicalTime;
import se.zalvivex.ral.time.wrap.FloatLogicalTimeInterval;
import se.zalvivex.ral.time.wrap.LongLogicalTime;
import se.zalvivex.ral.time.wrap.LongLogicalTimeInterval;

final
class TimeFactories
{
    /**
     * ET and EI are the native time and interval types, and RT and RI the API types. Every
     * producing method routes its native result through toLogicalTime or toLogicalTimeInterval, so
     * the subclasses control the wrapping in one place.
     */
    private static abstract
    class AbstractTimeFactory< ET extends hla.rti1516e.LogicalTime< ET, EI >,
                               EI extends hla.rti1516e.LogicalTimeInterval< EI >,
                               RT extends LogicalTime,
                               RI extends LogicalTimeInterval > implements LogicalTimeFactory< RT, RI >
    {
        private final hla.rti1516e.LogicalTimeFactory< ET, EI > delegate;

        protected AbstractTimeFactory( hla.rti1516e.LogicalTimeFactory< ET, EI > delegate )
        {
            this.delegate = delegate;
        }

        protected abstract RT toLogicalTime( ET logicalTime );
        protected abstract RI toLogicalTimeInterval( EI logicalTimeInterval );

        /**
         * A native CouldNotDecode is rethrown as the API exception with the native one as cause.
         * The buffer and offset are passed through unchanged.
         */
        @Override
        public RT decodeTime( byte [] buffer, int offset ) throws CouldNotDecode
        {
            try
            {
                return toLogicalTime( this.delegate.decodeTime( buffer, offset ) );
            }
            catch( hla.rti1516e.exceptions.CouldNotDecode e )
            {
                throw new CouldNotDecode( e );
            }
        }

        @Override
        public RI decodeInterval( byte [] buffer, int offset ) throws CouldNotDecode
        {
            try
            {
                return toLogicalTimeInterval( this.delegate.decodeInterval( buffer, offset ) );
            }
            catch( hla.rti1516e.exceptions.CouldNotDecode e )
            {
                throw new CouldNotDecode( e );
            }
        }

        /**
         * makeInitial, makeFinal, makeZero and makeEpsilon take the native factory's constants and
         * wrap them through the same hooks.
         */
        @Override
        public RT makeInitial()
        {
            return toLogicalTime( this.delegate.makeInitial() );
        }

        @Override
        public RT makeFinal()
        {
            return toLogicalTime( this.delegate.makeFinal() );
        }

        @Override
        public RI makeZero()
        {
            return toLogicalTimeInterval( this.delegate.makeZero() );
        }

        @Override
        public RI makeEpsilon()
        {
            return toLogicalTimeInterval( this.delegate.makeEpsilon() );
        }

        @Override
        public String getName()
        {
            return this.delegate.getName();
        }

        @Override
        public RTIambassador.LogicalTimeFactories getLogicalTimeFactories()
        {
            return new RTIambassador.LogicalTimeFactories( this.getName(), "" );
        }
    }

    /**
     * Every instance passes the same static native factory to the base class, so instances differ
     * only as wrapper objects.
     */
    private static final
    class Float64TimeFactory extends AbstractTimeFactory< HLAfloat64Time,
                                                          HLAfloat64Interval,
                                                          LogicalTimeFloat64,
                                                          LogicalTimeIntervalFloat64 >
        implements LogicalTimeFloat64Factory
    {
        private static final HLAfloat64TimeFactory
            timeFactory = new se.zalvivex.ral.impl.hla1516eCpp.time.Float64TimeFactory();

        private Float64TimeFactory()
        {
            super(timeFactory);
        }

        /**
         * The double is read once here and stored beside the LogicalTimeWrapper, which keeps the
         * native object for arithmetic.
         */
        @Override
        protected LogicalTimeFloat64 toLogicalTime( HLAfloat64Time logicalTime )
        {
            return new FloatLogicalTime( new LogicalTimeWrapper(logicalTime), logicalTime.getValue() );
        }

        @Override
        protected LogicalTimeIntervalFloat64 toLogicalTimeInterval( HLAfloat64Interval logicalTimeInterval )
        {
            return new FloatLogicalTimeInterval( new HlaLogicalTimeInterval(logicalTimeInterval),
                logicalTimeInterval.getValue() );
        }

        /**
         * For example, makeLogicalTime(2.5) asks the native factory for time 2.5 and returns it
         * wrapped, with value 2.5.
         */
        @Override
        public LogicalTimeFloat64 makeLogicalTime( double value )
        {
            return toLogicalTime( timeFactory.makeTime( value ) );
        }

        @Override
        public LogicalTimeIntervalFloat64 makeLogicalTimeInterval( double value )
        {
            return toLogicalTimeInterval( timeFactory.makeInterval( value ) );
        }

        /**
         * The converter is built with the float64 time and interval classes. Its hooks reuse this
         * factory's wrapping, so converted values match those from makeLogicalTime. getTimeFactory
         * exposes the shared native factory, which HandleCodec.decodeLogicalTime uses.
         */
        LogicalTimeConverter createAdapter()
        {
            return new LogicalTimeConverter.ClassCheckingConverter< HLAfloat64Time,
                                                                    HLAfloat64Interval >
                                   (HLAfloat64Time.class,
                                    HLAfloat64Interval.class)
            {
                @Override
                protected LogicalTime         convertTime( HLAfloat64Time logicalTime )
                {
                    return Float64TimeFactory.this.toLogicalTime( logicalTime );
                }

                @Override
                protected LogicalTimeInterval convertInterval( HLAfloat64Interval logicalTimeInterval )
                {
                    return Float64TimeFactory.this.toLogicalTimeInterval( logicalTimeInterval );
                }

                public HLAfloat64TimeFactory timeFactory()
                {
                    return Float64TimeFactory.timeFactory;
                }

                @Override
                public hla.rti1516e.LogicalTimeFactory getTimeFactory()
                {
                    return timeFactory();
                }
            };
        }
    }

    /**
     * Mirrors Float64TimeFactory with long values and the shared native integer64 factory.
     */
    private static final
    class Integer64TimeFactory extends AbstractTimeFactory< HLAinteger64Time,
                                                            HLAinteger64Interval,
                                                            LogicalTimeInteger64,
                                                            LogicalTimeIntervalInteger64 >
        implements LogicalTimeInteger64Factory
    {
        private static final HLAinteger64TimeFactory
            timeFactory = new se.zalvivex.ral.impl.hla1516eCpp.time.Integer64TimeFactory();

        private Integer64TimeFactory()
        {
            super( timeFactory );
        }

        @Override
        protected LogicalTimeInteger64 toLogicalTime( HLAinteger64Time logicalTime )
        {
            return new LongLogicalTime( new LogicalTimeWrapper(logicalTime), logicalTime.getValue() );
        }

        @Override
        protected LogicalTimeIntervalInteger64 toLogicalTimeInterval( HLAinteger64Interval logicalTimeInterval )
        {
            return new LongLogicalTimeInterval( new HlaLogicalTimeInterval(logicalTimeInterval),
                logicalTimeInterval.getValue() );
        }

        /**
         * For example, makeLogicalTime(10) builds native time 10 and wraps it with value 10.
         */
        @Override
        public LogicalTimeInteger64 makeLogicalTime( long value )
        {
            return toLogicalTime( timeFactory.makeTime( value ) );
        }

        @Override
        public LogicalTimeIntervalInteger64 makeLogicalTimeInterval( long value )
        {
            return toLogicalTimeInterval( timeFactory.makeInterval( value ) );
        }

        /**
         * This is the integer64 converter, built in the same way as the float64 one, with
         * HLAinteger64Time and HLAinteger64Interval as its classes.
         */
        LogicalTimeConverter createAdapter()
        {
            return new LogicalTimeConverter.ClassCheckingConverter< HLAinteger64Time,
                                                                    HLAinteger64Interval >
                                   ( HLAinteger64Time.class,
                                     HLAinteger64Interval.class)
            {
                @Override
                protected LogicalTime         convertTime( HLAinteger64Time logicalTime )
                {
                    return Integer64TimeFactory.this.toLogicalTime( logicalTime );
                }

                @Override
                protected LogicalTimeInterval convertInterval( HLAinteger64Interval logicalTimeInterval )
                {
                    return Integer64TimeFactory.this.toLogicalTimeInterval( logicalTimeInterval );
                }

                public HLAinteger64TimeFactory timeFactory()
                {
                    return Integer64TimeFactory.timeFactory;
                }

                @Override
                public hla.rti1516e.LogicalTimeFactory getTimeFactory()
                {
                    return timeFactory();
                }
            };
        }
    }

    /**
     * A float64 name is honoured first when the requested type accepts float64; otherwise the
     * requested type decides, integer64 first, so the LogicalTimeFactory base type gives integer64.
     * A type that accepts neither gives null.
     */
    public static< T extends LogicalTimeFactory> T createFactory( Class< T > expected, String factoryName )
    {
        // The name check is exact and case-sensitive, and a null name never matches, because
        // String.equals(null) is false. Each call builds a new factory object, but every factory
        // of one kind shares the same static native factory.
        if( expected.isAssignableFrom( LogicalTimeFloat64Factory.class ) && "HLAfloat64Time".equals( factoryName ) )
        {
            return expected.cast( new Float64TimeFactory() );
        }
        else if( expected.isAssignableFrom( LogicalTimeInteger64Factory.class ) )
        {
            return expected.cast( new Integer64TimeFactory() );
        }
        else if( expected.isAssignableFrom( LogicalTimeFloat64Factory.class ) )
        {
            return expected.cast( new Float64TimeFactory() );
        }
        else
        {
            return null;
        }
    }

    /**
     * Only the two exact names are recognized; any other name, including null, returns null. Each
     * call creates a throwaway factory just to build its converter.
     */
    public static LogicalTimeConverter findFactoryAdapter( String factoryName )
    {
        if( "HLAinteger64Time".equals( factoryName ) )
        {
            return new Integer64TimeFactory().createAdapter();
        }
        else if( "HLAfloat64Time".equals( factoryName ) )
        {
            return new Float64TimeFactory().createAdapter();
        }
        else
        {
            return null;
        }
    }
}
