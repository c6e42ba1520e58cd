/*
 * Declares the RTI-side services of an HLA 1516e federate as one Java contract. Every class,
 * instance and federate handle, every logical time, lookahead and user tag travels as a byte
 * array, while attributes and parameters are named by String. The caller hands a
 * FederateAmbassadorAdapter to connect, and the RTI's answers to many requests reach that adapter
 * rather than coming back as return values. The declared exceptions fix the order of calls: every
 * method but connect and disconnect declares NotConnected, and the member services also declare
 * FederateNotExecutionMember, so a connection comes first and joining second. Save and restore are
 * multi-step exchanges, and most services declare SaveInProgress and RestoreInProgress because
 * they are refused while either is under way.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.exceptions.AlreadyConnected;
import se.zalvivex.ral.api.exceptions.AttributeAcquisitionWasNotRequested;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyBeingAcquired;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateIsExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateNameAlreadyInUse;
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
import se.zalvivex.ral.api.exceptions.InvalidSettings;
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
 * Package-private, so only types in this package can see or implement it.
 */
interface RtiAmbassadorInterface {
    /**
     * Registers the adapter that receives the RTI's callbacks for this connection. args carries
     * connection settings as plain strings and callbackModel selects how callbacks are delivered,
     * with bad values declared as InvalidSettings. A call made while already connected is declared
     * to fail with AlreadyConnected.
     */
    void connect(FederateAmbassadorAdapter federateAmbassador, String[] args, String callbackModel) throws AlreadyConnected, ConnectionFailed, InvalidSettings, RTIinternalError;

    /**
     * Lets the RTI deliver pending callbacks to the adapter given to connect, with the two doubles
     * bounding how long it may wait for them.
     */
    void tick(double minimumWaitTime, double maximumWaitTime)
            throws NotConnected, RTIinternalError, FederateNotExecutionMember;

    /**
     * Declares FederateIsExecutionMember, so resignFederationExecution must come first; unlike the
     * other services it does not declare NotConnected.
     */
    void disconnect() throws FederateIsExecutionMember, RTIinternalError;

    /**
     * Creates a named federation from the modules in fomModules, and logicalTimeImplementationName
     * picks the time type, which is rejected with InvalidLogicalTimeFactory. A module that cannot
     * be opened or read surfaces as CouldNotOpenFDD or ErrorReadingFDD. It needs a connection but
     * not membership.
     */
    void createFederationExecution(
            String name, String[] fomModules, String logicalTimeImplementationName, String coupledFOMmodules
    ) throws FederationExecutionAlreadyExists, InvalidLogicalTimeFactory, CouldNotOpenFDD, ErrorReadingFDD, NotConnected, RTIinternalError;

    /**
     * Fails with FederatesCurrentlyJoined while any federate is still joined, so every member must
     * resign before the federation can be destroyed.
     */
    void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, RTIinternalError;

