// Stand-in for an HLA Evolved (hla.rti1516e) RTI: the handle, set and map classes its RTIambassador hands out.
package standin.rti1516e;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.CouldNotDecode;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One handle class serves every handle kind: an int of the federation core, encoded in 4 bytes big-endian.
 */
final class Types {
    private Types() {
    }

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

    static final class AttributeSet extends HashSet<AttributeHandle> implements AttributeHandleSet {
    }

    static final class FederateSet extends HashSet<FederateHandle> implements FederateHandleSet {
    }

    static final class DimensionSet extends HashSet<DimensionHandle> implements DimensionHandleSet {
    }

    static final class RegionSet extends HashSet<RegionHandle> implements RegionHandleSet {
    }

    static final class AttributeValues extends HashMap<AttributeHandle, byte[]> implements AttributeHandleValueMap {
        AttributeValues(int capacity) {
            super(Math.max(capacity, 1));
        }
    }

    static final class ParameterValues extends HashMap<ParameterHandle, byte[]> implements ParameterHandleValueMap {
        ParameterValues(int capacity) {
            super(Math.max(capacity, 1));
        }
    }

    static final class RegionPairs extends ArrayList<AttributeRegionAssociation> implements AttributeSetRegionSetPairList {
        RegionPairs(int capacity) {
            super(Math.max(capacity, 1));
        }
    }

    /** The supplemental information of a reflect, receive or remove: the producing federate. */
    static final class Info implements FederateAmbassador.SupplementalReflectInfo,
            FederateAmbassador.SupplementalReceiveInfo, FederateAmbassador.SupplementalRemoveInfo {
        private final FederateHandle producer;

        Info(int producer) {
            this.producer = new Handle(producer);
        }

        @Override
        public boolean hasProducingFederate() {
            // Always true in this stub, so every reflect, receive and remove names its producer; a
            // standard RTI conveys the producing federate only when the federation's
            // convey-producing-federate switch is on.
            return true;
        }

        @Override
        public FederateHandle getProducingFederate() {
            return producer;
        }
    }

    static int value(Object handle) {
        return ((Handle) handle).value;
    }

    static Set<Integer> values(Collection<?> handles) {
        Set<Integer> ints = new HashSet<>();
        for (Object h : handles) {
            ints.add(value(h));
        }
        return ints;
    }

    static Map<Integer, byte[]> values(Map<?, byte[]> map) {
        Map<Integer, byte[]> ints = new HashMap<>();
        map.forEach((k, v) -> ints.put(value(k), v));
        return ints;
    }

    static AttributeHandleSet attributes(Set<Integer> ints) {
        AttributeSet set = new AttributeSet();
        for (int i : ints) {
            set.add(new Handle(i));
        }
        return set;
    }
}
