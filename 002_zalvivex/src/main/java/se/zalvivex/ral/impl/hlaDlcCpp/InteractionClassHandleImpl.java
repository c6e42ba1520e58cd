package se.zalvivex.ral.impl.hlaDlcCpp;

import se.zalvivex.ral.api.InteractionClassHandle;

/** Interaction class handle identified only by its encoded bytes. */
final class InteractionClassHandleImpl extends EncodedHandle implements InteractionClassHandle {
    InteractionClassHandleImpl(byte[] encodedHandle) {
        super(InteractionClassHandleImpl.class, InteractionClassHandle.class, encodedHandle);
    }
}
