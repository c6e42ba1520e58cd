/*
 * Wraps an HLA RTIambassador so that calls from several threads reach it one at a time under a
 * caller-supplied Lock, while most name and handle translations bypass the lock. Every guarded
 * method takes the lock, forwards its arguments unchanged to the delegate, returns the delegate's
 * result and unlocks in a finally block. A thrown RTI exception therefore still frees the lock and
 * reaches the caller as is. Nothing is kept beyond the two final references. Because the Lock
 * comes from outside, these calls are also serialized with any other code that locks the same
 * instance.
 */
package se.zalvivex.ral.impl.rti;

import hla.rti.AsynchronousDeliveryAlreadyDisabled;
import hla.rti.AsynchronousDeliveryAlreadyEnabled;
import hla.rti.AttributeAcquisitionWasNotRequested;
import hla.rti.AttributeAlreadyBeingAcquired;
import hla.rti.AttributeAlreadyBeingDivested;
import hla.rti.AttributeAlreadyOwned;
import hla.rti.AttributeDivestitureWasNotRequested;
import hla.rti.AttributeHandleSet;
import hla.rti.AttributeNotDefined;
import hla.rti.AttributeNotOwned;
import hla.rti.AttributeNotPublished;
import hla.rti.ConcurrentAccessAttempted;
import hla.rti.CouldNotOpenFED;
import hla.rti.DeletePrivilegeNotHeld;
import hla.rti.DimensionNotDefined;
import hla.rti.EnableTimeConstrainedPending;
import hla.rti.EnableTimeRegulationPending;
import hla.rti.ErrorReadingFED;
import hla.rti.EventRetractionHandle;
import hla.rti.FederateAlreadyExecutionMember;
import hla.rti.FederateAmbassador;
import hla.rti.FederateHandleSet;
import hla.rti.FederateLoggingServiceCalls;
import hla.rti.FederateNotExecutionMember;
import hla.rti.FederateNotSubscribed;
import hla.rti.FederateOwnsAttributes;
import hla.rti.FederateWasNotAskedToReleaseAttribute;
import hla.rti.FederatesCurrentlyJoined;
import hla.rti.FederationExecutionAlreadyExists;
import hla.rti.FederationExecutionDoesNotExist;
import hla.rti.FederationTimeAlreadyPassed;
import hla.rti.InteractionClassNotDefined;
import hla.rti.InteractionClassNotPublished;
import hla.rti.InteractionClassNotSubscribed;
import hla.rti.InteractionParameterNotDefined;
import hla.rti.InvalidExtents;
import hla.rti.InvalidFederationTime;
import hla.rti.InvalidLookahead;
import hla.rti.InvalidOrderingHandle;
import hla.rti.InvalidRegionContext;
import hla.rti.InvalidResignAction;
import hla.rti.InvalidRetractionHandle;
import hla.rti.InvalidTransportationHandle;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeInterval;
import hla.rti.MobileFederateServices;
import hla.rti.NameNotFound;
import hla.rti.ObjectAlreadyRegistered;
import hla.rti.ObjectClassNotDefined;
import hla.rti.ObjectClassNotPublished;
import hla.rti.ObjectClassNotSubscribed;
import hla.rti.ObjectNotKnown;
import hla.rti.OwnershipAcquisitionPending;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.Region;
import hla.rti.RegionInUse;
import hla.rti.RegionNotKnown;
import hla.rti.RestoreInProgress;
import hla.rti.RestoreNotRequested;
import hla.rti.SaveInProgress;
import hla.rti.SaveNotInitiated;
import hla.rti.SpaceNotDefined;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;
import hla.rti.SynchronizationLabelNotAnnounced;
import hla.rti.TimeAdvanceAlreadyInProgress;
import hla.rti.TimeConstrainedAlreadyEnabled;
import hla.rti.TimeConstrainedWasNotEnabled;
import hla.rti.TimeRegulationAlreadyEnabled;
import hla.rti.TimeRegulationWasNotEnabled;

import java.net.URL;
import java.util.concurrent.locks.Lock;

/**
 * The synchronized RTI ambassador. Service calls are guarded with a lock;
 * handle and name lookups are passed straight to the delegate.
 */
final class SynchronizedRTIambassador implements RTIambassador {

    /**
     * The delegate we synchronize access to.
     */
    private final RTIambassador delegate;

    /**
     * The lock that we synchronize access to the RTI ambassador with.
     */
    private final Lock lock;

