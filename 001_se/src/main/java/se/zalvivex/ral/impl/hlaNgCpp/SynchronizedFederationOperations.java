/*
 * Wraps another RtiAmbassadorCore and forwards every call to it with the arguments unchanged,
 * holding a Lock supplied by the caller around most of those calls so that they reach the delegate
 * one at a time across threads. Each guarded method takes the lock, calls the delegate inside try,
 * and releases the lock in finally. The lock is therefore freed whether the delegate returns
 * normally, returns a value or throws one of its declared exceptions. connect and the five handle
 * and name lookups at the end are forwarded without the lock. Because the lock comes from the
 * constructor, other code holding the same Lock instance is serialized with these calls as well.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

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
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameInUse;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.OwnershipAcquisitionPending;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;

/**
 * The class is final and package-private, so only code in this package can build it, and no
 * subclass can override a method to skip the locking.
 */
final class SynchronizedFederationOperations implements RtiAmbassadorCore {
    /**
     * Receives every call. It is set once in the constructor and never replaced, and this class
     * keeps no other state of its own.
     */
    private final RtiAmbassadorCore delegate;
    /**
     * Only callers that lock this exact instance are excluded from the guarded calls. A different
     * Lock object gives no exclusion against them.
     */
    private final Lock lock;

    /**
     * Neither argument is checked here. A null delegate or lock shows up as a NullPointerException
     * on the first method that uses it, not at construction.
     */
    SynchronizedFederationOperations(RtiAmbassadorCore delegate, Lock lock) {
        this.delegate = delegate;
        this.lock = lock;
    }

    /**
     * Because connect takes no lock, it can overlap a tick or any other guarded call running on
     * another thread through this object.
     */
    @Override
    public void connect() {
        // Not guarded by the lock
        delegate.connect();
    }

    @Override
    public void tick(double min, double max) throws RTIinternalError {
        // lock() is called before entering try so that, if acquiring the lock fails, finally never
        // calls unlock on a lock this thread does not hold.
        lock.lock();
        try {
            // The lock is held for the whole of the delegate's tick, with min and max passed
            // through as given, so guarded calls from other threads wait until tick returns. If
            // tick leads back into a guarded method on the same thread, that call can only proceed
            // when the supplied Lock is reentrant.
            delegate.tick(min, max);
        } finally {
            // This runs on normal return and also on RTIinternalError or any unchecked exception,
            // so a failing tick never leaves the lock held.
            lock.unlock();
        }
    }

