/*
 * Shields the caller of federate callbacks from failures in user code: each callback is forwarded
 * unchanged to a wrapped FederateAmbassador inside a try block, and any Throwable it raises goes
 * to an ExceptionHandler instead of propagating. Instances are built only through wrap, which uses
 * a default handler printing to System.err, or wrapWithHandler with a caller-chosen handler. The
 * delegate and handler are fixed at construction, so the wrapper keeps no other state and adds no
 * ordering or locking of its own around the delegated calls.
 */
package se.zalvivex.ral.support;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.api.RestoreFailureReason;
import se.zalvivex.ral.api.SaveFailureReason;
import se.zalvivex.ral.api.SynchronizationPointFailureReason;
import se.zalvivex.ral.api.TransportationType;

public final class ExceptionHandlingAmbassador implements se.zalvivex.ral.api.FederateAmbassador {
    /**
     * Holding the System.err lock across both the prefix and the stack trace keeps the two
     * together when several threads report at once, as long as other writers also lock System.err.
     */
    private static final ExceptionHandler defaultHandler = e -> {
        synchronized (System.err) {
            System.err.print("Exception in user FederateAmbassador: ");
            e.printStackTrace(System.err);
        }
    };
    /**
     * Receives every callback; never null, since wrapWithHandler returns null instead of building
     * a wrapper around a null ambassador.
     */
    private final FederateAmbassador delegate;
    /**
     * Called with whatever the delegate throws; if the handler itself throws, that throwable
     * escapes the catch block and reaches the caller of the callback.
     */
    private final ExceptionHandler exceptionHandler;
    /**
     * Private so that the null checks in wrapWithHandler cannot be skipped.
     */
    private ExceptionHandlingAmbassador(FederateAmbassador delegate, ExceptionHandler exceptionHandler) {
        this.delegate = delegate;
        this.exceptionHandler = exceptionHandler;
    }


    /**
     * Uses the shared default handler, so failures appear only as printed stack traces and the
     * callback still returns normally.
     */
    public static ExceptionHandlingAmbassador wrap(FederateAmbassador ambassador) {
        return wrapWithHandler(ambassador, defaultHandler);
    }

    /**
     * The ambassador is checked first, so a null ambassador yields null even when the handler is
     * also null; only a non-null ambassador paired with a null handler raises
     * NullPointerException.
     */
    public static ExceptionHandlingAmbassador wrapWithHandler(FederateAmbassador ambassador, ExceptionHandler exceptionHandler) {
        if (ambassador == null) return null;
        if (exceptionHandler == null) throw new NullPointerException("exceptionHandler can not be null");
        return new ExceptionHandlingAmbassador(ambassador, exceptionHandler);
    }

