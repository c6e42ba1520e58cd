// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.RTIinternalError;

/** An RTI implementation, found through java.util.ServiceLoader. */
public interface RtiFactory {
    RTIambassador getRtiAmbassador() throws RTIinternalError;

    String rtiName();

    String rtiVersion();
}
