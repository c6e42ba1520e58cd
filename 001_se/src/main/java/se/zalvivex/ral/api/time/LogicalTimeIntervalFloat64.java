package se.zalvivex.ral.api.time;

import se.zalvivex.ral.api.LogicalTimeInterval;

/**
 * LogicalTimeIntervalFloat64 is a logical time interval which represents its value as a double.
 */
public interface LogicalTimeIntervalFloat64 extends LogicalTimeInterval{
	/**
	 * The interval as a double value.
	 */
	public double getValue();
}
