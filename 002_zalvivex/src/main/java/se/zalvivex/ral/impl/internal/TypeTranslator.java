package se.zalvivex.ral.impl.internal;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSetRegionDesignatorSetPair;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSetRegionDesignatorSetPairList;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorValuePair;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.FederateDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember;
import org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotDefined;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidFederateHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidInteractionClassHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidLogicalTime;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidLookahead;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidObjectClassHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidObjectInstanceHandle;
import org.ieee.ieee1516_2010.wsdl.v1.NameNotFound;
import org.ieee.ieee1516_2010.wsdl.v1.NotConnected;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown;
import org.ieee.ieee1516_2010.wsdl.v1.ParameterDesignatorValuePair;
import org.ieee.ieee1516_2010.wsdl.v1.ParameterDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError;
import org.ieee.ieee1516_2010.wsdl.v1.RegionDesignatorSet;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.ambassador.Sets;

/**
 * Utility class for translating between non-Web Service types & Web Service types, and between Web Service types and common types.
 */
final class TypeTranslator {

    // The connection to the Web Service, used when requesting encoded handles
    private final RtiService connection;

    // Used for decoding logical times and intervals
    private LogicalTimeFactory<?, ?> timeFactory = null;

    // Contains all the object instances and their handles, keyed by name.
    private final ConcurrentMap<String, ObjectInstanceHandle> objectInstances = MapFactory.newConcurrentMap(2);

    // Contains all the federates that this federate knows of, keyed by name.
    private final ConcurrentMap<String, FederateHandle> federates = MapFactory.newConcurrentMap(2);

    TypeTranslator(RtiService connection) {
        // The connection is used only by the encode*Handle methods.
        this.connection = connection;
    }

    /**
     * Sets the time factory, used to decode Logical Times.
     *
     * @param timeFactory the LogicalTimeFactory used to decode times
     */
    void setTimeFactory(LogicalTimeFactory<?, ?> timeFactory) {
        // This may be replaced at any time; each decode call reads the current value once.
        this.timeFactory = timeFactory;
    }

    /**
     * Creates and stores an ObjectInstanceHandle mapping to an object instance.
     *
     * @param name the name of the object instance
     * @param className the name of the object instances class
     * @return the ObjectInstanceHandle created
     */
    ObjectInstanceHandle createObjectInstanceHandle(String name, String className) {
        // The instance name is passed twice, and the class handle is built fresh from className on
        // every call rather than looked up.
        ObjectInstanceHandle instanceHandle = new ObjectInstanceHandleImpl(this, name, createObjectClassHandle(className), name);
        // A second create with the same name replaces the stored handle, so later lookups return
        // the newer one while callers may still hold the older.
        objectInstances.put(name, instanceHandle);
        return instanceHandle;
    }

    /**
     * Looks up an ObjectInstanceHandle mapping to this object instance name.
     *
     * @param name the name of the object instance to lookup
     * @return the ObjectInstanceHandle found, or null if the name isn't found among the stored object instances
     */
    private ObjectInstanceHandle findObjectInstanceHandle(String name) {
        // Returns null for any name never created or already removed; callers must handle that
        // null.
        return objectInstances.get(name);
    }

    /**
     * An object instance resigned or was deleted.
     * Removes from the map of object instances.
     *
     * @param name the name of the object instance to remove
     */
    void removeObjectInstance(String name) {
        // Removing a name that is not stored does nothing.
        objectInstances.remove(name);
    }

    /**
     * Creates and stores a FederateHandle, or returns it if it already exists, mapping to a federate name.
     *
     * @param name the name of the remote federate
     * @return the FederateHandle created/found
     */
    private FederateHandle getFederateHandle(String name) {

        // Lookup and insert are two separate steps, so two threads asking for the same new name
        // can each build a handle, and the later put replaces the earlier one in the map.
        FederateHandle federateHandle = federates.get(name);
        if (federateHandle != null) {
            return federateHandle;
        }
        else {
            // The federate name serves as both arguments, so a handle built here carries the same
            // name it is keyed under.
            federateHandle = new FederateHandleImpl(this, name, name);
            federates.put(name, federateHandle);
            return federateHandle;
        }
    }

