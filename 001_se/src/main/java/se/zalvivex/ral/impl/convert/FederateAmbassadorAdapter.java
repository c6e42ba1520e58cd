/*
 * Receives RTI callbacks through the HLA 1516e FederateAmbassador interface and forwards them to a
 * separately registered RAL ambassador. Handles, times, enums and value maps are translated
 * through the RtiWrapper converter and the static EnumConverter helpers. The registered ambassador
 * is the only mutable field; it is set and cleared under the object's monitor, and each forwarding
 * callback reads it once and does nothing when it is null. Each forwarding body runs inside a try
 * that catches Throwable and prints it to System.err, so failures in conversion or in the RAL
 * ambassador do not travel back into the RTI. Overloads lacking a logical time, received order or
 * retraction handle delegate to a fuller overload, and callbacks with no RAL counterpart have
 * empty bodies.
 */
package se.zalvivex.ral.impl.convert;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.TransportationTypeHandle;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.Owner;

/**
 * Package-private and final; an instance is built around one converter, and that converter serves
 * every callback for the adapter's lifetime.
 */
final class FederateAmbassadorAdapter implements hla.rti1516e.FederateAmbassador {

    /**
     * Shared translator between HLA and RAL types. It also carries per-instance state:
     * discoverObjectInstance registers instances in it, toRalObjectInstance looks them up, and
     * removeObjectInstance drops them, so the three must see the same converter.
     */
    private final RtiWrapper converter;

    /**
     * Null until setAmbassador runs and again after clearAmbassador; while null, every forwarding
     * callback returns without doing anything. It is read and written only through synchronized
     * methods, so a value stored on one thread is seen by the RTI callback thread.
     */
    private se.zalvivex.ral.api.FederateAmbassador ambassador = null;

    /**
     * The converter is kept for the adapter's whole life; only the ambassador can be swapped
     * afterwards.
     */
    FederateAmbassadorAdapter(RtiWrapper converter) {
        this.converter = converter;
    }

    /**
     * Stores the result of ExceptionHandlingAmbassador.wrap rather than the given object, so
     * callbacks reach the RAL ambassador through that wrapper. A replacement takes effect for
     * callbacks that read the field afterwards; a callback already running keeps the ambassador it
     * read.
     */
    synchronized void setAmbassador( se.zalvivex.ral.api.FederateAmbassador ambassador ) {
        this.ambassador = se.zalvivex.ral.support.ExceptionHandlingAmbassador.wrap( ambassador );
    }

    /**
     * New callbacks see null after this returns and forward nothing, but a callback that read the
     * previous ambassador earlier can still finish on another thread.
     */
    synchronized void clearAmbassador() {
        this.ambassador = null;
    }

    /**
     * Callers copy the result into a local and use only that copy, so a concurrent setAmbassador
     * or clearAmbassador between the null check and the call cannot cause a NullPointerException.
     * The lock covers only the read, not the forwarded call, so a slow RAL callback does not block
     * setAmbassador or clearAmbassador.
     */
    private synchronized se.zalvivex.ral.api.FederateAmbassador getAmbassador() {
        return ambassador;
    }

    /**
     * Locks System.err so the prefix and the stack trace of one failure are printed together and
     * are not interleaved with other writers that also lock System.err, such as a concurrent call
     * of this method.
     */
    private void reportException( Throwable e ) {
        synchronized( System.err ) {
            System.err.print("Exception in RTI/Driver: ");
            e.printStackTrace(System.err);
        }
    }

    /**
     * Same shape as most callbacks below: read the ambassador once, skip when it is null, forward,
     * and report rather than rethrow any Throwable. Here the label is passed on unchanged.
     */
    public void synchronizationPointRegistrationSucceeded( String synchPointName ) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.synchronizationPointRegistrationSucceeded( synchPointName );
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The HLA failure reason is mapped by EnumConverter inside the try, so a reason it cannot map
     * is reported in the same way as a failure in the callback itself.
     */
    public void synchronizationPointRegistrationFailed( String synchPointName, hla.rti1516e.SynchronizationPointFailureReason reason ) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.synchronizationPointRegistrationFailed( synchPointName, EnumConverter.toRalSyncFailureReason(reason));
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The tag array is handed on as the same reference, with no copy made here.
     */
    public void announceSynchronizationPoint(String label, byte[] tag) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.announceSynchronizationPoint( label, tag );
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The set of federates that failed to synchronize is dropped; the RAL callback receives only
     * the label.
     */
    public void federationSynchronized(String label, hla.rti1516e.FederateHandleSet failed) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.federationSynchronized( label );
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The untimed form delegates with a null time, so the timed path handles both cases and
     * converter.toRalTime is the one that receives the null.
     */
    public void initiateFederateSave( String label ) {
        initiateFederateSave( label, null );
    }

