/*
 * Translates handles, names, values and times between the RAL API and an RTIambassador. It keeps
 * caches so that repeated conversions avoid RTI round trips. An object instance must be registered
 * before its attributes can be converted in either direction. For an unregistered or removed
 * instance, RTI-to-API methods return null and API-to-RTI methods throw ObjectInstanceNotKnown.
 * Attribute and parameter names are cached per class in two-way maps, filled lazily by the private
 * lookup methods, each kind guarded by its own lock. Federate handles are cached together with
 * their names. clear empties every cache and restores the default time converter.
 */
package se.zalvivex.ral.impl.convert;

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
import se.zalvivex.ral.support.BiMap;
import se.zalvivex.ral.support.MapCopy;
import se.zalvivex.ral.ambassador.Sets;

final class RtiWrapper
{
    /**
     * Used for handle and name queries, for the factories that create RTI collections, and for
     * federate-name queries; it is never replaced after construction.
     */
    private final RTIambassador rtiAmbassador;

    /**
     * Pairs the RTI class handle, which attribute lookups need, with the API instance handle built
     * once at registration. Every later conversion of the same instance therefore returns the same
     * API object.
     */
    private static class ObjectInstanceEntry
    {
        private final ObjectClassHandle classHandle;
        private final se.zalvivex.ral.api.ObjectInstanceHandle instanceHandle;

        ObjectInstanceEntry( ObjectClassHandle classHandle,
                             se.zalvivex.ral.api.ObjectClassHandle apiClassHandle,
                             ObjectInstanceHandle rtiInstanceHandle,
                             String name )
        {
            this.classHandle = classHandle;
            this.instanceHandle = new ObjectInstanceHandleImpl( rtiInstanceHandle, apiClassHandle, name );
        }

        ObjectClassHandle getClassHandle()
        {
            return classHandle;
        }

        se.zalvivex.ral.api.ObjectInstanceHandle getInstanceHandle()
        {
            return instanceHandle;
        }
    }

    /**
     * Replaced by setLogicalTimeConverter and reset to DEFAULT by clear; both RTI-to-API time
     * conversions read it.
     */
    private LogicalTimeConverter timeConverter = LogicalTimeConverter.DEFAULT;

    /**
     * Filled only by registerObjectInstance and emptied by removeObjectInstance or clear; its
     * class handles drive every instance-based attribute conversion.
     */
    private final ConcurrentMap<ObjectInstanceHandle, ObjectInstanceEntry> objectInstances = MapCopy.concurrentWithCapacity( 2 );
    /**
     * Holds API federate handles with their names. An entry is stored only when a name was
     * obtained, so a failed name query is retried on a later call.
     */
    private final ConcurrentMap<FederateHandle, se.zalvivex.ral.api.FederateHandle> federateHandles = MapCopy.concurrentWithCapacity( 2 );

    /**
     * For each object class, a two-way map between attribute handle and attribute name, filled
     * lazily by lookupAttributeHandle and lookupAttributeName. The outer map and the inner maps
     * are read and written under attributeLock.
     */
    private final ConcurrentMap<ObjectClassHandle, BiMap<AttributeHandle, String>> attributeNames = MapCopy.concurrentWithCapacity( 2 );
    /**
     * Same role as attributeNames, for interaction parameters, guarded by parameterLock.
     */
    private final ConcurrentMap<InteractionClassHandle, BiMap<ParameterHandle, String>> parameterNames = MapCopy.concurrentWithCapacity( 2 );

    /**
     * Separate locks let attribute lookups and parameter lookups proceed without blocking each
     * other.
     */
    private final Object parameterLock = new Object();
    private final Object attributeLock = new Object();

    RtiWrapper( RTIambassador rtiAmbassador )
    {
        this.rtiAmbassador = rtiAmbassador;
    }

    void setLogicalTimeConverter( LogicalTimeConverter converter )
    {
        this.timeConverter = converter;
    }

