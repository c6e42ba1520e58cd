package se.zalvivex.ral.impl.codec;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * The RPR "Spatial" variant record and the Entity State fields it stands for. The record starts
 * with the dead-reckoning algorithm octet, padded to 8 bytes, then: world location (3 x float64),
 * the frozen octet padded to 4 bytes, orientation (3 x float32) and, by algorithm, velocity,
 * acceleration and angular velocity (3 x float32 each):
 * 1 static: none; 2 FPW, 6 FPB: velocity; 3 RPW, 7 RPB: velocity, angular velocity;
 * 4 RVW, 8 RVB: velocity, acceleration, angular velocity; 5 FVW, 9 FVB: velocity, acceleration.
 */
final class SpatialCodec {
    private static final String LOCATION = "*Spatial.location";
    private static final String FROZEN = "*Spatial.isFrozen";
    private static final String ORIENTATION = "*Spatial.orientation";
    private static final String VELOCITY = "*Spatial.velocity";
    private static final String ACCELERATION = "*Spatial.linearAcceleration";
    private static final String ANGULAR = "*Spatial.angularVelocity";
    private static final String ALGORITHM = "*Spatial.deadReckoningAlgorithm";

    private SpatialCodec() {
    }

    /** The vector fields that follow the orientation, in record order, for an algorithm. */
    private static String[] vectorsOf(int algorithm) {
        switch (algorithm) {
            case 2: case 6: return new String[] { VELOCITY };
            case 3: case 7: return new String[] { VELOCITY, ANGULAR };
            case 4: case 8: return new String[] { VELOCITY, ACCELERATION, ANGULAR };
            case 5: case 9: return new String[] { VELOCITY, ACCELERATION };
            default: return new String[0];
        }
    }

    /**
     * "Spatial" into the Entity State fields. Nothing happens without it; a short record throws
     * BufferUnderflowException.
     */
    static void decode(Map<String, byte[]> fields) {
        byte[] spatial = fields.get("Spatial");
        if (spatial == null) return;
        ByteBuffer buffer = ByteBuffer.wrap(spatial);
        // The value is signed, so anything above 127 is negative and selects no vectors.
        byte algorithm = buffer.get();
        // Skips the 7 pad bytes that fill the first 8-byte slot.
        ByteIo.padBytes(buffer, 7 * 8);
        fields.put(ALGORITHM, new byte[] { algorithm });
        fields.put(LOCATION, ByteIo.readBytes(buffer, 24));
        fields.put(FROZEN, ByteIo.readBytes(buffer, 1));
        // Skips the 3 pad bytes after the frozen octet.
        ByteIo.padBytes(buffer, 3 * 8);
        fields.put(ORIENTATION, ByteIo.readBytes(buffer, 12));
        // The vector count follows only from the algorithm; a shorter record throws.
        for (String vector : vectorsOf(algorithm)) {
            fields.put(vector, ByteIo.readBytes(buffer, 12));
        }
    }

    /**
     * The Entity State fields into "Spatial"; missing fields are zeros. The vectors the algorithm
     * leaves out of the record are dropped.
     */
    static void encode(Map<String, byte[]> fields) {
        byte[] algorithmBytes = fields.remove(ALGORITHM);
        // A missing algorithm, or one of the wrong length, gives 0, which writes no vectors.
        byte algorithm = algorithmBytes != null && algorithmBytes.length == 1 ? algorithmBytes[0] : 0;
        String[] vectors = vectorsOf(algorithm);
        // Algorithm 4 gives 8 + 24 + 4 + 12 + 36 = 84 bytes; static gives 48.
        ByteBuffer buffer = ByteBuffer.allocate(8 + 24 + 4 + 12 + 12 * vectors.length);
        buffer.put(algorithm);
        ByteIo.padBytes(buffer, 7 * 8);
        put(buffer, fields.remove(LOCATION), 24);
        put(buffer, fields.remove(FROZEN), 1);
        ByteIo.padBytes(buffer, 3 * 8);
        put(buffer, fields.remove(ORIENTATION), 12);
        for (String vector : vectors) {
            // The value is read here rather than removed, because all three vectors are removed
            // below whether written or not.
            put(buffer, fields.get(vector), 12);
        }
        // This drops the vectors the algorithm leaves out, so no stray fields remain.
        fields.remove(VELOCITY);
        fields.remove(ACCELERATION);
        fields.remove(ANGULAR);
        fields.put("Spatial", buffer.array());
    }

    private static void put(ByteBuffer buffer, byte[] value, int length) {
        // A value of the wrong length counts as missing and is written as zeros.
        if (value != null && value.length == length) buffer.put(value);
        else ByteIo.writeZeros(buffer, length);
    }
}
