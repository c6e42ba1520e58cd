/*
 * Declares, as a package-private Java interface visible only inside its own package, the RTI
 * ambassador calls of the IEEE 1516-2010 HLA web-service API. Arguments and results are generated
 * WSDL types, plain Strings, or byte arrays for tags, encoded times, lookaheads and region
 * handles. Failures are reported only through checked exceptions, and these declarations also
 * encode the call order: connect, create or join a federation execution, publish and subscribe,
 * exchange data, resign, then disconnect. Under HLA many requests complete later through
 * callbacks, which evokeMultipleCallbacks delivers.
 */
package se.zalvivex.ral.impl.internal;

import org.ieee.ieee1516_2010.wsdl.v1.AlreadyConnected;
import org.ieee.ieee1516_2010.wsdl.v1.AsynchronousDeliveryAlreadyDisabled;
import org.ieee.ieee1516_2010.wsdl.v1.AsynchronousDeliveryAlreadyEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeAlreadyBeingAcquired;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSetRegionDesignatorSetPairList;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeNotOwned;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeNotPublished;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeScopeAdvisorySwitchIsOff;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeScopeAdvisorySwitchIsOn;
import org.ieee.ieee1516_2010.wsdl.v1.CallNotAllowedFromWithinCallback;
import org.ieee.ieee1516_2010.wsdl.v1.CallbackReturn;
import org.ieee.ieee1516_2010.wsdl.v1.ConnectionFailed;
import org.ieee.ieee1516_2010.wsdl.v1.CouldNotCreateLogicalTimeFactory;
import org.ieee.ieee1516_2010.wsdl.v1.CouldNotDecode;
import org.ieee.ieee1516_2010.wsdl.v1.CouldNotOpenFDD;
import org.ieee.ieee1516_2010.wsdl.v1.CouldNotOpenMIM;
import org.ieee.ieee1516_2010.wsdl.v1.DeletePrivilegeNotHeld;
import org.ieee.ieee1516_2010.wsdl.v1.DesignatorIsHLAstandardMIM;
import org.ieee.ieee1516_2010.wsdl.v1.DimensionDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.ErrorReadingFDD;
import org.ieee.ieee1516_2010.wsdl.v1.ErrorReadingMIM;
import org.ieee.ieee1516_2010.wsdl.v1.FederateAlreadyExecutionMember;
import org.ieee.ieee1516_2010.wsdl.v1.FederateDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.FederateHasNotBegunSave;
import org.ieee.ieee1516_2010.wsdl.v1.FederateIsExecutionMember;
import org.ieee.ieee1516_2010.wsdl.v1.FederateNameAlreadyInUse;
import org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember;
import org.ieee.ieee1516_2010.wsdl.v1.FederateOwnsAttributes;
import org.ieee.ieee1516_2010.wsdl.v1.FederateServiceInvocationsAreBeingReportedViaMOM;
import org.ieee.ieee1516_2010.wsdl.v1.FederateUnableToUseTime;
import org.ieee.ieee1516_2010.wsdl.v1.FederatesCurrentlyJoined;
import org.ieee.ieee1516_2010.wsdl.v1.FederationExecutionAlreadyExists;
import org.ieee.ieee1516_2010.wsdl.v1.FederationExecutionDoesNotExist;
import org.ieee.ieee1516_2010.wsdl.v1.FomDocumentDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.IllegalName;
import org.ieee.ieee1516_2010.wsdl.v1.InTimeAdvancingState;
import org.ieee.ieee1516_2010.wsdl.v1.InconsistentFDD;
import org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotDefined;
import org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotPublished;
import org.ieee.ieee1516_2010.wsdl.v1.InteractionParameterNotDefined;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidDimensionHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidFederateHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidInteractionClassHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidLocalSettingsDesignator;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidLogicalTime;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidLookahead;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidObjectClassHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidObjectInstanceHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidRangeBound;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidRegionContext;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidResignAction;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidUpdateRateDesignator;
import org.ieee.ieee1516_2010.wsdl.v1.LogicalTimeAlreadyPassed;
import org.ieee.ieee1516_2010.wsdl.v1.NameNotFound;
import org.ieee.ieee1516_2010.wsdl.v1.NotConnected;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotPublished;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNameInUse;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNameNotReserved;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown;
import org.ieee.ieee1516_2010.wsdl.v1.OrderType;
import org.ieee.ieee1516_2010.wsdl.v1.OwnershipAcquisitionPending;
import org.ieee.ieee1516_2010.wsdl.v1.ParameterDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError;
import org.ieee.ieee1516_2010.wsdl.v1.RangeBounds;
import org.ieee.ieee1516_2010.wsdl.v1.RegionDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.RegionDoesNotContainSpecifiedDimension;
import org.ieee.ieee1516_2010.wsdl.v1.RegionInUseForUpdateOrSubscription;
import org.ieee.ieee1516_2010.wsdl.v1.RegionNotCreatedByThisFederate;
import org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeConstrainedPending;
import org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeRegulationPending;
import org.ieee.ieee1516_2010.wsdl.v1.ResignAction;
import org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress;
import org.ieee.ieee1516_2010.wsdl.v1.RestoreNotRequested;
import org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress;
import org.ieee.ieee1516_2010.wsdl.v1.SaveNotInitiated;
import org.ieee.ieee1516_2010.wsdl.v1.SynchronizationPointLabelNotAnnounced;
import org.ieee.ieee1516_2010.wsdl.v1.TimeConstrainedAlreadyEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.TimeConstrainedIsNotEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.TimeQueryReturn;
import org.ieee.ieee1516_2010.wsdl.v1.TimeRegulationAlreadyEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.TimeRegulationIsNotEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.UnsupportedCallbackModel;

