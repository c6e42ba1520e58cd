// Stand-in for the pRTI 1516 time classes: LogicalTimeFloat64, over the stand-in time arithmetic.
package se.zalvivex.prti1516;

public class LogicalTimeFloat64 extends standin.rti1516.DoubleTime {
    public LogicalTimeFloat64(double value) {
        super(value);
    }

    public double getValue() {
        return toDouble();
    }

    @Override public LogicalTimeFloat64 make(double value) {
        return new LogicalTimeFloat64(value);
    }

    @Override protected LogicalTimeIntervalFloat64 makeInterval(double value) {
        return new LogicalTimeIntervalFloat64(value);
    }
}
