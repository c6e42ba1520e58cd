// Stand-in for an HLA 4 (hla.rti1516_202X) RTI: its RTIambassador, a thin front over the in-memory
// federation core (standin.federation).
package standin.rti1516_202X;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeHandleSetFactory;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.AttributeHandleValueMapFactory;
import hla.rti1516_202X.AttributeRegionAssociation;
import hla.rti1516_202X.AttributeSetRegionSetPairList;
import hla.rti1516_202X.AttributeSetRegionSetPairListFactory;
import hla.rti1516_202X.CallbackModel;
import hla.rti1516_202X.ConfigurationResult;
import hla.rti1516_202X.DimensionHandle;
import hla.rti1516_202X.DimensionHandleSet;
import hla.rti1516_202X.DimensionHandleSetFactory;
import hla.rti1516_202X.FederateAmbassador;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.FederateHandleFactory;
import hla.rti1516_202X.FederateHandleSet;
import hla.rti1516_202X.FederateHandleSetFactory;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.InteractionClassHandleFactory;
import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeFactory;
import hla.rti1516_202X.LogicalTimeInterval;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectClassHandleFactory;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.ObjectInstanceHandleFactory;
import hla.rti1516_202X.OrderType;
import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.ParameterHandleValueMap;
import hla.rti1516_202X.ParameterHandleValueMapFactory;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.RangeBounds;
import hla.rti1516_202X.RegionHandle;
import hla.rti1516_202X.RegionHandleSet;
import hla.rti1516_202X.RegionHandleSetFactory;
import hla.rti1516_202X.ResignAction;
import hla.rti1516_202X.RestoreFailureReason;
import hla.rti1516_202X.RtiConfiguration;
import hla.rti1516_202X.SaveFailureReason;
import hla.rti1516_202X.SynchronizationPointFailureReason;
import hla.rti1516_202X.TimeQueryReturn;
import hla.rti1516_202X.TransportationTypeHandle;
import hla.rti1516_202X.TransportationTypeHandleFactory;
import hla.rti1516_202X.exceptions.*;
import hla.rti1516_202X.time.HLAfloat64Interval;
import hla.rti1516_202X.time.HLAfloat64Time;
import hla.rti1516_202X.time.HLAinteger64Interval;
import hla.rti1516_202X.time.HLAinteger64Time;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import standin.federation.Callbacks;
import standin.federation.Federate;
import standin.federation.Federation;
import standin.federation.FederationError;
import standin.federation.FederationError.Reason;

import static standin.rti1516_202X.Types.value;
import static standin.rti1516_202X.Types.values;

/**
 * One connection to the stand-in RTI. The RTI lives in this JVM: an RTI address must name this host
 * (localhost, 127.0.0.1 or ::1, any port), else connect fails with ConnectionFailed. The RTI's access
 * rule is read from the system property {@value #DENIED}: a comma-separated list of names; a connect
 * whose configuration name is listed, and a create, join or destroy of a federation execution whose
 * name is listed, fail with Unauthorized.
 * <p>
 * HLA_IMMEDIATE delivers callbacks on a delivery thread of the core; HLA_EVOKED in
 * {@link #evokeMultipleCallbacks}. Times go to the core as doubles; the federation's time
 * representation (HLAinteger64Time unless HLAfloat64Time was named at creation) makes them again.
 * Object names given at registration must have been reserved. No FOM is read: every name has a handle.
 */
final class StandinRtiAmbassador implements RTIambassador {
    static final String DENIED = "standin.rti1516_202X.denied";
    private static final byte[] NO_TAG = new byte[0];

    private volatile FederateAmbassador federateAmbassador;
    private volatile CallbackModel callbackModel;
    private volatile Federate federate;
    private volatile LogicalTimeFactory<?, ?> timeFactory;
    private final Map<Integer, Set<Integer>> published = new HashMap<>();
    private final Map<Integer, Set<Integer>> subscribed = new HashMap<>();
    private final Set<Integer> publishedInteractions = new HashSet<>();
    private boolean asynchronousDelivery;
    private boolean scopeAdvisory;

    private final TransportationTypeHandleFactory transportationFactory = new TransportationTypeHandleFactory() {
        @Override
        public TransportationTypeHandle getHLAdefaultReliable() {
            return new Types.Handle(1);
        }

        @Override
        public TransportationTypeHandle getHLAdefaultBestEffort() {
            return new Types.Handle(2);
        }
    };

    // ---- errors ----

    private interface Make<X extends Exception> {
        X make(String message);
    }

    /** Throws the exception {@code make} gives if the core failed for {@code reason}. */
    private static <X extends Exception> void rethrow(FederationError e, Reason reason, Make<X> make) throws X {
        if (e.reason == reason) {
            X x = make.make(e.getMessage());
            x.initCause(e);
            throw x;
        }
    }

    private static RTIinternalError internal(FederationError e) {
        return new RTIinternalError(e.getMessage(), e);
    }

    /** The failures every federate service may report: save or restore in progress, else internal. */
    private static RTIinternalError standard(FederationError e) throws SaveInProgress, RestoreInProgress {
        rethrow(e, Reason.SAVE_IN_PROGRESS, SaveInProgress::new);
        rethrow(e, Reason.RESTORE_IN_PROGRESS, RestoreInProgress::new);
        return internal(e);
    }

    private static boolean denied(String name) {
        String list = System.getProperty(DENIED);
        return name != null && list != null && Arrays.asList(list.split(",")).contains(name);
    }

    private void checkConnected() throws NotConnected {
        if (federateAmbassador == null) {
            throw new NotConnected("Not connected");
        }
    }

    private Federate joined() throws FederateNotExecutionMember, NotConnected {
        checkConnected();
        Federate f = federate;
        if (f == null) {
            throw new FederateNotExecutionMember("Not joined");
        }
        return f;
    }

    private Federation federation() throws FederateNotExecutionMember, NotConnected {
        return joined().federation();
    }

