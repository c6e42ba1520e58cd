/*
 * Adapts a library interaction class handle to the api InteractionClassHandle interface, adding
 * only a byte encoding of the handle.
 */
package se.zalvivex.ral.impl.ambassador2;

import hla.rti1516_202X.InteractionClassHandle;

final class InteractionClassHandleImpl extends AbstractHandle<InteractionClassHandle>
        implements se.zalvivex.ral.api.InteractionClassHandle {

    InteractionClassHandleImpl(InteractionClassHandle hla2InteractionClassHandle) {
        super(InteractionClassHandleImpl.class,
                se.zalvivex.ral.api.InteractionClassHandle.class, hla2InteractionClassHandle);
    }

    @Override
    public byte[] getEncodedHandle() {
        // Each call fills a new array of exactly encodedLength() bytes, starting at offset 0.
        byte[] handle = new byte[getValue().encodedLength()];
        getValue().encode(handle, 0);
        return handle;
    }
}
