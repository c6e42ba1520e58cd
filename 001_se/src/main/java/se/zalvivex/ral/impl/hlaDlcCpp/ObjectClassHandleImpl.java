/*
 * Types raw encoded bytes as an object class handle, adding nothing beyond its constructor.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import se.zalvivex.ral.api.ObjectClassHandle;

final class ObjectClassHandleImpl extends EncodedHandle implements ObjectClassHandle {
  ObjectClassHandleImpl(byte[] encodedHandle) {
    super(ObjectClassHandleImpl.class, ObjectClassHandle.class, encodedHandle);
  }
}
