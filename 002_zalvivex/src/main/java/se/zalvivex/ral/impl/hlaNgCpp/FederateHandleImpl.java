package se.zalvivex.ral.impl.hlaNgCpp;

import se.zalvivex.ral.api.FederateHandle;

/**
 * Federate handle holding the native int id. HLA 1.3 gives no federate names, so the name is null.
 */
final class FederateHandleImpl extends AbstractHandle<Integer> implements FederateHandle {
    FederateHandleImpl(Integer handle) {
        super(FederateHandleImpl.class, FederateHandle.class, handle);
    }

    @Override
    public byte[] getEncodedHandle() {
        return intToBytes(getValue());
    }

    @Override
    public String getFederateName() {
        return null;
    }
}
