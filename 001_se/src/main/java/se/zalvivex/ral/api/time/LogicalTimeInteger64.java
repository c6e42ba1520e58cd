package se.zalvivex.ral.api.time;

import se.zalvivex.ral.api.LogicalTime;

/**
 * LogicalTimeInteger64 is a logical time which represents time as a long.
 */
public interface LogicalTimeInteger64 extends LogicalTime {
	/**
	 * The time as a long value.
	 */
	public long getValue();
}
