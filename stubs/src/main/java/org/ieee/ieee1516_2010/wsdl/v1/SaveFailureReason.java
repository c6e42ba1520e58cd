// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): enum SaveFailureReason.
package org.ieee.ieee1516_2010.wsdl.v1;

/**
 * No value() or fromValue() here, unlike a JAXB-generated enum, which has both.
 */
public enum SaveFailureReason {
    FEDERATE_REPORTED_FAILURE_DURING_SAVE, FEDERATE_RESIGNED_DURING_SAVE, RTI_DETECTED_FAILURE_DURING_SAVE, RTI_UNABLE_TO_SAVE, SAVE_ABORTED, SAVE_TIME_CANNOT_BE_HONORED
}
