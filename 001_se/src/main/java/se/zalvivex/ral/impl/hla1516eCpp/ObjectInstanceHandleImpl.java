/*
 * Object instance handle that keeps the class handle and instance name it was built with alongside
 * the byte form held by AbstractHandle.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;

final class ObjectInstanceHandleImpl extends AbstractHandle implements ObjectInstanceHandle {

    private final ObjectClassHandle classHandle;

    private final String instanceName;

    ObjectInstanceHandleImpl(final byte[] bytes, final ObjectClassHandle classHandle, final String instanceName) {
        // Passes its own class and interface type to AbstractHandle together with the bytes; the
        // class handle and name are then stored as given, with no null check.
        super(ObjectInstanceHandleImpl.class, ObjectInstanceHandle.class, bytes);
        this.classHandle = classHandle;
        this.instanceName = instanceName;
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