    /**
     * Create a synchronized RTI ambassador.
     *
     * @param delegate the delegate we synchronize access to
     * @param lock the lock that we synchronize access to the RTI ambassador with
     */
    public SynchronizedRTIambassador(final RTIambassador delegate,
                                     final Lock lock) {
        // Stored exactly as passed, with no null check. A null delegate fails with
        // NullPointerException on the first call of any kind. A null lock fails only on guarded
        // calls, since the unguarded lookups further down never touch it.
        this.delegate = delegate;
        // The Lock is owned by whoever builds this wrapper, so that caller decides its fairness
        // and whether it is reentrant. Those properties set how waiting threads are ordered and
        // whether a thread already inside a guarded call may enter another one.
        this.lock = lock;
    }

    /**
     * Creating an execution is serialized like the other state-changing services. The FDD URL is
     * forwarded untouched, so opening and parsing it, and any CouldNotOpenFED or ErrorReadingFED,
     * happen inside the delegate while this thread holds the lock.
     */
    @Override
    public void createFederationExecution(String federationName, URL thefdd) throws FederationExecutionAlreadyExists, CouldNotOpenFED, ErrorReadingFED, RTIinternalError, ConcurrentAccessAttempted {
        // lock() is called before entering try on purpose. If acquiring throws, the finally block
        // is not reached, so unlock() is never attempted on a lock this thread does not hold; for
        // a ReentrantLock that would raise IllegalMonitorStateException and hide the first error.
        lock.lock();
        try {
            // The whole delegate call runs under the lock. If it takes long or blocks, every other
            // thread entering a guarded method of this wrapper waits until it finishes.
            delegate.createFederationExecution(federationName, thefdd);
        } finally {
            // Releasing in finally covers both outcomes. If the delegate throws
            // FederationExecutionAlreadyExists, the lock is freed first and that same exception
            // then reaches the caller. Without this, one failed call would leave the lock held and
            // stall every later guarded call.
            lock.unlock();
        }
    }

