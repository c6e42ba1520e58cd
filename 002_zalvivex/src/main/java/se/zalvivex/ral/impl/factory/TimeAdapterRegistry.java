/*
 * Picks a RAL logical time factory or converter for a named HLA 1516 time implementation. Four
 * private adapters each pair one HLA time and interval class pair with its factories. Standard
 * long times become Integer64 values. The prti1516 Float64 type and both double types become
 * Float64 values that keep the HLA object plus its number. loadTimeFactory chooses by requested
 * interface and name, findAdapter by name alone, and both build a new adapter per call. Code that
 * touches the prti1516 Float64 classes runs inside try blocks, so a missing class ends in a
 * fallback or null instead of an error.
 */
package se.zalvivex.ral.impl.factory;

import hla.time1516.LogicalTimeFactoryLong;
import hla.time1516.LogicalTimeIntervalFactoryLong;
import hla.time1516.LogicalTimeIntervalLong;
import hla.time1516.LogicalTimeLong;

import se.zalvivex.prti1516.LogicalTimeDouble;
import se.zalvivex.prti1516.LogicalTimeDoubleFactory;
import se.zalvivex.prti1516.LogicalTimeFactoryDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalDoubleFactory;
import se.zalvivex.prti1516.LogicalTimeIntervalFactoryDouble;
import se.zalvivex.prti1516.LogicalTimeIntervalFloat64Factory;
import se.zalvivex.ral.api.LogicalTime;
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

public final class TimeAdapterRegistry {

    /**
     * Serves the prti1516 Float64 time classes; it is the one adapter whose use is guarded against
     * NoClassDefFoundError.
     */
    private static final class Float64FactoryAdapter
        extends AbstractLogicalTimeFactory<
        se.zalvivex.prti1516.LogicalTimeFloat64,
            se.zalvivex.prti1516.LogicalTimeIntervalFloat64,
            se.zalvivex.ral.api.time.LogicalTimeFloat64,
            LogicalTimeIntervalFloat64
        > implements LogicalTimeFloat64Factory {
        /**
         * Not a compile-time constant, so reading it initializes this class and loads the prti1516
         * factory class named here.
         */
        public static final String float64FactoryName
                = se.zalvivex.prti1516.LogicalTimeFloat64Factory.class.getName();
        public static final String float64IntervalFactoryName
                = LogicalTimeIntervalFloat64Factory.class.getName();

        /**
         * Hands both HLA factories, the concrete time and interval classes and their names to
         * AbstractLogicalTimeFactory.
         */
        private Float64FactoryAdapter(
                se.zalvivex.prti1516.LogicalTimeFloat64Factory factoryImpl,
                LogicalTimeIntervalFloat64Factory intervalFactoryImpl) {
            super(
                    factoryImpl,
                    se.zalvivex.prti1516.LogicalTimeFloat64.class,
                    intervalFactoryImpl,
                    se.zalvivex.prti1516.LogicalTimeIntervalFloat64.class,
                    float64FactoryName,
                    float64IntervalFactoryName
            );
        }
        @Override
        protected se.zalvivex.ral.api.time.LogicalTimeFloat64 convertTime(
                se.zalvivex.prti1516.LogicalTimeFloat64 ltf) {
            // Keeps the HLA time via LogicalTimeAdapter together with its double read from
            // getValue.
            return new FloatLogicalTime(
                    new LogicalTimeAdapter(ltf), ltf.getValue());
        }

        @Override
        protected se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64
            convertInterval(se.zalvivex.prti1516.LogicalTimeIntervalFloat64 ltif) {
            // Intervals mirror times: the wrapper keeps the HLA interval and its double, so an
            // interval of 0.5 is built with 0.5.
            return new FloatLogicalTimeInterval(
                    new LogicalTimeIntervalAdapter(ltif), ltif.getValue());
        }

        @Override
        public se.zalvivex.ral.api.time.LogicalTimeFloat64 makeLogicalTime(double v) {
            // Builds the prti1516 time directly and reuses convertTime, so makeLogicalTime(1.5)
            // gives the same form as converting an existing time of 1.5.
            return convertTime(new se.zalvivex.prti1516.LogicalTimeFloat64(v));
        }

        @Override
        public se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64 makeLogicalTimeInterval(
                double v) {
            return convertInterval(new se.zalvivex.prti1516.LogicalTimeIntervalFloat64(v));
        }

        TimeAdapter createAdapter() {
            // Each call returns a new converter bound to this adapter; only prti1516 Float64 times
            // and intervals go through it, and everything else goes to TimeAdapter.DEFAULT.
            return new TimeAdapter.BaseLogicalTimeConverter<se.zalvivex.prti1516.LogicalTimeFloat64, se.zalvivex.prti1516.LogicalTimeIntervalFloat64>(
                se.zalvivex.prti1516.LogicalTimeFloat64.class,
                se.zalvivex.prti1516.LogicalTimeIntervalFloat64.class) {
                protected se.zalvivex.ral.api.LogicalTime convertTime(
                        se.zalvivex.prti1516.LogicalTimeFloat64 ltf) {
                    return Float64FactoryAdapter.this.convertTime(ltf);
                }
                protected se.zalvivex.ral.api.LogicalTimeInterval convertInterval(
                        se.zalvivex.prti1516.LogicalTimeIntervalFloat64 ltif) {
                    return Float64FactoryAdapter.this.convertInterval(ltif);
                }
            };
        }
        static Float64FactoryAdapter create() {
            // Creates new prti1516 factories on each call; this is where a missing Float64 class
            // surfaces in loadTimeFactory.
            return new Float64FactoryAdapter(
                    new se.zalvivex.prti1516.LogicalTimeFloat64Factory(),
                    new LogicalTimeIntervalFloat64Factory());
        }
    }

