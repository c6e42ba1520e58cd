package se.zalvivex.ral.impl.rti;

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

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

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
import se.zalvivex.ral.support.MapCopy;
import se.zalvivex.ral.support.Multimap;
import se.zalvivex.ral.support.Pair;
import se.zalvivex.ral.ambassador.Sets;

/**
 * Translates handles, names, regions and times between the API and an external RTI.
 * <p>The translation operations are mostly self-contained operations on handles.
 */
final class HandleTranslator {
  private final RTIambassador ambassador;
  private final VendorBinding factories;
  private final LogicalTimeFactory timeFactory;
  private final LogicalTimeConverter timeConverter;

  /** Object class id and instance handle of an object instance. */
  private static class ObjectEntry {
    private final Integer classId;
    private final ObjectInstanceHandle instanceHandle;

    /**
     * The class handle is passed in separately and stored in the instance handle, together with
     * the id and name.
     */
    ObjectEntry(Integer classId, ObjectClassHandle classHandle, Integer instanceId, String name) {
      this.classId = classId;
      this.instanceHandle = new IntegerInstanceHandle(instanceId, classHandle, name);
    }

    Integer getClassId() { return classId; }

    ObjectInstanceHandle getInstanceHandle() { return instanceHandle; }
  }

  /**
   * Maps instance ids to their class id and the handle made at registration. Lookups return that
   * same handle object each time, so it is not recreated.
   */
  private final ConcurrentMap<Integer, ObjectEntry> objectInstances = MapCopy.newConcurrentMap(2);

  /** Published attributes by their object class. */
  private final ConcurrentMap<Integer, AttributeHandleSet> publishedAttributes = MapCopy.newConcurrentMap(1);

  /** Subscribed attributes by their object class. */
  private final ConcurrentMap<Integer, AttributeHandleSet> subscribedAttributes = MapCopy.newConcurrentMap(1);

  /** Combined regions by their set of regions. */
  private final Map<Set<RegionImpl>, CombinedRegion> regionSets = MapCopy.newHashMapWithCapacity(1000);

  HandleTranslator(
    RTIambassador ambassador,
    VendorBinding factories,
    LogicalTimeFactory timeFactory,
    LogicalTimeConverter timeConverter)
  {
    this.ambassador = ambassador;
    this.factories = factories;
    this.timeFactory = timeFactory;
    this.timeConverter = timeConverter;
  }

  /**
   * Associates an object instance id with its object class id.
   *
   * @param instanceId is the object instance id.
   * @param classId is the object class id.
   * @param name is the object instance name.
   * @return the newly created object instance handle.
   */
  ObjectInstanceHandle registerObject(Integer instanceId, Integer classId, String name) {
    ObjectEntry entry = new ObjectEntry(classId, objectClassHandleOf(classId), instanceId, name);
    // Registering an id that is already present replaces the earlier entry and its handle.
    objectInstances.put(instanceId, entry);
    return entry.getInstanceHandle();
  }

  /**
   * Gets the object class id associated with an object instance.
   *
   * @param instanceId is the object instance id.
   * @return the associated object class id or null if there is no such known association.
   */
  Integer getObjectClassId(Integer instanceId) {
    ObjectEntry objectEntry = objectInstances.get(instanceId);
    if (objectEntry != null)
      return objectEntry.getClassId();
    return null;
  }

  /**
   * Gets the object instance handle associated with an object instance id.
   *
   * @param instanceId is the object instance id.
   * @return the object instance handle or null if there is no such known instance id.
   */
  private ObjectInstanceHandle getInstanceHandle(Integer instanceId) {
    ObjectEntry objectEntry = objectInstances.get(instanceId);
    if (objectEntry != null)
      return objectEntry.getInstanceHandle();
    return null;
  }

  /**
   * Removes an object class id and its handle.
   *
   * @param instanceId of the object, can be null.
   */
  void removeObject(Integer instanceId) {
    // ConcurrentHashMap rejects null keys. Whether null is accepted depends on the map that
    // MapCopy.newConcurrentMap returns.
    objectInstances.remove(instanceId);
  }

  /** Clears all data structures. */
  void clearAll() {
    objectInstances.clear();
    publishedAttributes.clear();
    subscribedAttributes.clear();
    // Region combinations cached here are only dropped from the map. Nothing is done on the RTI
    // side.
    regionSets.clear();
  }
  
