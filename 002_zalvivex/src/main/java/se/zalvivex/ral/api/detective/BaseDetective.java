/*
 * Sits between a federate and the RTI, forwarding each outgoing service call to a stored
 * RTIambassador and each incoming callback to a stored FederateAmbassador, with arguments, return
 * values and exceptions passed through unchanged. Each outgoing call runs inside a pair of
 * protected hook methods, preCall before it and postCall after it. Each callback except
 * connectionLost runs inside preCallback and postCallback. The hooks are empty here, so the class
 * is a plain pass-through until a subclass overrides them. Both ambassadors must be supplied
 * through the setters before their direction is used, because the fields start out null.
 */
package se.zalvivex.ral.api.detective;

import java.net.URL;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.HlaVersion;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RestoreFailureReason;
import se.zalvivex.ral.api.RuntimeContext;
import se.zalvivex.ral.api.SaveFailureReason;
import se.zalvivex.ral.api.SynchronizationPointFailureReason;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.exceptions.AttributeAcquisitionWasNotRequested;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyBeingAcquired;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateHasNotBegunSave;
import se.zalvivex.ral.api.exceptions.FederateIsExecutionMember;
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
import se.zalvivex.ral.api.exceptions.InvalidDimension;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeIntervalFactory;
import se.zalvivex.ral.api.exceptions.InvalidLookahead;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.api.exceptions.InvalidRegionContext;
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
import se.zalvivex.ral.api.exceptions.RegionDoesNotContainDimension;
import se.zalvivex.ral.api.exceptions.RegionInUse;
import se.zalvivex.ral.api.exceptions.RequestForTimeConstrainedPending;
import se.zalvivex.ral.api.exceptions.RequestForTimeRegulationPending;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;

/**
 * The class keeps no state besides the two delegate references. A subclass adds its own state and
 * reacts in the hooks. The hooks take no arguments, so a subclass that needs to know which service
 * is running must record that itself or override the specific method.
 */
public class BaseDetective implements Detective {

    /**
     * Target of every outgoing call, and null until setRTIambassador runs. An outgoing method
     * called before then fails with NullPointerException at the delegate call, after preCall has
     * already run and with postCall still run from the finally block.
     */
    private RTIambassador _rtiAmbassador;
    /**
     * Receiver of the callbacks, connectionLost included. Like the RTI field it starts null and is
     * read again on each callback, so replacing it redirects all later callbacks.
     */
    private FederateAmbassador _federateAmbassador;

    /**
     * Stores the reference as given; a null argument is stored as is. A later call replaces it,
     * and each forwarding method reads the field at call time rather than capturing it.
     */
    @Override
    public void setRTIambassador(final RTIambassador rtiAmbassador) {
        _rtiAmbassador = rtiAmbassador;
    }

    /**
     * Only the callback methods of this class read the value stored here. joinFederationExecution
     * forwards its own federateReference argument and never reads or updates this field.
     */
    @Override
    public void setFederateAmbassador(final FederateAmbassador federateAmbassador) {
        _federateAmbassador = federateAmbassador;
    }

    /**
     * Runs as the first statement inside each outgoing method's try block, so postCall still runs
     * if preCall throws. An override must therefore cope with a postCall that has no completed
     * preCall before it.
     */
    protected void preCall() {}
    /**
     * Runs from the finally block after the RTI call returns or throws. As Java finally semantics
     * dictate, an exception thrown here replaces whatever result or exception the RTI call
     * produced.
     */
    protected void postCall() {}

    /**
     * Inbound counterpart of preCall, run before callbacks. Keeping it separate from preCall lets
     * a subclass tell RTI-to-federate traffic from federate-to-RTI traffic.
     */
    protected void preCallback() {}
    /**
     * Runs from a finally block after the federate ambassador has handled the callback, even if
     * that handler threw. The handler's exception then carries on to the caller unless
     * postCallback throws one of its own.
     */
    protected void postCallback() {}

