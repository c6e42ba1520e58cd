/*
 * Base for wrappers that give an existing LogicalTime an extra typed interface while forwarding
 * every LogicalTime operation to the wrapped instance. Subclasses add only their own accessors;
 * comparison, arithmetic, encoding, hashing and text all come from the delegate.
 */
package se.zalvivex.ral.time.wrap;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

/**
 * Wraps a {@link LogicalTime} instance so that it implements another
 * interface extending {@link LogicalTime}.
 *
 */
public abstract class DelegatingLogicalTime implements LogicalTime {
   /**
    * Set once in the constructor; the wrapper has no other state that affects equality or hashing.
    */
   protected final LogicalTime delegate;

   protected DelegatingLogicalTime(LogicalTime delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public boolean isInitial() {
      return delegate.isInitial();
   }

   @Override
   public boolean isFinal() {
      return delegate.isFinal();
   }

   @Override
   public Object getLogicalTime() {
      return delegate.getLogicalTime();
   }

   /**
    * Returns the delegate's result as is, so the sum is a plain LogicalTime and not an instance of
    * the wrapper type.
    */
   @Override
   public LogicalTime add(LogicalTimeInterval val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
      return delegate.add(val);
   }

   @Override
   public LogicalTime subtract(LogicalTimeInterval val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
      return delegate.subtract(val);
   }

   @Override
   public LogicalTimeInterval distance(LogicalTime val) throws InvalidLogicalTime {
      return delegate.distance(val);
   }

   @Override
   public int compareTo(LogicalTime other) {
      return delegate.compareTo(other);
   }

   /**
    * Two wrappers are equal if their delegates are equal, whatever the wrapper classes are.
    * Any other object is compared directly with the delegate.
    */
   @Override
   public boolean equals(Object other) {
      // Unwrapping keeps equality aligned with hashCode, which also comes from the delegate;
      // values a subclass stores, such as a double, play no part.
      if(other instanceof DelegatingLogicalTime) {
         return this.delegate.equals(((DelegatingLogicalTime) other).delegate);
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

   @Override
   public void encode(byte[] buffer, int offset) throws CouldNotEncode {
      // Writes the delegate's encoding at offset; the buffer must hold encodedLength() bytes from
      // there.
      delegate.encode(buffer, offset);
   }
}
