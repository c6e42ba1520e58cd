package se.zalvivex.encoders1516.omt;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator which iterates over a byte array and returns each byte as a
 * {@link Byte}.
 */
class ByteArrayIterator implements Iterator {

    private final byte[] _elements;
    private int _index = 0;

    ByteArrayIterator(byte[] elements) {
        // The array is held as passed in, not copied.
        _elements = elements;
    }

    /**
     * Removal is not supported, because a Java array has a fixed length.
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }

    public boolean hasNext() {
        return _index < _elements.length;
    }

    /**
     * Throws NoSuchElementException once every byte has been returned, and on an empty array at
     * the first call.
     */
    public Object next() throws NoSuchElementException {
        if (hasNext()) {
            // Post-increment returns the byte at the current index, then advances, so each element
            // is returned once, boxed as a Byte.
            return _elements[_index++];
        }

        throw new NoSuchElementException("No more elements");
    }

}
