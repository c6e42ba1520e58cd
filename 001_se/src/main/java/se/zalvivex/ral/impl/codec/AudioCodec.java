package se.zalvivex.ral.impl.codec;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * The "AudioData" parameter holds the Signal PDU fields in PDU order: radio reference id (6
 * bytes), radio id (2), encoding scheme (2), TDL type (2), sample rate (4), data length in bits
 * (2), samples (2), then the data.
 */
final class AudioCodec {
    private static final String[] NAMES = {
            "*AudioData.RadioReferenceId", "*AudioData.RadioId", "*AudioData.EncodingScheme", "*AudioData.TdlType",
            "*AudioData.SampleRate", "*AudioData.DataLength", "*AudioData.Samples" };
    private static final int[] LENGTHS = { 6, 2, 2, 2, 4, 2, 2 };
    private static final String DATA = "*AudioData.Data";

    private AudioCodec() {
    }

    /** "AudioData" into the Signal fields; a short value throws BufferUnderflowException. */
    static void decode(Map<String, byte[]> fields) {
        byte[] audio = fields.get("AudioData");
        if (audio == null) return;
        ByteBuffer buffer = ByteBuffer.wrap(audio);
        for (int i = 0; i < NAMES.length; i++) {
            fields.put(NAMES[i], ByteIo.readBytes(buffer, LENGTHS[i]));
        }
        // Everything after the 20 header bytes is the sample data.
        fields.put(DATA, ByteIo.readRest(buffer));
    }

    /** The Signal fields back into "AudioData"; missing fields are zeros. */
    static void encode(Map<String, byte[]> fields) {
        // Removing the parts means only the packed "AudioData" is left in the map.
        byte[] data = fields.remove(DATA);
        if (data == null) data = new byte[0];
        // 20 is the sum of LENGTHS: 6 + 2 + 2 + 2 + 4 + 2 + 2.
        ByteBuffer buffer = ByteBuffer.allocate(20 + data.length);
        for (int i = 0; i < NAMES.length; i++) {
            byte[] value = fields.remove(NAMES[i]);
            // A value of the wrong length is written as zeros, so the later fields keep their
            // offsets.
            if (value != null && value.length == LENGTHS[i]) buffer.put(value);
            else ByteIo.writeZeros(buffer, LENGTHS[i]);
        }
        buffer.put(data);
        fields.put("AudioData", buffer.array());
    }

    /** The encoding class: the top two bits of the 16-bit encoding scheme. */
    static int schemeOf(byte[] encodingScheme) {
        // getShort sign-extends, so the mask keeps only the two bits; 0x4001 gives 1 and 0x8000
        // gives 2.
        return (ByteBuffer.wrap(encodingScheme).getShort() >> 14) & 3;
    }
}
