/*
 * Receives rti1516 callbacks and forwards them to the library's own FederateAmbassador. Along the
 * way, handles, times and attribute or parameter names are translated through the shared
 * RtiTranslator, and enums through the static ApiConverter. discoverObjectInstance registers an
 * instance with the translator before forwarding, and removeObjectInstance removes it after
 * forwarding. Overloads that add regions or retraction handles, or leave out time, delegate to one
 * full form per callback kind. Each forwarding body catches any Throwable and prints it, so no
 * failure propagates back to the RTI. Several advisory callbacks have empty bodies and reach
 * nobody.
 */
package se.zalvivex.ral.impl.factory;

import hla.rti1516.AttributeHandle;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeHandleValueMap;
import hla.rti1516.FederateAmbassador;
import hla.rti1516.FederateHandleRestoreStatusPair;
import hla.rti1516.FederateHandleSaveStatusPair;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.OrderType;
import hla.rti1516.ParameterHandleValueMap;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RestoreFailureReason;
import hla.rti1516.SaveFailureReason;
import hla.rti1516.SynchronizationPointFailureReason;
import hla.rti1516.TransportationType;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.support.ExceptionHandlingAmbassador;

final class FederateAmbassadorAdapter implements FederateAmbassador {
    /**
     * A typed null constant passed as the final federate handle argument of the discover, reflect,
     * receive and remove forwards. The API ambassador therefore never gets a sending federate from
     * those calls.
     */
    private static final FederateHandle nullHandle = null;

    /**
     * Holds the wrapper returned by ExceptionHandlingAmbassador.wrap, not the ambassador as given.
     * Every forward goes through that wrapper.
     */
    private final se.zalvivex.ral.api.FederateAmbassador ambassador;
    /**
     * The shared translator, used for handles, logical times and names, and as the object instance
     * registry that discover and remove update.
     */
    private final RtiTranslator converter;

    FederateAmbassadorAdapter(RtiTranslator converter, se.zalvivex.ral.api.FederateAmbassador ambassador) {
        this.converter = converter;
        // The wrapping happens once here, so every callback below reaches the user's ambassador
        // only through it. The local try/catch blocks still guard the translation calls made
        // before each forward.
        this.ambassador = ExceptionHandlingAmbassador.wrap(ambassador);
    }

    /**
     * Locks on System.err so the prefix and the stack trace of one exception print together when
     * callbacks on several threads fail at once. Writers elsewhere that do not take this lock can
     * still interleave.
     */
    private void printException(Throwable e) {
        synchronized (System.err) {
            System.err.print("Exception in RTI/Driver: ");
            e.printStackTrace(System.err);
        }
    }

