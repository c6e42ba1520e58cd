/*
 * Bridges an RTI ambassador interface to native code through JNI. Most services are declared
 * native and pass their arguments through unchanged. Services that take or return Java collections
 * go through a wrapper instead: it turns Set<String>, Map<String, byte[]> or Set<byte[]> into
 * arrays and calls a native method whose name ends in 0. Handles, logical times, lookaheads and
 * tags cross the boundary as byte arrays and names as strings, and this class never decodes any of
 * them. Class initialisation loads the library, and each constructor runs initInstance before the
 * object is returned.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.support.Platform;
import se.zalvivex.ral.api.exceptions.AttributeAcquisitionWasNotRequested;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyBeingAcquired;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateIsExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateOwnsAttributes;
import se.zalvivex.ral.api.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import se.zalvivex.ral.api.exceptions.FederateUnableToUseTime;
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.IllegalName;
import se.zalvivex.ral.api.exceptions.InTimeAdvancingState;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.InvalidLookahead;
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
import se.zalvivex.ral.api.exceptions.RequestForTimeConstrainedPending;
import se.zalvivex.ral.api.exceptions.RequestForTimeRegulationPending;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;

/**
 * Forwards RTI ambassador calls to a native adapter library.
 */
final class RtiAmbassadorAdapter implements RtiAmbassadorInterface {
    // Native state handle, managed by the native library
    private long _statePtr = 0;
    static {
        // Only one of the two libraries is loaded, chosen by Platform.is64BitNonMac(); the
        // other variant is used on macOS and on 32-bit systems. The load runs once, when the class
        // is initialised, before any instance can call a native method. If the library is missing,
        // UnsatisfiedLinkError is thrown here and the class cannot be used.
        if (Platform.is64BitNonMac()) {
            System.loadLibrary("RtiAmbassadorAdapterEvolved64");
        }
        else {
            System.loadLibrary("RtiAmbassadorAdapterEvolved");
        }
    }
    /**
     * Every new adapter runs initInstance before the constructor returns, so no caller gets an
     * instance whose native side was skipped. If initInstance throws, the object is never handed
     * out. Creating an instance first forces class initialisation, so the library is already
     * loaded when this native call runs.
     */
    public RtiAmbassadorAdapter() {
        initInstance();
    }
    /**
     * Private and called only from the constructor, so native setup cannot be repeated from
     * outside. It takes no arguments and returns nothing, so whatever it sets up is held natively;
     * the class keeps only the _statePtr field for that.
     */
    private native void initInstance();
    // RTI Ambassador services
    @Override
    public native void connect(FederateAmbassadorAdapter federateAmbassador, String[] args, String settings);
    /**
     * Both bounds reach native code as raw doubles. Nothing here checks that min does not exceed
     * max or that either is non-negative.
     */
    @Override
    public native void tick(double min, double max) throws FederateNotExecutionMember, RTIinternalError, NotConnected;
    /**
     * FederateIsExecutionMember is declared for a federate that is still joined. Under HLA,
     * resignFederationExecution is the step expected before disconnecting.
     */
    @Override
    public native void disconnect() throws FederateIsExecutionMember, RTIinternalError;
    /**
     * The FOM module array, logicalTimeImplementationName and mimModule are forwarded exactly as
     * given, with no copy, conversion or null check on the Java side.
     */
    @Override
    public native void createFederationExecution(String federationExecutionName, String[] fomModules, String logicalTimeImplementationName, String mimModule) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, RTIinternalError, NotConnected;
    @Override
    public native void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError, NotConnected;
    /**
     * The returned bytes come straight from native code. Java treats them as an opaque handle and
     * never decodes them.
     */
    @Override
    public native byte[] joinFederationExecution(String federateType, String aSaFederateType, String federationExecutionName, String[] fomModules) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    /**
     * resignAction is a raw int whose meaning is set by the native side. No range check happens in
     * Java before the call.
     */
    @Override
    public native void resignFederationExecution(int resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError, NotConnected;
    /**
     * The federate set arrives as an Object[] whose elements are byte[] references. The parameter
     * order differs from the public wrapper, which takes the tag before the set.
     */
    private native void registerFederationSynchronizationPoint0(String label, Object[] bytes, byte[] userSuppliedTag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] userSuppliedTag, Set<byte[]> bytes) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        // Arguments are reordered here to fit the native signature. convert maps a null set to
        // null and an empty set to a zero-length array, so native code can tell the two apart.
        // Example: a set holding arrays A and B becomes an Object[] of length 2 with those same
        // two references, in the set's iteration order.
        registerFederationSynchronizationPoint0(label, convert(bytes), userSuppliedTag);
    }
    /**
     * Takes only the label, so it must match a label announced earlier.
     * SynchronizationPointLabelNotAnnounced is declared for one that was not.
     */
    @Override
    public native void synchronizationPointAchieved(String label) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    /**
     * theTime is a logical time already encoded as bytes by the caller. Its format is agreed with
     * the native side and is not checked here.
     */
    @Override
    public native void requestFederationSave(String label, byte[] theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError, NotConnected;
    /**
     * The three save-status calls take no arguments and act on the federate's current save state.
     * They only make sense after a save was requested; SaveNotInitiated is declared for calls made
     * outside one.
     */
    @Override
    public native void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, NotConnected;
    @Override
    public native void federateSaveComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, NotConnected;
    @Override
    public native void federateSaveNotComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, NotConnected;
    /**
     * Starts a restore by label. The two restore-status calls below report the outcome and declare
     * RestoreNotRequested when no restore is pending.
     */
    @Override
    public native void requestFederationRestore(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError, NotConnected;
    @Override
    public native void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, NotConnected;
    @Override
    public native void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, NotConnected;
    /**
     * Native counterpart taking attribute names as a String[]. In this class its only caller is
     * the public wrapper below.
     */
    private native void publishObjectClass0(byte[] theClass, String[] theAttributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    @Override
    public void publishObjectClass(byte[] theClass, Set<String> theAttributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        // convertNames copies the names in the set's iteration order. A null set throws
        // NullPointerException inside convertNames before any native call, while an empty set
        // sends a zero-length array.
        publishObjectClass0(theClass, convertNames(theAttributes));
    }
    private native void unpublishObjectClassAttributes0(byte[] theClass, String[] theAttributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;
    @Override
    public void unpublishObjectClassAttributes(byte[] theClass, Set<String> theAttributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        // Same name conversion as publishObjectClass. This path unpublishes a chosen subset,
        // whereas unpublishObjectClass below drops the whole class without a name list.
        unpublishObjectClassAttributes0(theClass, convertNames(theAttributes));
    }
    @Override
    public native void unpublishObjectClass(byte[] theClass) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    @Override
    public native void publishInteractionClass(byte[] theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    @Override
    public native void unpublishInteractionClass(byte[] theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    private native void subscribeObjectClassAttributes0(byte[] theClass, String[] theAttributes, boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    @Override
    public void subscribeObjectClassAttributes(byte[] theClass, Set<String> theAttributes, boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        // The passive flag is forwarded unchanged next to the converted names. The same null and
        // empty rules as the other name-set wrappers apply.
        subscribeObjectClassAttributes0(theClass, convertNames(theAttributes), passive);
    }
    private native void unsubscribeObjectClassAttributes0(byte[] theClass, String[] theAttributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;
    @Override
    public void unsubscribeObjectClassAttributes(byte[] theClass, Set<String> theAttributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        // Mirrors subscribeObjectClassAttributes without the passive flag. Names are converted the
        // same way.
        unsubscribeObjectClassAttributes0(theClass, convertNames(theAttributes));
    }
    @Override
    public native void unsubscribeObjectClass(byte[] theClass) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    /**
     * Interaction subscriptions take no name list, so no Java conversion is needed and the call
     * goes straight to native code.
     */
    @Override
    public native void subscribeInteractionClass(byte[] theClass, boolean passive) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    @Override
    public native void unsubscribeInteractionClass(byte[] theClass) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    /**
     * The handle bytes must be ones native code issued, such as the result of
     * registerObjectInstance. This class cannot check them.
     */
    @Override
    public native void localDeleteObjectInstance(byte[] theObject) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    /**
     * Reserving comes before registering under a name: registerObjectInstance declares
     * ObjectInstanceNameNotReserved for a name that was not reserved first.
     */
    @Override
    public native void reserveObjectInstanceName(String theObjectName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    @Override
    public native void releaseObjectInstanceName(String theObjectName) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    /**
     * Returns the new instance's handle as bytes. Pass those same bytes to later update, delete
     * and ownership calls for that instance.
     */
    @Override
    public native byte[] registerObjectInstance(byte[] theClass, String theObject) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    private native void updateAttributeValues0(byte[] theObject, String[] theAttributes, Object[] values, byte[] userSuppliedTag, byte[] theTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError, NotConnected;
    @Override
    public void updateAttributeValues(byte[] theObject, Map<String, byte[]> theAttributes, byte[] userSuppliedTag, byte[] theTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError, NotConnected {
        // Keys and values are turned into two parallel arrays by iterating keySet() and values()
        // of the same unmodified map, whose views follow one order, so index i of the names pairs
        // with index i of the values. Example: a map holding "a"→A and "b"→B gives names [a, b]
        // and values [A, B], or [b, a] with [B, A] — never mismatched. A null map throws
        // NullPointerException here.
        updateAttributeValues0(theObject, convertNames(theAttributes.keySet()), convert(theAttributes.values()), userSuppliedTag, theTime);
    }
    private native void sendInteraction0(byte[] theInteraction, String[] theParameters, Object[] values, byte[] userSuppliedTag, byte[] theTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError, NotConnected;
    @Override
    public void sendInteraction(byte[] theInteraction, Map<String, byte[]> theParameters, byte[] userSuppliedTag, byte[] theTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError, NotConnected {
        // Same parallel-array pairing as updateAttributeValues, applied to interaction parameters.
        // A null byte[] value stays a null element in the array.
        sendInteraction0(theInteraction, convertNames(theParameters.keySet()), convert(theParameters.values()), userSuppliedTag, theTime);
    }
    /**
     * theTime and userSuppliedTag are forwarded unchanged. This service takes no name list, so
     * there is no wrapper.
     */
    @Override
    public native void deleteObjectInstance(byte[] theObject, byte[] userSuppliedTag, byte[] theTime) throws  DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;
    private native void requestObjectAttributeValueUpdate0(byte[] theObject, String[] theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError, NotConnected;
    @Override
    public void requestObjectAttributeValueUpdate(byte[] theObject, Set<String> theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError, NotConnected {
        // Only names are converted here; the tag bytes pass through unchanged.
        requestObjectAttributeValueUpdate0(theObject, convertNames(theAttributes), userSuppliedTag);
    }
    private native void attributeOwnershipAcquisition0(byte[] objectInstance, String[] desiredAttributes, byte[] userSuppliedTag) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public void attributeOwnershipAcquisition(byte[] objectInstance, Set<String> desiredAttributes, byte[] userSuppliedTag) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // Converts the desired names and forwards the tag. Any answer from the native side comes
        // back through declared exceptions, since this returns nothing.
        attributeOwnershipAcquisition0(objectInstance, convertNames(desiredAttributes), userSuppliedTag);
    }
    private native String[] attributeOwnershipDivestitureIfWanted0(byte[] theObject, String[] theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(byte[] theObject, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // Names go out as a String[] and the native String[] result comes back through the other
        // convertNames overload. A null result stays null, so callers must handle null as well as
        // an empty set.
        return convertNames(attributeOwnershipDivestitureIfWanted0(theObject, convertNames(theAttributes)));
    }
    private native void unconditionalAttributeOwnershipDivestiture0(byte[] theObject, String[] theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public void unconditionalAttributeOwnershipDivestiture(byte[] theObject, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // Same name conversion as the other ownership wrappers, with no tag argument.
        unconditionalAttributeOwnershipDivestiture0(theObject, convertNames(theAttributes));
    }
    private native void attributeOwnershipAcquisitionIfAvailable0(byte[] theObject, String[] theAttributes) throws NameNotFound, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public void attributeOwnershipAcquisitionIfAvailable(byte[] theObject, Set<String> theAttributes) throws NameNotFound, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // Like attributeOwnershipAcquisition but without a tag. It additionally declares
        // AttributeAlreadyBeingAcquired.
        attributeOwnershipAcquisitionIfAvailable0(theObject, convertNames(theAttributes));
    }
    /**
     * Takes a single attribute name rather than a set, so no conversion is needed.
     */
    @Override
    public native void queryAttributeOwnership(byte[] objectInstance, String attributeName) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    public native boolean attributeOwnershipReleaseDenied0(byte[] theObject, String[] theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public boolean attributeOwnershipReleaseDenied(byte[] objectInstance, Set<String> deniedAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // The native boolean is returned to the caller unchanged. The Java side adds only the name
        // conversion.
        return attributeOwnershipReleaseDenied0(objectInstance, convertNames(deniedAttributes));
    }
    public native boolean cancelAttributeOwnershipAcquisition0(byte[] theObject, String[] theAttributes) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested;
    @Override
    public boolean cancelAttributeOwnershipAcquisition(byte[] objectInstance, Set<String> attributes) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested {
        // Same pattern as attributeOwnershipReleaseDenied: names become an array and the native
        // boolean is passed back unchanged.
        return cancelAttributeOwnershipAcquisition0(objectInstance, convertNames(attributes));
    }
    /**
     * Single-name query; the boolean result comes directly from native code.
     */
    @Override
    public native boolean isAttributeOwnedByFederate(byte[] theObject, String theAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    /**
     * The lookahead is passed as encoded bytes and the native boolean result is returned
     * unchanged.
     */
    @Override
    public native boolean enableTimeRegulation(byte[] theLookahead) throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public native boolean disableTimeRegulation() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public native boolean enableTimeConstrained() throws InTimeAdvancingState, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public native boolean disableTimeConstrained() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    /**
     * The three time-advance requests share one shape: encoded time bytes go in and nothing comes
     * back. Any grant or refusal beyond the declared exceptions is handled outside this class.
     */
    @Override
    public native void timeAdvanceRequest(byte[] theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public native void timeAdvanceRequestAvailable(byte[] theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public native void nextMessageRequestAvailable(byte[] theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public native boolean enableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public native boolean disableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    /**
     * Returns a logical time as bytes in whatever encoding native code uses. This class does not
     * decode it.
     */
    @Override
    public native byte[] queryGALT() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    /**
     * Like enableTimeRegulation, takes encoded lookahead bytes and returns the native boolean
     * unchanged.
     */
    @Override
    public native boolean modifyLookahead(byte[] theLookahead) throws InvalidLookahead, InTimeAdvancingState, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    private native void changeAttributeOrderType0(byte[] theObject, String[] theAttributes, int orderType) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public void changeAttributeOrderType(byte[] theObject, Set<String> theAttributes, int orderType) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // orderType is a raw int forwarded next to the converted names. Its allowed values are
        // fixed on the native side.
        changeAttributeOrderType0(theObject, convertNames(theAttributes), orderType);
    }
    /**
     * Interaction order changes take no name list, so orderType is passed straight through.
     */
    @Override
    public native void changeInteractionOrderType(byte[] theInteraction, int orderType) throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;
    /**
     * The lookups below translate between names and byte-array handles. For example,
     * getObjectClassHandle yields bytes accepted by publishObjectClass and registerObjectInstance,
     * and getObjectClassName maps such bytes back to a name.
     */
    @Override
    public native String getFederateName(byte[] federateHandle) throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;
    @Override
    public native String getObjectInstanceName(byte[] objectInstanceHandle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError, NotConnected;
    @Override
    public native byte[] getObjectClassHandle(String objectClassName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError, NotConnected;
    @Override
    public native byte[] getInteractionClassHandle(String interactionClassName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError, NotConnected;
    @Override
    public native String getObjectClassName(byte[] objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError, NotConnected;
    @Override
    public native String getInteractionClassName(byte[] interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError, NotConnected;
    /**
     * Sizes the array from names.size() and fills it in iteration order, so the array order
     * matches the collection's iterator. A null element is copied as null, and an empty collection
     * gives a zero-length array.
     */
    private String[] convertNames(Collection<String> names) {
        // size() is read before the loop, so the collection must not grow while being copied.
        // Growth would overrun the array with ArrayIndexOutOfBoundsException, and shrinkage would
        // leave trailing nulls.
        String[] result = new String[names.size()];
        int idx = 0;
        for (String value : names) {
            result[idx++] = value;
        }
        return result;
    }
    /**
     * Overload used only for native results. A null array means native code returned none, and it
     * is kept as null rather than turned into an empty set.
     */
    private Set<String> convertNames(String[] names) {
        if (names == null) {
            return null;
        }
        return Sets.setOf(names);
    }
    /**
     * Builds an Object[] rather than byte[][] to fit the native signatures. Each slot holds the
     * caller's byte[] reference, so the bytes themselves are not copied and later changes by the
     * caller would show through.
     */
    private Object[] convert(Collection<byte[]> bytesCollection) {
        if (bytesCollection == null) {
            return null;
        }
        // An empty collection yields a zero-length array, which stays distinct from the null
        // returned for a null argument.
        Object[] result = new Object[bytesCollection.size()];
        int idx = 0;
        for (byte[] bytes : bytesCollection) {
            result[idx++] = bytes;
        }
        return result;
    }
}
