/*
 * Entry view over one delegate entry that returns the array key instead of its wrapper, and reads
 * and writes the value through to the delegate entry.
 */
package se.zalvivex.ral.support;

import java.util.Map;

class EntryAdapter implements Map.Entry {
    private final Map.Entry entry;
    final EntryIterator owner;

    EntryAdapter(EntryIterator owner) {
        this.owner = owner;
        // Constructing the adapter advances the owner's iterator by one.
        this.entry = (Map.Entry) this.owner.delegate.next();
    }

    @Override
    public Object getKey() {
        return ((ArrayKeyMap.KeyWrapper) entry.getKey()).getKey();
    }

    @Override
    public Object getValue() {
        return entry.getValue();
    }

    @Override
    public Object setValue(Object value) {
        return entry.setValue(value);
    }
}
