// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

public final class TimeQueryReturn implements java.io.Serializable {
    public boolean timeIsValid;
    public LogicalTime time;

    public TimeQueryReturn(boolean timeIsValid, LogicalTime time) {
        this.timeIsValid = timeIsValid;
        this.time = time;
    }
}
