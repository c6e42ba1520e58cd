// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIinternalError;

public interface FederateHandleFactory {
    FederateHandle decode(byte[] buffer, int offset)
        throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;
}
