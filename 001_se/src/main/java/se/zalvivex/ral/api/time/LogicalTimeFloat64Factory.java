package se.zalvivex.ral.api.time;

/**
 * LogicalTimeFloat64Factory is a factory that can be used to create LogicalTimeFloat64 and
 * LogicalTimeIntervalFloat64 instances.
 * 
 */
public interface LogicalTimeFloat64Factory extends LogicalTimeFactory<LogicalTimeFloat64, LogicalTimeIntervalFloat64>{

    /**
     * Makes a new LogicalTime instance which represents the argument time value.
     * 
     * @param value the time instance value
     * @return an instance of LogicalTime with the specified value
     */
	public LogicalTimeFloat64 makeLogicalTime(double value);

    /**
     * Makes a new LogicalTimeInterval instance which represents the argument time value.
     * 
     * @param value the time interval instance value
     * @return an instance of LogicalTimeIntervalFloat64 with the specified value
     */
	public LogicalTimeIntervalFloat64 makeLogicalTimeInterval(double value);
}
