/*
 * Projects a Spatial value forward by a time step and compares two Spatial values against position
 * and angle thresholds. Each public entry first maps the discriminant ordinal to Spatial.Type and
 * then switches to the matching variant accessor; an unknown ordinal gives false or null.
 * extrapolate sends each variant to a position helper, which either adds world velocity directly
 * or rotates body velocity to world by the current orientation, going through the r1 and r2
 * integrals when the body spins. Variants with angular velocity also go through
 * extrapolateOrientation, and stored velocities and rates are copied unchanged. The helpers keep
 * no state and build new values through Factory and Vector3.create.
 */
package se.zalvivex.rpr2.util.convert;

import se.zalvivex.rpr2.util.convert.impl.Factory;
import se.zalvivex.rpr2.util.datatypes.AccelerationVector;
import se.zalvivex.rpr2.util.datatypes.AngularVelocityVector;
import se.zalvivex.rpr2.util.datatypes.Orientation;
import se.zalvivex.rpr2.util.datatypes.Spatial;
import se.zalvivex.rpr2.util.datatypes.SpatialFP;
import se.zalvivex.rpr2.util.datatypes.SpatialFV;
import se.zalvivex.rpr2.util.datatypes.SpatialRP;
import se.zalvivex.rpr2.util.datatypes.SpatialRV;
import se.zalvivex.rpr2.util.datatypes.VelocityVector;
import se.zalvivex.rpr2.util.datatypes.WorldLocation;

/**
 * Extrapolating spatial data
 *
 */
public class SpatialCalc {
    /**
     * Angular speeds below this count as no rotation. The matrices below divide by up to the
     * fourth power of the magnitude, so tiny values would blow up their coefficients.
     */
    private static final double EPSILON_ZERO_ANGLE = 1.0e-8;

    /**
     * Defaults for isOutsideThreshold. The angle is in degrees and is converted to radians there;
     * the distance is compared per axis in world-location units.
     */
    private static final double DEFAULT_ORIENTATION_THRESHOLD = 3.0; // deg
    private static final double DEFAULT_POSITION_THRESHOLD = 1.0; // m.

    /**
     * Reads the frozen flag from whichever variant the discriminant selects, STATIC_ included. An
     * unknown or unlisted type counts as not frozen.
     */
    public static boolean getIsFrozen(Spatial spatial) {
        Spatial.Type type = Spatial.Type.find(spatial.getDiscriminantOrdinal());
        if (type == null)
            return false;
        switch (type) {
            case STATIC_:
                return spatial.getSpatialStatic().getIsFrozen();
            case DRM_FPW:
                return spatial.getSpatialFPW().getIsFrozen();
            case DRM_RPW:
                return spatial.getSpatialRPW().getIsFrozen();
            case DRM_RVW:
                return spatial.getSpatialRVW().getIsFrozen();
            case DRM_FVW:
                return spatial.getSpatialFVW().getIsFrozen();
            case DRM_FPB:
                return spatial.getSpatialFPB().getIsFrozen();
            case DRM_RPB:
                return spatial.getSpatialRPB().getIsFrozen();
            case DRM_RVB:
                return spatial.getSpatialRVB().getIsFrozen();
            case DRM_FVB:
                return spatial.getSpatialFVB().getIsFrozen();
            default:
                return false;
        }

    }

    /**
     * Same dispatch as getIsFrozen, returning the variant's orientation, or null for an unknown
     * type. isOutsideThreshold calls it on both of its arguments.
     */
    public static Orientation getOrientation(Spatial spatial) {
        Spatial.Type type = Spatial.Type.find(spatial.getDiscriminantOrdinal());
        if (type == null)
            return null;
        switch (type) {
            case STATIC_:
                return spatial.getSpatialStatic().getOrientation();
            case DRM_FPW:
                return spatial.getSpatialFPW().getOrientation();
            case DRM_RPW:
                return spatial.getSpatialRPW().getOrientation();
            case DRM_RVW:
                return spatial.getSpatialRVW().getOrientation();
            case DRM_FVW:
                return spatial.getSpatialFVW().getOrientation();
            case DRM_FPB:
                return spatial.getSpatialFPB().getOrientation();
            case DRM_RPB:
                return spatial.getSpatialRPB().getOrientation();
            case DRM_RVB:
                return spatial.getSpatialRVB().getOrientation();
            case DRM_FVB:
                return spatial.getSpatialFVB().getOrientation();
            default:
                return null;
        }
    }

