/*
 * Holds an immutable angular velocity as three float components fixed at construction. The class
 * is package-private, so only code in this package can create it, while callers elsewhere see it
 * through the AngularVelocityVector interface.
 */
package se.zalvivex.rpr2.util.convert.impl;

import se.zalvivex.rpr2.util.datatypes.AngularVelocityVector;

class AngularVelocityVectorImpl implements AngularVelocityVector
{
  private final float xAngularVelocity;
  private final float yAngularVelocity;
  private final float zAngularVelocity;

  /**
   * Nothing is validated: any float, including NaN, is kept exactly as passed.
   */
  public AngularVelocityVectorImpl(
      float xAngularVelocity, float yAngularVelocity,
      float zAngularVelocity)
  {
    this.xAngularVelocity = xAngularVelocity;
    this.yAngularVelocity = yAngularVelocity;
    this.zAngularVelocity = zAngularVelocity;
  }

  public float getXAngularVelocity()
  {
    return xAngularVelocity;
  }

  public float getYAngularVelocity()
  {
    return yAngularVelocity;
  }

  public float getZAngularVelocity()
  {
    return zAngularVelocity;
  }

  @Override
  public String toString()
    {
      return "AngularVelocityVector{" + "x=" + xAngularVelocity + ", y=" + yAngularVelocity + ", z=" + zAngularVelocity + '}';
    }
}
