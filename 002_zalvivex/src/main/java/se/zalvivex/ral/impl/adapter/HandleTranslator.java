/*
 * Converts handles, names and value maps in both directions between an HLA 1516e RTI ambassador
 * and the API types. Outgoing calls unwrap the adapter's Impl handle classes and turn attribute
 * and parameter names into HLA handles. Incoming callbacks turn HLA value maps into maps keyed by
 * name. An instance must first be recorded by registerInstance, because its object class is known
 * only from that record, and name lookups share per-class two-way caches that are filled from the
 * ambassador as needed.
 */
package se.zalvivex.ral.impl.adapter;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleSetFactory;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InteractionParameterNotDefined;
import hla.rti1516e.exceptions.InvalidAttributeHandle;
import hla.rti1516e.exceptions.InvalidFederateHandle;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.InvalidObjectClassHandle;
import hla.rti1516e.exceptions.InvalidParameterHandle;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RTIinternalError;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.Nullable;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.ambassador.BiMap;
import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.ambassador.Sets;

/**
 * Translates between the HLA 1516e handles of the RTI ambassador and the handles of the
 * se.zalvivex.ral API, caching instance records, federate names and attribute/parameter name mappings
 * so repeated lookups avoid calls to the ambassador. reset() clears every cache and restores the
 * default converter.
 */
final class HandleTranslator {

    /**
     * Source of names, handle factories and transportation types; a cache miss in this class ends
     * in a call on it.
     */
    private final RTIambassador ambassador;

    /**
     * Pairs an instance's HLA object class with the API handle built for it, so decoding can find
     * the class from the HLA instance handle alone.
     */
    private static class ObjectInstanceRecord {

        private final ObjectClassHandle classHandle;

        private final se.zalvivex.ral.api.ObjectInstanceHandle apiHandle;

        ObjectInstanceRecord(
            ObjectClassHandle classHandle,
            se.zalvivex.ral.api.ObjectClassHandle apiClassHandle,
            ObjectInstanceHandle instanceHandle,
            String name) {
            this.classHandle = classHandle;
            // The API handle is built once here, and toApiInstanceHandle returns this same object
            // until removeInstance or reset drops the record.
            apiHandle = new ObjectInstanceHandleImpl(instanceHandle, apiClassHandle, name);
        }

        ObjectClassHandle getClassHandle() {
            return classHandle;
        }

        se.zalvivex.ral.api.ObjectInstanceHandle getApiHandle() {
            return apiHandle;
        }
    }

    /**
     * Supplies the logical time conversions; setConverter replaces it and reset puts back
     * ClassRegistry.DEFAULT.
     */
    private ClassRegistry converter = ClassRegistry.DEFAULT;
    /**
     * Filled only by registerInstance and emptied by removeInstance or reset; every instance-based
     * attribute method depends on an entry here.
     */
    private final ConcurrentMap<ObjectInstanceHandle, ObjectInstanceRecord> instances =
        MapFactory.<ObjectInstanceHandle, ObjectInstanceRecord>concurrentMapWithCapacity(2);
    /**
     * Holds only federates whose name was found; the fallback handle built after a failed name
     * lookup is not stored.
     */
    private final ConcurrentMap<FederateHandle, se.zalvivex.ral.api.FederateHandle> federates =
        MapFactory.<FederateHandle, se.zalvivex.ral.api.FederateHandle>concurrentMapWithCapacity(2);

    /**
     * For each object class, a two-way map between attribute handles and names, filled on demand
     * by lookupAttributeHandle and lookupAttributeName.
     */
    private final ConcurrentMap<ObjectClassHandle, BiMap<AttributeHandle, String>>
        attributeNames =
        MapFactory.<ObjectClassHandle, BiMap<AttributeHandle, String>>concurrentMapWithCapacity(2);

    /**
     * The same two-way cache for interaction parameters, keyed by interaction class.
     */
    private final ConcurrentMap<InteractionClassHandle, BiMap<ParameterHandle, String>>
        parameterNames =
        MapFactory
            .<InteractionClassHandle, BiMap<ParameterHandle, String>>concurrentMapWithCapacity(2);

