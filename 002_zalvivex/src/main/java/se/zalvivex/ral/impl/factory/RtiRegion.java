package se.zalvivex.ral.impl.factory;

import hla.rti1516.DimensionHandle;
import hla.rti1516.RegionHandle;

import java.util.Collections;
import java.util.Map;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.api.Region;

/**
 * Region implementation for RTI 1516.
 */
final class RtiRegion implements Region {

    /**
     * A private copy of the given ranges, so later changes to the caller's map don't reach this
     * region.
     */
    private final Map<String, Region.Range> dimensions;
    private boolean committed;
    private final RegionHandle handle;
    private final Map<String, DimensionHandle> dimensionHandles;

    /**
     * Initialize a new region with the given ranges for its dimensions.
     * @param dimensionRanges the ranges (values) for the dimensions (keys) in this region.
     */
    RtiRegion(Map<String, Region.Range> dimensionRanges,
              RegionHandle handle,
              Map<String, DimensionHandle> dimensionHandles) {
        this.dimensions = MapFactory.copyOf(dimensionRanges);
        this.committed = false;
        this.handle = handle;
        this.dimensionHandles = dimensionHandles;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCommitted() {
        return committed;
    }

    /** {@inheritDoc} */
    @Override
    public Map<String, Region.Range> getDimensions() {
        return Collections.unmodifiableMap(dimensions);
    }

    /**
     * Identity equality: two regions with the same ranges are still different regions.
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
     * Update this region's range for every key of the provided map
     * ({@code ranges}) that is a dimension of this region. Keys for
     * dimensions not known by this region are ignored. Marks this
     * region as not committed.
     * @param ranges The ranges to update.
     * @see Region.Range
     */
    void updateRanges(Map<String, Region.Range> ranges) {
        // Any range update marks the region uncommitted until commit is called again.
        committed = false;
        for(Map.Entry<String, Region.Range> range : ranges.entrySet()) {
            if(dimensions.containsKey(range.getKey())) {
                // Stores the caller's range; keys this region lacks are ignored.
                dimensions.put(range.getKey(), range.getValue());
            }
        }
    }

    RegionHandle getHandle() {
        return handle;
    }

    /**
     * Returns null for a dimension name this region doesn't know.
     */
    DimensionHandle getDimensionHandle(String dimensionName) {
        return dimensionHandles.get(dimensionName);
    }

    void commit() {
        committed = true;
    }

}
