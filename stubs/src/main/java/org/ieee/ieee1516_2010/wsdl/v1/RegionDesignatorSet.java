// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type RegionDesignatorSet.
package org.ieee.ieee1516_2010.wsdl.v1;

import java.util.ArrayList;
import java.util.List;

public class RegionDesignatorSet {
    private List<byte[]> regionDesignator;

    /** The live list, created on first use; callers add to it. */
    public List<byte[]> getRegionDesignator() {
        if (regionDesignator == null) {
            regionDesignator = new ArrayList<>();
        }
        return regionDesignator;
    }
}
