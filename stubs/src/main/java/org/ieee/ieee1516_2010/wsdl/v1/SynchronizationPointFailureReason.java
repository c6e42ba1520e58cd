// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): enum SynchronizationPointFailureReason.
package org.ieee.ieee1516_2010.wsdl.v1;

/**
 * No value() or fromValue() here, unlike a JAXB-generated enum, which has both.
 */
public enum SynchronizationPointFailureReason {
    SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE, SYNCHRONIZATION_SET_MEMBER_NOT_JOINED
}
