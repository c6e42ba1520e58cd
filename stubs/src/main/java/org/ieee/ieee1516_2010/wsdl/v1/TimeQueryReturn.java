// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type TimeQueryReturn.
package org.ieee.ieee1516_2010.wsdl.v1;

public class TimeQueryReturn {
    private boolean timeIsValid;
    private byte[] logicalTime;

    public boolean isTimeIsValid() {
        return timeIsValid;
    }

    public void setTimeIsValid(boolean value) {
        this.timeIsValid = value;
    }

    public byte[] getLogicalTime() {
        return logicalTime;
    }

    public void setLogicalTime(byte[] value) {
        this.logicalTime = value;
    }
}
