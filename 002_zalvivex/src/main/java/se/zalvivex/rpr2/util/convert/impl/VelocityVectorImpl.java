/*
 * Holds an immutable linear velocity as three float components, set once by a package-private
 * constructor and exposed through the VelocityVector getters.
 */
package se.zalvivex.rpr2.util.convert.impl;

import se.zalvivex.rpr2.util.datatypes.VelocityVector;

class VelocityVectorImpl implements VelocityVector
{
  private final float xVelocity;
  private final float yVelocity;
  private final float zVelocity;

  /**
   * Values are kept exactly as passed, and nothing rejects NaN or infinity.
   */
  VelocityVectorImpl(float xVelocity, float yVelocity, float zVelocity)
  {
    this.xVelocity = xVelocity;
    this.yVelocity = yVelocity;
    this.zVelocity = zVelocity;
  }

  public float getXVelocity()
  {
    return xVelocity;
  }

  public float getYVelocity()
  {
    return yVelocity;
  }

  public float getZVelocity()
  {
    return zVelocity;
  }

  @Override
  public String toString()
  {
    return "VelocityVector{" + "x=" + xVelocity + ", y=" + yVelocity + ", z=" + zVelocity + '}';
  }
}