    /**
     * Clear all internal data in the TypeTranslator.
     */
    void clear() {

        // Drops every cached handle and the time factory; afterwards time decoding returns null
        // until setTimeFactory is called again.
        objectInstances.clear();
        federates.clear();
        // Clearing the factory makes both decode methods return null instead of throwing.
        timeFactory = null;
    }

    /**
     * Convert a WebService AttributeDesignatorValuePairSet to a lower level Map.
     *
     * @param attributeValues the WebService AttributeDesignatorValuePairSet that should be converted
     * @return the lower level Map
     */
    Map<String, byte[]> attributeValuesToMap(AttributeDesignatorValuePairSet attributeValues) {

        List<AttributeDesignatorValuePair> pairs = attributeValues.getAttributeDesignatorValuePair();

        // The map is sized to the pair count; a repeated designator keeps only the value of its
        // last pair.
        Map<String, byte[]> returnMap = MapFactory.withCapacity(pairs.size());

        for (AttributeDesignatorValuePair pair : pairs) {
            // The value array is stored as given, so the map and the Web Service object share the
            // same array.
            returnMap.put(pair.getAttributeDesignator(), pair.getAttributeValue());
        }

        return returnMap;
    }

    /**
     * Convert a WebService AttributeDesignatorSet to a lower level Set.
     *
     * @param attributeDesignators the WebService AttributeDesignatorSet that should be converted
     * @return the lower level Set
     */
    Set<String> toAttributeHandleSet(AttributeDesignatorSet attributeDesignators) {

        List<String> attributeDesignatorList = attributeDesignators.getAttributeDesignator();

        // Repeated designators in the list collapse to one entry in the set.
        Set<String> returnSet = Sets.withCapacity(attributeDesignatorList.size());

        for (String att : attributeDesignatorList) {
            returnSet.add(att);
        }

        return returnSet;
    }

    /**
     * Convert a WebService ParameterValuePairSet to a lower level Map.
     *
     * @param parameterValues the WebService ParameterValuePairSet that should be converted
     * @return the lower level Map
     */
    Map<String, byte[]> parameterValuesToMap(ParameterDesignatorValuePairSet parameterValues) {

        List<ParameterDesignatorValuePair> pairs = parameterValues.getParameterDesignatorValuePair();
        // A repeated parameter designator keeps only the value of its last pair.
        Map<String, byte[]> returnMap = MapFactory.withCapacity(pairs.size());

        for (ParameterDesignatorValuePair pair : pairs) {
            returnMap.put(pair.getParameterDesignator(), pair.getParameterValue());
        }

        return returnMap;
    }

    /**
     * Utility method for converting a String to a FederateHandle.
     *
     * @param federateHandleString the name of a federate
     * @return the FederateHandle found/created
     */
    FederateHandle toFederateHandle(String federateHandleString) {

        // It can be a null handle
        if (federateHandleString == null) {
            return null;
        }

        return getFederateHandle(federateHandleString);
    }

    /**
     * Utility method for converting a String to an ObjectClassHandle.
     *
     * @param objectClass the String name for an object class
     * @return the ObjectClassHandle created
     */
    ObjectClassHandle createObjectClassHandle(String objectClass) {

        // A new handle object is returned on every call; nothing is cached for class names.
        return new ObjectClassHandleImpl(this, objectClass);
    }

    /**
     * Utility method for converting a String to an ObjectInstanceHandle.
     *
     * @param objectInstance the String name for an object instance
     * @return the ObjectInstanceHandle found
     */
    ObjectInstanceHandle getObjectInstanceHandle(String objectInstance) {

        // Only handles made by createObjectInstanceHandle and not yet removed are found; anything
        // else gives null.
        return findObjectInstanceHandle(objectInstance);
    }

