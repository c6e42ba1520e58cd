/*
 * Wraps another RtiAmbassadorInterface so that calls reaching it from several threads are
 * serialized by one Lock supplied from outside. Each guarded method takes the lock, forwards its
 * arguments unchanged to the delegate, and returns the delegate's result or lets its exception
 * propagate. It releases the lock in a finally block. connect and the six name and handle lookups
 * at the end forward without taking the lock. Because the Lock is passed in rather than created
 * here, any other code sharing that Lock instance is also excluded while a guarded call runs,
 * including a long tick.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import se.zalvivex.ral.api.exceptions.AlreadyConnected;
import se.zalvivex.ral.api.exceptions.AttributeAcquisitionWasNotRequested;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyBeingAcquired;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateIsExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateNameAlreadyInUse;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateOwnsAttributes;
import se.zalvivex.ral.api.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import se.zalvivex.ral.api.exceptions.FederateUnableToUseTime;
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.IllegalName;
import se.zalvivex.ral.api.exceptions.InTimeAdvancingState;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.InvalidLookahead;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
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
import se.zalvivex.ral.api.exceptions.RequestForTimeConstrainedPending;
import se.zalvivex.ral.api.exceptions.RequestForTimeRegulationPending;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;

/**
 * Decorator with no state of its own beyond two references, so every behaviour other than mutual
 * exclusion comes from the delegate.
 */
final class LockedRtiService implements RtiAmbassadorInterface {
  /**
   * Receives every call; the wrapper never checks connection or membership state itself, so
   * exceptions such as NotConnected can only come from the delegate.
   */
  private final RtiAmbassadorInterface delegate;
  /**
   * lock() is called unconditionally, so whether a thread that already holds this lock may enter
   * another guarded method depends on the Lock implementation supplied.
   */
  private final Lock lock;

  /**
   * Stores both references without null checks; a null argument shows up only as a
   * NullPointerException on the first call that dereferences it.
   */
  LockedRtiService(RtiAmbassadorInterface delegate, Lock lock) {
    this.delegate = delegate;
    this.lock = lock;
  }

