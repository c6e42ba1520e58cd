package se.zalvivex.ral.api;

import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

/**
 * Representation of a logical time interval.
 * 
 * <p>
 * The implementation of this interface encapsulates an object that is specific for the RTI being
 * used.
 * 
 * <p>
 * Methods throwing exceptions:
 * <ul>
 * <li>{@link IllegalTimeArithmetic}
 * <li>{@link InvalidLogicalTimeInterval}
 * </ul>
 */
public interface LogicalTimeInterval extends Comparable<LogicalTimeInterval> {

	/**
	 * Check if this interval is zero.
	 * 
	 * @return true if zero
	 */
	boolean isZero();

	/**
	 * Check if this interval is epsilon.
	 * 
	 * @return true if epsilon
	 */
	boolean isEpsilon();

	/**
	 * @return the underlying LogicalTimeInterval object
	 */
	Object getLogicalTimeInterval();

	/**
	 * A new LogicalTimeInterval whose value is the sum of this interval and given interval.
	 * 
	 * @param that
	 *            LogicalTimeInterval
	 * @return The sum
	 * @throws IllegalTimeArithmetic
	 *             If the sum could not be computed
	 * @throws InvalidLogicalTimeInterval
	 *             If the interval is invalid
	 */
	LogicalTimeInterval add(LogicalTimeInterval that)
			throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

	/**
	 * A new LogicalTimeInterval whose value is the difference of this and given interval.
	 * 
	 * @param that
	 *            LogicalTimeInterval
	 * @return The difference
	 * @throws IllegalTimeArithmetic
	 *             If the difference could not be computed
	 * @throws InvalidLogicalTimeInterval
	 *             If the interval is invalid
	 */
	LogicalTimeInterval subtract(LogicalTimeInterval that)
			throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

	/**
	 * Compare this interval with specified interval.
	 * 
	 * @param that
	 *            Object to be compared with
	 * @return negative integer, zero, or positive integer if this object is less than, equal to,
	 *         or greater than the specified object.
	 */
	int compareTo(LogicalTimeInterval that);

	/**
	 * Redeclared so implementations must define value equality; keep it consistent with compareTo
	 * returning zero and with hashCode.
	 */
	@Override
	boolean equals(Object that);

	/**
	 * Equal intervals must return equal hash codes to stay usable in hashed collections.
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
	 * Encode this object into specified array starting at given offset.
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
