// Stand-in RTI: the HLA 1.3 (hla.rti) front over the in-memory federation core (standin.federation),
// handed out by the three 1.3 vendor entry points (se.zalvivex.prti.RTI, hla.rti13.ifspec.Rti13Factory,
// com.mak.makrti.Rti13Factory). Callbacks are queued by the core and delivered inside tick(). Times
// travel through the core as doubles (the 8-byte encoding of the vendor double times) and come back
// through the time factory given at join (else the vendor's own). Regions are kept, not used to filter.
package standin.rti13;

import hla.rti.*;

import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import standin.federation.Callbacks;
import standin.federation.Federate;
import standin.federation.Federation;
import standin.federation.FederationError;

/**
 * Passes each HLA 1.3 call to the in-memory core through the joined Federate, converting handle
 * sets and value lists to plain sets and maps and times to doubles, and turning core errors into
 * HLA exceptions through fail. Unlike a vendor RTI, it reads no FED file and never filters by
 * region. It treats passive subscriptions as active ones and sends next-event, available and
 * flush-queue requests as plain time advance requests. Order and transport changes, advisory
 * switches and retraction only check that the federate is joined, and every delivery is reported
 * as reliable.
 */
public class Rti13Ambassador implements RTIambassador {
    private LogicalTimeFactory timeFactory;
    private LogicalTimeIntervalFactory intervalFactory;
    private FederateAmbassador federateAmbassador;
    private volatile Federate federate;
    private final Map<Integer, RegionStandIn> regions = new HashMap<>();

    /** @param timeFactory the vendor's time factory, used when the federate joins without one */
    public Rti13Ambassador(LogicalTimeFactory timeFactory) {
        this.timeFactory = timeFactory;
    }

    private Federate joined() throws FederateNotExecutionMember {
        final Federate f = federate;
        if (f == null) {
            throw new FederateNotExecutionMember("not joined");
        }
        return f;
    }

    private Federation federation() throws FederateNotExecutionMember {
        return joined().federation();
    }

    private static Set<Integer> set(AttributeHandleSet handles) {
        return ((HandleSet) handles).toSet();
    }

    private static HandleSet handleSet(Set<Integer> handles) {
        final HandleSet set = new HandleSet();
        handles.forEach(set::add);
        return set;
    }

    private static Double value(LogicalTime time) {
        return time == null ? null : DoubleTime.valueOf(time);
    }

    private static double value(LogicalTimeInterval interval) {
        return DoubleTime.valueOf(interval);
    }

    private static byte[] encode(double value) {
        return ByteBuffer.allocate(8).putDouble(value).array();
    }

    private LogicalTime time(double value) throws RTIinternalError {
        try {
            return timeFactory.decode(encode(value), 0);
        } catch (CouldNotDecode e) {
            throw new RTIinternalError(e.getMessage());
        }
    }

    private RegionStandIn known(Region region) throws RegionNotKnown {
        if (!(region instanceof RegionStandIn) || regions.get(((RegionStandIn) region).token) != region) {
            throw new RegionNotKnown(String.valueOf(region));
        }
        return (RegionStandIn) region;
    }

    private void known(Region[] regions) throws RegionNotKnown {
        for (Region region : regions) {
            known(region);
        }
    }

