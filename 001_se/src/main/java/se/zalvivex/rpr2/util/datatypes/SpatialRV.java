package se.zalvivex.rpr2.util.datatypes;

/**
 * Spatial RV.
 * <p/>
 */
public interface SpatialRV {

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
     * Get acceleration vector.
     *
     * @return value
     */
    public AccelerationVector getAccelerationVector();

    /**
     * Get angular velocity.
     *
     * @return value
     */
    public AngularVelocityVector getAngularVelocity();
}
