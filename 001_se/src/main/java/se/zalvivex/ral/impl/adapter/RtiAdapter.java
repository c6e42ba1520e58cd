/*
 * Converts between HLA 1516 RTI handles, handle-keyed maps and times and the library's API
 * handles, name-keyed maps and times, all through one RTIambassador. A concurrent registry maps
 * each RTI object instance handle to its class handle and its wrapped API handle. registerInstance
 * fills it and the per-instance methods read it, so an instance must be registered before its
 * attributes can be converted. Outbound conversions ask the ambassador for names and skip entries
 * whose lookup throws; inbound conversions resolve names to handles and let RTI exceptions
 * propagate. Unwrapping accepts only this package's adapter classes.
 */
package se.zalvivex.ral.impl.adapter;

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

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.support.MapCopy;
import se.zalvivex.ral.support.Sets;

final class RtiAdapter {
  /**
   * Every name and handle lookup, and every RTI set, map and list factory, comes from this
   * ambassador.
   */
  private final RTIambassador ambassador;
  /**
   * Turns RTI logical times and intervals into API values; unwrapping does not use it and casts
   * instead.
   */
  private final LogicalTimeConverter timeFactory;

  /**
   * Registry value pairing the RTI class handle, needed for attribute name and handle lookups,
   * with the API handle given back to callers for this instance.
   */
  private static class ObjectInstanceEntry {
    private final ObjectClassHandle classHandle;
    private final se.zalvivex.ral.api.ObjectInstanceHandle instanceHandle;

    ObjectInstanceEntry(ObjectClassHandle ch,
                        se.zalvivex.ral.api.ObjectClassHandle apiCh,
                        ObjectInstanceHandle ih, String name) {
      classHandle = ch;
      // The API handle is built once here, so every lookup of the same RTI handle returns this
      // same object until the entry is removed or replaced.
      instanceHandle = new ObjectInstanceHandleAdapter(ih, apiCh, name);
    }

    ObjectClassHandle getClassHandle() {
      return classHandle;
    }

    public se.zalvivex.ral.api.ObjectInstanceHandle getInstanceHandle() {
      return instanceHandle;
    }
  }

  /**
   * Keyed by RTI object instance handle; being a ConcurrentMap, it allows registration and lookups
   * from different threads without outside locking.
   */
  private final ConcurrentMap<ObjectInstanceHandle, ObjectInstanceEntry> instances
      = MapCopy.newConcurrentMap(2);


  RtiAdapter(RTIambassador r, LogicalTimeConverter timeFactory) {
    ambassador = r;
    this.timeFactory = timeFactory;
  }

  se.zalvivex.ral.api.ObjectInstanceHandle registerInstance(ObjectInstanceHandle ih,
                                                         ObjectClassHandle ch,
                                                         String name) {
    // Registering the same RTI handle again replaces the earlier entry, so later lookups return
    // the new API handle while the old one stays with whoever already holds it.
    ObjectInstanceEntry entry =
        new ObjectInstanceEntry(ch, wrapObjectClassHandle(ch), ih, name);
    instances.put(ih, entry);
    return entry.getInstanceHandle();
  }

  /**
   * Returns null rather than throwing for an instance that was never registered or has been
   * removed; callers decide whether that is an error.
   */
  ObjectClassHandle getObjectClass(ObjectInstanceHandle objectInstanceHandle) {
    ObjectInstanceEntry entry = instances.get(objectInstanceHandle);
    return (entry != null) ? entry.getClassHandle() : null;
  }

  private se.zalvivex.ral.api.ObjectInstanceHandle lookupInstanceHandle(ObjectInstanceHandle objectInstanceHandle) {
    ObjectInstanceEntry entry = instances.get(objectInstanceHandle);
    return (entry != null) ? entry.getInstanceHandle() : null;
  }

  /**
   * Removal drops only the registry entry; API handles already given out are unaffected.
   */
  void removeInstance(ObjectInstanceHandle objectInstanceHandle) {
    instances.remove(objectInstanceHandle);
  }

  void clearInstances() {
    instances.clear();
  }

