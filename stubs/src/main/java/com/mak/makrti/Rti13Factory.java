// Stand-in for the MAK 1.3 Java binding (package com.mak.makrti), written from the calls the RAL
// makes: the entry point that hands out an ambassador of the in-memory stand-in RTI (standin.rti13).
package com.mak.makrti;

import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;

public class Rti13Factory {
    public RTIambassador createRtiAmbassador() throws RTIinternalError {
        return new standin.rti13.Rti13Ambassador(new LogicalTimeDoubleFactory());
    }
}
