/*
 * Runs the DIS-backed RTI ambassador end to end over UDP on loopback, and checks what each peer
 * records in its CallbackRecorder. Each test builds ambassadors from a DisRtiFactory whose
 * designator names a send address and a receive address. Tests usually pair two ambassadors with
 * crossed ports, so one's sends land on the other's receive port. join adds every joined
 * ambassador to a list that resignAll walks after each test, resigning and disconnecting them.
 * aircraftState and emission build the attribute map and the raw Electromagnetic Emission PDU that
 * several tests send, and each test uses its own port numbers.
 */
package se.zalvivex.ral.impl.dis;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.impl.CallbackRecorder;
import se.zalvivex.ral.impl.CallbackRecorder.Event;
import se.zalvivex.ral.impl.dis.pdu.ByteStrings;

class DisRtiAmbassadorTest {
    /**
     * Subscribers use this class name, while the first test publishes its Aircraft subclass, so
     * discovery must promote the instance to the subscribed class.
     */
    static final String PLATFORM = "HLAobjectRoot.BaseEntity.PhysicalEntity.Platform";
    /**
     * Three big-endian 16-bit fields holding 1, 2 and 3, which is the entity 1.2.3 the test
     * comments refer to.
     */
    static final byte[] ENTITY_ID = { 0, 1, 0, 2, 0, 3 };

    /**
     * Ambassadors that joined successfully, in join order; only these are resigned and
     * disconnected after each test.
     */
    private final List<RTIambassador> joined = new ArrayList<>();

    @AfterEach
    void resignAll() throws Exception {
        for (RTIambassador ambassador : joined) {
            ambassador.resignFederationExecution(ResignAction.NO_ACTION);
            ambassador.disconnect();
        }
    }

    /** Joins exercise 1 with a designator that sends to one loopback port and receives on another. */
    private RTIambassador join(DisRtiFactory factory, int sendPort, int receivePort, String options, CallbackRecorder federate)
            throws Exception {
        // The designator is "sendAddress,receiveAddress" followed by the caller's options string,
        // which must start with ';' when it is not empty.
        RTIambassador ambassador = factory.getRTIambassador("127.0.0.1:" + sendPort + ",127.0.0.1:" + receivePort + options);
        // The federation execution name "1" becomes the DIS exercise id, as
        // pduStatusCarriesLvcAndTheOtherEntityFlag checks. The federate name includes the receive
        // port so that each peer has its own name.
        ambassador.joinFederationExecution("F" + receivePort, "test", "1", new URL[0], federate, null);
        // The ambassador is recorded only after join returns, so a failed join leaves nothing for
        // resignAll to resign.
        joined.add(ambassador);
        return ambassador;
    }

    /** An aircraft in the RPR Spatial form FPW: location, not frozen, orientation, velocity. */
    static Map<String, byte[]> aircraftState() {
        Map<String, byte[]> attributes = new HashMap<>();
        attributes.put("EntityIdentifier", ENTITY_ID);
        attributes.put("EntityType", new byte[] { 1, 2, 0, (byte) 225, 1, 2, 3, 0 });
        // Builds a 60-byte Spatial value: the algorithm byte 2 sits at offset 0 and the location
        // doubles fill offsets 8 to 31. The frozen flag 0 is at 32, and six floats for orientation
        // then velocity fill 36 to 59, which exactly ends the buffer.
        attributes.put("Spatial", ByteBuffer.allocate(60).put((byte) 2).position(8)
                .putDouble(3900000.5).putDouble(900000.25).putDouble(4900000.75)
                .put((byte) 0).position(36).putFloat(0.5f).putFloat(-0.25f).putFloat(1.5f)
                .putFloat(120f).putFloat(-3f).putFloat(0.5f).array());
        // Twelve bytes: a leading byte 1, the five letters, then six zero bytes of padding.
        attributes.put("Marking", new byte[] { 1, 'E', 'A', 'G', 'L', 'E', 0, 0, 0, 0, 0, 0 });
        attributes.put("DamageState", new byte[] { 0, 0, 0, 1 });
        return attributes;
    }