    /**
     * Adds the entry for instanceHandle, or replaces an existing one. The returned API handle
     * carries a new API class handle and the given name, and later toRalObjectInstance calls
     * return this same object.
     */
    se.zalvivex.ral.api.ObjectInstanceHandle registerObjectInstance( ObjectInstanceHandle instanceHandle,
                                                                  ObjectClassHandle classHandle,
                                                                  String objectName )
    {
        final ObjectInstanceEntry entry = new ObjectInstanceEntry( classHandle, convertObjectClassHandle( classHandle ), instanceHandle, objectName );
        objectInstances.put( instanceHandle, entry );
        return entry.getInstanceHandle();
    }

    /**
     * Returns null for an instance never registered or already removed; callers turn that into a
     * null result or into ObjectInstanceNotKnown.
     */
    private @Nullable ObjectClassHandle getObjectClassHandle( ObjectInstanceHandle objectInstanceHandle )
    {
        final ObjectInstanceEntry entry = objectInstances.get( objectInstanceHandle );
        if( entry != null )
            return entry.getClassHandle();
        else
            return null;
    }

    private @Nullable se.zalvivex.ral.api.ObjectInstanceHandle getObjectInstanceHandle( ObjectInstanceHandle objectInstanceHandle )
    {
        final ObjectInstanceEntry entry = objectInstances.get( objectInstanceHandle );
        if( entry != null )
            return entry.getInstanceHandle();
        else
            return null;
    }

    /**
     * After removal, attribute conversions for this instance fail and toRalObjectInstance returns
     * null; removing an unknown handle does nothing.
     */
    void removeObjectInstance( ObjectInstanceHandle objectInstanceHandle )
    {
        objectInstances.remove( objectInstanceHandle );
    }

    /**
     * A cache hit returns the stored handle and ignores name. On a miss, a given name skips the
     * RTI query; otherwise the RTI is asked for the name. If that query throws, an uncached handle
     * named by the RTI handle's toString is returned, so the query is tried again next time.
     */
    private se.zalvivex.ral.api.FederateHandle getFederateHandle( FederateHandle federateHandle,
                                                               final @Nullable String name )
    {
        se.zalvivex.ral.api.FederateHandle apiHandle = federateHandles.get( federateHandle );
        if( apiHandle == null ) {
            try {
                final String federateName = name != null ? name : rtiAmbassador.getFederateName( federateHandle );
                apiHandle = new FederateHandleImpl( federateHandle, federateName );
                federateHandles.put( federateHandle, apiHandle );
            }
            catch( RTIexception e ) {
                // If we do not manage to extract the name we just use the string representation.
                apiHandle = new FederateHandleImpl( federateHandle, federateHandle.toString() );
            }
        }
        return apiHandle;
    }

    void clear()
    {
        objectInstances.clear();
        federateHandles.clear();
        attributeNames.clear();
        parameterNames.clear();
        // Resetting the converter here means any converter set earlier must be set again after
        // clear.
        timeConverter = LogicalTimeConverter.DEFAULT;
    }

    /**
     * Converts incoming attribute values to a map keyed by name, and returns null if the instance
     * is not registered. Attributes whose name lookup throws are dropped; e.g. three values with
     * one unresolvable handle give a map of two. The byte arrays are put in as received, with no
     * copy.
     */
    @Nullable Map<String, byte[]> toRalAttributeValues( ObjectInstanceHandle objectInstance,
                                                          AttributeHandleValueMap attributeHandleValueMap )
    {
        final ObjectClassHandle classHandle = getObjectClassHandle( objectInstance );
        if( classHandle == null )
            return null;

        Map<String, byte[]> map = MapCopy.withCapacity( attributeHandleValueMap.size() );
        for( Map.Entry<AttributeHandle, byte[]> entry : attributeHandleValueMap.entrySet() ) {
            try {
                map.put( lookupAttributeName( classHandle, entry.getKey() ), entry.getValue() );
            }
            catch( RTIexception ignored ) {
                // If an exception occur when converting we don't include it in the new map
            }
        }
        return map;
    }

