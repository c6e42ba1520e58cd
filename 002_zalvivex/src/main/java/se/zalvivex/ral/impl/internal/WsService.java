/*
 * Serializes calls to an IEEE 1516-2010 web-service ambassador port behind one shared lock. Each
 * method takes the lock, passes its arguments unchanged to the matching port operation, and
 * releases the lock in a finally block. The port's return value or checked exception therefore
 * reaches the caller only after the lock is free. The lock comes in through the constructor rather
 * than being created here, so any other code given the same Lock instance is serialized against
 * these calls too. The class keeps no state besides the port and the lock, and it neither checks
 * nor transforms any argument on the way through.
 */
package se.zalvivex.ral.impl.internal;

import java.util.concurrent.locks.Lock;

import org.ieee.ieee1516_2010.wsdl.v1.AlreadyConnected;
import org.ieee.ieee1516_2010.wsdl.v1.AsynchronousDeliveryAlreadyDisabled;
import org.ieee.ieee1516_2010.wsdl.v1.AsynchronousDeliveryAlreadyEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeAlreadyBeingAcquired;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSetRegionDesignatorSetPairList;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeNotOwned;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeNotPublished;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeScopeAdvisorySwitchIsOff;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeScopeAdvisorySwitchIsOn;
import org.ieee.ieee1516_2010.wsdl.v1.CallNotAllowedFromWithinCallback;
import org.ieee.ieee1516_2010.wsdl.v1.CallbackReturn;
import org.ieee.ieee1516_2010.wsdl.v1.ConnectionFailed;
import org.ieee.ieee1516_2010.wsdl.v1.CouldNotCreateLogicalTimeFactory;
import org.ieee.ieee1516_2010.wsdl.v1.CouldNotDecode;
import org.ieee.ieee1516_2010.wsdl.v1.CouldNotOpenFDD;
import org.ieee.ieee1516_2010.wsdl.v1.CouldNotOpenMIM;
import org.ieee.ieee1516_2010.wsdl.v1.DeletePrivilegeNotHeld;
import org.ieee.ieee1516_2010.wsdl.v1.DesignatorIsHLAstandardMIM;
import org.ieee.ieee1516_2010.wsdl.v1.DimensionDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.ErrorReadingFDD;
import org.ieee.ieee1516_2010.wsdl.v1.ErrorReadingMIM;
import org.ieee.ieee1516_2010.wsdl.v1.FederateAlreadyExecutionMember;
import org.ieee.ieee1516_2010.wsdl.v1.FederateDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.FederateHasNotBegunSave;
import org.ieee.ieee1516_2010.wsdl.v1.FederateIsExecutionMember;
import org.ieee.ieee1516_2010.wsdl.v1.FederateNameAlreadyInUse;
import org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember;
import org.ieee.ieee1516_2010.wsdl.v1.FederateOwnsAttributes;
import org.ieee.ieee1516_2010.wsdl.v1.FederateServiceInvocationsAreBeingReportedViaMOM;
import org.ieee.ieee1516_2010.wsdl.v1.FederateUnableToUseTime;
import org.ieee.ieee1516_2010.wsdl.v1.FederatesCurrentlyJoined;
import org.ieee.ieee1516_2010.wsdl.v1.FederationExecutionAlreadyExists;
import org.ieee.ieee1516_2010.wsdl.v1.FederationExecutionDoesNotExist;
import org.ieee.ieee1516_2010.wsdl.v1.FomDocumentDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.IllegalName;
import org.ieee.ieee1516_2010.wsdl.v1.InTimeAdvancingState;
import org.ieee.ieee1516_2010.wsdl.v1.InconsistentFDD;
import org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotDefined;
import org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotPublished;
import org.ieee.ieee1516_2010.wsdl.v1.InteractionParameterNotDefined;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidDimensionHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidFederateHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidInteractionClassHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidLocalSettingsDesignator;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidLogicalTime;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidLookahead;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidObjectClassHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidObjectInstanceHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidRangeBound;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidRegionContext;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidResignAction;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidUpdateRateDesignator;
import org.ieee.ieee1516_2010.wsdl.v1.LogicalTimeAlreadyPassed;
import org.ieee.ieee1516_2010.wsdl.v1.NameNotFound;
import org.ieee.ieee1516_2010.wsdl.v1.NotConnected;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotPublished;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNameInUse;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNameNotReserved;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown;
import org.ieee.ieee1516_2010.wsdl.v1.OrderType;
import org.ieee.ieee1516_2010.wsdl.v1.OwnershipAcquisitionPending;
import org.ieee.ieee1516_2010.wsdl.v1.ParameterDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError;
import org.ieee.ieee1516_2010.wsdl.v1.RangeBounds;
import org.ieee.ieee1516_2010.wsdl.v1.RegionDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.RegionDoesNotContainSpecifiedDimension;
import org.ieee.ieee1516_2010.wsdl.v1.RegionInUseForUpdateOrSubscription;
import org.ieee.ieee1516_2010.wsdl.v1.RegionNotCreatedByThisFederate;
import org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeConstrainedPending;
import org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeRegulationPending;
import org.ieee.ieee1516_2010.wsdl.v1.ResignAction;
import org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress;
import org.ieee.ieee1516_2010.wsdl.v1.RestoreNotRequested;
import org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress;
import org.ieee.ieee1516_2010.wsdl.v1.SaveNotInitiated;
import org.ieee.ieee1516_2010.wsdl.v1.SynchronizationPointLabelNotAnnounced;
import org.ieee.ieee1516_2010.wsdl.v1.TimeConstrainedAlreadyEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.TimeConstrainedIsNotEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.TimeQueryReturn;
import org.ieee.ieee1516_2010.wsdl.v1.TimeRegulationAlreadyEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.TimeRegulationIsNotEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.UnsupportedCallbackModel;
import org.ieee.ieee1516_2010.wsdl.v1.WSAmbassadorServicePortTypes;

