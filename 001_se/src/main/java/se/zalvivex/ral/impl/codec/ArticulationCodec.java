package se.zalvivex.ral.impl.codec;

import java.nio.ByteBuffer;

/**
 * The RPR ArticulatedParameter array and the 16-byte DIS articulation records.
 * RPR: a 4-byte count, then per element 20 bytes: change octet, one pad byte, part attached to
 * (uint16), type (int32: 0 articulated part, 1 attached part) and either class (int32), metric
 * (int32) and value (float32), or station (int32) and store entity type (8 bytes).
 * DIS: designator (0 or 1), change, part attached to (uint16), parameter type (uint32: class plus
 * metric, or station) and an 8-byte value (float32 and 4 pad bytes, or the entity type).
 */
class ArticulationCodec {
    private static final int ELEMENT = 20;
    private static final int RECORD = 16;

    private final boolean debugEnabled;

    ArticulationCodec(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /** RPR array to DIS records. A short array throws BufferUnderflowException. */
    byte[] encode(byte[] parameters) {
        ByteBuffer in = ByteBuffer.wrap(parameters);
        int count = in.getInt();
        // Each element becomes a 16-byte record; a negative count makes allocate throw
        // IllegalArgumentException.
        ByteBuffer out = ByteBuffer.allocate(count * RECORD);
        for (int i = 0; i < count; i++) {
            byte change = in.get();
            // Skips the RPR pad byte, which has no DIS counterpart.
            in.get();
            short attachedTo = in.getShort();
            int type = in.getInt();
            // The designator is the low byte of the type, so type 0 or 1 is carried over
            // unchanged.
            out.put((byte) type).put(change).putShort(attachedTo);
            if (type == 0) {
                int partClass = in.getInt();
                int metric = in.getInt();
                // Class and metric share one field; class 4096 with metric 11 gives 4107, then a
                // 4-byte value and 4 zero pad bytes.
                out.putInt(partClass + metric).put(ByteIo.readBytes(in, 4));
                ByteIo.writeZeros(out, 4);
            } else {
                // Station, then the 8-byte store entity type: 1 + 1 + 2 + 4 + 8 = 16 bytes.
                out.putInt(in.getInt()).put(ByteIo.readBytes(in, 8));
            }
        }
        return out.array();
    }

    /** DIS records to the RPR array; a trailing partial record is dropped. */
    byte[] decode(byte[] records) {
        // Integer division leaves out any trailing bytes that do not form a whole record.
        int count = records.length / RECORD;
        if (debugEnabled && records.length % RECORD != 0)
            System.err.println("DisProfile debug: Articulation records not a multiple of " + RECORD + " bytes: " + records.length);
        ByteBuffer in = ByteBuffer.wrap(records);
        // Four count bytes plus 20 per element, so 2 records give 44 bytes.
        ByteBuffer out = ByteBuffer.allocate(4 + count * ELEMENT);
        out.putInt(count);
        for (int i = 0; i < count; i++) {
            byte designator = in.get();
            byte change = in.get();
            short attachedTo = in.getShort();
            int parameterType = in.getInt();
            out.put(change).put((byte) 0).putShort(attachedTo).putInt(designator);
            if (designator == 0) {
                // The low five bits are the metric and the rest the class, so 4107 splits into
                // 4096 and 11.
                out.putInt(parameterType & ~0x1F).putInt(parameterType & 0x1F).put(ByteIo.readBytes(in, 4));
                // padBytes takes a size in bits, so 4 * 8 skips the 4 pad bytes.
                ByteIo.padBytes(in, 4 * 8);
            } else {
                out.putInt(parameterType).put(ByteIo.readBytes(in, 8));
            }
        }
        return out.array();
    }
}
