package se.zalvivex.rpr2.util.convert;

import se.zalvivex.rpr2.util.convert.impl.Factory;
import se.zalvivex.rpr2.util.datatypes.Orientation;

/**
 * Euler angles (psi about z, then theta about y, then phi about x, in radians) and their
 * direction cosine matrices.
 */
public final class OrientationCalc
{
    private OrientationCalc() {
    }

    /**
     * Reference-to-body matrix: multiplying a vector in the reference frame gives its body
     * components.
     */
    public static Matrix3 getReferenceToLocal(Orientation orientation) {
        double sPsi = Math.sin(orientation.getPsi());
        double cPsi = Math.cos(orientation.getPsi());
        double sTheta = Math.sin(orientation.getTheta());
        double cTheta = Math.cos(orientation.getTheta());
        double sPhi = Math.sin(orientation.getPhi());
        double cPhi = Math.cos(orientation.getPhi());
        return new Matrix3(
                cTheta * cPsi, cTheta * sPsi, -sTheta,
                sPhi * sTheta * cPsi - cPhi * sPsi, sPhi * sTheta * sPsi + cPhi * cPsi, sPhi * cTheta,
                cPhi * sTheta * cPsi + sPhi * sPsi, cPhi * sTheta * sPsi - sPhi * cPsi, cPhi * cTheta);
    }

    /** Body-to-reference matrix, the transpose of getReferenceToLocal. */
    public static Matrix3 getLocalToReference(Orientation orientation) {
        return getReferenceToLocal(orientation).transpose();
    }

    /** Euler angles of a reference-to-body matrix. */
    public static Orientation orientationFromDCM(Matrix3 dcm) {
        // Clamped because rounding can push the element just past ±1, where asin would return NaN.
        double sTheta = Math.max(-1.0, Math.min(1.0, -dcm.get(0, 2)));
        return Factory.createOrientation(
                (float) Math.atan2(dcm.get(0, 1), dcm.get(0, 0)),
                (float) Math.asin(sTheta),
                (float) Math.atan2(dcm.get(1, 2), dcm.get(2, 2)));
    }

    /**
     * Re-expresses an orientation given against one frame against another, where
     * transformation turns vectors of the first frame into the second.
     */
    public static Orientation transform(Orientation orientation, Matrix3 transformation) {
        // The transpose takes a vector of the second frame back to the first, which holds only if
        // transformation is a rotation.
        return orientationFromDCM(getReferenceToLocal(orientation).multiply(transformation.transpose()));
    }
}