    /**
     * The time is converted as part of the argument list, inside the try, so a conversion failure
     * is reported and the callback is not invoked.
     */
    public void initiateFederateSave(String label, hla.rti1516e.LogicalTime logicalTime) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.initiateFederateSave( label, converter.toRalTime(logicalTime) );
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Takes no arguments, so only the RAL callback itself can fail here.
     */
    public void federationSaved() {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.federationSaved();
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Save failure reasons go through EnumConverter in the same way as the synchronization failure
     * reason above.
     */
    public void federationNotSaved(hla.rti1516e.SaveFailureReason reason) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.federationNotSaved(EnumConverter.toRalSaveFailureReason(reason));
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Not part of RAL, ignored!
     *
     * @param federateHandleSaveStatusPairs -
     */
    public void federationSaveStatusResponse(hla.rti1516e.FederateHandleSaveStatusPair[] federateHandleSaveStatusPairs) {
    }

    /**
     * Label passed through unchanged; the failed variant below mirrors this one.
     */
    public void requestFederationRestoreSucceeded (String label) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.requestFederationRestoreSucceeded(label);
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Forwards the label of the restore request that the RTI rejected.
     */
    public void requestFederationRestoreFailed(String label) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.requestFederationRestoreFailed(label);
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * No arguments to convert; the null check and the catch are the only logic.
     */
    public void federationRestoreBegun() {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.federationRestoreBegun();
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The federate name is used twice: once with the HLA handle to build a named RAL federate
     * handle, and again as the separate name argument.
     */
    public void initiateFederateRestore ( String label, String federateName, hla.rti1516e.FederateHandle handle) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.initiateFederateRestore(label, converter.toNamedRalFederateHandle(handle,federateName), federateName);
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Forwarded with no arguments.
     */
    public void federationRestored() {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.federationRestored();
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Restore failure reasons are mapped by EnumConverter before forwarding.
     */
    public void federationNotRestored(hla.rti1516e.RestoreFailureReason reason) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.federationNotRestored(EnumConverter.toRalRestoreFailureReason(reason));
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Not part of RAL, will be ignored
     *
     * @param federateHandleRestoreStatusPairs -
     */
    public void federationRestoreStatusResponse(hla.rti1516e.FederateRestoreStatus[] federateHandleRestoreStatusPairs) {
    }

    /**
     * The fault description string goes through unchanged.
     */
    @Override
    public void connectionLost(String faultDescription) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.connectionLost(faultDescription);
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Not part of RAL, will be ignored
     *
     * @param federationExecutionInformationSet -
     */
    public void reportFederationExecutions(hla.rti1516e.FederationExecutionInformationSet federationExecutionInformationSet) {
    }

    /**
     * Not part of RAL, will be ignored
     *
     * @param objectClassHandle -
     */
    public void startRegistrationForObjectClass(hla.rti1516e.ObjectClassHandle objectClassHandle) {
    }

    /**
     * Not part of RAL, will be ignored
     *
     * @param objectClassHandle -
     */
    public void stopRegistrationForObjectClass(hla.rti1516e.ObjectClassHandle objectClassHandle) {
    }

    /**
     * Not part of RAL, will be ignored
     *
     * @param interactionClassHandle -
     */
    public void turnInteractionsOn(hla.rti1516e.InteractionClassHandle interactionClassHandle) {
    }

    /**
     * Not part of RAL, will be ignored
     *
     * @param interactionClassHandle -
     */
    public void turnInteractionsOff(hla.rti1516e.InteractionClassHandle interactionClassHandle) {
    }


    /**
     * Name reservation callbacks pass names as plain strings, so no converter lookup is involved.
     */
    @Override
    public void objectInstanceNameReservationSucceeded( String objectName) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.objectInstanceNameReservationSucceeded( objectName );
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The set received from the RTI is handed on as the same reference.
     */
    @Override
    public void multipleObjectInstanceNameReservationSucceeded(Set<String> objectNames) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.multipleObjectInstanceNameReservationSucceeded( objectNames );
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Same forwarding as the success case, with the name that could not be reserved.
     */
    @Override
    public void objectInstanceNameReservationFailed( String objectName ) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.objectInstanceNameReservationFailed( objectName );
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The set of names is forwarded as received.
     */
    @Override
    public void multipleObjectInstanceNameReservationFailed(Set<String> objectNames) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.multipleObjectInstanceNameReservationFailed( objectNames );
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The three-argument form has no producer, so it delegates with a null producer handle and the
     * converter decides what that maps to.
     */
    @Override
    public void discoverObjectInstance( hla.rti1516e.ObjectInstanceHandle instance,
                                                       hla.rti1516e.ObjectClassHandle classHandle,
                                                       String instanceName) {
        discoverObjectInstance( instance, classHandle, instanceName, null );
    }

    /**
     * Java evaluates arguments left to right, so registerObjectInstance runs before
     * toRalFederateHandle and before the callback. If the producer conversion throws, the instance
     * stays registered but the callback is not made. The registration is what later lets
     * toRalObjectInstance resolve this instance in reflect, scope, ownership and remove callbacks.
     */
    @Override
    public void discoverObjectInstance( hla.rti1516e.ObjectInstanceHandle objectHandle, hla.rti1516e.ObjectClassHandle classHandle, String objectName, hla.rti1516e.FederateHandle producerHandle ) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.discoverObjectInstance( converter.registerObjectInstance( objectHandle, classHandle, objectName ), objectName, converter.toRalFederateHandle( producerHandle ) );
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Receive-order reflection carries no time, so it delegates with a null logical time and a
     * null received order.
     */
    @Override
    public void reflectAttributeValues( hla.rti1516e.ObjectInstanceHandle objectHandle,
                                                         hla.rti1516e.AttributeHandleValueMap attributes,
                                                         byte[] userSuppliedTag,
                                                         hla.rti1516e.OrderType sentOrdering,
                                                         hla.rti1516e.TransportationTypeHandle transport,
                                                         FederateAmbassador.SupplementalReflectInfo reflectInfo) {
        reflectAttributeValues( objectHandle, attributes, userSuppliedTag, sentOrdering, transport, null, null, reflectInfo );
    }

    /**
     * The full reflection path converts the instance and the attribute map, then forwards them
     * with converted order types, transport, time and producer. The producer is looked up only
     * when reflectInfo reports one; otherwise the RAL callback receives null.
     */
    @Override
    public void reflectAttributeValues( hla.rti1516e.ObjectInstanceHandle objectHandle,
                                                         hla.rti1516e.AttributeHandleValueMap  attributes,
                                                         byte[] userSuppliedTag,
                                                         hla.rti1516e.OrderType sentOrdering,
                                                        hla.rti1516e.TransportationTypeHandle transport,
                                                        hla.rti1516e.LogicalTime logicalTime,
                                                        hla.rti1516e.OrderType receivedOrdering,
                                                        FederateAmbassador.SupplementalReflectInfo reflectInfo) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance( objectHandle );
                Map attrs = converter.toRalAttributeValues(objectHandle, attributes);
                // When the converter returns null for the instance or the attributes, the update
                // is dropped without any report.
                if(handle != null && attrs != null) {
                    ambassador.reflectAttributeValues( handle,
                            attrs,
                            userSuppliedTag,
                            EnumConverter.toRalOrderType(sentOrdering),
                            converter.toRalTransportation(transport),
                            converter.toRalTime(logicalTime),
                            EnumConverter.toRalOrderType(receivedOrdering),
                            reflectInfo.hasProducingFederate() ? converter.toRalFederateHandle( reflectInfo.getProducingFederate() ) : null);

                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The retraction handle is discarded; the remaining arguments go to the eight-argument
     * overload.
     */
    @Override
    public void reflectAttributeValues( hla.rti1516e.ObjectInstanceHandle objectHandle,
                                                       hla.rti1516e.AttributeHandleValueMap  attributes, byte[] userSuppliedTag, hla.rti1516e.OrderType sentOrdering, hla.rti1516e.TransportationTypeHandle transport, hla.rti1516e.LogicalTime logicalTime, hla.rti1516e.OrderType receivedOrdering, hla.rti1516e.MessageRetractionHandle retractionHandle, FederateAmbassador.SupplementalReflectInfo reflectInfo) {
        reflectAttributeValues( objectHandle, attributes, userSuppliedTag, sentOrdering, transport, logicalTime, receivedOrdering, reflectInfo );
    }

    /**
     * As with reflection, the receive-order form delegates with a null time and a null received
     * order.
     */
    @Override
    public void receiveInteraction( hla.rti1516e.InteractionClassHandle interactionHandle,
                                                    hla.rti1516e.ParameterHandleValueMap parameters,
                                                    byte[] userSuppliedTag,
                                                    hla.rti1516e.OrderType sentOrdering,
                                                    hla.rti1516e.TransportationTypeHandle transport,
                                                    FederateAmbassador.SupplementalReceiveInfo receiveInfo) {
        receiveInteraction( interactionHandle, parameters, userSuppliedTag, sentOrdering, transport, null, null, receiveInfo );
    }

    /**
     * Unlike reflection, neither the converted class nor the converted parameters are checked for
     * null; whatever the converter returns is forwarded. The producer is again resolved only when
     * receiveInfo reports one.
     */
    @Override
    public void receiveInteraction( hla.rti1516e.InteractionClassHandle interactionHandle,
                                                   hla.rti1516e.ParameterHandleValueMap parameters,
                                                   byte[] userSuppliedTag,
                                                   hla.rti1516e.OrderType sentOrdering,
                                                   hla.rti1516e.TransportationTypeHandle transport,
                                                   hla.rti1516e.LogicalTime logicalTime,
                                                   hla.rti1516e.OrderType receivedOrdering,
                                                   FederateAmbassador.SupplementalReceiveInfo receiveInfo) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.receiveInteraction( converter.fromHlaInteractionClassHandle(interactionHandle),
                                               converter.toRalParameterValues(interactionHandle, parameters),
                                               userSuppliedTag,
                                               EnumConverter.toRalOrderType(sentOrdering),
                                               converter.toRalTransportation(transport),
                                               converter.toRalTime(logicalTime),
                                               EnumConverter.toRalOrderType(receivedOrdering),
                                               receiveInfo.hasProducingFederate() ? converter.toRalFederateHandle( receiveInfo.getProducingFederate() ) : null);
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The retraction handle is dropped and the call joins the timed path.
     */
    @Override
    public void receiveInteraction( hla.rti1516e.InteractionClassHandle interactionHandle, hla.rti1516e.ParameterHandleValueMap parameters, byte[] userSuppliedTag, hla.rti1516e.OrderType sentOrdering, hla.rti1516e.TransportationTypeHandle transport, hla.rti1516e.LogicalTime logicalTime, hla.rti1516e.OrderType receivedOrdering, hla.rti1516e.MessageRetractionHandle retractionHandle, FederateAmbassador.SupplementalReceiveInfo receiveInfo) {
        receiveInteraction( interactionHandle, parameters, userSuppliedTag, sentOrdering, transport, logicalTime, receivedOrdering, receiveInfo );
    }

    /**
     * The untimed removal delegates with null time and null received order, so the timed body does
     * all the work.
     */
    @Override
    public void removeObjectInstance( hla.rti1516e.ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, hla.rti1516e.OrderType sentOrdering, FederateAmbassador.SupplementalRemoveInfo removeInfo) {
        removeObjectInstance( objectHandle, userSuppliedTag, sentOrdering, null, null, removeInfo );
    }

    /**
     * The RAL handle is looked up before the mapping is released, so the callback still receives
     * the handle of the instance being removed.
     */
    @Override
    public void removeObjectInstance( hla.rti1516e.ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, hla.rti1516e.OrderType sentOrdering, hla.rti1516e.LogicalTime logicalTime, hla.rti1516e.OrderType receivedOrdering, FederateAmbassador.SupplementalRemoveInfo removeInfo) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                // The inner try/finally sits inside the outer catch. A failure in the callback or
                // in converter.removeObjectInstance is still reported, and the mapping is released
                // before the report.
                try {
                    se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance( objectHandle );
                    // An unmapped instance skips the callback, but the finally block still calls
                    // converter.removeObjectInstance for it.
                    if(handle != null) {
                        ambassador.removeObjectInstance(handle,
                                userSuppliedTag,
                                EnumConverter.toRalOrderType(sentOrdering),
                                converter.toRalTime(logicalTime),
                                EnumConverter.toRalOrderType(receivedOrdering),
                                removeInfo.hasProducingFederate() ? converter.toRalFederateHandle( removeInfo.getProducingFederate() ) : null);
                    }
                } finally {
                    // Drop the mapping for the removed instance even if the callback failed
                    converter.removeObjectInstance(objectHandle);
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The retraction handle is ignored; parameter names differ from the other overloads, but the
     * arguments are passed in the same order.
     */
    @Override
    public void removeObjectInstance ( hla.rti1516e.ObjectInstanceHandle theObject, byte[] userSuppliedTag, hla.rti1516e.OrderType sentOrdering, hla.rti1516e.LogicalTime theTime, hla.rti1516e.OrderType receivedOrdering, hla.rti1516e.MessageRetractionHandle retractionHandle, FederateAmbassador.SupplementalRemoveInfo removeInfo) {
        removeObjectInstance( theObject, userSuppliedTag, sentOrdering, theTime, receivedOrdering, removeInfo );
    }

    /**
     * Attribute-set callbacks resolve both the instance and the attribute set per instance, since
     * the converter needs the instance to translate its attribute handles.
     */
    @Override
    public void attributesInScope( hla.rti1516e.ObjectInstanceHandle instance, hla.rti1516e.AttributeHandleSet attributes) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                // This handle and attribute lookup, with its silent skip on null, recurs in every
                // instance-based callback down to attributeIsOwnedByRTI.
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance(instance);
                Set attrs = converter.toRalAttributeSet(instance, attributes);
                if(handle != null && attrs != null) {
                    ambassador.attributesInScope(handle, attrs);
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }


    /**
     * Mirrors attributesInScope; only the RAL method called differs.
     */
    @Override
    public void attributesOutOfScope( hla.rti1516e.ObjectInstanceHandle instance, hla.rti1516e.AttributeHandleSet of) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance(instance);
                Set attrs = converter.toRalAttributeSet(instance, of );
                if(handle != null && attrs != null) {
                    ambassador.attributesOutOfScope(handle, attrs);
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The user tag is forwarded as is, after the same instance and attribute conversion; nothing
     * is sent when either lookup yields null.
     */
    @Override
    public void provideAttributeValueUpdate(ObjectInstanceHandle instance, AttributeHandleSet of, byte[] user ) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance(instance);
                Set attrs = converter.toRalAttributeSet(instance, of );
                if(handle != null && attrs != null) {
                    ambassador.provideAttributeValueUpdate(handle, attrs, user );
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Not part of RAL
     */
    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
    }

    /**
     * Not part of RAL
     */
    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, String updateRate) {
    }


    /**
     * Not part of RAL
     */
    @Override
    public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
    }

    /**
     * Not part of RAL
     */

    @Override
    public void confirmAttributeTransportationTypeChange(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationTypeHandle theTransportation) {

    }

    /**
     * Not part of RAL
     */
    @Override
    public void confirmInteractionTransportationTypeChange( InteractionClassHandle theInteraction,
                                                       TransportationTypeHandle theTransportation) {

    }

    /**
     * Not part of RAL
     */
    @Override
    public void reportAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandle theAttribute, TransportationTypeHandle theTransportation) {
    }

    /**
     * Not part of RAL
     */
    @Override
    public void reportInteractionTransportationType( FederateHandle theFederate, InteractionClassHandle theInteraction,
                                                TransportationTypeHandle theTransportation) {

    }

    /**
     * The offered attributes are converted per instance; an unknown instance or attribute set
     * means the assumption request is not forwarded.
     */
    @Override
    public void requestAttributeOwnershipAssumption( ObjectInstanceHandle instance, AttributeHandleSet offered, byte [] user) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance( instance);
                Set attrs = converter.toRalAttributeSet( instance, offered );
                if(handle != null && attrs != null) {
                        ambassador.requestAttributeOwnershipAssumption(handle, attrs, user);
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Not part of RAL, will be ignored
     *
     * @param objectInstanceHandle -
     * @param attributeHandles -
     */
    @Override
    public void requestDivestitureConfirmation( ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles) {
    }

    /**
     * The acquisition notice is forwarded with the converted attribute set and the user tag.
     */
    @Override
    public void attributeOwnershipAcquisitionNotification( ObjectInstanceHandle instance, AttributeHandleSet attributes, byte[] user) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance( instance);
                Set attrs = converter.toRalAttributeSet( instance, attributes );
                if(handle != null && attrs != null) {
                    ambassador.attributeOwnershipAcquisitionNotification(handle, attrs, user);
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Same lookup and null check as the other ownership callbacks, without a tag.
     */
    @Override
    public void attributeOwnershipUnavailable( ObjectInstanceHandle instance, AttributeHandleSet attrs) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance( instance);
                Set attributes = converter.toRalAttributeSet( instance, attrs );
                if(handle != null && attributes != null) {
                    ambassador.attributeOwnershipUnavailable(handle, attributes);
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }


    /**
     * The release request keeps its user tag; only the instance and the attributes are converted.
     */
    @Override
    public void requestAttributeOwnershipRelease(ObjectInstanceHandle instance, AttributeHandleSet release, byte[] user) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance( instance);
                Set attributes = converter.toRalAttributeSet( instance, release );
                if(handle != null && attributes != null) {
                    ambassador.requestAttributeOwnershipRelease(handle, attributes, user);
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }

    }

    /**
     * Forwards the cancelled attributes once both lookups succeed.
     */
    @Override
    public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle instance, AttributeHandleSet cancelled) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance( instance);
                Set attributes = converter.toRalAttributeSet( instance, cancelled );
                if(handle != null && attributes != null) {
                    ambassador.confirmAttributeOwnershipAcquisitionCancellation(handle, attributes);
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Three HLA ownership callbacks are mapped onto the single RAL informAttributeOwnership,
     * distinguished by the Owner value. This one passes Owner.FEDERATE with the converted owning
     * federate handle, and the attribute handle is turned into its RAL name.
     */
    @Override
    public void informAttributeOwnership( ObjectInstanceHandle instance, AttributeHandle attribute, FederateHandle owner) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance(instance);
                String attr = converter.toRalAttributeName(instance, attribute);
                if(handle != null && attr != null) {
                    ambassador.informAttributeOwnership(handle, attr, Owner.FEDERATE, converter.toRalFederateHandle(owner));
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Passes Owner.NONE and a null federate, since no federate holds the attribute.
     */
    @Override
    public void attributeIsNotOwned(ObjectInstanceHandle instance, AttributeHandle attribute) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance(instance);
                String attr = converter.toRalAttributeName(instance, attribute);
                if(handle != null && attr != null) {
                    ambassador.informAttributeOwnership(handle, attr, Owner.NONE, null);
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Passes Owner.RTI and a null federate, since the RTI, not a federate, holds the attribute.
     */
    @Override
    public void attributeIsOwnedByRTI(ObjectInstanceHandle instance, AttributeHandle attribute) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                se.zalvivex.ral.api.ObjectInstanceHandle handle = converter.toRalObjectInstance(instance);
                String attr = converter.toRalAttributeName(instance, attribute);
                if(handle != null && attr != null) {
                    ambassador.informAttributeOwnership(handle, attr, Owner.RTI, null);
                }
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The granted logical time is converted through the converter, like every timed callback here.
     */
    public void timeRegulationEnabled( hla.rti1516e.LogicalTime local) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.timeRegulationEnabled(converter.toRalTime(local));
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Same conversion and forwarding as timeRegulationEnabled.
     */
    public void timeConstrainedEnabled(hla.rti1516e.LogicalTime local) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.timeConstrainedEnabled(converter.toRalTime(local));
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * The granted time is converted before the RAL callback is invoked; a conversion failure is
     * reported and the grant is not forwarded.
     */
    public void timeAdvanceGrant(hla.rti1516e.LogicalTime local) {
        se.zalvivex.ral.api.FederateAmbassador ambassador = getAmbassador();
        if( ambassador != null ) {
            try {
                ambassador.timeAdvanceGrant(converter.toRalTime(local));
            } catch( Throwable e ) {
                reportException( e );
            }
        }
    }

    /**
     * Empty: retraction requests are not passed to the RAL ambassador.
     */
    @Override
    public void requestRetraction(hla.rti1516e.MessageRetractionHandle retractionHandle) {
    }
}
