/*
 * Runs pairs of federates from CppRtiFactory in one JVM and checks the callbacks each one records.
 * The tests cover four cases: an Integer64 federation exchanging objects and interactions and
 * advancing time; synchronization, save, restore and attribute ownership hand-over; a Float64
 * federation; and a refused name reservation. Each test creates its own federation, joins a and
 * then b, and resigns both before a destroys the federation. Times are made and read through the
 * shared INTEGER64 factory, or through a Float64 factory obtained by name in the same way.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;
import se.zalvivex.ral.api.time.LogicalTimeInteger64Factory;
import se.zalvivex.ral.impl.CallbackRecorder;
import se.zalvivex.ral.impl.CallbackRecorder.Event;

class RalRtiAmbassadorTest {

    /**
     * Single FOM module URL passed to both create and join in every test.
     */
    private static final URL[] FOM = {url("file:/fom/evolved.xml")};

    /**
     * Wraps the checked URL exception so the URL can initialise a static field.
     */
    private static URL url(String spec) {
        try {
            return new URL(spec);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final RtiFactory FACTORY = new CppRtiFactory();
    /**
     * Integer64 factory chosen by the name HLAinteger64Time; its getLogicalTimeFactories result is
     * handed to create and join.
     */
    private static final LogicalTimeInteger64Factory INTEGER64 =
            FACTORY.getLogicalTimeFactory(LogicalTimeInteger64Factory.class, "HLAinteger64Time");

    /**
     * Each call returns a new ambassador to the same address, so two calls give two federates of
     * one RTI.
     */
    private static RTIambassador ambassador() throws Exception {
        assertTrue(FACTORY.isAvailable());
        return FACTORY.getRTIambassador("127.0.0.1", 8989);
    }

    /**
     * Unwraps an Integer64 time, such as a callback argument, to its long; any other time type
     * fails with ClassCastException.
     */
    private static long value(Object time) {
        return ((LogicalTimeInteger64) time).getValue();
    }

    @Test
    void twoFederatesExchangeObjectsAndInteractionsAndAdvanceTime() throws Exception {
        RTIambassador a = ambassador(), b = ambassador();
        CallbackRecorder ra = new CallbackRecorder(), rb = new CallbackRecorder();
        RTIambassador.LogicalTimeFactories times = INTEGER64.getLogicalTimeFactories();
        a.createFederationExecution("ev-scenario", FOM, null, times);
        // Both federates ask for the name Car, and the second gets Car-1, so a taken federate name
        // gets a suffix rather than causing a failure.
        FederateHandle fa = a.joinFederationExecution("Car", "typeA", "ev-scenario", FOM, ra, times);
        FederateHandle fb = b.joinFederationExecution("Car", "typeB", "ev-scenario", FOM, rb, times);
        assertEquals("Car", fa.getFederateName());
        assertEquals("Car-1", fb.getFederateName());

        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        assertEquals("HLAobjectRoot.Car", b.getObjectClassName(car));
        InteractionClassHandle honk = a.getInteractionClassHandle("HLAinteractionRoot.Honk");
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        b.subscribeObjectClassAttributes(car, Set.of("Speed"));
        a.publishInteractionClass(honk);
        b.subscribeInteractionClass(honk);

        // The name is reserved, and the reserved callback awaited, before a registers the instance
        // under it.
        a.reserveObjectInstanceName("Car1");
        assertEquals("Car1", ra.await("reserved").arg(0));
        ObjectInstanceHandle object = a.registerObjectInstance(car, "Car1");
        // Discover carries the registering federate's handle at argument 2, and that handle
        // reports the federate's name.
        Event discovered = rb.await("discover");
        assertEquals(object, discovered.arg(0));
        assertEquals("Car1", discovered.arg(1));
        assertEquals(fa, discovered.arg(2));
        assertEquals("Car", discovered.<FederateHandle>arg(2).getFederateName());

        assertTrue(a.enableTimeRegulation(INTEGER64.makeLogicalTimeInterval(1)));
        assertEquals(0, value(ra.await("regulation").arg(0)));
        assertTrue(b.enableTimeConstrained());
        assertEquals(0, value(rb.await("constrained").arg(0)));

        // Bytes include 0x80 and 0xff to show that values with the sign bit set reach the receiver
        // unchanged.
        byte[] speed = {0, 1, (byte) 0x80, (byte) 0xff};
        // Timestamp 5 from a regulating federate: the reflect shows timestamp order, reliable
        // transport, time 5 at argument 5 and the sender's handle at argument 7.
        a.updateAttributeValues(object, Map.of("Speed", speed), new byte[] {7}, INTEGER64.makeLogicalTime(5));
        Event reflected = rb.await("reflect");
        assertEquals(object, reflected.arg(0));
        assertArrayEquals(speed, reflected.<Map<String, byte[]>>arg(1).get("Speed"));
        assertArrayEquals(new byte[] {7}, reflected.arg(2));
        assertEquals(OrderType.TIMESTAMP, reflected.arg(3));
        assertEquals(TransportationType.HLA_RELIABLE, reflected.arg(4));
        assertEquals(5, value(reflected.arg(5)));
        assertEquals(fa, reflected.arg(7));

        byte[] volume = {(byte) 200, 0, 3};
        // Sent without a timestamp, so the receive shows receive order and a null time.
        a.sendInteraction(honk, Map.of("Volume", volume), new byte[] {8});
        Event received = rb.await("receive");
        assertEquals(honk, received.arg(0));
        assertArrayEquals(volume, received.<Map<String, byte[]>>arg(1).get("Volume"));
        assertEquals(OrderType.RECEIVE, received.arg(3));
        assertNull(received.arg(5));

        LogicalTime twenty = INTEGER64.makeLogicalTime(20);
        // b's request for 20 must not be granted within 100 ms, because a, the regulator, is still
        // at 0 with lookahead 1.
        b.timeAdvanceRequest(twenty);
        assertFalse(rb.arrives("grant", 100), "a constrained federate waits for the regulating one");
        // Once a asks for 25, both grants arrive; b's GALT is then 26, a's 25 plus lookahead 1.
        a.timeAdvanceRequest(INTEGER64.makeLogicalTime(25));
        assertEquals(25, value(ra.await("grant").arg(0)));
        assertEquals(20, value(rb.await("grant").arg(0)));
        assertEquals(26, ((LogicalTimeInteger64) b.queryGALT()).getValue());
        // 3 is earlier than a's granted 25, so the request throws LogicalTimeAlreadyPassed.
        assertThrows(LogicalTimeAlreadyPassed.class, () -> a.timeAdvanceRequest(INTEGER64.makeLogicalTime(3)));

        a.deleteObjectInstance(object, new byte[] {9});
        Event removed = rb.await("remove");
        assertEquals(object, removed.arg(0));
        assertArrayEquals(new byte[] {9}, removed.arg(1));

        // DELETE_OBJECTS on resign; a destroys the federation only after both have resigned.
        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("ev-scenario");
    }

    @Test
    void twoFederatesSynchronizeSaveRestoreAndHandOverAnAttribute() throws Exception {
        RTIambassador a = ambassador(), b = ambassador();
        CallbackRecorder ra = new CallbackRecorder();
        CallbackRecorder rb = new CallbackRecorder();
        RTIambassador.LogicalTimeFactories times = INTEGER64.getLogicalTimeFactories();
        a.createFederationExecution("ev-services", FOM, null, times);
        FederateHandle fa = a.joinFederationExecution("A", "typeA", "ev-services", FOM, ra, times);
        FederateHandle fb = b.joinFederationExecution("B", "typeB", "ev-services", FOM, rb, times);

        // Registered without a federate set, the point is announced to both; b achieves first
        // here, and synchronized still reaches both only after both calls.
        a.registerFederationSynchronizationPoint("ready", new byte[] {3});
        assertEquals("ready", ra.await("syncRegistered").arg(0));
        ra.await("announce");
        assertArrayEquals(new byte[] {3}, rb.await("announce").arg(1));
        b.synchronizationPointAchieved("ready");
        a.synchronizationPointAchieved("ready");
        assertEquals("ready", ra.await("synchronized").arg(0));
        assertEquals("ready", rb.await("synchronized").arg(0));

        // b requests the save at time 4; a's initiateSave carries the time at argument 1, and b's
        // carries the label at argument 0.
        b.requestFederationSave("snap", INTEGER64.makeLogicalTime(4));
        assertEquals(4, value(ra.await("initiateSave").arg(1)));
        assertEquals("snap", rb.await("initiateSave").arg(0));
        a.federateSaveBegun();
        b.federateSaveBegun();
        // saved is awaited only after both federates have reported begun and complete.
        a.federateSaveComplete();
        b.federateSaveComplete();
        ra.await("saved");
        // Restore order: the requester gets restoreSucceeded, a sees restoreBegun, each gets
        // initiateRestore with its own handle at argument 1 and name at argument 2, and restored
        // follows both completes.
        b.requestFederationRestore("snap");
        assertEquals("snap", rb.await("restoreSucceeded").arg(0));
        ra.await("restoreBegun");
        Event restoring = ra.await("initiateRestore");
        assertEquals(fa, restoring.arg(1));
        assertEquals("A", restoring.arg(2));
        assertEquals(fb, rb.await("initiateRestore").arg(1));
        a.federateRestoreComplete();
        b.federateRestoreComplete();
        ra.await("restored");
        rb.await("restored");

        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        b.publishObjectClassAttributes(car, Set.of("Speed"));
        a.subscribeObjectClassAttributes(car, Set.of("Speed"));
        b.subscribeObjectClassAttributes(car, Set.of("Speed"));
        ObjectInstanceHandle object = a.registerObjectInstance(car, "Car2");
        assertEquals(object, rb.await("discover").arg(0));
        // First attempt, with no tag: a is asked to release Speed and denies it, then b cancels
        // and gets cancelled with the attribute set at argument 1.
        b.attributeOwnershipAcquisition(object, Set.of("Speed"), null);
        assertEquals(Set.of("Speed"), ra.await("releaseRequest").arg(1));
        assertTrue(a.attributeOwnershipReleaseDenied(object, Set.of("Speed")));
        assertTrue(b.cancelAttributeOwnershipAcquisition(object, Set.of("Speed")));
        assertEquals(Set.of("Speed"), rb.await("cancelled").arg(1));
        // The second attempt succeeds once a divests unconditionally, and b gets acquired.
        b.attributeOwnershipAcquisition(object, Set.of("Speed"), null);
        assertEquals(Set.of("Speed"), ra.await("releaseRequest").arg(1));
        a.unconditionalAttributeOwnershipDivestiture(object, Set.of("Speed"));
        assertEquals(object, rb.await("acquired").arg(0));

        byte[] speed = {4, (byte) 0x90};
        // b now owns Speed and updates it; a receives the reflect with b's handle at argument 7.
        b.updateAttributeValues(object, Map.of("Speed", speed), new byte[] {5});
        Event reflected = ra.await("reflect");
        assertEquals(object, reflected.arg(0));
        assertArrayEquals(speed, reflected.<Map<String, byte[]>>arg(1).get("Speed"));
        assertEquals(fb, reflected.arg(7));

        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("ev-services");
    }

    @Test
    void aFloat64FederationComparesTimesAsDoubles() throws Exception {
        // Float64 factory chosen by the name HLAfloat64Time; times here are compared as doubles.
        LogicalTimeFloat64Factory float64 = FACTORY.getLogicalTimeFactory(LogicalTimeFloat64Factory.class, "HLAfloat64Time");
        RTIambassador a = ambassador(), b = ambassador();
        CallbackRecorder ra = new CallbackRecorder(), rb = new CallbackRecorder();
        RTIambassador.LogicalTimeFactories times = float64.getLogicalTimeFactories();
        a.createFederationExecution("ev-float", FOM, null, times);
        a.joinFederationExecution("A", "typeA", "ev-float", FOM, ra, times);
        b.joinFederationExecution("B", "typeB", "ev-float", FOM, rb, times);
        // Lookahead 0.5; b's constrained callback reports the initial time.
        a.enableTimeRegulation(float64.makeLogicalTimeInterval(0.5));
        b.enableTimeConstrained();
        assertTrue(rb.await("constrained").<LogicalTimeFloat64>arg(0).isInitial());

        b.timeAdvanceRequest(float64.makeLogicalTime(2.5));
        // a is still at 0 with lookahead 0.5, so b's request for 2.5 waits.
        assertFalse(rb.arrives("grant", 100), "0 + 0.5 is below 2.5");
        // a's advance to 3.0 releases b: grants of 3.0 and 2.5, and b's GALT is 3.0 + 0.5 = 3.5.
        a.timeAdvanceRequest(float64.makeLogicalTime(3.0));
        assertEquals(3.0, ra.await("grant").<LogicalTimeFloat64>arg(0).getValue());
        assertEquals(2.5, rb.await("grant").<LogicalTimeFloat64>arg(0).getValue());
        assertEquals(3.5, ((LogicalTimeFloat64) b.queryGALT()).getValue());

        a.resignFederationExecution(ResignAction.NO_ACTION);
        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution("ev-float");
    }

    @Test
    void aTakenNameIsNotReserved() throws Exception {
        RTIambassador a = ambassador(), b = ambassador();
        CallbackRecorder rb = new CallbackRecorder();
        // Null time factories are passed to create and join; this test uses no time services.
        a.createFederationExecution("ev-names", FOM, null, null);
        a.joinFederationExecution("A", "typeA", "ev-names", FOM, new CallbackRecorder(), null);
        b.joinFederationExecution("B", "typeB", "ev-names", FOM, rb, null);
        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        // Registered without a name, so the RTI assigns one; b then asks to reserve that same name
        // and gets notReserved carrying it.
        ObjectInstanceHandle object = a.registerObjectInstance(car);
        b.reserveObjectInstanceName(object.getObjectInstanceName());
        assertEquals(object.getObjectInstanceName(), rb.await("notReserved").arg(0));
        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("ev-names");
    }
}