    @Override
    public void synchronizationPointRegistrationSucceeded(String synchPointName) {
        // Every forwarding callback follows this shape. The try covers the translation and the
        // call, and any Throwable, even an Error, is printed and swallowed so the RTI callback
        // returns normally.
        try {
            ambassador.synchronizationPointRegistrationSucceeded(synchPointName);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void synchronizationPointRegistrationFailed(String synchPointName, SynchronizationPointFailureReason synchronizationPointFailureReason) {
        try {
            // The RTI reason is mapped before the call. A reason matching no known constant
            // reaches the ambassador as UNKNOWN.
            ambassador.synchronizationPointRegistrationFailed(synchPointName, ApiConverter.toSyncPointFailureReason(synchronizationPointFailureReason));
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void announceSynchronizationPoint(String synchPointName, byte[] userSuppliedTag) {
        try {
            // The tag array is handed on as the same reference the RTI supplied.
            ambassador.announceSynchronizationPoint(synchPointName, userSuppliedTag);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void federationSynchronized(String synchPointName) {
        try {
            ambassador.federationSynchronized(synchPointName);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void initiateFederateSave(String label) {
        // The untimed form delegates with a null time, so converter.wrapLogicalTime must accept
        // null.
        initiateFederateSave(label, null);
    }

    @Override
    public void initiateFederateSave(String label, LogicalTime logicalTime) {
        try {
            // wrapLogicalTime receives null when this is reached from the untimed overload above.
            ambassador.initiateFederateSave(label, converter.wrapLogicalTime(logicalTime));
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void federationSaved() {
        try {
            ambassador.federationSaved();
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void federationNotSaved(SaveFailureReason saveFailureReason) {
        try {
            // Unmatched save failure reasons arrive as SaveFailureReason.UNKNOWN.
            ambassador.federationNotSaved(ApiConverter.toSaveFailureReason(saveFailureReason));
        } catch (Throwable e) {
            printException(e);
        }
    }

    /**
     * The pairs are discarded, so the API ambassador never learns per-federate save status.
     * federationRestoreStatusResponse below drops its pairs the same way.
     */
    @Override
    public void federationSaveStatusResponse(FederateHandleSaveStatusPair[] federateHandleSaveStatusPairs) {
        // Not implemented
    }

    @Override
    public void requestFederationRestoreSucceeded(String label) {
        try {
            ambassador.requestFederationRestoreSucceeded(label);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void requestFederationRestoreFailed(String label) {
        try {
            ambassador.requestFederationRestoreFailed(label);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void federationRestoreBegun() {
        try {
            ambassador.federationRestoreBegun();
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void initiateFederateRestore(String label, hla.rti1516.FederateHandle federateHandle) {
        try {
            // The RTI callback has only a label and a handle to pass on, so the API method's third
            // argument is filled with null.
            ambassador.initiateFederateRestore(label, converter.wrapFederateHandle(federateHandle), null);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void federationRestored() {
        try {
            ambassador.federationRestored();
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void federationNotRestored(RestoreFailureReason restoreFailureReason) {
        try {
            // Restore reasons without a match become RestoreFailureReason.UNKNOWN.
            ambassador.federationNotRestored(ApiConverter.toRestoreFailureReason(restoreFailureReason));
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void federationRestoreStatusResponse(FederateHandleRestoreStatusPair[] federateHandleRestoreStatusPairs) {
        // Not implemented
    }

    /**
     * This callback and the three after it are empty. The ambassador is never told to start or
     * stop registering objects of a class or sending an interaction class.
     */
    @Override
    public void startRegistrationForObjectClass(ObjectClassHandle objectClassHandle) {
        // Not implemented
    }

    @Override
    public void stopRegistrationForObjectClass(ObjectClassHandle objectClassHandle) {
        // Not implemented
    }

    @Override
    public void turnInteractionsOn(InteractionClassHandle interactionClassHandle) {
        // Not implemented
    }

    @Override
    public void turnInteractionsOff(InteractionClassHandle interactionClassHandle) {
        // Not implemented
    }

    @Override
    public void objectInstanceNameReservationSucceeded(String instanceName) {
        try {
            ambassador.objectInstanceNameReservationSucceeded(instanceName);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void objectInstanceNameReservationFailed(String instanceName) {
        try {
            ambassador.objectInstanceNameReservationFailed(instanceName);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void discoverObjectInstance(ObjectInstanceHandle objectInstanceHandle, ObjectClassHandle objectClassHandle, String instanceName) {
        try {
            // Registration happens before the forward, so the API handle exists when the
            // ambassador receives it. If registerObjectInstance throws, the catch prints it and
            // the discovery is not forwarded at all.
            se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.registerObjectInstance(objectInstanceHandle, objectClassHandle, instanceName);
            ambassador.discoverObjectInstance(handle, instanceName, nullHandle);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType) {
        // The untimed form passes null for both time and received order. toOrderType turns that
        // null into OrderType.NONE, and wrapLogicalTime receives null.
        reflectAttributeValues(objectInstanceHandle, attributeHandleValueMap, userSuppliedTag, sentOrdering, transportationType, null, null);
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, RegionHandleSet regionHandleSet) {
        // The region set is dropped. This calls the seven-argument form with null time and order,
        // just like the untimed form above.
        reflectAttributeValues(objectInstanceHandle, attributeHandleValueMap, userSuppliedTag, sentOrdering, transportationType, null, null);
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering) {
        try {
            // Every other reflect overload ends here. Attribute names depend on the instance, so
            // nameAttributeValues gets the RTI instance handle together with the value map.
            ambassador.reflectAttributeValues(converter.wrapObjectInstanceHandle(objectInstanceHandle),
                    converter.nameAttributeValues(objectInstanceHandle, attributeHandleValueMap),
                    userSuppliedTag,
                    ApiConverter.toOrderType(sentOrdering),
                    ApiConverter.toTransportationType(transportationType),
                    converter.wrapLogicalTime(logicalTime),
                    ApiConverter.toOrderType(receivedOrdering),
                    nullHandle);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, RegionHandleSet regionHandleSet) {
        // Regions are dropped, but time and received order are kept.
        reflectAttributeValues(objectInstanceHandle, attributeHandleValueMap, userSuppliedTag, sentOrdering, transportationType, logicalTime, receivedOrdering);
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle messageRetractionHandle) {
        // The retraction handle is discarded. With requestRetraction empty, retractions never
        // reach the API ambassador.
        reflectAttributeValues(objectInstanceHandle, attributeHandleValueMap, userSuppliedTag, sentOrdering, transportationType, logicalTime, receivedOrdering);
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle messageRetractionHandle, RegionHandleSet regionHandleSet) {
        // Both the retraction handle and the regions are discarded, keeping time and received
        // order.
        reflectAttributeValues(objectInstanceHandle, attributeHandleValueMap, userSuppliedTag, sentOrdering, transportationType, logicalTime, receivedOrdering);
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType) {
        // As with reflections, the untimed form forwards null time and null received order, which
        // arrive as OrderType.NONE.
        receiveInteraction(interactionClassHandle, parameterHandleValueMap, userSuppliedTag, sentOrdering, transportationType, null, null);
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, RegionHandleSet regionHandleSet) {
        // Regions are dropped, and the result is the same as the untimed form.
        receiveInteraction(interactionClassHandle, parameterHandleValueMap, userSuppliedTag, sentOrdering, transportationType, null, null);
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering) {
        try {
            // Every other receive overload ends here. Parameter names are resolved from the
            // interaction class handle, since an interaction has no instance.
            ambassador.receiveInteraction(converter.wrapInteractionClassHandle(interactionClassHandle), converter.nameParameterValues(interactionClassHandle, parameterHandleValueMap),
                    userSuppliedTag,
                    ApiConverter.toOrderType(sentOrdering),
                    ApiConverter.toTransportationType(transportationType),
                    converter.wrapLogicalTime(logicalTime),
                    ApiConverter.toOrderType(receivedOrdering),
                    nullHandle);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, RegionHandleSet regionHandleSet) {
        // Regions are dropped, but time and received order are kept.
        receiveInteraction(interactionClassHandle, parameterHandleValueMap, userSuppliedTag, sentOrdering, transportationType, logicalTime, receivedOrdering);
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle messageRetractionHandle) {
        // The retraction handle is discarded.
        receiveInteraction(interactionClassHandle, parameterHandleValueMap, userSuppliedTag, sentOrdering, transportationType, logicalTime, receivedOrdering);
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle messageRetractionHandle, RegionHandleSet regionHandleSet) {
        // Both the retraction handle and the regions are discarded.
        receiveInteraction(interactionClassHandle, parameterHandleValueMap, userSuppliedTag, sentOrdering, transportationType, logicalTime, receivedOrdering);
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering) {
        // The untimed removal forwards with null time and null received order.
        removeObjectInstance(objectInstanceHandle, userSuppliedTag, sentOrdering, null, null);
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime logicalTime, OrderType receivedOrdering) {
        try {
            // The inner finally removes the instance from the translator even when a conversion or
            // the ambassador throws. The forward runs first, so the handle is wrapped while the
            // instance is still registered. If both steps throw, the exception from the finally
            // replaces the first one. The outer catch prints whichever exception is left.
            try {
                ambassador.removeObjectInstance(converter.wrapObjectInstanceHandle(objectInstanceHandle),
                        userSuppliedTag,
                        ApiConverter.toOrderType(sentOrdering),
                        converter.wrapLogicalTime(logicalTime),
                        ApiConverter.toOrderType(receivedOrdering),
                        nullHandle);
            } finally {
                converter.removeObjectInstance(objectInstanceHandle);
            }
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime logicalTime, OrderType receivedOrdering, MessageRetractionHandle messageRetractionHandle) {
        // The retraction handle is discarded.
        removeObjectInstance(objectInstanceHandle, userSuppliedTag, sentOrdering, logicalTime, receivedOrdering);
    }

    @Override
    public void attributesInScope(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) {
        try {
            // Attribute handle sets become names per instance through getAttributeNames. The
            // scope, update and ownership callbacks below all use this same lookup.
            ambassador.attributesInScope(converter.wrapObjectInstanceHandle(objectInstanceHandle), converter.getAttributeNames(objectInstanceHandle, attributeHandleSet));
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void attributesOutOfScope(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) {
        try {
            ambassador.attributesOutOfScope(converter.wrapObjectInstanceHandle(objectInstanceHandle), converter.getAttributeNames(objectInstanceHandle, attributeHandleSet));
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void provideAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) {
        try {
            ambassador.provideAttributeValueUpdate(converter.wrapObjectInstanceHandle(objectInstanceHandle), converter.getAttributeNames(objectInstanceHandle, attributeHandleSet), userSuppliedTag);
        } catch (Throwable e) {
            printException(e);
        }
    }

    /**
     * This callback, turnUpdatesOffForObjectInstance, requestDivestitureConfirmation and
     * confirmAttributeOwnershipAcquisitionCancellation all have empty bodies. Their advisories are
     * dropped.
     */
    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) {
        // Not implemented
    }

    @Override
    public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) {
        // Not implemented
    }

    @Override
    public void requestAttributeOwnershipAssumption(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) {
        try {
            ambassador.requestAttributeOwnershipAssumption(converter.wrapObjectInstanceHandle(objectInstanceHandle), converter.getAttributeNames(objectInstanceHandle, attributeHandleSet), userSuppliedTag);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void requestDivestitureConfirmation(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) {
        // Not implemented
    }

    @Override
    public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) {
        try {
            // This forwards the notification for the named attributes only. Nothing here records
            // ownership.
            ambassador.attributeOwnershipAcquisitionNotification(converter.wrapObjectInstanceHandle(objectInstanceHandle), converter.getAttributeNames(objectInstanceHandle, attributeHandleSet), userSuppliedTag);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void attributeOwnershipUnavailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) {
        try {
            ambassador.attributeOwnershipUnavailable(converter.wrapObjectInstanceHandle(objectInstanceHandle), converter.getAttributeNames(objectInstanceHandle, attributeHandleSet));
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void requestAttributeOwnershipRelease(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) {
        try {
            ambassador.requestAttributeOwnershipRelease(converter.wrapObjectInstanceHandle(objectInstanceHandle), converter.getAttributeNames(objectInstanceHandle, attributeHandleSet), userSuppliedTag);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) {
        // Not implemented
    }

    @Override
    public void informAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle, hla.rti1516.FederateHandle federateHandle) {
        try {
            // Three RTI ownership callbacks map onto one API call, told apart by the Owner value.
            // This one sends FEDERATE with the wrapped owner handle.
            ambassador.informAttributeOwnership(converter.wrapObjectInstanceHandle(objectInstanceHandle), converter.getAttributeName(objectInstanceHandle, attributeHandle), Owner.FEDERATE, converter.wrapFederateHandle(federateHandle));
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void attributeIsNotOwned(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) {
        try {
            // This sends Owner.NONE with a null handle, because no federate owns the attribute.
            ambassador.informAttributeOwnership(converter.wrapObjectInstanceHandle(objectInstanceHandle), converter.getAttributeName(objectInstanceHandle, attributeHandle), Owner.NONE, null);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void attributeIsOwnedByRTI(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) {
        try {
            // This sends Owner.RTI with a null handle, because no federate is the owner.
            ambassador.informAttributeOwnership(converter.wrapObjectInstanceHandle(objectInstanceHandle), converter.getAttributeName(objectInstanceHandle, attributeHandle), Owner.RTI, null);
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void timeRegulationEnabled(LogicalTime logicalTime) {
        try {
            // This and the next two time callbacks only wrap the time and forward it. No earlier
            // grant is compared or stored here.
            ambassador.timeRegulationEnabled(converter.wrapLogicalTime(logicalTime));
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void timeConstrainedEnabled(LogicalTime logicalTime) {
        try {
            ambassador.timeConstrainedEnabled(converter.wrapLogicalTime(logicalTime));
        } catch (Throwable e) {
            printException(e);
        }
    }

    @Override
    public void timeAdvanceGrant(LogicalTime logicalTime) {
        try {
            ambassador.timeAdvanceGrant(converter.wrapLogicalTime(logicalTime));
        } catch (Throwable e) {
            printException(e);
        }
    }

    /**
     * Retraction requests are dropped, matching the retraction handles discarded by the reflect
     * and receive overloads.
     */
    @Override
    public void requestRetraction(MessageRetractionHandle messageRetractionHandle) {
        // Not implemented
    }
}
