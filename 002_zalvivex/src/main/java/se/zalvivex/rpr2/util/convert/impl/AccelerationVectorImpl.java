/*
 * Holds an immutable three-component acceleration as floats, set once by the constructor of this
 * package-private class and read back through per-axis getters.
 */
package se.zalvivex.rpr2.util.convert.impl;

import se.zalvivex.rpr2.util.datatypes.AccelerationVector;

class AccelerationVectorImpl implements AccelerationVector
{
  private final float xAcceleration;
  private final float yAcceleration;
  private final float zAcceleration;

  /**
   * Stores the components as given, with no range or NaN checks, so NaN or infinite values pass
   * unchanged to the getters and to toString.
   */
  public AccelerationVectorImpl(float xAcceleration, float yAcceleration, float zAcceleration)
  {
    this.xAcceleration = xAcceleration;
    this.yAcceleration = yAcceleration;
    this.zAcceleration = zAcceleration;
  }

  public float getXAcceleration()
  {
    return xAcceleration;
  }

  public float getYAcceleration()
  {
    return yAcceleration;
  }

  public float getZAcceleration()
  {
    return zAcceleration;
  }

  @Override
  public String toString()
    {
      return "AccelerationVector{" + "x=" + xAcceleration + ", y=" + yAcceleration + ", z=" + zAcceleration + '}';
    }
}
