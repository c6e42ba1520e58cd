// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): fault InvalidRegion.
package org.ieee.ieee1516_2010.wsdl.v1;

public class InvalidRegion extends Exception {
    /**
     * faultInfo is dropped and there is no getFaultInfo(), unlike a wsimport fault.
     */
    public InvalidRegion(String message, String faultInfo) {
        super(message);
    }
}
