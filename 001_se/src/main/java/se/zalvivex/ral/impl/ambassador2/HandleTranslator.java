/*
 * Translates between the RTI's handles, times and transportation types and this library's API
 * types, in both directions, through one RTIambassador. Object instances become known only through
 * registerObject. Every instance-based method finds the object class through that registry,
 * returning null on the inbound side or throwing ObjectInstanceNotKnown on the outbound side when
 * the instance is absent. Attribute and parameter names are cached per class in BiMaps that the
 * ambassador fills lazily, so a pair learned in one direction also answers the other. Inbound maps
 * and sets drop entries the RTI cannot name, while outbound conversions stop with an exception at
 * the first unknown name.
 */
package se.zalvivex.ral.impl.ambassador2;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeHandleSetFactory;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.AttributeRegionAssociation;
import hla.rti1516_202X.AttributeSetRegionSetPairList;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.FederateHandleSet;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.ParameterHandleValueMap;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.RegionHandleSet;
import hla.rti1516_202X.TransportationTypeHandle;
import hla.rti1516_202X.exceptions.AttributeNotDefined;
import hla.rti1516_202X.exceptions.FederateNotExecutionMember;
import hla.rti1516_202X.exceptions.InteractionClassNotDefined;
import hla.rti1516_202X.exceptions.InteractionParameterNotDefined;
import hla.rti1516_202X.exceptions.InvalidAttributeHandle;
import hla.rti1516_202X.exceptions.InvalidFederateHandle;
import hla.rti1516_202X.exceptions.InvalidInteractionClassHandle;
import hla.rti1516_202X.exceptions.InvalidLogicalTime;
import hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516_202X.exceptions.InvalidObjectClassHandle;
import hla.rti1516_202X.exceptions.InvalidParameterHandle;
import hla.rti1516_202X.exceptions.NameNotFound;
import hla.rti1516_202X.exceptions.NotConnected;
import hla.rti1516_202X.exceptions.ObjectClassNotDefined;
import hla.rti1516_202X.exceptions.ObjectInstanceNotKnown;
import hla.rti1516_202X.exceptions.RTIexception;
import hla.rti1516_202X.exceptions.RTIinternalError;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import se.zalvivex.ral.api.Nullable;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.support.MapCopy;
import se.zalvivex.ral.ambassador.Sets;

final class HandleTranslator {
	/**
	 * Holds the RTI class handle of a registered instance together with the API instance handle.
	 * The API handle is built once here, so every later lookup of that instance returns the same
	 * object.
	 */
	private static class Registration {
		private final ObjectClassHandle classHandle;
		private final se.zalvivex.ral.api.ObjectInstanceHandle instanceHandle;

		Registration(
				final ObjectClassHandle objectClassHandle,
				final se.zalvivex.ral.api.ObjectClassHandle apiClassHandle,
				final hla.rti1516_202X.ObjectInstanceHandle rtiInstanceHandle,
				final String name) {
			this.classHandle = objectClassHandle;
			instanceHandle = new ObjectInstanceHandleImpl(rtiInstanceHandle, apiClassHandle, name);
		}

		ObjectClassHandle getClassHandle() {
			return classHandle;
		}

		se.zalvivex.ral.api.ObjectInstanceHandle getInstanceHandle() {
			return instanceHandle;
		}
	}

	/**
	 * Answers every handle and name query that misses a cache, and supplies the factories for the
	 * RTI sets, maps and lists built here.
	 */
	private final RTIambassador ambassador;

	/**
	 * Decides how RTI times and intervals are wrapped for the API. It is replaced through
	 * setState, and reset restores DEFAULT_WRAPPER.
	 */
	private LogicalTimeWrapper state = LogicalTimeWrapper.DEFAULT_WRAPPER;

	/**
	 * Keyed by the RTI instance handle. Entries are added by registerObject, removed by
	 * unregisterObject and cleared by reset.
	 */
	private final ConcurrentMap<hla.rti1516_202X.ObjectInstanceHandle, Registration> registrations =
			MapCopy.concurrentWithCapacity(2);

