// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type CallbackReturn.
package org.ieee.ieee1516_2010.wsdl.v1;

public class CallbackReturn {
    private CallbackArray callbackArray;
    private int pendingIndicator;

    public CallbackArray getCallbackArray() {
        return callbackArray;
    }

    public void setCallbackArray(CallbackArray value) {
        this.callbackArray = value;
    }

    public int getPendingIndicator() {
        return pendingIndicator;
    }

    public void setPendingIndicator(int value) {
        this.pendingIndicator = value;
    }
}
