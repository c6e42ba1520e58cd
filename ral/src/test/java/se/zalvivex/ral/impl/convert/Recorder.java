package se.zalvivex.ral.impl.convert;

import static org.junit.jupiter.api.Assertions.fail;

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
import se.zalvivex.ral.api.TransportationType;

/** A federate ambassador that records each callback with its arguments; {@link #take} waits for one. */
class Recorder extends NullFederateAmbassador {
    private final List<Object[]> events = new ArrayList<>();
    volatile String thread;

    private synchronized void add(Object... event) {
        thread = Thread.currentThread().getName();
        events.add(event);
        notifyAll();
    }

    /** Removes and returns the arguments of the first callback of this name, waiting up to 5 s. */
    synchronized Object[] take(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            for (Object[] e : events) {
                if (e[0].equals(name)) {
                    events.remove(e);
                    return e;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                fail("no " + name + " callback; got " + names());
            }
            wait(left);
        }
    }

    synchronized List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object[] e : events) {
            names.add((String) e[0]);
        }
        return names;
    }

    @Override
    public void synchronizationPointRegistrationSucceeded(String label) {
        add("registered", label);
    }

    @Override
    public void announceSynchronizationPoint(String label, byte[] tag) {
        add("announce", label, tag);
    }

    @Override
    public void federationSynchronized(String label) {
        add("synchronized", label);
    }

    @Override
    public void initiateFederateSave(String label, LogicalTime time) {
        add("initiateSave", label, time);
    }

    @Override
    public void federationSaved() {
        add("saved");
    }

    @Override
    public void requestFederationRestoreSucceeded(String label) {
        add("restoreSucceeded", label);
    }

    @Override
    public void federationRestoreBegun() {
        add("restoreBegun");
    }

    @Override
    public void initiateFederateRestore(String label, FederateHandle handle, String name) {
        add("initiateRestore", label, handle, name);
    }

    @Override
    public void federationRestored() {
        add("restored");
    }

    @Override
    public void objectInstanceNameReservationSucceeded(String name) {
        add("reserved", name);
    }

    @Override
    public void discoverObjectInstance(ObjectInstanceHandle object, String name, FederateHandle producer) {
        add("discover", object, name, producer);
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle object, Map<String, byte[]> values, byte[] tag,
            OrderType sent, TransportationType transport, LogicalTime time, OrderType received, FederateHandle producer) {
        add("reflect", object, values, tag, sent, time, received, producer);
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interaction, Map<String, byte[]> parameters, byte[] tag,
            OrderType sent, TransportationType transport, LogicalTime time, OrderType received, FederateHandle producer) {
        add("receive", interaction, parameters, tag, sent, time, received, producer);
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle object, byte[] tag, OrderType sent, LogicalTime time,
            OrderType received, FederateHandle producer) {
        add("remove", object, tag, time);
    }

    @Override
    public void provideAttributeValueUpdate(ObjectInstanceHandle object, Set<String> attributes, byte[] tag) {
        add("provide", object, attributes, tag);
    }

    @Override
    public void timeRegulationEnabled(LogicalTime time) {
        add("regulationEnabled", time);
    }

    @Override
    public void timeConstrainedEnabled(LogicalTime time) {
        add("constrainedEnabled", time);
    }

    @Override
    public void timeAdvanceGrant(LogicalTime time) {
        add("grant", time);
    }
}
