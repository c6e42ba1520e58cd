// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type AttributeDesignatorValuePair.
package org.ieee.ieee1516_2010.wsdl.v1;

public class AttributeDesignatorValuePair {
    private String attributeDesignator;
    private byte[] attributeValue;

    public String getAttributeDesignator() {
        return attributeDesignator;
    }

    public void setAttributeDesignator(String value) {
        this.attributeDesignator = value;
    }

    public byte[] getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(byte[] value) {
        this.attributeValue = value;
    }
}
