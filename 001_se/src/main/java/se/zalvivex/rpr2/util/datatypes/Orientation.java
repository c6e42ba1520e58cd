package se.zalvivex.rpr2.util.datatypes;

/**
 * Orientation as Euler angles.
 * <p/>
 */
public interface Orientation {

    /**
     * Get psi.
     *
     * @return psi
     */
    float getPsi();

    /**
     * Get theta.
     *
     * @return theta
     */
    float getTheta();

    /**
     * Get phi.
     *
     * @return phi
     */
    float getPhi();
}
