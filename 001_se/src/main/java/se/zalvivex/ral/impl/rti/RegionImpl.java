/*
 * Region implementation that keeps a working set of dimension ranges, a committed snapshot of
 * them, and the RTI region and index data it was built with. resolve edits the working ranges and
 * forwards them into every CombinedRegion this region belongs to. commit snapshots the ranges and
 * makes those combined regions notify the RTI. markDeleted flags the region and lets each combined
 * region delete itself once all its members are deleted. CombinedRegion.assignIndices registers
 * those listeners along with the extent number this region fills there.
 */
package se.zalvivex.ral.impl.rti;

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
import se.zalvivex.ral.support.MapCopy;

final class RegionImpl implements Region {
	private final Map<String, Range> dimensions;
	private final hla.rti.Region region;
	private final Map<String, Integer> rangeIndices;
	private final String routingSpace;
	private final int routingIndex;

	/**
	 * Stays empty until the first commit, so a combined region built before then gets no ranges
	 * from this member.
	 */
	private Map<String, Range> resolvedDimensions = Collections.emptyMap();

	private boolean committed = false;
	private boolean deleted = false;

	/**
	 * Maps each combined region to the extent index this region fills in it.
	 */
	private final Map<CombinedRegion, Integer> listeners = MapCopy.create();

	RegionImpl(Map<String, Range> dimensions, hla.rti.Region region, Map<String, Integer> rangeIndices,
			String routingSpace, int routingIndex) {
		this.dimensions = MapCopy.copyOf(dimensions);
		this.region = region;
		this.rangeIndices = rangeIndices;
		this.routingSpace = routingSpace;
		this.routingIndex = routingIndex;
	}

	@Override
	public boolean isCommitted() {
		return committed;
	}

	@Override
	public Map<String, Range> getDimensions() {
		return Collections.unmodifiableMap(dimensions);
	}

	@Override
	public boolean equals(Object o) {
		// Both delegate to Object, so regions compare by identity; two regions with equal ranges
		// stay distinct as set members and map keys.
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		return region.toString();
	}

	int getRoutingIndex() {
		return routingIndex;
	}

	String getRoutingSpace() {
		return routingSpace;
	}

	boolean isDeleted() {
		return deleted;
	}

	Map<String, Range> getResolvedDimensions() {
		return resolvedDimensions;
	}

	hla.rti.Region getRegion() {
		return region;
	}

	/**
	 * Returns null for a dimension that is not in the index table.
	 */
	Integer getRangeIndex(final String dimension) {
		return rangeIndices.get(dimension);
	}

	void addListener(CombinedRegion listener, int index) {
		listeners.put(listener, index);
	}

	/**
	 * Stores the caller's ranges for dimensions this region knows and ignores the others. The
	 * caller's map is then pushed to every listener. This also clears the committed flag.
	 */
	void resolve(Map<String, Range> s) throws ArrayIndexOutOfBounds {
		committed = false;
		for (Map.Entry<String, Range> entry : s.entrySet()) {
			if (dimensions.containsKey(entry.getKey())) {
				dimensions.put(entry.getKey(), entry.getValue());
			}
		}
		for (Map.Entry<CombinedRegion, Integer> entry : listeners.entrySet()) {
			entry.getKey().applyRanges(entry.getValue(), s);
		}
	}

	void commit(RTIambassador rti) throws RegionNotKnown, InvalidExtents, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		// Copied, so later resolve calls leave the committed view unchanged until the next commit.
		resolvedDimensions = MapCopy.copyOf(dimensions);
		committed = true;
		for (CombinedRegion listener : listeners.keySet()) {
			listener.notifyModified(rti);
		}
	}

	void markDeleted(RTIambassador rti) throws RegionNotKnown, RegionInUse, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		// Set before notifying, so each combined region's all-deleted check already counts this
		// region.
		deleted = true;
		for (CombinedRegion listener : listeners.keySet()) {
			listener.deleteCombined(rti);
		}
	}
}
