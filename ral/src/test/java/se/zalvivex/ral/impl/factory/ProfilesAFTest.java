package se.zalvivex.ral.impl.factory;

import org.junit.jupiter.api.Test;

/** Profiles A (pRTI 1516) and F (MAK 1516) with two federates each, through the factories RtiDriver creates. */
class ProfilesAFTest {
    /**
     * The last argument differs per profile: the RTI's delivery thread for A, the tick thread for
     * F.
     */
    @Test
    void profileAServesTwoFederatesOnTheRtiThread() throws Exception {
        TwoFederates.run(new PrtiRtiFactory(), "profileA", "standin-delivery");
    }

    @Test
    void profileFServesTwoFederatesOnTheTickThread() throws Exception {
        TwoFederates.run(new MakRtiFactory(), "profileF", "RalTickThread");
    }
}
