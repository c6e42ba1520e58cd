// Stand-in for the maker's own HLA 1.3 RTI (package se.zalvivex.prti), written from the calls the RAL makes.
package se.zalvivex.prti;

import hla.rti.InvalidLookahead;

public class LogicalTimeIntervalDouble extends standin.rti13.DoubleInterval {
    public LogicalTimeIntervalDouble(double value) throws InvalidLookahead {
        super(value);
        if (Double.isNaN(value) || value < 0) {
            throw new InvalidLookahead("invalid interval " + value);
        }
    }
}
