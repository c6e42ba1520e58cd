/*
 * Adapts a library object class handle to the api ObjectClassHandle interface and exposes its byte
 * encoding.
 */
package se.zalvivex.ral.impl.ambassador2;

import hla.rti1516_202X.ObjectClassHandle;

final class ObjectClassHandleImpl extends AbstractHandle<ObjectClassHandle>
        implements se.zalvivex.ral.api.ObjectClassHandle {

    ObjectClassHandleImpl(ObjectClassHandle hla2ObjectClassHandle) {
        super(ObjectClassHandleImpl.class,
                se.zalvivex.ral.api.ObjectClassHandle.class, hla2ObjectClassHandle);
    }

    @Override
    public byte[] getEncodedHandle() {
        // Allocates exactly encodedLength() bytes and encodes from offset 0, returning a new array
        // on every call.
        byte[] handle = new byte[getValue().encodedLength()];
        getValue().encode(handle, 0);
        return handle;
    }
}
