/*
 * Wraps a user FederateAmbassador so that no callback lets an exception escape to the code that
 * delivers it. Instances come only from wrap, which pairs the ambassador with an ExceptionHandler,
 * by default one that prints the stack trace to System.err. Each callback override calls the same
 * method on the wrapped ambassador with the same arguments in the same order inside a try block.
 * On any Throwable it hands the exception to the handler and returns normally. The two fields are
 * final and set once, so the wrapper holds no other state.
 */
package se.zalvivex.ral.ambassador;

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

/** Forwards every callback to a user ambassador and passes anything it throws to a handler. */
public final class SafeFederateAmbassador implements FederateAmbassador {
  /**
   * Shared fallback used by the one-argument wrap. Locking System.err keeps the prefix and the
   * stack trace together when several threads report failures at once, relative to any other
   * writer that also locks System.err.
   */
  private static final ExceptionHandler defaultHandler =
      new ExceptionHandler() {
        @Override
        public void handle(Throwable e) {
          synchronized (System.err) {
            System.err.print("Exception in user FederateAmbassador: ");
            e.printStackTrace(System.err);
          }
        }
      };

  /**
   * The user ambassador that receives every forwarded callback; never null, since wrap returns
   * null instead of building a wrapper for it.
   */
  private final FederateAmbassador ambassador;
  /**
   * Receives each Throwable from the wrapped ambassador; wrap rejects null, so a handler is always
   * present. Anything the handler itself throws is not caught and reaches the caller of the
   * callback.
   */
  private final ExceptionHandler exceptionHandler;

  private SafeFederateAmbassador(
      FederateAmbassador ambassador, ExceptionHandler exceptionHandler) {
    this.ambassador = ambassador;
    this.exceptionHandler = exceptionHandler;
  }

  /**
   * Uses the shared printing handler; like the two-argument form it returns null, not a wrapper,
   * when ambassador is null.
   */
  public static SafeFederateAmbassador wrap(FederateAmbassador ambassador) {
    return wrap(ambassador, defaultHandler);
  }

  /**
   * The null ambassador check comes first, so wrap(null, null) returns null rather than throwing;
   * only a non-null ambassador with a null handler raises NullPointerException. Each call builds a
   * new wrapper, so wrapping an already wrapped ambassador nests two layers.
   */
  public static SafeFederateAmbassador wrap(
      FederateAmbassador ambassador, ExceptionHandler exceptionHandler) {
    if (ambassador == null) {
      return null;
    }
    if (exceptionHandler == null) {
      throw new NullPointerException("exceptionHandler can not be null");
    }
    return new SafeFederateAmbassador(ambassador, exceptionHandler);
  }

