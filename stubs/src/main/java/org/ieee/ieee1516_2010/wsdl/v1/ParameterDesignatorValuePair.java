// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type ParameterDesignatorValuePair.
package org.ieee.ieee1516_2010.wsdl.v1;

public class ParameterDesignatorValuePair {
    private String parameterDesignator;
    private byte[] parameterValue;

    public String getParameterDesignator() {
        return parameterDesignator;
    }

    public void setParameterDesignator(String value) {
        this.parameterDesignator = value;
    }

    public byte[] getParameterValue() {
        return parameterValue;
    }

    public void setParameterValue(byte[] value) {
        this.parameterValue = value;
    }
}
