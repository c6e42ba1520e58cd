/*
 * Builds one RTI region with one extent per member region, so several member regions act as a
 * single combined region. Each member's position in the list is its extent number, or "role".
 * linkRegions gives every member its role, and createCombined creates the RTI region and fills it
 * from the members' committed ranges. After that, members push changes through updateRanges and
 * notifyModification and release the region through deleteIfUnused. The region field stays null
 * until createCombined succeeds, so those three calls rely on it having run.
 */
package se.zalvivex.ral.impl.ambassador;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.ConcurrentAccessAttempted;
import hla.rti.FederateNotExecutionMember;
import hla.rti.InvalidExtents;
import hla.rti.InvalidRegionContext;
import hla.rti.RTIambassador;
import hla.rti.RTIexception;
import hla.rti.RTIinternalError;
import hla.rti.Region;
import hla.rti.RegionInUse;
import hla.rti.RegionNotKnown;
import hla.rti.RestoreInProgress;
import hla.rti.SaveInProgress;
import hla.rti.SpaceNotDefined;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CombinedRegion {
    private final List<RegionImpl> regions;
    private Region region;

    public CombinedRegion(Set<RegionImpl> ranges) {
        // Copying the set into a list fixes the order, and that order decides which extent each
        // member owns.
        this.regions = new ArrayList<RegionImpl>(ranges);
        // This check runs only when assertions are enabled.
        assert !regions.isEmpty();
    }

    public Region getRegion() {
        return region;
    }

    public void linkRegions() {
        for (int i = 0; i < regions.size(); i++) {
            regions.get(i).addConstraint(this, i);
        }
    }

    public void createCombined(RTIambassador rtia) throws InvalidRegionContext, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError, ConcurrentAccessAttempted {
        // A null routing space means no member has been seen yet; the first member sets both the
        // space name and its handle. With spaces "A", "A", "B", the third member throws. A deleted
        // member throws before any RTI call is made.
        String routingSpace = null; // We check that all regions within the combined set are using the same routing space
        int handle = -1;
        for (RegionImpl rangeRegion : regions) {
            if (rangeRegion.isDeleted()) {
                throw new InvalidRegionContext("Region is deleted");
            }
            if (routingSpace == null) {
                routingSpace = rangeRegion.getRoutingSpace();
                handle = rangeRegion.getSpaceHandle();
            } else if (!routingSpace.equals(rangeRegion.getRoutingSpace())) {
                throw new InvalidRegionContext("Multiple RoutingSpaces can not be used, " + routingSpace + " and " + rangeRegion.getRoutingSpace());
            }
        }
        try {
            // Asks for exactly regions.size() extents, so extent i lines up with list index i.
            region = rtia.createRegion(handle, regions.size());
            for (int i = 0; i < regions.size(); i++) {
                RegionImpl subRegion = regions.get(i);
                // This uses the snapshot taken at the member's last commit. A member that was
                // never committed has an empty snapshot, so its extent keeps the bounds it was
                // created with.
                for (Map.Entry<String, se.zalvivex.ral.api.Region.Range> dimension : subRegion.getResolvedDimensions().entrySet()) {
                    int index = subRegion.getIndex(dimension.getKey());
                    region.setRangeLowerBound(i, index, dimension.getValue().getLowerBound());
                    region.setRangeUpperBound(i, index, dimension.getValue().getUpperBound());
                }
            }
            // The RTI applies the bounds set above only after this notification.
            rtia.notifyOfRegionModification(region);
        } catch (SpaceNotDefined e) {
            throw wrapError("Failed to create combined region set", e);
        } catch (RegionNotKnown e) {
            throw wrapError("Failed to create combined region set", e);
        } catch (ArrayIndexOutOfBounds e) {
            throw wrapError("Failed to create combined region set", e);
        } catch (InvalidExtents e) {
            throw wrapError("Failed to create combined region set", e);
        }
    }

    private static <T extends RTIexception> RTIinternalError wrapError(String message, T exception) {
        RTIinternalError error = new RTIinternalError(message);
        error.initCause(exception);
        return error;
    }

    /**
     * Writes the bounds into the RTI region object without notifying the RTI; notifyModification
     * does that when the member commits.
     */
    void updateRanges(int role, Map<String, se.zalvivex.ral.api.Region.Range> ranges) throws ArrayIndexOutOfBounds {
        for (Map.Entry<String, se.zalvivex.ral.api.Region.Range> dimension : ranges.entrySet()) {
            String dimensionName = dimension.getKey();
            int index = regions.get(role).getIndex(dimensionName);
            region.setRangeLowerBound(role, index, dimension.getValue().getLowerBound());
            region.setRangeUpperBound(role, index, dimension.getValue().getUpperBound());
        }
    }

    void notifyModification(RTIambassador rtia) throws RegionNotKnown,
            InvalidExtents, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        rtia.notifyOfRegionModification(region);
    }

    void deleteIfUnused(RTIambassador rtia) throws RegionNotKnown,
            RegionInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        // Returns at the first member still alive. With three members, the RTI region is deleted
        // only when the last of them is marked deleted.
        for (RegionImpl subRegion : regions) {
            if (!subRegion.isDeleted()) {
                return;
            }
        }
        rtia.deleteRegion(region);
    }
}
