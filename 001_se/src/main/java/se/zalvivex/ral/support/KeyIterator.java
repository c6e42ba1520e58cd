/*
 * Walks the delegate map's key set and returns the array held by each wrapper. remove deletes the
 * mapping of the last returned key from the delegate map.
 */
package se.zalvivex.ral.support;

import java.util.Iterator;

class KeyIterator implements Iterator {
    final KeySet owner;
    private final Iterator delegate;

    KeyIterator(KeySet owner) {
        this.owner = owner;
        this.delegate = this.owner.keys.iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        ArrayKeyMap.KeyWrapper keyWrapper = (ArrayKeyMap.KeyWrapper) delegate.next();
        //noinspection UnnecessaryLocalVariable
        Object key = keyWrapper.getKey();
        return key;
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
