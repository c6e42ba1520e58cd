/*
 * Adapts the HLA 1.3 federate call-back interface to the API FederateAmbassador handed to the
 * constructor. Each forwarding call-back converts integer RTI handles, handle sets, value maps and
 * times through the shared HandleTranslator and fills arguments HLA 1.3 does not supply with fixed
 * values. It also catches anything the callee throws, so nothing propagates back into the RTI. The
 * translator holds object instance state: discoverObjectInstance registers an instance,
 * removeObjectInstance drops it, and the call-backs in between look the instance up to find its
 * class. Several advisory call-backs are accepted and discarded.
 */
package se.zalvivex.ral.impl.rti;

import hla.rti.AttributeHandleSet;
import hla.rti.EventRetractionHandle;
import hla.rti.FederateAmbassador;
import hla.rti.ReceivedInteraction;
import hla.rti.ReflectedAttributes;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.api.RestoreFailureReason;
import se.zalvivex.ral.api.SaveFailureReason;
import se.zalvivex.ral.api.SynchronizationPointFailureReason;
import se.zalvivex.ral.support.ExceptionHandlingAmbassador;

/**
 * Receives HLA 1.3 <code>FederateAmbassador</code> call-backs and translates them to calls on the
 * wrapped API <code>FederateAmbassador</code>. Extra arguments are inserted where necessary to make
 * the call complete. Failure "reasons" are set to UNKNOWN. Exceptions thrown by the callee are
 * printed to standard error.
 */
final class RtiFederateAmbassador implements FederateAmbassador {

    /**
     * Passed as the tag for call-backs whose HLA 1.3 form carries none:
     * provideAttributeValueUpdate and attributeOwnershipAcquisitionNotification.
     */
    private static final byte[] EMPTY_TAG = new byte[0];

    /**
     * Stands for the absent logical time of a save, typed so the null matches the API parameter.
     */
    private static final LogicalTime NULL_TIME = null;
    /**
     * Chosen as the received order per event: TIMESTAMP when the RTI delivers a logical time,
     * RECEIVE when it delivers none.
     */
    private static final OrderType TIMESTAMP_ORDER = OrderType.TIMESTAMP;
    private static final OrderType RECEIVE_ORDER = OrderType.RECEIVE;

    /**
     * Passed wherever the API asks for a producing or owning federate that the HLA 1.3 call-back
     * does not identify.
     */
    private static final FederateHandle NULL_FEDERATE = null;

    /**
     * Supplied by the creator; this class both reads from it and changes its object instance
     * records.
     */
    private final HandleTranslator handles;
    private final se.zalvivex.ral.api.FederateAmbassador ambassador;

    RtiFederateAmbassador(final HandleTranslator handles, final se.zalvivex.ral.api.FederateAmbassador ambassador) {
        this.handles = handles;
        // Every call-back talks to this wrapped instance rather than the raw ambassador passed in,
        // and still catches Throwable around the call.
        this.ambassador = ExceptionHandlingAmbassador.wrap(ambassador);
    }


    /**
     * Used by every catch below; the exception is printed and then discarded, so the RTI call-back
     * returns normally.
     */
    private void reportException(final Throwable exception) {
        // Locking System.err keeps the prefix and the stack trace together with respect to other
        // threads that also print while holding that lock.
        synchronized (System.err) {
            System.err.print("Exception in RTI/Driver: ");
            exception.printStackTrace(System.err);
        }
    }

