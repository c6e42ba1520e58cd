/*
 * Declares the services a federate calls on the runtime infrastructure. These cover connection and
 * federation lifecycle, synchronization points, save and restore, publication and subscription,
 * object instances, attribute ownership, logical time, regions, name and handle lookup, and
 * decoding of encoded values. Callbacks reach the federate through the FederateAmbassador passed
 * when joining, and most services that follow declare FederateNotExecutionMember, so a federate
 * first creates or finds a federation execution and joins it. Attributes and parameters are named
 * by String keys in sets and maps, which is why many services declare NameNotFound next to
 * AttributeNotDefined. The nested LogicalTimeFactories bundles the factory class names accepted by
 * the create and join overloads.
 */
package se.zalvivex.ral.api;

import java.net.URL;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.exceptions.AttributeAcquisitionWasNotRequested;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyBeingAcquired;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateHasNotBegunSave;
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
import se.zalvivex.ral.api.exceptions.InvalidDimension;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeIntervalFactory;
import se.zalvivex.ral.api.exceptions.InvalidLookahead;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.api.exceptions.InvalidRegionContext;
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
import se.zalvivex.ral.api.exceptions.RegionDoesNotContainDimension;
import se.zalvivex.ral.api.exceptions.RegionInUse;
import se.zalvivex.ral.api.exceptions.RequestForTimeConstrainedPending;
import se.zalvivex.ral.api.exceptions.RequestForTimeRegulationPending;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;

/**
 * The RTIambassador allows a federate to call RTI services.
 */
public interface RTIambassador
{
	/**
	 * Declares FederateIsExecutionMember, so a federate still joined to a federation execution is
	 * expected to call resignFederationExecution before disconnecting.
	 */
	void disconnect() throws FederateIsExecutionMember, RTIinternalError;

	/**
	 * Simplest creation overload, taking a single FDD URL. CouldNotOpenFDD and ErrorReadingFDD let
	 * an implementation report a URL that cannot be opened separately from content that cannot be
	 * read. FederateNotExecutionMember is not declared, so creation does not depend on being
	 * joined.
	 */
	void createFederationExecution(String federationName, URL fdd) throws
		FederationExecutionAlreadyExists,
		CouldNotOpenFDD,
		ErrorReadingFDD,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #createFederationExecution(String, URL)} that allows the
	 * logical time factories to be chosen explicitly.
	 */
	void createFederationExecution(
		String federationName,
		URL fdd,
		@Nullable
		LogicalTimeFactories logicalTimeFactories)
		throws
		FederationExecutionAlreadyExists,
		CouldNotOpenFDD,
		ErrorReadingFDD,
		InvalidLogicalTimeFactory,
		InvalidLogicalTimeIntervalFactory,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #createFederationExecution(String, URL)} that allows several
	 * FDDs, a MIM and the logical time factories to be given explicitly.
	 */
	void createFederationExecution(
		String federationName,
		URL[] fdds,
		@Nullable
		URL mim,
		@Nullable
		LogicalTimeFactories logicalTimeFactories)
		throws
		FederationExecutionAlreadyExists,
		CouldNotOpenFDD,
		ErrorReadingFDD,
		InvalidLogicalTimeFactory,
		InvalidLogicalTimeIntervalFactory,
		NotConnected,
		RTIinternalError;

	/**
	 * FederatesCurrentlyJoined is declared, so destruction can be refused while any federate is
	 * still a member. FederationExecutionDoesNotExist covers an unknown name.
	 */
	void destroyFederationExecution(String federationName) throws
		FederatesCurrentlyJoined,
		FederationExecutionDoesNotExist,
		NotConnected,
		RTIinternalError;

