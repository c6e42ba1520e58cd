// Stand-in for the RTI NG 1.3 Java binding (package hla.rti13.ifspec), written from the calls the RAL makes.
package hla.rti13.ifspec;

public class LogicalTimeDouble extends standin.rti13.DoubleTime {
    public LogicalTimeDouble(double value) {
        super(value);
    }
}
