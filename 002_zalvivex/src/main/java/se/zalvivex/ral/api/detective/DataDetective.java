/*
 * Sits between callers and BaseDetective so that a subclass can inspect, rewrite or drop the
 * attribute and parameter maps of object and interaction classes it picks. Interest is recorded
 * lazily: when a class handle is looked up by name through getObjectClassHandle or
 * getInteractionClassHandle, the matching isInterested hook decides whether that handle and its
 * name go into one of two maps. Outgoing updates and interactions, and incoming reflections and
 * received interactions, check these maps. For a registered class the matching overridable hook
 * gets the class name and the values passed through MapFactory.copyOf. Its result then either
 * replaces the values handed on to BaseDetective or, when null, ends the call there. Of the
 * members declared here, only the six hooks and three ownership methods are not final, so the
 * remaining services and callbacks always go straight to BaseDetective.
 */
package se.zalvivex.ral.api.detective;

import java.net.URL;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.ambassador.MapFactory;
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
 * Matching by class name happens only once per handle, at lookup time; from then on the filtered
 * paths compare handles alone. A class whose handle was obtained some other way, or looked up
 * before a subclass began returning true, is never filtered.
 */
public class DataDetective extends BaseDetective {

    // Handles of the classes a subclass declared interest in, mapped to their class names
    private final Map<ObjectClassHandle, String> _objectClassesToModify = MapFactory.newMap();
    /**
     * Keyed by the exact interaction class handle callers pass to send and receive, whereas the
     * object map is reached through an instance's class handle. Nothing in this class removes
     * entries, so a registration lasts for the life of the detective.
     */
    private final Map<InteractionClassHandle, String> _interactionClassesToModify = MapFactory.newMap();


    /**
     * Consulted only from getObjectClassHandle, after the RTI resolves the name. The default false
     * registers nothing, which leaves every object update and reflection untouched. A name that
     * keeps answering false is asked again on each later lookup, because nothing is stored for it.
     * Once it answers true, its handle is stored and the question is not asked again for that
     * handle.
     */
    public boolean isInterestedInObjectClass(String objectClassName) {
        return false;
    }

    // The hooks below receive a copy of the values; returning null suppresses the call
    public Map<String, byte[]> updateAttributeValues(String objectClassName, ObjectInstanceHandle objectInstance, Map<String, byte[]> attributes, byte[] userSuppliedTag) {
        // The default returns the map it was given, so a class that is registered but has no
        // overriding hook is sent with equal contents. An override that removes one key from a
        // three-entry map, for example, sends a two-entry map; returning null sends nothing.
        return attributes;
    }

    /**
     * Called for incoming reflections of registered classes. Timestamp, ordering, transport and
     * producing federate are not passed in, so a hook cannot filter on them. The default hands the
     * given map back, so the callback reaches BaseDetective with the same entries.
     */
    public Map<String, byte[]> reflectAttributeValues(String objectClassName, ObjectInstanceHandle objectInstance, Map<String, byte[]> attributes, byte[] userSuppliedTag) {
        return attributes;
    }

    /**
     * Consulted only from getInteractionClassHandle, after the name has resolved. The default
     * false keeps every send and receive on the direct path. Re-asked on each lookup until it
     * returns true once, after which the handle is stored and the question is not asked again for
     * that handle.
     */
    public boolean isInterestedInInteractionClass(String interactionClassName) {
        return false;
    }

    /**
     * Shared by all three outgoing interaction paths: plain, timestamped and with regions. A hook
     * therefore sees no time or region set and treats all three alike. Returning null skips the
     * send; a returned map becomes the parameters actually sent.
     */
    public Map<String, byte[]> sendInteraction(String interactionClassName, InteractionClassHandle theInteraction, Map<String, byte[]> parameters, byte[] userSuppliedTag) {
        return parameters;
    }

    /**
     * Incoming counterpart of sendInteraction: the map returned here becomes the parameters that
     * BaseDetective's receiveInteraction callback gets. Returning null means that callback never
     * runs for this interaction.
     */
    public Map<String, byte[]> receiveInteraction(String interactionClassName, InteractionClassHandle interactionClassHandle, Map<String, byte[]> parameters, byte[] userSuppliedTag) {
        return parameters;
    }


    /**
     * Untimed outgoing update. Final, so a subclass can change the data only through the hook
     * above and not bypass the map lookup.
     */
    @Override
    public final void updateAttributeValues(ObjectInstanceHandle theObject,
                                            Map<String, byte[]> theAttributes,
                                            byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
        // Keyed by the instance's class handle. An instance of a class whose handle never went
        // through getObjectClassHandle gives null here and takes the unfiltered path.
        String objectClassName = _objectClassesToModify.get(theObject.getObjectClassHandle());
        if (objectClassName != null) {
            // The hook receives the copy from MapFactory.copyOf rather than the caller's map, and
            // its return value replaces the local reference that is forwarded below.
            theAttributes = updateAttributeValues(objectClassName, theObject, MapFactory.copyOf(theAttributes), userSuppliedTag);
            // A null result ends the method before super is called, so no update is handed on; no
            // exception signals this to the caller.
            if (theAttributes == null) return;
        }

        // Reached for unregistered classes with the original map, or for registered ones with the
        // hook's result.
        super.updateAttributeValues(theObject, theAttributes, userSuppliedTag);
    }

