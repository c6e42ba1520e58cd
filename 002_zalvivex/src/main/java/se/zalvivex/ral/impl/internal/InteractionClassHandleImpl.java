/*
 * Interaction class handle built on HandleBase; its byte encoding is requested from the
 * translator, and the result is null whenever encoding throws anything.
 */
package se.zalvivex.ral.impl.internal;

import se.zalvivex.ral.api.InteractionClassHandle;

final class InteractionClassHandleImpl
    extends HandleBase<String>
    implements InteractionClassHandle {
    InteractionClassHandleImpl(final TypeTranslator hf, final String handleString) {
        super(hf, InteractionClassHandleImpl.class, InteractionClassHandle.class, handleString);
    }

    public byte[] getEncodedHandle() {
        try {
            return handleFactory.encodeInteractionClassHandle(getValue());
        } catch (final Throwable t) {
            return null;
        }
    }
}
