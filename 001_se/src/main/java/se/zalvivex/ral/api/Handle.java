package se.zalvivex.ral.api;

/**
 * An opaque RTI handle; its encoded form can be sent to other federates and decoded there.
 */
public interface Handle {

    /**
     * Byte form of this handle, which another federate can decode.
     */
    byte[] getEncodedHandle();
}
