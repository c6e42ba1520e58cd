/*
 * Represents an object instance handle as a standard rti1516e handle held through HandleWrapper,
 * plus the class handle and instance name given at construction, which are returned as they are.
 */
package se.zalvivex.ral.impl.convert;

import hla.rti1516e.ObjectInstanceHandle;

import se.zalvivex.ral.api.ObjectClassHandle;

final class ObjectInstanceHandleImpl extends HandleWrapper<ObjectInstanceHandle> implements se.zalvivex.ral.api.ObjectInstanceHandle {
    private final ObjectClassHandle classHandle;
    private final String instanceName;

    ObjectInstanceHandleImpl(ObjectInstanceHandle handle, ObjectClassHandle classHandle, String instanceName) {
        super(ObjectInstanceHandleImpl.class, se.zalvivex.ral.api.ObjectInstanceHandle.class, handle);
        this.classHandle = classHandle;
        this.instanceName = instanceName;
    }

    @Override
    public byte[] getEncodedHandle() {
        // Sizing the array from encodedLength lets encode at offset 0 fill it exactly; each call
        // returns a new array.
        byte[] bytes = new byte[getValue().encodedLength()];
        getValue().encode(bytes, 0);
        return bytes;
    }

    @Override
    public ObjectClassHandle getObjectClassHandle() {
        return classHandle;
    }

    @Override
    public String getObjectInstanceName() {
        return instanceName;
    }
}