    /**
     * World location of the active variant, or null for an unknown type.
     */
    public static WorldLocation getWorldLocation(Spatial spatial) {
        Spatial.Type type = Spatial.Type.find(spatial.getDiscriminantOrdinal());
        if (type == null)
            return null;
        switch (type) {
            case STATIC_:
                return spatial.getSpatialStatic().getWorldLocation();
            case DRM_FPW:
                return spatial.getSpatialFPW().getWorldLocation();
            case DRM_RPW:
                return spatial.getSpatialRPW().getWorldLocation();
            case DRM_RVW:
                return spatial.getSpatialRVW().getWorldLocation();
            case DRM_FVW:
                return spatial.getSpatialFVW().getWorldLocation();
            case DRM_FPB:
                return spatial.getSpatialFPB().getWorldLocation();
            case DRM_RPB:
                return spatial.getSpatialRPB().getWorldLocation();
            case DRM_RVB:
                return spatial.getSpatialRVB().getWorldLocation();
            case DRM_FVB:
                return spatial.getSpatialFVB().getWorldLocation();
            default:
                return null;
        }
    }

    /**
     * These turn the typed vectors into plain Vector3 values scaled by d. Calling with d = 1.0
     * converts an AccelerationVector without scaling it.
     */
    private static Vector3 scalarMultiply(VelocityVector v, double d) {
        return Vector3.create(d * v.getXVelocity(), d * v.getYVelocity(), d * v.getZVelocity());
    }

    private static Vector3 scalarMultiply(AccelerationVector v, double d) {
        return Vector3.create(d * v.getXAcceleration(), d * v.getYAcceleration(), d * v.getZAcceleration());
    }

    private static Vector3 scalarMultiply(AngularVelocityVector v, double d) {
        return Vector3.create(d * v.getXAngularVelocity(), d * v.getYAngularVelocity(), d * v.getZAngularVelocity());
    }

    private static Vector3 add(Vector3 v1, Vector3 v2) {
        return Vector3.create(v2.getX() + v1.getX(), v2.getY() + v1.getY(), v2.getZ() + v1.getZ());
    }

    /**
     * Constant-acceleration displacement v·t + ½·a·t². Example: v = (10,0,0), a = (2,0,0) and t =
     * 3 give 30 + 9, so (39,0,0).
     */
    private static Vector3 offsetPosition(double deltaT, VelocityVector v, AccelerationVector a) {
        Vector3 b = scalarMultiply(v, deltaT);
        return add(scalarMultiply(a, 0.5 * deltaT * deltaT), b);
    }

    // v = v0 + int a
    // p = p0 + int v
    private static Vector3 offsetPosition(double deltaT, VelocityVector v) {
        return scalarMultiply(v, deltaT);
    }

    /**
     * Builds a new WorldLocation; the input location is left as it is.
     */
    private static WorldLocation add(WorldLocation location, double x, double y, double z) {
        return Factory.createWorldLocation(
                location.getX() + x,
                location.getY() + y,
                location.getZ() + z);
    }

    private static WorldLocation add(WorldLocation location, Vector3 vector) {
        return add(location, vector.getX(), vector.getY(), vector.getZ());
    }

    /**
     * World-frame velocity needs no rotation. Example: x = 100, v_x = 5 and deltaT = 2 give x =
     * 110.
     */
    private static WorldLocation extrapolatePositionWorld(WorldLocation position, VelocityVector velocityVector, double deltaT) {
        return add(position, offsetPosition(deltaT, velocityVector));
    }

    private static WorldLocation extrapolateVelocityWorld(WorldLocation position, VelocityVector velocityVector, AccelerationVector accelerationVector, double deltaT) {
        return add(position, offsetPosition(deltaT, velocityVector, accelerationVector));
    }

