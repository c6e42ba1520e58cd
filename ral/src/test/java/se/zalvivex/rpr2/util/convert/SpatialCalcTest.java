/*
 * Checks SpatialCalc's dead reckoning and its isOutsideThreshold test, and GeodeticLocation's
 * conversion between geocentric and geodetic coordinates, against hand-worked values. Every
 * extrapolated spatial starts at ORIGIN, so expected positions are A plus a small offset on x.
 * Spatials are built through Factory, moved with SpatialCalc.extrapolate or
 * createExtrapolatedSpatial, and read back with getWorldLocation and getOrientation. The turning,
 * accelerating body case has no closed form here, so it is checked against an RK4 integration done
 * by step and bodyRates.
 */
package se.zalvivex.rpr2.util.convert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import se.zalvivex.rpr2.util.convert.impl.Factory;
import se.zalvivex.rpr2.util.datatypes.AccelerationVector;
import se.zalvivex.rpr2.util.datatypes.AngularVelocityVector;
import se.zalvivex.rpr2.util.datatypes.Orientation;
import se.zalvivex.rpr2.util.datatypes.Spatial;
import se.zalvivex.rpr2.util.datatypes.VelocityVector;
import se.zalvivex.rpr2.util.datatypes.WorldLocation;

class SpatialCalcTest {
    /**
     * Geocentric x of latitude 0, longitude 0, height 0 in the first geodetic case; B below is the
     * z of the north pole in the second.
     */
    private static final double A = 6378137.0;
    private static final double B = 6356752.314245179;

    /**
     * Maps to latitude, longitude and height zero, so in these tests world +x is up, +y east and
     * +z north.
     */
    private static final WorldLocation ORIGIN = Factory.createWorldLocation(A, 0, 0);
    private static final Orientation LEVEL = Factory.createOrientation(0, 0, 0);
    private static final AngularVelocityVector NO_TURN = Factory.createAngularVelocityVector(0, 0, 0);

    private static void assertLocation(double x, double y, double z, WorldLocation l, double tolerance) {
        assertEquals(x, l.getX(), tolerance, "x");
        assertEquals(y, l.getY(), tolerance, "y");
        assertEquals(z, l.getZ(), tolerance, "z");
    }

    /**
     * Tolerance is relative with a floor of 1e-6: for an expected value of A it allows about 6.4
     * m, while for an angle in radians it stays at 1e-6.
     */
    private static void assertRelative(double expected, double actual) {
        assertEquals(expected, actual, 1e-6 * Math.max(1.0, Math.abs(expected)));
    }

    /**
     * Height is never compared directly; the last step converts the computed geodetic location
     * back to world and requires it within 1e-6 m, which would catch a wrong height.
     */
    private static void assertGeodeticBothWays(double lat, double lon, double h, double x, double y, double z) {
        WorldLocation world = GeodeticLocation.createWorldLocation(new GeodeticLocation(lat, lon, h));
        assertRelative(x, world.getX());
        assertRelative(y, world.getY());
        assertRelative(z, world.getZ());
        GeodeticLocation geodetic = GeodeticLocation.createGeodeticLocation(Factory.createWorldLocation(x, y, z));
        assertRelative(lat, geodetic.getLatitude());
        assertRelative(lon, geodetic.getLongitude());
        assertLocation(x, y, z, GeodeticLocation.createWorldLocation(geodetic), 1e-6);
    }

    @Test
    void convertsKnownPointsBetweenGeocentricAndGeodetic() {
        // Cases cover the equator, both poles (the south one 100 m up, so z is -B - 100), latitude
        // 45 degrees, and longitude 90 degrees at 1000 m, where the point lies on world +y at A +
        // 1000.
        assertGeodeticBothWays(0, 0, 0, A, 0, 0);
        assertGeodeticBothWays(Math.PI / 2, 0, 0, 0, 0, B);
        assertGeodeticBothWays(-Math.PI / 2, 0, 100, 0, 0, -B - 100);
        assertGeodeticBothWays(Math.toRadians(45), 0, 0, 4517590.878848932, 0, 4487348.408865919);
        assertGeodeticBothWays(0, Math.PI / 2, 1000, 0, A + 1000, 0);
    }

