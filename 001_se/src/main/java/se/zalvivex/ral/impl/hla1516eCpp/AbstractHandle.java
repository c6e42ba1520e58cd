/*
 * Base for handles that wrap an encoded byte array. Equality and hashing are based on those bytes,
 * and the string form shows them.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import java.util.Arrays;

import se.zalvivex.ral.api.Handle;

abstract class AbstractHandle implements Handle {

    /**
     * Class that equals requires the other object to be an instance of, so handles of unrelated
     * classes with equal bytes are unequal.
     */
    private final Class<? extends AbstractHandle> handleClass;
    private final Class<? extends Handle> interfaceType;
    private final byte[] handleBytes;

    protected AbstractHandle(Class<? extends AbstractHandle> handleClass, Class<? extends Handle> interfaceType, byte[] handleBytes) {

        if (handleBytes == null) throw new NullPointerException(interfaceType.getSimpleName() + " can not be null");

        this.handleClass = handleClass;
        this.interfaceType = interfaceType;
        this.handleBytes = handleBytes;
    }

    @Override
    public byte[] getEncodedHandle() {
        // Returns the stored array itself, the same one equals and hashCode read.
        return handleBytes;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        if (!handleClass.isInstance(o)) return false;

        AbstractHandle other = (AbstractHandle)o;

        return Arrays.equals(handleBytes, other.handleBytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(handleBytes);
    }

    @Override
    public String toString() {
        // Bytes {1, 2} print as the interface's simple name followed by "[1, 2]".
        return interfaceType.getSimpleName() + Arrays.toString(handleBytes);
    }
}
