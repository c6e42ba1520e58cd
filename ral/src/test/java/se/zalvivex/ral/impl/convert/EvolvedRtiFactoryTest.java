/*
 * Drives RTIambassadors from EvolvedRtiFactory inside one JVM through federation management,
 * declaration, object, time, synchronization, save, restore and region services, and checks that
 * RTI errors surface as the matching RAL exceptions. Callbacks are read back from each federate's
 * CallbackRecorder with await, and event arguments are picked by position with arg. Each
 * federation name ends in the EVOKED value, so the evoked and unevoked runs use different names.
 * Steps within a test depend on their order: for example, every joined federate resigns before the
 * federation is destroyed, since destroying with a federate joined is refused.
 */
package se.zalvivex.ral.impl.convert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved;
import se.zalvivex.ral.api.exceptions.RegionDoesNotContainDimension;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;
import se.zalvivex.ral.api.time.LogicalTimeInteger64Factory;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.impl.CallbackRecorder;
import se.zalvivex.ral.impl.CallbackRecorder.Event;

/**
 * Profile B: two federates of one JVM through EvolvedRtiFactory over the stand-in HLA Evolved RTI.
 * The surefire run with -Dse.zalvivex.ral.tickEvolved=true repeats it with evoked callbacks.
 */
class EvolvedRtiFactoryTest {
    /**
     * True only when the system property reads "true", ignoring case. It suffixes every federation
     * name and flips the expected delivery thread in the remove check.
     */
    private static final boolean EVOKED = Boolean.getBoolean("se.zalvivex.ral.tickEvolved");