  /**
   * Adds some published attributes.
   * 
   * @param classHandle is the object class handle.
   * @param more are the published attributes.
   * @return the currently published attributes together with {@code more}.
   */
  AttributeHandleSet addPublishedAttributes(int classHandle, AttributeHandleSet more) {
    // The stored set is not updated. The caller gets the union and must pass it to
    // setPublishedAttributes to keep it.
    return addAttributes(publishedAttributes, classHandle, more);
  }

  /**
   * Removes some published attributes.
   *
   * @param classHandle is the object class handle.
   * @param less are the published attributes.
   * @return the currently published attributes.
   */
  AttributeHandleSet removePublishedAttributes(int classHandle, AttributeHandleSet less) {
    // As with adding, the result is only returned. It is kept only if it is passed to
    // setPublishedAttributes.
    return removeAttributes(publishedAttributes, classHandle, less);
  }

  /**
   * Sets the published attributes.
   *
   * @param classHandle is the object class handle.
   * @param attributes are the published attributes.
   */
  void setPublishedAttributes(int classHandle, AttributeHandleSet attributes) {
    storeAttributes(publishedAttributes, classHandle, attributes);
  }

  /**
   * Adds some subscribed attributes.
   *
   * @param classHandle is the object class handle.
   * @param more are the subscribed attributes.
   * @return the currently subscribed attributes.
   */
  AttributeHandleSet addSubscribedAttributes(int classHandle, AttributeHandleSet more) {
    // The union is returned but not stored. setSubscribedAttributes stores it.
    return addAttributes(subscribedAttributes, classHandle, more);
  }

  /**
   * Removes some subscribed attributes.
   *
   * @param classHandle is the object class handle.
   * @param less are the subscribed attributes.
   * @return the remaining subscribed attributes.
   */
  AttributeHandleSet removeSubscribedAttributes(int classHandle, AttributeHandleSet less) {
    // The remainder is returned but not stored. setSubscribedAttributes stores it.
    return removeAttributes(subscribedAttributes, classHandle, less);
  }

  /**
   * Sets the subscribed attributes.
   *
   * @param classHandle is the object class handle.
   * @param attributes are the subscribed attributes.
   */
  void setSubscribedAttributes(int classHandle, AttributeHandleSet attributes) {
    storeAttributes(subscribedAttributes, classHandle, attributes);
  }

  /** Adds some attributes to an attribute map. */
  private AttributeHandleSet addAttributes(
    Map<Integer, AttributeHandleSet> map,
    int classHandle,
    AttributeHandleSet more)
  {
    // The caller's set is cloned so that adding the stored handles does not change the caller's
    // argument.
    AttributeHandleSet total = (AttributeHandleSet)more.clone();
    AttributeHandleSet current = map.get(classHandle);
    if (current != null) {
      HandleIterator it = current.handles();
      int ah = it.first();
      // The iterator is walked with first()/isValid()/next(). A handle that add rejects is
      // skipped, and the rest are still merged.
      while (it.isValid()) {
        try {
          total.add(ah);
        } catch (RTIexception e1) {
          /* ignored */
        }
        ah = it.next();
      }
    }
    return total;
  }

  /** Removes some attributes from an attribute map. */
  private AttributeHandleSet removeAttributes(
    Map<Integer, AttributeHandleSet> map,
    int classHandle,
    AttributeHandleSet less)
    {
      AttributeHandleSet current = map.get(classHandle);
      if (current != null) {
        // The stored set is cloned so the map entry is unchanged until storeAttributes is called.
        AttributeHandleSet copy = (AttributeHandleSet)current.clone();
        HandleIterator it = less.handles();
        int ah = it.first();
        while (it.isValid()) {
          try {
            // Handles that cannot be removed, for example because they are absent, are skipped
            // without error.
            copy.remove(ah);
          } catch (RTIexception e1) {
            /* ignored */
          }
          ah = it.next();
        }
        return copy;
      }
      // If nothing is stored for the class, the result is a new empty set, whatever less holds.
      return factories.createAttributeHandleSetFactory().create();
    }

  /** Stores a set of attributes in a map. */
  private void storeAttributes(
    Map<Integer, AttributeHandleSet> map,
    int classHandle,
    AttributeHandleSet attributes)
  {
    // An empty set removes the class entry, so a class with no attributes has no key rather than
    // an empty value.
    if (attributes.isEmpty())
      map.remove(classHandle);
    else
      map.put(classHandle, attributes);
  }