/**
 * The RTI ambassador service interface for the web-service based HLA 1516-2010 API.
 */
interface RtiService {
  /**
   * Starts the session and is one of the few calls that doesn't declare NotConnected. Because it
   * declares AlreadyConnected, a second connect without a disconnect in between fails. The local
   * settings designator is passed on unchanged, and a value the RTI rejects shows up as
   * InvalidLocalSettingsDesignator or UnsupportedCallbackModel.
   */
  void connect(String localSettingsDesignator) throws AlreadyConnected, CallNotAllowedFromWithinCallback, ConnectionFailed, InvalidLocalSettingsDesignator, RTIinternalError, UnsupportedCallbackModel;

  /**
   * Declares FederateIsExecutionMember, so resignFederationExecution has to succeed before the
   * connection can be dropped. CallNotAllowedFromWithinCallback forbids calling it from callback
   * code run by evokeMultipleCallbacks.
   */
  void disconnect() throws CallNotAllowedFromWithinCallback, FederateIsExecutionMember, RTIinternalError;

  /**
   * FOM modules arrive as a FomDocumentDesignatorSet, with the MIM as a separate designator
   * String. The FDD and MIM exceptions separate three failures: a document that can't be opened,
   * one that can't be read, and modules that are inconsistent. A name already in use raises
   * FederationExecutionAlreadyExists instead of creating a second execution.
   */
  void createFederationExecution(String federationExecutionName, FomDocumentDesignatorSet fomDocumentDesignatorSet, String logicalTimeImplementationName, String mimDesignator) throws CouldNotCreateLogicalTimeFactory, CouldNotOpenFDD, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, ErrorReadingFDD, ErrorReadingMIM, FederationExecutionAlreadyExists, InconsistentFDD, NotConnected, RTIinternalError;

  /**
   * Needs only a connection, since FederateNotExecutionMember isn't declared.
   * FederatesCurrentlyJoined blocks destruction while any federate is still joined.
   */
  void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, RTIinternalError;