  /**
   * Forwarded without acquiring the lock, so a connect may run at the same time as any guarded
   * call made through this wrapper or through other holders of the same Lock.
   */
  @Override
  public void connect(FederateAmbassadorAdapter federateAmbassador, String[] rtiFactoryArgs,
                      String settingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError, AlreadyConnected {
    delegate.connect(federateAmbassador, rtiFactoryArgs, settingsDesignator);
  }

  @Override
  public void tick(double minTime, double maxTime) throws FederateNotExecutionMember, RTIinternalError, NotConnected {
    // Acquired before entering try, so if lock() itself throws, the finally block never calls
    // unlock() on a lock this thread does not hold.
    lock.lock();
    try {
      // The lock stays held for the whole of the delegate's tick, however long minTime and maxTime
      // let it run, so guarded calls from other threads block until it returns.
      delegate.tick(minTime, maxTime);
    } finally {
      // Runs on normal return and on any exception from the delegate, so a failing call never
      // leaves the lock held and the next caller is not stuck.
      lock.unlock();
    }
  }

  @Override
  public void disconnect() throws FederateIsExecutionMember, RTIinternalError {
    // Guarded so that a disconnect cannot interleave with a tick or other guarded operation in
    // progress on another thread; it waits for that call to finish.
    lock.lock();
    try {
      delegate.disconnect();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void createFederationExecution(String federationExecutionName, String[] fomFiles, String mimFile, String logicalTimeImplementationName) throws FederationExecutionAlreadyExists, InvalidLogicalTimeFactory, CouldNotOpenFDD, ErrorReadingFDD, NotConnected, RTIinternalError {
    // The fomFiles array is handed over as the same reference with no copy here, so the delegate
    // sees its contents as they are while the lock is held.
    lock.lock();
    try {
      delegate.createFederationExecution(federationExecutionName, fomFiles, mimFile, logicalTimeImplementationName);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError, NotConnected {
    // Only this single call is atomic; a check made in a separate guarded call before destroying
    // can be outdated by another thread in between.
    lock.lock();
    try {
      delegate.destroyFederationExecution(federationExecutionName);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public byte[] joinFederationExecution(String federateName, String federateType, String federationExecutionName, String[] federateSuppliedConfiguration) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError, FederateNameAlreadyInUse, NotConnected, ErrorReadingFDD, CouldNotOpenFDD, InvalidLogicalTimeFactory {
    lock.lock();
    try {
      // The return expression is evaluated inside try and the finally block unlocks after the
      // value is obtained, so the lock is already released when the caller receives the byte
      // array.
      return delegate.joinFederationExecution(federateName, federateType, federationExecutionName, federateSuppliedConfiguration);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void resignFederationExecution(int resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError, NotConnected {
    // resignAction is forwarded with no range check; any validation of its value is left to the
    // delegate.
    lock.lock();
    try {
      delegate.resignFederationExecution(resignAction);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void registerFederationSynchronizationPoint(String label, byte[] theTag, Set<byte[]> theFederates) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    // theFederates is a Set of byte arrays, which compare by identity, so two arrays with equal
    // contents both remain in the set; it is passed through unchanged.
    lock.lock();
    try {
      delegate.registerFederationSynchronizationPoint(label, theTag, theFederates);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void synchronizationPointAchieved(String label) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Each call holds the lock for just this one forward; a thread making several calls in a row
      // gets no atomicity across them.
      delegate.synchronizationPointAchieved(label);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void requestFederationSave(String label, byte[] theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // theTime is passed as raw bytes; this class neither interprets nor validates it, so
      // InvalidLogicalTime or LogicalTimeAlreadyPassed can only originate in the delegate.
      delegate.requestFederationSave(label, theTime);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Forwards only; any required order among begun, complete and not-complete is checked by the
      // delegate, not by this wrapper.
      delegate.federateSaveBegun();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void federateSaveComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Same lock span as federateSaveBegun, so a save report from one thread cannot overlap a
      // tick running on another.
      delegate.federateSaveComplete();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void federateSaveNotComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Reports an unsuccessful save through the same guarded path as the successful case.
      delegate.federateSaveNotComplete();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void requestFederationRestore(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // The restore label is forwarded unchanged; this class keeps no record of pending saves or
      // restores.
      delegate.requestFederationRestore(label);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Serialized with tick like every guarded call, so the report reaches the delegate only
      // after any tick in progress has returned.
      delegate.federateRestoreComplete();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Counterpart of federateRestoreComplete with the same locking and the same declared
      // exceptions apart from outcome.
      delegate.federateRestoreNotComplete();
    } finally {
      lock.unlock();
    }
  }


  @Override
  public void publishObjectClass(byte[] theClassHandle, Set<String> theNameSetList) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // theNameSetList holds attribute names as strings; nothing here inspects the set, so any
      // NameNotFound for an unknown name comes from the delegate.
      delegate.publishObjectClass(theClassHandle, theNameSetList);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void unpublishObjectClassAttributes(byte[] theClassHandle, Set<String> theNameSetList) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Removes publication of the named attributes only; an empty set is passed through as-is and
      // its meaning is up to the delegate.
      delegate.unpublishObjectClassAttributes(theClassHandle, theNameSetList);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void unpublishObjectClass(byte[] theClassHandle) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Class-wide unpublish taking only the handle, with no attribute set.
      delegate.unpublishObjectClass(theClassHandle);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void publishInteractionClass(byte[] theInteractionHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Interaction handles are opaque byte arrays forwarded by reference without inspection.
      delegate.publishInteractionClass(theInteractionHandle);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void unpublishInteractionClass(byte[] theInteractionHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Guarded like publishInteractionClass, so a publish and unpublish from two threads reach
      // the delegate one after the other, never overlapping.
      delegate.unpublishInteractionClass(theInteractionHandle);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void subscribeObjectClassAttributes(byte[] theClassHandle, Set<String> theNameSetList, boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // The passive flag is forwarded untouched; this wrapper attaches no meaning to it.
      delegate.subscribeObjectClassAttributes(theClassHandle, theNameSetList, passive);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void unsubscribeObjectClassAttributes(byte[] theClassHandle, Set<String> theNameSetList) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Same argument shape as unpublishObjectClassAttributes, but for subscriptions.
      delegate.unsubscribeObjectClassAttributes(theClassHandle, theNameSetList);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void unsubscribeObjectClass(byte[] theClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Whole-class unsubscribe, forwarded with only the class handle.
      delegate.unsubscribeObjectClass(theClassHandle);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void subscribeInteractionClass(byte[] theClassHandle, boolean passive) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Declares FederateServiceInvocationsAreBeingReportedViaMOM in addition to the usual set;
      // like all exceptions here it propagates after the lock is released.
      delegate.subscribeInteractionClass(theClassHandle, passive);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void unsubscribeInteractionClass(byte[] theClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Undoes subscribeInteractionClass through the same guarded path; no passive flag is needed.
      delegate.unsubscribeInteractionClass(theClassHandle);
    } finally {
      lock.unlock();
    }
  }


  @Override
  public void localDeleteObjectInstance(byte[] theObject) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // The object handle is the same array the caller passed, not copied here.
      delegate.localDeleteObjectInstance(theObject);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void reserveObjectInstanceName(String theObjectName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Name reservation goes straight to the delegate; this class keeps no set of reserved names,
      // so duplicate reservations are detected, if at all, downstream.
      delegate.reserveObjectInstanceName(theObjectName);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void releaseObjectInstanceName(String theObjectName) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Releases a reserved name through the same lock as reservation, so the two never run
      // concurrently through this wrapper.
      delegate.releaseObjectInstanceName(theObjectName);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public byte[] registerObjectInstance(byte[] theClass, String theObjectName) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Returns the delegate's new object handle; it is obtained inside the lock and handed to the
      // caller after unlocking.
      return delegate.registerObjectInstance(theClass, theObjectName);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void updateAttributeValues(byte[] theObject, Map<String, byte[]> theAttributes, byte[] theTag, byte[] theTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // theAttributes maps attribute names to raw value bytes; the map and the byte arrays inside
      // it are passed by reference, so the delegate reads them while the lock is held.
      delegate.updateAttributeValues(theObject, theAttributes, theTag, theTime);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void sendInteraction(byte[] theInteraction, Map<String, byte[]> theParameters, byte[] theTag, byte[] theTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Same shape as updateAttributeValues but for interaction parameters; tag and time are raw
      // bytes forwarded untouched.
      delegate.sendInteraction(theInteraction, theParameters, theTag, theTime);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void deleteObjectInstance(byte[] theObject, byte[] theTag, byte[] theTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Unlike localDeleteObjectInstance, this form also carries a tag and a time.
      delegate.deleteObjectInstance(theObject, theTag, theTime);
    } finally {
      lock.unlock();
    }
  }


  @Override
  public void requestObjectAttributeValueUpdate(byte[] theObject, Set<String> theAttributes, byte[] theTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError, NotConnected {
    lock.lock();
    try {
      // Requests updates for a set of attribute names; no reply value is returned, so any result
      // must arrive through other means.
      delegate.requestObjectAttributeValueUpdate(theObject, theAttributes, theTag);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void attributeOwnershipAcquisition(byte[] objectInstanceHandle, Set<String> desiredAttributes, byte[] tag) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // The tag travels with the acquisition request; this class passes all three arguments
      // unchanged.
      delegate.attributeOwnershipAcquisition(objectInstanceHandle, desiredAttributes, tag);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public Set<String> attributeOwnershipDivestitureIfWanted(byte[] theObject, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Returns the delegate's Set of attribute names unchanged; the caller reads it after the
      // lock is released, so this class takes no part in later access to it.
      return delegate.attributeOwnershipDivestitureIfWanted(theObject, theAttributes);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void unconditionalAttributeOwnershipDivestiture(byte[] objectInstanceHandle, Set<String> attributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Gives up ownership without waiting for a taker; no return value.
      delegate.unconditionalAttributeOwnershipDivestiture(objectInstanceHandle, attributes);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void attributeOwnershipAcquisitionIfAvailable(byte[] objectInstanceHandle, Set<String> desiredAttributes) throws NameNotFound, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Variant without a tag; its declared exceptions add AttributeAlreadyBeingAcquired to those
      // of attributeOwnershipAcquisition.
      delegate.attributeOwnershipAcquisitionIfAvailable(objectInstanceHandle, desiredAttributes);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void queryAttributeOwnership(byte[] theObject, String theAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Takes a single attribute name rather than a set and returns nothing.
      delegate.queryAttributeOwnership(theObject, theAttribute);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean attributeOwnershipReleaseDenied(byte[] theObject, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Boolean result is whatever the delegate returns; this wrapper adds no meaning to true or
      // false.
      return delegate.attributeOwnershipReleaseDenied(theObject, theAttributes);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean cancelAttributeOwnershipAcquisition(byte[] theObject, Set<String> theAttributes) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested {
    lock.lock();
    try {
      // Returns the delegate's boolean and may propagate AttributeAlreadyOwned or
      // AttributeAcquisitionWasNotRequested after unlocking.
      return delegate.cancelAttributeOwnershipAcquisition(theObject, theAttributes);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean isAttributeOwnedByFederate(byte[] theObject, String theAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Unlike queryAttributeOwnership, this returns the answer directly as a boolean from the
      // delegate.
      return delegate.isAttributeOwnedByFederate(theObject, theAttribute);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean enableTimeRegulation(byte[] theLookahead) throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // The lookahead is raw bytes handed over unread; an InvalidLookahead can only come from the
      // delegate.
      return delegate.enableTimeRegulation(theLookahead);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean disableTimeRegulation() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Takes no arguments and returns the delegate's boolean under the lock.
      return delegate.disableTimeRegulation();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean enableTimeConstrained() throws InTimeAdvancingState, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // May throw RequestForTimeConstrainedPending from the delegate; the lock is still released
      // by the finally block.
      return delegate.enableTimeConstrained();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean disableTimeConstrained() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Mirror of enableTimeConstrained through the same guarded path.
      return delegate.disableTimeConstrained();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void timeAdvanceRequest(byte[] theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Forwards a raw time value; since tick also takes this lock, the request cannot overlap a
      // tick running on another thread.
      delegate.timeAdvanceRequest(theTime);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void timeAdvanceRequestAvailable(byte[] theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Same declared exceptions and locking as timeAdvanceRequest, differing only in the delegate
      // method called.
      delegate.timeAdvanceRequestAvailable(theTime);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void nextMessageRequestAvailable(byte[] theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Takes the same raw time bytes as the two advance requests above and forwards them
      // unchanged.
      delegate.nextMessageRequestAvailable(theTime);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean enableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Boolean outcome comes straight from the delegate.
      return delegate.enableAsynchronousDelivery();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean disableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Counterpart of enableAsynchronousDelivery with identical locking.
      return delegate.disableAsynchronousDelivery();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public byte[] queryGALT() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Returns the delegate's byte array as-is; this class does not decode it.
      return delegate.queryGALT();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public boolean modifyLookahead(byte[] theLookahead) throws InvalidLookahead, InTimeAdvancingState, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // The new lookahead bytes are forwarded unread, as in enableTimeRegulation.
      return delegate.modifyLookahead(theLookahead);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void changeAttributeOrderType(byte[] objectInstanceHandle, Set<String> attributes, int orderType) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // orderType is an int passed without range checking.
      delegate.changeAttributeOrderType(objectInstanceHandle, attributes, orderType);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void changeInteractionOrderType(byte[] interactionClassHandle, int orderType) throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    lock.lock();
    try {
      // Interaction-class version of changeAttributeOrderType; orderType is likewise unchecked
      // here.
      delegate.changeInteractionOrderType(interactionClassHandle, orderType);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public String getFederateName(byte[] theFederate) throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
    // This lookup and the five after it call the delegate directly without taking the lock, so
    // they may run while another thread is inside a guarded call such as tick.
    return delegate.getFederateName(theFederate);
  }

  @Override
  public String getObjectInstanceName(byte[] theObjectInstance) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError, NotConnected {
    // Unlocked like getFederateName; the returned name comes straight from the delegate.
    return delegate.getObjectInstanceName(theObjectInstance);
  }

  @Override
  public byte[] getObjectClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError, NotConnected {
    // Unlocked; maps a class name to the delegate's handle bytes.
    return delegate.getObjectClassHandle(theName);
  }

  @Override
  public byte[] getInteractionClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError, NotConnected {
    // Unlocked interaction counterpart of getObjectClassHandle.
    return delegate.getInteractionClassHandle(theName);
  }

  @Override
  public String getObjectClassName(byte[] theHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError, NotConnected {
    // Unlocked reverse lookup from handle to class name.
    return delegate.getObjectClassName(theHandle);
  }

  @Override
  public String getInteractionClassName(byte[] theHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError, NotConnected {
    // Unlocked reverse lookup for interaction classes, the last of the six forwards that skip the
    // lock.
    return delegate.getInteractionClassName(theHandle);
  }
}