  /**
   * Converts an external {@code hla.rti.ReflectedAttributes} container into a
   * Map of byte arrays.
   *
   * @param classId is the object class id associated with the {@code ra}.
   * @param ra the external container holding reflected attributes.
   * @return a map of pairs (attribute name, attribute value).
   */
  Map<String, byte[]> toAttributeValueMap(Integer classId, ReflectedAttributes ra) {
    // Attributes whose handle or name lookup throws are left out, so the map can have fewer
    // entries than ra.size(). Attribute names pass through fromRtiPrivilegeName.
    Map<String, byte[]> attributeMap = MapCopy.newMapWithCapacity(ra.size());
    for (int i = 0; i < ra.size(); i++) {
      try {
        attributeMap.put(
          NameMapper.fromRtiPrivilegeName(
            ambassador.getAttributeName(ra.getAttributeHandle(i), classId)),
            ra.getValue(i));
      } catch (RTIexception e) {
        /* skip this index position */
      }
    }
    return attributeMap;
  }

  /**
   * Gets the order type for a set of reflected attributes.
   *
   * @param ra is the set of reflected attributes.
   * @return the order type for {@code ra}.
   */
  OrderType orderTypeOfAttributes(ReflectedAttributes ra) {
    // The first index whose code matches factories.majorVersion or factories.minorVersion decides
    // the result. Indices that throw or match neither are skipped. The result is UNKNOWN if none
    // match or ra is empty.
    for (int i = 0; i < ra.size(); i++) {
      try {
        int type = ra.getOrderType(i);
        if (type == factories.majorVersion)
          return OrderType.RECEIVE;
        else if (type == factories.minorVersion)
          return OrderType.TIMESTAMP;
      } catch (RTIexception e) {
        // ignored, try the next one
      }
    }
    return OrderType.UNKNOWN;
  }

  /**
   * Gets the transportation type for a set of reflected attributes.
   *
   * @param ra is the set of reflected attributes.
   * @return the transportation type for {@code ra}.
   */
  TransportationType transportationTypeOfAttributes(ReflectedAttributes ra) {
    // The first index whose code matches factories.objectHandleBase or
    // factories.federateHandleBase decides the result. Indices that throw or match neither are
    // skipped. The result is UNKNOWN if none match.
    for (int i = 0; i < ra.size(); i++) {
      try {
        int type = ra.getTransportType(i);
        if (type == factories.objectHandleBase)
          return TransportationType.HLA_BEST_EFFORT;
        else if (type == factories.federateHandleBase)
          return TransportationType.HLA_RELIABLE;
      } catch (RTIexception e) {
        // ignored, try the next one
      }
    }
    return TransportationType.UNKNOWN;
  }

  /**
   * Returns the set of attribute names corresponding to the supplied
   * <code>attributes</code>.
   *
   * @param classId the object class associated with the object instance.
   * @param attributes a set of attribute handles.
   * @return a set of the associated attribute names.
   */
  Set<String> toAttributeNames(Integer classId, AttributeHandleSet attributes) {
    Set<String> attributeNames = Sets.withCapacity(attributes.size());
    HandleIterator it = attributes.handles();
    // Handles whose name lookup throws are skipped, so the result can be smaller than attributes.
    for (int i = it.first(); it.isValid(); i = it.next()) {
      try {
        attributeNames.add(NameMapper.fromRtiPrivilegeName(ambassador.getAttributeName(i, classId)));
      } catch (RTIexception e) {
        /* skip this handle */
      }
    }
    return attributeNames;
  }

  /**
   * Translates an attribute handle to a name.
   * 
   * @param instanceId is the object instance id to which the {@code attributeHandle} must belong.
   * @param attributeHandle is the handle of an object instance attribute.
   * @return the name of {@code attributeHandle} or null if it is not part of the class of
   * {@code instanceId}.
   */
  String getAttributeName(Integer instanceId, Integer attributeHandle) {
    // The result is null both for an unknown instance and for a lookup that fails.
    String name = null;
    Integer classId = getObjectClassId(instanceId);
    if (classId != null) {
      try {
        name = NameMapper.fromRtiPrivilegeName(ambassador.getAttributeName(attributeHandle, classId));
      } catch (RTIexception e) {
        /* ignore and just return null */
      }
    }
    return name;
  }

