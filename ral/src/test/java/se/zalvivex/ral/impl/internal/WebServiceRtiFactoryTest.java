/*
 * Drives ambassadors from WebServiceRtiFactory through federation scenarios and checks the
 * callbacks each CallbackRecorder receives. Endpoint strings are parsed into a host and port, and
 * ambassadors reach the same server only when those match; duplicate-create errors prove it.
 * Integer64 and float64 time are both used: the federation's time factory name decides how time
 * stamps, grants and GALT values decode. A time-managed test enables regulation on one federate
 * and constraint on the other, then checks grants against the regulator's time plus lookahead.
 */
package se.zalvivex.ral.impl.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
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
import se.zalvivex.ral.impl.CallbackRecorder;
import se.zalvivex.ral.impl.CallbackRecorder.Event;

/** Profile J: two federates in one JVM through WebServiceRtiFactory over the in-process stand-in server. */
class WebServiceRtiFactoryTest {

    /**
     * Names HLAinteger64Time as the federation's time factory. Passed to both create and join so
     * every federate decodes time the same way.
     */
    private static final RTIambassador.LogicalTimeFactories INTEGER64 =
            new RTIambassador.LogicalTimeFactories("HLAinteger64Time", "");

    /**
     * Unwraps a time from a callback argument, assuming the federation uses HLAinteger64Time.
     */
    private static long value(Object time) {
        return ((LogicalTimeInteger64) time).getValue();
    }

