package se.zalvivex.rpr2.util.datatypes;

/**
 * Spatial RP.
 * <p/>
 */
public interface SpatialRP {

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

    /**
     * Get angular velocity.
     *
     * @return value
     */
    public AngularVelocityVector getAngularVelocity();
}
