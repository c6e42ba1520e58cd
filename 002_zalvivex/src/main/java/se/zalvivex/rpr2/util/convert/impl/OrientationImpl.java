/*
 * Holds an immutable orientation as three float angles named psi, theta and phi, fixed by a
 * package-private constructor and read back unchanged.
 */
package se.zalvivex.rpr2.util.convert.impl;

import se.zalvivex.rpr2.util.datatypes.Orientation;

class OrientationImpl implements Orientation
{
  private final float psi;
  private final float theta;
  private final float phi;

  OrientationImpl(float psi, float theta, float phi)
  {
    this.psi = psi;
    this.theta = theta;
    this.phi = phi;
  }

  public float getPsi()
  {
    return psi;
  }

  public float getTheta()
  {
    return theta;
  }

  public float getPhi()
  {
    return phi;
  }

  @Override
  public String toString()
    {
      // Prints the angles in psi, theta, phi order.
      return "Orientation{" + "psi=" + psi + ", theta=" + theta + ", phi=" + phi + '}';
    }
}