	/**
	 * Caches one API federate handle per RTI federate handle. Only successful name lookups are
	 * stored here.
	 */
	private final ConcurrentMap<hla.rti1516_202X.FederateHandle, se.zalvivex.ral.api.FederateHandle> localFederates =
			MapCopy.concurrentWithCapacity(2);
	/**
	 * Maps each object class to a two-way cache between attribute handle and attribute name. The
	 * BiMaps are read and written only under attributeLock.
	 */
	private final ConcurrentMap<
			hla.rti1516_202X.ObjectClassHandle, se.zalvivex.ral.support.BiMap<hla.rti1516_202X.AttributeHandle, String>> attributeNames =
			MapCopy.concurrentWithCapacity(2);
	/**
	 * Maps each interaction class to a two-way cache between parameter handle and parameter name,
	 * guarded by parameterLock.
	 */
	private final ConcurrentMap<
			hla.rti1516_202X.InteractionClassHandle, se.zalvivex.ral.support.BiMap<hla.rti1516_202X.ParameterHandle, String>> parameterNames =
			MapCopy.concurrentWithCapacity(2);

	/**
	 * Two separate locks mean attribute lookups never wait on parameter lookups, and parameter
	 * lookups never wait on attribute lookups.
	 */
	private final Object parameterLock = new Object();
	private final Object attributeLock = new Object();

	HandleTranslator(final RTIambassador ambassador) {
		this.ambassador = ambassador;
	}

	void disconnect() {
		try {
			// Every Throwable is swallowed, Errors included, so a disconnect failure never reaches
			// the caller.
			ambassador.disconnect();
		} catch ( Throwable ignored ) {}
	}

	void setState(final LogicalTimeWrapper state) {
		this.state = state;
	}

	se.zalvivex.ral.api.ObjectInstanceHandle registerObject(
			final hla.rti1516_202X.ObjectInstanceHandle instanceHandle,
			final hla.rti1516_202X.ObjectClassHandle objectClassHandle,
			final String name) {
		// The class handle is wrapped again for each registration. A second registration of the
		// same instance handle replaces the first one and returns a new API handle.
		final Registration registration =
				new Registration(objectClassHandle, toLocalObjectClass(objectClassHandle), instanceHandle, name);
		registrations.put(instanceHandle, registration);
		return registration.getInstanceHandle();
	}

	@Nullable
	private ObjectClassHandle getObjectClassHandle(final hla.rti1516_202X.ObjectInstanceHandle instanceHandle) {
		// Returns null for an instance that was never registered, or one removed by
		// unregisterObject or reset.
		final Registration registration = registrations.get(instanceHandle);
		if ( registration != null )
			return registration.getClassHandle();
		return null;
	}

	@Nullable
	private se.zalvivex.ral.api.ObjectInstanceHandle getLocalInstanceHandle(final hla.rti1516_202X.ObjectInstanceHandle instanceHandle) {
		final Registration registration = registrations.get(instanceHandle);
		if ( registration != null )
			return registration.getInstanceHandle();
		return null;
	}

	void unregisterObject(final hla.rti1516_202X.ObjectInstanceHandle instanceHandle) {
		registrations.remove(instanceHandle);
	}

	private se.zalvivex.ral.api.FederateHandle getOrCreateLocalFederate(
			final hla.rti1516_202X.FederateHandle handle,
			@Nullable final String name) {
		// The get and the put are separate steps. Two threads that miss at the same time can each
		// build a handle, and the later put wins.
		se.zalvivex.ral.api.FederateHandle federateHandle = localFederates.get(handle);
		if ( federateHandle == null ) {
			try {
				// An explicit name takes precedence, and the ambassador is asked only when name is
				// null. A cached entry wins over both, so a name passed after the first sighting
				// is ignored.
				federateHandle =
						new FederateHandleImpl(handle, name == null ? ambassador.getFederateName(handle) : name);
				localFederates.put(handle, federateHandle);
			} catch ( RTIexception ignored ) {
				// The fallback uses the handle's own text as the name and is not cached, so the
				// next call tries the ambassador again.
				federateHandle = new FederateHandleImpl(handle, handle.toString());
			}
		}
		return federateHandle;
	}

