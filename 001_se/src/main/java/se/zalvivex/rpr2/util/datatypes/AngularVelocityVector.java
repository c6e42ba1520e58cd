/*
 * Read-only angular velocity about three axes, with one float getter for each axis.
 */
package se.zalvivex.rpr2.util.datatypes;

/**
 * Angular Velocity Vector.
 * <p/>
 */
public interface AngularVelocityVector {

    float getXAngularVelocity();

    float getYAngularVelocity();

    float getZAngularVelocity();
}
