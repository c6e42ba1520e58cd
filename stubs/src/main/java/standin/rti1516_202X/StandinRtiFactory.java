// Stand-in for an HLA 4 (hla.rti1516_202X) RTI: its RtiFactory, registered for ServiceLoader under
// META-INF/services/hla.rti1516_202X.RtiFactory, over the in-memory federation core (standin.federation).
package standin.rti1516_202X;

import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.RtiFactory;

/** Hands out one new stand-in RTIambassador per call. */
public final class StandinRtiFactory implements RtiFactory {
    @Override
    public RTIambassador getRtiAmbassador() {
        return new StandinRtiAmbassador();
    }

    @Override
    public String rtiName() {
        return "Stand-in RTI";
    }

    @Override
    public String rtiVersion() {
        return "HLA 4 in-memory";
    }
}