	void reset() {
		// Only local caches and state are cleared; the ambassador is not contacted.
		registrations.clear();
		localFederates.clear();
		attributeNames.clear();
		parameterNames.clear();
		state = LogicalTimeWrapper.DEFAULT_WRAPPER;
	}

	@Nullable
	Map<String, byte[]> toAttributeValueMap(
			final hla.rti1516_202X.ObjectInstanceHandle instanceHandle,
			final AttributeHandleValueMap map) {
		// Example: three attributes for a registered instance, one of which the RTI cannot name.
		// The lookup for that one throws, it is skipped, and a two-entry map is returned. An
		// unregistered instance yields null instead.
		final ObjectClassHandle objectClassHandle = getObjectClassHandle(instanceHandle);
		if ( objectClassHandle == null )
			return null;

		final Map<String, byte[]> result = MapCopy.withCapacity(map.size());
		for ( final Map.Entry<hla.rti1516_202X.AttributeHandle, byte[]> entry : map.entrySet() ) {
			try {
				result.put(lookupAttributeName(objectClassHandle, entry.getKey()), entry.getValue());
			} catch ( RTIexception ignored ) {}
		}
		return result;
	}

	@Nullable
	Set<String> toAttributeNames(
			final hla.rti1516_202X.ObjectInstanceHandle instanceHandle,
			final AttributeHandleSet set) {
		final ObjectClassHandle objectClassHandle = getObjectClassHandle(instanceHandle);
		if ( objectClassHandle == null )
			return null;

		// Attributes whose names cannot be resolved are dropped, the same as in
		// toAttributeValueMap.
		final Set<String> result = Sets.withCapacity(set.size());
		for ( hla.rti1516_202X.AttributeHandle attributeHandle : set ) {
			try {
				result.add(lookupAttributeName(objectClassHandle, attributeHandle));
			} catch ( RTIexception ignored ) {}
		}
		return result;
	}

	@Nullable
	String toAttributeName(
			final hla.rti1516_202X.ObjectInstanceHandle instanceHandle,
			final AttributeHandle attributeHandle) {
		final ObjectClassHandle objectClassHandle = getObjectClassHandle(instanceHandle);
		if ( objectClassHandle == null )
			return null;

		// Both an unknown instance and a failed name lookup return null, so callers cannot tell
		// the two cases apart.
		try {
			return lookupAttributeName(objectClassHandle, attributeHandle);
		} catch ( RTIexception ignored ) {
			return null;
		}
	}

	Map<String, byte[]> toParameterValueMap(
			final hla.rti1516_202X.InteractionClassHandle interactionClassHandle,
			final ParameterHandleValueMap map) {
		// No registry check is made here; the interaction class handle is used directly.
		// Parameters that cannot be named are dropped.
		final Map<String, byte[]> result = MapCopy.withCapacity(map.size());
		for ( final Map.Entry<hla.rti1516_202X.ParameterHandle, byte[]> entry : map.entrySet() ) {
			try {
				result.put(lookupParameterName(interactionClassHandle, entry.getKey()), entry.getValue());
			} catch ( RTIexception ignored ) {}
		}
		return result;
	}

	se.zalvivex.ral.api.FederateHandle toLocalFederate(final hla.rti1516_202X.FederateHandle handle) {
		// A null handle maps to null. Otherwise the federate's name is fetched from the ambassador
		// only the first time that handle is seen.
		return handle == null ? null : getOrCreateLocalFederate(handle, null);
	}

	se.zalvivex.ral.api.FederateHandle toLocalFederateNamed(final hla.rti1516_202X.FederateHandle handle, final String name) {
		return handle == null ? null : getOrCreateLocalFederate(handle, name);
	}

	se.zalvivex.ral.api.ObjectClassHandle toLocalObjectClass(final hla.rti1516_202X.ObjectClassHandle handle) {
		// A new wrapper is built on every call; nothing is cached.
		return new ObjectClassHandleImpl(handle);
	}

	@Nullable
	se.zalvivex.ral.api.ObjectInstanceHandle toLocalObjectInstance(final hla.rti1516_202X.ObjectInstanceHandle handle) {
		return getLocalInstanceHandle(handle);
	}

