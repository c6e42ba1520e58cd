/*
 * Checks the OMT encoders by round trip: most tests build an element with values, compare its
 * octets, encoded length and octet boundary with a hex string, then decode those octets into a
 * blank element of the same shape and expect equality. Cases cover basic types in both byte
 * orders, count-prefixed strings and octet sequences, padding inside fixed records, fixed arrays
 * and variable arrays, variant records that select an alternative by discriminant, and buffers too
 * short to decode.
 */
package se.zalvivex.encoders1516.omt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import se.zalvivex.encoders1516.DataElement;
import se.zalvivex.encoders1516.EncoderFactory;
import se.zalvivex.encoders1516.HLAASCIIstring;
import se.zalvivex.encoders1516.HLAfixedArray;
import se.zalvivex.encoders1516.HLAfixedRecord;
import se.zalvivex.encoders1516.HLAfloat64BE;
import se.zalvivex.encoders1516.HLAhandle;
import se.zalvivex.encoders1516.HLAinteger16BE;
import se.zalvivex.encoders1516.HLAinteger32BE;
import se.zalvivex.encoders1516.HLAoctet;
import se.zalvivex.encoders1516.HLAunicodeString;
import se.zalvivex.encoders1516.HLAvariableArray;
import se.zalvivex.encoders1516.HLAvariantRecord;

class OmtEncoderFactoryTest {
    private final EncoderFactory factory = OmtEncoderFactory.getInstance();

