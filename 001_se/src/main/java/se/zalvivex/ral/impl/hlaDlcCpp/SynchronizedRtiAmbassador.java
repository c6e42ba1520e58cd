/*
 * Serializes calls into an RTI ambassador by wrapping a delegate and holding a shared Lock around
 * most forwarded calls, so threads that use this wrapper never run those calls concurrently. Each
 * locked method takes the lock, passes its arguments unchanged to the delegate, and releases the
 * lock in a finally block, so results and exceptions reach the caller as the delegate produced
 * them. Six methods skip the lock: connect and the five name and handle lookups at the end. The
 * Lock is supplied by the caller, so any other code holding the same instance is excluded too, and
 * the lock is held for one call at a time, never across a sequence of calls.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import se.zalvivex.ral.api.exceptions.AttributeAlreadyBeingAcquired;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateOwnsAttributes;
import se.zalvivex.ral.api.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import se.zalvivex.ral.api.exceptions.FederateUnableToUseTime;
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.IllegalName;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.NotConnected;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameInUse;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.OwnershipAcquisitionPending;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;

/**
 * The only state added to the delegate is the lock; no argument is copied or checked, and no
 * exception is caught or translated.
 */
final class SynchronizedRtiAmbassador implements RtiAmbassador {

    /**
     * Receives every call, after the lock is taken for most methods and directly for the six
     * unlocked ones; every return value comes straight from here.
     */
    private final RtiAmbassador delegate;
    /**
     * Shared rather than created here, so whoever builds this wrapper decides which other code it
     * excludes. If the Lock given is not reentrant, a call that reaches a locked method of this
     * wrapper again on the same thread, from inside a delegate call, would block on itself.
     */
    private final Lock lock;

    /**
     * No null checks are made: a null delegate fails at the first forwarded call, and a null lock
     * throws NullPointerException from lock.lock() in every locked method while connect and the
     * lookups still reach the delegate.
     */
    SynchronizedRtiAmbassador(RtiAmbassador delegate, Lock lock) {
        this.delegate = delegate;
        this.lock = lock;
    }

    /**
     * Forwards without taking the lock, so it can run at the same time as a locked call on another
     * thread.
     */
    @Override
    public void connect() {
        delegate.connect();
    }


    /**
     * Holds the lock for the whole of delegate.tick, with min and max passed through unchanged; a
     * tick that runs long holds up every other thread's locked call until it returns.
     */
    @Override
    public void tick(double min, double max) throws FederateNotExecutionMember, RTIinternalError {
        // Acquired before the try, so if lock() itself throws, the finally block does not try to
        // unlock a lock this thread never took.
        lock.lock();
        try {
            delegate.tick(min, max);
        } finally {
            // Runs on both normal return and exception, so a delegate that throws one of the
            // declared exceptions or a runtime exception still leaves the lock free for the next
            // caller.
            lock.unlock();
        }
    }