    @Test
    void deadReckonsAConstantVelocityEntity() {
        VelocityVector v = Factory.createVelocityVector(10, 20, -5);
        Spatial reference = Factory.createSpatialFPW(ORIGIN, false, LEVEL, v);

        // Constant velocity over 2 s: (10, 20, -5) times 2 gives the offset (20, 40, -10) asserted
        // below.
        Spatial moved = SpatialCalc.createExtrapolatedSpatial(reference, 2.0);

        assertEquals(Spatial.Type.DRM_FPW.getOrdinal(), moved.getDiscriminantOrdinal());
        assertLocation(A + 20, 40, -10, SpatialCalc.getWorldLocation(moved), 1e-6);
        // The extrapolated spatial carries the very velocity and orientation instances of the
        // reference, not copies.
        assertSame(v, moved.getSpatialFPW().getVelocityVector());
        assertSame(LEVEL, SpatialCalc.getOrientation(moved));
    }

    @Test
    void deadReckonsARotatingEntityOnACircle() {
        // body velocity 10 m/s along x, turning about z at pi/2 rad/s: after 1 s the heading is
        // pi/2 and the entity has moved along a quarter circle of radius 20/pi
        float w = (float) (Math.PI / 2);
        Spatial reference = Factory.createSpatialRPB(ORIGIN, false, LEVEL,
                Factory.createVelocityVector(10, 0, 0), Factory.createAngularVelocityVector(0, 0, w));

        Spatial moved = SpatialCalc.extrapolate(reference, 1.0);

        // Arc of a turn at rate w for 1 s: x = 10 sin(w)/w and y = 10(1 - cos w)/w, both 20/pi,
        // about 6.37 m, at w = pi/2.
        assertLocation(A + 10 * Math.sin(w) / w, 10 * (1 - Math.cos(w)) / w, 0, SpatialCalc.getWorldLocation(moved), 1e-4);
        Orientation o = SpatialCalc.getOrientation(moved);
        assertEquals(Math.PI / 2, o.getPsi(), 1e-5);
        assertEquals(0, o.getTheta(), 1e-5);
        assertEquals(0, o.getPhi(), 1e-5);
    }

    @Test
    void rotatesAWorldFrameOrientationAroundATiltedAxis() {
        // pitched up 30 degrees, rolling about the body x axis: pitch and heading stay, roll grows
        float theta = (float) Math.toRadians(30);
        Spatial reference = Factory.createSpatialRPW(ORIGIN, false, Factory.createOrientation(0.5f, theta, 0),
                Factory.createVelocityVector(0, 0, 0), Factory.createAngularVelocityVector(0.2f, 0, 0));

        Orientation o = SpatialCalc.getOrientation(SpatialCalc.extrapolate(reference, 2.0));

        assertEquals(0.5, o.getPsi(), 1e-5);
        assertEquals(theta, o.getTheta(), 1e-5);
        // Roll rate 0.2 rad/s for 2 s adds 0.4 rad to an initial roll of 0.
        assertEquals(0.4, o.getPhi(), 1e-5);
    }