    /**
     * Cross-product matrix: skew(w) times x equals w × x. For example, w = (0,0,1) and x = (1,0,0)
     * give (0,1,0).
     */
    private static Matrix3 skew(AngularVelocityVector w) {
        double w1 = w.getXAngularVelocity();
        double w2 = w.getYAngularVelocity();
        double w3 = w.getZAngularVelocity();
        return new Matrix3(
                0.0, -w3, w2,
                w3, 0.0, -w1,
                -w2, w1, 0.0
        );
    }

    /**
     * Outer product w·wᵀ, which carries the part of a rotation along the axis itself.
     */
    private static Matrix3 timesTranspose(AngularVelocityVector w) {
        double w1 = w.getXAngularVelocity();
        double w2 = w.getYAngularVelocity();
        double w3 = w.getZAngularVelocity();
        return new Matrix3(
                w1 * w1, w1 * w2, w1 * w3,
                w2 * w1, w2 * w2, w2 * w3,
                w3 * w1, w3 * w2, w3 * w3
        );
    }

    private static double magnitude(AngularVelocityVector w) {
        double w1 = w.getXAngularVelocity();
        double w2 = w.getYAngularVelocity();
        double w3 = w.getZAngularVelocity();
        return Math.sqrt(w1 * w1 + w2 * w2 + w3 * w3);
    }

    /**
     * Rodrigues form with a negated sine term, which makes it the transpose of the rotation by
     * angle |w|·deltaT about w. Example: w = (0,0,1) and deltaT = π/2 give rows (0,1,0), (-1,0,0)
     * and (0,0,1).
     */
    private static Matrix3 drMatrix(double deltaT, AngularVelocityVector w) {
        // No elapsed time means no rotation
        if (deltaT == 0.0)
            return Matrix3.IDENTITY;
        double magw = magnitude(w);
        // The axis is undefined at near-zero speed and the sine coefficient would divide by it, so
        // identity is returned.
        if (magw < EPSILON_ZERO_ANGLE)
            return Matrix3.IDENTITY;
        double coswt = Math.cos(magw * deltaT);
        double sinwt = Math.sin(magw * deltaT);
        return timesTranspose(w).scalarMultiply((1. - coswt) / (magw * magw))
                .add(Matrix3.IDENTITY.scalarMultiply(coswt)
                        .add(skew(w).scalarMultiply(-sinwt / magw)));
    }

    /**
     * Integral of the rotation from 0 to deltaT, with a positive sine term, so a constant body
     * velocity maps to the displacement along the turning path in the starting body frame. Zero
     * time returns ZERO because no distance is covered. Example: w = (0,0,1), deltaT = π/2 and v =
     * (1,0,0) give (1,1,0), the chord of a quarter circle of radius 1.
     */
    private static Matrix3 r1Matrix(double deltaT, AngularVelocityVector w) {
        if (deltaT == 0.0)
            return Matrix3.ZERO;
        double magw = magnitude(w);
        // Without rotation the matrix reduces to deltaT times identity
        if (magw < EPSILON_ZERO_ANGLE)
            return Matrix3.IDENTITY.scalarMultiply(deltaT);
        double coswt = Math.cos(magw * deltaT);
        double sinwt = Math.sin(magw * deltaT);
        return timesTranspose(w).scalarMultiply((magw * deltaT - sinwt) / (magw * magw * magw))
                .add(Matrix3.IDENTITY.scalarMultiply(sinwt / magw)
                        .add(skew(w).scalarMultiply((1.0 - coswt) / (magw * magw))));
    }

    /**
     * This is the integral of s times the rotation over deltaT, used to turn a constant body
     * acceleration into a body-frame displacement. For small |w|·t it tends to ½·deltaT²·I.
     */
    private static Matrix3 r2Matrix(double deltaT, AngularVelocityVector w) {
        // Zero time means zero displacement, which matches the formula below evaluated at deltaT =
        // 0.
        if (deltaT == 0.0)
            return Matrix3.ZERO;
        double magw = magnitude(w);
        if (magw < EPSILON_ZERO_ANGLE)
            return Matrix3.IDENTITY.scalarMultiply(0.5 * deltaT * deltaT);
        // wt is the total turn angle magw·deltaT, which all three coefficients below share.
        double wt = magw * deltaT;
        double coswt = Math.cos(wt);
        double sinwt = Math.sin(wt);
        return timesTranspose(w).scalarMultiply((0.5 * wt * wt - coswt - wt * sinwt + 1.0) / (magw * magw * magw * magw))
                .add(Matrix3.IDENTITY.scalarMultiply((coswt + wt * sinwt - 1.0) / (magw * magw))
                        .add(skew(w).scalarMultiply((sinwt - wt * coswt) / (magw * magw * magw))));
    }

