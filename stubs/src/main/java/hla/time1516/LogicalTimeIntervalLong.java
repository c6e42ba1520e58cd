// Stand-in for the hla.time1516 long time classes: LogicalTimeIntervalLong, over the stand-in time arithmetic.
package hla.time1516;

public class LogicalTimeIntervalLong extends standin.rti1516.LongInterval {
    public LogicalTimeIntervalLong(long value) {
        super(value);
    }

    public long getValue() {
        return toLong();
    }

    @Override public LogicalTimeIntervalLong make(long value) {
        return new LogicalTimeIntervalLong(value);
    }
}