    /**
     * Same rules as toRalAttributeValues: null for an unregistered instance, and handles whose
     * name cannot be found are left out of the set.
     */
    @Nullable Set<String> toRalAttributeSet( ObjectInstanceHandle objectInstance,
                                                 AttributeHandleSet attributeHandleSet )
    {
        final ObjectClassHandle classHandle = getObjectClassHandle( objectInstance );
        if( classHandle == null )
            return null;

        Set<String> set = Sets.withCapacity( attributeHandleSet.size() );
        for( AttributeHandle handle : attributeHandleSet ) {
            try {
                set.add( lookupAttributeName( classHandle, handle ) );
            }
            catch( RTIexception ignored ) {
                // If an exception occur when converting we don't include it in the new set
            }
        }
        return set;
    }

    /**
     * Returns null both for an unregistered instance and for a handle whose name lookup throws, so
     * callers cannot tell these two cases apart.
     */
    @Nullable String toRalAttributeName( ObjectInstanceHandle objectInstance,
                                       AttributeHandle attributeHandle )
    {
        final ObjectClassHandle classHandle = getObjectClassHandle( objectInstance );
        if( classHandle == null )
            return null;

        try {
            return lookupAttributeName( classHandle, attributeHandle );
        }
        catch( RTIexception ignored ) {
            return null;
        }
    }

    /**
     * The interaction class handle is used directly, so unlike the attribute conversions this
     * never returns null. Parameters whose name lookup throws are left out.
     */
    Map<String, byte[]> toRalParameterValues( InteractionClassHandle interactionClassHandle,
                                                ParameterHandleValueMap parameterHandleValueMap )
    {
        Map<String, byte[]> map = MapCopy.withCapacity( parameterHandleValueMap.size() );
        for( Map.Entry<ParameterHandle, byte[]> entry : parameterHandleValueMap.entrySet() ) {
            try {
                map.put( lookupParameterName( interactionClassHandle, entry.getKey() ), entry.getValue() );
            }
            catch( RTIexception ignored ) {
                // If an exception occur when converting we don't include it in the new map
            }
        }
        return map;
    }

    /**
     * Null maps to null; any other handle comes from the cache or is built with a name queried
     * from the RTI.
     */
    se.zalvivex.ral.api.FederateHandle toRalFederateHandle( FederateHandle federateHandle )
    {
        if( federateHandle == null )
            return null;
        return getFederateHandle( federateHandle, null );
    }

    /**
     * Create an entry in the wrapped federate cache.
     */
    se.zalvivex.ral.api.FederateHandle toNamedRalFederateHandle( FederateHandle federateHandle,
                                                           String name )
    {
        // The given name is used only when the handle is not cached yet; an already cached handle
        // keeps its earlier name.
        if( federateHandle == null )
            return null;
        return getFederateHandle( federateHandle, name );
    }

    /**
     * Builds a new wrapper on each call; no cache is consulted.
     */
    se.zalvivex.ral.api.ObjectClassHandle convertObjectClassHandle( ObjectClassHandle value )
    {
        return new ObjectClassHandleImpl( value );
    }

    /**
     * Returns the API handle created at registration, or null for an unknown instance.
     */
    @Nullable se.zalvivex.ral.api.ObjectInstanceHandle toRalObjectInstance( ObjectInstanceHandle value )
    {
        return getObjectInstanceHandle( value );
    }

    se.zalvivex.ral.api.InteractionClassHandle fromHlaInteractionClassHandle( InteractionClassHandle value )
    {
        return new InteractionClassHandleImpl( value );
    }

    LogicalTime toRalTime( hla.rti1516e.LogicalTime<?, ?> value )
    {
        // Delegates to the current timeConverter, so the result depends on the last
        // setLogicalTimeConverter or clear call.
        return timeConverter.convert( value );
    }

    LogicalTimeInterval fromHlaLogicalTimeInterval( hla.rti1516e.LogicalTimeInterval<?> value )
    {
        return timeConverter.convert( value );
    }

