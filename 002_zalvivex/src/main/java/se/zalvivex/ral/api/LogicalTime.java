package se.zalvivex.ral.api;

import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

/**
 * Representation of a logical time.
 * 
 * <p>
 * The implementation of this interface encapsulates an object that is specific for the RTI being
 * used.
 * 
 * <p>
 * Methods throwing exceptions:
 * <ul>
 * <li>{@link InvalidLogicalTime}
 * <li>{@link InvalidLogicalTimeInterval}
 * <li>{@link IllegalTimeArithmetic}
 * </ul>
 */
public interface LogicalTime extends Comparable<LogicalTime> {

	/**
	 * Check if this is the initial time.
	 * 
	 * @return true if this is the initial time
	 */
	boolean isInitial();

	/**
	 * Check if this is the final time.
	 * 
	 * @return true if this is the final time
	 */
	boolean isFinal();

	/**
	 * @return the underlying LogicalTime object
	 */
	Object getLogicalTime();

	/**
	 * Return a new LogicalTime object whose time is the sum of this and given interval.
	 * 
	 * @param that
	 *            LogicalTimeInterval
	 * @return The sum
	 * @throws IllegalTimeArithmetic
	 *             If the sum could not be computed
	 * @throws InvalidLogicalTimeInterval
	 *             If the interval is invalid
	 */
	LogicalTime add(LogicalTimeInterval that)
			throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

	/**
	 * Return a new LogicalTime object whose time is the difference of this and given interval.
	 * 
	 * @param that
	 *            LogicalTimeInterval
	 * @return The difference
	 * @throws IllegalTimeArithmetic
	 *             If the difference could not be computed
	 * @throws InvalidLogicalTimeInterval
	 *             If the interval is invalid
	 */
	LogicalTime subtract(LogicalTimeInterval that)
			throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

	/**
	 * Return the time difference between this and given other.
	 * 
	 * @param that
	 *            LogicalTime
	 * @return The distance
	 * @throws InvalidLogicalTime
	 *             If the time is invalid
	 */
	LogicalTimeInterval distance(LogicalTime that) throws InvalidLogicalTime;

	/**
	 * Compare this to given object.
	 * 
	 * @param that
	 *            Object to be compared with
	 * @return negative integer, zero, or positive integer if this object is less than, equal to,
	 *         or greater than the specified object.
	 */
	int compareTo(LogicalTime that);

	/**
	 * Redeclared so implementations must define value equality; keep it consistent with compareTo
	 * returning zero and with hashCode.
	 */
	@Override
	boolean equals(Object that);

	/**
	 * Equal times must return equal hash codes, since times may be used as keys in hashed
	 * collections.
	 */
	@Override
	int hashCode();

	/**
	 * @return a human readable description of this object
	 */
	@Override
	String toString();

	/**
	 * Return the length in bytes of the encoding of this object.
	 * 
	 * @return length in bytes of the encoding
	 */
	int encodedLength();

	/**
	 * Encode this object into the specified array starting at given offset.
	 * 
	 * @param octets
	 *            byte array in which the encoding is returned
	 * @param offset
	 *            where to start writing into the octets array
	 * @throws CouldNotEncode
	 *             If object could not be encoded
	 */
	void encode(byte[] octets, int offset) throws CouldNotEncode;
}
