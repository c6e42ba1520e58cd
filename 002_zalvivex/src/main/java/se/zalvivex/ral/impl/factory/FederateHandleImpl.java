package se.zalvivex.ral.impl.factory;

import hla.rti1516.FederateHandle;

/**
 * Wraps an HLA federate handle as a RAL handle. HLA 1516-2000 gives federates no names, so the
 * name is null.
 */
final class FederateHandleImpl extends ValueHandle<FederateHandle> implements se.zalvivex.ral.api.FederateHandle
{
  FederateHandleImpl(FederateHandle delegate) {
    super(FederateHandleImpl.class, se.zalvivex.ral.api.FederateHandle.class, delegate);
  }

  @Override public byte[] getEncodedHandle() {
    byte[] result = new byte[getValue().encodedLength()];
    getValue().encode(result, 0);
    return result;
  }

  @Override public String getFederateName() {
    return null;
  }
}
