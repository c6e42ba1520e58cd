/*
 * Runs pairs of federates from HlaDlcCppRtiFactory and checks their callbacks and errors.
 * Federations are created without time factories, and federates join with LONG_TIME, which names
 * the vendor long time and interval factory classes. Vendor LogicalTimeLong values become API
 * times through getLogicalTime. The tests cover object and interaction exchange, synchronization,
 * save, restore and ownership hand-over, registration errors with handle and time decoding, and a
 * join with unknown time factory names.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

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

import hla.time1516.LogicalTimeLong;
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
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameInUse;
import se.zalvivex.ral.impl.CallbackRecorder;
import se.zalvivex.ral.impl.CallbackRecorder.Event;

class HlaDlcCppAmbassadorTest {

    private static final URL[] FOM = {url("file:/fom/dlc.xml")};
    /**
     * Vendor time and interval factory classes given by fully qualified name as strings.
     */
    private static final RTIambassador.LogicalTimeFactories LONG_TIME = new RTIambassador.LogicalTimeFactories(
            "hla.time1516.LogicalTimeFactoryLong", "hla.time1516.LogicalTimeIntervalFactoryLong");

    private static URL url(String spec) {
        try {
            return new URL(spec);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static RTIambassador ambassador() throws Exception {
        // A fresh factory for each ambassador; it must report itself available before use.
        RtiFactory factory = new HlaDlcCppRtiFactory();
        assertTrue(factory.isAvailable());
        return factory.getRTIambassador("127.0.0.1", 8989);
    }

    @Test
    void twoFederatesExchangeObjectsAndInteractions() throws Exception {
        RTIambassador a = ambassador(), b = ambassador();
        CallbackRecorder ra = new CallbackRecorder(), rb = new CallbackRecorder();
        a.createFederationExecution("dlc-scenario", FOM, null, null);
        FederateHandle fa = a.joinFederationExecution("A", "typeA", "dlc-scenario", FOM, ra, LONG_TIME);
        FederateHandle fb = b.joinFederationExecution("B", "typeB", "dlc-scenario", FOM, rb, LONG_TIME);
        // Two joined federates must get distinct handles.
        assertFalse(fa.equals(fb));

        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        assertEquals("HLAobjectRoot.Car", b.getObjectClassName(car));
        InteractionClassHandle honk = a.getInteractionClassHandle("HLAinteractionRoot.Honk");
        // An interaction class handle looked up by name is equal on either ambassador.
        assertEquals(honk, b.getInteractionClassHandle("HLAinteractionRoot.Honk"));
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        b.subscribeObjectClassAttributes(car, Set.of("Speed"));
        a.publishInteractionClass(honk);
        b.subscribeInteractionClass(honk);

        ObjectInstanceHandle object = a.registerObjectInstance(car, "Car1");
        Event discovered = rb.await("discover");
        assertEquals(object, discovered.arg(0));
        assertEquals("Car1", discovered.arg(1));
        // The discovered instance handle also carries its object class.
        assertEquals(car, discovered.<ObjectInstanceHandle>arg(0).getObjectClassHandle());

        byte[] speed = {0, 1, (byte) 0x80, (byte) 0xff};
        // No timestamp is given and no regulation is on, so the reflect shows receive order,
        // reliable transport and a null time.
        a.updateAttributeValues(object, Map.of("Speed", speed), new byte[] {7});
        Event reflected = rb.await("reflect");
        assertEquals(object, reflected.arg(0));
        assertArrayEquals(speed, reflected.<Map<String, byte[]>>arg(1).get("Speed"));
        assertArrayEquals(new byte[] {7}, reflected.arg(2));
        assertEquals(OrderType.RECEIVE, reflected.arg(3));
        assertEquals(TransportationType.HLA_RELIABLE, reflected.arg(4));
        assertNull(reflected.arg(5));

        // A vendor LogicalTimeLong of 5 is adapted into an API time; sending with it and a null
        // tag still yields timestamp order and that time at argument 5.
        LogicalTime five = a.getLogicalTime(new LogicalTimeLong(5));
        a.updateAttributeValues(object, Map.of("Speed", speed), null, five);
        Event timed = rb.await("reflect");
        assertEquals(OrderType.TIMESTAMP, timed.arg(3));
        assertEquals(five, timed.arg(5));

        byte[] volume = {(byte) 200, 0, 3};
        a.sendInteraction(honk, Map.of("Volume", volume), new byte[] {8});
        Event received = rb.await("receive");
        assertEquals(honk, received.arg(0));
        assertArrayEquals(volume, received.<Map<String, byte[]>>arg(1).get("Volume"));

        a.deleteObjectInstance(object, new byte[] {9});
        Event removed = rb.await("remove");
        assertEquals(object, removed.arg(0));
        assertArrayEquals(new byte[] {9}, removed.arg(1));

        // With a null lookahead, enableTimeRegulation returns false instead of throwing.
        assertFalse(a.enableTimeRegulation(null));
        // a deletes its objects on resign while b takes no action.
        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution("dlc-scenario");
    }

    @Test
    void twoFederatesSynchronizeSaveRestoreAndHandOverAnAttribute() throws Exception {
        RTIambassador a = ambassador(), b = ambassador();
        CallbackRecorder ra = new CallbackRecorder();
        CallbackRecorder rb = new CallbackRecorder();
        a.createFederationExecution("dlc-services", FOM, null, null);
        FederateHandle fa = a.joinFederationExecution("A", "typeA", "dlc-services", FOM, ra, LONG_TIME);
        FederateHandle fb = b.joinFederationExecution("B", "typeB", "dlc-services", FOM, rb, LONG_TIME);

        // b registers the point for a set holding both federates; b gets syncRegistered, and a's
        // announce carries the tag at argument 1.
        b.registerFederationSynchronizationPoint("ready", new byte[] {3}, Set.of(fa, fb));
        assertEquals("ready", rb.await("syncRegistered").arg(0));
        assertArrayEquals(new byte[] {3}, ra.await("announce").arg(1));
        rb.await("announce");
        a.synchronizationPointAchieved("ready");
        b.synchronizationPointAchieved("ready");
        assertEquals("ready", ra.await("synchronized").arg(0));
        assertEquals("ready", rb.await("synchronized").arg(0));

        LogicalTime seven = a.getLogicalTime(new LogicalTimeLong(7));
        // Save at 7, built from a vendor long; a's initiateSave carries an equal time at argument
        // 1.
        a.requestFederationSave("snap", seven);
        assertEquals(seven, ra.await("initiateSave").arg(1));
        assertEquals("snap", rb.await("initiateSave").arg(0));
        a.federateSaveBegun();
        b.federateSaveBegun();
        a.federateSaveComplete();
        b.federateSaveComplete();
        ra.await("saved");
        // Here a requests the restore, so restoreSucceeded comes to a and restoreBegun is awaited
        // on b.
        a.requestFederationRestore("snap");
        assertEquals("snap", ra.await("restoreSucceeded").arg(0));
        rb.await("restoreBegun");
        assertEquals(fa, ra.await("initiateRestore").arg(1));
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
        // The acquisition tag 6 reaches a's releaseRequest at argument 2, after the object and the
        // attribute set.
        b.attributeOwnershipAcquisition(object, Set.of("Speed"), new byte[] {6});
        Event release = ra.await("releaseRequest");
        assertEquals(object, release.arg(0));
        assertEquals(Set.of("Speed"), release.arg(1));
        assertArrayEquals(new byte[] {6}, release.arg(2));
        // Colour is offered too, but only Speed, the attribute b asked for, is divested;
        // afterwards a no longer owns Speed.
        assertEquals(Set.of("Speed"), a.attributeOwnershipDivestitureIfWanted(object, Set.of("Speed", "Colour")));
        assertEquals(Set.of("Speed"), rb.await("acquired").arg(1));
        assertFalse(a.isAttributeOwnedByFederate(object, "Speed"));

        byte[] speed = {4, (byte) 0x90};
        b.updateAttributeValues(object, Map.of("Speed", speed), new byte[] {5});
        Event reflected = ra.await("reflect");
        assertEquals(object, reflected.arg(0));
        assertArrayEquals(speed, reflected.<Map<String, byte[]>>arg(1).get("Speed"));

        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("dlc-services");
    }

    @Test
    void registrationNeedsPublicationAndAFreeName() throws Exception {
        RTIambassador a = ambassador(), b = ambassador();
        a.createFederationExecution("dlc-register", FOM, null, null);
        a.joinFederationExecution("A", "typeA", "dlc-register", FOM, new CallbackRecorder(), null);
        b.joinFederationExecution("B", "typeB", "dlc-register", FOM, new CallbackRecorder(), null);
        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        // Registering before publishing throws ObjectClassNotPublished.
        assertThrows(ObjectClassNotPublished.class, () -> a.registerObjectInstance(car, "Car1"));
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        b.publishObjectClassAttributes(car, Set.of("Speed"));
        ObjectInstanceHandle object = a.registerObjectInstance(car, "Car1");
        // Car1 is already used by a's instance, so b registering the same name throws
        // ObjectInstanceNameInUse.
        assertThrows(ObjectInstanceNameInUse.class, () -> b.registerObjectInstance(car, "Car1"));

        // A handle decodes from its own encoding at offset 0 to an equal handle; the four given
        // bytes are not a known handle and must throw CouldNotDecode.
        assertEquals(object, a.decodeObjectInstanceHandle(object.getEncodedHandle(), 0));
        assertThrows(CouldNotDecode.class, () -> a.decodeObjectInstanceHandle(new byte[] {0, 0, 0x7f, 0}, 0));
        // With both federates joined without time factories, decodeLogicalTime returns null here
        // rather than throwing.
        assertNull(a.decodeLogicalTime(new byte[8], 0));

        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("dlc-register");
    }

    @Test
    void anUnknownTimeFactoryFailsTheJoin() throws Exception {
        RTIambassador a = ambassador();
        a.createFederationExecution("dlc-time", FOM, null, null);
        // Unknown factory class names make the join throw InvalidLogicalTimeFactory; the
        // federation created beforehand can still be destroyed.
        assertThrows(InvalidLogicalTimeFactory.class, () -> a.joinFederationExecution("A", "typeA", "dlc-time", FOM,
                new CallbackRecorder(), new RTIambassador.LogicalTimeFactories("no.such.Factory", "no.such.Interval")));
        a.destroyFederationExecution("dlc-time");
    }
}
