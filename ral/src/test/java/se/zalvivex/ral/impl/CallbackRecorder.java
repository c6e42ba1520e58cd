/*
 * Collects federate callbacks for tests. Each overridden callback calls add, which stores an Event
 * in both a full history and a pending list and wakes waiting threads. Test threads take events
 * from the pending list with await, which blocks through find until a callback of the requested
 * kind shows up or 5 s pass, or probe with arrives, which leaves the event pending. An ordered
 * recorder also discards the pending events that came before the one taken.
 */
package se.zalvivex.ral.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.NullFederateAmbassador;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.api.TransportationType;

/** Test federate ambassador: records the callbacks tests wait for, with their arguments and thread, in arrival order. */
public class CallbackRecorder extends NullFederateAmbassador {

    /** One callback: its kind, the thread that delivered it and its arguments in the callback's order. */
    public record Event(String kind, Thread thread, Object... args) {
        /**
         * The cast is unchecked: the caller's target type picks T, so a wrong type fails with
         * ClassCastException where the value is used. For a reflect event, arg(1) is the attribute
         * map and arg(7) is the producing federate.
         */
        @SuppressWarnings("unchecked")
        public <T> T arg(int i) {
            return (T) args[i];
        }
    }

    /**
     * Full history, never trimmed, and read through events().
     */
    private final List<Event> events = new ArrayList<>();
    /**
     * Events not yet taken by await, in arrival order; await and clear shrink it.
     */
    private final List<Event> pending = new ArrayList<>();
    private boolean ordered;

    /** A recorder whose {@link #await} also drops the callbacks that came before the one it takes. */
    public static CallbackRecorder ordered() {
        CallbackRecorder recorder = new CallbackRecorder();
        recorder.ordered = true;
        return recorder;
    }

    /**
     * Runs on the thread that delivers the callback; notifyAll wakes any find blocked in wait.
     */
    private synchronized void add(String kind, Object... args) {
        Event event = new Event(kind, Thread.currentThread(), args);
        events.add(event);
        pending.add(event);
        notifyAll();
    }

    /** The index of the first pending callback of the kind, waiting up to the given time; -1 if none came. */
    private synchronized int find(String kind, long millis) throws InterruptedException {
        // The deadline is fixed once, so wakeups from add, or spurious ones, shorten the remaining
        // wait rather than restart it. With 0 ms the list is scanned once and -1 is returned.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            for (int i = 0; i < pending.size(); i++) {
                if (pending.get(i).kind().equals(kind)) {
                    return i;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return -1;
            }
            // wait releases the lock, letting add append and notify; the loop then rescans from
            // the start.
            wait(left);
        }
    }

    /** Takes the first pending callback of the kind, waiting up to 5 s; fails when none comes. */
    public synchronized Event await(String kind) throws InterruptedException {
        // find is reentered under the same lock, so the index it returns still points at the same
        // event here.
        int i = find(kind, 5000);
        if (i < 0) {
            throw new AssertionError("no " + kind + " callback within 5 s; got " + pending.stream().map(Event::kind).toList());
        }
        Event event = pending.remove(i);
        if (ordered) {
            // Removing index i leaves earlier indices in place, so this clears exactly the events
            // before the taken one. Example: with pending discover, reflect, receive, an await of
            // receive gives i = 2 and empties the list, so a later await of reflect waits for a
            // new reflect.
            pending.subList(0, i).clear();
        }
        return event;
    }

    /** True when a callback of the kind is pending or comes within the given time; it stays pending. */
    public boolean arrives(String kind, long millis) throws InterruptedException {
        // Not synchronized itself; find takes the lock, and the index is only compared, never
        // used.
        return find(kind, millis) >= 0;
    }

    /** Forgets the pending callbacks. */
    public synchronized void clear() {
        // The history in events is kept.
        pending.clear();
    }

    /** Every callback recorded so far, taken or not. */
    public synchronized List<Event> events() {
        return List.copyOf(events);
    }

    @Override public void synchronizationPointRegistrationSucceeded(String label) {
        // Kind strings differ from the method names; tests await by these strings, and the
        // arguments keep the parameter order of the callback.
        add("syncRegistered", label);
    }

    @Override public void announceSynchronizationPoint(String label, byte[] tag) {
        add("announce", label, tag);
    }

    @Override public void federationSynchronized(String label) {
        add("synchronized", label);
    }

    @Override public void initiateFederateSave(String label, LogicalTime time) {
        add("initiateSave", label, time);
    }

    @Override public void federationSaved() {
        add("saved");
    }

    @Override public void requestFederationRestoreSucceeded(String label) {
        add("restoreSucceeded", label);
    }

    @Override public void federationRestoreBegun() {
        add("restoreBegun");
    }

    @Override public void initiateFederateRestore(String label, FederateHandle federate, String name) {
        add("initiateRestore", label, federate, name);
    }

    @Override public void federationRestored() {
        add("restored");
    }

    @Override public void objectInstanceNameReservationSucceeded(String name) {
        add("reserved", name);
    }

    @Override public void objectInstanceNameReservationFailed(String name) {
        add("notReserved", name);
    }

    @Override public void discoverObjectInstance(ObjectInstanceHandle object, String name, FederateHandle producer) {
        add("discover", object, name, producer);
    }

    @Override public void reflectAttributeValues(ObjectInstanceHandle object, Map<String, byte[]> values, byte[] tag,
            OrderType sent, TransportationType transport, LogicalTime time, OrderType received, FederateHandle producer) {
        // Tests read these by position: 0 object, 1 values, 2 tag, 3 sent order, 4 transport, 5
        // time, 6 received order, 7 producer.
        add("reflect", object, values, tag, sent, transport, time, received, producer);
    }

    @Override public void receiveInteraction(InteractionClassHandle interaction, Map<String, byte[]> values, byte[] tag,
            OrderType sent, TransportationType transport, LogicalTime time, OrderType received, FederateHandle producer) {
        add("receive", interaction, values, tag, sent, transport, time, received, producer);
    }

    @Override public void removeObjectInstance(ObjectInstanceHandle object, byte[] tag, OrderType sent, LogicalTime time,
            OrderType received, FederateHandle producer) {
        // There is no transport here, so the producer is argument 5.
        add("remove", object, tag, sent, time, received, producer);
    }

    @Override public void provideAttributeValueUpdate(ObjectInstanceHandle object, Set<String> attributes, byte[] tag) {
        add("provide", object, attributes, tag);
    }

    @Override public void requestAttributeOwnershipRelease(ObjectInstanceHandle object, Set<String> attributes,
            byte[] tag) {
        add("releaseRequest", object, attributes, tag);
    }

    @Override public void informAttributeOwnership(ObjectInstanceHandle object, String attribute, Owner owner,
            FederateHandle federate) {
        add("owner", object, attribute, owner, federate);
    }

    @Override public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle object,
            Set<String> attributes) {
        add("cancelled", object, attributes);
    }

    @Override public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle object, Set<String> attributes,
            byte[] tag) {
        add("acquired", object, attributes, tag);
    }

    @Override public void timeRegulationEnabled(LogicalTime time) {
        add("regulation", time);
    }

    @Override public void timeConstrainedEnabled(LogicalTime time) {
        add("constrained", time);
    }

    @Override public void timeAdvanceGrant(LogicalTime time) {
        add("grant", time);
    }
}