    /**
     * Destroying is taken under the same lock, so through this wrapper it cannot interleave with a
     * join, resign or tick running on another thread. Whether joined federates block the
     * destruction is left to the delegate, which signals it with FederatesCurrentlyJoined.
     */
    @Override
    public void destroyFederationExecution(String federationName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.destroyFederationExecution(federationName);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The federate handle is produced by the delegate inside the try. Java evaluates the return
     * expression first and then runs finally, so the lock is released after the handle exists and
     * before the caller receives it. The FederateAmbassador reference is passed on as is, so
     * callbacks go to it directly rather than through this wrapper.
     */
    @Override
    public int joinFederationExecution(String federateName, String federationName, FederateAmbassador federateReference) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            // Returning from inside try still runs finally. An exception such as SaveInProgress
            // skips the return and leaves through finally the same way.
            return delegate.joinFederationExecution(federateName, federationName, federateReference);
        } finally {
            lock.unlock();
        }
    }

    /**
     * This overload also hands over a MobileFederateServices object. It calls the matching
     * four-argument delegate method rather than the three-argument one above, so each join
     * overload takes the lock exactly once and the two never nest.
     */
    @Override
    public int joinFederationExecution(String federateName, String federationExecutionName, FederateAmbassador federateReference, MobileFederateServices mobileFederateServices) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.joinFederationExecution(federateName, federationExecutionName, federateReference, mobileFederateServices);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The resign action is a plain int forwarded without range checks. A value the delegate does
     * not accept comes back as InvalidResignAction, and FederateOwnsAttributes likewise originates
     * in the delegate, never in this wrapper.
     */
    @Override
    public void resignFederationExecution(int resignAction) throws FederateOwnsAttributes, FederateNotExecutionMember, InvalidResignAction, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.resignFederationExecution(resignAction);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The label and tag are passed by reference, and the wrapper makes no copy of the byte array.
     * Any copying or retention of it is up to the delegate.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] theUserSuppliedTag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.registerFederationSynchronizationPoint(label, theUserSuppliedTag);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same registration, restricted to the federates in syncSet. The set object is forwarded as
     * received, and this overload does not route through the two-argument one, so it also locks
     * only once.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] theUserSuppliedTag, FederateHandleSet syncSet) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.registerFederationSynchronizationPoint(label, theUserSuppliedTag, syncSet);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Because tick() takes the same lock, reporting an achieved label never runs in the middle of
     * a tick started through this wrapper on another thread. It waits until that tick returns.
     */
    @Override
    public void synchronizationPointAchieved(String label) throws SynchronizationLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.synchronizationPointAchieved(label);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The timed save request declares FederationTimeAlreadyPassed and InvalidFederationTime on top
     * of the untimed overload's exceptions. Both checks are performed by the delegate against the
     * LogicalTime given.
     */
    @Override
    public void requestFederationSave(String label, LogicalTime theTime) throws FederationTimeAlreadyPassed, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.requestFederationSave(label, theTime);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Untimed save request. It is forwarded separately from the timed overload, so the delegate
     * receives no LogicalTime at all.
     */
    @Override
    public void requestFederationSave(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.requestFederationSave(label);
        } finally {
            lock.unlock();
        }
    }

    /**
     * federateSaveBegun, federateSaveComplete and federateSaveNotComplete keep no state here, so
     * the wrapper does not enforce their order. A response sent when no save is pending is
     * rejected by the delegate with SaveNotInitiated.
     */
    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.federateSaveBegun();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Guarded like the others, so a completion report from another thread waits for any tick in
     * progress.
     */
    @Override
    public void federateSaveComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.federateSaveComplete();
        } finally {
            lock.unlock();
        }
    }

    /**
     * A not-complete report is a distinct delegate service. The wrapper does not turn it into an
     * exception or retry the save.
     */
    @Override
    public void federateSaveNotComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.federateSaveNotComplete();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Requests a restore by label. The delegate decides whether the label names a known save,
     * since nothing here looks it up.
     */
    @Override
    public void requestFederationRestore(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.requestFederationRestore(label);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Restore responses mirror the save responses: no order is tracked here. A response sent
     * without a pending restore is reported by the delegate as RestoreNotRequested.
     */
    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.federateRestoreComplete();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.federateRestoreNotComplete();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Publication takes a class handle and an attribute set, such as those built from the
     * unguarded getObjectClassHandle and getAttributeHandle further down. The set is forwarded
     * without copying.
     */
    @Override
    public void publishObjectClass(int theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.publishObjectClass(theClass, attributeList);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unpublishing declares OwnershipAcquisitionPending, so the delegate may refuse it while an
     * acquisition on that class is outstanding. The wrapper does not detect that case itself.
     */
    @Override
    public void unpublishObjectClass(int theClass) throws ObjectClassNotDefined, ObjectClassNotPublished, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.unpublishObjectClass(theClass);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Interaction handles are plain ints and no validation happens here. An undefined handle
     * surfaces as InteractionClassNotDefined from the delegate.
     */
    @Override
    public void publishInteractionClass(int theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.publishInteractionClass(theInteraction);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unpublishInteractionClass(int theInteraction) throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.unpublishInteractionClass(theInteraction);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Active and passive subscription are separate delegate services, each wrapped on its own. The
     * attribute set passed here is the caller's object, not a copy.
     */
    @Override
    public void subscribeObjectClassAttributes(int theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.subscribeObjectClassAttributes(theClass, attributeList);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Passive subscription is forwarded to its own delegate method. The wrapper never maps it onto
     * the active form.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(int theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.subscribeObjectClassAttributesPassively(theClass, attributeList);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeObjectClass(int theClass) throws ObjectClassNotDefined, ObjectClassNotSubscribed, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.unsubscribeObjectClass(theClass);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Interaction subscription additionally declares FederateLoggingServiceCalls. The wrapper
     * neither throws nor catches it; it only passes through if the delegate raises it.
     */
    @Override
    public void subscribeInteractionClass(int theClass) throws InteractionClassNotDefined, FederateNotExecutionMember, FederateLoggingServiceCalls, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.subscribeInteractionClass(theClass);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void subscribeInteractionClassPassively(int theClass) throws InteractionClassNotDefined, FederateNotExecutionMember, FederateLoggingServiceCalls, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.subscribeInteractionClassPassively(theClass);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unsubscribing without a prior subscription throws InteractionClassNotSubscribed from the
     * delegate. No subscription bookkeeping is kept in this class.
     */
    @Override
    public void unsubscribeInteractionClass(int theClass) throws InteractionClassNotDefined, InteractionClassNotSubscribed, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.unsubscribeInteractionClass(theClass);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the instance handle chosen by the delegate. The name-less overload leaves it to the
     * delegate to pick the instance name.
     */
    @Override
    public int registerObjectInstance(int theClass) throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.registerObjectInstance(theClass);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The named overload may also fail with ObjectAlreadyRegistered if the delegate already holds
     * that name. A null or empty name is forwarded as is.
     */
    @Override
    public int registerObjectInstance(int theClass, String theObject) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectAlreadyRegistered, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.registerObjectInstance(theClass, theObject);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Receive-order update that returns nothing. The timestamped overload below instead returns a
     * handle that can later be given to retract().
     */
    @Override
    public void updateAttributeValues(int theObject, SuppliedAttributes theAttributes, byte[] theUserSuppliedTag) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.updateAttributeValues(theObject, theAttributes, theUserSuppliedTag);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The EventRetractionHandle returned here is the delegate's own object. Keeping it lets the
     * caller cancel this update through retract(), which passes the handle back through this
     * wrapper unchanged.
     */
    @Override
    public EventRetractionHandle updateAttributeValues(int theObject, SuppliedAttributes theAttributes, byte[] theUserSuppliedTag, LogicalTime theTime) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.updateAttributeValues(theObject, theAttributes, theUserSuppliedTag, theTime);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Untimed interaction send. The parameter set and tag are forwarded without copying or
     * inspection.
     */
    @Override
    public void sendInteraction(int theInteraction, SuppliedParameters theParameters, byte[] theUserSuppliedTag) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.sendInteraction(theInteraction, theParameters, theUserSuppliedTag);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Timestamped send. Like the timed update, it yields an EventRetractionHandle, and
     * InvalidFederationTime for an unusable time is raised by the delegate.
     */
    @Override
    public EventRetractionHandle sendInteraction(int theInteraction, SuppliedParameters theParameters, byte[] theUserSuppliedTag, LogicalTime theTime) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.sendInteraction(theInteraction, theParameters, theUserSuppliedTag, theTime);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Deleting needs the delete privilege, which the delegate checks and reports through
     * DeletePrivilegeNotHeld. Nothing here tracks ownership.
     */
    @Override
    public void deleteObjectInstance(int theObject, byte[] theUserSuppliedTag) throws ObjectNotKnown, DeletePrivilegeNotHeld, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.deleteObjectInstance(theObject, theUserSuppliedTag);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Timed deletion returns an EventRetractionHandle, as the other timestamped services do.
     */
    @Override
    public EventRetractionHandle deleteObjectInstance(int theObject, byte[] theUserSuppliedTag, LogicalTime theTime) throws ObjectNotKnown, DeletePrivilegeNotHeld, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.deleteObjectInstance(theObject, theUserSuppliedTag, theTime);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Local deletion takes no tag. The delegate refuses it with FederateOwnsAttributes when this
     * federate still owns attributes of the object.
     */
    @Override
    public void localDeleteObjectInstance(int theObject) throws ObjectNotKnown, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.localDeleteObjectInstance(theObject);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The transportation type is an int handle, such as one returned by getTransportationHandle
     * below. An unknown value is reported as InvalidTransportationHandle by the delegate.
     */
    @Override
    public void changeAttributeTransportationType(int theObject, AttributeHandleSet theAttributes, int theType) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidTransportationHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.changeAttributeTransportationType(theObject, theAttributes, theType);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void changeInteractionTransportationType(int theClass, int theType) throws InteractionClassNotDefined, InteractionClassNotPublished, InvalidTransportationHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.changeInteractionTransportationType(theClass, theType);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Asks owners to provide current values. Only the request is serialized; the resulting values
     * arrive later as callbacks.
     */
    @Override
    public void requestObjectAttributeValueUpdate(int theObject, AttributeHandleSet theAttributes) throws ObjectNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.requestObjectAttributeValueUpdate(theObject, theAttributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void requestClassAttributeValueUpdate(int theClass, AttributeHandleSet theAttributes) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.requestClassAttributeValueUpdate(theClass, theAttributes);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unconditional divestiture gives up the listed attributes at once, with no tag and no
     * negotiation, in contrast to the negotiated variant below.
     */
    @Override
    public void unconditionalAttributeOwnershipDivestiture(int theObject, AttributeHandleSet theAttributes) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.unconditionalAttributeOwnershipDivestiture(theObject, theAttributes);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Negotiated divestiture. AttributeAlreadyBeingDivested from the delegate signals that an
     * earlier negotiation is still open for the same attributes.
     */
    @Override
    public void negotiatedAttributeOwnershipDivestiture(int theObject, AttributeHandleSet theAttributes, byte[] theUserSuppliedTag) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.negotiatedAttributeOwnershipDivestiture(theObject, theAttributes, theUserSuppliedTag);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Acquisition with a tag. FederateOwnsAttributes is the delegate's response when the caller
     * already owns some of the requested attributes.
     */
    @Override
    public void attributeOwnershipAcquisition(int theObject, AttributeHandleSet desiredAttributes, byte[] theUserSuppliedTag) throws ObjectNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.attributeOwnershipAcquisition(theObject, desiredAttributes, theUserSuppliedTag);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The if-available form has no tag and adds AttributeAlreadyBeingAcquired to the declared
     * exceptions.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable(int theObject, AttributeHandleSet desiredAttributes) throws ObjectNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.attributeOwnershipAcquisitionIfAvailable(theObject, desiredAttributes);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the subset of attributes actually released, as computed by the delegate. That set
     * reaches the caller as the delegate's own object, after the lock is freed.
     */
    @Override
    public AttributeHandleSet attributeOwnershipReleaseResponse(int theObject, AttributeHandleSet theAttributes) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, FederateWasNotAskedToReleaseAttribute, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.attributeOwnershipReleaseResponse(theObject, theAttributes);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Cancelling a negotiated divestiture that was never requested is reported by the delegate as
     * AttributeDivestitureWasNotRequested.
     */
    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(int theObject, AttributeHandleSet theAttributes) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.cancelNegotiatedAttributeOwnershipDivestiture(theObject, theAttributes);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Cancelling an acquisition can fail with AttributeAlreadyOwned if the delegate has already
     * completed the transfer.
     */
    @Override
    public void cancelAttributeOwnershipAcquisition(int theObject, AttributeHandleSet theAttributes) throws ObjectNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.cancelAttributeOwnershipAcquisition(theObject, theAttributes);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Ownership query whose answer comes back later as a callback. isAttributeOwnedByFederate,
     * just below, answers directly instead.
     */
    @Override
    public void queryAttributeOwnership(int theObject, int theAttribute) throws ObjectNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.queryAttributeOwnership(theObject, theAttribute);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The boolean is read while the lock is held but used after it is released. Another thread's
     * divestiture or acquisition through this wrapper may therefore change ownership before the
     * caller acts on the result.
     */
    @Override
    public boolean isAttributeOwnedByFederate(int theObject, int theAttribute) throws ObjectNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.isAttributeOwnedByFederate(theObject, theAttribute);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Enabling regulation takes the federate time and lookahead together. The answer arrives later
     * by callback, and a second call made before it arrives is rejected by the delegate as
     * EnableTimeRegulationPending.
     */
    @Override
    public void enableTimeRegulation(LogicalTime theFederateTime, LogicalTimeInterval theLookahead) throws TimeRegulationAlreadyEnabled, EnableTimeRegulationPending, TimeAdvanceAlreadyInProgress, InvalidFederationTime, InvalidLookahead, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.enableTimeRegulation(theFederateTime, theLookahead);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disableTimeRegulation() throws TimeRegulationWasNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.disableTimeRegulation();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Time-constrained mode has no parameters. Pending and already-enabled states are tracked only
     * by the delegate.
     */
    @Override
    public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, EnableTimeConstrainedPending, TimeAdvanceAlreadyInProgress, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.enableTimeConstrained();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Disabling time-constrained mode when it is off yields TimeConstrainedWasNotEnabled from the
     * delegate.
     */
    @Override
    public void disableTimeConstrained() throws TimeConstrainedWasNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.disableTimeConstrained();
        } finally {
            lock.unlock();
        }
    }

    /**
     * timeAdvanceRequest, timeAdvanceRequestAvailable, nextEventRequest and
     * nextEventRequestAvailable share one exception list and one wrapping shape. The lock covers
     * only issuing the request, not the wait for the grant.
     */
    @Override
    public void timeAdvanceRequest(LogicalTime theTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.timeAdvanceRequest(theTime);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime theTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.timeAdvanceRequestAvailable(theTime);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void nextEventRequest(LogicalTime theTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.nextEventRequest(theTime);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void nextEventRequestAvailable(LogicalTime theTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.nextEventRequestAvailable(theTime);
        } finally {
            lock.unlock();
        }
    }

    /**
     * flushQueueRequest is wrapped like the advance requests, so only issuing it is serialized.
     */
    @Override
    public void flushQueueRequest(LogicalTime theTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.flushQueueRequest(theTime);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Asynchronous delivery is toggled through the delegate. This wrapper does not know the
     * current setting, so enabling twice is reported by the delegate as
     * AsynchronousDeliveryAlreadyEnabled.
     */
    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.enableAsynchronousDelivery();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Disabling twice is reported as AsynchronousDeliveryAlreadyDisabled, again decided by the
     * delegate.
     */
    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.disableAsynchronousDelivery();
        } finally {
            lock.unlock();
        }
    }

    /**
     * The time queries return LogicalTime objects taken from the delegate under the lock. The
     * values reflect the moment of the call and may be outdated once a tick on another thread
     * advances time.
     */
    @Override
    public LogicalTime queryLBTS() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.queryLBTS();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public LogicalTime queryFederateTime() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.queryFederateTime();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public LogicalTime queryMinNextEventTime() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.queryMinNextEventTime();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Changing lookahead is serialized with queryLookahead below. A reader going through this
     * wrapper therefore sees either the old or the new value, never a call that overlaps the
     * change.
     */
    @Override
    public void modifyLookahead(LogicalTimeInterval theLookahead) throws InvalidLookahead, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.modifyLookahead(theLookahead);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the delegate's current lookahead as a LogicalTimeInterval; the object is passed back
     * as received.
     */
    @Override
    public LogicalTimeInterval queryLookahead() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.queryLookahead();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Takes a handle returned earlier by a timestamped update, send or delete in this class. A
     * handle the delegate does not recognise gives InvalidRetractionHandle.
     */
    @Override
    public void retract(EventRetractionHandle theHandle) throws InvalidRetractionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.retract(theHandle);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The order type is an int handle, such as one from getOrderingHandle below.
     * InvalidOrderingHandle comes from the delegate.
     */
    @Override
    public void changeAttributeOrderType(int theObject, AttributeHandleSet theAttributes, int theType) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidOrderingHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.changeAttributeOrderType(theObject, theAttributes, theType);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void changeInteractionOrderType(int theClass, int theType) throws InteractionClassNotDefined, InteractionClassNotPublished, InvalidOrderingHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.changeInteractionOrderType(theClass, theType);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Creates a region in the given routing space with the given number of extents.
     * InvalidExtents, for a count the delegate rejects, is raised there, not here.
     */
    @Override
    public Region createRegion(int theSpace, int theNumExtents) throws SpaceNotDefined, InvalidExtents, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.createRegion(theSpace, theNumExtents);
        } finally {
            lock.unlock();
        }
    }

    /**
     * After changing a Region's extents, the caller passes it back here. The wrapper does not lock
     * the Region object itself, so edits made to it by other threads are not covered by this lock.
     */
    @Override
    public void notifyOfRegionModification(Region theRegion) throws RegionNotKnown, InvalidExtents, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.notifyOfRegionModification(theRegion);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Deleting a region that is still in use is refused by the delegate with RegionInUse.
     */
    @Override
    public void deleteRegion(Region theRegion) throws RegionNotKnown, RegionInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.deleteRegion(theRegion);
        } finally {
            lock.unlock();
        }
    }

    /**
     * attributes and regions are parallel arrays passed by reference. Any check of their lengths
     * is left to the delegate.
     */
    @Override
    public int registerObjectInstanceWithRegion(int theClass, int[] attributes, Region[] regions) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.registerObjectInstanceWithRegion(theClass, attributes, regions);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Named variant of the region-based registration, adding ObjectAlreadyRegistered to the
     * declared failures.
     */
    @Override
    public int registerObjectInstanceWithRegion(int theClass, String theObject, int[] attributes, Region[] regions) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, RegionNotKnown, InvalidRegionContext, ObjectAlreadyRegistered, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.registerObjectInstanceWithRegion(theClass, theObject, attributes, regions);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void associateRegionForUpdates(Region theRegion, int theObject, AttributeHandleSet attributes) throws ObjectNotKnown, AttributeNotDefined, InvalidRegionContext, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.associateRegionForUpdates(theRegion, theObject, attributes);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unassociating takes no attribute set, only the region and the object. It is otherwise
     * guarded exactly like associateRegionForUpdates.
     */
    @Override
    public void unassociateRegionForUpdates(Region theRegion, int theObject) throws ObjectNotKnown, InvalidRegionContext, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.unassociateRegionForUpdates(theRegion, theObject);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Region-based subscriptions mirror the plain subscribe methods above, with the region
     * forwarded alongside the class and attribute set.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegion(int theClass, Region theRegion, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.subscribeObjectClassAttributesWithRegion(theClass, theRegion, attributeList);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegion(int theClass, Region theRegion, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.subscribeObjectClassAttributesPassivelyWithRegion(theClass, theRegion, attributeList);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unsubscribing with a region reports FederateNotSubscribed, not ObjectClassNotSubscribed as
     * the plain unsubscribeObjectClass does. Both come straight from the delegate.
     */
    @Override
    public void unsubscribeObjectClassWithRegion(int theClass, Region theRegion) throws ObjectClassNotDefined, RegionNotKnown, FederateNotSubscribed, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.unsubscribeObjectClassWithRegion(theClass, theRegion);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Interaction subscriptions with a region may also raise FederateLoggingServiceCalls, passed
     * through from the delegate as in the plain interaction subscribe.
     */
    @Override
    public void subscribeInteractionClassWithRegion(int theClass, Region theRegion) throws InteractionClassNotDefined, RegionNotKnown, InvalidRegionContext, FederateLoggingServiceCalls, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.subscribeInteractionClassWithRegion(theClass, theRegion);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegion(int theClass, Region theRegion) throws InteractionClassNotDefined, RegionNotKnown, InvalidRegionContext, FederateLoggingServiceCalls, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.subscribeInteractionClassPassivelyWithRegion(theClass, theRegion);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeInteractionClassWithRegion(int theClass, Region theRegion) throws InteractionClassNotDefined, InteractionClassNotSubscribed, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.unsubscribeInteractionClassWithRegion(theClass, theRegion);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Untimed region send. The timed overload below additionally returns an EventRetractionHandle
     * for retract().
     */
    @Override
    public void sendInteractionWithRegion(int theInteraction, SuppliedParameters theParameters, byte[] theUserSuppliedTag, Region theRegion) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.sendInteractionWithRegion(theInteraction, theParameters, theUserSuppliedTag, theRegion);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public EventRetractionHandle sendInteractionWithRegion(int theInteraction, SuppliedParameters theParameters, byte[] theUserSuppliedTag, Region theRegion, LogicalTime theTime) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidFederationTime, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            return delegate.sendInteractionWithRegion(theInteraction, theParameters, theUserSuppliedTag, theRegion, theTime);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Class-wide update request limited to one region. Its declared exceptions omit
     * InvalidRegionContext and FederateLoggingServiceCalls.
     */
    @Override
    public void requestClassAttributeValueUpdateWithRegion(
            int theClass, AttributeHandleSet theAttributes, Region theRegion) throws
            ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.requestClassAttributeValueUpdateWithRegion(theClass, theAttributes, theRegion);
        } finally {
            lock.unlock();
        }
    }

    /**
     * From here to getOrderingName, the methods translate between names and handles and call the
     * delegate without taking the lock. Their signatures do not declare ConcurrentAccessAttempted.
     * They can therefore run on one thread while another thread holds the lock, even during
     * tick().
     */
    @Override
    public int getObjectClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getObjectClassHandle(theName);
    }

    @Override
    public String getObjectClassName(int theHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getObjectClassName(theHandle);
    }

    /**
     * Attribute handles are scoped by class, so the class handle from getObjectClassHandle must be
     * supplied. An unknown class gives ObjectClassNotDefined.
     */
    @Override
    public int getAttributeHandle(String theName, int whichClass) throws ObjectClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getAttributeHandle(theName, whichClass);
    }

    @Override
    public String getAttributeName(int whichClass, int theHandle) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getAttributeName(whichClass, theHandle);
    }

    @Override
    public int getInteractionClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getInteractionClassHandle(theName);
    }

    @Override
    public String getInteractionClassName(int theHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getInteractionClassName(theHandle);
    }

    /**
     * Parameter handles are likewise scoped by interaction class handle.
     */
    @Override
    public int getParameterHandle(String theName, int whichClass) throws InteractionClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getParameterHandle(theName, whichClass);
    }

    @Override
    public String getParameterName(int whichClass, int theHandle) throws InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getParameterName(whichClass, theHandle);
    }

    /**
     * Object instance names and handles are looked up the same unguarded way, although instances
     * come and go through the guarded register and delete calls.
     */
    @Override
    public int getObjectInstanceHandle(String theName) throws ObjectNotKnown, FederateNotExecutionMember, RTIinternalError {
        return delegate.getObjectInstanceHandle(theName);
    }

    @Override
    public String getObjectInstanceName(int theHandle) throws ObjectNotKnown, FederateNotExecutionMember, RTIinternalError {
        return delegate.getObjectInstanceName(theHandle);
    }

    @Override
    public int getRoutingSpaceHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getRoutingSpaceHandle(theName);
    }

    @Override
    public String getRoutingSpaceName(int theHandle) throws SpaceNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getRoutingSpaceName(theHandle);
    }

    /**
     * Dimension handles are scoped by routing space handle, obtained from getRoutingSpaceHandle.
     */
    @Override
    public int getDimensionHandle(String theName, int whichSpace) throws SpaceNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getDimensionHandle(theName, whichSpace);
    }

    @Override
    public String getDimensionName(int whichSpace, int theHandle) throws SpaceNotDefined, DimensionNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getDimensionName(whichSpace, theHandle);
    }

    /**
     * Gives the routing space used by an attribute of a class, which can feed createRegion above.
     */
    @Override
    public int getAttributeRoutingSpaceHandle(int whichClass, int whichAttribute) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getAttributeRoutingSpaceHandle(whichClass, whichAttribute);
    }

    /**
     * getObjectClass maps an instance handle to its class handle and is also left unguarded, like
     * the translations around it.
     */
    @Override
    public int getObjectClass(int theObject) throws ObjectNotKnown, FederateNotExecutionMember, RTIinternalError {
        return delegate.getObjectClass(theObject);
    }

    @Override
    public int getInteractionRoutingSpaceHandle(int whichClass) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getInteractionRoutingSpaceHandle(whichClass);
    }

    /**
     * The transportation and ordering lookups supply the int handles that
     * changeAttributeTransportationType, changeInteractionOrderType and their siblings above
     * expect.
     */
    @Override
    public int getTransportationHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getTransportationHandle(theName);
    }

    @Override
    public String getTransportationName(int theHandle) throws InvalidTransportationHandle, FederateNotExecutionMember, RTIinternalError {
        return delegate.getTransportationName(theHandle);
    }

    @Override
    public int getOrderingHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getOrderingHandle(theName);
    }

    @Override
    public String getOrderingName(int theHandle) throws InvalidOrderingHandle, FederateNotExecutionMember, RTIinternalError {
        return delegate.getOrderingName(theHandle);
    }

    /**
     * The advisory switches are guarded even though their signatures do not declare
     * ConcurrentAccessAttempted. The lock still orders them with tick and the other guarded
     * services.
     */
    @Override
    public void enableClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.enableClassRelevanceAdvisorySwitch();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disableClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.disableClassRelevanceAdvisorySwitch();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void enableAttributeRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.enableAttributeRelevanceAdvisorySwitch();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.disableAttributeRelevanceAdvisorySwitch();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.enableAttributeScopeAdvisorySwitch();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.disableAttributeScopeAdvisorySwitch();
        } finally {
            lock.unlock();
        }
    }

    /**
     * The interaction relevance switch pair is guarded the same way as the object-class switches
     * above.
     */
    @Override
    public void enableInteractionRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.enableInteractionRelevanceAdvisorySwitch();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.disableInteractionRelevanceAdvisorySwitch();
        } finally {
            lock.unlock();
        }
    }

    /**
     * getRegion and getRegionToken convert between Region objects and int tokens. Unlike the name
     * and handle lookups above, they take the lock.
     */
    @Override
    public Region getRegion(int token) throws FederateNotExecutionMember, ConcurrentAccessAttempted, RegionNotKnown, RTIinternalError {
        lock.lock();
        try {
            return delegate.getRegion(token);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The token for a Region comes from the delegate under the lock. With getRegion, this lets a
     * region be identified by an int and turned back into the Region.
     */
    @Override
    public int getRegionToken(Region theRegion) throws FederateNotExecutionMember, ConcurrentAccessAttempted, RegionNotKnown, RTIinternalError {
        lock.lock();
        try {
            return delegate.getRegionToken(theRegion);
        } finally {
            lock.unlock();
        }
    }

    /**
     * In the HLA 1.3 Java interface, tick() is the call during which the RTI delivers callbacks to
     * the federate ambassador on the calling thread, so those callbacks execute while this lock is
     * held. A callback that calls a guarded method of this wrapper on the same thread proceeds
     * only if the supplied Lock is reentrant. Other threads wait until tick returns.
     */
    @Override
    public void tick() throws RTIinternalError, ConcurrentAccessAttempted {
        lock.lock();
        try {
            delegate.tick();
        } finally {
            // Unlocking after every tick lets threads blocked in guarded calls run between ticks.
            // Whether a loop calling tick back to back takes the lock again first depends on the
            // Lock's fairness policy.
            lock.unlock();
        }
    }

}
