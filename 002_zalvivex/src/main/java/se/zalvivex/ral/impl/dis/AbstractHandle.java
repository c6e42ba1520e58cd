/*
 * Common base for the DIS profile's handle types. It stores an int handle value together with the
 * concrete handle class, which is used for equality, so handles of different kinds never compare
 * equal even when their numbers match. Static helpers encode a handle as 4 big-endian bytes and
 * decode it again; subclasses use them for getEncodedHandle, and the registries use them to
 * decode.
 */
package se.zalvivex.ral.impl.dis;

import java.nio.ByteBuffer;

import se.zalvivex.ral.api.Handle;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;

abstract class AbstractHandle implements Handle {

    /**
     * Part of equals: another object counts as equal only if it is an instance of this class.
     */
    private final Class<? extends AbstractHandle> handleClass;
    private final int handle;

    protected AbstractHandle(Class<? extends AbstractHandle> handleClass, int handle) {
        this.handleClass = handleClass;
        this.handle = handle;
    }

    int getHandle() {
        return handle;
    }

    /**
     * ByteBuffer defaults to big-endian, so 258 encodes as {0, 0, 1, 2}.
     */
    static byte[] encodeInt(int n) {
        return ByteBuffer.allocate(4).putInt(n).array();
    }

    static public int decodeInt(byte[] data, int offset) throws CouldNotDecode {
        // Requires 4 bytes starting at offset; for example, a 6-byte array with offset 3 needs 7
        // bytes and throws CouldNotDecode instead of reading past the end.
        if (offset + 4 <= data.length) {
            return ByteBuffer.wrap(data, offset, 4).getInt();
        } else {
            throw new CouldNotDecode("Failed decode 4 bytes; " + data.length + " < " + offset + " + 4");
        }
    }

    protected abstract String getTypeName();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!handleClass.isInstance(other)) {
            return false;
        } else {
            AbstractHandle otherHandle = (AbstractHandle) other;
            return this.handle == otherHandle.handle;
        }
    }

    @Override
    public int hashCode() {
        // Using the raw handle keeps hashCode consistent with equals, which compares only the
        // number once the class check passes.
        return this.handle;
    }

    @Override
    public String toString() {
        return this.getTypeName() + "<" + String.valueOf(handle) + ">";
    }

}
