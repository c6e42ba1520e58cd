/*
 * Read-only three-axis acceleration, with one single-precision float getter per axis.
 */
package se.zalvivex.rpr2.util.datatypes;

/**
 * Acceleration Vector.
 * <p/>
 */
public interface AccelerationVector {

    float getXAcceleration();

    float getYAcceleration();

    float getZAcceleration();
}
