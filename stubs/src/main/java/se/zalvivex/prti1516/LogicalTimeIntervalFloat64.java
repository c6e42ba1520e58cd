// Stand-in for the pRTI 1516 time classes: LogicalTimeIntervalFloat64, over the stand-in time arithmetic.
package se.zalvivex.prti1516;

public class LogicalTimeIntervalFloat64 extends standin.rti1516.DoubleInterval {
    public LogicalTimeIntervalFloat64(double value) {
        super(value);
    }

    public double getValue() {
        return toDouble();
    }

    @Override public LogicalTimeIntervalFloat64 make(double value) {
        return new LogicalTimeIntervalFloat64(value);
    }
}
