// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): fault InvalidLookahead.
package org.ieee.ieee1516_2010.wsdl.v1;

public class InvalidLookahead extends Exception {
    /**
     * Only the form with a cause, and faultInfo is dropped; a wsimport fault keeps it.
     */
    public InvalidLookahead(String message, String faultInfo, Throwable cause) {
        super(message, cause);
    }
}
