/*
 * Translates between RTI 1516 types and RAL API types in both directions, and keeps a cache from
 * RTI object instance handles to their object class and the API handle created for them. Class,
 * interaction and federate handles are wrapped as new objects on each call, while object instance
 * wrapping only reads the cache. An instance must therefore be registered through
 * registerObjectInstance before its handle can be wrapped or its attribute names and handles
 * resolved. Name-to-handle conversions ask the ambassador once per entry and fail as a whole on
 * the first unknown name, while handle-to-name conversions drop entries the ambassador cannot
 * name.
 */
package se.zalvivex.ral.impl.factory;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.AttributeRegionAssociation;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.FederateHandleSet;
import hla.rti1516.FederateNotExecutionMember;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.InteractionClassNotDefined;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidLogicalTime;
import hla.rti1516.InvalidLookahead;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.NameNotFound;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectClassNotDefined;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ObjectInstanceNotKnown;
import hla.rti1516.ParameterHandle;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RTIambassador;
import hla.rti1516.RTIexception;
import hla.rti1516.RTIinternalError;
import hla.rti1516.RegionHandleSet;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidRegion;

/**
 * The RtiTranslator class wraps and un-wraps the RTI1516 data-types
 * that are handled by RAL users. This class also manages the
 * instance-to-class cache.
 */
final class RtiTranslator {

    /**
     * Pairs the RTI class handle, needed to resolve attribute names and handles, with the API
     * instance handle built once at registration, so every later lookup of that instance returns
     * the same API object.
     */
    private static class RegisteredObject {
        private final ObjectClassHandle objectClass;
        private final se.zalvivex.ral.api.ObjectInstanceHandle instanceHandle;

        RegisteredObject(ObjectClassHandle objectClass, se.zalvivex.ral.api.ObjectClassHandle apiClass, ObjectInstanceHandle rtiHandle, String name) {
            this.objectClass = objectClass;
            this.instanceHandle = new ObjectInstanceHandleImpl(rtiHandle, apiClass, name);
        }

        ObjectClassHandle getObjectClass() {
            return objectClass;
        }

        public se.zalvivex.ral.api.ObjectInstanceHandle getInstanceHandle() {
            return instanceHandle;
        }
    }

    /**
     * Concurrent map, so instances can be registered, looked up and removed from different threads
     * without further locking.
     */
    private final ConcurrentMap<ObjectInstanceHandle, RegisteredObject> instances;
    private final RTIambassador ambassador;
    private final TimeAdapter timeTranslator;

    RtiTranslator(RTIambassador ambassador, TimeAdapter timeTranslator) {
        this.instances = MapFactory.newConcurrentMap(2);
        this.ambassador = ambassador;
        this.timeTranslator = timeTranslator;
    }

    /**
     * Registering the same RTI handle again replaces the earlier entry with a new API handle and
     * whatever class is given now.
     */
    se.zalvivex.ral.api.ObjectInstanceHandle registerObjectInstance(ObjectInstanceHandle instanceHandle, ObjectClassHandle objectClass, String name) {
        RegisteredObject registeredObject = new RegisteredObject(objectClass, wrapObjectClassHandle(objectClass), instanceHandle, name);
        instances.put(instanceHandle, registeredObject);
        return registeredObject.getInstanceHandle();
    }

    /**
     * Returns null for an instance never registered or already removed; methods that need the
     * class either check for null and throw ObjectInstanceNotKnown or pass the result straight to
     * the ambassador.
     */
    ObjectClassHandle getObjectClassHandle(ObjectInstanceHandle instance) {
        RegisteredObject r = instances.get(instance);
        if (r != null) {
            return r.getObjectClass();
        }
        else {
            return null;
        }
    }

    private se.zalvivex.ral.api.ObjectInstanceHandle findObjectInstanceHandle(ObjectInstanceHandle instance) {
        RegisteredObject r = instances.get(instance);
        if (r != null) {
            return r.getInstanceHandle();
        }
        else {
            return null;
        }
    }

    /**
     * After removal, wrapObjectInstanceHandle returns null for this handle and the checked lookups
     * throw ObjectInstanceNotKnown.
     */
    void removeObjectInstance(ObjectInstanceHandle instance) {
        instances.remove(instance);
    }

    /**
     * Empties the whole cache, so every instance lookup misses until instances are registered
     * again.
     */
    void clearObjectInstances() {
        instances.clear();
    }