    @Test
    void twoFederatesSeeEachOthersUpdatesInteractionsTimeSyncSaveAndRestore() throws Exception {
        RtiFactory factory = new EvolvedRtiFactory();
        assertTrue(factory.isAvailable());
        factory.makeAvailable();
        assertEquals(RtiInfo.EVOLVED, factory.getRtiInfo());
        // Asking for the concrete class and for the LogicalTimeFactory interface under the same
        // name both give a float64 factory.
        LogicalTimeFloat64Factory time = factory.getLogicalTimeFactory(LogicalTimeFloat64Factory.class, "HLAfloat64Time");
        assertTrue(factory.getLogicalTimeFactory(LogicalTimeFactory.class, "HLAfloat64Time") instanceof LogicalTimeFloat64Factory);
        RTIambassador a = factory.getRTIambassador("local-settings");
        RTIambassador b = factory.getRTIambassador("localhost", 8989);
        // Connecting with a host and port sets the crcPort system property to the port as text,
        // which is a JVM-wide side effect.
        assertEquals("8989", System.getProperty("crcPort"));
        CallbackRecorder ra = new CallbackRecorder();
        CallbackRecorder rb = new CallbackRecorder();
        String federation = "B-" + EVOKED;
        URL fom = new URL("file:/fom/Vehicles.xml");
        a.createFederationExecution(federation, new URL[] {fom}, null, time.getLogicalTimeFactories());
        // Both federates ask for the name "Fed"; the second is given "Fed-1", as the name checks
        // show. Only b passes time factories to join.
        FederateHandle fa = a.joinFederationExecution("Fed", "sender", federation, ra);
        FederateHandle fb = b.joinFederationExecution("Fed", "receiver", federation, rb, time.getLogicalTimeFactories());
        assertEquals("Fed", fa.getFederateName());
        assertEquals("Fed-1", fb.getFederateName());

        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        ObjectClassHandle truck = a.getObjectClassHandle("HLAobjectRoot.Truck");
        InteractionClassHandle hello = a.getInteractionClassHandle("HLAinteractionRoot.Hello");
        // a publishes Name as well as Position on Car, but b subscribes only to Position, so
        // reflections at b carry only Position.
        a.publishObjectClassAttributes(car, Set.of("Position", "Name"));
        a.publishObjectClassAttributes(truck, Set.of("Load"));
        a.publishInteractionClass(hello);
        b.subscribeObjectClassAttributes(b.getObjectClassHandle("HLAobjectRoot.Car"), Set.of("Position"));
        b.subscribeObjectClassAttributes(b.getObjectClassHandle("HLAobjectRoot.Truck"), Set.of("Load"), false);
        b.subscribeInteractionClass(b.getInteractionClassHandle("HLAinteractionRoot.Hello"));

        // Car1 is reserved before the named registration, and the reserved callback carries the
        // name back.
        assertTrue(a.reserveObjectInstanceName("Car1"));
        assertEquals("Car1", ra.await("reserved").arg(0));
        ObjectInstanceHandle car1 = a.registerObjectInstance(car, "Car1");
        // Registered without a name; the second discover at b must carry whatever name the
        // instance got.
        ObjectInstanceHandle truck1 = a.registerObjectInstance(truck);
        // Discoveries arrive in registration order. Argument 0 is b's handle, 1 the name and 2 the
        // registering federate.
        Event discovered = rb.await("discover");
        ObjectInstanceHandle seen = discovered.arg(0);
        assertEquals("Car1", discovered.arg(1));
        assertEquals("Car1", seen.getObjectInstanceName());
        assertEquals("HLAobjectRoot.Car", b.getObjectClassName(seen.getObjectClassHandle()));
        assertEquals(fa, discovered.arg(2));
        assertEquals(truck1.getObjectInstanceName(), rb.await("discover").arg(1));

        byte[] position = {1, 2, 3, 4, 5, 6, 7, 8};
        // Sent without a time, so b reflects it in receive order, with tag 42 as argument 2.
        a.updateAttributeValues(car1, Map.of("Position", position, "Name", new byte[] {9}), new byte[] {42});
        Event reflect = rb.await("reflect");
        assertEquals(seen, reflect.arg(0));
        Map<String, byte[]> values = reflect.arg(1);
        assertEquals(Set.of("Position"), values.keySet());
        assertArrayEquals(position, values.get("Position"));
        assertArrayEquals(new byte[] {42}, reflect.arg(2));
        assertEquals(OrderType.RECEIVE, reflect.arg(3));

        // Lookahead is 1.0; the regulation callback reports the starting time 0.0.
        a.enableTimeRegulation(time.makeLogicalTimeInterval(1.0));
        assertEquals(0.0, ra.await("regulation").<LogicalTimeFloat64>arg(0).getValue());
        b.enableTimeConstrained();
        rb.await("constrained");
        // Timestamp 5.0 is not below the current time 0.0 plus the lookahead 1.0. b receives it in
        // timestamp order, with the time as argument 5 and the sender as argument 7.
        a.updateAttributeValues(car1, Map.of("Position", position), null, time.makeLogicalTime(5.0));
        reflect = rb.await("reflect");
        assertEquals(5.0, reflect.<LogicalTimeFloat64>arg(5).getValue());
        assertEquals(OrderType.TIMESTAMP, reflect.arg(3));
        assertEquals(OrderType.TIMESTAMP, reflect.arg(6));
        assertEquals(fa, reflect.arg(7));
        a.sendInteraction(hello, Map.of("Text", "hi".getBytes()), new byte[] {7});
        Event receive = rb.await("receive");
        assertEquals("HLAinteractionRoot.Hello", b.getInteractionClassName(receive.arg(0)));
        assertArrayEquals("hi".getBytes(), receive.<Map<String, byte[]>>arg(1).get("Text"));

        // b, which is constrained, asks first. a, which is regulating but not constrained, is
        // granted 4.0, so its next message can be no earlier than 4.0 + 1.0 = 5.0. b is therefore
        // granted 3.0, and its GALT reads 5.0.
        b.timeAdvanceRequest(time.makeLogicalTime(3.0));
        a.timeAdvanceRequest(time.makeLogicalTime(4.0));
        assertEquals(4.0, ra.await("grant").<LogicalTimeFloat64>arg(0).getValue());
        assertEquals(3.0, rb.await("grant").<LogicalTimeFloat64>arg(0).getValue());
        assertEquals(5.0, ((LogicalTimeFloat64) b.queryGALT()).getValue());

        // Both federates, the registering one included, get the announcement with tag {1}, and
        // both achieve the label before the synchronized callbacks are awaited.
        a.registerFederationSynchronizationPoint("ReadyToRun", new byte[] {1});
        assertEquals("ReadyToRun", ra.await("syncRegistered").arg(0));
        assertArrayEquals(new byte[] {1}, rb.await("announce").arg(1));
        ra.await("announce");
        a.synchronizationPointAchieved("ReadyToRun");
        b.synchronizationPointAchieved("ReadyToRun");
        assertEquals("ReadyToRun", ra.await("synchronized").arg(0));
        assertEquals("ReadyToRun", rb.await("synchronized").arg(0));

        // Each federate must see initiateSave with the label and answer with begun and complete
        // before the saved callbacks are awaited. The loop pairs each ambassador with its
        // recorder.
        a.requestFederationSave("save1");
        for (RTIambassador amb : new RTIambassador[] {a, b}) {
            CallbackRecorder r = amb == a ? ra : rb;
            assertEquals("save1", r.await("initiateSave").arg(0));
            amb.federateSaveBegun();
            amb.federateSaveComplete();
        }
        ra.await("saved");
        rb.await("saved");
        // The requester gets restoreSucceeded. Then each federate gets restoreBegun and an
        // initiateRestore naming its own handle and federate name, and reports completion before
        // restored is awaited.
        a.requestFederationRestore("save1");
        assertEquals("save1", ra.await("restoreSucceeded").arg(0));
        for (RTIambassador amb : new RTIambassador[] {a, b}) {
            CallbackRecorder r = amb == a ? ra : rb;
            r.await("restoreBegun");
            Event restore = r.await("initiateRestore");
            assertEquals(amb == a ? fa : fb, restore.arg(1));
            assertEquals(amb == a ? "Fed" : "Fed-1", restore.arg(2));
            amb.federateRestoreComplete();
        }
        ra.await("restored");
        rb.await("restored");

        // The deletion tag {3} goes with the removal that b receives for its handle of Car1.
        a.deleteObjectInstance(car1, new byte[] {3});
        Event remove = rb.await("remove");
        assertEquals(seen, remove.arg(0));
        // Unevoked, the removal must arrive on a thread whose name starts with the asserted
        // prefix; evoked, it must arrive on some other thread. The thread name is the failure
        // message.
        assertTrue(EVOKED != remove.thread().getName().startsWith("standin-delivery"), remove.thread().getName());

        // a's Truck instance still exists and is deleted by this resign; destroy follows once both
        // federates have resigned.
        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution(federation);
        a.disconnect();
        b.disconnect();
    }

