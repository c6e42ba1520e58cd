/*
 * Checks the RPR encoder extras against literal octets: OMT 1.3 null-terminated strings and
 * one-octet booleans, unsigned integers over their full range, padding arrays that align the next
 * field of a record, and lengthless arrays with and without padding. Elements from the OMT factory
 * serve as record fields and array elements, so the two factories are used together.
 */
package se.zalvivex.encoders1516.rpr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;
import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.DataElement;
import se.zalvivex.encoders1516.EncoderFactory;
import se.zalvivex.encoders1516.HLAfixedRecord;
import se.zalvivex.encoders1516.HLAinteger16BE;
import se.zalvivex.encoders1516.HLAlengthlessVarArray;
import se.zalvivex.encoders1516.OMT13boolean;
import se.zalvivex.encoders1516.OMT13string;
import se.zalvivex.encoders1516.RprEncoderFactory;
import se.zalvivex.encoders1516.UnsignedInteger32BE;
import se.zalvivex.encoders1516.UnsignedInteger64BE;
import se.zalvivex.encoders1516.omt.OmtEncoderFactory;

class RprEncoderFactoryImplTest {
    private final RprEncoderFactory rpr = RprEncoderFactoryImpl.getInstance();
    private final EncoderFactory omt = OmtEncoderFactory.getInstance();

    /**
     * The same helper as in the OMT test: whitespace-separated hex octets narrowed to bytes.
     */
    static byte[] hex(String octets) {
        String[] parts = octets.trim().split("\\s+");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++)
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        return bytes;
    }

    @Test
    void omt13StringAndBooleanAreNullTerminatedAndOneOctet() {
        OMT13string string = rpr.createOMT13string("abc");
        assertArrayEquals(hex("61 62 63 00"), string.toByteArray());
        OMT13string decoded = rpr.createOMT13string();
        // Decoding stops at the first zero octet, so the trailing 7A is ignored.
        decoded.decode(hex("68 69 00 7A"));
        assertEquals("hi", decoded.getValue());

        assertArrayEquals(hex("01"), rpr.createOMT13boolean(true).toByteArray());
        OMT13boolean flag = rpr.createOMT13boolean();
        // An octet other than 01 still decodes as true here.
        flag.decode(hex("02"));
        assertTrue(flag.getValue());
        // getOMT13boolean returns the same instance on repeated calls with the same value.
        assertSame(rpr.getOMT13boolean(false), rpr.getOMT13boolean(false));
        assertFalse(rpr.getOMT13boolean(false).getValue());
    }

    @Test
    void unsignedIntegersUseTheFullRange() {
        assertArrayEquals(hex("FF FF"), rpr.createUnsignedInteger16BE(65535).toByteArray());
        assertArrayEquals(hex("12 34"), rpr.createUnsignedShort(0x1234).toByteArray());

        UnsignedInteger32BE u32 = rpr.createUnsignedInteger32BE();
        u32.decode(hex("FF FF FF FE"));
        // FF FF FF FE read unsigned is 2^32 - 2 = 4294967294, held in a long because an int would
        // show -2.
        assertEquals(4294967294L, u32.getValue());
        assertArrayEquals(hex("FF FF FF FE"), u32.toByteArray());

        // 2^64 - 1 fits only in a BigInteger and encodes as eight FF octets.
        BigInteger max = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
        assertArrayEquals(hex("FF FF FF FF FF FF FF FF"), rpr.createUnsignedInteger64BE(max).toByteArray());
        UnsignedInteger64BE u64 = rpr.createUnsignedInteger64BE();
        u64.decode(hex("80 00 00 00 00 00 00 01"));
        // A set top bit reads as 2^63 + 1, not as a negative number.
        assertEquals(BigInteger.ONE.shiftLeft(63).add(BigInteger.ONE), u64.getValue());

        assertThrows(ArrayIndexOutOfBoundsException.class, () -> rpr.createUnsignedInteger32BE().decode(hex("FF FF")));
    }

    @Test
    void paddingArraysAlignTheNextFieldInARecord() {
        HLAfixedRecord record = omt.createHLAfixedRecord();
        record.add(omt.createHLAoctet((byte) 1));
        // Padding to 32 adds 3 zero octets so the second octet sits at offset 4; padding to 64
        // then adds 3 more, for 8 octets in total.
        record.add(rpr.createHLApaddingTo32Array());
        record.add(omt.createHLAoctet((byte) 2));
        record.add(rpr.createHLApaddingTo64Array());
        assertEquals(8, record.getEncodedLength());
        assertArrayEquals(hex("01 00 00 00 02 00 00 00"), record.toByteArray());
    }

    @Test
    void lengthlessArraysPadOrPackTheirElements() {
        DataElement[] elements = {omt.createHLAoctet((byte) 1), omt.createHLAinteger32BE(2)};
        HLAlengthlessVarArray padded = rpr.createHLAlengthlessVarArray(elements);
        // Padded: the octet, 3 pad octets, then the int32 at offset 4, with no count before the
        // elements.
        assertArrayEquals(hex("01 00 00 00 00 00 00 02"), padded.toByteArray());
        HLAlengthlessVarArray packed = rpr.createHLAunpaddedLengthlessVarArray(elements);
        // Unpadded: the int32 follows directly after the octet, 5 octets in all.
        assertArrayEquals(hex("01 00 00 00 02"), packed.toByteArray());

        // without a count the elements run to the end of the data
        HLAlengthlessVarArray decoded = rpr.createHLAunpaddedLengthlessVarArray(i -> omt.createHLAinteger16BE());
        decoded.decode(new ByteWrapper(hex("00 01 00 02 00 03")));
        // Six octets hold three int16 elements, so the array grows to 3.
        assertEquals(3, decoded.size());
        assertEquals(3, ((HLAinteger16BE) decoded.get(2)).getValue());
    }
}