    /**
     * Takes the class from the cache and asks the ambassador for each attribute's name; a failed
     * lookup drops just that attribute, so three attributes of which one cannot be named give a
     * two-entry map.
     */
    Map<String, byte[]> nameAttributeValues(ObjectInstanceHandle handle, AttributeHandleValueMap attributes) {
        final ObjectClassHandle objectClass = getObjectClassHandle(handle);
        final Map<String, byte[]> nameValueMap = MapFactory.newMap(attributes.size());
        // The cast gives typed entries to iterate over the 1516 map.
        for (Map.Entry<AttributeHandle, byte[]> entry : (Set<Map.Entry<AttributeHandle, byte[]>>) attributes.entrySet()) {
            try {
                final String name = ambassador.getAttributeName(objectClass, entry.getKey());
                nameValueMap.put(name, entry.getValue());
            } catch (RTIexception e) {
                // drop the attribute if its name can't be resolved
            }
        }
        return nameValueMap;
    }

    /**
     * Same resolve-and-drop rule as nameAttributeValues, applied to a set of attribute handles.
     */
    Set<String> getAttributeNames(ObjectInstanceHandle handle, AttributeHandleSet attributes) {
        final ObjectClassHandle objectClass = getObjectClassHandle(handle);
        final Set<String> names = Sets.withCapacity(attributes.size());
        for ( AttributeHandle attribute : (Iterable<AttributeHandle>) attributes ) {
            try {
                final String name = ambassador.getAttributeName(objectClass, attribute);
                names.add(name);
            } catch (RTIexception e) {
                // drop the attribute if its name can't be resolved
            }
        }
        return names;
    }

    /**
     * Returns null rather than throwing when the ambassador cannot name the attribute.
     */
    String getAttributeName(ObjectInstanceHandle instanceHandle, AttributeHandle attribute) {
        final ObjectClassHandle objectClass = getObjectClassHandle(instanceHandle);
        try {
            return ambassador.getAttributeName(objectClass, attribute);
        }
        catch (RTIexception e) {
            return null;
        }
    }

    /**
     * The interaction class is passed in, so no cache lookup is needed; parameters the ambassador
     * cannot name are dropped.
     */
    Map<String, byte[]> nameParameterValues(InteractionClassHandle handle, ParameterHandleValueMap parameters) {
        final Map<String, byte[]> nameValueMap = MapFactory.newMap(parameters.size());
        for (Map.Entry<ParameterHandle, byte[]> entry : (Set<Map.Entry<ParameterHandle, byte[]>>) parameters.entrySet()) {
            try {
                final String name = ambassador.getParameterName(handle, entry.getKey());
                nameValueMap.put(name, entry.getValue());
            } catch (RTIexception e) {
                // drop the parameter if its name can't be resolved
            }
        }
        return nameValueMap;
    }

    /**
     * Each wrap call creates a new API handle around the RTI value rather than reusing an earlier
     * one.
     */
    FederateHandle wrapFederateHandle(hla.rti1516.FederateHandle handle) {
        return new FederateHandleImpl(handle);
    }

    se.zalvivex.ral.api.ObjectClassHandle wrapObjectClassHandle(hla.rti1516.ObjectClassHandle handle) {
        return new ObjectClassHandleImpl(handle);
    }

    /**
     * Unlike the other wrap methods this creates nothing: it returns the handle cached at
     * registration, or null for an unregistered instance.
     */
    se.zalvivex.ral.api.ObjectInstanceHandle wrapObjectInstanceHandle(hla.rti1516.ObjectInstanceHandle handle) {
        return findObjectInstanceHandle(handle);
    }

    se.zalvivex.ral.api.InteractionClassHandle wrapInteractionClassHandle(hla.rti1516.InteractionClassHandle handle) {
        return new InteractionClassHandleImpl(handle);
    }

    /**
     * Time conversion in both directions of wrapping is delegated to the TimeAdapter given at
     * construction.
     */
    LogicalTime wrapLogicalTime(hla.rti1516.LogicalTime time) {
        return timeTranslator.toApiTime(time);
    }

    LogicalTimeInterval wrapLogicalTimeInterval(hla.rti1516.LogicalTimeInterval interval) {
        return timeTranslator.toApiTimeInterval(interval);
    }

