package se.zalvivex.ral.impl.dis;

/**
 * Name lookups between the PDU manager, which knows the local objects, and the receive side,
 * which knows the remote ones. Each returns null when it does not know the object.
 */
public final class DisLookups {
    private DisLookups() {
    }

    /** Instance name to DIS identifier bytes. */
    public interface IdentifierResolver {
        /**
         * A null result means unknown, not empty.
         */
        byte[] findEntityIdentifier(String instanceName);
        byte[] findTransmitterIdentifier(String instanceName);
        byte[] findEmitterSystemIdentifier(String instanceName);
        byte[] findBeamIdentifier(String instanceName);
    }

    /** DIS identifier bytes to instance name. */
    public interface ObjectNameLookup {
        String findEntityName(byte[] entityIdentifier);
        /**
         * The entity identifier and the radio index together name one transmitter.
         */
        String findTransmitterName(byte[] entityIdentifier, byte[] radioIndex);
        String findEmitterName(byte[] entityIdentifier, byte[] emitterIndex);
        String findBeamName(byte[] emitterSystemIdentifier, byte[] beamIndex);
    }
}
