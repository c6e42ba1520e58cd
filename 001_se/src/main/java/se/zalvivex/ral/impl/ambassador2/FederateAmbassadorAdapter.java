/*
 * Adapts RTI-side federate callbacks into calls on a replaceable local ambassador, held in one
 * synchronized field that setTarget fills and clearTarget empties. Incoming RTI handles, attribute
 * and parameter maps, transports and times go through the shared HandleTranslator, and enum values
 * through EnumConverter, before reaching the target. Object identity is kept in the translator:
 * discoverObjectInstance registers a mapping that later reflect, scope and ownership callbacks
 * look up, and removeObjectInstance unregisters it. Most overloads without a time or with a
 * retraction handle funnel into one fuller overload per callback kind, so the translation logic
 * lives in one place each.
 */
package se.zalvivex.ral.impl.ambassador2;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.FederateAmbassador;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.FederateHandleSaveStatusPair;
import hla.rti1516_202X.FederateHandleSet;
import hla.rti1516_202X.FederateRestoreStatus;
import hla.rti1516_202X.FederationExecutionInformationSet;
import hla.rti1516_202X.FederationExecutionMemberInformationSet;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.MessageRetractionHandle;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.OrderType;
import hla.rti1516_202X.ParameterHandleValueMap;
import hla.rti1516_202X.RestoreFailureReason;
import hla.rti1516_202X.SaveFailureReason;
import hla.rti1516_202X.SynchronizationPointFailureReason;
import hla.rti1516_202X.TransportationTypeHandle;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.support.ExceptionHandlingAmbassador;

/**
 * Bridges callbacks from the hla.rti1516_202X federate ambassador to a
 * se.zalvivex.ral.api.FederateAmbassador. RTI handles and times are turned into local ones through
 * the HandleTranslator. Callbacks with no counterpart in the local API are accepted and dropped.
 * Every forwarded callback reads the target once, does nothing when it is null, and catches every
 * Throwable so that nothing from the target or from translation propagates back into the RTI.
 */
final class FederateAmbassadorAdapter implements FederateAmbassador {

    /**
     * Shared translation state between the RTI and local handle spaces; the same instance resolves
     * objects registered on discovery and drops them on removal, so callbacks depend on it keeping
     * those mappings between calls.
     */
    private final HandleTranslator translator;
    /**
     * Guarded by this adapter's monitor; null means callbacks are received but go nowhere. It
     * holds the wrapper returned by ExceptionHandlingAmbassador.wrap, not the ambassador passed to
     * setTarget.
     */
    private se.zalvivex.ral.api.FederateAmbassador target = null;

    FederateAmbassadorAdapter(HandleTranslator translator) {
        this.translator = translator;
    }

    /**
     * Replaces any previous target; callbacks already running keep using the target they read
     * before the swap, since each reads the field once into a local.
     */
    synchronized void setTarget(se.zalvivex.ral.api.FederateAmbassador ambassador) {
        target = ExceptionHandlingAmbassador.wrap(ambassador);
    }

    /**
     * After this, new callbacks see null and return without forwarding, but one already past
     * getTarget still finishes its call on the old target.
     */
    synchronized void clearTarget() {
        target = null;
    }

    /**
     * Synchronized so a target set on one thread is visible to the RTI callback thread; callers
     * copy the result into a local so a concurrent clearTarget between the null check and the call
     * cannot cause a NullPointerException.
     */
    private synchronized se.zalvivex.ral.api.FederateAmbassador getTarget() {
        return target;
    }

    /**
     * Used by every forwarding callback in place of rethrowing, so failures end up as a stack
     * trace on standard error with a fixed prefix.
     */
    private void logException(Throwable e) {
        // Locking System.err keeps the prefix and the trace together when several threads log at
        // once and also lock that stream.
        synchronized (System.err) {
            System.err.print("Exception in RTI/Driver: ");
            e.printStackTrace(System.err);
        }
    }

