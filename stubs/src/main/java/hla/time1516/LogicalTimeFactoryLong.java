// Stand-in for the hla.time1516 long time classes: LogicalTimeFactoryLong, over the stand-in time arithmetic.
package hla.time1516;

public class LogicalTimeFactoryLong extends standin.rti1516.LongTimeFactory.Times {
    @Override protected LogicalTimeLong make(long value) {
        return new LogicalTimeLong(value);
    }
}
