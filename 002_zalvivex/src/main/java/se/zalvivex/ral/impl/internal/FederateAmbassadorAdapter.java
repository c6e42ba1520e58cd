/*
 * Sits between the web-service callback handler and a user FederateAmbassador: every callback that
 * does work reads the current ambassador under the lock, turns handle strings, byte arrays and
 * WSDL enums into API values through the TypeTranslator and WsdlConverter, and then calls the
 * matching API method. Basic, WithTag, NoRegion and no-data variants do nothing themselves but
 * pass their arguments, with nulls for what they lack, to one full variant. Callbacks only have
 * effect between setFederateAmbassador and clear. Object instance handles are created by the
 * translator at discovery, looked up by string in later callbacks and handed to its
 * removeObjectInstance at removal.
 */
package se.zalvivex.ral.impl.internal;

import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.FederateDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.OrderType;
import org.ieee.ieee1516_2010.wsdl.v1.ParameterDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.RegionDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.RestoreFailureReason;
import org.ieee.ieee1516_2010.wsdl.v1.SaveFailureReason;
import org.ieee.ieee1516_2010.wsdl.v1.SynchronizationPointFailureReason;

import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.support.ExceptionHandlingAmbassador;

/**
 * Adapts callbacks from the web-service layer to the API FederateAmbassador, converting WSDL types
 * and string handles through the TypeTranslator. Every callback is dropped when no ambassador is
 * set, and any Throwable from conversion or from user code is printed to System.err, never
 * rethrown to the caller.
 */
final class FederateAmbassadorAdapter extends se.zalvivex.webservice.FederateCallbackHandler {

    /**
     * Translator used for every conversion that needs handle, attribute or parameter set,
     * transportation label or encoded logical time knowledge; plain enum mappings go through the
     * static WsdlConverter instead.
     */
    private final TypeTranslator handleFactory;

    /**
     * Guarded by this object's monitor; callbacks read it once through getAmbassador so a
     * concurrent clear cannot null it between the check and the call.
     */
    private FederateAmbassador ambassador = null;

    FederateAmbassadorAdapter(final TypeTranslator handleFactory) {
        this.handleFactory = handleFactory;
    }

    /**
     * Three methods for dealing with the ambassador,
     * which is stored wrapped.
     */
    synchronized void setFederateAmbassador(final FederateAmbassador ambassador) {
        // Each call replaces the previous ambassador with a newly wrapped one; a callback that
        // already copied the old reference into its local variable still finishes delivering to
        // it.
        this.ambassador = ExceptionHandlingAmbassador.wrap(ambassador);
    }

    synchronized void clear() {
        // Later callbacks see null and return without converting anything, but one that read the
        // field just before still delivers to the ambassador it copied.
        this.ambassador = null;
    }

    private synchronized FederateAmbassador getAmbassador() {
        return this.ambassador;
    }

    private void reportException(final Throwable e) {
        // Holding the System.err lock across both writes keeps one report's prefix and stack trace
        // together when reports from several threads overlap, since each report takes this lock
        // first.
        synchronized(System.err) {
            System.err.print("Exception in RTI/Driver: ");
            e.printStackTrace(System.err);
        }
    }

