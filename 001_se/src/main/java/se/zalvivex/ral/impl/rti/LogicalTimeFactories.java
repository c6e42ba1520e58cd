/*
 * Adapts the prti double-based logical time and interval classes to the ral API's Float64 time
 * types and picks the right adapter by name. Each nested factory wraps a prti value first in a
 * LogicalTimeImpl or LogicalTimeIntervalImpl and then in a FloatLogicalTime or
 * FloatLogicalTimeInterval that also carries the raw double. createTimeFactory chooses a factory
 * from the requested interface and the prti factory class name. translatorFor chooses a converter
 * from the name alone. Each call builds fresh prti factory instances, so results share no state.
 */
package se.zalvivex.ral.impl.rti;

import hla.rti.InvalidFederationTime;
import hla.rti.InvalidLookahead;

import se.zalvivex.prti.LogicalTimeDouble;
import se.zalvivex.prti.LogicalTimeDouble64;
import se.zalvivex.prti.LogicalTimeFactoryDouble;
import se.zalvivex.prti.LogicalTimeFactoryDouble64;
import se.zalvivex.prti.LogicalTimeIntervalDouble;
import se.zalvivex.prti.LogicalTimeIntervalDouble64;
import se.zalvivex.prti.LogicalTimeIntervalFactoryDouble;
import se.zalvivex.prti.LogicalTimeIntervalFactoryDouble64;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64;
import se.zalvivex.ral.time.wrap.FloatLogicalTime;
import se.zalvivex.ral.time.wrap.FloatLogicalTimeInterval;

final class LogicalTimeFactories {

    /**
     * Adapts LogicalTimeDouble and LogicalTimeIntervalDouble; the superclass receives both prti
     * factories, their value classes and their class names.
     */
    private static final class DoubleTimeFactory extends AbstractLogicalTimeFactory<LogicalTimeDouble, LogicalTimeIntervalDouble, LogicalTimeFloat64, LogicalTimeIntervalFloat64> implements LogicalTimeFloat64Factory {

        /**
         * These strings are what the name argument of createTimeFactory and translatorFor is
         * compared against; they come from getName() and are not compile-time constants, so
         * reading them initialises this nested class.
         */
        public static final String factoryClassName = LogicalTimeFactoryDouble.class.getName();
        public static final String intervalFactoryClassName = LogicalTimeIntervalFactoryDouble.class.getName();

        /**
         * Kept here as well as passed to super so that convertTime can give it to each
         * LogicalTimeImpl it builds.
         */
        private final LogicalTimeFactoryDouble factory;

        private DoubleTimeFactory(LogicalTimeFactoryDouble factory, LogicalTimeIntervalFactoryDouble intervalFactory) {
            super(factory, LogicalTimeDouble.class, intervalFactory, LogicalTimeIntervalDouble.class, factoryClassName, intervalFactoryClassName);
            this.factory = factory;
        }

        @Override
        protected LogicalTimeFloat64 convertTime(LogicalTimeDouble ltd) {
            // The double is passed next to the wrapped time so the Float64 view can expose the
            // value directly.
            return new FloatLogicalTime(new LogicalTimeImpl(ltd, factory), ltd.getValue());
        }

        @Override
        protected LogicalTimeIntervalFloat64 convertInterval(LogicalTimeIntervalDouble ltid) {
            return new FloatLogicalTimeInterval(new LogicalTimeIntervalImpl(ltid), ltid.getValue());
        }

        @Override
        public LogicalTimeFloat64 makeLogicalTime(double value) {
            // The prti constructor declares InvalidFederationTime, and this method declares no
            // checked exceptions, so it is rethrown as IllegalArgumentException with the original
            // as cause.
            try {
                return convertTime(new LogicalTimeDouble(value));
            }
            catch (InvalidFederationTime time) {
                throw new IllegalArgumentException(time);
            }
        }

        @Override
        public LogicalTimeIntervalFloat64 makeLogicalTimeInterval(double value) {
            // InvalidLookahead from the prti interval constructor is rethrown as
            // IllegalArgumentException in the same way.
            try {
                return convertInterval(new LogicalTimeIntervalDouble(value));
            }
            catch (InvalidLookahead lookahead) {
                throw new IllegalArgumentException(lookahead);
            }
        }

        /**
         * Returns a converter bound to this factory instance; its hla.rti overrides cast to the
         * prti Double types, so any other implementation fails with ClassCastException, and then
         * use the same convertTime and convertInterval as the make methods.
         */
        LogicalTimeConverter createTranslator() {
            return new LogicalTimeConverter.AbstractLogicalTimeConverter(LogicalTimeDouble.class, LogicalTimeIntervalDouble.class) {
                // These typed overloads are what the hla.rti overrides below reach after their
                // casts.
                protected LogicalTime wrapTimeValue(final LogicalTimeDouble value) {
                    return DoubleTimeFactory.this.convertTime(value);
                }
                protected LogicalTimeInterval wrapIntervalValue(LogicalTimeIntervalDouble ltid) {
                    return DoubleTimeFactory.this.convertInterval(ltid);
                }
                @Override
                protected LogicalTimeInterval wrapIntervalValue(final hla.rti.LogicalTimeInterval interval) {
                    return wrapIntervalValue((LogicalTimeIntervalDouble)interval);
                }
                @Override
                protected LogicalTime wrapTimeValue(hla.rti.LogicalTime time) {
                    return wrapTimeValue((LogicalTimeDouble)time);
                }
            };
        }

