/*
 * Base for wrappers that give an existing LogicalTimeInterval an extra typed interface, forwarding
 * zero and epsilon tests, arithmetic, comparison, encoding, hashing and text to the wrapped
 * interval.
 */
package se.zalvivex.ral.time.wrap;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

/**
 * Wraps a {@link LogicalTimeInterval} instance so that it implements another
 * interface extending {@link LogicalTimeInterval}.
 */
public abstract class DelegatingLogicalTimeInterval implements LogicalTimeInterval {
   /**
    * The only state the base holds; equality and hashing depend on it alone, not on fields a
    * subclass adds.
    */
   protected final LogicalTimeInterval delegate;

   protected DelegatingLogicalTimeInterval(LogicalTimeInterval delegate) {
      this.delegate = delegate;
   }

   @Override
   public boolean isZero() {
      return delegate.isZero();
   }

   @Override
   public boolean isEpsilon() {
      return delegate.isEpsilon();
   }

   @Override
   public Object getLogicalTimeInterval() {
      return delegate.getLogicalTimeInterval();
   }

   /**
    * Results come straight from the delegate, so add and subtract return plain intervals, not
    * instances of the wrapper type.
    */
   @Override
   public LogicalTimeInterval add(LogicalTimeInterval addend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
      return delegate.add(addend);
   }

   @Override
   public LogicalTimeInterval subtract(LogicalTimeInterval subtrahend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
      return delegate.subtract(subtrahend);
   }

   @Override
   public int compareTo(LogicalTimeInterval other) {
      return delegate.compareTo(other);
   }

   /**
    * Two wrappers are equal if their delegates are equal, whatever the wrapper classes are.
    * Any other object is compared directly with the delegate.
    */
   @Override
   public boolean equals(Object other) {
      // Matching hashCode, which also comes from the delegate, keeps equal wrappers in the same
      // hash bucket.
      if(other instanceof DelegatingLogicalTimeInterval) {
         return this.delegate.equals(((DelegatingLogicalTimeInterval) other).delegate);
      } else {
         return this.delegate.equals(other);
      }
   }

   @Override
   public int hashCode() {
      return delegate.hashCode();
   }

   @Override
   public String toString() {
      return delegate.toString();
   }

   @Override
   public int encodedLength() {
      return delegate.encodedLength();
   }

   /**
    * The caller must supply a buffer with encodedLength() bytes free from offset.
    */
   @Override
   public void encode(byte[] buffer, int offset) throws CouldNotEncode {
      delegate.encode(buffer, offset);
   }
}
