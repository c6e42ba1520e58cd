// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type RangeBounds.
package org.ieee.ieee1516_2010.wsdl.v1;

public class RangeBounds {
    private long lowerRangeBound;
    private long upperRangeBound;

    public long getLowerRangeBound() {
        return lowerRangeBound;
    }

    public void setLowerRangeBound(long value) {
        this.lowerRangeBound = value;
    }

    public long getUpperRangeBound() {
        return upperRangeBound;
    }

    public void setUpperRangeBound(long value) {
        this.upperRangeBound = value;
    }
}
