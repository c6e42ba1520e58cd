package se.zalvivex.ral.impl.codec;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * The IFF fields that depend on the system type, inside the 16-bit fundamental operational data
 * parameters (bits 0..12 carry the code, 13..15 the status set by the layer above).
 * Block A, NATO systems: parameter 4 bits 0-1 AlternateMode4, bits 2-3 Mode4PseudoCrypto, bit 4
 * Mode4PseudoCryptoAvailable (enumerations of four bytes, flags of one byte).
 * Block B, NATO transponder: parameter 5 bits 0-10 Mode5CAltitude, bit 12 Mode5CAltitudeAvailable;
 * parameter 6 bit 0 ModeSIsTcasI.
 * Block C, Soviet systems: no codes, the code bits are cleared.
 * Block D, RRB: parameter 1 code from Code, parameter 2 code from PowerReduction (two bytes each),
 * parameter 1 status from IsOn, IsDamaged, IsMalfunctioning, Modifier bit 4 RadarEnhancement.
 * The change indicator is bit 0 of "SystemId-ChangeOptions", the flag "Changed".
 */
final class IffSystemCodec {
    /**
     * Parameter field names are this prefix plus a number from 1 to 6, such as "Fundamental
     * Operational Data Param 4".
     */
    private static final String PARAM = "Fundamental Operational Data Param ";
    private static final String CHANGE = "SystemId-ChangeOptions";
    /**
     * Bits 0..12, the code part; the status bits 13..15 lie outside it.
     */
    private static final int CODE_MASK = 0x1FFF;
    /**
     * Once set this stays on for the rest of the run, and it only affects logging in decodeBlockC.
     */
    private static boolean debugEnabled;

    private IffSystemCodec() {
    }

    static void debugInit() {
        debugEnabled = true;
    }

    static void prepareEncode(Map<String, byte[]> fields) {
        // Every other option bit is kept and only bit 0 is rewritten; a missing field counts as 0.
        int options = bits(fields, CHANGE, 1) & ~1;
        if (flag(fields, "Changed")) options |= 1;
        fields.put(CHANGE, new byte[] { (byte) options });
    }

    static void prepareDecode(Map<String, byte[]> fields) {
        putFlag(fields, "Changed", (bits(fields, CHANGE, 1) & 1) != 0);
    }

    static void encodeBlockA(Map<String, byte[]> fields) {
        // Only bits 0..4 are cleared, so the other bits of parameter 4, status included, pass
        // through.
        int param = bits(fields, PARAM + 4, 2) & ~0x1F;
        // The enumeration is a 4-byte field and only its low 2 bits are kept, so 5 becomes 1.
        param |= bits(fields, "AlternateMode4", 4) & 3;
        param |= (bits(fields, "Mode4PseudoCrypto", 4) & 3) << 2;
        if (flag(fields, "Mode4PseudoCryptoAvailable")) param |= 1 << 4;
        putShort(fields, PARAM + 4, param);
    }

    static void decodeBlockA(Map<String, byte[]> fields) {
        int param = bits(fields, PARAM + 4, 2);
        fields.put("AlternateMode4", ByteBuffer.allocate(4).putInt(param & 3).array());
        fields.put("Mode4PseudoCrypto", ByteBuffer.allocate(4).putInt((param >> 2) & 3).array());
        putFlag(fields, "Mode4PseudoCryptoAvailable", (param & (1 << 4)) != 0);
    }

    static void encodeBlockB(Map<String, byte[]> fields) {
        // Bits 11 and 12 are cleared along with the code, so a stale availability bit cannot
        // survive.
        int param5 = bits(fields, PARAM + 5, 2) & ~CODE_MASK;
        // The altitude keeps 11 bits, with a maximum of 2047; 2048 encodes as 0.
        param5 |= bits(fields, "Mode5CAltitude", 2) & 0x7FF;
        if (flag(fields, "Mode5CAltitudeAvailable")) param5 |= 1 << 12;
        putShort(fields, PARAM + 5, param5);
        int param6 = bits(fields, PARAM + 6, 2) & ~CODE_MASK;
        if (flag(fields, "ModeSIsTcasI")) param6 |= 1;
        putShort(fields, PARAM + 6, param6);
    }

