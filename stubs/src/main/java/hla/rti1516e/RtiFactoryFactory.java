// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

import hla.rti1516e.exceptions.RTIinternalError;

import java.util.Iterator;
import java.util.ServiceLoader;

/** Finds the RTI through the service loader (META-INF/services/hla.rti1516e.RtiFactory). */
public final class RtiFactoryFactory {
    private RtiFactoryFactory() {
    }

    /** The first RtiFactory the service loader finds. */
    public static RtiFactory getRtiFactory() throws RTIinternalError {
        Iterator<RtiFactory> it = ServiceLoader.load(RtiFactory.class).iterator();
        if (!it.hasNext()) {
            throw new RTIinternalError("No hla.rti1516e.RtiFactory found");
        }
        return it.next();
    }
}
