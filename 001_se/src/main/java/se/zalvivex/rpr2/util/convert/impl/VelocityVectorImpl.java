/*
 * Immutable three-component float velocity value, created through Factory.
 */
package se.zalvivex.rpr2.util.convert.impl;

import se.zalvivex.rpr2.util.datatypes.VelocityVector;

/**
 * Package-private with a package-private constructor, so Factory.createVelocityVector is the only
 * way to build one from outside.
 */
class VelocityVectorImpl implements VelocityVector
{
    private final float xVelocity;
    private final float yVelocity;
    private final float zVelocity;

    VelocityVectorImpl(float xVelocity, float yVelocity, float zVelocity)
    {
        this.xVelocity = xVelocity;
        this.yVelocity = yVelocity;
        this.zVelocity = zVelocity;
    }

    @Override
    public float getXVelocity()
    {
        return xVelocity;
    }

    @Override
    public float getYVelocity()
    {
        return yVelocity;
    }

    @Override
    public float getZVelocity()
    {
        return zVelocity;
    }

    /**
     * For components 3, 4 and 0 this gives VelocityVector{x=3.0, y=4.0, z=0.0}.
     */
    @Override
    public String toString()
    {
        return "VelocityVector{" +
                "x=" + xVelocity +
                ", y=" + yVelocity +
                ", z=" + zVelocity +
                '}';
    }
}