    @Override
    public void createFederationExecution(String federationExecutionName, String fedFileName)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
        lock.lock();
        try {
            delegate.createFederationExecution(federationExecutionName, fedFileName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void destroyFederationExecution(String federationExecutionName)
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
        lock.lock();
        try {
            delegate.destroyFederationExecution(federationExecutionName);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The byte array the delegate returns is handed back as is; the federateReference is passed
     * through for the delegate to use.
     */
    @Override
    public byte[] joinFederationExecution(String federateType, String federationExecutionName, FederateAmbassadorAdapter federateReference)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            // The return value is computed while the lock is held, and the finally block then
            // releases it before the value reaches the caller.
            return delegate.joinFederationExecution(federateType, federationExecutionName, federateReference);
        } finally {
            lock.unlock();
        }
    }

    /**
     * resignAction is passed through without any range check; what values mean is decided by the
     * delegate.
     */
    @Override
    public void resignFederationExecution(int resignAction)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            delegate.resignFederationExecution(resignAction);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The set of byte arrays is passed on unchanged; since Java arrays use identity for equals and
     * hashCode, two arrays with equal contents count as separate members of it.
     */
    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag, Set<byte[]> synchronizationSet)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag, synchronizationSet);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel)
            throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.synchronizationPointAchieved(synchronizationPointLabel);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The save time arrives as raw bytes and is not decoded here, so an invalid time surfaces only
     * as an exception thrown by the delegate.
     */
    @Override
    public void requestFederationSave(String label, byte[] theTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            delegate.requestFederationSave(label, theTime);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The save and restore report methods that follow each lock only their own call, so another
     * thread's locked call may run between, for example, federateSaveBegun and
     * federateSaveComplete.
     */
    @Override
    public void federateSaveBegun()
            throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.federateSaveBegun();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateSaveComplete()
            throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.federateSaveComplete();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateSaveNotComplete()
            throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.federateSaveNotComplete();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Like the save request, only the request itself is serialized; later restore reports take the
     * lock again each on their own.
     */
    @Override
    public void requestFederationRestore(String label)
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            delegate.requestFederationRestore(label);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateRestoreComplete()
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.federateRestoreComplete();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateRestoreNotComplete()
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.federateRestoreNotComplete();
        } finally {
            lock.unlock();
        }
    }

    /**
     * The attribute names stay as a Set of Strings; turning them into handles, and throwing
     * NameNotFound for unknown names, happens in the delegate.
     */
    @Override
    public void publishObjectClass(byte[] objectClassHandle, Set<String> attributeList)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.publishObjectClass(objectClassHandle, attributeList);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Also declares NotConnected, which none of the neighbouring publish methods do; it comes from
     * the delegate, as this wrapper adds no checks of its own.
     */
    @Override
    public void unpublishObjectClassAttributes(byte[] objectClassHandle, Set<String> attributeList)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        lock.lock();
        try {
            delegate.unpublishObjectClassAttributes(objectClassHandle, attributeList);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Takes only the class handle, so the whole class is withdrawn in one locked call instead of
     * attribute by attribute.
     */
    @Override
    public void unpublishObjectClass(byte[] objectClassHandle)
            throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.unpublishObjectClass(objectClassHandle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void publishInteractionClass(byte[] interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.publishInteractionClass(interactionClassHandle);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same lock pattern as publishInteractionClass; the signature merely sits on one line.
     */
    @Override
    public void unpublishInteractionClass(byte[] interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.unpublishInteractionClass(interactionClassHandle);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The passive flag is forwarded as given; this wrapper attaches no meaning to it.
     */
    @Override
    public void subscribeObjectClassAttributes(byte[] objectClassHandle, Set<String> attributeList, boolean passive)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.subscribeObjectClassAttributes(objectClassHandle, attributeList, passive);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeObjectClassAttributes(byte[] objectClassHandle, Set<String> attributeList)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.unsubscribeObjectClassAttributes(objectClassHandle, attributeList);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeObjectClass(byte[] objectClassHandle)
            throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.unsubscribeObjectClass(objectClassHandle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void subscribeInteractionClass(byte[] interactionClassHandle, boolean passive)
            throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.subscribeInteractionClass(interactionClassHandle, passive);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeInteractionClass(byte[] interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.unsubscribeInteractionClass(interactionClassHandle);
        } finally {
            lock.unlock();
        }
    }

    /**
     * One locked call; a declared exception such as FederateOwnsAttributes passes through after
     * the lock has been released.
     */
    @Override
    public void localDeleteObjectInstance(byte[] objectHandle)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.localDeleteObjectInstance(objectHandle);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reserving a name and registering an instance with it are two separate locked calls, so
     * another thread may run locked calls in between.
     */
    @Override
    public void reserveObjectInstanceName(String objectInstanceName)
            throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.reserveObjectInstanceName(objectInstanceName);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the new instance handle from the delegate while still under the lock, as
     * joinFederationExecution does.
     */
    @Override
    public byte[] registerObjectInstance(byte[] objectClassHandle, String objectInstanceName)
            throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            return delegate.registerObjectInstance(objectClassHandle, objectInstanceName);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The value map, tag and time are handed over as the same objects; if a caller changes them
     * afterwards, this wrapper does nothing to stop that.
     */
    @Override
    public void updateAttributeValues(byte[] objectHandle, Map<String, byte[]> valueMap, byte[] userSuppliedTag, byte[] updateLogicalTime)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
        lock.lock();
        try {
            delegate.updateAttributeValues(objectHandle, valueMap, userSuppliedTag, updateLogicalTime);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Mirrors updateAttributeValues for interactions: a class handle instead of an object handle,
     * with the same map, tag and time passing.
     */
    @Override
    public void sendInteraction(byte[] interactionClassHandle, Map<String, byte[]> valueMap, byte[] userSuppliedTag, byte[] logicalTime)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
        lock.lock();
        try {
            delegate.sendInteraction(interactionClassHandle, valueMap, userSuppliedTag, logicalTime);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The delete time is forwarded as raw bytes like other times here; an invalid value is
     * reported only through InvalidLogicalTime from the delegate.
     */
    @Override
    public void deleteObjectInstance(byte[] objectHandle, byte[] userSuppliedTag, byte[] deleteLogicalTime)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.deleteObjectInstance(objectHandle, userSuppliedTag, deleteLogicalTime);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void requestObjectAttributeValueUpdate(byte[] objectHandle, Set<String> attributeList, byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
        lock.lock();
        try {
            delegate.requestObjectAttributeValueUpdate(objectHandle, attributeList, userSuppliedTag);
        } finally {
            lock.unlock();
        }
    }

    /**
     * This method and the IfAvailable variant below lock the same way; they differ only in the
     * delegate call made and the exceptions it may throw.
     */
    @Override
    public void attributeOwnershipAcquisition(byte[] theObject, Set<String> desiredAttributes, byte[] userSuppliedTag)
            throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            delegate.attributeOwnershipAcquisition(theObject, desiredAttributes, userSuppliedTag);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the delegate's set of names unchanged; whether it is a new set or a view is up to
     * the delegate.
     */
    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(byte[] objectHandle, Set<String> candidateAttributeSet)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            return delegate.attributeOwnershipDivestitureIfWanted(objectHandle, candidateAttributeSet);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(byte[] objectHandle, Set<String> attributeSet)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            delegate.unconditionalAttributeOwnershipDivestiture(objectHandle, attributeSet);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(byte[] theObject, Set<String> desiredAttributes)
            throws NameNotFound, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            delegate.attributeOwnershipAcquisitionIfAvailable(theObject, desiredAttributes);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns nothing, unlike isAttributeOwnedByFederate, so any answer must arrive by a path
     * other than this return value.
     */
    @Override
    public void queryAttributeOwnership(byte[] objectHandle, String attributeName)
            throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            delegate.queryAttributeOwnership(objectHandle, attributeName);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The boolean is read while the lock is held, but it can change once the lock is released, so
     * it shows ownership only at the time of the call.
     */
    @Override
    public boolean isAttributeOwnedByFederate(byte[] objectHandle, String attributeName)
            throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            return delegate.isAttributeOwnedByFederate(objectHandle, attributeName);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The remaining five lookups do not take the lock at all, so they can run while tick or any
     * other locked call is in progress on another thread.
     */
    @Override
    public String getObjectInstanceName(byte[] objectHandle)
            throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        return delegate.getObjectInstanceName(objectHandle);
    }

    /**
     * Maps a class name to a handle without locking; an unknown name is reported by NameNotFound
     * from the delegate.
     */
    @Override
    public byte[] getObjectClassHandle(String className)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getObjectClassHandle(className);
    }

    /**
     * Interaction counterpart of getObjectClassHandle, also unlocked.
     */
    @Override
    public byte[] getInteractionClassHandle(String className)
            throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getInteractionClassHandle(className);
    }

    /**
     * Reverse of getObjectClassHandle; an unknown handle raises ObjectClassNotDefined instead of
     * NameNotFound.
     */
    @Override
    public String getObjectClassName(byte[] classHandle)
            throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getObjectClassName(classHandle);
    }

    /**
     * Reverse of getInteractionClassHandle, unlocked like the other lookups.
     */
    @Override
    public String getInteractionClassName(byte[] interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getInteractionClassName(interactionClassHandle);
    }

}
