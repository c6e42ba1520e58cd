/*
 * Turns library times and intervals into api objects. DEFAULT_WRAPPER wraps any non-null value in
 * a LogicalTimeImpl or LogicalTimeIntervalImpl. TypedTimeWrapper subclasses handle one concrete
 * library time class and interval class with their own conversion, and pass everything else to
 * DEFAULT_WRAPPER.
 */
package se.zalvivex.ral.impl.ambassador2;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;

interface LogicalTimeWrapper {

    LogicalTimeWrapper DEFAULT_WRAPPER = new LogicalTimeWrapper() {
        @Override
        public LogicalTime wrapTime(hla.rti1516_202X.LogicalTime<?, ?> time) {
            // Null maps to null rather than throwing, since the LogicalTimeImpl constructor
            // rejects null.
            if (time == null) {
                return null;
            }
            return new LogicalTimeImpl(time) ;
        }

        @Override
        public LogicalTimeInterval wrapInterval(hla.rti1516_202X.LogicalTimeInterval<?> interval) {
            if (interval == null) {
                return null;
            }
            return new LogicalTimeIntervalImpl(interval);
        }
    };

    LogicalTime wrapTime(hla.rti1516_202X.LogicalTime<?,?> time);

    LogicalTimeInterval wrapInterval(hla.rti1516_202X.LogicalTimeInterval<?> interval);


    abstract class TypedTimeWrapper<T extends hla.rti1516_202X.LogicalTime<?, ?>, I extends hla.rti1516_202X.LogicalTimeInterval<?>>
            implements LogicalTimeWrapper {
        private final Class<T> timeClass;
        private final Class<I> intervalClass;

        protected TypedTimeWrapper(Class<T> timeClass, Class<I> intervalClass) {
            this.timeClass = timeClass;
            this.intervalClass = intervalClass;
        }

        @Override
        public LogicalTime wrapTime(hla.rti1516_202X.LogicalTime<?, ?> time) {
            // isInstance is false for null, so a null time goes to DEFAULT_WRAPPER and comes back
            // as null. A time of any other class gets a plain LogicalTimeImpl.
            if (timeClass.isInstance(time)) {
                return convertTime(timeClass.cast(time));
            }
            return DEFAULT_WRAPPER.wrapTime(time);
        }

        @Override
        public LogicalTimeInterval wrapInterval(hla.rti1516_202X.LogicalTimeInterval<?> interval) {
            // Intervals are dispatched the same way: the matching class uses convertInterval, and
            // anything else, including null, goes to the default.
            if (intervalClass.isInstance(interval)) {
                return convertInterval(intervalClass.cast(interval));
            }
            return DEFAULT_WRAPPER.wrapInterval(interval);
        }

        protected abstract LogicalTime convertTime(T ampTime);


        protected abstract LogicalTimeInterval convertInterval(I interval);
    }
}
