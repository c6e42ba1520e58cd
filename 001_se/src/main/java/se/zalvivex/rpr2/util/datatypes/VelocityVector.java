/*
 * Read-only three-axis velocity, with one float getter per axis and no setters.
 */
package se.zalvivex.rpr2.util.datatypes;

/**
 * Velocity Vector.
 * <p/>
 */
public interface VelocityVector {

    float getXVelocity();

    float getYVelocity();

    float getZVelocity();
}
