package se.zalvivex.ral.api;

import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

/**
 * An instance of a type of logical time interval that supports comparison and the
 * arithmetic operations necessary to obtain new intervals.
 */
public interface LogicalTimeInterval extends Comparable<LogicalTimeInterval> {
   
   /**
    * Tests whether this interval represents zero.
    *
    * @return {@code true} if and only if this interval represents zero.
    * @see #isEpsilon()
    */
   boolean isZero();
   
   /**
    * Tests whether this interval is the epsilon interval.
    *
    * @return {@code true} if and only if this interval is the epsilon interval.
    * @see #isZero()
    */
   boolean isEpsilon();
   
   /**
    * This returns the underlying value as an Object; its runtime type depends on the
    * implementation.
    */
   Object getLogicalTimeInterval();
   
   /**
    * Adds the given {@link LogicalTimeInterval} and returns the result as a new {@link LogicalTimeInterval}.
    *
    * @param addend
    *        The value to add.
    * @return The resulting new {@link LogicalTimeInterval}.
    * @throws IllegalTimeArithmetic
    *         If the resulting {@link LogicalTimeInterval} cannot be represented.
    * @throws InvalidLogicalTimeInterval
    *         If the {@code addend} is not compatible with this instance.
    */
   LogicalTimeInterval add(LogicalTimeInterval addend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;
   
   /**
    * Subtracts the given {@link LogicalTimeInterval} and returns the result as a new {@link LogicalTimeInterval}.
    *
    * @param subtrahend
    *        The value to subtract.
    * @return The resulting new {@link LogicalTimeInterval}.
    * @throws IllegalTimeArithmetic
    *         If the resulting {@link LogicalTimeInterval} cannot be represented.
    * @throws InvalidLogicalTimeInterval
    *         If the {@code subtrahend} is not compatible with this instance.
    */
   LogicalTimeInterval subtract(LogicalTimeInterval subtrahend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;
   
   /**
    * The natural ordering for {@link LogicalTimeInterval} is given by this comparison method.
    *
    * @param other
    *        Other {@link LogicalTimeInterval} to compare to.
    */
   @Override
   int compareTo(LogicalTimeInterval other);
   
   /**
    * Equality should agree with compareTo returning 0, and hashCode must agree with equals.
    */
   @Override
   boolean equals(Object other);
   
   @Override
   int hashCode();
   
   /**
    * The text form is for display only.
    */
   @Override
   String toString();
   
   /**
    * @return the length of the encoding written by {@link #encode(byte[], int)}.
    */
   int encodedLength();
   
   /**
    * Encodes the state of this instance into a byte array buffer at the given offset.
    *
    * @throws CouldNotEncode
    *         If encoding could not be performed.
    */
   void encode(byte[] buffer, int offset) throws CouldNotEncode;
   
}
