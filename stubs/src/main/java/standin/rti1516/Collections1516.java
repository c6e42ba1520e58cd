// Stand-in RTI (no outside code): the hla.rti1516 collections of the stand-in front (raw HashSet,
// HashMap and ArrayList, as the 1516-2000 API defines them).
package standin.rti1516;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RegionHandleSet;

@SuppressWarnings("rawtypes")
final class Collections1516 {
    private Collections1516() {
    }

    static final class HandleSet extends HashSet implements AttributeHandleSet, FederateHandleSet, RegionHandleSet, DimensionHandleSet {
    }

    static final class HandleValueMap extends HashMap implements AttributeHandleValueMap, ParameterHandleValueMap {
        HandleValueMap(int capacity) {
            super(Math.max(capacity, 1));
        }
    }

    static final class PairList extends ArrayList implements AttributeSetRegionSetPairList {
        PairList(int capacity) {
            super(Math.max(capacity, 0));
        }
    }
}