  Map<String, byte[]> toAttributeNameMap(ObjectInstanceHandle ih, AttributeHandleValueMap attributes) {
    // For an unregistered instance this is null, and that null class handle is passed to the
    // ambassador as is.
    ObjectClassHandle classHandle = getObjectClass(ih);
    Map<String, byte[]> nameValueMap = MapCopy.withCapacity(attributes.size());

    // RTI maps are raw types here, so keys and values are cast. An attribute whose name lookup
    // throws an RTIexception is left out, so the result can be smaller than the input; for
    // example, three handles with one unknown give a two-entry map.
    for (Map.Entry e : (Set<Map.Entry>) attributes.entrySet()) {
      try {
        String attributeName = ambassador.getAttributeName(classHandle, (AttributeHandle) e.getKey());
        nameValueMap.put(attributeName, (byte[]) e.getValue());
      } catch (RTIexception ignored) {
      }
    }

    return nameValueMap;
  }

  Set<String> toAttributeNameSet(ObjectInstanceHandle ih, AttributeHandleSet attributes) {
    ObjectClassHandle classHandle = getObjectClass(ih);
    Set<String> nameSet = Sets.withCapacity(attributes.size());

    // Same filtering as toAttributeNameMap: handles whose name lookup throws are dropped silently.
    for (AttributeHandle handle : (Iterable<AttributeHandle>) attributes) {
      try {
        String attributeName = ambassador.getAttributeName(classHandle, handle);
        nameSet.add(attributeName);
      } catch (RTIexception ignored) {
      }
    }

    return nameSet;
  }

  /**
   * Any RTIexception from the lookup is swallowed and turned into a null result, so callers must
   * check for null.
   */
  String getAttributeName(ObjectInstanceHandle ih, AttributeHandle attributeHandle) {
    ObjectClassHandle classHandle = getObjectClass(ih);
    try {
      return ambassador.getAttributeName(classHandle, attributeHandle);
    } catch (RTIexception ignored) {
    }
    return null;
  }

  Map<String, byte[]> toParameterNameMap(InteractionClassHandle ih, ParameterHandleValueMap parameters) {
    Map<String, byte[]> nameValueMap = MapCopy.withCapacity(parameters.size());

    // Uses the interaction class handle directly, with no registry lookup; parameters whose name
    // lookup throws are omitted from the result.
    for (Map.Entry e : (Set<Map.Entry>) parameters.entrySet()) {
      try {
        String parameterName = ambassador.getParameterName(ih, (ParameterHandle) e.getKey());
        nameValueMap.put(parameterName, (byte[]) e.getValue());
      } catch (RTIexception ignored) {
      }
    }

    return nameValueMap;
  }

  FederateHandle wrapFederateHandle(hla.rti1516.FederateHandle h) {
    return new FederateHandleAdapter(h);
  }

  se.zalvivex.ral.api.ObjectClassHandle wrapObjectClassHandle(ObjectClassHandle h) {
    return new ObjectClassHandleAdapter(h);
  }

  /**
   * Unlike the other wrap methods, this creates nothing: it returns the registered API handle, or
   * null if the instance is not registered.
   */
  se.zalvivex.ral.api.ObjectInstanceHandle wrapObjectInstanceHandle(ObjectInstanceHandle h) {
    return lookupInstanceHandle(h);
  }

  se.zalvivex.ral.api.InteractionClassHandle wrapInteractionClassHandle(InteractionClassHandle h) {
    return new InteractionClassHandleAdapter(h);
  }

  LogicalTime wrapLogicalTime(hla.rti1516.LogicalTime t) {
    return timeFactory.toLogicalTime(t);
  }

  LogicalTimeInterval wrapLogicalTimeInterval(hla.rti1516.LogicalTimeInterval i) {
    return timeFactory.toLogicalTimeInterval(i);
  }

  AttributeHandle getAttributeHandle(ObjectInstanceHandle ih, String name)
      throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError,
      ObjectInstanceNotKnown
  {
    // An unregistered instance is reported as ObjectInstanceNotKnown here, before any ambassador
    // call.
    ObjectClassHandle classHandle = getObjectClass(ih);
    if (null == classHandle) {
      throw new ObjectInstanceNotKnown("Unknown object instance");
    } else {
      return ambassador.getAttributeHandle(classHandle, name);
    }
  }

