package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.api.FederateHandle;

/**
 * Federate handle identified by its encoded bytes, carrying the federate name found for it.
 */
final class FederateHandleImpl extends AbstractHandle implements FederateHandle {
    private final String federateName;

    FederateHandleImpl(byte[] encodedHandle, String federateName) {
        super(FederateHandleImpl.class, FederateHandle.class, encodedHandle);
        this.federateName = federateName;
    }

    @Override
    public String getFederateName() {
        return federateName;
    }
}
