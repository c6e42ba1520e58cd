/*
 * Small dense linear algebra for frame conversions. Matrices are built row by row and combined
 * with multiply, add, scalarMultiply and transpose, each of which returns a new instance. They are
 * applied to Vector3, velocity and acceleration vectors. The velocity and acceleration overloads
 * compute in double and convert to the float-based data types through Factory.
 */
package se.zalvivex.rpr2.util.convert;

import se.zalvivex.rpr2.util.convert.impl.Factory;
import se.zalvivex.rpr2.util.datatypes.AccelerationVector;
import se.zalvivex.rpr2.util.datatypes.VelocityVector;

/**
 * An immutable 3x3 matrix, given row by row. transform(v) is the product M·v, and a.multiply(b)
 * is the product a·b, so b is applied to a vector first.
 */
public final class Matrix3
{
    public static final Matrix3 IDENTITY = new Matrix3(1, 0, 0, 0, 1, 0, 0, 0, 1);
    public static final Matrix3 ZERO = new Matrix3(0, 0, 0, 0, 0, 0, 0, 0, 0);

    /**
     * Row-major: element (r, c) is at index 3·r + c, e.g. (1, 2) at 5.
     */
    private final double[] m;

    public Matrix3(double m00, double m01, double m02,
                   double m10, double m11, double m12,
                   double m20, double m21, double m22) {
        m = new double[] {m00, m01, m02, m10, m11, m12, m20, m21, m22};
    }

    /** Element at row r, column c (0-based). */
    double get(int r, int c) {
        return m[3 * r + c];
    }

    public Matrix3 transpose() {
        // Swaps each (r, c) with (c, r); the diagonal m[0], m[4], m[8] stays in place.
        return new Matrix3(m[0], m[3], m[6], m[1], m[4], m[7], m[2], m[5], m[8]);
    }

    public Matrix3 multiply(Matrix3 other) {
        double[] r = new double[9];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                r[3 * i + j] = get(i, 0) * other.get(0, j) + get(i, 1) * other.get(1, j) + get(i, 2) * other.get(2, j);
        return new Matrix3(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8]);
    }

    public Matrix3 add(Matrix3 other) {
        double[] o = other.m;
        // Element-wise sum over the nine row-major entries.
        return new Matrix3(m[0] + o[0], m[1] + o[1], m[2] + o[2], m[3] + o[3], m[4] + o[4],
                m[5] + o[5], m[6] + o[6], m[7] + o[7], m[8] + o[8]);
    }

    public Matrix3 scalarMultiply(double d) {
        return new Matrix3(d * m[0], d * m[1], d * m[2], d * m[3], d * m[4], d * m[5], d * m[6], d * m[7], d * m[8]);
    }

    /**
     * Each result component is one row dotted with (x, y, z).
     */
    private Vector3 transform(double x, double y, double z) {
        return Vector3.create(
                m[0] * x + m[1] * y + m[2] * z,
                m[3] * x + m[4] * y + m[5] * z,
                m[6] * x + m[7] * y + m[8] * z);
    }

    public Vector3 transform(Vector3 v) {
        return transform(v.getX(), v.getY(), v.getZ());
    }

    public Vector3 transform(VelocityVector v) {
        return transform(v.getXVelocity(), v.getYVelocity(), v.getZVelocity());
    }

    public VelocityVector transformV(VelocityVector v) {
        Vector3 r = transform(v);
        // The result is narrowed from double to float, so precision beyond float is lost.
        return Factory.createVelocityVector((float) r.getX(), (float) r.getY(), (float) r.getZ());
    }

    public AccelerationVector transformV(AccelerationVector a) {
        Vector3 r = transform(a.getXAcceleration(), a.getYAcceleration(), a.getZAcceleration());
        return Factory.createAccelerationVector((float) r.getX(), (float) r.getY(), (float) r.getZ());
    }
}
