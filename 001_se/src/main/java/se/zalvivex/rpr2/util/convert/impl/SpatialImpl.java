/*
 * One immutable object implements every spatial variant interface. Each variant accessor returns
 * the object itself, so the stored type is the only thing that tells which fields are set. Fields
 * that the chosen variant does not carry are null, because Factory passes null for them.
 */
package se.zalvivex.rpr2.util.convert.impl;

import se.zalvivex.rpr2.util.datatypes.AccelerationVector;
import se.zalvivex.rpr2.util.datatypes.AngularVelocityVector;
import se.zalvivex.rpr2.util.datatypes.Orientation;
import se.zalvivex.rpr2.util.datatypes.Spatial;
import se.zalvivex.rpr2.util.datatypes.SpatialFP;
import se.zalvivex.rpr2.util.datatypes.SpatialFV;
import se.zalvivex.rpr2.util.datatypes.SpatialRP;
import se.zalvivex.rpr2.util.datatypes.SpatialRV;
import se.zalvivex.rpr2.util.datatypes.SpatialStatic;
import se.zalvivex.rpr2.util.datatypes.VelocityVector;
import se.zalvivex.rpr2.util.datatypes.WorldLocation;

@SuppressWarnings("WeakerAccess")
class SpatialImpl implements
        Spatial,
        SpatialFP,
        SpatialFV,
        SpatialRP,
        SpatialRV,
        SpatialStatic
{
    /**
     * Each field is fixed at construction; the object is never changed afterwards.
     */
    private final WorldLocation worldLocation;
    private final Orientation orientation;
    private final boolean isFrozen;
    private final VelocityVector velocityVector;
    private final AccelerationVector accelerationVector;
    private final AngularVelocityVector angularVelocity;
    /**
     * Discriminant that readers switch on; it must be non-null for getDiscriminantOrdinal to work.
     */
    private final Spatial.Type type;

    /**
     * Parameter order puts orientation before the frozen flag, unlike the Factory creators.
     */
    SpatialImpl(Spatial.Type type,
            WorldLocation worldLocation,
            Orientation orientation,
            boolean isFrozen,
            VelocityVector velocityVector,
            AccelerationVector accelerationVector,
            AngularVelocityVector angularVelocity)
    {
        this.type = type;
        this.worldLocation = worldLocation;
        this.orientation = orientation;
        this.isFrozen = isFrozen;
        this.velocityVector = velocityVector;
        this.accelerationVector = accelerationVector;
        this.angularVelocity = angularVelocity;
    }

    @Override
    public WorldLocation getWorldLocation()
    {
        return worldLocation;
    }

    @Override
    public boolean getIsFrozen()
    {
        return isFrozen;
    }

    @Override
    public Orientation getOrientation()
    {
        return orientation;
    }

    @Override
    public VelocityVector getVelocityVector()
    {
        return velocityVector;
    }

    @Override
    public AccelerationVector getAccelerationVector()
    {
        return accelerationVector;
    }

    @Override
    public AngularVelocityVector getAngularVelocity()
    {
        return angularVelocity;
    }

    /**
     * Delegates to the stored type's ordinal; TransformedSpatial maps this number back with
     * Spatial.Type.find.
     */
    @Override
    public int getDiscriminantOrdinal()
    {
        return type.getOrdinal();
    }

    /**
     * Each variant accessor below returns this without checking the type, so callers must pick the
     * accessor that matches the discriminant.
     */
    @Override
    public SpatialStatic getSpatialStatic()
    {
        return this;
    }

    /**
     * Serves both FPW and FPB, as getSpatialFPB also returns this.
     */
    @Override
    public SpatialFP getSpatialFPW()
    {
        return this;
    }

    @Override
    public SpatialRP getSpatialRPW()
    {
        return this;
    }

    @Override
    public SpatialRV getSpatialRVW()
    {
        return this;
    }

    @Override
    public SpatialFV getSpatialFVW()
    {
        return this;
    }

    @Override
    public SpatialFP getSpatialFPB()
    {
        return this;
    }

    @Override
    public SpatialRP getSpatialRPB()
    {
        return this;
    }

    @Override
    public SpatialRV getSpatialRVB()
    {
        return this;
    }

    @Override
    public SpatialFV getSpatialFVB()
    {
        return this;
    }
}
