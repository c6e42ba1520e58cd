/*
 * Holds a 64-bit integer logical time interval value together with the LogicalTimeInterval it
 * belongs to, for reading through getValue.
 */
package se.zalvivex.ral.time.values;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeIntervalInteger64;

public final class LogicalTimeIntervalInteger64Value extends LogicalTimeIntervalValue
		implements LogicalTimeIntervalInteger64 {
	/**
	 * Assigned only in the constructor, so it never changes afterwards.
	 */
	protected final long value;

	public LogicalTimeIntervalInteger64Value(LogicalTimeInterval owner, long value) {
		super(owner);
		this.value = value;
	}

	@Override
	public long getValue() {
		return value;
	}
}
