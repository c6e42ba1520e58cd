// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type AttributeDesignatorSet.
package org.ieee.ieee1516_2010.wsdl.v1;

import java.util.ArrayList;
import java.util.List;

public class AttributeDesignatorSet {
    private List<String> attributeDesignator;

    /** The live list, created on first use; callers add to it. */
    public List<String> getAttributeDesignator() {
        if (attributeDesignator == null) {
            attributeDesignator = new ArrayList<>();
        }
        return attributeDesignator;
    }
}
