package se.zalvivex.ral.impl.dis.pdu;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * The RPR IFF attributes and the IFF layer 1 fields.
 * "Fundamental System Status": bit 0 system on, bits 1..6 parameter n enabled, bit 7 system not
 * operational. "Fundamental Operational Data Param n": bits 0..12 code, bit 13 on, bit 14
 * damaged, bit 15 malfunctioning. "Modifier": bit 1 emergency, bit 2 ident/squawk flash, bit 3
 * STI. Flags are one byte (0 or 1); codes are two bytes. NATO systems (types 1 and 2) name their
 * parameters by mode: 1 Mode1, 2 Mode2, 3 Mode3A, 4 Mode4, 5 Mode5C, 6 ModeS.
 */
public final class IffCodec {
    /**
     * The status byte is kept under this key and is read back by each prepare step, so the steps
     * build on one another instead of starting from zero.
     */
    private static final String STATUS = "Fundamental System Status";
    private static final String PARAM = "Fundamental Operational Data Param ";
    private static final String[] MODES = { "Mode1", "Mode2", "Mode3A", "Mode4", "Mode5C", "ModeS" };
    private static final String[] MODIFIERS = { null, "EmergencyOn", "IdentSquawkFlashOn", "StiOn" };
    private static final String[] CODES = { "Mode1Code", "Mode2Code", "Mode3ACode" };
    private static final int CODE_MASK = 0x1FFF;

    private IffCodec() {
    }

    public static boolean hasSystemType(Map<String, byte[]> iff, short systemType) {
        byte[] value = iff.get("SystemType");
        // SystemType must be exactly two bytes, read big-endian.
        return value != null && value.length == 2 && ByteBuffer.wrap(value).getShort() == systemType;
    }

    /** Modifier flags and the Mode 1, 2 and 3/A codes of a transponder. */
    public static void prepareTransponderFields(Map<String, byte[]> iff) {
        int modifier = 0;
        for (int bit = 1; bit < MODIFIERS.length; bit++) {
            if (isSet(iff, MODIFIERS[bit])) modifier |= 1 << bit;
        }
        // The modifier byte is rebuilt from the three flags alone, so any earlier Modifier value
        // is dropped. Example: EmergencyOn and StiOn give 2 | 8 = 0x0A.
        iff.put("Modifier", new byte[] { (byte) modifier });
        for (int i = 0; i < CODES.length; i++) {
            byte[] code = iff.get(CODES[i]);
            if (code != null && code.length == 2) {
                // Bits 13..15 of the parameter are kept, and only the low 13 bits take the code.
                // Example: parameter 0x2000 with code 0x0A5F gives 0x2A5F. A code above 0x1FFF
                // loses its top three bits.
                putParam(iff, i + 1, (param(iff, i + 1) & ~CODE_MASK) | (ByteBuffer.wrap(code).getShort() & CODE_MASK));
            }
        }
    }

    /** The system status and the status bits of the generic parameters 1..6. */
    public static void prepareCommonFields(Map<String, byte[]> iff) {
        int status = status(iff);
        if (isSet(iff, "SystemIsOn")) status |= 1;
        // A SystemIsOperational value other than exactly 1 marks the system not operational. An
        // absent flag leaves bit 7 as it was.
        if (iff.containsKey("SystemIsOperational") && !isSet(iff, "SystemIsOperational")) status |= 0x80;
        // addParameterBits reads this stored byte back, so it has to be written before
        // prepareNatoFields or the parameter bits are added.
        iff.put(STATUS, new byte[] { (byte) status });
        addParameterBits(iff, new String[] { "Parameter1", "Parameter2", "Parameter3", "Parameter4", "Parameter5", "Parameter6" });
    }

    /** The enabled and status bits of the NATO modes. */
    public static void prepareNatoFields(Map<String, byte[]> iff) {
        addParameterBits(iff, MODES);
    }