    @Override
    public void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel) {
        // The pattern below repeats in each forwarding callback: read the target once, skip when
        // null, and route any Throwable to logException.
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.synchronizationPointRegistrationSucceeded(synchronizationPointLabel);
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void synchronizationPointRegistrationFailed(String synchronizationPointLabel,
            SynchronizationPointFailureReason failureReason) {

        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                // The RTI failure reason is mapped to the local enum before the call; a conversion
                // failure is caught and logged like a target failure.
                t.synchronizationPointRegistrationFailed(synchronizationPointLabel, EnumConverter.toApiSynchronizationPointFailureReason(failureReason));
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void announceSynchronizationPoint(String label, byte[] tag) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.announceSynchronizationPoint(label, tag);
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * The set of federates that failed to synchronize is not passed on; the local callback only
     * receives the label.
     */
    @Override
    public void federationSynchronized(String synchronizationPointLabel, FederateHandleSet failedToSyncSet) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.federationSynchronized(synchronizationPointLabel);
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Save without a time forwards through the timed overload with a null time, so both variants
     * reach the target's single initiateFederateSave.
     */
    @Override
    public void initiateFederateSave(String label) {
        initiateFederateSave(label, null);
    }

    @Override
    public void initiateFederateSave(String label, LogicalTime<?, ?> time) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                // The time is translated inside the try, so a translation failure is logged and
                // the target is not called.
                t.initiateFederateSave(label, translator.toLocalTime(time));
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void federationSaved() {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.federationSaved();
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void federationNotSaved(SaveFailureReason reason) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.federationNotSaved(EnumConverter.toApiSaveFailureReason(reason));
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * The per-federate save status array has no local counterpart and is dropped.
     */
    @Override
    public void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response) {
        // Not forwarded.
    }

    @Override
    public void requestFederationRestoreSucceeded(String label) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.requestFederationRestoreSucceeded(label);
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void requestFederationRestoreFailed(String label) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.requestFederationRestoreFailed(label);
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void federationRestoreBegun() {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.federationRestoreBegun();
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * The RTI gives the name before the handle, while the local call takes the translated federate
     * first and the name last.
     */
    @Override
    public void initiateFederateRestore(String label, String federateName, FederateHandle handle) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                // The federate name is handed to the translator together with the handle, and
                // again as the last argument to the target.
                t.initiateFederateRestore(label, translator.toLocalFederateNamed(handle, federateName), federateName);
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void federationRestored() {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.federationRestored();
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void federationNotRestored(RestoreFailureReason reason) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.federationNotRestored(EnumConverter.toApiRestoreFailureReason(reason));
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * The restore status array has no local counterpart and is dropped.
     */
    @Override
    public void federationRestoreStatusResponse(FederateRestoreStatus[] response) {
        // Not forwarded.
    }

    /**
     * Also reached from federateResigned, which reuses it to report the resign reason to the
     * target.
     */
    @Override
    public void connectionLost(String faultDescription) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.connectionLost(faultDescription);
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Resignation is reported to the local side as a lost connection carrying the resign
     * description as its fault text.
     */
    @Override
    public void federateResigned(String reasonForResignDescription) {
        // The translator is disconnected first, so by the time the target hears of the lost
        // connection the translator has already been told to disconnect; this runs even when no
        // target is set.
        translator.disconnect();
        connectionLost(reasonForResignDescription);
    }

    /**
     * Federation execution listings and member reports below have no local callback and are
     * dropped.
     */
    @Override
    public void reportFederationExecutions(FederationExecutionInformationSet theFederationExecutionInformationList) {
        // Not forwarded.
    }

    @Override
    public void reportFederationExecutionMembers(String federationExecutionName, FederationExecutionMemberInformationSet theFederateInformationSet) {
        // Not forwarded.
    }

    @Override
    public void reportFederationExecutionDoesNotExist(String federationExecutionName) {
        // Not forwarded.
    }

    /**
     * Registration and interaction advisories in this group are not forwarded to the local side.
     */
    @Override
    public void startRegistrationForObjectClass(ObjectClassHandle objectClassHandle) {
        // Not forwarded.
    }

    @Override
    public void stopRegistrationForObjectClass(ObjectClassHandle objectClassHandle) {
        // Not forwarded.
    }

    @Override
    public void turnInteractionsOn(InteractionClassHandle interactionClassHandle) {
        // Not forwarded.
    }

    @Override
    public void turnInteractionsOff(InteractionClassHandle interactionClassHandle) {
        // Not forwarded.
    }

    @Override
    public void objectInstanceNameReservationSucceeded(String theObjectInstanceName) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.objectInstanceNameReservationSucceeded(theObjectInstanceName);
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void multipleObjectInstanceNameReservationSucceeded(Set<String> theObjectInstanceNames) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.multipleObjectInstanceNameReservationSucceeded(theObjectInstanceNames);
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void objectInstanceNameReservationFailed(String theObjectInstanceName) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.objectInstanceNameReservationFailed(theObjectInstanceName);
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void multipleObjectInstanceNameReservationFailed(Set<String> theObjectInstanceNames) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.multipleObjectInstanceNameReservationFailed(theObjectInstanceNames);
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Discovery is where an RTI object becomes known locally: the translator records it with its
     * class and name and returns the local handle later callbacks will find.
     */
    @Override
    public void discoverObjectInstance(ObjectInstanceHandle objectInstanceHandle,
                                       ObjectClassHandle objectClassHandle, String instanceName,
                                       FederateHandle producingFederate) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                // Registration happens only when a target is set, because the whole body sits
                // inside the null check; with no target the object is not recorded.
                se.zalvivex.ral.api.ObjectInstanceHandle handle =
                        translator.registerObject(objectInstanceHandle, objectClassHandle, instanceName);
                // The object class handle is used only for registration; the target receives the
                // local handle, the instance name and the translated producing federate.
                t.discoverObjectInstance(handle, instanceName, translator.toLocalFederate(producingFederate));
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Receive-order reflection: passes null time and null received order to the timed overload so
     * both paths share one translation routine.
     */
    @Override
    public void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle,
                                       AttributeHandleValueMap theAttributes,
                                       byte[] userSuppliedTag,
                                       OrderType sentOrdering,
                                       TransportationTypeHandle transportationTypeHandle,
                                       FederateAmbassador.SupplementalReflectInfo reflectInfo) {
        reflectAttributeValues(objectInstanceHandle, theAttributes, userSuppliedTag, sentOrdering,
                transportationTypeHandle, null, null, reflectInfo);
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle,
                                       AttributeHandleValueMap theAttributes, byte[] userSuppliedTag,
                                       OrderType sentOrdering, TransportationTypeHandle transportationTypeHandle,
                                       LogicalTime<?, ?> time, OrderType receivedOrdering,
                                       FederateAmbassador.SupplementalReflectInfo reflectInfo) {

        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                // Both the object and its attribute map are resolved through the translator using
                // the RTI object handle, which must have been registered at discovery.
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                Map lookupMap = translator.toAttributeValueMap(objectInstanceHandle, theAttributes);
                // When either lookup returns null, for example an object the translator does not
                // know, the reflection is dropped without calling the target or logging.
                if ((localHandle != null) && (lookupMap != null)) {

                    // The producing federate comes from reflectInfo, so a null reflectInfo throws
                    // here and is caught and logged rather than reaching the target.
                    t.reflectAttributeValues(localHandle,
                            lookupMap,
                            userSuppliedTag,
                            EnumConverter.toApiOrderType(sentOrdering),
                            translator.toTransportationType(transportationTypeHandle),
                            translator.toLocalTime(time),
                            EnumConverter.toApiOrderType(receivedOrdering),
                            translator.toLocalFederate(reflectInfo.getProducingFederate()));
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * The retraction handle is not used; the update is forwarded as an ordinary timed reflection.
     */
    @Override
    public void reflectAttributeValues(
            ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleValueMap theAttributes,
            byte[] userSuppliedTag,
            OrderType sentOrdering,
            TransportationTypeHandle transportationTypeHandle,
            LogicalTime<?, ?> time,
            OrderType receivedOrdering,
            MessageRetractionHandle retractionHandle,
            FederateAmbassador.SupplementalReflectInfo reflectInfo) {

        reflectAttributeValues(objectInstanceHandle, theAttributes, userSuppliedTag, sentOrdering,
                transportationTypeHandle, time, receivedOrdering, reflectInfo);
    }

    /**
     * Receive-order interaction: forwards with null time and null received order to the timed
     * overload.
     */
    @Override
    public void receiveInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap theParameters,
                                   byte[] userSuppliedTag, OrderType sentOrdering,
                                   TransportationTypeHandle transportationTypeHandle,
                                   FederateAmbassador.SupplementalReceiveInfo receiveInfo) {
        receiveInteraction(interactionClassHandle, theParameters, userSuppliedTag, sentOrdering,
                transportationTypeHandle, null, null, receiveInfo);
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClassHandle,
                                   ParameterHandleValueMap theParameters,
                                   byte[] userSuppliedTag,
                                   OrderType sentOrdering,
                                   TransportationTypeHandle transportationTypeHandle,
                                   LogicalTime<?, ?> time,
                                   OrderType receivedOrdering,
                                   FederateAmbassador.SupplementalReceiveInfo receiveInfo) {

        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                // The interaction class and its parameters are both translated from the RTI class
                // handle; unlike reflections there is no null check, so whatever the translator
                // returns is passed to the target.
                t.receiveInteraction(translator.toLocalInteractionClass(interactionClassHandle),
                        translator.toParameterValueMap(interactionClassHandle, theParameters), userSuppliedTag,
                        EnumConverter.toApiOrderType(sentOrdering),
                        translator.toTransportationType(transportationTypeHandle),
                        translator.toLocalTime(time),
                        EnumConverter.toApiOrderType(receivedOrdering),
                        translator.toLocalFederate(receiveInfo.getProducingFederate()));
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * The retraction handle is dropped and the interaction is forwarded through the timed
     * overload.
     */
    @Override
    public void receiveInteraction(
            InteractionClassHandle interactionClassHandle,
            ParameterHandleValueMap theParameters,
            byte[] userSuppliedTag,
            OrderType sentOrdering,
            TransportationTypeHandle transportationTypeHandle,
            LogicalTime<?, ?> time,
            OrderType receivedOrdering,
            MessageRetractionHandle retractionHandle,
            FederateAmbassador.SupplementalReceiveInfo receiveInfo) {

        receiveInteraction(interactionClassHandle, theParameters, userSuppliedTag, sentOrdering,
                transportationTypeHandle, time, receivedOrdering, receiveInfo);
    }

    /**
     * Delegates with null time and order to the overload below, which does nothing, so directed
     * interactions reach no local callback.
     */
    @Override
    public void receiveDirectedInteraction(
            InteractionClassHandle interactionClass,
            ObjectInstanceHandle theObject,
            ParameterHandleValueMap theParameters,
            byte[] userSuppliedTag,
            OrderType sentOrdering,
            TransportationTypeHandle theTransport,
            FederateAmbassador.SupplementalReceiveInfo receiveInfo) {

        receiveDirectedInteraction(interactionClass, theObject, theParameters, userSuppliedTag, sentOrdering, theTransport,
                null, null, receiveInfo);
    }

    /**
     * Directed interactions have no local callback and are dropped here.
     */
    @Override
    public void receiveDirectedInteraction(
            InteractionClassHandle interactionClass,
            ObjectInstanceHandle theObject,
            ParameterHandleValueMap theParameters,
            byte[] userSuppliedTag,
            OrderType sentOrdering,
            TransportationTypeHandle theTransport,
            LogicalTime<?, ?> theTime,
            OrderType receivedOrdering,
            FederateAmbassador.SupplementalReceiveInfo receiveInfo) {
        // Not forwarded.
    }

    /**
     * Delegates to the timed overload above, which drops the call.
     */
    @Override
    public void receiveDirectedInteraction(
            InteractionClassHandle interactionClass,
            ObjectInstanceHandle theObject,
            ParameterHandleValueMap theParameters,
            byte[] userSuppliedTag,
            OrderType sentOrdering,
            TransportationTypeHandle theTransport,
            LogicalTime<?, ?> theTime,
            OrderType receivedOrdering,
            MessageRetractionHandle retractionHandle,
            FederateAmbassador.SupplementalReceiveInfo receiveInfo) {

        receiveDirectedInteraction(interactionClass, theObject, theParameters, userSuppliedTag, sentOrdering, theTransport,
                null, null, receiveInfo);
    }

    /**
     * Removal without time passes null time and null received order to the timed overload.
     */
    @Override
    public void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering,
                                     FederateHandle producingFederate) {
        removeObjectInstance(objectInstanceHandle, userSuppliedTag, sentOrdering, null, null, producingFederate);
    }

    /**
     * Removal is where the translator forgets an object: the mapping made in
     * discoverObjectInstance is dropped here.
     */
    @Override
    public void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag,
                                     OrderType sentOrdering, LogicalTime<?, ?> time,
                                     OrderType receivedOrdering, FederateHandle producingFederate) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                // The inner try exists so the finally below runs whether the target call succeeds,
                // throws, or is skipped because the object is unknown.
                try {
                    se.zalvivex.ral.api.ObjectInstanceHandle localHandle =
                            translator.toLocalObjectInstance(objectInstanceHandle);
                    // An object the translator cannot resolve is not reported to the target, but
                    // its mapping is still cleared in the finally.
                    if (localHandle != null) {
                        t.removeObjectInstance(localHandle, userSuppliedTag, EnumConverter.toApiOrderType(sentOrdering),
                                translator.toLocalTime(time), EnumConverter.toApiOrderType(receivedOrdering),
                                translator.toLocalFederate(producingFederate));
                    }
                } finally {
                    // Runs after the target call so the target still sees a valid local handle;
                    // any exception here or from the target is caught by the outer catch. This
                    // happens only when a target is set, since the block sits inside the null
                    // check.
                    translator.unregisterObject(objectInstanceHandle);
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * The retraction handle is dropped; removal follows the timed path.
     */
    @Override
    public void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag,
                                     OrderType sentOrdering, LogicalTime<?, ?> time,
                                     OrderType receivedOrdering, MessageRetractionHandle retractionHandle,
                                     FederateHandle producingFederate) {

        removeObjectInstance(objectInstanceHandle, userSuppliedTag, sentOrdering, time, receivedOrdering, producingFederate);
    }

    /**
     * Scope notices, update requests and ownership callbacks below share one shape: resolve the
     * object and its attribute set by name, and forward only when both are non-null.
     */
    @Override
    public void attributesInScope(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                // The translator turns the RTI attribute set into a raw Set, resolved in the
                // context of the object's class via its RTI handle.
                Set attributeHandles = translator.toAttributeNames(objectInstanceHandle, handles);
                if ((localHandle != null) && (attributeHandles != null)) {
                    t.attributesInScope(localHandle, attributeHandles);
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void attributesOutOfScope(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                Set attributeHandles = translator.toAttributeNames(objectInstanceHandle, handles);
                if ((localHandle != null) && (attributeHandles != null)) {
                    t.attributesOutOfScope(localHandle, attributeHandles);
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Asks the local federate to provide values for the named attributes; the user tag is passed
     * unchanged.
     */
    @Override
    public void provideAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                Set attributeHandles = translator.toAttributeNames(objectInstanceHandle, handles);
                if ((localHandle != null) && (attributeHandles != null)) {
                    t.provideAttributeValueUpdate(localHandle, attributeHandles, userSuppliedTag);
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Update on/off advisories and the transportation-type confirmations and reports below have no
     * local callback and are dropped.
     */
    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles) {
        // Not forwarded.
    }

    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, String updateRateDesignator) {
        // Not forwarded.
    }

    @Override
    public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles) {
        // Not forwarded.
    }

    @Override
    public void confirmAttributeTransportationTypeChange(
            ObjectInstanceHandle theObject,
            AttributeHandleSet theAttributes,
            TransportationTypeHandle theTransportation) {
        // Not forwarded.
    }

    @Override
    public void confirmInteractionTransportationTypeChange(
            InteractionClassHandle theInteraction,
            TransportationTypeHandle theTransportation) {
        // Not forwarded.
    }

    @Override
    public void reportAttributeTransportationType(
            ObjectInstanceHandle theObject,
            AttributeHandle theAttribute,
            TransportationTypeHandle theTransportation) {
        // Not forwarded.
    }

    @Override
    public void reportInteractionTransportationType(
            FederateHandle theFederate,
            InteractionClassHandle theInteraction,
            TransportationTypeHandle theTransportation) {
        // Not forwarded.
    }

    /**
     * An offer for the local federate to take over the listed attributes, forwarded with attribute
     * names and the original tag.
     */
    @Override
    public void requestAttributeOwnershipAssumption(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                Set attributeHandles = translator.toAttributeNames(objectInstanceHandle, handles);
                if ((localHandle != null) && (attributeHandles != null)) {
                    t.requestAttributeOwnershipAssumption(localHandle, attributeHandles, userSuppliedTag);
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Divestiture confirmation requests are dropped and never reach the target.
     */
    @Override
    public void requestDivestitureConfirmation(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag) {
        // Not forwarded.
    }

    @Override
    public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                Set attributeHandles = translator.toAttributeNames(objectInstanceHandle, handles);
                if ((localHandle != null) && (attributeHandles != null)) {
                    t.attributeOwnershipAcquisitionNotification(localHandle, attributeHandles, userSuppliedTag);
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * The RTI supplies a tag here, but the local callback takes only the object and attribute
     * names, so the tag is discarded.
     */
    @Override
    public void attributeOwnershipUnavailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                Set attributeHandles = translator.toAttributeNames(objectInstanceHandle, handles);
                if ((localHandle != null) && (attributeHandles != null)) {
                    t.attributeOwnershipUnavailable(localHandle, attributeHandles);
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * The RTI asking the local federate to give up the listed attributes; translated and forwarded
     * with the tag.
     */
    @Override
    public void requestAttributeOwnershipRelease(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, byte[] userSuppliedTag) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                Set attributeHandles = translator.toAttributeNames(objectInstanceHandle, handles);
                if ((localHandle != null) && (attributeHandles != null)) {
                    t.requestAttributeOwnershipRelease(localHandle, attributeHandles, userSuppliedTag);
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                Set attributeHandles = translator.toAttributeNames(objectInstanceHandle, handles);
                if ((localHandle != null) && (attributeHandles != null)) {
                    t.confirmAttributeOwnershipAcquisitionCancellation(localHandle, attributeHandles);
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Ownership queries are answered for one attribute: only the first element of the set is
     * translated and reported, with Owner.FEDERATE and the translated owning federate.
     */
    @Override
    public void informAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles, FederateHandle federateHandle) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                // An empty set makes next() throw NoSuchElementException, which the catch below
                // logs; nothing is forwarded in that case.
                String attributeName = translator.toAttributeName(objectInstanceHandle, handles.iterator().next());
                if ((localHandle != null) && (attributeName != null)) {
                    t.informAttributeOwnership(localHandle, attributeName, Owner.FEDERATE, translator.toLocalFederate(federateHandle));
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Reported through the same informAttributeOwnership callback as an owned attribute, with
     * Owner.NONE and no federate.
     */
    @Override
    public void attributeIsNotOwned(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                String attributeName = translator.toAttributeName(objectInstanceHandle, handles.iterator().next());
                if ((localHandle != null) && (attributeName != null)) {
                    t.informAttributeOwnership(localHandle, attributeName, Owner.NONE, null);
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Also reported through informAttributeOwnership, using Owner.RTI and a null federate, and
     * again only for the first attribute in the set.
     */
    @Override
    public void attributeIsOwnedByRTI(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet handles) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle localHandle = translator.toLocalObjectInstance(objectInstanceHandle);
                String attributeName = translator.toAttributeName(objectInstanceHandle, handles.iterator().next());
                if ((localHandle != null) && (attributeName != null)) {
                    t.informAttributeOwnership(localHandle, attributeName, Owner.RTI, null);
                }
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * The RTI time at which regulation took effect is translated to local time before forwarding.
     */
    @Override
    public void timeRegulationEnabled(LogicalTime<?, ?> time) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.timeRegulationEnabled(translator.toLocalTime(time));
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    @Override
    public void timeConstrainedEnabled(LogicalTime<?, ?> time) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.timeConstrainedEnabled(translator.toLocalTime(time));
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Flush-queue grants are dropped; only regular time advance grants below reach the target.
     */
    @Override
    public void flushQueueGrant(LogicalTime<?, ?> theTime, LogicalTime<?, ?> optimisticTime) {
        // Not forwarded.
    }

    /**
     * Grants are translated to local time and forwarded; a translation failure is logged and the
     * grant never reaches the target.
     */
    @Override
    public void timeAdvanceGrant(LogicalTime<?, ?> time) {
        se.zalvivex.ral.api.FederateAmbassador t = getTarget();
        if (t != null) {
            try {
                t.timeAdvanceGrant(translator.toLocalTime(time));
            } catch (Throwable e) {
                logException(e);
            }
        }
    }

    /**
     * Retraction requests are dropped, matching the overloads above that discard retraction
     * handles.
     */
    @Override
    public void requestRetraction(MessageRetractionHandle messageRetractionHandle) {
        // Not forwarded.
    }
}