  @Override
  public void connectionLost(String faultDescription) {
    try {
      ambassador.connectionLost(faultDescription);
    } catch (Throwable e) {
      // Catching Throwable also takes in Errors such as AssertionError or OutOfMemoryError; after
      // the handler returns, the method returns normally, so the caller cannot tell the callback
      // failed.
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void synchronizationPointRegistrationSucceeded(String synchPointName) {
    try {
      ambassador.synchronizationPointRegistrationSucceeded(synchPointName);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void synchronizationPointRegistrationFailed(
      String synchPointName, SynchronizationPointFailureReason failureReason) {
    try {
      ambassador.synchronizationPointRegistrationFailed(synchPointName, failureReason);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void announceSynchronizationPoint(String synchPointName, byte[] userSuppliedTag) {
    try {
      // The tag array is passed as the same reference, so changes the user ambassador makes to it
      // are visible to the caller.
      ambassador.announceSynchronizationPoint(synchPointName, userSuppliedTag);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void federationSynchronized(String synchPointName) {
    try {
      ambassador.federationSynchronized(synchPointName);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  /**
   * The logical time is forwarded as received; the wrapper neither checks nor orders it.
   */
  @Override
  public void initiateFederateSave(String label, LogicalTime logicalTime) {
    try {
      ambassador.initiateFederateSave(label, logicalTime);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void federationSaved() {
    try {
      ambassador.federationSaved();
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void federationNotSaved(SaveFailureReason saveFailureReason) {
    // The failure reason reaches the user ambassador as is; a failure while handling it goes to
    // the same handler as any other callback.
    try {
      ambassador.federationNotSaved(saveFailureReason);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void requestFederationRestoreSucceeded(String label) {
    try {
      ambassador.requestFederationRestoreSucceeded(label);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void requestFederationRestoreFailed(String label) {
    try {
      ambassador.requestFederationRestoreFailed(label);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void federationRestoreBegun() {
    try {
      ambassador.federationRestoreBegun();
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void initiateFederateRestore(
      String label, FederateHandle federateHandle, String federateName) {
    try {
      ambassador.initiateFederateRestore(label, federateHandle, federateName);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void federationRestored() {
    try {
      ambassador.federationRestored();
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void federationNotRestored(RestoreFailureReason restoreFailureReason) {
    try {
      ambassador.federationNotRestored(restoreFailureReason);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void objectInstanceNameReservationSucceeded(String instanceName) {
    try {
      ambassador.objectInstanceNameReservationSucceeded(instanceName);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void objectInstanceNameReservationFailed(String instanceName) {
    try {
      ambassador.objectInstanceNameReservationFailed(instanceName);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void multipleObjectInstanceNameReservationSucceeded(Set<String> instanceNames) {
    try {
      // The set is forwarded as the same object; an empty set is delivered like any other.
      ambassador.multipleObjectInstanceNameReservationSucceeded(instanceNames);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void multipleObjectInstanceNameReservationFailed(Set<String> instanceNames) {
    try {
      ambassador.multipleObjectInstanceNameReservationFailed(instanceNames);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void discoverObjectInstance(
      ObjectInstanceHandle objectInstanceHandle,
      String instanceName,
      FederateHandle producingfederate) {
    try {
      ambassador.discoverObjectInstance(objectInstanceHandle, instanceName, producingfederate);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void reflectAttributeValues(
      ObjectInstanceHandle objectInstanceHandle,
      Map<String, byte[]> attributeHandleValueMap,
      byte[] userSuppliedTag,
      OrderType sentOrdering,
      TransportationType transportationType,
      LogicalTime logicalTime,
      OrderType receivedOrdering,
      FederateHandle producingfederate) {
    try {
      // All eight arguments go through in the declared order; a failure part-way through the
      // user's processing of the attribute map still leaves the call returning normally, so
      // partial updates are not undone.
      ambassador.reflectAttributeValues(
          objectInstanceHandle,
          attributeHandleValueMap,
          userSuppliedTag,
          sentOrdering,
          transportationType,
          logicalTime,
          receivedOrdering,
          producingfederate);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void receiveInteraction(
      InteractionClassHandle interactionClassHandle,
      Map<String, byte[]> parameterHandleValueMap,
      byte[] userSuppliedTag,
      OrderType sentOrdering,
      TransportationType transportationType,
      LogicalTime logicalTime,
      OrderType receivedOrdering,
      FederateHandle producingfederate) {
    try {
      // Interactions are forwarded exactly like attribute reflections, with the parameter map in
      // place of the attribute map.
      ambassador.receiveInteraction(
          interactionClassHandle,
          parameterHandleValueMap,
          userSuppliedTag,
          sentOrdering,
          transportationType,
          logicalTime,
          receivedOrdering,
          producingfederate);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void removeObjectInstance(
      ObjectInstanceHandle objectInstanceHandle,
      byte[] userSuppliedTag,
      OrderType sentOrdering,
      LogicalTime logicalTime,
      OrderType receivedOrdering,
      FederateHandle producingfederate) {
    try {
      // Unlike the two calls above, this one has no transportation type or value map, so six
      // arguments are forwarded.
      ambassador.removeObjectInstance(
          objectInstanceHandle,
          userSuppliedTag,
          sentOrdering,
          logicalTime,
          receivedOrdering,
          producingfederate);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void provideAttributeValueUpdate(
      ObjectInstanceHandle objectInstanceHandle,
      Set<String> attributeHandleSet,
      byte[] userSuppliedTag) {
    try {
      ambassador.provideAttributeValueUpdate(
          objectInstanceHandle, attributeHandleSet, userSuppliedTag);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void requestAttributeOwnershipRelease(
      ObjectInstanceHandle objectInstanceHandle,
      Set<String> candidateAttributes,
      byte[] userSuppliedTag) {
    try {
      // Whatever the user code throws while handling the request, the caller sees a normal return.
      ambassador.requestAttributeOwnershipRelease(
          objectInstanceHandle, candidateAttributes, userSuppliedTag);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void attributeOwnershipAcquisitionNotification(
      ObjectInstanceHandle objectInstanceHandle,
      Set<String> securedAttributes,
      byte[] userSuppliedTag) {
    try {
      ambassador.attributeOwnershipAcquisitionNotification(
          objectInstanceHandle, securedAttributes, userSuppliedTag);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void timeRegulationEnabled(LogicalTime logicalTime) {
    try {
      // Time callbacks are forwarded with no record of the time; the wrapper keeps no state
      // between calls.
      ambassador.timeRegulationEnabled(logicalTime);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void timeConstrainedEnabled(LogicalTime logicalTime) {
    try {
      ambassador.timeConstrainedEnabled(logicalTime);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void timeAdvanceGrant(LogicalTime logicalTime) {
    try {
      ambassador.timeAdvanceGrant(logicalTime);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void informAttributeOwnership(
      ObjectInstanceHandle objectInstanceHandle,
      String attributeName,
      Owner owner,
      FederateHandle federateHandle) {
    try {
      // The owner and federate handle are forwarded unchanged, even when one of them is null.
      ambassador.informAttributeOwnership(
          objectInstanceHandle, attributeName, owner, federateHandle);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void confirmAttributeOwnershipAcquisitionCancellation(
      ObjectInstanceHandle objectInstanceHandle, Set<String> canceledAttributes) {
    try {
      ambassador.confirmAttributeOwnershipAcquisitionCancellation(
          objectInstanceHandle, canceledAttributes);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void attributesInScope(
      ObjectInstanceHandle objectInstanceHandle, Set<String> attributeHandleSet) {
    try {
      // In-scope and out-of-scope notices share the same pattern and the same handler, so a
      // handler that counts failures sees both.
      ambassador.attributesInScope(objectInstanceHandle, attributeHandleSet);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void attributesOutOfScope(
      ObjectInstanceHandle objectInstanceHandle, Set<String> attributeHandleSet) {
    try {
      ambassador.attributesOutOfScope(objectInstanceHandle, attributeHandleSet);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void requestAttributeOwnershipAssumption(
      ObjectInstanceHandle objectInstanceHandle, Set<String> strings, byte[] userSuppliedTag) {
    try {
      // The attribute set parameter is named strings here and passed through as it is.
      ambassador.requestAttributeOwnershipAssumption(objectInstanceHandle, strings, userSuppliedTag);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  @Override
  public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, Set<String> theAttributes) {
    try {
      // Parameter names differ from the other ownership methods, but the object is passed first
      // and the attributes second, as in the wrapped call.
      ambassador.attributeOwnershipUnavailable(theObject, theAttributes);
    } catch (Throwable e) {
      exceptionHandler.handle(e);
    }
  }

  /**
   * Callback for failures raised by the wrapped ambassador; it runs on whichever thread delivered
   * the callback, so one implementation shared by several wrappers must tolerate concurrent calls.
   */
  public interface ExceptionHandler {
    void handle(Throwable throwable);
  }
}
