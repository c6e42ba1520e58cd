package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.api.InteractionClassHandle;

/** Interaction class handle identified only by its encoded bytes. */
final class InteractionClassHandleImpl extends AbstractHandle implements InteractionClassHandle {
    InteractionClassHandleImpl(byte[] encodedHandle) {
        super(InteractionClassHandleImpl.class, InteractionClassHandle.class, encodedHandle);
    }
}
