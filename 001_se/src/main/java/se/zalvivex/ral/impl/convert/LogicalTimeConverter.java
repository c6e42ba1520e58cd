/*
 * Converts standard rti1516e times and intervals into se.zalvivex.ral API values. DEFAULT wraps
 * any non-null value in the generic wrappers and maps null to null. AbstractLogicalTimeConverter
 * handles one concrete time class and one interval class through two subclass hooks and hands
 * every other value, null included, to DEFAULT.
 */
package se.zalvivex.ral.impl.convert;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;

interface LogicalTimeConverter {
    LogicalTimeConverter DEFAULT = new LogicalTimeConverter() {
        @Override
        public LogicalTime convert(hla.rti1516e.LogicalTime time) {
            if (time == null) {
                return null;
            }
            else {
                return new HlaLogicalTimeWrapper(time);
            }
        }

        @Override
        public LogicalTimeInterval convert(hla.rti1516e.LogicalTimeInterval interval) {
            if (interval == null) {
                return null;
            }
            else {
                return new HlaLogicalTimeIntervalWrapper(interval);
            }
        }
    };
    LogicalTime convert(hla.rti1516e.LogicalTime time);
    LogicalTimeInterval convert(hla.rti1516e.LogicalTimeInterval interval);

    abstract class AbstractLogicalTimeConverter<T extends hla.rti1516e.LogicalTime, I extends hla.rti1516e.LogicalTimeInterval> implements LogicalTimeConverter {
        private final Class<T> timeClass;
        private final Class<I> intervalClass;

        protected AbstractLogicalTimeConverter(Class<T> timeClass, Class<I> intervalClass) {
            this.timeClass = timeClass;
            this.intervalClass = intervalClass;
        }

        @Override
        public LogicalTime convert(hla.rti1516e.LogicalTime time) {
            // isInstance is false for null and for other time classes, so those reach DEFAULT and
            // come back as null or a generic wrapper.
            if (timeClass.isInstance(time)) {
                return this.toLogicalTime(timeClass.cast(time));
            }
            else {
                return DEFAULT.convert(time);
            }
        }

        @Override
        public LogicalTimeInterval convert(hla.rti1516e.LogicalTimeInterval interval) {
            if (intervalClass.isInstance(interval)) {
                return this.toLogicalTimeInterval(intervalClass.cast(interval));
            }
            else {
                return DEFAULT.convert(interval);
            }
        }

        /**
         * The hooks only receive values that have already passed the isInstance check and been
         * cast.
         */
        protected abstract LogicalTime toLogicalTime(T time);
        protected abstract LogicalTimeInterval toLogicalTimeInterval(I interval);
    }
}
