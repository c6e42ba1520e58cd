/*
 * Runs one two-federate scenario once per RtiFactory listed in profiles, using float64 time and
 * the FED file cars.fed. Each run checks the factory's RtiInfo and its time factory name, then
 * creates a federation named after that RtiInfo so runs do not collide. The run covers name
 * lookup, publish and subscribe, updates, interactions, time management, regions, a
 * synchronization point and teardown. It ends by checking that every recorded callback arrived on
 * a TickThread.
 */
package se.zalvivex.ral.impl.rti;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import se.zalvivex.ral.ambassador.TickThread;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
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
import se.zalvivex.ral.impl.CallbackRecorder;
import se.zalvivex.ral.impl.CallbackRecorder.Event;

/** Two federates per HLA 1.3 profile (C, D, E) through the factory RtiDriver creates. */
class Rti13ScenarioTest {

    /**
     * Each row gives a factory, the RtiInfo it must report and the name its default float64 time
     * factory must carry.
     */
    static Stream<Arguments> profiles() {
        return Stream.of(
                Arguments.of(new RtiFactoryImpl(), RtiInfo.PRTI_13, "se.zalvivex.prti.LogicalTimeFactoryDouble"),
                Arguments.of(new RtiNgFactory(), RtiInfo.RTI_NG, "hla.rti13.ifspec.LogicalTimeDoubleFactory"),
                Arguments.of(new MakRtiFactory(), RtiInfo.MAK_13, "com.mak.makrti.LogicalTimeDoubleFactory"));
    }

    /**
     * Unwraps a time from a callback argument or GALT, assuming the float64 type these factories
     * produce.
     */
    private static double value(Object time) {
        return ((LogicalTimeFloat64) time).getValue();
    }