    /**
     * Bits are only ever set here. A flag that is 0 or absent leaves in place any bit already in
     * the incoming status or parameter. NATO mode n and generic parameter n share bit n, so either
     * name enables it.
     */
    private static void addParameterBits(Map<String, byte[]> iff, String[] names) {
        int status = status(iff);
        for (int n = 1; n <= 6; n++) {
            String name = names[n - 1];
            if (isSet(iff, name + "Enabled")) status |= 1 << n;
            int param = param(iff, n);
            if (isSet(iff, name + "IsOn")) param |= 1 << 13;
            if (isSet(iff, name + "IsDamaged")) param |= 1 << 14;
            if (isSet(iff, name + "IsMalfunctioning")) param |= 1 << 15;
            putParam(iff, n, param);
        }
        iff.put(STATUS, new byte[] { (byte) status });
    }

    /** System on, operational and the enabled parameters (or NATO modes) from the status. */
    public static void translateSystemFields(Map<String, byte[]> iff) {
        int status = status(iff);
        putFlag(iff, "SystemIsOn", (status & 1) != 0);
        // With no stored status, SystemIsOn reads 0 but SystemIsOperational reads 1, because only
        // a set bit 7 means not operational.
        putFlag(iff, "SystemIsOperational", (status & 0x80) == 0);
        for (int n = 1; n <= 6; n++) {
            putFlag(iff, "Parameter" + n + "Enabled", (status & (1 << n)) != 0);
            // Mode flags are written only for system types 1 and 2. Other types get just the
            // generic parameter names.
            if (isNato(iff)) putFlag(iff, MODES[n - 1] + "Enabled", (status & (1 << n)) != 0);
        }
    }

    /** Parameter (or NATO mode) status bits, and the codes of a NATO transponder. */
    public static void translateOperationalFields(Map<String, byte[]> iff) {
        for (int n = 1; n <= 6; n++) {
            int param = param(iff, n);
            String[] names = isNato(iff) ? new String[] { "Parameter" + n, MODES[n - 1] } : new String[] { "Parameter" + n };
            for (String name : names) {
                putFlag(iff, name + "IsOn", (param & (1 << 13)) != 0);
                putFlag(iff, name + "IsDamaged", (param & (1 << 14)) != 0);
                putFlag(iff, name + "IsMalfunctioning", (param & (1 << 15)) != 0);
            }
        }
        // Only system type 1 gets the Mode 1, 2 and 3/A code fields, taken from parameters 1..3.
        if (hasSystemType(iff, (short) 1)) {
            for (int i = 0; i < CODES.length; i++) {
                iff.put(CODES[i], ByteBuffer.allocate(2).putShort((short) (param(iff, i + 1) & CODE_MASK)).array());
            }
        }
    }

    /** The modifier flags. */
    public static void translateParameterFields(Map<String, byte[]> iff) {
        byte[] modifier = iff.get("Modifier");
        // A missing or wrongly sized Modifier reads as 0, which sets all three flags to 0.
        int bits = modifier != null && modifier.length == 1 ? modifier[0] : 0;
        for (int bit = 1; bit < MODIFIERS.length; bit++) {
            putFlag(iff, MODIFIERS[bit], (bits & (1 << bit)) != 0);
        }
    }

    private static boolean isNato(Map<String, byte[]> iff) {
        return hasSystemType(iff, (short) 1) || hasSystemType(iff, (short) 2);
    }

    private static boolean isSet(Map<String, byte[]> iff, String name) {
        byte[] value = iff.get(name);
        // Only exactly one byte equal to 1 counts as set. A value of 2 or a two-byte value does
        // not.
        return value != null && value.length == 1 && value[0] == 1;
    }

    private static void putFlag(Map<String, byte[]> iff, String name, boolean on) {
        iff.put(name, new byte[] { (byte) (on ? 1 : 0) });
    }

    private static int status(Map<String, byte[]> iff) {
        byte[] value = iff.get(STATUS);
        return value != null && value.length == 1 ? value[0] & 0xFF : 0;
    }

    private static int param(Map<String, byte[]> iff, int n) {
        byte[] value = iff.get(PARAM + n);
        return value != null && value.length == 2 ? ByteBuffer.wrap(value).getShort() & 0xFFFF : 0;
    }

    private static void putParam(Map<String, byte[]> iff, int n, int value) {
        iff.put(PARAM + n, ByteBuffer.allocate(2).putShort((short) value).array());
    }
}