    /**
     * Separate locks let attribute lookups and parameter lookups run without blocking each other.
     * Each lock is held across the ambassador call on a cache miss, so the cache check and the
     * cache fill happen as one step.
     */
    private final Object interactionLock = new Object();
    private final Object attributeLock = new Object();

    HandleTranslator(RTIambassador ambassador) {
        this.ambassador = ambassador;
    }

    void setConverter(ClassRegistry converter) {
        this.converter = converter;
    }

    se.zalvivex.ral.api.ObjectInstanceHandle registerInstance(
        ObjectInstanceHandle handle,
        ObjectClassHandle classHandle,
        String name) {
        // A second call with the same HLA handle replaces the earlier record, so the class and
        // name given last are the ones kept.
        ObjectInstanceRecord record =
            new ObjectInstanceRecord(classHandle, toApiObjectClassHandle(classHandle), handle, name);
        instances.put(handle, record);
        return record.getApiHandle();
    }

    /**
     * Null means the instance was never registered or has been removed; callers turn it into a
     * null result or ObjectInstanceNotKnown.
     */
    @Nullable
    private ObjectClassHandle findClassHandle(ObjectInstanceHandle handle) {
        ObjectInstanceRecord record = instances.get(handle);
        if (record != null) {
            return record.getClassHandle();
        }
        return null;
    }

    @Nullable
    private se.zalvivex.ral.api.ObjectInstanceHandle findApiInstanceHandle(ObjectInstanceHandle handle) {
        ObjectInstanceRecord record = instances.get(handle);
        if (record != null) {
            return record.getApiHandle();
        }
        return null;
    }

    void removeInstance(ObjectInstanceHandle handle) {
        instances.remove(handle);
    }

    private se.zalvivex.ral.api.FederateHandle toApiFederateNamed(
        FederateHandle handle,
        @Nullable String name) {

        // A cached handle is returned as is, even when a different name is passed in.
        se.zalvivex.ral.api.FederateHandle candidate = federates.get(handle);
        if (candidate != null) {
            return candidate;
        }

        try {
            // A name supplied by the caller is cached without asking the ambassador.
            if (name == null) {
                name = ambassador.getFederateName(handle);
            }
            FederateHandleImpl federateHandle = new FederateHandleImpl(handle, name);
            federates.put(handle, federateHandle);
            return federateHandle;
        } catch (RTIexception ignore) {
            // Not stored in the cache, so the next call for this federate asks the ambassador
            // again.
            return new FederateHandleImpl(handle, handle.toString());
        }
    }

    /**
     * After this, instances must be registered again before their attributes can be translated.
     */
    void reset() {
        instances.clear();
        federates.clear();
        attributeNames.clear();
        parameterNames.clear();
        converter = ClassRegistry.DEFAULT;
    }

    /**
     * Returns null for an unknown instance. Attributes whose names cannot be found are left out.
     * For example, three values with one undefined attribute give a map with two entries.
     */
    @Nullable
    Map<String, byte[]> decodeAttributes(
        ObjectInstanceHandle objectHandle, AttributeHandleValueMap values) {

        ObjectClassHandle classHandle = findClassHandle(objectHandle);
        if (classHandle == null) {
            return null;
        }
        Map<String, byte[]> result = MapFactory.mapWithCapacity(values.size());
        for (Map.Entry<AttributeHandle, byte[]> entry : values.entrySet()) {
            try {
                result.put(lookupAttributeName(classHandle, entry.getKey()), entry.getValue());
            } catch (RTIexception ignore) {
                // Ignore
            }
        }
        return result;
    }

    /**
     * Same rules as decodeAttributes: null for an unknown instance, and handles whose names cannot
     * be found are dropped from the set.
     */
    @Nullable
    Set<String> decodeAttributeNames(
        ObjectInstanceHandle objectHandle, AttributeHandleSet handles) {

        ObjectClassHandle classHandle = findClassHandle(objectHandle);
        if (classHandle == null) {
            return null;
        }
        Set<String> result = Sets.withCapacity(handles.size());
        for (AttributeHandle handle : handles) {
            try {
                result.add(lookupAttributeName(classHandle, handle));
            } catch (RTIexception ignore) {
                // Ignore
            }
        }
        return result;
    }

