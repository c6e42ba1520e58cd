/*
 * Lists known PDU types by wire code, with their protocol family, fixed body size and per-record
 * size, both in bits. bodyLengthFor turns a record count into a byte length, and fromCode maps any
 * code, known or not, to a constant.
 */
package se.zalvivex.ral.impl.dis2;

public enum PduType {
    ENTITY_STATE(1,     1, 144 * 8,  128, "Entity State PDU"),
    ATTRIBUTE(72,     1,  32 * 8,    1,   "Attribute PDU"),
    FIRE(2,     2,  96 * 8,           "Fire PDU"),
    DETONATION(3,     2, 104 * 8,  128, "Detonation PDU"),
    START_RESUME(13,     5,  44 * 8,           "Start/Resume PDU"),
    STOP_FREEZE(14,     5,  40 * 8,           "Stop/Freeze PDU"),
    ACKNOWLEDGE(15,     5,  32 * 8,           "Acknowledge PDU"),
    EE(23,     6,  28 * 8,    1,   "Electromagnetic Emission PDU"),
    DESIGNATOR(24,     6,  88 * 8,           "Designator PDU"),
    TRANSMITTER(25,     4, 104 * 8,    1,   "Transmitter PDU"),
    RECEIVER(27,     4,  36 * 8,           "Receiver PDU"),
    SIGNAL(26,     4,  32 * 8,    1,   "Signal PDU"),
    IFF(28,     6,  60 * 8,    1,   "IFF PDU"),
    OTHER_PDU(0,     0,  12 * 8,    1,   "<Other PDU>");

    private final int code;
    private final int baseBits;
    private final int recordBits;
    private final String description;
    private final int protocolFamily;

    /**
     * Types built with this constructor have recordBits 0, so hasRecords is false and their body
     * length ignores the record count.
     */
    PduType(int code, int protocolFamily, int baseBits, String description) {
        this(code, protocolFamily, baseBits, 0, description);
    }

    PduType(int code, int protocolFamily, int baseBits, int recordBits, String description) {
        this.code = code;
        this.protocolFamily = protocolFamily;
        this.baseBits = baseBits;
        this.recordBits = recordBits;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public int getProtocolFamily() {
        return protocolFamily;
    }

    public boolean hasRecords() {
        return recordBits != 0;
    }

    /**
     * Sums in bits, then divides by 8 rounding down; ENTITY_STATE with 2 records gives (1152 +
     * 256) / 8 = 176, while ATTRIBUTE with 3 one-bit records gives (256 + 3) / 8 = 32.
     */
    public int bodyLengthFor(int recordCount) {
        return (baseBits + recordCount * recordBits) / 8;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Codes with no matching constant fall back to OTHER_PDU, which also owns code 0, so the
     * result is never null.
     */
    public static PduType fromCode(int code) {
        for (PduType pduType : values()) {
            if (pduType.getCode() == code) {
                return pduType;
            }
        }
        return OTHER_PDU;
    }
}
