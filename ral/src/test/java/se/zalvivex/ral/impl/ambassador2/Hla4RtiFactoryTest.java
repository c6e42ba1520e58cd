/*
 * Runs one scenario with two federates from the same Hla4RtiFactory. A creates and joins the
 * federation, both look up the same classes, A publishes and B subscribes. The test then goes
 * through name reservation, discovery, receive-order and time-stamped updates and interactions,
 * time advance, a synchronization point and deletion. Both recorders are ordered, so each await
 * also discards earlier pending callbacks, and a step whose callback arrived before one already
 * taken would fail.
 */
package se.zalvivex.ral.impl.ambassador2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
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
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;
import se.zalvivex.ral.api.time.LogicalTimeInteger64Factory;
import se.zalvivex.ral.impl.CallbackRecorder;
import se.zalvivex.ral.impl.CallbackRecorder.Event;

/** Profile N: two federates of one JVM through Hla4RtiFactory over the stand-in HLA 4 RTI. */
class Hla4RtiFactoryTest {

    /**
     * Unwraps a logical time argument; any other time class fails the cast.
     */
    static long value(Object time) {
        return ((LogicalTimeInteger64) time).getValue();
    }

    @Test
    void twoFederatesExchangeObjectsInteractionsTimeAndSyncPoints() throws Exception {
        Hla4RtiFactory factory = new Hla4RtiFactory();
        assertTrue(factory.isAvailable());
        factory.makeAvailable();
        // Every join passes this factory's time factories, and the time steps below build their
        // times and intervals from it.
        LogicalTimeInteger64Factory time = factory.getLogicalTimeFactory(LogicalTimeInteger64Factory.class, null);
        assertEquals("HLAinteger64Time", time.getName());

        // A is made from a host and port and B from a settings string, yet both join the same
        // federation.
        RTIambassador a = factory.getRTIambassador("127.0.0.1", 8989);
        RTIambassador b = factory.getRTIambassador("scenario-settings");
        CallbackRecorder ra = CallbackRecorder.ordered();
        CallbackRecorder rb = CallbackRecorder.ordered();
        URL[] fom = {new URL("file:/fom/Cars.xml")};
        a.createFederationExecution("N-Cars", fom, null, time.getLogicalTimeFactories());
        FederateHandle fa = a.joinFederationExecution("A", "Driver", "N-Cars", null, ra, time.getLogicalTimeFactories());
        FederateHandle fb = b.joinFederationExecution("B", "Watcher", "N-Cars", null, rb, time.getLogicalTimeFactories());
        assertEquals("A", fa.getFederateName());
        assertEquals("B", fb.getFederateName());

        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        // Handles from different ambassadors of one federation compare equal and map back to the
        // same names.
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
        // The reservation is confirmed by callback before the name is used to register.
        assertEquals("car1", ra.await("reserved").arg(0));
        ObjectInstanceHandle car1 = a.registerObjectInstance(car, "car1");
        assertEquals("car1", car1.getObjectInstanceName());
        Event discover = rb.await("discover");
        ObjectInstanceHandle seen = discover.arg(0);
        assertEquals("car1", discover.arg(1));
        assertEquals("car1", seen.getObjectInstanceName());
        assertEquals(car, seen.getObjectClassHandle());
        // Discover arguments: 0 the handle as B sees it, 1 the name, 2 the producing federate.
        assertEquals("A", discover.<FederateHandle>arg(2).getFederateName());

        // receive order update
        byte[] speed = {0, 0, 0, 42};
        // No time is given, so B receives this in receive order, with time argument 5 null,
        // reliable transport and the tag passed here.
        a.updateAttributeValues(car1, Map.of("Speed", speed), new byte[] {7});
        Event reflect = rb.await("reflect");
        assertEquals(seen, reflect.arg(0));
        Map<String, byte[]> reflected = reflect.arg(1);
        assertEquals(Set.of("Speed"), reflected.keySet());
        assertArrayEquals(speed, reflected.get("Speed"));
        assertArrayEquals(new byte[] {7}, reflect.arg(2));
        assertEquals(OrderType.RECEIVE, reflect.arg(3));
        assertEquals(TransportationType.HLA_RELIABLE, reflect.arg(4));
        assertNull(reflect.arg(5));
        assertEquals("A", reflect.<FederateHandle>arg(7).getFederateName());

        // interaction, receive order
        byte[] volume = {3};
        a.sendInteraction(honk, Map.of("Volume", volume), null);
        Event receive = rb.await("receive");
        assertEquals(honk, receive.arg(0));
        assertArrayEquals(volume, receive.<Map<String, byte[]>>arg(1).get("Volume"));
        assertEquals(OrderType.RECEIVE, receive.arg(3));

        // time: A regulates with lookahead 1, B is constrained
        a.enableTimeRegulation(time.makeLogicalTimeInterval(1));
        // Both enable calls report the starting time 0.
        assertEquals(0, value(ra.await("regulation").arg(0)));
        b.enableTimeConstrained();
        assertEquals(0, value(rb.await("constrained").arg(0)));

        // time stamped update and interaction
        a.updateAttributeValues(car1, Map.of("Colour", new byte[] {1, 2}), null, time.makeLogicalTime(5));
        reflect = rb.await("reflect");
        assertArrayEquals(new byte[] {1, 2}, reflect.<Map<String, byte[]>>arg(1).get("Colour"));
        assertEquals(OrderType.TIMESTAMP, reflect.arg(3));
        assertEquals(5, value(reflect.arg(5)));
        assertEquals(OrderType.TIMESTAMP, reflect.arg(6));
        a.sendInteraction(honk, Map.of("Volume", volume), null, time.makeLogicalTime(6));
        receive = rb.await("receive");
        assertEquals(OrderType.TIMESTAMP, receive.arg(3));
        assertEquals(6, value(receive.arg(5)));

        // B may only pass A's time plus lookahead: its request is granted after A advances
        b.timeAdvanceRequest(time.makeLogicalTime(12));
        a.timeAdvanceRequest(time.makeLogicalTime(20));
        assertEquals(20, value(ra.await("grant").arg(0)));
        assertEquals(12, value(rb.await("grant").arg(0)));
        // A's requested 20 plus lookahead 1 gives 21. The grants go to separate recorders, so
        // which of them comes first is not checked.
        assertEquals(21, value(b.queryGALT()));

        // synchronization point
        a.registerFederationSynchronizationPoint("ready", new byte[] {9});
        // A, the registrant, gets the registration success and then its own announce; the ordered
        // recorder would lose the announce if it came first.
        assertEquals("ready", ra.await("syncRegistered").arg(0));
        assertEquals("ready", ra.await("announce").arg(0));
        Event announce = rb.await("announce");
        assertEquals("ready", announce.arg(0));
        assertArrayEquals(new byte[] {9}, announce.arg(1));
        a.synchronizationPointAchieved("ready");
        b.synchronizationPointAchieved("ready");
        // Synchronized comes only after both federates have achieved the point.
        assertEquals("ready", ra.await("synchronized").arg(0));
        assertEquals("ready", rb.await("synchronized").arg(0));

        // delete: B sees the remove of the instance it discovered
        a.deleteObjectInstance(car1, new byte[] {4});
        Event remove = rb.await("remove");
        assertEquals(seen, remove.arg(0));
        assertArrayEquals(new byte[] {4}, remove.arg(1));
        assertEquals("A", remove.<FederateHandle>arg(5).getFederateName());

        // B resigns before A, which deletes its objects as it resigns; destroy follows once both
        // have resigned, and both ambassadors disconnect last.
        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("N-Cars");
        a.disconnect();
        b.disconnect();
    }
}
