/*
 * Wraps a library object instance handle together with the api object class handle and instance
 * name supplied by its creator. It exposes these and the handle's byte encoding through the api
 * ObjectInstanceHandle interface.
 */
package se.zalvivex.ral.impl.ambassador2;

import hla.rti1516_202X.ObjectInstanceHandle;

import se.zalvivex.ral.api.ObjectClassHandle;

final class ObjectInstanceHandleImpl extends AbstractHandle<ObjectInstanceHandle> implements se.zalvivex.ral.api.ObjectInstanceHandle {

    /**
     * Set once from the constructor argument and not checked here, so it is null if the creator
     * passes null. The instance name is handled the same way.
     */
    private final ObjectClassHandle objectClassHandle;
    private final String objectInstanceName;

    ObjectInstanceHandleImpl(ObjectInstanceHandle hla2ObjectInstanceHandle,
                             ObjectClassHandle objectClassHandle,
                             String objectInstanceName) {
        super(ObjectInstanceHandleImpl.class,
                se.zalvivex.ral.api.ObjectInstanceHandle.class, hla2ObjectInstanceHandle);
        this.objectClassHandle = objectClassHandle;
        this.objectInstanceName = objectInstanceName;
    }

    @Override
    public byte[] getEncodedHandle() {
        // Each call fills a new array sized to encodedLength(), starting at offset 0.
        byte[] handle = new byte[getValue().encodedLength()];
        getValue().encode(handle, 0);
        return handle;
    }

    @Override
    public ObjectClassHandle getObjectClassHandle() {
        return objectClassHandle;
    }

    @Override
    public String getObjectInstanceName() {
        return objectInstanceName;
    }
}
