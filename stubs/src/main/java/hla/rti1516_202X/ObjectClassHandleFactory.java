// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotDecode;
import hla.rti1516_202X.exceptions.FederateNotExecutionMember;
import hla.rti1516_202X.exceptions.NotConnected;
import hla.rti1516_202X.exceptions.RTIinternalError;

/** Decodes encoded handles. */
public interface ObjectClassHandleFactory {
    ObjectClassHandle decode(byte[] buffer, int offset)
            throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;
}