    /** A raw Electromagnetic Emission PDU from entity 1.2.3 with beamless emitter systems of index 1 to systems. */
    static Map<String, byte[]> emission(int systems) {
        // The 16-byte head holds the entity id in 6 bytes, three shorts in 6 bytes, a zero byte
        // and the system count, which uses 14 bytes and leaves bytes 14 and 15 zero. Each system
        // then takes 20 bytes, so emission(2) is 56 bytes long.
        ByteBuffer body = ByteBuffer.allocate(16 + 20 * systems).put(ENTITY_ID).putShort((short) 1).putShort((short) 2)
                .putShort((short) 7).put((byte) 0).put((byte) systems);
        // Record index i starts at byte 20i - 4. For index 1 the length byte is at 16 and the
        // emitter index at 23; for index 2 they are at 36 and 43.
        for (int index = 1; index <= systems; index++) {
            // each system record: SystemDataLength 5 words at its start, EmitterIndex at its eighth byte
            body.put(20 * index - 4, (byte) 5).put(20 * index + 3, (byte) index);
        }
        Map<String, byte[]> pdu = new HashMap<>();
        pdu.put("PduType", new byte[] { 23 });
        pdu.put("ProtocolFamily", new byte[] { 6 });
        pdu.put("MessageData", body.array());
        return pdu;
    }

    @Test
    void twoFederatesExchangeEntityFireAndDelete() throws Exception {
        // The false flag keeps restricted classes such as EncodedAudioRadioSignal hidden, as
        // restrictedClassesAreHiddenUnlessAllowed shows.
        DisRtiFactory factory = new DisRtiFactory(false);
        CallbackRecorder fedA = new CallbackRecorder();
        CallbackRecorder fedB = new CallbackRecorder();
        RTIambassador a = join(factory, 47311, 47312, "", fedA);
        // b sends to 47312, where a receives, and receives on 47311, where a sends, so each hears
        // the other.
        RTIambassador b = join(factory, 47312, 47311, "", fedB);

        ObjectClassHandle platform = b.getObjectClassHandle(PLATFORM);
        Map<String, byte[]> sent = aircraftState();
        // b subscribes only to Platform, which is why the discovery checked below reports the
        // Platform handle rather than Aircraft.
        b.subscribeObjectClassAttributes(platform, sent.keySet());
        InteractionClassHandle fire = b.getInteractionClassHandle("HLAinteractionRoot.WeaponFire");
        b.subscribeInteractionClass(fire);

        ObjectClassHandle aircraft = a.getObjectClassHandle(PLATFORM + ".Aircraft");
        a.publishObjectClassAttributes(aircraft, sent.keySet());
        ObjectInstanceHandle local = a.registerObjectInstance(aircraft);
        byte[] tag = { 0, 0, 0, 42 };
        // A copy is passed so that the later comparison against sent does not depend on what the
        // call does with its map.
        a.updateAttributeValues(local, new HashMap<>(sent), tag);

        Event discovered = fedB.await("discover");
        ObjectInstanceHandle remote = discovered.arg(0);
        assertEquals(platform, remote.getObjectClassHandle());
        Event reflected = fedB.await("reflect");
        assertEquals(remote, reflected.arg(0));
        // The user-supplied tag must survive the trip and arrive unchanged in the reflect
        // callback.
        assertArrayEquals(tag, reflected.arg(2));
        Map<String, byte[]> values = reflected.arg(1);
        assertEquals(sent.keySet(), values.keySet());
        for (String name : sent.keySet()) {
            assertArrayEquals(sent.get(name), values.get(name), name);
        }

        InteractionClassHandle fireA = a.getInteractionClassHandle("HLAinteractionRoot.WeaponFire");
        Map<String, byte[]> shot = new HashMap<>();
        // a names the firer by its own instance name. The receiver expects the name b gave the
        // same object at discovery, so the identifier is translated between the two federates'
        // names.
        shot.put("FiringObjectIdentifier", ByteStrings.encode(local.getObjectInstanceName()));
        shot.put("EventIdentifier", ByteBuffer.allocate(6).putShort((short) 7).put(ByteStrings.encode("4.5")).array());
        shot.put("MunitionType", new byte[] { 2, 2, 0, (byte) 225, 2, 1, 0, 0 });
        // 24 zero bytes, the size of three doubles, matching the location layout in Spatial.
        shot.put("FiringLocation", new byte[24]);
        // Only the first of the three velocity floats is set; the other two stay zero.
        shot.put("InitialVelocityVector", ByteBuffer.allocate(12).putFloat(300f).array());
        a.sendInteraction(fireA, shot, null);

        Event received = fedB.await("receive");
        assertEquals(fire, received.arg(0));
        Map<String, byte[]> parameters = received.arg(1);
        assertArrayEquals(ByteStrings.encode(discovered.arg(1)), parameters.get("FiringObjectIdentifier"));
        assertArrayEquals(shot.get("EventIdentifier"), parameters.get("EventIdentifier"));
        assertArrayEquals(shot.get("InitialVelocityVector"), parameters.get("InitialVelocityVector"));

        a.deleteObjectInstance(local, null);
        // Deleting the local instance on a must show up as a remove of the same remote handle on
        // b.
        assertEquals(remote, fedB.await("remove").arg(0));
    }

