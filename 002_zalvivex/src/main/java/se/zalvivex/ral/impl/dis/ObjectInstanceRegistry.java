/*
 * Issues and tracks object instance handles for one connection. Local registrations and remotely
 * discovered objects draw from one shared counter that starts at 1, so registerLocal followed by
 * registerRemote yields numbers 1 and 2. Each handle records its origin tag, LocalDis or
 * RemoteDis, which drives isLocal and the instance name. A map keyed by handle number lets decode
 * turn a wire integer back into the same handle object. After deregister or removeIfKnown,
 * decoding that number fails.
 */
package se.zalvivex.ral.impl.dis;

import static se.zalvivex.ral.ambassador.MapFactory.newMap;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;

class ObjectInstanceRegistry {
	/**
	 * getAndIncrement hands out each number once in increasing order; removed numbers are not
	 * reused.
	 */
	private final AtomicInteger nextHandle = new AtomicInteger(1);
	private final Map<Integer, ObjectInstanceHandle> instances = newMap();
	
	public ObjectInstanceRegistry() {
	}

	public ObjectInstanceHandle registerLocal(final ObjectClassHandle klass) {
		final ObjectInstanceHandleImpl handle = new ObjectInstanceHandleImpl(nextHandle.getAndIncrement(), klass, "LocalDis");
		instances.put(handle.getHandle(), handle);
		return handle;
	}
	
	public ObjectInstanceHandle registerRemote(ObjectClassHandle objectClassHandle) {
		final ObjectInstanceHandleImpl handle = new ObjectInstanceHandleImpl(nextHandle.getAndIncrement(), objectClassHandle, "RemoteDis");
		instances.put(handle.getHandle(), handle);
		return handle;
	}

	/**
	 * Removes by number even if that number is no longer present, and throws only for null or a
	 * handle type not created here.
	 */
	public void deregister(final ObjectInstanceHandle objectInstanceHandle) throws ObjectInstanceNotKnown {
		if (objectInstanceHandle instanceof ObjectInstanceHandleImpl) {
			ObjectInstanceHandleImpl handle = (ObjectInstanceHandleImpl)objectInstanceHandle;
			instances.remove(handle.getHandle());
			return;
		} else {
			throw new ObjectInstanceNotKnown("Unknown Object Instance Handle: " + objectInstanceHandle);
		}
	}
	
	/**
	 * Same removal as deregister, but foreign or null handles are ignored instead of reported.
	 */
	public void removeIfKnown(final ObjectInstanceHandle objectInstanceHandle) {
		if (objectInstanceHandle instanceof ObjectInstanceHandleImpl) {
			ObjectInstanceHandleImpl handle = (ObjectInstanceHandleImpl)objectInstanceHandle;
			instances.remove(handle.getHandle());
			return;
		} 
	}
	
	/**
	 * True for handles this federate registered, false for discovered and foreign ones.
	 */
	public boolean isLocal(final ObjectInstanceHandle objectInstanceHandle) {
		return objectInstanceHandle instanceof ObjectInstanceHandleImpl
				&& "LocalDis".equals(((ObjectInstanceHandleImpl) objectInstanceHandle).origin);
	}

	/**
	 * Throws CouldNotDecode for numbers never issued and for numbers already removed. Remote
	 * objects must therefore be registered before their handle bytes can be decoded.
	 */
	public ObjectInstanceHandle decode(final byte[] bytes, final int firstOctetIndex) 
			throws CouldNotDecode {
		final int handle = AbstractHandle.decodeInt(bytes, firstOctetIndex);
		final ObjectInstanceHandle oih = instances.get(handle);
		if (oih == null) throw new CouldNotDecode("Unknown Object Instance Handle: " + handle);
		return oih;
	}

	
	private final static class ObjectInstanceHandleImpl extends AbstractHandle implements ObjectInstanceHandle {
		private final ObjectClassHandle objectClassHandle;
		private final String origin;

		ObjectInstanceHandleImpl(final int number, final ObjectClassHandle objectClassHandle, final String origin) {
			super(ObjectInstanceHandleImpl.class, number);
			this.objectClassHandle = objectClassHandle;
			this.origin = origin;
		}
		
		@Override protected String getTypeName() {return "ObjectInstanceHandle";}
		@Override public byte[] getEncodedHandle() {return encodeInt(getHandle());}

		@Override
		public ObjectClassHandle getObjectClassHandle() { return objectClassHandle; }

		/**
		 * Combines origin and number; for example, the third handle issued, if registered locally,
		 * is named LocalDis<3>.
		 */
		@Override
		public String getObjectInstanceName() { return origin + "<" + getHandle() + ">"; }
	}
}
