/*
 * Translates between the integer ids used on the native side and Java handle objects, and records
 * per-id sets of subscribed and published names. Object instance handles are built once by
 * registerObjectInstance and then looked up by id. All other class, interaction and federate
 * handles are created fresh on each call and unwrapped back to ids through instanceof checks.
 * Subscription and publication changes follow a two-step pattern: unionX or differenceX computes
 * the new set without storing it, and setX then commits it.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;

/**
 * The HandleRegistry converts objects between Java side and native side.
 */
final class HandleRegistry {

    /**
     * Keyed by the native instance id. Filled by registerObjectInstance and emptied by
     * removeInstance or clearAll.
     */
    private final ConcurrentMap<Integer, InstanceRecord> instances = MapFactory.concurrentMap(2);
    /**
     * Keyed by an int id, with no entry meaning nothing is subscribed. setSubscriptions never
     * stores an empty set.
     */
    private final ConcurrentMap<Integer, Set<String>> subscriptions = MapFactory.concurrentMap(1);
    private final ConcurrentMap<Integer, Set<String>> publications = MapFactory.concurrentMap(1);

    /**
     * Pairs the class id with the instance handle built at registration, so every lookup for that
     * id returns the same handle object.
     */
    private static class InstanceRecord {
        private final Integer classId;
        private final ObjectInstanceHandle handle;

        InstanceRecord(Integer classId, ObjectClassHandle objectClassHandle, Integer id, String objectInstanceName) {
            this.classId = classId;
            this.handle = new ObjectInstanceHandleImpl(id, objectClassHandle, objectInstanceName);
        }

        ObjectInstanceHandle getHandle() {
            return handle;
        }
    }

    HandleRegistry() {
    }

    ObjectInstanceHandle registerObjectInstance(Integer instanceId, Integer classId, String objectInstanceName) {
        // The class handle is built from the same classId. Registering an instanceId that is
        // already present replaces the earlier record, so later lookups return the new handle.
        InstanceRecord record = new InstanceRecord(classId, createObjectClassHandle(classId), instanceId, objectInstanceName);
        instances.put(instanceId, record);
        return record.getHandle();
    }

    /**
     * An unknown id yields null rather than an exception, and toObjectInstanceHandle passes that
     * null on.
     */
    private ObjectInstanceHandle findInstance(Integer instanceId) {
        final InstanceRecord ir = instances.get(instanceId);
        if (ir != null) {
            return ir.getHandle();
        }
        return null;
    }

    void removeInstance(Integer javaInstanceHandle) {
        instances.remove(javaInstanceHandle);
    }

    void clearAll() {
        instances.clear();
        subscriptions.clear();
        publications.clear();
    }

    /**
     * Nothing is stored here. For example, stored {a,b} and argument {b,c} give {a,b,c}, which the
     * caller commits with setSubscriptions.
     */
    Set<String> unionSubscriptions(int id, Set<String> subscriptions) {
        Set<String> value = Sets.copyOf(subscriptions);
        Set<String> existing = this.subscriptions.get(id);
        if (existing != null) {
            value.addAll(existing);
        }
        return value;
    }

    /**
     * Returns the stored set minus the argument, for example {a,b} minus {b,c} gives {a}. An id
     * with nothing stored gives an empty set.
     */
    Set<String> differenceSubscriptions(int id, Set<String> subscriptions) {
        Set<String> existing = this.subscriptions.get(id);
        if (existing == null) {
            return Sets.newSet();
        }
        Set<String> value = Sets.copyOf(existing);
        value.removeAll(subscriptions);
        return value;
    }

    void setSubscriptions(int id, Set<String> subscriptions) {
        putOrRemove(id, subscriptions, this.subscriptions);
    }

    /**
     * Works like unionSubscriptions but reads the publications map. It also stores nothing.
     */
    Set<String> unionPublications(int id, Set<String> publications) {
        Set<String> value = Sets.copyOf(publications);
        Set<String> existing = this.publications.get(id);
        if (existing != null) {
            value.addAll(existing);
        }
        return value;
    }

    /**
     * Works like differenceSubscriptions, but for publications.
     */
    Set<String> differencePublications(int id, Set<String> publications) {
        Set<String> existing = this.publications.get(id);
        if (existing == null) {
            return Sets.newSet();
        }
        Set<String> value = Sets.copyOf(existing);
        value.removeAll(publications);
        return value;
    }

    void setPublications(int id, Set<String> publications) {
        putOrRemove(id, publications, this.publications);
    }

    /**
     * An empty set removes the id entirely, so the union and difference methods then see null and
     * treat the id as having nothing. A non-empty set is stored as the very object passed in.
     */
    private void putOrRemove(int id, Set<String> set, Map<Integer, Set<String>> map) {
        if (set.isEmpty()) {
            map.remove(id);
        } else {
            map.put(id, set);
        }
    }

    /**
     * Native code 1 maps to RECEIVE and 2 to TIMESTAMP. Any other value, such as 0 or 3, gives
     * UNKNOWN instead of throwing.
     */
    OrderType toOrderType(int j) {
        switch (j) {
            case 1:
                return OrderType.RECEIVE;
            case 2:
                return OrderType.TIMESTAMP;
            default:
                return OrderType.UNKNOWN;
        }
    }

