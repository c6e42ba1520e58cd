/*
 * Represents an object instance by its integer handle, together with the class handle and instance
 * name given at construction, which are returned as given.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;

final class ObjectInstanceHandleImpl extends AbstractHandle<Integer> implements ObjectInstanceHandle {
    private final ObjectClassHandle objectClassHandle;
    private final String objectInstanceName;

    ObjectInstanceHandleImpl(final Integer handle, final ObjectClassHandle objectClassHandle, final String objectInstanceName) {
        super(ObjectInstanceHandleImpl.class, ObjectInstanceHandle.class, handle);
        this.objectClassHandle = objectClassHandle;
        this.objectInstanceName = objectInstanceName;
    }

    @Override
    public byte[] getEncodedHandle() {
        return intToBytes(getValue());
    }

    @Override
    public ObjectClassHandle getObjectClassHandle() {
        return this.objectClassHandle;
    }

    @Override
    public String getObjectInstanceName() {
        return this.objectInstanceName;
    }
}