    /**
     * Gives the same Float64 result as Float64FactoryAdapter, but for LogicalTimeDouble values
     * made by LogicalTimeDoubleFactory; it is chosen only by that factory's exact class name.
     */
    private static final class DoubleFactoryAdapter extends AbstractLogicalTimeFactory<
        LogicalTimeDouble,
            LogicalTimeIntervalDouble,
            se.zalvivex.ral.api.time.LogicalTimeFloat64,
            LogicalTimeIntervalFloat64
        > implements LogicalTimeFloat64Factory {
        /**
         * Distinguishes this adapter from FactoryDoubleAdapter, which wraps the same time classes
         * but is named after LogicalTimeFactoryDouble.
         */
        public static final String doubleFactoryName
                = LogicalTimeDoubleFactory.class.getName();
        public static final String doubleIntervalFactoryName
                = LogicalTimeIntervalDoubleFactory.class.getName();

        private DoubleFactoryAdapter(
                LogicalTimeDoubleFactory factoryImpl,
                LogicalTimeIntervalDoubleFactory intervalFactoryImpl) {
            super(
                factoryImpl,
                LogicalTimeDouble.class,
                intervalFactoryImpl,
                LogicalTimeIntervalDouble.class,
                doubleFactoryName,
                doubleIntervalFactoryName
            );
        }
        @Override
        protected se.zalvivex.ral.api.time.LogicalTimeFloat64 convertTime(
                LogicalTimeDouble ltd) {
            // Reads the double from getValue, so a LogicalTimeDouble of 3.0 becomes a
            // FloatLogicalTime built with 3.0.
            return new FloatLogicalTime(
                new LogicalTimeAdapter(ltd), ltd.getValue());
        }

        @Override
        protected se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64 convertInterval(
                LogicalTimeIntervalDouble ltid) {
            return new FloatLogicalTimeInterval(
                new LogicalTimeIntervalAdapter(ltid), ltid.getValue());
        }
        @Override
        public se.zalvivex.ral.api.time.LogicalTimeFloat64 makeLogicalTime(double v) {
            return convertTime(new LogicalTimeDouble(v));
        }
        @Override
        public se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64 makeLogicalTimeInterval(
                double v) {
            // makeLogicalTimeInterval(2.0) wraps a new LogicalTimeIntervalDouble of 2.0 and
            // converts it like any other interval.
            return convertInterval(new LogicalTimeIntervalDouble(v));
        }

        TimeAdapter createAdapter() {
            // Keyed on LogicalTimeDouble, so it behaves like FactoryDoubleAdapter's converter,
            // since both wrap the same classes the same way.
            return new TimeAdapter.BaseLogicalTimeConverter<LogicalTimeDouble, LogicalTimeIntervalDouble>(
                LogicalTimeDouble.class, LogicalTimeIntervalDouble.class) {
                protected se.zalvivex.ral.api.LogicalTime convertTime(LogicalTimeDouble ltd) {
                    return DoubleFactoryAdapter.this.convertTime(ltd);
                }
                protected se.zalvivex.ral.api.LogicalTimeInterval convertInterval(
                        LogicalTimeIntervalDouble ltid) {
                    return DoubleFactoryAdapter.this.convertInterval(ltid);
                }
            };
        }
        static DoubleFactoryAdapter create() {
            return new DoubleFactoryAdapter(
                    new LogicalTimeDoubleFactory(),
                    new LogicalTimeIntervalDoubleFactory());
        }
    }

