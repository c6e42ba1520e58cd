/*
 * Object class handle built from encoded bytes, handing its own class and interface type to
 * AbstractHandle.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.api.ObjectClassHandle;

final class ObjectClassHandleImpl extends AbstractHandle implements ObjectClassHandle {
    ObjectClassHandleImpl(byte[] encodedHandle) {
        super(ObjectClassHandleImpl.class, ObjectClassHandle.class, encodedHandle);
    }
}
