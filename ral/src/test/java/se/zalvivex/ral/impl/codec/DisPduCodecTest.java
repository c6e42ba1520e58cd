/*
 * Encodes attribute maps with DisPduCodec into byte PDUs, checks fields at fixed offsets of the
 * DIS layout, then decodes the PDU body and compares the result with the input maps. Every encode
 * gets TAG, which the header decodes as timestamp 0x01020304. Decoding starts after the 12-byte
 * header, through body. The IFF test runs the IffCodec prepare steps on the input map before
 * encoding and the translate steps on the decoded map before comparing named fields.
 */
package se.zalvivex.ral.impl.codec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

import se.zalvivex.ral.impl.dis.pdu.IffCodec;
import se.zalvivex.ral.impl.dis2.DisContext;

class DisPduCodecTest {
    /**
     * The decoded header reports exercise id 3, the same value as the third constructor argument
     * here.
     */
    private final DisPduCodec codec = new DisPduCodec(false, (byte) 6, (byte) 3, 0, null);
    /**
     * Read big-endian, these four bytes come back as the header timestamp 0x01020304 in the entity
     * state test.
     */
    private static final byte[] TAG = { 1, 2, 3, 4 };

    /**
     * Copies length bytes starting at from, so slice(pdu, 28, 8) yields pdu[28] through pdu[35].
     */
    private static byte[] slice(byte[] pdu, int from, int length) {
        return Arrays.copyOfRange(pdu, from, from + length);
    }

    /**
     * Skips the 12-byte PDU header and slices so that position 0 is the first body byte, which is
     * what the decode methods receive; a 160-byte PDU gives a 148-byte body.
     */
    private static ByteBuffer body(byte[] pdu) {
        return ByteBuffer.wrap(pdu, 12, pdu.length - 12).slice();
    }

    @Test
    void entityStateFieldsSitWhereDisPutsThem() {
        Map<String, byte[]> state = new HashMap<>();
        state.put("EntityIdentifier", new byte[] { 0, 1, 0, 2, 0, 3 });
        state.put("EntityType", new byte[] { 1, 1, 0, (byte) 225, 1, 2, 3, 0 });
        // The 60-byte Spatial value has byte 0 set to 2, doubles 1.0, 2.0 and 3.0 at 8, 16 and 24,
        // byte 32 set to 1, floats 0.1 to 0.3 at 36, and floats 10 to 30 at 48. The asserts below
        // find the pieces at 48, 8 and 36 at PDU offsets 36, 48 and 72, the DIS velocity, location
        // and orientation slots.
        byte[] spatial = ByteBuffer.allocate(60).put((byte) 2).position(8).putDouble(1.0).putDouble(2.0).putDouble(3.0)
                .put((byte) 1).position(36).putFloat(0.1f).putFloat(0.2f).putFloat(0.3f)
                .putFloat(10f).putFloat(20f).putFloat(30f).array();
        state.put("Spatial", spatial);
        state.put("DamageState", new byte[] { 0, 0, 0, 2 });
        state.put("HeadLightsOn", new byte[] { 1 });
        // one articulated part: change 5, attached to 0, class 4096, metric 11 (azimuth), value 1.5
        byte[] articulation = ByteBuffer.allocate(24).putInt(1).put((byte) 5).put((byte) 0).putShort((short) 0)
                .putInt(0).putInt(4096).putInt(11).putFloat(1.5f).array();
        // The 24-byte input is a count of 1 followed by one 20-byte part, the same form that
        // decodeEntityState gives back at the end.
        state.put("ArticulatedParametersArray", articulation);

        byte[] pdu = codec.encodeEntityState(state, false, TAG);

        // 144 bytes of fixed fields plus one 16-byte articulation record give 160.
        assertEquals(160, pdu.length);
        DisContext header = DisPduCodec.decodeHeader(ByteBuffer.wrap(pdu));
        assertEquals(3, header.exerciseId);
        assertEquals(1, header.pduType);
        assertEquals(0x01020304, header.timestamp);
        assertEquals(160, header.pduLength);
        // Byte 19 holds the articulation record count, 1 here.
        assertEquals(1, pdu[19]);
        assertArrayEquals(state.get("EntityType"), slice(pdu, 28, 8));
        assertArrayEquals(slice(spatial, 48, 12), slice(pdu, 36, 12));
        assertArrayEquals(slice(spatial, 8, 24), slice(pdu, 48, 24));
        assertArrayEquals(slice(spatial, 36, 12), slice(pdu, 72, 12));
        // damage 2 in bits 3-4, head lights bit 12, frozen bit 21, deactivated bit 23
        assertEquals((2 << 3) | (1 << 12) | (1 << 21) | (1 << 23), ByteBuffer.wrap(pdu, 84, 4).getInt());
        // The appearance word checked above equals 0x00A01010 (16 + 4096 + 2097152 + 8388608).
        // Byte 88, the DIS dead-reckoning algorithm field, must hold 2.
        assertEquals(2, pdu[88]);
        // The part is rewritten into the 16-byte DIS record: type designator 0, change 5,
        // attached-to 0, parameter type 4096 + 11 = 4107, then the float 1.5 and four zero bytes.
        assertArrayEquals(ByteBuffer.allocate(16).put((byte) 0).put((byte) 5).putShort((short) 0).putInt(4096 + 11)
                .putFloat(1.5f).array(), slice(pdu, 144, 16));

        // Starts true, so the assertion proves that decodeEntityState cleared it, in line with the
        // deactivated bit in the encoded appearance.
        AtomicBoolean active = new AtomicBoolean(true);
        Map<String, byte[]> decoded = codec.decodeEntityState(body(pdu), active);
        assertFalse(active.get());
        // The whole 60-byte Spatial value, bytes 0 and 32 included, comes back unchanged.
        assertArrayEquals(spatial, decoded.get("Spatial"));
        assertArrayEquals(state.get("DamageState"), decoded.get("DamageState"));
        assertArrayEquals(state.get("HeadLightsOn"), decoded.get("HeadLightsOn"));
        assertArrayEquals(articulation, decoded.get("ArticulatedParametersArray"));
    }