    @Test
    void designatorOptionsAreParsedAndUnknownOnesRefused() throws Exception {
        DisRtiFactory factory = new DisRtiFactory(false);
        // Every known option is accepted, including the lower-case "delete", so option names do
        // not depend on case.
        factory.getRTIambassador("127.0.0.1:47320,127.0.0.1:47321;HEARTBEAT=2;delete=3;DIS_VERSION=7;MULTICAST_TTL=1;LOOPBACK;"
                + "DELIVER_ALL_RAW_DIS_PDUS;VERIFY_ATTRIBUTE_NAMES;COMPLETE_ENTITY_ISSUANCE;TREAT_ABSENT_SYSTEM_AS_DELETED;"
                + "PDU_STATUS_LVC=2;PDU_STATUS_TEI_IF_NOT=12.34").disconnect();
        // An unknown option name, a non-numeric HEARTBEAT value, a TEI value without a second
        // part, and a non-numeric port are each refused with InvalidSettings.
        assertThrows(InvalidSettings.class, () -> factory.getRTIambassador("127.0.0.1;NO_SUCH_OPTION"));
        assertThrows(InvalidSettings.class, () -> factory.getRTIambassador("127.0.0.1;HEARTBEAT=often"));
        assertThrows(InvalidSettings.class, () -> factory.getRTIambassador("127.0.0.1;PDU_STATUS_TEI_IF_NOT=12"));
        assertThrows(InvalidSettings.class, () -> factory.getRTIambassador("127.0.0.1:port"));
    }

    @Test
    void exerciseIdMustFitInOneByte() throws Exception {
        RTIambassador ambassador = new DisRtiFactory(false).getRTIambassador("127.0.0.1:47322,127.0.0.1:47323");
        CallbackRecorder federate = new CallbackRecorder();
        // 256 is one past the largest byte value and "one" is not a number, so both joins fail
        // without the ambassador joining.
        assertThrows(FederationExecutionDoesNotExist.class,
                () -> ambassador.joinFederationExecution("F", "test", "256", new URL[0], federate, null));
        assertThrows(FederationExecutionDoesNotExist.class,
                () -> ambassador.joinFederationExecution("F", "test", "one", new URL[0], federate, null));
        // 255 is the largest accepted exercise id; only after this join succeeds is the ambassador
        // added to joined for cleanup.
        ambassador.joinFederationExecution("F", "test", "255", new URL[0], federate, null);
        joined.add(ambassador);
        // A second join on an ambassador that is already joined is refused.
        assertThrows(FederateAlreadyExecutionMember.class,
                () -> ambassador.joinFederationExecution("F", "test", "255", new URL[0], federate, null));
    }

