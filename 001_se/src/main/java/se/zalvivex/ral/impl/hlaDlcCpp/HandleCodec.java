/*
 * Converts between the byte-encoded handles and times exchanged with the native RTI layer and the
 * typed handle and time objects of the API. Class, interaction and federate handles are rebuilt
 * from their bytes on every decode. Object instance handles must first be added with register and
 * are then resolved through handleEntries, so decoding one that was never registered, or was
 * removed or cleared, fails. The *At decoders cut a fixed-width slice out of a larger buffer, and
 * the encoders accept only this package's handle classes and return their stored bytes.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import hla.rti1516.LogicalTimeFactory;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.support.MapCopy;
import se.zalvivex.ral.support.Sets;

final class HandleCodec {
  /**
   * Width in bytes for every handle kind whose own property is unset, read once from a system
   * property and falling back to 4.
   */
  private static final int defaultHandleSize = Integer.getInteger("se.zalvivex.ral.dlc.encodedHandleSize", 4);

  /**
   * Slice widths used by the *At decoders; each comes from its own system property or
   * defaultHandleSize, and the setters below overwrite them without any range check.
   */
  private int federateHandleSize = Integer.getInteger("se.zalvivex.ral.dlc.encodedFederateHandleSize", defaultHandleSize);
  private int objectClassHandleSize = Integer.getInteger("se.zalvivex.ral.dlc.encodedObjectClassHandleSize", defaultHandleSize);
  private int objectInstanceHandleSize = Integer.getInteger("se.zalvivex.ral.dlc.encodedObjectInstanceHandleSize", defaultHandleSize);
  private int interactionClassHandleSize = Integer.getInteger("se.zalvivex.ral.dlc.encodedInteractionClassHandleSize", defaultHandleSize);

  /**
   * Registered object instances keyed by their encoded handle bytes; register fills it and
   * removeInstance and clearInstances empty it.
   */
  private final ConcurrentMap<byte[], InstanceEntry> handleEntries = MapCopy.newConcurrentMap(byte[].class, 2);
  /**
   * May be null, in which case decodeLogicalTime returns null for every buffer.
   */
  private final LogicalTimeFactory timeFactory;

  HandleCodec(LogicalTimeFactory timeFactory) {
    this.timeFactory = timeFactory;
  }

  /**
   * Copies length bytes starting at srcPos into a new array; srcPos 6 and length 4 on an 8-byte
   * source would reach index 9 and throw, and a negative length already fails at the allocation
   * with NegativeArraySizeException.
   */
  private static byte[] copyRange(byte[] src, int srcPos, int length) throws ArrayIndexOutOfBoundsException {
    byte[] dst = new byte[length];

    System.arraycopy(src, srcPos, dst, 0, length);
    return dst;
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
   * Decodes the class bytes into an ObjectClassHandle, builds the instance handle with the name
   * and stores it under handle; registering the same key again replaces the earlier entry, and the
   * new handle is returned either way.
   */
  ObjectInstanceHandle register(byte[] handle, byte[] classHandle, String name) {
    InstanceEntry entry = new InstanceEntry(classHandle, decodeObjectClassHandle(classHandle), handle, name);

    handleEntries.put(handle, entry);
    return entry.getInstanceHandle();
  }

  /**
   * For an unknown handle, prints its bytes to standard error and returns null, leaving each
   * caller to decide whether null is acceptable.
   */
  private ObjectInstanceHandle lookupInstanceHandle(byte[] handle) {
    InstanceEntry entry = handleEntries.get(handle);

    if (entry == null) {
      System.err.println("Failed to getObjectInstanceHandle: " + Arrays.toString(handle));
      return null;
    }

    return entry.getInstanceHandle();
  }

  void removeInstance(byte[] handle) {
    handleEntries.remove(handle);
  }

  void clearInstances() {
    handleEntries.clear();
  }

  FederateHandle decodeFederateHandle(byte[] encodedHandle) {
    return new FederateHandleImpl(encodedHandle);
  }

  FederateHandle decodeFederateHandleAt(byte[] sourceArray, int pos) throws ArrayIndexOutOfBoundsException {
    return new FederateHandleImpl(copyRange(sourceArray, pos, federateHandleSize));
  }

  ObjectClassHandle decodeObjectClassHandle(byte[] encodedHandle) {
    return new ObjectClassHandleImpl(encodedHandle);
  }

  ObjectClassHandle decodeObjectClassHandleAt(byte[] sourceArray, int pos) throws ArrayIndexOutOfBoundsException {
    return new ObjectClassHandleImpl(copyRange(sourceArray, pos, objectClassHandleSize));
  }

  /**
   * Passes null through for an unregistered handle, unlike decodeObjectInstanceHandleAt, which
   * throws.
   */
  ObjectInstanceHandle decodeObjectInstanceHandle(byte[] encodedHandle) {
    return lookupInstanceHandle(encodedHandle);
  }

  /**
   * Reads objectInstanceHandleSize bytes at pos and resolves them through the registered
   * instances; an unknown handle becomes CouldNotDecode.
   */
  ObjectInstanceHandle decodeObjectInstanceHandleAt(byte[] sourceArray, int pos) throws se.zalvivex.ral.api.exceptions.CouldNotDecode, ArrayIndexOutOfBoundsException {
    byte encodedHandle[] = copyRange(sourceArray, pos, objectInstanceHandleSize);
    ObjectInstanceHandle handle = lookupInstanceHandle(encodedHandle);

    if (handle == null) {
      throw new se.zalvivex.ral.api.exceptions.CouldNotDecode("Failed to getObjectInstanceHandle: " + Arrays.toString(encodedHandle));
    }

    return handle;
  }

  InteractionClassHandle decodeInteractionClassHandle(byte[] encodedHandle) {
    return new InteractionClassHandleImpl(encodedHandle);
  }

  InteractionClassHandle decodeInteractionClassHandleAt(byte[] sourceArray, int pos) throws ArrayIndexOutOfBoundsException {
    return new InteractionClassHandleImpl(copyRange(sourceArray, pos, interactionClassHandleSize));
  }

  LogicalTime wrapLogicalTime(hla.rti1516.LogicalTime hlaTime) {
    if (hlaTime == null) {
      return null;
    }

    return new LogicalTimeAdapter(hlaTime);
  }

  /**
   * Returns null when there is no buffer or no time factory, or when the factory reports
   * CouldNotDecode; decoding always starts at offset 0.
   */
  LogicalTime decodeLogicalTime(byte[] buffer) {
    if (buffer == null || timeFactory == null) {
      return null;
    }

    try {
      return new LogicalTimeAdapter(timeFactory.decode(buffer, 0));
    } catch (hla.rti1516.CouldNotDecode ignored) {
      return null;
    }
  }

  LogicalTimeInterval wrapLogicalTimeInterval(hla.rti1516.LogicalTimeInterval hlaInterval) {
    if (hlaInterval == null) {
      return null;
    }

    return new LogicalTimeIntervalAdapter(hlaInterval);
  }

  /**
   * Encodes each handle in turn; the first one that is not a FederateHandleImpl aborts the whole
   * call with InvalidFederateHandle, and a null element is encoded as null.
   */
  Set<byte[]> encodeFederateHandles(Set<FederateHandle> wrappedSet) throws InvalidFederateHandle {
    Set<byte[]> collection = Sets.withCapacity(wrappedSet.size());

    for (FederateHandle handle : wrappedSet) {
      collection.add(encodeFederateHandle(handle));
    }

    return collection;
  }

  /**
   * A null handle fails the instanceof test and is reported as ObjectClassNotDefined, unlike
   * encodeFederateHandle, which returns null for null.
   */
  byte[] encodeObjectClassHandle(ObjectClassHandle classHandle) throws ObjectClassNotDefined {
    if (!(classHandle instanceof ObjectClassHandleImpl)) {
      throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + classHandle);
    }

    return classHandle.getEncodedHandle();
  }

  byte[] encodeObjectInstanceHandle(ObjectInstanceHandle instanceHandle) throws ObjectInstanceNotKnown {
    if (!(instanceHandle instanceof ObjectInstanceHandleImpl)) {
      throw new ObjectInstanceNotKnown("Invalid ObjectInstanceHandle " + instanceHandle);
    }

    return instanceHandle.getEncodedHandle();
  }

  byte[] encodeInteractionClassHandle(InteractionClassHandle classHandle) throws InteractionClassNotDefined {
    if (!(classHandle instanceof InteractionClassHandleImpl)) {
      throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + classHandle);
    }

    return classHandle.getEncodedHandle();
  }

  private byte[] encodeFederateHandle(FederateHandle federateHandle) throws InvalidFederateHandle {
    if (federateHandle == null) {
      return null;
    }

    if (!(federateHandle instanceof FederateHandleImpl)) {
      throw new InvalidFederateHandle("Invalid FederateHandle " + federateHandle);
    }

    return federateHandle.getEncodedHandle();
  }

  /**
   * Allocates exactly encodedLength bytes and encodes from offset 0; a null time, or
   * CouldNotEncode during encoding, yields null instead of an exception.
   */
  byte[] encodeLogicalTime(LogicalTime time) throws InvalidLogicalTime {
    if (time == null) {
      return null;
    }

    byte[] buffer = new byte[time.encodedLength()];

    try {
      time.encode(buffer, 0);
      return buffer;
    } catch (se.zalvivex.ral.api.exceptions.CouldNotEncode ignored) {
      return null;
    }
  }

  /**
   * Map value holding one ready-built instance handle, so repeated lookups of the same entry
   * return the same object.
   */
  private static class InstanceEntry {
    private final byte[] encodedKey;
    private final ObjectInstanceHandle instanceHandle;

    InstanceEntry(byte[] classHandle, ObjectClassHandle objectClass, byte[] encodedHandle, String instanceName) {
      this.encodedKey = classHandle;
      this.instanceHandle = new ObjectInstanceHandleImpl(encodedHandle, objectClass, instanceName);
    }

    ObjectInstanceHandle getInstanceHandle() {
      return this.instanceHandle;
    }
  }
}