  /**
   * Under HLA the returned String identifies the joined federate. A second join raises
   * FederateAlreadyExecutionMember and a taken federate name raises FederateNameAlreadyInUse. The
   * FDD exceptions appear again because extra FOM modules can be supplied here.
   */
  String joinFederationExecution(String federateName, String federateType, String federationExecutionName, FomDocumentDesignatorSet fomDocumentDesignatorSet) throws CallNotAllowedFromWithinCallback, CouldNotCreateLogicalTimeFactory, CouldNotOpenFDD, ErrorReadingFDD, FederateAlreadyExecutionMember, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFDD, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * The ResignAction decides what happens to attributes the federate still owns. An action that
   * leaves them owned or acquiring fails with FederateOwnsAttributes or
   * OwnershipAcquisitionPending, and an unusable action fails with InvalidResignAction.
   */
  void resignFederationExecution(ResignAction resignAction) throws CallNotAllowedFromWithinCallback, FederateNotExecutionMember, FederateOwnsAttributes, InvalidResignAction, NotConnected, OwnershipAcquisitionPending, RTIinternalError;

  /**
   * The tag is an opaque byte payload. The FederateDesignatorSet limits which federates take part,
   * and an unknown member raises InvalidFederateHandle. The call is refused during a save or a
   * restore.
   */
  void registerSynchronizationPoint(String label, byte[] tag, FederateDesignatorSet federates) throws FederateNotExecutionMember, InvalidFederateHandle, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Only a label that has already been announced can be achieved
   * (SynchronizationPointLabelNotAnnounced). The second argument is a boxed Boolean, which under
   * HLA reports whether synchronization succeeded.
   */
  void achieveSynchronizationPoint(String label, Boolean value) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, SynchronizationPointLabelNotAnnounced;

  /**
   * Takes the save time as a String, unlike the other time-bearing calls, which take encoded byte
   * arrays. A time already passed (LogicalTimeAlreadyPassed) or one the federate can't use
   * (FederateUnableToUseTime) is rejected.
   */
  void requestFederationSave(String logicalTime, byte[] tag) throws FederateNotExecutionMember, FederateUnableToUseTime, InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * SaveNotInitiated means no save has been requested, so this call fits only after a save was
   * announced. It doesn't declare SaveInProgress because it belongs to the save itself.
   */
  void federateSaveBegun() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveNotInitiated;

  /**
   * federateSaveComplete and federateSaveNotComplete both need the federate to have begun a save
   * (FederateHasNotBegunSave).
   */
  void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress;

  /**
   * Reports that this federate's save failed and declares exactly the same exceptions as
   * federateSaveComplete.
   */
  void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress;

  /**
   * The label names a previously saved state. The request is refused while a save or another
   * restore is running.
   */
  void requestFederationRestore(String label) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * RestoreNotRequested rejects a completion report when no restore was requested. It can fail
   * with SaveInProgress but not RestoreInProgress, because it runs inside the restore.
   */
  void federateRestoreComplete() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreNotRequested, SaveInProgress;

  /**
   * Same preconditions as federateRestoreComplete.
   */
  void federateRestoreNotComplete() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreNotRequested, SaveInProgress;

  /**
   * Both the class name and every designated attribute must exist in the FOM. Publication has to
   * come first for registerObjectInstance and the ownership acquisition calls, which declare
   * ObjectClassNotPublished.
   */
  void publishObjectClassAttributes(String objectClassName, AttributeDesignatorSet attributes) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Unlike publishing, this declares OwnershipAcquisitionPending, so attributes still being
   * acquired block unpublishing.
   */
  void unpublishObjectClassAttributes(String objectClassName, AttributeDesignatorSet attributes) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, OwnershipAcquisitionPending, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Must come before sendInteraction, sendInteractionWithRegion and changeInteractionOrderType,
   * each of which declares InteractionClassNotPublished.
   */
  void publishInteractionClass(String interactionClassName) throws FederateNotExecutionMember, InteractionClassNotDefined, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  void unpublishInteractionClass(String interactionClassName) throws FederateNotExecutionMember, InteractionClassNotDefined, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * The boxed Boolean active flag and the update-rate designator are passed through unchanged. A
   * rate designator the RTI doesn't know raises InvalidUpdateRateDesignator.
   */
  void subscribeObjectClassAttributes(String objectClassName, AttributeDesignatorSet attributes, Boolean active, String updateRateDesignator) throws AttributeNotDefined, FederateNotExecutionMember, InvalidUpdateRateDesignator, NotConnected, ObjectClassNotDefined, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Each list entry pairs an attribute set with a region set. The regions must be valid, created
   * by this federate and usable in this context, which explains the three region exceptions on top
   * of those of the plain subscribe.
   */
  void subscribeObjectClassAttributesWithRegions(String objectClassName, AttributeDesignatorSetRegionDesignatorSetPairList attributesAndRegions, Boolean active, String updateRateDesignator) throws AttributeNotDefined, FederateNotExecutionMember, InvalidRegion, InvalidRegionContext, InvalidUpdateRateDesignator, NotConnected, ObjectClassNotDefined, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

