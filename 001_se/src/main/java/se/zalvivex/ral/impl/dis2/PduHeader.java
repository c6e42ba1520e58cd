package se.zalvivex.ral.impl.dis2;

/**
 * Immutable holder for the decoded fields of a PDU header.
 */
public class PduHeader {
    public final byte protocolVersion;
    public final int timestamp;
    public final byte pduType;
    public final byte protocolFamily;
    public final int length;
    public final int sequenceNumber;
    public final byte status;

    public PduHeader(byte protocolVersion, int timestamp, byte pduType,
                     byte protocolFamily, int length, int sequenceNumber, byte status) {
        this.protocolVersion = protocolVersion;
        this.timestamp = timestamp;
        this.pduType = pduType;
        this.protocolFamily = protocolFamily;
        this.length = length;
        this.sequenceNumber = sequenceNumber;
        this.status = status;
    }

    /**
     * Requires at least a full 12-byte header; other bits of byte 10 are kept.
     */
    public static void setFlagBit(byte[] bytes) {
        assert bytes.length >= 12;
        // Sets bit 3 of header byte 10.
        bytes[10] |= 0x08;
    }
}