    @Test
    void updateRegionReplacesTheRangesAndClearsTheCommit() throws Exception {
        // Uses an empty settings string, and the create call passes null for both arguments after
        // the FOM URLs.
        RTIambassador a = new EvolvedRtiFactory().getRTIambassador("");
        String federation = "regions-" + EVOKED;
        a.createFederationExecution(federation, new URL[] {new URL("file:/fom.xml")}, null, null);
        a.joinFederationExecution("R", "t", federation, new CallbackRecorder());
        Region region = a.createRegion(Map.of("X", new Region.Range(0, 10), "Y", new Region.Range(0, 1)), null);
        a.commitRegions(Set.of(region));
        assertTrue(region.isCommitted());
        // A mutable copy, so the later check shows that updateRegion left the caller's X entry as
        // it was.
        Map<String, Region.Range> update = new java.util.HashMap<>(Map.of("X", new Region.Range(5, 20)));
        // updateRegion returns the same region object, replaces only the listed dimension X, keeps
        // Y, and clears the committed flag.
        assertEquals(region, a.updateRegion(region, update));
        assertEquals(new Region.Range(5, 20), region.getDimensions().get("X"));
        assertEquals(new Region.Range(0, 1), region.getDimensions().get("Y"));
        assertEquals(new Region.Range(5, 20), update.get("X"));
        assertFalse(region.isCommitted());
        // A dimension that the region lacks is refused with RegionDoesNotContainDimension.
        assertThrows(RegionDoesNotContainDimension.class, () -> a.updateRegion(region, Map.of("Z", new Region.Range(0, 1))));
        a.deleteRegion(region);
        a.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution(federation);
    }