        /**
         * Each call creates new prti time and interval factories.
         */
        static DoubleTimeFactory create() {
            return new DoubleTimeFactory(new LogicalTimeFactoryDouble(), new LogicalTimeIntervalFactoryDouble());
        }
    }

    /**
     * Does the same adaptation for LogicalTimeDouble64 and LogicalTimeIntervalDouble64; only the
     * prti classes differ from DoubleTimeFactory.
     */
    private static final class Double64TimeFactory extends AbstractLogicalTimeFactory<LogicalTimeDouble64, LogicalTimeIntervalDouble64, LogicalTimeFloat64, LogicalTimeIntervalFloat64> implements LogicalTimeFloat64Factory {

        public static final String factoryClassName = LogicalTimeFactoryDouble64.class.getName();
        public static final String intervalFactoryClassName = LogicalTimeIntervalFactoryDouble64.class.getName();

        private final LogicalTimeFactoryDouble64 factory;

        private Double64TimeFactory(LogicalTimeFactoryDouble64 factory, LogicalTimeIntervalFactoryDouble64 intervalFactory) {
            super(factory, LogicalTimeDouble64.class, intervalFactory, LogicalTimeIntervalDouble64.class, factoryClassName, intervalFactoryClassName);
            this.factory = factory;
        }

        @Override
        protected LogicalTimeFloat64 convertTime(LogicalTimeDouble64 ltd) {
            return new FloatLogicalTime(new LogicalTimeImpl(ltd, factory), ltd.getValue());
        }

        @Override
        protected LogicalTimeIntervalFloat64 convertInterval(LogicalTimeIntervalDouble64 ltid) {
            return new FloatLogicalTimeInterval(new LogicalTimeIntervalImpl(ltid), ltid.getValue());
        }

        @Override
        public LogicalTimeFloat64 makeLogicalTime(double value) {
            try {
                return convertTime(new LogicalTimeDouble64(value));
            }
            catch (InvalidFederationTime time) {
                throw new IllegalArgumentException(time);
            }
        }

        @Override
        public LogicalTimeIntervalFloat64 makeLogicalTimeInterval(double value) {
            try {
                return convertInterval(new LogicalTimeIntervalDouble64(value));
            }
            catch (InvalidLookahead lookahead) {
                throw new IllegalArgumentException(lookahead);
            }
        }

        /**
         * The converter here casts incoming hla.rti values to the Double64 types before wrapping
         * them.
         */
        LogicalTimeConverter createTranslator() {
            return new LogicalTimeConverter.AbstractLogicalTimeConverter(LogicalTimeDouble64.class, LogicalTimeIntervalDouble64.class) {
                protected LogicalTime wrapTimeValue(final LogicalTimeDouble64 value) {
                    return Double64TimeFactory.this.convertTime(value);
                }
                protected LogicalTimeInterval wrapIntervalValue(LogicalTimeIntervalDouble64 ltid) {
                    return Double64TimeFactory.this.convertInterval(ltid);
                }
                @Override
                protected LogicalTimeInterval wrapIntervalValue(final hla.rti.LogicalTimeInterval interval) {
                    return wrapIntervalValue((LogicalTimeIntervalDouble64)interval);
                }
                @Override
                protected LogicalTime wrapTimeValue(hla.rti.LogicalTime time) {
                    return wrapTimeValue((LogicalTimeDouble64)time);
                }
            };
        }

        static Double64TimeFactory create() {
            return new Double64TimeFactory(new LogicalTimeFactoryDouble64(), new LogicalTimeIntervalFactoryDouble64());
        }
    }

    /**
     * Returns null when neither factory matches, for example when a different factory interface is
     * requested, or the name is neither null nor the class name of an available factory.
     */
    public static <T extends LogicalTimeFactory> T createTimeFactory(Class<T> factoryClass, String name) {

        // check for the Double64 time factory first
        try {
            // isAssignableFrom holds when the requested type is LogicalTimeFloat64Factory or a
            // supertype such as LogicalTimeFactory. Double64 is chosen only on an exact name
            // match, so a null name never selects it. Reading Double64TimeFactory.factoryClassName
            // initialises that class, and any Throwable from this, such as a class-loading error,
            // is swallowed so the lookup can still reach the Double branch.
            if (factoryClass.isAssignableFrom(LogicalTimeFloat64Factory.class) && Double64TimeFactory.factoryClassName.equals(name)) {
                return factoryClass.cast(Double64TimeFactory.create());
            }
        }
        catch (Throwable e) {
            // ignore
        }

        // otherwise fall back to the Double time factory
        if (factoryClass.isAssignableFrom(LogicalTimeFloat64Factory.class)
                && (name == null || DoubleTimeFactory.factoryClassName.equals(name))) {
            // Example: createTimeFactory(LogicalTimeFactory.class, null) skips the Double64 branch
            // and returns a new DoubleTimeFactory here. A requested type that is not a supertype
            // of LogicalTimeFloat64Factory falls through to null.
            return factoryClass.cast(DoubleTimeFactory.create());
        }

        return null;
    }

    public static LogicalTimeConverter translatorFor(String name) {

        // Unlike createTimeFactory, a null name matches neither branch and yields null, and no
        // Throwable is caught here.
        if (DoubleTimeFactory.factoryClassName.equals(name)) {
            return DoubleTimeFactory.create().createTranslator();
        }

        if (Double64TimeFactory.factoryClassName.equals(name)) {
            return Double64TimeFactory.create().createTranslator();
        }

        return null;

    }

}
