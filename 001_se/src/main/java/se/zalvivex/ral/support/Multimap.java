/*
 * Maps each key to a set of values. A key's set is created on its first add or addAll and is
 * removed when removeValues empties it. get and entries hand out unmodifiable views of the live
 * sets, so those sets change only through this class's methods. The per-key set capacity is fixed
 * when the multimap is created.
 */
package se.zalvivex.ral.support;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.ambassador.Sets;

public final class Multimap<K, V> {
    private final Map<K, Set<V>> map;
    /**
     * Initial capacity of each new per-key set; addAll uses the larger of this and the incoming
     * count.
     */
    private final int setCapacity;

    private Multimap() {
        map = MapCopy.newMap();
        setCapacity = 2;
    }

    private Multimap(int capacity, int setCapacity) {
        map = MapCopy.newMapWithCapacity(capacity);
        this.setCapacity = setCapacity;
    }

    public static <K, V> Multimap<K, V> create() {
        return new Multimap<>();
    }

    public static <K, V> Multimap<K, V> createWithCapacity(int capacity) {
        return new Multimap<>(capacity, 2);
    }

    /**
     * Wraps the map's entry set so that iteration hands out read-only entries.
     */
    private static class ImmutableEntryIterable<K, V>
            implements Iterable<Map.Entry<K, Set<V>>> {
        private final Iterable<Map.Entry<K, Set<V>>> entries;

        public ImmutableEntryIterable(Iterable<Map.Entry<K, Set<V>>> entries) {
            this.entries = entries;
        }

        @Override
        public Iterator<Map.Entry<K, Set<V>>> iterator() {
            return new ImmutableEntryIterator<>(entries.iterator());
        }
    }

    private static class ImmutableEntryIterator<K, V>
            implements Iterator<Map.Entry<K, Set<V>>> {
        private final Iterator<Map.Entry<K, Set<V>>> delegate;

        private ImmutableEntryIterator(Iterator<Map.Entry<K, Set<V>>> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }

        /**
         * Each call builds a new entry whose value is an unmodifiable view of the live set, so
         * later adds are visible but the set cannot be changed through the entry.
         */
        public Map.Entry<K, Set<V>> nextImmutableEntry() {
            Map.Entry<K, Set<V>> mutable = delegate.next();
            return new AbstractMap.SimpleImmutableEntry<>(
                    mutable.getKey(), Collections.unmodifiableSet(mutable.getValue()));
        }

        @Override
        public void remove() {
            // Blocked so that iteration cannot remove keys.
            throw new UnsupportedOperationException();
        }

        @Override
        public Map.Entry<K, Set<V>> next() {
            return nextImmutableEntry();
        }
    }

    public int keyCount() {
        return map.size();
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    /**
     * An absent key gives an empty set rather than null; a present key gives a read-only view that
     * reflects later changes.
     */
    public Set<V> get(K key) {
        Set<V> set = map.get(key);
        if (set != null) {
            return Collections.unmodifiableSet(set);
        } else {
            return Collections.emptySet();
        }
    }

    /**
     * Returns false when the value is already stored, for example add("a", 1) twice returns true
     * and then false.
     */
    public boolean add(K key, V value) {
        Set<V> values = map.get(key);
        if (values == null) {
            values = Sets.withCapacity(setCapacity);
            map.put(key, values);
        }
        return values.add(value);
    }

    public void addAll(K key, Set<V> values) {
        Set<V> valuesForKey = map.get(key);
        if (valuesForKey == null) {
            // For example, with setCapacity 2 and five incoming values, the new set is sized for
            // five.
            int capacity = Math.max(setCapacity, values.size());
            valuesForKey = Sets.withCapacity(capacity);
            map.put(key, valuesForKey);
        }
        // With a new key and an empty values set, an empty set is still stored, so containsKey
        // becomes true.
        valuesForKey.addAll(values);
    }

    public Set<V> removeKey(K key) {
        // Returns the stored set itself, or null when the key was absent.
        return map.remove(key);
    }

    /**
     * Returns only the values actually removed; for example, stored {1, 2} and input {2, 3}
     * returns {2} and leaves {1}. An absent key returns an empty set.
     */
    public Set<V> removeValues(K key, Set<V> values) {
        Set<V> valuesForKey = map.get(key);
        Set<V> removedValues = Sets.withCapacity(values.size());
        if (valuesForKey != null) {
            for (V v : values) {
                if (valuesForKey.remove(v)) {
                    removedValues.add(v);
                }
            }
            // Drops the key once its set is empty, so containsKey and keyCount no longer count it.
            if (valuesForKey.isEmpty()) {
                map.remove(key);
            }
        }
        return removedValues;
    }

    public Iterable<Map.Entry<K, Set<V>>> entries() {
        return new ImmutableEntryIterable<>(map.entrySet());
    }

}