  /**
   * Converts an external {@code hla.rti.ReceivedInteraction} container into a
   * Map of byte arrays.
   *
   * @param interactionClassId is the class id associated with the {@code ri}.
   * @param ri the external container holding received parameters.
   * @return a map of pairs (parameter name, parameter value).
   */
  Map<String, byte[]> toParameterValueMap(Integer interactionClassId, ReceivedInteraction ri) {
    Map<String, byte[]> parameterMap = MapCopy.newMapWithCapacity(ri.size());
    for (int i = 0; i < ri.size(); i++) {
      try {
        // Unlike the attribute paths, parameter names are not passed through NameMapper. Indices
        // whose lookup throws are skipped.
        parameterMap.put(
          ambassador.getParameterName(ri.getParameterHandle(i), interactionClassId),
          ri.getValue(i));
      } catch (RTIexception e) {
        // skip this index position
      }
    }
    return parameterMap;
  }

  /**
   * Gets the order type of a received interaction.
   *
   * @param ri is the received interaction.
   * @return the order type of {@code ri} or {@code OrderType.UNKNOWN}.
   */
  OrderType interactionOrderType(ReceivedInteraction ri) {
    // This uses the same code mapping as orderTypeOfAttributes, but applied to the single type of
    // the interaction.
    int type = ri.getOrderType();
    if (type == factories.majorVersion)
      return OrderType.RECEIVE;
    else if (type == factories.minorVersion)
      return OrderType.TIMESTAMP;
    else
      return OrderType.UNKNOWN;
  }

  /**
   * Gets the transportation type of a received interaction.
   *
   * @param ri is the received interaction.
   * @return the transportation type of {@code ri} or {@code TransportationType.UNKNOWN}.
   */
  TransportationType interactionTransportationType(ReceivedInteraction ri) {
    // This uses the same code mapping as transportationTypeOfAttributes, applied to the
    // interaction.
    int type = ri.getTransportType();
    if (type == factories.objectHandleBase)
      return TransportationType.HLA_BEST_EFFORT;
    else if (type == factories.federateHandleBase)
      return TransportationType.HLA_RELIABLE;
    else
      return TransportationType.UNKNOWN;
  }

  // External to internal wrap

  /**
   * Wraps an external federate id as an internal federate handle.
   *
   * @param federateId is an external federate id.
   * @return the internal federate handle.
   */
  FederateHandle federateHandleOf(Integer federateId) {
    // A new wrapper is made on each call. Handles made from the same id compare equal by value.
    return new FederateHandleImpl(federateId);
  }

  /**
   * Wraps an external object class handle as an internal object class handle.
   *
   * @param classId is an external object class id.
   * @return the internal object class handle.
   */
  ObjectClassHandle objectClassHandleOf(Integer classId) {
    return new IntegerClassHandle(classId);
  }

  /**
   * Wraps an external object instance id as an internal object instance handle.
   *
   * @param instanceId is an external object instance id.
   * @return the internal object instance handle.
   */
  ObjectInstanceHandle objectInstanceHandleOf(Integer instanceId) {
    // This returns the handle created in registerObject, or null if the id was never registered or
    // has been removed.
    return getInstanceHandle(instanceId);
  }

  /**
   * Wraps an external interaction class id as an internal interaction class handle.
   *
   * @param interactionClassId is an external interaction class id.
   * @return the internal interaction class handle.
   */
  InteractionClassHandle interactionClassHandleOf(Integer interactionClassId) {
    return new InteractionClassHandleImpl(interactionClassId);
  }

  /**
   * Wraps an external logical time into the API equivalent.
   *
   * @param logicalTime is the original time.
   * @return the wrapped logical time.
   */
  LogicalTime fromHlaTime(hla.rti.LogicalTime logicalTime) {
    return timeConverter.wrapTime(logicalTime, timeFactory);
  }

  /**
   * Wraps an external logical interval into the API equivalent.
   *
   * @param logicalTimeInterval is the original time.
   * @return the wrapped logical interval.
   */
  LogicalTimeInterval fromHlaInterval(hla.rti.LogicalTimeInterval logicalTimeInterval) {
    return timeConverter.wrapInterval(logicalTimeInterval);
  }

  // Internal to external translation