    /**
     * Catching Throwable rather than Exception also routes Errors such as OutOfMemoryError to the
     * handler; every callback below follows this same forward-and-catch pattern.
     */
    @Override
    public void connectionLost(String faultDescription) {
        try {delegate.connectionLost(faultDescription);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void synchronizationPointRegistrationSucceeded(String synchPointName) {
        try {delegate.synchronizationPointRegistrationSucceeded(synchPointName);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void synchronizationPointRegistrationFailed(String synchPointName, SynchronizationPointFailureReason failureReason) {
        try {delegate.synchronizationPointRegistrationFailed(synchPointName, failureReason);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    /**
     * userSuppliedTag reaches the delegate as the caller's own array reference.
     */
    @Override
    public void announceSynchronizationPoint(String synchPointName, byte[] userSuppliedTag) {
        try {delegate.announceSynchronizationPoint(synchPointName, userSuppliedTag);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void federationSynchronized(String synchPointName) {
        try {delegate.federationSynchronized(synchPointName);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    /**
     * logicalTime is passed through as received, null included; the wrapper never inspects or
     * validates callback arguments.
     */
    @Override
    public void initiateFederateSave(String label, LogicalTime logicalTime) {
        try {delegate.initiateFederateSave(label, logicalTime);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void federationSaved() {
        // Callbacks without arguments are wrapped the same way; a failure in the delegate here is
        // reported but the caller still sees a normal return.
        try {delegate.federationSaved();}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void federationNotSaved(SaveFailureReason saveFailureReason) {
        try {delegate.federationNotSaved(saveFailureReason);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void requestFederationRestoreSucceeded(String label) {
        try {delegate.requestFederationRestoreSucceeded(label);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void requestFederationRestoreFailed(String label) {
        try {delegate.requestFederationRestoreFailed(label);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void federationRestoreBegun() {
        try {delegate.federationRestoreBegun();}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void initiateFederateRestore(String label, FederateHandle federateHandle, String federateName) {
        try {delegate.initiateFederateRestore(label, federateHandle, federateName);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void federationRestored() {
        try {delegate.federationRestored();}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    /**
     * The failure reason is forwarded untouched; a throw while handling an unsuccessful restore is
     * reported like any other.
     */
    @Override
    public void federationNotRestored(RestoreFailureReason restoreFailureReason) {
        try {delegate.federationNotRestored(restoreFailureReason);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void objectInstanceNameReservationSucceeded(String instanceName) {
        try {delegate.objectInstanceNameReservationSucceeded(instanceName);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void objectInstanceNameReservationFailed(String instanceName) {
        try {delegate.objectInstanceNameReservationFailed(instanceName);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    /**
     * The set reaches the delegate as the same reference, so any change the delegate makes to it
     * is visible to the caller.
     */
    @Override
    public void multipleObjectInstanceNameReservationSucceeded(Set<String> instanceNames) {
        try {delegate.multipleObjectInstanceNameReservationSucceeded(instanceNames);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void multipleObjectInstanceNameReservationFailed(Set<String> instanceNames) {
        try {delegate.multipleObjectInstanceNameReservationFailed(instanceNames);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    /**
     * If discovery handling throws midway, the wrapper cannot undo what the delegate already did;
     * the handler only receives the throwable.
     */
    @Override
    public void discoverObjectInstance(ObjectInstanceHandle objectInstanceHandle, String instanceName, FederateHandle producingfederate) {
        try {delegate.discoverObjectInstance(objectInstanceHandle, instanceName, producingfederate);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    /**
     * The attribute map and tag array are handed over as the same references, so the delegate
     * reads and can alter the caller's data, and a failure after a partial update leaves whatever
     * the delegate already changed.
     */
    @Override
    public void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle, Map<String, byte[]> attributeHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, FederateHandle producingfederate) {
        try {delegate.reflectAttributeValues(objectInstanceHandle, attributeHandleValueMap, userSuppliedTag, sentOrdering, transportationType, logicalTime, receivedOrdering, producingfederate);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    /**
     * Interactions follow the same path as attribute reflections: one delegate call, with any
     * throwable reported to the handler and this method then returning normally.
     */
    @Override
    public void receiveInteraction(InteractionClassHandle interactionClassHandle, Map<String, byte[]> parameterHandleValueMap, byte[] userSuppliedTag, OrderType sentOrdering, TransportationType transportationType, LogicalTime logicalTime, OrderType receivedOrdering, FederateHandle producingfederate) {
        try {delegate.receiveInteraction(interactionClassHandle, parameterHandleValueMap, userSuppliedTag, sentOrdering, transportationType, logicalTime, receivedOrdering, producingfederate);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime logicalTime, OrderType receivedOrdering, FederateHandle producingfederate) {
        try {delegate.removeObjectInstance(objectInstanceHandle, userSuppliedTag, sentOrdering, logicalTime, receivedOrdering, producingfederate);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void provideAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeHandleSet, byte[] userSuppliedTag) {
        try {delegate.provideAttributeValueUpdate(objectInstanceHandle, attributeHandleSet, userSuppliedTag);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void requestAttributeOwnershipRelease(ObjectInstanceHandle objectInstanceHandle, Set<String> candidateAttributes, byte[] userSuppliedTag) {
        try {delegate.requestAttributeOwnershipRelease(objectInstanceHandle, candidateAttributes, userSuppliedTag);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle objectInstanceHandle, Set<String> securedAttributes, byte[] userSuppliedTag) {
        try {delegate.attributeOwnershipAcquisitionNotification(objectInstanceHandle, securedAttributes, userSuppliedTag);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void timeRegulationEnabled(LogicalTime logicalTime) {
        try {delegate.timeRegulationEnabled(logicalTime);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void timeConstrainedEnabled(LogicalTime logicalTime) {
        try {delegate.timeConstrainedEnabled(logicalTime);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    /**
     * A throw from the delegate's grant handling is reported and swallowed, so the caller proceeds
     * as though the grant was processed.
     */
    @Override
    public void timeAdvanceGrant(LogicalTime logicalTime) {
        try {delegate.timeAdvanceGrant(logicalTime);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void informAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, String attributeName, Owner owner, FederateHandle federateHandle) {
        try {delegate.informAttributeOwnership(objectInstanceHandle, attributeName, owner, federateHandle);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle objectInstanceHandle, Set<String> canceledAttributes) {
        try {delegate.confirmAttributeOwnershipAcquisitionCancellation(objectInstanceHandle, canceledAttributes);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void attributesInScope(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeHandleSet) {
        try {delegate.attributesInScope(objectInstanceHandle, attributeHandleSet);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void attributesOutOfScope(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeHandleSet) {
        try {delegate.attributesOutOfScope(objectInstanceHandle, attributeHandleSet);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    /**
     * The parameter named strings is the attribute set and is forwarded as is.
     */
    @Override
    public void requestAttributeOwnershipAssumption(ObjectInstanceHandle objectInstanceHandle, Set<String> strings, byte[] userSuppliedTag) {
        try {delegate.requestAttributeOwnershipAssumption(objectInstanceHandle, strings, userSuppliedTag);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    @Override
    public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, Set<String> theAttributes) {
        try {delegate.attributeOwnershipUnavailable(theObject, theAttributes);}
        catch (Throwable e) {exceptionHandler.handleException(e);}
    }

    /**
     * Single-method interface, so a lambda such as defaultHandler can serve; it receives the
     * throwable once per failed callback, on the thread that invoked that callback.
     */
    public interface ExceptionHandler {
        void handleException(Throwable e);
    }
}
