// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type AttributeDesignatorValuePairSet.
package org.ieee.ieee1516_2010.wsdl.v1;

import java.util.ArrayList;
import java.util.List;

public class AttributeDesignatorValuePairSet {
    private List<AttributeDesignatorValuePair> attributeDesignatorValuePair;

    /** The live list, created on first use; callers add to it. */
    public List<AttributeDesignatorValuePair> getAttributeDesignatorValuePair() {
        if (attributeDesignatorValuePair == null) {
            attributeDesignatorValuePair = new ArrayList<>();
        }
        return attributeDesignatorValuePair;
    }
}