    /**
     * Splits on any run of whitespace, so expected strings may group octets with double spaces;
     * parseInt gives 0 to 255 and the cast narrows it, so FF becomes -1.
     */
    static byte[] hex(String octets) {
        String[] parts = octets.trim().split("\\s+");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++)
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        return bytes;
    }

    /** Encodes element, checks the octets and its length, decodes them into empty and compares. */
    static void assertCodes(String octets, int octetBoundary, DataElement element, DataElement empty) {
        // The element's toString is the failure message, naming the value that mismatched.
        assertArrayEquals(hex(octets), element.toByteArray(), element.toString());
        assertEquals(hex(octets).length, element.getEncodedLength(), element.toString());
        assertEquals(octetBoundary, element.getOctetBoundary(), element.toString());
        // empty may start with a different value, as with createHLAboolean(true) or
        // createHLAASCIIstring("x") below, so the check also shows that decode overwrites earlier
        // content.
        empty.decode(hex(octets));
        assertEquals(element, empty);
    }

    @Test
    void basicTypesEncodeInTheirByteOrder() {
        assertCodes("00 00 00 01", 4, factory.createHLAinteger32BE(1), factory.createHLAinteger32BE());
        assertCodes("01 00 00 00", 4, factory.createHLAinteger32LE(1), factory.createHLAinteger32LE());
        // -2 in 16 bits is 0xFFFE, written high octet first; the LE line below reverses it.
        assertCodes("FF FE", 2, factory.createHLAinteger16BE((short) -2), factory.createHLAinteger16BE());
        assertCodes("FE FF", 2, factory.createHLAinteger16LE((short) -2), factory.createHLAinteger16LE());
        assertCodes("01 02 03 04 05 06 07 08", 8, factory.createHLAinteger64BE(0x0102030405060708L), factory.createHLAinteger64BE());
        assertCodes("08 07 06 05 04 03 02 01", 8, factory.createHLAinteger64LE(0x0102030405060708L), factory.createHLAinteger64LE());
        // 1.0f has the IEEE bits 0x3F800000.
        assertCodes("3F 80 00 00", 4, factory.createHLAfloat32BE(1.0f), factory.createHLAfloat32BE());
        assertCodes("00 00 80 3F", 4, factory.createHLAfloat32LE(1.0f), factory.createHLAfloat32LE());
        // -2.5 is -1.25 times 2, so the sign is 1, the exponent 1 + 1023 = 0x400 and the fraction
        // 0.25, giving 0xC004000000000000.
        assertCodes("C0 04 00 00 00 00 00 00", 8, factory.createHLAfloat64BE(-2.5), factory.createHLAfloat64BE());
        assertCodes("00 00 00 00 00 00 04 C0", 8, factory.createHLAfloat64LE(-2.5), factory.createHLAfloat64LE());
        assertCodes("12 34", 2, factory.createHLAoctetPairBE((short) 0x1234), factory.createHLAoctetPairBE());
        assertCodes("34 12", 2, factory.createHLAoctetPairLE((short) 0x1234), factory.createHLAoctetPairLE());
        // é is U+00E9, so its two octets are 00 E9.
        assertCodes("00 E9", 2, factory.createHLAunicodeChar((short) 'é'), factory.createHLAunicodeChar());
        assertCodes("FF", 1, factory.createHLAoctet((byte) -1), factory.createHLAoctet());
        assertCodes("7F", 1, factory.createHLAbyte((byte) 127), factory.createHLAbyte());
        assertCodes("41", 1, factory.createHLAASCIIchar((byte) 'A'), factory.createHLAASCIIchar());
        // A boolean takes four octets on a 4-octet boundary, with true encoded as 1.
        assertCodes("00 00 00 01", 4, factory.createHLAboolean(true), factory.createHLAboolean());
        assertCodes("00 00 00 00", 4, factory.createHLAboolean(false), factory.createHLAboolean(true));

        HLAinteger16BE decoded = factory.createHLAinteger16BE();
        decoded.decode(hex("FF FE"));
        // Decoding keeps the sign, so FF FE reads back as -2 and not 65534.
        assertEquals(-2, decoded.getValue());
        HLAoctet octet = factory.createHLAoctet();
        octet.decode(hex("FF"));
        // The octet is signed, so FF decodes to -1.
        assertEquals(-1, octet.getValue());
    }

    @Test
    void stringsAndOctetSequencesStartWithTheirCount() {
        // Strings start with a 4-octet big-endian count, so their boundary is 4 even though the
        // ASCII octets that follow need only 1.
        assertCodes("00 00 00 03 61 62 63", 4, factory.createHLAASCIIstring("abc"), factory.createHLAASCIIstring());
        // The count is in characters, not octets: "hé" counts 2 and then takes 4 octets, two
        // big-endian octets per character.
        assertCodes("00 00 00 02 00 68 00 E9", 4, factory.createHLAunicodeString("hé"), factory.createHLAunicodeString());
        // An empty string encodes as the zero count alone.
        assertCodes("00 00 00 00", 4, factory.createHLAASCIIstring(""), factory.createHLAASCIIstring("x"));
        assertCodes("00 00 00 02 CA FE", 4, factory.createHLAopaqueData(hex("CA FE")), factory.createHLAopaqueData());
        assertCodes("00 00 00 01 09", 4, factory.createHLAlogicalTime(hex("09")), factory.createHLAlogicalTime());
        assertCodes("00 00 00 01 07", 4, factory.createHLAlogicalTimeInterval(hex("07")), factory.createHLAlogicalTimeInterval());

        HLAunicodeString unicode = factory.createHLAunicodeString();
        unicode.decode(hex("00 00 00 02 00 68 00 E9"));
        assertEquals("hé", unicode.getValue());

        // an RTI handle is kept as the octets of its own encoding
        HLAhandle handle = factory.createHLAhandle(new hla.rti1516.ObjectClassHandle() {
            // The stub handle writes three fixed octets, which the HLAhandle stores after a count
            // of 3.
            public int encodedLength() {
                return 3;
            }

            public void encode(byte[] buffer, int offset) {
                buffer[offset] = 1;
                buffer[offset + 1] = 2;
                buffer[offset + 2] = 3;
            }
        });
        assertArrayEquals(hex("00 00 00 03 01 02 03"), handle.toByteArray());
        // size and get index the handle's own octets; the count is not among them.
        assertEquals(3, handle.size());
        assertEquals((byte) 2, handle.get(1));
    }

    @Test
    void fixedRecordPadsEachFieldToItsOctetBoundary() {
        HLAfixedRecord record = factory.createHLAfixedRecord();
        record.add(factory.createHLAoctet((byte) 7));
        record.add(factory.createHLAinteger32BE(1));
        record.add(factory.createHLAinteger16LE((short) 2));
        record.add(factory.createHLAfloat64BE(1.0));
        HLAfixedRecord empty = factory.createHLAfixedRecord();
        empty.add(factory.createHLAoctet());
        empty.add(factory.createHLAinteger32BE());
        empty.add(factory.createHLAinteger16LE());
        empty.add(factory.createHLAfloat64BE());

        // Each field starts at a multiple of its own boundary: the octet at 0, the int32 at 4
        // after 3 pad octets, the int16 at 8, then 6 pad octets so the float64 starts at 16; the
        // record takes the largest boundary, 8.
        assertCodes("07 00 00 00  00 00 00 01  02 00 00 00 00 00 00 00  3F F0 00 00 00 00 00 00", 8, record, empty);
        // Reading the last field back shows decode skipped the same padding.
        assertEquals(1.0, ((HLAfloat64BE) empty.get(3)).getValue());
    }

    @Test
    void fixedArrayPadsBetweenRecordElements() {
        HLAfixedArray array = factory.createHLAfixedArray();
        HLAfixedArray empty = factory.createHLAfixedArray();
        for (int i = 1; i <= 2; i++) {
            HLAfixedRecord record = factory.createHLAfixedRecord();
            record.add(factory.createHLAinteger32BE(i));
            record.add(factory.createHLAoctet((byte) (9 + i)));
            array.addElement(record);
            HLAfixedRecord blank = factory.createHLAfixedRecord();
            blank.add(factory.createHLAinteger32BE());
            blank.add(factory.createHLAoctet());
            empty.addElement(blank);
        }
        // Each record is 5 octets on a 4-octet boundary, so 3 pad octets put the second record at
        // 8, and nothing trails the last one: 13 octets in all.
        assertCodes("00 00 00 01 0A 00 00 00  00 00 00 02 0B", 4, array, empty);
    }

    @Test
    void variableArrayStartsWithItsCountAndGrowsOrShrinksOnDecode() {
        HLAvariableArray array = factory.createHLAvariableArray(new DataElement[] {
                factory.createHLAinteger16BE((short) 1), factory.createHLAinteger16BE((short) 2), factory.createHLAinteger16BE((short) 3)});
        // The lambda makes a blank int16 for each index, which decode uses to grow the array to
        // the decoded count.
        HLAvariableArray decoded = factory.createHLAvariableArray(i -> factory.createHLAinteger16BE());
        assertCodes("00 00 00 03 00 01 00 02 00 03", 4, array, decoded);
        assertEquals(3, decoded.size());

        // A smaller count shrinks the array to one element.
        decoded.decode(hex("00 00 00 01 00 09"));
        assertEquals(1, decoded.size());
        assertEquals(9, ((HLAinteger16BE) decoded.get(0)).getValue());

        // elements on an 8-octet boundary are padded after the 4-octet count
        HLAvariableArray doubles = factory.createHLAvariableArray(i -> factory.createHLAfloat64BE());
        doubles.addElement(factory.createHLAfloat64BE(2.0));
        // The count fills octets 0 to 3, then 4 pad octets put 2.0 (0x4000000000000000) at 8, and
        // the array takes its element's boundary of 8.
        assertCodes("00 00 00 01 00 00 00 00 40 00 00 00 00 00 00 00", 8, doubles,
                factory.createHLAvariableArray(i -> factory.createHLAfloat64BE()));

        // without an element factory the array cannot grow
        assertThrows(IllegalStateException.class, () -> factory.createHLAvariableArray().decode(hex("00 00 00 01 00 09")));
    }

    @Test
    void variantRecordCarriesItsDiscriminantBeforeTheSelectedAlternative() {
        HLAvariantRecord record = factory.createHLAvariantRecord();
        // Each setVariant pairs an alternative with the discriminant that selects it; the encoding
        // below shows the second call also makes discriminant 1 current.
        record.setVariant(factory.createHLAoctet((byte) 9), factory.createHLAinteger32BE(2));
        record.setVariant(factory.createHLAfloat64BE(2.5), factory.createHLAinteger32BE(1));
        // The 4-octet discriminant 1, 4 pad octets, then 2.5 as 0x4004000000000000 starting at
        // octet 8.
        assertArrayEquals(hex("00 00 00 01 00 00 00 00 40 04 00 00 00 00 00 00"), record.toByteArray());
        assertEquals(8, record.getOctetBoundary());

        // Switching to 2 selects the octet 9 stored earlier, which needs no padding after the
        // discriminant.
        record.setDiscriminant(factory.createHLAinteger32BE(2));
        assertArrayEquals(hex("00 00 00 02 09"), record.toByteArray());

        HLAvariantRecord decoded = factory.createHLAvariantRecord();
        HLAoctet octet = factory.createHLAoctet();
        HLAfloat64BE real = factory.createHLAfloat64BE();
        decoded.setVariant(octet, factory.createHLAinteger32BE(2));
        decoded.setVariant(real, factory.createHLAinteger32BE(1));
        // Decode reads the discriminant first, then fills in place the alternative registered for
        // it, which is why assertSame finds the same octet object.
        decoded.decode(hex("00 00 00 02 09"));
        assertEquals(2, ((HLAinteger32BE) decoded.getDiscriminant()).getValue());
        assertSame(octet, decoded.getValue());
        assertEquals(9, octet.getValue());
        decoded.decode(hex("00 00 00 01 00 00 00 00 40 04 00 00 00 00 00 00"));
        assertSame(real, decoded.getValue());
        assertEquals(2.5, real.getValue());
    }

    @Test
    void decodingTooShortABufferFails() {
        // Three octets are one short of an int32.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> factory.createHLAinteger32BE().decode(hex("00 00 01")));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> factory.createHLAfloat64LE().decode(new byte[0]));
        HLAASCIIstring string = factory.createHLAASCIIstring("kept");
        // The count asks for 5 characters but only 2 follow; getValue afterwards shows the old
        // value is still there after the failure.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> string.decode(hex("00 00 00 05 61 62")));
        assertEquals("kept", string.getValue());
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> factory.createHLAopaqueData().decode(hex("FF FF FF FF 00")));
        HLAvariableArray array = factory.createHLAvariableArray(i -> factory.createHLAinteger32BE());
        // The count asks for two int32 elements but only 6 octets follow it.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> array.decode(hex("00 00 00 02 00 00 00 01 00 00")));
        HLAfixedRecord record = factory.createHLAfixedRecord();
        record.add(factory.createHLAoctet());
        record.add(factory.createHLAinteger16BE());
        // the field after the padding is missing
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> record.decode(hex("01 00")));
    }
}