    /**
     * A second double type: the same LogicalTimeDouble and LogicalTimeIntervalDouble classes, but
     * created through LogicalTimeFactoryDouble and LogicalTimeIntervalFactoryDouble. It is also
     * the fallback when the Float64 classes fail to load.
     */
    private static final class FactoryDoubleAdapter extends AbstractLogicalTimeFactory<
        LogicalTimeDouble,
            LogicalTimeIntervalDouble,
            se.zalvivex.ral.api.time.LogicalTimeFloat64,
            LogicalTimeIntervalFloat64
        > implements LogicalTimeFloat64Factory {
        /**
         * The name callers pass to select this adapter explicitly.
         */
        public static final String factoryDoubleName
                = LogicalTimeFactoryDouble.class.getName();
        public static final String factoryDoubleIntervalName
                = LogicalTimeIntervalFactoryDouble.class.getName();

        private FactoryDoubleAdapter(
                LogicalTimeFactoryDouble factoryDoubleImpl,
                LogicalTimeIntervalFactoryDouble factoryDoubleIntervalImpl
        ) {
            super(
                factoryDoubleImpl,
                LogicalTimeDouble.class,
                factoryDoubleIntervalImpl,
                LogicalTimeIntervalDouble.class,
                factoryDoubleName,
                factoryDoubleIntervalName
            );
        }

        @Override
        protected se.zalvivex.ral.api.time.LogicalTimeFloat64 convertTime(
                LogicalTimeDouble ltd) {
            // Converts exactly as DoubleFactoryAdapter does; the factories and names are what
            // differ.
            return new FloatLogicalTime(
                new LogicalTimeAdapter(ltd), ltd.getValue());
        }

        @Override
        protected se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64 convertInterval(
                LogicalTimeIntervalDouble ltid) {
            return new FloatLogicalTimeInterval(
                new LogicalTimeIntervalAdapter(ltid), ltid.getValue());
        }

        @Override
        public se.zalvivex.ral.api.time.LogicalTimeFloat64 makeLogicalTime(double v) {
            return convertTime(new LogicalTimeDouble(v));
        }

        @Override
        public se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64 makeLogicalTimeInterval(
                double v) {
            return convertInterval(new LogicalTimeIntervalDouble(v));
        }

        TimeAdapter createAdapter() {
            // Each call yields a new converter that delegates back to this adapter instance.
            return new TimeAdapter.BaseLogicalTimeConverter<LogicalTimeDouble, LogicalTimeIntervalDouble>(
                LogicalTimeDouble.class,
                LogicalTimeIntervalDouble.class) {
                protected se.zalvivex.ral.api.LogicalTime convertTime(
                        LogicalTimeDouble ltd) {
                    return FactoryDoubleAdapter.this.convertTime(ltd);
                }

                protected se.zalvivex.ral.api.LogicalTimeInterval convertInterval(
                        LogicalTimeIntervalDouble ltid) {
                    return FactoryDoubleAdapter.this.convertInterval(ltid);
                }
            };
        }

        static FactoryDoubleAdapter create() {
            // Differs from DoubleFactoryAdapter.create in the factory classes,
            // LogicalTimeFactoryDouble and LogicalTimeIntervalFactoryDouble.
            return new FactoryDoubleAdapter(
                new LogicalTimeFactoryDouble(),
                new LogicalTimeIntervalFactoryDouble());
        }
    }

