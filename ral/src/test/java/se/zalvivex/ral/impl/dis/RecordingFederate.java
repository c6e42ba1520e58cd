package se.zalvivex.ral.impl.dis;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.NullFederateAmbassador;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.api.TransportationType;

/** Test federate ambassador: queues the callbacks it gets, one queue per kind. */
public class RecordingFederate extends NullFederateAmbassador {
    public static final class Event {
        public final ObjectInstanceHandle instance;
        public final InteractionClassHandle interaction;
        public final String name;
        public final Map<String, byte[]> values;
        public final byte[] tag;
        public final FederateHandle federate;
        public final Set<String> attributes;

        Event(ObjectInstanceHandle instance, InteractionClassHandle interaction, String name, Map<String, byte[]> values,
              byte[] tag, FederateHandle federate, Set<String> attributes) {
            this.instance = instance;
            this.interaction = interaction;
            this.name = name;
            this.values = values;
            this.tag = tag;
            this.federate = federate;
            this.attributes = attributes;
        }
    }

    public final BlockingQueue<Event> discovered = new LinkedBlockingQueue<>();
    public final BlockingQueue<Event> reflected = new LinkedBlockingQueue<>();
    public final BlockingQueue<Event> received = new LinkedBlockingQueue<>();
    public final BlockingQueue<Event> removed = new LinkedBlockingQueue<>();
    public final BlockingQueue<Event> ownership = new LinkedBlockingQueue<>();

    /** The next event of the queue, or null after 5 s. */
    public static Event next(BlockingQueue<Event> queue) throws InterruptedException {
        return queue.poll(5, TimeUnit.SECONDS);
    }

    @Override
    public void discoverObjectInstance(ObjectInstanceHandle instance, String name, FederateHandle federate) {
        discovered.add(new Event(instance, null, name, null, null, federate, null));
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle instance, Map<String, byte[]> values, byte[] tag, OrderType sent,
                                       TransportationType transport, LogicalTime time, OrderType order, FederateHandle federate) {
        reflected.add(new Event(instance, null, null, values, tag, federate, null));
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interaction, Map<String, byte[]> values, byte[] tag, OrderType sent,
                                   TransportationType transport, LogicalTime time, OrderType order, FederateHandle federate) {
        received.add(new Event(null, interaction, null, values, tag, federate, null));
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle instance, byte[] tag, OrderType sent, LogicalTime time,
                                     OrderType order, FederateHandle federate) {
        removed.add(new Event(instance, null, null, null, tag, federate, null));
    }

    @Override
    public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle instance, Set<String> attributes, byte[] tag) {
        ownership.add(new Event(instance, null, "acquired", null, tag, null, attributes));
    }

    @Override
    public void informAttributeOwnership(ObjectInstanceHandle instance, String attribute, Owner owner, FederateHandle federate) {
        ownership.add(new Event(instance, null, attribute + "=" + owner, null, null, federate, null));
    }
}