    /**
     * All outgoing methods share this shape: preCall, then the delegate call, then postCall from
     * finally. For example, if the RTI throws FederateIsExecutionMember, the order is preCall, the
     * throw, postCall, and that same exception reaches the caller. This class raises no checked
     * exceptions of its own; every declared one can only come from the delegate.
     */
    @Override
    public void disconnect() throws FederateIsExecutionMember, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.disconnect();
        } finally {
            postCall();
        }
    }

    /**
     * Forwards to the two-argument delegate overload. No logical time factories are given here, so
     * which ones apply is left to the delegate.
     */
    @Override
    public void createFederationExecution(final String federationExecutionName, final URL fdd) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.createFederationExecution(federationExecutionName, fdd);
        } finally {
            postCall();
        }
    }

    /**
     * Same as the single-FDD form, but also passes the caller's LogicalTimeFactories. This adds
     * the two invalid-factory exceptions to what can come back through this method.
     */
    @Override
    public void createFederationExecution(final String federationExecutionName, final URL fdd,
                                          final RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederationExecutionAlreadyExists,
            CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.createFederationExecution(federationExecutionName, fdd, logicalTimeFactories);
        } finally {
            postCall();
        }
    }

    /**
     * The FOM module array and the separate MOM module go to the four-argument delegate overload.
     * The array is neither copied nor checked, so a null or empty array reaches the delegate as
     * given.
     */
    @Override
    public void createFederationExecution(final String federationExecutionName, final URL[] fomModules, final URL momModule,
                                          final RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederationExecutionAlreadyExists,
            CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.createFederationExecution(federationExecutionName, fomModules, momModule, logicalTimeFactories);
        } finally {
            postCall();
        }
    }

    /**
     * Takes only the execution name; FederatesCurrentlyJoined and FederationExecutionDoesNotExist
     * reach the caller unchanged after postCall has run.
     */
    @Override
    public void destroyFederationExecution(final String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.destroyFederationExecution(federationExecutionName);
        } finally {
            postCall();
        }
    }

    /**
     * The return expression is evaluated inside the try block. So postCall runs after the delegate
     * has produced the FederateHandle but before the caller receives it; if postCall throws, the
     * handle is lost.
     */
    @Override
    public FederateHandle joinFederationExecution(final String federateName, final String federateType, final String federationExecutionName,
                                                  final FederateAmbassador federateReference) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.joinFederationExecution(federateName, federateType, federationExecutionName, federateReference);
        } finally {
            postCall();
        }
    }

    /**
     * Adds LogicalTimeFactories to the join. The FederateAmbassador argument is the caller's own,
     * independent of the field set by setFederateAmbassador.
     */
    @Override
    public FederateHandle joinFederationExecution(final String federateName, final String federateType, final String federationExecutionName,
                                                  final FederateAmbassador federateReference, final RTIambassador.LogicalTimeFactories logicalTimeFactories)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.joinFederationExecution(federateName, federateType, federationExecutionName, federateReference, logicalTimeFactories);
        } finally {
            postCall();
        }
    }

    /**
     * In this overload the additional FOM modules come before the federate reference. They are
     * forwarded in that same position to the six-argument delegate overload, so keep the order
     * when changing the call.
     */
    @Override
    public FederateHandle joinFederationExecution(final String federateName, final String federateType, final String federationExecutionName,
                                                  final URL[] additionalFomModules, final FederateAmbassador federateReference, final RTIambassador.LogicalTimeFactories logicalTimeFactories)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory,
            ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.joinFederationExecution(federateName, federateType, federationExecutionName, additionalFomModules, federateReference,
                                                          logicalTimeFactories);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the ResignAction unchanged. Both ambassador fields stay set after resigning, so
     * this object can still forward later calls such as destroyFederationExecution or disconnect.
     */
    @Override
    public void resignFederationExecution(final ResignAction resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.resignFederationExecution(resignAction);
        } finally {
            postCall();
        }
    }

    /**
     * Label and tag only. The tag array is forwarded by reference, and which federates take part
     * is left to the delegate.
     */
    @Override
    public void registerFederationSynchronizationPoint(final String synchronizationPointLabel, final byte[] userSuppliedTag) throws FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Passes the caller's set of FederateHandle values without copying it. An empty or null set is
     * not treated specially here, and InvalidFederateHandle can only come from the delegate.
     */
    @Override
    public void registerFederationSynchronizationPoint(final String synchronizationPointLabel, final byte[] userSuppliedTag,
                                                       final Set<FederateHandle> synchronizationSet) throws InvalidFederateHandle, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag, synchronizationSet);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the label string as given. Matching it against announced labels, and any
     * SynchronizationPointLabelNotAnnounced, happens in the delegate.
     */
    @Override
    public void synchronizationPointAchieved(final String synchronizationPointLabel) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.synchronizationPointAchieved(synchronizationPointLabel);
        } finally {
            postCall();
        }
    }

    /**
     * Label-only save request; the timed overload below is the one that adds the time-related
     * exceptions.
     */
    @Override
    public void requestFederationSave(final String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.requestFederationSave(label);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the LogicalTime object as given. InvalidLogicalTime, LogicalTimeAlreadyPassed and
     * FederateUnableToUseTime come straight from the delegate, with postCall run before they reach
     * the caller.
     */
    @Override
    public void requestFederationSave(final String label, final LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.requestFederationSave(label, logicalTime);
        } finally {
            postCall();
        }
    }

    /**
     * First of three save-progress reports that each wrap a no-argument delegate call. Since the
     * hooks take no arguments, a hook override cannot tell these three apart.
     */
    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.federateSaveBegun();
        } finally {
            postCall();
        }
    }

    /**
     * No ordering between this call and federateSaveBegun is checked here;
     * FederateHasNotBegunSave, if raised, comes from the delegate.
     */
    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.federateSaveComplete();
        } finally {
            postCall();
        }
    }

    /**
     * Failure counterpart of federateSaveComplete, with the same throws clause and the same
     * wrapper.
     */
    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.federateSaveNotComplete();
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the restore label. Unlike save, restore has no timed overload in this class.
     */
    @Override
    public void requestFederationRestore(final String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.requestFederationRestore(label);
        } finally {
            postCall();
        }
    }

    /**
     * Reports restore completion with no argument; RestoreNotRequested and the other declared
     * exceptions pass through unchanged.
     */
    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.federateRestoreComplete();
        } finally {
            postCall();
        }
    }

    /**
     * Failure counterpart of federateRestoreComplete, with an identical throws clause.
     */
    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.federateRestoreNotComplete();
        } finally {
            postCall();
        }
    }

    /**
     * Attributes are given as a set of String names and forwarded without conversion. Any name
     * lookup, and the NameNotFound it may raise, happens in the delegate.
     */
    @Override
    public void publishObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributes) throws NameNotFound, ObjectClassNotDefined,
            AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, OwnershipAcquisitionPending, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.publishObjectClassAttributes(objectClassHandle, attributes);
        } finally {
            postCall();
        }
    }

    /**
     * Mirror of publishObjectClassAttributes with the same string-set argument. Both declare
     * OwnershipAcquisitionPending.
     */
    @Override
    public void unpublishObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributes) throws NameNotFound, ObjectClassNotDefined,
            AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.unpublishObjectClassAttributes(objectClassHandle, attributes);
        } finally {
            postCall();
        }
    }

    /**
     * Class-wide unpublish that takes only the handle. With no attribute names involved,
     * NameNotFound is absent from its throws clause.
     */
    @Override
    public void unpublishObjectClass(final ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.unpublishObjectClass(objectClassHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards only the interaction class handle; there is no parameter set to publish, unlike the
     * object-class form above.
     */
    @Override
    public void publishInteractionClass(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.publishInteractionClass(interactionClassHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Counterpart of publishInteractionClass, with the same argument and exceptions.
     */
    @Override
    public void unpublishInteractionClass(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.unpublishInteractionClass(interactionClassHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards to the two-argument delegate overload. It does not call the three-argument form
     * with a default passive flag, so the delegate decides what the default is.
     */
    @Override
    public void subscribeObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributes) throws NameNotFound, ObjectClassNotDefined,
            AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.subscribeObjectClassAttributes(objectClassHandle, attributes);
        } finally {
            postCall();
        }
    }

    /**
     * Passes the passive flag unchanged to the three-argument delegate overload.
     */
    @Override
    public void subscribeObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributes, final boolean passive) throws NameNotFound,
            ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.subscribeObjectClassAttributes(objectClassHandle, attributes, passive);
        } finally {
            postCall();
        }
    }

    /**
     * Map keys are attribute names and each value is a set of Region objects. The map is forwarded
     * whole, so empty sets or null values reach the delegate as given.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegions(final ObjectClassHandle objectClassHandle, final Map<String, Set<Region>> attributeRegions,
                                                          final boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
            InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.subscribeObjectClassAttributesWithRegions(objectClassHandle, attributeRegions, passive);
        } finally {
            postCall();
        }
    }

    /**
     * Undoes a subscription by attribute names; the set goes to the delegate without copying.
     */
    @Override
    public void unsubscribeObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributes) throws NameNotFound,
            ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.unsubscribeObjectClassAttributes(objectClassHandle, attributes);
        } finally {
            postCall();
        }
    }

    /**
     * Region-based unsubscribe with no passive flag. InvalidRegionContext is not declared here,
     * unlike the subscribe form.
     */
    @Override
    public void unsubscribeObjectClassAttributesWithRegions(final ObjectClassHandle objectClassHandle, final Map<String, Set<Region>> attributeRegions)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected,
            RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.unsubscribeObjectClassAttributesWithRegions(objectClassHandle, attributeRegions);
        } finally {
            postCall();
        }
    }

    /**
     * Removes the whole class subscription by handle; no name lookup is involved, so NameNotFound
     * is not declared.
     */
    @Override
    public void unsubscribeObjectClass(final ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.unsubscribeObjectClass(objectClassHandle);
        } finally {
            postCall();
        }
    }

    /**
     * The three interaction subscribe forms also declare
     * FederateServiceInvocationsAreBeingReportedViaMOM, which only the delegate can raise.
     */
    @Override
    public void subscribeInteractionClass(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined,
            FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.subscribeInteractionClass(interactionClassHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Same as the one-argument form plus the passive flag, forwarded to the matching delegate
     * overload.
     */
    @Override
    public void subscribeInteractionClass(final InteractionClassHandle interactionClassHandle, final boolean passive) throws InteractionClassNotDefined,
            FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.subscribeInteractionClass(interactionClassHandle, passive);
        } finally {
            postCall();
        }
    }

    /**
     * Combines a region set with the passive flag. Both are forwarded as given, and region
     * validity is judged by the delegate.
     */
    @Override
    public void subscribeInteractionClassWithRegions(final InteractionClassHandle interactionClassHandle, final Set<Region> regions, final boolean passive)
            throws InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.subscribeInteractionClassWithRegions(interactionClassHandle, regions, passive);
        } finally {
            postCall();
        }
    }

    /**
     * Single-handle unsubscribe, without the MOM-reporting exception that the subscribe forms
     * declare.
     */
    @Override
    public void unsubscribeInteractionClass(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.unsubscribeInteractionClass(interactionClassHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Removes only the listed regions' subscription. The set is handed over by reference.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions(final InteractionClassHandle interactionClassHandle, final Set<Region> regions) throws InteractionClassNotDefined,
            InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.unsubscribeInteractionClassWithRegions(interactionClassHandle, regions);
        } finally {
            postCall();
        }
    }

    /**
     * Local deletion takes no user tag, unlike deleteObjectInstance further down.
     */
    @Override
    public void localDeleteObjectInstance(final ObjectInstanceHandle theObject) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        try {
            preCall();
            _rtiAmbassador.localDeleteObjectInstance(theObject);
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's boolean unchanged. This class neither caches reservations nor checks
     * the name itself.
     */
    @Override
    public boolean reserveObjectInstanceName(final String theObjectName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.reserveObjectInstanceName(theObjectName);
        } finally {
            postCall();
        }
    }

    /**
     * Batch form of reserveObjectInstanceName. The whole set goes in one delegate call, so the
     * hooks run once for all names.
     */
    @Override
    public boolean reserveMultipleObjectInstanceNames(final Set<String> objectInstanceNames)  throws IllegalName, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.reserveMultipleObjectInstanceNames(objectInstanceNames);
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's result directly. IllegalName is not declared for releasing, unlike
     * reserving.
     */
    @Override
    public boolean releaseObjectInstanceName(final String theObjectName) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected,
            RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.releaseObjectInstanceName(theObjectName);
        } finally {
            postCall();
        }
    }

    /**
     * Batch release; one preCall/postCall pair covers the whole set.
     */
    @Override
    public boolean releaseMultipleObjectInstanceNames(final Set<String> objectInstanceNames) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.releaseMultipleObjectInstanceNames(objectInstanceNames);
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's new ObjectInstanceHandle. The name-related exceptions
     * ObjectInstanceNameNotReserved and ObjectInstanceNameInUse are declared only by the named
     * overloads.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(final ObjectClassHandle theClass) throws ObjectClassNotDefined, ObjectClassNotPublished,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.registerObjectInstance(theClass);
        } finally {
            postCall();
        }
    }

    /**
     * Named registration; the name string is forwarded unchanged, and checking whether it is
     * reserved or in use is left to the delegate.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(final ObjectClassHandle theClass, final String theObjectName) throws ObjectClassNotDefined,
            ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.registerObjectInstance(theClass, theObjectName);
        } finally {
            postCall();
        }
    }

    /**
     * Named registration with per-attribute regions. The map is forwarded whole, and
     * AttributeNotPublished or InvalidRegion can only come from the delegate.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(final ObjectClassHandle objectClass, final String objectInstanceName,
                                                                  final Map<String, Set<Region>> attributeRegions) throws ObjectClassNotDefined, ObjectClassNotPublished,
            ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, AttributeNotDefined, AttributeNotPublished, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.registerObjectInstanceWithRegions(objectClass, objectInstanceName, attributeRegions);
        } finally {
            postCall();
        }
    }

    /**
     * Values are a map from attribute name to raw bytes. The byte arrays and the tag are handed
     * over by reference, not copied.
     */
    @Override
    public void updateAttributeValues(final ObjectInstanceHandle theObject, final Map<String, byte[]> theAttributes, final byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NameNotFound, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.updateAttributeValues(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Timed overload, identical to the three-argument update except for the LogicalTime, which
     * adds InvalidLogicalTime to what can come back.
     */
    @Override
    public void updateAttributeValues(final ObjectInstanceHandle theObject, final Map<String, byte[]> theAttributes, final byte[] userSuppliedTag,
                                      final LogicalTime logicalTime)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NameNotFound, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.updateAttributeValues(theObject, theAttributes, userSuppliedTag, logicalTime);
        } finally {
            postCall();
        }
    }

    /**
     * Parameters map names to byte arrays, forwarded by reference like attribute updates.
     */
    @Override
    public void sendInteraction(final InteractionClassHandle theInteraction, final Map<String, byte[]> theParameters, final byte[] userSuppliedTag)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.sendInteraction(theInteraction, theParameters, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Timed send; the LogicalTime is forwarded as given to the four-argument delegate overload.
     */
    @Override
    public void sendInteraction(final InteractionClassHandle theInteraction, final Map<String, byte[]> theParameters, final byte[] userSuppliedTag,
                                final LogicalTime logicalTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.sendInteraction(theInteraction, theParameters, userSuppliedTag, logicalTime);
        } finally {
            postCall();
        }
    }

    /**
     * Takes both a LogicalTime and a region set in one call. This class has no region variant
     * without a LogicalTime parameter.
     */
    @Override
    public void sendInteractionWithRegions(final InteractionClassHandle interactionClass, final Map<String, byte[]> parameterValues, final byte[] userSuppliedTag,
                                           final LogicalTime logicalTime, final Set<Region> regions) throws InteractionClassNotPublished,
            InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.sendInteractionWithRegions(interactionClass, parameterValues, userSuppliedTag, logicalTime, regions);
        } finally {
            postCall();
        }
    }

    /**
     * Deletion with a user tag; DeletePrivilegeNotHeld comes from the delegate, not from any
     * ownership state kept here.
     */
    @Override
    public void deleteObjectInstance(final ObjectInstanceHandle objectHandle, final byte[] userSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.deleteObjectInstance(objectHandle, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Timed deletion; adds InvalidLogicalTime to the untimed form's exceptions.
     */
    @Override
    public void deleteObjectInstance(final ObjectInstanceHandle objectHandle, final byte[] userSuppliedTag, final LogicalTime logicalTime)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.deleteObjectInstance(objectHandle, userSuppliedTag, logicalTime);
        } finally {
            postCall();
        }
    }

    /**
     * Asks for fresh values of the named attributes. The set and tag are forwarded, and this
     * wrapper adds nothing to the request.
     */
    @Override
    public void requestAttributeValueUpdate(final ObjectInstanceHandle theObject, final Set<String> theAttributes, final byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NameNotFound, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.requestAttributeValueUpdate(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Requests ownership of attributes named by strings. The tag passes through untouched.
     */
    @Override
    public void attributeOwnershipAcquisition(final ObjectInstanceHandle theObject, final Set<String> desiredAttributes, final byte[] userSuppliedTag)
            throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.attributeOwnershipAcquisition(theObject, desiredAttributes, userSuppliedTag);
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's set as is, without inspecting or copying it, after postCall has run.
     */
    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(final ObjectInstanceHandle theObject, final Set<String> theAttributes) throws NameNotFound,
            AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.attributeOwnershipDivestitureIfWanted(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * Unconditional divestiture returns nothing; only exceptions can come back through this
     * wrapper.
     */
    @Override
    public void unconditionalAttributeOwnershipDivestiture(final ObjectInstanceHandle theObject, final Set<String> theAttributes) throws NameNotFound,
            AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.unconditionalAttributeOwnershipDivestiture(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * Acquire-if-available form; AttributeAlreadyBeingAcquired is declared here but not by
     * attributeOwnershipAcquisition above.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable(final ObjectInstanceHandle theObject, final Set<String> theAttributes) throws NameNotFound,
            AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, AttributeAlreadyBeingAcquired, ObjectClassNotPublished,
            AttributeNotPublished, FederateOwnsAttributes , NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.attributeOwnershipAcquisitionIfAvailable(theObject, theAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * Takes a single attribute name rather than a set. The method is void, so no ownership answer
     * is returned from this call.
     */
    @Override
    public void queryAttributeOwnership(final ObjectInstanceHandle theObject, final String theAttribute) throws NameNotFound, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.queryAttributeOwnership(theObject, theAttribute);
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's boolean for the denied set unchanged.
     */
    @Override
    public boolean attributeOwnershipReleaseDenied(final ObjectInstanceHandle theObject, final Set<String> deniedAttributes) throws NameNotFound,
            AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.attributeOwnershipReleaseDenied(theObject, deniedAttributes);
        } finally {
            postCall();
        }
    }

    /**
     * Besides the usual exceptions, AttributeAlreadyOwned and AttributeAcquisitionWasNotRequested
     * can surface here, both raised only by the delegate.
     */
    @Override
    public boolean cancelAttributeOwnershipAcquisition(final ObjectInstanceHandle theObject, final Set<String> attributes)
            throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested {
        try {
            preCall();
            return _rtiAmbassador.cancelAttributeOwnershipAcquisition(theObject, attributes);
        } finally {
            postCall();
        }
    }

    /**
     * Synchronous ownership check for one attribute name. The boolean comes straight from the
     * delegate and is not cached.
     */
    @Override
    public boolean isAttributeOwnedByFederate(final ObjectInstanceHandle theObject, final String queriedAttribute) throws NameNotFound,
            AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.isAttributeOwnedByFederate(theObject, queriedAttribute);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the lookahead interval and returns the delegate's boolean. The
     * timeRegulationEnabled callback further down is a separate path, through preCallback and
     * postCallback.
     */
    @Override
    public boolean enableTimeRegulation(final LogicalTimeInterval theLookahead) throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.enableTimeRegulation(theLookahead);
        } finally {
            postCall();
        }
    }

    @Override
    public boolean disableTimeRegulation() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.disableTimeRegulation();
        } finally {
            postCall();
        }
    }

    /**
     * Unlike enableTimeRegulation, takes no lookahead. InTimeAdvancingState and
     * RequestForTimeConstrainedPending come from the delegate.
     */
    @Override
    public boolean enableTimeConstrained() throws InTimeAdvancingState, RequestForTimeConstrainedPending, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.enableTimeConstrained();
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's boolean without checking the current constrained state.
     */
    @Override
    public boolean disableTimeConstrained() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.disableTimeConstrained();
        } finally {
            postCall();
        }
    }

    /**
     * The three time-advance requests each take one LogicalTime and share one throws clause; they
     * differ only in which delegate method they reach.
     */
    @Override
    public void timeAdvanceRequest(final LogicalTime theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState,
            RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.timeAdvanceRequest(theTime);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards to timeAdvanceRequestAvailable on the delegate with the same time object.
     */
    @Override
    public void timeAdvanceRequestAvailable(final LogicalTime theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState,
            RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.timeAdvanceRequestAvailable(theTime);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards to nextMessageRequestAvailable on the delegate; any later grant arrives through
     * timeAdvanceGrant at the end of this class.
     */
    @Override
    public void nextMessageRequestAvailable(final LogicalTime theTime)  throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState,
            RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.nextMessageRequestAvailable(theTime);
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's boolean; no delivery mode is recorded here.
     */
    @Override
    public boolean enableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.enableAsynchronousDelivery();
        } finally {
            postCall();
        }
    }

    /**
     * Counterpart of enableAsynchronousDelivery with the same throws clause.
     */
    @Override
    public boolean disableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.disableAsynchronousDelivery();
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's LogicalTime. Nothing is cached, so each call reaches the RTI and runs
     * both hooks.
     */
    @Override
    public LogicalTime queryGALT() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.queryGALT();
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the new lookahead interval; InvalidLookahead and InTimeAdvancingState pass through
     * unchanged.
     */
    @Override
    public boolean modifyLookahead(final LogicalTimeInterval theLookahead) throws InvalidLookahead, InTimeAdvancingState, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.modifyLookahead(theLookahead);
        } finally {
            postCall();
        }
    }

    /**
     * Applies an OrderType to the named attributes of one instance. All three arguments are
     * forwarded as given.
     */
    @Override
    public void changeAttributeOrderType(final ObjectInstanceHandle objectInstanceHandle, final Set<String> attributes, final OrderType orderType)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.changeAttributeOrderType(objectInstanceHandle, attributes, orderType);
        } finally {
            postCall();
        }
    }

    /**
     * Class-level order change for interactions; InteractionClassNotPublished comes from the
     * delegate.
     */
    @Override
    public void changeInteractionOrderType(final InteractionClassHandle interactionClassHandle, final OrderType orderType) throws InteractionClassNotPublished,
            InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.changeInteractionOrderType(interactionClassHandle, orderType);
        } finally {
            postCall();
        }
    }

    /**
     * The dimension map (name to Region.Range) and the routing-space string are both forwarded
     * unchanged. The Region returned is the delegate's object.
     */
    @Override
    public Region createRegion(final Map<String, Region.Range> dimensions, final String hla13RoutingSpace) throws InvalidDimension, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.createRegion(dimensions, hla13RoutingSpace);
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's Region. This wrapper does not check whether it is the same object
     * that was passed in.
     */
    @Override
    public Region updateRegion(final Region region, final Map<String, Region.Range> updatedDimensions) throws InvalidDimension, InvalidRegion, RegionDoesNotContainDimension,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.updateRegion(region, updatedDimensions);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the whole set in one call, so the hooks run once regardless of how many regions are
     * committed.
     */
    @Override
    public void commitRegions(final Set<Region> regions) throws InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.commitRegions(regions);
        } finally {
            postCall();
        }
    }

    /**
     * RegionInUse, if raised, comes from the delegate; this class keeps no record of region use.
     */
    @Override
    public void deleteRegion(final Region region) throws RegionInUse, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.deleteRegion(region);
        } finally {
            postCall();
        }
    }

    /**
     * Map from attribute name to region set, forwarded whole for one object instance.
     */
    @Override
    public void associateRegionsForUpdates(final ObjectInstanceHandle objectInstance, final Map<String, Set<Region>> attributeRegions) throws AttributeNotDefined,
            ObjectInstanceNotKnown, InvalidRegionContext, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.associateRegionsForUpdates(objectInstance, attributeRegions);
        } finally {
            postCall();
        }
    }

    /**
     * Counterpart of associateRegionsForUpdates. InvalidRegionContext is not declared for the
     * unassociate form.
     */
    @Override
    public void unassociateRegionsForUpdates(final ObjectInstanceHandle objectInstance, final Map<String, Set<Region>> attributeRegions) throws AttributeNotDefined,
            ObjectInstanceNotKnown, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            _rtiAmbassador.unassociateRegionsForUpdates(objectInstance, attributeRegions);
        } finally {
            postCall();
        }
    }

    /**
     * Forwards the enable flag and returns the delegate's boolean unchanged.
     */
    @Override
    public boolean setAttributeScopeAdvisorySwitch(final boolean enable) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.setAttributeScopeAdvisorySwitch(enable);
        } finally {
            postCall();
        }
    }

    /**
     * Returns the delegate's long without range checking.
     */
    @Override
    public long normalizeFederateHandle(final FederateHandle federateHandle) throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.normalizeFederateHandle(federateHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Name-to-handle lookup is done entirely by the delegate, and nothing is cached, so repeated
     * lookups each reach the RTI.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(final String objectClassName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.getObjectClassHandle(objectClassName);
        } finally {
            postCall();
        }
    }

    /**
     * Same lookup pattern as getObjectClassHandle, for interaction class names.
     */
    @Override
    public InteractionClassHandle getInteractionClassHandle(final String interactionClassName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.getInteractionClassHandle(interactionClassName);
        } finally {
            postCall();
        }
    }

    /**
     * Reverse lookup from handle to name; ObjectClassNotDefined comes from the delegate.
     */
    @Override
    public String getObjectClassName(final ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.getObjectClassName(objectClassHandle);
        } finally {
            postCall();
        }
    }

    /**
     * Reverse lookup for interaction classes, with the same wrapper and no caching.
     */
    @Override
    public String getInteractionClassName(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            preCall();
            return _rtiAmbassador.getInteractionClassName(interactionClassHandle);
        } finally {
            postCall();
        }
    }

    /**
     * The byte-array decoders declare only CouldNotDecode. Buffer and offset are forwarded with no
     * bounds or null check here, so range errors surface from the delegate.
     */
    @Override
    public LogicalTime decodeLogicalTime(final byte[] buffer, final int offset) throws CouldNotDecode {
        try {
            preCall();
            return _rtiAmbassador.decodeLogicalTime(buffer, offset);
        } finally {
            postCall();
        }
    }

    /**
     * Converts an arbitrary Object through the delegate; InvalidLogicalTime is its only declared
     * exception.
     */
    @Override
    public LogicalTime getLogicalTime(final Object logicalTime) throws InvalidLogicalTime {
        try {
            preCall();
            return _rtiAmbassador.getLogicalTime(logicalTime);
        } finally {
            postCall();
        }
    }

    /**
     * Interval decoder with the same buffer-and-offset contract as decodeLogicalTime.
     */
    @Override
    public LogicalTimeInterval decodeLogicalTimeInterval(final byte[] buffer, final int offset) throws CouldNotDecode {
        try {
            preCall();
            return _rtiAmbassador.decodeLogicalTimeInterval(buffer, offset);
        } finally {
            postCall();
        }
    }

    /**
     * Object-to-interval conversion done by the delegate; InvalidLogicalTimeInterval is the only
     * declared exception.
     */
    @Override
    public LogicalTimeInterval getLogicalTimeInterval(final Object logicalTimeInterval) throws InvalidLogicalTimeInterval {
        try {
            preCall();
            return _rtiAmbassador.getLogicalTimeInterval(logicalTimeInterval);
        } finally {
            postCall();
        }
    }

    /**
     * Decodes a FederateHandle from the buffer starting at the given offset, through the delegate.
     */
    @Override
    public FederateHandle decodeFederateHandle(final byte[] buffer, final int offset) throws CouldNotDecode {
        try {
            preCall();
            return _rtiAmbassador.decodeFederateHandle(buffer, offset);
        } finally {
            postCall();
        }
    }

    /**
     * Same decoder pattern for interaction class handles.
     */
    @Override
    public InteractionClassHandle decodeInteractionClassHandle(final byte[] buffer, final int offset) throws CouldNotDecode {
        try {
            preCall();
            return _rtiAmbassador.decodeInteractionClassHandle(buffer, offset);
        } finally {
            postCall();
        }
    }

    /**
     * Same decoder pattern for object class handles.
     */
    @Override
    public ObjectClassHandle decodeObjectClassHandle(final byte[] buffer, final int offset) throws CouldNotDecode {
        try {
            preCall();
            return _rtiAmbassador.decodeObjectClassHandle(buffer, offset);
        } finally {
            postCall();
        }
    }

    /**
     * Same decoder pattern for object instance handles.
     */
    @Override
    public ObjectInstanceHandle decodeObjectInstanceHandle(final byte[] buffer, final int offset) throws CouldNotDecode {
        try {
            preCall();
            return _rtiAmbassador.decodeObjectInstanceHandle(buffer, offset);
        } finally {
            postCall();
        }
    }

    /**
     * Declares no checked exceptions, yet still runs preCall and postCall, so hook overrides fire
     * for this query too.
     */
    @Override
    public HlaVersion getHLAversion() {
        try {
            preCall();
            return _rtiAmbassador.getHLAversion();
        } finally {
            postCall();
        }
    }

    /**
     * Like getHLAversion, a hooked query with no checked exceptions that returns the delegate's
     * object directly.
     */
    @Override
    public RuntimeContext getRuntimeContext() {
        try {
            preCall();
            return _rtiAmbassador.getRuntimeContext();
        } finally {
            postCall();
        }
    }

    /**
     * As a result, hook overrides never run for a lost connection, and nothing runs after the
     * handler if it throws.
     */
    @Override
    public void connectionLost(String faultDescription) {
        // Passed straight through, without the preCallback/postCallback hooks.
        _federateAmbassador.connectionLost(faultDescription);
    }

    /**
     * Callbacks share this shape: preCallback, then the stored federate ambassador, then
     * postCallback from finally. For example, if the handler throws a RuntimeException,
     * postCallback still runs before that exception leaves this method.
     */
    @Override
    public void synchronizationPointRegistrationSucceeded(String label) {
        try {
            preCallback();
            _federateAmbassador.synchronizationPointRegistrationSucceeded(label);
        } finally {
            postCallback();
        }
    }

    /**
     * Passes the label and failure reason through in the same order.
     */
    @Override
    public void synchronizationPointRegistrationFailed(String label, SynchronizationPointFailureReason reason) {
        try {
            preCallback();
            _federateAmbassador.synchronizationPointRegistrationFailed(label, reason);
        } finally {
            postCallback();
        }
    }

    /**
     * The tag array is handed to the federate ambassador by reference, without copying.
     */
    @Override
    public void announceSynchronizationPoint(String label, byte[] tag) {
        try {
            preCallback();
            _federateAmbassador.announceSynchronizationPoint(label, tag);
        } finally {
            postCallback();
        }
    }

    /**
     * Only the label is forwarded; no synchronization state is kept in this class.
     */
    @Override
    public void federationSynchronized(String label) {
        try {
            preCallback();
            _federateAmbassador.federationSynchronized(label);
        } finally {
            postCallback();
        }
    }

    /**
     * Forwards the label and time; the time is passed along as given, even if null.
     */
    @Override
    public void initiateFederateSave(String label, LogicalTime time) {
        try {
            preCallback();
            _federateAmbassador.initiateFederateSave(label, time);
        } finally {
            postCallback();
        }
    }

    /**
     * Argument-free callback, still bracketed by both callback hooks.
     */
    @Override
    public void federationSaved() {
        try {
            preCallback();
            _federateAmbassador.federationSaved();
        } finally {
            postCallback();
        }
    }

    /**
     * Forwards the SaveFailureReason unchanged.
     */
    @Override
    public void federationNotSaved(SaveFailureReason reason) {
        try {
            preCallback();
            _federateAmbassador.federationNotSaved(reason);
        } finally {
            postCallback();
        }
    }

    /**
     * Label passes through. The failure callback below shares the same signature shape.
     */
    @Override
    public void requestFederationRestoreSucceeded(String label) {
        try {
            preCallback();
            _federateAmbassador.requestFederationRestoreSucceeded(label);
        } finally {
            postCallback();
        }
    }

    /**
     * Counterpart of requestFederationRestoreSucceeded.
     */
    @Override
    public void requestFederationRestoreFailed(String label) {
        try {
            preCallback();
            _federateAmbassador.requestFederationRestoreFailed(label);
        } finally {
            postCallback();
        }
    }

    /**
     * Argument-free, like federationSaved.
     */
    @Override
    public void federationRestoreBegun() {
        try {
            preCallback();
            _federateAmbassador.federationRestoreBegun();
        } finally {
            postCallback();
        }
    }

    /**
     * The handle and federate name are forwarded together with the label, in the same order.
     */
    @Override
    public void initiateFederateRestore(String label, FederateHandle handle, String federateName) {
        try {
            preCallback();
            _federateAmbassador.initiateFederateRestore(label, handle, federateName);
        } finally {
            postCallback();
        }
    }

    /**
     * Argument-free success notice.
     */
    @Override
    public void federationRestored() {
        try {
            preCallback();
            _federateAmbassador.federationRestored();
        } finally {
            postCallback();
        }
    }

    /**
     * Forwards the RestoreFailureReason unchanged.
     */
    @Override
    public void federationNotRestored(RestoreFailureReason reason) {
        try {
            preCallback();
            _federateAmbassador.federationNotRestored(reason);
        } finally {
            postCallback();
        }
    }

    /**
     * Single-name reservation result, forwarded as is.
     */
    @Override
    public void objectInstanceNameReservationSucceeded(String name) {
        try {
            preCallback();
            _federateAmbassador.objectInstanceNameReservationSucceeded(name);
        } finally {
            postCallback();
        }
    }

    /**
     * Failure counterpart for a single name.
     */
    @Override
    public void objectInstanceNameReservationFailed(String name) {
        try {
            preCallback();
            _federateAmbassador.objectInstanceNameReservationFailed(name);
        } finally {
            postCallback();
        }
    }

    /**
     * Batch result; the name set is handed over by reference.
     */
    @Override
    public void multipleObjectInstanceNameReservationSucceeded(Set<String> names) {
        try {
            preCallback();
            _federateAmbassador.multipleObjectInstanceNameReservationSucceeded(names);
        } finally {
            postCallback();
        }
    }

    /**
     * Failure counterpart for the batch reservation.
     */
    @Override
    public void multipleObjectInstanceNameReservationFailed(Set<String> names) {
        try {
            preCallback();
            _federateAmbassador.multipleObjectInstanceNameReservationFailed(names);
        } finally {
            postCallback();
        }
    }

    /**
     * Forwards the new instance handle, its name and the producing federate in that order.
     */
    @Override
    public void discoverObjectInstance(ObjectInstanceHandle instance, String instanceName, FederateHandle producingFederate) {
        try {
            preCallback();
            _federateAmbassador.discoverObjectInstance(instance, instanceName, producingFederate);
        } finally {
            postCallback();
        }
    }

    /**
     * All eight arguments are forwarded in the same order. This wrapper does not choose between
     * timed and untimed handling, so a null theTime reaches the handler unchanged.
     */
    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject,
                                       Map<String, byte[]> theAttributes,
                                       byte[] userSuppliedTag,
                                       OrderType sentOrdering,
                                       TransportationType theType,
                                       LogicalTime theTime,
                                       OrderType receivedOrdering,
                                       FederateHandle producingFederate) {
        try {
            preCallback();
            _federateAmbassador.reflectAttributeValues(theObject, theAttributes, userSuppliedTag, sentOrdering, theType, theTime, receivedOrdering, producingFederate);
        } finally {
            postCallback();
        }
    }

    /**
     * Mirrors reflectAttributeValues for interactions: eight arguments passed through in the same
     * order, with byte arrays forwarded by reference.
     */
    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass,
                                   Map<String, byte[]> theParameters,
                                   byte[] userSuppliedTag,
                                   OrderType sentOrdering,
                                   TransportationType theType,
                                   LogicalTime theTime,
                                   OrderType receivedOrdering,
                                   FederateHandle producingFederate) {
        try {
            preCallback();
            _federateAmbassador.receiveInteraction(interactionClass, theParameters, userSuppliedTag, sentOrdering, theType, theTime, receivedOrdering, producingFederate);
        } finally {
            postCallback();
        }
    }

    /**
     * Six arguments forwarded unchanged, including the sent and received ordering values.
     */
    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject,
                                     byte[] userSuppliedTag,
                                     OrderType sentOrdering,
                                     LogicalTime theTime,
                                     OrderType receivedOrdering,
                                     FederateHandle producingFederate) {
        try {
            preCallback();
            _federateAmbassador.removeObjectInstance(theObject, userSuppliedTag, sentOrdering, theTime, receivedOrdering, producingFederate);
        } finally {
            postCallback();
        }
    }

    /**
     * Forwards the update request for the named attributes to the federate ambassador.
     */
    @Override
    public void provideAttributeValueUpdate(ObjectInstanceHandle theObject,
                                            Set<String> theAttributes,
                                            byte[] userSuppliedTag) {
        try {
            preCallback();
            _federateAmbassador.provideAttributeValueUpdate(theObject, theAttributes, userSuppliedTag);
        } finally {
            postCallback();
        }
    }

    /**
     * The candidate attribute set and tag go through to the handler unchanged.
     */
    @Override
    public void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject,
                                                 Set<String> candidateAttributes,
                                                 byte[] userSuppliedTag) {
        try {
            preCallback();
            _federateAmbassador.requestAttributeOwnershipRelease(theObject, candidateAttributes, userSuppliedTag);
        } finally {
            postCallback();
        }
    }

    /**
     * Forwards the set of secured attributes as received.
     */
    @Override
    public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject,
                                                          Set<String> securedAttributes,
                                                          byte[] userSuppliedTag) {
        try {
            preCallback();
            _federateAmbassador.attributeOwnershipAcquisitionNotification(theObject, securedAttributes, userSuppliedTag);
        } finally {
            postCallback();
        }
    }

    /**
     * Forwards the offered attribute set and tag to the handler.
     */
    @Override
    public void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject,
                                                    Set<String> offeredAttributes,
                                                    byte[] userSuppliedTag) {
        try {
            preCallback();
            _federateAmbassador.requestAttributeOwnershipAssumption(theObject, offeredAttributes, userSuppliedTag);
        } finally {
            postCallback();
        }
    }

    /**
     * Two-argument ownership notice, forwarded unchanged.
     */
    @Override
    public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject,
                                              Set<String> theAttributes) {
        try {
            preCallback();
            _federateAmbassador.attributeOwnershipUnavailable(theObject, theAttributes);
        } finally {
            postCallback();
        }
    }

    /**
     * Single attribute name with its Owner and producing federate, forwarded in that order.
     */
    @Override
    public void informAttributeOwnership(ObjectInstanceHandle theObject,
                                         String theAttribute,
                                         Owner theOwner,
                                         FederateHandle producingFederate) {
        try {
            preCallback();
            _federateAmbassador.informAttributeOwnership(theObject, theAttribute, theOwner, producingFederate);
        } finally {
            postCallback();
        }
    }

    /**
     * Confirms a cancellation for the given attribute set by forwarding it.
     */
    @Override
    public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject,
                                                                 Set<String> theAttributes) {
        try {
            preCallback();
            _federateAmbassador.confirmAttributeOwnershipAcquisitionCancellation(theObject, theAttributes);
        } finally {
            postCallback();
        }
    }

    /**
     * Scope notice forwarded unchanged. Its counterpart attributesOutOfScope follows.
     */
    @Override
    public void attributesInScope(ObjectInstanceHandle theObject,
                                  Set<String> theAttributes) {
        try {
            preCallback();
            _federateAmbassador.attributesInScope(theObject, theAttributes);
        } finally {
            postCallback();
        }
    }

    /**
     * Counterpart of attributesInScope with the same arguments.
     */
    @Override
    public void attributesOutOfScope(ObjectInstanceHandle theObject,
                                     Set<String> theAttributes) {
        try {
            preCallback();
            _federateAmbassador.attributesOutOfScope(theObject, theAttributes);
        } finally {
            postCallback();
        }
    }

    /**
     * Delivers the time passed to the handler; no time state is recorded here.
     */
    @Override
    public void timeRegulationEnabled(LogicalTime time) {
        try {
            preCallback();
            _federateAmbassador.timeRegulationEnabled(time);
        } finally {
            postCallback();
        }
    }

    /**
     * Constrained-mode counterpart of timeRegulationEnabled.
     */
    @Override
    public void timeConstrainedEnabled(LogicalTime time) {
        try {
            preCallback();
            _federateAmbassador.timeConstrainedEnabled(time);
        } finally {
            postCallback();
        }
    }

    /**
     * Grant callback that pairs with the time-advance requests above; the time is forwarded
     * without inspection.
     */
    @Override
    public void timeAdvanceGrant(LogicalTime time) {
        try {
            preCallback();
            _federateAmbassador.timeAdvanceGrant(time);
        } finally {
            postCallback();
        }
    }
}