    @Test
    void twoFederatesRunEveryJobThroughTheWebServicePort() throws Exception {
        WebServiceRtiFactory factory = new WebServiceRtiFactory();
        assertTrue(factory.isAvailable());
        factory.makeAvailable();
        LogicalTimeInteger64Factory time = factory.getLogicalTimeFactory(LogicalTimeInteger64Factory.class, "HLAinteger64Time");
        // The class argument decides the factory type: asking for the float64 class under the
        // integer64 name still returns an HLAfloat64Time factory.
        assertEquals("HLAfloat64Time", factory.getLogicalTimeFactory(LogicalTimeFloat64Factory.class, "HLAinteger64Time").getName());
        URL[] fom = {new URL("file:/fom/cars.xml")};

        // the two endpoint forms the factory parses, naming one server
        RTIambassador a = factory.getRTIambassador("crc@127.0.0.1:9101", 8989);
        // The settings form takes no port argument. The failing create below shows that both
        // endpoints reach the same server on 9101.
        RTIambassador b = factory.getRTIambassador("settings@127.0.0.1:9101");
        a.createFederationExecution("Cars", fom, null, INTEGER64);
        assertThrows(FederationExecutionAlreadyExists.class, () -> b.createFederationExecution("Cars", fom, null, INTEGER64));

        CallbackRecorder ra = new CallbackRecorder();
        CallbackRecorder rb = new CallbackRecorder();
        FederateHandle ha = a.joinFederationExecution("Driver", "car", "Cars", fom, ra, INTEGER64);
        // Both federates ask for the name "Driver". The second gets "Driver-1", and its handle
        // normalizes to 2.
        FederateHandle hb = b.joinFederationExecution("Driver", "watcher", "Cars", fom, rb, INTEGER64);
        assertEquals("Driver", ha.getFederateName());
        assertEquals("Driver-1", hb.getFederateName());
        assertEquals(2, b.normalizeFederateHandle(hb));

        // time regulation (lookahead 1) and constrained
        a.enableTimeRegulation(time.makeLogicalTimeInterval(1));
        assertEquals(0, value(ra.await("regulation").arg(0)));
        b.enableTimeConstrained();
        assertEquals(0, value(rb.await("constrained").arg(0)));

        // publish, subscribe, reserve a name, register: discovered with name, class and producer
        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        assertEquals("HLAobjectRoot.Car", a.getObjectClassName(car));
        a.publishObjectClassAttributes(car, Set.of("Speed", "Colour"));
        // b subscribes only to Speed while a publishes Speed and Colour, so reflections to b must
        // drop Colour.
        b.subscribeObjectClassAttributes(b.getObjectClassHandle("HLAobjectRoot.Car"), Set.of("Speed"));
        // Reserving the name first lets registration under "Car1" succeed. The reserved callback
        // confirms the name to a.
        assertTrue(a.reserveObjectInstanceName("Car1"));
        assertEquals("Car1", ra.await("reserved").arg(0));
        ObjectInstanceHandle car1 = a.registerObjectInstance(car, "Car1");
        Event discover = rb.await("discover");
        ObjectInstanceHandle seen = discover.arg(0);
        assertEquals("Car1", discover.arg(1));
        assertEquals("Car1", seen.getObjectInstanceName());
        assertEquals(car, seen.getObjectClassHandle());
        // arg 2 of discover is the producing federate, and its name is the one a joined with.
        assertEquals("Driver", discover.<FederateHandle>arg(2).getFederateName());

        // receive-order update: only the subscribed attribute, bytes and tag as sent
        a.updateAttributeValues(car1, Map.of("Speed", new byte[] {1, 2}, "Colour", new byte[] {9}), new byte[] {7});
        Event reflect = rb.await("reflect");
        assertEquals(seen, reflect.arg(0));
        Map<String, byte[]> values = reflect.arg(1);
        assertEquals(Set.of("Speed"), values.keySet());
        assertArrayEquals(new byte[] {1, 2}, values.get("Speed"));
        assertArrayEquals(new byte[] {7}, reflect.arg(2));
        assertEquals(OrderType.RECEIVE, reflect.arg(3));
        assertEquals(TransportationType.HLA_RELIABLE, reflect.arg(4));
        // With no time stamp, arg 5 (the time) is null. arg 7 is the federate that produced the
        // update.
        assertNull(reflect.arg(5));
        assertEquals(ha, reflect.arg(7));

        // time-stamped update: the time decodes with the federation's HLAinteger64Time factory
        a.updateAttributeValues(car1, Map.of("Speed", new byte[] {3}), null, time.makeLogicalTime(5));
        reflect = rb.await("reflect");
        assertEquals(OrderType.TIMESTAMP, reflect.arg(3));
        assertEquals(time.makeLogicalTime(5), reflect.arg(5));
        assertEquals(OrderType.TIMESTAMP, reflect.arg(6));

        // interaction
        InteractionClassHandle horn = a.getInteractionClassHandle("HLAinteractionRoot.Horn");
        a.publishInteractionClass(horn);
        b.subscribeInteractionClass(b.getInteractionClassHandle("HLAinteractionRoot.Horn"));
        a.sendInteraction(horn, Map.of("Volume", new byte[] {42}), new byte[] {8});
        Event receive = rb.await("receive");
        // b resolves the received handle to a name through its own ambassador, so the check does
        // not depend on a's handle object.
        assertEquals("HLAinteractionRoot.Horn", b.getInteractionClassName(receive.arg(0)));
        assertArrayEquals(new byte[] {42}, receive.<Map<String, byte[]>>arg(1).values().stream().findFirst().orElseThrow());
        assertEquals(OrderType.RECEIVE, receive.arg(3));

        // request an update: the owner is asked to provide the attribute
        b.requestAttributeValueUpdate(seen, Set.of("Speed"), new byte[] {5});
        Event provide = ra.await("provide");
        assertEquals(car1, provide.arg(0));
        assertEquals(Set.of("Speed"), provide.arg(1));

        // regions: an update replaces the ranges the region reports
        Region region = a.createRegion(Map.of("Lane", new Region.Range(0, 10)), null);
        // updateRegion replaces 0–10 with 2–5, and getDimensions reports the new range rather than
        // a merge.
        a.updateRegion(region, Map.of("Lane", new Region.Range(2, 5)));
        assertEquals(new Region.Range(2, 5), region.getDimensions().get("Lane"));
        a.commitRegions(Set.of(region));
        a.deleteRegion(region);

        // time advance: the regulating federate is granted at once; the constrained one once the
        // regulator's time plus lookahead reaches its request
        a.timeAdvanceRequest(time.makeLogicalTime(10));
        // a is regulating but not constrained, so its request for 10 is granted at once. b's GALT
        // becomes 10 + lookahead 1 = 11.
        assertEquals(10, value(ra.await("grant").arg(0)));
        assertEquals(time.makeLogicalTime(11), b.queryGALT());
        // b asks for 20 while GALT is 11, so it waits. a's request for 30 raises GALT to 31, which
        // passes 20, so b's grant of 20 follows a's grant of 30.
        b.timeAdvanceRequest(time.makeLogicalTime(20));
        a.timeAdvanceRequest(time.makeLogicalTime(30));
        assertEquals(30, value(ra.await("grant").arg(0)));
        assertEquals(20, value(rb.await("grant").arg(0)));

        // synchronization point
        a.registerFederationSynchronizationPoint("Ready", new byte[] {3});
        assertEquals("Ready", ra.await("syncRegistered").arg(0));
        assertArrayEquals(new byte[] {3}, rb.await("announce").arg(1));
        // a's own announce is awaited only to consume it; a must also see the announce before
        // achieving the point.
        ra.await("announce");
        a.synchronizationPointAchieved("Ready");
        b.synchronizationPointAchieved("Ready");
        assertEquals("Ready", ra.await("synchronized").arg(0));
        assertEquals("Ready", rb.await("synchronized").arg(0));

        // delete, resign, destroy
        a.deleteObjectInstance(car1, new byte[] {6});
        assertEquals(seen, rb.await("remove").arg(0));
        a.resignFederationExecution(ResignAction.NO_ACTION);
        // a has resigned but b is still joined, so destroy fails until b resigns too.
        assertThrows(FederatesCurrentlyJoined.class, () -> a.destroyFederationExecution("Cars"));
        b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("Cars");
    }