/**
 * Package-private and final, so it can be built only from within this package and cannot be
 * subclassed to change the locking around the port. Its only fields are the two final references
 * set in the constructor. How it behaves across threads therefore follows from the lock it was
 * given and from the port itself.
 */
final class WsService implements RtiService {

    /**
     * Port that carries out every operation. This class calls it only while lock is held, which
     * keeps two threads from driving it at the same time through this object. Nothing here stops
     * other code that holds the same port reference from calling it directly.
     */
    private final WSAmbassadorServicePortTypes ambassador;

    /**
     * Shared guard for every port call. It is supplied from outside, so any other code using the
     * same instance waits on it in the same way. Whether a thread that already holds it can take
     * it again, for example from inside a callback, depends on the Lock implementation passed in.
     */
    private final Lock lock;

    /**
     * Stores both references without checking them. A null lock would make each method fail with
     * NullPointerException at lock.lock(). Because that call sits before the try block, no unlock
     * would be attempted, and the failure surfaces directly.
     */
    public WsService(final WSAmbassadorServicePortTypes ambassador,
                                     final Lock lock) {
        this.ambassador = ambassador;
        this.lock = lock;
    }

    @Override
    public void connect(String localSettingsDesignator) throws AlreadyConnected, CallNotAllowedFromWithinCallback,
            ConnectionFailed, InvalidLocalSettingsDesignator, RTIinternalError, UnsupportedCallbackModel {
        // lock() is called outside the try on purpose. If acquiring the lock fails, the finally
        // block must not call unlock() on a lock this thread does not hold. ReentrantLock, for
        // example, throws IllegalMonitorStateException in that case, which would replace the
        // original error.
        lock.lock();
        try {
            // Any checked exception from the port, such as AlreadyConnected or ConnectionFailed,
            // propagates unchanged once the finally block has released the lock. Nothing here
            // retries, logs or wraps it.
            ambassador.connect(localSettingsDesignator);
        } finally {
            // The finally runs on both normal return and exception. A port call that throws
            // therefore never leaves the lock held and blocking every later caller of this class.
            lock.unlock();
        }
    }

