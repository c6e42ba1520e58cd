/*
 * Gives every federate callback an empty body, so a subclass overrides only the callbacks it
 * reacts to, and a callback nobody overrides is dropped silently. The methods cover
 * synchronization points, save and restore, connection loss, object name reservation, discovery,
 * attribute reflection, interaction receipt, instance removal, scope, ownership and time
 * management. The reflect, receive and remove callbacks each come in three forms: Basic without
 * sentTime or sentOrder, a plain form that adds them, and WithTag that adds sentTag as well.
 */
package se.zalvivex.webservice;

import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.FederateDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.OrderType;
import org.ieee.ieee1516_2010.wsdl.v1.ParameterDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.RegionDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.RestoreFailureReason;
import org.ieee.ieee1516_2010.wsdl.v1.SaveFailureReason;
import org.ieee.ieee1516_2010.wsdl.v1.SynchronizationPointFailureReason;

/**
 * The callbacks of the web-service RTI, as the client receives them from evokeMultipleCallbacks
 * (see se.zalvivex.callbacks.CallbackEvoker): handles are designator strings, times and tags are
 * encoded bytes. Every callback does nothing here; a subclass overrides those it handles.
 */
public abstract class FederateCallbackHandler {
    public void syncPointRegistrationSucceeded(String label) {
    }

    public void syncPointRegistrationFailed(String label, SynchronizationPointFailureReason reason) {
    }

    public void announceSyncPoint(String label, byte[] tag) {
    }

    public void federationSynchronized(String label, FederateDesignatorSet fds) {
    }

    public void initiateSave(String label) {
    }

    /**
     * Same as initiateSave but with an extra byte array that travels with the save request.
     */
    public void initiateSaveWithData(String label, byte[] data) {
    }

    public void federationSaved() {
    }

    /**
     * The failure reason is one of the WSDL-generated enum types imported above, passed through
     * unchanged.
     */
    public void federationNotSaved(SaveFailureReason reason) {
    }

    public void restoreRequestSucceeded(String label) {
    }

    public void restoreRequestFailed(String label) {
    }

    public void federationRestoreBegun() {
    }

    /**
     * Carries the federate's name and its designator string next to the restore label.
     */
    public void initiateFederateRestore(String statusLabel, String federateName, String federateHandle) {
    }

    public void federationRestored() {
    }

    public void federationNotRestored(RestoreFailureReason reason) {
    }

    public void connectionLost(String faultDescription) {
    }

    public void objectInstanceNameReserved(String objectInstanceName) {
    }

    public void objectInstanceNameReservationFailed(String objectInstanceName) {
    }

    /**
     * Takes the same arguments as discoverObjectInstance below except the federateHandle.
     */
    public void discoverObjectInstanceNoRegion(String instanceHandle, String objectClassHandle, String instanceName) {
    }

    public void discoverObjectInstance(String instanceHandle, String objectClassHandle, String instanceName, String federateHandle) {
    }

    /**
     * Lacks the sentTime and sentOrder that the other two reflect forms carry.
     */
    public void reflectAttributeValuesBasic(String instanceHandle, AttributeDesignatorValuePairSet avps, byte[] tag, OrderType order, String transportLabel, String instanceLabel, RegionDesignatorSet regionDesignatorSet) {
    }

    /**
     * Both order and sentOrder are OrderType values; sentTime holds encoded time bytes that the
     * subclass must decode itself.
     */
    public void reflectAttributeValues(String instanceHandle, AttributeDesignatorValuePairSet avps, byte[] tag, OrderType order, String transportLabel, byte[] sentTime, OrderType sentOrder, String instanceLabel, RegionDesignatorSet regionDesignatorSet) {
    }

    /**
     * Adds sentTag, a second byte tag beside tag, to the plain form.
     */
    public void reflectAttributeValuesWithTag(String instanceHandle, AttributeDesignatorValuePairSet avps, byte[] tag, OrderType order, String transportLabel, byte[] sentTime, OrderType sentOrder, byte[] sentTag, String instanceLabel, RegionDesignatorSet regionDesignatorSet) {
    }

    public void receiveInteractionBasic(String interactionHandle, ParameterDesignatorValuePairSet pdvps, byte[] tag, OrderType order, String transportLabel, String instanceLabel, RegionDesignatorSet regionDesignatorSet) {
    }

    public void receiveInteraction(String interactionHandle, ParameterDesignatorValuePairSet pdvps, byte[] tag, OrderType order, String transportLabel, byte[] sentTime, OrderType sentOrder, String instanceLabel, RegionDesignatorSet regionDesignatorSet) {
    }

    public void receiveInteractionWithTag(String interactionHandle, ParameterDesignatorValuePairSet pdvps, byte[] tag, OrderType order, String transportLabel, byte[] sentTime, OrderType sentOrder, byte[] sentTag, String instanceLabel, RegionDesignatorSet regionDesignatorSet) {
    }

    /**
     * Removal carries no attribute or region set, only the instance, tag, order and label.
     */
    public void removeObjectInstanceBasic(String instanceHandle, byte[] tag, OrderType order, String instanceLabel) {
    }

    public void removeObjectInstance(String instanceHandle, byte[] tag, OrderType order, byte[] sentTime, OrderType sentOrder, String instanceLabel) {
    }

    /**
     * The scope callbacks name the instance and the attribute designators entering or leaving
     * scope, with no tag.
     */
    public void attributesInScope(String instanceHandle, AttributeDesignatorSet atdSet) {
    }

    public void attributesOutOfScope(String instanceHandle, AttributeDesignatorSet atdSet) {
    }

    public void removeObjectInstanceWithTag(String instanceHandle, byte[] tag, OrderType order, byte[] sentTime, OrderType sentOrder, byte[] sentTag, String instanceLabel) {
    }

    public void provideAttributeValueUpdate(String objectInstanceHandle, AttributeDesignatorSet attributeDesignatorSet, byte[] tag) {
    }

    public void requestAttributeOwnershipAssumption(String objectInstanceHandle, AttributeDesignatorSet attributeDesignatorSet, byte[] tag) {
    }

    public void attributeOwnershipAcquisitionNotification(String objectInstanceHandle, AttributeDesignatorSet attributeDesignatorSet, byte[] tag) {
    }

    public void attributeOwnershipUnavailable(String objectInstanceHandle, AttributeDesignatorSet attributeDesignatorSet) {
    }

    public void requestAttributeOwnershipRelease(String objectInstanceHandle, AttributeDesignatorSet attributeDesignatorSet, byte[] tag) {
    }

    /**
     * Names the owning federate's handle; the None and Rti variants below take no federate.
     */
    public void informAttributeOwnershipFederate(String objectInstanceHandle, String attributeLabel, String federateHandle) {
    }

    public void informAttributeOwnershipNone(String objectInstanceHandle, String attributeHandle) {
    }

    public void informAttributeOwnershipRti(String objectInstanceHandle, String attributeHandle) {
    }

    /**
     * The three time callbacks each carry one encoded logical time and nothing else.
     */
    public void timeRegulationEnabled(byte[] logicalTime) {
    }

    public void timeConstrainedEnabled(byte[] logicalTime) {
    }

    public void timeAdvanceGrant(byte[] logicalTime) {
    }
}
