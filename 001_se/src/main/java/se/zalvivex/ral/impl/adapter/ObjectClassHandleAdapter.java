package se.zalvivex.ral.impl.adapter;

import hla.rti1516.ObjectClassHandle;

/**
 * Wraps an HLA object class handle as a RAL handle.
 */
final class ObjectClassHandleAdapter extends AbstractHandle<ObjectClassHandle> implements se.zalvivex.ral.api.ObjectClassHandle
{
  ObjectClassHandleAdapter(ObjectClassHandle delegate) {
    super(ObjectClassHandleAdapter.class, se.zalvivex.ral.api.ObjectClassHandle.class, delegate);
  }

  /**
   * Returns a new array each call, sized to the handle's encoded length.
   */
  @Override public byte[] getEncodedHandle() {
    byte[] result = new byte[getValue().encodedLength()];
    getValue().encode(result, 0);
    return result;
  }
}
