// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.RTIinternalError;

import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/** Finds the RtiFactory registered under META-INF/services/hla.rti1516_202X.RtiFactory. */
public final class RtiFactoryFactory {
    private RtiFactoryFactory() {
    }

    /** The first registered factory, or null when none is registered. */
    public static RtiFactory getRtiFactory() throws RTIinternalError {
        try {
            Iterator<RtiFactory> factories = ServiceLoader.load(RtiFactory.class).iterator();
            return factories.hasNext() ? factories.next() : null;
        } catch (ServiceConfigurationError e) {
            throw new RTIinternalError("Cannot load an RtiFactory", e);
        }
    }
}
