/*
 * Adapts a standard rti1516e object class handle to the API interface; getValue returns the
 * wrapped handle.
 */
package se.zalvivex.ral.impl.convert;

import hla.rti1516e.ObjectClassHandle;

/**
 * Wraps a standard object class handle for the API.
 */
final class ObjectClassHandleImpl extends HandleWrapper<ObjectClassHandle> implements se.zalvivex.ral.api.ObjectClassHandle {

    ObjectClassHandleImpl(ObjectClassHandle handle) {
        super(ObjectClassHandleImpl.class, se.zalvivex.ral.api.ObjectClassHandle.class, handle);
    }

    @Override
    public byte[] getEncodedHandle() {
        // The array matches encodedLength, so encode from offset 0 fills it exactly.
        byte[] bytes = new byte[getValue().encodedLength()];
        getValue().encode(bytes, 0);
        return bytes;
    }
}
