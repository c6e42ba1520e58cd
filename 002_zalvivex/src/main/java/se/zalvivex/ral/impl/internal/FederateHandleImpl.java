/*
 * Federate handle that keeps the handle string in HandleBase alongside the federate name, and gets
 * its byte encoding from the translator.
 */
package se.zalvivex.ral.impl.internal;

import se.zalvivex.ral.api.FederateHandle;

final class FederateHandleImpl
extends HandleBase<String>
implements FederateHandle {
    private final String federateName;

    FederateHandleImpl(final TypeTranslator hf, final String handleString, final String federateName) {
        super(hf, FederateHandleImpl.class, FederateHandle.class, handleString);
        this.federateName = federateName;
    }

    public byte[] getEncodedHandle() {
        try {
            return handleFactory.encodeFederateHandle(getValue());
        } catch (final Throwable t) {
            return null;
        }
    }

    public String getFederateName() {
        return this.federateName;
    }
}