	/**
	 * Returns the FederateHandle that identifies this federate in later calls. The supplied
	 * FederateAmbassador receives the callbacks. SaveInProgress and RestoreInProgress show that
	 * joining can be refused while a federation save or restore is under way.
	 */
	FederateHandle joinFederationExecution(
		String federateName,
		String federateType,
		String federationName,
		FederateAmbassador federateAmbassador)
		throws
		FederateAlreadyExecutionMember,
		FederationExecutionDoesNotExist,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #joinFederationExecution(String, String, String, FederateAmbassador)}
	 * that allows the logical time factories to be chosen explicitly.
	 */
	FederateHandle joinFederationExecution(
		String federateName,
		String federateType,
		String federationName,
		FederateAmbassador federateAmbassador,
		@Nullable
		LogicalTimeFactories logicalTimeFactories)
		throws
		FederateAlreadyExecutionMember,
		FederationExecutionDoesNotExist,
		InvalidLogicalTimeFactory,
		InvalidLogicalTimeIntervalFactory,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #joinFederationExecution(String, String, String, FederateAmbassador)}
	 * that allows a list of FDD URLs to be supplied.
	 */
	FederateHandle joinFederationExecution(
		String federateName,
		String federateType,
		String federationName,
		URL[] fddUrls,
		FederateAmbassador federateAmbassador,
		@Nullable
		LogicalTimeFactories logicalTimeFactories)
		throws
		FederateAlreadyExecutionMember,
		FederationExecutionDoesNotExist,
		InvalidLogicalTimeFactory,
		InvalidLogicalTimeIntervalFactory,
		ErrorReadingFDD,
		CouldNotOpenFDD,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * The ResignAction argument decides what happens to the federate's attributes on leaving.
	 * FederateOwnsAttributes and OwnershipAcquisitionPending let the call fail when the chosen
	 * action leaves owned attributes or pending acquisitions behind.
	 */
	void resignFederationExecution(ResignAction resignAction) throws
		OwnershipAcquisitionPending,
		FederateOwnsAttributes,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Registers a label without a synchronization set. The tag may be null, and the label is the
	 * key later passed to synchronizationPointAchieved.
	 */
	void registerFederationSynchronizationPoint(
		String synchronizationLabel,
		@Nullable
		byte[] userSuppliedTag) throws
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Variant that restricts the point to the given federates. InvalidFederateHandle is declared
	 * for a set holding a handle that is not valid in this federation.
	 */
	void registerFederationSynchronizationPoint(
		String synchronizationLabel,
		@Nullable
		byte[] userSuppliedTag,
		Set<FederateHandle> synchronizationSet)
		throws
		InvalidFederateHandle,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * SynchronizationPointLabelNotAnnounced is declared, so the label must match a point already
	 * announced to this federate; achieving an unknown label fails rather than being ignored.
	 */
	void synchronizationPointAchieved(String synchronizationLabel) throws
		SynchronizationPointLabelNotAnnounced,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Requests an untimed save under a label. It fails with SaveInProgress or RestoreInProgress if
	 * either is already running, so saves and restores do not overlap.
	 */
	void requestFederationSave(String label) throws
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Timed save request. LogicalTimeAlreadyPassed rejects a time behind the federate's own, and
	 * FederateUnableToUseTime covers a federate whose time state does not allow a timed save.
	 */
	void requestFederationSave(String label, LogicalTime logicalTime) throws
		InvalidLogicalTime,
		LogicalTimeAlreadyPassed,
		FederateUnableToUseTime,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * First step of a federate's part in a save. SaveNotInitiated is declared, so it is valid only
	 * after a save has been requested and announced, and it precedes federateSaveComplete or
	 * federateSaveNotComplete.
	 */
	void federateSaveBegun() throws
		SaveNotInitiated,
		FederateNotExecutionMember,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Reports success of the federate's save. FederateHasNotBegunSave enforces the order:
	 * federateSaveBegun must have been called first.
	 */
	void federateSaveComplete() throws
		FederateHasNotBegunSave,
		FederateNotExecutionMember,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Failure counterpart of federateSaveComplete, with the same ordering rule enforced by
	 * FederateHasNotBegunSave.
	 */
	void federateSaveNotComplete() throws
		FederateHasNotBegunSave,
		FederateNotExecutionMember,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Requests a restore from the save stored under the label; SaveInProgress and
	 * RestoreInProgress keep it from starting while another save or restore runs.
	 */
	void requestFederationRestore(String label) throws
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Reports that this federate finished restoring. RestoreNotRequested is declared, so it is
	 * only valid during a restore in which the federate was asked to take part.
	 */
	void federateRestoreComplete() throws
		RestoreNotRequested,
		FederateNotExecutionMember,
		SaveInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Failure counterpart of federateRestoreComplete, under the same RestoreNotRequested rule.
	 */
	void federateRestoreNotComplete() throws
		RestoreNotRequested,
		SaveInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Publishes attributes given by name, not by handle. NameNotFound covers a name that cannot be
	 * resolved, AttributeNotDefined an attribute not defined for the class, and
	 * OwnershipAcquisitionPending blocks changes while acquisition of these attributes is pending.
	 */
	void publishObjectClassAttributes(
		ObjectClassHandle objectClassHandle,
		Set<String> attributes)
		throws
		NameNotFound,
		ObjectClassNotDefined,
		AttributeNotDefined,
		OwnershipAcquisitionPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Although the parameter is called attributeHandles, it holds attribute names as Strings, the
	 * same form publishObjectClassAttributes takes.
	 */
	void unpublishObjectClassAttributes(
		ObjectClassHandle objectClassHandle,
		Set<String> attributeHandles)
		throws
		NameNotFound,
		ObjectClassNotDefined,
		AttributeNotDefined,
		OwnershipAcquisitionPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Withdraws publication of the whole class rather than chosen attributes; it declares no
	 * NameNotFound because no names are passed.
	 */
	void unpublishObjectClass(ObjectClassHandle objectClassHandle) throws
		ObjectClassNotDefined,
		OwnershipAcquisitionPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Publishing an interaction class is what sendInteraction checks through
	 * InteractionClassNotPublished, so this call must precede sending.
	 */
	void publishInteractionClass(InteractionClassHandle interactionClass) throws
		InteractionClassNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Reverses publishInteractionClass for the given handle.
	 */
	void unpublishInteractionClass(InteractionClassHandle itnteractionClass) throws
		InteractionClassNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Two-argument form; the subscription's active or loose mode is not chosen here and is set by
	 * the three-argument overload.
	 */
	void subscribeObjectClassAttributes(
		ObjectClassHandle objectClassHandle,
		Set<String> attributeHandles)
		throws
		NameNotFound,
		ObjectClassNotDefined,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #subscribeObjectClassAttributes(ObjectClassHandle,
	 * Set)} that allows the subscription to be made initially active or loose.
	 */
	void subscribeObjectClassAttributes(
		ObjectClassHandle objectClassHandle,
		Set<String> attributeHandles,
		boolean active) throws
		NameNotFound,
		ObjectClassNotDefined,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #subscribeObjectClassAttributes(ObjectClassHandle,
	 * Set, boolean)} that allows subscription regions to be specified.
	 */
	void subscribeObjectClassAttributesWithRegions(
		ObjectClassHandle theClass,
		Map<String, Set<Region>> attributeHandleSetRegionSetPairs,
		boolean active) throws
		NameNotFound,
		ObjectClassNotDefined,
		AttributeNotDefined,
		InvalidRegion,
		InvalidRegionContext,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Removes the subscription for the named attributes only; other subscribed attributes of the
	 * class are left as they were.
	 */
	void unsubscribeObjectClassAttributes(
		ObjectClassHandle objectClassHandle,
		Set<String> attributeHandles) throws
		NameNotFound,
		ObjectClassNotDefined,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #unsubscribeObjectClassAttributes(ObjectClassHandle,
	 * Set)} that allows unsubscription regions to be specified.
	 */
	void unsubscribeObjectClassAttributesWithRegions(
		ObjectClassHandle theClass,
		Map<String, Set<Region>> attributeHandleSetRegionSetPairs) throws
		NameNotFound,
		ObjectClassNotDefined,
		AttributeNotDefined,
		InvalidRegion,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Ends all attribute subscriptions of the class at once.
	 */
	void unsubscribeObjectClass(ObjectClassHandle objectClassHandle) throws
		ObjectClassNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * FederateServiceInvocationsAreBeingReportedViaMOM is declared, so subscribing can be refused
	 * while this federate's service calls are being reported through MOM interactions.
	 */
	void subscribeInteractionClass(InteractionClassHandle theClass) throws
		InteractionClassNotDefined,
		FederateServiceInvocationsAreBeingReportedViaMOM,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #subscribeInteractionClass(InteractionClassHandle)}
	 * that allows the subscription to be made initially active or loose.
	 */
	void subscribeInteractionClass(
		InteractionClassHandle theClass,
		boolean active) throws
		InteractionClassNotDefined,
		FederateServiceInvocationsAreBeingReportedViaMOM,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #subscribeInteractionClass(InteractionClassHandle,
	 * boolean)} that allows regions to be specified.
	 */
	void subscribeInteractionClassWithRegions(
		InteractionClassHandle theClass,
		@Nullable
		Set<Region> regions,
		boolean active) throws
		InteractionClassNotDefined,
		InvalidRegion,
		InvalidRegionContext,
		FederateServiceInvocationsAreBeingReportedViaMOM,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Ends the subscription made by any subscribeInteractionClass overload for this class.
	 */
	void unsubscribeInteractionClass(InteractionClassHandle theClass) throws
		InteractionClassNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #unsubscribeInteractionClass(InteractionClassHandle)}
	 * that allows regions to be specified.
	 */
	void unsubscribeInteractionClassWithRegions(
		InteractionClassHandle theClass,
		@Nullable
		Set<Region> regions) throws
		InteractionClassNotDefined,
		InvalidRegion,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Makes the instance unknown to this federate only. OwnershipAcquisitionPending and
	 * FederateOwnsAttributes mean the federate must hold no attributes and have no pending
	 * acquisitions of the instance first.
	 */
	void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle) throws
		OwnershipAcquisitionPending,
		FederateOwnsAttributes,
		ObjectInstanceNotKnown,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		NotConnected;

	/**
	 * Returns a boolean rather than waiting for a callback. A reserved name is what
	 * registerObjectInstance with a name requires, as its ObjectInstanceNameNotReserved shows.
	 * IllegalName rejects names that are not allowed.
	 */
	boolean reserveObjectInstanceName(String theObjectInstanceName) throws
		IllegalName,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Reserves a set of names in one call and returns a single boolean for the whole set.
	 */
	boolean reserveMultipleObjectInstanceNames(Set<String> objectInstanceNameList) throws
		IllegalName,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Gives back a name reserved with reserveObjectInstanceName; the boolean result reports the
	 * outcome.
	 */
	boolean releaseObjectInstanceName(String theObjectInstanceName) throws
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Set form of releaseObjectInstanceName, again with a single boolean for the whole set.
	 */
	boolean releaseMultipleObjectInstanceNames(Set<String> objectInstanceNameSet) throws
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Registers an instance of a published class under no chosen name; ObjectClassNotPublished
	 * makes publication a precondition.
	 */
	ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass) throws
		ObjectClassNotDefined,
		ObjectClassNotPublished,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Named registration; the name must have been reserved first (ObjectInstanceNameNotReserved)
	 * and must not already be registered (ObjectInstanceNameInUse).
	 */
	ObjectInstanceHandle registerObjectInstance(
		ObjectClassHandle theClass,
		String theObjectInstanceName) throws
		ObjectClassNotDefined,
		ObjectClassNotPublished,
		ObjectInstanceNameNotReserved,
		ObjectInstanceNameInUse,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #registerObjectInstance(ObjectClassHandle, String)}
	 * that allows regions to be specified.
	 *
	 * @param theObjectInstanceNameOrNull May be null.
	 * @param theClass                      The class of object to register.
	 * @param attributesRegionsPairs        Associates attributes and regions.
	 */
	ObjectInstanceHandle registerObjectInstanceWithRegions(
		ObjectClassHandle theClass,
		@Nullable
		String theObjectInstanceNameOrNull,
		@Nullable
		Map<String, Set<Region>> attributesRegionsPairs) throws
		ObjectClassNotDefined,
		ObjectClassNotPublished,
		ObjectInstanceNameNotReserved,
		ObjectInstanceNameInUse,
		AttributeNotDefined,
		AttributeNotPublished,
		InvalidRegion,
		InvalidRegionContext,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Sends new values keyed by attribute name, each value as encoded bytes. AttributeNotOwned
	 * means the federate may only update attributes it owns. The tag may be null.
	 */
	void updateAttributeValues(
		ObjectInstanceHandle theObject,
		Map<String, byte[]> attributeValues,
		@Nullable
		byte[] userSuppliedTag) throws
		ObjectInstanceNotKnown,
		AttributeNotDefined,
		AttributeNotOwned,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NameNotFound,
		NotConnected,
		RTIinternalError;

	/**
	 * Timed form; theTime is nullable, and InvalidLogicalTime is declared for a time that cannot
	 * be used.
	 */
	void updateAttributeValues(
		ObjectInstanceHandle theObject,
		Map<String, byte[]> attributeValues,
		@Nullable
		byte[] userSuppliedTag,
		@Nullable
		LogicalTime theTime) throws
		ObjectInstanceNotKnown,
		NameNotFound,
		AttributeNotDefined,
		AttributeNotOwned,
		InvalidLogicalTime,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Parameters are keyed by name with encoded byte values. InteractionClassNotPublished requires
	 * publishInteractionClass before sending, and InteractionParameterNotDefined rejects
	 * parameters the class lacks.
	 */
	void sendInteraction(
		InteractionClassHandle theInteraction,
		Map<String, byte[]> parameterValues,
		@Nullable
		byte[] userSuppliedTag) throws
		InteractionClassNotPublished,
		InteractionClassNotDefined,
		InteractionParameterNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NameNotFound,
		NotConnected,
		RTIinternalError;

	/**
	 * Timed variant of sendInteraction; theTime may be null, with InvalidLogicalTime declared for
	 * an unusable time.
	 */
	void sendInteraction(
		InteractionClassHandle theInteraction,
		Map<String, byte[]> parameterValues,
		@Nullable
		byte[] userSuppliedTag,
		@Nullable
		LogicalTime theTime) throws
		InteractionClassNotPublished,
		InteractionClassNotDefined,
		InteractionParameterNotDefined,
		InvalidLogicalTime,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NameNotFound,
		NotConnected,
		RTIinternalError;

	/**
	 * Version of {@link #sendInteraction(InteractionClassHandle, Map, byte[],
	 * LogicalTime)} that allows regions to be specified.
	 */
	void sendInteractionWithRegions(
		InteractionClassHandle theInteraction,
		Map<String, byte[]> parameterValues,
		@Nullable
		byte[] userSuppliedTag,
		@Nullable
		LogicalTime theTime,
		@Nullable
		Set<Region> regions) throws
		InteractionClassNotPublished,
		InteractionClassNotDefined,
		InteractionParameterNotDefined,
		InvalidLogicalTime,
		InvalidRegion,
		InvalidRegionContext,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NameNotFound,
		NotConnected,
		RTIinternalError;

	/**
	 * DeletePrivilegeNotHeld is declared, so only a federate holding the delete privilege for the
	 * instance may remove it federation-wide, unlike localDeleteObjectInstance.
	 */
	void deleteObjectInstance(
		ObjectInstanceHandle objectInstanceHandle,
		@Nullable
		byte[] userSuppliedTag) throws
		DeletePrivilegeNotHeld,
		ObjectInstanceNotKnown,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Timed variant of deleteObjectInstance, with the same privilege rule and a nullable time.
	 */
	void deleteObjectInstance(
		ObjectInstanceHandle objectInstanceHandle,
		@Nullable
		byte[] userSuppliedTag,
		@Nullable
		LogicalTime time) throws
		DeletePrivilegeNotHeld,
		ObjectInstanceNotKnown,
		InvalidLogicalTime,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	/**
	 * Asks for current values of the named attributes of one instance. The values are not returned
	 * by this call, which is void.
	 */
	void requestAttributeValueUpdate(
		ObjectInstanceHandle theObject,
		Set<String> theAttributesToUpdate,
		@Nullable
		byte[] userSuppliedTag) throws
		ObjectInstanceNotKnown,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NameNotFound,
		NotConnected,
		RTIinternalError;

	/**
	 * Requests ownership of the named attributes. ObjectClassNotPublished and
	 * AttributeNotPublished make publication of the class and attributes a precondition, and
	 * FederateOwnsAttributes covers attributes already held.
	 */
	void attributeOwnershipAcquisition(
		ObjectInstanceHandle objectHandle,
		Set<String> attributes,
		@Nullable
		byte[] tag) throws
		NameNotFound,
		AttributeNotPublished,
		ObjectClassNotPublished,
		FederateOwnsAttributes,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * @param objectClassHandle The object instance to divest.
	 * @param theAttributes     The attributes to divest.
	 */
	Set<String> attributeOwnershipDivestitureIfWanted(
		ObjectInstanceHandle objectClassHandle,
		Set<String> theAttributes) throws
		NameNotFound,
		AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Gives up ownership of the named attributes without waiting for another federate to take
	 * them. AttributeNotOwned rejects attributes this federate does not hold.
	 */
	void unconditionalAttributeOwnershipDivestiture(
		ObjectInstanceHandle theObject,
		Set<String> theAttributes) throws
		NameNotFound,
		AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * @param objectHandle Says which object to get attribute ownership of.
	 * @param attributes   Lists which attributes are to be acquired.
	 */
	void attributeOwnershipAcquisitionIfAvailable(
		ObjectInstanceHandle objectHandle,
		Set<String> attributes) throws
		NameNotFound,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		AttributeAlreadyBeingAcquired,
		ObjectClassNotPublished,
		AttributeNotPublished,
		FederateOwnsAttributes,
		NotConnected,
		RTIinternalError;

	/**
	 * Returns void, so the owner is not delivered as a result of this call; only one attribute
	 * name is queried at a time.
	 */
	void queryAttributeOwnership(
		ObjectInstanceHandle objectInstance,
		String attribute) throws
		NameNotFound,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Refuses to release the named owned attributes; AttributeNotOwned rejects any that this
	 * federate does not hold.
	 */
	boolean attributeOwnershipReleaseDenied(
		ObjectInstanceHandle objectHandle,
		Set<String> attributes) throws
		NameNotFound,
		AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Withdraws an acquisition request. AttributeAcquisitionWasNotRequested covers attributes
	 * never requested, and AttributeAlreadyOwned covers those whose acquisition has already
	 * completed.
	 */
	boolean cancelAttributeOwnershipAcquisition(
		ObjectInstanceHandle objectInstanceHandle,
		Set<String> attributes) throws
		NameNotFound,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError,
		AttributeAlreadyOwned,
		AttributeAcquisitionWasNotRequested;

	/**
	 * Unlike queryAttributeOwnership, this answers synchronously with a boolean for one named
	 * attribute.
	 */
	boolean isAttributeOwnedByFederate(
		ObjectInstanceHandle objectInstanceHandle,
		String attributeHandle) throws
		NameNotFound,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * The lookahead interval is checked (InvalidLookahead). InTimeAdvancingState and
	 * RequestForTimeRegulationPending refuse the call during a time advance or while an earlier
	 * enable request is still pending.
	 */
	boolean enableTimeRegulation(LogicalTimeInterval theLookahead) throws
		InvalidLookahead,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Declares no time-state exceptions, so only the save, restore, membership and connection
	 * conditions can make it fail.
	 */
	boolean disableTimeRegulation() throws
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Same structure as enableTimeRegulation without a lookahead; a pending enable or an ongoing
	 * advance makes it fail.
	 */
	boolean enableTimeConstrained() throws
		InTimeAdvancingState,
		RequestForTimeConstrainedPending,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Declares no time-state exceptions, like disableTimeRegulation.
	 */
	boolean disableTimeConstrained() throws
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * RequestForTimeRegulationPending and RequestForTimeConstrainedPending are declared, so an
	 * advance cannot be requested until earlier enable requests have been settled.
	 * LogicalTimeAlreadyPassed rejects a time behind the current one.
	 */
	void timeAdvanceRequest(LogicalTime theTime) throws
		InvalidLogicalTime,
		LogicalTimeAlreadyPassed,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * "Available" variant of {@link #timeAdvanceRequest(LogicalTime)}.
	 */
	void timeAdvanceRequestAvailable(LogicalTime theTime) throws
		LogicalTimeAlreadyPassed,
		InvalidLogicalTime,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Next message "available" variant of {@link #timeAdvanceRequest(LogicalTime)}.
	 */
	void nextMessageRequestAvailable(LogicalTime theTime) throws
		LogicalTimeAlreadyPassed,
		InvalidLogicalTime,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Boolean result reports the outcome directly; only save, restore, membership and connection
	 * failures are declared.
	 */
	boolean enableAsynchronousDelivery() throws
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Counterpart of enableAsynchronousDelivery with the same declared failures.
	 */
	boolean disableAsynchronousDelivery() throws
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * @return May be null.
	 */
	@Nullable
	LogicalTime queryGALT() throws
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Changes the lookahead supplied to enableTimeRegulation; it is refused during a time advance
	 * (InTimeAdvancingState) or for an invalid interval.
	 */
	boolean modifyLookahead(LogicalTimeInterval theLookahead) throws
		InvalidLookahead,
		InTimeAdvancingState,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Changes delivery order for the named attributes of one instance; AttributeNotOwned means
	 * only owned attributes can be changed.
	 */
	void changeAttributeOrderType(
		ObjectInstanceHandle objectHandle,
		Set<String> attributes,
		OrderType order) throws
		AttributeNotOwned,
		AttributeNotDefined,
		NameNotFound,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * The interaction class must be published by this federate, as InteractionClassNotPublished
	 * shows.
	 */
	void changeInteractionOrderType(
		InteractionClassHandle interaction,
		OrderType order) throws
		InteractionClassNotPublished,
		InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * @param dimensionRanges Ranges keyed by dimension name.
	 */
	Region createRegion(
		Map<String, Region.Range> dimensionRanges,
		@Nullable
		String spaceName) throws
		InvalidDimension,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Ranges are keyed by dimension name. RegionDoesNotContainDimension separates a dimension the
	 * region lacks from one that is not valid at all (InvalidDimension). A Region is returned
	 * rather than void.
	 */
	Region updateRegion(Region region, Map<String, Region.Range> ranges) throws
		InvalidDimension,
		InvalidRegion,
		RegionDoesNotContainDimension,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Commits the given regions in one call; InvalidRegion is declared for a region that is not
	 * valid.
	 */
	void commitRegions(Set<Region> regions) throws
		InvalidRegion,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * RegionInUse is declared, so a region still used by a subscription or association cannot be
	 * deleted; those uses must be removed first.
	 */
	void deleteRegion(Region theRegion) throws
		RegionInUse,
		InvalidRegion,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Associates regions with the named attributes of one instance. InvalidRegionContext is
	 * declared next to InvalidRegion for a region that does not suit the attribute.
	 */
	void associateRegionsForUpdates(
		ObjectInstanceHandle theObject,
		Map<String, Set<Region>> attributesRegionsPairs) throws
		ObjectInstanceNotKnown,
		AttributeNotDefined,
		InvalidRegion,
		InvalidRegionContext,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Reverses associateRegionsForUpdates for the given name-to-regions pairs;
	 * InvalidRegionContext is not declared here.
	 */
	void unassociateRegionsForUpdates(
		ObjectInstanceHandle object,
		Map<String, Set<Region>> pairs) throws
		ObjectInstanceNotKnown,
		AttributeNotDefined,
		InvalidRegion,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * @param advisory True means enabled.
	 */
	boolean setAttributeScopeAdvisorySwitch(boolean advisory) throws
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Converts a FederateHandle into a long; InvalidFederateHandle rejects handles not valid in
	 * the current federation.
	 */
	long normalizeFederateHandle(FederateHandle federateHandle) throws
		InvalidFederateHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Name to handle; NameNotFound covers unknown names. getObjectClassName is the reverse lookup.
	 */
	ObjectClassHandle getObjectClassHandle(String objectClassName) throws
		NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Interaction counterpart of getObjectClassHandle, reversed by getInteractionClassName.
	 */
	InteractionClassHandle getInteractionClassHandle(String interactionClassName) throws
		NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Handle to name; ObjectClassNotDefined covers a handle unknown in this federation.
	 */
	String getObjectClassName(ObjectClassHandle theClass) throws
		ObjectClassNotDefined,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Interaction counterpart of getObjectClassName.
	 */
	String getInteractionClassName(InteractionClassHandle theHandle) throws
		InteractionClassNotDefined,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	/**
	 * Decodes a LogicalTime value from {@code encoded}.
	 *
	 * @param encoded to decode.
	 * @param offset  to first value byte of the encoded {@code LogicalTime}.
	 */
	@Nullable
	LogicalTime decodeLogicalTime(byte[] encoded, int offset) throws
		CouldNotDecode;

	/**
	 * Builds a LogicalTime from an arbitrary object; InvalidLogicalTime is declared for an
	 * argument that cannot be converted. No connection or membership exceptions are declared.
	 */
	LogicalTime getLogicalTime(Object other) throws InvalidLogicalTime;

	/**
	 * Interval counterpart of decodeLogicalTime: reads from the given offset, may return null, and
	 * declares CouldNotDecode.
	 */
	@Nullable
	LogicalTimeInterval decodeLogicalTimeInterval(byte[] encoded, int offset) throws CouldNotDecode;

	/**
	 * Interval counterpart of getLogicalTime, with InvalidLogicalTimeInterval for an object that
	 * cannot be converted.
	 */
	LogicalTimeInterval getLogicalTimeInterval(Object other) throws InvalidLogicalTimeInterval;

	/**
	 * @param encoded to decode from.
	 * @param offset  to first value byte of the encoded {@code FederateHandle}.
	 * @return Decoded value.
	 */
	FederateHandle decodeFederateHandle(byte[] encoded, int offset) throws CouldNotDecode;

	/**
	 * @param encoded to decode from.
	 * @param offset  to first value byte of the encoded {@code InteractionClassHandle}.
	 * @return Decoded value.
	 */
	InteractionClassHandle decodeInteractionClassHandle(byte[] encoded, int offset) throws CouldNotDecode;

	/**
	 * @param encoded to decode from.
	 * @param offset  to first value byte of the encoded {@code ObjectClassHandle}.
	 * @return Decoded value.
	 */
	ObjectClassHandle decodeObjectClassHandle(byte[] encoded, int offset) throws CouldNotDecode;

	/**
	 * @param encoded to decode from.
	 * @param offset  to first value byte of the encoded {@code ObjectInstanceHandle}.
	 * @return Decoded value.
	 */
	ObjectInstanceHandle decodeObjectInstanceHandle(byte[] encoded, int offset) throws CouldNotDecode;

	/**
	 * Declares no exceptions, so it can be called whatever the connection or membership state.
	 */
	HlaVersion getHLAversion();

	/**
	 * Can be used to query information of the runtime context on which the provider runs.
	 *
	 * @return May return null.
	 */
	@Nullable
	RuntimeContext getRuntimeContext();

	/**
	 * Class for bundling fully qualified logical time factory class names,
	 * for use in connection with the "create/joinFederationExecution" services.
	 */
	final class LogicalTimeFactories
	{
		/**
		 * The fully qualified java name of the class.
		 */
		private final String _logicalTimeFactoryClassName;
		/**
		 * The fully qualified java name of the class, or null.
		 */
		private final String _logicalTimeIntervalFactoryClassName;

		/**
		 * Stores both names as given; the interval factory name may be null, while the time
		 * factory name is annotated as required.
		 */
		public LogicalTimeFactories(
			String logicalTimeFactoryClassName,
			@Nullable
			String logicalTimeIntervalFactoryClassName)
		{
			_logicalTimeFactoryClassName = logicalTimeFactoryClassName;
			_logicalTimeIntervalFactoryClassName = logicalTimeIntervalFactoryClassName;
		}

		/**
		 * Returns the time factory class name stored at construction.
		 */
		public String getLogicalTimeFactoryClassName()
		{
			return _logicalTimeFactoryClassName;
		}

		/**
		 * May be null.
		 */
		@Nullable
		public String getLogicalTimeIntervalFactoryClassName()
		{
			return _logicalTimeIntervalFactoryClassName;
		}
	}
}
