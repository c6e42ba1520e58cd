/*
 * Converts vectors and orientations between an earth-fixed world frame, the local north-east-down
 * and east-north-up frames at a geodetic location, and a body frame given by an orientation. Each
 * constant picks its matrix in a switch. The private builders compute the world-to-NED and
 * world-to-ENU rotations from latitude and longitude, and the body cases delegate to
 * OrientationCalc. The public vector methods only fetch a matrix and apply it. In the
 * transformation methods the location is read only by the NED and ENU cases, and the orientation
 * only where the body frame is involved.
 */
package se.zalvivex.rpr2.util.convert;

import se.zalvivex.rpr2.util.convert.impl.Factory;
import se.zalvivex.rpr2.util.datatypes.AccelerationVector;
import se.zalvivex.rpr2.util.datatypes.Orientation;
import se.zalvivex.rpr2.util.datatypes.VelocityVector;

/**
 * Represents a reference system and how translations and rotations of coordinates
 * are done.
 */
public enum ReferenceSystem {
    WORLD,
    NORTH_EAST_DOWN,
    EAST_NORTH_UP,
    BODY;

    /**
     * Rows are the local north, east and down unit vectors written in world coordinates, so
     * multiplying a world vector gives its NED components. Latitude and longitude go straight into
     * Math.sin and Math.cos, so they must be radians. Example: at latitude 0 and longitude 0 the
     * rows are (0,0,1), (0,1,0) and (-1,0,0), so the world vector (1,0,0) becomes (0,0,-1),
     * pointing straight up.
     */
    private static Matrix3 getTransformationWorldToNED(GeodeticLocation location) {
        double sLat = Math.sin(location.getLatitude());
        double cLat = Math.cos(location.getLatitude());
        double sLon = Math.sin(location.getLongitude());
        double cLon = Math.cos(location.getLongitude());
        return new Matrix3(
                -sLat*cLon, -sLat*sLon, cLat,
                -sLon, cLon, 0.0,
                -cLat*cLon, -cLat*sLon, -sLat);
    }

    /**
     * The matrix is orthonormal, so its transpose is its inverse and no general inversion is
     * needed.
     */
    private static Matrix3 getTransformationNEDToWorld(GeodeticLocation location) {
        return getTransformationWorldToNED(location).transpose();
    }

    /**
     * Uses the same unit vectors as the NED builder, reordered to east, north, up, with the down
     * row negated. At latitude 0 and longitude 0 the world vector (1,0,0) becomes (0,0,1),
     * straight up.
     */
    private static Matrix3 getTransformationWorldToENU(GeodeticLocation location) {
        double sLat = Math.sin(location.getLatitude());
        double cLat = Math.cos(location.getLatitude());
        double sLon = Math.sin(location.getLongitude());
        double cLon = Math.cos(location.getLongitude());
        return new Matrix3(
                -sLon, cLon, 0.0,
                -sLat*cLon, -sLat*sLon, cLat,
                cLat*cLon, cLat*sLon, sLat);
    }

    /**
     * Inverse by transpose, as for NED.
     */
    private static Matrix3 getTransformationENUToWorld(GeodeticLocation location) {
        return getTransformationWorldToENU(location).transpose();
    }

    /**
     * Picks the world-to-this-system matrix. The location is unused for WORLD and BODY, and the
     * orientation is unused except for BODY.
     */
    Matrix3 getTransformationWorldToLocal(GeodeticLocation referenceLocation, Orientation bodyOrientation) {
        switch (this) {
            case WORLD:
                return Matrix3.IDENTITY;
            case NORTH_EAST_DOWN:
                return ReferenceSystem.getTransformationWorldToNED(referenceLocation);

            case EAST_NORTH_UP:
                return ReferenceSystem.getTransformationWorldToENU(referenceLocation);

            case BODY:
                return OrientationCalc.getReferenceToLocal(bodyOrientation);

        }
        // Java does not treat a switch over an enum as exhaustive, so this throw is needed to
        // compile. It is reached only by a constant that has no case above.
        throw new IllegalArgumentException("Invalid ReferenceSystem: " + this);
    }

    /**
     * Mirrors getTransformationWorldToLocal case by case, using the transposed NED and ENU
     * builders and OrientationCalc's local-to-reference matrix for BODY.
     */
    Matrix3 getTransformationLocalToWorld(GeodeticLocation referenceLocation, Orientation bodyOrientation) {
        switch (this) {
            case WORLD:
                return Matrix3.IDENTITY;
            case NORTH_EAST_DOWN:
                return ReferenceSystem.getTransformationNEDToWorld(referenceLocation);

            case EAST_NORTH_UP:
                return ReferenceSystem.getTransformationENUToWorld(referenceLocation);

            case BODY:
                return OrientationCalc.getLocalToReference(bodyOrientation);

        }
        throw new IllegalArgumentException("Invalid ReferenceSystem: " + this);
    }