    @Override
    public void disconnect() throws CallNotAllowedFromWithinCallback, FederateIsExecutionMember, RTIinternalError {
        lock.lock();
        try {
            // Follows the same take, forward and release pattern as connect. If the port throws
            // FederateIsExecutionMember, the lock is still released, and the connection stays in
            // whatever state the port left it.
            ambassador.disconnect();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void createFederationExecution(String federationExecutionName, FomDocumentDesignatorSet fomDocuments,
            String logicalTimeImplementationName, String federationExecutionDesignator) throws
            CouldNotCreateLogicalTimeFactory, CouldNotOpenFDD,
            CouldNotOpenMIM, DesignatorIsHLAstandardMIM, ErrorReadingFDD, ErrorReadingMIM,
            FederationExecutionAlreadyExists, InconsistentFDD, NotConnected, RTIinternalError {
        lock.lock();
        try {
            // All four arguments, including the FOM document set, go to the port exactly as given.
            // This class never opens or reads the documents, so CouldNotOpenFDD, ErrorReadingFDD
            // and InconsistentFDD can only come from the port.
            ambassador.createFederationExecution(federationExecutionName, fomDocuments, logicalTimeImplementationName,
                    federationExecutionDesignator);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined,
            FederationExecutionDoesNotExist, NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Sends only the execution name. The decision to refuse with FederatesCurrentlyJoined
            // belongs to the port. This method keeps no record of who has joined.
            ambassador.destroyFederationExecution(federationExecutionName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String joinFederationExecution(String federateName, String federationExecutionName, String federateType,
            FomDocumentDesignatorSet fomDocuments) throws CallNotAllowedFromWithinCallback,
            CouldNotCreateLogicalTimeFactory, CouldNotOpenFDD, ErrorReadingFDD, FederateAlreadyExecutionMember,
            FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFDD, NotConnected,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Hands back the port's string result for the join unchanged. The return inside the
            // try still runs the finally first, so the lock is already released when the caller
            // receives the value.
            return ambassador.joinFederationExecution(federateName, federationExecutionName, federateType, fomDocuments);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void resignFederationExecution(ResignAction action) throws
            CallNotAllowedFromWithinCallback, FederateNotExecutionMember, FederateOwnsAttributes,
            InvalidResignAction, NotConnected, OwnershipAcquisitionPending, RTIinternalError {
        lock.lock();
        try {
            // Forwards the ResignAction value as given. A value the port does not accept comes
            // back as InvalidResignAction, and attributes still owned come back as
            // FederateOwnsAttributes; neither is checked here.
            ambassador.resignFederationExecution(action);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void registerSynchronizationPoint(String label, byte[] tag, FederateDesignatorSet federates)
            throws FederateNotExecutionMember, InvalidFederateHandle, NotConnected,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Forwards to the port operation registerFederationSynchronizationPoint, whose name
            // differs from this method's. The tag array reference is passed without being copied.
            // A caller that reuses the array should not change it while the call is still running.
            ambassador.registerFederationSynchronizationPoint(label, tag, federates);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void achieveSynchronizationPoint(final String label, final Boolean failed)
            throws FederateNotExecutionMember,
            NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, SynchronizationPointLabelNotAnnounced {
        lock.lock();
        try {
            // Forwards to the port operation synchronizationPointAchieved, keeping the argument
            // order. The boxed failed flag is forwarded without a null check or a default value.
            ambassador.synchronizationPointAchieved(label, failed);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void requestFederationSave(String label, byte[] tag)
            throws FederateNotExecutionMember,
            FederateUnableToUseTime, InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Sends only the label and tag. The time-related exceptions in the throws clause, such
            // as LogicalTimeAlreadyPassed, are raised by the port's own checks and not by anything
            // in this class.
            ambassador.requestFederationSave(label, tag);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateSaveBegun() throws FederateNotExecutionMember, NotConnected, RTIinternalError,
            RestoreInProgress, SaveNotInitiated {
        // federateSaveBegun, federateSaveComplete and federateSaveNotComplete each take and
        // release the lock on their own. Another thread's call can therefore run between them. The
        // order begun-then-complete is enforced by the port, reported as FederateHasNotBegunSave,
        // and not by this class.
        lock.lock();
        try {
            ambassador.federateSaveBegun();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected,
            RTIinternalError, RestoreInProgress {
        lock.lock();
        try {
            // Reports a successful local save. This method returns as soon as the port returns,
            // and the federation-wide outcome is not part of its result.
            ambassador.federateSaveComplete();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected,
            RTIinternalError, RestoreInProgress {
        lock.lock();
        try {
            // Reports a failed local save. It is the counterpart of federateSaveComplete, and it
            // can fail in the same ways.
            ambassador.federateSaveNotComplete();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void requestFederationRestore(String label) throws FederateNotExecutionMember, NotConnected,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Only submits the restore request under the given label. No result comes back here,
            // so the caller does not learn from this call whether the restore went ahead.
            ambassador.requestFederationRestore(label);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateRestoreComplete() throws FederateNotExecutionMember, NotConnected, RTIinternalError,
            RestoreNotRequested, SaveInProgress {
        lock.lock();
        try {
            // Like the save calls, the two restore-completion methods are independent locked
            // calls. RestoreNotRequested comes from the port when no restore is under way for this
            // federate.
            ambassador.federateRestoreComplete();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void federateRestoreNotComplete() throws FederateNotExecutionMember, NotConnected, RTIinternalError,
            RestoreNotRequested, SaveInProgress {
        lock.lock();
        try {
            // Counterpart of federateRestoreComplete, reporting that the local restore failed.
            ambassador.federateRestoreNotComplete();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void publishObjectClassAttributes(String objectClassName, AttributeDesignatorSet attributes)
            throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // The attribute set is forwarded as given. An empty set is not filtered or rejected
            // here, so whatever the port does with it is what the caller gets.
            ambassador.publishObjectClassAttributes(objectClassName, attributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unpublishObjectClassAttributes(String objectClassName, AttributeDesignatorSet attributes)
            throws AttributeNotDefined, FederateNotExecutionMember,
            NotConnected, ObjectClassNotDefined, OwnershipAcquisitionPending, RTIinternalError,
            RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Same shape as the publish call. It can additionally fail with
            // OwnershipAcquisitionPending, which only the port can detect.
            ambassador.unpublishObjectClassAttributes(objectClassName, attributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void publishInteractionClass(String interactionClassName) throws FederateNotExecutionMember,
            InteractionClassNotDefined, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Publishes a whole interaction class by name. There is no per-parameter set, unlike
            // publishObjectClassAttributes above.
            ambassador.publishInteractionClass(interactionClassName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unpublishInteractionClass(String interactionClassName) throws FederateNotExecutionMember,
            InteractionClassNotDefined, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Mirror of publishInteractionClass. Repeating the call on a class that is not
            // published is handled by the port, not here.
            ambassador.unpublishInteractionClass(interactionClassName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void subscribeObjectClassAttributes(final String objectClassName,
                                               final AttributeDesignatorSet attributes,
                                               final Boolean active,
                                               final String updateRate) throws AttributeNotDefined,
            FederateNotExecutionMember, InvalidUpdateRateDesignator, NotConnected, ObjectClassNotDefined,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // The boxed active flag and the update-rate designator are forwarded without any
            // checks. An unknown rate name is reported by the port as InvalidUpdateRateDesignator.
            ambassador.subscribeObjectClassAttributes(objectClassName, attributes, active, updateRate);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(String objectClassName,
            AttributeDesignatorSetRegionDesignatorSetPairList attributesWithRegions, Boolean active,
            String updateRate) throws AttributeNotDefined, FederateNotExecutionMember,
            InvalidRegion, InvalidRegionContext, InvalidUpdateRateDesignator, NotConnected,
            ObjectClassNotDefined, RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // The list pairs attribute sets with region sets, and it is forwarded whole. Region
            // ownership (RegionNotCreatedByThisFederate) and region validity are checked by the
            // port.
            ambassador.subscribeObjectClassAttributesWithRegions(objectClassName, attributesWithRegions, active,
                    updateRate);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeObjectClass(final String objectClassName) throws FederateNotExecutionMember,
            NotConnected,
            ObjectClassNotDefined, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Drops the subscription for the class as a whole. unsubscribeObjectClassAttributes
            // below drops only the named attributes.
            ambassador.unsubscribeObjectClass(objectClassName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeObjectClassAttributes(String objectClassName, AttributeDesignatorSet attributes)
            throws AttributeNotDefined, FederateNotExecutionMember, NotConnected, ObjectClassNotDefined,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Partial counterpart of subscribeObjectClassAttributes. Attributes that are not
            // currently subscribed are left to the port to handle.
            ambassador.unsubscribeObjectClassAttributes(objectClassName, attributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(String objectClassName,
            AttributeDesignatorSetRegionDesignatorSetPairList attributesWithRegions)
            throws AttributeNotDefined, FederateNotExecutionMember,
            InvalidRegion, NotConnected, ObjectClassNotDefined, RTIinternalError,
            RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Takes the same pair-list type as the subscribe-with-regions call, so a caller can
            // pass the structure it used to subscribe in order to undo it.
            ambassador.unsubscribeObjectClassAttributesWithRegions(objectClassName, attributesWithRegions);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void subscribeInteractionClass(final String interactionClassName,
                                          final Boolean active) throws FederateNotExecutionMember,
            FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, NotConnected,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // The active flag is forwarded boxed. FederateServiceInvocationsAreBeingReportedViaMOM
            // is a refusal that can only come from the port.
            ambassador.subscribeInteractionClass(interactionClassName, active);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void subscribeInteractionClassWithRegion(String interactionClassName, RegionDesignatorSet region,
            Boolean active) throws FederateNotExecutionMember,
            FederateServiceInvocationsAreBeingReportedViaMOM,
            InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, NotConnected,
            RTIinternalError, RegionNotCreatedByThisFederate,
            RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // This method's name is singular, but it calls the port's plural
            // subscribeInteractionClassWithRegions. The parameter is a RegionDesignatorSet,
            // despite its singular name.
            ambassador.subscribeInteractionClassWithRegions(interactionClassName, region, active);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeInteractionClass(String interactionClassName) throws FederateNotExecutionMember,
            InteractionClassNotDefined, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Undoes subscribeInteractionClass for the whole class. It does not take a region
            // argument.
            ambassador.unsubscribeInteractionClass(interactionClassName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unsubscribeInteractionClassWithRegion(String interactionClassName, RegionDesignatorSet region)
            throws FederateNotExecutionMember, InteractionClassNotDefined, InvalidRegion, NotConnected, RTIinternalError,
            RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Calls the port's plural unsubscribeInteractionClassWithRegions, matching the naming
            // used for subscribing with regions.
            ambassador.unsubscribeInteractionClassWithRegions(interactionClassName, region);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void reserveObjectInstanceName(String objectInstanceName) throws FederateNotExecutionMember, IllegalName,
            NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Only asks the port to reserve the name. No reservation state is kept here, so the
            // result of the reservation arrives by whatever means the port uses, not through this
            // return.
            ambassador.reserveObjectInstanceName(objectInstanceName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void releaseObjectInstanceName(String objectInstanceName) throws ObjectInstanceNameNotReserved,
            FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Releases a name earlier reserved through reserveObjectInstanceName.
            // ObjectInstanceNameNotReserved is raised by the port.
            ambassador.releaseObjectInstanceName(objectInstanceName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String registerObjectInstance(String objectClassName, String objectInstanceName)
            throws FederateNotExecutionMember,
            NotConnected, ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse,
            ObjectInstanceNameNotReserved, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Returns the port's string for the new instance unchanged. Name conflicts come back
            // as ObjectInstanceNameInUse or ObjectInstanceNameNotReserved.
            return ambassador.registerObjectInstance(objectClassName, objectInstanceName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String registerObjectInstanceWithRegions(String objectClassName,
            AttributeDesignatorSetRegionDesignatorSetPairList attributesWithRegions, String objectInstanceName)
            throws AttributeNotDefined, AttributeNotPublished,
            FederateNotExecutionMember, InvalidRegion, InvalidRegionContext, NotConnected,
            ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved,
            RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Note the argument order. The pair list comes before the instance name, both in this
            // method and in the port call, so the two are never swapped on the way through.
            return ambassador.registerObjectInstanceWithRegions(objectClassName, attributesWithRegions,
                    objectInstanceName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public byte[] updateAttributeValues(String objectInstanceName, AttributeDesignatorValuePairSet attributes,
            byte[] tag, byte[] time) throws AttributeNotDefined,
            AttributeNotOwned, FederateNotExecutionMember, InvalidLogicalTime,
            NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // The tag and time arrays are passed by reference, and the port's byte-array result is
            // returned unchanged. This class attaches no meaning to any of these bytes.
            return ambassador.updateAttributeValues(objectInstanceName, attributes, tag, time);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public byte[] sendInteraction(String interactionClassName, ParameterDesignatorValuePairSet parameters, byte[] tag,
            byte[] time) throws
            FederateNotExecutionMember, InteractionClassNotDefined, InteractionClassNotPublished,
            InteractionParameterNotDefined, InvalidLogicalTime, NotConnected, RTIinternalError,
            RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Same pass-through of tag, time and the byte-array result as updateAttributeValues,
            // here for an interaction's parameter set.
            return ambassador.sendInteraction(interactionClassName, parameters, tag, time);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public byte[] sendInteractionWithRegion(String interactionClassName, ParameterDesignatorValuePairSet parameters,
            RegionDesignatorSet region, byte[] tag, byte[] time) throws
            FederateNotExecutionMember, InteractionClassNotDefined, InteractionClassNotPublished,
            InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, NotConnected,
            RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Calls the port's plural sendInteractionWithRegions. The region set is forwarded
            // between the parameters and the tag, in the same position as in this method's
            // signature.
            return ambassador.sendInteractionWithRegions(interactionClassName, parameters, region, tag, time);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public byte[] deleteObjectInstance(String objectInstanceName, byte[] tag, byte[] time) throws
            DeletePrivilegeNotHeld, FederateNotExecutionMember, InvalidLogicalTime, NotConnected, ObjectInstanceNotKnown,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Deletes the instance across the federation, subject to DeletePrivilegeNotHeld. The
            // port's byte-array result is returned unchanged.
            return ambassador.deleteObjectInstance(objectInstanceName, tag, time);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void localDeleteObjectInstance(String objectInstanceName)
            throws FederateNotExecutionMember, FederateOwnsAttributes, NotConnected, ObjectInstanceNotKnown,
            OwnershipAcquisitionPending, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Local-only deletion with no tag or time. It can be refused with
            // FederateOwnsAttributes or OwnershipAcquisitionPending, both raised by the port.
            ambassador.localDeleteObjectInstance(objectInstanceName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void requestObjectAttributeUpdate(String objectInstanceName, AttributeDesignatorSet attributes, byte[] tag)
            throws AttributeNotDefined,
            FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress,
            SaveInProgress {
        lock.lock();
        try {
            // Calls the port's requestObjectInstanceAttributeValueUpdate, a longer name than this
            // method's. Only the request is sent; the updated values do not come back through this
            // return.
            ambassador.requestObjectInstanceAttributeValueUpdate(objectInstanceName, attributes, tag);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void attributeOwnershipAcquisition(String objectInstanceName, AttributeDesignatorSet attributes, byte[] tag)
            throws AttributeNotDefined, AttributeNotPublished,
            FederateNotExecutionMember, FederateOwnsAttributes, NotConnected, ObjectClassNotPublished,
            ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Starts an acquisition and returns nothing. Whether and when ownership is actually
            // granted is not reported by this call.
            ambassador.attributeOwnershipAcquisition(objectInstanceName, attributes, tag);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(String objectInstanceName, AttributeDesignatorSet attributes)
            throws AttributeAlreadyBeingAcquired, AttributeNotDefined,
            AttributeNotPublished, FederateNotExecutionMember, FederateOwnsAttributes, NotConnected,
            ObjectClassNotPublished, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Variant without a tag. AttributeAlreadyBeingAcquired, which appears only in this
            // method's throws clause, comes from the port.
            ambassador.attributeOwnershipAcquisitionIfAvailable(objectInstanceName, attributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public AttributeDesignatorSet attributeOwnershipDivestitureIfWanted(String objectInstanceName, AttributeDesignatorSet attributes)
            throws AttributeNotDefined, AttributeNotOwned,
            FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError,
            RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Returns the AttributeDesignatorSet the port reports, unchanged. No empty-set default
            // is substituted if the port returns nothing.
            return ambassador.attributeOwnershipDivestitureIfWanted(objectInstanceName, attributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(String objectInstanceName, AttributeDesignatorSet attributes)
            throws AttributeNotDefined, AttributeNotOwned,
            FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError,
            RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Gives up the named attributes without any handshake. The port's AttributeNotOwned
            // covers attributes this federate does not hold.
            ambassador.unconditionalAttributeOwnershipDivestiture(objectInstanceName, attributes);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void queryAttributeOwnership(String objectInstanceName, String attributeName) throws AttributeNotDefined,
            FederateNotExecutionMember,
            NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Returns nothing. The owner information is not part of this call's result, unlike
            // isAttributeOwnedByFederate below.
            ambassador.queryAttributeOwnership(objectInstanceName, attributeName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean isAttributeOwnedByFederate(String objectInstanceName, String attributeName)
            throws AttributeNotDefined, FederateNotExecutionMember,
            NotConnected, ObjectInstanceNotKnown, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Returns the port's boolean directly. The finally block releases the lock before the
            // caller receives the answer.
            return ambassador.isAttributeOwnedByFederate(objectInstanceName, attributeName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void enableTimeRegulation(byte[] time) throws
            FederateNotExecutionMember, InTimeAdvancingState, InvalidLookahead,
            NotConnected, RTIinternalError, RequestForTimeRegulationPending,
            RestoreInProgress, SaveInProgress, TimeRegulationAlreadyEnabled {
        lock.lock();
        try {
            // The time array is forwarded as the lookahead-bearing argument. InvalidLookahead and
            // RequestForTimeRegulationPending are the port's checks, not this class's.
            ambassador.enableTimeRegulation(time);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disableTimeRegulation() throws
            FederateNotExecutionMember, NotConnected, RTIinternalError,
            RestoreInProgress, SaveInProgress, TimeRegulationIsNotEnabled {
        lock.lock();
        try {
            // Has no arguments. TimeRegulationIsNotEnabled is thrown by the port if regulation is
            // already off.
            ambassador.disableTimeRegulation();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void enableTimeConstrained() throws
            FederateNotExecutionMember, InTimeAdvancingState,
            NotConnected, RTIinternalError, RequestForTimeConstrainedPending,
            RestoreInProgress, SaveInProgress, TimeConstrainedAlreadyEnabled {
        lock.lock();
        try {
            // Request only. Like timeAdvanceRequest, this method does not wait for any later
            // confirmation from the port.
            ambassador.enableTimeConstrained();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disableTimeConstrained() throws
            FederateNotExecutionMember, NotConnected, RTIinternalError,
            RestoreInProgress, SaveInProgress, TimeConstrainedIsNotEnabled {
        lock.lock();
        try {
            // Counterpart of enableTimeConstrained, raising TimeConstrainedIsNotEnabled from the
            // port when constrained mode is already off.
            ambassador.disableTimeConstrained();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void timeAdvanceRequest(byte[] time) throws
            FederateNotExecutionMember, InTimeAdvancingState, InvalidLogicalTime,
            LogicalTimeAlreadyPassed, NotConnected, RTIinternalError,
            RequestForTimeConstrainedPending, RequestForTimeRegulationPending,
            RestoreInProgress, SaveInProgress {
        // The lock is held only while the request is being handed to the port, not until any grant
        // arrives. Other threads can call in again as soon as this method returns.
        lock.lock();
        try {
            // Returns as soon as the port accepts the request. Any grant arrives later through the
            // callback path in evokeMultipleCallbacks.
            ambassador.timeAdvanceRequest(time);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(byte[] time) throws
            FederateNotExecutionMember, InTimeAdvancingState, InvalidLogicalTime,
            LogicalTimeAlreadyPassed, NotConnected, RTIinternalError,
            RequestForTimeConstrainedPending, RequestForTimeRegulationPending,
            RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Same contract and lock scope as timeAdvanceRequest, with the same exception set.
            ambassador.timeAdvanceRequestAvailable(time);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void nextMessageRequestAvailable(byte[] time) throws
            FederateNotExecutionMember, InTimeAdvancingState, InvalidLogicalTime,
            LogicalTimeAlreadyPassed, NotConnected, RTIinternalError,
            RequestForTimeConstrainedPending, RequestForTimeRegulationPending,
            RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Forwards the time bytes unchanged. The lock is held only for the request itself.
            ambassador.nextMessageRequestAvailable(time);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void enableAsynchronousDelivery() throws
            AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, NotConnected,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Toggle with a paired exception. AsynchronousDeliveryAlreadyEnabled comes from the
            // port when delivery is already on.
            ambassador.enableAsynchronousDelivery();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disableAsynchronousDelivery() throws
            AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, NotConnected,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Counterpart of enableAsynchronousDelivery, raising
            // AsynchronousDeliveryAlreadyDisabled from the port.
            ambassador.disableAsynchronousDelivery();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public TimeQueryReturn queryGALT() throws
            FederateNotExecutionMember, NotConnected,
            RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Returns the port's TimeQueryReturn object unchanged. Because this is a locked call,
            // a query issued while evokeMultipleCallbacks is running waits until that call
            // finishes.
            return ambassador.queryGALT();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void modifyLookahead(byte[] lookahead) throws
            InvalidLookahead, TimeRegulationIsNotEnabled, InTimeAdvancingState,
            FederateNotExecutionMember, NotConnected, RTIinternalError,
            RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // The lookahead bytes are forwarded unchanged. TimeRegulationIsNotEnabled signals that
            // the port requires regulation before accepting this call.
            ambassador.modifyLookahead(lookahead);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void changeInteractionOrderType(String interactionClassName, OrderType type) throws
            FederateNotExecutionMember,
            InteractionClassNotDefined, InteractionClassNotPublished, NotConnected, RTIinternalError,
            RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Forwards the OrderType value unchanged. InteractionClassNotPublished means the port
            // requires the class to be published before its order type can be changed.
            ambassador.changeInteractionOrderType(interactionClassName, type);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void changeAttributeOrderType(String objectInstanceName, AttributeDesignatorSet attributes,
            OrderType attributeOrder)
            throws AttributeNotDefined, AttributeNotOwned,
            FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, RTIinternalError,
            RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Applies one OrderType to every attribute in the set, which is passed as given.
            // AttributeNotOwned comes from the port.
            ambassador.changeAttributeOrderType(objectInstanceName, attributes, attributeOrder);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void enableAttributeScopeAdvisory() throws AttributeScopeAdvisorySwitchIsOn,
            FederateNotExecutionMember,
            NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Calls the port's enableAttributeScopeAdvisorySwitch, whose name ends in Switch while
            // this method's does not.
            ambassador.enableAttributeScopeAdvisorySwitch();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disableAttributeScopeAdvisory() throws AttributeScopeAdvisorySwitchIsOff,
            FederateNotExecutionMember,
            NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Calls disableAttributeScopeAdvisorySwitch on the port. If the switch is already off,
            // the port reports AttributeScopeAdvisorySwitchIsOff.
            ambassador.disableAttributeScopeAdvisorySwitch();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public byte[] createRegion(DimensionDesignatorSet dimensions)
            throws FederateNotExecutionMember, InvalidDimensionHandle, NotConnected, RTIinternalError, RestoreInProgress,
            SaveInProgress {
        lock.lock();
        try {
            // Returns the port's byte array, which the region methods below take back as their
            // region argument. This class does not interpret or store it.
            return ambassador.createRegion(dimensions);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void commitRegionModifications(RegionDesignatorSet regions) throws FederateNotExecutionMember,
            InvalidRegion, NotConnected,
            RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Commits a whole set of regions in one locked call. Another thread therefore cannot
            // interleave a port call in the middle of the commit.
            ambassador.commitRegionModifications(regions);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void deleteRegion(byte[] region) throws FederateNotExecutionMember, InvalidRegion,
            NotConnected,
            RTIinternalError, RegionInUseForUpdateOrSubscription,
            RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Takes the same byte-array form that createRegion returns.
            // RegionInUseForUpdateOrSubscription is the port refusing to delete a region that is
            // still in use.
            ambassador.deleteRegion(region);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void setRangeBounds(byte[] region, String dimensionHandle, RangeBounds bounds)
            throws
            FederateNotExecutionMember, InvalidDimensionHandle, InvalidRangeBound, InvalidRegion,
            NotConnected, RTIinternalError, RegionDoesNotContainSpecifiedDimension,
            RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // The region bytes, the dimension handle string and the bounds are forwarded as they
            // are. A separate commitRegionModifications call may be needed for the change to take
            // effect, depending on the port.
            ambassador.setRangeBounds(region, dimensionHandle, bounds);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void associateRegionForUpdates(String objectInstanceName,
            AttributeDesignatorSetRegionDesignatorSetPairList attributesWithRegions)
            throws AttributeNotDefined, FederateNotExecutionMember,
            InvalidRegion, InvalidRegionContext, NotConnected, ObjectInstanceNotKnown,
            RTIinternalError, RegionNotCreatedByThisFederate, RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Calls the port's plural associateRegionsForUpdates, keeping the instance-name-first
            // argument order.
            ambassador.associateRegionsForUpdates(objectInstanceName, attributesWithRegions);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unassociateRegionForUpdates(String objectInstanceName,
            AttributeDesignatorSetRegionDesignatorSetPairList attributesWithRegions)
            throws AttributeNotDefined, FederateNotExecutionMember,
            InvalidRegion, NotConnected, ObjectInstanceNotKnown,
            RTIinternalError, RegionNotCreatedByThisFederate,
            RestoreInProgress, SaveInProgress {
        lock.lock();
        try {
            // Calls the port's plural unassociateRegionsForUpdates. It is the mirror of
            // associateRegionForUpdates and takes the same pair list.
            ambassador.unassociateRegionsForUpdates(objectInstanceName, attributesWithRegions);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public long normalizeFederateHandle(String federateName)
            throws FederateNotExecutionMember, InvalidFederateHandle,
            NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Returns the port's long value unchanged. This is the only method here with a
            // primitive numeric result.
            return ambassador.normalizeFederateHandle(federateName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String getObjectClassHandle(String objectClassName)
            throws FederateNotExecutionMember, NameNotFound,
            NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Name and handle lookups are read-only, but they still take the same lock, so they
            // wait behind a long-running call such as evokeMultipleCallbacks.
            return ambassador.getObjectClassHandle(objectClassName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String getObjectClassName(String objectClassHandle) throws FederateNotExecutionMember,
            InvalidObjectClassHandle,
            NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Reverse of getObjectClassHandle. An unknown handle string comes back as
            // InvalidObjectClassHandle.
            return ambassador.getObjectClassName(objectClassHandle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String getInteractionClassHandle(String interactionClassName)
            throws FederateNotExecutionMember, NameNotFound,
            NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Lookup by name. It is subject to the same lock wait as the object-class lookups.
            return ambassador.getInteractionClassHandle(interactionClassName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String getInteractionClassName(String interactionClassHandle) throws FederateNotExecutionMember,
            InvalidInteractionClassHandle,
            NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Reverse of getInteractionClassHandle, raising InvalidInteractionClassHandle from the
            // port.
            return ambassador.getInteractionClassName(interactionClassHandle);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Holds the lock for the full port call, however long the port takes with the given
     * timeToWait. Every other method of this class, and any code sharing the lock, blocks until it
     * returns. A callback handled on another thread that calls back into this class waits for the
     * lock. A callback on the same thread can get through only if the supplied Lock is reentrant.
     */
    @Override
    public CallbackReturn evokeMultipleCallbacks(final long timeToWait) throws CallNotAllowedFromWithinCallback, RTIinternalError {
        lock.lock();
        try {
            // Returns the port's CallbackReturn unchanged. timeToWait goes to the port as given,
            // and no zero or negative value is adjusted here.
            return ambassador.evokeMultipleCallbacks(timeToWait);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public byte[] encodeObjectClassHandle(String objectClassName) throws InvalidObjectClassHandle,
            NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Encodes by name and returns the port's bytes. Its throws clause has no
            // FederateNotExecutionMember, while decodeObjectClassHandle's does, so the two are not
            // exact mirrors in how they can fail.
            return ambassador.encodeObjectClassHandle(objectClassName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String decodeObjectClassHandle(final byte[] data) throws CouldNotDecode,
            FederateNotExecutionMember, NotConnected,
            RTIinternalError {
        lock.lock();
        try {
            // The data array is passed without a copy. Bytes the port cannot parse come back as
            // CouldNotDecode.
            return ambassador.decodeObjectClassHandle(data);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public byte[] encodeInteractionClassHandle(String interactionClassName) throws
            InvalidInteractionClassHandle,
            NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Same pattern as encodeObjectClassHandle, for interaction classes. The bytes are
            // returned exactly as the port produced them.
            return ambassador.encodeInteractionClassHandle(interactionClassName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String decodeInteractionClassHandle(final byte[] data) throws CouldNotDecode,
            FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Turns bytes from encodeInteractionClassHandle back into the port's string form.
            // Decode failures come only from the port.
            return ambassador.decodeInteractionClassHandle(data);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public byte[] encodeObjectInstanceHandle(String objectInstanceName)
            throws InvalidObjectInstanceHandle,
            NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Encodes an instance by name. InvalidObjectInstanceHandle is the port rejecting that
            // name.
            return ambassador.encodeObjectInstanceHandle(objectInstanceName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String decodeObjectInstanceHandle(final byte[] data) throws CouldNotDecode,
            FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Mirror of encodeObjectInstanceHandle. Like the other decode methods, it can also
            // fail with FederateNotExecutionMember.
            return ambassador.decodeObjectInstanceHandle(data);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public byte[] encodeFederateHandle(String federateName) throws InvalidFederateHandle, NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Encodes a federate by name. It is one of the encode methods that cannot throw
            // FederateNotExecutionMember.
            return ambassador.encodeFederateHandle(federateName);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public String decodeFederateHandle(final byte[] data) throws CouldNotDecode,
            FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        lock.lock();
        try {
            // Last of the decode pass-throughs. The lock is released in finally whether decoding
            // succeeds or throws CouldNotDecode.
            return ambassador.decodeFederateHandle(data);
        } finally {
            lock.unlock();
        }
    }

}