  AttributeHandleSet getAttributeHandleSet(ObjectClassHandle classHandle, Set<String> attributeNames)
      throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError
  {
    AttributeHandleSet attributeHandles =
        ambassador.getAttributeHandleSetFactory().create();

    // Names resolve one by one; the first unknown name throws NameNotFound and the partly filled
    // set is discarded.
    for (String attributeName : attributeNames) {
      attributeHandles.add(ambassador.getAttributeHandle(classHandle, attributeName));
    }

    return attributeHandles;
  }

  AttributeHandleSet toAttributeHandleSet(ObjectInstanceHandle ih, Set<String> attributeNames)
      throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError,
      ObjectInstanceNotKnown {
    ObjectClassHandle classHandle = getObjectClass(ih);
    if (null == classHandle) {
      throw new ObjectInstanceNotKnown("Unknown object instance");
    } else {
      return getAttributeHandleSet(classHandle, attributeNames);
    }
  }

  AttributeHandleValueMap toAttributeHandleValueMap(ObjectInstanceHandle ih, Map<String, byte[]> attributes)
      throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError,
      ObjectInstanceNotKnown {
    ObjectClassHandle classHandle = getObjectClass(ih);
    if (null == classHandle) {
      throw new ObjectInstanceNotKnown("Unknown object instance");
    }

    // The map is presized to the input size; a null registry result is rejected above, so every
    // lookup below has a real class handle.
    AttributeHandleValueMap attributeHandleValueMap =
        ambassador.getAttributeHandleValueMapFactory().create(attributes.size());

    // Any name that does not resolve aborts the whole conversion with NameNotFound; no partial map
    // is returned.
    for (Map.Entry<String, byte[]> e : attributes.entrySet()) {
      AttributeHandle attributeHandle = ambassador.getAttributeHandle(classHandle, e.getKey());
      attributeHandleValueMap.put(attributeHandle, e.getValue());
    }

    return attributeHandleValueMap;
  }

  ParameterHandleValueMap toParameterHandleValueMap(InteractionClassHandle ih,
                                                    Map<String, byte[]> parameters)
      throws FederateNotExecutionMember, InvalidInteractionClassHandle, NameNotFound, RTIinternalError
  {
    // Interaction classes are not tracked in the registry, so the RTI handle is used as given.
    ParameterHandleValueMap parameterHandleValueMap =
        ambassador.getParameterHandleValueMapFactory().create(parameters.size());

    for (Map.Entry<String, byte[]> e : parameters.entrySet()) {
      ParameterHandle parameterHandle = ambassador.getParameterHandle(ih, e.getKey());
      parameterHandleValueMap.put(parameterHandle, e.getValue());
    }

    return parameterHandleValueMap;
  }

  FederateHandleSet toFederateHandleSet(Set<se.zalvivex.ral.api.FederateHandle> handles)
      throws FederateNotExecutionMember, InvalidFederateHandle {
    FederateHandleSet federateHandleSet = ambassador
        .getFederateHandleSetFactory().create();

    // Each API handle is unwrapped first; a foreign FederateHandle implementation throws
    // InvalidFederateHandle before the set is returned.
    for (se.zalvivex.ral.api.FederateHandle handle : handles) {
      federateHandleSet.add(unwrapFederateHandle(handle));
    }

    return federateHandleSet;
  }

