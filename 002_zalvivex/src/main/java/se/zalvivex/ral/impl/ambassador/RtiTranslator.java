/*
 * Translates handles, names, values, regions and times between the RAL API and HLA 1.3 for one RTI
 * ambassador, using a vendor adapter for constants and set factories. It keeps three pieces of
 * state: instance id to class id and handle, filled by registerInstance; published and subscribed
 * attribute sets per class; and an LRU cache of combined regions. Instance lookups depend on prior
 * registration; otherwise handles come back null and attribute conversions throw ObjectNotKnown.
 * Incoming conversions skip entries that fail, while outgoing conversions let HLA exceptions
 * propagate.
 */
package se.zalvivex.ral.impl.ambassador;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeNotDefined;
import hla.rti.ConcurrentAccessAttempted;
import hla.rti.FederateHandleSet;
import hla.rti.FederateNotExecutionMember;
import hla.rti.FederationExecutionDoesNotExist;
import hla.rti.HandleIterator;
import hla.rti.InteractionClassNotDefined;
import hla.rti.InvalidFederationTime;
import hla.rti.InvalidLookahead;
import hla.rti.InvalidRegionContext;
import hla.rti.LogicalTimeFactory;
import hla.rti.NameNotFound;
import hla.rti.ObjectClassNotDefined;
import hla.rti.ObjectNotKnown;
import hla.rti.RTIambassador;
import hla.rti.RTIexception;
import hla.rti.RTIinternalError;
import hla.rti.ReceivedInteraction;
import hla.rti.ReflectedAttributes;
import hla.rti.RestoreInProgress;
import hla.rti.SaveInProgress;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.ambassador.Pair;
import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidRegion;

/**
 *  Convert between handles, types and other objects and encodings
 *  used in the RTI Abstraction Layer (RAL) to their counterparts
 *  in the HLA RTI.
 */
final class RtiTranslator {

    /**
     * Used for every name and handle lookup and for creating combined regions.
     */
    private final RTIambassador ambassador;
    /**
     * Supplies the vendor's order and transport constants and the factories for HLA sets and
     * supplied-value containers.
     */
    private final RalConfig vendorAdapter;

    /**
     * Passed to timeAdapter whenever an HLA time is converted into a RAL time.
     */
    private final LogicalTimeFactory timeFactory;
    private final LogicalTimeAdapter timeAdapter;


    /**
     * Pairs the class id with a handle that is built once at registration, so every lookup for an
     * id returns the same handle object.
     */
    private static class InstanceEntry {

        private final Integer classId;
        private final ObjectInstanceHandle instanceHandle;


        /**
         * The class handle and the instance name go only into the handle; only the class id is
         * kept separately for attribute lookups.
         */
        InstanceEntry(
                Integer classId,
                ObjectClassHandle classHandle,
                Integer instanceId,
                String instanceName) {

            this.classId = classId;
            this.instanceHandle = new ObjectInstanceHandleImpl(instanceId, classHandle, instanceName);
        }

        Integer getClassId() {
            return classId;
        }

        ObjectInstanceHandle getInstanceHandle() {
            return instanceHandle;
        }
    }


    // Maps instance id to registered object instances
    private final ConcurrentMap<Integer, InstanceEntry> instances
            = MapFactory.newConcurrentMap(2);

    // Maps the class handle to subscribed attributes in said class
    private final ConcurrentMap<Integer, AttributeHandleSet> subscribedAttributes
            = MapFactory.newConcurrentMap(1);

    // Maps object class handle to published attributes in said class
    private final ConcurrentMap<Integer, AttributeHandleSet> publishedAttributes
            = MapFactory.newConcurrentMap(1);

