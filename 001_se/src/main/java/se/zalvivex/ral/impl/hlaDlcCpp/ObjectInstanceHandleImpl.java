/*
 * Types the encoded bytes of an object instance and carries the class handle and instance name it
 * was built with, as HandleCodec.register does, returning both unchanged from its getters.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;

final class ObjectInstanceHandleImpl extends EncodedHandle implements ObjectInstanceHandle {
  private final ObjectClassHandle classHandle;
  private final String instanceName;

  ObjectInstanceHandleImpl(byte[] encodedHandle, ObjectClassHandle classHandle, String instanceName) {
    super(ObjectInstanceHandleImpl.class, ObjectInstanceHandle.class, encodedHandle);
    this.classHandle = classHandle;
    this.instanceName = instanceName;
  }

  @Override
  public ObjectClassHandle getObjectClassHandle() {
    return this.classHandle;
  }

  @Override
  public String getObjectInstanceName() {
    return this.instanceName;
  }
}