    @Test
    void rtiErrorsBecomeTheMatchingRalExceptions() throws Exception {
        RTIambassador a = new EvolvedRtiFactory().getRTIambassador("");
        String federation = "errors-" + EVOKED;
        URL[] fom = {new URL("file:/fom.xml")};
        // Joining before any create fails; the same federation name is used for every step after
        // this.
        assertThrows(FederationExecutionDoesNotExist.class,
                () -> a.joinFederationExecution("E", "t", federation, new CallbackRecorder()));
        a.createFederationExecution(federation, fom, null, null);
        assertThrows(FederationExecutionAlreadyExists.class, () -> a.createFederationExecution(federation, fom, null, null));
        a.joinFederationExecution("E", "t", federation, new CallbackRecorder());
        // Destroying while a federate is still joined is refused.
        assertThrows(FederatesCurrentlyJoined.class, () -> a.destroyFederationExecution(federation));
        // A bare class name, without the HLAobjectRoot prefix, is accepted for lookup.
        ObjectClassHandle ship = a.getObjectClassHandle("Ship");
        // Registering before publishing is refused. After publishing, a name that was never
        // reserved is still refused.
        assertThrows(ObjectClassNotPublished.class, () -> a.registerObjectInstance(ship));
        a.publishObjectClassAttributes(ship, Set.of("Course"));
        assertThrows(ObjectInstanceNameNotReserved.class, () -> a.registerObjectInstance(ship, "Unreserved"));
        assertThrows(SynchronizationPointLabelNotAnnounced.class, () -> a.synchronizationPointAchieved("None"));
        a.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution(federation);
        // A second destroy of the same name fails because the first one removed the federation.
        assertThrows(FederationExecutionDoesNotExist.class, () -> a.destroyFederationExecution(federation));
    }

    @Test
    void integer64TimeIsGrantedAndHandlesDecodeFromTheirEncoding() throws Exception {
        RtiFactory factory = new EvolvedRtiFactory();
        // The integer64 factory is looked up by the name HLAinteger64Time, and its factory set is
        // passed to both create and join.
        LogicalTimeInteger64Factory time = factory.getLogicalTimeFactory(LogicalTimeInteger64Factory.class, "HLAinteger64Time");
        RTIambassador a = factory.getRTIambassador("");
        CallbackRecorder ra = new CallbackRecorder();
        String federation = "integer-" + EVOKED;
        a.createFederationExecution(federation, new URL[] {new URL("file:/fom.xml")}, null, time.getLogicalTimeFactories());
        FederateHandle fa = a.joinFederationExecution("I", "t", federation, ra, time.getLogicalTimeFactories());
        a.enableTimeConstrained();
        ra.await("constrained");
        // The federate is constrained but not regulating. The request for 7 is granted as 7, and a
        // later request for 6 is refused as earlier than the granted time.
        a.timeAdvanceRequest(time.makeLogicalTime(7));
        assertEquals(7L, ra.await("grant").<LogicalTimeInteger64>arg(0).getValue());
        assertThrows(LogicalTimeAlreadyPassed.class, () -> a.timeAdvanceRequest(time.makeLogicalTime(6)));
        ObjectClassHandle ship = a.getObjectClassHandle("Ship");
        a.publishObjectClassAttributes(ship, Set.of("Course"));
        ObjectInstanceHandle ship1 = a.registerObjectInstance(ship);
        // Each handle, decoded from its own encoding at offset 0, equals the original.
        assertEquals(ship1, a.decodeObjectInstanceHandle(ship1.getEncodedHandle(), 0));
        assertEquals(ship, a.decodeObjectClassHandle(ship.getEncodedHandle(), 0));
        assertEquals(fa, a.decodeFederateHandle(fa.getEncodedHandle(), 0));
        // The eight bytes are read big-endian: all zero except the last, 9, so they give the
        // integer time 9.
        byte[] encoded = new byte[8];
        encoded[7] = 9;
        assertEquals(9L, ((LogicalTimeInteger64) a.decodeLogicalTime(encoded, 0)).getValue());
        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution(federation);
    }
}
