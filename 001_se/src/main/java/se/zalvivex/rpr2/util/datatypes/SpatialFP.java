package se.zalvivex.rpr2.util.datatypes;

/**
 * Spatial FP.
 * <p/>
 */
public interface SpatialFP {

    /**
     * Get world location.
     *
     * @return value
     */
    public WorldLocation getWorldLocation();

    /**
     * Has this entity a frozen location?
     *
     * @return value
     */
    public boolean getIsFrozen();

    /**
     * Get orientation.
     *
     * @return value
     */
    public Orientation getOrientation();

    /**
     * Get velocity vector.
     *
     * @return value
     */
    public VelocityVector getVelocityVector();
}