  /**
   * Takes no attribute set and drops the whole class subscription, so it can't raise
   * AttributeNotDefined.
   */
  void unsubscribeObjectClass(String objectClassName) throws FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, RTIinternalError, RestoreInProgress, SaveInProgress;

  void unsubscribeObjectClassAttributes(String objectClassName, AttributeDesignatorSet attributes) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Uses the same pair list as the subscribing variant but declares neither InvalidRegionContext
   * nor InvalidUpdateRateDesignator.
   */
  void unsubscribeObjectClassAttributesWithRegions(String objectClassName, AttributeDesignatorSetRegionDesignatorSetPairList attributesAndRegions) throws AttributeNotDefined, FederateNotExecutionMember, InvalidRegion, NotConnected, ObjectClassNotDefined, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

  /**
   * Declares FederateServiceInvocationsAreBeingReportedViaMOM, which the object-class subscribe
   * calls don't.
   */
  void subscribeInteractionClass(String interactionClassName, Boolean active) throws FederateNotExecutionMember, FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Takes a single RegionDesignatorSet for the whole interaction class instead of a per-attribute
   * pair list.
   */
  void subscribeInteractionClassWithRegion(String interactionClassName, RegionDesignatorSet region, Boolean active) throws FederateNotExecutionMember, FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, NotConnected, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

  void unsubscribeInteractionClass(String interactionClassName) throws FederateNotExecutionMember, InteractionClassNotDefined, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  void unsubscribeInteractionClassWithRegion(String interactionClassName, RegionDesignatorSet region) throws FederateNotExecutionMember, InteractionClassNotDefined, InvalidRegion, NotConnected, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

  /**
   * Under HLA, the outcome of a reservation arrives later as a callback, so a normal return
   * doesn't mean the name is reserved. IllegalName covers names the RTI refuses immediately.
   */
  void reserveObjectInstanceName(String objectInstanceName) throws FederateNotExecutionMember, IllegalName, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * ObjectInstanceNameNotReserved covers an attempt to release a name this federate doesn't hold.
   */
  void releaseObjectInstanceName(String objectInstanceName) throws ObjectInstanceNameNotReserved, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * ObjectInstanceNameNotReserved and ObjectInstanceNameInUse show that the given name must be
   * reserved beforehand and still free. The class must also be published. The new instance comes
   * back as a String.
   */
  String registerObjectInstance(String objectClassName, String name) throws FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Also declares AttributeNotDefined and AttributeNotPublished, because every attribute named in
   * the pairs is checked, not only the class.
   */
  String registerObjectInstanceWithRegions(String objectClassName, AttributeDesignatorSetRegionDesignatorSetPairList attributesAndRegions, String name) throws AttributeNotDefined, AttributeNotPublished, FederateNotExecutionMember, InvalidRegion, InvalidRegionContext, NotConnected, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

