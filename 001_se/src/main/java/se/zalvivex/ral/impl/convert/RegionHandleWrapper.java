package se.zalvivex.ral.impl.convert;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.RegionHandle;

import java.util.Collections;
import java.util.Map;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.api.Region;

/**
 * Client-side view of a region: the dimension ranges, the RTI handle and a committed flag that
 * commit sets and updateDimensions clears.
 */
final class RegionHandleWrapper implements Region {

	private final Map<String, Range> dimensions;
	private boolean committed;
	private final RegionHandle handle;
	private final Map<String, DimensionHandle> dimensionHandles;

	RegionHandleWrapper(Map<String, Range> dimensions, RegionHandle handle, Map<String, DimensionHandle> dimensionHandles) {
		// The ranges are copied so later changes to the caller's map do not affect this region;
		// the dimension-handle map is kept as passed.
		this.dimensions = MapFactory.copyOf(dimensions);
		committed = false;
		this.handle = handle;
		this.dimensionHandles = dimensionHandles;
	}

	@Override
	public boolean isCommitted() {
		return committed;
	}

	@Override
	public Map<String, Range> getDimensions() {
		return Collections.unmodifiableMap(dimensions);
	}

	/**
	 * Identity equality is kept so two regions with equal ranges are still distinct RTI regions.
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		return handle.toString();
	}

	/**
	 * Clears the committed flag, then copies this region's stored range into each entry of the
	 * argument whose key it already holds; the argument is changed and the stored ranges are not.
	 */
	void updateRanges(Map<String, Range> newDimensions) {
		committed = false;
		for (Map.Entry<String, Range> entry : newDimensions.entrySet()) {
			Region.Range r = dimensions.get(entry.getKey());
			if (r != null) {
				entry.setValue(r);
			}
		}
	}

	RegionHandle getRegionHandle() {
		return handle;
	}

	/**
	 * Returns null for a dimension name that is not in the handle map.
	 */
	DimensionHandle getDimensionHandle(String dimensionName) {
		return dimensionHandles.get(dimensionName);
	}

	void commit() {
		committed = true;
	}
}
