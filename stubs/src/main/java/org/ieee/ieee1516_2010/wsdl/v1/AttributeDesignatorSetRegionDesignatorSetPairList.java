// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type AttributeDesignatorSetRegionDesignatorSetPairList.
package org.ieee.ieee1516_2010.wsdl.v1;

import java.util.ArrayList;
import java.util.List;

public class AttributeDesignatorSetRegionDesignatorSetPairList {
    private List<AttributeDesignatorSetRegionDesignatorSetPair> attributeDesignatorSetRegionDesignatorSetPair;

    /** The live list, created on first use; callers add to it. */
    public List<AttributeDesignatorSetRegionDesignatorSetPair> getAttributeDesignatorSetRegionDesignatorSetPair() {
        if (attributeDesignatorSetRegionDesignatorSetPair == null) {
            attributeDesignatorSetRegionDesignatorSetPair = new ArrayList<>();
        }
        return attributeDesignatorSetRegionDesignatorSetPair;
    }
}
