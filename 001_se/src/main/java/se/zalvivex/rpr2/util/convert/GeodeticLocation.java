/*
 * Converts between geocentric Cartesian world locations and geodetic latitude, longitude and
 * height on the ellipsoid held by WGS84Ellipsoid.INSTANCE. createGeodeticLocation finds the
 * latitude by iteration and then derives the height from it, while createWorldLocation goes the
 * other way in closed form. Instances are immutable holders of radians and metres.
 */
package se.zalvivex.rpr2.util.convert;

import se.zalvivex.rpr2.util.convert.impl.Factory;
import se.zalvivex.rpr2.util.datatypes.WorldLocation;

/**
 * Latitude and longitude in radians and height above the WGS84 ellipsoid in metres.
 */
public class GeodeticLocation
{
    /**
     * Upper bound on latitude iterations; if the tolerance is not reached by then, the last
     * iterate is used as it stands.
     */
    private static final int MAX_ITERATIONS = 20;
    /**
     * Iteration stops once a step changes the latitude by less than this many radians.
     */
    private static final double EPSILON_LATITUDE = 1.0e-14;

    private final double latitude;
    private final double longitude;
    private final double height;

    public GeodeticLocation(double latitude, double longitude, double height) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Geocentric to geodetic by fixed-point iteration on the latitude. The height formula holds at
     * the poles too, where the horizontal distance is zero.
     */
    public static GeodeticLocation createGeodeticLocation(WorldLocation location) {
        Ellipsoid e = WGS84Ellipsoid.INSTANCE;
        double x = location.getX();
        double y = location.getY();
        double z = location.getZ();
        double p = Math.hypot(x, y);
        double longitude = Math.atan2(y, x);
        double latitude = Math.atan2(z, p * (1.0 - e.eccentricitySquared));
        for (int i = 0; i < MAX_ITERATIONS; i++) {
            double sinLat = Math.sin(latitude);
            // Prime vertical radius of curvature N at the current latitude estimate.
            double n = e.semiMajorAxis / Math.sqrt(1.0 - e.eccentricitySquared * sinLat * sinLat);
            double next = Math.atan2(z + e.eccentricitySquared * n * sinLat, p);
            // The test is taken before latitude is overwritten, so the converged step itself is
            // still kept.
            boolean done = Math.abs(next - latitude) < EPSILON_LATITUDE;
            latitude = next;
            if (done)
                break;
        }
        double sinLat = Math.sin(latitude);
        // Example: x = a, y = z = 0 gives p = a, latitude 0, N = a and height a·1 + 0 − a·1 = 0.
        double height = p * Math.cos(latitude) + z * sinLat
                - e.semiMajorAxis * Math.sqrt(1.0 - e.eccentricitySquared * sinLat * sinLat);
        return new GeodeticLocation(latitude, longitude, height);
    }

    public static WorldLocation createWorldLocation(GeodeticLocation location) {
        Ellipsoid e = WGS84Ellipsoid.INSTANCE;
        double sinLat = Math.sin(location.latitude);
        double cosLat = Math.cos(location.latitude);
        double n = e.semiMajorAxis / Math.sqrt(1.0 - e.eccentricitySquared * sinLat * sinLat);
        return Factory.createWorldLocation(
                (n + location.height) * cosLat * Math.cos(location.longitude),
                (n + location.height) * cosLat * Math.sin(location.longitude),
                (n * (1.0 - e.eccentricitySquared) + location.height) * sinLat);
    }
}
