/*
 * Walks the delegate map's entry set and wraps each entry in a new EntryAdapter. The adapter's
 * constructor calls delegate.next, so creating one is what advances the iteration. remove deletes
 * the last entry from the delegate map.
 */
package se.zalvivex.ral.support;

import java.util.Iterator;
import java.util.Map;

class EntryIterator implements Iterator {
    final EntrySet owner;
    final Iterator delegate;

    EntryIterator(EntrySet owner) {
        this.owner = owner;
        this.delegate = this.owner.entries.iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return nextEntry();
    }

    public Map.Entry nextEntry() {
        return new EntryAdapter(this);
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
