package se.zalvivex.ral.api;

import java.util.Map;

/**
 * A region, described by its dimensions and their ranges.
 */
public interface Region {
   
   /**
    * @return true if this region has been committed.
    */
   boolean isCommitted();

   /**
    * @return Map of dimension names and ranges.
    */
   Map<String, Range> getDimensions();
   
   @Override
   boolean equals(Object other);
   
   @Override
   int hashCode();
   
   @Override
   String toString();
   
   /**
    * Range stored in a Region instance.
    */
   final class Range {
      /**
       * Fields are public and final, so a Range never changes after construction.
       */
      public final long _lowerBound;
      public final long _upperBound;
      
      /**
       * @param lowerBoundInclusive lower limit of this range (inclusive).
       * @param upperBoundExclusive upper limit of this range (exclusive).
       */
      public Range(long lowerBoundInclusive, long upperBoundExclusive) {
         // No check enforces lower <= upper. An empty or inverted range such as [5, 5) or [5, 3)
         // is accepted.
         _lowerBound = lowerBoundInclusive;
         _upperBound = upperBoundExclusive;
      }
      
      /**
       * @return Lower limit of this range (inclusive).
       */
      public long getLowerBound() {
         return _lowerBound;
      }
      
      /**
       * @return Upper limit of this range (exclusive).
       */
      public long getUpperBound() {
         return _upperBound;
      }
      
      @Override
      public boolean equals(Object o) {
         if (this == o) return true;
         // Comparing exact classes keeps equals symmetric; Range is final, so no subclass can be
         // equal.
         if (o == null || getClass() != o.getClass()) return false;
         
         final Range range = (Range) o;
         
         return _lowerBound == range._lowerBound && _upperBound == range._upperBound;
      }
      
      @Override
      public int hashCode() {
         // Each bound is folded the way Long.hashCode does it. For example, [0, 1) hashes to
         // 31*0+1 = 1.
         return 31 * (int)(_lowerBound ^ (_lowerBound >>> 32)) + (int)(_upperBound ^ (_upperBound >>> 32));
      }
      
      @Override
      public String toString() {
         // The half-open form "[lo, hi)" shows that the upper bound is exclusive.
         return "[" + _lowerBound + ", " + _upperBound + ")";
      }
   }
}
