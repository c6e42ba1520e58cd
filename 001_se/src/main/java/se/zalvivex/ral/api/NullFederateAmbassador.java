/*
 * Implements every FederateAmbassador callback with an empty body, so a subclass overrides only
 * the callbacks it handles and the rest are silently dropped. No state is kept and no argument is
 * read, so null values the interface permits cause nothing here. These overrides omit the
 * @Nullable marks and rename some parameters; neither affects overriding, since Java matches
 * methods only by parameter types.
 */
package se.zalvivex.ral.api;

import java.util.Map;
import java.util.Set;

/**
 * A {@link FederateAmbassador} whose callbacks do nothing. Subclasses override
 * the callbacks they need.
 */
public class NullFederateAmbassador implements FederateAmbassador {
   
   /**
    * A lost connection is ignored unless a subclass overrides this, so the federate gets no sign
    * of it through this class.
    */
   @Override
   public void connectionLost(String faultDescription) {
   }
   
   @Override
   public void synchronizationPointRegistrationSucceeded(String synchPointName) {
   }
   
   /**
    * The failure reason is discarded; a subclass that registers synchronization points needs this
    * callback to learn of rejections.
    */
   @Override
   public void synchronizationPointRegistrationFailed(String synchPointName,
                                                      SynchronizationPointFailureReason failureReason) {
   }
   
   @Override
   public void announceSynchronizationPoint(String synchPointName,
                                            byte[] userSuppliedTag) {
   }
   
   /**
    * Without an override, a federate waiting on a synchronization point gets no notice that the
    * federation has reached it.
    */
   @Override
   public void federationSynchronized(String synchPointName) {
   }
   
   /**
    * logicalTime is null for a save with no time; both arguments are ignored here.
    */
   @Override
   public void initiateFederateSave(String label, LogicalTime logicalTime) {
   }
   
   @Override
   public void federationSaved() {
   }
   
   @Override
   public void federationNotSaved(SaveFailureReason saveFailureReason) {
   }
   
   @Override
   public void requestFederationRestoreSucceeded(String label) {
   }
   
   @Override
   public void requestFederationRestoreFailed(String label) {
   }
   
   @Override
   public void federationRestoreBegun() {
   }
   
   /**
    * federateName may be null per the interface; the label and handle are ignored as well.
    */
   @Override
   public void initiateFederateRestore(String label, FederateHandle federateHandle, String federateName) {
   }
   
   @Override
   public void federationRestored() {
   }
   
   @Override
   public void federationNotRestored(RestoreFailureReason restoreFailureReason) {
   }

   @Override
   public void objectInstanceNameReservationSucceeded(String instanceName) {
   }

   @Override
   public void objectInstanceNameReservationFailed(String instanceName) {
   }

   /**
    * Receives the whole set of names from one request in a single call, not one call per name.
    */
   @Override
   public void multipleObjectInstanceNameReservationSucceeded(Set<String> instanceNames) {
   }

   @Override
   public void multipleObjectInstanceNameReservationFailed(Set<String> instanceNames) {
   }

   /**
    * producingFederate may be null when the registering federate is unknown; nothing is recorded,
    * so discovered instances are not tracked by this class.
    */
   @Override
   public void discoverObjectInstance(ObjectInstanceHandle objectInstanceHandle,
                                      String instanceName,
                                      FederateHandle producingFederate) {
   }

   /**
    * The map is keyed by attribute name and carries raw byte values; tag, time and producer may
    * each be null. All of them are dropped.
    */
   @Override
   public void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle,
                                      Map<String, byte[]> attributeHandleValueMap,
                                      byte[] userSuppliedTag,
                                      OrderType sentOrdering,
                                      TransportationType transportationType,
                                      LogicalTime logicalTime,
                                      OrderType receivedOrdering,
                                      FederateHandle producingFederate) {
   }
   
   /**
    * Same argument shape as reflectAttributeValues, keyed by parameter name; an interaction not
    * handled by an override is lost.
    */
   @Override
   public void receiveInteraction(InteractionClassHandle interactionClassHandle,
                                  Map<String, byte[]> parameterHandleValueMap,
                                  byte[] userSuppliedTag,
                                  OrderType sentOrdering,
                                  TransportationType transportationType,
                                  LogicalTime logicalTime,
                                  OrderType receivedOrdering,
                                  FederateHandle producingFederate) {
   }

   @Override
   public void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle,
                                    byte[] userSuppliedTag,
                                    OrderType sentOrdering,
                                    LogicalTime logicalTime,
                                    OrderType receivedOrdering,
                                    FederateHandle producingFederate) {
   }
   
   /**
    * The empty body sends nothing back, so this class answers the request with no update.
    */
   @Override
   public void provideAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle,
                                           Set<String> attributeHandleSet,
                                           byte[] userSuppliedTag) {
   }
   
   /**
    * Divesting is optional per the interface; the empty body keeps every candidate attribute
    * owned.
    */
   @Override
   public void requestAttributeOwnershipRelease(ObjectInstanceHandle objectInstanceHandle,
                                                Set<String> candidateAttributes,
                                                byte[] userSuppliedTag) {
   }
   
   @Override
   public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle objectInstanceHandle,
                                                         Set<String> securedAttributes,
                                                         byte[] userSuppliedTag) {
   }
   
   @Override
   public void requestAttributeOwnershipAssumption(ObjectInstanceHandle objectInstanceHandle,
                                                   Set<String> offeredAttributes,
                                                   byte[] userSuppliedTag) {
   }
   
   @Override
   public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject,
                                             Set<String> theAttributes) {
   }
   
   /**
    * federateHandle is null when the owner is not a federate; its name differs from the
    * interface's attributeOwner, which Java allows.
    */
   @Override
   public void informAttributeOwnership(ObjectInstanceHandle objectInstanceHandle,
                                        String attributeName,
                                        Owner owner,
                                        FederateHandle federateHandle) {
   }
   
   @Override
   public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle objectInstanceHandle,
                                                                Set<String> canceledAttributes) {
   }
   
   @Override
   public void attributesInScope(ObjectInstanceHandle objectInstanceHandle,
                                 Set<String> attributeHandleSet) {
   }
   
   @Override
   public void attributesOutOfScope(ObjectInstanceHandle objectInstanceHandle,
                                    Set<String> attributeHandleSet) {
   }
   
   /**
    * The granted time for regulation, constraint or advance is not stored, so a subclass that
    * tracks current time must override these three callbacks.
    */
   @Override
   public void timeRegulationEnabled(LogicalTime logicalTime) {
   }
   
   @Override
   public void timeConstrainedEnabled(LogicalTime logicalTime) {
   }
   
   @Override
   public void timeAdvanceGrant(LogicalTime logicalTime) {
   }
}
