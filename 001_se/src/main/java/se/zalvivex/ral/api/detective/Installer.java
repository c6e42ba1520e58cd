/*
 * Puts Detective objects between a federate and an RTIambassador, so that the federate keeps
 * calling an RTIambassador while the RTI is handed a detective as its FederateAmbassador.
 * installDetective gives a detective an inner wrapper around the next ambassador, then returns the
 * detective itself for the caller to use as its ambassador. The wrapper passes every call through
 * unchanged except the three joinFederationExecution overloads. Those first store the federate's
 * own FederateAmbassador in the detective and then join with the detective in its place.
 * installDetectives repeats this over a list from last to first, so the first detective ends up
 * outermost. Null arguments leave the ambassador as it is, or yield null when no ambassador is
 * given.
 */
package se.zalvivex.ral.api.detective;

import java.net.URL;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.HlaVersion;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.Nullable;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RuntimeContext;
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
 * A static helper only: the private constructor stops instances, and all state lives in the
 * wrapper objects it creates, one per installed detective, not in this class.
 */
public final class Installer {
    private Installer() {}

    /**
     * Returns null only when rtiAmbassador is null, and returns it unchanged when detective is
     * null, so callers can pass an optional detective without branching. Otherwise the detective
     * is wired to rtiAmbassador through a new FederateAmbassadorInstaller and the detective itself
     * is returned, which the return type shows must be usable as an RTIambassador. Calls still
     * made on the original rtiAmbassador reference do not pass through the detective, so callers
     * switch to the returned value.
     */
    @Nullable
    public static RTIambassador installDetective(@Nullable final Detective detective, @Nullable final RTIambassador rtiAmbassador) {
        // Checked before detective, so a missing ambassador yields null even when a detective is
        // supplied, and nothing is installed in that case.
        if (rtiAmbassador == null)
            return null;
        // With no detective there is nothing to wrap; the same ambassador instance is returned,
        // not a new wrapper.
        if (detective == null)
            return rtiAmbassador;
        // A new wrapper is created on each call. It keeps this detective so that its join
        // overloads can register the detective, not the federate's ambassador, with rtiAmbassador.
        // It also keeps rtiAmbassador as the delegate that receives every other call.
        detective.setRTIambassador(new FederateAmbassadorInstaller(detective, rtiAmbassador));
        // The detective now stands in front of rtiAmbassador: callers use it as their RTI
        // ambassador, and the wrapper just handed to it leads on to rtiAmbassador.
        return detective;
    }

    /**
     * Builds a chain of detectives over one ambassador. A null list returns rtiAmbassador
     * unchanged, and so does an empty list, because the loop body never runs. A null rtiAmbassador
     * returns null whatever the list holds, since installDetective checks it on every pass. Null
     * entries inside the list are skipped in effect, because installDetective returns its
     * ambassador argument untouched for them.
     */
    @Nullable
    public static RTIambassador installDetectives(@Nullable final List<Detective> detectives, @Nullable final RTIambassador rtiAmbassador) {
        if (rtiAmbassador == null)
            return null;
        if (detectives == null)
            return rtiAmbassador;
        // Holds the outermost layer built so far. It starts as rtiAmbassador, and each pass wraps
        // it once more.
        RTIambassador iambassador = rtiAmbassador;
        // The iterator starts at size() and walks backwards with previous(), so the last detective
        // is installed first, directly around rtiAmbassador. Example with [A, B] and ambassador R:
        // B gets a wrapper leading to R and becomes current; then A gets a wrapper leading to B,
        // and A is returned. A is therefore outermost and the chain follows the list order.
        for (ListIterator<Detective> iterator = detectives.listIterator(detectives.size()); iterator.hasPrevious(); ) {
            final Detective detective = iterator.previous();
            // Reassigning after each step is what links the layers. Passing rtiAmbassador on every
            // pass would instead wire each detective straight to the RTI, and only the first list
            // entry would be returned.
            iambassador = installDetective(detective, iambassador);
        }
        // In the [A, B] example this is A; if every entry was null, it is rtiAmbassador itself.
        return iambassador;
    }