    /**
     * Utility method for converting a String to an InteractionClassHandle.
     * @param interactionClass the String name for an interaction class
     * @return the InteractionClassHandle created
     */
    InteractionClassHandle createInteractionClassHandle(String interactionClass) {

        // A new handle object is returned on every call, as with object classes.
        return new InteractionClassHandleImpl(this, interactionClass);
    }

    /**
     * Utility method for decoding a logical time from its encoded form.
     *
     * @param base64encoded the encoded buffer with logical time
     * @return the logical time reconstructed from the encoded buffer, or null if the logical time factory wasn't set or couldn't decode the buffer
     */
    LogicalTime decodeLogicalTime(byte[] base64encoded) {

        if (base64encoded == null) {
            return null;
        }

        try {
            // The field is read once into a local so a concurrent clear() cannot null it between
            // the check and the decode call.
            LogicalTimeFactory<?, ?> factory = timeFactory;
            if (factory == null) {
                return null;
            }
            // Decoding starts at offset 0, so the buffer must hold the encoded time from its first
            // byte.
            return factory.decodeTime(base64encoded, 0);
        }
        catch (CouldNotDecode e) {
            return null;
        }
    }

    /**
     * Utility method for decoding a logical time interval from its encoded form.
     *
     * @param base64encoded the encoded buffer with logical time interval
     * @return the logical time interval reconstructed from the encoded buffer, or null if the logical time factory wasn't set or couldn't decode the
     * buffer
     */
    LogicalTimeInterval decodeLogicalTimeInterval(byte[] base64encoded) {

        if (base64encoded == null) {
            return null;
        }

        try {
            // The field is read once into a local for the same reason as in decodeLogicalTime.
            LogicalTimeFactory<?, ?> factory = timeFactory;
            if (factory == null) {
                return null;
            }
            // Decoding starts at offset 0 of the buffer.
            return factory.decodeInterval(base64encoded, 0);
        }
        catch (CouldNotDecode e) {
            return null;
        }
    }

    /**
     * Utility method for converting a String to a transportation type.
     *
     * @param transportationName the String name for the transportation type
     * @return the TransportationName enum
     */
    TransportationType getTransportationType(String transportationName) {

        // Only these two exact, case-sensitive names map to the built-in types; for example
        // "hlareliable" becomes USER_DEFINED.
        if ("HLAbestEffort".equals(transportationName)) {
            return TransportationType.HLA_BEST_EFFORT;
        }
        else if ("HLAreliable".equals(transportationName)) {
            return TransportationType.HLA_RELIABLE;
        }
        else if (transportationName != null) {
            return TransportationType.USER_DEFINED;
        }

        // This can only happen if the String is null.
        return TransportationType.UNKNOWN;
    }

    /**
     * Utility method to convert a Set of Strings to an AttributeDesignatorSet used by WebService methods.
     *
     * @param attributeSet the set needing conversion
     * @return the AttributeDesignatorSet with the same attributes as in the parameter
     */
    AttributeDesignatorSet toAttributeDesignatorSet(Set<String> attributeSet) {

        AttributeDesignatorSet returnSet = new AttributeDesignatorSet();

        for (String att : attributeSet) {
            // Iteration order of the input set decides the order of designators in the result.
            returnSet.getAttributeDesignator().add(att);
        }

        return returnSet;
    }

    /**
     * Utility method to convert a Map of attribute/byte-array mappings to an AttributeDesignatorValuePairSet used by WebService methods.
     *
     * @param attributeValues the Map of attribute names and their values needing conversion
     * @return the AttributeDesignatorValuePairSet with the attributes and values in the parameter
     */
    AttributeDesignatorValuePairSet toAttributeValuePairSet(Map<String, byte[]> attributeValues) {

        AttributeDesignatorValuePairSet returnSet = new AttributeDesignatorValuePairSet();

        for (Map.Entry<String, byte[]> attribute : attributeValues.entrySet()) {

            AttributeDesignatorValuePair pair = new AttributeDesignatorValuePair();
            pair.setAttributeDesignator(attribute.getKey());
            // The byte array is passed on as given.
            pair.setAttributeValue(attribute.getValue());

            returnSet.getAttributeDesignatorValuePair().add(pair);
        }

        return returnSet;
    }

