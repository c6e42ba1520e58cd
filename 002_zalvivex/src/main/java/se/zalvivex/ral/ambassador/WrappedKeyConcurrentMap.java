/*
 * Adds the ConcurrentMap atomic operations to an EntityType map that stores its keys wrapped. Each
 * operation converts its key with wrapKey, or with toKey for the untyped remove, and then
 * delegates to the concurrent map created in the constructor.
 */
package se.zalvivex.ral.ambassador;

import java.util.concurrent.ConcurrentMap;

final class WrappedKeyConcurrentMap<K, V> extends EntityType<K, V> implements ConcurrentMap<K, V>
{
    @SuppressWarnings("unchecked")
    WrappedKeyConcurrentMap(final Class<K> keyClass, final int capacity)
    {
        super(keyClass, MapFactory.newConcurrentMap(capacity), true);
    }

    /**
     * Casts the inherited delegate back to the concurrent map passed to super.
     */
    private ConcurrentMap<EntityType<K, V>.WrappedKey, V> backingMap()
    {
        return (ConcurrentMap<WrappedKey, V>) delegate;
    }

    @Override
    public V putIfAbsent(final K key, final V value)
    {
        return backingMap().putIfAbsent(wrapKey(key), value);
    }

    @Override
    public boolean remove(final Object key, final Object value)
            throws ClassCastException
    {
        return backingMap().remove(toKey(key), value);
    }

    @Override
    public boolean replace(final K key, final V oldValue, final V newValue)
    {
        return backingMap().replace(wrapKey(key), oldValue, newValue);
    }

    @Override
    public V replace(final K key, final V value)
    {
        return backingMap().replace(wrapKey(key), value);
    }

    /**
     * Equal only to an instance of exactly the same class whose backing map is equal; hashCode
     * uses the same delegate, so the two stay consistent.
     */
    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        final WrappedKeyConcurrentMap that = (WrappedKeyConcurrentMap) o;

        return delegate.equals(that.delegate);

    }

    @Override
    public int hashCode()
    {
        return delegate.hashCode();
    }
}
