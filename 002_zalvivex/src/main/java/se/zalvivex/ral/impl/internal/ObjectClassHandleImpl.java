/*
 * Object class handle built on HandleBase whose encoded form is requested from the translator,
 * with null returned if that request throws anything.
 */
package se.zalvivex.ral.impl.internal;

import se.zalvivex.ral.api.ObjectClassHandle;

final class ObjectClassHandleImpl
    extends HandleBase<String>
    implements ObjectClassHandle {
    ObjectClassHandleImpl(final TypeTranslator hf, final String handleString) {
        super(hf, ObjectClassHandleImpl.class, ObjectClassHandle.class, handleString);
    }

    public byte[] getEncodedHandle() {
        try {
            return handleFactory.encodeObjectClassHandle(getValue());
        } catch (final Throwable t) {
            return null;
        }
    }
}