  /**
   * Converts ({@code objectInstanceId}, and {@code name}) to a external attribute handle
   *
   * @param objectInstanceId is the external object instance id.
   * @param name is the attribute <i>name</i> to resolve.
   * @return an attribute handle corr to {@code name}.
   * @throws FederateNotExecutionMember as defined by
   * the {@link RTIambassador#getAttributeHandle getAttributeHandle method}.
   * @throws ObjectClassNotDefined as defined by
   * the {@link RTIambassador#getAttributeHandle getAttributeHandle method} .
   * @throws NameNotFound as defined by
   * the {@link RTIambassador#getAttributeHandle getAttributeHandle method} .
   * @throws RTIinternalError as defined by
   * the {@link RTIambassador#getAttributeHandle getAttributeHandle method} .
   * @throws ObjectNotKnown if {@code objectInstanceId} is not a known object instance.
   */
  Integer getAttributeHandleOfInstance(Integer objectInstanceId, String name) throws 
  FederateNotExecutionMember, ObjectClassNotDefined, NameNotFound, RTIinternalError, ObjectNotKnown {
    // The instance must have been registered so its class can be found. Otherwise ObjectNotKnown
    // is thrown before the RTI is asked.
    Integer classId = getObjectClassId(objectInstanceId);
    if (classId == null)
      throw new ObjectNotKnown("Unknown object instance");
    return getAttributeHandleOfClass(classId, name);
  }

