package se.zalvivex.ral.impl.internal;

import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.impl.time.Integer64TimeFactory;
import se.zalvivex.ral.impl.time.Float64TimeFactory;

/**
 * Fixed lookup table of the logical time factories that can be used; the order matters to
 * createTimeFactory, and the first entry is the default for a null name.
 */
final class LogicalTimeFactoryRegistry {

    private static final LogicalTimeFactory<?, ?>[] factories = {
        new Integer64TimeFactory(),
        new Float64TimeFactory()
    };

    public static LogicalTimeFactory<?, ?> createLogicalTimeFactory(final String name) {
        // A null name gives the service's default logical time, HLAinteger64Time, the first entry.
        if (name == null) return factories[0];
        for (final LogicalTimeFactory<?, ?> factory : factories)
            if (factory.getName().equals(name)) return factory;
        return null;
    }

    public static <T extends LogicalTimeFactory> T createTimeFactory(
            final Class<T> type, final String name) {
        // An entry of the requested type with the given name wins; otherwise the first entry of the
        // requested type. Example: LogicalTimeFactory with the name HLAfloat64Time gives the
        // Float64TimeFactory entry, and with no name the Integer64TimeFactory entry.
        for (final LogicalTimeFactory<?, ?> factory : factories)
            if (factory.getName().equals(name) && type.isInstance(factory))
                return type.cast(factory);
        for (final LogicalTimeFactory<?, ?> factory : factories)
            if (type.isAssignableFrom(factory.getClass()))
                return type.cast(factory);
        return null;
    }
}
