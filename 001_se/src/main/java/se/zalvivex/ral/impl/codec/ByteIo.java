/*
 * Static helpers that read and write at a ByteBuffer's current position and advance it, using the
 * buffer's byte order (big-endian unless it was changed). Codecs use them to slice fields out into
 * arrays and to skip or zero-fill padding.
 */
package se.zalvivex.ral.impl.codec;

import java.nio.ByteBuffer;

/**
 * Byte-level reads and writes on PDU buffers. Sizes named "bits" are multiples of 8. A write
 * buffer starts zeroed, so skipping padding also writes zeros.
 */
public class ByteIo {
    protected ByteIo() {
    }

    /**
     * Moves the position by whole bytes without touching them, so 12 bits moves 1 byte; moving
     * past the limit throws IllegalArgumentException.
     */
    public static void padBytes(ByteBuffer buffer, int bits) {
        buffer.position(buffer.position() + bits / 8);
    }

    public static byte readByte(ByteBuffer buffer) {
        return buffer.get();
    }

    public static short readShort(ByteBuffer buffer) {
        return buffer.getShort();
    }

    public static int readInt(ByteBuffer buffer) {
        return buffer.getInt();
    }

    /**
     * The bit count is divided down to whole bytes: 32 reads 4.
     */
    public static byte[] readBits(ByteBuffer buffer, int bits) {
        return readBytes(buffer, bits / 8);
    }

    public static byte[] readBytes(ByteBuffer buffer, int count) {
        byte[] bytes = new byte[count];
        buffer.get(bytes);
        return bytes;
    }

    /**
     * Reads from the position to the limit; an exhausted buffer gives an empty array.
     */
    public static byte[] readRest(ByteBuffer buffer) {
        return readBytes(buffer, buffer.remaining());
    }

    public static byte[] readRemaining(ByteBuffer buffer) {
        return readRest(buffer);
    }

    /**
     * Masking drops sign extension, so the byte 0xFF gives 255 rather than -1.
     */
    public static int readUnsignedByte(ByteBuffer buffer) {
        return buffer.get() & 0xFF;
    }

    public static int readUnsignedShort(ByteBuffer buffer) {
        return buffer.getShort() & 0xFFFF;
    }

    public static void writeZeros(ByteBuffer buffer, int count) {
        for (int i = 0; i < count; i++) {
            buffer.put((byte) 0);
        }
    }

    public static void putZeros(ByteBuffer buffer, int count) {
        writeZeros(buffer, count);
    }

    /**
     * Keeps only the low 8 bits, so 300 gives 44.
     */
    public static byte[] byteOf(int value) {
        return new byte[] { (byte) value };
    }
}
