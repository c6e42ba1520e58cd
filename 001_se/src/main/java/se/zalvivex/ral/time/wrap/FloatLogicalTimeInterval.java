/*
 * Pairs a LogicalTimeInterval with a double for getValue; arithmetic results come from the
 * delegate unwrapped, so they lose this value.
 */
package se.zalvivex.ral.time.wrap;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64;

public final class FloatLogicalTimeInterval extends DelegatingLogicalTimeInterval implements LogicalTimeIntervalFloat64 {
   private final double value;

   public FloatLogicalTimeInterval(LogicalTimeInterval interval, double value) {
      super(interval);
      this.value = value;
   }

   @Override
   public double getValue() {
      return value;
   }
}
