package se.zalvivex.ral.impl.ambassador2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.NullFederateAmbassador;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;
import se.zalvivex.ral.api.time.LogicalTimeInteger64Factory;

/** Profile N: two federates of one JVM through Hla4RtiFactory over the stand-in HLA 4 RTI. */
class Hla4RtiFactoryTest {

    /** Records every callback the scenario looks at, in arrival order. */
    static final class Recorder extends NullFederateAmbassador {
        final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<>();

        private void add(Object... event) {
            events.add(event);
        }

        /** The next event of this kind (others are skipped), waiting up to 5 s. */
        Object[] next(String kind) throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            while (true) {
                Object[] e = events.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
                if (e == null) {
                    throw new AssertionError("No " + kind + " callback");
                }
                if (e[0].equals(kind)) {
                    return e;
                }
            }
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
                OrderType sent, TransportationType transport, LogicalTime time, OrderType received,
                FederateHandle producer) {
            add("reflect", object, values, tag, sent, transport, time, received, producer,
                    Thread.currentThread().getThreadGroup().getName());
        }

        @Override
        public void receiveInteraction(InteractionClassHandle interaction, Map<String, byte[]> parameters, byte[] tag,
                OrderType sent, TransportationType transport, LogicalTime time, OrderType received,
                FederateHandle producer) {
            add("receive", interaction, parameters, tag, sent, transport, time, received, producer);
        }

        @Override
        public void removeObjectInstance(ObjectInstanceHandle object, byte[] tag, OrderType sent, LogicalTime time,
                OrderType received, FederateHandle producer) {
            add("remove", object, tag, producer);
        }

        @Override
        public void provideAttributeValueUpdate(ObjectInstanceHandle object, Set<String> attributes, byte[] tag) {
            add("provide", object, attributes, tag);
        }

        @Override
        public void timeRegulationEnabled(LogicalTime time) {
            add("regulation", time);
        }

        @Override
        public void timeConstrainedEnabled(LogicalTime time) {
            add("constrained", time);
        }

        @Override
        public void timeAdvanceGrant(LogicalTime time) {
            add("grant", time);
        }

        @Override
        public void synchronizationPointRegistrationSucceeded(String label) {
            add("syncRegistered", label);
        }

        @Override
        public void announceSynchronizationPoint(String label, byte[] tag) {
            add("announce", label, tag);
        }