    /**
     * Fails with ObjectInstanceNotKnown for an instance missing from the cache before the
     * ambassador is asked; an unknown attribute name then surfaces as the ambassador's
     * NameNotFound.
     */
    AttributeHandle getAttributeHandle(ObjectInstanceHandle instanceHandle, String attributeName)
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError, ObjectInstanceNotKnown {

        final ObjectClassHandle objectClass = getObjectClassHandle(instanceHandle);
        if (objectClass == null) {
            throw new ObjectInstanceNotKnown("Unknown object instance");
        }

        return ambassador.getAttributeHandle(objectClass, attributeName);
    }

    AttributeHandleSet createAttributeHandleSet(ObjectClassHandle objectClass, Set<String> names)
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError {

        // One unknown name aborts the whole conversion with the ambassador's exception; an empty
        // name set gives an empty handle set.
        final AttributeHandleSet attributes = ambassador.getAttributeHandleSetFactory().create();
        for (String name : names) {
            attributes.add(ambassador.getAttributeHandle(objectClass, name));
        }
        return attributes;
    }

    AttributeHandleSet getAttributeHandleSet(ObjectInstanceHandle instanceHandle, Set<String> names)
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError, ObjectInstanceNotKnown {

        // Same cache check as getAttributeHandle, so unknown instances fail before any name is
        // resolved.
        final ObjectClassHandle objectClass = getObjectClassHandle(instanceHandle);
        if (objectClass == null) {
            throw new ObjectInstanceNotKnown("Unknown object instance");
        }

        return createAttributeHandleSet(objectClass, names);
    }

    AttributeHandleValueMap createAttributeHandleValueMap(ObjectInstanceHandle handle, Map<String, byte[]> attributes)
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError, ObjectInstanceNotKnown {

        final ObjectClassHandle objectClass = getObjectClassHandle(handle);
        if (objectClass == null) {
            throw new ObjectInstanceNotKnown("Unknown object instance");
        }

        // Sized to the input; every name must resolve, otherwise the ambassador's exception
        // propagates and the partly filled map is discarded.
        final AttributeHandleValueMap attributeMap = ambassador.getAttributeHandleValueMapFactory().create(attributes.size());
        for (Map.Entry<String, byte[]> entry : attributes.entrySet()) {
            attributeMap.put(ambassador.getAttributeHandle(objectClass, entry.getKey()), entry.getValue());
        }

        return attributeMap;
    }

    /**
     * Same all-or-nothing rule as createAttributeHandleValueMap, using the given interaction class
     * instead of the cache.
     */
    ParameterHandleValueMap createParameterHandleValueMap(InteractionClassHandle handle, Map<String, byte[]> parameters)
            throws FederateNotExecutionMember, InvalidInteractionClassHandle, NameNotFound, RTIinternalError {

        final ParameterHandleValueMap parameterMap = ambassador.getParameterHandleValueMapFactory().create(parameters.size());
        for (Map.Entry<String, byte[]> entry : parameters.entrySet()) {
            parameterMap.put(ambassador.getParameterHandle(handle, entry.getKey()), entry.getValue());
        }

        return parameterMap;
    }

    /**
     * Any handle not created by this layer fails the whole conversion with InvalidFederateHandle.
     */
    FederateHandleSet createFederateHandleSet(Set<FederateHandle> federates)
            throws FederateNotExecutionMember, InvalidFederateHandle {

        final FederateHandleSet handles = ambassador.getFederateHandleSetFactory().create();
        for (FederateHandle federate : federates) {
            handles.add(unwrapFederateHandle(federate));
        }
        return handles;
    }

