// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

import java.util.ServiceLoader;

/** Finds a time factory of a given type among those registered under META-INF/services/hla.rti1516_202X.LogicalTimeFactory. */
public final class LogicalTimeFactoryFactory {
    private LogicalTimeFactoryFactory() {
    }

    /** The first registered factory of the given type, or null when there is none. */
    public static <T extends LogicalTimeFactory<?, ?>> T getLogicalTimeFactory(Class<T> factoryType) {
        for (LogicalTimeFactory<?, ?> factory : ServiceLoader.load(LogicalTimeFactory.class)) {
            if (factoryType.isInstance(factory)) {
                return factoryType.cast(factory);
            }
        }
        return null;
    }
}