  /**
   * The tag and time are raw byte arrays, and InvalidLogicalTime checks the encoded time. The
   * federate must own each attribute it updates (AttributeNotOwned). The instance is addressed by
   * a String, such as the one registerObjectInstance returns.
   */
  byte[] updateAttributeValues(String objectInstanceName, AttributeDesignatorValuePairSet attributeValues, byte[] tag, byte[] time) throws AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, InvalidLogicalTime, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Parameters are designator/value pairs, and InteractionParameterNotDefined flags any parameter
   * the class doesn't define. The class must be published first.
   */
  byte[] sendInteraction(String interactionClassName, ParameterDesignatorValuePairSet parameters, byte[] tag, byte[] time) throws FederateNotExecutionMember, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidLogicalTime, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  byte[] sendInteractionWithRegion(String interactionClassName, ParameterDesignatorValuePairSet parameters, RegionDesignatorSet region, byte[] tag, byte[] time) throws FederateNotExecutionMember, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, NotConnected, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

  /**
   * DeletePrivilegeNotHeld restricts deletion to the federate holding the delete privilege. The
   * deletion is carried out with a tag and an encoded time.
   */
  byte[] deleteObjectInstance(String objectInstanceName, byte[] tag, byte[] time) throws DeletePrivilegeNotHeld, FederateNotExecutionMember, InvalidLogicalTime, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Affects only this federate's view of the instance and takes no tag or time. It is refused
   * while the federate owns attributes of the instance or has an acquisition pending.
   */
  void localDeleteObjectInstance(String objectInstanceName) throws FederateNotExecutionMember, FederateOwnsAttributes, NotConnected, ObjectInstanceNotKnown, OwnershipAcquisitionPending, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Under HLA, the requested values arrive later through callbacks from the attribute owners, not
   * as a return value.
   */
  void requestObjectAttributeUpdate(String objectInstanceName, AttributeDesignatorSet attributes, byte[] tag) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Carries a tag and declares FederateOwnsAttributes, so asking for attributes the federate
   * already owns is an error. Both the class and the attributes must be published.
   */
  void attributeOwnershipAcquisition(String objectInstanceName, AttributeDesignatorSet attributes, byte[] tag) throws AttributeNotDefined, AttributeNotPublished, FederateNotExecutionMember, FederateOwnsAttributes, NotConnected, ObjectClassNotPublished, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Takes no tag, and adds AttributeAlreadyBeingAcquired for attributes another acquisition is
   * already targeting.
   */
  void attributeOwnershipAcquisitionIfAvailable(String objectInstanceName, AttributeDesignatorSet attributes) throws AttributeAlreadyBeingAcquired, AttributeNotDefined, AttributeNotPublished, FederateNotExecutionMember, FederateOwnsAttributes, NotConnected, ObjectClassNotPublished, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Only owned attributes may be named. Under HLA the returned set is the part of the request
   * actually divested.
   */
  AttributeDesignatorSet attributeOwnershipDivestitureIfWanted(String objectInstanceName, AttributeDesignatorSet attributes) throws AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Releases owned attributes straight away and returns nothing. Naming an attribute the federate
   * doesn't own raises AttributeNotOwned.
   */
  void unconditionalAttributeOwnershipDivestiture(String objectInstanceName, AttributeDesignatorSet attributes) throws AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Returns void because under HLA the owner is reported later through a callback.
   * isAttributeOwnedByFederate instead answers synchronously with a boolean about this federate.
   */
  void queryAttributeOwnership(String objectInstanceName, String attributeName) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

  boolean isAttributeOwnedByFederate(String objectInstanceName, String attributeName) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * The lookahead is passed as encoded bytes. RequestForTimeRegulationPending rejects a second
   * request while the first is still unconfirmed, and InTimeAdvancingState rejects the request
   * during a time advance.
   */
  void enableTimeRegulation(byte[] lookahead) throws FederateNotExecutionMember, InTimeAdvancingState, InvalidLookahead, NotConnected, RTIinternalError, RequestForTimeRegulationPending, RestoreInProgress, SaveInProgress, TimeRegulationAlreadyEnabled;

  /**
   * TimeRegulationIsNotEnabled makes disabling twice an error rather than a no-op.
   */
  void disableTimeRegulation() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, TimeRegulationIsNotEnabled;