    /**
     * Joins the named federation under federateName, which may clash with another federate
     * (FederateNameAlreadyInUse), and can add further FOM modules. The returned bytes are the
     * federate handle assigned to this federate.
     */
    byte[] joinFederationExecution(
            String federateType, String federationExecutionName, String federateName, String[] fomModules
    ) throws FederateNameAlreadyInUse, FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, CouldNotOpenFDD, ErrorReadingFDD, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * resignAction is an integer code for how owned attributes are treated on leaving. Pending
     * acquisitions or still-owned attributes can make the call fail with
     * OwnershipAcquisitionPending or FederateOwnsAttributes.
     */
    void resignFederationExecution(int resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * synchronizationSet holds federate handles as byte arrays. A Set compares arrays by
     * reference, so two arrays with equal bytes stay two entries. The RTI announces the label
     * through the adapter, and each announced federate answers with synchronizationPointAchieved.
     */
    void registerFederationSynchronizationPoint(String label, byte[] tag, Set<byte[]> synchronizationSet)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Accepted only for a label already announced to this federate; otherwise it fails with
     * SynchronizationPointLabelNotAnnounced.
     */
    void synchronizationPointAchieved(String label)
            throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Asks for a save under label at theLogicalTime, which must be valid and not already passed.
     * Each federate then reports federateSaveBegun and then either federateSaveComplete or
     * federateSaveNotComplete.
     */
    void requestFederationSave(String label, byte[] theLogicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * The three save reports each declare SaveNotInitiated, so they are valid only after the RTI
     * has told this federate to save.
     */
    void federateSaveBegun()
            throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError;

    void federateSaveComplete()
            throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError;

    void federateSaveNotComplete()
            throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Starts a restore of the save stored under label. The restore steps are signalled back
     * through the adapter, and each federate ends them with federateRestoreComplete or
     * federateRestoreNotComplete.
     */
    void requestFederationRestore(String label)
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * Both restore reports declare RestoreNotRequested, so they are valid only while this federate
     * has been asked to restore.
     */
    void federateRestoreComplete()
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError;

    void federateRestoreNotComplete()
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError;

    /**
     * Attributes are given by name, which is why NameNotFound is declared next to
     * AttributeNotDefined. theClass is a class handle in the form getObjectClassHandle returns.
     */
    void publishObjectClass(byte[] theClass, Set<String> attributes)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Declares OwnershipAcquisitionPending for the case where this federate is still acquiring
     * attributes of the class being unpublished.
     */
    void unpublishObjectClassAttributes(byte[] theClass, Set<String> attributes)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    void unpublishObjectClass(byte[] theClass)
            throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    void publishInteractionClass(byte[] theInteraction)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    void unpublishInteractionClass(byte[] theInteraction)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * active chooses between an active and a passive subscription as HLA defines them. The
     * attribute names are resolved the same way as in publishObjectClass.
     */
    void subscribeObjectClassAttributes(byte[] objectClass, Set<String> attributes, boolean active)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    void unsubscribeObjectClassAttributes(byte[] theClass, Set<String> attributes)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    void unsubscribeObjectClass(byte[] theClass)
            throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Besides the usual errors it declares FederateServiceInvocationsAreBeingReportedViaMOM for
     * subscriptions that HLA refuses while this federate's service calls are being reported.
     */
    void subscribeInteractionClass(byte[] interactionClass, boolean active)
            throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    void unsubscribeInteractionClass(byte[] theClass)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Drops the instance only from this federate's view, and is refused while this federate owns
     * or is acquiring any of its attributes.
     */
    void localDeleteObjectInstance(byte[] objectInstance)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected;

    /**
     * The outcome of a reservation is reported through the adapter. Only a reserved name can later
     * be given to registerObjectInstance, which otherwise fails with
     * ObjectInstanceNameNotReserved.
     */
    void reserveObjectInstanceName(String objectInstanceName)
            throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    void releaseObjectInstanceName(String objectInstanceName)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * theClass must already be published by this federate (ObjectClassNotPublished). The new
     * instance's handle comes back as bytes.
     */
    byte[] registerObjectInstance(byte[] theClass, String objectInstanceName)
            throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * attributeValues maps attribute names to encoded values. tag is user data passed on to
     * receivers, and logicalTime is an encoded timestamp checked by InvalidLogicalTime. Only
     * attributes this federate owns may be updated (AttributeNotOwned).
     */
    void updateAttributeValues(byte[] theObject, Map<String, byte[]> attributeValues, byte[] tag, byte[] logicalTime)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError;

    /**
     * Works like updateAttributeValues for interactions: parameters are keyed by name, and the
     * class must be published first (InteractionClassNotPublished).
     */
    void sendInteraction(byte[] interaction, Map<String, byte[]> parameterValues, byte[] tag, byte[] theTime)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError;

    /**
     * Requires the delete privilege on the instance, else DeletePrivilegeNotHeld. Unlike
     * localDeleteObjectInstance, it carries a tag and a time.
     */
    void deleteObjectInstance(byte[] objectInstance, byte[] tag, byte[] theTime)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Only asks for updates. The current values arrive later as reflections delivered to the
     * adapter.
     */
    void requestObjectAttributeValueUpdate(byte[] theObject, Set<String> theAttributes, byte[] tag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError;

    /**
     * The attributes and the object's class must be published by this federate, and any ownership
     * granted later is reported through the adapter.
     */
    void attributeOwnershipAcquisition(byte[] theObject, Set<String> desiredAttributes, byte[] tag)
            throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * Returns the names of the attributes actually given up, which can be fewer than
     * theAttributes.
     */
    Set<String> attributeOwnershipDivestitureIfWanted(byte[] theObject, Set<String> theAttributes)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unconditionalAttributeOwnershipDivestiture(byte[] theObject, Set<String> theAttributes)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * Fails with AttributeAlreadyBeingAcquired if an acquisition of these attributes is already
     * under way.
     */
    void attributeOwnershipAcquisitionIfAvailable(byte[] theObject, Set<String> desiredAttributes)
            throws NameNotFound, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * Returns nothing, because the owner is reported back through the adapter;
     * isAttributeOwnedByFederate answers for this federate directly.
     */
    void queryAttributeOwnership(byte[] theObject, String theAttribute)
            throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    boolean attributeOwnershipReleaseDenied(byte[] theObject, Set<String> theAttributes)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    boolean cancelAttributeOwnershipAcquisition(byte[] theObject, Set<String> theAttributes)
            throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested;

    boolean isAttributeOwnedByFederate(byte[] theObject, String theAttribute)
            throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * theLookahead is an encoded interval checked by InvalidLookahead. A second request while one
     * is outstanding fails with RequestForTimeRegulationPending, and the RTI confirms the enabled
     * state through the adapter.
     */
    boolean enableTimeRegulation(byte[] theLookahead)
            throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    boolean disableTimeRegulation()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    boolean enableTimeConstrained()
            throws InTimeAdvancingState, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    boolean disableTimeConstrained()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * Each advance service refuses a time already passed and a call made while an advance is in
     * progress (InTimeAdvancingState). The grant arrives later through the adapter, so one advance
     * must be granted before the next is requested.
     */
    void timeAdvanceRequest(byte[] theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void timeAdvanceRequestAvailable(byte[] theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void nextMessageRequestAvailable(byte[] theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    boolean enableAsynchronousDelivery()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    boolean disableAsynchronousDelivery()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * Returns the greatest available logical time, encoded as bytes like the other times here.
     */
    byte[] queryGALT()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * Refused while a time advance is in progress (InTimeAdvancingState).
     */
    boolean modifyLookahead(byte[] theLookahead)
            throws InvalidLookahead, InTimeAdvancingState, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * theOrderType is an integer code for the delivery order of the named attributes, and only
     * owned attributes qualify (AttributeNotOwned).
     */
    void changeAttributeOrderType(byte[] theObject, Set<String> theAttributes, int theOrderType)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * The interaction class must be published first, else InteractionClassNotPublished.
     */
    void changeInteractionOrderType(byte[] theInteraction, int theOrderType)
            throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * Handle-to-name lookups. Their handles are in the same byte form that the publish, subscribe
     * and register calls use.
     */
    String getFederateName(byte[] theFederate)
            throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getObjectInstanceName(byte[] theObject)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError;

    /**
     * Name-to-handle lookups. An unknown name gives NameNotFound, and the returned bytes can be
     * passed straight to the publish and subscribe calls.
     */
    byte[] getObjectClassHandle(String theName)
            throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError;

    byte[] getInteractionClassHandle(String theName)
            throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getObjectClassName(byte[] theClass)
            throws ObjectClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getInteractionClassName(byte[] theInteraction)
            throws InteractionClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError;
}
