/*
 * Holds a 64-bit integer logical time value together with its owning LogicalTime, which goes to
 * the superclass; the value is fixed at construction and getValue returns it as given.
 */
package se.zalvivex.ral.time.values;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;

public final class LogicalTimeInteger64Value extends LogicalTimeValue
		implements LogicalTimeInteger64 {

	protected final long value;

	public LogicalTimeInteger64Value(LogicalTime owner, long value) {
		super(owner);
		this.value = value;
	}

	@Override
	public long getValue() {
		return value;
	}
}