    @Test
    void eachDeadReckoningTypeMovesByVelocityAndItsAcceleration() {
        VelocityVector v = Factory.createVelocityVector(1, 2, 3);
        AccelerationVector a = Factory.createAccelerationVector(4, 0, -2);
        double t = 3;
        // LEVEL keeps body axes on world axes, and NO_TURN keeps them there, so all four types
        // must land on the same point.
        Spatial[] withoutAcceleration = {
                Factory.createSpatialFPW(ORIGIN, false, LEVEL, v),
                Factory.createSpatialRPW(ORIGIN, false, LEVEL, v, NO_TURN),
                Factory.createSpatialFPB(ORIGIN, false, LEVEL, v),
                Factory.createSpatialRPB(ORIGIN, false, LEVEL, v, NO_TURN)};
        for (Spatial s : withoutAcceleration) {
            Spatial moved = SpatialCalc.extrapolate(s, t);
            assertEquals(s.getDiscriminantOrdinal(), moved.getDiscriminantOrdinal());
            // Displacement v times t: (1, 2, 3) times 3 gives (3, 6, 9).
            assertLocation(A + 3, 6, 9, SpatialCalc.getWorldLocation(moved), 1e-6);
        }
        Spatial[] withAcceleration = {
                Factory.createSpatialFVW(ORIGIN, false, LEVEL, v, a),
                Factory.createSpatialRVW(ORIGIN, false, LEVEL, v, a, NO_TURN),
                Factory.createSpatialFVB(ORIGIN, false, LEVEL, v, a),
                Factory.createSpatialRVB(ORIGIN, false, LEVEL, v, a, NO_TURN)};
        for (Spatial s : withAcceleration) {
            Spatial moved = SpatialCalc.extrapolate(s, t);
            assertEquals(s.getDiscriminantOrdinal(), moved.getDiscriminantOrdinal());
            // Adds half of a times t squared: (4, 0, -2) times 4.5 gives (18, 0, -9), so z returns
            // to 0.
            assertLocation(A + 3 + 18, 6, 9 - 9, SpatialCalc.getWorldLocation(moved), 1e-6);
        }
    }

    @Test
    void turningBodyAccelerationMatchesAStepByStepIntegration() {
        double[] v = {10, -20, 5}, a = {2, 0, -4}, w = {0.25, -0.5, 0.75};
        double t = 3;
        // RK4 on p' = R·(v + a·s), R' = R·skew(w), R(0) = I: y holds p and R row by row
        double[] y = {0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1};
        // 1000 steps of 0.003 s; RK4 error at this step size is far under the 1e-6 m tolerance
        // used below.
        int n = 1000;
        double h = t / n;
        for (int k = 0; k < n; k++) {
            double s = k * h;
            double[] k1 = bodyRates(s, y, v, a, w);
            double[] k2 = bodyRates(s + h / 2, step(y, k1, h / 2), v, a, w);
            double[] k3 = bodyRates(s + h / 2, step(y, k2, h / 2), v, a, w);
            double[] k4 = bodyRates(s + h, step(y, k3, h), v, a, w);
            for (int i = 0; i < 12; i++)
                y[i] += h / 6 * (k1[i] + 2 * k2[i] + 2 * k3[i] + k4[i]);
        }
        // Same numbers as the arrays above; 0.25, -0.5 and 0.75 are exact in float, so the
        // reference sees the same rates as the integration.
        Spatial reference = Factory.createSpatialRVB(ORIGIN, false, LEVEL, Factory.createVelocityVector(10, -20, 5),
                Factory.createAccelerationVector(2, 0, -4), Factory.createAngularVelocityVector(0.25f, -0.5f, 0.75f));

        // R starts as the identity because the orientation is LEVEL, so the integrated offset
        // y[0..2] is already in world axes and adds straight onto ORIGIN.
        assertLocation(A + y[0], y[1], y[2], SpatialCalc.getWorldLocation(SpatialCalc.extrapolate(reference, t)), 1e-6);
    }

    /**
     * Builds the intermediate RK4 state y + h times d without changing y, which the outer loop
     * still needs for every stage.
     */
    private static double[] step(double[] y, double[] d, double h) {
        double[] r = new double[12];
        for (int i = 0; i < 12; i++)
            r[i] = y[i] + h * d[i];
        return r;
    }