    /**
     * Best effort is tested before reliable, and any other non-null handle counts as user defined.
     * Null, or a factory call that throws, gives UNKNOWN.
     */
    TransportationType toRalTransportation( TransportationTypeHandle value )
    {
        try {
            if( rtiAmbassador.getTransportationTypeHandleFactory().getHLAdefaultBestEffort().equals( value ) ) {
                return TransportationType.HLA_BEST_EFFORT;
            }
            else if( rtiAmbassador.getTransportationTypeHandleFactory().getHLAdefaultReliable().equals( value ) ) {
                return TransportationType.HLA_RELIABLE;
            }
            else if( value != null ) {
                return TransportationType.USER_DEFINED;
            }
        }
        catch( RTIexception e ) {
            // The code above should not fail.
        }
        return TransportationType.UNKNOWN;
    }

    /**
     * Resolves the name through the class stored at registration. An unregistered instance throws
     * ObjectInstanceNotKnown, and an unknown name surfaces the RTI's NameNotFound.
     */
    AttributeHandle getAttributeHandle( ObjectInstanceHandle instanceHandle,
                                        String attributeName ) throws FederateNotExecutionMember,
                                                                      InvalidObjectClassHandle,
                                                                      NameNotFound,
                                                                      RTIinternalError,
                                                                      NotConnected,
                                                                      ObjectInstanceNotKnown
    {
        final ObjectClassHandle classHandle = getObjectClassHandle( instanceHandle );
        if( classHandle == null ) {
            throw new ObjectInstanceNotKnown( "Unknown object instance" );
        }
        return lookupAttributeHandle( classHandle, attributeName );
    }

    /**
     * Builds a new RTI set. The first name that cannot be resolved aborts the call with its
     * exception, and no partial set is returned.
     */
    AttributeHandleSet toHlaClassAttributeHandleSet( ObjectClassHandle classHandle,
                                              Set<String> attributeNames )
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError, NotConnected
    {
        final AttributeHandleSet attributeHandleSet = rtiAmbassador.getAttributeHandleSetFactory().create();
        for( String n : attributeNames ) {
            attributeHandleSet.add( lookupAttributeHandle( classHandle, n ) );
        }
        return attributeHandleSet;
    }

    /**
     * Resolves the registered instance's class, then applies the class-level conversion; an
     * unregistered instance throws ObjectInstanceNotKnown.
     */
    AttributeHandleSet toHlaInstanceAttributeHandleSet( ObjectInstanceHandle instanceHandle,
                                              Set<String> attributeNames )
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError, NotConnected,
                   ObjectInstanceNotKnown
    {
        final ObjectClassHandle classHandle = getObjectClassHandle( instanceHandle );
        if( classHandle == null ) {
            throw new ObjectInstanceNotKnown( "Unknown object instance" );
        }
        return toHlaClassAttributeHandleSet( classHandle, attributeNames );
    }

    AttributeHandleValueMap toHlaAttributeValues( ObjectInstanceHandle instanceHandle,
                                                       Map<String, byte[]> attributeValues )
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, RTIinternalError, NotConnected,
                   ObjectInstanceNotKnown
    {
        final ObjectClassHandle classHandle = getObjectClassHandle( instanceHandle );
        if( classHandle == null ) {
            throw new ObjectInstanceNotKnown( "Unknown object instance" );
        }
        // The RTI map is created with the input size as its capacity. Values are put by reference,
        // and one unresolvable name aborts the whole conversion.
        final AttributeHandleValueMap attributeHandleValueMap = rtiAmbassador.getAttributeHandleValueMapFactory().create( attributeValues.size() );
        for( Map.Entry<String, byte[]> entry : attributeValues.entrySet() ) {
            attributeHandleValueMap.put( lookupAttributeHandle( classHandle, entry.getKey() ), entry.getValue() );
        }
        return attributeHandleValueMap;
    }

    /**
     * Here instanceHandle holds an interaction class handle; each parameter name is resolved
     * through the parameter cache, and the first failure aborts the conversion.
     */
    ParameterHandleValueMap toHlaParameterValues( InteractionClassHandle instanceHandle,
                                                       Map<String, byte[]> parameterValues )
            throws FederateNotExecutionMember, InvalidInteractionClassHandle, NameNotFound, RTIinternalError, NotConnected
    {
        final ParameterHandleValueMap parameterHandleValueMap = rtiAmbassador.getParameterHandleValueMapFactory().create( parameterValues.size() );
        for( Map.Entry<String, byte[]> entry : parameterValues.entrySet() ) {
            parameterHandleValueMap.put( lookupParameterHandle( instanceHandle, entry.getKey() ), entry.getValue() );
        }
        return parameterHandleValueMap;
    }