    @Override
    public void syncPointRegistrationSucceeded(final String label) {
        // Copying the field once means the null check and the call use the same reference; every
        // full callback below follows this pattern, with its conversions done inside the try.
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.synchronizationPointRegistrationSucceeded(label);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void syncPointRegistrationFailed(
            final String label, 
            final SynchronizationPointFailureReason reason) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // A null reason makes the enum switch in WsdlConverter throw NullPointerException,
                // which the catch reports instead of calling the ambassador; constants the
                // converter does not list become UNKNOWN.
                amb.synchronizationPointRegistrationFailed(
                        label, 
                        WsdlConverter.toApiSyncPointFailureReason(reason));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void announceSyncPoint(final String label, final byte[] tag) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // The tag array is handed over as received, with no conversion.
                amb.announceSynchronizationPoint(label, tag);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void federationSynchronized(final String label, final FederateDesignatorSet fds) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.federationSynchronized(label);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void initiateSave(final String label) {
        // A save without a time reuses the timed path with null data, so decodeLogicalTime decides
        // what time, if any, the ambassador is given.
        initiateSaveWithData(label, null);
    }

    @Override
    public void initiateSaveWithData(final String label, final byte[] data) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // Decoding runs inside the try, so a time the translator cannot decode is reported
                // and the ambassador never hears of the save.
                amb.initiateFederateSave(
                        label,
                        this.handleFactory.decodeLogicalTime(data));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void federationSaved() {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.federationSaved();
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void federationNotSaved(final SaveFailureReason reason) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // Reasons lose their DURING_SAVE suffix on the way: FEDERATE_RESIGNED_DURING_SAVE
                // arrives as FEDERATE_RESIGNED, RTI_UNABLE_TO_SAVE keeps its name, and any
                // unlisted constant arrives as UNKNOWN.
                amb.federationNotSaved(WsdlConverter.toApiSaveFailureReason(reason));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void restoreRequestSucceeded(final String label) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // Restore request outcomes carry just the label, passed through without
                // conversion.
                amb.requestFederationRestoreSucceeded(label);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void restoreRequestFailed(final String label) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.requestFederationRestoreFailed(label);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void federationRestoreBegun() {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.federationRestoreBegun();
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void initiateFederateRestore(
            final String statusLabel,
            final String federateName,
            final String federateHandle) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // The API takes the federate handle before the name, the reverse of this
                // callback's parameter order, and the handle string is converted by
                // toFederateHandle first.
                amb.initiateFederateRestore(
                    statusLabel,
                    this.handleFactory.toFederateHandle(federateHandle),
                    federateName);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }
    
    @Override
    public void federationRestored() {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.federationRestored();
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void federationNotRestored(final RestoreFailureReason reason) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // Restore reasons map the same way as save reasons, for example
                // RTI_DETECTED_FAILURE_DURING_RESTORE becomes RTI_DETECTED_FAILURE and
                // RESTORE_ABORTED keeps its name.
                amb.federationNotRestored(WsdlConverter.toApiRestoreFailureReason(reason));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void connectionLost(final String faultDescription) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // The fault description is passed on as received; with no conversion here, only
                // exceptions from the ambassador itself can reach the catch.
                amb.connectionLost(faultDescription);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void objectInstanceNameReserved(final String objectInstanceName) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // The web-service name objectInstanceNameReserved corresponds to the API's
                // reservation-succeeded callback; the name string passes through unchanged.
                amb.objectInstanceNameReservationSucceeded(objectInstanceName);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void objectInstanceNameReservationFailed(final String objectInstanceName) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.objectInstanceNameReservationFailed(objectInstanceName);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void discoverObjectInstanceNoRegion(
            final String instanceHandle,
            final String objectClassHandle,
            final String instanceName) {
        // A null federate handle is passed on to toFederateHandle for discoveries that carry
        // none.
        discoverObjectInstance(instanceHandle, objectClassHandle, instanceName, null);
    }

    @Override
    public void discoverObjectInstance(
            final String instanceHandle,
            final String objectClassHandle,
            final String instanceName,
            final String federateHandle) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // Discovery is the only callback here that builds an instance handle from both the
                // instance and the class handle strings; reflectAttributeValues,
                // removeObjectInstance and the scope and ownership callbacks later look it up from
                // the instance string alone through getObjectInstanceHandle.
                amb.discoverObjectInstance(
                        this.handleFactory.createObjectInstanceHandle(instanceHandle, objectClassHandle),
                        instanceName,
                        this.handleFactory.toFederateHandle(federateHandle));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void reflectAttributeValuesBasic(
            final String instanceHandle,
            final AttributeDesignatorValuePairSet avps,
            final byte[] tag,
            final OrderType order,
            final String transportLabel,
            final String instanceLabel,
            final RegionDesignatorSet regionDesignatorSet) {
        // The two nulls go through the full path: toApiOrderType turns the null sentOrder into
        // OrderType.NONE, and decodeLogicalTime receives the null sentTime.
        reflectAttributeValues(
                instanceHandle,
                avps,
                tag,
                order,
                transportLabel,
                null /* sentTime */,
                null /* sentOrder */,
                instanceLabel,
                regionDesignatorSet);
    }

    /**
     * Both the timed web-service reflection and its Basic and WithTag variants end here;
     * instanceLabel goes through toFederateHandle and becomes the last argument of the API call.
     */
    @Override
    public void reflectAttributeValues(
            final String instanceHandle,
            final AttributeDesignatorValuePairSet avps,
            final byte[] tag,
            final OrderType order,
            final String transportLabel,
            final byte[] sentTime,
            final OrderType sentOrder,
            final String instanceLabel,
            final RegionDesignatorSet regionDesignatorSet) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // All eight arguments are converted before the ambassador is called, so a failure
                // in any one conversion reports the exception and drops the whole update rather
                // than delivering part of it.
                amb.reflectAttributeValues(
                        this.handleFactory.getObjectInstanceHandle(instanceHandle),
                        this.handleFactory.attributeValuesToMap(avps),
                        tag,
                        WsdlConverter.toApiOrderType(order),
                        this.handleFactory.getTransportationType(transportLabel),
                        this.handleFactory.decodeLogicalTime(sentTime),
                        WsdlConverter.toApiOrderType(sentOrder),
                        this.handleFactory.toFederateHandle(instanceLabel));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void reflectAttributeValuesWithTag(
            final String instanceHandle,
            final AttributeDesignatorValuePairSet avps,
            final byte[] tag,
            final OrderType order,
            final String transportLabel,
            final byte[] sentTime,
            final OrderType sentOrder,
            final byte[] sentTag,
            final String instanceLabel,
            final RegionDesignatorSet regionDesignatorSet) {
        // Delegates to the full reflectAttributeValues, so a tagged update reaches the ambassador
        // through the same eight-argument call as an untagged timed one.
        reflectAttributeValues(
                instanceHandle,
                avps,
                tag,
                order,
                transportLabel,
                sentTime,
                sentOrder,
                instanceLabel,
                regionDesignatorSet);
    }

    @Override
    public void receiveInteractionBasic(
            final String interactionHandle,
            final ParameterDesignatorValuePairSet pdvps,
            final byte[] tag,
            final OrderType order,
            final String transportLabel,
            final String instanceLabel,
            final RegionDesignatorSet regionDesignatorSet) {
        // As in reflectAttributeValuesBasic, an interaction without a sent time gets
        // OrderType.NONE as its sent order and a null time passed to decodeLogicalTime.
        receiveInteraction(
                interactionHandle,
                pdvps,
                tag,
                order,
                transportLabel,
                null /* sentTime */,
                null /* sentOrder */,
                instanceLabel,
                regionDesignatorSet);
    }

    /**
     * Full interaction path shared by receiveInteractionBasic and receiveInteractionWithTag; the
     * parameter set becomes a map through parameterValuesToMap and the transport label a
     * transportation type through getTransportationType.
     */
    @Override
    public void receiveInteraction(
            final String interactionHandle,
            final ParameterDesignatorValuePairSet pdvps,
            final byte[] tag,
            final OrderType order,
            final String transportLabel,
            final byte[] sentTime,
            final OrderType sentOrder,
            final String instanceLabel,
            final RegionDesignatorSet regionDesignatorSet) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // The interaction class handle is created from its string by
                // createInteractionClassHandle on every delivery, whereas reflections look up an
                // existing instance handle.
                amb.receiveInteraction(
                        this.handleFactory.createInteractionClassHandle(interactionHandle),
                        this.handleFactory.parameterValuesToMap(pdvps),
                        tag,
                        WsdlConverter.toApiOrderType(order),
                        this.handleFactory.getTransportationType(transportLabel),
                        this.handleFactory.decodeLogicalTime(sentTime),
                        WsdlConverter.toApiOrderType(sentOrder),
                        this.handleFactory.toFederateHandle(instanceLabel));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void receiveInteractionWithTag(
            final String interactionHandle,
            final ParameterDesignatorValuePairSet pdvps,
            final byte[] tag,
            final OrderType order,
            final String transportLabel,
            final byte[] sentTime,
            final OrderType sentOrder,
            final byte[] sentTag,
            final String instanceLabel,
            final RegionDesignatorSet regionDesignatorSet) {
        receiveInteraction(
                interactionHandle,
                pdvps,
                tag,
                order,
                transportLabel,
                sentTime,
                sentOrder,
                instanceLabel,
                regionDesignatorSet);
    }

    @Override
    public void removeObjectInstanceBasic(
            final String instanceHandle,
            final byte[] tag,
            final OrderType order,
            final String instanceLabel) {
        // The two nulls fill sentTime and sentOrder, which the full variant turns into a
        // decodeLogicalTime call on null and OrderType.NONE.
        removeObjectInstance(
                instanceHandle,
                tag,
                order,
                null,
                null,
                instanceLabel);
    }

    /**
     * Full removal path shared by removeObjectInstanceBasic and removeObjectInstanceWithTag, and
     * the only callback that hands an instance string back to the translator afterwards.
     */
    @Override
    public void removeObjectInstance(
            final String instanceHandle,
            final byte[] tag,
            final OrderType order,
            final byte[] sentTime,
            final OrderType sentOrder,
            final String instanceLabel) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // The inner try with finally makes the translator's removeObjectInstance run
                // whether the conversions and the ambassador call succeed or throw; the outer
                // catch then reports what escaped, and if the finally step throws too, its
                // exception replaces the earlier one.
                try {
                    amb.removeObjectInstance(
                            this.handleFactory.getObjectInstanceHandle(instanceHandle),
                            tag,
                            WsdlConverter.toApiOrderType(order),
                            this.handleFactory.decodeLogicalTime(sentTime),
                            WsdlConverter.toApiOrderType(sentOrder),
                            this.handleFactory.toFederateHandle(instanceLabel));
                } finally {
                    // Running in finally, after the call's arguments are evaluated, means
                    // getObjectInstanceHandle has already been applied to the same string before
                    // removeObjectInstance receives it.
                    this.handleFactory.removeObjectInstance(instanceHandle);
                }
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }
    
    @Override
    public void attributesInScope(final String instanceHandle, final AttributeDesignatorSet atdSet) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // Scope changes convert the attribute designator set with toAttributeHandleSet and
                // pair it with the instance handle looked up by string; attributesOutOfScope below
                // does the same.
                amb.attributesInScope(
                        this.handleFactory.getObjectInstanceHandle(instanceHandle),
                        this.handleFactory.toAttributeHandleSet(atdSet));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void attributesOutOfScope(final String instanceHandle, final AttributeDesignatorSet atdSet) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.attributesOutOfScope(
                        this.handleFactory.getObjectInstanceHandle(instanceHandle),
                        this.handleFactory.toAttributeHandleSet(atdSet));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    /**
     * Delegates with the same arguments apart from sentTag, so the full removeObjectInstance also
     * performs the translator cleanup for tagged removals.
     */
    @Override
    public void removeObjectInstanceWithTag(
            final String instanceHandle,
            final byte[] tag,
            final OrderType order,
            final byte[] sentTime,
            final OrderType sentOrder,
            final byte[] sentTag,
            final String instanceLabel) {
        removeObjectInstance(
                instanceHandle,
                tag,
                order,
                sentTime,
                sentOrder,
                instanceLabel);
    }
    
    @Override
    public void provideAttributeValueUpdate(
            final String objectInstanceHandle,
            final AttributeDesignatorSet attributeDesignatorSet,
            final byte[] tag) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // The tag passes through unchanged while the attribute set and instance string are
                // converted, the same shape used by requestAttributeOwnershipAssumption,
                // attributeOwnershipAcquisitionNotification and requestAttributeOwnershipRelease.
                amb.provideAttributeValueUpdate(
                        this.handleFactory.getObjectInstanceHandle(objectInstanceHandle),
                        this.handleFactory.toAttributeHandleSet(attributeDesignatorSet),
                        tag);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }
    
    @Override
    public void requestAttributeOwnershipAssumption(
            final String objectInstanceHandle,
            final AttributeDesignatorSet attributeDesignatorSet,
            final byte[] tag) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.requestAttributeOwnershipAssumption(
                        this.handleFactory.getObjectInstanceHandle(objectInstanceHandle),
                        this.handleFactory.toAttributeHandleSet(attributeDesignatorSet),
                        tag);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }
    
