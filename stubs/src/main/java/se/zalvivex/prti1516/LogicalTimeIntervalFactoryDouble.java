// Stand-in for the pRTI 1516 time classes: LogicalTimeIntervalFactoryDouble, over the stand-in time arithmetic.
package se.zalvivex.prti1516;

public class LogicalTimeIntervalFactoryDouble extends standin.rti1516.DoubleTimeFactory.Intervals {
    @Override protected LogicalTimeIntervalDouble make(double value) {
        return new LogicalTimeIntervalDouble(value);
    }
}
