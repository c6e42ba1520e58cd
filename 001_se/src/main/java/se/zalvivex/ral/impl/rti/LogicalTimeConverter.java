/*
 * Turns HLA 1.3 logical times and intervals into API values. DEFAULT wraps any non-null value in
 * the generic LogicalTimeImpl or LogicalTimeIntervalImpl and maps null to null.
 * AbstractLogicalTimeConverter lets a subclass handle one concrete RTI time type and one interval
 * type itself. It hands every other value, null included, to DEFAULT.
 */
package se.zalvivex.ral.impl.rti;

import hla.rti.LogicalTimeFactory;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;

/** Internal helper for wrapping HLA 1.3 logical times and their intervals as API values. */
interface LogicalTimeConverter {
    LogicalTime wrapTime(final hla.rti.LogicalTime rtiTime, final LogicalTimeFactory timeFactory);

    LogicalTimeInterval wrapInterval(final hla.rti.LogicalTimeInterval rtiInterval);

    LogicalTimeConverter DEFAULT = new LogicalTimeConverter() {
        @Override
        public LogicalTime wrapTime(final hla.rti.LogicalTime rtiTime, final LogicalTimeFactory timeFactory) {
            if (rtiTime == null) return null;
            return new LogicalTimeImpl(rtiTime, timeFactory);
        }

        @Override
        public LogicalTimeInterval wrapInterval(final hla.rti.LogicalTimeInterval rtiInterval) {
            if (rtiInterval == null) return null;
            return new LogicalTimeIntervalImpl(rtiInterval);
        }
    };

    /**
     * Dispatch relies on isInstance, which is false for null. A null time or interval therefore
     * always reaches DEFAULT and comes back as null, never reaching wrapTimeValue or
     * wrapIntervalValue.
     */
    abstract class AbstractLogicalTimeConverter<T extends hla.rti.LogicalTime, I extends hla.rti.LogicalTimeInterval> implements LogicalTimeConverter {

        private final Class<T> timeType;
        private final Class<I> intervalType;

        protected AbstractLogicalTimeConverter(final Class<T> timeType, final Class<I> intervalType) {
            this.timeType = timeType;
            this.intervalType = intervalType;
        }

        @Override
        public LogicalTime wrapTime(final hla.rti.LogicalTime time, final LogicalTimeFactory timeFactory) {
            // The time factory is not given to wrapTimeValue; only the DEFAULT fallback passes it
            // on.
            if (timeType.isInstance(time)) {
                return wrapTimeValue(timeType.cast(time));
            }
            return DEFAULT.wrapTime(time, timeFactory);
        }

        @Override
        public LogicalTimeInterval wrapInterval(final hla.rti.LogicalTimeInterval interval) {
            if (intervalType.isInstance(interval)) {
                return wrapIntervalValue(intervalType.cast(interval));
            }
            return DEFAULT.wrapInterval(interval);
        }

        protected abstract LogicalTime wrapTimeValue(T time);

        protected abstract LogicalTimeInterval wrapIntervalValue(I interval);
    }

}
