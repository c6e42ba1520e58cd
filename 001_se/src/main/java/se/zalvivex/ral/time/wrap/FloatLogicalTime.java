/*
 * Pairs a LogicalTime with a double returned by getValue; the double is stored apart and never
 * checked against the delegate.
 */
package se.zalvivex.ral.time.wrap;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;

public final class FloatLogicalTime extends DelegatingLogicalTime implements LogicalTimeFloat64 {
   private final double value;

   public FloatLogicalTime(LogicalTime time, double value) {
      super(time);
      this.value = value;
   }

   @Override
   public double getValue() {
      return value;
   }
}
