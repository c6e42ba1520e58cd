package standin.rti1516e;

import hla.rti1516e.RTIambassador;
import hla.rti1516e.RtiFactory;

/**
 * Stand-in RTI, hla.rti1516e front: the RtiFactory a vendor's HLA Evolved RTI registers as a service;
 * its ambassadors share the in-memory federation core (standin.federation).
 */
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