    /**
     * Cache for combined regions so the same set of regions do not have
     * to be combined over and over.
     */
    private final Map<Set<RegionImpl>, CombinedRegion> regionCache
            = new LinkedHashMap<Set<RegionImpl>, CombinedRegion>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Set<RegionImpl>, CombinedRegion> eldest) {
            return size() > 1000;
        }
    };


    RtiTranslator(
            RTIambassador ambassador,
            RalConfig vendorAdapter,
            LogicalTimeFactory timeFactory,
            LogicalTimeAdapter timeAdapter) {

        this.ambassador = ambassador;
        this.vendorAdapter = vendorAdapter;
        this.timeFactory = timeFactory;
        this.timeAdapter = timeAdapter;
    }


    /**
     * Registering an id that is already present replaces its entry, so later lookups see the new
     * class and name.
     */
    ObjectInstanceHandle registerInstance(
            Integer instanceId,
            Integer classId,
            String instanceName) {

        InstanceEntry entry = new InstanceEntry(classId, toObjectClassHandle(classId), instanceId, instanceName);
        instances.put(instanceId, entry);
        return entry.getInstanceHandle();
    }


    /**
     * Returns null for an id that was never registered or has already been removed; callers turn
     * that null into ObjectNotKnown or a null result.
     */
    Integer getObjectClass(Integer objectId) {

        InstanceEntry entry = instances.get(objectId);
        return entry != null ? entry.getClassId() : null;
    }


    private ObjectInstanceHandle getInstanceHandle(Integer objectId) {

        InstanceEntry entry = instances.get(objectId);
        return entry != null ? entry.getInstanceHandle() : null;
    }


    void removeInstance(Integer objectId) {
        instances.remove(objectId);
    }


    /**
     * Resets all translation state at once, including the region cache. Afterwards every instance
     * id is unknown until it is registered again.
     */
    void clear() {
        instances.clear();
        subscribedAttributes.clear();
        publishedAttributes.clear();
        regionCache.clear();
    }


    /**
     * Returns the union of the given attributes and those already subscribed for the class without
     * changing the stored state. The result becomes the stored state only when it is passed to
     * putSubscribed. The same with/put pattern applies to published attributes.
     */
    AttributeHandleSet withSubscribed(int objectClass, AttributeHandleSet attributes) {

        return unionHandles(subscribedAttributes, objectClass, attributes);
    }


    /**
     * Returns the subscribed set minus the given attributes; the stored state changes only through
     * putSubscribed.
     */
    AttributeHandleSet withoutSubscribed(int objectClass, AttributeHandleSet attributes) {

        return differenceHandles(subscribedAttributes, objectClass, attributes);
    }


    void putSubscribed(int objectClass, AttributeHandleSet attributes) {

        storeHandles(subscribedAttributes, objectClass, attributes);
    }


    AttributeHandleSet withPublished(int objectClass, AttributeHandleSet attributes) {

        return unionHandles(publishedAttributes, objectClass, attributes);
    }


    AttributeHandleSet withoutPublished(int objectClass, AttributeHandleSet attributes) {

        return differenceHandles(publishedAttributes, objectClass, attributes);
    }


    void putPublished(int objectClass, AttributeHandleSet attributes) {

        storeHandles(publishedAttributes, objectClass, attributes);
    }


    /**
     * Example: stored {1, 2} and given {2, 3} yield {1, 2, 3}. Neither the argument nor the stored
     * set is changed.
     */
    private AttributeHandleSet unionHandles(
            Map<Integer, AttributeHandleSet> handleMap,
            int objectClass,
            AttributeHandleSet attributeHandles) {

        // The result is built on a clone, so the caller's set is not modified by the adds below.
        AttributeHandleSet result = (AttributeHandleSet) attributeHandles.clone();
        AttributeHandleSet current = handleMap.get(objectClass);

        if (current != null) {

            HandleIterator iterator = current.handles();

            // HandleIterator signals the end through isValid, not through a sentinel value of i.
            for (int i = iterator.first(); iterator.isValid(); i = iterator.next()) {
                try {
                    result.add(i);
                } catch (RTIexception ignored) {
                }
            }
        }

        return result;
    }


    /**
     * Example: stored {1, 2, 3} minus given {2} yields {1, 3}. When the class has nothing stored,
     * the result is an empty set from the vendor factory.
     */
    private AttributeHandleSet differenceHandles(
            Map<Integer, AttributeHandleSet> handleMap,
            int objectClass,
            AttributeHandleSet attributeHandles) {

        AttributeHandleSet update = handleMap.get(objectClass);

        if (update != null) {

            // The stored set is cloned so removing handles does not change the map until
            // storeHandles is called.
            update = (AttributeHandleSet) update.clone();
            HandleIterator it = attributeHandles.handles();

            for (int i = it.first(); it.isValid(); i = it.next()) {
                try {
                    update.remove(i);
                } catch (RTIexception ignored) {
                }
            }

            return update;

        } else {

            return vendorAdapter.attributeHandleSetFactory().create();
        }
    }


    /**
     * An empty set removes the class entry, so storeHandles never puts an empty set into the map,
     * and unionHandles and differenceHandles treat a stored-empty class the same as an unknown
     * one.
     */
    private void storeHandles(
            Map<Integer, AttributeHandleSet> handleMap,
            int objectClass,
            AttributeHandleSet attributeHandles) {

        if (attributeHandles.isEmpty()) {
            handleMap.remove(objectClass);
        } else {
            handleMap.put(objectClass, attributeHandles);
        }
    }


    /**
     * Builds a map from decoded attribute name to value. Any attribute whose name lookup fails is
     * left out instead of failing the whole reflection.
     */
    Map<String, byte[]> toValueMap(Integer objectClass, ReflectedAttributes hlaValues) {

        Map<String, byte[]> ralValues = MapFactory.newHashMap(hlaValues.size());

        for (int i = 0; i < hlaValues.size(); i++) {
            try {
                ralValues.put(
                        NameCodec.decode(
                                ambassador.getAttributeName(
                                        hlaValues.getAttributeHandle(i),
                                        objectClass)),
                        hlaValues.getValue(i));

            } catch (RTIexception ignored) {
            }
        }

        return ralValues;
    }


    /**
     * Returns the order type of the first attribute whose value matches a known constant. Example:
     * if attribute 0 carries an unrecognised value and attribute 1 carries RECEIVE_ORDER, the
     * result is RECEIVE. It returns UNKNOWN when no attribute matches or the set is empty.
     */
    OrderType toOrderType(ReflectedAttributes hlaValues) {

        for (int i = 0; i < hlaValues.size(); i++) {
            try {
                int hlaOrderType = hlaValues.getOrderType(i);
                if (hlaOrderType == vendorAdapter.RECEIVE_ORDER) {
                    return OrderType.RECEIVE;
                } else if (hlaOrderType == vendorAdapter.TIMESTAMP_ORDER) {
                    return OrderType.TIMESTAMP;
                }
            } catch (RTIexception ignored) {
            }
        }

        return OrderType.UNKNOWN;
    }


    /**
     * Uses the same first-match scan as toOrderType, applied to the transport type.
     */
    TransportationType toTransportationType(ReflectedAttributes hlaValues) {

        for (int i = 0; i < hlaValues.size(); i++) {
            try {
                int hlaTransportType = hlaValues.getTransportType(i);
                if (hlaTransportType == vendorAdapter.BEST_EFFORT_TRANSPORT) {
                    return TransportationType.HLA_BEST_EFFORT;
                } else if (hlaTransportType == vendorAdapter.RELIABLE_TRANSPORT) {
                    return TransportationType.HLA_RELIABLE;
                }
            } catch (RTIexception ignored) {
            }
        }

        return TransportationType.UNKNOWN;
    }


    /**
     * Handles whose names cannot be looked up are left out, so the result may hold fewer names
     * than the input set.
     */
    Set<String> toAttributeNames(Integer objectClass, AttributeHandleSet hlaAttributes) {

        Set<String> ralAttributes = Sets.withCapacity(hlaAttributes.size());
        HandleIterator iterator = hlaAttributes.handles();

        for (int i = iterator.first(); iterator.isValid(); i = iterator.next()) {
            try {
                ralAttributes.add(NameCodec.decode(ambassador.getAttributeName(i, objectClass)));
            } catch (RTIexception ignored) {
            }
        }

        return ralAttributes;
    }


    /**
     * Returns null both for an unregistered instance and for a failed name lookup.
     */
    String getAttributeName(Integer objectId, Integer attributeHandle) {

        Integer objectClass = getObjectClass(objectId);
        if (objectClass == null) {
            return null;
        }

        try {
            return NameCodec.decode(ambassador.getAttributeName(attributeHandle, objectClass));
        } catch (RTIexception e) {
            return null;
        }
    }


    /**
     * Parameter names are stored exactly as the ambassador returns them. Parameters whose lookup
     * fails are left out.
     */
    Map<String, byte[]> toParameterMap(Integer handle, ReceivedInteraction parameters) {

        Map<String, byte[]> ralParameters = MapFactory.newHashMap(parameters.size());

        for (int i = 0; i < parameters.size(); i++) {
            try {
                ralParameters.put(
                        ambassador.getParameterName(parameters.getParameterHandle(i), handle),
                        parameters.getValue(i));

            } catch (RTIexception ignored) {
            }
        }

        return ralParameters;
    }


    /**
     * An interaction carries one order and one transport type as a whole, so no per-entry scan is
     * needed here.
     */
    OrderType toOrderType(ReceivedInteraction parameters) {

        int hlaOrderType = parameters.getOrderType();
        if (hlaOrderType == vendorAdapter.RECEIVE_ORDER) {
            return OrderType.RECEIVE;
        } else if (hlaOrderType == vendorAdapter.TIMESTAMP_ORDER) {
            return OrderType.TIMESTAMP;
        } else {
            return OrderType.UNKNOWN;
        }
    }


    TransportationType toTransportationType(ReceivedInteraction parameters) {

        int hlaTransportType = parameters.getTransportType();
        if (hlaTransportType == vendorAdapter.BEST_EFFORT_TRANSPORT) {
            return TransportationType.HLA_BEST_EFFORT;
        } else if (hlaTransportType == vendorAdapter.RELIABLE_TRANSPORT) {
            return TransportationType.HLA_RELIABLE;
        } else {
            return TransportationType.UNKNOWN;
        }
    }


    /**
     * Creates a new handle object on every call; the same applies to toObjectClassHandle and
     * toInteractionClassHandle.
     */
    FederateHandle toFederateHandle(Integer federateId) {

        return new FederateHandleImpl(federateId);
    }


    ObjectClassHandle toObjectClassHandle(Integer classId) {

        return new ObjectClassHandleImpl(classId);
    }


    /**
     * Returns the handle created at registration, or null for an id that is not registered.
     */
    ObjectInstanceHandle toObjectInstanceHandle(Integer instanceId) {

        return getInstanceHandle(instanceId);
    }


    InteractionClassHandle toInteractionClassHandle(Integer interactionId) {

        return new InteractionClassHandleImpl(interactionId);
    }


    /**
     * The time factory is passed along so the adapter can build RAL time values from it.
     */
    LogicalTime toLogicalTime(hla.rti.LogicalTime hlaTime) {

        return timeAdapter.toLogicalTime(hlaTime, timeFactory);
    }


    LogicalTimeInterval toLogicalTimeInterval(hla.rti.LogicalTimeInterval hlaInterval) {

        return timeAdapter.toLogicalTimeInterval(hlaInterval);
    }


    /**
     * Resolves the instance's class through the registry and then looks the name up in that class.
     */
    Integer getAttributeHandle(Integer instanceId, String attributeName)
            throws FederateNotExecutionMember, ObjectClassNotDefined,
            NameNotFound, RTIinternalError, ObjectNotKnown {

        Integer classId = getObjectClass(instanceId);
        if (classId == null) {
            throw new ObjectNotKnown("Unknown object instance");
        }

        return lookupAttributeHandle(classId, attributeName);
    }


    /**
     * Encodes the RAL name with NameCodec before the lookup, which mirrors the decoding applied to
     * names coming back from the RTI.
     */
    Integer lookupAttributeHandle(Integer classId, String attributeName)
            throws ObjectClassNotDefined, NameNotFound,
            FederateNotExecutionMember, RTIinternalError {

        return ambassador.getAttributeHandle(NameCodec.encode(attributeName), classId);
    }


    /**
     * Any unknown name aborts the whole conversion with NameNotFound, unlike the incoming
     * direction, which skips failed entries. Names that resolve to the same handle collapse into
     * one set element.
     */
    AttributeHandleSet toAttributeHandleSet(Integer classId, Set<String> attributes)
            throws FederateNotExecutionMember, ObjectClassNotDefined, NameNotFound,
            RTIinternalError, AttributeNotDefined {

        AttributeHandleSet handles = vendorAdapter.attributeHandleSetFactory().create();
        for (String name : attributes) {
            handles.add(lookupAttributeHandle(classId, name));
        }
        return handles;

    }


    AttributeHandleSet toInstanceAttributeHandles(Integer instanceId, Set<String> attributes)
            throws FederateNotExecutionMember, ObjectClassNotDefined, NameNotFound,
            RTIinternalError, AttributeNotDefined, ObjectNotKnown {

        Integer classId = getObjectClass(instanceId);
        if (classId == null) {
            throw new ObjectNotKnown("Unknown object instance");
        }

        return toAttributeHandleSet(classId, attributes);
    }


    /**
     * Every key must be an attribute of the instance's class, or the lookup throws. The container
     * is sized from the number of map entries.
     */
    SuppliedAttributes toSuppliedAttributes(Integer instanceId, Map<String, byte[]> attributeValues)
            throws FederateNotExecutionMember, NameNotFound,
            RTIinternalError, ObjectClassNotDefined, ObjectNotKnown {

        Integer classId = getObjectClass(instanceId);
        if (classId == null) {
            throw new ObjectNotKnown("Unknown object instance");
        }

        SuppliedAttributes hlaAttributes = vendorAdapter.suppliedAttributesFactory().create(attributeValues.size());

        for (Map.Entry<String, byte[]> entry : attributeValues.entrySet()) {
            hlaAttributes.add(lookupAttributeHandle(classId, entry.getKey()), entry.getValue());
        }

        return hlaAttributes;
    }


    /**
     * Parameter names are passed to getParameterHandle unencoded, which matches toParameterMap
     * returning them undecoded.
     */
    SuppliedParameters toSuppliedParameters(Integer classId, Map<String, byte[]> parameterValues)
            throws FederateNotExecutionMember, NameNotFound,
            RTIinternalError, InteractionClassNotDefined {

        SuppliedParameters hlaParameters = vendorAdapter.suppliedParametersFactory().create(parameterValues.size());

        for (Map.Entry<String, byte[]> entry : parameterValues.entrySet()) {
            hlaParameters.add(
                    ambassador.getParameterHandle(entry.getKey(), classId),
                    entry.getValue());

        }

        return hlaParameters;
    }


    /**
     * Each federate handle goes through toFederateId, so a foreign FederateHandle implementation
     * makes the whole conversion fail with InvalidFederateHandle.
     */
    FederateHandleSet toFederateHandleSet(Set<FederateHandle> federates)
            throws FederationExecutionDoesNotExist, InvalidFederateHandle {

        FederateHandleSet federateHandleSet = vendorAdapter.federateHandleSetFactory().create();
        for (FederateHandle federate : federates) {
            federateHandleSet.add(toFederateId(federate));
        }
        return federateHandleSet;
    }


    /**
     * Only handles created by this layer carry an id. Any other implementation, and null as well,
     * falls to the exception branch, because instanceof is false for null. The same holds for the
     * two methods below.
     */
    Integer toObjectClassId(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined {

        if (objectClassHandle instanceof ObjectClassHandleImpl) {
            return ((ObjectClassHandleImpl) objectClassHandle).getHandle();
        } else {
            throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + objectClassHandle);
        }
    }


    Integer toObjectInstanceId(ObjectInstanceHandle objectInstanceHandle)
            throws ObjectNotKnown {

        if (objectInstanceHandle instanceof ObjectInstanceHandleImpl) {
            return ((ObjectInstanceHandleImpl) objectInstanceHandle).getHandle();
        } else {
            throw new ObjectNotKnown("Invalid ObjectInstanceHandle " + objectInstanceHandle);
        }
    }


    Integer toInteractionClassId(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined {

        if (interactionClassHandle instanceof InteractionClassHandleImpl) {
            return ((InteractionClassHandleImpl) interactionClassHandle).getHandle();
        } else {
            throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + interactionClassHandle);
        }
    }


    /**
     * Unlike the other id conversions, a null handle maps to a null id instead of throwing.
     */
    Integer toFederateId(FederateHandle federateHandle)
            throws InvalidFederateHandle {

        if (federateHandle == null) {
            return null;
        } else if (federateHandle instanceof FederateHandleImpl) {
            return ((FederateHandleImpl) federateHandle).getHandle();
        } else {
            throw new InvalidFederateHandle("Invalid FederateHandle " + federateHandle);
        }
    }


    /**
     * Maps RECEIVE and TIMESTAMP to the vendor constants; null and every other enum value give -1.
     */
    int toHlaOrder(OrderType ralOrderType) {
        if (ralOrderType != null) {
            switch (ralOrderType) {
                case RECEIVE:
                    return vendorAdapter.RECEIVE_ORDER;
                case TIMESTAMP:
                    return vendorAdapter.TIMESTAMP_ORDER;
            }
        }
        return -1;
    }


    /**
     * A null region passes through as null; only RegionImpl is accepted as a non-null region.
     */
    RegionImpl toRegion(Region region)
            throws InvalidRegion {

        if (region == null) {
            return null;
        } else if (region instanceof RegionImpl) {
            return (RegionImpl) region;
        } else {
            throw new InvalidRegion("Unknown Region implementation " + region);
        }
    }


    /**
     * A linked set keeps the caller's iteration order. Its equality still ignores order, so equal
     * sets hit the same regionCache entry.
     */
    Set<RegionImpl> toRegionSet(Set<Region> regions)
            throws InvalidRegion {

        if (regions == null) {
            return null;
        } else {
            Set<RegionImpl> regionSet = Sets.linkedWithCapacity(regions.size());
            for (Region region : regions) {
                regionSet.add(toRegion(region));
            }
            return regionSet;
        }
    }


    /**
     * A null value set stays null in the result, because toRegionSet passes null through.
     */
    Map<String, Set<RegionImpl>> toRegionSetMap(Map<String, Set<Region>> map)
            throws InvalidRegion {

        if (map == null) {
            return null;
        } else {
            Map<String, Set<RegionImpl>> regionSetMap = MapFactory.newHashMap(map.size());
            for (Map.Entry<String, Set<Region>> entry : map.entrySet()) {
                regionSetMap.put(entry.getKey(), toRegionSet(entry.getValue()));
            }
            return regionSetMap;
        }
    }


    /**
     * A null or empty set means the whole routing space, so null is returned. A single region is
     * used directly. Two or more regions are combined once and then served from regionCache, keyed
     * by set equality, until the LRU limit evicts the entry.
     */
    hla.rti.Region toHlaRegion(Set<RegionImpl> ralRegions)
            throws InvalidRegionContext, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, RTIinternalError, ConcurrentAccessAttempted {

        if (ralRegions == null || ralRegions.isEmpty()) {
            return null; // Null region, equivalent to full space
        } else if (ralRegions.size() == 1) {
            return ralRegions.iterator().next().getRtiRegion(); // One region, simple
        } else {
            CombinedRegion combinedRegion = regionCache.get(ralRegions);
            if (combinedRegion != null) {
                return combinedRegion.getRegion(); // We have the combined region cached
            } else { // Combined region not cached, combine it
                // linkRegions and createCombined run in that order before the entry is cached, so
                // a failure in either one throws before anything is stored.
                combinedRegion = new CombinedRegion(ralRegions);
                combinedRegion.linkRegions();
                combinedRegion.createCombined(ambassador);
                regionCache.put(ralRegions, combinedRegion);
                return combinedRegion.getRegion();
            }
        }
    }


    /**
     * Creates the value set on first use of a key, so callers never have to check for a missing
     * set.
     */
    private static <K, V> void addToSetMap(Map<K, Set<V>> map, K key, V value) {
        Set<V> set = map.get(key);
        if (set == null) {
            set = Sets.newSet();
            map.put(key, set);
        }
        set.add(value);
    }


    /**
     * Inverts a map that maps names to RAL regions into a map that
     * maps RTI regions to names.
     */
    private Map<hla.rti.Region, Set<String>> invertRegionMap(Map<String, Set<RegionImpl>> namesToRegions) {
        // Example: {"a": {r1, r2}, "b": {r1}} becomes {R1: {"a", "b"}, R2: {"a"}}, where R1 and R2
        // are the RTI regions of r1 and r2. The regions are taken one at a time and are never
        // combined here.
        Map<hla.rti.Region, Set<String>> result = MapFactory.newHashMap(4 * namesToRegions.size());
        for (Map.Entry<String, Set<RegionImpl>> namesToRalRegion : namesToRegions.entrySet()) {
            for (RegionImpl ralRegion : namesToRalRegion.getValue()) {
                addToSetMap(
                        result,
                        ralRegion.getRtiRegion(),
                        namesToRalRegion.getKey());
            }
        }
        return result;
    }


    /**
     * Groups the attribute names by individual RTI region, then resolves each group to handles of
     * the class. With the example from invertRegionMap, R1 maps to the handles of a and b, and R2
     * maps to the handle of a.
     */
    Map<hla.rti.Region, AttributeHandleSet> toRegionAttributeHandles(
            int classId,
            Map<String, Set<RegionImpl>> regions)
            throws ObjectClassNotDefined, NameNotFound,
            AttributeNotDefined, FederateNotExecutionMember,
            RTIinternalError {

        Map<hla.rti.Region, Set<String>> regionsToNames = invertRegionMap(regions);
        Map<hla.rti.Region, AttributeHandleSet> result = MapFactory.newHashMap(regionsToNames.size());
        for (Map.Entry<hla.rti.Region, Set<String>> entry : regionsToNames.entrySet()) {
            result.put(
                    entry.getKey(),
                    toAttributeHandleSet(classId, entry.getValue()));
        }
        return result;
    }


    /**
     * Same grouping as toRegionAttributeHandles, but each group is resolved through the instance's
     * registered class, so an unknown instance throws ObjectNotKnown.
     */
    Map<hla.rti.Region, AttributeHandleSet> toRegionInstanceAttributeHandles(
            int instanceId,
            Map<String, Set<RegionImpl>> regions)
            throws ObjectNotKnown, ObjectClassNotDefined, NameNotFound,
            AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {

        Map<hla.rti.Region, Set<String>> regionsToNames = invertRegionMap(regions);
        Map<hla.rti.Region, AttributeHandleSet> result = MapFactory.newHashMap(regionsToNames.size());
        for (Map.Entry<hla.rti.Region, Set<String>> entry : regionsToNames.entrySet()) {
            result.put(
                    entry.getKey(),
                    toInstanceAttributeHandles(instanceId, entry.getValue()));
        }
        return result;
    }


    /**
     * Returns parallel arrays in which index i holds one attribute's handle and that attribute's
     * region. Unlike the inverted form, each attribute gets a single region, combined through
     * toHlaRegion when its set holds several regions, or null when the set is empty.
     */
    Pair<int[], hla.rti.Region[]> toRegionArrays(
            int classId,
            Map<String, Set<RegionImpl>> regions)
            throws ObjectClassNotDefined, NameNotFound,
            InvalidRegionContext, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, RTIinternalError, ConcurrentAccessAttempted {

        int[] attributeHandles = new int[regions.size()];
        hla.rti.Region[] hlaRegions = new hla.rti.Region[regions.size()];

        int i = 0;
        for (Map.Entry<String, Set<RegionImpl>> entry : regions.entrySet()) {
            attributeHandles[i] = lookupAttributeHandle(classId, entry.getKey());
            hlaRegions[i] = toHlaRegion(entry.getValue());
            i++;
        }

        return Pair.of(attributeHandles, hlaRegions);
    }


    /**
     * Only RAL times that wrap an HLA LogicalTime pass the cast; any other wrapped value becomes
     * InvalidFederationTime.
     */
    hla.rti.LogicalTime toHlaLogicalTime(LogicalTime ralTime)
            throws InvalidFederationTime {
        try {
            return (hla.rti.LogicalTime) ralTime.getLogicalTime();
        } catch (ClassCastException e) {
            throw new InvalidFederationTime("Invalid LogicalTime " + ralTime);
        }
    }


    /**
     * A wrapped value of any other type becomes InvalidLookahead, the HLA exception used for
     * lookahead intervals.
     */
    hla.rti.LogicalTimeInterval toHlaLogicalTimeInterval(LogicalTimeInterval ralInterval)
            throws InvalidLookahead {
        try {
            return (hla.rti.LogicalTimeInterval) ralInterval.getLogicalTimeInterval();
        } catch (ClassCastException e) {
            throw new InvalidLookahead("Invalid LogicalTimeInterval " + ralInterval);
        }
    }
}