    /**
     * Each API handle goes through toHlaFederateHandle, so a handle not made by this layer throws
     * InvalidFederateHandle.
     */
    FederateHandleSet toHlaFederateHandleSet( Set<se.zalvivex.ral.api.FederateHandle> handles )
            throws FederateNotExecutionMember, NotConnected, InvalidFederateHandle
    {
        final FederateHandleSet set = rtiAmbassador.getFederateHandleSetFactory().create();
        for( se.zalvivex.ral.api.FederateHandle apiHandle : handles ) {
            set.add( toHlaFederateHandle( apiHandle ) );
        }
        return set;
    }

    /**
     * Only ObjectClassHandleImpl instances are accepted. Any other implementation, and null
     * (instanceof is false for null), throws ObjectClassNotDefined.
     */
    ObjectClassHandle toHlaObjectClassHandle( se.zalvivex.ral.api.ObjectClassHandle objectClassHandle ) throws ObjectClassNotDefined
    {
        if( objectClassHandle instanceof ObjectClassHandleImpl ) {
            return ((ObjectClassHandleImpl)objectClassHandle).getValue();
        }
        throw new ObjectClassNotDefined( "Invalid ObjectClassHandle " + objectClassHandle );
    }

    /**
     * Only ObjectInstanceHandleImpl instances are accepted; null and any other implementation
     * throw ObjectInstanceNotKnown.
     */
    ObjectInstanceHandle toHlaObjectInstanceHandle( se.zalvivex.ral.api.ObjectInstanceHandle objectInstanceHandle )
            throws ObjectInstanceNotKnown
    {
        if( objectInstanceHandle instanceof ObjectInstanceHandleImpl ) {
            return ((ObjectInstanceHandleImpl)objectInstanceHandle).getValue();
        }
        throw new ObjectInstanceNotKnown( "Invalid ObjectInstanceHandle " + objectInstanceHandle );
    }

    /**
     * Only InteractionClassHandleImpl instances are accepted; null and any other implementation
     * throw InteractionClassNotDefined.
     */
    InteractionClassHandle toHlaInteractionClassHandle( se.zalvivex.ral.api.InteractionClassHandle interactionClassHandle )
            throws InteractionClassNotDefined
    {
        if( interactionClassHandle instanceof InteractionClassHandleImpl ) {
            return ((InteractionClassHandleImpl)interactionClassHandle).getValue();
        }
        throw new InteractionClassNotDefined( "Invalid InteractionClassHandle " + interactionClassHandle );
    }

    /**
     * Unlike the class and instance conversions, null passes through as null; any other foreign
     * implementation throws InvalidFederateHandle.
     */
    FederateHandle toHlaFederateHandle( se.zalvivex.ral.api.FederateHandle federateHandle ) throws InvalidFederateHandle
    {
        if( federateHandle == null ) {
            return null;
        }
        else if( federateHandle instanceof FederateHandleImpl ) {
            return ((FederateHandleImpl)federateHandle).getValue();
        }
        throw new InvalidFederateHandle( "Invalid FederateHandle " + federateHandle );
    }

    /**
     * Null passes through as null; only RegionHandleWrapper instances are accepted, and they are
     * returned unchanged.
     */
    RegionHandleWrapper toRegionWrapper( Region region ) throws InvalidRegion
    {
        if( region == null ) {
            return null;
        }
        if( region instanceof RegionHandleWrapper ) {
            return (RegionHandleWrapper)region;
        }
        throw new InvalidRegion( "Unknown Region implementation " + region );
    }

    /**
     * Each region must be a RegionHandleWrapper; its RTI region handle is added to a new set.
     */
    RegionHandleSet toHlaRegionHandleSet( Set<Region> regions ) throws NotConnected,
                                                                       FederateNotExecutionMember,
                                                                       InvalidRegion
    {
        final RegionHandleSet regionHandleSet = rtiAmbassador.getRegionHandleSetFactory().create();
        for( Region region : regions ) {
            regionHandleSet.add( toRegionWrapper( region ).getRegionHandle() );
        }
        return regionHandleSet;
    }

