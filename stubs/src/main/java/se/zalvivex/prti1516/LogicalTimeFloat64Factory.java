// Stand-in for the pRTI 1516 time classes: LogicalTimeFloat64Factory, over the stand-in time arithmetic.
package se.zalvivex.prti1516;

public class LogicalTimeFloat64Factory extends standin.rti1516.DoubleTimeFactory.Times {
    @Override protected LogicalTimeFloat64 make(double value) {
        return new LogicalTimeFloat64(value);
    }
}