    @ParameterizedTest
    @MethodSource("profiles")
    void twoFederatesExchangeEverything(RtiFactory factory, RtiInfo info, String timeFactoryName) throws Exception {
        assertEquals(info, factory.getRtiInfo());
        assertTrue(factory.isAvailable());
        factory.makeAvailable();
        // A null name requests the factory's default time factory, whose name is checked against
        // the profile row.
        final LogicalTimeFloat64Factory time = factory.getLogicalTimeFactory(LogicalTimeFloat64Factory.class, null);
        assertEquals(timeFactoryName, time.getName());
        final RTIambassador.LogicalTimeFactories timeFactories = time.getLogicalTimeFactories();

        final RTIambassador a = factory.getRTIambassador("127.0.0.1", 0);
        final RTIambassador b = factory.getRTIambassador("127.0.0.1");
        final String federation = "Cars-" + info;
        // Resolved against the working directory, so the test must run where cars.fed is found.
        final URL fdd = new File("cars.fed").toURI().toURL();
        a.createFederationExecution(federation, new URL[] {fdd}, null, timeFactories);
        final CallbackRecorder ra = new CallbackRecorder();
        final CallbackRecorder rb = new CallbackRecorder();
        final FederateHandle fa = a.joinFederationExecution("A", "Driver", federation, ra, timeFactories);
        final FederateHandle fb = b.joinFederationExecution("B", "Watcher", federation, rb, timeFactories);
        // The two federates joined with different names must receive distinct handles.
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
        // The false argument makes this subscription passive. The reflection below still delivers
        // Speed along with the actively subscribed Position.
        b.subscribeObjectClassAttributes(car, Set.of("Speed"), false);
        a.publishInteractionClass(honk);
        b.subscribeInteractionClass(honk);
        final ObjectInstanceHandle object = a.registerObjectInstance(car, "Car1");
        final Event discover = rb.await("discover");
        assertEquals(object, discover.arg(0));
        assertEquals("Car1", discover.arg(1));

        // receive-ordered update: both the active and the passive attribute are reflected
        final Map<String, byte[]> values = Map.of("Position", new byte[] {1, 2, 3}, "Speed", new byte[] {9});
        a.updateAttributeValues(object, values, new byte[] {7});
        Event reflect = rb.await("reflect");
        assertEquals(object, reflect.arg(0));
        final Map<String, byte[]> reflected = reflect.arg(1);
        assertEquals(Set.of("Position", "Speed"), reflected.keySet());
        assertArrayEquals(new byte[] {1, 2, 3}, reflected.get("Position"));
        assertArrayEquals(new byte[] {9}, reflected.get("Speed"));
        assertArrayEquals(new byte[] {7}, reflect.arg(2));
        assertEquals(OrderType.RECEIVE, reflect.arg(3));
        assertEquals(TransportationType.HLA_RELIABLE, reflect.arg(4));

        // interaction
        a.sendInteraction(honk, Map.of("Volume", new byte[] {42}), new byte[] {1});
        final Event receive = rb.await("receive");
        assertEquals(honk, receive.arg(0));
        assertArrayEquals(new byte[] {42}, receive.<Map<String, byte[]>>arg(1).get("Volume"));
        assertEquals(OrderType.RECEIVE, receive.arg(3));

        // time regulation and constraint, a time-stamped update, then time advance
        a.enableTimeRegulation(time.makeLogicalTimeInterval(1.0));
        assertEquals(0.0, value(ra.await("regulation").arg(0)));
        b.enableTimeConstrained();
        assertEquals(0.0, value(rb.await("constrained").arg(0)));
        a.updateAttributeValues(object, Map.of("Speed", new byte[] {5}), new byte[0], time.makeLogicalTime(2.5));
        reflect = rb.await("reflect");
        assertEquals(OrderType.TIMESTAMP, reflect.arg(3));
        assertEquals(2.5, value(reflect.arg(5)));
        assertArrayEquals(new byte[] {5}, reflect.<Map<String, byte[]>>arg(1).get("Speed"));
        b.timeAdvanceRequest(time.makeLogicalTime(3.0));
        // b asks for 3.0, but GALT is a's 0.0 + 1.0 = 1.0, so no grant may arrive within the 50
        // wait.
        assertFalse(rb.arrives("grant", 50), "b may not pass a's time plus lookahead");
        // a's request for 5.0 is granted at once. GALT rises to 5.0 + 1.0 = 6.0, which lets b's
        // pending grant of 3.0 through.
        a.timeAdvanceRequest(time.makeLogicalTime(5.0));
        assertEquals(5.0, value(ra.await("grant").arg(0)));
        assertEquals(3.0, value(rb.await("grant").arg(0)));
        assertEquals(6.0, value(b.queryGALT()));

        // request attribute update
        b.requestAttributeValueUpdate(object, Set.of("Position"), new byte[0]);
        final Event provide = ra.await("provide");
        assertEquals(object, provide.arg(0));
        assertEquals(Set.of("Position"), provide.arg(1));

        // a region, committed and used to send
        final Map<String, Region.Range> ranges = new HashMap<>(Map.of("X", new Region.Range(0, 10)));
        final Region region = a.createRegion(ranges, "Road");
        assertEquals(0, region.getDimensions().get("X").getLowerBound());
        assertEquals(10, region.getDimensions().get("X").getUpperBound());
        a.commitRegions(Set.of(region));
        assertTrue(region.isCommitted());
        // Sent through the committed region with a null time. b still receives the interaction
        // with its Volume bytes unchanged.
        a.sendInteractionWithRegions(honk, Map.of("Volume", new byte[] {3}), new byte[0], null, Set.of(region));
        assertArrayEquals(new byte[] {3}, rb.await("receive").<Map<String, byte[]>>arg(1).get("Volume"));
        a.deleteRegion(region);

        // synchronization point
        a.registerFederationSynchronizationPoint("ready", new byte[] {4});
        assertEquals("ready", ra.await("syncRegistered").arg(0));
        assertArrayEquals(new byte[] {4}, rb.await("announce").arg(1));
        assertEquals("ready", ra.await("announce").arg(0));
        a.synchronizationPointAchieved("ready");
        b.synchronizationPointAchieved("ready");
        assertEquals("ready", ra.await("synchronized").arg(0));
        assertEquals("ready", rb.await("synchronized").arg(0));

        // delete, resign, destroy
        a.deleteObjectInstance(object, new byte[] {8});
        final Event remove = rb.await("remove");
        assertEquals(object, remove.arg(0));
        assertArrayEquals(new byte[] {8}, remove.arg(1));
        a.resignFederationExecution(ResignAction.NO_ACTION);
        // a resigned with NO_ACTION, so b's resignation comes before destroy, which needs no
        // federate joined.
        b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution(federation);

        // Every callback for both federates was delivered on a TickThread rather than on the test
        // thread.
        assertTrue(ra.events().stream().allMatch(e -> e.thread() instanceof TickThread));
        assertTrue(rb.events().stream().allMatch(e -> e.thread() instanceof TickThread));
        assertNotNull(time.makeInitial());
    }
}
