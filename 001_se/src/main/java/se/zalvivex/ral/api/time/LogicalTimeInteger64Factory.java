package se.zalvivex.ral.api.time;

/**
 * LogicalTimeInteger64Factory is a factory that can be used to create LogicalTimeInteger64 and
 * LogicalTimeIntervalInteger64 instances.
 * 
 */
	public interface LogicalTimeInteger64Factory extends LogicalTimeFactory<LogicalTimeInteger64, LogicalTimeIntervalInteger64>
{
    /**
     * Makes a new LogicalTime instance which represents the argument time value.
     * 
     * @param value the time instance value
     * @return an instance of LogicalTime with the specified value
     */
	public LogicalTimeInteger64 makeLogicalTime(long value);

    /**
     * Makes a new LogicalTimeInterval instance which represents the argument time value.
     * 
     * @param value the time interval instance value
     * @return an instance of LogicalTimeIntervalInteger64 with the specified value
     */
	public LogicalTimeIntervalInteger64 makeLogicalTimeInterval(long value);
}
