package se.zalvivex.ral.api;

import java.util.Map;
import java.util.Set;

/**
 * This interface describes the HLA callbacks between the RTI and the
 * Federate (invocations on the Federate).
 * <p>
 * The same interface applies for all implementations of the RAL API.
 */
public interface FederateAmbassador {
   
   /**
    * Provide the federate with a connection failed message.
    * @param faultDescription A description of the connection failure.
    */
   void connectionLost(String faultDescription);
   
   /**
    * Inform the federate that a synchronization point was successfully
    * registered.
    * @param label Id of the synchronization point.
    */
   void synchronizationPointRegistrationSucceeded(String label);

   /**
    * Inform the federate that a synchronization point registration failed.
    * @param label      Id of the synchronization point.
    * @param failureReason Reason to the failure.
    */
   void synchronizationPointRegistrationFailed(String label,
                                               SynchronizationPointFailureReason failureReason);

   /**
    * Inform a federate that a new synchronization point has been created.
    * @param label       Id of the synchronization point.
    * @param userSuppliedTag Is passed unchanged from the registrar.
    */
   void announceSynchronizationPoint(String label,
                                     @Nullable byte[] userSuppliedTag);

   /**
    * Inform the federate that all federates successfully has reached the
    * synchronization point.
    * @param label Id of the synchronization point.
    */
   void federationSynchronized(String label);

   /**
    * This callback is invoked at all federates when a federation is to save its state.
    * @param label label of the state to save.
    * @param logicalTime the logical time of the state, or null if there is none.
    */
   void initiateFederateSave(String label, @Nullable LogicalTime logicalTime);

   /**
    * This callback is invoked when the federation state was sucessfully saved.
    */
   void federationSaved();

   /**
    * This callback is invoked when a federation state save failed.
    * @param saveFailureReason reason for the failure
    */
   void federationNotSaved(SaveFailureReason saveFailureReason);

   /**
    * Inform a federate that a request to restore a saved federation state has succeeded.
    * @param label name of the saved state
    */
   void requestFederationRestoreSucceeded(String label);

   /**
    * Inform a federate that a request to restore a saved federation state has failed.
    * @param label name of the saved state that was to be restored
    */
   void requestFederationRestoreFailed(String label);

   /**
    * Inform the federation that a federation restore has begun
    */
   void federationRestoreBegun();

   /**
    * This callback is invoked at all federates when a federation is to restore its
    * state
    * @param label label of the state to restore
    * @param federateHandle federate handle as present during save
    * @param federateName federate name to use, or null
    */
   void initiateFederateRestore(String label, FederateHandle federateHandle, @Nullable String federateName);

   /**
    * Inform the federate that the federation restore is complete.
    */
   void federationRestored();
   
   /**
    * Inform the federate that the federation restore failed.
    * @param failureReason is the reason the federation could not be restored
    */
   void federationNotRestored(RestoreFailureReason failureReason);
   
   /**
    * The RTI has successfully reserved the object instance name, which is now usable by the
    * federate that requested it.
    * @param instanceName to be used
    */
   void objectInstanceNameReservationSucceeded(String instanceName);
   
   
   /**
    * The RTI could not reserve the object instance name, which must not be used for object
    * instance registration by the reserving federate.
    * @param instanceName that was to be used
    */
   void objectInstanceNameReservationFailed(String instanceName);
   
   /**
    * The RTI has successfully reserved the object instance names, which are now usable by
    * the reserving federate.
    * @param instanceNames to be used
    */
   void multipleObjectInstanceNameReservationSucceeded(Set<String> instanceNames);
   
   
   /**
    * The RTI could not reserve all the object instance names, which must not be used for
    * object instance registration by the reserving federate.
    * @param instanceNames that were to be used
    */
   void multipleObjectInstanceNameReservationFailed(Set<String> instanceNames);
   
   /**
    * The invocation of this method tells the federate that a new instance has been created on
    * the HLA.
    * @param objectInstanceHandle the identifier of the object instance
    * @param instanceName name of the object instance
    * @param producingFederate identifier of the federate that registered the instance (the
    *    "owner"), or null if unknown
    */
   void discoverObjectInstance(ObjectInstanceHandle objectInstanceHandle,
                               String instanceName,
                               @Nullable FederateHandle producingFederate);

