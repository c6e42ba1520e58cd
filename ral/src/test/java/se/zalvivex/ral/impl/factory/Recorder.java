package se.zalvivex.ral.impl.factory;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayList;
import java.util.Arrays;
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

/** Records the RAL callbacks one federate gets, with the thread each came on. */
class Recorder extends NullFederateAmbassador {
    /** One callback: its name, its arguments and the delivering thread's name. */
    static final class Event {
        final String name;
        final Object[] args;
        final String thread = Thread.currentThread().getName();

        Event(String name, Object... args) {
            this.name = name;
            this.args = args;
        }

        @SuppressWarnings("unchecked")
        <T> T arg(int i) {
            return (T) args[i];
        }

        @Override public String toString() {
            return name + Arrays.deepToString(args);
        }
    }

    private final List<Event> events = new ArrayList<>();

    private synchronized void add(String name, Object... args) {
        events.add(new Event(name, args));
        notifyAll();
    }

    /** Takes the first recorded callback of this name, waiting up to 5 s for it. */
    synchronized Event await(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            for (Event e : events) {
                if (e.name.equals(name)) {
                    events.remove(e);
                    return e;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return fail("No " + name + " callback; got " + events);
            }
            wait(Math.min(left, 10));
        }
    }

    @Override public void synchronizationPointRegistrationSucceeded(String label) {
        add("syncRegistered", label);
    }

    @Override public void announceSynchronizationPoint(String label, byte[] tag) {
        add("announce", label, tag);
    }

    @Override public void federationSynchronized(String label) {
        add("synchronized", label);
    }

    @Override public void discoverObjectInstance(ObjectInstanceHandle object, String name, FederateHandle producer) {
        add("discover", object, name);
    }

    @Override public void reflectAttributeValues(ObjectInstanceHandle object, Map<String, byte[]> values, byte[] tag,
            OrderType sent, TransportationType transport, LogicalTime time, OrderType received, FederateHandle producer) {
        add("reflect", object, values, tag, sent, time, received);
    }

    @Override public void receiveInteraction(InteractionClassHandle interaction, Map<String, byte[]> values, byte[] tag,
            OrderType sent, TransportationType transport, LogicalTime time, OrderType received, FederateHandle producer) {
        add("receive", interaction, values, tag, sent, time, received);
    }

    @Override public void removeObjectInstance(ObjectInstanceHandle object, byte[] tag, OrderType sent, LogicalTime time,
            OrderType received, FederateHandle producer) {
        add("remove", object, tag, sent, time);
    }

    @Override public void provideAttributeValueUpdate(ObjectInstanceHandle object, Set<String> attributes, byte[] tag) {
        add("provide", object, attributes, tag);
    }

    @Override public void timeRegulationEnabled(LogicalTime time) {
        add("regulationEnabled", time);
    }

    @Override public void timeConstrainedEnabled(LogicalTime time) {
        add("constrainedEnabled", time);
    }

    @Override public void timeAdvanceGrant(LogicalTime time) {
        add("grant", time);
    }
}
