// Stand-in RTI (no outside code): the hla.rti1516 (IEEE 1516-2000) RTIambassador front over the
// in-memory federation core (standin.federation). The vendor entry classes se.zalvivex.prti1516.RTI
// (callbacks on the RTI's own thread) and com.mak.makrti1516.jlc.DtRtiFactory (callbacks inside
// evokeMultipleCallbacks) hand it out.
package standin.rti1516;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import hla.rti1516.*;
import standin.federation.Callbacks;
import standin.federation.Federate;
import standin.federation.Federation;
import standin.federation.FederationError;

/**
 * Handles are {@link IntHandle}s over the core's ints; times are the vendor time classes
 * ({@link DoubleTime}, {@link LongTime}) over the core's doubles: callbacks carry times made by the
 * join's time factory, or else by the vendor's default time class. A core error becomes the
 * hla.rti1516 exception of its reason.
 */
public final class Rti1516Ambassador implements RTIambassador {
    private final boolean evoked;
    private final LogicalTime defaultTime;
    private volatile Federate federate;
    private LogicalTime timePrototype;
    /**
     * Only the two asynchronous-delivery services read or write this flag. Turning it on changes
     * nothing in what the core delivers, unlike the standard service, which lets a
     * time-constrained federate get receive-order messages outside the time-advancing state.
     */
    private boolean asynchronousDelivery;
    /**
     * Kept only as a switch. No attributesInScope or attributesOutOfScope callback ever follows
     * from it, unlike the standard service.
     */
    private boolean scopeAdvisory;

    /**
     * @param evoked true: callbacks wait for {@link #evokeMultipleCallbacks}; false: a thread of the
     *        RTI delivers them as they come
     * @param defaultTime a time of the class callbacks carry when the join names no time factory
     */
    public Rti1516Ambassador(boolean evoked, LogicalTime defaultTime) {
        this.evoked = evoked;
        this.defaultTime = defaultTime;
    }

    // ---- helpers ----

    private Federate fed() throws FederateNotExecutionMember {
        Federate f = federate;
        if (f == null) {
            throw new FederateNotExecutionMember("Not joined");
        }
        return f;
    }

    private Federation federation() throws FederateNotExecutionMember {
        return fed().federation();
    }

