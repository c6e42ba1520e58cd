// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): the service endpoint interface (port).
package org.ieee.ieee1516_2010.wsdl.v1;

public interface WSAmbassadorServicePortTypes {
    void connect(String arg0) throws AlreadyConnected, CallNotAllowedFromWithinCallback, ConnectionFailed, InvalidLocalSettingsDesignator, RTIinternalError, UnsupportedCallbackModel;

    void disconnect() throws CallNotAllowedFromWithinCallback, FederateIsExecutionMember, RTIinternalError;

    void createFederationExecution(String arg0, FomDocumentDesignatorSet arg1, String arg2, String arg3) throws CouldNotCreateLogicalTimeFactory, CouldNotOpenFDD, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, ErrorReadingFDD, ErrorReadingMIM, FederationExecutionAlreadyExists, InconsistentFDD, NotConnected, RTIinternalError;

    void destroyFederationExecution(String arg0) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, RTIinternalError;

    String joinFederationExecution(String arg0, String arg1, String arg2, FomDocumentDesignatorSet arg3) throws CallNotAllowedFromWithinCallback, CouldNotCreateLogicalTimeFactory, CouldNotOpenFDD, ErrorReadingFDD, FederateAlreadyExecutionMember, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFDD, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void resignFederationExecution(ResignAction arg0) throws CallNotAllowedFromWithinCallback, FederateNotExecutionMember, FederateOwnsAttributes, InvalidResignAction, NotConnected, OwnershipAcquisitionPending, RTIinternalError;

    void registerFederationSynchronizationPoint(String arg0, byte[] arg1, FederateDesignatorSet arg2) throws FederateNotExecutionMember, InvalidFederateHandle, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void synchronizationPointAchieved(String arg0, Boolean arg1) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, SynchronizationPointLabelNotAnnounced;

    void requestFederationSave(String arg0, byte[] arg1) throws FederateNotExecutionMember, FederateUnableToUseTime, InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void federateSaveBegun() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveNotInitiated;

    void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress;

    void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress;

    void requestFederationRestore(String arg0) throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void federateRestoreComplete() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreNotRequested, SaveInProgress;

    void federateRestoreNotComplete() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreNotRequested, SaveInProgress;

    void publishObjectClassAttributes(String arg0, AttributeDesignatorSet arg1) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, RTIinternalError, RestoreInProgress, SaveInProgress;

    void unpublishObjectClassAttributes(String arg0, AttributeDesignatorSet arg1) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, OwnershipAcquisitionPending, RTIinternalError, RestoreInProgress, SaveInProgress;

    void publishInteractionClass(String arg0) throws FederateNotExecutionMember, InteractionClassNotDefined, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void unpublishInteractionClass(String arg0) throws FederateNotExecutionMember, InteractionClassNotDefined, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void subscribeObjectClassAttributes(String arg0, AttributeDesignatorSet arg1, Boolean arg2, String arg3) throws AttributeNotDefined, FederateNotExecutionMember, InvalidUpdateRateDesignator, NotConnected, ObjectClassNotDefined, RTIinternalError, RestoreInProgress, SaveInProgress;

    void subscribeObjectClassAttributesWithRegions(String arg0, AttributeDesignatorSetRegionDesignatorSetPairList arg1, Boolean arg2, String arg3) throws AttributeNotDefined, FederateNotExecutionMember, InvalidRegion, InvalidRegionContext, InvalidUpdateRateDesignator, NotConnected, ObjectClassNotDefined, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

    void unsubscribeObjectClass(String arg0) throws FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, RTIinternalError, RestoreInProgress, SaveInProgress;

    void unsubscribeObjectClassAttributes(String arg0, AttributeDesignatorSet arg1) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, RTIinternalError, RestoreInProgress, SaveInProgress;

    void unsubscribeObjectClassAttributesWithRegions(String arg0, AttributeDesignatorSetRegionDesignatorSetPairList arg1) throws AttributeNotDefined, FederateNotExecutionMember, InvalidRegion, NotConnected, ObjectClassNotDefined, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

