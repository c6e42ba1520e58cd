// Stand-in for the pRTI 1516 time classes: LogicalTimeIntervalFloat64Factory, over the stand-in time arithmetic.
package se.zalvivex.prti1516;

public class LogicalTimeIntervalFloat64Factory extends standin.rti1516.DoubleTimeFactory.Intervals {
    @Override protected LogicalTimeIntervalFloat64 make(double value) {
        return new LogicalTimeIntervalFloat64(value);
    }
}
