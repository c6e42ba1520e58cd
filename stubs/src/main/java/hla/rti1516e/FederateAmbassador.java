// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

import hla.rti1516e.exceptions.FederateInternalError;

import java.util.Set;

/**
 * Declares the callbacks an RTI delivers to a federate, all throwing FederateInternalError.
 * Reflect, receive and remove come in overloads without time, with a logical time and received
 * order, and with a retraction handle as well. Three nested types report which federate produced a
 * reflected update, a received interaction or a removal.
 */
public interface FederateAmbassador {
    void synchronizationPointRegistrationSucceeded(String synchPointName)
        throws FederateInternalError;

    void synchronizationPointRegistrationFailed(String synchPointName, SynchronizationPointFailureReason reason)
        throws FederateInternalError;

    void announceSynchronizationPoint(String label, byte[] tag)
        throws FederateInternalError;

    void federationSynchronized(String label, FederateHandleSet failed)
        throws FederateInternalError;

    void initiateFederateSave(String label)
        throws FederateInternalError;

    void initiateFederateSave(String label, LogicalTime logicalTime)
        throws FederateInternalError;

    void federationSaved()
        throws FederateInternalError;

    void federationNotSaved(SaveFailureReason reason)
        throws FederateInternalError;

    void federationSaveStatusResponse(FederateHandleSaveStatusPair[] federateHandleSaveStatusPairs)
        throws FederateInternalError;

    void requestFederationRestoreSucceeded(String label)
        throws FederateInternalError;

    void requestFederationRestoreFailed(String label)
        throws FederateInternalError;

    void federationRestoreBegun()
        throws FederateInternalError;

    void initiateFederateRestore(String label, String federateName, FederateHandle handle)
        throws FederateInternalError;

    void federationRestored()
        throws FederateInternalError;

    void federationNotRestored(RestoreFailureReason reason)
        throws FederateInternalError;

    void federationRestoreStatusResponse(FederateRestoreStatus[] federateHandleRestoreStatusPairs)
        throws FederateInternalError;

    void connectionLost(String faultDescription)
        throws FederateInternalError;

    void reportFederationExecutions(FederationExecutionInformationSet federationExecutionInformationSet)
        throws FederateInternalError;

    void startRegistrationForObjectClass(ObjectClassHandle objectClassHandle)
        throws FederateInternalError;

    void stopRegistrationForObjectClass(ObjectClassHandle objectClassHandle)
        throws FederateInternalError;

    void turnInteractionsOn(InteractionClassHandle interactionClassHandle)
        throws FederateInternalError;

    void turnInteractionsOff(InteractionClassHandle interactionClassHandle)
        throws FederateInternalError;

    void objectInstanceNameReservationSucceeded(String objectName)
        throws FederateInternalError;

    void multipleObjectInstanceNameReservationSucceeded(Set<String> objectNames)
        throws FederateInternalError;

    void objectInstanceNameReservationFailed(String objectName)
        throws FederateInternalError;

    void multipleObjectInstanceNameReservationFailed(Set<String> objectNames)
        throws FederateInternalError;

    void discoverObjectInstance(ObjectInstanceHandle instance, ObjectClassHandle classHandle, String instanceName)
        throws FederateInternalError;

    void discoverObjectInstance(ObjectInstanceHandle objectHandle, ObjectClassHandle classHandle, String objectName, FederateHandle producerHandle)
        throws FederateInternalError;

    void reflectAttributeValues(ObjectInstanceHandle objectHandle, AttributeHandleValueMap attributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transport, SupplementalReflectInfo reflectInfo)
        throws FederateInternalError;

    void reflectAttributeValues(ObjectInstanceHandle objectHandle, AttributeHandleValueMap attributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transport, LogicalTime logicalTime, OrderType receivedOrdering, SupplementalReflectInfo reflectInfo)
        throws FederateInternalError;

    void reflectAttributeValues(ObjectInstanceHandle objectHandle, AttributeHandleValueMap attributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transport, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, SupplementalReflectInfo reflectInfo)
        throws FederateInternalError;

