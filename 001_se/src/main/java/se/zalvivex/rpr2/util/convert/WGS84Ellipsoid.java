/*
 * Provides one shared Ellipsoid built from two fixed constants.
 */
package se.zalvivex.rpr2.util.convert;

public class WGS84Ellipsoid extends Ellipsoid
{
    /**
     * The private constructor means INSTANCE is the only object of this class.
     */
    private WGS84Ellipsoid() {
        super(6.378137E06, 0.0033528106647474805); //From standard
    }

    public static final WGS84Ellipsoid INSTANCE = new WGS84Ellipsoid();
}