    /**
     * Scales the body velocity by time in the body frame, then rotates it to world with the
     * local-to-reference matrix of the stored orientation. That orientation stays fixed in this
     * model.
     */
    private static WorldLocation extrapolatePositionFixedBody(WorldLocation position, Orientation orientation, VelocityVector velocityVector, double deltaT) {
        return add(position, OrientationCalc.getLocalToReference(orientation).transform(offsetPosition(deltaT, velocityVector)));
    }

    /**
     * Same as the velocity-only version, with ½·a·t² added in the body frame before the rotation
     * to world.
     */
    private static WorldLocation extrapolateVelocityFixedBody(WorldLocation position, Orientation orientation, VelocityVector velocityVector, AccelerationVector accelerationVector, double deltaT) {
        return add(position, OrientationCalc.getLocalToReference(orientation).transform(offsetPosition(deltaT, velocityVector, accelerationVector)));
    }

    /**
     * Unlike the fixed-body helper, the offset comes from r1Matrix, so the velocity's direction
     * follows the body as it spins. Only then does the starting orientation map the offset to
     * world.
     */
    private static WorldLocation extrapolatePositionRotationBody(WorldLocation position, Orientation orientation, VelocityVector velocityVector, AngularVelocityVector angularVelocity, double deltaT) {
        return add(position, OrientationCalc.getLocalToReference(orientation).transform(r1Matrix(deltaT, angularVelocity).transform(velocityVector)));
    }

    /**
     * Sums the velocity part through r1Matrix and the acceleration part through r2Matrix, both in
     * the starting body frame, then rotates the total to world once.
     */
    private static WorldLocation extrapolateVelocityRotationBody(WorldLocation position, Orientation orientation, VelocityVector velocityVector, AccelerationVector accelerationVector, AngularVelocityVector angularVelocity, double deltaT) {
        Vector3 offset = add(r1Matrix(deltaT, angularVelocity).transform(velocityVector),
                r2Matrix(deltaT, angularVelocity).transform(scalarMultiply(accelerationVector, 1.0)));
        return add(position, OrientationCalc.getLocalToReference(orientation).transform(offset));
    }

    /**
     * Applies drMatrix to the matrix from getReferenceToLocal and converts the product back to
     * Euler angles. With deltaT = 0 or negligible angular speed, drMatrix is identity and the
     * product equals the input matrix.
     */
    private static Orientation extrapolateOrientation(Orientation orientation, AngularVelocityVector angularVelocity, double deltaT) {
        Matrix3 l2w = OrientationCalc.getReferenceToLocal(orientation);
        return OrientationCalc.orientationFromDCM(drMatrix(deltaT, angularVelocity).multiply(l2w));
    }

