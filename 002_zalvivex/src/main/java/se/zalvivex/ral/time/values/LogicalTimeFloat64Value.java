/*
 * Holds a 64-bit floating-point logical time value together with its owning LogicalTime, which is
 * handed to the superclass; getValue returns the value unchanged.
 */
package se.zalvivex.ral.time.values;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;

public final class LogicalTimeFloat64Value extends LogicalTimeValue implements LogicalTimeFloat64 {
	protected final double value;

	public LogicalTimeFloat64Value(LogicalTime owner, double value) {
		super(owner);
		this.value = value;
	}

	@Override
	public double getValue() {
		return value;
	}
}
