package se.zalvivex.ral.impl.dis.pdu;

import se.zalvivex.ral.impl.codec.ByteIo;

/**
 * The byte helpers under the name the PDU manager and the receive side use; see ByteIo.
 */
public final class ByteCodec extends ByteIo {
    /**
     * Never instantiated; the class only carries ByteIo's helpers under this name.
     */
    private ByteCodec() {
    }
}
