/*
 * Bundles location, orientation, a frozen flag and three motion vectors into one immutable object
 * that serves every Spatial variant at once. The type passed to the constructor fixes the
 * discriminant. Each variant getter returns this same object, so callers pick which fields matter
 * from the discriminant rather than by receiving different objects.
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

class SpatialImpl implements Spatial, SpatialFP, SpatialFV, SpatialRP, SpatialRV, SpatialStatic
{
  private final WorldLocation worldLocation;
  private final Orientation orientation;
  private final boolean isFrozen;
  private final VelocityVector velocityVector;
  private final AccelerationVector accelerationVector;
  private final AngularVelocityVector angularVelocityVector;
  /**
   * Only getDiscriminantOrdinal reads this field, and a null type makes that call throw
   * NullPointerException.
   */
  private final Spatial.Type type;

  /**
   * References are stored as given, without null checks or copies, so the getters return the very
   * objects the caller passed in, null included.
   */
  SpatialImpl(Spatial.Type type, WorldLocation worldLocation,
      Orientation orientation, boolean isFrozen,
      VelocityVector velocityVector,
      AccelerationVector accelerationVector,
      AngularVelocityVector angularVelocityVector)
  {
    this.type = type;
    this.worldLocation = worldLocation;
    this.orientation = orientation;
    this.isFrozen = isFrozen;
    this.velocityVector = velocityVector;
    this.accelerationVector = accelerationVector;
    this.angularVelocityVector = angularVelocityVector;
  }

  public WorldLocation getWorldLocation()
  {
    return worldLocation;
  }

  public boolean getIsFrozen()
  {
    return isFrozen;
  }

  public Orientation getOrientation()
  {
    return orientation;
  }

  public VelocityVector getVelocityVector()
  {
    return velocityVector;
  }

  public AccelerationVector getAccelerationVector()
  {
    return accelerationVector;
  }

  public AngularVelocityVector getAngularVelocity()
  {
    return angularVelocityVector;
  }

  public int getDiscriminantOrdinal()
  {
    return type.getOrdinal();
  }

  /**
   * These nine getters all return this, whatever the type. The W and B pairs differ only in name,
   * so only the discriminant tells which view is meant.
   */
  public SpatialStatic getSpatialStatic()
  {
    return this;
  }

  public SpatialFP getSpatialFPW()
  {
    return this;
  }

  public SpatialRP getSpatialRPW()
  {
    return this;
  }

  public SpatialRV getSpatialRVW()
  {
    return this;
  }

  public SpatialFV getSpatialFVW()
  {
    return this;
  }

  public SpatialFP getSpatialFPB()
  {
    return this;
  }

  public SpatialRP getSpatialRPB()
  {
    return this;
  }

  public SpatialRV getSpatialRVB()
  {
    return this;
  }

  public SpatialFV getSpatialFVB()
  {
    return this;
  }
}