    /**
     * Utility method to convert a Map of parameter/byte-array mappings to a ParameterDesignatorValuePairSet used by WebService methods.
     *
     * @param parameterValues the Map of parameter names and their values needing conversion
     * @return the ParameterDesignatorValuePairSet with the parameters and values in the parameter
     */
    ParameterDesignatorValuePairSet toParameterValuePairSet(Map<String, byte[]> parameterValues) {

        ParameterDesignatorValuePairSet returnSet = new ParameterDesignatorValuePairSet();

        for (Map.Entry<String, byte[]> value : parameterValues.entrySet()) {
            ParameterDesignatorValuePair pair = new ParameterDesignatorValuePair();
            pair.setParameterDesignator(value.getKey());
            pair.setParameterValue(value.getValue());

            returnSet.getParameterDesignatorValuePair().add(pair);
        }

        return returnSet;
    }

    // Utility toolbox for translating to WS-types

    /**
     * Utility method to convert a set of FederateHandles into a FederateDesignatorSet.
     *
     * @param federateSet the set of FederateHandles to convert
     * @return the FederateDesignatorSet with the names of all the federates, or null if the set is null
     * @throws InvalidFederateHandle if one of the handles is not recognized
     */
    FederateDesignatorSet toFederateDesignatorSet(Set<FederateHandle> federateSet) throws InvalidFederateHandle {

        // A null set becomes a null designator set, not an empty one.
        if(federateSet == null){
            return null;
        }

        FederateDesignatorSet returnSet = new FederateDesignatorSet();

        for (FederateHandle federateHandle : federateSet) {
            // A null handle in the set adds a null name, because toFederateName returns null for
            // it; a foreign handle type aborts the whole conversion.
            returnSet.getFederateDesignator().add(toFederateName(federateHandle));
        }

        return returnSet;
    }

