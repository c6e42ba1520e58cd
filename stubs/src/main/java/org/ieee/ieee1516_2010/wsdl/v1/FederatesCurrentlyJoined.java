// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): fault FederatesCurrentlyJoined.
package org.ieee.ieee1516_2010.wsdl.v1;

public class FederatesCurrentlyJoined extends Exception {
    /**
     * faultInfo is dropped and there is no getFaultInfo(), unlike a wsimport fault.
     */
    public FederatesCurrentlyJoined(String message, String faultInfo) {
        super(message);
    }
}
