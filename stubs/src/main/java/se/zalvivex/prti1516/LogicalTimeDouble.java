// Stand-in for the pRTI 1516 time classes: LogicalTimeDouble, over the stand-in time arithmetic.
package se.zalvivex.prti1516;

public class LogicalTimeDouble extends standin.rti1516.DoubleTime {
    public LogicalTimeDouble(double value) {
        super(value);
    }

    public double getValue() {
        return toDouble();
    }

    @Override public LogicalTimeDouble make(double value) {
        return new LogicalTimeDouble(value);
    }

    @Override protected LogicalTimeIntervalDouble makeInterval(double value) {
        return new LogicalTimeIntervalDouble(value);
    }
}
