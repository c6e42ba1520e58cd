package se.zalvivex.ral.impl.dis.pdu;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Instance names on the wire: ISO-8859-1 text ending in one NUL byte.
 */
public final class ByteStrings {
    /** Returned by lookups that find nothing; callers compare against it by identity. */
    public static final byte[] EMPTY = new byte[] { 0 };

    private ByteStrings() {
    }

    public static byte[] encode(String text) {
        byte[] chars = text.getBytes(StandardCharsets.ISO_8859_1);
        // The extra byte stays zero as the terminator; characters outside ISO-8859-1 are encoded
        // as '?'.
        byte[] bytes = new byte[chars.length + 1];
        System.arraycopy(chars, 0, bytes, 0, chars.length);
        return bytes;
    }

    /** Text up to the first NUL, or all of it; null gives "". */
    public static String decode(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.ISO_8859_1);
    }

    /** Names packed back to back, each ended by NUL; the last NUL may be missing. */
    public static String[] decodeArray(byte[] bytes) {
        // A null array throws here, unlike decode.
        List<String> names = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= bytes.length; i++) {
            if (i == bytes.length || bytes[i] == 0) {
                // Skips only the empty tail after a final NUL. "a\0b" and "a\0b\0" both give [a,
                // b], an inner "\0\0" keeps an empty name, and an empty array gives no names.
                if (i > start || i < bytes.length) {
                    names.add(new String(bytes, start, i - start, StandardCharsets.ISO_8859_1));
                }
                start = i + 1;
            }
        }
        return names.toArray(new String[0]);
    }
}
