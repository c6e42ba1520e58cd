// Stand-in for the pRTI 1516 time classes: LogicalTimeDoubleFactory, over the stand-in time arithmetic.
package se.zalvivex.prti1516;

public class LogicalTimeDoubleFactory extends standin.rti1516.DoubleTimeFactory.Times {
    @Override protected LogicalTimeDouble make(double value) {
        return new LogicalTimeDouble(value);
    }
}
