package se.zalvivex.ral.impl.codec;

import se.zalvivex.ral.impl.dis.pdu.EmissionBuilder;

/**
 * The emitter systems of one Electromagnetic Emission PDU under the codec's name; see
 * EmissionBuilder.
 */
public class EmitterSystems extends EmissionBuilder {
}
