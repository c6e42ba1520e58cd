// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** The answer of a time query: a time, or none (timeIsValid false). */
public final class TimeQueryReturn implements java.io.Serializable {
    public boolean timeIsValid;
    public LogicalTime time;

    public TimeQueryReturn(boolean timeIsValid, LogicalTime time) {
        this.timeIsValid = timeIsValid;
        this.time = time;
    }
}
