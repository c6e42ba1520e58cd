/*
 * Keeps a one-to-one mapping in two maps, key to value and value to key, with each method locking
 * on the instance so the two maps change together.
 */
package se.zalvivex.ral.ambassador;

import java.util.Map;

public final class BiMap<K, V>
{
    private final Map<K, V> forward = MapFactory.newMap();
    private final Map<V, K> backward = MapFactory.newMap();

    /**
     * Rejects a duplicate key or value by undoing its own write and throwing
     * IllegalArgumentException.
     */
    public synchronized void put(final K key, final V value) throws IllegalArgumentException
    {
        V prev = forward.put(key, value);
        if (prev != null)
        {
            forward.put(key, prev);
            throw new IllegalArgumentException("Key already exists!");
        }
        K prevKey = backward.put(value, key);
        if (prevKey != null)
        {
            forward.remove(key);
            backward.put(value, prevKey);
            throw new IllegalArgumentException("Value already exists!");
        }
    }

    public synchronized V getValue(final K key)
    {
        return forward.get(key);
    }

    public synchronized K getKey(final V value)
    {
        return backward.get(value);
    }
}
