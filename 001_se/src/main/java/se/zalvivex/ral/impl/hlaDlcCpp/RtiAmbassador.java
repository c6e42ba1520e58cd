/*
 * Declares the package-private set of HLA RTI services this package calls. Class, object and
 * interaction handles are carried as byte arrays, attributes and parameters are named by strings,
 * and logical times and tags are passed as raw bytes. There are no fields or shared state. The
 * order of calls shows through the declared exceptions: a federate connects, creates a federation
 * execution, joins with a FederateAmbassadorAdapter, publishes and subscribes before registering,
 * updating or sending, and then resigns before the execution is destroyed. Every method that takes
 * attribute or parameter names declares NameNotFound.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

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
 * Package-private, so only classes in this package can implement or call it. The byte[] handles
 * compare by identity under equals and hashCode, so callers that key maps or sets on them must
 * compare contents with java.util.Arrays.equals.
 */
interface RtiAmbassador {
    /**
     * The only method with no throws clause, so callers are not made to handle a failed connection
     * here; unpublishObjectClassAttributes is the one method that declares NotConnected.
     */
    void connect();

    /**
     * Both bounds are plain doubles with no range checked by this interface. Unlike the federation
     * lifecycle calls, it declares FederateNotExecutionMember, so it belongs after joining.
     */
    void tick(final double minimum, final double maximum) throws RTIinternalError, FederateNotExecutionMember;

    /**
     * CouldNotOpenFDD and ErrorReadingFDD separate an FDD file that cannot be opened from one that
     * fails while being read. FederationExecutionAlreadyExists lets a caller treat an existing
     * execution of that name as its own case before joining.
     */
    void createFederationExecution(final String federationExecutionName, final String fDDFilePath)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError;

    /**
     * Declares FederatesCurrentlyJoined, so it fails while any federate is still joined; joined
     * federates resign before this call can succeed.
     */
    void destroyFederationExecution(final String federationExecutionName)
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError;

    /**
     * The returned bytes come back as an opaque array like the other handles.
     * FederateAlreadyExecutionMember means a second join without resigning first fails.
     */
    byte[] joinFederationExecution(
            final String federateName,
            final String federationExecutionName,
            final FederateAmbassadorAdapter federateAmbassador)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist,
            SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * resignAction is a plain int whose values are not defined in this interface.
     * FederateOwnsAttributes and OwnershipAcquisitionPending mean a resign can fail while
     * attributes are still owned or an acquisition is pending.
     */
    void resignFederationExecution(final int resignAction)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes,
            FederateNotExecutionMember, RTIinternalError;

    /**
     * The set holds byte[] elements, which hash by identity, so two arrays with equal contents
     * both stay in it. synchronizationPointAchieved declares
     * SynchronizationPointLabelNotAnnounced, so a label must be announced before it can be
     * achieved.
     */
    void registerFederationSynchronizationPoint(
            final String label,
            final byte[] tag,
            final Set<byte[]> synchronizationSetOfFederateHandles
    ) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    void synchronizationPointAchieved(final String label)
            throws SynchronizationPointLabelNotAnnounced,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            RTIinternalError;

    /**
     * InvalidLogicalTime, LogicalTimeAlreadyPassed and FederateUnableToUseTime are all declared
     * for the raw time bytes. The three federateSave calls below declare SaveNotInitiated, so they
     * follow a save requested here.
     */
    void requestFederationSave(final String label, final byte[] time)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed,
            FederateUnableToUseTime, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    /**
     * federateSaveBegun, then federateSaveComplete or federateSaveNotComplete, report this
     * federate's progress within a save. None of them declares SaveInProgress.
     */
    void federateSaveBegun()
            throws SaveNotInitiated, FederateNotExecutionMember,
            RestoreInProgress, RTIinternalError;

    void federateSaveComplete()
            throws SaveNotInitiated, FederateNotExecutionMember,
            RestoreInProgress, RTIinternalError;

    void federateSaveNotComplete()
            throws SaveNotInitiated, FederateNotExecutionMember,
            RestoreInProgress, RTIinternalError;

    /**
     * federateRestoreComplete and federateRestoreNotComplete declare RestoreNotRequested, so they
     * follow this request. They declare SaveInProgress but not RestoreInProgress.
     */
    void requestFederationRestore(final String label)
            throws SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, RTIinternalError;

    void federateRestoreComplete()
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError;

    void federateRestoreNotComplete()
            throws RestoreNotRequested, FederateNotExecutionMember,
            SaveInProgress, RTIinternalError;

    /**
     * Attributes are named by strings against the class handle. registerObjectInstance declares
     * ObjectClassNotPublished and the ownership acquisitions declare AttributeNotPublished, so
     * publishing comes first.
     */
    void publishObjectClass(
            final byte[] objectClassHandle,
            final Set<String> attributesToPublish
    ) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * OwnershipAcquisitionPending means it can fail while an ownership acquisition is still
     * pending.
     */
    void unpublishObjectClassAttributes(
            final byte[] objectClassHandle,
            final Set<String> attributesToUnpublish)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            OwnershipAcquisitionPending, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Withdraws the whole class without naming attributes, so it declares no NameNotFound.
     */
    void unpublishObjectClass(
            final byte[] objectClassHandle)
            throws ObjectClassNotDefined, OwnershipAcquisitionPending,
            FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError;