    /**
     * Sits between one detective and the ambassador that detective was installed on. Only the
     * three join overloads change behaviour; every other call reaches the delegate through
     * RTIambassadorDelegate untouched. When a join goes through this wrapper, the RTI side
     * receives the detective as its FederateAmbassador, while the detective holds the ambassador
     * that was actually supplied by the caller.
     */
    private static class FederateAmbassadorInstaller extends RTIambassadorDelegate {
        /**
         * The detective this wrapper serves. During joins it is both told the caller's ambassador
         * and substituted for it. Being final, one wrapper serves one detective for its whole
         * life.
         */
        private final Detective _detective;

        /**
         * delegate is the next ambassador inward: the RTI ambassador itself, or, inside a chain
         * from installDetectives, the next detective. Neither argument is null-checked here, but
         * installDetective reaches this constructor only with both non-null.
         */
        public FederateAmbassadorInstaller(final Detective detective, final RTIambassador delegate) {
            super(delegate);
            _detective = detective;
        }

        /**
         * Stores federateReference in the detective before joining, so the detective already has
         * the caller's ambassador by the time the delegate holds a reference to the detective. The
         * delegate is then given _detective instead of federateReference. If the join throws, the
         * stored reference stays in the detective, because nothing here undoes it. Within a chain,
         * the federateReference arriving here may itself be an outer detective, since an outer
         * wrapper passes its own detective inward through this same call.
         */
        @Override
        public FederateHandle joinFederationExecution(final String federateName, final String federateType, final String federationExecutionName, final FederateAmbassador federateReference) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _detective.setFederateAmbassador(federateReference);
            return super.joinFederationExecution(federateName, federateType, federationExecutionName, _detective);
        }

        /**
         * Same substitution as the four-argument join, with logicalTimeFactories passed on
         * unchanged. The three overloads are kept in step because a join that skipped the
         * substitution would register the caller's ambassador directly with the delegate, leaving
         * this detective out of the callback path.
         */
        @Override
        public FederateHandle joinFederationExecution(final String federateName, final String federateType, final String federationExecutionName, final FederateAmbassador federateReference, final RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _detective.setFederateAmbassador(federateReference);
            return super.joinFederationExecution(federateName, federateType, federationExecutionName, _detective, logicalTimeFactories);
        }