        @Override
        public void federationSynchronized(String label) {
            add("synchronized", label);
        }
    }

    static long value(Object time) {
        return ((LogicalTimeInteger64) time).getValue();
    }

    @Test
    void twoFederatesExchangeObjectsInteractionsTimeAndSyncPoints() throws Exception {
        Hla4RtiFactory factory = new Hla4RtiFactory();
        assertTrue(factory.isAvailable());
        factory.makeAvailable();
        LogicalTimeInteger64Factory time = factory.getLogicalTimeFactory(LogicalTimeInteger64Factory.class, null);
        assertEquals("HLAinteger64Time", time.getName());

        RTIambassador a = factory.getRTIambassador("127.0.0.1", 8989);
        RTIambassador b = factory.getRTIambassador("scenario-settings");
        Recorder ra = new Recorder();
        Recorder rb = new Recorder();
        URL[] fom = {new URL("file:/fom/Cars.xml")};
        a.createFederationExecution("N-Cars", fom, null, time.getLogicalTimeFactories());
        FederateHandle fa = a.joinFederationExecution("A", "Driver", "N-Cars", null, ra, time.getLogicalTimeFactories());
        FederateHandle fb = b.joinFederationExecution("B", "Watcher", "N-Cars", null, rb, time.getLogicalTimeFactories());
        assertEquals("A", fa.getFederateName());
        assertEquals("B", fb.getFederateName());

        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        assertEquals(car, b.getObjectClassHandle("HLAobjectRoot.Car"));
        assertEquals("HLAobjectRoot.Car", b.getObjectClassName(car));
        InteractionClassHandle honk = a.getInteractionClassHandle("HLAinteractionRoot.Honk");
        assertEquals("HLAinteractionRoot.Honk", b.getInteractionClassName(honk));

        a.publishObjectClassAttributes(car, Set.of("Speed", "Colour"));
        b.subscribeObjectClassAttributes(car, Set.of("Speed", "Colour"));
        a.publishInteractionClass(honk);
        b.subscribeInteractionClass(honk);

        // register a reserved name: B discovers it under that name, from A
        assertTrue(a.reserveObjectInstanceName("car1"));
        assertEquals("car1", ra.next("reserved")[1]);
        ObjectInstanceHandle car1 = a.registerObjectInstance(car, "car1");
        assertEquals("car1", car1.getObjectInstanceName());
        Object[] discover = rb.next("discover");
        ObjectInstanceHandle seen = (ObjectInstanceHandle) discover[1];
        assertEquals("car1", discover[2]);
        assertEquals("car1", seen.getObjectInstanceName());
        assertEquals(car, seen.getObjectClassHandle());
        assertEquals("A", ((FederateHandle) discover[3]).getFederateName());

        // receive order update
        byte[] speed = {0, 0, 0, 42};
        a.updateAttributeValues(car1, Map.of("Speed", speed), new byte[] {7});
        Object[] reflect = rb.next("reflect");
        assertEquals(seen, reflect[1]);
        @SuppressWarnings("unchecked")
        Map<String, byte[]> reflected = (Map<String, byte[]>) reflect[2];
        assertEquals(Set.of("Speed"), reflected.keySet());
        assertArrayEquals(speed, reflected.get("Speed"));
        assertArrayEquals(new byte[] {7}, (byte[]) reflect[3]);
        assertEquals(OrderType.RECEIVE, reflect[4]);
        assertEquals(TransportationType.HLA_RELIABLE, reflect[5]);
        assertNull(reflect[6]);
        assertEquals("A", ((FederateHandle) reflect[8]).getFederateName());

        // interaction, receive order
        byte[] volume = {3};
        a.sendInteraction(honk, Map.of("Volume", volume), null);
        Object[] receive = rb.next("receive");
        assertEquals(honk, receive[1]);
        @SuppressWarnings("unchecked")
        Map<String, byte[]> parameters = (Map<String, byte[]>) receive[2];
        assertArrayEquals(volume, parameters.get("Volume"));
        assertEquals(OrderType.RECEIVE, receive[4]);

        // time: A regulates with lookahead 1, B is constrained
        a.enableTimeRegulation(time.makeLogicalTimeInterval(1));
        assertEquals(0, value(ra.next("regulation")[1]));
        b.enableTimeConstrained();
        assertEquals(0, value(rb.next("constrained")[1]));

        // time stamped update and interaction
        a.updateAttributeValues(car1, Map.of("Colour", new byte[] {1, 2}), null, time.makeLogicalTime(5));
        reflect = rb.next("reflect");
        assertArrayEquals(new byte[] {1, 2}, (byte[]) ((Map<?, ?>) reflect[2]).get("Colour"));
        assertEquals(OrderType.TIMESTAMP, reflect[4]);
        assertEquals(5, value(reflect[6]));
        assertEquals(OrderType.TIMESTAMP, reflect[7]);
        a.sendInteraction(honk, Map.of("Volume", volume), null, time.makeLogicalTime(6));
        receive = rb.next("receive");
        assertEquals(OrderType.TIMESTAMP, receive[4]);
        assertEquals(6, value(receive[6]));

        // B may only pass A's time plus lookahead: its request is granted after A advances
        b.timeAdvanceRequest(time.makeLogicalTime(12));
        a.timeAdvanceRequest(time.makeLogicalTime(20));
        assertEquals(20, value(ra.next("grant")[1]));
        assertEquals(12, value(rb.next("grant")[1]));
        assertEquals(21, value(b.queryGALT()));

        // synchronization point
        a.registerFederationSynchronizationPoint("ready", new byte[] {9});
        assertEquals("ready", ra.next("syncRegistered")[1]);
        assertEquals("ready", ra.next("announce")[1]);
        Object[] announce = rb.next("announce");
        assertEquals("ready", announce[1]);
        assertArrayEquals(new byte[] {9}, (byte[]) announce[2]);
        a.synchronizationPointAchieved("ready");
        b.synchronizationPointAchieved("ready");
        assertEquals("ready", ra.next("synchronized")[1]);
        assertEquals("ready", rb.next("synchronized")[1]);

        // delete: B sees the remove of the instance it discovered
        a.deleteObjectInstance(car1, new byte[] {4});
        Object[] remove = rb.next("remove");
        assertEquals(seen, remove[1]);
        assertArrayEquals(new byte[] {4}, (byte[]) remove[2]);
        assertEquals("A", ((FederateHandle) remove[3]).getFederateName());

        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("N-Cars");
        a.disconnect();
        b.disconnect();
    }
}
