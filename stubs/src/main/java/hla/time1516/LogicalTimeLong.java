// Stand-in for the hla.time1516 long time classes: LogicalTimeLong, over the stand-in time arithmetic.
package hla.time1516;

public class LogicalTimeLong extends standin.rti1516.LongTime {
    public LogicalTimeLong(long value) {
        super(value);
    }

    public long getValue() {
        return toLong();
    }

    @Override public LogicalTimeLong make(long value) {
        return new LogicalTimeLong(value);
    }

    @Override protected LogicalTimeIntervalLong makeInterval(long value) {
        return new LogicalTimeIntervalLong(value);
    }
}
