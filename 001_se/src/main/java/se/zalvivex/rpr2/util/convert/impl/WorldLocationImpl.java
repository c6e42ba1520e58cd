/*
 * Immutable holder for a location as three double coordinates, created through Factory.
 */
package se.zalvivex.rpr2.util.convert.impl;

import se.zalvivex.rpr2.util.datatypes.WorldLocation;

@SuppressWarnings("WeakerAccess")
class WorldLocationImpl implements WorldLocation
{
    /**
     * Coordinates are kept as double, unlike the float vector types in this package.
     */
    private final double xCoordinate;
    private final double yCoordinate;
    private final double zCoordinate;

    WorldLocationImpl(double xCoordinate, double yCoordinate, double zCoordinate)
    {
        this.xCoordinate = xCoordinate;
        this.yCoordinate = yCoordinate;
        this.zCoordinate = zCoordinate;
    }

    @Override
    public double getX()
    {
        return xCoordinate;
    }

    @Override
    public double getY()
    {
        return yCoordinate;
    }

    @Override
    public double getZ()
    {
        return zCoordinate;
    }

    /**
     * For coordinates 1, 2 and 3 this gives WorldLocation{x=1.0, y=2.0, z=3.0}.
     */
    @Override
    public String toString()
    {
        return "WorldLocation{" +
                "x=" + xCoordinate +
                ", y=" + yCoordinate +
                ", z=" + zCoordinate +
                '}';
    }
}