    @Test
    void float64FederationDecodesTimeStampsWithItsOwnFactory() throws Exception {
        WebServiceRtiFactory factory = new WebServiceRtiFactory();
        LogicalTimeFloat64Factory time = factory.getLogicalTimeFactory(LogicalTimeFloat64Factory.class, "HLAfloat64Time");
        RTIambassador.LogicalTimeFactories float64 = new RTIambassador.LogicalTimeFactories("HLAfloat64Time", "");
        // A different port, so this federation lives on a separate server from the other tests.
        // The trailing 0 is the port argument, as in the other crc@ calls here.
        RTIambassador a = factory.getRTIambassador("crc@127.0.0.1:9102", 0);
        RTIambassador b = factory.getRTIambassador("crc@127.0.0.1:9102", 0);
        a.createFederationExecution("Floats", new URL[0], null, float64);
        CallbackRecorder ra = new CallbackRecorder();
        CallbackRecorder rb = new CallbackRecorder();
        a.joinFederationExecution("A", "t", "Floats", new URL[0], ra, float64);
        b.joinFederationExecution("B", "t", "Floats", new URL[0], rb, float64);
        // Regulation with lookahead 0.5. a never advances, so b's GALT stays at 0 + 0.5 = 0.5, as
        // asserted below.
        a.enableTimeRegulation(time.makeLogicalTimeInterval(0.5));
        ra.await("regulation");
        b.enableTimeConstrained();
        rb.await("constrained");
        // With an empty FOM list, the class is looked up by the bare name "Car".
        ObjectClassHandle car = a.getObjectClassHandle("Car");
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        b.subscribeObjectClassAttributes(b.getObjectClassHandle("Car"), Set.of("Speed"));
        ObjectInstanceHandle unnamed = a.registerObjectInstance(car);
        assertEquals(unnamed.getObjectInstanceName(), rb.await("discover").arg(1));

        a.updateAttributeValues(unnamed, Map.of("Speed", new byte[] {1}), null, time.makeLogicalTime(2.5));
        // The time stamp comes back as a float64 time equal to 2.5, decoded with this federation's
        // own factory and not the integer64 default.
        assertEquals(time.makeLogicalTime(2.5), rb.await("reflect").arg(5));
        assertEquals(time.makeLogicalTime(0.5), b.queryGALT());

        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        rb.await("remove");
        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution("Floats");
    }

    @Test
    void federationWithoutTimeFactoryNameUsesTheServiceDefaultInteger64Time() throws Exception {
        WebServiceRtiFactory factory = new WebServiceRtiFactory();
        LogicalTimeInteger64Factory time = factory.getLogicalTimeFactory(LogicalTimeInteger64Factory.class, "HLAinteger64Time");
        RTIambassador a = factory.getRTIambassador("crc@127.0.0.1:9104", 0);
        // Created and joined without a time factory name. Integer64 times still decode, which
        // shows the service default is used.
        a.createFederationExecution("Default", new URL("file:/fom/cars.xml"));
        CallbackRecorder ra = new CallbackRecorder();
        a.joinFederationExecution("A", "t", "Default", ra);
        a.enableTimeRegulation(time.makeLogicalTimeInterval(1));
        assertEquals(0, value(ra.await("regulation").arg(0)));
        a.enableTimeConstrained();
        assertEquals(0, value(ra.await("constrained").arg(0)));
        // a is both regulating and constrained but is the only federate, so no other regulator
        // holds back its grant of 5.
        a.timeAdvanceRequest(time.makeLogicalTime(5));
        assertEquals(5, value(ra.await("grant").arg(0)));
        a.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution("Default");
    }

    @Test
    void endpointFormsNameOneServerByHostAndPort() throws Exception {
        WebServiceRtiFactory factory = new WebServiceRtiFactory();
        // "host" gets port 8080; a URL after the '@' is used as it is; "settings@host:port" another server
        RTIambassador host = factory.getRTIambassador("127.0.0.1", 0);
        RTIambassador url = factory.getRTIambassador("crc@http://127.0.0.1:8080/Whisper/services/Whisper?wsdl", 0);
        RTIambassador other = factory.getRTIambassador("settings@127.0.0.1:9103");
        // host creates "Same", and the duplicate from url fails, proving both share a server.
        // other is on port 9103 and can create its own "Same".
        host.createFederationExecution("Same", new URL[0], null, INTEGER64);
        assertThrows(FederationExecutionAlreadyExists.class,
                () -> url.createFederationExecution("Same", new URL[0], null, INTEGER64));
        other.createFederationExecution("Same", new URL[0], null, INTEGER64);
        // Joining a federation that does not exist on that server fails with
        // FederationExecutionDoesNotExist.
        assertThrows(FederationExecutionDoesNotExist.class,
                () -> other.joinFederationExecution("X", "t", "Missing", new URL[0], new CallbackRecorder(), INTEGER64));

        url.joinFederationExecution("Solo", "t", "Same", new URL[0], new CallbackRecorder(), INTEGER64);
        ObjectClassHandle car = url.getObjectClassHandle("Car");
        // Registering an instance of a class the federate never published fails with
        // ObjectClassNotPublished.
        assertThrows(ObjectClassNotPublished.class, () -> url.registerObjectInstance(car));
        url.resignFederationExecution(ResignAction.NO_ACTION);
        // Each server holds its own "Same" federation, so it is destroyed once through each.
        host.destroyFederationExecution("Same");
        other.destroyFederationExecution("Same");
    }
}
