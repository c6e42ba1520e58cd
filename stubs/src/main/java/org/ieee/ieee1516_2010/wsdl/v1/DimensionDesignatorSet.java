// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type DimensionDesignatorSet.
package org.ieee.ieee1516_2010.wsdl.v1;

import java.util.ArrayList;
import java.util.List;

public class DimensionDesignatorSet {
    private List<String> dimensionDesignator;

    /** The live list, created on first use; callers add to it. */
    public List<String> getDimensionDesignator() {
        if (dimensionDesignator == null) {
            dimensionDesignator = new ArrayList<>();
        }
        return dimensionDesignator;
    }
}
