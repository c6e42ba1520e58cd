/*
 * Exposes an HLA object class handle as a RAL handle, encoding it into a newly allocated array of
 * exactly encodedLength bytes on every call.
 */
package se.zalvivex.ral.impl.factory;

import hla.rti1516.ObjectClassHandle;

final class ObjectClassHandleImpl extends ValueHandle<ObjectClassHandle> implements se.zalvivex.ral.api.ObjectClassHandle
{
  ObjectClassHandleImpl(ObjectClassHandle delegate) {
    super(ObjectClassHandleImpl.class, se.zalvivex.ral.api.ObjectClassHandle.class, delegate);
  }

  @Override public byte[] getEncodedHandle() {
    byte[] result = new byte[getValue().encodedLength()];
    getValue().encode(result, 0);
    return result;
  }
}
