// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type FomDocumentDesignatorSet.
package org.ieee.ieee1516_2010.wsdl.v1;

import java.util.ArrayList;
import java.util.List;

public class FomDocumentDesignatorSet {
    private List<String> fomModule;

    /** The live list, created on first use; callers add to it. */
    public List<String> getFomModule() {
        if (fomModule == null) {
            fomModule = new ArrayList<>();
        }
        return fomModule;
    }
}
