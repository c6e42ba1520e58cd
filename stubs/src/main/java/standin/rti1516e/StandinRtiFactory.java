// Stand-in for an HLA Evolved (hla.rti1516e) RTI: its RtiFactory, registered as a service; its
// ambassadors share the in-memory federation core (standin.federation).
package standin.rti1516e;

import hla.rti1516e.RTIambassador;
import hla.rti1516e.RtiFactory;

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
        return "1516e in-memory";
    }
}
