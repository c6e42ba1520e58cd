// Stand-in for the pRTI 1516 time classes: LogicalTimeFactoryDouble, over the stand-in time arithmetic.
package se.zalvivex.prti1516;

public class LogicalTimeFactoryDouble extends standin.rti1516.DoubleTimeFactory.Times {
    @Override protected LogicalTimeDouble make(double value) {
        return new LogicalTimeDouble(value);
    }
}
