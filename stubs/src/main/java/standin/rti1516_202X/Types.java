// Stand-in for an HLA 4 (hla.rti1516_202X) RTI: the handle, set, map and list classes it hands out.
package standin.rti1516_202X;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.AttributeRegionAssociation;
import hla.rti1516_202X.AttributeSetRegionSetPairList;
import hla.rti1516_202X.DimensionHandle;
import hla.rti1516_202X.DimensionHandleSet;
import hla.rti1516_202X.FederateAmbassador;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.FederateHandleSet;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.MessageRetractionHandle;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.ParameterHandleValueMap;
import hla.rti1516_202X.RegionHandle;
import hla.rti1516_202X.RegionHandleSet;
import hla.rti1516_202X.TransportationTypeHandle;
import hla.rti1516_202X.exceptions.CouldNotDecode;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in RTI, hla.rti1516_202X front: the handle, set, map and list classes the stand-in
 * RTIambassador hands out. One handle class serves every handle kind: an int of the federation core,
 * encoded in 4 bytes big-endian.
 */
final class Types {
    private Types() {
    }

    /**
     * A Handle of one kind equals and hashes the same as a Handle of any other kind with the same
     * int, so an attribute handle 3 equals an object class handle 3. A decoded handle carries no
     * mark of the kind it was encoded as, where an RTI keeps each handle kind apart.
     */
    static final class Handle implements AttributeHandle, DimensionHandle, FederateHandle, InteractionClassHandle,
            ObjectClassHandle, ObjectInstanceHandle, ParameterHandle, RegionHandle, TransportationTypeHandle,
            MessageRetractionHandle {
        final int value;

        Handle(int value) {
            this.value = value;
        }

        static Handle decode(byte[] buffer, int offset) throws CouldNotDecode {
            if (buffer == null || offset < 0 || buffer.length - offset < 4) {
                throw new CouldNotDecode("Need 4 bytes at offset " + offset);
            }
            return new Handle(ByteBuffer.wrap(buffer, offset, 4).getInt());
        }

        @Override
        public int encodedLength() {
            return 4;
        }

        @Override
        public void encode(byte[] buffer, int offset) {
            ByteBuffer.wrap(buffer, offset, 4).putInt(value);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Handle && ((Handle) o).value == value;
        }

        @Override
        public int hashCode() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /** The core's int of a handle this front made. */
    static int value(Object handle) {
        return ((Handle) handle).value;
    }

    static Set<Integer> values(Set<?> handles) {
        Set<Integer> result = new TreeSet<>();
        for (Object h : handles) {
            result.add(value(h));
        }
        return result;
    }

    static Map<Integer, byte[]> values(Map<?, byte[]> map) {
        Map<Integer, byte[]> result = new HashMap<>();
        map.forEach((k, v) -> result.put(value(k), v));
        return result;
    }

    static AttributeHandleSet attributeSet(Set<Integer> values) {
        AttributeHandleSet set = new AttributeSet();
        for (int v : values) {
            set.add(new Handle(v));
        }
        return set;
    }

    static AttributeHandleValueMap attributeMap(Map<Integer, byte[]> values) {
        AttributeHandleValueMap map = new AttributeMap(values.size());
        values.forEach((k, v) -> map.put(new Handle(k), v));
        return map;
    }

    static ParameterHandleValueMap parameterMap(Map<Integer, byte[]> values) {
        ParameterHandleValueMap map = new ParameterMap(values.size());
        values.forEach((k, v) -> map.put(new Handle(k), v));
        return map;
    }

    static final class AttributeSet extends HashSet<AttributeHandle> implements AttributeHandleSet {
    }

    static final class FederateSet extends HashSet<FederateHandle> implements FederateHandleSet {
    }

    static final class RegionSet extends HashSet<RegionHandle> implements RegionHandleSet {
    }

    static final class DimensionSet extends HashSet<DimensionHandle> implements DimensionHandleSet {
    }

    static final class AttributeMap extends HashMap<AttributeHandle, byte[]> implements AttributeHandleValueMap {
        AttributeMap(int capacity) {
            super(Math.max(capacity, 1));
        }
    }

    static final class ParameterMap extends HashMap<hla.rti1516_202X.ParameterHandle, byte[]>
            implements ParameterHandleValueMap {
        ParameterMap(int capacity) {
            super(Math.max(capacity, 1));
        }
    }

    static final class PairList extends ArrayList<AttributeRegionAssociation> implements AttributeSetRegionSetPairList {
        PairList(int capacity) {
            super(capacity);
        }
    }

    /** Who sent a reflection or interaction. */
    static final class Producer implements FederateAmbassador.SupplementalReflectInfo,
            FederateAmbassador.SupplementalReceiveInfo {
        private final FederateHandle producer;

        Producer(int producer) {
            this.producer = new Handle(producer);
        }

        @Override
        public FederateHandle getProducingFederate() {
            return producer;
        }
    }
}
