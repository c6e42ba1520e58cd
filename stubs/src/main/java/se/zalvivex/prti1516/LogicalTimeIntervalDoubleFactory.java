// Stand-in for the pRTI 1516 time classes: LogicalTimeIntervalDoubleFactory, over the stand-in time arithmetic.
package se.zalvivex.prti1516;

public class LogicalTimeIntervalDoubleFactory extends standin.rti1516.DoubleTimeFactory.Intervals {
    @Override protected LogicalTimeIntervalDouble make(double value) {
        return new LogicalTimeIntervalDouble(value);
    }
}
