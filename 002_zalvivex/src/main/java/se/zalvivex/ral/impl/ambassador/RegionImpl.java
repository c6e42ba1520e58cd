/*
 * Implements the library's Region on top of one RTI region and keeps two views of its bounds: an
 * editable range map and a snapshot taken at commit. It also records every CombinedRegion it
 * belongs to together with its extent index there. updateRanges edits the range map and forwards
 * the same values to those combined regions. commit snapshots the ranges and tells each combined
 * region to notify the RTI. delete marks the region and lets each combined region delete its RTI
 * region once all members are gone.
 */
package se.zalvivex.ral.impl.ambassador;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.ConcurrentAccessAttempted;
import hla.rti.FederateNotExecutionMember;
import hla.rti.InvalidExtents;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.RegionInUse;
import hla.rti.RegionNotKnown;
import hla.rti.RestoreInProgress;
import hla.rti.SaveInProgress;

import java.util.Collections;
import java.util.Map;

import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.ambassador.MapFactory;

final class RegionImpl implements Region {
    private final Map<String, Region.Range> ranges;
    private final hla.rti.Region rtiRegion;
    private final Map<String, Integer> indices;
    private final String routingSpace;
    private final int spaceHandle;
    /**
     * Stays empty until the first commit, and CombinedRegion reads only this snapshot when it is
     * created.
     */
    private Map<String, Region.Range> resolvedDimensions = Collections.emptyMap();
    private boolean committed = false;
    private boolean deleted = false;
    /**
     * Maps each combined region to this region's extent index in it; linking the same combined
     * region again replaces the index.
     */
    private final Map<CombinedRegion, Integer> constraints = MapFactory.newMap();

    RegionImpl(Map<String, Region.Range> ranges, hla.rti.Region rtiRegion, Map<String, Integer> indices, String routingSpace, int spaceHandle) {
        this.ranges = MapFactory.copyOf(ranges);
        this.rtiRegion = rtiRegion;
        // Maps dimension names to RTI dimension indices, which getIndex reads.
        this.indices = indices;
        this.routingSpace = routingSpace;
        this.spaceHandle = spaceHandle;
    }

    @Override
    public boolean isCommitted() {
        return committed;
    }

    @Override
    public Map<String, Region.Range> getDimensions() {
        // Returns a read-only view of the live map, so later updateRanges calls show through it.
        return Collections.unmodifiableMap(ranges);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is identity, because the superclass is Object, so each instance counts as
        // distinct in the sets passed to CombinedRegion.
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return rtiRegion.toString();
    }

    int getSpaceHandle() {
        return spaceHandle;
    }

    String getRoutingSpace() {
        return routingSpace;
    }

    boolean isDeleted() {
        return deleted;
    }

    Map<String, Region.Range> getResolvedDimensions() {
        return resolvedDimensions;
    }

    hla.rti.Region getRtiRegion() {
        return rtiRegion;
    }

    /**
     * Returns null for a dimension name this region does not know.
     */
    Integer getIndex(String dimension) {
        return indices.get(dimension);
    }

    void addConstraint(CombinedRegion combinedRegion, int role) {
        this.constraints.put(combinedRegion, role);
    }

    /**
     * Stores the caller's values for dimensions this region knows, then pushes the caller's
     * map into every linked combined region. Any change marks the region uncommitted.
     */
    void updateRanges(Map<String, Region.Range> ranges) throws ArrayIndexOutOfBounds {
        // The region becomes uncommitted even when none of the given keys match.
        committed = false;
        for (Map.Entry<String, Region.Range> dimension : ranges.entrySet()) {
            // Only dimensions present at construction can change; for stored "x", "y" and input
            // "x", "z", only "x" is updated.
            Region.Range range = this.ranges.get(dimension.getKey());
            if (range != null) {
                // This region's stored range takes the caller's value.
                this.ranges.put(dimension.getKey(), dimension.getValue());
            }
        }
        // Each combined region gets the bounds written at this region's role, but the RTI is not
        // notified until commit.
        for (Map.Entry<CombinedRegion, Integer> constraint : constraints.entrySet()) {
            constraint.getKey().updateRanges(constraint.getValue(), ranges);
        }
    }

    void commit(RTIambassador rtia) throws RegionNotKnown,
            InvalidExtents, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        // Snapshots the current ranges so that later edits do not reach the committed view.
        resolvedDimensions = MapFactory.copyOf(ranges);
        committed = true;
        for (CombinedRegion combinedRegion : constraints.keySet()) {
            combinedRegion.notifyModification(rtia);
        }
    }

    void delete(RTIambassador rtia) throws RegionNotKnown,
            RegionInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        // Setting the flag first matters because deleteIfUnused checks it, so this region already
        // counts as deleted there.
        deleted = true;
        for (CombinedRegion combinedRegion : constraints.keySet()) {
            combinedRegion.deleteIfUnused(rtia);
        }
    }
}
