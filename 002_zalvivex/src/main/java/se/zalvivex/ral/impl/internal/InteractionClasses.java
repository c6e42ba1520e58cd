package se.zalvivex.ral.impl.internal;

import se.zalvivex.ral.api.InteractionClassHandle;

final class InteractionClasses
    extends HandleBase<String>
    implements InteractionClassHandle {
    InteractionClasses(final TypeTranslator hf, final String handleString) {
        super(hf, InteractionClasses.class, InteractionClassHandle.class, handleString);
    }

    /**
     * Returns null instead of throwing when encoding fails, so callers must handle a null result.
     */
    public byte[] getEncodedHandle() {
        try {
            return handleFactory.encodeInteractionClassHandle(getValue());
        } catch (final Throwable t) {
            return null;
        }
    }
}