	se.zalvivex.ral.api.InteractionClassHandle toLocalInteractionClass(final hla.rti1516_202X.InteractionClassHandle handle) {
		return new InteractionClassHandleImpl(handle);
	}

	se.zalvivex.ral.api.LogicalTime toLocalTime(final hla.rti1516_202X.LogicalTime<?, ?> time) {
		// The result depends on whichever wrapper setState installed last.
		return state.wrapTime(time);
	}

	se.zalvivex.ral.api.LogicalTimeInterval toLocalInterval(final hla.rti1516_202X.LogicalTimeInterval<?> interval) {
		return state.wrapInterval(interval);
	}

	TransportationType toTransportationType(final TransportationTypeHandle handle) {
		try {
			// Best-effort is tested first, then reliable. Any other non-null handle counts as
			// USER_DEFINED. Null, or an RTIexception while getting the factory or its defaults,
			// gives UNKNOWN.
			if ( ambassador.getTransportationTypeHandleFactory().getHLAdefaultBestEffort().equals(handle) )
				return TransportationType.HLA_BEST_EFFORT;
			else if ( ambassador.getTransportationTypeHandleFactory().getHLAdefaultReliable().equals(handle) )
				return TransportationType.HLA_RELIABLE;
			else if ( handle != null )
				return TransportationType.USER_DEFINED;
		} catch ( RTIexception ignored ) {}
		return TransportationType.UNKNOWN;
	}

	AttributeHandle getAttributeHandleForInstance(
			final hla.rti1516_202X.ObjectInstanceHandle instanceHandle,
			final String name)
			throws
			FederateNotExecutionMember,
			InvalidObjectClassHandle,
			NameNotFound,
			RTIinternalError,
			NotConnected, ObjectInstanceNotKnown {
		// Unlike the inbound methods, an unregistered instance raises ObjectInstanceNotKnown here
		// instead of returning null.
		final ObjectClassHandle objectClassHandle = getObjectClassHandle(instanceHandle);
		if ( objectClassHandle == null )
			throw new ObjectInstanceNotKnown("Unknown object instance");
		return lookupAttributeHandle(objectClassHandle, name);
	}

	AttributeHandleSet getAttributeHandleSet(
			final ObjectClassHandle objectClassHandle, final Set<String> names)
			throws
			FederateNotExecutionMember,
			InvalidObjectClassHandle,
			NameNotFound,
			RTIinternalError,
			NotConnected {
		// An empty names set gives an empty RTI set. The first name the RTI does not know throws
		// NameNotFound, and the partly built set is discarded.
		final AttributeHandleSet result = ambassador.getAttributeHandleSetFactory().create();
		for ( final String name : names )
			result.add(lookupAttributeHandle(objectClassHandle, name));
		return result;
	}

	AttributeHandleSet getAttributeHandleSetForInstance(
			final hla.rti1516_202X.ObjectInstanceHandle instanceHandle,
			final Set<String> names)
			throws
			FederateNotExecutionMember,
			InvalidObjectClassHandle,
			NameNotFound,
			RTIinternalError,
			NotConnected, ObjectInstanceNotKnown {
		final ObjectClassHandle objectClassHandle = getObjectClassHandle(instanceHandle);
		if ( objectClassHandle == null )
			throw new ObjectInstanceNotKnown("Unknown object instance");
		return getAttributeHandleSet(objectClassHandle, names);
	}

	AttributeHandleValueMap toAttributeHandleValueMap(
			final hla.rti1516_202X.ObjectInstanceHandle instanceHandle, final Map<String, byte[]> map)
			throws
			FederateNotExecutionMember,
			InvalidObjectClassHandle,
			NameNotFound,
			RTIinternalError,
			NotConnected, ObjectInstanceNotKnown {
		final ObjectClassHandle objectClassHandle = getObjectClassHandle(instanceHandle);
		if ( objectClassHandle == null )
			throw new ObjectInstanceNotKnown("Unknown object instance");

		// The result is sized from map.size(), and any unknown attribute name aborts the whole
		// conversion.
		final AttributeHandleValueMap result = ambassador.getAttributeHandleValueMapFactory().create(map.size());
		for ( final Map.Entry<String, byte[]> entry : map.entrySet() ) {
			result.put(lookupAttributeHandle(objectClassHandle, entry.getKey()), entry.getValue());
		}
		return result;
	}