    /**
     * Returns null for an unknown type, and the same instance, not a copy, when the input is
     * frozen or STATIC_. Every other variant gets a new instance from its own factory with an
     * extrapolated location. The orientation is extrapolated only where an angular velocity
     * exists, and velocity, acceleration and angular velocity are copied as stored, so chained
     * calls keep using the original rates.
     */
    public static Spatial extrapolate(Spatial spatial, double deltaT) {
        Spatial.Type type = Spatial.Type.find(spatial.getDiscriminantOrdinal());
        if (type == null)
            return null;
        // Checked before the switch, so a frozen variant of any kind comes back untouched whatever
        // deltaT is.
        if (getIsFrozen(spatial)) {
            return spatial;
        }
        SpatialFP spatialFP;
        SpatialRP spatialRP;
        SpatialFV spatialFV;
        SpatialRV spatialRV;
        switch (type) {
            case STATIC_:
                return spatial;

            // The location moves with the world velocity, and the orientation passes through
            // unchanged.
            case DRM_FPW:
                spatialFP = spatial.getSpatialFPW();
                return Factory.createSpatialFPW(
                        extrapolatePositionWorld(
                                spatialFP.getWorldLocation(),
                                spatialFP.getVelocityVector(),
                                deltaT
                        ),
                        spatialFP.getIsFrozen(),
                        spatialFP.getOrientation(),
                        spatialFP.getVelocityVector()
                );

            // The body velocity is rotated to world with the stored orientation, which is kept.
            case DRM_FPB:
                spatialFP = spatial.getSpatialFPB();
                return Factory.createSpatialFPB(
                        extrapolatePositionFixedBody(
                                spatialFP.getWorldLocation(),
                                spatialFP.getOrientation(),
                                spatialFP.getVelocityVector(),
                                deltaT
                        ),
                        spatialFP.getIsFrozen(),
                        spatialFP.getOrientation(),
                        spatialFP.getVelocityVector()
                );
            // Position moves linearly with world velocity, while the orientation turns by the
            // angular velocity over deltaT.
            case DRM_RPW:
                spatialRP = spatial.getSpatialRPW();
                return Factory.createSpatialRPW(
                        extrapolatePositionWorld(
                                spatialRP.getWorldLocation(),
                                spatialRP.getVelocityVector(),
                                deltaT
                        ),
                        spatialRP.getIsFrozen(),
                        extrapolateOrientation(
                                spatialRP.getOrientation(),
                                spatialRP.getAngularVelocity(),
                                deltaT
                        ),
                        spatialRP.getVelocityVector(),
                        spatialRP.getAngularVelocity()
                );
            // Position and orientation both use the angular velocity: position through r1Matrix,
            // orientation through drMatrix.
            case DRM_RPB:
                spatialRP = spatial.getSpatialRPB();
                return Factory.createSpatialRPB(
                        extrapolatePositionRotationBody(
                                spatialRP.getWorldLocation(),
                                spatialRP.getOrientation(),
                                spatialRP.getVelocityVector(),
                                spatialRP.getAngularVelocity(),
                                deltaT
                        ),
                        spatialRP.getIsFrozen(),
                        extrapolateOrientation(
                                spatialRP.getOrientation(),
                                spatialRP.getAngularVelocity(),
                                deltaT
                        ),
                        spatialRP.getVelocityVector(),
                        spatialRP.getAngularVelocity()
                );

            // Adds ½·a·t² to the linear world offset; the orientation is kept.
            case DRM_FVW:
                spatialFV = spatial.getSpatialFVW();
                return Factory.createSpatialFVW(
                        extrapolateVelocityWorld(
                                spatialFV.getWorldLocation(),
                                spatialFV.getVelocityVector(),
                                spatialFV.getAccelerationVector(),
                                deltaT
                        ),
                        spatialFV.getIsFrozen(),
                        spatialFV.getOrientation(),
                        spatialFV.getVelocityVector(),
                        spatialFV.getAccelerationVector()
                );
            // Velocity and acceleration are taken in the body frame, so the offset is rotated to
            // world by the unchanged orientation.
            case DRM_FVB:
                spatialFV = spatial.getSpatialFVB();
                return Factory.createSpatialFVB(
                        extrapolateVelocityFixedBody(
                                spatialFV.getWorldLocation(),
                                spatialFV.getOrientation(),
                                spatialFV.getVelocityVector(),
                                spatialFV.getAccelerationVector(),
                                deltaT
                        ),
                        spatialFV.getIsFrozen(),
                        spatialFV.getOrientation(),
                        spatialFV.getVelocityVector(),
                        spatialFV.getAccelerationVector()
                );
            // Position uses constant world-frame acceleration and ignores the angular velocity,
            // because world axes do not turn; only the orientation rotates.
            case DRM_RVW:
                spatialRV = spatial.getSpatialRVW();
                return Factory.createSpatialRVW(
                        extrapolateVelocityWorld(
                                spatialRV.getWorldLocation(),
                                spatialRV.getVelocityVector(),
                                spatialRV.getAccelerationVector(),
                                deltaT
                        ),
                        spatialRV.getIsFrozen(),
                        extrapolateOrientation(
                                spatialRV.getOrientation(),
                                spatialRV.getAngularVelocity(),
                                deltaT
                        ),
                        spatialRV.getVelocityVector(),
                        spatialRV.getAccelerationVector(),
                        spatialRV.getAngularVelocity()
                );
            // Body velocity and acceleration turn with the body: the position uses r1Matrix and
            // r2Matrix.
            case DRM_RVB:
                spatialRV = spatial.getSpatialRVB();
                return Factory.createSpatialRVB(
                        extrapolateVelocityRotationBody(
                                spatialRV.getWorldLocation(),
                                spatialRV.getOrientation(),
                                spatialRV.getVelocityVector(),
                                spatialRV.getAccelerationVector(),
                                spatialRV.getAngularVelocity(),
                                deltaT
                        ),
                        spatialRV.getIsFrozen(),
                        extrapolateOrientation(
                                spatialRV.getOrientation(),
                                spatialRV.getAngularVelocity(),
                                deltaT
                        ),
                        spatialRV.getVelocityVector(),
                        spatialRV.getAccelerationVector(),
                        spatialRV.getAngularVelocity()
                );
            // Reached only for a type that the switch does not list.
            default:
                return null;
        }
    }


