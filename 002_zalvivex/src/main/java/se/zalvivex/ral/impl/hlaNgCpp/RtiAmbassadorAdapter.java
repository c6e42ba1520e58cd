/*
 * Bridges the RtiAmbassadorCore calls to a native library through JNI: the static initializer
 * loads the library, and the constructor runs native initialization. Each call is either declared
 * native directly or, when it takes sets or maps, goes through a public Java method that flattens
 * its arguments into arrays and calls a private native method ending in 0. The private convert
 * helpers do that flattening, and convertNames also turns a returned String array back into a Set.
 * Handles cross the boundary as plain ints, while tags, times and values cross as byte arrays. The
 * Java code here throws none of the declared checked exceptions itself, so they can only come from
 * the native side.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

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
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameInUse;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.OwnershipAcquisitionPending;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;

final class RtiAmbassadorAdapter implements RtiAmbassadorCore {
    static {
        // Runs once when the class is initialized, so the library is loaded before any instance
        // exists. 64-bit non-Mac platforms load the name with the 64 suffix and all others load
        // the plain name, which System.loadLibrary maps to the platform file name, such as a .so
        // or .dll. If the library cannot be loaded, the UnsatisfiedLinkError fails class
        // initialization, and every later use of the class fails as well.
        if (Platform.is64BitNonMac()) {
            System.loadLibrary("RtiAmbassadorAdapter64");
        } else {
            System.loadLibrary("RtiAmbassadorAdapter");
        }
    }

    /**
     * No Java code in this class reads or changes this field after it starts at 0, so any other
     * value it takes is set from outside this class's Java code, such as from its native methods.
     */
    private long _statePtr = 0;

    public RtiAmbassadorAdapter() {
        // Native initialization runs inside the constructor, so every instance has it done before
        // any other native method can be called on it.
        initInstance();
    }

    private native void initInstance();

    @Override
    public native void connect();

    @Override
    public native void tick(double minimumTime, double maximumTime) throws RTIinternalError;

    // Federation Management:

    @Override
    public native void createFederationExecution(String executionName, String fomFileName) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError;

    @Override
    public native void destroyFederationExecution(String executionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError;

    @Override
    public native int joinFederationExecution(String federateName, String executionName, FederateAmbassadorAdapter federateAmbassador) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError;

    @Override
    public native void resignFederationExecution(int resignAction) throws FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError;

    private native void registerFederationSynchronizationPoint0(String synchronizationPointLabel, int[] synchronizationSet, byte[] userSuppliedTag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag, Set<Integer> synchronizationSet) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // A null synchronization set passes through convertHandles as a null array, so the native
        // side receives null rather than an empty array. The Java signature puts the tag before
        // the set, but the native method takes the set array before the tag.
        registerFederationSynchronizationPoint0(synchronizationPointLabel, convertHandles(synchronizationSet), userSuppliedTag);
    }

    @Override
    public native void synchronizationPointAchieved(String synchronizationPointLabel) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    @Override
    public native void requestFederationSave(String label, byte[] userSuppliedTag) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    @Override
    public native void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

    @Override
    public native void federateSaveComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

    @Override
    public native void federateSaveNotComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

    @Override
    public native void requestFederationRestore(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    @Override
    public native void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError;

    @Override
    public native void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError;

    // Declaration Management:

    private native void publishObjectClass0(int objectClassHandle, String[] attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, OwnershipAcquisitionPending, RTIinternalError;

    @Override
    public void publishObjectClass(int objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, OwnershipAcquisitionPending, RTIinternalError {
        // Attribute names go to the native side as a String array in the set's iteration order.
        // Unlike the synchronization set, a null attribute set is not passed through: convertNames
        // throws NullPointerException before any native call.
        publishObjectClass0(objectClassHandle, convertNames(attributes));
    }

    @Override
    public native void unpublishObjectClass(int objectClassHandle) throws ObjectClassNotPublished, ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    @Override
    public native void publishInteractionClass(int interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    @Override
    public native void unpublishInteractionClass(int interactionClassHandle) throws InteractionClassNotPublished, InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    private native void subscribeObjectClassAttributes0(int objectClassHandle, String[] attributes, boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    @Override
    public void subscribeObjectClassAttributes(int objectClassHandle, Set<String> attributes, boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The names are flattened the same way as in publishObjectClass, and the passive flag is
        // passed through unchanged.
        subscribeObjectClassAttributes0(objectClassHandle, convertNames(attributes), passive);
    }

    @Override
    public native void unsubscribeObjectClass(int objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    @Override
    public native void subscribeInteractionClass(int interactionClassHandle, boolean passive) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    @Override
    public native void unsubscribeInteractionClass(int interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    // Object Management:

    @Override
    public native void localDeleteObjectInstance(int objectInstanceHandle) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    @Override
    public native int registerObjectInstance(int objectClassHandle, String objectInstanceName) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Takes parallel arrays, so attributeNames[i] names the value in attributeValues[i]; the
     * public wrapper below builds both arrays from one map.
     */
    private native void updateAttributeValues0(int objectInstanceHandle, String[] attributeNames, Object[] attributeValues, byte[] userSuppliedTag, byte[] logicalTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError;

    @Override
    public void updateAttributeValues(int theObject, Map<String, byte[]> theAttributes, byte[] userSuppliedTag, byte[] logicalTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
        // Names and values are built in two separate passes, from the keySet and values views of
        // the same map. The native side can pair names[i] with values[i] only because both views
        // of one unchanged map iterate in the same order, so the map must not change between the
        // two passes. For example, {"x"->b1, "y"->b2} yields ["x","y"] with [b1,b2], or both
        // arrays in the other order together.
        updateAttributeValues0(theObject, convertNames(theAttributes.keySet()), convert(theAttributes.values()), userSuppliedTag, logicalTime);
    }

    private native void sendInteraction0(int interactionClassHandle, String[] parameterNames, Object[] parameterValues, byte[] userSuppliedTag, byte[] logicalTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError;

    @Override
    public void sendInteraction(int theInteraction, Map<String, byte[]> theParameters, byte[] userSuppliedTag, byte[] logicalTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
        // Parameters are flattened the same way as in updateAttributeValues, so name i and value i
        // come from the same map entry.
        sendInteraction0(theInteraction, convertNames(theParameters.keySet()), convert(theParameters.values()), userSuppliedTag, logicalTime);
    }

    @Override
    public native void deleteObjectInstance(int objectInstanceHandle, byte[] userSuppliedTag, byte[] logicalTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    private native void requestObjectAttributeValueUpdate0(int objectInstanceHandle, String[] attributeNames) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError;

    @Override
    public void requestObjectAttributeValueUpdate(int theObject, Set<String> theAttributes) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
        // A null set throws NullPointerException in convertNames before the native request is
        // made.
        requestObjectAttributeValueUpdate0(theObject, convertNames(theAttributes));
    }

    // Ownership Management:

    private native void attributeOwnershipAcquisition0(int objectInstanceHandle, String[] desiredAttributes, byte[] userSuppliedTag) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    @Override
    public void attributeOwnershipAcquisition(int objectInstanceHandle, Set<String> desiredAttributes, byte[] userSuppliedTag) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        attributeOwnershipAcquisition0(objectInstanceHandle, convertNames(desiredAttributes), userSuppliedTag);
    }

    private native String[] attributeOwnershipDivestitureIfWanted0(int objectInstanceHandle, String[] theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(int objectInstanceHandle, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        // Names are flattened on the way in, and the returned array is turned back into a Set on
        // the way out. If the native method returns null, the caller gets null rather than an
        // empty set.
        return convertNames(attributeOwnershipDivestitureIfWanted0(objectInstanceHandle, convertNames(theAttributes)));
    }

    private native void unconditionalAttributeOwnershipDivestiture0(int objectInstanceHandle, String[] theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    @Override
    public void unconditionalAttributeOwnershipDivestiture(int objectInstanceHandle, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        unconditionalAttributeOwnershipDivestiture0(objectInstanceHandle, convertNames(theAttributes));
    }

    private native void attributeOwnershipAcquisitionIfAvailable0(int objectInstanceHandle, String[] theAttributes) throws NameNotFound, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(int objectInstanceHandle, Set<String> theAttributes) throws NameNotFound, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        attributeOwnershipAcquisitionIfAvailable0(objectInstanceHandle, convertNames(theAttributes));
    }

    @Override
    public native void queryAttributeOwnership(int objectInstanceHandle, String attributeName) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    @Override
    public native boolean isAttributeOwnedByFederate(int objectInstanceHandle, String attributeName) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    // Support

    @Override
    public native String getObjectInstanceName(int objectInstanceHandle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError;

    @Override
    public native int getObjectClassHandle(String objectClassName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

    @Override
    public native int getInteractionClassHandle(String interactionClassName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

    @Override
    public native String getObjectClassName(int objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError;

    @Override
    public native String getInteractionClassName(int interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError;

    /**
     * Unboxes each Integer, in iteration order, into a new int array. A null collection gives
     * null, while a null element throws NullPointerException during unboxing. For example, a set
     * holding 3 and 7 becomes {3, 7} or {7, 3}, depending on the set's order.
     */
    private int[] convertHandles(Collection<Integer> collection) {
        if (collection == null) {
            return null;
        }
        int[] handles = new int[collection.size()];
        int i = 0;
        for (Integer handle : collection) {
            handles[i++] = handle;
        }
        return handles;
    }

    /**
     * Copies names in iteration order into a new array of exactly size() slots and keeps any null
     * element. This overload has no null check on the collection itself, so a null collection
     * throws NullPointerException at size().
     */
    private String[] convertNames(Collection<String> collection) {
        String[] names = new String[collection.size()];
        int i = 0;
        for (String name : collection) {
            names[i++] = name;
        }
        return names;
    }

    /**
     * Works in the reverse direction of the overload above; Java picks between the two by argument
     * type. A String array from native code becomes a Set through Sets.setOf, and a null array
     * maps to null instead of failing.
     */
    private Set<String> convertNames(String[] strings) {
        if (strings == null) {
            return null;
        }
        return Sets.setOf(strings);
    }

    /**
     * Produces an Object array because the native methods take attribute and parameter values as
     * Object[]. Each element is the same byte array object held in the map, not a copy, so the
     * native call sees the caller's arrays directly.
     */
    private Object[] convert(Collection<byte[]> collection) {
        Object[] values = new Object[collection.size()];
        int i = 0;
        for (byte[] value : collection) {
            values[i++] = value;
        }
        return values;
    }
}
