package se.zalvivex.ral.support;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

/**
 * The map factories BiMap and WrappedConcurrentMap use; MapCopy makes the maps.
 */
final class Maps {
    private Maps() {
    }

    static <K,V> Map<K,V> newMap() {
        // Delegating keeps the support classes on MapCopy's sizing.
        return MapCopy.newMap();
    }

    static <K,V> ConcurrentMap<K,V> newConcurrentMap(int expectedSize) {
        // expectedSize is an entry count and is turned into a capacity by MapCopy.capacityFor.
        return MapCopy.newConcurrentMap(expectedSize);
    }
}
