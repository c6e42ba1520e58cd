// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type AttributeDesignatorSetRegionDesignatorSetPair.
package org.ieee.ieee1516_2010.wsdl.v1;

public class AttributeDesignatorSetRegionDesignatorSetPair {
    private AttributeDesignatorSet attributeDesignatorSet;
    private RegionDesignatorSet regionDesignatorSet;

    public AttributeDesignatorSet getAttributeDesignatorSet() {
        return attributeDesignatorSet;
    }

    public void setAttributeDesignatorSet(AttributeDesignatorSet value) {
        this.attributeDesignatorSet = value;
    }

    public RegionDesignatorSet getRegionDesignatorSet() {
        return regionDesignatorSet;
    }

    public void setRegionDesignatorSet(RegionDesignatorSet value) {
        this.regionDesignatorSet = value;
    }
}
