package se.zalvivex.ral.impl.dis.pdu;

import se.zalvivex.ral.impl.codec.TimestampCodec;

/**
 * The header timestamp back to the user-supplied tag, under the name the PDU manager uses; see
 * TimestampCodec.
 */
public final class IdentifierBytes extends TimestampCodec {
    private IdentifierBytes() {
    }
}
