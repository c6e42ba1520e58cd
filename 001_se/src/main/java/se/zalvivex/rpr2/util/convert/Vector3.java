/*
 * Immutable holder of three double components, built through the create factory since the
 * constructor is private; Matrix3 produces and consumes these vectors.
 */
package se.zalvivex.rpr2.util.convert;

/**
 * An immutable double-precision 3-vector used in the frame and dead-reckoning calculations.
 */
public final class Vector3
{
    private final double x;
    private final double y;
    private final double z;

    private Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vector3 create(double x, double y, double z) {
        return new Vector3(x, y, z);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
