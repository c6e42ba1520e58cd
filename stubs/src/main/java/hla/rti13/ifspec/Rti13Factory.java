// Stand-in for the RTI NG 1.3 Java binding (package hla.rti13.ifspec), written from the calls the RAL
// makes: the entry point that hands out an ambassador of the in-memory stand-in RTI (standin.rti13).
package hla.rti13.ifspec;

import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;

public final class Rti13Factory {
    private Rti13Factory() {
    }

    public static RTIambassador createRtiAmbassador() throws RTIinternalError {
        return new standin.rti13.Rti13Ambassador(new LogicalTimeDoubleFactory());
    }
}