  /**
   * Takes no argument, unlike enabling regulation, but is guarded in the same way against pending
   * requests and time advances.
   */
  void enableTimeConstrained() throws FederateNotExecutionMember, InTimeAdvancingState, NotConnected, RTIinternalError, RequestForTimeConstrainedPending, RestoreInProgress, SaveInProgress, TimeConstrainedAlreadyEnabled;

  void disableTimeConstrained() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, TimeConstrainedIsNotEnabled;

  /**
   * The target time is encoded bytes, and LogicalTimeAlreadyPassed rejects times behind the
   * current one. InTimeAdvancingState allows only one outstanding advance. A pending request to
   * enable regulation or constrained mode also blocks the advance.
   */
  void timeAdvanceRequest(byte[] time) throws FederateNotExecutionMember, InTimeAdvancingState, InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected, RTIinternalError, RequestForTimeConstrainedPending, RequestForTimeRegulationPending, RestoreInProgress, SaveInProgress;

  /**
   * Declares the same exceptions as timeAdvanceRequest, so the same preconditions apply.
   */
  void timeAdvanceRequestAvailable(byte[] time) throws FederateNotExecutionMember, InTimeAdvancingState, InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected, RTIinternalError, RequestForTimeConstrainedPending, RequestForTimeRegulationPending, RestoreInProgress, SaveInProgress;

  /**
   * Shares timeAdvanceRequest's exception set and its preconditions.
   */
  void nextMessageRequestAvailable(byte[] time) throws FederateNotExecutionMember, InTimeAdvancingState, InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected, RTIinternalError, RequestForTimeConstrainedPending, RequestForTimeRegulationPending, RestoreInProgress, SaveInProgress;

  /**
   * AsynchronousDeliveryAlreadyEnabled makes enabling twice an error rather than a no-op.
   */
  void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Returns a TimeQueryReturn wrapper rather than the bare encoded bytes the time-advance calls
   * take.
   */
  TimeQueryReturn queryGALT() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Valid only while time regulation is enabled (TimeRegulationIsNotEnabled) and no time advance
   * is running (InTimeAdvancingState).
   */
  void modifyLookahead(byte[] lookahead) throws InvalidLookahead, TimeRegulationIsNotEnabled, InTimeAdvancingState, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * The federate must own the attributes whose delivery order it changes (AttributeNotOwned).
   */
  void changeAttributeOrderType(String objectInstanceName, AttributeDesignatorSet attributes, OrderType order) throws AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * The interaction class must be published, as with sending.
   */
  void changeInteractionOrderType(String interactionClassName, OrderType order) throws FederateNotExecutionMember, InteractionClassNotDefined, InteractionClassNotPublished, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Returns the new region as a byte array, the same form that setRangeBounds and deleteRegion
   * take. Region-aware subscribe and update calls instead use RegionDesignatorSet.
   */
  byte[] createRegion(DimensionDesignatorSet dimensions) throws FederateNotExecutionMember, InvalidDimensionHandle, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * Under HLA, range changes made through setRangeBounds take effect only once they are committed
   * here.
   */
  void commitRegionModifications(RegionDesignatorSet region) throws FederateNotExecutionMember, InvalidRegion, NotConnected, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

  /**
   * RegionInUseForUpdateOrSubscription means any association or subscription that uses the region
   * must be removed first.
   */
  void deleteRegion(byte[] regionHandles) throws FederateNotExecutionMember, InvalidRegion, NotConnected, RTIinternalError, RegionInUseForUpdateOrSubscription, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

  /**
   * The dimension is named by a String. RegionDoesNotContainSpecifiedDimension rejects a dimension
   * the region wasn't created with, and InvalidRangeBound rejects bad bounds.
   */
  void setRangeBounds(byte[] regionHandle, String dimensionName, RangeBounds bounds) throws FederateNotExecutionMember, InvalidDimensionHandle, InvalidRangeBound, InvalidRegion, NotConnected, RTIinternalError, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

