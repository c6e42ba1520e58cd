// Stand-in for the hla.time1516 long time classes: LogicalTimeIntervalFactoryLong, over the stand-in time arithmetic.
package hla.time1516;

public class LogicalTimeIntervalFactoryLong extends standin.rti1516.LongTimeFactory.Intervals {
    @Override protected LogicalTimeIntervalLong make(long value) {
        return new LogicalTimeIntervalLong(value);
    }
}
