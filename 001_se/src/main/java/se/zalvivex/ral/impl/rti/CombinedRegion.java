/*
 * Merges several RegionImpl objects that share one routing space into a single RTI region, with
 * one extent per member. The caller calls assignIndices so each member records its extent number,
 * then createCombined to build and publish the region from the members' committed ranges. After
 * that the members drive it: resolve pushes ranges through applyRanges, commit calls
 * notifyModified, and markDeleted calls deleteCombined.
 */
package se.zalvivex.ral.impl.rti;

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

import java.util.List;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.Region.Range;
import se.zalvivex.ral.support.Lists;

final class CombinedRegion {

	/**
	 * Order fixes the extent numbers: the member at position i owns extent i of the combined
	 * region.
	 */
	private final List<RegionImpl> regions;
	/**
	 * Null until createCombined succeeds; applyRanges, notifyModified and deleteCombined use it as
	 * it stands.
	 */
	private Region combined;

	public CombinedRegion(Set<RegionImpl> regions) {
		this.regions = Lists.copyOf(regions);
		// An empty set is rejected only when assertions are enabled.
		assert !this.regions.isEmpty();
	}

	public Region getCombined() {
		return combined;
	}

	public void assignIndices() {
		for (int i = 0; i < regions.size(); ++i) {
			regions.get(i).addListener(this, i);
		}
	}

	public void createCombined(RTIambassador rti) throws InvalidRegionContext, SaveInProgress, RestoreInProgress,
			FederateNotExecutionMember, RTIinternalError, ConcurrentAccessAttempted {
		// The routing index comes from the first member; later members need only the same routing
		// space name, compared with equals.
		String routingSpace = null;
		int routingIndex = -1;
		for (RegionImpl s : regions) {
			if (s.isDeleted()) {
				throw new InvalidRegionContext("Region is deleted");
			}
			if (routingSpace == null) {
				routingSpace = s.getRoutingSpace();
				routingIndex = s.getRoutingIndex();
			} else if (! routingSpace.equals(s.getRoutingSpace())) {
				throw new InvalidRegionContext("Multiple RoutingSpaces can not be used, "
						+ routingSpace + " and " + s.getRoutingSpace());
			}
		}
		try {
			// The extent count equals the member count, so three members give extents 0, 1 and 2.
			combined = rti.createRegion(routingIndex, regions.size());
			for (int i = 0; i < regions.size(); ++i) {
				int j;
				RegionImpl s = regions.get(i);
				// Only committed ranges are copied here; uncommitted changes arrive later through
				// applyRanges.
				for (Map.Entry<String, Range> entry : s.getResolvedDimensions().entrySet()) {
					j = s.getRangeIndex(entry.getKey());
					combined.setRangeLowerBound(i, j, entry.getValue().getLowerBound());
					combined.setRangeUpperBound(i, j, entry.getValue().getUpperBound());
				}
			}
			rti.notifyOfRegionModification(combined);
		} catch (SpaceNotDefined
				| InvalidExtents
				| ArrayIndexOutOfBounds
				| RegionNotKnown e) {
			// These RTI exceptions are not declared, so they are rethrown as RTIinternalError with
			// the original as cause.
			throw wrapException("Failed to create combined region set", e);
		}
	}

	private static <T extends RTIexception> RTIinternalError wrapException(final String msg, final T rtie) {
		final RTIinternalError rie = new RTIinternalError(msg);
		rie.initCause(rtie);
		return rie;
	}

	/**
	 * Writes ranges into extent index, finding each range slot through that member's dimension
	 * index table; the RTI sees them only after notifyModified.
	 */
	void applyRanges(final int index, final Map<String, Range> values) throws ArrayIndexOutOfBounds {
		for (Map.Entry<String, Range> entry : values.entrySet()) {
			final String dimension = entry.getKey();
			final int j = regions.get(index).getRangeIndex(dimension);
			combined.setRangeLowerBound(index, j, entry.getValue().getLowerBound());
			combined.setRangeUpperBound(index, j, entry.getValue().getUpperBound());
		}
	}

	void notifyModified(RTIambassador rti) throws RegionNotKnown, InvalidExtents, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		rti.notifyOfRegionModification(combined);
	}

	void deleteCombined(RTIambassador rti) throws RegionNotKnown, RegionInUse, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		// Any member still live keeps the combined region, so the RTI region is deleted only once
		// every member is deleted.
		for (RegionImpl s : regions) {
			if (! s.isDeleted()) {
				return;
			}
		}
		rti.deleteRegion(combined);
	}
}
