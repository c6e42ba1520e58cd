/*
 * Extends BaseRTIambassador by making the region-related services final. The two attribute
 * subscribe and unsubscribe forms that take attribute-to-region maps forward only the map's key
 * set to the inherited forms without regions, and subscribe passes its passive flag through.
 * Region create and update return null, commit, delete, associate and unassociate do nothing, the
 * advisory switch returns false and handle normalization returns -1. Because all of these are
 * final, a subclass cannot replace them and still implements the abstract forms inherited from
 * BaseRTIambassador.
 */
package se.zalvivex.ral.support;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.InvalidDimension;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.api.exceptions.InvalidRegionContext;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.NotConnected;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.exceptions.RegionDoesNotContainDimension;
import se.zalvivex.ral.api.exceptions.RegionInUse;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.SaveInProgress;

/**
 * Fixes every region-aware method in place, so a concrete subclass only has to implement the
 * abstract methods inherited from BaseRTIambassador.
 */
public abstract class ExtendedRTIambassador extends BaseRTIambassador
    {
    @Override
    public final void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle,
                                                          Map<String,Set<Region>> attributeRegions,
                                                          boolean passive) throws NameNotFound,
                                                                                 ObjectClassNotDefined,
                                                                                 AttributeNotDefined,
                                                                                 InvalidRegion,
                                                                                 InvalidRegionContext,
                                                                                 FederateNotExecutionMember,
                                                                                 SaveInProgress,
                                                                                 RestoreInProgress,
                                                                                 NotConnected,
                                                                                 RTIinternalError
        {
        // Only the attribute names reach the base subscribe. The region sets held as map values
        // are not forwarded, so two maps with the same keys produce the same call. A null map
        // throws NullPointerException at keySet before any call is made, and an empty map passes
        // an empty name set.
        subscribeObjectClassAttributes(objectClassHandle,attributeRegions.keySet(),passive);
        }

    @Override
    public final void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle,
                                                            Map<String,Set<Region>> attributeRegions) throws NameNotFound,
                                                                                                            ObjectClassNotDefined,
                                                                                                            AttributeNotDefined,
                                                                                                            InvalidRegion,
                                                                                                            FederateNotExecutionMember,
                                                                                                            SaveInProgress,
                                                                                                            RestoreInProgress,
                                                                                                            NotConnected,
                                                                                                            RTIinternalError
        {
        // Same reduction as subscribe: the keys become the attribute name set and the region
        // values are not read. The keySet is a view of the map, so changes the callee makes to the
        // set would show up in the caller's map.
        unsubscribeObjectClassAttributes(objectClassHandle,attributeRegions.keySet());
        }

    @Override
    public final Region createRegion(Map<String,Region.Range> dimensionRanges, String hla13RoutingSpace) throws InvalidDimension,
                                                                                             SaveInProgress,
                                                                                             RestoreInProgress,
                                                                                             FederateNotExecutionMember,
                                                                                             NotConnected,
                                                                                             RTIinternalError
        {
        // Returns null for any ranges and routing space name. Nothing is checked, so
        // InvalidDimension is never thrown.
        return null;
        }

    @Override
    public final Region updateRegion(Region region, Map<String,Region.Range> dimensionRanges) throws InvalidDimension,
                                                                  InvalidRegion,
                                                                  RegionDoesNotContainDimension,
                                                                  SaveInProgress, RestoreInProgress,
                                                                  FederateNotExecutionMember,
                                                                  NotConnected,
                                                                  RTIinternalError
        {
        // Returns null whatever region and ranges are given, not the region passed in.
        return null;
        }

    /**
     * Empty body: returns normally for any set, null included, and throws none of its declared
     * exceptions.
     */
    @Override
    public final void commitRegions(Set<Region> regionSet) throws InvalidRegion,
                                                            SaveInProgress,
                                                            RestoreInProgress,
                                                            FederateNotExecutionMember,
                                                            NotConnected,
                                                            RTIinternalError
        {
        }

    /**
     * Does nothing for any region, so RegionInUse and InvalidRegion are never raised.
     */
    @Override
    public final void deleteRegion(Region region) throws RegionInUse,
                                                  InvalidRegion,
                                                  SaveInProgress,
                                                  RestoreInProgress,
                                                  FederateNotExecutionMember,
                                                  NotConnected,
                                                  RTIinternalError
        {
        }

    /**
     * Does nothing with the instance or map; neither argument is read, so null is accepted.
     */
    @Override
    public final void associateRegionsForUpdates(ObjectInstanceHandle objectInstance, Map<String,Set<Region>> attributeRegionSet) throws AttributeNotDefined,
                                                                                                             ObjectInstanceNotKnown,
                                                                                                             InvalidRegion,
                                                                                                             InvalidRegionContext,
                                                                                                             SaveInProgress,
                                                                                                             RestoreInProgress,
                                                                                                             FederateNotExecutionMember,
                                                                                                             NotConnected,
                                                                                                             RTIinternalError
        {
        }

    /**
     * Empty, like associate; the map is not read, so attribute and region errors never occur.
     */
    @Override
    public final void unassociateRegionsForUpdates( ObjectInstanceHandle objectHandle,
                                              Map<String,Set<Region>> attributeRegionSet ) throws AttributeNotDefined,
                                                                            ObjectInstanceNotKnown,
                                                                            InvalidRegion,
                                                                            SaveInProgress,
                                                                            RestoreInProgress,
                                                                            FederateNotExecutionMember,
                                                                            NotConnected,
                                                                            RTIinternalError
        {
        }

    /**
     * Returns false whatever toggleValue is passed.
     */
    @Override
    public final boolean setAttributeScopeAdvisorySwitch(boolean toggleValue) throws SaveInProgress,
                                                                               RestoreInProgress,
                                                                               FederateNotExecutionMember,
                                                                               NotConnected,
                                                                               RTIinternalError
        {
        return false;
        }

    @Override
    public final long normalizeFederateHandle(FederateHandle federateHandle) throws InvalidFederateHandle,
                                                                              FederateNotExecutionMember,
                                                                              NotConnected,
                                                                              RTIinternalError
        {
        // Returns -1 for every handle, null included, so results cannot be used to tell federates
        // apart.
        return -1L;
        }

    }
