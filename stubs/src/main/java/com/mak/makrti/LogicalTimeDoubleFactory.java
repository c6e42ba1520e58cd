// Stand-in for the MAK 1.3 Java binding (package com.mak.makrti), written from the calls the RAL makes.
package com.mak.makrti;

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
