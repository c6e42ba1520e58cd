/*
 * Wraps a library federate handle together with the federate name given when it was created, and
 * exposes both through the api FederateHandle interface.
 */
package se.zalvivex.ral.impl.ambassador2;

import hla.rti1516_202X.FederateHandle;

final class FederateHandleImpl extends AbstractHandle<FederateHandle>
    implements se.zalvivex.ral.api.FederateHandle {

    private final String federateName;

    FederateHandleImpl(FederateHandle hla2FederateHandle, String federateName) {
        super(FederateHandleImpl.class, se.zalvivex.ral.api.FederateHandle.class, hla2FederateHandle);
        this.federateName = federateName;
    }

    @Override
    public byte[] getEncodedHandle() {
        // Sizes a fresh array to the handle's encoded length and encodes into it from offset 0, so
        // each call returns a new array that the caller can keep or change.
        byte[] handle = new byte[getValue().encodedLength()];
        getValue().encode(handle, 0);
        return handle;
    }

    @Override
    public String getFederateName() {
        return federateName;
    }
}
