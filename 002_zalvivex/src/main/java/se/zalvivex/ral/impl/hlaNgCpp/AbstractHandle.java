/*
 * Base for handle types that wrap a non-null value: the constructor rejects null, and equality,
 * hash code and text all come from the wrapped value. Equality also requires the other object to
 * be an instance of the class given at construction. intToBytes gives subclasses a big-endian
 * four-byte encoding.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

import se.zalvivex.ral.api.Handle;

abstract class AbstractHandle<T> implements Handle {
    private final Class<? extends AbstractHandle> handleClass;
    private final T value;

    protected AbstractHandle(Class<? extends AbstractHandle> handleClass, Class<? extends Handle> handleType, T value) {
        if (value == null) {
            throw new NullPointerException(handleType.getSimpleName() + " can not be null");
        }
        this.handleClass = handleClass;
        this.value = value;
    }

    T getValue() {
        return value;
    }

    /**
     * The most significant byte comes first, so 258 (0x00000102) becomes {0, 0, 1, 2}.
     */
    protected byte[] intToBytes(int number) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte)((number >>> 24) & 0xff);
        bytes[1] = (byte)((number >>> 16) & 0xff);
        bytes[2] = (byte)((number >>> 8) & 0xff);
        bytes[3] = (byte)((number) & 0xff);
        return bytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!handleClass.isInstance(o)) return false;
        AbstractHandle other = (AbstractHandle)o;
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