	ParameterHandleValueMap toParameterHandleValueMap(
			final InteractionClassHandle interactionClassHandle, final Map<String, byte[]> map)
			throws
			FederateNotExecutionMember,
			InvalidInteractionClassHandle,
			NameNotFound,
			RTIinternalError,
			NotConnected {
		// The interaction class is passed straight to the lookup, so an undefined class or name
		// surfaces as the ambassador's exception.
		final ParameterHandleValueMap result = ambassador.getParameterHandleValueMapFactory().create(map.size());
		for ( final Map.Entry<String, byte[]> entry : map.entrySet() ) {
			result.put(lookupParameterHandle(interactionClassHandle, entry.getKey()), entry.getValue());
		}
		return result;
	}

	FederateHandleSet toFederateHandleSet(final Set<se.zalvivex.ral.api.FederateHandle> set)
			throws
			FederateNotExecutionMember,
			NotConnected,
			InvalidFederateHandle {
		// Each element must be a FederateHandleImpl, or InvalidFederateHandle is thrown.
		final FederateHandleSet result = ambassador.getFederateHandleSetFactory().create();
		for ( final se.zalvivex.ral.api.FederateHandle handle : set )
			result.add(toRtiFederate(handle));
		return result;
	}

	hla.rti1516_202X.ObjectClassHandle toRtiObjectClass(final se.zalvivex.ral.api.ObjectClassHandle handle)
			throws ObjectClassNotDefined {
		// Only handles built by this package are accepted. A null handle fails instanceof and also
		// throws ObjectClassNotDefined.
		if ( handle instanceof ObjectClassHandleImpl )
			return ((ObjectClassHandleImpl) handle).getValue();
		throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + handle);
	}

	hla.rti1516_202X.ObjectInstanceHandle toRtiObjectInstanceHandle(final se.zalvivex.ral.api.ObjectInstanceHandle handle)
			throws ObjectInstanceNotKnown {
		// A null handle also fails instanceof and ends in ObjectInstanceNotKnown.
		if ( handle instanceof ObjectInstanceHandleImpl )
			return ((ObjectInstanceHandleImpl) handle).getValue();
		throw new ObjectInstanceNotKnown("Invalid ObjectInstanceHandle " + handle);
	}

	hla.rti1516_202X.InteractionClassHandle toRtiInteractionClass(final se.zalvivex.ral.api.InteractionClassHandle handle)
			throws InteractionClassNotDefined {
		// A null handle also fails instanceof and ends in InteractionClassNotDefined.
		if ( handle instanceof InteractionClassHandleImpl )
			return ((InteractionClassHandleImpl) handle).getValue();
		throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + handle);
	}

	hla.rti1516_202X.FederateHandle toRtiFederate(final se.zalvivex.ral.api.FederateHandle handle)
			throws InvalidFederateHandle {
		// Unlike the class and instance conversions, a null federate handle passes through as
		// null.
		if ( handle == null )
			return null;
		if ( handle instanceof FederateHandleImpl )
			return ((FederateHandleImpl) handle).getValue();
		throw new InvalidFederateHandle("Invalid FederateHandle " + handle);
	}

	RegionImpl toRegionImpl(final Region region)
			throws InvalidRegion {
		// Null passes through as null. Any Region not created as a RegionImpl raises
		// InvalidRegion.
		if ( region == null )
			return null;
		if ( region instanceof RegionImpl )
			return (RegionImpl) region;
		throw new InvalidRegion("Unknown Region implementation " + region);
	}

	RegionHandleSet toRegionHandleSet(final Set<Region> set)
			throws
			NotConnected,
			FederateNotExecutionMember,
			InvalidRegion {
		final RegionHandleSet result = ambassador.getRegionHandleSetFactory().create();
		// Each region contributes the RTI region handle held by its RegionImpl.
		for ( final Region region : set )
			result.add(toRegionImpl(region).getHandle());
		return result;
	}

	AttributeSetRegionSetPairList toAttributeRegionPairs(
			final hla.rti1516_202X.ObjectClassHandle objectClassHandle,
			final Map<String, Set<Region>> map)
			throws
			NameNotFound,
			InvalidObjectClassHandle,
			RTIinternalError,
			FederateNotExecutionMember,
			NotConnected,
			InvalidRegion {
		if ( map == null )
			return null;

		// Each attribute name becomes its own one-element attribute set, paired with its regions.
		// Example: {"a": {r1, r2}, "b": {r3}} gives two associations, ({a}, {r1, r2}) and ({b},
		// {r3}). A null map returns null.
		final AttributeSetRegionSetPairList list = ambassador.getAttributeSetRegionSetPairListFactory().create(
				map.size());

		final AttributeHandleSetFactory attributeHandleSetFactory = ambassador.getAttributeHandleSetFactory();
		for ( final Map.Entry<String, Set<Region>> entry : map.entrySet() ) {
			final AttributeHandleSet set = attributeHandleSetFactory.create();
			set.add(lookupAttributeHandle(objectClassHandle, entry.getKey()));
			final RegionHandleSet regionSet = toRegionHandleSet(entry.getValue());
			list.add(new AttributeRegionAssociation(set, regionSet));
		}
		return list;
	}

	AttributeSetRegionSetPairList toAttributeRegionPairsForInstance(
			final hla.rti1516_202X.ObjectInstanceHandle instanceHandle, final Map<String, Set<Region>> map)
			throws
			NameNotFound,
			ObjectInstanceNotKnown,
			InvalidObjectClassHandle,
			RTIinternalError,
			FederateNotExecutionMember,
			NotConnected,
			InvalidRegion {
		// The class comes from the registry, so the instance must have been registered through
		// registerObject first.
		final ObjectClassHandle objectClassHandle = getObjectClassHandle(instanceHandle);
		if ( objectClassHandle == null )
			throw new ObjectInstanceNotKnown("Unknown object instance");
		return toAttributeRegionPairs(objectClassHandle, map);
	}

	hla.rti1516_202X.LogicalTime<?, ?> toRtiLogicalTime(final se.zalvivex.ral.api.LogicalTime time)
			throws InvalidLogicalTime {
		try {
			// A wrapped object that is not an RTI LogicalTime causes a ClassCastException, which
			// is rethrown as InvalidLogicalTime.
			return (hla.rti1516_202X.LogicalTime<?, ?>) time.getLogicalTime();
		} catch ( ClassCastException e ) {
			throw new InvalidLogicalTime("Invalid LogicalTime " + time);
		}
	}

	hla.rti1516_202X.LogicalTimeInterval<?> toApiInterval(final se.zalvivex.ral.api.LogicalTimeInterval interval)
			throws InvalidLogicalTimeInterval {
		try {
			// The RTI interval is taken out of the API interval. A wrong type is reported as
			// InvalidLogicalTimeInterval.
			return (hla.rti1516_202X.LogicalTimeInterval<?>) interval.getLogicalTimeInterval();
		} catch ( ClassCastException e ) {
			throw new InvalidLogicalTimeInterval("Invalid LogicalTimeInterval " + interval);
		}
	}

	// Lookups

	private AttributeHandle lookupAttributeHandle(
			final ObjectClassHandle objectClassHandle,
			final String name)
			throws
			NameNotFound,
			InvalidObjectClassHandle,
			FederateNotExecutionMember,
			NotConnected,
			RTIinternalError {
		// The cache is checked under the lock, and an empty BiMap is created for a class seen for
		// the first time. The lock is released before the ambassador is queried, so two threads
		// missing on the same name may both query it and both store the same pair.
		se.zalvivex.ral.support.BiMap<AttributeHandle, String> attributes;
		synchronized ( attributeLock ) {
			attributes = attributeNames.get(objectClassHandle);
			if ( attributes != null ) {
				final AttributeHandle attributeHandle = attributes.getKey(name);
				if ( attributeHandle != null )
					return attributeHandle;
			} else {
				attributes = new se.zalvivex.ral.support.BiMap<>();
				attributeNames.put(objectClassHandle, attributes);
			}
		}

		// If this call throws, the class keeps its BiMap but no pair is stored, so the next call
		// asks the ambassador again.
		final AttributeHandle attributeHandle = ambassador.getAttributeHandle(objectClassHandle, name);
		synchronized ( attributeLock ) {
			attributes.put(attributeHandle, name);
		}
		return attributeHandle;

	}

	private String lookupAttributeName(
			final ObjectClassHandle objectClassHandle,
			final AttributeHandle attributeHandle)
			throws
			AttributeNotDefined,
			InvalidAttributeHandle,
			InvalidObjectClassHandle,
			FederateNotExecutionMember,
			NotConnected,
			RTIinternalError {
		// Same steps as lookupAttributeHandle, keyed by handle instead of name. A name learned
		// here also serves later name-to-handle lookups.
		se.zalvivex.ral.support.BiMap<AttributeHandle, String> attributes;
		synchronized ( attributeLock ) {
			attributes = attributeNames.get(objectClassHandle);
			if ( attributes != null ) {
				final String name = attributes.getValue(attributeHandle);
				if ( name != null )
					return name;
			} else {
				attributes = new se.zalvivex.ral.support.BiMap<>();
				attributeNames.put(objectClassHandle, attributes);
			}
		}

		// The ambassador is called outside attributeLock, so a slow RTI call does not block cache
		// hits in other threads.
		final String attributeName = ambassador.getAttributeName(objectClassHandle, attributeHandle);
		synchronized ( attributeLock ) {
			attributes.put(attributeHandle, attributeName);
		}
		return attributeName;
	}

	private ParameterHandle lookupParameterHandle(
			final InteractionClassHandle interactionClassHandle,
			final String name)
			throws
			NameNotFound,
			InvalidInteractionClassHandle,
			FederateNotExecutionMember,
			NotConnected,
			RTIinternalError {
		// Same cache-then-ambassador steps as lookupAttributeHandle, applied to interaction
		// parameters under parameterLock.
		se.zalvivex.ral.support.BiMap<ParameterHandle, String> parameters;
		synchronized ( parameterLock ) {
			parameters = parameterNames.get(interactionClassHandle);
			if ( parameters != null ) {
				final ParameterHandle parameterHandle = parameters.getKey(name);
				if ( parameterHandle != null )
					return parameterHandle;
			} else {
				parameters = new se.zalvivex.ral.support.BiMap<>();
				parameterNames.put(interactionClassHandle, parameters);
			}
		}
		// The RTI call runs outside parameterLock. A failure leaves the class's BiMap in place but
		// unchanged.
		final ParameterHandle parameterHandle = ambassador.getParameterHandle(interactionClassHandle, name);
		synchronized ( parameterLock ) {
			parameters.put(parameterHandle, name);
		}
		return parameterHandle;
	}

	private String lookupParameterName(
			final InteractionClassHandle interactionClassHandle,
			final ParameterHandle parameterHandle)
			throws
			InteractionParameterNotDefined,
			InvalidParameterHandle,
			InvalidInteractionClassHandle,
			FederateNotExecutionMember,
			NotConnected,
			RTIinternalError {
		// Handle-to-name direction of the parameter cache, filled the same way as
		// lookupAttributeName.
		se.zalvivex.ral.support.BiMap<ParameterHandle, String> parameters;
		synchronized ( parameterLock ) {
			parameters = parameterNames.get(interactionClassHandle);
			if ( parameters != null ) {
				final String name = parameters.getValue(parameterHandle);
				if ( name != null )
					return name;
			} else {
				parameters = new se.zalvivex.ral.support.BiMap<>();
				parameterNames.put(interactionClassHandle, parameters);
			}
		}

		// The name is stored under parameterLock, so later calls for this handle are answered from
		// the cache.
		final String parameterName = ambassador.getParameterName(interactionClassHandle, parameterHandle);
		synchronized ( parameterLock ) {
			parameters.put(parameterHandle, parameterName);
		}
		return parameterName;
	}
}
