/*
 * Converts RTI handles, logical times and the raw byte keys used by the native side in both
 * directions. Federate, object class and interaction class handles are built directly from their
 * bytes. Object instance handles must first be registered with registerInstance and are then found
 * again by key in a shared table until removeInstance or clear drops them. The offset-based
 * decoders cut a fixed-width slice from a larger buffer, one width per handle kind. Encoding
 * accepts only the Impl classes this codec creates.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import hla.rti1516.LogicalTimeFactory;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;

final class HandleCodec {

    /**
     * Instance table keyed by raw instance-handle bytes. registerInstance fills it,
     * lookupInstanceHandle and decodeObjectInstanceHandle read it, and removeInstance and clear
     * empty it. It is a concurrent map, so these calls may run on different threads.
     */
    private final ConcurrentMap<byte[], InstanceRecord> instances = MapFactory.createConcurrentMap(byte[].class, 2);

    /**
     * May be null; decodeLogicalTime then returns null for every input.
     */
    private final LogicalTimeFactory timeFactory;

    /**
     * Per-kind byte widths used by the offset decoders. Each is read from its own system property
     * when the instance is built and falls back to DEFAULT_HANDLE_SIZE when that property is
     * missing or not an integer. The setters below overwrite these values afterwards.
     */
    private int federateHandleSize
            = Integer.getInteger("se.zalvivex.ral.dlc.encodedFederateHandleSize", DEFAULT_HANDLE_SIZE);
    private int objectClassHandleSize
            = Integer.getInteger("se.zalvivex.ral.dlc.encodedObjectClassHandleSize", DEFAULT_HANDLE_SIZE);
    private int objectInstanceHandleSize
            = Integer.getInteger("se.zalvivex.ral.dlc.encodedObjectInstanceHandleSize", DEFAULT_HANDLE_SIZE);
    private int interactionClassHandleSize
            = Integer.getInteger("se.zalvivex.ral.dlc.encodedInteractionClassHandleSize", DEFAULT_HANDLE_SIZE);

    /**
     * Being static, this is set when the class is initialised, before any instance field reads it.
     * Without properties every width is 4.
     */
    private static final int DEFAULT_HANDLE_SIZE = Integer.getInteger("se.zalvivex.ral.dlc.encodedHandleSize", 4);

    HandleCodec(LogicalTimeFactory timeFactory) {
        this.timeFactory = timeFactory;
    }

    /**
     * Copies size bytes starting at offset. If offset plus size exceeds the buffer length,
     * arraycopy throws an index exception, and a negative size fails at the allocation instead.
     */
    private static byte[] copyRange(byte[] buffer, int offset, int size) throws ArrayIndexOutOfBoundsException {
        byte[] range = new byte[size];
        System.arraycopy(buffer, offset, range, 0, size);
        return range;
    }

    void setFederateHandleSize(int size) {
        federateHandleSize = size;
    }

    void setObjectInstanceHandleSize(int size) {
        objectInstanceHandleSize = size;
    }

    void setObjectClassHandleSize(int size) {
        objectClassHandleSize = size;
    }

    void setInteractionClassHandleSize(int size) {
        interactionClassHandleSize = size;
    }

    /**
     * The handle combines the instance key, the class handle decoded from the class bytes, and the
     * name. A later put with the same key replaces the earlier record.
     */
    ObjectInstanceHandle registerInstance(byte[] key, byte[] objectClassHandle, String instanceName) {
        InstanceRecord result = new InstanceRecord(objectClassHandle, decodeObjectClassHandle(objectClassHandle),
                key, instanceName);
        instances.put(key, result);
        return result.getHandle();
    }

    /**
     * A miss is printed to System.err and returns null; lookupInstanceHandle passes that null on,
     * while decodeObjectInstanceHandle turns it into CouldNotDecode.
     */
    private ObjectInstanceHandle findInstanceHandle(byte[] key) {
        InstanceRecord nameRecord = instances.get(key);
        if (nameRecord != null) {
            return nameRecord.getHandle();
        }
        else {
            System.err.println("Failed to getObjectInstanceHandle: " + Arrays.toString(key));
            return null;
        }
    }

    void removeInstance(byte[] instanceHandle) {
        instances.remove(instanceHandle);
    }

    void clear() {
        instances.clear();
    }

    FederateHandle decodeFederateHandle(byte[] buffer) {
        // Uses the given array directly as the handle bytes, whereas the offset overload below
        // copies out a slice.
        return new FederateHandleImpl(buffer);
    }

    FederateHandle decodeFederateHandle(byte[] buffer, int offset) throws ArrayIndexOutOfBoundsException {
        // With the default width of 4 and offset 8, this reads bytes 8 to 11 of the buffer.
        return new FederateHandleImpl(copyRange(buffer, offset, federateHandleSize));
    }

    ObjectClassHandle decodeObjectClassHandle(byte[] key) {
        return new ObjectClassHandleImpl(key);
    }

    ObjectClassHandle decodeObjectClassHandle(byte[] buffer, int offset) throws ArrayIndexOutOfBoundsException {
        return new ObjectClassHandleImpl(copyRange(buffer, offset, objectClassHandleSize));
    }

    ObjectInstanceHandle lookupInstanceHandle(byte[] key) {
        return findInstanceHandle(key);
    }

    ObjectInstanceHandle decodeObjectInstanceHandle(byte[] buffer, int offset)
            throws CouldNotDecode, ArrayIndexOutOfBoundsException
    {
        // The copied slice is the lookup key, so it must match bytes given earlier to
        // registerInstance.
        byte[] instanceHandle = copyRange(buffer, offset, objectInstanceHandleSize);
        ObjectInstanceHandle response = findInstanceHandle(instanceHandle);
        if (response == null) {
            throw new CouldNotDecode("Failed to getObjectInstanceHandle: " + Arrays.toString(instanceHandle));
        }
        return response;
    }

    InteractionClassHandle decodeInteractionClassHandle(byte[] key) {
        return new InteractionClassHandleImpl(key);
    }

    InteractionClassHandle decodeInteractionClassHandle(byte[] buffer, int offset) throws ArrayIndexOutOfBoundsException {
        return new InteractionClassHandleImpl(copyRange(buffer, offset, interactionClassHandleSize));
    }

    LogicalTime wrapLogicalTime(hla.rti1516.LogicalTime logicalTime) {
        return logicalTime == null ? null : new LogicalTimeAdapter(logicalTime);
    }

    /**
     * Returns null in three cases: no bytes, no factory, or bytes the factory cannot decode.
     */
    LogicalTime decodeLogicalTime(byte[] key) {
        if (key == null) {
            return null;
        }
        else if (timeFactory != null) {
            try {
                return new LogicalTimeAdapter(timeFactory.decode(key, 0));
            }
            catch (hla.rti1516.CouldNotDecode e) {
                // undecodable time is reported as no time
            }
        }
        return null;
    }

    LogicalTimeInterval wrapLogicalTimeInterval(hla.rti1516.LogicalTimeInterval logicalTimeInterval) {
        return logicalTimeInterval == null ? null : new LogicalTimeIntervalAdapter(logicalTimeInterval);
    }

    /**
     * The set is presized to the input. A null handle becomes a null element, and any foreign
     * handle aborts the whole call with InvalidFederateHandle.
     */
    Set<byte[]> encodeFederateHandles(Set<FederateHandle> federateHandles) throws InvalidFederateHandle {
        Set<byte[]> result = Sets.withCapacity(federateHandles.size());
        for (FederateHandle handle : federateHandles) {
            byte[] keyBytes = encodeFederateHandle(handle);
            result.add(keyBytes);
        }
        return result;
    }

    byte[] encodeObjectClassHandle(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined {
        // Only ObjectClassHandleImpl carries encoded bytes; any other implementation, or null, is
        // rejected as an undefined class.
        if (!(objectClassHandle instanceof ObjectClassHandleImpl)) {
            throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + objectClassHandle);
        }
        return ((ObjectClassHandleImpl) objectClassHandle).getEncodedHandle();
    }

    byte[] encodeObjectInstanceHandle(ObjectInstanceHandle objectInstanceHandle) throws ObjectInstanceNotKnown {
        if (!(objectInstanceHandle instanceof ObjectInstanceHandleImpl)) {
            throw new ObjectInstanceNotKnown("Invalid ObjectInstanceHandle " + objectInstanceHandle);
        }
        return ((ObjectInstanceHandleImpl) objectInstanceHandle).getEncodedHandle();
    }

    byte[] encodeInteractionClassHandle(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined {
        if (!(interactionClassHandle instanceof InteractionClassHandleImpl)) {
            throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + interactionClassHandle);
        }
        return ((InteractionClassHandleImpl) interactionClassHandle).getEncodedHandle();
    }

    private byte[] encodeFederateHandle(FederateHandle federateHandle) throws InvalidFederateHandle {
        if (federateHandle == null) {
            return null;
        }
        else if (!(federateHandle instanceof FederateHandleImpl)) {
            throw new InvalidFederateHandle("Invalid FederateHandle " + federateHandle);
        }
        return ((FederateHandleImpl) federateHandle).getEncodedHandle();
    }

    byte[] encodeLogicalTime(LogicalTime logicalTime) throws InvalidLogicalTime {
        if (logicalTime == null) {
            return null;
        }
        else {
            // The buffer is sized by encodedLength and filled from index 0. A CouldNotEncode
            // result is returned as null, the same as no time at all.
            byte[] encoded = new byte[logicalTime.encodedLength()];
            try {
                logicalTime.encode(encoded, 0);
                return encoded;
            }
            catch (CouldNotEncode couldNotEncode) {
                return null;
            }
        }
    }


    private static class InstanceRecord {

        /**
         * Holds the object class bytes passed to registerInstance, not the instance key.
         */
        private final byte[] key;
        private final ObjectInstanceHandle handle;

        InstanceRecord(byte[] key, ObjectClassHandle classHandle, byte[] instanceKey, String instanceName) {
            this.key = key;
            this.handle = new ObjectInstanceHandleImpl(instanceKey, classHandle, instanceName);
        }

        ObjectInstanceHandle getHandle() {
            return handle;
        }

    }

}
