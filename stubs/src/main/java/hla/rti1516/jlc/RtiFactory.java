// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516.jlc): only what the RTI Driver uses.
package hla.rti1516.jlc;

import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;

/** Hands out the RTI ambassador of one RTI implementation. */
public interface RtiFactory {
    RTIambassador getRtiAmbassador() throws RTIinternalError;
}
