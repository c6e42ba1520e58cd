// Stand-in for an HLA Evolved (hla.rti1516e) RTI: its RTIambassador, a thin front over the in-memory
// federation core (standin.federation).
package standin.rti1516e;

import static standin.rti1516e.Types.attributes;
import static standin.rti1516e.Types.value;
import static standin.rti1516e.Types.values;

import hla.rti1516e.*;
import hla.rti1516e.exceptions.*;
import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.time.HLAfloat64Time;
import hla.rti1516e.time.HLAfloat64TimeFactory;
import hla.rti1516e.time.HLAinteger64Interval;
import hla.rti1516e.time.HLAinteger64Time;
import hla.rti1516e.time.HLAinteger64TimeFactory;

import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.federation.Callbacks;
import standin.federation.Federate;
import standin.federation.Federation;
import standin.federation.FederationError;
import standin.rti1516e.Types.AttributeSet;
import standin.rti1516e.Types.AttributeValues;
import standin.rti1516e.Types.DimensionSet;
import standin.rti1516e.Types.FederateSet;
import standin.rti1516e.Types.Handle;
import standin.rti1516e.Types.Info;
import standin.rti1516e.Types.ParameterValues;
import standin.rti1516e.Types.RegionPairs;
import standin.rti1516e.Types.RegionSet;

/**
 * FOM modules are accepted and not read; handles are assigned by name. Callbacks come from a delivery
 * thread (HLA_IMMEDIATE) or inside evokeMultipleCallbacks (HLA_EVOKED). Times are HLAfloat64Time
 * (default) or HLAinteger64Time, as the federation was created.
 */
final class StandinRtiAmbassador implements RTIambassador {
    private static final Handle RELIABLE = new Handle(1);
    private static final Handle BEST_EFFORT = new Handle(2);

    private volatile FederateAmbassador ambassador;
    private volatile boolean evoked;
    private volatile Federate federate;
    private volatile LogicalTimeFactory timeFactory;

    // ---- helpers ----

    private void connected() throws NotConnected {
        if (ambassador == null) {
            throw new NotConnected("Not connected");
        }
    }

    private Federate fed() throws NotConnected, FederateNotExecutionMember {
        connected();
        Federate f = federate;
        if (f == null) {
            throw new FederateNotExecutionMember("Not joined");
        }
        return f;
    }

    /** Creates a federation; an unknown time name throws CouldNotCreateLogicalTimeFactory (declared where a name is given). */
    private void create(String name, String timeName) throws NotConnected {
        connected();
        if (LogicalTimeFactoryFactory.getLogicalTimeFactory(timeName) == null) {
            throw sneaky(new CouldNotCreateLogicalTimeFactory(timeName));
        }
        Federation.create(name, timeName);
    }

    private void saveComplete(boolean succeeded) throws NotConnected, FederateNotExecutionMember, FederateHasNotBegunSave {
        try {
            fed().saveComplete(succeeded);
        } catch (FederationError e) {
            throw new FederateHasNotBegunSave(e.getMessage());
        }
    }

    private void callbacks(boolean on) {
        Federate f = federate;
        if (f != null) {
            f.setCallbacksEnabled(on);
        }
    }

