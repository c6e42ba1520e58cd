/*
 * Immutable three-component float angular velocity value, created through Factory.
 */
package se.zalvivex.rpr2.util.convert.impl;

import se.zalvivex.rpr2.util.datatypes.AngularVelocityVector;

/**
 * Package-private, so code outside this package reaches it only through
 * Factory.createAngularVelocityVector and the AngularVelocityVector interface.
 */
class AngularVelocityVectorImpl implements AngularVelocityVector
{
    private final float xAngularVelocity;
    private final float yAngularVelocity;
    private final float zAngularVelocity;

    public AngularVelocityVectorImpl(float xAngularVelocity, float yAngularVelocity, float zAngularVelocity)
    {
        this.xAngularVelocity = xAngularVelocity;
        this.yAngularVelocity = yAngularVelocity;
        this.zAngularVelocity = zAngularVelocity;
    }

    @Override
    public float getXAngularVelocity()
    {
        return xAngularVelocity;
    }

    @Override
    public float getYAngularVelocity()
    {
        return yAngularVelocity;
    }

    @Override
    public float getZAngularVelocity()
    {
        return zAngularVelocity;
    }

    /**
     * For components 0.5, 0 and -1 this gives AngularVelocityVector{x=0.5, y=0.0, z=-1.0}.
     */
    @Override
    public String toString()
    {
        return "AngularVelocityVector{" +
                "x=" + xAngularVelocity +
                ", y=" + yAngularVelocity +
                ", z=" + zAngularVelocity +
                '}';
    }
}
