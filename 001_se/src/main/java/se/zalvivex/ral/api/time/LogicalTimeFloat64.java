package se.zalvivex.ral.api.time;

import se.zalvivex.ral.api.LogicalTime;

/**
 * LogicalTimeFloat64 is a logical time which represents time as a double.
 */
public interface LogicalTimeFloat64 extends LogicalTime{
	/**
	 * The time as a double value.
	 */
	public double getValue();
}