    /**
     * Timestamped twin of the method above, with identical filtering. The logical time is held
     * back from the hook and forwarded unchanged to super only if the hook returns a map.
     */
    @Override
    public final void updateAttributeValues(ObjectInstanceHandle theObject,
                                            Map<String, byte[]> theAttributes,
                                            byte[] userSuppliedTag, LogicalTime logicalTime)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
        // The same class-handle lookup as the untimed path, so both overloads filter by the same
        // registrations.
        String objectClassName = _objectClassesToModify.get(theObject.getObjectClassHandle());
        if (objectClassName != null) {
            theAttributes = updateAttributeValues(objectClassName, theObject, MapFactory.copyOf(theAttributes), userSuppliedTag);
            // Dropping here also drops the timestamp; nothing is queued for later.
            if (theAttributes == null) return;
        }

        // The time is forwarded only here, after filtering; InvalidLogicalTime can therefore arise
        // only for updates that survived the hook.
        super.updateAttributeValues(theObject, theAttributes, userSuppliedTag, logicalTime);
    }

    /**
     * Untimed outgoing interaction. Unlike object updates there is no instance to resolve, so the
     * handle given by the caller is looked up directly.
     */
    @Override
    public final void sendInteraction(InteractionClassHandle theInteraction,
                                      Map<String, byte[]> theParameters,
                                      byte[] userSuppliedTag)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
        // Equality on the handle alone: a handle obtained for the same class name by a route other
        // than getInteractionClassHandle here is not matched.
        String interactionClassName = _interactionClassesToModify.get(theInteraction);
        if (interactionClassName != null) {
            theParameters = sendInteraction(interactionClassName, theInteraction, MapFactory.copyOf(theParameters), userSuppliedTag);
            // Returns silently when the hook drops the interaction, so publication checks in super
            // are not performed for it either.
            if (theParameters == null) return;
        }
        // Either the caller's original map, for unregistered classes, or the hook's replacement.
        super.sendInteraction(theInteraction, theParameters, userSuppliedTag);
    }

    /**
     * Timestamped send; the hook runs first and the logical time is forwarded only if the
     * interaction survives.
     */
    @Override
    public final void sendInteraction(InteractionClassHandle theInteraction,
                                      Map<String, byte[]> theParameters,
                                      byte[] userSuppliedTag,
                                      LogicalTime logicalTime)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined,
            InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound,
            NotConnected, RTIinternalError {

        // The same lookup as the untimed send, so a class registered once is filtered on every
        // send path.
        String interactionClassName = _interactionClassesToModify.get(theInteraction);
        if (interactionClassName != null) {
            theParameters = sendInteraction(interactionClassName, theInteraction, MapFactory.copyOf(theParameters), userSuppliedTag);
            // A null result discards the timed message together with its timestamp.
            if (theParameters == null) return;
        }
        // The parameters here may be the hook's replacement map; the tag and time pass through
        // untouched.
        super.sendInteraction(theInteraction, theParameters, userSuppliedTag, logicalTime);
    }

    /**
     * Region-scoped timed send. It reuses the plain sendInteraction hook, so the region set is
     * invisible to the hook and is applied only by super.
     */
    @Override
    public final void sendInteractionWithRegions(InteractionClassHandle interactionClass, Map<String, byte[]> parameterValues, byte[] userSuppliedTag, LogicalTime logicalTime, Set<Region> regions) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
        // The parameter named interactionClass plays the role of theInteraction in the other send
        // overloads.
        String interactionClassName = _interactionClassesToModify.get(interactionClass);
        if (interactionClassName != null) {
            parameterValues = sendInteraction(interactionClassName, interactionClass, MapFactory.copyOf(parameterValues), userSuppliedTag);
            // A drop here skips region validation too, since InvalidRegion can only come from
            // super.
            if (parameterValues == null) return;
        }
        // Regions and time are forwarded exactly as the caller gave them.
        super.sendInteractionWithRegions(interactionClass, parameterValues, userSuppliedTag, logicalTime, regions);
    }

    /**
     * Final because this is where interaction interest is recorded; an override that skipped it
     * would leave every interaction unfiltered.
     */
    @Override
    public final InteractionClassHandle getInteractionClassHandle(String interactionClassName)
            throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // Resolved first, so an unknown name throws NameNotFound before the hook is asked and
        // nothing is stored.
        InteractionClassHandle interactionClassHandle = super.getInteractionClassHandle(interactionClassName);
        // The containsKey test comes first so an already registered handle does not re-ask the
        // hook; with a hook that says true for "Fire", the first lookup stores the handle and
        // later lookups just return it.
        if (!_interactionClassesToModify.containsKey(interactionClassHandle) && isInterestedInInteractionClass(interactionClassName)) {
            // The stored name is the string the caller passed, and it is what the value hooks
            // later receive as interactionClassName.
            _interactionClassesToModify.put(interactionClassHandle, interactionClassName);
        }
        // The handle is returned whether or not it was registered, so callers see no difference.
        return interactionClassHandle;
    }

    /**
     * Final for the same reason as the interaction lookup: object-class interest is recorded
     * nowhere else in this class.
     */
    @Override
    public final ObjectClassHandle getObjectClassHandle(String objectClassName)
            throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // Only a resolvable name reaches the interest check; a failing lookup throws and records
        // nothing.
        ObjectClassHandle objectClassHandle = super.getObjectClassHandle(objectClassName);
        // Short-circuit order means isInterestedInObjectClass runs at most once for a handle that
        // it accepts, and on every lookup of a handle that it rejects.
        if (!_objectClassesToModify.containsKey(objectClassHandle) && isInterestedInObjectClass(objectClassName)) {
            // The caller's spelling of the name is stored and later passed to the update and
            // reflect hooks.
            _objectClassesToModify.put(objectClassHandle, objectClassName);
        }
        return objectClassHandle;
    }

    /**
     * Incoming reflection callback. It declares no checked exceptions, so anything the hook throws
     * must be unchecked and leaves the callback without reaching super.
     */
    @Override
    public final void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle,
                                             Map<String, byte[]> theAttributes,
                                             byte[] userSuppliedTag,
                                             OrderType sentOrdering,
                                             TransportationType transportationType,
                                             LogicalTime logicalTime,
                                             OrderType receivedOrdering,
                                             FederateHandle producingFederate) {
        // The instance's class handle selects the registration, exactly as on the outgoing update
        // path.
        String objectClassName = _objectClassesToModify.get(objectInstanceHandle.getObjectClassHandle());
        if (objectClassName != null) {
            // Only the instance, tag and copied attributes reach the hook; ordering, transport,
            // time and producing federate are kept back for super.
            theAttributes = reflectAttributeValues(objectClassName, objectInstanceHandle, MapFactory.copyOf(theAttributes), userSuppliedTag);
            // A null result means BaseDetective never sees this reflection.
            if (theAttributes == null) return;
        }
        // Every argument except the attribute map is forwarded in its original form.
        super.reflectAttributeValues(objectInstanceHandle, theAttributes, userSuppliedTag, sentOrdering, transportationType, logicalTime, receivedOrdering, producingFederate);
    }

    /**
     * Incoming interaction callback; like the reflection callback it declares no checked
     * exceptions.
     */
    @Override
    public final void receiveInteraction(InteractionClassHandle interactionClassHandle,
                                         Map<String, byte[]> parameterHandleValueMap,
                                         byte[] userSuppliedTag,
                                         OrderType sentOrdering,
                                         TransportationType transportationType,
                                         LogicalTime logicalTime,
                                         OrderType receivedOrdering,
                                         FederateHandle producingFederate) {
        // Keyed by the received handle directly, so registration through getInteractionClassHandle
        // covers both sending and receiving.
        String interactionClassName = _interactionClassesToModify.get(interactionClassHandle);
        if (interactionClassName != null) {
            // The hook gets the class name, the handle and a copy of the parameters, and its
            // result replaces the map passed on.
            parameterHandleValueMap = receiveInteraction(interactionClassName, interactionClassHandle, MapFactory.copyOf(parameterHandleValueMap), userSuppliedTag);
            // Returning here swallows the interaction before BaseDetective's callback.
            if (parameterHandleValueMap == null) return;
        }
        // Ordering, transport, time and producing federate are forwarded unchanged, together with
        // the possibly rewritten parameters.
        super.receiveInteraction(interactionClassHandle, parameterHandleValueMap, userSuppliedTag, sentOrdering, transportationType, logicalTime, receivedOrdering, producingFederate);
    }

    /**
     * Sealed: the federate ambassador wiring stays as BaseDetective sets it, so a subclass cannot
     * insert itself around it.
     */
    @Override
    public final void setFederateAmbassador(FederateAmbassador federateAmbassador) {
        super.setFederateAmbassador(federateAmbassador);
    }

    /**
     * Sealed pass-through: the RTI ambassador wiring is also left to BaseDetective.
     */
    @Override
    public final void setRTIambassador(RTIambassador rtiAmbassador) {
        super.setRTIambassador(rtiAmbassador);
    }

    /**
     * Sealed so that a subclass cannot change what BaseDetective does before each service call.
     */
    @Override
    protected final void preCall() {
        super.preCall();
    }

    /**
     * Sealed counterpart of preCall, run through BaseDetective unchanged.
     */
    @Override
    protected final void postCall() {
        super.postCall();
    }

    /**
     * Sealed so that callback preparation cannot be overridden below this class.
     */
    @Override
    protected final void preCallback() {
        super.preCallback();
    }

    /**
     * Sealed counterpart of preCallback.
     */
    @Override
    protected final void postCallback() {
        super.postCallback();
    }

    /**
     * Sealed pass-through; FederateIsExecutionMember from super reaches the caller unchanged.
     */
    @Override
    public final void disconnect() throws FederateIsExecutionMember, RTIinternalError {
        super.disconnect();
    }

    /**
     * Creation overloads are sealed pass-throughs; the FDD URL and name go to super untouched.
     */
    @Override
    public final void createFederationExecution(String federationExecutionName, URL fdd) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, NotConnected, RTIinternalError {
        super.createFederationExecution(federationExecutionName, fdd);
    }

    /**
     * Adds the logical time factories; forwarded as given, with factory errors propagated from
     * super.
     */
    @Override
    public final void createFederationExecution(String federationExecutionName, URL fdd, RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, NotConnected, RTIinternalError {
        super.createFederationExecution(federationExecutionName, fdd, logicalTimeFactories);
    }

    /**
     * Module-list variant; the FOM module array and MOM module are forwarded untouched.
     */
    @Override
    public final void createFederationExecution(String federationExecutionName, URL[] fomModules, URL momModule, RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, NotConnected, RTIinternalError {
        super.createFederationExecution(federationExecutionName, fomModules, momModule, logicalTimeFactories);
    }

    /**
     * Sealed pass-through; no filtering state is cleared when an execution is destroyed.
     */
    @Override
    public final void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, RTIinternalError {
        super.destroyFederationExecution(federationExecutionName);
    }

    /**
     * Returns the handle produced by super; the interest maps are not reset on join, so
     * registrations from an earlier join stay in place.
     */
    @Override
    public final FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName, FederateAmbassador federateReference) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return super.joinFederationExecution(federateName, federateType, federationExecutionName, federateReference);
    }

    /**
     * Same as the join above, with time factories forwarded.
     */
    @Override
    public final FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName, FederateAmbassador federateReference, RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return super.joinFederationExecution(federateName, federateType, federationExecutionName, federateReference, logicalTimeFactories);
    }

    /**
     * Additional FOM modules are forwarded untouched; FDD read errors come from super.
     */
    @Override
    public final FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName, URL[] additionalFomModules, FederateAmbassador federateReference, RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return super.joinFederationExecution(federateName, federateType, federationExecutionName, additionalFomModules, federateReference, logicalTimeFactories);
    }

    /**
     * Resign is forwarded directly; entries in both interest maps survive it.
     */
    @Override
    public final void resignFederationExecution(ResignAction resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.resignFederationExecution(resignAction);
    }

    /**
     * Synchronization services are sealed pass-throughs; the tag is not filtered by any hook.
     */
    @Override
    public final void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag);
    }

    /**
     * The variant with a federate set also goes straight to super.
     */
    @Override
    public final void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag, Set<FederateHandle> synchronizationSet) throws InvalidFederateHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag, synchronizationSet);
    }

    /**
     * Sealed pass-through for reporting an announced label as achieved.
     */
    @Override
    public final void synchronizationPointAchieved(String synchronizationPointLabel) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.synchronizationPointAchieved(synchronizationPointLabel);
    }

    /**
     * Save requests pass straight to super; saving does not capture the interest maps.
     */
    @Override
    public final void requestFederationSave(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.requestFederationSave(label);
    }

    /**
     * Timed save request, forwarded with its time unchanged.
     */
    @Override
    public final void requestFederationSave(String label, LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.requestFederationSave(label, logicalTime);
    }

    /**
     * Sealed pass-through in the save protocol.
     */
    @Override
    public final void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        super.federateSaveBegun();
    }

    /**
     * Sealed pass-through reporting a completed save.
     */
    @Override
    public final void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        super.federateSaveComplete();
    }

    /**
     * Sealed pass-through reporting a failed save.
     */
    @Override
    public final void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        super.federateSaveNotComplete();
    }

    /**
     * Restore requests go directly to super; the maps are not rolled back by a restore.
     */
    @Override
    public final void requestFederationRestore(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.requestFederationRestore(label);
    }

    /**
     * Sealed pass-through reporting a completed restore.
     */
    @Override
    public final void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
        super.federateRestoreComplete();
    }

    /**
     * Sealed pass-through reporting a failed restore.
     */
    @Override
    public final void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
        super.federateRestoreNotComplete();
    }

    /**
     * Publication is sealed; it does not register interest, which only class handle lookups here
     * do.
     */
    @Override
    public final void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, OwnershipAcquisitionPending, NotConnected, RTIinternalError {
        super.publishObjectClassAttributes(objectClassHandle, attributes);
    }

    /**
     * Sealed pass-through for removing published attributes.
     */
    @Override
    public final void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.unpublishObjectClassAttributes(objectClassHandle, attributes);
    }

    /**
     * Sealed pass-through; unpublishing leaves the class's registration in place.
     */
    @Override
    public final void unpublishObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.unpublishObjectClass(objectClassHandle);
    }

    /**
     * Publishing an interaction class adds no registration; only getInteractionClassHandle does
     * that.
     */
    @Override
    public final void publishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.publishInteractionClass(interactionClassHandle);
    }

    /**
     * Sealed pass-through; the handle stays registered after unpublishing.
     */
    @Override
    public final void unpublishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.unpublishInteractionClass(interactionClassHandle);
    }

    /**
     * Subscription does not register interest; reflections are filtered only for handles obtained
     * through getObjectClassHandle.
     */
    @Override
    public final void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.subscribeObjectClassAttributes(objectClassHandle, attributes);
    }

    /**
     * Passive subscription, forwarded with its flag.
     */
    @Override
    public final void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes, boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.subscribeObjectClassAttributes(objectClassHandle, attributes, passive);
    }

    /**
     * Region-based subscription; the attribute-to-region map goes to super as given.
     */
    @Override
    public final void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, Map<String, Set<Region>> attributeRegions, boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.subscribeObjectClassAttributesWithRegions(objectClassHandle, attributeRegions, passive);
    }

    /**
     * Sealed pass-through for removing subscribed attributes.
     */
    @Override
    public final void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.unsubscribeObjectClassAttributes(objectClassHandle, attributes);
    }

    /**
     * Sealed pass-through; the registration for the class remains after unsubscribing.
     */
    @Override
    public final void unsubscribeObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.unsubscribeObjectClass(objectClassHandle);
    }

    /**
     * Region-based unsubscription forwarded unchanged.
     */
    @Override
    public final void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, Map<String, Set<Region>> attributeRegions) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.unsubscribeObjectClassAttributesWithRegions(objectClassHandle, attributeRegions);
    }

    /**
     * Subscribing does not register interest; received interactions are filtered only through the
     * interaction map.
     */
    @Override
    public final void subscribeInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.subscribeInteractionClass(interactionClassHandle);
    }

    /**
     * Passive variant, forwarded with its flag.
     */
    @Override
    public final void subscribeInteractionClass(InteractionClassHandle interactionClassHandle, boolean passive) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.subscribeInteractionClass(interactionClassHandle, passive);
    }

    /**
     * The regions and passive flag go to super untouched.
     */
    @Override
    public final void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, Set<Region> regions, boolean passive) throws InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.subscribeInteractionClassWithRegions(interactionClassHandle, regions, passive);
    }

    /**
     * Sealed pass-through; the handle stays registered after unsubscribing.
     */
    @Override
    public final void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.unsubscribeInteractionClass(interactionClassHandle);
    }

    /**
     * Region-based unsubscription forwarded unchanged.
     */
    @Override
    public final void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, Set<Region> regions) throws InteractionClassNotDefined, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.unsubscribeInteractionClassWithRegions(interactionClassHandle, regions);
    }

    /**
     * Local delete is forwarded directly; no per-instance state is kept here that it would need to
     * clear.
     */
    @Override
    public final void localDeleteObjectInstance(ObjectInstanceHandle theObject) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        super.localDeleteObjectInstance(theObject);
    }

    /**
     * Returns super's boolean as is; name reservation is not filtered.
     */
    @Override
    public final boolean reserveObjectInstanceName(String theObjectName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return super.reserveObjectInstanceName(theObjectName);
    }

    /**
     * Multi-name reservation, forwarded with its result.
     */
    @Override
    public final boolean reserveMultipleObjectInstanceNames(Set<String> objectInstanceNames) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return super.reserveMultipleObjectInstanceNames(objectInstanceNames);
    }

    /**
     * Forwards the release and returns super's result.
     */
    @Override
    public final boolean releaseObjectInstanceName(String theObjectName) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return super.releaseObjectInstanceName(theObjectName);
    }

    /**
     * Multi-name release, forwarded with its result.
     */
    @Override
    public final boolean releaseMultipleObjectInstanceNames(Set<String> objectInstanceNames) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return super.releaseMultipleObjectInstanceNames(objectInstanceNames);
    }

    /**
     * Registration is sealed; the new instance's class handle is what the update paths look up
     * later.
     */
    @Override
    public final ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass) throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return super.registerObjectInstance(theClass);
    }

    /**
     * Named registration; name reservation errors are propagated from super.
     */
    @Override
    public final ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass, String theObjectName) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return super.registerObjectInstance(theClass, theObjectName);
    }

    /**
     * Region-aware registration forwarded with its attribute-to-region map.
     */
    @Override
    public final ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClass, String objectInstanceName, Map<String, Set<Region>> attributeRegions) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, AttributeNotDefined, AttributeNotPublished, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return super.registerObjectInstanceWithRegions(objectClass, objectInstanceName, attributeRegions);
    }

    /**
     * Deletes are not filtered; the tag is forwarded unchanged.
     */
    @Override
    public final void deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.deleteObjectInstance(objectHandle, userSuppliedTag);
    }

    /**
     * Timed delete forwarded with its time.
     */
    @Override
    public final void deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, LogicalTime logicalTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        super.deleteObjectInstance(objectHandle, userSuppliedTag, logicalTime);
    }

    /**
     * Requests for updates are not filtered; only the resulting reflections pass through the
     * reflect hook.
     */
    @Override
    public final void requestAttributeValueUpdate(ObjectInstanceHandle theObject, Set<String> theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
        super.requestAttributeValueUpdate(theObject, theAttributes, userSuppliedTag);
    }

    /**
     * Ownership services are forwarded directly and do not affect the interest maps.
     */
    @Override
    public final void attributeOwnershipAcquisition(ObjectInstanceHandle theObject, Set<String> desiredAttributes, byte[] userSuppliedTag) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.attributeOwnershipAcquisition(theObject, desiredAttributes, userSuppliedTag);
    }

    /**
     * Returns the divested set from super unchanged.
     */
    @Override
    public final Set<String> attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle theObject, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.attributeOwnershipDivestitureIfWanted(theObject, theAttributes);
    }

    /**
     * Sealed pass-through for unconditional divestiture.
     */
    @Override
    public final void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, Set<String> theAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.unconditionalAttributeOwnershipDivestiture(theObject, theAttributes);
    }

    /**
     * Sealed pass-through for acquiring attributes only if they are available.
     */
    @Override
    public final void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle theObject, Set<String> theAttributes) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes, NotConnected, RTIinternalError {
        super.attributeOwnershipAcquisitionIfAvailable(theObject, theAttributes);
    }

    /**
     * Sealed pass-through; the answer arrives later through informAttributeOwnership.
     */
    @Override
    public final void queryAttributeOwnership(ObjectInstanceHandle theObject, String theAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.queryAttributeOwnership(theObject, theAttribute);
    }

    /**
     * Unlike its neighbours this override is not final, so a subclass may replace it; here it only
     * returns super's result.
     */
    @Override
    public boolean attributeOwnershipReleaseDenied(ObjectInstanceHandle theObject, Set<String> deniedAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.attributeOwnershipReleaseDenied(theObject, deniedAttributes);
    }

    /**
     * Also left non-final; by default it forwards and returns super's boolean.
     */
    @Override
    public boolean cancelAttributeOwnershipAcquisition(ObjectInstanceHandle theObject, Set<String> attributes) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested {
        return super.cancelAttributeOwnershipAcquisition(theObject, attributes);
    }

    /**
     * Left non-final; the default asks super and returns its answer.
     */
    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject, String queriedAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.isAttributeOwnedByFederate(theObject, queriedAttribute);
    }

    /**
     * Time management is sealed; the lookahead is forwarded unchanged.
     */
    @Override
    public final boolean enableTimeRegulation(LogicalTimeInterval theLookahead) throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.enableTimeRegulation(theLookahead);
    }

    /**
     * Sealed pass-through returning super's result.
     */
    @Override
    public final boolean disableTimeRegulation() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.disableTimeRegulation();
    }

    /**
     * Sealed pass-through returning super's result.
     */
    @Override
    public final boolean enableTimeConstrained() throws InTimeAdvancingState, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.enableTimeConstrained();
    }

    /**
     * Sealed pass-through returning super's result.
     */
    @Override
    public final boolean disableTimeConstrained() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.disableTimeConstrained();
    }

    /**
     * Time advance requests are forwarded; filtering of timestamped traffic is unaffected by the
     * granted time.
     */
    @Override
    public final void timeAdvanceRequest(LogicalTime theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.timeAdvanceRequest(theTime);
    }

    /**
     * Sealed pass-through for the available-variant time advance.
     */
    @Override
    public final void timeAdvanceRequestAvailable(LogicalTime theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.timeAdvanceRequestAvailable(theTime);
    }

    /**
     * Sealed pass-through for the available-variant next message request.
     */
    @Override
    public final void nextMessageRequestAvailable(LogicalTime theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.nextMessageRequestAvailable(theTime);
    }

    /**
     * Sealed pass-through returning super's result.
     */
    @Override
    public final boolean enableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.enableAsynchronousDelivery();
    }

    /**
     * Sealed pass-through returning super's result.
     */
    @Override
    public final boolean disableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.disableAsynchronousDelivery();
    }

    /**
     * Returns super's answer without alteration.
     */
    @Override
    public final LogicalTime queryGALT() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.queryGALT();
    }

    /**
     * The new lookahead goes to super unchanged.
     */
    @Override
    public final boolean modifyLookahead(LogicalTimeInterval theLookahead) throws InvalidLookahead, InTimeAdvancingState, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.modifyLookahead(theLookahead);
    }

    /**
     * Order-type changes are forwarded directly.
     */
    @Override
    public final void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, Set<String> attributes, OrderType orderType) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.changeAttributeOrderType(objectInstanceHandle, attributes, orderType);
    }

    /**
     * Sealed pass-through; registration of the interaction handle is unaffected.
     */
    @Override
    public final void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType) throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.changeInteractionOrderType(interactionClassHandle, orderType);
    }

    /**
     * Region creation is forwarded with the dimension map and the hla13RoutingSpace argument as
     * given.
     */
    @Override
    public final Region createRegion(Map<String, Region.Range> dimensions, String hla13RoutingSpace) throws InvalidDimension, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.createRegion(dimensions, hla13RoutingSpace);
    }

    /**
     * Sealed pass-through returning the region from super.
     */
    @Override
    public final Region updateRegion(Region region, Map<String, Region.Range> updatedDimensions) throws InvalidDimension, InvalidRegion, RegionDoesNotContainDimension, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.updateRegion(region, updatedDimensions);
    }

    /**
     * Sealed pass-through for committing the given regions.
     */
    @Override
    public final void commitRegions(Set<Region> regions) throws InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.commitRegions(regions);
    }

    /**
     * Sealed pass-through; RegionInUse comes from super.
     */
    @Override
    public final void deleteRegion(Region region) throws RegionInUse, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.deleteRegion(region);
    }

    /**
     * Sealed pass-through for associating regions with updates.
     */
    @Override
    public final void associateRegionsForUpdates(ObjectInstanceHandle objectInstance, Map<String, Set<Region>> attributeRegions) throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegionContext, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.associateRegionsForUpdates(objectInstance, attributeRegions);
    }

    /**
     * Sealed pass-through for removing region associations.
     */
    @Override
    public final void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstance, Map<String, Set<Region>> attributeRegions) throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        super.unassociateRegionsForUpdates(objectInstance, attributeRegions);
    }

    /**
     * Returns super's result for the scope advisory switch.
     */
    @Override
    public final boolean setAttributeScopeAdvisorySwitch(boolean enable) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.setAttributeScopeAdvisorySwitch(enable);
    }

    /**
     * Handle normalization is forwarded directly.
     */
    @Override
    public final long normalizeFederateHandle(FederateHandle federateHandle) throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.normalizeFederateHandle(federateHandle);
    }

    /**
     * Name lookups by handle do not register interest; only the name-to-handle lookups above do.
     */
    @Override
    public final String getObjectClassName(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.getObjectClassName(objectClassHandle);
    }

    /**
     * Reverse lookup forwarded directly; it neither reads nor changes the interaction map.
     */
    @Override
    public final String getInteractionClassName(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return super.getInteractionClassName(interactionClassHandle);
    }

    /**
     * Decoding helpers are sealed pass-throughs; buffer and offset go to super unchanged.
     */
    @Override
    public final LogicalTime decodeLogicalTime(byte[] buffer, int offset) throws CouldNotDecode {
        return super.decodeLogicalTime(buffer, offset);
    }

    /**
     * Conversion forwarded directly to super.
     */
    @Override
    public final LogicalTime getLogicalTime(Object logicalTime) throws InvalidLogicalTime {
        return super.getLogicalTime(logicalTime);
    }

    /**
     * Sealed pass-through for decoding an interval from the buffer at the given offset.
     */
    @Override
    public final LogicalTimeInterval decodeLogicalTimeInterval(byte[] buffer, int offset) throws CouldNotDecode {
        return super.decodeLogicalTimeInterval(buffer, offset);
    }

    /**
     * Conversion forwarded directly to super.
     */
    @Override
    public final LogicalTimeInterval getLogicalTimeInterval(Object logicalTimeInterval) throws InvalidLogicalTimeInterval {
        return super.getLogicalTimeInterval(logicalTimeInterval);
    }

    /**
     * Sealed pass-through decoding a federate handle.
     */
    @Override
    public final FederateHandle decodeFederateHandle(byte[] buffer, int offset) throws CouldNotDecode {
        return super.decodeFederateHandle(buffer, offset);
    }

    /**
     * Decodes a handle without registering it, so a decoded interaction class handle is only
     * filtered if its name was looked up here.
     */
    @Override
    public final InteractionClassHandle decodeInteractionClassHandle(byte[] buffer, int offset) throws CouldNotDecode {
        return super.decodeInteractionClassHandle(buffer, offset);
    }

    /**
     * Decodes without registering, like the interaction variant.
     */
    @Override
    public final ObjectClassHandle decodeObjectClassHandle(byte[] buffer, int offset) throws CouldNotDecode {
        return super.decodeObjectClassHandle(buffer, offset);
    }

    /**
     * Sealed pass-through decoding an instance handle.
     */
    @Override
    public final ObjectInstanceHandle decodeObjectInstanceHandle(byte[] buffer, int offset) throws CouldNotDecode {
        return super.decodeObjectInstanceHandle(buffer, offset);
    }

    /**
     * Returns super's version value.
     */
    @Override
    public final HlaVersion getHLAversion() {
        return super.getHLAversion();
    }

    /**
     * Returns super's runtime context.
     */
    @Override
    public final RuntimeContext getRuntimeContext() {
        return super.getRuntimeContext();
    }

    /**
     * Callbacks from here on are sealed pass-throughs; only reflections and received interactions
     * are filtered.
     */
    @Override
    public final void connectionLost(String faultDescription) {
        super.connectionLost(faultDescription);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void synchronizationPointRegistrationSucceeded(String synchPointName) {
        super.synchronizationPointRegistrationSucceeded(synchPointName);
    }

    /**
     * Sealed pass-through callback carrying the failure reason.
     */
    @Override
    public final void synchronizationPointRegistrationFailed(String synchPointName, SynchronizationPointFailureReason failureReason) {
        super.synchronizationPointRegistrationFailed(synchPointName, failureReason);
    }

    /**
     * The announcement's tag is delivered unfiltered.
     */
    @Override
    public final void announceSynchronizationPoint(String synchPointName, byte[] userSuppliedTag) {
        super.announceSynchronizationPoint(synchPointName, userSuppliedTag);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void federationSynchronized(String synchPointName) {
        super.federationSynchronized(synchPointName);
    }

    /**
     * Save initiation is delivered straight to super.
     */
    @Override
    public final void initiateFederateSave(String label, LogicalTime logicalTime) {
        super.initiateFederateSave(label, logicalTime);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void federationSaved() {
        super.federationSaved();
    }

    /**
     * Sealed pass-through callback carrying the failure reason.
     */
    @Override
    public final void federationNotSaved(SaveFailureReason saveFailureReason) {
        super.federationNotSaved(saveFailureReason);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void requestFederationRestoreSucceeded(String label) {
        super.requestFederationRestoreSucceeded(label);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void requestFederationRestoreFailed(String label) {
        super.requestFederationRestoreFailed(label);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void federationRestoreBegun() {
        super.federationRestoreBegun();
    }

    /**
     * Delivered with the restored federate's handle and name unchanged.
     */
    @Override
    public final void initiateFederateRestore(String label, FederateHandle federateHandle, String federateName) {
        super.initiateFederateRestore(label, federateHandle, federateName);
    }

    /**
     * Sealed pass-through callback; the interest maps are not rolled back.
     */
    @Override
    public final void federationRestored() {
        super.federationRestored();
    }

    /**
     * Sealed pass-through callback carrying the failure reason.
     */
    @Override
    public final void federationNotRestored(RestoreFailureReason restoreFailureReason) {
        super.federationNotRestored(restoreFailureReason);
    }

    /**
     * Reservation outcome callbacks are delivered unchanged.
     */
    @Override
    public final void objectInstanceNameReservationSucceeded(String instanceName) {
        super.objectInstanceNameReservationSucceeded(instanceName);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void objectInstanceNameReservationFailed(String instanceName) {
        super.objectInstanceNameReservationFailed(instanceName);
    }

    /**
     * Sealed pass-through callback for a set of names.
     */
    @Override
    public final void multipleObjectInstanceNameReservationSucceeded(Set<String> instanceNames) {
        super.multipleObjectInstanceNameReservationSucceeded(instanceNames);
    }

    /**
     * Sealed pass-through callback for a set of names.
     */
    @Override
    public final void multipleObjectInstanceNameReservationFailed(Set<String> instanceNames) {
        super.multipleObjectInstanceNameReservationFailed(instanceNames);
    }

    /**
     * Discovery is not filtered, even for registered classes; only later reflections of the
     * instance go through the hook.
     */
    @Override
    public final void discoverObjectInstance(ObjectInstanceHandle objectInstanceHandle, String instanceName, FederateHandle producingFederate) {
        super.discoverObjectInstance(objectInstanceHandle, instanceName, producingFederate);
    }

    /**
     * Removal callbacks are delivered unfiltered, with all ordering and time arguments intact.
     */
    @Override
    public final void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime logicalTime, OrderType receivedOrdering, FederateHandle producingFederate) {
        super.removeObjectInstance(objectInstanceHandle, userSuppliedTag, sentOrdering, logicalTime, receivedOrdering, producingFederate);
    }

    /**
     * Update requests reach super unchanged; the update sent in response goes through the outgoing
     * hook if its class is registered.
     */
    @Override
    public final void provideAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeHandleSet, byte[] userSuppliedTag) {
        super.provideAttributeValueUpdate(objectInstanceHandle, attributeHandleSet, userSuppliedTag);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void requestAttributeOwnershipRelease(ObjectInstanceHandle objectInstanceHandle, Set<String> candidateAttributes, byte[] userSuppliedTag) {
        super.requestAttributeOwnershipRelease(objectInstanceHandle, candidateAttributes, userSuppliedTag);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle objectInstanceHandle, Set<String> securedAttributes, byte[] userSuppliedTag) {
        super.attributeOwnershipAcquisitionNotification(objectInstanceHandle, securedAttributes, userSuppliedTag);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void requestAttributeOwnershipAssumption(ObjectInstanceHandle objectInstanceHandle, Set<String> offeredAttributes, byte[] userSuppliedTag) {
        super.requestAttributeOwnershipAssumption(objectInstanceHandle, offeredAttributes, userSuppliedTag);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, Set<String> theAttributes) {
        super.attributeOwnershipUnavailable(theObject, theAttributes);
    }

    /**
     * Answer to queryAttributeOwnership, delivered unchanged.
     */
    @Override
    public final void informAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, String attributeName, Owner owner, FederateHandle federateHandle) {
        super.informAttributeOwnership(objectInstanceHandle, attributeName, owner, federateHandle);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle objectInstanceHandle, Set<String> canceledAttributes) {
        super.confirmAttributeOwnershipAcquisitionCancellation(objectInstanceHandle, canceledAttributes);
    }

    /**
     * Scope advisories are not filtered.
     */
    @Override
    public final void attributesInScope(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeHandleSet) {
        super.attributesInScope(objectInstanceHandle, attributeHandleSet);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void attributesOutOfScope(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeHandleSet) {
        super.attributesOutOfScope(objectInstanceHandle, attributeHandleSet);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void timeRegulationEnabled(LogicalTime logicalTime) {
        super.timeRegulationEnabled(logicalTime);
    }

    /**
     * Sealed pass-through callback.
     */
    @Override
    public final void timeConstrainedEnabled(LogicalTime logicalTime) {
        super.timeConstrainedEnabled(logicalTime);
    }

    /**
     * Grants are delivered unchanged; timestamped reflections dropped earlier by a hook are not
     * replayed.
     */
    @Override
    public final void timeAdvanceGrant(LogicalTime logicalTime) {
        super.timeAdvanceGrant(logicalTime);
    }
}
