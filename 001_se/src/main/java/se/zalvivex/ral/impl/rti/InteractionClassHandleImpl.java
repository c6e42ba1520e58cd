/*
 * An API interaction class handle over an Integer index kept by the base class, encoded through
 * the base class toBytes of that int.
 */
package se.zalvivex.ral.impl.rti;

import se.zalvivex.ral.api.InteractionClassHandle;

/**
 * Interaction class handle backed by an int index.
 */
final class InteractionClassHandleImpl extends AbstractHandle<Integer> implements InteractionClassHandle {

	InteractionClassHandleImpl(Integer index) {
		super(InteractionClassHandleImpl.class, InteractionClassHandle.class, index);
	}

	@Override
	public byte[] getEncodedHandle() {
		return toBytes(getValue().intValue());
	}
}
