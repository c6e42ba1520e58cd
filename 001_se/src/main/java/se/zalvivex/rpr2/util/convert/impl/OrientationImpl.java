/*
 * Immutable holder for three float angles: psi, theta and phi.
 */
package se.zalvivex.rpr2.util.convert.impl;

import se.zalvivex.rpr2.util.datatypes.Orientation;

@SuppressWarnings("WeakerAccess")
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

    @Override
    public float getPsi()
    {
        return psi;
    }

    @Override
    public float getTheta()
    {
        return theta;
    }

    @Override
    public float getPhi()
    {
        return phi;
    }

    /**
     * For angles 0.1, 0.2 and 0.3 this gives Orientation{psi=0.1, theta=0.2, phi=0.3}.
     */
    @Override
    public String toString()
    {
        return "Orientation{" +
                "psi=" + psi +
                ", theta=" + theta +
                ", phi=" + phi +
                '}';
    }
}
