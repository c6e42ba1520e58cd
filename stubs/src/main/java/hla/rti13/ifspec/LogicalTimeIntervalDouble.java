// Stand-in for the RTI NG 1.3 Java binding (package hla.rti13.ifspec), written from the calls the RAL makes.
package hla.rti13.ifspec;

public class LogicalTimeIntervalDouble extends standin.rti13.DoubleInterval {
    public LogicalTimeIntervalDouble() {
        super(0.0);
    }

    public LogicalTimeIntervalDouble(double value) {
        super(value);
    }
}