    static void decodeBlockB(Map<String, byte[]> fields) {
        int param5 = bits(fields, PARAM + 5, 2);
        putShort(fields, "Mode5CAltitude", param5 & 0x7FF);
        putFlag(fields, "Mode5CAltitudeAvailable", (param5 & (1 << 12)) != 0);
        putFlag(fields, "ModeSIsTcasI", (bits(fields, PARAM + 6, 2) & 1) != 0);
    }

    static void encodeBlockC(Map<String, byte[]> fields) {
        for (int n = 1; n <= 6; n++) {
            // Parameters that are absent are left absent instead of being created as zero.
            if (fields.containsKey(PARAM + n)) putShort(fields, PARAM + n, bits(fields, PARAM + n, 2) & ~CODE_MASK);
        }
    }

    static void decodeBlockC(Map<String, byte[]> fields) {
        if (debugEnabled) {
            for (int n = 1; n <= 6; n++) {
                // Only logs; the fields stay unchanged.
                if ((bits(fields, PARAM + n, 2) & CODE_MASK) != 0)
                    System.err.println("DisProfile debug: Soviet IFF parameter " + n + " carries a code, ignored");
            }
        }
    }

    static void encodeBlockD(Map<String, byte[]> fields) {
        // Status bits 13..15 come only from the three flags, and the old parameter 1 is not read.
        int param1 = bits(fields, "Code", 2) & CODE_MASK;
        if (flag(fields, "IsOn")) param1 |= 1 << 13;
        if (flag(fields, "IsDamaged")) param1 |= 1 << 14;
        if (flag(fields, "IsMalfunctioning")) param1 |= 1 << 15;
        putShort(fields, PARAM + 1, param1);
        // Unlike parameter 1, parameter 2 keeps its status bits.
        putShort(fields, PARAM + 2, (bits(fields, PARAM + 2, 2) & ~CODE_MASK) | (bits(fields, "PowerReduction", 2) & CODE_MASK));
        // Only bit 4 of Modifier changes.
        int modifier = bits(fields, "Modifier", 1) & ~(1 << 4);
        if (flag(fields, "RadarEnhancement")) modifier |= 1 << 4;
        fields.put("Modifier", new byte[] { (byte) modifier });
    }

    static void decodeBlockD(Map<String, byte[]> fields) {
        int param1 = bits(fields, PARAM + 1, 2);
        putShort(fields, "Code", param1 & CODE_MASK);
        putFlag(fields, "IsOn", (param1 & (1 << 13)) != 0);
        putFlag(fields, "IsDamaged", (param1 & (1 << 14)) != 0);
        putFlag(fields, "IsMalfunctioning", (param1 & (1 << 15)) != 0);
        putShort(fields, "PowerReduction", bits(fields, PARAM + 2, 2) & CODE_MASK);
        putFlag(fields, "RadarEnhancement", (bits(fields, "Modifier", 1) & (1 << 4)) != 0);
    }

    /** The unsigned value of a field of the given length, 0 when absent or of another length. */
    private static int bits(Map<String, byte[]> fields, String name, int length) {
        byte[] value = fields.get(name);
        // A field of the wrong length reads as 0, so a flag stored in 2 bytes reads as false.
        if (value == null || value.length != length) return 0;
        ByteBuffer buffer = ByteBuffer.wrap(value);
        // A 4-byte value comes back signed; callers mask it.
        return length == 1 ? buffer.get() & 0xFF : length == 2 ? buffer.getShort() & 0xFFFF : buffer.getInt();
    }

    private static boolean flag(Map<String, byte[]> fields, String name) {
        // Only the byte value 1 is true; 2 reads as false.
        return bits(fields, name, 1) == 1;
    }

    private static void putFlag(Map<String, byte[]> fields, String name, boolean on) {
        fields.put(name, new byte[] { (byte) (on ? 1 : 0) });
    }

    private static void putShort(Map<String, byte[]> fields, String name, int value) {
        fields.put(name, ByteBuffer.allocate(2).putShort((short) value).array());
    }
}