   /**
    * The invocation of this callback informs the federate that an attribute of an object instance
    * has been updated.
    * @param objectInstanceHandle the instance that has been updated
    * @param attributeHandleValueMap the values assigned to the instance attributes
    * @param userSuppliedTag optional, meaningless to the HLA
    * @param sentOrdering the ordering of the update operation
    * @param transportationType transport mechanism
    * @param logicalTime time of the update operation, or null
    * @param receivedOrdering whether delivered in Receive or Timestamp order
    * @param producingFederate identifier of the federate that sent the update, or null if unknown
    */
   void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle,
                               Map<String, byte[]> attributeHandleValueMap,
                               @Nullable byte[] userSuppliedTag,
                               OrderType sentOrdering,
                               TransportationType transportationType,
                               @Nullable LogicalTime logicalTime,
                               OrderType receivedOrdering,
                               @Nullable FederateHandle producingFederate);

   /**
    * The RTI sends an interaction to the federate.
    * @param interactionClassHandle the interaction class of the interaction
    * @param parameterHandleValueMap the values assigned to the interaction parameters
    * @param userSuppliedTag optional, meaningless to the HLA
    * @param sentOrdering the ordering of the send operation
    * @param transportationType transport mechanism
    * @param logicalTime time of the send operation, or null
    * @param receivedOrdering whether delivered in Receive or Timestamp order
    * @param producingFederate identifier of the federate that sent the interaction, or null if unknown
    */
   void receiveInteraction(InteractionClassHandle interactionClassHandle,
                           Map<String, byte[]> parameterHandleValueMap,
                           @Nullable byte[] userSuppliedTag,
                           OrderType sentOrdering,
                           TransportationType transportationType,
                           @Nullable LogicalTime logicalTime,
                           OrderType receivedOrdering,
                           @Nullable FederateHandle producingFederate);

   /**
    * Inform the federate that the object instance has been removed from
    * the federation.
    */
   void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle,
                             @Nullable byte[] userSuppliedTag,
                             OrderType sentOrdering,
                             @Nullable LogicalTime logicalTime,
                             OrderType receivedOrdering,
                             @Nullable FederateHandle producingFederate);

   /**
    * Request that the named attributes owned by the federate are updated by the federate.
    * @param objectInstanceHandle the instance associated to the attributes
    * @param attributeHandleSet the names of the attributes
    * @param userSuppliedTag optional, meaningless to the HLA
    */
   void provideAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle,
                                    Set<String> attributeHandleSet,
                                    @Nullable byte[] userSuppliedTag);

   /**
    * Inform the federate that it can divest itself of the named attributes, though it is
    * not required to do so.
    * @param objectInstanceHandle the instance
    * @param candidateAttributes attributes for which the RTI wishes to locate a new owner
    * @param userSuppliedTag optional, meaningless to the HLA
    */
   void requestAttributeOwnershipRelease(ObjectInstanceHandle objectInstanceHandle,
                                         Set<String> candidateAttributes,
                                         @Nullable byte[] userSuppliedTag);

   /**
    * Inform the acquiring federate that it now owns the acquired attributes of the instance.
    * @param objectInstanceHandle the object instance
    * @param securedAttributes attributes for which acquisition request was granted
    * @param userSuppliedTag optional, meaningless to the HLA
    */
   void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle objectInstanceHandle,
                                                  Set<String> securedAttributes,
                                                  @Nullable byte[] userSuppliedTag); 

   /**
    * Request that the federate assume ownership of the indicated attributes.
    * @param objectInstanceHandle the instance to which the attributes belong
    * @param offeredAttributes attributes offered for acquisition
    * @param userSuppliedTag optional, meaningless to the HLA
    */
   void requestAttributeOwnershipAssumption(ObjectInstanceHandle objectInstanceHandle,
                                            Set<String> offeredAttributes,
                                            @Nullable byte[] userSuppliedTag);

   /**
    * Inform the acquiring federate that the named attributes are not available for ownership
    * acquisition.
    * @param objectInstanceHandle the object instance
    * @param theAttributes attributes that are not available
    */
   void attributeOwnershipUnavailable(ObjectInstanceHandle objectInstanceHandle,
                                      Set<String> theAttributes);

   /**
    * Inform the federate of an attribute's ownership.
    * @param objectInstanceHandle the instance
    * @param attributeName the attribute
    * @param owner the owner of the attribute
    * @param attributeOwner the federateHandle of the owner, or null if the owner is not a federate
    */
   void informAttributeOwnership(ObjectInstanceHandle objectInstanceHandle,
                                 String attributeName,
                                 Owner owner,
                                 @Nullable FederateHandle attributeOwner);

   /**
    * Confirm to the federate that a previously requested attribute ownership acquisition
    * has been cancelled.
    * @param objectInstanceHandle the instance
    * @param canceledAttributes attributes acquisition of which was cancelled
    */
   void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle objectInstanceHandle,
                                                         Set<String> canceledAttributes);

   /**
    * Inform the federate that attributes of an object instance have come into scope.
    * @param objectInstanceHandle the instance
    * @param attributeHandleSet attributes in scope
    */
   void attributesInScope(ObjectInstanceHandle objectInstanceHandle,
                          Set<String> attributeHandleSet);

   /**
    * Inform the federate that attributes of an object instance are no longer in scope.
    * @param objectInstanceHandle the instance
    * @param attributeHandleSet attributes out of scope
    */
   void attributesOutOfScope(ObjectInstanceHandle objectInstanceHandle,
                             Set<String> attributeHandleSet);

   /**
    * Inform the federate that it is regulating with the given logical time.
    * @param logicalTime the time of the regulation.
    */
   void timeRegulationEnabled(LogicalTime logicalTime);
   
   /**
    * Inform the federate that it is constrained with the given logical time.
    * @param logicalTime the time of the constraint.
    */
   void timeConstrainedEnabled(LogicalTime logicalTime);

   /**
    * Inform the federate that its time advance has been granted.
    * @param logicalTime the new current time.
    */
   void timeAdvanceGrant(LogicalTime logicalTime);
}