    /**
     * A null result covers both an unknown instance and an attribute name the ambassador cannot
     * supply.
     */
    @Nullable
    String decodeAttributeName(ObjectInstanceHandle objectHandle, AttributeHandle handle) {

        ObjectClassHandle classHandle = findClassHandle(objectHandle);
        if (classHandle == null) {
            return null;
        }
        try {
            return lookupAttributeName(classHandle, handle);
        } catch (RTIexception ignore) {
            return null;
        }
    }

    /**
     * The interaction class comes with the call, so no registration is needed and the result is
     * never null; parameters whose names cannot be found are dropped.
     */
    Map<String, byte[]> decodeParameters(
        InteractionClassHandle classHandle, ParameterHandleValueMap values) {

        Map<String, byte[]> result = MapFactory.mapWithCapacity(values.size());
        for (Map.Entry<ParameterHandle, byte[]> entry : values.entrySet()) {
            try {
                result.put(lookupParameterName(classHandle, entry.getKey()), entry.getValue());
            } catch (RTIexception ignore) {
                // Ignore
            }
        }
        return result;
    }

    /**
     * Null passes through as null; otherwise the name comes from the cache or from the ambassador.
     */
    se.zalvivex.ral.api.FederateHandle toApiFederateHandle(FederateHandle handle) {
        if (handle == null) {
            return null;
        }
        return toApiFederateNamed(handle, null);
    }

    /**
     * The given name is used only when the federate is not yet cached; a cached handle keeps its
     * earlier name.
     */
    se.zalvivex.ral.api.FederateHandle toApiFederateHandleNamed(FederateHandle handle, String name) {
        if (handle == null) {
            return null;
        }
        return toApiFederateNamed(handle, name);
    }

    /**
     * Builds a new wrapper on every call; nothing is cached.
     */
    se.zalvivex.ral.api.ObjectClassHandle toApiObjectClassHandle(ObjectClassHandle handle) {
        return new ObjectClassHandleImpl(handle);
    }

    /**
     * Null when the instance has not been registered or has been removed.
     */
    @Nullable
    se.zalvivex.ral.api.ObjectInstanceHandle toApiInstanceHandle(ObjectInstanceHandle handle) {
        return findApiInstanceHandle(handle);
    }

    se.zalvivex.ral.api.InteractionClassHandle toApiInteractionClassHandle(
        InteractionClassHandle handle) {
        return new InteractionClassHandleImpl(handle);
    }

    /**
     * Result depends on the converter most recently set, or on DEFAULT after construction or
     * reset.
     */
    LogicalTime toApiLogicalTime(hla.rti1516e.LogicalTime hlaTime) {
        return converter.toApiLogicalTime(hlaTime);
    }

    LogicalTimeInterval toApiLogicalTimeInterval(hla.rti1516e.LogicalTimeInterval hlaInterval) {
        return converter.toApiLogicalTimeInterval(hlaInterval);
    }

    /**
     * Any handle other than the RTI's two default handles counts as user defined. A null handle
     * fails both comparisons and the null check, so it gives UNKNOWN. An RTIexception raised while
     * reading the factory also gives UNKNOWN.
     */
    TransportationType toTransportationType(TransportationTypeHandle handle) {
        try {
            if (ambassador.getTransportationTypeHandleFactory().getHLAdefaultBestEffort().equals(handle)) {
                return TransportationType.HLA_BEST_EFFORT;
            }
            if (ambassador.getTransportationTypeHandleFactory().getHLAdefaultReliable().equals(handle)) {
                return TransportationType.HLA_RELIABLE;
            }
            if (handle != null) {
                return TransportationType.USER_DEFINED;
            }
        } catch (RTIexception ignore) {
            // Ignore
        }
        return TransportationType.UNKNOWN;
    }

    /**
     * Finds the object class through the registered record, then resolves the name in that class's
     * cache.
     */
    AttributeHandle getAttributeHandleByInstance(ObjectInstanceHandle instance, String name)
        throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError,
        NotConnected, ObjectInstanceNotKnown {

        ObjectClassHandle classHandle = findClassHandle(instance);
        if (classHandle == null) {
            throw new ObjectInstanceNotKnown("Unknown object instance");
        }

        return lookupAttributeHandle(classHandle, name);
    }