    /**
     * Synchronization call-backs pass names and tags through unchanged; only the failure case
     * gains a reason.
     */
    public void synchronizationPointRegistrationSucceeded(final String synchPointName) {
        try {
            ambassador.synchronizationPointRegistrationSucceeded(synchPointName);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void synchronizationPointRegistrationFailed(final String synchPointName) {
        try {
            ambassador.synchronizationPointRegistrationFailed(synchPointName, SynchronizationPointFailureReason.UNKNOWN);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void announceSynchronizationPoint(final String synchPointName, final byte[] userSuppliedTag) {
        try {
            ambassador.announceSynchronizationPoint(synchPointName, userSuppliedTag);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void federationSynchronized(final String synchPointName) {
        try {
            ambassador.federationSynchronized(synchPointName);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void initiateFederateSave(final String label) {
        try {
            // A save here is never timed, so the callee sees a null save time.
            ambassador.initiateFederateSave(label, NULL_TIME);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void federationSaved() {
        try {
            ambassador.federationSaved();
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void federationNotSaved() {
        try {
            ambassador.federationNotSaved(SaveFailureReason.UNKNOWN);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void requestFederationRestoreSucceeded(final String label) {
        try {
            ambassador.requestFederationRestoreSucceeded(label);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void requestFederationRestoreFailed(final String label, final String reason) {
        try {
            // The RTI's reason string is not passed on; the API call takes only the label.
            ambassador.requestFederationRestoreFailed(label);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void federationRestoreBegun() {
        try {
            ambassador.federationRestoreBegun();
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void initiateFederateRestore(final String label, final int federateHandle) {
        try {
            // The RTI federate number is translated into an API FederateHandle; the third API
            // argument is passed as null.
            ambassador.initiateFederateRestore(label, handles.federateHandleOf(federateHandle), null);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void federationRestored() {
        try {
            ambassador.federationRestored();
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void federationNotRestored() {
        try {
            ambassador.federationNotRestored(RestoreFailureReason.UNKNOWN);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    /**
     * Registration and interaction advisories are accepted and dropped, so the wrapped ambassador
     * is not told about them.
     */
    public void startRegistrationForObjectClass(final int objectClassHandle) {
        // Do nothing
    }

    public void stopRegistrationForObjectClass(final int objectClassHandle) {
        // Do nothing
    }

    public void turnInteractionsOn(final int interactionClassHandle) {
        // Do nothing
    }

    public void turnInteractionsOff(final int interactionClassHandle) {
        // Do nothing
    }

    public void discoverObjectInstance(final int objectInstanceHandle, final int objectClassHandle, final String instanceName) {
        try {
            // The instance is recorded in the translator with its class and name before the callee
            // runs, and the API handle returned here is what the callee receives. Later call-backs
            // on this instance number go through the same translator.
            final ObjectInstanceHandle handle = handles.registerObject(objectInstanceHandle, objectClassHandle, instanceName);
            ambassador.discoverObjectInstance(handle, instanceName, NULL_FEDERATE);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void reflectAttributeValues(final int objectInstanceHandle, final ReflectedAttributes attributeHandleValueMap, final byte[] userSuppliedTag) {
        // Delegates with no time and no retraction handle, so the event is forwarded as
        // receive-ordered.
        reflectAttributeValues(objectInstanceHandle, attributeHandleValueMap, userSuppliedTag, null, null);
    }

    public void reflectAttributeValues(final int objectInstanceHandle, final ReflectedAttributes attributeHandleValueMap, final byte[] userSuppliedTag, final hla.rti.LogicalTime logicalTime, final EventRetractionHandle eventRetractionHandle) {
        try {
            // The class is looked up first because toAttributeValueMap needs it to translate the
            // attribute handles.
            final int objectClassId = handles.getObjectClassId(objectInstanceHandle);
            // The order and transportation types come from the reflected attributes, while the
            // last order argument depends only on whether a time was delivered; e.g. a null time
            // gives RECEIVE. The retraction handle is dropped.
            ambassador.reflectAttributeValues(
                    handles.objectInstanceHandleOf(objectInstanceHandle),
                    handles.toAttributeValueMap(objectClassId, attributeHandleValueMap),
                    userSuppliedTag,
                    handles.orderTypeOfAttributes(attributeHandleValueMap),
                    handles.transportationTypeOfAttributes(attributeHandleValueMap),
                    handles.fromHlaTime(logicalTime), (logicalTime == null) ? RECEIVE_ORDER : TIMESTAMP_ORDER,
                    NULL_FEDERATE);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void receiveInteraction(final int interactionClassHandle, final ReceivedInteraction parameterHandleValueMap, final byte[] userSuppliedTag) {
        // Same delegation as the untimed reflect: a null time, hence RECEIVE as the last order.
        receiveInteraction(interactionClassHandle, parameterHandleValueMap, userSuppliedTag, null, null);
    }

    public void receiveInteraction(final int interactionClassHandle, final ReceivedInteraction parameterHandleValueMap, final byte[] userSuppliedTag, final hla.rti.LogicalTime logicalTime, final EventRetractionHandle eventRetractionHandle) {
        try {
            // Unlike the attribute call-backs, this needs no class lookup: the RTI already
            // supplies the interaction class handle, which toParameterValueMap uses directly.
            ambassador.receiveInteraction(
                    handles.interactionClassHandleOf(interactionClassHandle),
                    handles.toParameterValueMap(interactionClassHandle, parameterHandleValueMap),
                    userSuppliedTag,
                    handles.interactionOrderType(parameterHandleValueMap),
                    handles.interactionTransportationType(parameterHandleValueMap),
                    handles.fromHlaTime(logicalTime),
                    (logicalTime == null) ? RECEIVE_ORDER : TIMESTAMP_ORDER,
                    NULL_FEDERATE);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void removeObjectInstance(final int objectInstanceHandle, final byte[] userSuppliedTag) {
        // Without a time the removal is forwarded as receive-ordered, and the finally block in the
        // timed overload still unregisters the instance.
        removeObjectInstance(objectInstanceHandle, userSuppliedTag, null, null);
    }

    public void removeObjectInstance(final int objectInstanceHandle, final byte[] userSuppliedTag, final hla.rti.LogicalTime logicalTime, final EventRetractionHandle eventRetractionHandle) {
        try {
            try {
                // The RECEIVE or TIMESTAMP choice is passed in two argument positions, both
                // derived from whether a time was delivered.
                ambassador.removeObjectInstance(
                        handles.objectInstanceHandleOf(objectInstanceHandle),
                        userSuppliedTag,
                        (logicalTime == null) ? RECEIVE_ORDER : TIMESTAMP_ORDER,
                        handles.fromHlaTime(logicalTime), (logicalTime == null) ? RECEIVE_ORDER : TIMESTAMP_ORDER,
                        NULL_FEDERATE);
            } finally {
                // This runs after the handle was translated for the call, and even when the callee
                // or the translation throws, so the translator drops the instance in every case.
                handles.removeObject(objectInstanceHandle);
            }
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void attributesInScope(final int objectInstanceHandle, final AttributeHandleSet attributeHandleSet) {
        try {
            // Scope, update and ownership call-backs share this pattern: the object's class is
            // found from the instance number, then used to turn the RTI attribute handle set into
            // attribute names.
            final int objectClassId = handles.getObjectClassId(objectInstanceHandle);
            ambassador.attributesInScope(
                    handles.objectInstanceHandleOf(objectInstanceHandle),
                    handles.toAttributeNames(objectClassId, attributeHandleSet));
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void attributesOutOfScope(final int objectInstanceHandle, final AttributeHandleSet attributeHandleSet) {
        try {
            final int objectClassId = handles.getObjectClassId(objectInstanceHandle);
            ambassador.attributesOutOfScope(
                    handles.objectInstanceHandleOf(objectInstanceHandle),
                    handles.toAttributeNames(objectClassId, attributeHandleSet));
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void provideAttributeValueUpdate(final int objectInstanceHandle, final AttributeHandleSet attributeHandleSet) {
        try {
            final int objectClassId = handles.getObjectClassId(objectInstanceHandle);
            // HLA 1.3 supplies no tag with this request, so the empty tag fills that argument.
            ambassador.provideAttributeValueUpdate(
                    handles.objectInstanceHandleOf(objectInstanceHandle),
                    handles.toAttributeNames(objectClassId, attributeHandleSet),
                    EMPTY_TAG);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    /**
     * Update advisories are dropped like the registration ones.
     */
    public void turnUpdatesOnForObjectInstance(final int objectInstanceHandle, final AttributeHandleSet attributeHandleSet) {
        // Do nothing
    }

    public void turnUpdatesOffForObjectInstance(final int objectInstanceHandle, final AttributeHandleSet attributeHandleSet) {
        // Do nothing
    }

    public void requestAttributeOwnershipAssumption(final int objectInstanceHandle, final AttributeHandleSet offeredAttributesHandleSet, final byte[] userSuppliedTag) {
        try {
            final int objectClassId = handles.getObjectClassId(objectInstanceHandle);
            // The offered attributes reach the callee as names, together with the RTI's own tag.
            ambassador.requestAttributeOwnershipAssumption(
                    handles.objectInstanceHandleOf(objectInstanceHandle),
                    handles.toAttributeNames(objectClassId, offeredAttributesHandleSet),
                    userSuppliedTag);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    /**
     * Divestiture notices, cancellation confirmations and retraction requests are also dropped
     * without reaching the callee.
     */
    public void attributeOwnershipDivestitureNotification(final int objectInstanceHandle, final AttributeHandleSet releasedAttributesHandleSet) {
        // Do nothing
    }

    public void attributeOwnershipAcquisitionNotification(final int objectInstanceHandle, final AttributeHandleSet securedAttributesHandleSet) {
        try {
            final int objectClassId = handles.getObjectClassId(objectInstanceHandle);
            // No tag arrives with this notification in HLA 1.3, so the empty tag is passed.
            ambassador.attributeOwnershipAcquisitionNotification(
                    handles.objectInstanceHandleOf(objectInstanceHandle),
                    handles.toAttributeNames(objectClassId, securedAttributesHandleSet),
                    EMPTY_TAG);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void attributeOwnershipUnavailable(final int objectInstanceHandle, final AttributeHandleSet attributesHandleSet) {
        try {
            final int objectClassId = handles.getObjectClassId(objectInstanceHandle);
            ambassador.attributeOwnershipUnavailable(
                    handles.objectInstanceHandleOf(objectInstanceHandle),
                    handles.toAttributeNames(objectClassId, attributesHandleSet));
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void requestAttributeOwnershipRelease(final int objectInstanceHandle, final AttributeHandleSet candidateAttributesHandleSet, final byte[] userSuppliedTag) {
        try {
            final int objectClassId = handles.getObjectClassId(objectInstanceHandle);
            ambassador.requestAttributeOwnershipRelease(
                    handles.objectInstanceHandleOf(objectInstanceHandle),
                    handles.toAttributeNames(objectClassId, candidateAttributesHandleSet),
                    userSuppliedTag);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void confirmAttributeOwnershipAcquisitionCancellation(final int objectInstanceHandle, final AttributeHandleSet attributesHandleSet) {
        // Do nothing
    }

    /**
     * Three RTI ownership answers share one API call and differ in the Owner value: FEDERATE with
     * the translated federate here, NONE and RTI with no federate in the two methods after it.
     */
    public void informAttributeOwnership(final int objectInstanceHandle, final int attributeHandle, final int federateHandle) {
        try {
            // Attribute names are resolved from the instance number and attribute handle, with no
            // separate class lookup.
            ambassador.informAttributeOwnership(
                    handles.objectInstanceHandleOf(objectInstanceHandle),
                    handles.getAttributeName(objectInstanceHandle, attributeHandle),
                    Owner.FEDERATE,
                    handles.federateHandleOf(federateHandle));
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void attributeIsNotOwned(final int objectInstanceHandle, final int attributeHandle) {
        try {
            // No federate owns the attribute, so NULL_FEDERATE accompanies Owner.NONE.
            ambassador.informAttributeOwnership(
                    handles.objectInstanceHandleOf(objectInstanceHandle),
                    handles.getAttributeName(objectInstanceHandle, attributeHandle),
                    Owner.NONE,
                    NULL_FEDERATE);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void attributeOwnedByRTI(final int objectInstanceHandle, final int attributeHandle) {
        try {
            // The RTI itself holds the attribute, which Owner.RTI expresses; no federate handle
            // applies.
            ambassador.informAttributeOwnership(
                    handles.objectInstanceHandleOf(objectInstanceHandle),
                    handles.getAttributeName(objectInstanceHandle, attributeHandle),
                    Owner.RTI,
                    NULL_FEDERATE);
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void timeRegulationEnabled(final hla.rti.LogicalTime logicalTime) {
        try {
            // Regulation, constrained and grant times all go through fromHlaTime before reaching
            // the callee.
            ambassador.timeRegulationEnabled(handles.fromHlaTime(logicalTime));
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void timeConstrainedEnabled(final hla.rti.LogicalTime logicalTime) {
        try {
            ambassador.timeConstrainedEnabled(handles.fromHlaTime(logicalTime));
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void timeAdvanceGrant(final hla.rti.LogicalTime logicalTime) {
        try {
            // The granted time reaches the callee as the API time that fromHlaTime yields for it.
            ambassador.timeAdvanceGrant(handles.fromHlaTime(logicalTime));
        } catch (final Throwable exception) {
            reportException(exception);
        }
    }

    public void requestRetraction(final EventRetractionHandle messageRetractionHandle) {
        // Do nothing
    }

}