    /**
     * A null map gives null. Each attribute becomes its own association with a one-element
     * attribute set. E.g. {pos: {r1, r2}, vel: {r1}} yields two associations.
     */
    AttributeSetRegionSetPairList toHlaClassAttributeRegions( ObjectClassHandle objectClassHandle,
                                                                      Map<String, Set<Region>> attributeRegionMap )
            throws NameNotFound, InvalidObjectClassHandle, RTIinternalError, FederateNotExecutionMember,
                   NotConnected, InvalidRegion
    {
        if( attributeRegionMap == null ) {
            return null;
        }
        final AttributeSetRegionSetPairList attrSetRegionSetPairList = rtiAmbassador.getAttributeSetRegionSetPairListFactory().create( attributeRegionMap.size() );
        AttributeHandleSetFactory factory = rtiAmbassador.getAttributeHandleSetFactory();
        for( Map.Entry<String, Set<Region>> entry : attributeRegionMap.entrySet() ) {
            final AttributeHandleSet attributeHandleSet = factory.create();
            attributeHandleSet.add( lookupAttributeHandle( objectClassHandle, entry.getKey() ) );
            final RegionHandleSet regionHandleSet = toHlaRegionHandleSet( entry.getValue() );
            attrSetRegionSetPairList.add( new AttributeRegionAssociation( attributeHandleSet, regionHandleSet ) );
        }
        return attrSetRegionSetPairList;
    }

    /**
     * Resolves the class of a registered instance and then delegates; an unregistered instance
     * throws ObjectInstanceNotKnown.
     */
    AttributeSetRegionSetPairList toHlaInstanceAttributeRegions( ObjectInstanceHandle objectInstanceHandle,
                                                                      Map<String, Set<Region>> attributeRegionMap )
            throws NameNotFound, ObjectInstanceNotKnown, InvalidObjectClassHandle, RTIinternalError,
                   FederateNotExecutionMember, NotConnected, InvalidRegion
    {
        ObjectClassHandle classHandle = getObjectClassHandle( objectInstanceHandle );
        if( classHandle == null ) {
            throw new ObjectInstanceNotKnown( "Unknown object instance" );
        }
        return toHlaClassAttributeRegions( classHandle, attributeRegionMap );
    }

    hla.rti1516e.LogicalTime<?, ?> toHlaLogicalTime( LogicalTime logicalTime ) throws InvalidLogicalTime
    {
        // The wrapped time is cast to the RTI type; an object of any other type turns the
        // ClassCastException into InvalidLogicalTime.
        try {
            //noinspection RedundantCast
            return (hla.rti1516e.LogicalTime<?, ?>)logicalTime.getLogicalTime();
        }
        catch( ClassCastException ignored ) {
            throw new InvalidLogicalTime( "Invalid LogicalTime " + logicalTime );
        }
    }

    hla.rti1516e.LogicalTimeInterval<?> toHlaLogicalTimeInterval( LogicalTimeInterval timeInterval ) throws InvalidLogicalTimeInterval
    {
        // Same cast check as toHlaLogicalTime; a value of another type becomes
        // InvalidLogicalTimeInterval.
        try {
            //noinspection RedundantCast
            return (hla.rti1516e.LogicalTimeInterval<?>)timeInterval.getLogicalTimeInterval();
        }
        catch( ClassCastException ignored ) {
            throw new InvalidLogicalTimeInterval( "Invalid LogicalTimeInterval " + timeInterval );
        }
    }