    /**
     * Returns the matrix from the body frame into this system. WORLD uses OrientationCalc's
     * local-to-reference matrix alone, NED and ENU combine it with the world-to-local builder, and
     * BODY returns identity.
     */
    Matrix3 getTransformationBodyToLocal(GeodeticLocation referenceLocation, Orientation bodyOrientation) {
        switch (this) {
            case WORLD:
                return OrientationCalc.getLocalToReference(bodyOrientation);

            case NORTH_EAST_DOWN:
                return ReferenceSystem.getTransformationWorldToNED(referenceLocation).multiply(OrientationCalc.getLocalToReference(bodyOrientation));

            case EAST_NORTH_UP:
                return ReferenceSystem.getTransformationWorldToENU(referenceLocation).multiply(OrientationCalc.getLocalToReference(bodyOrientation));

            case BODY:
                return Matrix3.IDENTITY;

        }
        throw new IllegalArgumentException("Invalid ReferenceSystem: " + this);
    }

    /**
     * The NED and ENU cases start from getReferenceToLocal and then use the NED/ENU-to-world
     * matrix.
     */
    Matrix3 getTransformationLocalToBody(GeodeticLocation referenceLocation, Orientation bodyOrientation) {
        switch (this) {
            case WORLD:
                return OrientationCalc.getReferenceToLocal(bodyOrientation);

            case NORTH_EAST_DOWN:
                return OrientationCalc.getReferenceToLocal(bodyOrientation).multiply(ReferenceSystem.getTransformationNEDToWorld(referenceLocation));

            case EAST_NORTH_UP:
                return OrientationCalc.getReferenceToLocal(bodyOrientation).multiply(ReferenceSystem.getTransformationENUToWorld(referenceLocation));

            case BODY:
                return Matrix3.IDENTITY;
        }
        throw new IllegalArgumentException("Invalid ReferenceSystem: " + this);
    }

    /**
     * Re-expresses an orientation given relative to this system as one relative to the world
     * frame. WORLD returns a new Orientation with the same three angles rather than the argument
     * itself. BODY returns all-zero angles without reading either argument. NED and ENU let
     * OrientationCalc.transform apply the local-to-world matrix.
     */
    public Orientation getOrientationWorld(GeodeticLocation referenceLocation, Orientation localOrientation) {
        switch (this) {
            case WORLD:
                return Factory.createOrientation(localOrientation.getPsi(), localOrientation.getTheta(), localOrientation.getPhi());
            case NORTH_EAST_DOWN:
                return OrientationCalc.transform(localOrientation, ReferenceSystem.getTransformationNEDToWorld(referenceLocation));

            case EAST_NORTH_UP:
                return OrientationCalc.transform(localOrientation, ReferenceSystem.getTransformationENUToWorld(referenceLocation));

            case BODY:
                return Factory.createOrientation(0, 0, 0);

        }
        throw new IllegalArgumentException("Invalid ReferenceSystem: " + this);
    }

    /**
     * Packs the three float angles into an Orientation through Factory and takes the same path.
     */
    public Orientation getOrientationWorld(GeodeticLocation referenceLocation, float localPsi, float localTheta, float localPhi) {
        return getOrientationWorld(referenceLocation, Factory.createOrientation(localPsi, localTheta, localPhi));
    }

    /**
     * Raw-vector counterpart of getVectorWorld; the orientation argument is read only when this
     * system is BODY.
     */
    Vector3 getVector3World(GeodeticLocation referenceLocation, Orientation worldOrientation, Vector3 localVector) {
        return getTransformationLocalToWorld(referenceLocation, worldOrientation).transform(localVector);
    }

    Vector3 getVector3Local(GeodeticLocation referenceLocation, Orientation worldOrientation, Vector3 worldVector) {
        return getTransformationWorldToLocal(referenceLocation, worldOrientation).transform(worldVector);
    }

    /**
     * The velocity and acceleration overloads share one shape: they fetch the local-to-world or
     * world-to-local matrix and let transformV apply it, keeping the vector's type.
     */
    public VelocityVector getVectorWorld(GeodeticLocation referenceLocation, Orientation worldOrientation, VelocityVector localVector) {
        return getTransformationLocalToWorld(referenceLocation, worldOrientation).transformV(localVector);
    }

    public AccelerationVector getVectorWorld(GeodeticLocation referenceLocation, Orientation worldOrientation, AccelerationVector localVector) {
        return getTransformationLocalToWorld(referenceLocation, worldOrientation).transformV(localVector);
    }

    public VelocityVector getVectorLocal(GeodeticLocation referenceLocation, Orientation worldOrientation, VelocityVector worldVector) {
        return getTransformationWorldToLocal(referenceLocation, worldOrientation).transformV(worldVector);
    }

    public AccelerationVector getVectorLocal(GeodeticLocation referenceLocation, Orientation worldOrientation, AccelerationVector worldVector) {
        return getTransformationWorldToLocal(referenceLocation, worldOrientation).transformV(worldVector);
    }
}
