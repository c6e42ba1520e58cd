/*
 * Translates between the logical and wire forms of a few radio fields in a mutable map of field
 * name to raw bytes, rewriting entries in place. encodeFields narrows logical values to codec form
 * and decodeFields widens them back. The entry "*CryptoKeyId" packs a 1-bit mode and a 15-bit key
 * identifier into two bytes, and the codec stores them as two separate fields.
 */
package se.zalvivex.ral.impl.codec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

/**
 * Logic to convert between codec representation of fields and logical representation.
 */
class FieldCodec {
    private static final byte[] FLAG_OFF = { 0 };
    private static final byte[] FLAG_ON = { 1 };
    private static final byte[] INT_ZERO = { 0, 0, 0, 0 };
    private static final byte[] INT_ONE = { 0, 0, 0, 1 };
    private static final byte[] SHORT_OFF = { 0, 0 };
    private static final byte[] SHORT_ON = { 0, 4 };


    /**
     * Converts logical representations to equivalent codec representations as appropriate.
     */
    static void encodeFields(Map<String, byte[]> values) {
        byte[] value;
        if ((value = values.get("TimeHopInUse")) != null) {
            assert value.length == 2;
            // Only bit 0x04 of the second byte counts, so {0, 4} becomes {1} and {0, 5} also
            // becomes {1}.
            boolean on = (value[1] & 0x04) == 0x04;
            values.put("TimeHopInUse", on ? FLAG_ON : FLAG_OFF);
        }
        if ((value = values.get("RFModulationType")) != null) {
            assert value.length == 4;
            short modulType = ByteBuffer.wrap(value).getShort();
            // Only codes 0 and 7 in the leading short are cut to 2 bytes; any other 4-byte value
            // stays 4 bytes.
            if (modulType == 0 || modulType == 7) {
                values.put("RFModulationType", Arrays.copyOf(value, 2));
            }
        }
        if ((value = values.get("*CryptoKeyId")) != null) {
            assert value.length == 2;
            boolean on = (value[0] & 0x80) == 0x80;
            values.put("CryptographicMode", on ? INT_ONE : INT_ZERO);
            // Copies before masking so the caller's "*CryptoKeyId" array, which stays in the map,
            // keeps its top bit; for example {0x81, 0x23} yields mode INT_ONE and key {0x01,
            // 0x23}.
            value = Arrays.copyOf(value, value.length);
            value[0] &= 0x7F;
            values.put("EncryptionKeyIdentifier", value);
        }
    }


    /**
     * Converts codec representations to equivalent logical representations as appropriate.
     */
    static void decodeFields(Map<String, byte[]> values) {
        byte[] value = values.get("TimeHopInUse");
        if (value != null) {
            assert value.length == 1;
            boolean on = Arrays.equals(value, FLAG_ON);
            values.put("TimeHopInUse", on ? SHORT_ON : SHORT_OFF);
        }
        value = values.get("RFModulationType");
        // A 4-byte value is left as is, and a 2-byte one is padded with two zero bytes, so {0, 7}
        // becomes {0, 7, 0, 0}.
        if (value != null && value.length == 2) {
            values.put("RFModulationType", Arrays.copyOf(value, 4));
        }
        byte[] cryptoMode = values.get("CryptographicMode");
        byte[] keyId = values.get("EncryptionKeyIdentifier");
        if (cryptoMode != null || keyId != null) {
            assert cryptoMode == null || cryptoMode.length == 4;
            assert keyId == null || keyId.length == 2;
            // A missing mode counts as off, because Arrays.equals(null, INT_ONE) is false.
            boolean on = Arrays.equals(cryptoMode, INT_ONE);
            // A missing key identifier yields {0, 0}, so mode 1 alone gives {0x80, 0}.
            byte[] compound = (keyId != null) ? Arrays.copyOf(keyId, 2) : new byte[2];
            if (on) {
                compound[0] |= 0x80;
            } else {
                compound[0] &= 0x7F;
            }
            values.put("*CryptoKeyId", compound);
        }
    }
}