    /**
     * Serves the standard hla.time1516 long times and intervals, wrapping each as an Integer64 RAL
     * value with its long.
     */
    private static final class Integer64FactoryAdapter extends AbstractLogicalTimeFactory<
        LogicalTimeLong,
            LogicalTimeIntervalLong,
            LogicalTimeInteger64,
            LogicalTimeIntervalInteger64
        > implements LogicalTimeInteger64Factory {
        /**
         * Unlike the double names, this name matters only to findAdapter; loadTimeFactory picks
         * this adapter by type alone.
         */
        public static final String factoryLongName
                = hla.time1516.LogicalTimeFactoryLong.class.getName();
        public static final String factoryLongIntervalName
                = hla.time1516.LogicalTimeIntervalFactoryLong.class.getName();

        private Integer64FactoryAdapter(
                LogicalTimeFactoryLong factoryLongImpl,
                LogicalTimeIntervalFactoryLong factoryLongIntervalImpl
        ) {
            // The base class receives the long factories, their concrete classes and names, just
            // as the double adapters pass theirs.
            super(
                    factoryLongImpl,
                    LogicalTimeLong.class,
                    factoryLongIntervalImpl,
                    LogicalTimeIntervalLong.class,
                    factoryLongName,
                    factoryLongIntervalName
            );
        }

        @Override
        protected LogicalTimeInteger64 convertTime(hla.time1516.LogicalTimeLong ltl) {
            // The long is copied from getValue, so a LogicalTimeLong of 42 yields a
            // LongLogicalTime built with 42.
            return new LongLogicalTime(
                new LogicalTimeAdapter(ltl), ltl.getValue());
        }

        @Override
        protected LogicalTimeIntervalInteger64 convertInterval(
                LogicalTimeIntervalLong ltil) {
            // Interval counterpart of convertTime, keeping the HLA interval and its long.
            return new LongLogicalTimeInterval(
                new LogicalTimeIntervalAdapter(ltil), ltil.getValue());
        }

        @Override
        public LogicalTimeInteger64 makeLogicalTime(long v) {
            // Takes a long, as LogicalTimeInteger64Factory requires, unlike the double-based
            // makers of the other adapters.
            return convertTime(new LogicalTimeLong(v));
        }

        @Override
        public LogicalTimeIntervalInteger64 makeLogicalTimeInterval(long v) {
            return convertInterval(new LogicalTimeIntervalLong(v));
        }

        TimeAdapter createAdapter() {
            // Only LogicalTimeLong and LogicalTimeIntervalLong get Integer64 wrappers; a double
            // time passed here gets the generic DEFAULT adapter.
            return new TimeAdapter.BaseLogicalTimeConverter<LogicalTimeLong, LogicalTimeIntervalLong>(
                LogicalTimeLong.class, LogicalTimeIntervalLong.class) {
                protected se.zalvivex.ral.api.LogicalTime convertTime(
                        LogicalTimeLong ltl) {
                    return Integer64FactoryAdapter.this.convertTime(ltl);
                }

                protected se.zalvivex.ral.api.LogicalTimeInterval convertInterval(
                        LogicalTimeIntervalLong ltil) {
                    return Integer64FactoryAdapter.this.convertInterval(ltil);
                }
            };
        }

        static Integer64FactoryAdapter create() {
            return new Integer64FactoryAdapter(
                    new LogicalTimeFactoryLong(),
                    new LogicalTimeIntervalFactoryLong()
            );
        }
    }

