package se.zalvivex.ral.api.time;

import se.zalvivex.ral.api.LogicalTimeInterval;

/**
 * LogicalTimeIntervalInteger64 is a logical time interval which represents its value as a long.
 */
public interface LogicalTimeIntervalInteger64 extends LogicalTimeInterval {
	/**
	 * The interval as a long value.
	 */
	public long getValue();
}