    private static void sleep(double seconds) {
        try {
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Set<Integer> regionAttributes(AttributeSetRegionSetPairList pairs) {
        Set<Integer> attributes = new HashSet<>();
        for (AttributeRegionAssociation pair : pairs) {
            attributes.addAll(values(pair.ahset));
        }
        return attributes;
    }

    private double time(LogicalTime<?, ?> time) throws InvalidLogicalTime {
        if (time instanceof HLAfloat64Time && timeFactory instanceof HLAfloat64TimeFactory) {
            return ((HLAfloat64Time) time).getValue();
        }
        if (time instanceof HLAinteger64Time && timeFactory instanceof HLAinteger64TimeFactory) {
            return ((HLAinteger64Time) time).getValue();
        }
        throw new InvalidLogicalTime("Not a time of " + timeFactory.getName() + ": " + time);
    }

    private double interval(LogicalTimeInterval<?> interval) throws InvalidLookahead {
        if (interval instanceof HLAfloat64Interval && timeFactory instanceof HLAfloat64TimeFactory) {
            return ((HLAfloat64Interval) interval).getValue();
        }
        if (interval instanceof HLAinteger64Interval && timeFactory instanceof HLAinteger64TimeFactory) {
            return ((HLAinteger64Interval) interval).getValue();
        }
        throw new InvalidLookahead("Not an interval of " + timeFactory.getName() + ": " + interval);
    }

    private LogicalTime<?, ?> time(double time) {
        return timeFactory instanceof HLAinteger64TimeFactory
                ? ((HLAinteger64TimeFactory) timeFactory).makeTime((long) time)
                : ((HLAfloat64TimeFactory) timeFactory).makeTime(time);
    }

    /** The exception of this API for an error of the core (thrown unchecked). */
    private static RuntimeException fail(FederationError e) {
        String m = e.getMessage();
        RTIexception x;
        switch (e.reason) {
            case FEDERATION_EXISTS: x = new FederationExecutionAlreadyExists(m); break;
            case FEDERATION_NOT_FOUND: x = new FederationExecutionDoesNotExist(m); break;
            case FEDERATES_JOINED: x = new FederatesCurrentlyJoined(m); break;
            case FEDERATE_NAME_IN_USE: x = new FederateNameAlreadyInUse(m); break;
            case FEDERATE_NOT_FOUND: x = new FederateHandleNotKnown(m); break;
            case NOT_JOINED: x = new FederateNotExecutionMember(m); break;
            case OBJECT_NOT_KNOWN: x = new ObjectInstanceNotKnown(m); break;
            case OBJECT_NAME_IN_USE: x = new ObjectInstanceNameInUse(m); break;
            case OBJECT_NAME_NOT_RESERVED: x = new ObjectInstanceNameNotReserved(m); break;
            case CLASS_NOT_PUBLISHED: x = new ObjectClassNotPublished(m); break;
            case INTERACTION_NOT_PUBLISHED: x = new InteractionClassNotPublished(m); break;
            case SYNC_LABEL_NOT_ANNOUNCED: x = new SynchronizationPointLabelNotAnnounced(m); break;
            case SAVE_IN_PROGRESS: x = new SaveInProgress(m); break;
            case SAVE_NOT_INITIATED: x = new SaveNotInitiated(m); break;
            case RESTORE_IN_PROGRESS: x = new RestoreInProgress(m); break;
            case RESTORE_NOT_REQUESTED: x = new RestoreNotRequested(m); break;
            case TIME_ALREADY_PASSED: x = new LogicalTimeAlreadyPassed(m); break;
            case IN_TIME_ADVANCING: x = new InTimeAdvancingState(m); break;
            case REGULATION_ALREADY_ENABLED: x = new TimeRegulationAlreadyEnabled(m); break;
            case REGULATION_NOT_ENABLED: x = new TimeRegulationIsNotEnabled(m); break;
            case CONSTRAINED_ALREADY_ENABLED: x = new TimeConstrainedAlreadyEnabled(m); break;
            case CONSTRAINED_NOT_ENABLED: x = new TimeConstrainedIsNotEnabled(m); break;
            case ATTRIBUTE_NOT_OWNED: x = new AttributeNotOwned(m); break;
            case ATTRIBUTE_ALREADY_OWNED: x = new AttributeAlreadyOwned(m); break;
            case INVALID_REGION: x = new InvalidRegion(m); break;
            default: x = new RTIinternalError(m, e);
        }
        return StandinRtiAmbassador.<RuntimeException>sneaky(x);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneaky(Throwable e) throws E {
        throw (E) e;
    }

    /** Turns the core's callbacks into FederateAmbassador calls. */
    private final class Delivery implements Callbacks {
        private OrderType order(boolean tso) {
            return tso ? OrderType.TIMESTAMP : OrderType.RECEIVE;
        }

        private AttributeHandleValueMap attributeValues(Map<Integer, byte[]> values) {
            AttributeValues map = new AttributeValues(values.size());
            values.forEach((k, v) -> map.put(new Handle(k), v));
            return map;
        }

        @Override
        public void discover(int object, int objectClass, String name, int producer) {
            call(() -> ambassador.discoverObjectInstance(new Handle(object), new Handle(objectClass), name,
                    new Handle(producer)));
        }

        @Override
        public void reflect(int object, Map<Integer, byte[]> values, byte[] tag, Double time, boolean sentTso,
                boolean receivedTso, int producer) {
            if (time == null) {
                // Reflections, like interactions below, always name RELIABLE as their
                // transportation, where an RTI names the transportation type the attributes were
                // updated with.
                call(() -> ambassador.reflectAttributeValues(new Handle(object), attributeValues(values), tag,
                        OrderType.RECEIVE, RELIABLE, new Info(producer)));
            } else {
                call(() -> ambassador.reflectAttributeValues(new Handle(object), attributeValues(values), tag,
                        order(sentTso), RELIABLE, time(time), order(receivedTso), new Info(producer)));
            }
        }

        @Override
        public void receive(int interactionClass, Map<Integer, byte[]> parameters, byte[] tag, Double time,
                boolean sentTso, boolean receivedTso, int producer) {
            ParameterValues map = new ParameterValues(parameters.size());
            parameters.forEach((k, v) -> map.put(new Handle(k), v));
            if (time == null) {
                call(() -> ambassador.receiveInteraction(new Handle(interactionClass), map, tag, OrderType.RECEIVE,
                        RELIABLE, new Info(producer)));
            } else {
                call(() -> ambassador.receiveInteraction(new Handle(interactionClass), map, tag, order(sentTso),
                        RELIABLE, time(time), order(receivedTso), new Info(producer)));
            }
        }

        @Override
        public void remove(int object, byte[] tag, Double time, boolean sentTso, boolean receivedTso, int producer) {
            if (time == null) {
                call(() -> ambassador.removeObjectInstance(new Handle(object), tag, OrderType.RECEIVE, new Info(producer)));
            } else {
                call(() -> ambassador.removeObjectInstance(new Handle(object), tag, order(sentTso), time(time),
                        order(receivedTso), new Info(producer)));
            }
        }

        @Override
        public void provide(int object, Set<Integer> attributes, byte[] tag) {
            call(() -> ambassador.provideAttributeValueUpdate(new Handle(object), attributes(attributes), tag));
        }

        @Override
        public void nameReserved(String name, boolean succeeded) {
            call(() -> {
                if (succeeded) {
                    ambassador.objectInstanceNameReservationSucceeded(name);
                } else {
                    ambassador.objectInstanceNameReservationFailed(name);
                }
            });
        }

        @Override
        public void namesReserved(Set<String> names, boolean succeeded) {
            call(() -> {
                if (succeeded) {
                    ambassador.multipleObjectInstanceNameReservationSucceeded(names);
                } else {
                    ambassador.multipleObjectInstanceNameReservationFailed(names);
                }
            });
        }

        @Override
        public void timeRegulationEnabled(double time) {
            call(() -> ambassador.timeRegulationEnabled(time(time)));
        }

        @Override
        public void timeConstrainedEnabled(double time) {
            call(() -> ambassador.timeConstrainedEnabled(time(time)));
        }

        @Override
        public void timeAdvanceGrant(double time) {
            call(() -> ambassador.timeAdvanceGrant(time(time)));
        }

        @Override
        public void syncRegistered(String label, boolean succeeded) {
            call(() -> {
                if (succeeded) {
                    ambassador.synchronizationPointRegistrationSucceeded(label);
                } else {
                    // Every failure is reported as a label that is not unique, where an RTI can
                    // also report SYNCHRONIZATION_SET_MEMBER_NOT_JOINED.
                    ambassador.synchronizationPointRegistrationFailed(label,
                            SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE);
                }
            });
        }

        @Override
        public void announceSync(String label, byte[] tag) {
            call(() -> ambassador.announceSynchronizationPoint(label, tag));
        }

        @Override
        public void federationSynchronized(String label) {
            // The set of federates that failed to synchronize is always empty here, where an RTI
            // lists them.
            call(() -> ambassador.federationSynchronized(label, new FederateSet()));
        }

        @Override
        public void initiateSave(String label, Double time) {
            call(() -> {
                if (time == null) {
                    ambassador.initiateFederateSave(label);
                } else {
                    ambassador.initiateFederateSave(label, time(time));
                }
            });
        }

        @Override
        public void federationSaved(boolean succeeded) {
            call(() -> {
                if (succeeded) {
                    ambassador.federationSaved();
                } else {
                    // A failed save always gives this one reason, and a failed restore below does
                    // the same with its own reason, where an RTI reports the actual cause of the
                    // failure.
                    ambassador.federationNotSaved(SaveFailureReason.FEDERATE_REPORTED_FAILURE_DURING_SAVE);
                }
            });
        }

        @Override
        public void restoreRequested(String label, boolean succeeded) {
            call(() -> {
                if (succeeded) {
                    ambassador.requestFederationRestoreSucceeded(label);
                } else {
                    ambassador.requestFederationRestoreFailed(label);
                }
            });
        }

        @Override
        public void restoreBegun() {
            call(() -> ambassador.federationRestoreBegun());
        }

        @Override
        public void initiateRestore(String label, String federateName, int federate) {
            call(() -> ambassador.initiateFederateRestore(label, federateName, new Handle(federate)));
        }

        @Override
        public void federationRestored(boolean succeeded) {
            call(() -> {
                if (succeeded) {
                    ambassador.federationRestored();
                } else {
                    ambassador.federationNotRestored(RestoreFailureReason.FEDERATE_REPORTED_FAILURE_DURING_RESTORE);
                }
            });
        }

        @Override
        public void requestOwnershipRelease(int object, Set<Integer> attributes, byte[] tag) {
            call(() -> ambassador.requestAttributeOwnershipRelease(new Handle(object), attributes(attributes), tag));
        }

        @Override
        public void requestOwnershipAssumption(int object, Set<Integer> attributes, byte[] tag) {
            call(() -> ambassador.requestAttributeOwnershipAssumption(new Handle(object), attributes(attributes), tag));
        }

        @Override
        public void ownershipAcquired(int object, Set<Integer> attributes, byte[] tag) {
            call(() -> ambassador.attributeOwnershipAcquisitionNotification(new Handle(object), attributes(attributes),
                    tag));
        }

        @Override
        public void ownershipUnavailable(int object, Set<Integer> attributes) {
            call(() -> ambassador.attributeOwnershipUnavailable(new Handle(object), attributes(attributes)));
        }

        @Override
        public void acquisitionCancelled(int object, Set<Integer> attributes) {
            call(() -> ambassador.confirmAttributeOwnershipAcquisitionCancellation(new Handle(object),
                    attributes(attributes)));
        }

        @Override
        public void informOwnership(int object, int attribute, int owner) {
            call(() -> {
                // An owner of 0 stands for no owning federate, so attributeIsOwnedByRTI is never
                // called here, unlike an RTI.
                if (owner == 0) {
                    ambassador.attributeIsNotOwned(new Handle(object), new Handle(attribute));
                } else {
                    ambassador.informAttributeOwnership(new Handle(object), new Handle(attribute), new Handle(owner));
                }
            });
        }
    }

    private interface Call {
        void run() throws FederateInternalError;
    }

    private static void call(Call call) {
        try {
            call.run();
        } catch (FederateInternalError e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- RTIambassador ----

    @Override
    public void connect(FederateAmbassador federateReference, CallbackModel callbackModel, String localSettingsDesignator)
        throws ConnectionFailed, InvalidLocalSettingsDesignator, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            if (ambassador != null) {
                throw new AlreadyConnected("Already connected");
            }
            ambassador = federateReference;
            // The local settings designator is ignored, where an RTI uses it to choose how and
            // where to connect.
            evoked = callbackModel == CallbackModel.HLA_EVOKED;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disconnect()
        throws FederateIsExecutionMember, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            if (federate != null) {
                throw new FederateIsExecutionMember("Joined to " + federate.federation().name());
            }
            ambassador = null;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void createFederationExecution(String federationExecutionName, URL[] fomModules, URL mimModule, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        try {
            create(federationExecutionName, logicalTimeImplementationName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void createFederationExecution(String federationExecutionName, URL[] fomModules, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        try {
            create(federationExecutionName, logicalTimeImplementationName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void createFederationExecution(String federationExecutionName, URL[] fomModules, URL mimModule)
        throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        try {
            create(federationExecutionName, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void createFederationExecution(String federationExecutionName, URL[] fomModules)
        throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        try {
            create(federationExecutionName, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void destroyFederationExecution(String federationExecutionName)
        throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, RTIinternalError {
        try {
            connected();
            Federation.destroy(federationExecutionName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName, URL[] additionalFomModules)
        throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            return joinFederationExecution(federateName, federateType, federationExecutionName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName)
        throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            connected();
            if (federate != null) {
                throw new FederateAlreadyExecutionMember(federate.name());
            }
            Federation federation = Federation.find(federationExecutionName);
            timeFactory = LogicalTimeFactoryFactory.getLogicalTimeFactory(federation.timeName());
            federate = federation.join(federateName, federateType, new Delivery());
            if (!evoked) {
                federate.startDelivery();
            }
            return new Handle(federate.handle());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void resignFederationExecution(ResignAction resignAction)
        throws InvalidResignAction, OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            // The core gets only one flag, true for the actions that include DELETE_OBJECTS. The
            // divest and cancel parts of an action, and NO_ACTION's refusal when attributes are
            // still owned, are not passed on, where an RTI carries out each part of the action.
            fed().resign(resignAction == ResignAction.DELETE_OBJECTS || resignAction == ResignAction.DELETE_OBJECTS_THEN_DIVEST
                    || resignAction == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST);
            federate = null;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().registerSyncPoint(synchronizationPointLabel, userSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag, FederateHandleSet synchronizationSet)
        throws InvalidFederateHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().registerSyncPoint(synchronizationPointLabel, userSuppliedTag, values(synchronizationSet));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel)
        throws SynchronizationPointLabelNotAnnounced, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().syncPointAchieved(synchronizationPointLabel);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void requestFederationSave(String label)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().requestSave(label, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void requestFederationSave(String label, LogicalTime theTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().requestSave(label, time(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateSaveBegun()
        throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            fed().saveBegun();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateSaveComplete()
        throws FederateHasNotBegunSave, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            saveComplete(true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateSaveNotComplete()
        throws FederateHasNotBegunSave, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            saveComplete(false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void requestFederationRestore(String label)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().requestRestore(label);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateRestoreComplete()
        throws RestoreNotRequested, SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().restoreComplete(true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateRestoreNotComplete()
        throws RestoreNotRequested, SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().restoreComplete(false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void publishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().publishObjectClass(value(theClass), values(attributeList));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unpublishObjectClass(ObjectClassHandle theClass)
        throws OwnershipAcquisitionPending, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().publishObjectClass(value(theClass), Set.of());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
        throws OwnershipAcquisitionPending, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The attribute list is ignored and the whole class is unpublished, where an RTI
            // unpublishes only the listed attributes.
            fed().publishObjectClass(value(theClass), Set.of());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void publishInteractionClass(InteractionClassHandle theInteraction)
        throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().publishInteractionClass(value(theInteraction), true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unpublishInteractionClass(InteractionClassHandle theInteraction)
        throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().publishInteractionClass(value(theInteraction), false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().subscribeObjectClass(value(theClass), values(attributeList));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle theClass, AttributeHandleSet attributeList)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // A passive subscription is made the same way as an active one, where an RTI leaves
            // passive subscriptions out of the advisories it sends to publishers.
            fed().subscribeObjectClass(value(theClass), values(attributeList));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unsubscribeObjectClass(ObjectClassHandle theClass)
        throws ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().subscribeObjectClass(value(theClass), Set.of());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The attribute list is ignored and the whole class is unsubscribed, where an RTI
            // drops only the listed attributes.
            fed().subscribeObjectClass(value(theClass), Set.of());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeInteractionClass(InteractionClassHandle theClass)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().subscribeInteractionClass(value(theClass), true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle theClass)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Passive is made the same as active here, as for object classes above.
            fed().subscribeInteractionClass(value(theClass), true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle theClass)
        throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().subscribeInteractionClass(value(theClass), false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void reserveObjectInstanceName(String theObjectName)
        throws IllegalName, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().reserveName(theObjectName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void releaseObjectInstanceName(String theObjectInstanceName)
        throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().releaseName(theObjectInstanceName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void reserveMultipleObjectInstanceName(Set<String> theObjectNames)
        throws IllegalName, NameSetWasEmpty, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            if (theObjectNames.isEmpty()) {
                throw new NameSetWasEmpty("No names");
            }
            fed().reserveNames(theObjectNames);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void releaseMultipleObjectInstanceName(Set<String> theObjectNames)
        throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            for (String name : theObjectNames) {
                fed().releaseName(name);
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass)
        throws ObjectClassNotPublished, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return new Handle(fed().registerObject(value(theClass), null, true));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass, String theObjectName)
        throws ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, ObjectClassNotPublished, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return new Handle(fed().registerObject(value(theClass), theObjectName, true));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().updateAttributes(value(theObject), values(theAttributes), userSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, LogicalTime theTime)
        throws InvalidLogicalTime, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().updateAttributes(value(theObject), values(theAttributes), userSuppliedTag, time(theTime));
            // No retraction handle is ever returned, even when a time is given. An RTI returns a
            // valid one when the message is sent in timestamp order. The same holds for the other
            // timed sends and deletes below.
            return new MessageRetractionReturn(false, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag)
        throws InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().sendInteraction(value(theInteraction), values(theParameters), userSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public MessageRetractionReturn sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, LogicalTime theTime)
        throws InvalidLogicalTime, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().sendInteraction(value(theInteraction), values(theParameters), userSuppliedTag, time(theTime));
            return new MessageRetractionReturn(false, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag)
        throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().deleteObject(value(objectHandle), userSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, LogicalTime theTime)
        throws InvalidLogicalTime, DeletePrivilegeNotHeld, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().deleteObject(value(objectHandle), userSuppliedTag, time(theTime));
            return new MessageRetractionReturn(false, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectHandle)
        throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().localDeleteObject(value(objectHandle));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag)
        throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().requestUpdate(value(theObject), values(theAttributes), userSuppliedTag);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().divestUnconditionally(value(theObject), values(theAttributes));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return attributes(fed().divestIfWanted(value(theObject), values(theAttributes)));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes, byte[] userSuppliedTag)
        throws AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().acquire(value(theObject), values(desiredAttributes), userSuppliedTag);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes)
        throws AttributeAlreadyBeingAcquired, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().acquireIfAvailable(value(theObject), values(desiredAttributes));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void attributeOwnershipReleaseDenied(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The attribute set is ignored and the core is only asked about attribute 0 of the
            // object, where an RTI would record the denial for each listed attribute.
            fed().owner(value(theObject), 0);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws AttributeAcquisitionWasNotRequested, AttributeAlreadyOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().cancelAcquisition(value(theObject), values(theAttributes));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute)
        throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().queryOwnership(value(theObject), value(theAttribute));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject, AttributeHandle theAttribute)
        throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return fed().owner(value(theObject), value(theAttribute)) == federate.handle();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableTimeRegulation(LogicalTimeInterval theLookahead)
        throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, TimeRegulationAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().enableTimeRegulation(interval(theLookahead));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableTimeRegulation()
        throws TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().disableTimeRegulation();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableTimeConstrained()
        throws InTimeAdvancingState, RequestForTimeConstrainedPending, TimeConstrainedAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().enableTimeConstrained();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableTimeConstrained()
        throws TimeConstrainedIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().disableTimeConstrained();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void timeAdvanceRequest(LogicalTime theTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().timeAdvanceRequest(time(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime theTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // This is passed on as a plain time advance request, where an RTI also lets messages
            // stamped with the granted time arrive after the grant.
            fed().timeAdvanceRequest(time(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime theTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // This is passed on as a plain time advance request, where an RTI may grant earlier,
            // at the timestamp of the next message it delivers.
            fed().timeAdvanceRequest(time(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableAsynchronousDelivery()
        throws AsynchronousDeliveryAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Only the join is checked and no switch is kept, so a repeated call never throws
            // AsynchronousDeliveryAlreadyEnabled as it does with an RTI. The same applies to the
            // disable call below.
            fed();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableAsynchronousDelivery()
        throws AsynchronousDeliveryAlreadyDisabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public TimeQueryReturn queryGALT()
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            Double galt = fed().queryGalt();
            return new TimeQueryReturn(galt != null, galt != null ? time(galt) : null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void modifyLookahead(LogicalTimeInterval theLookahead)
        throws InvalidLookahead, InTimeAdvancingState, TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().modifyLookahead(interval(theLookahead));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, OrderType theType)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The order type and attribute set are ignored, and only the object handle reaches the
            // core, where an RTI changes the order type used for later updates of those
            // attributes.
            fed().owner(value(theObject), 0);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void changeInteractionOrderType(InteractionClassHandle theClass, OrderType theType)
        throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The order type is ignored and only the join is checked, where an RTI changes the
            // order type used for later sends of this interaction class.
            fed();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensions)
        throws InvalidDimensionHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return new Handle(fed().createRegion(values(dimensions)));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void commitRegionModifications(RegionHandleSet regions)
        throws RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Each region only goes through the core's range lookup with dimension 0.
            // setRangeBounds already hands its bounds to the core, where an RTI applies new bounds
            // only when they are committed.
            for (RegionHandle r : regions) {
                fed().range(value(r), 0);
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void deleteRegion(RegionHandle theRegion)
        throws RegionInUseForUpdateOrSubscription, RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().deleteRegion(value(theRegion));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotPublished, ObjectClassNotPublished, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The regions are ignored and the object is registered as if without them. The same
            // holds for the named overload below.
            return new Handle(fed().registerObject(value(theClass), null, true));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, String theObject)
        throws ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotPublished, ObjectClassNotPublished, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return new Handle(fed().registerObject(value(theClass), theObject, true));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegions)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // No regions are associated: only the object handle reaches the core, through an owner
            // lookup of attribute 0. The same holds for unassociation below.
            fed().owner(value(theObject), 0);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegions)
        throws RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().owner(value(theObject), 0);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions)
        throws AttributeNotDefined, ObjectClassNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The regions are dropped and the class is subscribed to the union of all the listed
            // attributes, so updates arrive whatever region they were sent with, unlike an RTI,
            // which filters them by region overlap.
            fed().subscribeObjectClass(value(theClass), regionAttributes(attributesAndRegions));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions)
        throws AttributeNotDefined, ObjectClassNotDefined, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().subscribeObjectClass(value(theClass), regionAttributes(attributesAndRegions));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions)
        throws RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The pair list is ignored and the whole class is unsubscribed.
            fed().subscribeObjectClass(value(theClass), Set.of());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet regions)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The regions are ignored, so interactions are received without any region filter.
            fed().subscribeInteractionClass(value(theClass), true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle theClass, RegionHandleSet regions)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().subscribeInteractionClass(value(theClass), true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet regions)
        throws RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().subscribeInteractionClass(value(theClass), false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet regions, byte[] userSuppliedTag)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The regions are ignored, so delivery does not depend on region overlap as it does
            // with an RTI.
            fed().sendInteraction(value(theInteraction), values(theParameters), userSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet regions, byte[] userSuppliedTag, LogicalTime theTime)
        throws InvalidLogicalTime, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed().sendInteraction(value(theInteraction), values(theParameters), userSuppliedTag, time(theTime));
            return new MessageRetractionReturn(false, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public ObjectClassHandle getObjectClassHandle(String theName)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return new Handle(fed().federation().objectClass(theName));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getObjectClassName(ObjectClassHandle theHandle)
        throws InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            try {
                return fed().federation().objectClassName(value(theHandle));
            } catch (FederationError e) {
                throw new InvalidObjectClassHandle(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle whichClass, String theName)
        throws NameNotFound, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return new Handle(fed().federation().attribute(value(whichClass), theName));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getAttributeName(ObjectClassHandle whichClass, AttributeHandle theHandle)
        throws AttributeNotDefined, InvalidAttributeHandle, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            try {
                return fed().federation().attributeName(value(whichClass), value(theHandle));
            } catch (FederationError e) {
                // Any core failure becomes AttributeNotDefined, an unknown class included, where
                // an RTI reports a bad class handle as InvalidObjectClassHandle. getParameterName
                // below maps its failures to InteractionParameterNotDefined in the same way.
                throw new AttributeNotDefined(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String theName)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return new Handle(fed().federation().interactionClass(theName));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle theHandle)
        throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            try {
                return fed().federation().interactionClassName(value(theHandle));
            } catch (FederationError e) {
                throw new InvalidInteractionClassHandle(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public ParameterHandle getParameterHandle(InteractionClassHandle whichClass, String theName)
        throws NameNotFound, InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return new Handle(fed().federation().parameter(value(whichClass), theName));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getParameterName(InteractionClassHandle whichClass, ParameterHandle theHandle)
        throws InteractionParameterNotDefined, InvalidParameterHandle, InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            try {
                return fed().federation().parameterName(value(whichClass), value(theHandle));
            } catch (FederationError e) {
                throw new InteractionParameterNotDefined(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle theHandle)
        throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return fed().federation().objectName(value(theHandle));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getFederateName(FederateHandle theHandle)
        throws InvalidFederateHandle, FederateHandleNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            Federate f = fed().federation().federate(value(theHandle));
            if (f == null) {
                throw new FederateHandleNotKnown(theHandle.toString());
            }
            return f.name();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public DimensionHandle getDimensionHandle(String theName)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return new Handle(fed().federation().dimension(theName));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle)
        throws FederateNotExecutionMember, InvalidFederateHandle, NotConnected, RTIinternalError {
        try {
            fed();
            return value(federateHandle);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds)
        throws InvalidRangeBound, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            if (fed().range(value(region), value(dimension)) == null) {
                throw new RegionDoesNotContainSpecifiedDimension(dimension.toString());
            }
            if (bounds.lower > bounds.upper) {
                throw new InvalidRangeBound(bounds.lower + " > " + bounds.upper);
            }
            federate.setRange(value(region), value(dimension), bounds.lower, bounds.upper);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Only the join is checked and no switch is kept. A repeated call never throws
            // AttributeScopeAdvisorySwitchIsOn or IsOff, and Delivery sends no scope advisories,
            // unlike an RTI.
            fed();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            fed();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds)
        throws CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            Federate f = federate;
            if (f == null) {
                sleep(approximateMinimumTimeInSeconds);
                return false;
            }
            return f.evoke(approximateMinimumTimeInSeconds, approximateMaximumTimeInSeconds);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableCallbacks()
        throws SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            callbacks(true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableCallbacks()
        throws SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            callbacks(false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return AttributeSet::new;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return AttributeValues::new;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return RegionPairs::new;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return DimensionSet::new;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return Handle::decode;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return FederateSet::new;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return Handle::decode;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return Handle::decode;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return Handle::decode;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return ParameterValues::new;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return RegionSet::new;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public TransportationTypeHandleFactory getTransportationTypeHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return new TransportationTypeHandleFactory() {
                @Override
                public TransportationTypeHandle getHLAdefaultReliable() {
                    return RELIABLE;
                }

                @Override
                public TransportationTypeHandle getHLAdefaultBestEffort() {
                    return BEST_EFFORT;
                }
            };
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public LogicalTimeFactory getTimeFactory()
        throws FederateNotExecutionMember, NotConnected {
        try {
            fed();
            return timeFactory;
        } catch (FederationError e) {
            throw fail(e);
        }
    }
}