    /**
     * Only ObjectClassHandleImpl instances, as made by wrapObjectClassHandle, can be unwrapped;
     * any other implementation, and null, fails with ObjectClassNotDefined.
     */
    ObjectClassHandle unwrapObjectClassHandle(se.zalvivex.ral.api.ObjectClassHandle objectClass) throws ObjectClassNotDefined {
        if(objectClass instanceof ObjectClassHandleImpl) {
            return ((ObjectClassHandleImpl) objectClass).getValue();
        }
        throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + objectClass);
    }

    ObjectInstanceHandle unwrapObjectInstanceHandle(se.zalvivex.ral.api.ObjectInstanceHandle handle) throws ObjectInstanceNotKnown {
        if (handle instanceof ObjectInstanceHandleImpl) {
            return ((ObjectInstanceHandleImpl) handle).getValue();
        }
        throw new ObjectInstanceNotKnown("Invalid ObjectInstanceHandle " + handle);
    }

    InteractionClassHandle unwrapInteractionClassHandle(se.zalvivex.ral.api.InteractionClassHandle handle) throws InteractionClassNotDefined {
        if (handle instanceof InteractionClassHandleImpl) {
            return ((InteractionClassHandleImpl) handle).getValue();
        }
        throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + handle);
    }

    /**
     * Unlike the class and instance unwrappers, a null federate passes through as null instead of
     * failing.
     */
    hla.rti1516.FederateHandle unwrapFederateHandle(FederateHandle federate) throws InvalidFederateHandle {
        if(federate == null) {
            return null;
        }
        if(federate instanceof FederateHandleImpl) {
            return ((FederateHandleImpl) federate).getValue();
        }
        throw new InvalidFederateHandle("Invalid FederateHandle " + federate);
    }

    /**
     * Null passes through; any region not an RtiRegion from this package fails with InvalidRegion.
     */
    RtiRegion unwrapRegion(Region region) throws InvalidRegion {
        if(region == null) {
            return null;
        }
        if(region instanceof RtiRegion) {
            return (RtiRegion) region;
        }
        throw new InvalidRegion("Unknown Region implementation " + region);
    }

    RegionHandleSet createRegionHandleSet(Set<Region> regions)
            throws FederateNotExecutionMember, InvalidRegion {

        final RegionHandleSet regionHandleSet = ambassador.getRegionHandleSetFactory().create();
        for (Region r : regions) {
            // Only each region's RTI handle goes into the set; its ranges and commit state are not
            // consulted.
            regionHandleSet.add(unwrapRegion(r).getHandle());
        }
        return regionHandleSet;
    }

    /**
     * A null map yields null rather than an empty list. Each attribute name becomes its own
     * one-element handle set paired with its regions, so a map with "pos" to {r1, r2} and "vel" to
     * {r1} gives two associations.
     */
    AttributeSetRegionSetPairList createAttributeSetRegionSetPairList(ObjectClassHandle objectClassHandle, Map<String, Set<Region>> attributeRegions)
            throws NameNotFound, InvalidObjectClassHandle, RTIinternalError, FederateNotExecutionMember, InvalidRegion {

        if (attributeRegions == null) {
            return null;
        }

        final AttributeSetRegionSetPairList attributeSetRegionSetPairList = ambassador.getAttributeSetRegionSetPairListFactory().create(attributeRegions.size());
        for (Map.Entry<String, Set<Region>> entry : attributeRegions.entrySet()) {
            final AttributeHandleSet attributeHandleSet = ambassador.getAttributeHandleSetFactory().create();
            attributeHandleSet.add(ambassador.getAttributeHandle(objectClassHandle, entry.getKey()));
            final RegionHandleSet regionHandleSet = createRegionHandleSet(entry.getValue());
            attributeSetRegionSetPairList.add(new AttributeRegionAssociation(attributeHandleSet, regionHandleSet));
        }

        return attributeSetRegionSetPairList;
    }

    AttributeSetRegionSetPairList createInstanceRegionPairList(ObjectInstanceHandle objectInstanceHandle, Map<String, Set<Region>> attributeRegions)
            throws NameNotFound, InvalidObjectClassHandle, RTIinternalError, FederateNotExecutionMember, InvalidRegion {

        // Looks up the instance's class in the cache, then builds the same list as for a class.
        return createAttributeSetRegionSetPairList(getObjectClassHandle(objectInstanceHandle), attributeRegions);
    }

    /**
     * Succeeds only when the API time wraps an RTI 1516 time; any other wrapped type is reported
     * as InvalidLogicalTime.
     */
    hla.rti1516.LogicalTime unwrapLogicalTime(LogicalTime value) throws InvalidLogicalTime{
        try{
            return (hla.rti1516.LogicalTime)value.getLogicalTime();
        }
        catch(ClassCastException e){
            throw new InvalidLogicalTime("Invalid LogicalTime " + value);
        }
    }

    /**
     * A mismatched interval is reported as InvalidLookahead, the exception this method declares.
     */
    hla.rti1516.LogicalTimeInterval unwrapLogicalTimeInterval(LogicalTimeInterval value) throws InvalidLookahead {
        try{
            return (hla.rti1516.LogicalTimeInterval)value.getLogicalTimeInterval();
        }
        catch(ClassCastException e){
            throw new InvalidLookahead("Invalid LogicalTimeInterval " + value);
        }
    }

}
