/*
 * Pairs a LogicalTimeInterval with a long for getValue; the long is kept separately, so add or
 * subtract on the wrapper return the delegate's unwrapped result.
 */
package se.zalvivex.ral.time.wrap;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeIntervalInteger64;

public final class LongLogicalTimeInterval extends DelegatingLogicalTimeInterval implements LogicalTimeIntervalInteger64 {
   private final long value;

   public LongLogicalTimeInterval(LogicalTimeInterval interval, long value) {
      super(interval);
      this.value = value;
   }

   @Override
   public long getValue() {
      return value;
   }
}
