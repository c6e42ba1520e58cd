/*
 * Pairs a LogicalTime with a long for getValue; equality and hashing ignore the long and use only
 * the delegate.
 */
package se.zalvivex.ral.time.wrap;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;

public final class LongLogicalTime extends DelegatingLogicalTime implements LogicalTimeInteger64 {
   private final long value;

   public LongLogicalTime(LogicalTime time, long value) {
      super(time);
      this.value = value;
   }

   @Override
   public long getValue() {
      return value;
   }
}
