/*
 * Adapts a standard rti1516e interaction class handle to the API interface; getValue returns the
 * wrapped handle.
 */
package se.zalvivex.ral.impl.convert;

import hla.rti1516e.InteractionClassHandle;

/**
 * Wraps a standard interaction class handle for the API.
 */
final class InteractionClassHandleImpl extends HandleWrapper<InteractionClassHandle> implements se.zalvivex.ral.api.InteractionClassHandle {

    InteractionClassHandleImpl(InteractionClassHandle handle) {
        super(InteractionClassHandleImpl.class, se.zalvivex.ral.api.InteractionClassHandle.class, handle);
    }

    @Override
    public byte[] getEncodedHandle() {
        // Sized by encodedLength so that encode, writing from offset 0, fills the array exactly.
        byte[] bytes = new byte[getValue().encodedLength()];
        getValue().encode(bytes, 0);
        return bytes;
    }
}
