package se.zalvivex.ral.impl.rti;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import se.zalvivex.ral.ambassador.TickThread;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.NullFederateAmbassador;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;

/** Two federates per HLA 1.3 profile (C, D, E) through the factory RtiDriver creates. */
class Rti13ScenarioTest {

    static Stream<Arguments> profiles() {
        return Stream.of(
                Arguments.of(new RtiFactoryImpl(), RtiInfo.PRTI_13, "se.zalvivex.prti.LogicalTimeFactoryDouble"),
                Arguments.of(new RtiNgFactory(), RtiInfo.RTI_NG, "hla.rti13.ifspec.LogicalTimeDoubleFactory"),
                Arguments.of(new MakRtiFactory(), RtiInfo.MAK_13, "com.mak.makrti.LogicalTimeDoubleFactory"));
    }

    /** Records callbacks; each must arrive on the wrapper's tick thread, inside tick(). */
    static final class Recorder extends NullFederateAmbassador {
        private final List<Object[]> events = new ArrayList<>();
        volatile Thread offTickThread;

        private synchronized void add(Object... event) {
            if (!(Thread.currentThread() instanceof TickThread)) {
                offTickThread = Thread.currentThread();
            }
            events.add(event);
        }

        /** Waits up to 5 s for the next callback of this name and takes it. */
        Object[] await(String name) throws InterruptedException {
            final long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                synchronized (this) {
                    for (Object[] e : events) {
                        if (e[0].equals(name)) {
                            events.remove(e);
                            return e;
                        }
                    }
                }
                Thread.sleep(5);
            }
            return fail("no " + name);
        }

        synchronized boolean has(String name) {
            return events.stream().anyMatch(e -> e[0].equals(name));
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
        public void discoverObjectInstance(ObjectInstanceHandle object, String name, FederateHandle producer) {
            add("discover", object, name);
        }

        @Override
        public void reflectAttributeValues(ObjectInstanceHandle object, Map<String, byte[]> values, byte[] tag,
                OrderType sent, TransportationType transport, LogicalTime time, OrderType received,
                FederateHandle producer) {
            add("reflect", object, values, tag, sent, time, transport);
        }

        @Override
        public void receiveInteraction(InteractionClassHandle interaction, Map<String, byte[]> parameters,
                byte[] tag, OrderType sent, TransportationType transport, LogicalTime time, OrderType received,
                FederateHandle producer) {
            add("receive", interaction, parameters, tag, sent, time);
        }

        @Override
        public void removeObjectInstance(ObjectInstanceHandle object, byte[] tag, OrderType sent, LogicalTime time,
                OrderType received, FederateHandle producer) {
            add("remove", object, tag);
        }

        @Override
        public void provideAttributeValueUpdate(ObjectInstanceHandle object, Set<String> attributes, byte[] tag) {
            add("provide", object, attributes);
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
    }

    private static double value(Object time) {
        return ((LogicalTimeFloat64) time).getValue();
    }

    @ParameterizedTest
    @MethodSource("profiles")
    void twoFederatesExchangeEverything(RtiFactory factory, RtiInfo info, String timeFactoryName) throws Exception {
        assertEquals(info, factory.getRtiInfo());
        assertTrue(factory.isAvailable());
        factory.makeAvailable();
        final LogicalTimeFloat64Factory time = factory.getLogicalTimeFactory(LogicalTimeFloat64Factory.class, null);
        assertEquals(timeFactoryName, time.getName());
        final RTIambassador.LogicalTimeFactories timeFactories = time.getLogicalTimeFactories();

        final RTIambassador a = factory.getRTIambassador("127.0.0.1", 0);
        final RTIambassador b = factory.getRTIambassador("127.0.0.1");
        final String federation = "Cars-" + info;
        final URL fdd = new File("cars.fed").toURI().toURL();
        a.createFederationExecution(federation, new URL[] {fdd}, null, timeFactories);
        final Recorder ra = new Recorder();
        final Recorder rb = new Recorder();
        final FederateHandle fa = a.joinFederationExecution("A", "Driver", federation, ra, timeFactories);
        final FederateHandle fb = b.joinFederationExecution("B", "Watcher", federation, rb, timeFactories);
        assertFalse(fa.equals(fb));

        // names and handles agree between the federates
        final ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        assertEquals(car, b.getObjectClassHandle("HLAobjectRoot.Car"));
        assertEquals("HLAobjectRoot.Car", b.getObjectClassName(car));
        final InteractionClassHandle honk = a.getInteractionClassHandle("HLAinteractionRoot.Honk");
        assertEquals("HLAinteractionRoot.Honk", b.getInteractionClassName(honk));

        // publish, subscribe (actively, then passively), register and discover
        a.publishObjectClassAttributes(car, Set.of("Position", "Speed"));
        b.subscribeObjectClassAttributes(car, Set.of("Position"));
        b.subscribeObjectClassAttributes(car, Set.of("Speed"), false);
        a.publishInteractionClass(honk);
        b.subscribeInteractionClass(honk);
        final ObjectInstanceHandle object = a.registerObjectInstance(car, "Car1");
        final Object[] discover = rb.await("discover");
        assertEquals(object, discover[1]);
        assertEquals("Car1", discover[2]);

        // receive-ordered update: both the active and the passive attribute are reflected
        final Map<String, byte[]> values = Map.of("Position", new byte[] {1, 2, 3}, "Speed", new byte[] {9});
        a.updateAttributeValues(object, values, new byte[] {7});
        Object[] reflect = rb.await("reflect");
        assertEquals(object, reflect[1]);
        final Map<?, ?> reflected = (Map<?, ?>) reflect[2];
        assertEquals(Set.of("Position", "Speed"), reflected.keySet());
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) reflected.get("Position"));
        assertArrayEquals(new byte[] {9}, (byte[]) reflected.get("Speed"));
        assertArrayEquals(new byte[] {7}, (byte[]) reflect[3]);
        assertEquals(OrderType.RECEIVE, reflect[4]);
        assertEquals(TransportationType.HLA_RELIABLE, reflect[6]);

