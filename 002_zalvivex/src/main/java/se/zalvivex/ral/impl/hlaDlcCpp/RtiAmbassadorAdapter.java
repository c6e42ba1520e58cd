/*
 * Bridges the RtiAmbassador interface to a platform-specific native library through Java native
 * methods. A static initializer loads the library before any instance exists, and the constructor
 * then calls initInstance so the native side can set up its own per-instance state. Most interface
 * methods are declared native and pass their arguments straight through. Handles, tags and logical
 * times travel as byte arrays. Methods that take Java sets or maps first flatten them into arrays
 * through the private helpers at the end, then call a private native twin whose name ends in 0.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.support.Platform;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyBeingAcquired;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateOwnsAttributes;
import se.zalvivex.ral.api.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import se.zalvivex.ral.api.exceptions.FederateUnableToUseTime;
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.IllegalName;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.NotConnected;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameInUse;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.OwnershipAcquisitionPending;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;

/**
 * Final and package-private, so code outside this package reaches it only through the
 * RtiAmbassador interface, and no subclass can change how the native methods are bound.
 */
final class RtiAmbassadorAdapter implements RtiAmbassador {

	// Pick the native library variant matching the platform
	static {
		// This runs once, when the class is initialized, so the library is bound before the
		// constructor or any native method can run. If System.loadLibrary cannot find the file it
		// throws UnsatisfiedLinkError, which is an Error and so propagates unwrapped; later
		// attempts to use the class then fail with NoClassDefFoundError.
		if (Platform.is64BitNonMac()) {
			// System.loadLibrary maps the bare name to the platform's file naming, for example a
			// lib prefix and .so suffix on Linux or a .dll suffix on Windows.
			System.loadLibrary("RtiAmbassadorAdapterDLC64");
		} else {
			// Every other case lands here: 32-bit platforms and Mac, whatever its word size.
			System.loadLibrary("RtiAmbassadorAdapterDLC");
		}
	}

	// Native state, maintained by the native library
	@SuppressWarnings("unused")
	private long _statePtr = 0;

	/**
	 * The field initializer runs before this body, so _statePtr is 0 when initInstance is entered.
	 * No Java code here reads or writes the field after that.
	 */
	public RtiAmbassadorAdapter() {
		initInstance();
	}

	/**
	 * Private and called only from the constructor, so each adapter instance runs its native setup
	 * exactly once.
	 */
	private native void initInstance();

	@Override
	public native void connect();

	/**
	 * Both bounds are passed to native code unchanged; no range check is made on the Java side.
	 */
	@Override
	public native void tick(double minimumTime, double maximumTime) throws FederateNotExecutionMember, RTIinternalError;

	@Override
	public native void createFederationExecution(String federationExecutionName, String fomFileName) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError;

	@Override
	public native void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError;

	/**
	 * The federate ambassador object itself is handed to native code. The byte array the native
	 * side returns goes back to the caller unchanged.
	 */
	@Override
	public native byte[] joinFederationExecution(String federationExecutionName, String federateType, FederateAmbassadorAdapter federateAmbassador)
			throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError;

	@Override
	public native void resignFederationExecution(int resignAction)
			throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError;

	/**
	 * The argument order differs from the public method: the converted set comes before the tag
	 * here, while the public signature has the tag first.
	 */
	private native void registerFederationSynchronizationPoint0(String synchronizationPointLabel, Object[] convertedSet, byte[] userSuppliedTag)
			throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

