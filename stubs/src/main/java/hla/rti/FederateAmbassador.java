// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

/** The callbacks an RTI delivers to a federate, inside tick(). */
public interface FederateAmbassador {
    /**
     * None of these callbacks declares a checked exception in this stub, whereas in the HLA 1.3
     * Java API each one declares exceptions such as FederateInternalError; an ambassador compiled
     * against this stub therefore cannot throw checked exceptions from any callback.
     */
    void synchronizationPointRegistrationSucceeded(String synchPointName);

    void synchronizationPointRegistrationFailed(String synchPointName);

    void announceSynchronizationPoint(String synchPointName, byte[] userSuppliedTag);

    void federationSynchronized(String synchPointName);

    void initiateFederateSave(String label);

    void federationSaved();

    void federationNotSaved();

    void requestFederationRestoreSucceeded(String label);

    void requestFederationRestoreFailed(String label, String reason);

    void federationRestoreBegun();

    void initiateFederateRestore(String label, int federateHandle);

    void federationRestored();

    void federationNotRestored();

    void startRegistrationForObjectClass(int objectClassHandle);

    void stopRegistrationForObjectClass(int objectClassHandle);

    void turnInteractionsOn(int interactionClassHandle);

    void turnInteractionsOff(int interactionClassHandle);

    void discoverObjectInstance(int objectInstanceHandle, int objectClassHandle, String instanceName);

    void reflectAttributeValues(int objectInstanceHandle, ReflectedAttributes attributeHandleValueMap, byte[] userSuppliedTag);

    void reflectAttributeValues(int objectInstanceHandle, ReflectedAttributes attributeHandleValueMap, byte[] userSuppliedTag, LogicalTime logicalTime, EventRetractionHandle eventRetractionHandle);

    void receiveInteraction(int interactionClassHandle, ReceivedInteraction parameterHandleValueMap, byte[] userSuppliedTag);

    void receiveInteraction(int interactionClassHandle, ReceivedInteraction parameterHandleValueMap, byte[] userSuppliedTag, LogicalTime logicalTime, EventRetractionHandle eventRetractionHandle);

    void removeObjectInstance(int objectInstanceHandle, byte[] userSuppliedTag);

    void removeObjectInstance(int objectInstanceHandle, byte[] userSuppliedTag, LogicalTime logicalTime, EventRetractionHandle eventRetractionHandle);

    void attributesInScope(int objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void attributesOutOfScope(int objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void provideAttributeValueUpdate(int objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void turnUpdatesOnForObjectInstance(int objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void turnUpdatesOffForObjectInstance(int objectInstanceHandle, AttributeHandleSet attributeHandleSet);

    void requestAttributeOwnershipAssumption(int objectInstanceHandle, AttributeHandleSet offeredAttributesHandleSet, byte[] userSuppliedTag);

    void attributeOwnershipDivestitureNotification(int objectInstanceHandle, AttributeHandleSet releasedAttributesHandleSet);

    void attributeOwnershipAcquisitionNotification(int objectInstanceHandle, AttributeHandleSet securedAttributesHandleSet);

    void attributeOwnershipUnavailable(int objectInstanceHandle, AttributeHandleSet attributesHandleSet);

    void requestAttributeOwnershipRelease(int objectInstanceHandle, AttributeHandleSet candidateAttributesHandleSet, byte[] userSuppliedTag);

    void confirmAttributeOwnershipAcquisitionCancellation(int objectInstanceHandle, AttributeHandleSet attributesHandleSet);

    void informAttributeOwnership(int objectInstanceHandle, int attributeHandle, int federateHandle);

    void attributeIsNotOwned(int objectInstanceHandle, int attributeHandle);

    void attributeOwnedByRTI(int objectInstanceHandle, int attributeHandle);

    void timeRegulationEnabled(LogicalTime logicalTime);

    void timeConstrainedEnabled(LogicalTime logicalTime);

    void timeAdvanceGrant(LogicalTime logicalTime);

    void requestRetraction(EventRetractionHandle messageRetractionHandle);
}
