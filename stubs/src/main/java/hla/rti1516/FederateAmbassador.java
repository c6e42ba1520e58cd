// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** The callbacks an RTI makes into a joined federate. */
public interface FederateAmbassador {
    /**
     * None of the callbacks in this stub declares a throws clause, unlike the IEEE 1516-2000
     * interface, whose callbacks declare checked exceptions such as FederateInternalError. A
     * federate written against this stub therefore cannot throw those exceptions from its
     * callbacks, and a caller here does not have to catch them.
     */
    void synchronizationPointRegistrationSucceeded(String synchPointName);

    void synchronizationPointRegistrationFailed(String synchPointName, SynchronizationPointFailureReason synchronizationPointFailureReason);

    void announceSynchronizationPoint(String synchPointName, byte[] userSuppliedTag);

    void federationSynchronized(String synchPointName);

    void initiateFederateSave(String label);

    void initiateFederateSave(String label, LogicalTime logicalTime);

    void federationSaved();

    void federationNotSaved(SaveFailureReason saveFailureReason);

    void federationSaveStatusResponse(FederateHandleSaveStatusPair[] federateHandleSaveStatusPairs);

    void requestFederationRestoreSucceeded(String label);

    void requestFederationRestoreFailed(String label);

    void federationRestoreBegun();

    void initiateFederateRestore(String label, FederateHandle federateHandle);

    void federationRestored();

    void federationNotRestored(RestoreFailureReason restoreFailureReason);

    void federationRestoreStatusResponse(FederateHandleRestoreStatusPair[] federateHandleRestoreStatusPairs);

    void startRegistrationForObjectClass(ObjectClassHandle objectClassHandle);

    void stopRegistrationForObjectClass(ObjectClassHandle objectClassHandle);

    void turnInteractionsOn(InteractionClassHandle interactionClassHandle);

    void turnInteractionsOff(InteractionClassHandle interactionClassHandle);

    void objectInstanceNameReservationSucceeded(String instanceName);

    void objectInstanceNameReservationFailed(String instanceName);

    void discoverObjectInstance(ObjectInstanceHandle objectInstanceHandle, ObjectClassHandle objectClassHandle, String instanceName);

    /**
     * In the IEEE 1516-2000 interface, these reflect overloads also declare exceptions for an
     * unknown object instance or an unrecognized or unsubscribed attribute. Here they declare
     * none, so such cases cannot be reported through a checked exception.
     */
    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType);

    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, RegionHandleSet regionHandleSet);

    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering);

    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, RegionHandleSet regionHandleSet);

    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle messageRetractionHandle);

    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle messageRetractionHandle, RegionHandleSet regionHandleSet);

    /**
     * The receiveInteraction overloads likewise drop the checked exceptions that the IEEE
     * 1516-2000 interface declares for an unrecognized interaction class or parameter.
     */
    void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType);

    void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, RegionHandleSet regionHandleSet);

    void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering);

    void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, RegionHandleSet regionHandleSet);

    void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle messageRetractionHandle);

    void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle messageRetractionHandle, RegionHandleSet regionHandleSet);

    void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering);

    void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime logicalTime, OrderType receivedOrdering);

    void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle messageRetractionHandle);

    void attributesInScope(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void attributesOutOfScope(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void provideAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag);

    void turnUpdatesOnForObjectInstance(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void turnUpdatesOffForObjectInstance(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void requestAttributeOwnershipAssumption(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag);

    void requestDivestitureConfirmation(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag);

    void attributeOwnershipUnavailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void requestAttributeOwnershipRelease(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag);

    void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void informAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle, FederateHandle federateHandle);

    void attributeIsNotOwned(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle);

    void attributeIsOwnedByRTI(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle);

    void timeRegulationEnabled(LogicalTime logicalTime);

    void timeConstrainedEnabled(LogicalTime logicalTime);

    void timeAdvanceGrant(LogicalTime logicalTime);

    void requestRetraction(MessageRetractionHandle messageRetractionHandle);
}