    /**
     * Stops at the first name that cannot be resolved and lets NameNotFound from the ambassador
     * propagate; names resolved before that stay cached.
     */
    AttributeHandleSet toAttributeHandleSet(ObjectClassHandle classHandle, Set<String> names)
        throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError,
        NotConnected {

        AttributeHandleSet aset = ambassador.getAttributeHandleSetFactory().create();
        for (String name : names) {
            aset.add(lookupAttributeHandle(classHandle, name));
        }
        return aset;
    }

    AttributeHandleSet toAttributeHandleSetForInstance(
        ObjectInstanceHandle instance, Set<String> names)
        throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError,
        NotConnected, ObjectInstanceNotKnown {

        ObjectClassHandle classHandle = findClassHandle(instance);
        if (classHandle == null) {
            throw new ObjectInstanceNotKnown("Unknown object instance");
        }
        return toAttributeHandleSet(classHandle, names);
    }

    /**
     * Unlike the decode methods, an unknown name is not skipped: the ambassador's exception
     * propagates and no map is returned.
     */
    AttributeHandleValueMap toAttributeValueMap(
        ObjectInstanceHandle instance, Map<String, byte[]> values)
        throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError,
        NotConnected, ObjectInstanceNotKnown {
        ObjectClassHandle classHandle = findClassHandle(instance);
        if (classHandle == null) {
            throw new ObjectInstanceNotKnown("Unknown object instance");
        }
        AttributeHandleValueMap hlaValues =
            ambassador.getAttributeHandleValueMapFactory().create(values.size());
        for (Map.Entry<String, byte[]> entry : values.entrySet()) {
            hlaValues.put(lookupAttributeHandle(classHandle, entry.getKey()), entry.getValue());
        }
        return hlaValues;
    }

    /**
     * Each name is resolved through the parameter cache; the first unknown name aborts the whole
     * conversion with the ambassador's exception.
     */
    ParameterHandleValueMap toParameterValueMap(
        InteractionClassHandle classHandle, Map<String, byte[]> values)
        throws FederateNotExecutionMember, InvalidInteractionClassHandle, NameNotFound,
        RTIinternalError, NotConnected {

        ParameterHandleValueMap pvmap =
            ambassador.getParameterHandleValueMapFactory().create(values.size());
        for (Map.Entry<String, byte[]> entry : values.entrySet()) {
            pvmap.put(lookupParameterHandle(classHandle, entry.getKey()), entry.getValue());
        }
        return pvmap;
    }

    /**
     * Each API handle is unwrapped by toHlaFederateHandle, so a handle from another implementation
     * aborts with InvalidFederateHandle.
     */
    FederateHandleSet toFederateHandleSet(Set<se.zalvivex.ral.api.FederateHandle> federates)
        throws FederateNotExecutionMember, NotConnected, InvalidFederateHandle {

        FederateHandleSet aset = ambassador.getFederateHandleSetFactory().create();
        for (se.zalvivex.ral.api.FederateHandle handle : federates) {
            aset.add(toHlaFederateHandle(handle));
        }
        return aset;
    }