    /** The exception of the HLA 1.3 API for an error of the core; the callers' throws lists name it. */
    private static RuntimeException fail(FederationError e) {
        final String m = e.getMessage();
        switch (e.reason) {
            case FEDERATION_EXISTS: return sneaky(new FederationExecutionAlreadyExists(m));
            case FEDERATION_NOT_FOUND: return sneaky(new FederationExecutionDoesNotExist(m));
            case FEDERATES_JOINED: return sneaky(new FederatesCurrentlyJoined(m));
            case FEDERATE_NAME_IN_USE: return sneaky(new FederateAlreadyExecutionMember(m));
            case NOT_JOINED: return sneaky(new FederateNotExecutionMember(m));
            case OBJECT_NOT_KNOWN: return sneaky(new ObjectNotKnown(m));
            case OBJECT_NAME_IN_USE:
            case OBJECT_NAME_NOT_RESERVED: return sneaky(new ObjectAlreadyRegistered(m));
            case CLASS_NOT_PUBLISHED: return sneaky(new ObjectClassNotPublished(m));
            case INTERACTION_NOT_PUBLISHED: return sneaky(new InteractionClassNotPublished(m));
            case SYNC_LABEL_NOT_ANNOUNCED: return sneaky(new SynchronizationLabelNotAnnounced(m));
            case SAVE_IN_PROGRESS: return sneaky(new SaveInProgress(m));
            case SAVE_NOT_INITIATED: return sneaky(new SaveNotInitiated(m));
            case RESTORE_IN_PROGRESS: return sneaky(new RestoreInProgress(m));
            case RESTORE_NOT_REQUESTED: return sneaky(new RestoreNotRequested(m));
            case TIME_ALREADY_PASSED: return sneaky(new FederationTimeAlreadyPassed(m));
            case IN_TIME_ADVANCING: return sneaky(new TimeAdvanceAlreadyInProgress(m));
            case REGULATION_ALREADY_ENABLED: return sneaky(new TimeRegulationAlreadyEnabled(m));
            case REGULATION_NOT_ENABLED: return sneaky(new TimeRegulationWasNotEnabled(m));
            case CONSTRAINED_ALREADY_ENABLED: return sneaky(new TimeConstrainedAlreadyEnabled(m));
            case CONSTRAINED_NOT_ENABLED: return sneaky(new TimeConstrainedWasNotEnabled(m));
            case ATTRIBUTE_NOT_OWNED: return sneaky(new AttributeNotOwned(m));
            case ATTRIBUTE_ALREADY_OWNED: return sneaky(new AttributeAlreadyOwned(m));
            case INVALID_REGION: return sneaky(new RegionNotKnown(m));
            default: return sneaky(new RTIinternalError(m));
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneaky(Throwable e) throws E {
        throw (E) e;
    }

    /** Hands what the core queued to the federate ambassador; runs inside tick(). */
    private final class Delivery implements Callbacks {
        private LogicalTime timeOrNull(Double value) {
            try {
                return value == null ? null : time(value);
            } catch (RTIinternalError e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void discover(int object, int objectClass, String name, int producer) {
            federateAmbassador.discoverObjectInstance(object, objectClass, name);
        }

        /**
         * Only messages received in timestamp order carry a time and a retraction handle. The
         * transport code is reliable for every delivery, where a vendor RTI reports the transport
         * the attributes were actually sent with. The sentTso and producer arguments are not
         * passed on.
         */
        @Override
        public void reflect(int object, Map<Integer, byte[]> values, byte[] tag, Double time, boolean sentTso,
                boolean receivedTso, int producer) {
            if (receivedTso) {
                federateAmbassador.reflectAttributeValues(object,
                        new HandleValues(values, HandleValues.TIMESTAMP, HandleValues.RELIABLE), tag, timeOrNull(time),
                        new Retraction());
            } else {
                federateAmbassador.reflectAttributeValues(object,
                        new HandleValues(values, HandleValues.RECEIVE, HandleValues.RELIABLE), tag);
            }
        }

        @Override
        public void receive(int interactionClass, Map<Integer, byte[]> parameters, byte[] tag, Double time,
                boolean sentTso, boolean receivedTso, int producer) {
            if (receivedTso) {
                federateAmbassador.receiveInteraction(interactionClass,
                        new HandleValues(parameters, HandleValues.TIMESTAMP, HandleValues.RELIABLE), tag,
                        timeOrNull(time), new Retraction());
            } else {
                federateAmbassador.receiveInteraction(interactionClass,
                        new HandleValues(parameters, HandleValues.RECEIVE, HandleValues.RELIABLE), tag);
            }
        }

        @Override
        public void remove(int object, byte[] tag, Double time, boolean sentTso, boolean receivedTso, int producer) {
            if (receivedTso) {
                federateAmbassador.removeObjectInstance(object, tag, timeOrNull(time), new Retraction());
            } else {
                federateAmbassador.removeObjectInstance(object, tag);
            }
        }

        @Override
        public void provide(int object, Set<Integer> attributes, byte[] tag) {
            federateAmbassador.provideAttributeValueUpdate(object, handleSet(attributes));
        }

        @Override
        public void timeRegulationEnabled(double time) {
            federateAmbassador.timeRegulationEnabled(timeOrNull(time));
        }

        @Override
        public void timeConstrainedEnabled(double time) {
            federateAmbassador.timeConstrainedEnabled(timeOrNull(time));
        }

        @Override
        public void timeAdvanceGrant(double time) {
            federateAmbassador.timeAdvanceGrant(timeOrNull(time));
        }

        @Override
        public void syncRegistered(String label, boolean succeeded) {
            if (succeeded) {
                federateAmbassador.synchronizationPointRegistrationSucceeded(label);
            } else {
                federateAmbassador.synchronizationPointRegistrationFailed(label);
            }
        }

        @Override
        public void announceSync(String label, byte[] tag) {
            federateAmbassador.announceSynchronizationPoint(label, tag);
        }

        @Override
        public void federationSynchronized(String label) {
            federateAmbassador.federationSynchronized(label);
        }

        @Override
        public void initiateSave(String label, Double time) {
            federateAmbassador.initiateFederateSave(label);
        }

        @Override
        public void federationSaved(boolean succeeded) {
            if (succeeded) {
                federateAmbassador.federationSaved();
            } else {
                federateAmbassador.federationNotSaved();
            }
        }

        @Override
        public void restoreRequested(String label, boolean succeeded) {
            if (succeeded) {
                federateAmbassador.requestFederationRestoreSucceeded(label);
            } else {
                // The failure reason is this fixed text for every failed restore request, not a
                // reason supplied by the core.
                federateAmbassador.requestFederationRestoreFailed(label, "no save of this label");
            }
        }

        @Override
        public void restoreBegun() {
            federateAmbassador.federationRestoreBegun();
        }

        @Override
        public void initiateRestore(String label, String federateName, int federate) {
            federateAmbassador.initiateFederateRestore(label, federate);
        }

        @Override
        public void federationRestored(boolean succeeded) {
            if (succeeded) {
                federateAmbassador.federationRestored();
            } else {
                federateAmbassador.federationNotRestored();
            }
        }

        @Override
        public void requestOwnershipRelease(int object, Set<Integer> attributes, byte[] tag) {
            federateAmbassador.requestAttributeOwnershipRelease(object, handleSet(attributes), tag);
        }

        @Override
        public void requestOwnershipAssumption(int object, Set<Integer> attributes, byte[] tag) {
            federateAmbassador.requestAttributeOwnershipAssumption(object, handleSet(attributes), tag);
        }

        @Override
        public void ownershipAcquired(int object, Set<Integer> attributes, byte[] tag) {
            federateAmbassador.attributeOwnershipAcquisitionNotification(object, handleSet(attributes));
        }

        @Override
        public void ownershipUnavailable(int object, Set<Integer> attributes) {
            federateAmbassador.attributeOwnershipUnavailable(object, handleSet(attributes));
        }

        @Override
        public void ownershipDivested(int object, Set<Integer> attributes) {
            federateAmbassador.attributeOwnershipDivestitureNotification(object, handleSet(attributes));
        }

        @Override
        public void acquisitionCancelled(int object, Set<Integer> attributes) {
            federateAmbassador.confirmAttributeOwnershipAcquisitionCancellation(object, handleSet(attributes));
        }

        @Override
        public void informOwnership(int object, int attribute, int owner) {
            // Owner 0 becomes attributeIsNotOwned and any other owner becomes
            // informAttributeOwnership, so the 1.3 attributeOwnedByRTI callback is never sent
            // here.
            if (owner == 0) {
                federateAmbassador.attributeIsNotOwned(object, attribute);
            } else {
                federateAmbassador.informAttributeOwnership(object, attribute, owner);
            }
        }
    }

    /** Names a time-stamped message; retraction is not supported. */
    private static final class Retraction implements EventRetractionHandle {
    }

    /** A region: the bounds of each extent by dimension; the core keeps those of extent 0. */
    private static final class RegionStandIn implements Region {
        final int token;
        final int space;
        private final Map<Integer, long[]>[] extents;

        @SuppressWarnings("unchecked")
        RegionStandIn(int token, int space, int extents) {
            this.token = token;
            this.space = space;
            this.extents = new Map[extents];
            for (int i = 0; i < extents; i++) {
                this.extents[i] = new TreeMap<>();
            }
        }

        Map<Integer, long[]> extent(int index) throws ArrayIndexOutOfBounds {
            if (index < 0 || index >= extents.length) {
                throw new ArrayIndexOutOfBounds("extent " + index + " of " + extents.length);
            }
            return extents[index];
        }

        public void setRangeLowerBound(int extentIndex, int dimensionHandle, long lowerBound) throws ArrayIndexOutOfBounds {
            extent(extentIndex).computeIfAbsent(dimensionHandle, d -> new long[2])[0] = lowerBound;
        }

        public void setRangeUpperBound(int extentIndex, int dimensionHandle, long upperBound) throws ArrayIndexOutOfBounds {
            extent(extentIndex).computeIfAbsent(dimensionHandle, d -> new long[2])[1] = upperBound;
        }

        @Override
        public String toString() {
            return "Region " + token + " of space " + space;
        }
    }

    @Override
    public void createFederationExecution(String federationName, URL thefdd) throws FederationExecutionAlreadyExists, CouldNotOpenFED, ErrorReadingFED, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // The FED URL is never read and the core gets null in its place, so CouldNotOpenFED
            // and ErrorReadingFED never reach a caller here, unlike a vendor RTI that reads the
            // file.
            Federation.create(federationName, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void destroyFederationExecution(String federationName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError, ConcurrentAccessAttempted {
        try {
            Federation.destroy(federationName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int joinFederationExecution(String federateName, String federationName, FederateAmbassador federateReference) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return joinFederationExecution(federateName, federationName, federateReference, null);
    }

    @Override
    public int joinFederationExecution(String federateName, String federationExecutionName, FederateAmbassador federateReference, MobileFederateServices mobileFederateServices) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            if (federate != null) {
                throw new FederateAlreadyExecutionMember("already joined as " + federate.name());
            }
            // With MobileFederateServices, its time and interval factories replace the
            // constructor's. Without it, intervalFactory stays null and queryLookahead fails with
            // RTIinternalError, whereas a vendor RTI has its own interval factory.
            if (mobileFederateServices != null) {
                timeFactory = mobileFederateServices._timeFactory;
                intervalFactory = mobileFederateServices._intervalFactory;
            }
            federateAmbassador = federateReference;
            // HLA 1.3 names the federate type only, which several federates may share
            federate = Federation.find(federationExecutionName).join(null, federateName, new Delivery());
            return federate.handle();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void resignFederationExecution(int resignAction) throws FederateOwnsAttributes, FederateNotExecutionMember, InvalidResignAction, RTIinternalError, ConcurrentAccessAttempted {
        try {
            if (resignAction < 1 || resignAction > 4) {
                throw new InvalidResignAction("resign action " + resignAction);
            }
            // Of the four 1.3 resign actions, codes 2 and 3 are the two that delete objects, and
            // only that choice reaches the core. Whether attributes are released (codes 1 and 3)
            // is not passed on.
            joined().resign(resignAction == 2 || resignAction == 3);
            federate = null;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] theUserSuppliedTag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().registerSyncPoint(label, theUserSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] theUserSuppliedTag, FederateHandleSet syncSet) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().registerSyncPoint(label, theUserSuppliedTag, ((HandleSet) syncSet).toSet());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void synchronizationPointAchieved(String label) throws SynchronizationLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().syncPointAchieved(label);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void requestFederationSave(String label, LogicalTime theTime) throws FederationTimeAlreadyPassed, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().requestSave(label, value(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void requestFederationSave(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().requestSave(label, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().saveBegun();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateSaveComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().saveComplete(true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateSaveNotComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().saveComplete(false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void requestFederationRestore(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().requestRestore(label);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().restoreComplete(true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().restoreComplete(false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void publishObjectClass(int theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().publishObjectClass(theClass, set(attributeList));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unpublishObjectClass(int theClass) throws ObjectClassNotDefined, ObjectClassNotPublished, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().publishObjectClass(theClass, Set.of());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void publishInteractionClass(int theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().publishInteractionClass(theInteraction, true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unpublishInteractionClass(int theInteraction) throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().publishInteractionClass(theInteraction, false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeObjectClassAttributes(int theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().subscribeObjectClass(theClass, set(attributeList));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeObjectClassAttributesPassively(int theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // A passive subscription goes to the core exactly as an active one does, so nothing
            // distinguishes the two here.
            joined().subscribeObjectClass(theClass, set(attributeList));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unsubscribeObjectClass(int theClass) throws ObjectClassNotDefined, ObjectClassNotSubscribed, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().subscribeObjectClass(theClass, Set.of());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeInteractionClass(int theClass) throws InteractionClassNotDefined, FederateNotExecutionMember, FederateLoggingServiceCalls, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().subscribeInteractionClass(theClass, true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeInteractionClassPassively(int theClass) throws InteractionClassNotDefined, FederateNotExecutionMember, FederateLoggingServiceCalls, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // A passive interaction subscription is the same core call as an active one.
            joined().subscribeInteractionClass(theClass, true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unsubscribeInteractionClass(int theClass) throws InteractionClassNotDefined, InteractionClassNotSubscribed, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().subscribeInteractionClass(theClass, false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int registerObjectInstance(int theClass) throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            return joined().registerObject(theClass, null, false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int registerObjectInstance(int theClass, String theObject) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectAlreadyRegistered, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            return joined().registerObject(theClass, theObject, false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void updateAttributeValues(int theObject, SuppliedAttributes theAttributes, byte[] theUserSuppliedTag) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().updateAttributes(theObject, ((HandleValues) theAttributes).toMap(), theUserSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public EventRetractionHandle updateAttributeValues(int theObject, SuppliedAttributes theAttributes, byte[] theUserSuppliedTag, LogicalTime theTime) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().updateAttributes(theObject, ((HandleValues) theAttributes).toMap(), theUserSuppliedTag, value(theTime));
            // The returned handle names nothing the core keeps; retract ignores it, so a
            // timestamped update can't be withdrawn here.
            return new Retraction();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void sendInteraction(int theInteraction, SuppliedParameters theParameters, byte[] theUserSuppliedTag) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().sendInteraction(theInteraction, ((HandleValues) theParameters).toMap(), theUserSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public EventRetractionHandle sendInteraction(int theInteraction, SuppliedParameters theParameters, byte[] theUserSuppliedTag, LogicalTime theTime) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().sendInteraction(theInteraction, ((HandleValues) theParameters).toMap(), theUserSuppliedTag, value(theTime));
            return new Retraction();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void deleteObjectInstance(int theObject, byte[] theUserSuppliedTag) throws ObjectNotKnown, DeletePrivilegeNotHeld, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().deleteObject(theObject, theUserSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public EventRetractionHandle deleteObjectInstance(int theObject, byte[] theUserSuppliedTag, LogicalTime theTime) throws ObjectNotKnown, DeletePrivilegeNotHeld, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().deleteObject(theObject, theUserSuppliedTag, value(theTime));
            return new Retraction();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void localDeleteObjectInstance(int theObject) throws ObjectNotKnown, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().localDeleteObject(theObject);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void changeAttributeTransportationType(int theObject, AttributeHandleSet theAttributes, int theType) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidTransportationHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // Only the join is checked. The type and attributes are neither validated nor applied,
            // so InvalidTransportationHandle and AttributeNotOwned never come from here.
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void changeInteractionTransportationType(int theClass, int theType) throws InteractionClassNotDefined, InteractionClassNotPublished, InvalidTransportationHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void requestObjectAttributeValueUpdate(int theObject, AttributeHandleSet theAttributes) throws ObjectNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // The core gets an empty tag here because the 1.3 call takes none.
            joined().requestUpdate(theObject, set(theAttributes), new byte[0]);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void requestClassAttributeValueUpdate(int theClass, AttributeHandleSet theAttributes) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().requestClassUpdate(theClass, set(theAttributes), new byte[0]);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(int theObject, AttributeHandleSet theAttributes) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().divestUnconditionally(theObject, set(theAttributes));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void negotiatedAttributeOwnershipDivestiture(int theObject, AttributeHandleSet theAttributes, byte[] theUserSuppliedTag) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().divestNegotiated(theObject, set(theAttributes), theUserSuppliedTag);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void attributeOwnershipAcquisition(int theObject, AttributeHandleSet desiredAttributes, byte[] theUserSuppliedTag) throws ObjectNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().acquire(theObject, set(desiredAttributes), theUserSuppliedTag);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(int theObject, AttributeHandleSet desiredAttributes) throws ObjectNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().acquireIfAvailable(theObject, set(desiredAttributes));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public AttributeHandleSet attributeOwnershipReleaseResponse(int theObject, AttributeHandleSet theAttributes) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, FederateWasNotAskedToReleaseAttribute, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            return handleSet(joined().divestIfWanted(theObject, set(theAttributes)));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(int theObject, AttributeHandleSet theAttributes) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // Only the join is checked; a negotiated divestiture already started is not withdrawn
            // here.
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void cancelAttributeOwnershipAcquisition(int theObject, AttributeHandleSet theAttributes) throws ObjectNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().cancelAcquisition(theObject, set(theAttributes));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void queryAttributeOwnership(int theObject, int theAttribute) throws ObjectNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().queryOwnership(theObject, theAttribute);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public boolean isAttributeOwnedByFederate(int theObject, int theAttribute) throws ObjectNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            return joined().owner(theObject, theAttribute) == federate.handle();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableTimeRegulation(LogicalTime theFederateTime, LogicalTimeInterval theLookahead) throws TimeRegulationAlreadyEnabled, EnableTimeRegulationPending, TimeAdvanceAlreadyInProgress, InvalidFederationTime, InvalidLookahead, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // The requested federate time is ignored and only the lookahead reaches the core.
            joined().enableTimeRegulation(value(theLookahead));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableTimeRegulation() throws TimeRegulationWasNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().disableTimeRegulation();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, EnableTimeConstrainedPending, TimeAdvanceAlreadyInProgress, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().enableTimeConstrained();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableTimeConstrained() throws TimeConstrainedWasNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().disableTimeConstrained();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void timeAdvanceRequest(LogicalTime theTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().timeAdvanceRequest(value(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime theTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // The available variant is sent as a plain time advance request; the core gets no sign
            // that it differs.
            joined().timeAdvanceRequest(value(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void nextEventRequest(LogicalTime theTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // A next event request is the same core call as a time advance request, so the grant
            // is not tied to the next queued message as a 1.3 RTI ties it.
            joined().timeAdvanceRequest(value(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void nextEventRequestAvailable(LogicalTime theTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // As with nextEventRequest, the available variant maps to a plain time advance
            // request.
            joined().timeAdvanceRequest(value(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void flushQueueRequest(LogicalTime theTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // A flush queue request is also a plain time advance request here, so nothing queued
            // is flushed ahead of it.
            joined().timeAdvanceRequest(value(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // Only the join is checked. Enabling twice never throws
            // AsynchronousDeliveryAlreadyEnabled, and callbacks still arrive only through tick.
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public LogicalTime queryLBTS() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            final Double galt = joined().queryGalt();
            return time(galt != null ? galt : Double.POSITIVE_INFINITY);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public LogicalTime queryFederateTime() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            return time(joined().time());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public LogicalTime queryMinNextEventTime() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        // This gives LBTS alone, whereas a 1.3 RTI returns the lesser of LBTS and the time of the
        // next queued timestamped message.
        return queryLBTS();
    }

    @Override
    public void modifyLookahead(LogicalTimeInterval theLookahead) throws InvalidLookahead, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().modifyLookahead(value(theLookahead));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public LogicalTimeInterval queryLookahead() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            if (intervalFactory == null) {
                throw new RTIinternalError("joined without an interval factory");
            }
            try {
                return intervalFactory.decode(encode(joined().lookahead()), 0);
            } catch (CouldNotDecode e) {
                throw new RTIinternalError(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void retract(EventRetractionHandle theHandle) throws InvalidRetractionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // Any handle is accepted and nothing is withdrawn, so InvalidRetractionHandle never
            // comes from here.
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void changeAttributeOrderType(int theObject, AttributeHandleSet theAttributes, int theType) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidOrderingHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // The order type is neither validated nor applied; deliveries keep their order codes.
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void changeInteractionOrderType(int theClass, int theType) throws InteractionClassNotDefined, InteractionClassNotPublished, InvalidOrderingHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public Region createRegion(int theSpace, int theNumExtents) throws SpaceNotDefined, InvalidExtents, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            // The extent count is the only argument checked. The space is stored on the region
            // without being looked up, so SpaceNotDefined never comes from here.
            if (theNumExtents < 1) {
                throw new InvalidExtents("extents " + theNumExtents);
            }
            final RegionStandIn region = new RegionStandIn(joined().createRegion(Set.of()), theSpace, theNumExtents);
            regions.put(region.token, region);
            return region;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void notifyOfRegionModification(Region theRegion) throws RegionNotKnown, InvalidExtents, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        final RegionStandIn region = known(theRegion);
        // Only the bounds of extent 0 are passed to the core; the other extents are stored on the
        // region and used nowhere else.
        for (Map.Entry<Integer, long[]> range : region.extents[0].entrySet()) {
            federate.setRange(region.token, range.getKey(), range.getValue()[0], range.getValue()[1]);
        }
    }

    @Override
    public void deleteRegion(Region theRegion) throws RegionNotKnown, RegionInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            joined().deleteRegion(known(theRegion).token);
            regions.remove(known(theRegion).token);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int registerObjectInstanceWithRegion(int theClass, int[] attributes, Region[] regions) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        // The regions must be known, but the object is registered without any link to them and the
        // attribute array is not used.
        known(regions);
        return registerObjectInstance(theClass);
    }

    @Override
    public int registerObjectInstanceWithRegion(int theClass, String theObject, int[] attributes, Region[] regions) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, RegionNotKnown, InvalidRegionContext, ObjectAlreadyRegistered, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        known(regions);
        return registerObjectInstance(theClass, theObject);
    }

    @Override
    public void associateRegionForUpdates(Region theRegion, int theObject, AttributeHandleSet attributes) throws ObjectNotKnown, AttributeNotDefined, InvalidRegionContext, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            known(theRegion);
            // This only checks that the region and the object are known. No association is
            // recorded, so updates are not limited to the region.
            federation().objectName(theObject);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void unassociateRegionForUpdates(Region theRegion, int theObject) throws ObjectNotKnown, InvalidRegionContext, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            known(theRegion);
            federation().objectName(theObject);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeObjectClassAttributesWithRegion(int theClass, Region theRegion, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        // The region must be known, but the subscription is made for the whole class without any
        // region.
        known(theRegion);
        subscribeObjectClassAttributes(theClass, attributeList);
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegion(int theClass, Region theRegion, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        known(theRegion);
        subscribeObjectClassAttributes(theClass, attributeList);
    }

    @Override
    public void unsubscribeObjectClassWithRegion(int theClass, Region theRegion) throws ObjectClassNotDefined, RegionNotKnown, FederateNotSubscribed, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        try {
            known(theRegion);
            // This drops the whole class subscription rather than only the part made with this
            // region.
            joined().subscribeObjectClass(theClass, Set.of());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void subscribeInteractionClassWithRegion(int theClass, Region theRegion) throws InteractionClassNotDefined, RegionNotKnown, InvalidRegionContext, FederateLoggingServiceCalls, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        known(theRegion);
        subscribeInteractionClass(theClass);
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegion(int theClass, Region theRegion) throws InteractionClassNotDefined, RegionNotKnown, InvalidRegionContext, FederateLoggingServiceCalls, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        known(theRegion);
        subscribeInteractionClass(theClass);
    }

    @Override
    public void unsubscribeInteractionClassWithRegion(int theClass, Region theRegion) throws InteractionClassNotDefined, InteractionClassNotSubscribed, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        known(theRegion);
        unsubscribeInteractionClass(theClass);
    }

    @Override
    public void sendInteractionWithRegion(int theInteraction, SuppliedParameters theParameters, byte[] theUserSuppliedTag, Region theRegion) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        // The region is checked and then ignored, so every subscriber of the class receives the
        // interaction.
        known(theRegion);
        sendInteraction(theInteraction, theParameters, theUserSuppliedTag);
    }

    @Override
    public EventRetractionHandle sendInteractionWithRegion(int theInteraction, SuppliedParameters theParameters, byte[] theUserSuppliedTag, Region theRegion, LogicalTime theTime) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidFederationTime, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        known(theRegion);
        return sendInteraction(theInteraction, theParameters, theUserSuppliedTag, theTime);
    }

    @Override
    public void requestClassAttributeValueUpdateWithRegion(int theClass, AttributeHandleSet theAttributes, Region theRegion) throws ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        known(theRegion);
        requestClassAttributeValueUpdate(theClass, theAttributes);
    }

    @Override
    public int getObjectClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().objectClass(theName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getObjectClassName(int theHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            try {
                return federation().objectClassName(theHandle);
            } catch (FederationError e) {
                throw new ObjectClassNotDefined(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int getAttributeHandle(String theName, int whichClass) throws ObjectClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            getObjectClassName(whichClass);
            return federation().attribute(whichClass, theName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getAttributeName(int theHandle, int whichClass) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            getObjectClassName(whichClass);
            try {
                return federation().attributeName(whichClass, theHandle);
            } catch (FederationError e) {
                throw new AttributeNotDefined(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int getInteractionClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().interactionClass(theName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getInteractionClassName(int theHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            try {
                return federation().interactionClassName(theHandle);
            } catch (FederationError e) {
                throw new InteractionClassNotDefined(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int getParameterHandle(String theName, int whichClass) throws InteractionClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            getInteractionClassName(whichClass);
            return federation().parameter(whichClass, theName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getParameterName(int theHandle, int whichClass) throws InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            getInteractionClassName(whichClass);
            try {
                return federation().parameterName(whichClass, theHandle);
            } catch (FederationError e) {
                throw new InteractionParameterNotDefined(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int getObjectInstanceHandle(String theName) throws ObjectNotKnown, FederateNotExecutionMember, RTIinternalError {
        try {
            final int object = federation().objectHandle(theName);
            if (object == 0) {
                throw new ObjectNotKnown(theName);
            }
            return object;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getObjectInstanceName(int theHandle) throws ObjectNotKnown, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().objectName(theHandle);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int getRoutingSpaceHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().handle("routingSpace", theName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getRoutingSpaceName(int theHandle) throws SpaceNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            try {
                return federation().name("routingSpace", theHandle);
            } catch (FederationError e) {
                throw new SpaceNotDefined(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int getDimensionHandle(String theName, int whichSpace) throws SpaceNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            getRoutingSpaceName(whichSpace);
            return federation().handle("dimension" + whichSpace, theName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getDimensionName(int theHandle, int whichSpace) throws SpaceNotDefined, DimensionNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            getRoutingSpaceName(whichSpace);
            try {
                return federation().name("dimension" + whichSpace, theHandle);
            } catch (FederationError e) {
                throw new DimensionNotDefined(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int getAttributeRoutingSpaceHandle(int whichClass, int whichAttribute) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            // Every attribute reports routing space 0 whatever the class and attribute, once the
            // federate is joined.
            federation();
            return 0;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int getObjectClass(int theObject) throws ObjectNotKnown, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().objectClassOf(theObject);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int getInteractionRoutingSpaceHandle(int whichClass) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            // Every interaction class reports routing space 0 in the same way.
            federation();
            return 0;
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int getTransportationHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().transportation(theName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getTransportationName(int theHandle) throws InvalidTransportationHandle, FederateNotExecutionMember, RTIinternalError {
        try {
            try {
                return federation().transportationName(theHandle);
            } catch (FederationError e) {
                throw new InvalidTransportationHandle(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public int getOrderingHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().handle("ordering", theName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public String getOrderingName(int theHandle) throws InvalidOrderingHandle, FederateNotExecutionMember, RTIinternalError {
        try {
            try {
                return federation().name("ordering", theHandle);
            } catch (FederationError e) {
                throw new InvalidOrderingHandle(e.getMessage());
            }
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Only the join is checked. This and the other advisory switches change nothing, so no
            // relevance or scope advisories are ever sent.
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableAttributeRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableInteractionRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            joined();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public Region getRegion(int token) throws FederateNotExecutionMember, ConcurrentAccessAttempted, RegionNotKnown, RTIinternalError {
        // Unlike the other services, this lookup works without a join, since it only reads the
        // local region map.
        final RegionStandIn region = regions.get(token);
        if (region == null) {
            throw new RegionNotKnown("region " + token);
        }
        return region;
    }

    @Override
    public int getRegionToken(Region theRegion) throws FederateNotExecutionMember, ConcurrentAccessAttempted, RegionNotKnown, RTIinternalError {
        return known(theRegion).token;
    }

    @Override
    public void tick() throws RTIinternalError, ConcurrentAccessAttempted {
        final Federate f = federate;
        if (f != null) {
            f.deliverAll();
        }
    }
}
