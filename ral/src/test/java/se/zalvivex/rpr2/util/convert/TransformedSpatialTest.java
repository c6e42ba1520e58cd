/*
 * Checks that TransformedSpatial expresses a spatial's velocity and orientation in a local frame
 * (NED, ENU or WORLD) at the spatial's geodetic location, and that createTransformedSpatialFPB
 * turns local values back into the original spatial. Expected local vectors come from the world
 * axes at the equator and the pole, worked out in the inline comments.
 */
package se.zalvivex.rpr2.util.convert;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import se.zalvivex.rpr2.util.convert.impl.Factory;
import se.zalvivex.rpr2.util.datatypes.Orientation;
import se.zalvivex.rpr2.util.datatypes.Spatial;
import se.zalvivex.rpr2.util.datatypes.VelocityVector;

class TransformedSpatialTest {
    /**
     * Geocentric z of the north pole, the same value SpatialCalcTest uses.
     */
    private static final double B = 6356752.314245179;

    private static void assertVelocity(double x, double y, double z, VelocityVector v) {
        assertEquals(x, v.getXVelocity(), 1e-4, "x");
        assertEquals(y, v.getYVelocity(), 1e-4, "y");
        assertEquals(z, v.getZVelocity(), 1e-4, "z");
    }

    @Test
    void worldVelocityAtTheEquatorIsNorthInNedAndEnu() {
        // at lat 0, lon 0 north is world +z and up is world +x
        Spatial spatial = Factory.createSpatialFPW(Factory.createWorldLocation(6378137.0, 0, 0), false,
                Factory.createOrientation(0, 0, 0), Factory.createVelocityVector(3, 0, 5));

        TransformedSpatial ned = new TransformedSpatial(spatial, ReferenceSystem.NORTH_EAST_DOWN, ReferenceSystem.NORTH_EAST_DOWN);
        // The velocity asserted below is in ENU although the second argument is WORLD, so
        // getVelocityLocal follows the third argument here.
        TransformedSpatial enu = new TransformedSpatial(spatial, ReferenceSystem.WORLD, ReferenceSystem.EAST_NORTH_UP);

        // World (3, 0, 5) is up 3, east 0, north 5, which gives NED (5, 0, -3) and ENU (0, 5, 3).
        assertVelocity(5, 0, -3, ned.getVelocityLocal());
        assertVelocity(0, 5, 3, enu.getVelocityLocal());
        assertEquals(0, ned.getGeodeticLocation().getLatitude(), 1e-12);
    }

    @Test
    void bodyAlignedWithNedAtThePoleKeepsItsVelocityAndHasZeroAngles() {
        // at the north pole (lon 0) north is world -x, east is +y, down is -z: heading pi and
        // roll pi line the body up with NED
        Spatial spatial = Factory.createSpatialFPB(Factory.createWorldLocation(0, 0, B), false,
                Factory.createOrientation((float) Math.PI, 0, (float) Math.PI), Factory.createVelocityVector(10, 2, 1));

        TransformedSpatial ned = new TransformedSpatial(spatial, ReferenceSystem.NORTH_EAST_DOWN, ReferenceSystem.NORTH_EAST_DOWN);

        // With the body lined up with NED the local velocity equals the body velocity unchanged.
        assertVelocity(10, 2, 1, ned.getVelocityLocal());
        Orientation local = ned.getOrientationLocal();
        assertEquals(0, local.getPsi(), 1e-6);
        assertEquals(0, local.getTheta(), 1e-6);
        // Roll is checked through its sine, so a result of 0 or of plus or minus pi both pass.
        assertEquals(0, Math.sin(local.getPhi()), 1e-6);
    }

    @Test
    void bodyVelocityRoundTripsThroughNedAndEnu() {
        GeodeticLocation place = new GeodeticLocation(0.6, 0.3, 250);
        Orientation world = Factory.createOrientation(0.4f, 0.2f, -0.3f);
        VelocityVector body = Factory.createVelocityVector(12, -3, 1.5f);
        // Values of 12, -3 and 1.5 are exact in float, so the round trip can be compared to the
        // literal numbers.
        Spatial spatial = Factory.createSpatialFPB(GeodeticLocation.createWorldLocation(place), false, world, body);

        for (ReferenceSystem frame : new ReferenceSystem[] {ReferenceSystem.NORTH_EAST_DOWN, ReferenceSystem.EAST_NORTH_UP, ReferenceSystem.WORLD}) {
            TransformedSpatial local = new TransformedSpatial(spatial, frame, frame);
            // a rotation keeps the speed
            VelocityVector v = local.getVelocityLocal();
            // Speed of (12, -3, 1.5) is sqrt(155.25), about 12.46 m/s, in every frame.
            assertEquals(Math.sqrt(144 + 9 + 2.25), Math.sqrt(v.getXVelocity() * v.getXVelocity()
                    + v.getYVelocity() * v.getYVelocity() + v.getZVelocity() * v.getZVelocity()), 1e-4);

            // Rebuilds a body-frame spatial from the local location, orientation and velocity,
            // which must give back the original body velocity and world orientation.
            Spatial back = TransformedSpatial.createTransformedSpatialFPB(frame, frame, local.getGeodeticLocation(),
                    local.getOrientationLocal(), v).getSpatial();

            assertVelocity(12, -3, 1.5, back.getSpatialFPB().getVelocityVector());
            Orientation o = back.getSpatialFPB().getOrientation();
            assertEquals(0.4, o.getPsi(), 1e-5, frame.name());
            assertEquals(0.2, o.getTheta(), 1e-5, frame.name());
            assertEquals(-0.3, o.getPhi(), 1e-5, frame.name());
            // The world z after the geodetic round trip must match within 1e-6 m.
            assertEquals(spatial.getSpatialFPB().getWorldLocation().getZ(), back.getSpatialFPB().getWorldLocation().getZ(), 1e-6);
        }
    }
}
