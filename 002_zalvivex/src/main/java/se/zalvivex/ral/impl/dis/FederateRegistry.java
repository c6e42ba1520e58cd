/*
 * Hands out federate handles for the DIS profile. An atomic counter starting at 1 gives each newly
 * created federate the next int. A concurrent map keyed by name holds every handle created, so
 * getOrCreate returns the same handle when a name repeats. Local federates are stored under a
 * "LOCAL:" prefixed key, which keeps them apart from a remote federate with the same name. decode
 * reads a 4-byte handle number and searches the stored handles for it.
 */
package se.zalvivex.ral.impl.dis;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;

class FederateRegistry {

    /**
     * Shared by registerLocal and getOrCreate, so local and remote federates draw from one number
     * sequence; for example, registerLocal("a") then getOrCreate("b") gives 1 and 2.
     */
    private final AtomicInteger handleCounter = new AtomicInteger(1);

    private final ConcurrentMap<String, FederateHandleImpl> federatesByName;

    public FederateRegistry() {
        this.federatesByName = MapFactory.concurrentWithCapacity(2);
    }

    public FederateHandle registerLocal(String federateName) {
        final FederateHandleImpl handle = new FederateHandleImpl(handleCounter.getAndIncrement(), federateName);
        // Registering the same local name again stores a new handle with a new number under the
        // same key, replacing the earlier entry.
        this.federatesByName.put("LOCAL:" + federateName, handle);
        return handle;
    }

    /**
     * Remote names are used as keys unprefixed, so getOrCreate("X") never returns the handle made
     * by registerLocal("X").
     */
    public FederateHandle getOrCreate(String federateName) {
        FederateHandleImpl handle = federatesByName.get(federateName);
        if (handle == null) {
            handle = new FederateHandleImpl(handleCounter.getAndIncrement(), federateName);
            federatesByName.put(federateName, handle);
        }
        return handle;
    }

    /**
     * Looks through every stored handle for the decoded number, taking time proportional to the
     * number of federates. A number that was never handed out, or whose entry was replaced, throws
     * CouldNotDecode.
     */
    public FederateHandle decode(byte[] data, int offset) throws CouldNotDecode {
        final int handle = AbstractHandle.decodeInt(data, offset);
        for (final FederateHandleImpl fh : federatesByName.values()) {
            if (handle == fh.getHandle()) {
                return fh;
            }
        }
        throw new CouldNotDecode("Failed to find Federate with handle " + handle);
    }

    private static final class FederateHandleImpl extends AbstractHandle implements FederateHandle {

        private final String federateName;

        public FederateHandleImpl(int handle, String federateName) {
            super(FederateHandleImpl.class, handle);
            this.federateName = federateName;
        }

        @Override
        protected String getTypeName() {
            return "FederateHandle";
        }

        @Override
        public byte[] getEncodedHandle() {
            return encodeInt(this.getHandle());
        }

        @Override
        public String getFederateName() {
            return this.federateName;
        }

    }

}
