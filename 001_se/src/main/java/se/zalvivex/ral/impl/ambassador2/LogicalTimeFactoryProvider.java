/*
 * Builds api logical-time factories and time adapters on top of the library's HLAfloat64 and
 * HLAinteger64 time factories, which come from LogicalTimeFactoryFactory. A generic base class
 * forwards decode and make calls to the library factory. It turns each library time or interval
 * into an api object through two abstract conversion hooks, which the float and integer subclasses
 * implement with the typed wrappers. The two static entry points choose a subclass from a
 * requested class or an implementation name. Both return null when the library has no matching
 * factory.
 */
package se.zalvivex.ral.impl.ambassador2;

import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeFactoryFactory;
import hla.rti1516_202X.LogicalTimeInterval;
import hla.rti1516_202X.time.HLAfloat64Interval;
import hla.rti1516_202X.time.HLAfloat64Time;
import hla.rti1516_202X.time.HLAfloat64TimeFactory;
import hla.rti1516_202X.time.HLAinteger64Interval;
import hla.rti1516_202X.time.HLAinteger64Time;
import hla.rti1516_202X.time.HLAinteger64TimeFactory;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;
import se.zalvivex.ral.api.time.LogicalTimeInteger64Factory;
import se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64;
import se.zalvivex.ral.api.time.LogicalTimeIntervalInteger64;

final class LogicalTimeFactoryProvider {