    @Test
    void restrictedClassesAreHiddenUnlessAllowed() throws Exception {
        String audio = "HLAinteractionRoot.RadioSignal.EncodedAudioRadioSignal";
        assertThrows(NameNotFound.class, () -> new DisRtiFactory(false).getRTIambassador("127.0.0.1").getInteractionClassHandle(audio));
        // Passing true to the factory makes the same restricted class resolvable.
        assertNotNull(new DisRtiFactory(true).getRTIambassador("127.0.0.1").getInteractionClassHandle(audio));
    }

    @Test
    void pduStatusCarriesLvcAndTheOtherEntityFlag() throws Exception {
        CallbackRecorder federate = new CallbackRecorder();
        // Sending and receiving on the same port with LOOPBACK lets this single ambassador hear
        // its own PDUs as RawDisPdu interactions.
        RTIambassador self = join(new DisRtiFactory(false), 47324, 47324, ";LOOPBACK;PDU_STATUS_LVC=2;PDU_STATUS_TEI_IF_NOT=1.3", federate);
        self.subscribeInteractionClass(self.getInteractionClassHandle("HLAinteractionRoot.RawDisPdu"));
        ObjectInstanceHandle local = self.registerObjectInstance(self.getObjectClassHandle(PLATFORM));
        self.updateAttributeValues(local, aircraftState(), null);

        // The expected status byte 5 is the LVC value 2 shifted into bits 1-2, giving 4, plus the
        // flag in bit 0. That flag is set because entity 1.2.3 has application 2, not 3.
        Map<String, byte[]> raw = federate.await("receive").arg(1);
        assertArrayEquals(new byte[] { 1 }, raw.get("PduType"));
        // The exercise id comes from the federation execution name "1" that join uses.
        assertArrayEquals(new byte[] { 1 }, raw.get("ExerciseId"));
        // LVC 2 in bits 1-2; bit 0 set because entity 1.2.3 is not of site 1, application 3
        assertArrayEquals(new byte[] { 5 }, raw.get("PduStatus"));
    }

    @Test
    void rawPduWithoutLengthArrivesWhole() throws Exception {
        CallbackRecorder fedB = new CallbackRecorder();
        RTIambassador a = join(new DisRtiFactory(false), 47326, 47325, "", new CallbackRecorder());
        RTIambassador b = join(new DisRtiFactory(false), 47325, 47326, "", fedB);
        b.subscribeInteractionClass(b.getInteractionClassHandle("HLAinteractionRoot.RawDisPdu"));

        Map<String, byte[]> pdu = new HashMap<>();
        pdu.put("PduType", new byte[] { 99 });
        pdu.put("ProtocolFamily", new byte[] { 0 });
        pdu.put("MessageData", new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 });
        // The PDU is sent without a Length parameter.
        a.sendInteraction(a.getInteractionClassHandle("HLAinteractionRoot.RawDisPdu"), pdu, null);

