// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): enum RestoreFailureReason.
package org.ieee.ieee1516_2010.wsdl.v1;

/**
 * No value() or fromValue() here, unlike a JAXB-generated enum, which has both.
 */
public enum RestoreFailureReason {
    FEDERATE_REPORTED_FAILURE_DURING_RESTORE, FEDERATE_RESIGNED_DURING_RESTORE, RESTORE_ABORTED, RTI_DETECTED_FAILURE_DURING_RESTORE, RTI_UNABLE_TO_RESTORE
}
