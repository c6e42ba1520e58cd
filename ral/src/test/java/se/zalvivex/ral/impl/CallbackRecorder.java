package se.zalvivex.ral.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.NullFederateAmbassador;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.TransportationType;

/** Test federate ambassador: records the callbacks a scenario waits for, in arrival order. */
public class CallbackRecorder extends NullFederateAmbassador {

    /** One callback: its kind and the arguments the tests compare. */
    public record Event(String kind, Object handle, String name, Map<String, byte[]> values, byte[] tag,
                        OrderType order, TransportationType transport, LogicalTime time, FederateHandle producer) {
    }

    private final List<Event> events = new ArrayList<>();

    private synchronized void add(Event event) {
        events.add(event);
    }

    /** Takes the first recorded event of the kind, waiting up to 5 s; fails when none comes. */
    public Event await(String kind) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            synchronized (this) {
                for (int i = 0; i < events.size(); i++) {
                    if (events.get(i).kind().equals(kind)) {
                        return events.remove(i);
                    }
                }
            }
            Thread.sleep(5);
        }
        throw new AssertionError("no " + kind + " callback within 5 s");
    }

    /** True when an event of the kind arrives within the given time. */
    public boolean arrives(String kind, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            synchronized (this) {
                if (events.stream().anyMatch(e -> e.kind().equals(kind))) {
                    return true;
                }
            }
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    @Override
    public void objectInstanceNameReservationSucceeded(String name) {
        add(new Event("reserved", null, name, null, null, null, null, null, null));
    }

    @Override
    public void objectInstanceNameReservationFailed(String name) {
        add(new Event("notReserved", null, name, null, null, null, null, null, null));
    }

    @Override
    public void discoverObjectInstance(ObjectInstanceHandle handle, String name, FederateHandle producer) {
        add(new Event("discover", handle, name, null, null, null, null, null, producer));
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle handle, Map<String, byte[]> values, byte[] tag,
                                       OrderType sent, TransportationType transport, LogicalTime time,
                                       OrderType received, FederateHandle producer) {
        add(new Event("reflect", handle, null, values, tag, sent, transport, time, producer));
    }

    @Override
    public void receiveInteraction(InteractionClassHandle handle, Map<String, byte[]> values, byte[] tag,
                                   OrderType sent, TransportationType transport, LogicalTime time,
                                   OrderType received, FederateHandle producer) {
        add(new Event("receive", handle, null, values, tag, sent, transport, time, producer));
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle handle, byte[] tag, OrderType sent, LogicalTime time,
                                     OrderType received, FederateHandle producer) {
        add(new Event("remove", handle, null, null, tag, sent, null, time, producer));
    }

    @Override
    public void timeRegulationEnabled(LogicalTime time) {
        add(new Event("regulation", null, null, null, null, null, null, time, null));
    }

    @Override
    public void timeConstrainedEnabled(LogicalTime time) {
        add(new Event("constrained", null, null, null, null, null, null, time, null));
    }

    @Override
    public void timeAdvanceGrant(LogicalTime time) {
        add(new Event("grant", null, null, null, null, null, null, time, null));
    }
}
