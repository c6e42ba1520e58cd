// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.FederateInternalError;

import java.util.Set;

/** The federate ambassador: the callbacks the RTI makes to a federate. */
public interface FederateAmbassador {
    /** Extra facts about a reflection. */
    interface SupplementalReflectInfo {
        FederateHandle getProducingFederate();
    }

    /** Extra facts about a received interaction. */
    interface SupplementalReceiveInfo {
        FederateHandle getProducingFederate();
    }

    void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel)
            throws FederateInternalError;

    void synchronizationPointRegistrationFailed(String synchronizationPointLabel, SynchronizationPointFailureReason failureReason)
            throws FederateInternalError;

    void announceSynchronizationPoint(String label, byte[] tag)
            throws FederateInternalError;

    void federationSynchronized(String synchronizationPointLabel, FederateHandleSet failedToSyncSet)
            throws FederateInternalError;

    void initiateFederateSave(String label)
            throws FederateInternalError;

    void initiateFederateSave(String label, LogicalTime<?, ?> time)
            throws FederateInternalError;

    void federationSaved()
            throws FederateInternalError;

    void federationNotSaved(SaveFailureReason reason)
            throws FederateInternalError;

    void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response)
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

    void federationRestoreStatusResponse(FederateRestoreStatus[] response)
            throws FederateInternalError;

    void connectionLost(String faultDescription)
            throws FederateInternalError;

    void federateResigned(String reasonForResignDescription)
            throws FederateInternalError;

    void reportFederationExecutions(FederationExecutionInformationSet theFederationExecutionInformationList)
            throws FederateInternalError;

    void reportFederationExecutionMembers(String federationExecutionName, FederationExecutionMemberInformationSet theFederateInformationSet)
            throws FederateInternalError;

    void reportFederationExecutionDoesNotExist(String federationExecutionName)
            throws FederateInternalError;

    void startRegistrationForObjectClass(ObjectClassHandle objectClassHandle)
            throws FederateInternalError;

    void stopRegistrationForObjectClass(ObjectClassHandle objectClassHandle)
            throws FederateInternalError;

    void turnInteractionsOn(InteractionClassHandle interactionClassHandle)
            throws FederateInternalError;

    void turnInteractionsOff(InteractionClassHandle interactionClassHandle)
            throws FederateInternalError;

    void objectInstanceNameReservationSucceeded(String theObjectInstanceName)
            throws FederateInternalError;

    void multipleObjectInstanceNameReservationSucceeded(Set<String> theObjectInstanceNames)
            throws FederateInternalError;

    void objectInstanceNameReservationFailed(String theObjectInstanceName)
            throws FederateInternalError;

    void multipleObjectInstanceNameReservationFailed(Set<String> theObjectInstanceNames)
            throws FederateInternalError;

    void discoverObjectInstance(ObjectInstanceHandle objectInstanceHandle, ObjectClassHandle objectClassHandle, String instanceName, FederateHandle producingFederate)
            throws FederateInternalError;

    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transportationTypeHandle, FederateAmbassador.SupplementalReflectInfo reflectInfo)
            throws FederateInternalError;

    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transportationTypeHandle, LogicalTime<?, ?> time, OrderType receivedOrdering, FederateAmbassador.SupplementalReflectInfo reflectInfo)
            throws FederateInternalError;

    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transportationTypeHandle, LogicalTime<?, ?> time, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, FederateAmbassador.SupplementalReflectInfo reflectInfo)
            throws FederateInternalError;

    void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transportationTypeHandle, FederateAmbassador.SupplementalReceiveInfo receiveInfo)
            throws FederateInternalError;

    void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transportationTypeHandle, LogicalTime<?, ?> time, OrderType receivedOrdering, FederateAmbassador.SupplementalReceiveInfo receiveInfo)
            throws FederateInternalError;

    void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle transportationTypeHandle, LogicalTime<?, ?> time, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, FederateAmbassador.SupplementalReceiveInfo receiveInfo)
            throws FederateInternalError;

    void receiveDirectedInteraction(InteractionClassHandle interactionClass, ObjectInstanceHandle theObject, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theTransport, FederateAmbassador.SupplementalReceiveInfo receiveInfo)
            throws FederateInternalError;

    void receiveDirectedInteraction(InteractionClassHandle interactionClass, ObjectInstanceHandle theObject, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theTransport, LogicalTime<?, ?> theTime, OrderType receivedOrdering, FederateAmbassador.SupplementalReceiveInfo receiveInfo)
            throws FederateInternalError;

    void receiveDirectedInteraction(InteractionClassHandle interactionClass, ObjectInstanceHandle theObject, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theTransport, LogicalTime<?, ?> theTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, FederateAmbassador.SupplementalReceiveInfo receiveInfo)
            throws FederateInternalError;

    void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering, FederateHandle producingFederate)
            throws FederateInternalError;

    void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime<?, ?> time, OrderType receivedOrdering, FederateHandle producingFederate)
            throws FederateInternalError;

    void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime<?, ?> time, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, FederateHandle producingFederate)
            throws FederateInternalError;

    void attributesInScope(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles)
            throws FederateInternalError;

    void attributesOutOfScope(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles)
            throws FederateInternalError;

    void provideAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag)
            throws FederateInternalError;

    void turnUpdatesOnForObjectInstance(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles)
            throws FederateInternalError;

    void turnUpdatesOnForObjectInstance(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, String updateRateDesignator)
            throws FederateInternalError;

    void turnUpdatesOffForObjectInstance(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles)
            throws FederateInternalError;

    void confirmAttributeTransportationTypeChange(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationTypeHandle theTransportation)
            throws FederateInternalError;

    void confirmInteractionTransportationTypeChange(InteractionClassHandle theInteraction, TransportationTypeHandle theTransportation)
            throws FederateInternalError;

    void reportAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandle theAttribute, TransportationTypeHandle theTransportation)
            throws FederateInternalError;

    void reportInteractionTransportationType(FederateHandle theFederate, InteractionClassHandle theInteraction, TransportationTypeHandle theTransportation)
            throws FederateInternalError;

    void requestAttributeOwnershipAssumption(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag)
            throws FederateInternalError;

    void requestDivestitureConfirmation(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag)
            throws FederateInternalError;

    void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag)
            throws FederateInternalError;

    void attributeOwnershipUnavailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag)
            throws FederateInternalError;

    void requestAttributeOwnershipRelease(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag)
            throws FederateInternalError;

    void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles)
            throws FederateInternalError;

    void informAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, FederateHandle federateHandle)
            throws FederateInternalError;

    void attributeIsNotOwned(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles)
            throws FederateInternalError;

    void attributeIsOwnedByRTI(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles)
            throws FederateInternalError;

    void timeRegulationEnabled(LogicalTime<?, ?> time)
            throws FederateInternalError;

    void timeConstrainedEnabled(LogicalTime<?, ?> time)
            throws FederateInternalError;

    void flushQueueGrant(LogicalTime<?, ?> theTime, LogicalTime<?, ?> optimisticTime)
            throws FederateInternalError;

    void timeAdvanceGrant(LogicalTime<?, ?> time)
            throws FederateInternalError;

    void requestRetraction(MessageRetractionHandle messageRetractionHandle)
            throws FederateInternalError;
}
