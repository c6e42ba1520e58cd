/*
 * Builds API time factories and converters on top of the standard float64 and integer64 factories
 * found through LogicalTimeFactoryFactory. AbstractTimeFactoryAdapter forwards decoding and the
 * initial, final, zero and epsilon constructors to the standard factory and turns each result into
 * an API value through two abstract hooks. Each concrete adapter implements those hooks by pairing
 * a generic wrapper with the numeric value, and its converter reuses the same hooks, so values
 * from a factory and converted values share one form. tryCreate returns null when no standard
 * factory is found, and both public methods pass that null on.
 */
package se.zalvivex.ral.impl.convert;

import hla.rti1516e.LogicalTimeFactoryFactory;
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

/**
 * Adapts the standard rti1516e time factories (HLAfloat64 and HLAinteger64) to the se.zalvivex.ral
 * time factory API. Every value handed out wraps the standard object, so arithmetic and encoding
 * still go through the standard implementation.
 */
final class LogicalTimeFactoryProvider {
    /**
     * ET and EI are the standard time and interval types; RT and RI are the API types that the two
     * hooks produce from them.
     */
    private abstract static class AbstractTimeFactoryAdapter<ET extends hla.rti1516e.LogicalTime<ET, EI>,EI extends hla.rti1516e.LogicalTimeInterval<EI>,RT extends LogicalTime,RI extends LogicalTimeInterval> implements LogicalTimeFactory<RT,RI> {
        private final hla.rti1516e.LogicalTimeFactory<ET,EI> factory;

        protected AbstractTimeFactoryAdapter(hla.rti1516e.LogicalTimeFactory<ET,EI> factory) {
            this.factory = factory;
        }

        protected abstract RT toLogicalTime(ET t);
        protected abstract RI toLogicalTimeInterval(EI i);

        /**
         * The standard CouldNotDecode is wrapped in the API exception, so callers only ever see
         * se.zalvivex.ral exception types.
         */
        @Override
        public RT decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
            try {
                return this.toLogicalTime(factory.decodeTime(buffer, offset));
            } catch (hla.rti1516e.exceptions.CouldNotDecode cnd) {
                throw new CouldNotDecode(cnd);
            }
        }

