/*
 * Converts between byte-array encodings of handles and logical times and the API's handle and time
 * objects, in both directions. Object instances and federate handles are cached in concurrent maps
 * keyed by their encoded bytes. registerObjectInstance fills the instance map, decode lookups read
 * it, and forgetObjectInstance and clear empty it. createFederateHandle fills the federate map on
 * first sight of a handle. Class handles are built fresh on every decode. The "At" decoders copy a
 * fixed number of bytes from a position in a buffer, and logical times pass through the current
 * LogicalTimeConverter, which setEncodingVersion replaces and clear resets.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import hla.rti1516e.LogicalTimeFactory;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.Nullable;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.RTIexception;

final class HandleCodec {

    /**
     * Built once at registration, so every lookup for the same key returns the same
     * ObjectInstanceHandle object until the entry is replaced or removed.
     */
    private static class InstanceEntry {
        private final byte[] objectClassHandleBytes;
        private final ObjectInstanceHandle instanceHandle;

        InstanceEntry(byte[] objectClassHandleBytes,
                      ObjectClassHandle objectClassHandle,
                      byte[] instanceHandleBytes,
                      String objectInstanceName)
        {
            this.objectClassHandleBytes = objectClassHandleBytes;
            this.instanceHandle = new ObjectInstanceHandleImpl(instanceHandleBytes,
                                                               objectClassHandle,
                                                               objectInstanceName);
        }

        ObjectInstanceHandle getInstanceHandle() {
            return instanceHandle;
        }
    }

    /**
     * Read once, when the class loads, from a system property, with a default of 4. Each per-kind
     * size below falls back to it. With this property at 8 and no federate-specific property set,
     * federateHandleSize becomes 8.
     */
    private static final int DEFAULT_HANDLE_SIZE = Integer.getInteger( "se.zalvivex.ral.evolved.encodedHandleSize", 4 );
    private final RtiAmbassadorInterface nameLookup;
    /**
     * Keyed by the instance bytes exactly as passed to registerObjectInstance, and looked up with
     * the bytes later callbacks supply.
     */
    private final ConcurrentMap<byte[], InstanceEntry> objectInstanceEntries =
            MapFactory.concurrentMap(byte[].class, 2);
    /**
     * Filled only by createFederateHandle when a name lookup succeeds or a name hint is given. The
     * fallback handle used after a failed lookup is not stored here.
     */
    private final ConcurrentMap<byte[], FederateHandle> federateHandles =
            MapFactory.concurrentMap(byte[].class, 2);

    /**
     * The converter that every time and interval decode and adapt goes through. clear resets it to
     * the default.
     */
    private LogicalTimeConverter encodingVersion = LogicalTimeConverter.DEFAULT_CONVERTER;
    /**
     * These sizes are read from system properties per instance at construction and can be changed
     * by the setters. Only the "At" decoders use them.
     */
    private int federateHandleSize = Integer.getInteger( "se.zalvivex.ral.evolved.encodedFederateHandleSize", DEFAULT_HANDLE_SIZE );
    private int objectClassHandleSize = Integer.getInteger( "se.zalvivex.ral.evolved.encodedObjectClassHandleSize", DEFAULT_HANDLE_SIZE );
    private int objectInstanceHandleSize = Integer.getInteger( "se.zalvivex.ral.evolved.encodedObjectInstanceHandleSize", DEFAULT_HANDLE_SIZE );
    private int interactionClassHandleSize = Integer.getInteger( "se.zalvivex.ral.evolved.encodedInteractionClassHandleSize", DEFAULT_HANDLE_SIZE );


    HandleCodec( RtiAmbassadorInterface nameLookup )
    {
        this.nameLookup = nameLookup;
    }

    /**
     * Throws if the range runs past the end of bytes. For example, a 10-byte source with pos 8 and
     * length 4 fails. The result is always a new array of exactly length bytes.
     */
    private static byte[] copyBytes(byte[] bytes, int pos, int length) throws ArrayIndexOutOfBoundsException    {
        byte[] result = new byte[length];
        System.arraycopy(bytes, pos, result, 0, length);
        return result;
    }

    // setters


    void setFederateHandleSize( int federateHandleSize )
    {
        // Affects only later decodeFederateHandleAt calls. Handles that are already cached keep
        // their bytes.
        this.federateHandleSize = federateHandleSize;
    }

    void setObjectInstanceHandleSize( int objectInstanceHandleSize )
    {
        this.objectInstanceHandleSize = objectInstanceHandleSize;
    }

    void setObjectClassHandleSize( int objectClassHandleSize )
    {
        this.objectClassHandleSize = objectClassHandleSize;
    }

    void setInteractionClassHandleSize( int interactionClassHandleSize )
    {
        this.interactionClassHandleSize = interactionClassHandleSize;
    }


    // context state


    ObjectInstanceHandle registerObjectInstance(final byte[] instanceBytes,
                                                final byte[] classBytes,
                                                final String objectInstanceName)
    {
        // The class handle is decoded fresh on every call. Putting an entry under an existing key
        // replaces it, so rediscovering an instance yields a new handle object.
        ObjectClassHandle handle = decodeObjectClassHandle(classBytes);
        InstanceEntry entry = new InstanceEntry(classBytes, handle, instanceBytes, objectInstanceName);
        objectInstanceEntries.put(instanceBytes, entry);
        return entry.getInstanceHandle();
    }

    /**
     * A miss prints to stderr and returns null. decodeObjectInstanceHandle passes that null on,
     * while decodeObjectInstanceHandleAt turns it into CouldNotDecode.
     */
    private ObjectInstanceHandle lookupObjectInstanceHandle(final byte[] bytes)
    {
        InstanceEntry entry = objectInstanceEntries.get(bytes);
        if (entry != null)
            return entry.getInstanceHandle();

        System.err.println("Failed to getObjectInstanceHandle: " + Arrays.toString(bytes));
        return null;
    }

    void forgetObjectInstance(final byte[] bytes)
    {
        objectInstanceEntries.remove(bytes);
    }

    void setEncodingVersion( LogicalTimeConverter v )
    {
        this.encodingVersion = v;
    }

    /**
     * Drops both caches and restores the default converter. The configured handle sizes are kept.
     */
    void clear()
    {
        objectInstanceEntries.clear();
        federateHandles.clear();
        encodingVersion = LogicalTimeConverter.DEFAULT_CONVERTER;
    }


    // Decoders


    FederateHandle decodeFederateHandle(final byte[] bytes) {
        // No name hint is given, so the first sight of a handle triggers a name lookup through
        // nameLookup.
        return createFederateHandle(bytes, null);
    }

    /**
     * A null input gives a null handle, which is used to mean no federate. The nameHint, when
     * present, skips the lookup through RtiAmbassadorInterface.getFederateName.
     */
    FederateHandle createFederateHandle(final byte[] bytes, @Nullable String nameHint) {
        if (bytes == null)
            return null;

        // A cached handle is returned as it is, and nameHint is ignored in that case.
        FederateHandle existing = federateHandles.get(bytes);
        if (existing != null)
            return existing;

        FederateHandleImpl created;
        try {
            // If the lookup throws RTIexception, the name becomes the array's text form: bytes
            // {0,0,0,5} give "[0, 0, 0, 5]". That fallback handle is not cached, so the next call
            // for the same bytes tries the lookup again.
            String federateName = nameHint != null ? nameHint : nameLookup.getFederateName(bytes);
            created = new FederateHandleImpl(bytes, federateName);
            federateHandles.put(bytes, created);
        } catch (RTIexception rtIexception) {
            // We were unable to look up the federate name but we are unable to throw an exception from here (the
            // method doesn't throw CouldNotDecode) so just don't look it up
            created = new FederateHandleImpl(bytes, Arrays.toString(bytes));
        }
        return created;
    }

    /**
     * Unlike createFederateHandle, this never creates a handle. Bytes not yet cached give null and
     * a stderr message.
     */
    private FederateHandle lookupFederateHandle(final byte[] bytes) {
        FederateHandle result = federateHandles.get(bytes);
        if (result != null)
            return result;

        System.err.println("Failed to getFederateHandle: " + Arrays.toString(bytes));
        return null;
    }

    FederateHandle decodeFederateHandleAt(final byte[] src, int position)
            throws ArrayIndexOutOfBoundsException
    {
        // Copies federateHandleSize bytes from position and only looks them up, so a federate
        // never seen through createFederateHandle decodes to null here.
        return lookupFederateHandle(copyBytes(src, position, federateHandleSize));
    }

    ObjectClassHandle decodeObjectClassHandle(final byte[] bytes)
    {
        // A new handle object is created on each call, with no cache and no check that the class
        // exists.
        return new ObjectClassHandleImpl(bytes);
    }

    ObjectClassHandle decodeObjectClassHandleAt(final byte[] src, int position)
            throws ArrayIndexOutOfBoundsException
    {
        return new ObjectClassHandleImpl(copyBytes(src, position, objectClassHandleSize));
    }

    ObjectInstanceHandle decodeObjectInstanceHandle(final byte[] bytes)
    {
        return lookupObjectInstanceHandle(bytes);
    }

    ObjectInstanceHandle decodeObjectInstanceHandleAt(final byte[] src, int position)
            throws CouldNotDecode, ArrayIndexOutOfBoundsException
    {
        // Copies objectInstanceHandleSize bytes. The copy, not src, is the key used for the
        // lookup.
        byte[] bytes = copyBytes(src, position, objectInstanceHandleSize);
        ObjectInstanceHandle result = lookupObjectInstanceHandle(bytes);
        if (result == null)
            throw new CouldNotDecode("Failed to getObjectInstanceHandle: " + Arrays.toString(bytes));

        return result;
    }

    InteractionClassHandle decodeInteractionClassHandle(final byte[] bytes)
    {
        return new InteractionClassHandleImpl(bytes);
    }

    InteractionClassHandle decodeInteractionClassHandleAt(final byte[] src, int position)
            throws ArrayIndexOutOfBoundsException
    {
        return new InteractionClassHandleImpl(copyBytes(src, position, interactionClassHandleSize));
    }

    LogicalTime adaptLogicalTime(final hla.rti1516e.LogicalTime time)
    {
        return encodingVersion.toLogicalTime(time);
    }

    LogicalTimeInterval adaptLogicalTimeInterval(final hla.rti1516e.LogicalTimeInterval interval)
    {
        return encodingVersion.toLogicalTimeInterval(interval);
    }

    LogicalTime decodeLogicalTimeAt(final byte[] src, int position)
            throws CouldNotDecode
    {
        // With no time factory, the result is null rather than an exception. A decode failure from
        // the factory is rethrown as the API's own CouldNotDecode.
        LogicalTimeFactory factory = encodingVersion.getTimeFactory();
        if (factory != null) {
            try {
                return adaptLogicalTime(factory.decodeTime(src, position));
            } catch (hla.rti1516e.exceptions.CouldNotDecode couldNotDecode) {
                throw new CouldNotDecode(couldNotDecode);
            }
        }
        return null;
    }

    LogicalTime decodeLogicalTime(final byte[] bytes)
    {
        try {
            // A null array, a missing factory and undecodable bytes all give null, so the caller
            // cannot tell these cases apart.
            return bytes != null ? decodeLogicalTimeAt(bytes, 0) : null;
        } catch (CouldNotDecode couldNotDecode) {
            return null;
        }
    }

    LogicalTimeInterval decodeLogicalTimeIntervalAt(final byte[] src, int position)
            throws CouldNotDecode
    {
        // Same rules as decodeLogicalTimeAt, applied to an interval.
        LogicalTimeFactory factory = encodingVersion.getTimeFactory();
        if (factory != null) {
            try {
                return adaptLogicalTimeInterval(factory.decodeInterval(src, position));
            } catch (hla.rti1516e.exceptions.CouldNotDecode couldNotDecode) {
                throw new CouldNotDecode(couldNotDecode);
            }
        }
        return null;
    }

    // Encoders


    Set<byte[]> encodeFederateHandles(final Set<FederateHandle> handles)
            throws InvalidFederateHandle
    {
        // Stops at the first handle that is not a FederateHandleImpl. A null element is turned
        // into a null entry by encodeFederateHandle.
        Set<byte[]> result = Sets.withCapacity(handles.size());
        for (FederateHandle handle : handles)
            result.add(encodeFederateHandle(handle));
        return result;
    }

    byte[] encodeObjectClassHandle(final ObjectClassHandle classHandle)
            throws ObjectClassNotDefined
    {
        // Only handles built by this package's implementation classes are accepted. A null handle
        // fails the instanceof test and throws as well.
        if (classHandle instanceof ObjectClassHandleImpl)
            return classHandle.getEncodedHandle();
        else
            throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + classHandle);
    }

    byte[] encodeObjectInstanceHandle(final ObjectInstanceHandle instanceHandle)
            throws ObjectInstanceNotKnown
    {
        if (instanceHandle instanceof ObjectInstanceHandleImpl)
            return instanceHandle.getEncodedHandle();
        else
            throw new ObjectInstanceNotKnown("Invalid ObjectInstanceHandle " + instanceHandle );
    }

    byte[] encodeInteractionClassHandle(final InteractionClassHandle classHandle)
            throws InteractionClassNotDefined
    {
        if (classHandle instanceof InteractionClassHandleImpl)
            return classHandle.getEncodedHandle();
        else
            throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + classHandle);
    }

    private byte[] encodeFederateHandle(FederateHandle federateHandle)
            throws InvalidFederateHandle
    {
        // null maps to null here, unlike the class, instance and interaction encoders, which throw
        // for null.
        if (federateHandle == null)
            return null;
        else if (federateHandle instanceof FederateHandleImpl)
            return federateHandle.getEncodedHandle();
        else
            throw new InvalidFederateHandle("Invalid FederateHandle " + federateHandle );
    }

    byte[] encodeLogicalTime(final LogicalTime logicalTime)
            throws InvalidLogicalTime
    {
        if (logicalTime == null)
            return null;

        // The buffer is sized exactly to encodedLength. An encode failure surfaces as
        // InvalidLogicalTime.
        byte[] result = new byte[logicalTime.encodedLength()];
        try {
            logicalTime.encode(result, 0);
        } catch (CouldNotEncode couldNotEncode) {
            throw new InvalidLogicalTime(couldNotEncode);
        }

        return result;
    }

    byte[] encodeLogicalTimeInterval(final LogicalTimeInterval interval)
            throws InvalidLogicalTimeInterval
    {
        if (interval == null)
            return null;

        // Same sizing and error conversion as encodeLogicalTime, with failures reported as
        // InvalidLogicalTimeInterval.
        byte[] result = new byte[interval.encodedLength()];
        try {
            interval.encode(result, 0);
        } catch (CouldNotEncode couldNotEncode) {
            throw new InvalidLogicalTimeInterval(couldNotEncode);
        }

        return result;
    }

}
