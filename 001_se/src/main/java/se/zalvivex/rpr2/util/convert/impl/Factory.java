/*
 * Single public entry point for building the package-private value classes behind the datatype
 * interfaces. The vector, orientation and location creators each wrap their numbers in the
 * matching immutable implementation. The spatial creators each fix one discriminant, pass null for
 * the parts that variant lacks, and all funnel into one private method that builds a SpatialImpl.
 */
package se.zalvivex.rpr2.util.convert.impl;

import se.zalvivex.rpr2.util.datatypes.AccelerationVector;
import se.zalvivex.rpr2.util.datatypes.AngularVelocityVector;
import se.zalvivex.rpr2.util.datatypes.Orientation;
import se.zalvivex.rpr2.util.datatypes.Spatial;
import se.zalvivex.rpr2.util.datatypes.VelocityVector;
import se.zalvivex.rpr2.util.datatypes.WorldLocation;

/**
 * Every method is static and returns a new object on each call; no instance state is kept.
 */
public class Factory
{
    /**
     * The three angles are stored in the order given: psi, theta, phi.
     */
    public static Orientation createOrientation(float psi, float theta, float phi)
    {
        return new OrientationImpl(psi, theta, phi);
    }

    /**
     * Coordinates stay double; the other value types here use float.
     */
    public static WorldLocation createWorldLocation(double x, double y, double z)
    {
        return new WorldLocationImpl(x, y, z);
    }

    public static VelocityVector createVelocityVector(float x, float y, float z)
    {
        return new VelocityVectorImpl(x, y, z);
    }

    public static AccelerationVector createAccelerationVector(float x, float y, float z)
    {
        return new AccelerationVectorImpl(x, y, z);
    }

    public static AngularVelocityVector createAngularVelocityVector(float x, float y, float z)
    {
        return new AngularVelocityVectorImpl(x, y, z);
    }

    /**
     * A static spatial gets no velocity, acceleration or angular velocity; all three are passed as
     * null.
     */
    public static Spatial createSpatialStatic(WorldLocation location, boolean isFrozen, Orientation orientation)
    {
        return createSpatial(Spatial.Type.STATIC_, location, isFrozen, orientation, null, null, null);
    }

    /**
     * FP variants carry velocity only; the W and B suffixes differ only in the discriminant
     * recorded, not in what is stored.
     */
    public static Spatial createSpatialFPW(WorldLocation location, boolean isFrozen, Orientation orientation, VelocityVector velocity)
    {
        return createSpatial(Spatial.Type.DRM_FPW, location, isFrozen, orientation, velocity, null, null);
    }

    /**
     * RP variants add angular velocity to velocity, with no acceleration.
     */
    public static Spatial createSpatialRPW(WorldLocation location, boolean isFrozen, Orientation orientation, VelocityVector velocity, AngularVelocityVector angularVelocity)
    {
        return createSpatial(Spatial.Type.DRM_RPW, location, isFrozen, orientation, velocity, null, angularVelocity);
    }

    /**
     * RV variants carry velocity, acceleration and angular velocity.
     */
    public static Spatial createSpatialRVW(WorldLocation location, boolean isFrozen, Orientation orientation, VelocityVector velocity, AccelerationVector acceleration, AngularVelocityVector angularVelocity)
    {
        return createSpatial(Spatial.Type.DRM_RVW, location, isFrozen, orientation, velocity, acceleration, angularVelocity);
    }

    /**
     * FV variants carry velocity and acceleration, with no angular velocity.
     */
    public static Spatial createSpatialFVW(WorldLocation location, boolean isFrozen, Orientation orientation, VelocityVector velocity, AccelerationVector acceleration)
    {
        return createSpatial(Spatial.Type.DRM_FVW, location, isFrozen, orientation, velocity, acceleration, null);
    }

    /**
     * Same parts as createSpatialFPW; only the recorded discriminant is DRM_FPB.
     */
    public static Spatial createSpatialFPB(WorldLocation location, boolean isFrozen, Orientation orientation, VelocityVector velocity)
    {
        return createSpatial(Spatial.Type.DRM_FPB, location, isFrozen, orientation, velocity, null, null);
    }

    public static Spatial createSpatialRPB(WorldLocation location, boolean isFrozen, Orientation orientation, VelocityVector velocity, AngularVelocityVector angularVelocity)
    {
        return createSpatial(Spatial.Type.DRM_RPB, location, isFrozen, orientation, velocity, null, angularVelocity);
    }

    public static Spatial createSpatialRVB(WorldLocation location, boolean isFrozen, Orientation orientation, VelocityVector velocity, AccelerationVector acceleration, AngularVelocityVector angularVelocity)
    {
        return createSpatial(Spatial.Type.DRM_RVB, location, isFrozen, orientation, velocity, acceleration, angularVelocity);
    }

    public static Spatial createSpatialFVB(WorldLocation location, boolean isFrozen, Orientation orientation, VelocityVector velocity, AccelerationVector acceleration)
    {
        return createSpatial(Spatial.Type.DRM_FVB, location, isFrozen, orientation, velocity, acceleration, null);
    }

    /**
     * The SpatialImpl constructor takes the frozen flag after the orientation, so the arguments
     * are reordered here; any new creator should call this method rather than the constructor.
     */
    private static Spatial createSpatial(Spatial.Type drm, WorldLocation location, boolean isFrozen, Orientation orientation, VelocityVector velocity, AccelerationVector acceleration, AngularVelocityVector angularVelocity)
    {
        return new SpatialImpl(drm, location, orientation, isFrozen, velocity, acceleration, angularVelocity);
    }
}