        // interaction
        a.sendInteraction(honk, Map.of("Volume", new byte[] {42}), new byte[] {1});
        final Object[] receive = rb.await("receive");
        assertEquals(honk, receive[1]);
        assertArrayEquals(new byte[] {42}, (byte[]) ((Map<?, ?>) receive[2]).get("Volume"));
        assertEquals(OrderType.RECEIVE, receive[4]);

        // time regulation and constraint, a time-stamped update, then time advance
        a.enableTimeRegulation(time.makeLogicalTimeInterval(1.0));
        assertEquals(0.0, value(ra.await("regulation")[1]));
        b.enableTimeConstrained();
        assertEquals(0.0, value(rb.await("constrained")[1]));
        a.updateAttributeValues(object, Map.of("Speed", new byte[] {5}), new byte[0], time.makeLogicalTime(2.5));
        reflect = rb.await("reflect");
        assertEquals(OrderType.TIMESTAMP, reflect[4]);
        assertEquals(2.5, value(reflect[5]));
        assertArrayEquals(new byte[] {5}, (byte[]) ((Map<?, ?>) reflect[2]).get("Speed"));
        b.timeAdvanceRequest(time.makeLogicalTime(3.0));
        Thread.sleep(50);
        assertFalse(rb.has("grant"), "b may not pass a's time plus lookahead");
        a.timeAdvanceRequest(time.makeLogicalTime(5.0));
        assertEquals(5.0, value(ra.await("grant")[1]));
        assertEquals(3.0, value(rb.await("grant")[1]));
        assertEquals(6.0, value(b.queryGALT()));

        // request attribute update
        b.requestAttributeValueUpdate(object, Set.of("Position"), new byte[0]);
        final Object[] provide = ra.await("provide");
        assertEquals(object, provide[1]);
        assertEquals(Set.of("Position"), provide[2]);

        // a region, committed and used to send
        final Map<String, Region.Range> ranges = new HashMap<>(Map.of("X", new Region.Range(0, 10)));
        final Region region = a.createRegion(ranges, "Road");
        assertEquals(0, region.getDimensions().get("X").getLowerBound());
        assertEquals(10, region.getDimensions().get("X").getUpperBound());
        a.commitRegions(Set.of(region));
        assertTrue(region.isCommitted());
        a.sendInteractionWithRegions(honk, Map.of("Volume", new byte[] {3}), new byte[0], null, Set.of(region));
        assertArrayEquals(new byte[] {3}, (byte[]) ((Map<?, ?>) rb.await("receive")[2]).get("Volume"));
        a.deleteRegion(region);

        // synchronization point
        a.registerFederationSynchronizationPoint("ready", new byte[] {4});
        assertEquals("ready", ra.await("registered")[1]);
        assertArrayEquals(new byte[] {4}, (byte[]) rb.await("announce")[2]);
        assertEquals("ready", ra.await("announce")[1]);
        a.synchronizationPointAchieved("ready");
        b.synchronizationPointAchieved("ready");
        assertEquals("ready", ra.await("synchronized")[1]);
        assertEquals("ready", rb.await("synchronized")[1]);

        // delete, resign, destroy
        a.deleteObjectInstance(object, new byte[] {8});
        final Object[] remove = rb.await("remove");
        assertEquals(object, remove[1]);
        assertArrayEquals(new byte[] {8}, (byte[]) remove[2]);
        a.resignFederationExecution(ResignAction.NO_ACTION);
        b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution(federation);

        assertEquals(null, ra.offTickThread);
        assertEquals(null, rb.offTickThread);
        assertNotNull(time.makeInitial());
    }
}