    /**
     * The branch order decides ties. Integer64 wins when the requested type can hold an Integer64
     * factory. Note that a plain LogicalTimeFactory request is assignable
     * from every adapter, so it always gets Integer64. The double adapters need both a
     * Float64-compatible type and an exact name. Float64 is last because its classes may not load.
     * Returns null when nothing matches.
     */
    public static <T extends LogicalTimeFactory> T loadTimeFactory(
            final Class<T> factoryClass,
            final String factoryName) {
        // The name is not consulted in this branch. The later name checks call equals on the
        // constants, so a null name never matches them and never throws.
        if (factoryClass.isAssignableFrom(LogicalTimeInteger64Factory.class))
            return factoryClass.cast(Integer64FactoryAdapter.create());
        else if (factoryClass.isAssignableFrom(LogicalTimeFloat64Factory.class)
                && DoubleFactoryAdapter.doubleFactoryName.equals(factoryName))
            return factoryClass.cast(DoubleFactoryAdapter.create());
        else if (factoryClass.isAssignableFrom(LogicalTimeFloat64Factory.class)
                && FactoryDoubleAdapter.factoryDoubleName.equals(factoryName))
            return factoryClass.cast(FactoryDoubleAdapter.create());
        else {
            // Reached for a Float64-compatible type whose name matched neither double factory,
            // including a null name or the Float64 factory name; (LogicalTimeFloat64Factory.class,
            // null) lands here when the first branch did not take it.
            try {
                if (factoryClass.isAssignableFrom(LogicalTimeFloat64Factory.class))
                    return factoryClass.cast(Float64FactoryAdapter.create());
            } catch (NoClassDefFoundError e) {
                // The Float64 classes may be missing; fall back to the double factory
                if (factoryClass.isAssignableFrom(LogicalTimeFloat64Factory.class)) {
                    // A failed Float64FactoryAdapter initialization still gets a Float64-typed
                    // factory, built from LogicalTimeFactoryDouble.
                    return factoryClass.cast(FactoryDoubleAdapter.create());
                }
            }
        }
        // Reached when factoryClass is a supertype of neither factory interface.
        return null;
    }


    /**
     * Unlike loadTimeFactory, this selects by name only. An unknown or null name gives null, and so
     * does a missing Float64 class.
     */
    public static TimeAdapter findAdapter(final String factoryName) {
        // Only time factory names are compared; passing an interval factory name such as
        // factoryLongIntervalName also gives null.
        if (Integer64FactoryAdapter.factoryLongName.equals(factoryName))
            return Integer64FactoryAdapter.create().createAdapter();
        else if (DoubleFactoryAdapter.doubleFactoryName.equals(factoryName))
            return DoubleFactoryAdapter.create().createAdapter();
        else if (FactoryDoubleAdapter.factoryDoubleName.equals(factoryName))
            return FactoryDoubleAdapter.create().createAdapter();
        else {
            // The comparison itself is inside the try, because reading float64FactoryName first
            // initializes Float64FactoryAdapter, which can throw NoClassDefFoundError.
            try {
                if (Float64FactoryAdapter.float64FactoryName.equals(factoryName))
                    return Float64FactoryAdapter.create().createAdapter();
            } catch (NoClassDefFoundError e) {
                // There is no FactoryDoubleAdapter fallback here, unlike in loadTimeFactory.
                return null;
            }
        }
        return null;
    }

}