    /**
     * ET and EI are the library time and interval types, while RT and RI are the api types
     * returned to callers. Every result produced here passes through toApiTime or toApiInterval.
     */
    private abstract static class BaseLogicalTimeFactory<
            ET extends LogicalTime<ET, EI>, EI extends LogicalTimeInterval<EI>,
            RT extends se.zalvivex.ral.api.LogicalTime, RI extends se.zalvivex.ral.api.LogicalTimeInterval
            > implements LogicalTimeFactory<RT, RI> {

        /**
         * Held with the generic library type, which offers decoding and the initial, final, zero
         * and epsilon values but no method that takes a raw number. Subclasses therefore keep
         * their own typed reference for that.
         */
        private final hla.rti1516_202X.LogicalTimeFactory<ET, EI> factory;

        protected BaseLogicalTimeFactory(hla.rti1516_202X.LogicalTimeFactory<ET, EI> factory) {
            this.factory = factory;
        }

        protected abstract RT toApiTime(ET from);

        protected abstract RI toApiInterval(EI from);

        @Override
        @SuppressWarnings("unchecked")
        public RT decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
            // Decoding is delegated to the library. The library's CouldNotDecode is rethrown as an
            // api CouldNotDecode built from it, so callers see only api exception types;
            // decodeInterval below does the same.
            try {
                return toApiTime(factory.decodeTime(buffer, offset));
            } catch (hla.rti1516_202X.exceptions.CouldNotDecode couldNotDecode) {
                throw new CouldNotDecode(couldNotDecode);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public RI decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
            try {
                return toApiInterval(factory.decodeInterval(buffer, offset));
            } catch (hla.rti1516_202X.exceptions.CouldNotDecode couldNotDecode) {
                throw new CouldNotDecode(couldNotDecode);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public RT makeInitial() {
            // makeInitial, makeFinal, makeZero and makeEpsilon each ask the library for the
            // special value and convert it. They therefore return the same typed wrappers as
            // makeLogicalTime and makeLogicalTimeInterval.
            return toApiTime(factory.makeInitial());
        }

        @Override
        @SuppressWarnings("unchecked")
        public RT makeFinal() {
            return toApiTime(factory.makeFinal());
        }

        @Override
        @SuppressWarnings("unchecked")
        public RI makeZero() {
            return toApiInterval(factory.makeZero());
        }

        @Override
        @SuppressWarnings("unchecked")
        public RI makeEpsilon() {
            return toApiInterval(factory.makeEpsilon());
        }

        @Override
        public String getName() {
            return factory.getName();
        }

        @Override
        public RTIambassador.LogicalTimeFactories getLogicalTimeFactories() {
            // Pairs the library factory name with a constant second argument, so only the name
            // differs between the two subclasses.
            return new RTIambassador.LogicalTimeFactories(getName(), "");
        }
    }


    private static final class Float64LogicalTimeFactory
        extends BaseLogicalTimeFactory<HLAfloat64Time, HLAfloat64Interval, LogicalTimeFloat64, LogicalTimeIntervalFloat64>
        implements LogicalTimeFloat64Factory {

        /**
         * Repeats the base field with the concrete type so that makeLogicalTime and
         * makeLogicalTimeInterval can call makeTime and makeInterval with a double.
         */
        private final HLAfloat64TimeFactory factory;

        private Float64LogicalTimeFactory(HLAfloat64TimeFactory factory) {
            super(factory);
            this.factory = factory;
        }

        @Override
        protected LogicalTimeFloat64 toApiTime(HLAfloat64Time from) {
            // The api time carries both a LogicalTimeImpl around the library time and the raw
            // double. For example, a library time of 2.5 yields a FloatLogicalTime built from that
            // wrapper and 2.5.
            return new se.zalvivex.ral.time.wrap.FloatLogicalTime(new LogicalTimeImpl(from), from.getValue());
        }

        @Override
        protected LogicalTimeIntervalFloat64 toApiInterval(HLAfloat64Interval from) {
            return new se.zalvivex.ral.time.wrap.FloatLogicalTimeInterval(new LogicalTimeIntervalImpl(from), from.getValue());
        }

        @Override
        public LogicalTimeFloat64 makeLogicalTime(double value) {
            return toApiTime(factory.makeTime(value));
        }

        @Override
        public LogicalTimeIntervalFloat64 makeLogicalTimeInterval(double value) {
            return toApiInterval(factory.makeInterval(value));
        }

        /**
         * Returns a wrapper that sends HLAfloat64Time and HLAfloat64Interval values through this
         * factory's conversions, so they come back as the typed float wrappers. Values of any
         * other library type, and null, go to LogicalTimeWrapper.DEFAULT_WRAPPER.
         */
        LogicalTimeWrapper adapter() {
            return new LogicalTimeWrapper.TypedTimeWrapper<HLAfloat64Time, HLAfloat64Interval>(HLAfloat64Time.class, HLAfloat64Interval.class) {
                @Override
                protected se.zalvivex.ral.api.LogicalTime convertTime(HLAfloat64Time ampTime) {
                    return toApiTime(ampTime);
                }

                @Override
                protected se.zalvivex.ral.api.LogicalTimeInterval convertInterval(HLAfloat64Interval interval) {
                    return toApiInterval(interval);
                }
            };
        }

        static Float64LogicalTimeFactory createFactory() {
            // A null result from the library means no float64 factory is available, and this
            // method passes the null on instead of failing.
            HLAfloat64TimeFactory floatFactory = LogicalTimeFactoryFactory.getLogicalTimeFactory(HLAfloat64TimeFactory.class);
            if (floatFactory == null) {
                return null;
            } else {
                return new Float64LogicalTimeFactory(floatFactory);
            }
        }
    }

    private static final class Integer64LogicalTimeFactory
        extends BaseLogicalTimeFactory<HLAinteger64Time, HLAinteger64Interval, LogicalTimeInteger64, LogicalTimeIntervalInteger64>
        implements LogicalTimeInteger64Factory {

        private final HLAinteger64TimeFactory factory;

        private Integer64LogicalTimeFactory(HLAinteger64TimeFactory factory) {
            super(factory);
            this.factory = factory;
        }

        @Override
        protected LogicalTimeInteger64 toApiTime(HLAinteger64Time from) {
            // Mirrors the float conversion with the long value. For example, a library time of 10
            // yields a LongLogicalTime built from a LogicalTimeImpl and 10.
            return new se.zalvivex.ral.time.wrap.LongLogicalTime(new LogicalTimeImpl(from), from.getValue());
        }

        @Override
        protected LogicalTimeIntervalInteger64 toApiInterval(HLAinteger64Interval from) {
            return new se.zalvivex.ral.time.wrap.LongLogicalTimeInterval(new LogicalTimeIntervalImpl(from), from.getValue());
        }

        @Override
        public LogicalTimeInteger64 makeLogicalTime(long value) {
            return toApiTime(factory.makeTime(value));
        }

        @Override
        public LogicalTimeIntervalInteger64 makeLogicalTimeInterval(long value) {
            return toApiInterval(factory.makeInterval(value));
        }

        LogicalTimeWrapper adapter() {
            // Routes values in the same way as the float adapter, but for HLAinteger64Time and
            // HLAinteger64Interval.
            return new LogicalTimeWrapper.TypedTimeWrapper<HLAinteger64Time, HLAinteger64Interval>(HLAinteger64Time.class, HLAinteger64Interval.class) {
                @Override
                protected se.zalvivex.ral.api.LogicalTime convertTime(HLAinteger64Time ampTime) {
                    return toApiTime(ampTime);
                }

                @Override
                protected se.zalvivex.ral.api.LogicalTimeInterval convertInterval(HLAinteger64Interval interval) {
                    return toApiInterval(interval);
                }
            };
        }

        static Integer64LogicalTimeFactory createFactory() {
            // As with float64, this returns null when the library has no integer factory.
            HLAinteger64TimeFactory intFactory = LogicalTimeFactoryFactory.getLogicalTimeFactory(HLAinteger64TimeFactory.class);
            if (intFactory == null) {
                return null;
            } else {
                return new Integer64LogicalTimeFactory(intFactory);
            }
        }
    }

    /**
     * A float64 name is honoured first when cls accepts the float64 factory; otherwise cls decides,
     * integer64 first, so a broad cls such as LogicalTimeFactory gets the integer factory.
     * Returns null when cls accepts neither factory or the factory is unavailable.
     */
    public static <T extends LogicalTimeFactory<?, ?>> T createLogicalTimeFactory(Class<T> cls, String factoryName) {
        // The factory name is checked only here, so "HLAfloat64Time" selects the float factory
        // whenever cls accepts it, even if cls would also accept the integer factory.
        if (cls.isAssignableFrom(LogicalTimeFloat64Factory.class) && "HLAfloat64Time".equals(factoryName)) {
            // The cast cannot fail, because cls accepts LogicalTimeFloat64Factory, which the
            // created object implements. When the library lacks the factory, casting null yields
            // null.
            return cls.cast(Float64LogicalTimeFactory.createFactory());
        }
        // This is tried before the float fallback, so for any other name a cls that accepts both
        // factories receives the integer one.
        if (cls.isAssignableFrom(LogicalTimeInteger64Factory.class)) {
            Integer64LogicalTimeFactory intFactory = Integer64LogicalTimeFactory.createFactory();
            return cls.cast(intFactory);
        }
        // Reached only when cls does not accept the integer factory.
        if (cls.isAssignableFrom(LogicalTimeFloat64Factory.class)) {
            Float64LogicalTimeFactory floatFactory = Float64LogicalTimeFactory.createFactory();
            return cls.cast(floatFactory);
        }
        return null;
    }

    public static LogicalTimeWrapper getLogicalTimeAdapter(String logicalTimeImplementationName) {
        // Each name is tested once. If "HLAinteger64Time" is requested but the library has no
        // integer factory, the float test cannot match and the method returns null, as it does for
        // any unrecognised name.
        if ("HLAinteger64Time".equals(logicalTimeImplementationName)) {
            Integer64LogicalTimeFactory intFactory = Integer64LogicalTimeFactory.createFactory();
            if (intFactory != null) {
                return intFactory.adapter();
            }
        }
        if ("HLAfloat64Time".equals(logicalTimeImplementationName)) {
            Float64LogicalTimeFactory floatFactory = Float64LogicalTimeFactory.createFactory();
            if (floatFactory != null) {
                return floatFactory.adapter();
            }
        }
        return null;
    }

}
