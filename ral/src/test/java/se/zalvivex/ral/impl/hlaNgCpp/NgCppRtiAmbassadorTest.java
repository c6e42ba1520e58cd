package se.zalvivex.ral.impl.hlaNgCpp;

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
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.impl.CallbackRecorder;
import se.zalvivex.ral.impl.CallbackRecorder.Event;

class NgCppRtiAmbassadorTest {

    /**
     * Shared by every test as the FOM passed to createFederationExecution.
     */
    private static final URL FOM = url("file:/fom/ng.xml");

    /**
     * Wraps the checked exception from the URL constructor so the helper can initialise a static
     * final field.
     */
    private static URL url(String spec) {
        try {
            return new URL(spec);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each call returns a fresh ambassador, so two calls in one test give two separate federates.
     * Availability is asserted first so a missing backend fails here, not in a later call.
     */
    private static RTIambassador ambassador() throws Exception {
        RtiFactory factory = new NgCppRtiFactory();
        assertTrue(factory.isAvailable());
        return factory.getRTIambassador("127.0.0.1", 8989);
    }

    @Test
    void twoFederatesExchangeObjectsAndInteractions() throws Exception {
        RTIambassador a = ambassador(), b = ambassador();
        CallbackRecorder ra = new CallbackRecorder(), rb = new CallbackRecorder();
        // Only a creates the federation. The join calls that follow name that same federation, so
        // both federates share its handles and traffic.
        a.createFederationExecution("ng-scenario", FOM);
        a.joinFederationExecution("A", "typeA", "ng-scenario", ra);
        b.joinFederationExecution("B", "typeB", "ng-scenario", rb);

        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        assertEquals("HLAobjectRoot.Car", a.getObjectClassName(car));
        // Class handles are federation-wide: the handle a obtained must equal the one b looks up
        // by the same name.
        assertEquals(car, b.getObjectClassHandle("HLAobjectRoot.Car"));
        InteractionClassHandle honk = a.getInteractionClassHandle("HLAinteractionRoot.Honk");
        assertEquals("HLAinteractionRoot.Honk", b.getInteractionClassName(honk));
        // Publication and subscription are set up before registration, so b learns of the object
        // that a registers below.
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        b.subscribeObjectClassAttributes(car, Set.of("Speed"));
        a.publishInteractionClass(honk);
        b.subscribeInteractionClass(honk);

        ObjectInstanceHandle object = a.registerObjectInstance(car, "Car1");
        // b's recorder receives the discovery; arg 0 is the instance handle and arg 1 is the name
        // given at registration.
        Event discovered = rb.await("discover");
        assertEquals(object, discovered.arg(0));
        assertEquals("Car1", discovered.arg(1));

        // Includes zero bytes and bytes with the high bit set, so the byte-for-byte comparison
        // after reflection also covers signed values.
        byte[] speed = {0, 1, (byte) 0x80, (byte) 0xff};
        a.updateAttributeValues(object, Map.of("Speed", speed), new byte[] {7});
        Event reflected = rb.await("reflect");
        assertEquals(object, reflected.arg(0));
        assertArrayEquals(speed, reflected.<Map<String, byte[]>>arg(1).get("Speed"));
        assertArrayEquals(new byte[] {7}, reflected.arg(2));
        // The update carries no time stamp, so the reflection is expected in receive order over
        // reliable transport.
        assertEquals(OrderType.RECEIVE, reflected.arg(3));
        assertEquals(TransportationType.HLA_RELIABLE, reflected.arg(4));

        byte[] volume = {(byte) 200, 0, 3};
        a.sendInteraction(honk, Map.of("Volume", volume), new byte[] {8});
        Event received = rb.await("receive");
        assertEquals(honk, received.arg(0));
        assertArrayEquals(volume, received.<Map<String, byte[]>>arg(1).get("Volume"));
        assertArrayEquals(new byte[] {8}, received.arg(2));

        a.deleteObjectInstance(object, new byte[] {9});
        Event removed = rb.await("remove");
        assertEquals(object, removed.arg(0));
        assertArrayEquals(new byte[] {9}, removed.arg(1));

        assertFalse(a.enableTimeConstrained());
        // Both federates resign before destroy, because destroying with a federate still joined
        // raises FederatesCurrentlyJoined (see federationLifecycleErrorsComeBackAsApiExceptions).
        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("ng-scenario");
    }

    @Test
    void twoFederatesSynchronizeSaveRestoreAndHandOverAnAttribute() throws Exception {
        RTIambassador a = ambassador(), b = ambassador();
        CallbackRecorder ra = new CallbackRecorder();
        CallbackRecorder rb = new CallbackRecorder();
        a.createFederationExecution("ng-services", FOM);
        FederateHandle fa = a.joinFederationExecution("A", "typeA", "ng-services", ra);
        FederateHandle fb = b.joinFederationExecution("B", "typeB", "ng-services", rb);

        // The registering federate first gets syncRegistered. The announce then reaches both
        // federates, a included, with the tag as arg 1 and the label as arg 0.
        a.registerFederationSynchronizationPoint("ready", new byte[] {3});
        assertEquals("ready", ra.await("syncRegistered").arg(0));
        assertArrayEquals(new byte[] {3}, ra.await("announce").arg(1));
        assertEquals("ready", rb.await("announce").arg(0));
        // synchronized is awaited only after both federates have called
        // synchronizationPointAchieved.
        a.synchronizationPointAchieved("ready");
        b.synchronizationPointAchieved("ready");
        assertEquals("ready", ra.await("synchronized").arg(0));
        assertEquals("ready", rb.await("synchronized").arg(0));

        // Save protocol: after initiateSave reaches both federates, each must report begun and
        // then complete before the saved callback can be awaited.
        a.requestFederationSave("snap");
        assertEquals("snap", ra.await("initiateSave").arg(0));
        assertEquals("snap", rb.await("initiateSave").arg(0));
        a.federateSaveBegun();
        b.federateSaveBegun();
        a.federateSaveComplete();
        b.federateSaveComplete();
        rb.await("saved");
        // b asks to restore the save named "snap". restoreSucceeded goes to b, restoreBegun to a,
        // and initiateRestore to both.
        b.requestFederationRestore("snap");
        assertEquals("snap", rb.await("restoreSucceeded").arg(0));
        ra.await("restoreBegun");
        // arg 1 of initiateRestore is the receiving federate's own handle, so a sees fa and b sees
        // fb.
        assertEquals(fa, ra.await("initiateRestore").arg(1));
        assertEquals(fb, rb.await("initiateRestore").arg(1));
        a.federateRestoreComplete();
        b.federateRestoreComplete();
        ra.await("restored");
        rb.await("restored");

        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        // Both federates publish Speed, because b can only take ownership of an attribute it
        // publishes. Both subscribe, so each sees the other's updates.
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        b.publishObjectClassAttributes(car, Set.of("Speed"));
        a.subscribeObjectClassAttributes(car, Set.of("Speed"));
        b.subscribeObjectClassAttributes(car, Set.of("Speed"));
        ObjectInstanceHandle object = a.registerObjectInstance(car, "Car2");
        assertEquals(object, rb.await("discover").arg(0));
        // a releases Speed unconditionally, and b then acquires it if available, which leads to
        // the acquired callback on b.
        a.unconditionalAttributeOwnershipDivestiture(object, Set.of("Speed"));
        b.attributeOwnershipAcquisitionIfAvailable(object, Set.of("Speed"));
        Event acquired = rb.await("acquired");
        assertEquals(object, acquired.arg(0));
        assertEquals(Set.of("Speed"), acquired.arg(1));
        assertTrue(b.isAttributeOwnedByFederate(object, "Speed"));
        a.queryAttributeOwnership(object, "Speed");
        // The owner callback's arguments, in order: instance, attribute, an owner kind of
        // FEDERATE, and the owning federate, here fb.
        assertArrayEquals(new Object[] {object, "Speed", Owner.FEDERATE, fb}, ra.await("owner").args());
        // Once Speed has moved to b, an update from a is refused with AttributeNotOwned.
        assertThrows(AttributeNotOwned.class, () -> a.updateAttributeValues(object, Map.of("Speed", new byte[] {1}), null));

        byte[] speed = {4, (byte) 0x90};
        // b now owns Speed. Its update reaches a, which subscribed above.
        b.updateAttributeValues(object, Map.of("Speed", speed), new byte[] {5});
        Event reflected = ra.await("reflect");
        assertEquals(object, reflected.arg(0));
        assertArrayEquals(speed, reflected.<Map<String, byte[]>>arg(1).get("Speed"));
        assertArrayEquals(new byte[] {5}, reflected.arg(2));

        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        b.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("ng-services");
    }

    @Test
    void federationLifecycleErrorsComeBackAsApiExceptions() throws Exception {
        RTIambassador a = ambassador();
        // Destroying a federation that was never created is reported as
        // FederationExecutionDoesNotExist.
        assertThrows(FederationExecutionDoesNotExist.class, () -> a.destroyFederationExecution("ng-missing"));
        a.createFederationExecution("ng-life", FOM);
        assertThrows(FederationExecutionAlreadyExists.class, () -> a.createFederationExecution("ng-life", FOM));
        a.joinFederationExecution("A", "typeA", "ng-life", new CallbackRecorder());
        // While a is still joined, destroy fails with FederatesCurrentlyJoined. After a resigns,
        // the same call succeeds.
        assertThrows(FederatesCurrentlyJoined.class, () -> a.destroyFederationExecution("ng-life"));
        a.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution("ng-life");
    }

    @Test
    void subscriptionsAddUpAndUnsubscribeRemovesOnlyTheNamedAttributes() throws Exception {
        RTIambassador a = ambassador(), b = ambassador();
        CallbackRecorder rb = new CallbackRecorder();
        a.createFederationExecution("ng-subscribe", FOM);
        a.joinFederationExecution("A", "typeA", "ng-subscribe", new CallbackRecorder());
        b.joinFederationExecution("B", "typeB", "ng-subscribe", rb);
        ObjectClassHandle car = a.getObjectClassHandle("ObjectRoot.Car");
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        // A second publish for another attribute adds to the first rather than replacing it. The
        // two subscribe calls below likewise add up to Speed plus Colour.
        a.publishObjectClassAttributes(car, Set.of("Colour"));
        b.subscribeObjectClassAttributes(car, Set.of("Speed"));
        b.subscribeObjectClassAttributes(car, Set.of("Colour"));
        // Registered without a name, so the test reads the generated name from the handle and
        // expects discovery to report the same one.
        ObjectInstanceHandle object = a.registerObjectInstance(car);
        assertEquals(object.getObjectInstanceName(), rb.await("discover").arg(1));

        a.updateAttributeValues(object, Map.of("Speed", new byte[] {1}, "Colour", new byte[] {2}), null);
        assertEquals(Set.of("Speed", "Colour"), rb.await("reflect").<Map<?, ?>>arg(1).keySet());
        // Unsubscribing Speed removes only Speed. The next reflection of the same two-attribute
        // update carries just Colour.
        b.unsubscribeObjectClassAttributes(car, Set.of("Speed"));
        a.updateAttributeValues(object, Map.of("Speed", new byte[] {1}, "Colour", new byte[] {2}), null);
        assertEquals(Set.of("Colour"), rb.await("reflect").<Map<?, ?>>arg(1).keySet());

        // With DELETE_OBJECTS, a's resignation deletes the object it registered, and b gets a
        // remove for it.
        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        assertEquals(object, rb.await("remove").arg(0));
        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution("ng-subscribe");
    }

    @Test
    void encodedHandlesDecodeToEqualHandles() throws Exception {
        RTIambassador a = ambassador();
        a.createFederationExecution("ng-decode", FOM);
        a.joinFederationExecution("A", "typeA", "ng-decode", new CallbackRecorder());
        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        ObjectInstanceHandle object = a.registerObjectInstance(car, "Car9");

        // An encoded handle decoded from offset 0 gives back a handle equal to the original, for
        // both a class and an instance.
        assertEquals(car, a.decodeObjectClassHandle(car.getEncodedHandle(), 0));
        assertEquals(object, a.decodeObjectInstanceHandle(object.getEncodedHandle(), 0));
        byte[] unknown = {0, 0, 0x7f, 0};
        // An instance encoding that matches no registered object decodes to null rather than
        // throwing.
        assertNull(a.decodeObjectInstanceHandle(unknown, 0));
        // Decoding a class handle from this two-byte buffer fails with CouldNotDecode.
        assertThrows(CouldNotDecode.class, () -> a.decodeObjectClassHandle(new byte[] {1, 2}, 0));

        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        a.destroyFederationExecution("ng-decode");
    }
}
