package se.zalvivex.ral.impl.hlaDlcCpp;

import se.zalvivex.ral.api.FederateHandle;

/**
 * Federate handle identified by its encoded bytes. The 1516 DLC callbacks carry no federate
 * names, so the name is null.
 */
final class FederateHandleImpl extends EncodedHandle implements FederateHandle {
    FederateHandleImpl(byte[] encodedHandle) {
        super(FederateHandleImpl.class, FederateHandle.class, encodedHandle);
    }

    @Override
    public String getFederateName() {
        return null;
    }
}
