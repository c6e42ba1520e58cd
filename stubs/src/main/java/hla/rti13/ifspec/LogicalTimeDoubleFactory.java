// Stand-in for the RTI NG 1.3 Java binding (package hla.rti13.ifspec), written from the calls the RAL makes.
package hla.rti13.ifspec;

import hla.rti.LogicalTime;
import hla.rti.LogicalTimeFactory;

public class LogicalTimeDoubleFactory implements LogicalTimeFactory {
    public LogicalTime decode(byte[] buffer, int offset) throws hla.rti.CouldNotDecode {
        try {
            return new LogicalTimeDouble(standin.rti13.DoubleTime.read(buffer, offset));
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.CouldNotDecode(e.toString());
        }
    }

    public LogicalTime makeInitial() {
        return new LogicalTimeDouble(0.0);
    }
}
