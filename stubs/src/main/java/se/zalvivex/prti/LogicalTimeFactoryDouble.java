// Stand-in for the maker's own HLA 1.3 RTI (package se.zalvivex.prti), written from the calls the RAL makes.
package se.zalvivex.prti;

import hla.rti.CouldNotDecode;
import hla.rti.InvalidFederationTime;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeFactory;

public class LogicalTimeFactoryDouble implements LogicalTimeFactory {
    public LogicalTime decode(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            return new LogicalTimeDouble(standin.rti13.DoubleTime.read(buffer, offset));
        } catch (IndexOutOfBoundsException | InvalidFederationTime e) {
            throw new CouldNotDecode(e.toString());
        }
    }

    public LogicalTime makeInitial() {
        try {
            return new LogicalTimeDouble(0.0);
        } catch (InvalidFederationTime e) {
            throw new IllegalStateException(e);
        }
    }
}