  /**
   * Binds regions to an instance's attributes for updates. InvalidRegionContext rejects regions
   * that can't be used with those attributes.
   */
  void associateRegionForUpdates(String objectInstanceName, AttributeDesignatorSetRegionDesignatorSetPairList attributesAndRegions) throws AttributeNotDefined, FederateNotExecutionMember, InvalidRegion, InvalidRegionContext, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

  /**
   * Reverses associateRegionForUpdates and doesn't declare InvalidRegionContext.
   */
  void unassociateRegionForUpdates(String objectInstanceName, AttributeDesignatorSetRegionDesignatorSetPairList attributesAndRegions) throws AttributeNotDefined, FederateNotExecutionMember, InvalidRegion, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

  /**
   * Maps a federate name to a long. It declares no save or restore exceptions, so it also works
   * during a save or restore.
   */
  long normalizeFederateHandle(String federateName) throws FederateNotExecutionMember, InvalidFederateHandle, NotConnected, RTIinternalError;

  /**
   * AttributeScopeAdvisorySwitchIsOn makes enabling twice an error, mirroring the Off exception on
   * disable.
   */
  void enableAttributeScopeAdvisory() throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  void disableAttributeScopeAdvisory() throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

  /**
   * The name-to-handle lookups use Strings on both sides and declare no save or restore
   * exceptions. NameNotFound covers names the FOM doesn't contain.
   */
  String getObjectClassHandle(String name) throws FederateNotExecutionMember, NameNotFound, NotConnected, RTIinternalError;

  /**
   * Inverse of getObjectClassHandle, where InvalidObjectClassHandle takes the place of
   * NameNotFound.
   */
  String getObjectClassName(String objectClassHandle) throws FederateNotExecutionMember, InvalidObjectClassHandle, NotConnected, RTIinternalError;

  /**
   * Same pattern as getObjectClassHandle, applied to interaction classes.
   */
  String getInteractionClassHandle(String name) throws FederateNotExecutionMember, NameNotFound, NotConnected, RTIinternalError;

  String getInteractionClassName(String interactionClassHandle) throws FederateNotExecutionMember, InvalidInteractionClassHandle, NotConnected, RTIinternalError;

  /**
   * Declares neither NotConnected nor FederateNotExecutionMember. CallNotAllowedFromWithinCallback
   * stops a callback from re-entering it. The signature doesn't state the timeout's unit.
   */
  CallbackReturn evokeMultipleCallbacks(long approximateMinimumTimeout) throws CallNotAllowedFromWithinCallback, RTIinternalError;

  /**
   * The encode calls don't declare FederateNotExecutionMember, while every decode call does, so
   * encoding needs only a connection.
   */
  byte[] encodeObjectClassHandle(String objectClassHandle) throws InvalidObjectClassHandle, NotConnected, RTIinternalError;

  /**
   * Inverse of encodeObjectClassHandle. CouldNotDecode rejects bytes that don't form a handle.
   */
  String decodeObjectClassHandle(byte[] encodedHandle) throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;

  byte[] encodeInteractionClassHandle(String interactionClassHandle) throws InvalidInteractionClassHandle, NotConnected, RTIinternalError;

  String decodeInteractionClassHandle(byte[] encodedHandle) throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;

  /**
   * Turns an object instance handle String into bytes. decodeObjectInstanceHandle converts them
   * back.
   */
  byte[] encodeObjectInstanceHandle(String objectInstanceHandle) throws InvalidObjectInstanceHandle, NotConnected, RTIinternalError;

  String decodeObjectInstanceHandle(byte[] encodedHandle) throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;

  /**
   * Encodes a federate handle String. InvalidFederateHandle rejects strings the RTI doesn't
   * recognise.
   */
  byte[] encodeFederateHandle(String federateHandle) throws InvalidFederateHandle, NotConnected, RTIinternalError;

  /**
   * Inverse of encodeFederateHandle, and, like the other decode calls, it requires membership in a
   * federation execution.
   */
  String decodeFederateHandle(byte[] encodedHandle) throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;
}
