// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): fault InTimeAdvancingState.
package org.ieee.ieee1516_2010.wsdl.v1;

public class InTimeAdvancingState extends Exception {
    /**
     * faultInfo is dropped and there is no getFaultInfo(), unlike a wsimport fault.
     */
    public InTimeAdvancingState(String message, String faultInfo) {
        super(message);
    }
}
