/*
 * Object class handle that holds an Integer index and encodes it as bytes through the toBytes
 * helper of AbstractHandle.
 */
package se.zalvivex.ral.impl.rti;

import se.zalvivex.ral.api.ObjectClassHandle;

final class IntegerClassHandle extends AbstractHandle<Integer> implements ObjectClassHandle {

	IntegerClassHandle(Integer index) {
		super(IntegerClassHandle.class, ObjectClassHandle.class, index);
	}

	@Override
	public byte[] getEncodedHandle() {
		return toBytes(getValue().intValue());
	}
}