    /**
     * Utility method for converting an IEEE class ObjectClassHandle to its String representation
     *
     * @param objectClass an IEEE 1516 class ObjectClassHandle coming from outside
     * @return the name for that object class handle if it was internally created, otherwise throws ObjectClassNotDefined
     * @throws ObjectClassNotDefined if the ObjectClassHandle is null or we don't recognize it
     */
    String toObjectClassName(ObjectClassHandle objectClass) throws ObjectClassNotDefined {

        // instanceof is false for null, so a null handle also throws ObjectClassNotDefined.
        if (objectClass instanceof ObjectClassHandleImpl) {
            return ((ObjectClassHandleImpl)objectClass).getValue();
        }
        else {
            throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + objectClass, "");
        }
    }

    /**
     * Utility method for converting an IEEE class ObjectInstanceHandle to its String representation
     *
     * @param objectInstance an IEEE 1516 class ObjectInstanceHandle coming from outside
     * @return the name for that object instance handle if it was internally created, otherwise throws ObjectInstanceNotKnown
     * @throws ObjectInstanceNotKnown if the ObjectInstanceHandle is null or we don't recognize it
     */
    String toObjectInstanceName(ObjectInstanceHandle objectInstance) throws ObjectInstanceNotKnown {

        // A null handle fails the instanceof test and throws ObjectInstanceNotKnown.
        if (objectInstance instanceof ObjectInstanceHandleImpl) {
            return ((ObjectInstanceHandleImpl)objectInstance).getObjectInstanceName();
        }
        else {
            throw new ObjectInstanceNotKnown("Invalid ObjectInstanceHandle " + objectInstance, "");
        }
    }

    /**
     * Utility method for converting an IEEE class InteractionClassHandle to its String representation
     *
     * @param interactionClass an IEEE 1516 class InteractionClassHandle coming from outside
     * @return the name for that interaction class handle if it was internally created, otherwise throws InteractionClassNotDefined
     * @throws InteractionClassNotDefined if the InteractionClassHandle is null or we don't recognize it
     */
    String toInteractionClassName(InteractionClassHandle interactionClass) throws InteractionClassNotDefined {

        // A null handle fails the instanceof test and throws InteractionClassNotDefined.
        if (interactionClass instanceof InteractionClassHandleImpl) {
            return ((InteractionClassHandleImpl)interactionClass).getValue();
        }
        else {
            throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + interactionClass, "");
        }
    }

    /**
     * Utility method for converting an IEEE class FederateHandle to its String representation
     *
     * @param federate an IEEE 1516 class FederateHandle coming from outside
     * @return the name for that federate handle if it was internally created, or null if the handle is null
     * @throws InvalidFederateHandle if we don't recognize the FederateHandle
     */
    String toFederateName(FederateHandle federate) throws InvalidFederateHandle {

        // Unlike the class and instance conversions, a null federate handle is allowed and yields
        // null.
        if (federate == null) {
            return null;
        }
        else if (federate instanceof FederateHandleImpl) {
            return ((FederateHandleImpl)federate).getFederateName();
        }
        else {
            throw new InvalidFederateHandle("Invalid FederateHandle " + federate, "");
        }
    }

    /**
     * Utility method for converting a IEEE class Region to an internal concrete Region.
     *
     * @param region an IEEE class Region
     * @return the region as internal Region, or null if the region is null
     * @throws InvalidRegion if the region is not of the internal implementation
     */
    RegionImpl toRegionImpl(Region region) throws InvalidRegion {

        // A null region passes through as null.
        if (region == null) {
            return null;
        }
        else if (region instanceof RegionImpl) {
            return (RegionImpl)region;
        }
        else {
            throw new InvalidRegion("Unknown Region implementation " + region);
        }
    }

    /**
     * Utility method for converting a Set of Region representations to a RegionDesignatorSet.
     *
     * @param regions the Set of Region representations to be converted
     * @return a RegionDesignatorSet with the encoded regions
     * @throws InvalidRegion if a region is unknown
     */
    RegionDesignatorSet toRegionDesignatorSet(Set<Region> regions) throws NotConnected, FederateNotExecutionMember, InvalidRegion {

        RegionDesignatorSet returnSet = new RegionDesignatorSet();

        // The regions set must not be null; it is iterated directly.
        for (Region r : regions) {
            // A null region in the set makes toRegionImpl return null, so this call throws
            // NullPointerException rather than InvalidRegion.
            returnSet.getRegionDesignator().add(toRegionImpl(r).getDesignator());
        }
        return returnSet;
    }

    /**
     * Utility method for converting a Map of regions to a list of AttributeDesignatorSet-RegionDesignatorSet pairs.
     *
     * @param regionMap the Map of attribute names to their regions
     * @return the list of pairs of the attributes to their regions, or null if the map is null
     * @throws InvalidRegion if a region is unknown
     */
    AttributeDesignatorSetRegionDesignatorSetPairList toAttributeRegionPairList(Map<String, Set<Region>> regionMap) throws NameNotFound,
            InvalidObjectClassHandle, RTIinternalError, FederateNotExecutionMember, NotConnected, InvalidRegion {

        // A null map yields null, while an empty map yields an empty list.
        if (regionMap == null) {
            return null;
        }

        AttributeDesignatorSetRegionDesignatorSetPairList returnPairList = new AttributeDesignatorSetRegionDesignatorSetPairList();

        // One pair for each attribute with its regions
        for (Map.Entry<String, Set<Region>> entry : regionMap.entrySet()) {

            // Each attribute gets its own single-element designator set, so a map with 3
            // attributes produces 3 pairs.
            AttributeDesignatorSet adcSet = new AttributeDesignatorSet();
            String attributeName = entry.getKey();
            adcSet.getAttributeDesignator().add(attributeName);
            // A failure on any attribute's regions abandons the whole list.
            RegionDesignatorSet rdcSet = toRegionDesignatorSet(entry.getValue());
            AttributeDesignatorSetRegionDesignatorSetPair adcRdcPair = new AttributeDesignatorSetRegionDesignatorSetPair();
            adcRdcPair.setAttributeDesignatorSet(adcSet);
            adcRdcPair.setRegionDesignatorSet(rdcSet);
            returnPairList.getAttributeDesignatorSetRegionDesignatorSetPair().add(adcRdcPair);
        }
        return returnPairList;
    }

    /**
     * Utility method for encoding a LogicalTime.
     *
     * @param logicalTime the LogicalTime to encode
     * @return the encoded LogicalTime, or null if the time is null
     * @throws InvalidLogicalTime if the logical time couldn't be encoded
     */
    byte[] encodeLogicalTime(LogicalTime logicalTime) throws InvalidLogicalTime {

        if (logicalTime == null) {
            return null;
        }

        // The buffer is sized from encodedLength() so that encode() fills it exactly from offset
        // 0.
        byte[] encodedLogicalTime = new byte[logicalTime.encodedLength()];
        try {
            logicalTime.encode(encodedLogicalTime, 0);
        }
        catch (CouldNotEncode e) {
            // Encoding failures are reported as InvalidLogicalTime, with the original exception
            // kept as the cause.
            throw new InvalidLogicalTime("Invalid LogicalTime " + logicalTime, "", e);
        }
        return encodedLogicalTime;
    }

    /**
     * Utility method for encoding a LogicalTimeInterval.
     *
     * @param logicalTimeInterval the LogicalTimeInterval to encode
     * @return the encoded LogicalTimeInterval, or null if the interval is null
     * @throws InvalidLookahead if the logical time interval couldn't be encoded
     */
    byte[] encodeLogicalTimeInterval(LogicalTimeInterval logicalTimeInterval) throws InvalidLookahead {

        if (logicalTimeInterval == null) {
            return null;
        }

        // The buffer is sized from encodedLength() so that encode() fills it exactly from offset
        // 0.
        byte[] encodedLogicalTimeInterval = new byte[logicalTimeInterval.encodedLength()];
        try {
            logicalTimeInterval.encode(encodedLogicalTimeInterval, 0);
        }
        catch (CouldNotEncode e) {
            // Interval encoding failures are reported as InvalidLookahead, since intervals here
            // carry lookahead values.
            throw new InvalidLookahead("Invalid LogicalTimeInterval " + logicalTimeInterval, "", e);
        }
        return encodedLogicalTimeInterval;
    }

    /**
     * Utility method for getting the encoded FederateHandle from the connection.
     *
     * @param federateHandle name of the federate
     * @return the encoded FederateHandle
     */
    byte[] encodeFederateHandle(String federateHandle) throws InvalidFederateHandle, NotConnected, RTIinternalError {

        // This asks the connection each time; nothing is cached in this class.
        return connection.encodeFederateHandle(federateHandle);
    }

    /**
     * Utility method for getting the encoded ObjectClassHandle from the connection.
     *
     * @param objectClassName name of the object class
     * @return the encoded ObjectClassHandle
     */
    byte[] encodeObjectClassHandle(String objectClassName) throws InvalidObjectClassHandle, NotConnected, RTIinternalError {

        return connection.encodeObjectClassHandle(objectClassName);
    }

    /**
     * Utility method for getting the encoded InteractionClassHandle from the connection.
     *
     * @param interactionClassName name of the interaction class
     * @return the encoded InteractionClassHandle
     */
    byte[] encodeInteractionClassHandle(String interactionClassName) throws InvalidInteractionClassHandle, NotConnected, RTIinternalError {

        return connection.encodeInteractionClassHandle(interactionClassName);
    }

    /**
     * Utility method for getting the encoded ObjectInstanceHandle from the connection.
     *
     * @param objectInstanceHandle name of the object instance
     * @return the encoded ObjectInstanceHandle
     */
    byte[] encodeObjectInstanceHandle(String objectInstanceHandle) throws InvalidObjectInstanceHandle, NotConnected, RTIinternalError {

        return connection.encodeObjectInstanceHandle(objectInstanceHandle);
    }
}
