package se.zalvivex.ral.impl.rti;

import se.zalvivex.ral.api.FederateHandle;

/**
 * Federate handle backed by an int index.
 */
final class FederateHandleImpl extends AbstractHandle<Integer> implements FederateHandle {

	FederateHandleImpl(Integer index) {
		super(FederateHandleImpl.class, FederateHandle.class, index);
	}

	@Override
	public byte[] getEncodedHandle() {
		return toBytes(getValue().intValue());
	}

	/**
	 * HLA 1.3 has no service that names a federate by its handle, so the name is unknown.
	 */
	@Override
	public String getFederateName() {
		return null;
	}
}