        Map<String, byte[]> raw = fedB.await("receive").arg(1);
        // The arriving length 20 is the 12-byte DIS header plus the 8 message data bytes, so the
        // sender filled in the length and kept the data whole.
        assertArrayEquals(new byte[] { 0, 20 }, raw.get("Length"));
        assertArrayEquals(pdu.get("MessageData"), raw.get("MessageData"));
    }

    @Test
    void encodedAudioTravelsAsSignalPdu() throws Exception {
        // The true flag is needed because the audio signal class is hidden otherwise.
        DisRtiFactory factory = new DisRtiFactory(true);
        CallbackRecorder fedB = new CallbackRecorder();
        RTIambassador a = join(factory, 47328, 47327, "", new CallbackRecorder());
        RTIambassador b = join(factory, 47327, 47328, "", fedB);
        String name = "HLAinteractionRoot.RadioSignal.EncodedAudioRadioSignal";
        b.subscribeInteractionClass(b.getInteractionClassHandle(name));
        b.subscribeInteractionClass(b.getInteractionClassHandle("HLAinteractionRoot.AttributePdu"));

        // 24 bytes: 6 for the entity id, three shorts, an int, two more shorts and the 4 audio
        // bytes.
        byte[] audio = ByteBuffer.allocate(24).put(ENTITY_ID).putShort((short) 1).putShort((short) 4).putShort((short) 0)
                .putInt(8000).putShort((short) 32).putShort((short) 4).put(new byte[] { 9, 8, 7, 6 }).array();
        Map<String, byte[]> signal = new HashMap<>();
        signal.put("AudioData", audio);
        a.sendInteraction(a.getInteractionClassHandle(name), signal, null);

        Event received = fedB.await("receive");
        // The first receive is for the audio signal class itself, even though AttributePdu is also
        // subscribed.
        assertEquals(b.getInteractionClassHandle(name), received.arg(0));
        assertArrayEquals(audio, received.<Map<String, byte[]>>arg(1).get("AudioData"));
    }

    @Test
    void silentRemoteEntityIsRemovedAfterTheDeleteTimeout() throws Exception {
        CallbackRecorder fedB = new CallbackRecorder();
        // HEARTBEAT=0 on the sender and DELETE=1 on the receiver. After the single update, nothing
        // more arrives, so b must remove the entity on its own once the delete timeout runs out.
        RTIambassador a = join(new DisRtiFactory(false), 47330, 47329, ";HEARTBEAT=0", new CallbackRecorder());
        RTIambassador b = join(new DisRtiFactory(false), 47329, 47330, ";DELETE=1", fedB);
        b.subscribeObjectClassAttributes(b.getObjectClassHandle(PLATFORM), Set.of("EntityIdentifier"));
        a.updateAttributeValues(a.registerObjectInstance(a.getObjectClassHandle(PLATFORM)), aircraftState(), null);

        ObjectInstanceHandle discovered = fedB.await("discover").arg(0);
        Event removed = fedB.await("remove");
        // The timed-out remove names the discovered instance, and its sixth recorded argument is
        // null.
        assertEquals(discovered, removed.arg(0));
        assertNull(removed.arg(5));
    }

    @Test
    void ownershipMovesWithoutExchangeAndDivestedObjectsGetNoHeartbeats() throws Exception {
        CallbackRecorder fedB = new CallbackRecorder();
        // With HEARTBEAT=1, a repeats the owned state about once a second without further updates.
        RTIambassador a = join(new DisRtiFactory(false), 47332, 47331, ";HEARTBEAT=1", new CallbackRecorder());
        RTIambassador b = join(new DisRtiFactory(false), 47331, 47332, "", fedB);
        b.subscribeObjectClassAttributes(b.getObjectClassHandle(PLATFORM), Set.of("EntityIdentifier"));
        ObjectInstanceHandle local = a.registerObjectInstance(a.getObjectClassHandle(PLATFORM));
        a.updateAttributeValues(local, aircraftState(), null);
        ObjectInstanceHandle remote = fedB.await("discover").arg(0);
        fedB.await("reflect");
        // heartbeat: the state comes again without another update
        fedB.await("reflect");

        // b takes Spatial from a without a's consent being requested.
        b.attributeOwnershipAcquisition(remote, Set.of("Spatial"), null);
        Event acquired = fedB.await("acquired");
        assertEquals(remote, acquired.arg(0));
        Set<String> attributes = acquired.arg(1);
        // The grant covers more than was asked for, since EntityIdentifier comes with Spatial.
        assertTrue(attributes.contains("Spatial") && attributes.contains("EntityIdentifier"));

        // After a gives up Spatial, its heartbeats for this object must stop.
        a.unconditionalAttributeOwnershipDivestiture(local, Set.of("Spatial"));
        fedB.clear();
        // 3500 ms spans more than three one-second heartbeat periods, so a quiet window shows that
        // heartbeats stopped rather than were delayed.
        assertFalse(fedB.arrives("reflect", 3500));
        // Once a takes Spatial back, reflects resume.
        a.attributeOwnershipAcquisition(local, Set.of("Spatial"), null);
        fedB.await("reflect");
    }

    @Test
    void emitterSystemMissingFromItsHostsNextEmissionIsRemoved() throws Exception {
        // with both options, an emitter system left out of its host's next EE PDU is removed
        CallbackRecorder fedB = new CallbackRecorder();
        RTIambassador a = join(new DisRtiFactory(false), 47341, 47340, "", new CallbackRecorder());
        // The two options are set on the receiving side, b, which decides when an emitter system
        // has gone away.
        RTIambassador b = join(new DisRtiFactory(false), 47340, 47341, ";COMPLETE_ENTITY_ISSUANCE;TREAT_ABSENT_SYSTEM_AS_DELETED", fedB);
        b.subscribeObjectClassAttributes(b.getObjectClassHandle("HLAobjectRoot.EmbeddedSystem.EmitterSystem"),
                Set.of("EntityIdentifier", "HostObjectIdentifier", "EmitterIndex"));
        InteractionClassHandle raw = a.getInteractionClassHandle("HLAinteractionRoot.RawDisPdu");

        a.sendInteraction(raw, emission(2), null);
        fedB.await("discover");
        // Two systems in the first PDU give two discoveries; the second belongs to emitter index
        // 2.
        ObjectInstanceHandle second = fedB.await("discover").arg(0);
        // The next PDU from the same host lists only index 1, so index 2 counts as absent.
        a.sendInteraction(raw, emission(1), null);
        // Only the left-out system is removed.
        assertEquals(second, fedB.await("remove").arg(0));
        // No further remove within 200 ms, so system 1 stays known.
        assertFalse(fedB.arrives("remove", 200));
    }

    @Test
    void receiverNamesTheTransmitterItHearsOnAnotherEntity() throws Exception {
        CallbackRecorder fedB = new CallbackRecorder();
        // Both factories allow restricted classes.
        RTIambassador a = join(new DisRtiFactory(true), 47351, 47350, "", new CallbackRecorder());
        RTIambassador b = join(new DisRtiFactory(true), 47350, 47351, "", fedB);
        String transmitterClass = "HLAobjectRoot.EmbeddedSystem.RadioTransmitter";
        String receiverClass = "HLAobjectRoot.EmbeddedSystem.RadioReceiver";
        b.subscribeObjectClassAttributes(b.getObjectClassHandle(transmitterClass), Set.of("RadioIndex"));
        b.subscribeObjectClassAttributes(b.getObjectClassHandle(receiverClass), Set.of("ReceivedTransmitterIdentifier"));

        ObjectClassHandle transmitterA = a.getObjectClassHandle(transmitterClass);
        a.publishObjectClassAttributes(transmitterA, Set.of("EntityIdentifier", "RadioIndex"));
        ObjectInstanceHandle transmitter = a.registerObjectInstance(transmitterA);
        // The transmitter lives on entity 1.2.3 with radio index 1.
        a.updateAttributeValues(transmitter, new HashMap<>(Map.of("EntityIdentifier", ENTITY_ID, "RadioIndex", new byte[] { 0, 1 })), null);
        // b's name for the transmitter is taken from the discovery, and it is what the receiver's
        // reference must become on b.
        String heardName = fedB.await("discover").arg(1);

        ObjectClassHandle receiverA = a.getObjectClassHandle(receiverClass);
        a.publishObjectClassAttributes(receiverA, Set.of("EntityIdentifier", "RadioIndex", "ReceivedTransmitterIdentifier"));
        ObjectInstanceHandle receiver = a.registerObjectInstance(receiverA);
        // The receiver is on another entity, 1.2.4, and refers to the transmitter by a's own
        // instance name.
        a.updateAttributeValues(receiver, new HashMap<>(Map.of("EntityIdentifier", new byte[] { 0, 1, 0, 2, 0, 4 },
                "RadioIndex", new byte[] { 0, 1 },
                "ReceivedTransmitterIdentifier", ByteStrings.encode(transmitter.getObjectInstanceName()))), null);
        ObjectInstanceHandle remoteReceiver = fedB.await("discover").arg(0);
        Event reflected;
        // Reflects for the transmitter may arrive first, so they are skipped until one for the
        // receiver comes.
        do {
            reflected = fedB.await("reflect");
        } while (!remoteReceiver.equals(reflected.arg(0)));
        Map<String, byte[]> values = reflected.arg(1);
        // b sees the receiver naming the transmitter by b's name for it, not by a's name.
        assertArrayEquals(ByteStrings.encode(heardName), values.get("ReceivedTransmitterIdentifier"));
    }
}
