/*
 * Converts HLA 1516 logical times and intervals into RAL API values. DEFAULT wraps any non-null
 * value in a generic adapter. BaseLogicalTimeConverter converts one concrete time class and one
 * interval class itself, and hands anything else, including null, to DEFAULT.
 */
package se.zalvivex.ral.impl.factory;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;

interface TimeAdapter {
  LogicalTime toApiTime(hla.rti1516.LogicalTime t);
  LogicalTimeInterval toApiTimeInterval(hla.rti1516.LogicalTimeInterval i);

  static TimeAdapter DEFAULT = new TimeAdapter() {
    @Override
    public LogicalTime toApiTime(hla.rti1516.LogicalTime t) {
      return t == null ? null : new LogicalTimeAdapter(t);
    }
    @Override
    public LogicalTimeInterval toApiTimeInterval(hla.rti1516.LogicalTimeInterval i) {
      return i == null ? null : new LogicalTimeIntervalAdapter(i);
    }
  };

  abstract class BaseLogicalTimeConverter<
    T extends hla.rti1516.LogicalTime,
    I extends hla.rti1516.LogicalTimeInterval>
    implements TimeAdapter {

    private final Class<T> timeClass;
    private final Class<I> intervalClass;

    protected BaseLogicalTimeConverter(Class<T> timeClass, Class<I> intervalClass) {
      this.timeClass = timeClass;
      this.intervalClass = intervalClass;
    }

    @Override public LogicalTime toApiTime(hla.rti1516.LogicalTime t) {
      // A null t fails isInstance, so it reaches DEFAULT and yields null; a time of another class
      // gets the generic LogicalTimeAdapter.
      return timeClass.isInstance(t) ? convertTime(timeClass.cast(t)) : DEFAULT.toApiTime(t) ;
    }

    @Override public LogicalTimeInterval toApiTimeInterval(hla.rti1516.LogicalTimeInterval i) {
      return intervalClass.isInstance(i) ? convertInterval(intervalClass.cast(i)) : DEFAULT.toApiTimeInterval(i);
    }

    /**
     * Called only with values already checked against the class tokens.
     */
    protected abstract LogicalTime convertTime(T t);
    protected abstract LogicalTimeInterval convertInterval(I i);
  }
}
