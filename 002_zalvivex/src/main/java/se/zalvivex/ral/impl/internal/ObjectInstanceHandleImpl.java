/*
 * Object instance handle that keeps, besides the handle string given to HandleBase, the object
 * class handle and instance name supplied at construction; its byte encoding is requested from the
 * translator.
 */
package se.zalvivex.ral.impl.internal;

import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;

final class ObjectInstanceHandleImpl
    extends HandleBase<String>
    implements ObjectInstanceHandle {

    private final ObjectClassHandle objectClassHandle;
    private final String objectInstanceName;

    ObjectInstanceHandleImpl(final TypeTranslator hf,
                             final String handleString,
                             final ObjectClassHandle objectClassHandle,
                             final String objectInstanceName) {
        super(hf, ObjectInstanceHandleImpl.class, ObjectInstanceHandle.class, handleString);
        this.objectClassHandle = objectClassHandle;
        this.objectInstanceName = objectInstanceName;
    }

    public byte[] getEncodedHandle() {
        try {
            return handleFactory.encodeObjectInstanceHandle(getValue());
        } catch (final Throwable t) {
            return null;
        }
    }

    public ObjectClassHandle getObjectClassHandle() {
        return this.objectClassHandle;
    }

    public String getObjectInstanceName() {
        return this.objectInstanceName;
    }
}
