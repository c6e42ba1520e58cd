/*
 * Key-set view of an ArrayKeyMap whose size and iteration come from the delegate's live key set;
 * other Set operations use AbstractSet's iterator-based defaults.
 */
package se.zalvivex.ral.support;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

class KeySet extends AbstractSet {
    final ArrayKeyMap owner;
    final Set keys;

    KeySet(ArrayKeyMap owner) {
        this.owner = owner;
        this.keys = this.owner.map.keySet();
    }

    @Override
    public Iterator iterator() {
        return new KeyIterator(this);
    }

    @Override
    public int size() {
        return keys.size();
    }
}
