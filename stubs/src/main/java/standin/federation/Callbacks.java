// Stand-in RTI (no outside code): the callbacks the in-memory federation core queues for one federate.
package standin.federation;

import java.util.Map;
import java.util.Set;

/**
 * An API front implements the ones its API has (all default to nothing) and converts the plain values
 * (int handles, doubles for times, byte arrays unchanged) to its own types.
 * <p>
 * Messages: {@code time} is null for a message sent without a time stamp; {@code sentTso} is true when
 * the sender was time regulating and gave a time; {@code receivedTso} is true when, in addition, the
 * receiver is time constrained. Delivery is immediate (time-stamped messages are not held back until
 * the grant). {@code producer} is the sending federate's handle.
 * Ownership: {@code owner} 0 means the attribute is not owned.
 */
public interface Callbacks {
    default void discover(int object, int objectClass, String name, int producer) {}
    default void reflect(int object, Map<Integer, byte[]> values, byte[] tag, Double time, boolean sentTso,
            boolean receivedTso, int producer) {}
    default void receive(int interactionClass, Map<Integer, byte[]> parameters, byte[] tag, Double time,
            boolean sentTso, boolean receivedTso, int producer) {}
    default void remove(int object, byte[] tag, Double time, boolean sentTso, boolean receivedTso, int producer) {}
    default void provide(int object, Set<Integer> attributes, byte[] tag) {}

    default void nameReserved(String name, boolean succeeded) {}
    default void namesReserved(Set<String> names, boolean succeeded) {}

    default void timeRegulationEnabled(double time) {}
    default void timeConstrainedEnabled(double time) {}
    default void timeAdvanceGrant(double time) {}

    default void syncRegistered(String label, boolean succeeded) {}
    default void announceSync(String label, byte[] tag) {}
    default void federationSynchronized(String label) {}

    default void initiateSave(String label, Double time) {}
    default void federationSaved(boolean succeeded) {}
    default void restoreRequested(String label, boolean succeeded) {}
    default void restoreBegun() {}
    default void initiateRestore(String label, String federateName, int federate) {}
    default void federationRestored(boolean succeeded) {}

    default void requestOwnershipRelease(int object, Set<Integer> attributes, byte[] tag) {}
    default void requestOwnershipAssumption(int object, Set<Integer> attributes, byte[] tag) {}
    default void ownershipAcquired(int object, Set<Integer> attributes, byte[] tag) {}
    default void ownershipUnavailable(int object, Set<Integer> attributes) {}
    default void ownershipDivested(int object, Set<Integer> attributes) {}
    default void acquisitionCancelled(int object, Set<Integer> attributes) {}
    default void informOwnership(int object, int attribute, int owner) {}
}