    /**
     * Only handles created by this adapter can be unwrapped; any other implementation, and null
     * (instanceof is false), is rejected.
     */
    ObjectClassHandle toHlaObjectClassHandle(
        se.zalvivex.ral.api.ObjectClassHandle handle)
        throws ObjectClassNotDefined {

        if (handle instanceof ObjectClassHandleImpl) {
            return ((ObjectClassHandleImpl) handle).getHlaHandle();
        }
        throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + handle);
    }

    /**
     * Same unwrapping rule as toHlaObjectClassHandle, with null also rejected.
     */
    ObjectInstanceHandle toHlaInstanceHandle(se.zalvivex.ral.api.ObjectInstanceHandle handle)
        throws ObjectInstanceNotKnown {

        if (handle instanceof ObjectInstanceHandleImpl) {
            return ((ObjectInstanceHandleImpl) handle).getHlaHandle();
        }
        throw new ObjectInstanceNotKnown("Invalid ObjectInstanceHandle " + handle);
    }

    InteractionClassHandle toHlaInteractionClassHandle(
        se.zalvivex.ral.api.InteractionClassHandle handle)
        throws InteractionClassNotDefined {

        if (handle instanceof InteractionClassHandleImpl) {
            return ((InteractionClassHandleImpl) handle).getHlaHandle();
        }
        throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + handle);
    }

    /**
     * Unlike the class and instance conversions, null passes through as null instead of throwing.
     */
    FederateHandle toHlaFederateHandle(se.zalvivex.ral.api.FederateHandle handle)
        throws InvalidFederateHandle {

        if (handle == null) {
            return null;
        }

        if (handle instanceof FederateHandleImpl) {
            return ((FederateHandleImpl) handle).getHlaHandle();
        }
        throw new InvalidFederateHandle("Invalid FederateHandle " + handle);
    }

    /**
     * Accepts only HlaRegion instances; null passes through as null.
     */
    HlaRegion toRegionImpl(Region region) throws InvalidRegion {
        if (region == null) {
            return null;
        }

        if (region instanceof HlaRegion) {
            return (HlaRegion) region;
        }
        throw new InvalidRegion("Unknown Region implementation " + region);
    }

    RegionHandleSet toRegionHandleSet(Set<Region> regions)
        throws NotConnected, FederateNotExecutionMember, InvalidRegion {

        RegionHandleSet regSet = ambassador.getRegionHandleSetFactory().create();
        for (Region region : regions) {
            regSet.add(toRegionImpl(region).getHandle());
        }
        return regSet;
    }

    /**
     * Builds one association for each map entry, holding that single attribute and its set of
     * regions. A null map gives null, not an empty list.
     */
    AttributeSetRegionSetPairList toAttributeRegionPairs(
        ObjectClassHandle classHandle, Map<String, Set<Region>> attrRegionPairs)
        throws NameNotFound, InvalidObjectClassHandle, RTIinternalError, FederateNotExecutionMember,
        NotConnected, InvalidRegion {

        if (attrRegionPairs == null) {
            return null;
        }
        AttributeSetRegionSetPairList list =
            ambassador.getAttributeSetRegionSetPairListFactory().create(attrRegionPairs.size());
        AttributeHandleSetFactory attributeHandleSetFactory =
            ambassador.getAttributeHandleSetFactory();
        for (Map.Entry<String, Set<Region>> entry : attrRegionPairs.entrySet()) {
            AttributeHandleSet set = attributeHandleSetFactory.create();
            set.add(lookupAttributeHandle(classHandle, entry.getKey()));
            RegionHandleSet rhSet = toRegionHandleSet(entry.getValue());
            list.add(new AttributeRegionAssociation(set, rhSet));
        }
        return list;
    }

    AttributeSetRegionSetPairList toAttributeRegionPairsForInstance(
        ObjectInstanceHandle instance, Map<String, Set<Region>> attrRegionPairs)
        throws NameNotFound, ObjectInstanceNotKnown, InvalidObjectClassHandle, RTIinternalError,
        FederateNotExecutionMember, NotConnected, InvalidRegion {

        ObjectClassHandle classHandle = findClassHandle(instance);
        if (classHandle == null) {
            throw new ObjectInstanceNotKnown("Unknown object instance");
        }
        return toAttributeRegionPairs(classHandle, attrRegionPairs);
    }

    /**
     * The API time must wrap an HLA LogicalTime; a ClassCastException from the unchecked cast is
     * reported as the HLA InvalidLogicalTime.
     */
    @SuppressWarnings("unchecked")
    hla.rti1516e.LogicalTime<?, ?> toHlaLogicalTime(LogicalTime time) throws InvalidLogicalTime {
        try {
            return (hla.rti1516e.LogicalTime) time.getLogicalTime();
        } catch (ClassCastException ignore) {
            throw new InvalidLogicalTime("Invalid LogicalTime " + time);
        }
    }

    /**
     * Same rule for intervals: a wrapped value that is not an HLA interval becomes the HLA
     * InvalidLogicalTimeInterval.
     */
    @SuppressWarnings("unchecked")
    hla.rti1516e.LogicalTimeInterval<?> toHlaLogicalTimeInterval(LogicalTimeInterval time)
        throws InvalidLogicalTimeInterval {
        try {
            return (hla.rti1516e.LogicalTimeInterval) time.getLogicalTimeInterval();
        } catch (ClassCastException ignore) {
            throw new InvalidLogicalTimeInterval("Invalid LogicalTimeInterval " + time);
        }
    }

    /**
     * Finds the handle for a name, with getKey doing the lookup by name. On a miss it asks the
     * ambassador and stores the pair, so later lookups in either direction use the cache. A class
     * seen for the first time gets an empty map before the ambassador call, and that map stays
     * even if the call throws.
     */
    private AttributeHandle lookupAttributeHandle(ObjectClassHandle classHandle, String name)
        throws NameNotFound, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected,
        RTIinternalError {
        synchronized (attributeLock) {
            BiMap<AttributeHandle, String> classNames = attributeNames.get(classHandle);
            if (classNames == null) {
                classNames = new BiMap<AttributeHandle, String>();
                attributeNames.put(classHandle, classNames);
            } else {
                AttributeHandle handle = classNames.getKey(name);
                if (handle != null) {
                    return handle;
                }
            }
            // Runs while attributeLock is held, so other threads translating attributes wait for
            // this ambassador call to return.
            AttributeHandle handle = ambassador.getAttributeHandle(classHandle, name);
            classNames.put(handle, name);
            return handle;
        }
    }

    /**
     * Mirror of lookupAttributeHandle that looks up by handle through getValue; a name fetched
     * here also serves later lookups of the handle for that name.
     */
    private String lookupAttributeName(ObjectClassHandle classHandle, AttributeHandle handle)
        throws AttributeNotDefined, InvalidAttributeHandle, InvalidObjectClassHandle,
        FederateNotExecutionMember, NotConnected, RTIinternalError {
        synchronized (attributeLock) {
            BiMap<AttributeHandle, String> classNames = attributeNames.get(classHandle);
            if (classNames == null) {
                classNames = new BiMap<AttributeHandle, String>();
                attributeNames.put(classHandle, classNames);
            } else {
                String name = classNames.getValue(handle);
                if (name != null) {
                    return name;
                }
            }
            String name = ambassador.getAttributeName(classHandle, handle);
            classNames.put(handle, name);
            return name;
        }
    }

    /**
     * Parameter counterpart of lookupAttributeHandle, guarded by interactionLock instead of
     * attributeLock.
     */
    private ParameterHandle lookupParameterHandle(
        InteractionClassHandle classHandle, String name)
        throws NameNotFound, InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected,
        RTIinternalError {
        synchronized (interactionLock) {
            BiMap<ParameterHandle, String> classNames = parameterNames.get(classHandle);
            if (classNames == null) {
                classNames = new BiMap<ParameterHandle, String>();
                parameterNames.put(classHandle, classNames);
            } else {
                ParameterHandle handle = classNames.getKey(name);
                if (handle != null) {
                    return handle;
                }
            }
            ParameterHandle handle = ambassador.getParameterHandle(classHandle, name);
            classNames.put(handle, name);
            return handle;
        }
    }

    /**
     * Parameter counterpart of lookupAttributeName; a miss leaves an empty class map in place if
     * the ambassador throws.
     */
    private String lookupParameterName(InteractionClassHandle classHandle, ParameterHandle handle)
        throws InteractionParameterNotDefined, InvalidParameterHandle,
        InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        synchronized (interactionLock) {
            BiMap<ParameterHandle, String> classNames = parameterNames.get(classHandle);
            if (classNames == null) {
                classNames = new BiMap<ParameterHandle, String>();
                parameterNames.put(classHandle, classNames);
            } else {
                String name = classNames.getValue(handle);
                if (name != null) {
                    return name;
                }
            }
            String name = ambassador.getParameterName(classHandle, handle);
            classNames.put(handle, name);
            return name;
        }
    }
}
