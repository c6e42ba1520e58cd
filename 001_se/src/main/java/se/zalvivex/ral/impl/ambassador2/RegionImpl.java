/*
 * Holds a region's dimension ranges, its RTI region handle and its dimension handles. A committed
 * flag is cleared by construction and by updateDimensions and set by commit, so it tells whether
 * the current ranges have been committed.
 */
package se.zalvivex.ral.impl.ambassador2;

import hla.rti1516_202X.DimensionHandle;
import hla.rti1516_202X.RegionHandle;

import java.util.Collections;
import java.util.Map;

import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.support.MapCopy;

final class RegionImpl implements Region {
    private final Map<String, Range> dimensions;
    /**
     * False from construction and after each updateDimensions until commit is called.
     */
    private boolean committed;
    private final RegionHandle regionHandle;
    private final Map<String, DimensionHandle> dimensionHandles;

    RegionImpl(Map<String, Range> dimensions, RegionHandle regionHandle, Map<String, DimensionHandle> dimensionHandles) {
        this.dimensions = MapCopy.copy(dimensions);
        this.committed = false;
        this.regionHandle = regionHandle;
        this.dimensionHandles = dimensionHandles;
    }

    @Override
    public boolean isCommitted() {
        return this.committed;
    }

    @Override
    public Map<String, Range> getDimensions() {
        // A read-only view, not a snapshot, so later updateDimensions calls show through it.
        return Collections.unmodifiableMap(this.dimensions);
    }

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
        return this.regionHandle.toString();
    }

    // Marks the region uncommitted and stores the given range of each dimension it holds
    void updateDimensions(Map<String, Range> dimensionsMap) {
        this.committed = false;
        // Only dimensions this region already holds are replaced; other keys are ignored.
        for (Map.Entry<String, Range> entry : dimensionsMap.entrySet()) {
            if(this.dimensions.containsKey(entry.getKey())) this.dimensions.put(entry.getKey(), entry.getValue());
        }
    }

    RegionHandle getHandle() {
        return this.regionHandle;
    }

    /**
     * Reads the handle map given at construction, which updateDimensions never changes.
     */
    DimensionHandle getDimensionHandle(String dimensionName) {
        return this.dimensionHandles.get(dimensionName);
    }

    void commit() {
        this.committed = true;
    }
}
