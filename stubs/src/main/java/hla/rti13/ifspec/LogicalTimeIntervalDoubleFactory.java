// Stand-in for the RTI NG 1.3 Java binding (package hla.rti13.ifspec), written from the calls the RAL makes.
package hla.rti13.ifspec;

import hla.rti.LogicalTimeInterval;

/** Decodes intervals through a non-public static method only. */
public class LogicalTimeIntervalDoubleFactory {
    static LogicalTimeInterval decodeBuffer(byte[] buffer, int offset) {
        return new LogicalTimeIntervalDouble(standin.rti13.DoubleTime.read(buffer, offset));
    }
}