        /**
         * Same substitution for the overload that also takes additionalFomModules. The array
         * reaches the delegate as the same reference, and FDD problems such as ErrorReadingFDD or
         * CouldNotOpenFDD surface from the delegate unchanged.
         */
        @Override
        public FederateHandle joinFederationExecution(final String federateName, final String federateType, final String federationExecutionName, final URL[] additionalFomModules, final FederateAmbassador federateReference, final RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _detective.setFederateAmbassador(federateReference);
            return super.joinFederationExecution(federateName, federateType, federationExecutionName, additionalFomModules, _detective, logicalTimeFactories);
        }
    }

    /**
     * A pure pass-through RTIambassador: each method calls the same method on _delegate with the
     * same arguments, returns its result and lets its exceptions propagate. Nothing is copied,
     * checked, cached or logged at this layer. Subclasses such as FederateAmbassadorInstaller
     * therefore override only the calls they need to alter and inherit exact forwarding for the
     * rest.
     */
    private static class RTIambassadorDelegate implements RTIambassador {
        /**
         * The next ambassador inward. It is protected so subclasses can call it, and final so a
         * chain cannot be relinked after construction. A null delegate is not rejected here; the
         * first forwarded call would then throw NullPointerException.
         */
        protected final RTIambassador _delegate;

        public RTIambassadorDelegate(final RTIambassador delegate) {
            _delegate = delegate;
        }

        /**
         * Not overridden by FederateAmbassadorInstaller, so a disconnect reaches the delegate
         * without the installer taking part; FederateIsExecutionMember from the delegate
         * propagates unchanged.
         */
        public void disconnect() throws FederateIsExecutionMember, RTIinternalError {
            _delegate.disconnect();
        }

        /**
         * The creation overloads carry no FederateAmbassador, so the installer has nothing to
         * substitute and leaves them to this forwarding. The URL, URL array and factory arguments
         * reach the delegate as the same references.
         */
        public void createFederationExecution(final String federationExecutionName, final URL fdd) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, NotConnected, RTIinternalError {
            _delegate.createFederationExecution(federationExecutionName, fdd);
        }

        public void createFederationExecution(final String federationExecutionName, final URL fdd, final RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, NotConnected, RTIinternalError {
            _delegate.createFederationExecution(federationExecutionName, fdd, logicalTimeFactories);
        }

        public void createFederationExecution(final String federationExecutionName, final URL[] fomModules, final URL momModule, final RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, NotConnected, RTIinternalError {
            _delegate.createFederationExecution(federationExecutionName, fomModules, momModule, logicalTimeFactories);
        }

        /**
         * Only the execution name is forwarded; FederatesCurrentlyJoined and the other declared
         * exceptions come straight from the delegate.
         */
        public void destroyFederationExecution(final String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, RTIinternalError {
            _delegate.destroyFederationExecution(federationExecutionName);
        }

        /**
         * Base-class joins hand the caller's federateReference through untouched.
         * FederateAmbassadorInstaller overrides all three so that its detective takes that slot. A
         * join overload served only by this class would register the given ambassador with no
         * detective in between.
         */
        public FederateHandle joinFederationExecution(final String federateName, final String federateType, final String federationExecutionName, final FederateAmbassador federateReference) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            return _delegate.joinFederationExecution(federateName, federateType, federationExecutionName, federateReference);
        }

        public FederateHandle joinFederationExecution(final String federateName, final String federateType, final String federationExecutionName, final FederateAmbassador federateReference, final RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            return _delegate.joinFederationExecution(federateName, federateType, federationExecutionName, federateReference, logicalTimeFactories);
        }

        public FederateHandle joinFederationExecution(final String federateName, final String federateType, final String federationExecutionName, final URL[] additionalFomModules, final FederateAmbassador federateReference, final RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            return _delegate.joinFederationExecution(federateName, federateType, federationExecutionName, additionalFomModules, federateReference, logicalTimeFactories);
        }

        /**
         * Resigning is not intercepted: nothing at this layer clears the federate ambassador
         * stored in a detective at join time. The ResignAction value reaches the delegate as
         * given.
         */
        public void resignFederationExecution(final ResignAction resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.resignFederationExecution(resignAction);
        }

        /**
         * Both registration overloads pass the label and the tag array on by reference. The
         * overload taking synchronizationSet can additionally surface InvalidFederateHandle from
         * the delegate.
         */
        public void registerFederationSynchronizationPoint(final String synchronizationPointLabel, final byte[] userSuppliedTag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag);
        }

        public void registerFederationSynchronizationPoint(final String synchronizationPointLabel, final byte[] userSuppliedTag, final Set<FederateHandle> synchronizationSet) throws InvalidFederateHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag, synchronizationSet);
        }

        /**
         * Announcements and federation-synchronized notices come back as FederateAmbassador
         * callbacks, not through this method. This layer only reports achievement and keeps no
         * record of which labels were announced.
         */
        public void synchronizationPointAchieved(final String synchronizationPointLabel) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.synchronizationPointAchieved(synchronizationPointLabel);
        }

        /**
         * Save requests, with or without a LogicalTime, are forwarded one to one. The RTI's save
         * callbacks go to the ambassador registered at join, which after installation is a
         * detective.
         */
        public void requestFederationSave(final String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.requestFederationSave(label);
        }

        public void requestFederationSave(final String label, final LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.requestFederationSave(label, logicalTime);
        }

        /**
         * The three save replies keep no state here, so the order rules between them are enforced
         * only by the delegate. It reports breaches such as SaveNotInitiated or
         * FederateHasNotBegunSave.
         */
        public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.federateSaveBegun();
        }

        public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.federateSaveComplete();
        }

        public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.federateSaveNotComplete();
        }

        /**
         * Restore follows the same pattern as save: RestoreNotRequested and the ordering checks
         * belong to the delegate, because this layer tracks no restore state.
         */
        public void requestFederationRestore(final String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.requestFederationRestore(label);
        }

        public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
            _delegate.federateRestoreComplete();
        }

        public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
            _delegate.federateRestoreNotComplete();
        }

        /**
         * Publication and subscription take attribute names as Set<String> rather than handles,
         * and the sets are passed on as the same objects. Resolving those names, and raising
         * NameNotFound for unknown ones, is left to the delegate.
         */
        public void publishObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, OwnershipAcquisitionPending, NotConnected, RTIinternalError {
            _delegate.publishObjectClassAttributes(objectClassHandle, attributes);
        }

        public void unpublishObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.unpublishObjectClassAttributes(objectClassHandle, attributes);
        }

        public void unpublishObjectClass(final ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.unpublishObjectClass(objectClassHandle);
        }

        public void publishInteractionClass(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.publishInteractionClass(interactionClassHandle);
        }

        public void unpublishInteractionClass(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.unpublishInteractionClass(interactionClassHandle);
        }

        public void subscribeObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.subscribeObjectClassAttributes(objectClassHandle, attributes);
        }

        /**
         * The passive flag is forwarded as given. The two-argument overload above is a separate
         * delegate call, not routed through this one with a default value.
         */
        public void subscribeObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributes, final boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.subscribeObjectClassAttributes(objectClassHandle, attributes, passive);
        }

        /**
         * The region-based variants pass the attribute-to-regions map through unchanged;
         * InvalidRegion and InvalidRegionContext come only from the delegate.
         */
        public void subscribeObjectClassAttributesWithRegions(final ObjectClassHandle objectClassHandle, final Map<String, Set<Region>> attributeRegions, final boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.subscribeObjectClassAttributesWithRegions(objectClassHandle, attributeRegions, passive);
        }

        public void unsubscribeObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.unsubscribeObjectClassAttributes(objectClassHandle, attributes);
        }

        public void unsubscribeObjectClassAttributesWithRegions(final ObjectClassHandle objectClassHandle, final Map<String, Set<Region>> attributeRegions) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.unsubscribeObjectClassAttributesWithRegions(objectClassHandle, attributeRegions);
        }

        public void unsubscribeObjectClass(final ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.unsubscribeObjectClass(objectClassHandle);
        }

        /**
         * Both subscribeInteractionClass overloads can surface
         * FederateServiceInvocationsAreBeingReportedViaMOM from the delegate. As elsewhere, this
         * layer adds no checks of its own.
         */
        public void subscribeInteractionClass(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.subscribeInteractionClass(interactionClassHandle);
        }

        public void subscribeInteractionClass(final InteractionClassHandle interactionClassHandle, final boolean passive) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.subscribeInteractionClass(interactionClassHandle, passive);
        }

        public void subscribeInteractionClassWithRegions(final InteractionClassHandle interactionClassHandle, final Set<Region> regions, final boolean passive) throws InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.subscribeInteractionClassWithRegions(interactionClassHandle, regions, passive);
        }

        public void unsubscribeInteractionClass(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.unsubscribeInteractionClass(interactionClassHandle);
        }

        public void unsubscribeInteractionClassWithRegions(final InteractionClassHandle interactionClassHandle, final Set<Region> regions) throws InteractionClassNotDefined, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.unsubscribeInteractionClassWithRegions(interactionClassHandle, regions);
        }

        /**
         * Local deletion goes straight to the delegate. ObjectInstanceNotKnown and
         * FederateOwnsAttributes, when thrown, are the delegate's judgement about the handle.
         */
        public void localDeleteObjectInstance(final ObjectInstanceHandle theObject) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
            _delegate.localDeleteObjectInstance(theObject);
        }

        /**
         * The boolean results of the name reservation and release calls are the delegate's own,
         * returned unchanged. This layer records no reserved names, so a release is never checked
         * against an earlier reservation here.
         */
        public boolean reserveObjectInstanceName(final String theObjectName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            return _delegate.reserveObjectInstanceName(theObjectName);
        }

        public boolean reserveMultipleObjectInstanceNames(final Set<String> objectInstanceNames) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            return _delegate.reserveMultipleObjectInstanceNames(objectInstanceNames);
        }

        public boolean releaseObjectInstanceName(final String theObjectName) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            return _delegate.releaseObjectInstanceName(theObjectName);
        }

        public boolean releaseMultipleObjectInstanceNames(final Set<String> objectInstanceNames) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            return _delegate.releaseMultipleObjectInstanceNames(objectInstanceNames);
        }

        /**
         * Handles from the registration calls are the delegate's objects, returned as is; nothing
         * here remembers them or maps them to other handles.
         */
        public ObjectInstanceHandle registerObjectInstance(final ObjectClassHandle theClass) throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            return _delegate.registerObjectInstance(theClass);
        }

        public ObjectInstanceHandle registerObjectInstance(final ObjectClassHandle theClass, final String theObjectName) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            return _delegate.registerObjectInstance(theClass, theObjectName);
        }

        public ObjectInstanceHandle registerObjectInstanceWithRegions(final ObjectClassHandle objectClass, final String objectInstanceName, final Map<String, Set<Region>> attributeRegions) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, AttributeNotDefined, AttributeNotPublished, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            return _delegate.registerObjectInstanceWithRegions(objectClass, objectInstanceName, attributeRegions);
        }

        /**
         * Attribute values travel as a name-to-bytes map plus a tag array. Both are passed on by
         * reference, and this layer makes no copy.
         */
        public void updateAttributeValues(final ObjectInstanceHandle theObject, final Map<String, byte[]> theAttributes, final byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
            _delegate.updateAttributeValues(theObject, theAttributes, userSuppliedTag);
        }

        /**
         * The timestamped overload differs only by the extra LogicalTime, which is forwarded
         * unchanged; InvalidLogicalTime comes from the delegate.
         */
        public void updateAttributeValues(final ObjectInstanceHandle theObject, final Map<String, byte[]> theAttributes, final byte[] userSuppliedTag, final LogicalTime logicalTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
            _delegate.updateAttributeValues(theObject, theAttributes, userSuppliedTag, logicalTime);
        }

        public void sendInteraction(final InteractionClassHandle theInteraction, final Map<String, byte[]> theParameters, final byte[] userSuppliedTag) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
            _delegate.sendInteraction(theInteraction, theParameters, userSuppliedTag);
        }

        public void sendInteraction(final InteractionClassHandle theInteraction, final Map<String, byte[]> theParameters, final byte[] userSuppliedTag, final LogicalTime logicalTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
            _delegate.sendInteraction(theInteraction, theParameters, userSuppliedTag, logicalTime);
        }

        /**
         * Takes a LogicalTime and regions in one call. Whatever logicalTime holds is handed to the
         * delegate as given, since this layer does not tell timestamped and untimestamped sends
         * apart.
         */
        public void sendInteractionWithRegions(final InteractionClassHandle interactionClass, final Map<String, byte[]> parameterValues, final byte[] userSuppliedTag, final LogicalTime logicalTime, final Set<Region> regions) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
            _delegate.sendInteractionWithRegions(interactionClass, parameterValues, userSuppliedTag, logicalTime, regions);
        }

        /**
         * Both delete overloads forward the tag array by reference; DeletePrivilegeNotHeld is
         * decided by the delegate.
         */
        public void deleteObjectInstance(final ObjectInstanceHandle objectHandle, final byte[] userSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.deleteObjectInstance(objectHandle, userSuppliedTag);
        }

        public void deleteObjectInstance(final ObjectInstanceHandle objectHandle, final byte[] userSuppliedTag, final LogicalTime logicalTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
            _delegate.deleteObjectInstance(objectHandle, userSuppliedTag, logicalTime);
        }

        public void requestAttributeValueUpdate(final ObjectInstanceHandle theObject, final Set<String> theAttributes, final byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
            _delegate.requestAttributeValueUpdate(theObject, theAttributes, userSuppliedTag);
        }

        /**
         * Ownership calls are forwarded one to one. The set from
         * attributeOwnershipDivestitureIfWanted and the booleans from
         * attributeOwnershipReleaseDenied and cancelAttributeOwnershipAcquisition are the
         * delegate's results, returned without change. Ownership callbacks reach the federate
         * through the ambassador registered at join, not through these methods.
         */
        public void attributeOwnershipAcquisition(final ObjectInstanceHandle theObject, final Set<String> desiredAttributes, final byte[] userSuppliedTag) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.attributeOwnershipAcquisition(theObject, desiredAttributes, userSuppliedTag);
        }

        public Set<String> attributeOwnershipDivestitureIfWanted(final ObjectInstanceHandle theObject, final Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.attributeOwnershipDivestitureIfWanted(theObject, theAttributes);
        }

        public void unconditionalAttributeOwnershipDivestiture(final ObjectInstanceHandle theObject, final Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.unconditionalAttributeOwnershipDivestiture(theObject, theAttributes);
        }

        public void attributeOwnershipAcquisitionIfAvailable(final ObjectInstanceHandle theObject, final Set<String> theAttributes) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, NotConnected, RTIinternalError {
            _delegate.attributeOwnershipAcquisitionIfAvailable(theObject, theAttributes);
        }

        public void queryAttributeOwnership(final ObjectInstanceHandle theObject, final String theAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.queryAttributeOwnership(theObject, theAttribute);
        }

        public boolean attributeOwnershipReleaseDenied(final ObjectInstanceHandle theObject, final Set<String> deniedAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.attributeOwnershipReleaseDenied(theObject, deniedAttributes);
        }

        public boolean cancelAttributeOwnershipAcquisition(final ObjectInstanceHandle theObject, final Set<String> attributes) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested {
            return _delegate.cancelAttributeOwnershipAcquisition(theObject, attributes);
        }

        public boolean isAttributeOwnedByFederate(final ObjectInstanceHandle theObject, final String theAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.isAttributeOwnedByFederate(theObject, theAttribute);
        }

        /**
         * Time management forwards lookahead intervals and requested times unchanged, and the
         * boolean results of the enable and disable calls are the delegate's. Grants arrive as
         * callbacks on the ambassador registered at join, which after installation is a detective.
         */
        public boolean enableTimeRegulation(final LogicalTimeInterval theLookahead) throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.enableTimeRegulation(theLookahead);
        }

        public boolean disableTimeRegulation() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.disableTimeRegulation();
        }

        public boolean enableTimeConstrained() throws InTimeAdvancingState, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.enableTimeConstrained();
        }

        public boolean disableTimeConstrained() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.disableTimeConstrained();
        }

        /**
         * timeAdvanceRequest, timeAdvanceRequestAvailable and nextMessageRequestAvailable share
         * one exception list, and each reaches the delegate directly. InTimeAdvancingState for a
         * request made while another is pending is the delegate's decision.
         */
        public void timeAdvanceRequest(final LogicalTime theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.timeAdvanceRequest(theTime);
        }

        public void timeAdvanceRequestAvailable(final LogicalTime theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.timeAdvanceRequestAvailable(theTime);
        }

        public void nextMessageRequestAvailable(final LogicalTime theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.nextMessageRequestAvailable(theTime);
        }

        /**
         * The asynchronous-delivery switches return the delegate's boolean; this layer keeps no
         * copy of the current mode.
         */
        public boolean enableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.enableAsynchronousDelivery();
        }

        public boolean disableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.disableAsynchronousDelivery();
        }

        /**
         * The LogicalTime returned is the delegate's object, not a copy.
         */
        public LogicalTime queryGALT() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.queryGALT();
        }

        /**
         * A new lookahead is validated only by the delegate, which raises InvalidLookahead or
         * InTimeAdvancingState.
         */
        public boolean modifyLookahead(final LogicalTimeInterval theLookahead) throws InvalidLookahead, InTimeAdvancingState, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.modifyLookahead(theLookahead);
        }

        /**
         * Order-type changes pass the OrderType and the attribute names through unchanged;
         * AttributeNotOwned is checked by the delegate.
         */
        public void changeAttributeOrderType(final ObjectInstanceHandle objectInstanceHandle, final Set<String> attributes, final OrderType orderType) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.changeAttributeOrderType(objectInstanceHandle, attributes, orderType);
        }

        public void changeInteractionOrderType(final InteractionClassHandle interactionClassHandle, final OrderType orderType) throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.changeInteractionOrderType(interactionClassHandle, orderType);
        }

        /**
         * createRegion and updateRegion return the delegate's Region objects. Those same objects
         * are what later region calls pass back down, since this layer neither wraps nor maps
         * regions. hla13RoutingSpace is forwarded as given.
         */
        public Region createRegion(final Map<String, Region.Range> dimensions, final String hla13RoutingSpace) throws InvalidDimension, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.createRegion(dimensions, hla13RoutingSpace);
        }

        public Region updateRegion(final Region region, final Map<String, Region.Range> updatedDimensions) throws InvalidDimension, InvalidRegion, RegionDoesNotContainDimension, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.updateRegion(region, updatedDimensions);
        }

        /**
         * Committing and deleting regions go straight to the delegate; RegionInUse on delete
         * reflects the delegate's view of existing subscriptions and associations.
         */
        public void commitRegions(final Set<Region> regions) throws InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.commitRegions(regions);
        }

        public void deleteRegion(final Region region) throws RegionInUse, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.deleteRegion(region);
        }

        /**
         * Associating and unassociating regions for updates pass the attribute-to-regions map by
         * reference, the same as the subscription variants.
         */
        public void associateRegionsForUpdates(final ObjectInstanceHandle objectInstance, final Map<String, Set<Region>> attributeRegions) throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegionContext, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.associateRegionsForUpdates(objectInstance, attributeRegions);
        }

        public void unassociateRegionsForUpdates(final ObjectInstanceHandle objectInstance, final Map<String, Set<Region>> attributeRegions) throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            _delegate.unassociateRegionsForUpdates(objectInstance, attributeRegions);
        }

        /**
         * The advisory switch returns the delegate's boolean without interpretation.
         */
        public boolean setAttributeScopeAdvisorySwitch(final boolean enable) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.setAttributeScopeAdvisorySwitch(enable);
        }

        /**
         * Handle and name lookups are forwarded per call, with no cache here, so each lookup is a
         * delegate call. normalizeFederateHandle returns the delegate's long unchanged.
         */
        public long normalizeFederateHandle(final FederateHandle federateHandle) throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.normalizeFederateHandle(federateHandle);
        }

        public ObjectClassHandle getObjectClassHandle(final String objectClassName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.getObjectClassHandle(objectClassName);
        }

        public InteractionClassHandle getInteractionClassHandle(final String interactionClassName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.getInteractionClassHandle(interactionClassName);
        }

        public String getObjectClassName(final ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.getObjectClassName(objectClassHandle);
        }

        public String getInteractionClassName(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
            return _delegate.getInteractionClassName(interactionClassHandle);
        }

        /**
         * Decoding methods declare only CouldNotDecode and no membership or connection exceptions.
         * buffer and offset are passed as given, so bounds are checked only by the delegate.
         */
        public LogicalTime decodeLogicalTime(final byte[] buffer, final int offset) throws CouldNotDecode {
            return _delegate.decodeLogicalTime(buffer, offset);
        }

        /**
         * Converts an arbitrary object through the delegate; InvalidLogicalTime signals a value
         * the delegate cannot turn into a LogicalTime.
         */
        public LogicalTime getLogicalTime(final Object logicalTime) throws InvalidLogicalTime {
            return _delegate.getLogicalTime(logicalTime);
        }

        public LogicalTimeInterval decodeLogicalTimeInterval(final byte[] buffer, final int offset) throws CouldNotDecode {
            return _delegate.decodeLogicalTimeInterval(buffer, offset);
        }

        public LogicalTimeInterval getLogicalTimeInterval(final Object logicalTimeInterval) throws InvalidLogicalTimeInterval {
            return _delegate.getLogicalTimeInterval(logicalTimeInterval);
        }

        /**
         * The handle decoders mirror the time decoders: same buffer and offset, the delegate's
         * handle returned, and CouldNotDecode as the only declared failure.
         */
        public FederateHandle decodeFederateHandle(final byte[] buffer, final int offset) throws CouldNotDecode {
            return _delegate.decodeFederateHandle(buffer, offset);
        }

        public InteractionClassHandle decodeInteractionClassHandle(final byte[] buffer, final int offset) throws CouldNotDecode {
            return _delegate.decodeInteractionClassHandle(buffer, offset);
        }

        public ObjectClassHandle decodeObjectClassHandle(final byte[] buffer, final int offset) throws CouldNotDecode {
            return _delegate.decodeObjectClassHandle(buffer, offset);
        }

        public ObjectInstanceHandle decodeObjectInstanceHandle(final byte[] buffer, final int offset) throws CouldNotDecode {
            return _delegate.decodeObjectInstanceHandle(buffer, offset);
        }

        /**
         * getHLAversion and getRuntimeContext declare no checked exceptions and return whatever
         * the delegate reports, so a wrapper reports its delegate's version and context.
         */
        public HlaVersion getHLAversion() {
            return _delegate.getHLAversion();
        }

        public RuntimeContext getRuntimeContext() {
            return _delegate.getRuntimeContext();
        }
    }
}
