/*
 * Holds the decoded header values of one PDU, along with a helper that flags a raw header in
 * place.
 */
package se.zalvivex.ral.impl.dis2;

public class DisContext {
    public final byte protocolVersion;
    public final int exerciseId;
    public final byte pduType;
    public final byte protocolFamily;
    public final int timestamp;
    public final int pduLength;
    public final byte status;

    public DisContext(byte protocolVersion, int exerciseId, byte pduType,
                     byte protocolFamily, int timestamp, int pduLength, byte status) {
        this.protocolVersion = protocolVersion;
        this.exerciseId = exerciseId;
        this.pduType = pduType;
        this.protocolFamily = protocolFamily;
        this.timestamp = timestamp;
        this.pduLength = pduLength;
        this.status = status;
    }

    /**
     * Changes the given array in place and needs at least 12 header bytes, a check made only when
     * assertions are enabled.
     */
    public static void setFlagBit(byte[] bytes) {
        assert bytes.length >= 12;
        // Sets bit 3 of header byte 10.
        bytes[10] |= 0x08;
    }
}