        @Override
        public RI decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
            try {
                return this.toLogicalTimeInterval(factory.decodeInterval(buffer, offset));
            } catch (hla.rti1516e.exceptions.CouldNotDecode cnd) {
                throw new CouldNotDecode(cnd);
            }
        }

        @Override
        public RT makeInitial() {
            // Each constructor builds a standard value and passes it through the subclass hook, so
            // the result has the same form as a decoded value.
            return this.toLogicalTime(factory.makeInitial());
        }

        @Override
        public RT makeFinal() {
            return this.toLogicalTime(factory.makeFinal());
        }

        @Override
        public RI makeZero() {
            return this.toLogicalTimeInterval(factory.makeZero());
        }

        @Override
        public RI makeEpsilon() {
            return this.toLogicalTimeInterval(factory.makeEpsilon());
        }

        @Override
        public String getName() {
            return factory.getName();
        }

        @Override
        public RTIambassador.LogicalTimeFactories getLogicalTimeFactories() {
            // The first part of the pair is the standard factory's name; the second is always the
            // empty string here.
            return new RTIambassador.LogicalTimeFactories(getName(), "");
        }
    }

    private static final class Float64TimeFactoryAdapter extends AbstractTimeFactoryAdapter<HLAfloat64Time,HLAfloat64Interval,LogicalTimeFloat64,LogicalTimeIntervalFloat64> implements LogicalTimeFloat64Factory {
        /**
         * The same object the superclass holds, kept with its concrete type so makeTime and
         * makeInterval can be called without a cast.
         */
        private final HLAfloat64TimeFactory factory;

        private Float64TimeFactoryAdapter(HLAfloat64TimeFactory factory) {
            super(factory);
            this.factory = factory;
        }

        @Override
        protected LogicalTimeFloat64 toLogicalTime(HLAfloat64Time time) {
            // The wrapper carries arithmetic and encoding, and the double from getValue is passed
            // alongside it; a standard time of 2.5 becomes a FloatLogicalTime built from the
            // wrapper and 2.5.
            return new FloatLogicalTime(new HlaLogicalTimeWrapper(time), time.getValue());
        }

        @Override
        protected LogicalTimeIntervalFloat64 toLogicalTimeInterval(HLAfloat64Interval interval) {
            return new FloatLogicalTimeInterval(new HlaLogicalTimeIntervalWrapper(interval), interval.getValue());
        }

        @Override
        public LogicalTimeFloat64 makeLogicalTime(double value) {
            return this.toLogicalTime(factory.makeTime(value));
        }

        @Override
        public LogicalTimeIntervalFloat64 makeLogicalTimeInterval(double value) {
            return this.toLogicalTimeInterval(factory.makeInterval(value));
        }

        LogicalTimeConverter createConverter() {
            // The anonymous converter calls this adapter's hooks, so float64 values it converts
            // match those made by makeLogicalTime; other classes fall back to DEFAULT.
            return new LogicalTimeConverter.AbstractLogicalTimeConverter<HLAfloat64Time,HLAfloat64Interval> (HLAfloat64Time.class,HLAfloat64Interval.class) {
                @Override
                protected LogicalTime toLogicalTime(HLAfloat64Time time) {
                    return Float64TimeFactoryAdapter.this.toLogicalTime(time);
                }

                @Override
                protected LogicalTimeInterval toLogicalTimeInterval(HLAfloat64Interval interval) {
                    return Float64TimeFactoryAdapter.this.toLogicalTimeInterval(interval);
                }
            };
        }

        static Float64TimeFactoryAdapter tryCreate() {
            // A null result means no float64 factory is available, and tryCreate then returns
            // null.
            HLAfloat64TimeFactory tmp = LogicalTimeFactoryFactory.getLogicalTimeFactory(HLAfloat64TimeFactory.class);
            if (tmp == null) {
                return null;
            }
            else {
                return new Float64TimeFactoryAdapter(tmp);
            }
        }
    }

    private static final class Integer64TimeFactoryAdapter extends AbstractTimeFactoryAdapter<HLAinteger64Time,HLAinteger64Interval,LogicalTimeInteger64,LogicalTimeIntervalInteger64> implements LogicalTimeInteger64Factory {
        private final HLAinteger64TimeFactory factory;

        private Integer64TimeFactoryAdapter(HLAinteger64TimeFactory factory) {
            super(factory);
            this.factory = factory;
        }

        @Override
        protected LogicalTimeInteger64 toLogicalTime(HLAinteger64Time time) {
            // The long from getValue is passed alongside the wrapper, so a standard time of 40
            // becomes a LongLogicalTime built from the wrapper and 40.
            return new LongLogicalTime(new HlaLogicalTimeWrapper(time), time.getValue());
        }

        @Override
        protected LogicalTimeIntervalInteger64 toLogicalTimeInterval(HLAinteger64Interval interval) {
            return new LongLogicalTimeInterval(new HlaLogicalTimeIntervalWrapper(interval), interval.getValue());
        }

        @Override
        public LogicalTimeInteger64 makeLogicalTime(long value) {
            return this.toLogicalTime(factory.makeTime(value));
        }

        @Override
        public LogicalTimeIntervalInteger64 makeLogicalTimeInterval(long value) {
            return this.toLogicalTimeInterval(factory.makeInterval(value));
        }

        LogicalTimeConverter createConverter() {
            // The anonymous converter calls this adapter's hooks, so integer64 values it converts
            // match those made by makeLogicalTime; other classes fall back to DEFAULT.
            return new LogicalTimeConverter.AbstractLogicalTimeConverter<HLAinteger64Time,HLAinteger64Interval> (HLAinteger64Time.class,HLAinteger64Interval.class) {
                @Override
                protected LogicalTime toLogicalTime(HLAinteger64Time time) {
                    return Integer64TimeFactoryAdapter.this.toLogicalTime(time);
                }

                @Override
                protected LogicalTimeInterval toLogicalTimeInterval(HLAinteger64Interval interval) {
                    return Integer64TimeFactoryAdapter.this.toLogicalTimeInterval(interval);
                }
            };
        }

        static Integer64TimeFactoryAdapter tryCreate() {
            // A null result means no integer64 factory is available, and tryCreate then returns
            // null.
            HLAinteger64TimeFactory tmp = LogicalTimeFactoryFactory.getLogicalTimeFactory(HLAinteger64TimeFactory.class);
            if (tmp == null) {
                return null;
            }
            else {
                return new Integer64TimeFactoryAdapter(tmp);
            }
        }
    }

    /**
     * A float64 typeName is honoured first when the requested type accepts the float64 adapter;
     * otherwise the requested type decides, integer64 first, so a broad type such as
     * LogicalTimeFactory gets the integer64 adapter. The result is null when the type accepts
     * neither adapter or when no factory is available, and cast(null) keeps that null.
     */
    public static <T extends LogicalTimeFactory> T createTimeFactory(Class<T> timeFactory, String typeName) {
        // For example, LogicalTimeFloat64Factory.class with name "HLAfloat64Time" returns the
        // float64 adapter here; with any other name it is tested against the integer64 interface
        // next.
        if (timeFactory.isAssignableFrom(LogicalTimeFloat64Factory.class) && "HLAfloat64Time".equals(typeName)) {
            return timeFactory.cast(Float64TimeFactoryAdapter.tryCreate());
        }
        if (timeFactory.isAssignableFrom(LogicalTimeInteger64Factory.class)) {
            return timeFactory.cast(Integer64TimeFactoryAdapter.tryCreate());
        }
        if (timeFactory.isAssignableFrom(LogicalTimeFloat64Factory.class)) {
            return timeFactory.cast(Float64TimeFactoryAdapter.tryCreate());
        }
        return null;
    }

    /**
     * Picks a converter by exact type name; an unknown name, or a known name whose standard
     * factory is not available, gives null, with no fallback to DEFAULT.
     */
    public static LogicalTimeConverter getConverter(String typeName) {
        if ("HLAinteger64Time".equals(typeName)) {
            Integer64TimeFactoryAdapter tmp = Integer64TimeFactoryAdapter.tryCreate();
            // If the integer64 factory is missing, the name cannot also match the float64 test
            // below, so the method ends with null.
            if (tmp != null) {
                return tmp.createConverter();
            }
        }
        if ("HLAfloat64Time".equals(typeName)) {
            Float64TimeFactoryAdapter tmp = Float64TimeFactoryAdapter.tryCreate();
            if (tmp != null) {
                return tmp.createConverter();
            }
        }
        return null;
    }
}
