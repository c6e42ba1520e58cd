/*
 * Turns HLA logical times and intervals into the library's wrapper types. DEFAULT_CONVERTER maps
 * null to null, wraps any other value generically, and reports no time factory.
 * ClassCheckingConverter lets a subclass handle one concrete HLA time class and one interval class
 * specially, while any other value, including null, falls back to DEFAULT_CONVERTER.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;

interface LogicalTimeConverter {
    LogicalTime toLogicalTime(hla.rti1516e.LogicalTime logicalTime);

    LogicalTimeInterval toLogicalTimeInterval(hla.rti1516e.LogicalTimeInterval interval);

    hla.rti1516e.LogicalTimeFactory<?, ?> getTimeFactory();

    LogicalTimeConverter DEFAULT_CONVERTER = new LogicalTimeConverter() {

        @Override
        public LogicalTime toLogicalTime(final hla.rti1516e.LogicalTime time) {
            if (time == null) {
                return null;
            } else {
                return new LogicalTimeWrapper(time);
            }
        }

        @Override
        public LogicalTimeInterval toLogicalTimeInterval(final hla.rti1516e.LogicalTimeInterval interval) {
            if (interval == null) {
                return null;
            } else {
                return new HlaLogicalTimeInterval(interval);
            }
        }

        @Override
        public hla.rti1516e.LogicalTimeFactory<?, ?> getTimeFactory() {
            // No factory is associated with the generic converter, so callers of getTimeFactory
            // must allow for null.
            return null;
        }
    };

    abstract class ClassCheckingConverter<T extends hla.rti1516e.LogicalTime, I extends hla.rti1516e.LogicalTimeInterval> implements LogicalTimeConverter {
        private final Class<T> timeClass;

        private final Class<I> intervalClass;

        protected ClassCheckingConverter(final Class<T> timeClass, final Class<I> intervalClass) {
            this.timeClass = timeClass;
            this.intervalClass = intervalClass;
        }

        @Override
        public LogicalTime toLogicalTime(final hla.rti1516e.LogicalTime time) {
            // isInstance is false for null, so a null time goes to the default converter and comes
            // back as null instead of reaching convertTime.
            if (timeClass.isInstance(time)) {
                return convertTime(timeClass.cast(time));
            } else {
                return DEFAULT_CONVERTER.toLogicalTime(time);
            }
        }

        @Override
        public LogicalTimeInterval toLogicalTimeInterval(final hla.rti1516e.LogicalTimeInterval interval) {
            if (intervalClass.isInstance(interval)) {
                return convertInterval(intervalClass.cast(interval));
            } else {
                return DEFAULT_CONVERTER.toLogicalTimeInterval(interval);
            }
        }

        /**
         * Called only with a non-null instance of timeClass, as the isInstance check above
         * guarantees; convertInterval has the same guarantee for intervalClass.
         */
        protected abstract LogicalTime convertTime(T time);

        protected abstract LogicalTimeInterval convertInterval(I interval);
    }
}
