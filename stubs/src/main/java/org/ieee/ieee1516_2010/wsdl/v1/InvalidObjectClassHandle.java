// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): fault InvalidObjectClassHandle.
package org.ieee.ieee1516_2010.wsdl.v1;

/**
 * Only a no-argument constructor here, unlike a wsimport fault, which takes message and faultInfo.
 */
public class InvalidObjectClassHandle extends Exception {
}