  ObjectClassHandle unwrapObjectClassHandle(se.zalvivex.ral.api.ObjectClassHandle h) throws ObjectClassNotDefined {
    // Only adapters created by this package carry an RTI handle; any other implementation,
    // including null, fails the instanceof test and is reported as undefined.
    if (h instanceof ObjectClassHandleAdapter) {
      return ((ObjectClassHandleAdapter) h).getValue();
    } else {
      throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + h);
    }
  }

  ObjectInstanceHandle unwrapObjectInstanceHandle(se.zalvivex.ral.api.ObjectInstanceHandle h) throws ObjectInstanceNotKnown {
    if (h instanceof ObjectInstanceHandleAdapter) {
      return ((ObjectInstanceHandleAdapter) h).getValue();
    } else {
      throw new ObjectInstanceNotKnown("Invalid ObjectInstanceHandle " + h);
    }
  }

  InteractionClassHandle unwrapInteractionClassHandle(se.zalvivex.ral.api.InteractionClassHandle h)
      throws InteractionClassNotDefined {
    if (h instanceof InteractionClassHandleAdapter) {
      return ((InteractionClassHandleAdapter) h).getValue();
    } else {
      throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + h);
    }
  }

  hla.rti1516.FederateHandle unwrapFederateHandle(se.zalvivex.ral.api.FederateHandle h) throws InvalidFederateHandle {
    // Unlike the class and instance unwrap methods, null passes through as null instead of
    // throwing.
    if (h == null) {
      return null;
    } else if (h instanceof FederateHandleAdapter) {
      return ((FederateHandleAdapter) h).getValue();
    } else {
      throw new InvalidFederateHandle("Invalid FederateHandle " + h);
    }
  }

  /**
   * Null passes through as null; a RegionAdapter is returned itself because it holds the RTI
   * region handle that toRegionHandleSet reads.
   */
  RegionAdapter unwrapRegion(se.zalvivex.ral.api.Region h) throws InvalidRegion {
    if (null == h) {
      return null;
    } else if (h instanceof RegionAdapter) {
      return (RegionAdapter) h;
    } else {
      throw new InvalidRegion("Unknown Region implementation " + h);
    }
  }

  RegionHandleSet toRegionHandleSet(Set<se.zalvivex.ral.api.Region> regions)
      throws FederateNotExecutionMember, InvalidRegion {
    RegionHandleSet rtiHandles = ambassador.getRegionHandleSetFactory().create();
    for (se.zalvivex.ral.api.Region r : regions) {
      RegionAdapter regionAdapter = unwrapRegion(r);
      rtiHandles.add(regionAdapter.getHandle());
    }
    return rtiHandles;
  }

  AttributeSetRegionSetPairList toAttributeRegionPairs(
      ObjectClassHandle ch,
      Map<String, Set<se.zalvivex.ral.api.Region>> attributesPerRegion)
      throws NameNotFound, InvalidObjectClassHandle, RTIinternalError, FederateNotExecutionMember, InvalidRegion {
    // A null map yields a null list rather than an empty one.
    if (null == attributesPerRegion) {
      return null;
    }

    // Each map entry becomes its own association with a one-attribute set; for example, {"a": {r1,
    // r2}, "b": {r1}} gives two pairs, {a} to {r1, r2} and {b} to {r1}.
    AttributeSetRegionSetPairList list = ambassador.getAttributeSetRegionSetPairListFactory().create(attributesPerRegion.size());

    for (Map.Entry<String, Set<se.zalvivex.ral.api.Region>> entry : attributesPerRegion.entrySet()) {
      AttributeHandleSet attrHandleSet = ambassador.getAttributeHandleSetFactory().create();
      attrHandleSet.add(ambassador.getAttributeHandle(ch, entry.getKey()));
      RegionHandleSet regionHandleSet = toRegionHandleSet(entry.getValue());
      list.add(new AttributeRegionAssociation(attrHandleSet, regionHandleSet));
    }

    return list;
  }

  AttributeSetRegionSetPairList toInstanceAttributeRegionPairs(
      ObjectInstanceHandle oh,
      Map<String, Set<se.zalvivex.ral.api.Region>> attributesPerRegion
  ) throws NameNotFound, InvalidObjectClassHandle, RTIinternalError, FederateNotExecutionMember, InvalidRegion {
    // Unlike toAttributeHandleSet, an unregistered instance is not rejected here; its null class
    // handle goes straight to the ambassador's attribute lookups.
    return toAttributeRegionPairs(getObjectClass(oh), attributesPerRegion);
  }

  hla.rti1516.LogicalTime unwrapLogicalTime(se.zalvivex.ral.api.LogicalTime logicalTime)
      throws InvalidLogicalTime {
    // The API time wraps an RTI time object; a wrapped value of any other class surfaces as
    // InvalidLogicalTime instead of ClassCastException.
    try {
      return (hla.rti1516.LogicalTime) logicalTime.getLogicalTime();
    } catch (ClassCastException e) {
      throw new InvalidLogicalTime("Invalid LogicalTime " + logicalTime);
    }
  }

  hla.rti1516.LogicalTimeInterval unwrapLogicalTimeInterval(se.zalvivex.ral.api.LogicalTimeInterval logicalTimeInterval)
      throws InvalidLookahead {

    try {
      return (hla.rti1516.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
    } catch (ClassCastException e) {
      // A wrapped value of another class is reported as InvalidLookahead.
      throw new InvalidLookahead("Invalid LogicalTimeInterval " + logicalTimeInterval);
    }
  }
}