  /**
   * Converts ({@code classId}, and {@code name}) to a external attribute handle
   *
   * @param classId is an object class id.
   * @param name is the attribute <i>name</i> to resolve.
   * @return an external attribute handle corr to {@code name}.
   * @throws FederateNotExecutionMember as defined by
   * the {@link RTIambassador#getAttributeHandle getAttributeHandle method}.
   * @throws ObjectClassNotDefined as defined by
   * the {@link RTIambassador#getAttributeHandle getAttributeHandle method} .
   * @throws NameNotFound as defined by
   * the {@link RTIambassador#getAttributeHandle getAttributeHandle method} .
   * @throws RTIinternalError as defined by
   * the {@link RTIambassador#getAttributeHandle getAttributeHandle method} .
   */
  Integer getAttributeHandleOfClass(Integer classId, String name) throws
  ObjectClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
    // API names are mapped to RTI privilege names before the lookup, which is the reverse of the
    // mapping done on the way out.
    return ambassador.getAttributeHandle(NameMapper.toRtiPrivilegeName(name), classId);
  }

  /**
   * Gets an external attribute handle set from an object class and a set of attribute names.
   *
   * @param classId is the external object class id.
   * @param names are the attribute names.
   * @return the associated external attribute handle set.
   * @throws FederateNotExecutionMember must be thrown if the calling federate is not an execution
   * member.
   * @throws ObjectClassNotDefined must be thrown if {@code objectClass} is not a valid
   * object class handle.
   * @throws NameNotFound must be thrown if any element of {@code attributeNames} does not
   * correspond to a valid attribute name of the class referenced by {@code classId}.
   * @throws RTIinternalError may be thrown if data retrieved from RTI source can not be decoded.
   * @throws AttributeNotDefined must be thrown if any element of {@code attributeHandles} is
   * not a valid attribute handle.
   */
  AttributeHandleSet toAttributeHandleSet(Integer classId, Set<String> names)
    throws FederateNotExecutionMember, ObjectClassNotDefined, NameNotFound, RTIinternalError,
      AttributeNotDefined {
    AttributeHandleSet attributes = factories.createAttributeHandleSetFactory().create();
    // The first name that cannot be resolved throws, and the partly filled set is discarded.
    for (String name : names){
      attributes.add(getAttributeHandleOfClass(classId, name));
    }
    return attributes;
  }

  /**
   * Gets an external attribute handle set from an object class and a set of attribute names.
   *
   * @param instanceId is the external object instance to which the set must be referentially correct.
   * @param names are the attribute names.
   * @return the associated external attribute handle set.
   * @throws FederateNotExecutionMember must be thrown if the calling federate is not an execution
   * member.
   * @throws ObjectClassNotDefined must be thrown if {@code objectClass} is not a valid
   * object class handle.
   * @throws NameNotFound must be thrown if any element of {@code attributeNames} does not
   * correspond to a valid attribute name of the class referenced by {@code classId}.
   * @throws RTIinternalError may be thrown if data retrieved from RTI source can not be decoded.
   * @throws AttributeNotDefined must be thrown if any element of {@code attributeHandles} is
   * not a valid attribute handle.
   * @throws ObjectNotKnown must be thrown if no object class is registered.
   */
  AttributeHandleSet toAttributeHandleSetOfInstance(Integer instanceId, Set<String> names)
    throws FederateNotExecutionMember, ObjectClassNotDefined, NameNotFound, RTIinternalError,
      AttributeNotDefined, ObjectNotKnown {
    Integer classId = getObjectClassId(instanceId);
    if (classId == null)
      throw new ObjectNotKnown("Unknown object instance");
    return toAttributeHandleSet(classId, names);
  }


  /**
   * Merges an name-value attribute map with its target object class into external representation.
   * 
   * @param instanceId is the external object instance handle to which this gets supplied.
   * @param values attribute name/value map requiring external handle translation.
   * @return the external supplied attributes.
   * @throws FederateNotExecutionMember must be thrown if the calling federate is not an execution
   * member.
   * @throws ObjectClassNotDefined must be thrown if {@code objectClass} is not a valid
   * object class handle.
   * @throws NameNotFound must be thrown if any element of {@code attributeNames} does not
   * correspond to a valid attribute name of the class referenced by {@code classId}.
   * @throws RTIinternalError may be thrown if data retrieved from RTI source can not be decoded.
   * @throws ObjectNotKnown must be thrown if {@code instanceId} is not a known object instance.
   */
  SuppliedAttributes toSuppliedAttributes(Integer instanceId, Map<String, byte[]> values) throws
  FederateNotExecutionMember, NameNotFound, RTIinternalError, ObjectClassNotDefined, ObjectNotKnown {
    // The class is resolved from the registered instance. Each attribute name is then resolved
    // against that class.
    Integer classId = getObjectClassId(instanceId);
    if (classId == null)
      throw new ObjectNotKnown("Unknown object instance");
    final SuppliedAttributes attributes =
      factories
      .createSuppliedAttributesFactory()
      .create(values.size());
    for (Map.Entry<String, byte[]> entry : values.entrySet()) {
      attributes.add(getAttributeHandleOfClass(classId, entry.getKey()),
        entry.getValue());
    }

    return attributes;
  }

  /**
   * Merges an name-value parameter map with its target interaction class into external representation.
   * 
   * @param classId is the external interaction class id to which the parameters belong.
   * @param values parameter name/value map requiring external handle translation.
   * @return the external supplied parameters.
   * @throws FederateNotExecutionMember must be thrown if the calling federate is not an execution
   * member.
   * @throws InteractionClassNotDefined must be thrown if {@code classId} is not a valid
   * interaction class handle.
   * @throws NameNotFound must be thrown if any parameter name does not
   * correspond to a valid parameter name of the class referenced by {@code classId}.
   * @throws RTIinternalError may be thrown if data retrieved from RTI source can not be decoded.
   */
  SuppliedParameters toSuppliedParameters(Integer classId, Map<String, byte[]> values) throws
  FederateNotExecutionMember, NameNotFound, RTIinternalError, InteractionClassNotDefined {
    final SuppliedParameters parameters =
      factories.createSuppliedParametersFactory().create(values.size());
    for (Map.Entry<String, byte[]> entry : values.entrySet()) {
      // Parameter names are passed to the RTI unmapped, and the first unknown name throws.
      parameters.add(ambassador.getParameterHandle(entry.getKey(), classId), entry.getValue());
    }

    return parameters;
  }

  FederateHandleSet toFederateHandleSet(Set<FederateHandle> handles) throws
  FederationExecutionDoesNotExist, InvalidFederateHandle {
    final FederateHandleSet federateHandles = factories.createFederateHandleSetFactory().create();
    // A null handle in the set becomes a null id from toFederateId, and that null is passed on to
    // add.
    for (final FederateHandle handle : handles)
      federateHandles.add(toFederateId(handle));
    return federateHandles;
  }

  // Internal to external translation

  /**
   * Converts an internal class handle to an external class id.
   *
   * @param handle is the internal class id.
   * @return the external class id.
   * @throws ObjectClassNotDefined in case {@code handle} is not the correct type.
   */
  Integer toObjectClassId(ObjectClassHandle handle) throws ObjectClassNotDefined {
    // Only handles created by this translator carry an RTI id. Any other ObjectClassHandle
    // implementation, and null, is rejected.
    if (handle instanceof IntegerClassHandle)
      return ((IntegerClassHandle)handle).getValue();
    throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + handle);
  }

  /**
   * Converts an internal instance handle to an external instance id.
   *
   * @param handle is the internal instance id.
   * @return the external instance id.
   * @throws ObjectNotKnown in case {@code handle} is not the correct type.
   */
  Integer toObjectInstanceId(ObjectInstanceHandle handle) throws ObjectNotKnown {
    if (handle instanceof IntegerInstanceHandle)
      return ((IntegerInstanceHandle)handle).getValue();
    throw new ObjectNotKnown("Invalid ObjectInstanceHandle " + handle);
  }

  /**
   * Converts an internal interaction handle to an external interaction class id.
   *
   * @param handle is the internal interaction handle to an external interaction class id.
   * @return the external interaction class id.
   * @throws InteractionClassNotDefined in case {@code handle} is not the correct type.
   */
  Integer toInteractionClassId(InteractionClassHandle handle) throws InteractionClassNotDefined {
    // null fails instanceof and is reported as an invalid handle.
    if (handle instanceof InteractionClassHandleImpl)
      return ((InteractionClassHandleImpl)handle).getValue();
    throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + handle);
  }

  /**
   * Converts an internal federate handle to an external federate id.
   *
   * @param handle is the internal federate handle to an external federate id.
   * @return the external federate id, or null if {@code handle} is null.
   * @throws InvalidFederateHandle in case {@code handle} is not the correct type.
   */
  Integer toFederateId(FederateHandle handle) throws InvalidFederateHandle {
    // Unlike the class and instance conversions, null is passed through here rather than rejected.
    if (handle == null)
      return null;
    if (handle instanceof FederateHandleImpl)
      return ((FederateHandleImpl)handle).getValue();
    throw new InvalidFederateHandle("Invalid FederateHandle " + handle);
  }

  /**
   * This is the reverse of interactionOrderType. null and any other order type give -1.
   */
  int toOrderTypeCode(OrderType orderType) {
    if (orderType != null) {
      switch (orderType) {
        case RECEIVE: return factories.majorVersion;
        case TIMESTAMP: return factories.minorVersion;
        default: break;
      }
    }
    return -1;
  }

  RegionImpl toRegion(Region region) throws InvalidRegion {
    if (region == null)
      return null;
    // Only RegionImpl instances are accepted. null maps to null.
    if (region instanceof RegionImpl)
      return (RegionImpl)region;
    throw new InvalidRegion("Unknown Region implementation " + region);
  }

  Set<RegionImpl> toRegionSet(Set<Region> regions) throws InvalidRegion {
    if (regions == null)
      return null;
    // A linked set keeps the caller's iteration order. An invalid region makes the whole call
    // throw.
    final Set<RegionImpl> rtiRegions = Sets.linkedWithCapacity(regions.size());
    for (Region region : regions)
      rtiRegions.add(toRegion(region));
    return rtiRegions;
  }

  Map<String, Set<RegionImpl>> toRegionSetMap(Map<String, Set<Region>> regions) throws InvalidRegion {
    if (regions == null)
      return null;
    // Each key keeps its own converted set. A null value stays null.
    final Map<String, Set<RegionImpl>> rtiRegions = MapCopy.newMapWithCapacity(regions.size());
    for (Map.Entry<String, Set<Region>> entry : regions.entrySet())
      rtiRegions.put(entry.getKey(), toRegionSet(entry.getValue()));
    return rtiRegions;
  }
  
  /** Gets a single RTI region for a set of regions, creating and caching a combined one when needed. */
  hla.rti.Region toHlaRegion(Set<RegionImpl> regions) throws InvalidRegionContext, SaveInProgress,
    RestoreInProgress, FederateNotExecutionMember, RTIinternalError, ConcurrentAccessAttempted {
    // null and an empty set both give a null RTI region.
    if (regions != null && !regions.isEmpty()) {
      // A single region is used directly and never cached.
      if (regions.size() == 1)
        return regions.iterator().next().getRegion();
      // The set is the cache key, so its RegionImpl elements must not change equality while they
      // are cached. Changing the key set after put would also break lookup.
      final CombinedRegion currentRegion = regionSets.get(regions);
      if (currentRegion != null)
        return currentRegion.getCombined();
      final CombinedRegion newCombined = new CombinedRegion(regions);
      // Indices are assigned before the combined RTI region is created. The result is cached only
      // if creation succeeds, so a failure is tried again on the next call.
      newCombined.assignIndices();
      newCombined.createCombined(ambassador);
      regionSets.put(regions, newCombined);
      return newCombined.getCombined();
    }
    else
      return null;
  }
  
  /** Changes a map of names to region sets into a multimap of RTI regions to names. */
  private Multimap<hla.rti.Region, String> toRegionNameMap(Map<String, Set<RegionImpl>> regions) {
    // The same RTI region can be shared by several names, so names are grouped under each RTI
    // region. The capacity assumes about four regions per name.
    final Multimap<hla.rti.Region, String> regionMap = Multimap.createWithCapacity(regions.size() * 4);
    for (Map.Entry<String, Set<RegionImpl>> entry : regions.entrySet()) {
      for (RegionImpl region : entry.getValue())
        regionMap.add(region.getRegion(), entry.getKey());
    }
    return regionMap;
  }

  Map<hla.rti.Region, AttributeHandleSet> getPublishedRegionAttributes(
    int classId, Map<String, Set<RegionImpl>> region)
    throws ObjectClassNotDefined, NameNotFound, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
    final Multimap<hla.rti.Region, String> regionMap = toRegionNameMap(region);
    final Map<hla.rti.Region, AttributeHandleSet> pRegionAttr =
      MapCopy.newMapWithCapacity(regionMap.keyCount());
    // Each RTI region gets one attribute set for the class, built from every name mapped to it.
    for (Map.Entry<hla.rti.Region, Set<String>> entry : regionMap.entries()) {
      pRegionAttr.put(
        entry.getKey(),
        toAttributeHandleSet(classId, entry.getValue()));
    }
    return pRegionAttr;
  }

  Map<hla.rti.Region, AttributeHandleSet> getSubscribedRegionAttributes(
    int instance, Map<String, Set<RegionImpl>> region)
    throws ObjectNotKnown, ObjectClassNotDefined, NameNotFound, AttributeNotDefined, FederateNotExecutionMember,
    RTIinternalError {
    final Multimap<hla.rti.Region, String> regionMap = toRegionNameMap(region);
    final Map<hla.rti.Region, AttributeHandleSet> sRegionAttr =
      MapCopy.newMapWithCapacity(regionMap.keyCount());
    // This uses the instance's registered class, so an unregistered instance throws
    // ObjectNotKnown.
    for (Map.Entry<hla.rti.Region, Set<String>> entry : regionMap.entries()) {
      sRegionAttr.put(
        entry.getKey(),
        toAttributeHandleSetOfInstance(instance, entry.getValue()));
    }
    return sRegionAttr;
  }

  Pair<int[], hla.rti.Region[]> toRegionArrays(int classId, Map<String, Set<RegionImpl>> regionMap)
    throws ObjectClassNotDefined, NameNotFound, InvalidRegionContext, SaveInProgress, RestoreInProgress,
    FederateNotExecutionMember, RTIinternalError, ConcurrentAccessAttempted {
    // handles and regions are parallel arrays: index i pairs attribute i with its region, in the
    // map's iteration order. For example, two entries give arrays of length 2.
    final int[] handles = new int[regionMap.size()];
    final hla.rti.Region[] regions = new hla.rti.Region[regionMap.size()];
    int offs = 0;
    for (Map.Entry<String, Set<RegionImpl>> entry : regionMap.entrySet()) {
      handles[offs] = getAttributeHandleOfClass(classId, entry.getKey());
      // offs is advanced only after both slots are filled, which keeps the two arrays aligned.
      regions[offs++] = toHlaRegion(entry.getValue());
    }
    return Pair.of(handles, regions);
  }

  hla.rti.LogicalTime toHlaTime(LogicalTime time) throws InvalidFederationTime {
    try {
      // API times that do not hold an RTI time fail the cast and are reported as
      // InvalidFederationTime.
      return (hla.rti.LogicalTime)time.getLogicalTime();
    } catch (ClassCastException cce) {
      throw new InvalidFederationTime("Invalid LogicalTime " + time);
    }
  }

  hla.rti.LogicalTimeInterval toHlaInterval(LogicalTimeInterval interval) throws InvalidLookahead {
    try {
      // API intervals that do not hold an RTI interval are reported as InvalidLookahead.
      return (hla.rti.LogicalTimeInterval)interval.getLogicalTimeInterval();
    } catch (ClassCastException cce) {
      throw new InvalidLookahead("Invalid LogicalTimeInterval " + interval);
    }
  }

}