    void subscribeInteractionClass(String arg0, Boolean arg1) throws FederateNotExecutionMember, FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void subscribeInteractionClassWithRegions(String arg0, RegionDesignatorSet arg1, Boolean arg2) throws FederateNotExecutionMember, FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, NotConnected, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

    void unsubscribeInteractionClass(String arg0) throws FederateNotExecutionMember, InteractionClassNotDefined, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void unsubscribeInteractionClassWithRegions(String arg0, RegionDesignatorSet arg1) throws FederateNotExecutionMember, InteractionClassNotDefined, InvalidRegion, NotConnected, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

    void reserveObjectInstanceName(String arg0) throws FederateNotExecutionMember, IllegalName, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void releaseObjectInstanceName(String arg0) throws ObjectInstanceNameNotReserved, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    String registerObjectInstance(String arg0, String arg1) throws FederateNotExecutionMember, NotConnected, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, RTIinternalError, RestoreInProgress, SaveInProgress;

    String registerObjectInstanceWithRegions(String arg0, AttributeDesignatorSetRegionDesignatorSetPairList arg1, String arg2) throws AttributeNotDefined, AttributeNotPublished, FederateNotExecutionMember, InvalidRegion, InvalidRegionContext, NotConnected, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

    byte[] updateAttributeValues(String arg0, AttributeDesignatorValuePairSet arg1, byte[] arg2, byte[] arg3) throws AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, InvalidLogicalTime, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

    byte[] sendInteraction(String arg0, ParameterDesignatorValuePairSet arg1, byte[] arg2, byte[] arg3) throws FederateNotExecutionMember, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidLogicalTime, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    byte[] sendInteractionWithRegions(String arg0, ParameterDesignatorValuePairSet arg1, RegionDesignatorSet arg2, byte[] arg3, byte[] arg4) throws FederateNotExecutionMember, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, NotConnected, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

    byte[] deleteObjectInstance(String arg0, byte[] arg1, byte[] arg2) throws DeletePrivilegeNotHeld, FederateNotExecutionMember, InvalidLogicalTime, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

    void localDeleteObjectInstance(String arg0) throws FederateNotExecutionMember, FederateOwnsAttributes, NotConnected, ObjectInstanceNotKnown, OwnershipAcquisitionPending, RTIinternalError, RestoreInProgress, SaveInProgress;

    void requestObjectInstanceAttributeValueUpdate(String arg0, AttributeDesignatorSet arg1, byte[] arg2) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

    void attributeOwnershipAcquisition(String arg0, AttributeDesignatorSet arg1, byte[] arg2) throws AttributeNotDefined, AttributeNotPublished, FederateNotExecutionMember, FederateOwnsAttributes, NotConnected, ObjectClassNotPublished, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

    void attributeOwnershipAcquisitionIfAvailable(String arg0, AttributeDesignatorSet arg1) throws AttributeAlreadyBeingAcquired, AttributeNotDefined, AttributeNotPublished, FederateNotExecutionMember, FederateOwnsAttributes, NotConnected, ObjectClassNotPublished, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

    AttributeDesignatorSet attributeOwnershipDivestitureIfWanted(String arg0, AttributeDesignatorSet arg1) throws AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

    void unconditionalAttributeOwnershipDivestiture(String arg0, AttributeDesignatorSet arg1) throws AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

    void queryAttributeOwnership(String arg0, String arg1) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

    boolean isAttributeOwnedByFederate(String arg0, String arg1) throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

    void enableTimeRegulation(byte[] arg0) throws FederateNotExecutionMember, InTimeAdvancingState, InvalidLookahead, NotConnected, RTIinternalError, RequestForTimeRegulationPending, RestoreInProgress, SaveInProgress, TimeRegulationAlreadyEnabled;

    void disableTimeRegulation() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, TimeRegulationIsNotEnabled;

    void enableTimeConstrained() throws FederateNotExecutionMember, InTimeAdvancingState, NotConnected, RTIinternalError, RequestForTimeConstrainedPending, RestoreInProgress, SaveInProgress, TimeConstrainedAlreadyEnabled;

    void disableTimeConstrained() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, TimeConstrainedIsNotEnabled;

