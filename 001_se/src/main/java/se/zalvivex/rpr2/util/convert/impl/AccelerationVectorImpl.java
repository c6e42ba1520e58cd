/*
 * Immutable three-component float acceleration value, created through Factory.
 */
package se.zalvivex.rpr2.util.convert.impl;

import se.zalvivex.rpr2.util.datatypes.AccelerationVector;

/**
 * Package-private, so code outside this package gets instances only through
 * Factory.createAccelerationVector.
 */
class AccelerationVectorImpl implements AccelerationVector
{
    private final float xAcceleration;
    private final float yAcceleration;
    private final float zAcceleration;

    public AccelerationVectorImpl(float xAcceleration, float yAcceleration, float zAcceleration)
    {
        this.xAcceleration = xAcceleration;
        this.yAcceleration = yAcceleration;
        this.zAcceleration = zAcceleration;
    }

    @Override
    public float getXAcceleration()
    {
        return xAcceleration;
    }

    @Override
    public float getYAcceleration()
    {
        return yAcceleration;
    }

    @Override
    public float getZAcceleration()
    {
        return zAcceleration;
    }

    /**
     * For components 1, 2 and 3 this gives AccelerationVector{x=1.0, y=2.0, z=3.0}.
     */
    @Override
    public String toString()
    {
        return "AccelerationVector{" +
                "x=" + xAcceleration +
                ", y=" + yAcceleration +
                ", z=" + zAcceleration +
                '}';
    }
}