    // ---- times ----

    private static double time(LogicalTime<?, ?> time) throws InvalidLogicalTime {
        if (time instanceof HLAinteger64Time) {
            return ((HLAinteger64Time) time).getValue();
        }
        if (time instanceof HLAfloat64Time) {
            return ((HLAfloat64Time) time).getValue();
        }
        throw new InvalidLogicalTime("Not a time of this RTI: " + time);
    }

    private static double interval(LogicalTimeInterval<?> interval) throws InvalidLogicalTimeInterval {
        if (interval instanceof HLAinteger64Interval) {
            return ((HLAinteger64Interval) interval).getValue();
        }
        if (interval instanceof HLAfloat64Interval) {
            return ((HLAfloat64Interval) interval).getValue();
        }
        throw new InvalidLogicalTimeInterval("Not an interval of this RTI: " + interval);
    }

    private LogicalTime<?, ?> toTime(double time) {
        LogicalTimeFactory<?, ?> factory = timeFactory;
        if (factory instanceof Times.Float64Factory) {
            return ((Times.Float64Factory) factory).makeTime(time);
        }
        return ((Times.Integer64Factory) factory).makeTime((long) time);
    }

    // ---- connection ----

    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel,
            RtiConfiguration configuration)
            throws AlreadyConnected, ConnectionFailed, Unauthorized, UnsupportedCallbackModel {
        if (this.federateAmbassador != null) {
            throw new AlreadyConnected("Already connected");
        }
        if (callbackModel == null) {
            throw new UnsupportedCallbackModel("No callback model");
        }
        String address = configuration != null ? configuration.rtiAddress() : null;
        if (address != null) {
            String host = address.replaceFirst(":\\d+$", "").replaceAll("[\\[\\]]", "");
            if (!host.isEmpty() && !host.equals("localhost") && !host.equals("127.0.0.1") && !host.equals("::1")) {
                throw new ConnectionFailed("The RTI is not reachable at " + address);
            }
        }
        String name = configuration != null ? configuration.configurationName() : null;
        if (denied(name)) {
            throw new Unauthorized("Configuration " + name + " is not authorized");
        }
        this.callbackModel = callbackModel;
        this.federateAmbassador = federateAmbassador;
        return new ConfigurationResult(name != null, address != null);
    }

    @Override
    public void disconnect() throws FederateIsExecutionMember {
        if (federate != null) {
            throw new FederateIsExecutionMember("Resign first");
        }
        federateAmbassador = null;
    }

    // ---- federation management ----

    @Override
    public void createFederationExecution(String name, URL[] modules)
            throws CouldNotCreateLogicalTimeFactory, FederationExecutionAlreadyExists, NotConnected, Unauthorized {
        createFederationExecution(name, modules, null, null);
    }

    @Override
    public void createFederationExecution(String name, URL[] modules, URL mim)
            throws CouldNotCreateLogicalTimeFactory, FederationExecutionAlreadyExists, NotConnected, Unauthorized {
        createFederationExecution(name, modules, mim, null);
    }

    @Override
    public void createFederationExecution(String name, URL[] modules, String timeName)
            throws CouldNotCreateLogicalTimeFactory, FederationExecutionAlreadyExists, NotConnected, Unauthorized {
        createFederationExecution(name, modules, null, timeName);
    }

    @Override
    public void createFederationExecution(String name, URL[] modules, URL mim, String timeName)
            throws CouldNotCreateLogicalTimeFactory, FederationExecutionAlreadyExists, NotConnected, Unauthorized {
        checkConnected();
        if (denied(name)) {
            throw new Unauthorized("Federation execution " + name + " is not authorized");
        }
        if (timeName != null && !timeName.equals("HLAinteger64Time") && !timeName.equals("HLAfloat64Time")) {
            throw new CouldNotCreateLogicalTimeFactory(timeName);
        }
        try {
            // The FOM modules and MIM URLs are dropped here: only the name and time representation
            // reach the core. An RTI that follows the standard loads them as the federation's
            // object model.
            Federation.create(name, timeName);
        } catch (FederationError e) {
            rethrow(e, Reason.FEDERATION_EXISTS, FederationExecutionAlreadyExists::new);
            throw e;
        }
    }

    @Override
    public void destroyFederationExecution(String name)
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, Unauthorized {
        checkConnected();
        if (denied(name)) {
            throw new Unauthorized("Federation execution " + name + " is not authorized");
        }
        try {
            Federation.destroy(name);
        } catch (FederationError e) {
            rethrow(e, Reason.FEDERATION_NOT_FOUND, FederationExecutionDoesNotExist::new);
            rethrow(e, Reason.FEDERATES_JOINED, FederatesCurrentlyJoined::new);
            throw e;
        }
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName)
            throws FederateAlreadyExecutionMember, FederateNameAlreadyInUse, FederationExecutionDoesNotExist,
            NotConnected, Unauthorized {
        checkConnected();
        if (denied(federationName)) {
            throw new Unauthorized("Federation execution " + federationName + " is not authorized");
        }
        if (federate != null) {
            throw new FederateAlreadyExecutionMember(federate.name());
        }
        try {
            Federation federation = Federation.find(federationName);
            timeFactory = "HLAfloat64Time".equals(federation.timeName())
                    ? new Times.Float64Factory() : new Times.Integer64Factory();
            Federate joined = federation.join(federateName, federateType, new Delivery(federateAmbassador));
            synchronized (this) {
                published.clear();
                subscribed.clear();
                publishedInteractions.clear();
            }
            federate = joined;
            if (callbackModel == CallbackModel.HLA_IMMEDIATE) {
                joined.startDelivery();
            }
            return new Types.Handle(joined.handle());
        } catch (FederationError e) {
            rethrow(e, Reason.FEDERATION_NOT_FOUND, FederationExecutionDoesNotExist::new);
            rethrow(e, Reason.FEDERATE_NAME_IN_USE, FederateNameAlreadyInUse::new);
            throw e;
        }
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName,
            URL[] modules)
            throws FederateAlreadyExecutionMember, FederateNameAlreadyInUse, FederationExecutionDoesNotExist,
            NotConnected, Unauthorized {
        // The extra FOM modules are ignored, so this join acts exactly like the three-argument
        // join. The standard merges such modules into the running federation's FOM.
        return joinFederationExecution(federateName, federateType, federationName);
    }

    @Override
    public void resignFederationExecution(ResignAction resignAction)
            throws FederateNotExecutionMember, InvalidResignAction, NotConnected {
        Federate f = joined();
        if (resignAction == null) {
            throw new InvalidResignAction("No resign action");
        }
        f.resign(resignAction == ResignAction.DELETE_OBJECTS || resignAction == ResignAction.DELETE_OBJECTS_THEN_DIVEST
                || resignAction == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST);
        federate = null;
    }

    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress {
        try {
            joined().registerSyncPoint(label, tag, null);
        } catch (FederationError e) {
            throw standard(e);
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag, FederateHandleSet set)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress {
        try {
            joined().registerSyncPoint(label, tag, values(set));
        } catch (FederationError e) {
            throw standard(e);
        }
    }

    @Override
    public void synchronizationPointAchieved(String label)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            SynchronizationPointLabelNotAnnounced {
        try {
            joined().syncPointAchieved(label);
        } catch (FederationError e) {
            rethrow(e, Reason.SYNC_LABEL_NOT_ANNOUNCED, SynchronizationPointLabelNotAnnounced::new);
            throw standard(e);
        }
    }

    @Override
    public void requestFederationSave(String label)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress {
        try {
            joined().requestSave(label, null);
        } catch (FederationError e) {
            throw standard(e);
        }
    }

    @Override
    public void requestFederationSave(String label, LogicalTime<?, ?> time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            InvalidLogicalTime {
        try {
            joined().requestSave(label, time(time));
        } catch (FederationError e) {
            throw standard(e);
        }
    }

    @Override
    public void federateSaveBegun()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveNotInitiated {
        try {
            joined().saveBegun();
        } catch (FederationError e) {
            rethrow(e, Reason.SAVE_NOT_INITIATED, SaveNotInitiated::new);
            throw internal(e);
        }
    }

    @Override
    public void federateSaveComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected, RTIinternalError {
        saveComplete(true);
    }

    @Override
    public void federateSaveNotComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected, RTIinternalError {
        saveComplete(false);
    }

    private void saveComplete(boolean succeeded)
            throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            joined().saveComplete(succeeded);
        } catch (FederationError e) {
            rethrow(e, Reason.SAVE_NOT_INITIATED, FederateHasNotBegunSave::new);
            throw internal(e);
        }
    }

    @Override
    public void requestFederationRestore(String label)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress {
        try {
            joined().requestRestore(label);
        } catch (FederationError e) {
            throw standard(e);
        }
    }

    @Override
    public void federateRestoreComplete()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreNotRequested {
        restoreComplete(true);
    }

    @Override
    public void federateRestoreNotComplete()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreNotRequested {
        restoreComplete(false);
    }

    private void restoreComplete(boolean succeeded)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreNotRequested {
        try {
            joined().restoreComplete(succeeded);
        } catch (FederationError e) {
            rethrow(e, Reason.RESTORE_NOT_REQUESTED, RestoreNotRequested::new);
            throw internal(e);
        }
    }

    // ---- declaration management ----

    /** Sets this federate's attributes of a class in {@code map} and tells the core. */
    private synchronized Set<Integer> change(Map<Integer, Set<Integer>> map, int objectClass, Set<Integer> add,
            Set<Integer> remove) {
        Set<Integer> now = new TreeSet<>(map.getOrDefault(objectClass, Set.of()));
        now.addAll(add);
        if (remove == null) {
            now.clear();
        } else {
            now.removeAll(remove);
        }
        map.put(objectClass, now);
        return now;
    }

    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributes)
            throws FederateNotExecutionMember, NotConnected {
        joined().publishObjectClass(value(objectClass), change(published, value(objectClass), values(attributes), Set.of()));
    }

    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClass) throws FederateNotExecutionMember, NotConnected {
        joined().publishObjectClass(value(objectClass), change(published, value(objectClass), Set.of(), null));
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributes)
            throws FederateNotExecutionMember, NotConnected {
        joined().publishObjectClass(value(objectClass), change(published, value(objectClass), Set.of(), values(attributes)));
    }

    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClass)
            throws FederateNotExecutionMember, NotConnected {
        joined().publishInteractionClass(value(interactionClass), true);
        synchronized (this) {
            publishedInteractions.add(value(interactionClass));
        }
    }

    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClass)
            throws FederateNotExecutionMember, NotConnected {
        joined().publishInteractionClass(value(interactionClass), false);
        synchronized (this) {
            publishedInteractions.remove(value(interactionClass));
        }
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributes)
            throws FederateNotExecutionMember, NotConnected {
        joined().subscribeObjectClass(value(objectClass), change(subscribed, value(objectClass), values(attributes), Set.of()));
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClass, AttributeHandleSet attributes)
            throws FederateNotExecutionMember, NotConnected {
        // Passive subscription is treated the same as active subscription in this stub. In the
        // standard, a passive subscription does not make the RTI send registration advisories to
        // publishers.
        subscribeObjectClassAttributes(objectClass, attributes);
    }

    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClass) throws FederateNotExecutionMember, NotConnected {
        joined().subscribeObjectClass(value(objectClass), change(subscribed, value(objectClass), Set.of(), null));
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClass, AttributeHandleSet attributes)
            throws FederateNotExecutionMember, NotConnected {
        joined().subscribeObjectClass(value(objectClass), change(subscribed, value(objectClass), Set.of(), values(attributes)));
    }

    @Override
    public void subscribeInteractionClass(InteractionClassHandle interactionClass)
            throws FederateNotExecutionMember, NotConnected {
        joined().subscribeInteractionClass(value(interactionClass), true);
    }

    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle interactionClass)
            throws FederateNotExecutionMember, NotConnected {
        // Passive interaction subscription is treated the same as active subscription, so it does
        // not differ in advisories to senders as the standard says it should.
        subscribeInteractionClass(interactionClass);
    }

    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle interactionClass)
            throws FederateNotExecutionMember, NotConnected {
        joined().subscribeInteractionClass(value(interactionClass), false);
    }

    // ---- object management ----

    @Override
    public void reserveObjectInstanceName(String name) throws FederateNotExecutionMember, NotConnected, IllegalName {
        if (name == null || name.isEmpty() || name.startsWith("HLA")) {
            throw new IllegalName(String.valueOf(name));
        }
        joined().reserveName(name);
    }

    @Override
    public void releaseObjectInstanceName(String name)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNameNotReserved {
        try {
            joined().releaseName(name);
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NAME_NOT_RESERVED, ObjectInstanceNameNotReserved::new);
            throw e;
        }
    }

    @Override
    public void reserveMultipleObjectInstanceName(Set<String> names)
            throws FederateNotExecutionMember, NotConnected, IllegalName, NameSetWasEmpty {
        if (names.isEmpty()) {
            throw new NameSetWasEmpty("No names");
        }
        for (String name : names) {
            if (name == null || name.isEmpty() || name.startsWith("HLA")) {
                throw new IllegalName(String.valueOf(name));
            }
        }
        joined().reserveNames(names);
    }

    @Override
    public void releaseMultipleObjectInstanceName(Set<String> names)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNameNotReserved {
        for (String name : names) {
            releaseObjectInstanceName(name);
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClass)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved {
        return registerObjectInstance(objectClass, null);
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClass, String name)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved {
        try {
            return new Types.Handle(joined().registerObject(value(objectClass), name, true));
        } catch (FederationError e) {
            rethrow(e, Reason.CLASS_NOT_PUBLISHED, ObjectClassNotPublished::new);
            rethrow(e, Reason.OBJECT_NAME_IN_USE, ObjectInstanceNameInUse::new);
            rethrow(e, Reason.OBJECT_NAME_NOT_RESERVED, ObjectInstanceNameNotReserved::new);
            throw standard(e);
        }
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle object, AttributeHandleValueMap values, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            ObjectInstanceNotKnown, AttributeNotOwned {
        update(object, values, tag, null);
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle object, AttributeHandleValueMap values, byte[] tag,
            LogicalTime<?, ?> time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            ObjectInstanceNotKnown, AttributeNotOwned, InvalidLogicalTime {
        update(object, values, tag, time(time));
    }

    private void update(ObjectInstanceHandle object, AttributeHandleValueMap values, byte[] tag, Double time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            ObjectInstanceNotKnown, AttributeNotOwned {
        Federate f = joined();
        try {
            for (AttributeHandle attribute : values.keySet()) {
                if (f.owner(value(object), value(attribute)) != f.handle()) {
                    throw new AttributeNotOwned("Attribute " + attribute + " of object " + object);
                }
            }
            f.updateAttributes(value(object), values(values), tag, time);
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
            throw standard(e);
        }
    }

    @Override
    public void sendInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters,
            byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            InteractionClassNotPublished {
        send(interactionClass, parameters, tag, null);
    }

    @Override
    public void sendInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters,
            byte[] tag, LogicalTime<?, ?> time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            InteractionClassNotPublished, InvalidLogicalTime {
        send(interactionClass, parameters, tag, time(time));
    }

    private void send(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, byte[] tag,
            Double time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            InteractionClassNotPublished {
        try {
            joined().sendInteraction(value(interactionClass), values(parameters), tag, time);
        } catch (FederationError e) {
            rethrow(e, Reason.INTERACTION_NOT_PUBLISHED, InteractionClassNotPublished::new);
            throw standard(e);
        }
    }

    @Override
    public void deleteObjectInstance(ObjectInstanceHandle object, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            ObjectInstanceNotKnown, DeletePrivilegeNotHeld {
        delete(object, tag, null);
    }

    @Override
    public void deleteObjectInstance(ObjectInstanceHandle object, byte[] tag, LogicalTime<?, ?> time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            ObjectInstanceNotKnown, DeletePrivilegeNotHeld, InvalidLogicalTime {
        delete(object, tag, time(time));
    }

    /** Deleting needs the privilege: the HLAprivilegeToDeleteObject attribute, first owned by the registrar. */
    private void delete(ObjectInstanceHandle object, byte[] tag, Double time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            ObjectInstanceNotKnown, DeletePrivilegeNotHeld {
        Federate f = joined();
        try {
            Federation federation = f.federation();
            int privilege = federation.attribute(federation.objectClassOf(value(object)), "HLAprivilegeToDeleteObject");
            if (f.owner(value(object), privilege) != f.handle()) {
                throw new DeletePrivilegeNotHeld("Object " + object);
            }
            f.deleteObject(value(object), tag, time);
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
            throw standard(e);
        }
    }

    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle object)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        try {
            joined().localDeleteObject(value(object));
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
            throw e;
        }
    }

    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle object, AttributeHandleSet attributes, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        try {
            joined().requestUpdate(value(object), values(attributes), tag);
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
            throw e;
        }
    }

    // ---- ownership management ----

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle object, AttributeHandleSet attributes,
            byte[] tag) throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, AttributeNotOwned {
        try {
            joined().divestUnconditionally(value(object), values(attributes));
        } catch (FederationError e) {
            throw ownership(e);
        }
    }

    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle object,
            AttributeHandleSet attributes, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, AttributeNotOwned {
        try {
            return Types.attributeSet(joined().divestIfWanted(value(object), values(attributes)));
        } catch (FederationError e) {
            throw ownership(e);
        }
    }

    @Override
    public void attributeOwnershipReleaseDenied(ObjectInstanceHandle object, AttributeHandleSet attributes,
            byte[] tag) throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown, AttributeNotOwned {
        Federate f = joined();
        try {
            for (int attribute : values(attributes)) {
                if (f.owner(value(object), attribute) != f.handle()) {
                    throw new AttributeNotOwned("Attribute " + attribute + " of object " + object);
                }
            }
        } catch (FederationError e) {
            throw ownership(e);
        }
    }

    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle object, AttributeHandleSet attributes, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        try {
            joined().acquire(value(object), values(attributes), tag);
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
            throw e;
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle object, AttributeHandleSet attributes,
            byte[] tag) throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        try {
            joined().acquireIfAvailable(value(object), values(attributes));
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
            throw e;
        }
    }

    @Override
    public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle object, AttributeHandleSet attributes)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        try {
            joined().cancelAcquisition(value(object), values(attributes));
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
            throw e;
        }
    }

    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle object, AttributeHandleSet attributes)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        Federate f = joined();
        try {
            for (int attribute : values(attributes)) {
                f.queryOwnership(value(object), attribute);
            }
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
            throw e;
        }
    }

    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle object, AttributeHandle attribute)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        Federate f = joined();
        try {
            return f.owner(value(object), value(attribute)) == f.handle();
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
            throw e;
        }
    }

    private static RuntimeException ownership(FederationError e) throws ObjectInstanceNotKnown, AttributeNotOwned {
        rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
        rethrow(e, Reason.ATTRIBUTE_NOT_OWNED, AttributeNotOwned::new);
        return e;
    }

    // ---- time management ----

    @Override
    public void enableTimeRegulation(LogicalTimeInterval<?> lookahead)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            InvalidLogicalTimeInterval, InvalidLookahead, TimeRegulationAlreadyEnabled {
        double value = interval(lookahead);
        if (value < 0) {
            throw new InvalidLookahead(String.valueOf(lookahead));
        }
        try {
            joined().enableTimeRegulation(value);
        } catch (FederationError e) {
            rethrow(e, Reason.REGULATION_ALREADY_ENABLED, TimeRegulationAlreadyEnabled::new);
            throw standard(e);
        }
    }

    @Override
    public void disableTimeRegulation()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            TimeRegulationIsNotEnabled {
        try {
            joined().disableTimeRegulation();
        } catch (FederationError e) {
            rethrow(e, Reason.REGULATION_NOT_ENABLED, TimeRegulationIsNotEnabled::new);
            throw standard(e);
        }
    }

    @Override
    public void enableTimeConstrained()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            TimeConstrainedAlreadyEnabled {
        try {
            joined().enableTimeConstrained();
        } catch (FederationError e) {
            rethrow(e, Reason.CONSTRAINED_ALREADY_ENABLED, TimeConstrainedAlreadyEnabled::new);
            throw standard(e);
        }
    }

    @Override
    public void disableTimeConstrained()
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            TimeConstrainedIsNotEnabled {
        try {
            joined().disableTimeConstrained();
        } catch (FederationError e) {
            rethrow(e, Reason.CONSTRAINED_NOT_ENABLED, TimeConstrainedIsNotEnabled::new);
            throw standard(e);
        }
    }

    @Override
    public void timeAdvanceRequest(LogicalTime<?, ?> time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState {
        try {
            joined().timeAdvanceRequest(time(time));
        } catch (FederationError e) {
            rethrow(e, Reason.TIME_ALREADY_PASSED, LogicalTimeAlreadyPassed::new);
            rethrow(e, Reason.IN_TIME_ADVANCING, InTimeAdvancingState::new);
            throw standard(e);
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime<?, ?> time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState {
        // This is a plain time advance request here. In the standard, TARA may grant while
        // messages with a time stamp equal to the granted time can still arrive.
        timeAdvanceRequest(time);
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime<?, ?> time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState {
        // The request is served as a plain time advance to the given time. The standard's NMRA
        // grants at the time of the next TSO message when that comes earlier.
        timeAdvanceRequest(time);
    }

    @Override
    public synchronized void enableAsynchronousDelivery()
            throws FederateNotExecutionMember, NotConnected, AsynchronousDeliveryAlreadyEnabled {
        joined();
        if (asynchronousDelivery) {
            throw new AsynchronousDeliveryAlreadyEnabled("Already enabled");
        }
        // This private flag is read only by the enable and disable methods, so it changes no
        // delivery. In the standard, it lets a constrained federate get receive-order messages
        // outside the time-advancing state.
        asynchronousDelivery = true;
    }

    @Override
    public synchronized void disableAsynchronousDelivery()
            throws FederateNotExecutionMember, NotConnected, AsynchronousDeliveryAlreadyDisabled {
        joined();
        if (!asynchronousDelivery) {
            throw new AsynchronousDeliveryAlreadyDisabled("Already disabled");
        }
        asynchronousDelivery = false;
    }

    @Override
    public TimeQueryReturn queryGALT() throws FederateNotExecutionMember, NotConnected {
        Double galt = joined().queryGalt();
        return new TimeQueryReturn(galt != null, galt != null ? toTime(galt) : null);
    }

    @Override
    public void modifyLookahead(LogicalTimeInterval<?> lookahead)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            InvalidLogicalTimeInterval, TimeRegulationIsNotEnabled {
        try {
            joined().modifyLookahead(interval(lookahead));
        } catch (FederationError e) {
            rethrow(e, Reason.REGULATION_NOT_ENABLED, TimeRegulationIsNotEnabled::new);
            throw standard(e);
        }
    }

    /** Order types are not kept: messages go as their time stamp says. */
    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle object, AttributeHandleSet attributes, OrderType type)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        try {
            federation().objectClassOf(value(object));
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
            throw e;
        }
    }

    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClass, OrderType type)
            throws FederateNotExecutionMember, NotConnected, InteractionClassNotPublished {
        joined();
        synchronized (this) {
            if (!publishedInteractions.contains(value(interactionClass))) {
                throw new InteractionClassNotPublished(String.valueOf(interactionClass));
            }
        }
    }

    // ---- data distribution management (regions kept, not used for filtering) ----

    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensions) throws FederateNotExecutionMember, NotConnected {
        return new Types.Handle(joined().createRegion(values(dimensions)));
    }

    @Override
    public void commitRegionModifications(RegionHandleSet regions)
            throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        checkRegions(regions);
    }

    private void checkRegions(Set<RegionHandle> regions) throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        Federate f = joined();
        try {
            for (RegionHandle region : regions) {
                f.range(value(region), 0);
            }
        } catch (FederationError e) {
            rethrow(e, Reason.INVALID_REGION, InvalidRegion::new);
            throw e;
        }
    }

    private void checkRegions(AttributeSetRegionSetPairList pairs)
            throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        for (AttributeRegionAssociation pair : pairs) {
            checkRegions(pair.rhset);
        }
    }

    private static AttributeHandleSet attributes(AttributeSetRegionSetPairList pairs) {
        AttributeHandleSet all = new Types.AttributeSet();
        for (AttributeRegionAssociation pair : pairs) {
            all.addAll(pair.ahset);
        }
        return all;
    }

    @Override
    public void deleteRegion(RegionHandle region) throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        try {
            joined().deleteRegion(value(region));
        } catch (FederationError e) {
            rethrow(e, Reason.INVALID_REGION, InvalidRegion::new);
            throw e;
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClass,
            AttributeSetRegionSetPairList pairs)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, InvalidRegion {
        return registerObjectInstanceWithRegions(objectClass, pairs, null);
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClass,
            AttributeSetRegionSetPairList pairs, String name)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, InvalidRegion {
        checkRegions(pairs);
        return registerObjectInstance(objectClass, name);
    }

    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle object, AttributeSetRegionSetPairList pairs)
            throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        checkRegions(pairs);
    }

    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle object, AttributeSetRegionSetPairList pairs)
            throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        checkRegions(pairs);
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClass,
            AttributeSetRegionSetPairList pairs) throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        checkRegions(pairs);
        subscribeObjectClassAttributes(objectClass, attributes(pairs));
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClass,
            AttributeSetRegionSetPairList pairs) throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        subscribeObjectClassAttributesWithRegions(objectClass, pairs);
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClass,
            AttributeSetRegionSetPairList pairs) throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        checkRegions(pairs);
        unsubscribeObjectClassAttributes(objectClass, attributes(pairs));
    }

    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClass, RegionHandleSet regions)
            throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        checkRegions(regions);
        subscribeInteractionClass(interactionClass);
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle interactionClass,
            RegionHandleSet regions) throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        subscribeInteractionClassWithRegions(interactionClass, regions);
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClass,
            RegionHandleSet regions) throws FederateNotExecutionMember, NotConnected, InvalidRegion {
        checkRegions(regions);
        unsubscribeInteractionClass(interactionClass);
    }

    @Override
    public void sendInteractionWithRegions(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters,
            RegionHandleSet regions, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            InteractionClassNotPublished, InvalidRegion {
        checkRegions(regions);
        send(interactionClass, parameters, tag, null);
    }

    @Override
    public void sendInteractionWithRegions(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters,
            RegionHandleSet regions, byte[] tag, LogicalTime<?, ?> time)
            throws FederateNotExecutionMember, NotConnected, RTIinternalError, SaveInProgress, RestoreInProgress,
            InteractionClassNotPublished, InvalidRegion, InvalidLogicalTime {
        checkRegions(regions);
        send(interactionClass, parameters, tag, time(time));
    }

    @Override
    public void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds)
            throws FederateNotExecutionMember, NotConnected, InvalidRangeBound, InvalidRegion {
        if (bounds.lower > bounds.upper) {
            throw new InvalidRangeBound(bounds.lower + " > " + bounds.upper);
        }
        try {
            joined().setRange(value(region), value(dimension), bounds.lower, bounds.upper);
        } catch (FederationError e) {
            rethrow(e, Reason.INVALID_REGION, InvalidRegion::new);
            throw e;
        }
    }

    // ---- support services ----

    @Override
    public ObjectClassHandle getObjectClassHandle(String name) throws FederateNotExecutionMember, NotConnected {
        return new Types.Handle(federation().objectClass(name));
    }

    @Override
    public String getObjectClassName(ObjectClassHandle objectClass)
            throws FederateNotExecutionMember, NotConnected, InvalidObjectClassHandle {
        try {
            return federation().objectClassName(value(objectClass));
        } catch (FederationError e) {
            rethrow(e, Reason.INVALID_HANDLE, InvalidObjectClassHandle::new);
            throw e;
        }
    }

    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle objectClass, String name)
            throws FederateNotExecutionMember, NotConnected {
        return new Types.Handle(federation().attribute(value(objectClass), name));
    }

    @Override
    public String getAttributeName(ObjectClassHandle objectClass, AttributeHandle attribute)
            throws FederateNotExecutionMember, NotConnected, InvalidAttributeHandle {
        try {
            return federation().attributeName(value(objectClass), value(attribute));
        } catch (FederationError e) {
            rethrow(e, Reason.INVALID_HANDLE, InvalidAttributeHandle::new);
            throw e;
        }
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String name) throws FederateNotExecutionMember, NotConnected {
        return new Types.Handle(federation().interactionClass(name));
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClass)
            throws FederateNotExecutionMember, NotConnected, InvalidInteractionClassHandle {
        try {
            return federation().interactionClassName(value(interactionClass));
        } catch (FederationError e) {
            rethrow(e, Reason.INVALID_HANDLE, InvalidInteractionClassHandle::new);
            throw e;
        }
    }

    @Override
    public ParameterHandle getParameterHandle(InteractionClassHandle interactionClass, String name)
            throws FederateNotExecutionMember, NotConnected {
        return new Types.Handle(federation().parameter(value(interactionClass), name));
    }

    @Override
    public String getParameterName(InteractionClassHandle interactionClass, ParameterHandle parameter)
            throws FederateNotExecutionMember, NotConnected, InvalidParameterHandle {
        try {
            return federation().parameterName(value(interactionClass), value(parameter));
        } catch (FederationError e) {
            rethrow(e, Reason.INVALID_HANDLE, InvalidParameterHandle::new);
            throw e;
        }
    }

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle object)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        try {
            return federation().objectName(value(object));
        } catch (FederationError e) {
            rethrow(e, Reason.OBJECT_NOT_KNOWN, ObjectInstanceNotKnown::new);
            throw e;
        }
    }

    @Override
    public String getFederateName(FederateHandle federateHandle)
            throws FederateNotExecutionMember, NotConnected, InvalidFederateHandle {
        Federate f = federation().federate(value(federateHandle));
        if (f == null) {
            throw new InvalidFederateHandle(String.valueOf(federateHandle));
        }
        return f.name();
    }

    @Override
    public DimensionHandle getDimensionHandle(String name) throws FederateNotExecutionMember, NotConnected {
        return new Types.Handle(federation().dimension(name));
    }

    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle) {
        return value(federateHandle);
    }

    @Override
    public synchronized void enableAttributeScopeAdvisorySwitch()
            throws FederateNotExecutionMember, NotConnected, AttributeScopeAdvisorySwitchIsOn {
        joined();
        if (scopeAdvisory) {
            throw new AttributeScopeAdvisorySwitchIsOn("Already on");
        }
        // The switch is only a private flag read by the enable and disable methods, and Delivery
        // has no scope callbacks. In the standard, turning it on brings attributesInScope and
        // attributesOutOfScope callbacks.
        scopeAdvisory = true;
    }

    @Override
    public synchronized void disableAttributeScopeAdvisorySwitch()
            throws FederateNotExecutionMember, NotConnected, AttributeScopeAdvisorySwitchIsOff {
        joined();
        if (!scopeAdvisory) {
            throw new AttributeScopeAdvisorySwitchIsOff("Already off");
        }
        scopeAdvisory = false;
    }

    @Override
    public boolean evokeMultipleCallbacks(double minimumTime, double maximumTime) {
        Federate f = federate;
        if (f == null) {
            return false;
        }
        return f.evoke(minimumTime, maximumTime);
    }

    @Override
    public void enableCallbacks() throws FederateNotExecutionMember, NotConnected {
        joined().setCallbacksEnabled(true);
    }

    @Override
    public void disableCallbacks() throws FederateNotExecutionMember, NotConnected {
        joined().setCallbacksEnabled(false);
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory() {
        return Types.AttributeSet::new;
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() {
        return Types.AttributeMap::new;
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory() {
        return Types.PairList::new;
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory() {
        return Types.DimensionSet::new;
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory() {
        return Types.Handle::decode;
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory() {
        return Types.FederateSet::new;
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory() {
        return Types.Handle::decode;
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory() {
        return Types.Handle::decode;
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() {
        return Types.Handle::decode;
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() {
        return Types.ParameterMap::new;
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory() {
        return Types.RegionSet::new;
    }

    @Override
    public TransportationTypeHandleFactory getTransportationTypeHandleFactory() {
        return transportationFactory;
    }

    @Override
    public LogicalTimeFactory<?, ?> getTimeFactory() throws FederateNotExecutionMember, NotConnected {
        joined();
        return timeFactory;
    }

    // ---- callbacks ----

    private interface Call {
        void call() throws FederateInternalError;
    }

    /** Turns the core's callbacks into FederateAmbassador callbacks of this API. */
    private final class Delivery implements Callbacks {
        private final FederateAmbassador fa;

        Delivery(FederateAmbassador fa) {
            this.fa = fa;
        }

        private void call(Call call) {
            try {
                call.call();
            } catch (FederateInternalError e) {
                throw new IllegalStateException(e);
            }
        }

        private Types.Handle h(int value) {
            return new Types.Handle(value);
        }

        private OrderType order(boolean tso) {
            return tso ? OrderType.TIMESTAMP : OrderType.RECEIVE;
        }

        private TransportationTypeHandle reliable() {
            return transportationFactory.getHLAdefaultReliable();
        }

        @Override
        public void discover(int object, int objectClass, String name, int producer) {
            call(() -> fa.discoverObjectInstance(h(object), h(objectClass), name, h(producer)));
        }

        @Override
        public void reflect(int object, Map<Integer, byte[]> values, byte[] tag, Double time, boolean sentTso,
                boolean receivedTso, int producer) {
            AttributeHandleValueMap map = Types.attributeMap(values);
            Types.Producer info = new Types.Producer(producer);
            if (time == null) {
                // The transportation type given to the federate is always HLAdefaultReliable, in
                // reflect and in receive. An RTI that follows the standard reports the
                // transportation actually used.
                call(() -> fa.reflectAttributeValues(h(object), map, tag, OrderType.RECEIVE, reliable(), info));
            } else {
                call(() -> fa.reflectAttributeValues(h(object), map, tag, order(sentTso), reliable(), toTime(time),
                        order(receivedTso), info));
            }
        }

        @Override
        public void receive(int interactionClass, Map<Integer, byte[]> parameters, byte[] tag, Double time,
                boolean sentTso, boolean receivedTso, int producer) {
            ParameterHandleValueMap map = Types.parameterMap(parameters);
            Types.Producer info = new Types.Producer(producer);
            if (time == null) {
                call(() -> fa.receiveInteraction(h(interactionClass), map, tag, OrderType.RECEIVE, reliable(), info));
            } else {
                call(() -> fa.receiveInteraction(h(interactionClass), map, tag, order(sentTso), reliable(),
                        toTime(time), order(receivedTso), info));
            }
        }

        @Override
        public void remove(int object, byte[] tag, Double time, boolean sentTso, boolean receivedTso, int producer) {
            if (time == null) {
                call(() -> fa.removeObjectInstance(h(object), tag, OrderType.RECEIVE, h(producer)));
            } else {
                call(() -> fa.removeObjectInstance(h(object), tag, order(sentTso), toTime(time), order(receivedTso),
                        h(producer)));
            }
        }

        @Override
        public void provide(int object, Set<Integer> attributes, byte[] tag) {
            call(() -> fa.provideAttributeValueUpdate(h(object), Types.attributeSet(attributes), tag));
        }

        @Override
        public void nameReserved(String name, boolean succeeded) {
            if (succeeded) {
                call(() -> fa.objectInstanceNameReservationSucceeded(name));
            } else {
                call(() -> fa.objectInstanceNameReservationFailed(name));
            }
        }

        @Override
        public void namesReserved(Set<String> names, boolean succeeded) {
            if (succeeded) {
                call(() -> fa.multipleObjectInstanceNameReservationSucceeded(names));
            } else {
                call(() -> fa.multipleObjectInstanceNameReservationFailed(names));
            }
        }

        @Override
        public void timeRegulationEnabled(double time) {
            call(() -> fa.timeRegulationEnabled(toTime(time)));
        }

        @Override
        public void timeConstrainedEnabled(double time) {
            call(() -> fa.timeConstrainedEnabled(toTime(time)));
        }

        @Override
        public void timeAdvanceGrant(double time) {
            call(() -> fa.timeAdvanceGrant(toTime(time)));
        }

        @Override
        public void syncRegistered(String label, boolean succeeded) {
            if (succeeded) {
                call(() -> fa.synchronizationPointRegistrationSucceeded(label));
            } else {
                // Every failed registration reports SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE. The
                // standard also has SYNCHRONIZATION_SET_MEMBER_NOT_JOINED for a synchronization
                // set that names a federate which is not joined.
                call(() -> fa.synchronizationPointRegistrationFailed(label,
                        SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE));
            }
        }

        @Override
        public void announceSync(String label, byte[] tag) {
            call(() -> fa.announceSynchronizationPoint(label, tag));
        }

        @Override
        public void federationSynchronized(String label) {
            // The failed set is always empty. In the standard, this set lists the federates that
            // left the synchronization without achieving the point.
            call(() -> fa.federationSynchronized(label, new Types.FederateSet()));
        }

        @Override
        public void initiateSave(String label, Double time) {
            if (time == null) {
                call(() -> fa.initiateFederateSave(label));
            } else {
                call(() -> fa.initiateFederateSave(label, toTime(time)));
            }
        }

        @Override
        public void federationSaved(boolean succeeded) {
            if (succeeded) {
                call(fa::federationSaved);
            } else {
                // A failed save always reports FEDERATE_REPORTED_FAILURE_DURING_SAVE. The standard
                // has other reasons as well, such as a federate resigning during the save.
                call(() -> fa.federationNotSaved(SaveFailureReason.FEDERATE_REPORTED_FAILURE_DURING_SAVE));
            }
        }

        @Override
        public void restoreRequested(String label, boolean succeeded) {
            if (succeeded) {
                call(() -> fa.requestFederationRestoreSucceeded(label));
            } else {
                call(() -> fa.requestFederationRestoreFailed(label));
            }
        }

        @Override
        public void restoreBegun() {
            call(fa::federationRestoreBegun);
        }

        @Override
        public void initiateRestore(String label, String federateName, int federate) {
            call(() -> fa.initiateFederateRestore(label, federateName, h(federate)));
        }

        @Override
        public void federationRestored(boolean succeeded) {
            if (succeeded) {
                call(fa::federationRestored);
            } else {
                // A failed restore always reports FEDERATE_REPORTED_FAILURE_DURING_RESTORE,
                // although the standard defines other reasons as well.
                call(() -> fa.federationNotRestored(RestoreFailureReason.FEDERATE_REPORTED_FAILURE_DURING_RESTORE));
            }
        }

        @Override
        public void requestOwnershipRelease(int object, Set<Integer> attributes, byte[] tag) {
            call(() -> fa.requestAttributeOwnershipRelease(h(object), Types.attributeSet(attributes), tag));
        }

        @Override
        public void requestOwnershipAssumption(int object, Set<Integer> attributes, byte[] tag) {
            call(() -> fa.requestAttributeOwnershipAssumption(h(object), Types.attributeSet(attributes), tag));
        }

        @Override
        public void ownershipAcquired(int object, Set<Integer> attributes, byte[] tag) {
            call(() -> fa.attributeOwnershipAcquisitionNotification(h(object), Types.attributeSet(attributes), tag));
        }

        @Override
        public void ownershipUnavailable(int object, Set<Integer> attributes) {
            call(() -> fa.attributeOwnershipUnavailable(h(object), Types.attributeSet(attributes), NO_TAG));
        }

        @Override
        public void ownershipDivested(int object, Set<Integer> attributes) {
            call(() -> fa.requestDivestitureConfirmation(h(object), Types.attributeSet(attributes), NO_TAG));
        }

        @Override
        public void acquisitionCancelled(int object, Set<Integer> attributes) {
            call(() -> fa.confirmAttributeOwnershipAcquisitionCancellation(h(object), Types.attributeSet(attributes)));
        }

        @Override
        public void informOwnership(int object, int attribute, int owner) {
            AttributeHandleSet set = Types.attributeSet(Set.of(attribute));
            if (owner == 0) {
                call(() -> fa.attributeIsNotOwned(h(object), set));
            } else {
                call(() -> fa.informAttributeOwnership(h(object), set, h(owner)));
            }
        }
    }
}