    void receiveInteraction(InteractionClassHandle interactionHandle, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transport, SupplementalReceiveInfo receiveInfo)
        throws FederateInternalError;

    void receiveInteraction(InteractionClassHandle interactionHandle, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transport, LogicalTime logicalTime, OrderType receivedOrdering, SupplementalReceiveInfo receiveInfo)
        throws FederateInternalError;

    void receiveInteraction(InteractionClassHandle interactionHandle, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transport, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, SupplementalReceiveInfo receiveInfo)
        throws FederateInternalError;

    void removeObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, OrderType sentOrdering, SupplementalRemoveInfo removeInfo)
        throws FederateInternalError;

    void removeObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime logicalTime, OrderType receivedOrdering, SupplementalRemoveInfo removeInfo)
        throws FederateInternalError;

    void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, SupplementalRemoveInfo removeInfo)
        throws FederateInternalError;

    void attributesInScope(ObjectInstanceHandle instance, AttributeHandleSet attributes)
        throws FederateInternalError;

    void attributesOutOfScope(ObjectInstanceHandle instance, AttributeHandleSet of)
        throws FederateInternalError;

    void provideAttributeValueUpdate(ObjectInstanceHandle instance, AttributeHandleSet of, byte[] user)
        throws FederateInternalError;

    void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, String updateRate)
        throws FederateInternalError;

    void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void confirmAttributeTransportationTypeChange(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationTypeHandle theTransportation)
        throws FederateInternalError;

    void confirmInteractionTransportationTypeChange(InteractionClassHandle theInteraction, TransportationTypeHandle theTransportation)
        throws FederateInternalError;

    void reportAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandle theAttribute, TransportationTypeHandle theTransportation)
        throws FederateInternalError;

    void reportInteractionTransportationType(FederateHandle theFederate, InteractionClassHandle theInteraction, TransportationTypeHandle theTransportation)
        throws FederateInternalError;

    void requestAttributeOwnershipAssumption(ObjectInstanceHandle instance, AttributeHandleSet offered, byte[] user)
        throws FederateInternalError;

    void requestDivestitureConfirmation(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles)
        throws FederateInternalError;

    void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle instance, AttributeHandleSet attributes, byte[] user)
        throws FederateInternalError;

    void attributeOwnershipUnavailable(ObjectInstanceHandle instance, AttributeHandleSet attrs)
        throws FederateInternalError;

    void requestAttributeOwnershipRelease(ObjectInstanceHandle instance, AttributeHandleSet release, byte[] user)
        throws FederateInternalError;

    void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle instance, AttributeHandleSet cancelled)
        throws FederateInternalError;

    void informAttributeOwnership(ObjectInstanceHandle instance, AttributeHandle attribute, FederateHandle owner)
        throws FederateInternalError;

    void attributeIsNotOwned(ObjectInstanceHandle instance, AttributeHandle attribute)
        throws FederateInternalError;

    void attributeIsOwnedByRTI(ObjectInstanceHandle instance, AttributeHandle attribute)
        throws FederateInternalError;

    void timeRegulationEnabled(LogicalTime local)
        throws FederateInternalError;

    void timeConstrainedEnabled(LogicalTime local)
        throws FederateInternalError;

    void timeAdvanceGrant(LogicalTime local)
        throws FederateInternalError;

    void requestRetraction(MessageRetractionHandle retractionHandle)
        throws FederateInternalError;

    /**
     * This stub's SupplementalReflectInfo has only the producing-federate pair. In the HLA Evolved
     * API the interface also declares hasSentRegions and getSentRegions.
     */
    interface SupplementalReflectInfo {
        boolean hasProducingFederate();

        FederateHandle getProducingFederate();
    }

    /**
     * This stub's SupplementalReceiveInfo lacks hasSentRegions and getSentRegions, which the HLA
     * Evolved API declares alongside the producing-federate pair.
     */
    interface SupplementalReceiveInfo {
        boolean hasProducingFederate();

        FederateHandle getProducingFederate();
    }

    interface SupplementalRemoveInfo {
        boolean hasProducingFederate();

        FederateHandle getProducingFederate();
    }
}
