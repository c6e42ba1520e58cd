package se.zalvivex.ral.impl.hlaDlcCpp;

import java.util.Arrays;

import se.zalvivex.ral.api.Handle;

/**
 * Base of the handles of this profile: the opaque bytes the native side gave, compared by content
 * and only with handles of the same class.
 */
abstract class EncodedHandle implements Handle {
    private final Class<? extends EncodedHandle> handleClass;
    private final Class<? extends Handle> handleType;
    private final byte[] encoded;

    EncodedHandle(Class<? extends EncodedHandle> handleClass, Class<? extends Handle> handleType, byte[] encoded) {
        if (encoded == null) {
            throw new NullPointerException(handleType.getSimpleName() + " can not be null");
        }
        this.handleClass = handleClass;
        this.handleType = handleType;
        // The array is stored and returned without copying. Changing it afterwards changes equals
        // and hashCode.
        this.encoded = encoded;
    }

    @Override
    public byte[] getEncodedHandle() {
        return encoded;
    }

    @Override
    public boolean equals(Object o) {
        // handleClass.isInstance keeps kinds apart: a federate handle never equals an interaction
        // class handle with the same bytes.
        return o == this || handleClass.isInstance(o) && Arrays.equals(encoded, ((EncodedHandle) o).encoded);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(encoded);
    }

    @Override
    public String toString() {
        return handleType.getSimpleName() + Arrays.toString(encoded);
    }
}
