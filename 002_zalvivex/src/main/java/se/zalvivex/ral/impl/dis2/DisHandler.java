/*
 * Receives the PDUs of one datagram after decoding, one method per PDU kind. Each method gets the
 * PDU's fields, its tag, the sender and a DisContext. onEntityState also gets an active flag.
 * Emission PDUs arrive as an EmissionBuilder tree rather than a flat map, because their emitters
 * and beams nest. A false return marks the PDU as unhandled. onRawPdu gets the fields, tag and
 * sender, but no context.
 */
package se.zalvivex.ral.impl.dis2;

import java.util.Map;

import se.zalvivex.ral.impl.dis.pdu.EmissionBuilder;

/**
 * Receives the decoded PDUs of one datagram. Each method returns whether the PDU was handled; an
 * unhandled PDU may still be passed on raw.
 */
public interface DisHandler {
    boolean onEntityState(Map<String, byte[]> fields, boolean active, byte[] tag, String sender, DisContext context);
    boolean onWeaponFire(Map<String, byte[]> fields, byte[] tag, String sender, DisContext context);
    boolean onMunitionDetonation(Map<String, byte[]> fields, byte[] tag, String sender, DisContext context);
    boolean onStartResume(Map<String, byte[]> fields, byte[] tag, String sender, DisContext context);
    boolean onStopFreeze(Map<String, byte[]> fields, byte[] tag, String sender, DisContext context);
    boolean onAcknowledge(Map<String, byte[]> fields, byte[] tag, String sender, DisContext context);
    boolean onAttribute(Map<String, byte[]> fields, byte[] tag, String sender, DisContext context);
    boolean onDesignator(Map<String, byte[]> fields, byte[] tag, String sender, DisContext context);
    boolean onTransmitter(Map<String, byte[]> fields, byte[] tag, String sender, DisContext context);
    boolean onReceiver(Map<String, byte[]> fields, byte[] tag, String sender, DisContext context);
    boolean onEncodedAudioRadioSignal(Map<String, byte[]> fields, byte[] tag, String sender, DisContext context);
    /**
     * Takes the nested builder, so a handler walks emitters and then their beams, reading each
     * level's own map.
     */
    boolean onElectromagneticEmission(EmissionBuilder emission, byte[] tag, String sender, DisContext context);
    boolean onIff(Map<String, byte[]> fields, byte[] tag, String sender, DisContext context);
    boolean isRawPduSubscribed();
    boolean onRawPdu(Map<String, byte[]> fields, byte[] tag, String sender);
}
