/*
 * Gives this package's callers map factories under several names, each forwarding straight to
 * MapCopy, so capacity rules and map types all come from there. Plain maps are HashMap and
 * concurrent maps are ConcurrentHashMap, except the array-keyed ones.
 */
package se.zalvivex.ral.ambassador;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import se.zalvivex.ral.support.MapCopy;

/**
 * The map factories under the names this toolkit's callers use; se.zalvivex.ral.support.MapCopy
 * makes the maps. Sizes are the number of entries expected.
 */
public final class MapFactory
{
    private MapFactory()
    {
    }

    /**
     * Examples: 2 expected gives 3; 12 gives (int)(12 / 0.75 + 1) = 17. Negative sizes below −1
     * give a negative capacity, which HashMap rejects.
     */
    public static int initialCapacity(final int expectedSize)
    {
        return MapCopy.capacityFor(expectedSize);
    }

    public static <K, V> Map<K, V> newMap()
    {
        return MapCopy.newMap();
    }

    public static <K, V> Map<K, V> newMap(final int expectedSize)
    {
        return MapCopy.newMap(expectedSize);
    }

    /**
     * createMap and withCapacity take an entry count, like newMap(int), not a raw table capacity.
     */
    public static <K, V> Map<K, V> createMap(final int expectedSize)
    {
        return MapCopy.newMap(expectedSize);
    }

    public static <K, V> Map<K, V> withCapacity(final int expectedSize)
    {
        return MapCopy.newMap(expectedSize);
    }

    public static <K, V> ConcurrentMap<K, V> newConcurrentMap(final int expectedSize)
    {
        return MapCopy.newConcurrentMap(expectedSize);
    }

    public static <K, V> ConcurrentMap<K, V> concurrentMap(final int expectedSize)
    {
        return MapCopy.newConcurrentMap(expectedSize);
    }

    public static <K, V> ConcurrentMap<K, V> concurrentWithCapacity(final int expectedSize)
    {
        return MapCopy.newConcurrentMap(expectedSize);
    }

    /**
     * A concurrent map keyed by arrays of the given class, whose keys compare by content.
     */
    public static <K, V> ConcurrentMap<K, V> concurrentMap(final Class<K> arrayType, final int expectedSize)
    {
        // Built by MapCopy as a WrappedConcurrentMap.
        return MapCopy.newConcurrentMap(arrayType, expectedSize);
    }

    public static <K, V> ConcurrentMap<K, V> createConcurrentMap(final Class<K> arrayType, final int expectedSize)
    {
        return MapCopy.newConcurrentMap(arrayType, expectedSize);
    }

    public static <K, V> Map<K, V> copy(final Map<? extends K, ? extends V> map)
    {
        // A new HashMap with the same entries; adding or removing in one map leaves the other
        // unchanged.
        return MapCopy.copy(map);
    }

    public static <K, V> Map<K, V> copyOf(final Map<? extends K, ? extends V> map)
    {
        return MapCopy.copy(map);
    }
}
