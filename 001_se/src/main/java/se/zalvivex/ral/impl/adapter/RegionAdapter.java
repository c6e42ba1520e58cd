/*
 * Client-side record of an HLA region. It keeps the named dimension ranges, the RTI region handle
 * and per-dimension handles, plus a flag that updateDimensions clears and commit sets, so
 * isCommitted is true only when no update has happened since the last commit.
 */
package se.zalvivex.ral.impl.adapter;

import hla.rti1516.DimensionHandle;
import hla.rti1516.RegionHandle;

import java.util.Collections;
import java.util.Map;

import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.util.MapUtil;

final class RegionAdapter implements Region {
  private final Map<String,Range> dimensions;
  private boolean committed;
  private final RegionHandle handle;
  private final Map<String,DimensionHandle> dimensionHandles;

  RegionAdapter(Map<String, Range> dimensions, RegionHandle handle, Map<String,DimensionHandle> dimensionHandles) {
    this.dimensions = MapUtil.copy(dimensions);
    this.committed = false;
    this.handle = handle;
    this.dimensionHandles = dimensionHandles;
  }

  @Override public boolean isCommitted() {
    return committed;
  }

  /**
   * The view is read-only to callers but still reflects later updateDimensions calls.
   */
  @Override public Map<String, Range> getDimensions() {
    return Collections.unmodifiableMap(dimensions);
  }

  /**
   * Equality is by identity, inherited from Object: two adapters are equal only if they are the
   * same object, even when handle and ranges match.
   */
  @Override public boolean equals(Object o) {
    return super.equals(o);
  }

  @Override public int hashCode() {
    return super.hashCode();
  }

  @Override public String toString() {
    return handle.toString();
  }

  /**
   * Writes each range of the given map into this region's matching dimension; this region is
   * changed, not the argument, and keys absent here are ignored.
   */
  void updateDimensions(Map<String, Range> dimensions) {
    // Example: with dimensions {x, y} and an argument {y, z}, the range for y is replaced, z is
    // ignored, and the region counts as uncommitted until commit is called again.
    committed = false;
    for (Map.Entry<String, Range> entry : this.dimensions.entrySet()) {
      Range newRange = dimensions.get(entry.getKey());
      if (newRange != null) entry.setValue(newRange);
    }
  }

  RegionHandle getHandle() {
    return handle;
  }

  DimensionHandle getDimensionHandle(String dimName) {
    return dimensionHandles.get(dimName);
  }

  void commit() {
    committed = true;
  }
}
