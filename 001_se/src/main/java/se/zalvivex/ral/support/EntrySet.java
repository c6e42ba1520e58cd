/*
 * Entry-set view of an ArrayKeyMap whose size and iteration come from the delegate's live entry
 * set; other Set operations use AbstractSet's iterator-based defaults.
 */
package se.zalvivex.ral.support;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

class EntrySet extends AbstractSet {
    final ArrayKeyMap owner;
    final Set entries;

    EntrySet(ArrayKeyMap owner) {
        this.owner = owner;
        this.entries = this.owner.map.entrySet();
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(this);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
