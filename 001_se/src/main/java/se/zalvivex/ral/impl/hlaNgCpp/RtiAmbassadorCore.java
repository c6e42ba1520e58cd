/*
 * Declares the primitive-typed set of RTI calls that sit below the public ambassador. Classes and
 * instances are identified by int handles and attributes and parameters by string names, while
 * tags, values and logical times travel as byte arrays. Each method lists the checked API
 * exceptions it may raise, so implementations report RTI failures through those types. The calls
 * cover lifecycle, synchronization, save and restore, declaration, object and interaction
 * exchange, ownership, and name and handle lookup.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

import java.util.Map;
import java.util.Set;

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

/**
 * Package-private, so only classes in this package can reach the core.
 */
interface RtiAmbassadorCore {
    /**
     * Declares no checked exceptions, unlike every other method in this interface.
     */
    void connect();

    /**
     * The bounds are plain doubles rather than logical-time bytes, so they do not depend on the
     * time encoding used by the save, update, send and delete calls.
     */
    void tick(final double minimumTime, final double maximumTime) throws RTIinternalError;

    /**
     * The FDD comes in as the fddFile string. Failures to open or read it are reported as
     * CouldNotOpenFDD or ErrorReadingFDD rather than RTIinternalError.
     */
    void createFederationExecution(final String federationName, final String fddFile) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError;

    void destroyFederationExecution(final String federationName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError;

    /**
     * Returns a bare int rather than a handle object, and the adapter passed here is the only
     * ambassador-typed argument in the interface.
     */
    int joinFederationExecution(final String federateType, final String federationName, final FederateAmbassadorAdapter federateAmbassador) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Takes the integer code produced by HlaNames.resignActionCode, not the ResignAction enum
     * itself.
     */
    void resignFederationExecution(final int resignAction) throws FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError;

    /**
     * The federates set holds Integer values, and the tag is an opaque byte array.
     */
    void registerFederationSynchronizationPoint(final String label, final byte[] tag, final Set<Integer> federates) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    void synchronizationPointAchieved(final String label) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * The logical time arrives already encoded as bytes, so the core itself can reject it with
     * InvalidLogicalTime or LogicalTimeAlreadyPassed.
     */
    void requestFederationSave(final String label, final byte[] logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

    void federateSaveComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

    void federateSaveNotComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError;

    void requestFederationRestore(final String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    /**
     * The restore status reports throw RestoreNotRequested where the save reports throw
     * SaveNotInitiated.
     */
    void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError;

    void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError;

    /**
     * Takes the class as an int handle but its attributes as strings, so NameNotFound can arise
     * when a name does not resolve.
     */
    void publishObjectClass(final int classHandle, final Set<String> attributeNames) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, OwnershipAcquisitionPending, RTIinternalError;

    void unpublishObjectClass(final int classHandle) throws ObjectClassNotPublished, ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Interaction publication takes only the class handle, with no parameter names.
     */
    void publishInteractionClass(final int classHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    void unpublishInteractionClass(final int classHandle) throws InteractionClassNotPublished, InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    void subscribeObjectClassAttributes(final int classHandle, final Set<String> attributeNames, final boolean active) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    void unsubscribeObjectClass(final int classHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * This flag is named passively, while subscribeObjectClassAttributes names its flag active, so
     * the two booleans are worded in opposite senses.
     */
    void subscribeInteractionClass(final int classHandle, final boolean passively) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    void unsubscribeInteractionClass(final int classHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    void localDeleteObjectInstance(final int objectHandle) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Returns an int, the same type that the object-instance methods below take as objectHandle.
     */
    int registerObjectInstance(final int classHandle, final String name) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Values are keyed by attribute name with byte-array contents, and the tag and logical time
     * are bytes as well.
     */
    void updateAttributeValues(final int objectHandle, final Map<String, byte[]> attributeValues, final byte[] tag, final byte[] logicalTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError;

    void sendInteraction(final int classHandle, final Map<String, byte[]> parameterValues, final byte[] tag, final byte[] logicalTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError;

    void deleteObjectInstance(final int objectHandle, final byte[] tag, final byte[] logicalTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    void requestObjectAttributeValueUpdate(final int objectHandle, final Set<String> attributeNames) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError;

    void attributeOwnershipAcquisition(final int objectHandle, final Set<String> attributeSet, final byte[] tag) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    /**
     * Returns a set of attribute names in the same string form as the request, whereas
     * unconditionalAttributeOwnershipDivestiture returns nothing.
     */
    Set<String> attributeOwnershipDivestitureIfWanted(final int objectHandle, final Set<String> attributeSet) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    void unconditionalAttributeOwnershipDivestiture(final int objectHandle, final Set<String> attributeSet) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    void attributeOwnershipAcquisitionIfAvailable(final int objectHandle, final Set<String> attributeNames) throws NameNotFound, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    /**
     * Takes a single attribute name rather than a set and returns nothing, while
     * isAttributeOwnedByFederate takes the same arguments and returns a boolean.
     */
    void queryAttributeOwnership(final int objectHandle, final String attributeName) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    boolean isAttributeOwnedByFederate(final int objectHandle, final String attributeName) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    /**
     * The lookups declare fewer exceptions than the other calls, with neither SaveInProgress nor
     * RestoreInProgress among them.
     */
    String getObjectInstanceName(final int handle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError;

    /**
     * Class names are plain strings; HlaNames converts between the HLAobjectRoot and ObjectRoot
     * prefixes when a caller needs the other form.
     */
    int getObjectClassHandle(final String name) throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

    int getInteractionClassHandle(final String name) throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

    String getObjectClassName(final int handle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError;

    String getInteractionClassName(final int handle) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError;
}
