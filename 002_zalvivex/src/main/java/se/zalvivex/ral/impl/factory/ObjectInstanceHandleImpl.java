/*
 * Exposes an HLA object instance handle as a RAL handle that also carries the class handle and
 * instance name given at construction.
 */
package se.zalvivex.ral.impl.factory;

import hla.rti1516.ObjectInstanceHandle;

import se.zalvivex.ral.api.ObjectClassHandle;

final class ObjectInstanceHandleImpl extends ValueHandle<ObjectInstanceHandle> implements se.zalvivex.ral.api.ObjectInstanceHandle
{
  /**
   * Stored as passed and returned unchanged by the getters; the constructor does not check either
   * value for null.
   */
  private final ObjectClassHandle classHandle;
  private final String instanceName;

  ObjectInstanceHandleImpl(ObjectInstanceHandle delegate, ObjectClassHandle classHandle, String instanceName) {
    super(ObjectInstanceHandleImpl.class, se.zalvivex.ral.api.ObjectInstanceHandle.class, delegate);
    this.classHandle = classHandle;
    this.instanceName = instanceName;
  }

  @Override public byte[] getEncodedHandle() {
    byte[] result = new byte[getValue().encodedLength()];
    getValue().encode(result, 0);
    return result;
  }

  @Override public ObjectClassHandle getObjectClassHandle() {
    return classHandle;
  }

  @Override public String getObjectInstanceName() {
    return instanceName;
  }
}