    /**
     * The comparison is strict, so a difference exactly equal to the threshold counts as inside.
     */
    private static boolean differenceOutside(double value1, double value2, double thresholdLimit) {
        return Math.abs(value1 - value2) > thresholdLimit;
    }

    // Assume both are between -pi and pi
    private static boolean angleDifferenceOutside(double angle1, double angle2, double thresholdLimit) {
        // Wraps around the ±π seam. Example: 3.124 and -3.124 rad differ by 6.248, which exceeds π
        // and becomes about 0.035 rad, under the 3° default of about 0.052 rad.
        double angleDiff = Math.abs(angle1 - angle2);
        if (angleDiff > Math.PI) {
            angleDiff = 2 * Math.PI - angleDiff;
        }
        return angleDiff > thresholdLimit;
    }

    /**
     * Checks each axis separately rather than the straight-line distance. With threshold 1, a move
     * of 0.9 on every axis, about 1.56 in total, still counts as inside.
     */
    private static boolean locationOutside(WorldLocation loc1, WorldLocation loc2, double positionThreshold) {
        return
                differenceOutside(loc1.getX(), loc2.getX(), positionThreshold) ||
                        differenceOutside(loc1.getY(), loc2.getY(), positionThreshold) ||
                        differenceOutside(loc1.getZ(), loc2.getZ(), positionThreshold);
    }

    /**
     * Compares psi, theta and phi one at a time with wrap-around; the threshold must already be in
     * radians.
     */
    private static boolean orientationOutside(Orientation euler1, Orientation euler2, double orientationThreshold) {

        return
                angleDifferenceOutside(euler1.getPsi(), euler2.getPsi(), orientationThreshold) ||
                        angleDifferenceOutside(euler1.getTheta(), euler2.getTheta(), orientationThreshold) ||
                        angleDifferenceOutside(euler1.getPhi(), euler2.getPhi(), orientationThreshold);
    }


    /**
     * Uses 1.0 for position and 3 degrees for orientation.
     */
    public static boolean isOutsideThreshold(Spatial spatial, Spatial reference) {
        return isOutsideThreshold(spatial, reference, DEFAULT_POSITION_THRESHOLD, DEFAULT_ORIENTATION_THRESHOLD);
    }

    /**
     * A STATIC_ spatial always counts as outside, and the check short-circuits before any location
     * is read. Otherwise both arguments need a type known to Spatial.Type, because the getters
     * return null for any other. Only the orientation threshold is converted from degrees.
     */
    public static boolean isOutsideThreshold(Spatial spatial, Spatial reference, double positionThreshold, double orientationThreshold) {
        return
                spatial.getDiscriminantOrdinal() == Spatial.Type.STATIC_.getOrdinal() ||
                        locationOutside(getWorldLocation(spatial), getWorldLocation(reference), positionThreshold) ||
                        orientationOutside(getOrientation(spatial), getOrientation(reference), Math.toRadians(orientationThreshold));
    }

    /**
     * Behaves exactly as extrapolate, including null for an unknown type and the same instance for
     * frozen or static input.
     */
    public static Spatial createExtrapolatedSpatial(Spatial spatialReference, double deltaT) {
        return extrapolate(spatialReference, deltaT);
    }
}