    /**
     * Same pattern: 1 maps to HLA_RELIABLE, 2 to HLA_BEST_EFFORT, and everything else to UNKNOWN.
     */
    TransportationType toTransportationType(int j) {
        switch (j) {
            case 1:
                return TransportationType.HLA_RELIABLE;
            case 2:
                return TransportationType.HLA_BEST_EFFORT;
            default:
                return TransportationType.UNKNOWN;
        }
    }

    /**
     * A new wrapper is built on every call, unlike instance handles, which come from the instances
     * map.
     */
    FederateHandle createFederateHandle(Integer javaHandle) {
        return new FederateHandleImpl(javaHandle);
    }

    ObjectClassHandle createObjectClassHandle(Integer javaHandle) {
        return new ObjectClassHandleImpl(javaHandle);
    }

    /**
     * Returns the handle registered earlier for the given id, or null if it is not known.
     */
    ObjectInstanceHandle toObjectInstanceHandle(Integer objectInstanceHandle) {
        return this.findInstance(objectInstanceHandle);
    }

    InteractionClassHandle createInteractionClassHandle(Integer javaHandle) {
        return new InteractionClassHandleImpl(javaHandle);
    }

    LogicalTime decodeLogicalTime(byte[] logicalTime) {
        // Not supported; always returns null.
        return null;
    }

    Set<String> encodeNames(Set<String> names) {
        // Sized to the input. Names that encode to the same string end up as a single entry.
        final Set<String> encodedNames = Sets.withCapacity(names.size());
        for (String name : names) {
            encodedNames.add(encodeName(name));
        }
        return encodedNames;
    }

    /**
     * A null element maps to a null id. Any element that is not a FederateHandleImpl aborts the
     * whole conversion with InvalidFederateHandle.
     */
    Set<Integer> toFederateIds(Set<FederateHandle> federateHandleSet) throws InvalidFederateHandle {
        final Set<Integer> federateIds = Sets.withCapacity(federateHandleSet.size());
        for (final FederateHandle federateHandle : federateHandleSet) {
            federateIds.add(federateId(federateHandle));
        }
        return federateIds;
    }

    /**
     * Only ObjectClassHandleImpl instances are accepted. Any other implementation, and null (for
     * which instanceof is false), raises ObjectClassNotDefined.
     */
    Integer objectClassId(ObjectClassHandle clsHandle) throws ObjectClassNotDefined {
        if (clsHandle instanceof ObjectClassHandleImpl) {
            return ((ObjectClassHandleImpl) clsHandle).getValue();
        }
        throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + clsHandle);
    }

    Integer objectInstanceId(ObjectInstanceHandle objHandle) throws ObjectInstanceNotKnown {
        if (objHandle instanceof ObjectInstanceHandleImpl) {
            return ((ObjectInstanceHandleImpl) objHandle).getValue();
        }
        throw new ObjectInstanceNotKnown("Invalid ObjectInstanceHandle " + objHandle);
    }

    Integer interactionClassId(InteractionClassHandle clsHandle) throws InteractionClassNotDefined {

        if (clsHandle instanceof InteractionClassHandleImpl) {
            return ((InteractionClassHandleImpl) clsHandle).getValue();
        }
        throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + clsHandle);
    }

    /**
     * Unlike the class and instance converters, a null handle passes through as null instead of
     * raising an error.
     */
    private Integer federateId(FederateHandle fedHandle) throws InvalidFederateHandle {
        if (fedHandle == null) {
            return null;

        } else if (fedHandle instanceof FederateHandleImpl) {
            return ((FederateHandleImpl) fedHandle).getValue();

        } else {
            throw new InvalidFederateHandle("Invalid FederateHandle " + fedHandle);
        }
    }

    /**
     * The buffer is sized by encodedLength and filled from offset 0. A null input and a
     * CouldNotEncode failure both return null, so the caller cannot tell the two cases apart.
     */
    byte[] encodeLogicalTime(LogicalTime logicalTime) throws InvalidLogicalTime {
        if (logicalTime == null) {
            return null;
        } else {
            byte[] ret = new byte[logicalTime.encodedLength()];
            try {
                logicalTime.encode(ret, 0);
                return ret;
            } catch (CouldNotEncode e) {
                return null;
            }
        }
    }

    /**
     * Inverse of encodeNames. Each name is passed through decodeName, so two names that decode to
     * the same string collapse into one entry.
     */
    Set<String> decodeNames(Set<String> names) {
        final Set<String> decodedNames = Sets.withCapacity(names.size());
        for (String name : names) {
            decodedNames.add(decodeName(name));
        }
        return decodedNames;
    }

    /**
     * encodeNames and decodeNames apply this and decodeName to each element of a set.
     */
    String encodeName(String name) {
        return HlaNames.addHlaPrivilegeToDelete(name);
    }

    String decodeName(String name) {
        return HlaNames.stripHlaPrivilegeToDelete(name);
    }

}
