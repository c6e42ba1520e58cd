/*
 * Interaction class handle wrapping a native int id. getEncodedHandle converts that id into bytes
 * on each call, using the base class's intToBytes.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

import se.zalvivex.ral.api.InteractionClassHandle;

/** Interaction class handle holding the native int id. */
final class InteractionClassHandleImpl extends AbstractHandle<Integer> implements InteractionClassHandle {
    InteractionClassHandleImpl(Integer handle) {
        super(InteractionClassHandleImpl.class, InteractionClassHandle.class, handle);
    }

    @Override
    public byte[] getEncodedHandle() {
        return intToBytes(getValue());
    }
}