    /**
     * sendInteraction declares InteractionClassNotPublished, so an interaction class is published
     * here before it is sent.
     */
    void publishInteractionClass(
            final byte[] interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError;

    void unpublishInteractionClass(
            final byte[] interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Class and attribute names take the same string form as in publishObjectClass; the active
     * flag is a plain boolean passed along with them.
     */
    void subscribeObjectClassAttributes(
            final byte[] objectClassHandle,
            final Set<String> attributesToSubscribe,
            final boolean active)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    void unsubscribeObjectClassAttributes(
            final byte[] objectClassHandle,
            final Set<String> attributesToUnsubscribe)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Like unpublishObjectClass it names no attributes, so NameNotFound is not declared.
     */
    void unsubscribeObjectClass(
            final byte[] objectClassHandle)
            throws ObjectClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * The only method that declares FederateServiceInvocationsAreBeingReportedViaMOM.
     */
    void subscribeInteractionClass(
            final byte[] interactionClassHandle,
            final boolean active)
            throws InteractionClassNotDefined,
            FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError;

    void unsubscribeInteractionClass(final byte[] interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Declares FederateOwnsAttributes, so attributes of the object that this federate still owns
     * stand in the way of a successful local delete.
     */
    void localDeleteObjectInstance(final byte[] objectHandle)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes,
            ObjectInstanceNotKnown, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * registerObjectInstance declares ObjectInstanceNameNotReserved and ObjectInstanceNameInUse,
     * so a name is reserved here before it is used there. IllegalName covers names rejected
     * outright.
     */
    void reserveObjectInstanceName(final String objectName)
            throws IllegalName, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Returns the new object's handle as bytes, the same form later update, delete and ownership
     * calls take. The class must already be published.
     */
    byte[] registerObjectInstance(
            final byte[] objectClassHandle,
            final String objectName)
            throws ObjectClassNotDefined, ObjectClassNotPublished,
            ObjectInstanceNameNotReserved, ObjectInstanceNameInUse,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError;

    /**
     * Values map attribute names to encoded bytes. AttributeNotOwned means only attributes this
     * federate owns may be updated; the tag and time are raw bytes as elsewhere.
     */
    void updateAttributeValues(
            final byte[] objectHandle,
            final Map<String, byte[]> attributeValues,
            final byte[] userSuppliedTag,
            final byte[] time)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError;

    /**
     * Parameters map names to encoded bytes; InteractionParameterNotDefined covers a parameter
     * name the class lacks.
     */
    void sendInteraction(
            final byte[] interactionHandle,
            final Map<String, byte[]> parameterValues,
            final byte[] userSuppliedTag,
            final byte[] time)
            throws InteractionClassNotPublished, InteractionClassNotDefined,
            InteractionParameterNotDefined, InvalidLogicalTime,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NameNotFound, RTIinternalError;

    /**
     * DeletePrivilegeNotHeld is declared here but not for localDeleteObjectInstance.
     */
    void deleteObjectInstance(
            final byte[] objectHandle,
            final byte[] userSuppliedTag,
            final byte[] time)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown,
            InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError;

    void requestObjectAttributeValueUpdate(
            final byte[] objectClassHandle,
            final Set<String> attributes,
            final byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError;

    /**
     * Unlike attributeOwnershipAcquisitionIfAvailable, it takes a tag and does not declare
     * AttributeAlreadyBeingAcquired.
     */
    void attributeOwnershipAcquisition(
            final byte[] objectHandle,
            final Set<String> desiredAttributes,
            final byte[] userSuppliedTag)
            throws NameNotFound, AttributeNotPublished,
            ObjectClassNotPublished, FederateOwnsAttributes,
            AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    /**
     * The only divestiture call that returns a value, a set of attribute names;
     * unconditionalAttributeOwnershipDivestiture returns nothing.
     */
    Set<String> attributeOwnershipDivestitureIfWanted(
            final byte[] objectHandle,
            final Set<String> attributes)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, RTIinternalError;

    void unconditionalAttributeOwnershipDivestiture(
            final byte[] objectHandle,
            final Set<String> attributes)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, RTIinternalError;

    void attributeOwnershipAcquisitionIfAvailable(
            final byte[] objectHandle,
            final Set<String> desiredAttributes)
            throws NameNotFound, AttributeAlreadyBeingAcquired,
            ObjectClassNotPublished, AttributeNotPublished,
            FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    /**
     * Returns nothing, so no ownership answer comes back through this call.
     * isAttributeOwnedByFederate returns a boolean directly.
     */
    void queryAttributeOwnership(
            final byte[] objectHandle,
            final String attribute)
            throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    boolean isAttributeOwnedByFederate(
            final byte[] objectHandle,
            final String attribute)
            throws NameNotFound, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, RTIinternalError;

    String getObjectInstanceName(final byte[] objectHandle)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError;

    /**
     * The handle lookups declare NameNotFound for an unknown name. The name lookups declare
     * ObjectClassNotDefined or InteractionClassNotDefined for an unknown handle.
     */
    byte[] getObjectClassHandle(final String objectClassName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

    byte[] getInteractionClassHandle(final String interactionClassName)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

    String getObjectClassName(byte[] theClass)
            throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError;

    String getInteractionClassName(final byte[] theClass)
            throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError;
}
