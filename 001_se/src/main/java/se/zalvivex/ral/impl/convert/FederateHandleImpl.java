package se.zalvivex.ral.impl.convert;

import hla.rti1516e.FederateHandle;

/**
 * Wraps a standard federate handle and carries the federate name next to it, since the standard
 * handle holds no name.
 */
final class FederateHandleImpl extends HandleWrapper<FederateHandle> implements se.zalvivex.ral.api.FederateHandle {
    private final String federateName;

    FederateHandleImpl(FederateHandle handle, String federateName) {
        super(FederateHandleImpl.class, se.zalvivex.ral.api.FederateHandle.class, handle);
        this.federateName = federateName;
    }

    @Override
    public byte[] getEncodedHandle() {
        byte[] bytes = new byte[getValue().encodedLength()];
        getValue().encode(bytes, 0);
        return bytes;
    }

    @Override
    public String getFederateName() {
        return federateName;
    }
}
