package se.zalvivex.ral.impl.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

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
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;
import se.zalvivex.ral.api.time.LogicalTimeInteger64Factory;

/** Profile J: two federates in one JVM through WebServiceRtiFactory over the in-process stand-in server. */
class WebServiceRtiFactoryTest {

    private static final RTIambassador.LogicalTimeFactories INTEGER64 =
            new RTIambassador.LogicalTimeFactories("HLAinteger64Time", "");

    /** Records every callback by name with its arguments. */
    static final class Recorder extends NullFederateAmbassador {
        private final Map<String, List<Object[]>> events = new HashMap<>();

        private synchronized void add(String name, Object... args) {
            events.computeIfAbsent(name, k -> new ArrayList<>()).add(args);
        }

        /** Waits up to 5 s for the n-th (1-based) callback of this name and returns its arguments. */
        Object[] await(String name, int n) throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                synchronized (this) {
                    List<Object[]> list = events.getOrDefault(name, List.of());
                    if (list.size() >= n) {
                        return list.get(n - 1);
                    }
                }
                Thread.sleep(5);
            }
            throw new AssertionError("no callback " + name + " #" + n);
        }

        Object[] await(String name) throws InterruptedException {
            return await(name, 1);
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
            add("reflect", object, values, tag, sent, transport, time, received, producer);
        }

        @Override
        public void receiveInteraction(InteractionClassHandle interaction, Map<String, byte[]> values, byte[] tag,
                OrderType sent, TransportationType transport, LogicalTime time, OrderType received, FederateHandle producer) {
            add("receive", interaction, values, tag, sent, transport, time, received, producer);
        }

        @Override
        public void removeObjectInstance(ObjectInstanceHandle object, byte[] tag, OrderType sent, LogicalTime time,
                OrderType received, FederateHandle producer) {
            add("remove", object, tag);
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
    }

    private static long value(Object time) {
        return ((LogicalTimeInteger64) time).getValue();
    }

    @Test
    void twoFederatesRunEveryJobThroughTheWebServicePort() throws Exception {
        WebServiceRtiFactory factory = new WebServiceRtiFactory();
        assertTrue(factory.isAvailable());
        factory.makeAvailable();
        LogicalTimeInteger64Factory time = factory.getLogicalTimeFactory(LogicalTimeInteger64Factory.class, "HLAinteger64Time");
        URL[] fom = {new URL("file:/fom/cars.xml")};

        // the two endpoint forms the factory parses, naming one server
        RTIambassador a = factory.getRTIambassador("crc@127.0.0.1:9101", 8989);
        RTIambassador b = factory.getRTIambassador("settings@127.0.0.1:9101");
        a.createFederationExecution("Cars", fom, null, INTEGER64);
        assertThrows(FederationExecutionAlreadyExists.class, () -> b.createFederationExecution("Cars", fom, null, INTEGER64));

        Recorder ra = new Recorder();
        Recorder rb = new Recorder();
        FederateHandle ha = a.joinFederationExecution("Driver", "car", "Cars", fom, ra, INTEGER64);
        FederateHandle hb = b.joinFederationExecution("Driver", "watcher", "Cars", fom, rb, INTEGER64);
        assertEquals("Driver", ha.getFederateName());
        assertEquals("Driver-1", hb.getFederateName());
        assertEquals(2, b.normalizeFederateHandle(hb));

        // time regulation (lookahead 1) and constrained
        a.enableTimeRegulation(time.makeLogicalTimeInterval(1));
        assertEquals(0, value(ra.await("regulation")[0]));
        b.enableTimeConstrained();
        assertEquals(0, value(rb.await("constrained")[0]));

        // publish, subscribe, reserve a name, register: discovered with name, class and producer
        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        assertEquals("HLAobjectRoot.Car", a.getObjectClassName(car));
        a.publishObjectClassAttributes(car, Set.of("Speed", "Colour"));
        b.subscribeObjectClassAttributes(b.getObjectClassHandle("HLAobjectRoot.Car"), Set.of("Speed"));
        assertTrue(a.reserveObjectInstanceName("Car1"));
        assertEquals("Car1", ra.await("reserved")[0]);
        ObjectInstanceHandle car1 = a.registerObjectInstance(car, "Car1");
        Object[] discover = rb.await("discover");
        ObjectInstanceHandle seen = (ObjectInstanceHandle) discover[0];
        assertEquals("Car1", discover[1]);
        assertEquals("Car1", seen.getObjectInstanceName());
        assertEquals(car, seen.getObjectClassHandle());
        assertEquals("Driver", ((FederateHandle) discover[2]).getFederateName());

        // receive-order update: only the subscribed attribute, bytes and tag as sent
        a.updateAttributeValues(car1, Map.of("Speed", new byte[] {1, 2}, "Colour", new byte[] {9}), new byte[] {7});
        Object[] reflect = rb.await("reflect");
        assertEquals(seen, reflect[0]);
        @SuppressWarnings("unchecked")
        Map<String, byte[]> values = (Map<String, byte[]>) reflect[1];
        assertEquals(Set.of("Speed"), values.keySet());
        assertArrayEquals(new byte[] {1, 2}, values.get("Speed"));
        assertArrayEquals(new byte[] {7}, (byte[]) reflect[2]);
        assertEquals(OrderType.RECEIVE, reflect[3]);
        assertEquals(TransportationType.HLA_RELIABLE, reflect[4]);
        assertNull(reflect[5]);
        assertEquals(ha, reflect[7]);

        // time-stamped update: the time decodes with the federation's HLAinteger64Time factory
        a.updateAttributeValues(car1, Map.of("Speed", new byte[] {3}), null, time.makeLogicalTime(5));
        reflect = rb.await("reflect", 2);
        assertEquals(OrderType.TIMESTAMP, reflect[3]);
        assertEquals(time.makeLogicalTime(5), reflect[5]);
        assertEquals(OrderType.TIMESTAMP, reflect[6]);

        // interaction
        InteractionClassHandle horn = a.getInteractionClassHandle("HLAinteractionRoot.Horn");
        a.publishInteractionClass(horn);
        b.subscribeInteractionClass(b.getInteractionClassHandle("HLAinteractionRoot.Horn"));
        a.sendInteraction(horn, Map.of("Volume", new byte[] {42}), new byte[] {8});
        Object[] receive = rb.await("receive");
        assertEquals("HLAinteractionRoot.Horn", b.getInteractionClassName((InteractionClassHandle) receive[0]));
        assertArrayEquals(new byte[] {42}, ((Map<?, ?>) receive[1]).entrySet().stream()
                .map(e -> (byte[]) e.getValue()).findFirst().orElseThrow());
        assertEquals(OrderType.RECEIVE, receive[3]);

        // request an update: the owner is asked to provide the attribute
        b.requestAttributeValueUpdate(seen, Set.of("Speed"), new byte[] {5});
        Object[] provide = ra.await("provide");
        assertEquals(car1, provide[0]);
        assertEquals(Set.of("Speed"), provide[1]);

        // regions: an update replaces the ranges the region reports
        Region region = a.createRegion(Map.of("Lane", new Region.Range(0, 10)), null);
        a.updateRegion(region, Map.of("Lane", new Region.Range(2, 5)));
        assertEquals(new Region.Range(2, 5), region.getDimensions().get("Lane"));
        a.commitRegions(Set.of(region));
        a.deleteRegion(region);

        // time advance: the regulating federate is granted at once; the constrained one once the
        // regulator's time plus lookahead reaches its request
        a.timeAdvanceRequest(time.makeLogicalTime(10));
        assertEquals(10, value(ra.await("grant")[0]));
        assertEquals(time.makeLogicalTime(11), b.queryGALT());
        b.timeAdvanceRequest(time.makeLogicalTime(20));
        a.timeAdvanceRequest(time.makeLogicalTime(30));
        assertEquals(30, value(ra.await("grant", 2)[0]));
        assertEquals(20, value(rb.await("grant")[0]));

        // synchronization point
        a.registerFederationSynchronizationPoint("Ready", new byte[] {3});
        assertEquals("Ready", ra.await("syncRegistered")[0]);
        assertArrayEquals(new byte[] {3}, (byte[]) rb.await("announce")[1]);
        ra.await("announce");
        a.synchronizationPointAchieved("Ready");
        b.synchronizationPointAchieved("Ready");
        assertEquals("Ready", ra.await("synchronized")[0]);
        assertEquals("Ready", rb.await("synchronized")[0]);

        // delete, resign, destroy
        a.deleteObjectInstance(car1, new byte[] {6});
        assertEquals(seen, rb.await("remove")[0]);
        a.resignFederationExecution(ResignAction.NO_ACTION);
        assertThrows(FederatesCurrentlyJoined.class, () -> a.destroyFederationExecution("Cars"));
        b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("Cars");
    }

    @Test
    void float64FederationDecodesTimeStampsWithItsOwnFactory() throws Exception {
        WebServiceRtiFactory factory = new WebServiceRtiFactory();
        LogicalTimeFloat64Factory time = factory.getLogicalTimeFactory(LogicalTimeFloat64Factory.class, "HLAfloat64Time");
        RTIambassador.LogicalTimeFactories float64 = new RTIambassador.LogicalTimeFactories("HLAfloat64Time", "");
        RTIambassador a = factory.getRTIambassador("crc@127.0.0.1:9102", 0);
        RTIambassador b = factory.getRTIambassador("crc@127.0.0.1:9102", 0);
        a.createFederationExecution("Floats", new URL[0], null, float64);
        Recorder ra = new Recorder();
        Recorder rb = new Recorder();
        a.joinFederationExecution("A", "t", "Floats", new URL[0], ra, float64);
        b.joinFederationExecution("B", "t", "Floats", new URL[0], rb, float64);
        a.enableTimeRegulation(time.makeLogicalTimeInterval(0.5));
        ra.await("regulation");
        b.enableTimeConstrained();
        rb.await("constrained");
        ObjectClassHandle car = a.getObjectClassHandle("Car");
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        b.subscribeObjectClassAttributes(b.getObjectClassHandle("Car"), Set.of("Speed"));
        ObjectInstanceHandle unnamed = a.registerObjectInstance(car);
        assertEquals(unnamed.getObjectInstanceName(), rb.await("discover")[1]);

        a.updateAttributeValues(unnamed, Map.of("Speed", new byte[] {1}), null, time.makeLogicalTime(2.5));
        assertEquals(time.makeLogicalTime(2.5), rb.await("reflect")[5]);
        assertEquals(time.makeLogicalTime(0.5), b.queryGALT());

        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rb.await("remove");
        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution("Floats");
    }

    @Test
    void endpointFormsNameOneServerByHostAndPort() throws Exception {
        WebServiceRtiFactory factory = new WebServiceRtiFactory();
        // "host" gets port 8080; a URL after the '@' is used as it is; "settings@host:port" another server
        RTIambassador host = factory.getRTIambassador("127.0.0.1", 0);
        RTIambassador url = factory.getRTIambassador("crc@http://127.0.0.1:8080/Whisper/services/Whisper?wsdl", 0);
        RTIambassador other = factory.getRTIambassador("settings@127.0.0.1:9103");
        host.createFederationExecution("Same", new URL[0], null, INTEGER64);
        assertThrows(FederationExecutionAlreadyExists.class,
                () -> url.createFederationExecution("Same", new URL[0], null, INTEGER64));
        other.createFederationExecution("Same", new URL[0], null, INTEGER64);
        assertThrows(FederationExecutionDoesNotExist.class,
                () -> other.joinFederationExecution("X", "t", "Missing", new URL[0], new Recorder(), INTEGER64));

        url.joinFederationExecution("Solo", "t", "Same", new URL[0], new Recorder(), INTEGER64);
        ObjectClassHandle car = url.getObjectClassHandle("Car");
        assertThrows(ObjectClassNotPublished.class, () -> url.registerObjectInstance(car));
        url.resignFederationExecution(ResignAction.NO_ACTION);
        host.destroyFederationExecution("Same");
        other.destroyFederationExecution("Same");
    }
}
