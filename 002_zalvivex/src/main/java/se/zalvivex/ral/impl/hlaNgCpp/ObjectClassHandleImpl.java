/*
 * Wraps a native integer object class id as an ObjectClassHandle whose encoded form is the octets
 * intToBytes produces from that id.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

import se.zalvivex.ral.api.ObjectClassHandle;

/** Object class handle holding the native int id. */
final class ObjectClassHandleImpl extends AbstractHandle<Integer> implements ObjectClassHandle {
    ObjectClassHandleImpl(Integer handle) {
        super(ObjectClassHandleImpl.class, ObjectClassHandle.class, handle);
    }

    @Override
    public byte[] getEncodedHandle() {
        return intToBytes(getValue());
    }
}
