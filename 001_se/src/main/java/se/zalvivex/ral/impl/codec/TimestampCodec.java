package se.zalvivex.ral.impl.codec;

import java.nio.ByteBuffer;

/**
 * The user-supplied tag travels as the 4-byte DIS header timestamp.
 */
public class TimestampCodec {
    protected TimestampCodec() {
    }

    /**
     * A 4-byte tag is sent as it is. Any other tag gives the current relative DIS time: the time
     * past the hour in units of 3600 s / 2^31, shifted left with bit 0 clear.
     */
    public static int toTimestamp(byte[] tag) {
        if (tag != null && tag.length == 4) {
            // Read big-endian, matching toBytes.
            return ByteBuffer.wrap(tag).getInt();
        }
        long millisPastHour = System.currentTimeMillis() % 3600000L;
        // For 15 minutes: 900000 ms gives 2^29, shifted left to 0x40000000.
        return (int) ((millisPastHour << 31) / 3600000L) << 1;
    }

    public static byte[] toBytes(int timestamp) {
        return ByteBuffer.allocate(4).putInt(timestamp).array();
    }
}
