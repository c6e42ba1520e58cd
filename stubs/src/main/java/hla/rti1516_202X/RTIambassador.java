// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.*;

import java.net.URL;
import java.util.Set;

/** The RTI ambassador: the services a federate calls on the RTI. */
public interface RTIambassador {
    ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, RtiConfiguration rtiConfiguration)
            throws AlreadyConnected, CallNotAllowedFromWithinCallback, ConnectionFailed, RTIinternalError, Unauthorized, UnsupportedCallbackModel;

    void disconnect()
            throws CallNotAllowedFromWithinCallback, FederateIsExecutionMember, RTIinternalError;

    void createFederationExecution(String name, URL[] modules)
            throws CouldNotCreateLogicalTimeFactory, CouldNotOpenFOM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, ErrorReadingFOM, ErrorReadingMIM, FederationExecutionAlreadyExists, InconsistentFOM, InvalidFOM, InvalidMIM, NotConnected, RTIinternalError, Unauthorized;

    void createFederationExecution(String name, URL[] modules, URL module)
            throws CouldNotCreateLogicalTimeFactory, CouldNotOpenFOM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, ErrorReadingFOM, ErrorReadingMIM, FederationExecutionAlreadyExists, InconsistentFOM, InvalidFOM, InvalidMIM, NotConnected, RTIinternalError, Unauthorized;

    void createFederationExecution(String name0, URL[] modules, String name2)
            throws CouldNotCreateLogicalTimeFactory, CouldNotOpenFOM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, ErrorReadingFOM, ErrorReadingMIM, FederationExecutionAlreadyExists, InconsistentFOM, InvalidFOM, InvalidMIM, NotConnected, RTIinternalError, Unauthorized;

    void createFederationExecution(String name0, URL[] modules, URL module, String name3)
            throws CouldNotCreateLogicalTimeFactory, CouldNotOpenFOM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, ErrorReadingFOM, ErrorReadingMIM, FederationExecutionAlreadyExists, InconsistentFOM, InvalidFOM, InvalidMIM, NotConnected, RTIinternalError, Unauthorized;

    void destroyFederationExecution(String name)
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, RTIinternalError, Unauthorized;

    FederateHandle joinFederationExecution(String name0, String name1, String name2)
            throws CallNotAllowedFromWithinCallback, CouldNotCreateLogicalTimeFactory, CouldNotOpenFOM, ErrorReadingFOM, FederateAlreadyExecutionMember, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, Unauthorized;

    FederateHandle joinFederationExecution(String name0, String name1, String name2, URL[] modules)
            throws CallNotAllowedFromWithinCallback, CouldNotCreateLogicalTimeFactory, CouldNotOpenFOM, ErrorReadingFOM, FederateAlreadyExecutionMember, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, Unauthorized;

    void resignFederationExecution(ResignAction resignAction)
            throws CallNotAllowedFromWithinCallback, FederateNotExecutionMember, FederateOwnsAttributes, InvalidResignAction, NotConnected, OwnershipAcquisitionPending, RTIinternalError;

    void registerFederationSynchronizationPoint(String name, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress;

    void registerFederationSynchronizationPoint(String name, byte[] tag, FederateHandleSet federateHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InvalidFederateHandle;

    void synchronizationPointAchieved(String name)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, SynchronizationPointLabelNotAnnounced;

    void requestFederationSave(String name)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress;

    void requestFederationSave(String name, LogicalTime<?, ?> logicalTime)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, FederateUnableToUseTime, InvalidLogicalTime, LogicalTimeAlreadyPassed;

    void federateSaveBegun()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveNotInitiated;

    void federateSaveComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress;

    void federateSaveNotComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress;

    void requestFederationRestore(String name)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress;

    void federateRestoreComplete()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreNotRequested, SaveInProgress;

    void federateRestoreNotComplete()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreNotRequested, SaveInProgress;

    void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, NameNotFound, ObjectClassNotDefined;

    void unpublishObjectClass(ObjectClassHandle objectClassHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, ObjectClassNotDefined, OwnershipAcquisitionPending;

    void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, NameNotFound, ObjectClassNotDefined, OwnershipAcquisitionPending;

    void publishInteractionClass(InteractionClassHandle interactionClassHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InteractionClassNotDefined;

    void unpublishInteractionClass(InteractionClassHandle interactionClassHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InteractionClassNotDefined;

    void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, NameNotFound, ObjectClassNotDefined;

    void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, NameNotFound, ObjectClassNotDefined;

    void unsubscribeObjectClass(ObjectClassHandle objectClassHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, ObjectClassNotDefined;

    void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, NameNotFound, ObjectClassNotDefined;

    void subscribeInteractionClass(InteractionClassHandle interactionClassHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, RegionNotCreatedByThisFederate;

    void subscribeInteractionClassPassively(InteractionClassHandle interactionClassHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, RegionNotCreatedByThisFederate;

    void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate;

    void reserveObjectInstanceName(String name)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, IllegalName;

    void releaseObjectInstanceName(String name)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, ObjectInstanceNameNotReserved;

    void reserveMultipleObjectInstanceName(Set<String> set)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, IllegalName, NameSetWasEmpty;

    void releaseMultipleObjectInstanceName(Set<String> set)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, ObjectInstanceNameNotReserved;

    ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotPublished, InvalidObjectClassHandle, InvalidRegion, InvalidRegionContext, NameNotFound, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, ObjectInstanceNotKnown, RegionNotCreatedByThisFederate;

    ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle, String name)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotPublished, InvalidObjectClassHandle, InvalidRegion, InvalidRegionContext, NameNotFound, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, ObjectInstanceNotKnown, RegionNotCreatedByThisFederate;

    void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, InvalidObjectClassHandle, NameNotFound, ObjectInstanceNotKnown;

    void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] tag, LogicalTime<?, ?> logicalTime)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, InvalidObjectClassHandle, NameNotFound, ObjectInstanceNotKnown;

    void sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidInteractionClassHandle, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, NameNotFound, RegionNotCreatedByThisFederate;

    void sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] tag, LogicalTime<?, ?> logicalTime)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidInteractionClassHandle, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, NameNotFound, RegionNotCreatedByThisFederate;

    void deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, DeletePrivilegeNotHeld, InvalidLogicalTime, ObjectInstanceNotKnown;

    void deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag, LogicalTime<?, ?> logicalTime)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, DeletePrivilegeNotHeld, InvalidLogicalTime, ObjectInstanceNotKnown;

    void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, FederateOwnsAttributes, ObjectInstanceNotKnown, OwnershipAcquisitionPending;

    void requestAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, NameNotFound, ObjectInstanceNotKnown;

    void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotOwned, InvalidObjectClassHandle, NameNotFound, ObjectInstanceNotKnown;

    AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotOwned, InvalidObjectClassHandle, NameNotFound, ObjectInstanceNotKnown;

    void attributeOwnershipReleaseDenied(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotOwned, InvalidObjectClassHandle, NameNotFound, ObjectInstanceNotKnown;

    void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, InvalidObjectClassHandle, NameNotFound, ObjectClassNotPublished, ObjectInstanceNotKnown;

    void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeAlreadyBeingAcquired, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, InvalidObjectClassHandle, NameNotFound, ObjectClassNotPublished, ObjectInstanceNotKnown;

    void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeAcquisitionWasNotRequested, AttributeAlreadyOwned, AttributeNotDefined, InvalidObjectClassHandle, NameNotFound, ObjectInstanceNotKnown;

    void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, NameNotFound, ObjectInstanceNotKnown;

    boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, NameNotFound, ObjectInstanceNotKnown;

    void enableTimeRegulation(LogicalTimeInterval<?> logicalTimeInterval)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InTimeAdvancingState, InvalidLogicalTimeInterval, InvalidLookahead, RequestForTimeRegulationPending, TimeRegulationAlreadyEnabled;

    void disableTimeRegulation()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, TimeRegulationIsNotEnabled;

    void enableTimeConstrained()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InTimeAdvancingState, RequestForTimeConstrainedPending, TimeConstrainedAlreadyEnabled;

    void disableTimeConstrained()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, TimeConstrainedIsNotEnabled;

    void timeAdvanceRequest(LogicalTime<?, ?> logicalTime)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InTimeAdvancingState, InvalidLogicalTime, LogicalTimeAlreadyPassed, RequestForTimeConstrainedPending, RequestForTimeRegulationPending;

    void timeAdvanceRequestAvailable(LogicalTime<?, ?> logicalTime)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InTimeAdvancingState, InvalidLogicalTime, LogicalTimeAlreadyPassed, RequestForTimeConstrainedPending, RequestForTimeRegulationPending;

    void nextMessageRequestAvailable(LogicalTime<?, ?> logicalTime)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InTimeAdvancingState, InvalidLogicalTime, LogicalTimeAlreadyPassed, RequestForTimeConstrainedPending, RequestForTimeRegulationPending;

    void enableAsynchronousDelivery()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AsynchronousDeliveryAlreadyEnabled;

    void disableAsynchronousDelivery()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AsynchronousDeliveryAlreadyDisabled;

    TimeQueryReturn queryGALT()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress;

    void modifyLookahead(LogicalTimeInterval<?> logicalTimeInterval)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InTimeAdvancingState, InvalidLogicalTimeInterval, InvalidLookahead, TimeRegulationIsNotEnabled;

    void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, OrderType orderType)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotOwned, InvalidObjectClassHandle, NameNotFound, ObjectInstanceNotKnown;

    void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InteractionClassNotDefined, InteractionClassNotPublished;

    RegionHandle createRegion(DimensionHandleSet dimensionHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InvalidDimensionHandle, InvalidRangeBound, InvalidRegion, NameNotFound, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate;

    void commitRegionModifications(RegionHandleSet regionHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InvalidRegion, RegionNotCreatedByThisFederate;

    void deleteRegion(RegionHandle regionHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InvalidRegion, RegionInUseForUpdateOrSubscription, RegionNotCreatedByThisFederate;

    ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributeSetRegionSetPairList)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotPublished, InvalidObjectClassHandle, InvalidRegion, InvalidRegionContext, NameNotFound, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, ObjectInstanceNotKnown, RegionNotCreatedByThisFederate;

    ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributeSetRegionSetPairList, String name)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotPublished, InvalidObjectClassHandle, InvalidRegion, InvalidRegionContext, NameNotFound, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, ObjectInstanceNotKnown, RegionNotCreatedByThisFederate;

    void associateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributeSetRegionSetPairList)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, InvalidRegion, InvalidRegionContext, NameNotFound, ObjectInstanceNotKnown, RegionNotCreatedByThisFederate;

    void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributeSetRegionSetPairList)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, InvalidRegion, NameNotFound, ObjectInstanceNotKnown, RegionNotCreatedByThisFederate;

    void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributeSetRegionSetPairList)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, InvalidRegion, InvalidRegionContext, NameNotFound, ObjectClassNotDefined, RegionNotCreatedByThisFederate;

    void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributeSetRegionSetPairList)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, InvalidRegion, InvalidRegionContext, NameNotFound, ObjectClassNotDefined, RegionNotCreatedByThisFederate;

    void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributeSetRegionSetPairList)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, InvalidObjectClassHandle, InvalidRegion, NameNotFound, ObjectClassNotDefined, RegionNotCreatedByThisFederate;

    void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, RegionNotCreatedByThisFederate;

    void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, RegionNotCreatedByThisFederate;

    void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate;

    void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, RegionHandleSet regionHandleSet, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidInteractionClassHandle, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, NameNotFound, RegionNotCreatedByThisFederate;

    void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, RegionHandleSet regionHandleSet, byte[] tag, LogicalTime<?, ?> logicalTime)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidInteractionClassHandle, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, NameNotFound, RegionNotCreatedByThisFederate;

    ObjectClassHandle getObjectClassHandle(String name)
            throws FederateNotExecutionMember, NameNotFound, NotConnected, RTIinternalError;

    String getObjectClassName(ObjectClassHandle objectClassHandle)
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NotConnected, ObjectClassNotDefined, RTIinternalError;

    AttributeHandle getAttributeHandle(ObjectClassHandle objectClassHandle, String name)
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, NotConnected, RTIinternalError;

    String getAttributeName(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
            throws AttributeNotDefined, FederateNotExecutionMember, InvalidAttributeHandle, InvalidObjectClassHandle, NotConnected, RTIinternalError;

    InteractionClassHandle getInteractionClassHandle(String name)
            throws FederateNotExecutionMember, NameNotFound, NotConnected, RTIinternalError;

    String getInteractionClassName(InteractionClassHandle interactionClassHandle)
            throws FederateNotExecutionMember, InteractionClassNotDefined, InvalidInteractionClassHandle, NotConnected, RTIinternalError;

    ParameterHandle getParameterHandle(InteractionClassHandle interactionClassHandle, String name)
            throws FederateNotExecutionMember, InvalidInteractionClassHandle, NameNotFound, NotConnected, RTIinternalError;

    String getParameterName(InteractionClassHandle interactionClassHandle, ParameterHandle parameterHandle)
            throws FederateNotExecutionMember, InteractionParameterNotDefined, InvalidInteractionClassHandle, InvalidParameterHandle, NotConnected, RTIinternalError;

    String getObjectInstanceName(ObjectInstanceHandle objectInstanceHandle)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotPublished, InvalidObjectClassHandle, InvalidRegion, InvalidRegionContext, NameNotFound, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, ObjectInstanceNotKnown, RegionNotCreatedByThisFederate;

    String getFederateName(FederateHandle federateHandle)
            throws FederateNotExecutionMember, InvalidFederateHandle, NotConnected, RTIinternalError;

    DimensionHandle getDimensionHandle(String name)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InvalidDimensionHandle, InvalidRangeBound, InvalidRegion, NameNotFound, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate;

    long normalizeFederateHandle(FederateHandle federateHandle)
            throws FederateNotExecutionMember, InvalidFederateHandle, NotConnected, RTIinternalError;

    void setRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle, RangeBounds rangeBounds)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InvalidRangeBound, InvalidRegion, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate;

    void enableAttributeScopeAdvisorySwitch()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeScopeAdvisorySwitchIsOn;

    void disableAttributeScopeAdvisorySwitch()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeScopeAdvisorySwitchIsOff;

    boolean evokeMultipleCallbacks(double value0, double value1)
            throws CallNotAllowedFromWithinCallback, RTIinternalError;

    void enableCallbacks()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotPublished, InvalidObjectClassHandle, InvalidRegion, InvalidRegionContext, NameNotFound, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, ObjectInstanceNotKnown, RegionNotCreatedByThisFederate;

    void disableCallbacks()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, AttributeNotDefined, AttributeNotPublished, InvalidObjectClassHandle, InvalidRegion, InvalidRegionContext, NameNotFound, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, ObjectInstanceNotKnown, RegionNotCreatedByThisFederate;

    AttributeHandleSetFactory getAttributeHandleSetFactory()
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, NotConnected, RTIinternalError;

    AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, NotConnected, ObjectInstanceNotKnown, RTIinternalError;

    AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
            throws FederateNotExecutionMember, InvalidObjectClassHandle, NameNotFound, NotConnected, RTIinternalError;

    DimensionHandleSetFactory getDimensionHandleSetFactory()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress, InvalidDimensionHandle, InvalidRangeBound, InvalidRegion, NameNotFound, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate;

    FederateHandleFactory getFederateHandleFactory()
            throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;

    FederateHandleSetFactory getFederateHandleSetFactory()
            throws FederateNotExecutionMember, InvalidFederateHandle, NotConnected;

    InteractionClassHandleFactory getInteractionClassHandleFactory()
            throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ObjectClassHandleFactory getObjectClassHandleFactory()
            throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
            throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
            throws FederateNotExecutionMember, InvalidInteractionClassHandle, NameNotFound, NotConnected, RTIinternalError;

    RegionHandleSetFactory getRegionHandleSetFactory()
            throws FederateNotExecutionMember, NotConnected;

    TransportationTypeHandleFactory getTransportationTypeHandleFactory()
            throws FederateNotExecutionMember, NotConnected;

    LogicalTimeFactory<?, ?> getTimeFactory()
            throws CouldNotDecode, FederateNotExecutionMember, NotConnected;
}
