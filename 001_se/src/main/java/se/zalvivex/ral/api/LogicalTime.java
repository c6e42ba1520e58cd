package se.zalvivex.ral.api;

import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

/**
 * An instance of a type of logical time that supports comparison and the addition or
 * subtraction of logical time intervals in order to obtain new logical times.
 */
public interface LogicalTime extends Comparable<LogicalTime> {
   
   /**
    * This reports whether the time is the initial value of its type.
    */
   boolean isInitial();
   
   /**
    * This reports whether the time is the final value of its type.
    */
   boolean isFinal();
   
   /**
    * This returns the underlying value as an Object; its runtime type depends on the
    * implementation.
    */
   Object getLogicalTime();
   
   /**
    * Adds the given {@link LogicalTimeInterval} and returns the result as a new {@link LogicalTime}.
    *
    * @param val
    *        The value to add.
    * @return The resulting new {@link LogicalTime}.
    * @throws IllegalTimeArithmetic
    *         If the resulting {@link LogicalTime} cannot be represented.
    * @throws InvalidLogicalTimeInterval
    *         If the {@code val} is not compatible with this instance.
    */
   LogicalTime add(LogicalTimeInterval val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;
   
   /** 
    * Subtracts the given {@link LogicalTimeInterval} and returns the result as a new {@link LogicalTime}.
    *
    * @param val
    *        The value to subtract.
    * @return The resulting new {@link LogicalTime}.
    * @throws IllegalTimeArithmetic
    *         If the resulting {@link LogicalTime} cannot be represented.
    * @throws InvalidLogicalTimeInterval
    *         If the {@code val} is not compatible with this instance.
    */
   LogicalTime subtract(LogicalTimeInterval val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;
   
   /**
    * Finds the distance between this and the given logical time.
    *
    * @param time
    *        Other {@link LogicalTime}.
    * @return The logical time interval between this and given.
    * @throws InvalidLogicalTime
    *         If the {@code time} is not compatible with this instance.
    */
   LogicalTimeInterval distance(LogicalTime time) throws InvalidLogicalTime;
   
   /**
    * The natural ordering for {@link LogicalTime} is given by this comparison method.
    *
    * @param other
    *        Other {@link LogicalTime} to compare to.
    */
   @Override
   int compareTo(LogicalTime other);
   
   /**
    * Equality should agree with compareTo returning 0, and hashCode must agree with equals,
    * because wrappers rely on both.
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
