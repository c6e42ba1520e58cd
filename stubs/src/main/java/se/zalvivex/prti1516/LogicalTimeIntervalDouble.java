// Stand-in for the pRTI 1516 time classes: LogicalTimeIntervalDouble, over the stand-in time arithmetic.
package se.zalvivex.prti1516;

public class LogicalTimeIntervalDouble extends standin.rti1516.DoubleInterval {
    public LogicalTimeIntervalDouble(double value) {
        super(value);
    }

    public double getValue() {
        return toDouble();
    }

    @Override public LogicalTimeIntervalDouble make(double value) {
        return new LogicalTimeIntervalDouble(value);
    }
}
