package se.zalvivex.rpr2.util.convert;

/**
 * A reference ellipsoid given by its semi-major axis (metres) and flattening.
 */
public class Ellipsoid
{
    final double semiMajorAxis;
    final double flattening;
    /** First eccentricity squared, f·(2 − f). */
    final double eccentricitySquared;

    public Ellipsoid(double semiMajorAxis, double flattening) {
        this.semiMajorAxis = semiMajorAxis;
        this.flattening = flattening;
        // Computed once because both conversions use it in every step; a flattening of 0 gives 0,
        // a sphere.
        this.eccentricitySquared = flattening * (2.0 - flattening);
    }
}
