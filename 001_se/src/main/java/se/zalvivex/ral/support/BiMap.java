/*
 * Keeps a one-to-one mapping in two maps, key to value and value to key, so either side can be
 * looked up, with every method synchronized on the instance.
 */
package se.zalvivex.ral.support;

import java.util.Map;

public final class BiMap<K,V> {
    private final Map<K,V> keyToValue = Maps.newMap();
    private final Map<V,K> valueToKey = Maps.newMap();

    /**
     * Rolls back any partial insert before throwing, so a duplicate key, or a value already bound
     * to another key, leaves both maps as they were.
     */
    public synchronized void put(K key, V value) throws IllegalArgumentException{
        V oldValue = keyToValue.put(key, value);
        if (oldValue != null) {
            keyToValue.put(key, oldValue);
            throw new IllegalArgumentException("Key already exists!");
        }

        K oldKey = valueToKey.put(value, key);
        if (oldKey != null) {
            keyToValue.remove(key);
            valueToKey.put(value, oldKey);
            throw new IllegalArgumentException("Value already exists!");
        }
    }

    public synchronized V getValue(K key) {
        return keyToValue.get(key);
    }

    public synchronized K getKey(V value) {
        return valueToKey.get(value);
    }
}