    void timeAdvanceRequest(byte[] arg0) throws FederateNotExecutionMember, InTimeAdvancingState, InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected, RTIinternalError, RequestForTimeConstrainedPending, RequestForTimeRegulationPending, RestoreInProgress, SaveInProgress;

    void timeAdvanceRequestAvailable(byte[] arg0) throws FederateNotExecutionMember, InTimeAdvancingState, InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected, RTIinternalError, RequestForTimeConstrainedPending, RequestForTimeRegulationPending, RestoreInProgress, SaveInProgress;

    void nextMessageRequestAvailable(byte[] arg0) throws FederateNotExecutionMember, InTimeAdvancingState, InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected, RTIinternalError, RequestForTimeConstrainedPending, RequestForTimeRegulationPending, RestoreInProgress, SaveInProgress;

    void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    TimeQueryReturn queryGALT() throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void modifyLookahead(byte[] arg0) throws InvalidLookahead, TimeRegulationIsNotEnabled, InTimeAdvancingState, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void changeInteractionOrderType(String arg0, OrderType arg1) throws FederateNotExecutionMember, InteractionClassNotDefined, InteractionClassNotPublished, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void changeAttributeOrderType(String arg0, AttributeDesignatorSet arg1, OrderType arg2) throws AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress;

    void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void disableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    byte[] createRegion(DimensionDesignatorSet arg0) throws FederateNotExecutionMember, InvalidDimensionHandle, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void commitRegionModifications(RegionDesignatorSet arg0) throws FederateNotExecutionMember, InvalidRegion, NotConnected, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

    void deleteRegion(byte[] arg0) throws FederateNotExecutionMember, InvalidRegion, NotConnected, RTIinternalError, RegionInUseForUpdateOrSubscription, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

    void setRangeBounds(byte[] arg0, String arg1, RangeBounds arg2) throws FederateNotExecutionMember, InvalidDimensionHandle, InvalidRangeBound, InvalidRegion, NotConnected, RTIinternalError, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

    void associateRegionsForUpdates(String arg0, AttributeDesignatorSetRegionDesignatorSetPairList arg1) throws AttributeNotDefined, FederateNotExecutionMember, InvalidRegion, InvalidRegionContext, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

    void unassociateRegionsForUpdates(String arg0, AttributeDesignatorSetRegionDesignatorSetPairList arg1) throws AttributeNotDefined, FederateNotExecutionMember, InvalidRegion, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress;

    long normalizeFederateHandle(String arg0) throws FederateNotExecutionMember, InvalidFederateHandle, NotConnected, RTIinternalError;

    String getObjectClassHandle(String arg0) throws FederateNotExecutionMember, NameNotFound, NotConnected, RTIinternalError;

    String getObjectClassName(String arg0) throws FederateNotExecutionMember, InvalidObjectClassHandle, NotConnected, RTIinternalError;

    String getInteractionClassHandle(String arg0) throws FederateNotExecutionMember, NameNotFound, NotConnected, RTIinternalError;

    String getInteractionClassName(String arg0) throws FederateNotExecutionMember, InvalidInteractionClassHandle, NotConnected, RTIinternalError;

    CallbackReturn evokeMultipleCallbacks(long arg0) throws CallNotAllowedFromWithinCallback, RTIinternalError;

    byte[] encodeObjectClassHandle(String arg0) throws InvalidObjectClassHandle, NotConnected, RTIinternalError;

    String decodeObjectClassHandle(byte[] arg0) throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;

    byte[] encodeInteractionClassHandle(String arg0) throws InvalidInteractionClassHandle, NotConnected, RTIinternalError;

    String decodeInteractionClassHandle(byte[] arg0) throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;

    byte[] encodeObjectInstanceHandle(String arg0) throws InvalidObjectInstanceHandle, NotConnected, RTIinternalError;

    String decodeObjectInstanceHandle(byte[] arg0) throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;

    byte[] encodeFederateHandle(String arg0) throws InvalidFederateHandle, NotConnected, RTIinternalError;

    String decodeFederateHandle(byte[] arg0) throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;
}
