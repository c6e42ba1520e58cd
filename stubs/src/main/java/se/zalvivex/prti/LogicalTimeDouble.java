// Stand-in for the maker's own HLA 1.3 RTI (package se.zalvivex.prti), written from the calls the RAL makes.
package se.zalvivex.prti;

import hla.rti.InvalidFederationTime;

public class LogicalTimeDouble extends standin.rti13.DoubleTime {
    public LogicalTimeDouble(double value) throws InvalidFederationTime {
        super(value);
        if (Double.isNaN(value) || value < 0) {
            throw new InvalidFederationTime("invalid time " + value);
        }
    }
}
