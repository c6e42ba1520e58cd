// Stand-in for the MAK 1.3 Java binding (package com.mak.makrti), written from the calls the RAL makes.
package com.mak.makrti;

import hla.rti.LogicalTimeInterval;
import hla.rti.LogicalTimeIntervalFactory;

public class LogicalTimeIntervalDoubleFactory implements LogicalTimeIntervalFactory {
    public LogicalTimeInterval decode(byte[] buffer, int offset) throws hla.rti.CouldNotDecode {
        try {
            return new LogicalTimeIntervalDouble(standin.rti13.DoubleTime.read(buffer, offset));
        } catch (IndexOutOfBoundsException e) {
            throw new hla.rti.CouldNotDecode(e.toString());
        }
    }

    public LogicalTimeInterval makeZero() {
        return new LogicalTimeIntervalDouble(0.0);
    }
}