    @Override
    public void createFederationExecution(String federationExecutionName, String fdd) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
        lock.lock();
        try {
            // The execution name and fdd string are forwarded as they are. Any of the four
            // declared exceptions reaches the caller only after finally has released the lock.
            delegate.createFederationExecution(federationExecutionName, fdd);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
        lock.lock();
        try {
            // Guarded by the same lock as join and resign, so through this object a destroy never
            // overlaps either of those calls on the delegate.
            delegate.destroyFederationExecution(federationExecutionName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int joinFederationExecution(String federateType, String federationExecutionName, FederateAmbassadorAdapter federateReference) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            // The return expression is evaluated inside try, so the int comes from the delegate
            // while the lock is held. finally then unlocks before the value reaches the caller.
            return delegate.joinFederationExecution(federateType, federationExecutionName, federateReference);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void resignFederationExecution(int resignAction) throws FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            // resignAction is passed on without any range check in this class, so any validation
            // of it is left to the delegate.
            delegate.resignFederationExecution(resignAction);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag, Set<Integer> synchronizationSet) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            // Only the forwarding call is under the lock. The caller's tag array and set are not
            // copied here, so this lock does not exclude changes to them made by another thread.
            delegate.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag, synchronizationSet);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            // Guarded in the same way as registration, so through this object an achieved report
            // from one thread cannot interleave with a registration or tick on another.
            delegate.synchronizationPointAchieved(synchronizationPointLabel);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void requestFederationSave(String label, byte[] logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            // logicalTime arrives as a byte array and is forwarded unchanged, and this layer
            // neither reads nor decodes it.
            delegate.requestFederationSave(label, logicalTime);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            // federateSaveBegun, federateSaveComplete and federateSaveNotComplete each take the
            // lock separately. Another thread's guarded call may therefore run between them,
            // because the lock orders single calls, not the whole save sequence.
            delegate.federateSaveBegun();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateSaveComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.federateSaveComplete();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateSaveNotComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.federateSaveNotComplete();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void requestFederationRestore(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            // As with saves, requestFederationRestore and the two completion reports below each
            // lock on their own, not as one unit.
            delegate.requestFederationRestore(label);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.federateRestoreComplete();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.federateRestoreNotComplete();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void publishObjectClass(int objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, OwnershipAcquisitionPending, RTIinternalError {
        lock.lock();
        try {
            // Nothing in this class resolves attribute names, so NameNotFound in the throws list
            // can only come from the delegate.
            delegate.publishObjectClass(objectClassHandle, attributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unpublishObjectClass(int objectClassHandle) throws ObjectClassNotPublished, ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.unpublishObjectClass(objectClassHandle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void publishInteractionClass(int interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.publishInteractionClass(interactionClassHandle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unpublishInteractionClass(int interactionClassHandle) throws InteractionClassNotPublished, InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            // Publish and unpublish for the same handle are separate locked calls, so a guarded
            // call from another thread can fall between them.
            delegate.unpublishInteractionClass(interactionClassHandle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void subscribeObjectClassAttributes(int objectClassHandle, Set<String> attributes, boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            // The passive flag and attribute set are handed on unchanged, and the lock covers only
            // the call itself.
            delegate.subscribeObjectClassAttributes(objectClassHandle, attributes, passive);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeObjectClass(int objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.unsubscribeObjectClass(objectClassHandle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void subscribeInteractionClass(int interactionClassHandle, boolean passive) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            // This is the only method here that declares
            // FederateServiceInvocationsAreBeingReportedViaMOM. Like every other checked
            // exception, it passes out from the delegate after unlock.
            delegate.subscribeInteractionClass(interactionClassHandle, passive);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeInteractionClass(int interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            delegate.unsubscribeInteractionClass(interactionClassHandle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void localDeleteObjectInstance(int theObject) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            // A failure such as FederateOwnsAttributes leaves nothing to undo in this class,
            // because it holds no state besides the lock, which finally releases.
            delegate.localDeleteObjectInstance(theObject);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int registerObjectInstance(int theClass, String theObjectName) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            // Returns whatever int the delegate produces. If the delegate throws, for example
            // ObjectInstanceNameInUse, no value is returned, but the lock is still released.
            return delegate.registerObjectInstance(theClass, theObjectName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void updateAttributeValues(int theObject, Map<String, byte[]> theAttributes, byte[] userSuppliedTag, byte[] logicalTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
        lock.lock();
        try {
            // Neither the map of encoded values nor the tag and time arrays are copied here. The
            // lock serializes calls to the delegate but does not guard the caller's own map
            // against changes from other threads.
            delegate.updateAttributeValues(theObject, theAttributes, userSuppliedTag, logicalTime);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void sendInteraction(int theInteraction, Map<String, byte[]> theParameters, byte[] userSuppliedTag, byte[] logicalTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
        lock.lock();
        try {
            // This follows the same forwarding pattern as updateAttributeValues, with parameter
            // names as the map keys. logicalTime again goes through as raw bytes.
            delegate.sendInteraction(theInteraction, theParameters, userSuppliedTag, logicalTime);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void deleteObjectInstance(int objectHandle, byte[] userSuppliedTag, byte[] logicalTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        lock.lock();
        try {
            // objectHandle, tag and time are forwarded unchanged. DeletePrivilegeNotHeld and the
            // other failures come only from the delegate.
            delegate.deleteObjectInstance(objectHandle, userSuppliedTag, logicalTime);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void requestObjectAttributeValueUpdate(int theObject, Set<String> theAttributes) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
        lock.lock();
        try {
            delegate.requestObjectAttributeValueUpdate(theObject, theAttributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void attributeOwnershipAcquisition(int objectInstanceHandle, Set<String> desiredAttributes, byte[] userSuppliedTag) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            // Under this lock, an acquisition request from one thread cannot overlap a divestiture
            // or ownership query issued through this object by another thread.
            delegate.attributeOwnershipAcquisition(objectInstanceHandle, desiredAttributes, userSuppliedTag);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(int objectInstanceHandle, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            // The returned set is the delegate's own object, obtained while the lock is held and
            // handed back by reference after the lock is released.
            return delegate.attributeOwnershipDivestitureIfWanted(objectInstanceHandle, theAttributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(int objectInstanceHandle, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            // Unlike the divestiture above, this one returns nothing, so the caller gets no set of
            // released attributes from this call.
            delegate.unconditionalAttributeOwnershipDivestiture(objectInstanceHandle, theAttributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(int objectInstanceHandle, Set<String> theAttributes) throws NameNotFound, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            // This variant declares AttributeAlreadyBeingAcquired, which
            // attributeOwnershipAcquisition does not. The locking pattern is the same.
            delegate.attributeOwnershipAcquisitionIfAvailable(objectInstanceHandle, theAttributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void queryAttributeOwnership(int objectInstanceHandle, String theAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            // Nothing is returned here, so unlike isAttributeOwnedByFederate below, any answer
            // must arrive by some other route than this method's return value.
            delegate.queryAttributeOwnership(objectInstanceHandle, theAttribute);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean isAttributeOwnedByFederate(int objectInstanceHandle, String theAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        lock.lock();
        try {
            // The boolean reflects the delegate's answer at the moment it was called under the
            // lock. Once the lock is released, another thread's guarded call may change ownership
            // before the caller acts on the result.
            return delegate.isAttributeOwnedByFederate(objectInstanceHandle, theAttribute);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String getObjectInstanceName(int objectInstanceHandle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        // From here to the end, lookups call the delegate without taking the lock. They do not
        // wait for a tick or other guarded call to finish, and they may run at the same time as
        // one on another thread.
        return delegate.getObjectInstanceName(objectInstanceHandle);
    }

    @Override
    public int getObjectClassHandle(String objectClassName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // Name-to-handle lookup. Its NameNotFound comes straight from the delegate, with no
        // locking or caching here.
        return delegate.getObjectClassHandle(objectClassName);
    }

    @Override
    public int getInteractionClassHandle(String interactionClassName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // This matches getObjectClassHandle but for interaction class names, and it is also
        // unguarded.
        return delegate.getInteractionClassHandle(interactionClassName);
    }

    @Override
    public String getObjectClassName(int objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        // This is the reverse of getObjectClassHandle and, like it, goes through without the lock.
        return delegate.getObjectClassName(objectClassHandle);
    }

    @Override
    public String getInteractionClassName(int interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        // This is the reverse of getInteractionClassHandle. It is the last of the five unguarded
        // lookups.
        return delegate.getInteractionClassName(interactionClassHandle);
    }
}
