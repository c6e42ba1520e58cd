/*
 * Collects the emitter systems of one emission PDU as a small tree: each emitter wraps one field
 * map and owns an ordered list of beams, each beam wrapping its own map. addEmitter and addBeam
 * store the given maps by reference and append to the lists in call order. A beam therefore
 * belongs to whichever emitter it was added through. The getters hand out the live lists and maps,
 * so callers and the codec see and change the same objects.
 */
package se.zalvivex.ral.impl.dis.pdu;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The emitter systems and beams of one Electromagnetic Emission PDU. The field maps are held by
 * reference: the callers and the codec change them in place.
 */
public class EmissionBuilder {
    private final List<EmitterBuilder> emitters = new ArrayList<>();

    /**
     * Returns the new emitter so its beams can be added through it. Nothing checks for a map added
     * twice, so doing that gives two emitters sharing one map.
     */
    public EmitterBuilder addEmitter(Map<String, byte[]> attributes) {
        EmitterBuilder emitter = new EmitterBuilder(attributes);
        emitters.add(emitter);
        return emitter;
    }

    public boolean hasEmitters() {
        return !emitters.isEmpty();
    }

    public List<EmitterBuilder> getEmitters() {
        return emitters;
    }

    public static class EmitterBuilder {
        private final Map<String, byte[]> attributes;
        private final List<Beam> beams = new ArrayList<>();

        private EmitterBuilder(Map<String, byte[]> attributes) {
            this.attributes = attributes;
        }

        public Beam addBeam(Map<String, byte[]> properties) {
            Beam beam = new Beam(properties);
            beams.add(beam);
            return beam;
        }

        public List<Beam> getBeams() {
            return beams;
        }

        public Map<String, byte[]> getAttributes() {
            return attributes;
        }
    }

    public static class Beam {
        private final Map<String, byte[]> properties;

        private Beam(Map<String, byte[]> properties) {
            this.properties = properties;
        }

        public Map<String, byte[]> getProperties() {
            return properties;
        }

        /**
         * Returns the same map as getProperties, so a change made through either name is seen
         * through both.
         */
        public Map<String, byte[]> getAttributes() {
            return properties;
        }

        /** The unsigned NumberOfTargets byte, 0 when absent. */
        public int getTrackJamCount() {
            // Only the first byte is read and any further bytes are ignored. An empty array makes
            // ByteBuffer.get throw BufferUnderflowException. The & 0xFF keeps the count unsigned,
            // so a stored byte of 0xFF gives 255 rather than -1.
            byte[] count = properties.get("NumberOfTargets");
            return count == null ? 0 : ByteBuffer.wrap(count).get() & 0xFF;
        }
    }
}