    private static double[] bodyRates(double s, double[] y, double[] v, double[] a, double[] w) {
        double[] d = new double[12];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++) {
                // Row i of R times the body velocity at time s, v + a s, gives world velocity
                // component i.
                d[i] += y[3 + 3 * i + j] * (v[j] + a[j] * s);
                // (R·skew(w))ij, where skew(w)·x = w × x
                d[3 + 3 * i + j] = y[3 + 3 * i + (j + 1) % 3] * w[(j + 2) % 3] - y[3 + 3 * i + (j + 2) % 3] * w[(j + 1) % 3];
            }
        return d;
    }

    @Test
    void bodyVelocityIsTurnedByTheOrientation() {
        // heading pi/2: body x points along world y
        Spatial reference = Factory.createSpatialFPB(ORIGIN, false, Factory.createOrientation((float) (Math.PI / 2), 0, 0),
                Factory.createVelocityVector(10, 0, 0));
        // 10 m/s for 2 s gives 20 m along world y; the looser tolerance leaves room for the float
        // heading not being exactly pi/2.
        assertLocation(A, 20, 0, SpatialCalc.getWorldLocation(SpatialCalc.extrapolate(reference, 2)), 1e-5);
    }

    @Test
    void frozenStaticAndUnknownSpatialsAreNotMoved() {
        Spatial frozen = Factory.createSpatialFPW(ORIGIN, true, LEVEL, Factory.createVelocityVector(1, 1, 1));
        assertTrue(SpatialCalc.getIsFrozen(frozen));
        // A frozen spatial comes back as the same instance, however long the time step.
        assertSame(frozen, SpatialCalc.extrapolate(frozen, 10));
        Spatial still = Factory.createSpatialStatic(ORIGIN, false, LEVEL);
        assertFalse(SpatialCalc.getIsFrozen(still));
        // A static spatial is not frozen, yet extrapolate still returns it unchanged as the same
        // instance.
        assertSame(still, SpatialCalc.extrapolate(still, 10));
    }

    @Test
    void thresholdIsCrossedPerAxisAndPerAngle() {
        VelocityVector v = Factory.createVelocityVector(0, 0, 0);
        Spatial reference = Factory.createSpatialFPW(ORIGIN, false, LEVEL, v);
        // Each axis is 0.9 m off, 1.56 m in straight-line distance, yet this stays inside while
        // the 1.1 m offset below is outside, so distance is compared per axis.
        Spatial near = Factory.createSpatialFPW(Factory.createWorldLocation(A + 0.9, -0.9, 0.9), false,
                Factory.createOrientation((float) Math.toRadians(2.5), 0, 0), v);
        Spatial far = Factory.createSpatialFPW(Factory.createWorldLocation(A, 0, 1.1), false, LEVEL, v);
        // A 3.5 degree roll crosses the default angle limit that the 2.5 degree heading above
        // stays within.
        Spatial turned = Factory.createSpatialFPW(ORIGIN, false, Factory.createOrientation(0, 0, (float) Math.toRadians(-3.5)), v);
        assertFalse(SpatialCalc.isOutsideThreshold(near, reference));
        assertTrue(SpatialCalc.isOutsideThreshold(far, reference));
        assertTrue(SpatialCalc.isOutsideThreshold(turned, reference));
        // With the two limits passed in explicitly, the 1.1 m offset no longer counts as outside.
        assertFalse(SpatialCalc.isOutsideThreshold(far, reference, 2.0, 3.0));

        // headings of +179 and -179 degrees are 2 degrees apart across the wrap
        Spatial east = Factory.createSpatialFPW(ORIGIN, false, Factory.createOrientation((float) Math.toRadians(179), 0, 0), v);
        Spatial west = Factory.createSpatialFPW(ORIGIN, false, Factory.createOrientation((float) Math.toRadians(-179), 0, 0), v);
        // Raw difference is 358 degrees; the test requires it to be wrapped to 2 degrees.
        assertFalse(SpatialCalc.isOutsideThreshold(east, west));

        // a static spatial is always sent
        assertTrue(SpatialCalc.isOutsideThreshold(Factory.createSpatialStatic(ORIGIN, false, LEVEL), reference));
    }
}