	@Override
	public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag, Set<byte[]> synchronizationSet)
			throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// The Set of byte arrays becomes an Object array through convert, so a null set reaches
		// native code as null rather than failing here. Arrays use identity equality, so two
		// distinct arrays with equal contents can both be in the set and both are passed.
		registerFederationSynchronizationPoint0(synchronizationPointLabel, convert(synchronizationSet), userSuppliedTag);
	}

	@Override
	public native void synchronizationPointAchieved(String synchronizationPointLabel)
			throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

	// Federation Save
	@Override
	public native void requestFederationSave(String synchronizationPointLabel, byte[] logicalTime)
			throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
			RTIinternalError;

	@Override
	public native void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

	@Override
	public native void federateSaveComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

	@Override
	public native void federateSaveNotComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

	// Federation Restore
	@Override
	public native void requestFederationRestore(String synchronizationPointLabel) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
			RTIinternalError;

	@Override
	public native void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError;

	@Override
	public native void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError;

	/**
	 * Attribute names reach native code as a String array, built from the caller's set by
	 * convertNames.
	 */
	private native void publishObjectClass0(byte[] objectClassHandle, String[] attributes)
			throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

	private native void unpublishObjectClassAttributes0(byte[] objectClassHandle, String[] attributes)
			throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, NotConnected, RTIinternalError;

	/**
	 * The order of names in the array is the set's iteration order. A null set throws
	 * NullPointerException from convertNames before native code is reached.
	 */
	@Override
	public void unpublishObjectClassAttributes(byte[] objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
			OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
		unpublishObjectClassAttributes0(objectClassHandle, convertNames(attributes));
	}
	
	@Override
	public void publishObjectClass(byte[] objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError {
		// As with unpublishing, the set is copied into an array in iteration order, and an empty
		// set becomes a zero-length array.
		publishObjectClass0(objectClassHandle, convertNames(attributes));
	}

	@Override
	public native void unpublishObjectClass(byte[] objectClassHandle) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError;

	@Override
	public native void publishInteractionClass(byte[] interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError;

	@Override
	public native void unpublishInteractionClass(byte[] interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError;

	/**
	 * The passive flag is passed through untouched; only the attribute set needs converting.
	 */
	private native void subscribeObjectClassAttributes0(byte[] objectClassHandle, String[] attributes, boolean passive)
			throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

	@Override
	public void subscribeObjectClassAttributes(byte[] objectClassHandle, Set<String> attributes, boolean passive) throws NameNotFound, ObjectClassNotDefined,
			AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// Converts the set and forwards it together with the passive flag.
		subscribeObjectClassAttributes0(objectClassHandle, convertNames(attributes), passive);
	}

	private native void unsubscribeObjectClassAttributes0(byte[] objectClassHandle, String[] attributes)
			throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

	@Override
	public void unsubscribeObjectClassAttributes(byte[] objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined,
			AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
		// Converts the attribute set in the same way as subscribing.
		unsubscribeObjectClassAttributes0(objectClassHandle, convertNames(attributes));
	}

	@Override
	public native void unsubscribeObjectClass(byte[] objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError;

	/**
	 * This method takes no attribute set, so it needs no Java wrapper and goes straight to native
	 * code.
	 */
	@Override
	public native void subscribeInteractionClass(byte[] interactionClassHandle, boolean passive) throws InteractionClassNotDefined,
			FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

	@Override
	public native void unsubscribeInteractionClass(byte[] interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError;

	@Override
	public native void localDeleteObjectInstance(byte[] objectInstanceHandle)
			throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError;

	@Override
	public native void reserveObjectInstanceName(String objectInstanceName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError;

	/**
	 * The returned byte array is the instance handle produced by native code. It is returned as
	 * is.
	 */
	@Override
	public native byte[] registerObjectInstance(byte[] objectClassHandle, String objectInstanceNameProposal) throws ObjectClassNotDefined,
			ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError;

	/**
	 * Names and values arrive as two parallel arrays, so index i of attributeNames pairs with
	 * index i of attributeValues.
	 */
	private native void updateAttributeValues0(byte[] theObject, String[] attributeNames, Object[] attributeValues, byte[] userSuppliedTag, byte[] logicalTime)
			throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, NameNotFound, RTIinternalError;

	@Override
	public void updateAttributeValues(byte[] theObject, Map<String, byte[]> theAttributes, byte[] userSuppliedTag, byte[] logicalTime)
			throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, NameNotFound, RTIinternalError {
		// The pairing holds because keySet and values are read from the same map with no change in
		// between, and the common java.util maps iterate both views in the same order. For
		// example, a map of "X" to [1] and "Y" to [2] yields names X,Y and values [1],[2], or both
		// reversed, but never mismatched. A null map throws NullPointerException.
		updateAttributeValues0(theObject, convertNames(theAttributes.keySet()), convert(theAttributes.values()), userSuppliedTag, logicalTime);
	}

	/**
	 * Uses the same parallel-array layout as updateAttributeValues0, with parameters in place of
	 * attributes.
	 */
	private native void sendInteraction0(byte[] theInteraction, String[] parameterNames, Object[] parameterValues, byte[] userSuppliedTag, byte[] logicalTime)
			throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember,
					SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError;

	@Override
	public void sendInteraction(byte[] theInteraction, Map<String, byte[]> theParameters, byte[] userSuppliedTag, byte[] logicalTime)
			throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember,
					SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
		// Flattens the parameter map the same way as updateAttributeValues, so parameter names and
		// values line up by index.
		sendInteraction0(theInteraction, convertNames(theParameters.keySet()), convert(theParameters.values()), userSuppliedTag, logicalTime);
		
	}

	/**
	 * The tag and logical time are passed as raw byte arrays, with no conversion on the Java side.
	 */
	@Override
	public native void deleteObjectInstance(byte[] theObject, byte[] userSuppliedTag, byte[] logicalTime)
			throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

	private native void requestObjectAttributeValueUpdate0(byte[] theObject, String[] attributeNames, byte[] userSuppliedTag)
			throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError;

	@Override
	public void requestObjectAttributeValueUpdate(byte[] theObject, Set<String> theAttributes, byte[] userSuppliedTag)
			throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
		// Only the attribute set is converted; the object handle and tag pass through unchanged.
		requestObjectAttributeValueUpdate0(theObject, convertNames(theAttributes), userSuppliedTag);		
	}

	private native void attributeOwnershipAcquisition0(byte[] objectInstanceHandle, String[] desiredAttributes, byte[] userSuppliedTag)
			throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress,
			RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

	@Override
	public void attributeOwnershipAcquisition(byte[] objectInstanceHandle, Set<String> desiredAttributes, byte[] userSuppliedTag) throws NameNotFound,
			AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
			FederateNotExecutionMember, RTIinternalError {
		// Desired attributes are flattened in set iteration order before the native call.
		attributeOwnershipAcquisition0(objectInstanceHandle, convertNames(desiredAttributes), userSuppliedTag);
	}

	/**
	 * Unlike the other 0-suffixed natives, this one returns a String array back to Java.
	 */
	private native String[] attributeOwnershipDivestitureIfWanted0(byte[] objectInstanceHandle, String[] theAttributes)
			throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
			RTIinternalError;

	@Override
	public Set<String> attributeOwnershipDivestitureIfWanted(byte[] objectInstanceHandle, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned,
			AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
		// Two different convertNames overloads are nested here. The inner one turns the set into
		// an array for the native call. The outer one turns the native result back into a Set, and
		// a null result becomes a null Set.
		return convertNames(attributeOwnershipDivestitureIfWanted0(objectInstanceHandle, convertNames(theAttributes)));

	}

	private native void unconditionalAttributeOwnershipDivestiture0(byte[] objectInstanceHandle, String[] theAttributes)
			throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
			RTIinternalError;

	@Override
	public void unconditionalAttributeOwnershipDivestiture(byte[] objectInstanceHandle, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned,
			AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
		// Converts the set and forwards it; this method has no return value.
		unconditionalAttributeOwnershipDivestiture0(objectInstanceHandle, convertNames(theAttributes));
	}

	private native void attributeOwnershipAcquisitionIfAvailable0(byte[] objectInstanceHandle, String[] theAttributes)
			throws NameNotFound, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, AttributeNotDefined,
			ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

	/**
	 * This method is the same shape as attributeOwnershipAcquisition but has no tag parameter.
	 */
	@Override
	public void attributeOwnershipAcquisitionIfAvailable(byte[] objectInstanceHandle, Set<String> theAttributes)
			throws NameNotFound, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, AttributeNotDefined,
			ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
		attributeOwnershipAcquisitionIfAvailable0(objectInstanceHandle, convertNames(theAttributes));
	}

	/**
	 * Returns void, so any answer does not come back through this call.
	 */
	@Override
	public native void queryAttributeOwnership(byte[] objectInstanceHandle, String attributeName)
			throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

	/**
	 * Unlike queryAttributeOwnership, this gives its answer directly as the native boolean result.
	 */
	@Override
	public native boolean isAttributeOwnedByFederate(byte[] objectInstanceHandle, String attributeName)
			throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

	@Override
	public native String getObjectInstanceName(byte[] objectInstanceHandle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError;

	/**
	 * Looks up a class handle by name in native code. The handle comes back as a byte array that
	 * later calls accept as objectClassHandle.
	 */
	@Override
	public native byte[] getObjectClassHandle(String objectClassName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

	@Override
	public native byte[] getInteractionClassHandle(String interactionClassName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

	@Override
	public native String getObjectClassName(byte[] objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError;

	@Override
	public native String getInteractionClassName(byte[] interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError;

	/**
	 * Copies the collection into an array of exactly its size, in iteration order. An empty
	 * collection gives a zero-length array, and null elements are copied as null. Unlike convert,
	 * there is no null check, so a null collection throws NullPointerException at size().
	 */
	private String[] convertNames(Collection<String> collection) {
		String[] ret = new String[collection.size()];
		int i = 0;
		for (String string : collection) {
			ret[i++] = string;
		}
		return ret;
	}

	/**
	 * The null check lets a null array from native code come back as a null Set. Any other array
	 * is handed to Sets.setOf.
	 */
	private Set<String> convertNames(String[] strings) {
		if (strings == null) {
			return null;
		}
		return Sets.setOf(strings);
	}

	/**
	 * The array's element type is Object, so native code receives an Object array whose elements
	 * are the caller's byte arrays. The references are stored, not copies. For example, two arrays
	 * of lengths 3 and 5 give an Object array of length 2 holding those same two arrays. A null
	 * collection returns null instead of throwing.
	 */
	private Object[] convert(Collection<byte[]> collection) {
		if (collection == null) {
			return null;
		}
		Object[] ret = new Object[collection.size()];
		int i = 0;
		for (byte[] bytes : collection) {
			ret[i++] = bytes;
		}
		return ret;
	}
}
