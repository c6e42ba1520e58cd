/*
 * Exposes an HLA interaction class handle as a RAL handle; each encoding call fills a new array of
 * exactly encodedLength bytes, written by encode from offset 0.
 */
package se.zalvivex.ral.impl.factory;

import hla.rti1516.InteractionClassHandle;

/**
 * Wraps an HLA interaction class handle as a RAL handle.
 */
final class InteractionClassHandleImpl extends ValueHandle<InteractionClassHandle> implements se.zalvivex.ral.api.InteractionClassHandle
{
  InteractionClassHandleImpl(InteractionClassHandle delegate) {
    super(InteractionClassHandleImpl.class, se.zalvivex.ral.api.InteractionClassHandle.class, delegate);
  }

  @Override public byte[] getEncodedHandle() {
    byte[] result = new byte[getValue().encodedLength()];
    getValue().encode(result, 0);
    return result;
  }
}
