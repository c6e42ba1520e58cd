/*
 * Object instance handle holding an Integer index plus the class handle and instance name given at
 * construction.
 */
package se.zalvivex.ral.impl.rti;

import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;

final class IntegerInstanceHandle extends AbstractHandle<Integer> implements ObjectInstanceHandle {

	private final ObjectClassHandle classHandle;
	private final String instanceName;

	IntegerInstanceHandle(Integer index, ObjectClassHandle clazz, String name) {
		super(IntegerInstanceHandle.class, ObjectInstanceHandle.class, index);
		classHandle = clazz;
		instanceName = name;
	}

	@Override
	public byte[] getEncodedHandle() {
		// Only the index is encoded, so two handles with the same index encode identically
		// whatever their class or name.
		return toBytes(getValue().intValue());
	}

	@Override
	public ObjectClassHandle getObjectClassHandle() {
		return classHandle;
	}

	@Override
	public String getObjectInstanceName() {
		return instanceName;
	}
}
