package se.zalvivex.rpr2.util.datatypes;

/**
 * Spatial.
 * <p/>
 */
public interface Spatial {

    /**
     * Each constant carries an explicit ordinal, so the discriminant value does not depend on
     * declaration order; reordering constants keeps their codes, but editing an ordinal changes
     * which code maps to it.
     */
    public enum Type {
        OTHER("Other", 0),
        STATIC_("Static", 1),
        DRM_FPW("DRM_FPW", 2),
        DRM_RPW("DRM_RPW", 3),
        DRM_RVW("DRM_RVW", 4),
        DRM_FVW("DRM_FVW", 5),
        DRM_FPB("DRM_FPB", 6),
        DRM_RPB("DRM_RPB", 7),
        DRM_RVB("DRM_RVB", 8),
        DRM_FVB("DRM_FVB", 9);

        public final String name;
        /**
         * This field is separate from Enum.ordinal(); find() and getOrdinal() use this value, not
         * the declaration position.
         */
        public final int ordinal;

        Type(String aName, int aOrdinal) {
            name = aName;
            ordinal = aOrdinal;
        }

        public String getName() {
            return name;
        }

        public int getOrdinal() {
            return ordinal;
        }

        /**
         * Linear scan over the ten constants; returns null for a code with no match, such as 10 or
         * -1, so callers must check for null.
         */
        public static Type find(int aOrdinal) {
            for (Type v : values()) {
                if (v.getOrdinal() == aOrdinal) {
                    return v;
                }
            }
            return null;
        }
    }

    /**
     * Discriminant ordinal.
     *
     * @return value
     */
    public int getDiscriminantOrdinal();

    /**
     * Get the static alternative.
     *
     * @return value
     */
    public SpatialStatic getSpatialStatic();

    /**
     * Get the FPW alternative.
     *
     * @return value
     */
    public SpatialFP getSpatialFPW();

    /**
     * Get the RPW alternative.
     *
     * @return value
     */
    public SpatialRP getSpatialRPW();

    /**
     * Get the RVW alternative.
     *
     * @return value
     */
    public SpatialRV getSpatialRVW();

    /**
     * Get the FVW alternative.
     *
     * @return value
     */
    public SpatialFV getSpatialFVW();

    /**
     * Get the FPB alternative.
     *
     * @return value
     */
    public SpatialFP getSpatialFPB();

    /**
     * Get the RPB alternative.
     *
     * @return value
     */
    public SpatialRP getSpatialRPB();

    /**
     * Get the RVB alternative.
     *
     * @return value
     */
    public SpatialRV getSpatialRVB();

    /**
     * Get the FVB alternative.
     *
     * @return value
     */
    public SpatialFV getSpatialFVB();
}
