/*
 * Holds a region's named dimension ranges, its encoded designator bytes and a committed flag. The
 * flag starts false, commit sets it and updateRanges clears it, so after changing ranges commit
 * must be called again for isCommitted to report true.
 */
package se.zalvivex.ral.impl.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.ambassador.MapFactory;

final class RegionImpl implements Region {

    private final Map<String, Range> dimensions;
    private boolean committed;
    private final byte[] encoded;

    RegionImpl(Map<String, Range> dimensions, byte[] encoded) {
        this.dimensions = MapFactory.copyOf(dimensions);
        this.committed = false;
        this.encoded = encoded;
    }

    @Override
    public boolean isCommitted() {
        return committed;
    }

    @Override
    public Map<String, Range> getDimensions() {
        // The read-only view is backed by the live map, so later updateRanges calls show through
        // it.
        return Collections.unmodifiableMap(dimensions);
    }

    /** {@inheritDoc} **/
    @Override
    public boolean equals(Object that) {
        // Equality and hash code are identity-based, so two regions with equal ranges and
        // designators are still distinct.
        return super.equals(that);
    }

    /** {@inheritDoc} **/
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /** {@inheritDoc} **/
    @Override
    public String toString() {
        return Arrays.toString(encoded);
    }

    /**
     * Only dimensions already present are replaced: updating {x, z} on a region holding {x, y}
     * changes x and skips z. The committed flag is cleared even when no key matches.
     */
    void updateRanges(Map<String, Range> update) {
        committed = false;
        for (Map.Entry<String, Range> entry : update.entrySet()) {
            Range r = dimensions.get(entry.getKey());
            if (r != null) {
                dimensions.put(entry.getKey(), entry.getValue());
            }
        }
    }

    byte[] getDesignator() {
        // Returns the same array passed to the constructor, with no copy.
        return encoded;
    }

    void commit() {
        committed = true;
    }
}
