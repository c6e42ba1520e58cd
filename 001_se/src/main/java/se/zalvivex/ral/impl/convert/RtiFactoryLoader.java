package se.zalvivex.ral.impl.convert;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ServiceLoader;

/**
 * Loads a standard rti1516e RtiFactory from one jar through a private class loader, using the jar's
 * service file. A factory that comes from another class loader (one already on the class path) is
 * refused.
 */
final class RtiFactoryLoader {
    private RtiFactoryLoader() {
    }

    /**
     * Returns the factory the jar at the URL names in META-INF/services/hla.rti1516e.RtiFactory, or
     * null if it names none.
     */
    static hla.rti1516e.RtiFactory load(URL url) throws ClassNotFoundException {
        // The parent is this class's loader, so the jar's factory implements the same RtiFactory
        // type seen here.
        URLClassLoader loader = new URLClassLoader(new URL[] { url }, RtiFactoryLoader.class.getClassLoader());
        for (hla.rti1516e.RtiFactory factory : ServiceLoader.load(hla.rti1516e.RtiFactory.class, loader)) {
            // Providers visible through the parent are found too; the first one decides, and a
            // foreign one throws instead of being skipped.
            if (factory.getClass().getClassLoader() != loader) {
                throw new ClassNotFoundException(factory.getClass().getName() + " is not loaded from " + url);
            }
            return factory;
        }
        return null;
    }
}
