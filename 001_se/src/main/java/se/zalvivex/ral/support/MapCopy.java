package se.zalvivex.ral.support;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Map factories for the RTI Driver. Every map returned is mutable. The size arguments are the
 * number of entries expected, not the table capacity.
 */
public final class MapCopy {
    private MapCopy() {
    }

    /**
     * The table capacity that holds the expected number of entries without a rehash at the
     * default load factor.
     */
    public static int capacityFor(int expectedSize) {
        // Below 3 the capacity is expectedSize + 1, otherwise expectedSize / 0.75 + 1, truncated,
        // so 12 gives 17. A size below -1 gives a negative capacity, which HashMap rejects.
        return expectedSize < 3 ? expectedSize + 1 : (int)(expectedSize / 0.75f + 1.0f);
    }

    public static <K,V> Map<K,V> newMap() {
        return new HashMap<>();
    }

    public static <K,V> Map<K,V> create() {
        // An alias of newMap(); every alias in this class returns the same kind of map as the
        // method it calls.
        return newMap();
    }

    public static <K,V> Map<K,V> newMap(int expectedSize) {
        return new HashMap<>(capacityFor(expectedSize));
    }

    public static <K,V> Map<K,V> newMapWithCapacity(int expectedSize) {
        return newMap(expectedSize);
    }

    public static <K,V> Map<K,V> withCapacity(int expectedSize) {
        return newMap(expectedSize);
    }

    public static <K,V> Map<K,V> withExpectedSize(int expectedSize) {
        return newMap(expectedSize);
    }

    public static <K,V> Map<K,V> newHashMapWithCapacity(int expectedSize) {
        return newMap(expectedSize);
    }

    public static <K,V> ConcurrentMap<K,V> newConcurrentMap(int expectedSize) {
        // Same sizing as the plain map, so the expected entries fit without a resize.
        return new ConcurrentHashMap<>(capacityFor(expectedSize));
    }

    public static <K,V> ConcurrentMap<K,V> concurrentWithCapacity(int expectedSize) {
        return newConcurrentMap(expectedSize);
    }

    /**
     * A concurrent map keyed by arrays of the given class, whose keys compare by content.
     */
    public static <K,V> ConcurrentMap<K,V> newConcurrentMap(Class<K> arrayType, int expectedSize) {
        // Array keys need the wrapper, because an array's own equals compares by identity.
        return new WrappedConcurrentMap<>(arrayType, expectedSize);
    }

    public static <K,V> Map<K,V> copy(Map<? extends K, ? extends V> map) {
        // A shallow copy: the map is new but its keys and values are shared with the source, and a
        // null source throws.
        return new HashMap<>(map);
    }

    public static <K,V> Map<K,V> copyOf(Map<? extends K, ? extends V> map) {
        return copy(map);
    }
}
