// Stand-in for the maker's own HLA 1.3 RTI (package se.zalvivex.prti), written from the calls the RAL makes.
package se.zalvivex.prti;

import hla.rti.CouldNotDecode;
import hla.rti.InvalidLookahead;
import hla.rti.LogicalTimeInterval;
import hla.rti.LogicalTimeIntervalFactory;

public class LogicalTimeIntervalFactoryDouble64 implements LogicalTimeIntervalFactory {
    public LogicalTimeInterval decode(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            return new LogicalTimeIntervalDouble64(standin.rti13.DoubleTime.read(buffer, offset));
        } catch (IndexOutOfBoundsException | InvalidLookahead e) {
            throw new CouldNotDecode(e.toString());
        }
    }

    public LogicalTimeInterval makeZero() {
        try {
            return new LogicalTimeIntervalDouble64(0.0);
        } catch (InvalidLookahead e) {
            throw new IllegalStateException(e);
        }
    }
}