    /** The hla.rti1516 exception for a core error, thrown as it is (it is one the service declares). */
    private static RuntimeException fail(FederationError e) {
        RTIexception x;
        String m = e.getMessage();
        switch (e.reason) {
            case FEDERATION_EXISTS: x = new FederationExecutionAlreadyExists(m); break;
            case FEDERATION_NOT_FOUND: x = new FederationExecutionDoesNotExist(m); break;
            case FEDERATES_JOINED: x = new FederatesCurrentlyJoined(m); break;
            case FEDERATE_NAME_IN_USE: x = new FederateAlreadyExecutionMember(m); break;
            case FEDERATE_NOT_FOUND: x = new InvalidFederateHandle(m); break;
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
            case ATTRIBUTE_ALREADY_OWNED: x = new FederateOwnsAttributes(m); break;
            case INVALID_REGION: x = new InvalidRegion(m); break;
            default: x = new RTIinternalError(m);
        }
        return Rti1516Ambassador.<RuntimeException>raise(x);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T raise(Throwable t) throws T {
        throw (T) t;
    }

    private static int value(Object handle) {
        return ((IntHandle) handle).value;
    }

    private static Set<Integer> values(Set<?> handles) {
        Set<Integer> result = new TreeSet<>();
        for (Object h : handles) {
            result.add(value(h));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> attributes(AttributeSetRegionSetPairList pairs) {
        Set<Integer> result = new TreeSet<>();
        for (Object p : pairs) {
            result.addAll(values(((AttributeRegionAssociation) p).ahset));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, byte[]> values(Map<?, ?> handleValues) {
        Map<Integer, byte[]> result = new HashMap<>();
        for (Map.Entry<?, ?> e : handleValues.entrySet()) {
            result.put(value(e.getKey()), (byte[]) e.getValue());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Collections1516.HandleValueMap map(char kind, Map<Integer, byte[]> values) {
        Collections1516.HandleValueMap result = new Collections1516.HandleValueMap(values.size());
        values.forEach((k, v) -> result.put(new IntHandle(kind, k), v));
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Collections1516.HandleSet set(char kind, Set<Integer> values) {
        Collections1516.HandleSet result = new Collections1516.HandleSet();
        values.forEach(v -> result.add(new IntHandle(kind, v)));
        return result;
    }

    private static double time(LogicalTime time) throws InvalidLogicalTime {
        if (time instanceof DoubleTime) {
            return ((DoubleTime) time).toDouble();
        } else if (time instanceof LongTime) {
            return ((LongTime) time).toLong();
        }
        throw new InvalidLogicalTime("Unknown time class: " + time);
    }

    private static double interval(LogicalTimeInterval interval) throws InvalidLookahead {
        if (interval instanceof DoubleInterval) {
            return ((DoubleInterval) interval).toDouble();
        } else if (interval instanceof LongInterval) {
            return ((LongInterval) interval).toLong();
        }
        throw new InvalidLookahead("Unknown interval class: " + interval);
    }

    private LogicalTime time(double value) {
        if (timePrototype instanceof LongTime) {
            return ((LongTime) timePrototype).make((long) value);
        }
        return ((DoubleTime) timePrototype).make(value);
    }

    private static OrderType order(boolean tso) {
        return tso ? OrderType.TIMESTAMP : OrderType.RECEIVE;
    }

    /** Turns the core's callbacks into hla.rti1516 callbacks. */
    private final class Delivery implements Callbacks {
        private final FederateAmbassador fa;

        Delivery(FederateAmbassador fa) {
            this.fa = fa;
        }

        @Override public void discover(int object, int objectClass, String name, int producer) {
            fa.discoverObjectInstance(new IntHandle('O', object), new IntHandle('C', objectClass), name);
        }

        @Override public void reflect(int object, Map<Integer, byte[]> values, byte[] tag, Double time, boolean sentTso,
                boolean receivedTso, int producer) {
            // Every reflection is reported as HLA_RELIABLE, whatever transportation the attribute
            // has, where a real RTI reports the transportation actually used.
            if (time != null && sentTso) {
                fa.reflectAttributeValues(new IntHandle('O', object), map('A', values), tag, OrderType.TIMESTAMP,
                        TransportationType.HLA_RELIABLE, time(time), order(receivedTso));
            } else {
                fa.reflectAttributeValues(new IntHandle('O', object), map('A', values), tag, OrderType.RECEIVE,
                        TransportationType.HLA_RELIABLE);
            }
        }

        @Override public void receive(int interactionClass, Map<Integer, byte[]> parameters, byte[] tag, Double time,
                boolean sentTso, boolean receivedTso, int producer) {
            if (time != null && sentTso) {
                fa.receiveInteraction(new IntHandle('I', interactionClass), map('P', parameters), tag, OrderType.TIMESTAMP,
                        TransportationType.HLA_RELIABLE, time(time), order(receivedTso));
            } else {
                fa.receiveInteraction(new IntHandle('I', interactionClass), map('P', parameters), tag, OrderType.RECEIVE,
                        TransportationType.HLA_RELIABLE);
            }
        }

        @Override public void remove(int object, byte[] tag, Double time, boolean sentTso, boolean receivedTso, int producer) {
            if (time != null && sentTso) {
                fa.removeObjectInstance(new IntHandle('O', object), tag, OrderType.TIMESTAMP, time(time), order(receivedTso));
            } else {
                fa.removeObjectInstance(new IntHandle('O', object), tag, OrderType.RECEIVE);
            }
        }

        @Override public void provide(int object, Set<Integer> attributes, byte[] tag) {
            fa.provideAttributeValueUpdate(new IntHandle('O', object), set('A', attributes), tag);
        }

        @Override public void nameReserved(String name, boolean succeeded) {
            if (succeeded) {
                fa.objectInstanceNameReservationSucceeded(name);
            } else {
                fa.objectInstanceNameReservationFailed(name);
            }
        }

        @Override public void timeRegulationEnabled(double time) {
            fa.timeRegulationEnabled(time(time));
        }

        @Override public void timeConstrainedEnabled(double time) {
            fa.timeConstrainedEnabled(time(time));
        }

        @Override public void timeAdvanceGrant(double time) {
            fa.timeAdvanceGrant(time(time));
        }

        @Override public void syncRegistered(String label, boolean succeeded) {
            if (succeeded) {
                fa.synchronizationPointRegistrationSucceeded(label);
            } else {
                // A failed registration always gives SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE here,
                // even in cases where a real RTI can report SYNCHRONIZATION_SET_MEMBER_NOT_JOINED.
                fa.synchronizationPointRegistrationFailed(label,
                        SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE);
            }
        }

        @Override public void announceSync(String label, byte[] tag) {
            fa.announceSynchronizationPoint(label, tag);
        }

        @Override public void federationSynchronized(String label) {
            fa.federationSynchronized(label);
        }

        @Override public void initiateSave(String label, Double time) {
            if (time != null) {
                fa.initiateFederateSave(label, time(time));
            } else {
                fa.initiateFederateSave(label);
            }
        }

        @Override public void federationSaved(boolean succeeded) {
            if (succeeded) {
                fa.federationSaved();
            } else {
                // Every failed save is reported as FEDERATE_REPORTED_FAILURE, where a real RTI can
                // name other SaveFailureReason values.
                fa.federationNotSaved(SaveFailureReason.FEDERATE_REPORTED_FAILURE);
            }
        }

        @Override public void restoreRequested(String label, boolean succeeded) {
            if (succeeded) {
                fa.requestFederationRestoreSucceeded(label);
            } else {
                fa.requestFederationRestoreFailed(label);
            }
        }

        @Override public void restoreBegun() {
            fa.federationRestoreBegun();
        }

        @Override public void initiateRestore(String label, String federateName, int federate) {
            fa.initiateFederateRestore(label, new IntHandle('F', federate));
        }

        @Override public void federationRestored(boolean succeeded) {
            if (succeeded) {
                fa.federationRestored();
            } else {
                // Every failed restore is reported as FEDERATE_REPORTED_FAILURE, where a real RTI
                // can name other RestoreFailureReason values.
                fa.federationNotRestored(RestoreFailureReason.FEDERATE_REPORTED_FAILURE);
            }
        }

        @Override public void requestOwnershipRelease(int object, Set<Integer> attributes, byte[] tag) {
            fa.requestAttributeOwnershipRelease(new IntHandle('O', object), set('A', attributes), tag);
        }

        @Override public void requestOwnershipAssumption(int object, Set<Integer> attributes, byte[] tag) {
            fa.requestAttributeOwnershipAssumption(new IntHandle('O', object), set('A', attributes), tag);
        }

        @Override public void ownershipAcquired(int object, Set<Integer> attributes, byte[] tag) {
            fa.attributeOwnershipAcquisitionNotification(new IntHandle('O', object), set('A', attributes), tag);
        }

        @Override public void ownershipUnavailable(int object, Set<Integer> attributes) {
            fa.attributeOwnershipUnavailable(new IntHandle('O', object), set('A', attributes));
        }

        @Override public void ownershipDivested(int object, Set<Integer> attributes) {
            fa.requestDivestitureConfirmation(new IntHandle('O', object), set('A', attributes));
        }

        @Override public void acquisitionCancelled(int object, Set<Integer> attributes) {
            fa.confirmAttributeOwnershipAcquisitionCancellation(new IntHandle('O', object), set('A', attributes));
        }

        @Override public void informOwnership(int object, int attribute, int owner) {
            // The callback attributeIsOwnedByRTI is never made here. Any owner other than 0 is
            // reported through informAttributeOwnership.
            if (owner == 0) {
                fa.attributeIsNotOwned(new IntHandle('O', object), new IntHandle('A', attribute));
            } else {
                fa.informAttributeOwnership(new IntHandle('O', object), new IntHandle('A', attribute), new IntHandle('F', owner));
            }
        }
    }

    // ---- federation management ----

    @Override
    public void createFederationExecution(String federationExecutionName, URL fdd) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
        try {
            // The FDD URL is never read, so CouldNotOpenFDD and ErrorReadingFDD never come from
            // here. A real RTI loads the object model from that URL.
            Federation.create(federationExecutionName, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
        try {
            Federation.destroy(federationExecutionName);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public synchronized FederateHandle joinFederationExecution(String federateType, String federationExecutionName, FederateAmbassador federateReference, MobileFederateServices serviceReferences) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (federate != null) {
            throw new FederateAlreadyExecutionMember("Already joined to " + federate.federation().name());
        }
        timePrototype = serviceReferences != null && serviceReferences._timeFactory != null
                ? serviceReferences._timeFactory.makeInitial() : defaultTime;
        try {
            Federate f = Federation.find(federationExecutionName).join(null, federateType, new Delivery(federateReference));
            federate = f;
            if (!evoked) {
                f.startDelivery();
            }
            return new IntHandle('F', f.handle());
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public synchronized void resignFederationExecution(ResignAction resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
        // The core gets one boolean: whether the action deletes objects. The divest and cancel
        // parts of the ResignAction are not passed on, where a real RTI carries them out as the
        // action names them.
        fed().resign(resignAction == ResignAction.DELETE_OBJECTS || resignAction == ResignAction.DELETE_OBJECTS_THEN_DIVEST
                || resignAction == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST);
        federate = null;
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().registerSyncPoint(synchronizationPointLabel, userSuppliedTag, null);
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag, FederateHandleSet synchronizationSet) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().registerSyncPoint(synchronizationPointLabel, userSuppliedTag, values(synchronizationSet));
    }

    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().syncPointAchieved(synchronizationPointLabel);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void requestFederationSave(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().requestSave(label, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void requestFederationSave(String label, LogicalTime theTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().requestSave(label, time(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        try {
            fed().saveBegun();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        try {
            fed().saveComplete(true);
        } catch (FederationError e) {
            throw new FederateHasNotBegunSave(e.getMessage());
        }
    }

    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        try {
            fed().saveComplete(false);
        } catch (FederationError e) {
            throw new FederateHasNotBegunSave(e.getMessage());
        }
    }

    @Override
    public void requestFederationRestore(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().requestRestore(label);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        try {
            fed().restoreComplete(true);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        try {
            fed().restoreComplete(false);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    // ---- declaration management ----

    @Override
    public void publishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().publishObjectClass(value(theClass), values(attributeList));
    }

    @Override
    public void unpublishObjectClass(ObjectClassHandle theClass) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().publishObjectClass(value(theClass), Set.of());
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The attribute list is ignored and the whole class is unpublished, unlike the standard
        // service, which unpublishes only the listed attributes.
        fed().publishObjectClass(value(theClass), Set.of());
    }

    @Override
    public void publishInteractionClass(InteractionClassHandle theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().publishInteractionClass(value(theInteraction), true);
    }

    @Override
    public void unpublishInteractionClass(InteractionClassHandle theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().publishInteractionClass(value(theInteraction), false);
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().subscribeObjectClass(value(theClass), values(attributeList));
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // A passive subscription is made as an active one. A real RTI does not count a passive
        // subscriber when it sends registration advisories.
        fed().subscribeObjectClass(value(theClass), values(attributeList));
    }

    @Override
    public void unsubscribeObjectClass(ObjectClassHandle theClass) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().subscribeObjectClass(value(theClass), Set.of());
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The attribute list is ignored and every subscribed attribute of the class is dropped,
        // unlike the standard service, which removes only the listed attributes.
        fed().subscribeObjectClass(value(theClass), Set.of());
    }

    @Override
    public void subscribeInteractionClass(InteractionClassHandle theClass) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().subscribeInteractionClass(value(theClass), true);
    }

    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle theClass) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // This is handled as an active subscription. A real RTI does not count a passive
        // subscriber for interaction advisories.
        fed().subscribeInteractionClass(value(theClass), true);
    }

    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle theClass) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().subscribeInteractionClass(value(theClass), false);
    }

    // ---- object management ----

    @Override
    public void reserveObjectInstanceName(String theObjectInstanceName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (theObjectInstanceName == null || theObjectInstanceName.isEmpty() || theObjectInstanceName.startsWith("HLA")) {
            throw new IllegalName("Illegal object instance name: " + theObjectInstanceName);
        }
        fed().reserveName(theObjectInstanceName);
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass) throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            return new IntHandle('O', fed().registerObject(value(theClass), null, false));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle theClass, String theObjectName) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            return new IntHandle('O', fed().registerObject(value(theClass), theObjectName, true));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().updateAttributes(value(theObject), values(theAttributes), userSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public MessageRetractionHandle updateAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, LogicalTime theTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().updateAttributes(value(theObject), values(theAttributes), userSuppliedTag, time(theTime));
            // Every timestamped update gets the same retraction handle, kind M with value 0. A
            // real RTI hands out a distinct handle for each message, which retract can then name.
            return new IntHandle('M', 0);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().sendInteraction(value(theInteraction), values(theParameters), userSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public MessageRetractionHandle sendInteraction(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, LogicalTime theTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().sendInteraction(value(theInteraction), values(theParameters), userSuppliedTag, time(theTime));
            // This is the same fixed retraction handle that timestamped updates get.
            return new IntHandle('M', 0);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().deleteObject(value(objectHandle), userSuppliedTag, null);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public MessageRetractionHandle deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, LogicalTime theTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().deleteObject(value(objectHandle), userSuppliedTag, time(theTime));
            // This is the same fixed retraction handle that timestamped updates get.
            return new IntHandle('M', 0);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectHandle) throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().localDeleteObject(value(objectHandle));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, OrderType theType) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The call only checks that the object exists. The order type is not kept, so it has no
        // effect on later reflections, unlike the standard service.
        known(theObject);
    }

    private void known(ObjectInstanceHandle theObject) throws ObjectInstanceNotKnown, FederateNotExecutionMember {
        try {
            federation().objectClassOf(value(theObject));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void changeInteractionOrderType(InteractionClassHandle theClass, OrderType theType) throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The call only checks that the federate has joined. The order type is dropped, and no
        // definition or publication check is made.
        fed();
    }

    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().requestUpdate(value(theObject), values(theAttributes), userSuppliedTag);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    // ---- ownership management ----

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().divestUnconditionally(value(theObject), values(theAttributes));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().acquire(value(theObject), values(desiredAttributes), userSuppliedTag);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle theObject, AttributeHandleSet desiredAttributes) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().acquireIfAvailable(value(theObject), values(desiredAttributes));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            return set('A', fed().divestIfWanted(value(theObject), values(theAttributes)));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().queryOwnership(value(theObject), value(theAttribute));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            return fed().owner(value(theObject), value(theAttribute)) == fed().handle();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    // ---- time management ----

    @Override
    public void enableTimeRegulation(LogicalTimeInterval theLookahead) throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().enableTimeRegulation(interval(theLookahead));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableTimeRegulation() throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().disableTimeRegulation();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().enableTimeConstrained();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().disableTimeConstrained();
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void timeAdvanceRequest(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().timeAdvanceRequest(time(theTime));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // This is handled as a plain timeAdvanceRequest, so the grant is the same as that
        // request's, with none of the standard service's allowance for further messages at the
        // requested time.
        timeAdvanceRequest(theTime);
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // This is handled as a plain timeAdvanceRequest, so the grant is not cut back to the time
        // of the next timestamp-order message, as the standard service does.
        timeAdvanceRequest(theTime);
    }

    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed();
        if (asynchronousDelivery) {
            throw new AsynchronousDeliveryAlreadyEnabled("Asynchronous delivery already enabled");
        }
        asynchronousDelivery = true;
    }

    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed();
        if (!asynchronousDelivery) {
            throw new AsynchronousDeliveryAlreadyDisabled("Asynchronous delivery already disabled");
        }
        asynchronousDelivery = false;
    }

    @Override
    public TimeQueryReturn queryGALT() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        Double galt = fed().queryGalt();
        return new TimeQueryReturn(galt != null, galt != null ? time(galt) : null);
    }

    @Override
    public void modifyLookahead(LogicalTimeInterval theLookahead) throws TimeRegulationIsNotEnabled, InvalidLookahead, InTimeAdvancingState, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().modifyLookahead(interval(theLookahead));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    // ---- data distribution management (regions are kept, not used for filtering) ----

    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensions) throws InvalidDimensionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        return new IntHandle('R', fed().createRegion(values(dimensions)));
    }

    @Override
    public void commitRegionModifications(RegionHandleSet regions) throws InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Beyond the join check, this does nothing. setRangeBounds hands ranges to the core at
        // once rather than holding them until commit, unlike the standard services.
        fed();
    }

    @Override
    public void deleteRegion(RegionHandle theRegion) throws InvalidRegion, RegionNotCreatedByThisFederate, RegionInUseForUpdateOrSubscription, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            fed().deleteRegion(value(theRegion));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The region pairs are dropped, not even kept, and the object is registered as if no
        // regions were given.
        return registerObjectInstance(theClass);
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, String theObject) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        return registerObjectInstance(theClass, theObject);
    }

    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The call only checks that the object exists. No association is recorded and no region is
        // checked.
        known(theObject);
    }

    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        known(theObject);
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The call subscribes to the union of the attributes over all pairs. Region handles are
        // never looked at, so InvalidRegion does not come from here.
        fed().subscribeObjectClass(value(theClass), attributes(attributesAndRegions));
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().subscribeObjectClass(value(theClass), attributes(attributesAndRegions));
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Every subscribed attribute of the class is dropped, not only those named in the pairs.
        fed().subscribeObjectClass(value(theClass), Set.of());
    }

    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet regions) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The region set is dropped, so this becomes a plain subscription to the class.
        subscribeInteractionClass(theClass);
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle theClass, RegionHandleSet regions) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Both the passive flag and the regions are dropped, so this becomes a plain active
        // subscription.
        subscribeInteractionClass(theClass);
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle theClass, RegionHandleSet regions) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The class is unsubscribed whatever regions are given. The standard service removes only
        // the subscription made with those regions.
        unsubscribeInteractionClass(theClass);
    }

    @Override
    public void sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet regions, byte[] userSuppliedTag) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // The regions are dropped without any check, and the interaction is sent as a plain
        // sendInteraction.
        sendInteraction(theInteraction, theParameters, userSuppliedTag);
    }

    @Override
    public MessageRetractionHandle sendInteractionWithRegions(InteractionClassHandle theInteraction, ParameterHandleValueMap theParameters, RegionHandleSet regions, byte[] userSuppliedTag, LogicalTime theTime) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        return sendInteraction(theInteraction, theParameters, userSuppliedTag, theTime);
    }

    @Override
    public void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds) throws InvalidRegion, RegionNotCreatedByThisFederate, RegionDoesNotContainSpecifiedDimension, InvalidRangeBound, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        if (bounds.lower > bounds.upper) {
            throw new InvalidRangeBound(bounds.lower + " > " + bounds.upper);
        }
        try {
            fed().setRange(value(region), value(dimension), bounds.lower, bounds.upper);
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    // ---- support services ----

    @Override
    public ObjectClassHandle getObjectClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return new IntHandle('C', federation().objectClass(theName));
    }

    @Override
    public String getObjectClassName(ObjectClassHandle theHandle) throws InvalidObjectClassHandle, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().objectClassName(value(theHandle));
        } catch (FederationError e) {
            throw new InvalidObjectClassHandle(e.getMessage());
        }
    }

    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle whichClass, String theName) throws InvalidObjectClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return new IntHandle('A', federation().attribute(value(whichClass), theName));
    }

    @Override
    public String getAttributeName(ObjectClassHandle whichClass, AttributeHandle theHandle) throws InvalidObjectClassHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().attributeName(value(whichClass), value(theHandle));
        } catch (FederationError e) {
            throw new AttributeNotDefined(e.getMessage());
        }
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return new IntHandle('I', federation().interactionClass(theName));
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle theHandle) throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().interactionClassName(value(theHandle));
        } catch (FederationError e) {
            throw new InvalidInteractionClassHandle(e.getMessage());
        }
    }

    @Override
    public ParameterHandle getParameterHandle(InteractionClassHandle whichClass, String theName) throws InvalidInteractionClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return new IntHandle('P', federation().parameter(value(whichClass), theName));
    }

    @Override
    public String getParameterName(InteractionClassHandle whichClass, ParameterHandle theHandle) throws InvalidInteractionClassHandle, InteractionParameterNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().parameterName(value(whichClass), value(theHandle));
        } catch (FederationError e) {
            throw new InteractionParameterNotDefined(e.getMessage());
        }
    }

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle theHandle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError {
        try {
            return federation().objectName(value(theHandle));
        } catch (FederationError e) {
            throw fail(e);
        }
    }

    @Override
    public DimensionHandle getDimensionHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return new IntHandle('D', federation().dimension(theName));
    }

    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle) throws InvalidFederateHandle, FederateNotExecutionMember, RTIinternalError {
        if (federation().federate(value(federateHandle)) == null) {
            throw new InvalidFederateHandle("No joined federate " + federateHandle);
        }
        return value(federateHandle);
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed();
        if (scopeAdvisory) {
            throw new AttributeScopeAdvisorySwitchIsOn("Attribute scope advisory switch is on");
        }
        scopeAdvisory = true;
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed();
        if (!scopeAdvisory) {
            throw new AttributeScopeAdvisorySwitchIsOff("Attribute scope advisory switch is off");
        }
        scopeAdvisory = false;
    }

    @Override
    public boolean evokeMultipleCallbacks(double minimumTime, double maximumTime) throws FederateNotExecutionMember, RTIinternalError {
        return fed().evoke(minimumTime, maximumTime);
    }

    @Override
    public void enableCallbacks() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().setCallbacksEnabled(true);
    }

    @Override
    public void disableCallbacks() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        fed().setCallbacksEnabled(false);
    }

    // ---- factories ----

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory() throws FederateNotExecutionMember {
        return Collections1516.HandleSet::new;
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory() throws FederateNotExecutionMember {
        return Collections1516.HandleSet::new;
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory() throws FederateNotExecutionMember {
        return Collections1516.HandleSet::new;
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory() throws FederateNotExecutionMember {
        return Collections1516.HandleSet::new;
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() throws FederateNotExecutionMember {
        return Collections1516.HandleValueMap::new;
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() throws FederateNotExecutionMember {
        return Collections1516.HandleValueMap::new;
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory() throws FederateNotExecutionMember {
        return Collections1516.PairList::new;
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory() throws FederateNotExecutionMember {
        return (buffer, offset) -> IntHandle.decode('F', buffer, offset);
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory() throws FederateNotExecutionMember {
        return (buffer, offset) -> IntHandle.decode('C', buffer, offset);
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory() throws FederateNotExecutionMember {
        return (buffer, offset) -> IntHandle.decode('I', buffer, offset);
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws FederateNotExecutionMember {
        return (buffer, offset) -> IntHandle.decode('O', buffer, offset);
    }
}
