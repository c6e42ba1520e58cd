// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): fault InvalidLogicalTime.
package org.ieee.ieee1516_2010.wsdl.v1;

public class InvalidLogicalTime extends Exception {
    /**
     * Both constructors drop faultInfo; a wsimport fault keeps it for getFaultInfo().
     */
    public InvalidLogicalTime(String message, String faultInfo) {
        super(message);
    }

    public InvalidLogicalTime(String message, String faultInfo, Throwable cause) {
        super(message, cause);
    }
}