    /**
     * Cache-first lookup. Under attributeLock it returns a cached handle, or else creates the
     * class's map if missing. It then queries the RTI without the lock and stores the result. Two
     * threads that miss at once both query the RTI and store the same pair. A failing RTI call
     * leaves the new empty map in place and caches nothing.
     */
    private AttributeHandle lookupAttributeHandle( ObjectClassHandle objectClassHandle,
                                                   String attributeName ) throws NameNotFound,
                                                                                 InvalidObjectClassHandle,
                                                                                 FederateNotExecutionMember,
                                                                                 NotConnected,
                                                                                 RTIinternalError
    {
        BiMap<AttributeHandle, String> map;
        synchronized( attributeLock ) {
            map = attributeNames.get( objectClassHandle );
            if( map != null ) {
                final AttributeHandle attributeHandle = map.getKey( attributeName );
                if( attributeHandle != null ) {
                    return attributeHandle;
                }
            }
            else {
                map = new BiMap<>();
                attributeNames.put( objectClassHandle, map );
            }
        }
        // Called with no lock held, so other threads' cached lookups can proceed during the RTI
        // query.
        final AttributeHandle attributeHandle = rtiAmbassador.getAttributeHandle( objectClassHandle, attributeName );
        synchronized( attributeLock ) {
            map.put( attributeHandle, attributeName );
        }
        return attributeHandle;
    }

    /**
     * Mirror of lookupAttributeHandle, keyed by handle. Both fill the same two-way map, so a pair
     * learned in one direction also serves lookups in the other direction.
     */
    private String lookupAttributeName( ObjectClassHandle objectClassHandle,
                                        AttributeHandle attributeHandle )
            throws AttributeNotDefined, InvalidAttributeHandle, InvalidObjectClassHandle,
                   FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        BiMap<AttributeHandle, String> map;
        synchronized( attributeLock ) {
            map = attributeNames.get( objectClassHandle );
            if( map != null ) {
                final String attrName = map.getValue( attributeHandle );
                if( attrName != null ) {
                    return attrName;
                }
            }
            else {
                map = new BiMap<>();
                attributeNames.put( objectClassHandle, map );
            }
        }
        final String attrName = rtiAmbassador.getAttributeName( objectClassHandle, attributeHandle );
        synchronized( attributeLock ) {
            map.put( attributeHandle, attrName );
        }
        return attrName;
    }

    /**
     * Same pattern as lookupAttributeHandle, using parameterNames and parameterLock.
     */
    private ParameterHandle lookupParameterHandle( InteractionClassHandle interactionClassHandle,
                                                   String parameterName ) throws NameNotFound,
                                                                                 InvalidInteractionClassHandle,
                                                                                 FederateNotExecutionMember,
                                                                                 NotConnected,
                                                                                 RTIinternalError
    {
        BiMap<ParameterHandle, String> map;
        synchronized( parameterLock ) {
            map = parameterNames.get( interactionClassHandle );
            if( map != null ) {
                final ParameterHandle parameterHandle = map.getKey( parameterName );
                if( parameterHandle != null ) {
                    return parameterHandle;
                }
            }
            else {
                map = new BiMap<>();
                parameterNames.put( interactionClassHandle, map );
            }
        }
        final ParameterHandle parameterHandle = rtiAmbassador.getParameterHandle( interactionClassHandle, parameterName );
        synchronized( parameterLock ) {
            map.put( parameterHandle, parameterName );
        }
        return parameterHandle;
    }

    /**
     * Same pattern as lookupAttributeName, for parameters. The RTI exceptions thrown here are what
     * toRalParameterValues catches in order to drop entries.
     */
    private String lookupParameterName( InteractionClassHandle interactionClassHandle,
                                        ParameterHandle parameterHandle )
            throws InteractionParameterNotDefined, InvalidParameterHandle, InvalidInteractionClassHandle,
                   FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        BiMap<ParameterHandle, String> map;
        synchronized( parameterLock ) {
            map = parameterNames.get( interactionClassHandle );
            if( map != null ) {
                final String prmName = map.getValue( parameterHandle );
                if( prmName != null ) {
                    return prmName;
                }
            }
            else {
                map = new BiMap<>();
                parameterNames.put( interactionClassHandle, map );
            }
        }
        final String parameterName = rtiAmbassador.getParameterName( interactionClassHandle, parameterHandle );
        synchronized( parameterLock ) {
            map.put( parameterHandle, parameterName );
        }
        return parameterName;
    }
}
