/*
 * Holds a 64-bit floating-point logical time interval value together with the LogicalTimeInterval
 * it belongs to, for reading through getValue.
 */
package se.zalvivex.ral.time.values;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64;

public final class LogicalTimeIntervalFloat64Value extends LogicalTimeIntervalValue
		implements LogicalTimeIntervalFloat64 {
	/**
	 * Assigned only in the constructor, so it never changes afterwards.
	 */
	protected final double value;

	public LogicalTimeIntervalFloat64Value(LogicalTimeInterval owner, double value) {
		super(owner);
		this.value = value;
	}

	@Override
	public double getValue() {
		return value;
	}
}
