/*
 * Adds the atomic ConcurrentMap operations to an ArrayKeyMap built over a map from
 * Maps.newConcurrentMap, forwarding each one to that backing map after converting the key with the
 * superclass's wrapper helpers.
 */
package se.zalvivex.ral.support;

import java.util.concurrent.ConcurrentMap;

final class WrappedConcurrentMap<K,V> extends ArrayKeyMap<K,V> implements ConcurrentMap<K,V> {
    WrappedConcurrentMap(Class<K> keyClass, int size) {
        super(keyClass, Maps.newConcurrentMap(size), true);
    }
    private ConcurrentMap<KeyWrapper, V> backingMap() {
        return (ConcurrentMap<KeyWrapper, V>)map;
    }
    @Override
    public V putIfAbsent(K key, V value) {
        return backingMap().putIfAbsent(newKeyWrapper(key), value);
    }
    @Override
    public boolean remove(Object key, Object value) throws ClassCastException {
        return backingMap().remove(wrap(key), value);
    }
    @Override
    public boolean replace(K key, V oldValue, V newValue) {
        return backingMap().replace(newKeyWrapper(key), oldValue, newValue);
    }
    @Override
    public V replace(K key, V value) {
        return backingMap().replace(newKeyWrapper(key), value);
    }
    /**
     * Equality and hashCode both defer to the backing maps, and only an instance of exactly this
     * class can be equal, so a plain map with the same entries never is.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WrappedConcurrentMap<?, ?> other = (WrappedConcurrentMap<?, ?>)o;
        return map.equals(other.map);
    }
    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