    @Test
    void attributeRecordSetsTakeTheDisLayout() {
        // one set for entity 1.2.3 with one record of type 7 and two bytes of data
        byte[] recordSets = ByteBuffer.allocate(28).putInt(1).put(new byte[] { 0, 1, 0, 2, 0, 3 }).putShort((short) 0)
                .putInt(1).putInt(7).putInt(2).put(new byte[] { 9, 9 }).array();
        // The input uses four-byte counts, a two-byte pad after the entity id and a four-byte data
        // length. Its 26 written bytes leave two zero bytes at the end of the 28.
        Map<String, byte[]> attribute = new HashMap<>();
        attribute.put("AttributeRecordSet", recordSets);

        byte[] pdu = codec.encodeAttribute(attribute, TAG);

        // 30 bytes before the record sets plus the 18 bytes of the one set give 48.
        assertEquals(48, pdu.length);
        // In the PDU the counts shrink to two bytes and the record length becomes 8: the 4-byte
        // type, the 2-byte length field and 2 data bytes.
        assertArrayEquals(ByteBuffer.allocate(18).putShort((short) 1).put(new byte[] { 0, 1, 0, 2, 0, 3 }).putShort((short) 1)
                .putInt(7).putShort((short) 8).put(new byte[] { 9, 9 }).array(), slice(pdu, 30, 18));
        // Decoding restores the 28-byte input form exactly, trailing zeros included.
        assertArrayEquals(recordSets, codec.decodeAttribute(body(pdu)).get("AttributeRecordSet"));
    }

    @Test
    void natoTransponderModesAndCodesRoundTrip() {
        Map<String, byte[]> iff = new HashMap<>();
        iff.put("SystemType", new byte[] { 0, 1 });
        iff.put("SystemName", new byte[] { 0, 2 });
        iff.put("SystemMode", new byte[] { 1 });
        iff.put("SystemIsOn", new byte[] { 1 });
        iff.put("SystemIsOperational", new byte[] { 1 });
        iff.put("Mode3AEnabled", new byte[] { 1 });
        iff.put("Mode3AIsOn", new byte[] { 1 });
        iff.put("Mode3ACode", new byte[] { 0x0A, 0x5A });
        iff.put("Mode5CAltitude", new byte[] { 0x01, 0x23 });
        iff.put("EmergencyOn", new byte[] { 1 });
        // The three prepare calls work on the map in place after all named fields are set; Changed
        // is added only afterwards.
        IffCodec.prepareTransponderFields(iff);
        IffCodec.prepareCommonFields(iff);
        IffCodec.prepareNatoFields(iff);
        iff.put("Changed", new byte[] { 1 });

        byte[] pdu = codec.encodeIff(iff, TAG);

        assertEquals(60, pdu.length);
        assertEquals(1, pdu[41]);                       // change indicator
        assertEquals((byte) (1 | 1 << 3), pdu[44]);    // system on, mode 3/A enabled
        assertEquals(2, pdu[46]);                       // layer 1 only
        assertEquals(1 << 1, pdu[47]);                  // emergency
        // Bytes 52 and 53 hold the Mode 3/A code 0x0A5A with bit 13 also set, 0x2A5A in all.
        assertEquals((1 << 13) | 0x0A5A, ByteBuffer.wrap(pdu, 52, 2).getShort());
        // Bytes 56 and 57 carry Mode5CAltitude as given, 0x0123.
        assertEquals(0x123, ByteBuffer.wrap(pdu, 56, 2).getShort());

        // The three translate calls run on the decoded map before any named field is compared.
        Map<String, byte[]> decoded = codec.decodeIff(body(pdu));
        IffCodec.translateSystemFields(decoded);
        IffCodec.translateOperationalFields(decoded);
        IffCodec.translateParameterFields(decoded);
        // SystemType, SystemName and SystemMode are encoded but not compared after the round trip.
        for (String name : new String[] { "SystemIsOn", "SystemIsOperational", "Mode3AEnabled", "Mode3AIsOn", "Mode3ACode",
                "Mode5CAltitude", "EmergencyOn", "Changed" }) {
            assertArrayEquals(iff.get(name), decoded.get(name), name);
        }
        // Mode1IsOn was never set in the input and decodes to a single zero byte.
        assertArrayEquals(new byte[] { 0 }, decoded.get("Mode1IsOn"));
    }
}
