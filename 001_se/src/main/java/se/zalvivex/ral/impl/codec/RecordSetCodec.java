package se.zalvivex.ral.impl.codec;

import java.io.ByteArrayOutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * The attribute record sets of an Attribute PDU.
 * RPR: a 4-byte set count; per set the entity id (6 bytes, 2 pad bytes) and a 4-byte record
 * count; per record its type (4 bytes), a 4-byte length and the record bytes, padded to 4.
 * DIS: a 2-byte set count; per set the entity id and a 2-byte record count; per record its type
 * (4 bytes), its total length (2 bytes, a multiple of 8) and the record bytes, zero-padded.
 */
final class RecordSetCodec {
    private RecordSetCodec() {
    }

    /** RPR to DIS. A short value throws BufferUnderflowException. */
    static byte[] encode(byte[] recordSets) {
        ByteBuffer in = ByteBuffer.wrap(recordSets);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int sets = in.getInt();
        // The 4-byte count is cut to 2 bytes for DIS.
        out.writeBytes(ByteBuffer.allocate(2).putShort((short) sets).array());
        for (int s = 0; s < sets; s++) {
            byte[] entityId = ByteIo.readBytes(in, 6);
            // The argument 16 skips the 2 pad bytes after the 6-byte entity id.
            ByteIo.padBytes(in, 16);
            int records = in.getInt();
            // The entity id and the 2-byte record count fill exactly 8 bytes.
            out.writeBytes(ByteBuffer.allocate(8).put(entityId).putShort((short) records).array());
            for (int r = 0; r < records; r++) {
                int type = in.getInt();
                byte[] data = ByteIo.readBytes(in, in.getInt());
                // This skips the RPR padding up to a multiple of 4, for example 3 bytes after 5
                // data bytes.
                ByteIo.padBytes(in, 8 * ((4 - data.length % 4) % 4));
                // The 6 header bytes plus the data, rounded up to 8. For 3 data bytes: (6 + 3 + 7)
                // / 8 * 8 = 16.
                int length = (6 + data.length + 7) / 8 * 8;
                // The bytes the buffer leaves unwritten are zero and form the DIS padding.
                out.writeBytes(ByteBuffer.allocate(length).putInt(type).putShort((short) length).put(data).array());
            }
        }
        return out.toByteArray();
    }

    /**
     * DIS to RPR. The padding of a DIS record stays part of its bytes, since DIS does not say
     * where the record's own data ends. A short value throws BufferUnderflowException.
     */
    static byte[] decode(byte[] recordSets) {
        ByteBuffer in = ByteBuffer.wrap(recordSets);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int sets = ByteIo.readUnsignedShort(in);
        out.writeBytes(ByteBuffer.allocate(4).putInt(sets).array());
        for (int s = 0; s < sets; s++) {
            byte[] entityId = ByteIo.readBytes(in, 6);
            int records = ByteIo.readUnsignedShort(in);
            // Two zero pad bytes follow the entity id, to match RPR.
            out.writeBytes(ByteBuffer.allocate(12).put(entityId).putShort((short) 0).putInt(records).array());
            for (int r = 0; r < records; r++) {
                int type = in.getInt();
                int length = ByteIo.readUnsignedShort(in);
                // A length under 6 cannot even hold the type and length fields.
                if (length < 6) throw new BufferUnderflowException();
                byte[] data = ByteIo.readBytes(in, length - 6);
                // For DIS length 16 there are 10 data bytes, padded to 12, giving a 20-byte RPR
                // record.
                int padded = (data.length + 3) / 4 * 4;
                out.writeBytes(ByteBuffer.allocate(8 + padded).putInt(type).putInt(data.length).put(data).array());
            }
        }
        return out.toByteArray();
    }
}