    @Override
    public void attributeOwnershipAcquisitionNotification(
            final String objectInstanceHandle,
            final AttributeDesignatorSet attributeDesignatorSet,
            final byte[] tag) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.attributeOwnershipAcquisitionNotification(
                        this.handleFactory.getObjectInstanceHandle(objectInstanceHandle),
                        this.handleFactory.toAttributeHandleSet(attributeDesignatorSet),
                        tag);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }
    
    @Override
    public void attributeOwnershipUnavailable(
            final String objectInstanceHandle,
            final AttributeDesignatorSet attributeDesignatorSet) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // No tag comes with an unavailable ownership, so only the instance and attribute
                // set are converted.
                amb.attributeOwnershipUnavailable(
                        this.handleFactory.getObjectInstanceHandle(objectInstanceHandle),
                        this.handleFactory.toAttributeHandleSet(attributeDesignatorSet));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }
    
    @Override
    public void requestAttributeOwnershipRelease(
            final String objectInstanceHandle,
            final AttributeDesignatorSet attributeDesignatorSet,
            final byte[] tag) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.requestAttributeOwnershipRelease(
                        this.handleFactory.getObjectInstanceHandle(objectInstanceHandle),
                        this.handleFactory.toAttributeHandleSet(attributeDesignatorSet),
                        tag);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }
    
    @Override
    public void informAttributeOwnershipFederate(
            final String objectInstanceHandle,
            final String attributeLabel,
            final String federateHandle) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // The three informAttributeOwnership callbacks differ only in the Owner value;
                // this FEDERATE case is the only one that converts a federate handle, and in all
                // three the attribute designator stays a string rather than going through the
                // translator.
                amb.informAttributeOwnership(
                        this.handleFactory.getObjectInstanceHandle(objectInstanceHandle),
                        attributeLabel,
                        Owner.FEDERATE,
                        this.handleFactory.toFederateHandle(federateHandle));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }
    
    @Override
    public void informAttributeOwnershipNone(
            final String objectInstanceHandle,
            final String attributeHandle) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // With Owner.NONE no federate owns the attribute, so the federate handle argument
                // is null.
                amb.informAttributeOwnership(
                        this.handleFactory.getObjectInstanceHandle(objectInstanceHandle),
                        attributeHandle,
                        Owner.NONE,
                        null);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }
    
    @Override
    public void informAttributeOwnershipRti(
            final String objectInstanceHandle,
            final String attributeHandle) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // Owner.RTI likewise has no owning federate and passes null for the handle.
                amb.informAttributeOwnership(
                        this.handleFactory.getObjectInstanceHandle(objectInstanceHandle),
                        attributeHandle,
                        Owner.RTI,
                        null);
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void timeRegulationEnabled(final byte[] logicalTime) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                // Each of the three time callbacks decodes its encoded time through
                // decodeLogicalTime; if decoding throws, the exception is reported and the enable
                // or grant is not delivered.
                amb.timeRegulationEnabled(this.handleFactory.decodeLogicalTime(logicalTime));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void timeConstrainedEnabled(final byte[] logicalTime) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.timeConstrainedEnabled(this.handleFactory.decodeLogicalTime(logicalTime));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }

    @Override
    public void timeAdvanceGrant(final byte[] logicalTime) {
        final FederateAmbassador amb = getAmbassador();
        if (amb != null) {
            try {
                amb.timeAdvanceGrant(this.handleFactory.decodeLogicalTime(logicalTime));
            } catch (Throwable t) {
                reportException(t);
            }
        }
    }
}
