/*
 * Receives decoded DIS PDU fields through the DisHandler callbacks and maps each PDU family either
 * to a remote object instance (entities, designators, radios, emitter systems, radar and jammer
 * beams, IFF systems) or to an interaction. Object PDUs go through discoverAndReflect: the first
 * time a key appears in that family's concurrent map, it registers a handle and queues a discover
 * callback, then filters attributes to the subscribed set and queues a reflect. Interactions go
 * through sendInteraction. Every ambassador callback is queued on the service executor by dispatch
 * rather than made inside the handler. Identifier fields are rewritten into instance or resolver
 * names using the same maps, which also answer the reverse IdentifierResolver lookups. A scheduled
 * task expires entries older than staleSeconds, and the emitter-system and beam indexes are
 * changed only while holding lock.
 */
package se.zalvivex.ral.impl.dis;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.Nullable;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.api.TransportationType;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.impl.dis.pdu.ByteCodec;
import se.zalvivex.ral.impl.dis.pdu.ByteStrings;
import se.zalvivex.ral.impl.dis.pdu.EmissionBuilder;
import se.zalvivex.ral.impl.dis.pdu.IffCodec;
import se.zalvivex.ral.impl.dis2.DisContext;
import se.zalvivex.ral.impl.dis2.DisHandler;

/**
 * Turns received DIS PDUs into object instance and interaction callbacks on a federate ambassador.
 */
class DisObjectPublisher implements DisLookups.IdentifierResolver, DisHandler {

    /**
     * Wraps an identifier byte array so it can key a hash map by content: equals and hashCode use
     * Arrays.equals and Arrays.hashCode instead of array identity. The array is stored as passed,
     * so callers must not change it once the key is in a map.
     */
    private static class EntityKey {

        private final byte[] bytes;

        private EntityKey(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            EntityKey entityKey = (EntityKey) obj;
            return Arrays.equals(bytes, entityKey.bytes);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(bytes);
        }
    }

    /**
     * Key of two byte arrays, primary then secondary, for anything identified by a host entity id
     * plus a per-host index or id: radio transmitters, radio receivers, emitter systems and IFF
     * systems.
     */
    private static class PairKey {

        private final byte[] secondary;
        private final byte[] primary;

        /**
         * baseBytes becomes primary and specificBytes becomes secondary; entityKey and toBytes
         * depend on that order, and callers pass the host entity id first.
         */
        private PairKey(final byte[] baseBytes, final byte[] specificBytes) {
            primary = baseBytes;
            secondary = specificBytes;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            final PairKey pairKey = (PairKey) obj;
            return Arrays.equals(primary, pairKey.primary) && Arrays.equals(secondary, pairKey.secondary);
        }

        @Override
        public int hashCode() {
            // Combines the two content hashes as primary * 31 + secondary, which agrees with
            // equals because both arrays are compared by content there.
            return Arrays.hashCode(primary) * 31 + Arrays.hashCode(secondary);
        }

        /**
         * Wraps the same primary array, so a radio, emitter or IFF key can look up its host in the
         * entities map.
         */
        public EntityKey entityKey() {
            return new EntityKey(primary);
        }

        /**
         * Concatenates primary then secondary; for example, a 6-byte entity id and a 2-byte index
         * give 8 bytes with the index last. findTransmitterIdentifier and
         * findEmitterSystemIdentifier return this form.
         */
        public byte[] toBytes() {
            return ByteBuffer
                    .allocate(primary.length + secondary.length)
                    .put(primary)
                    .put(secondary)
                    .array();
        }
    }

    /**
     * Keys a beam by host entity id, emitter index and beam identifier, in that order. beamKeyOf
     * and rewriteTrackJam both build it this way, so a track or jam record finds a published beam
     * only when all three arrays match byte for byte.
     */
    private static class TripleKey {

        private final byte[] first;
        private final byte[] second;
        private final byte[] third;

        private TripleKey(final byte[] first, final byte[] second, final byte[] third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            final TripleKey tripleKey = (TripleKey) obj;
            return Arrays.equals(first, tripleKey.first) && Arrays.equals(second, tripleKey.second) && Arrays.equals(
                third,
                tripleKey.third
            );
        }

        @Override
        public int hashCode() {
            // Nests the content hashes as 31 * (31 * first + second) + third, which agrees with
            // equals.
            return 31 * (31 * Arrays.hashCode(first) + Arrays.hashCode(second)) + Arrays.hashCode(third);
        }

        /**
         * Concatenates first, second and third; findBeamIdentifier returns this form.
         */
        public byte[] toBytes() {
            return ByteBuffer
                    .allocate(first.length + second.length + third.length)
                    .put(first)
                    .put(second)
                    .put(third)
                    .array();
        }
    }

    /**
     * Holds the handle registered for one remote instance and the System.nanoTime of its last
     * update, which expireStale reads to decide staleness.
     */
    private static class InstanceEntry {

        public final ObjectInstanceHandle handle;

        public long lastUpdateNanos;

        private InstanceEntry(final ObjectInstanceHandle handle) {
            this.handle = handle;
            // The clock starts at creation; discoverAndReflect also touches the entry right after
            // creating it.
            lastUpdateNanos = System.nanoTime();
        }

        public void touch() {
            lastUpdateNanos = System.nanoTime();
        }

        /**
         * Whole elapsed seconds, truncated by TimeUnit: 5.9 s reads as 5. Using nanoTime
         * differences keeps the age unaffected by wall-clock changes.
         */
        public long secondsSinceUpdate() {
            return TimeUnit.NANOSECONDS.toSeconds(
                System.nanoTime() - lastUpdateNanos
            );
        }

        public String getInstanceName() {
            return handle.getObjectInstanceName();
        }
    }

    /**
     * A deferred callback that dispatch runs on the executor, passing the shared ambassador.
     */
    public interface AmbassadorAction {
        void invoke(FederateAmbassador ambassador);
    }

    private final FederateAmbassador ambassador;
    private final SubscriptionRegistry classRegistry;
    private final ObjectInstanceRegistry instanceRegistry;
    private final FederateRegistry federateLookup;
    private final DisLookups.ObjectNameLookup nameResolver;

    /**
     * An entry is expired only when its age in whole seconds is strictly greater than this value.
     */
    private final int staleSeconds;
    private final ExecutorService executor;
    /**
     * Used only in onElectromagneticEmission, and only together with treatAbsentSystemAsDeleted,
     * to prune emitter systems missing from a newer PDU.
     */
    private final boolean completeEntityIssuance;
    private final boolean treatAbsentSystemAsDeleted;
    /**
     * When set, debugLog writes to stderr; otherwise its messages are discarded.
     */
    private final boolean debugEnabled;

    /**
     * Looked up once here and reused by isRawPduSubscribed and onRawPdu.
     */
    private final InteractionClassHandle rawDisPduClass;

    /**
     * Live remote instances per PDU family, keyed by the identifier bytes of that family. Both the
     * PDU handlers and the scheduled expiry read and remove entries, which is why these are
     * concurrent maps.
     */
    private final ConcurrentMap<EntityKey, InstanceEntry> entities = MapFactory.newConcurrentMap(3);
    private final ConcurrentMap<EntityKey, InstanceEntry> designators = MapFactory.newConcurrentMap(3);
    private final ConcurrentMap<PairKey, InstanceEntry> radioTransmitters = MapFactory.newConcurrentMap(3);
    private final ConcurrentMap<PairKey, InstanceEntry> radioReceivers = MapFactory.newConcurrentMap(3);
    private final ConcurrentMap<PairKey, InstanceEntry> emitterSystems = MapFactory.newConcurrentMap(3);
    /**
     * Radar and jammer beams share the TripleKey form, so resolveBeamId and findBeamIdentifier
     * search both maps, radar first.
     */
    private final ConcurrentMap<TripleKey, InstanceEntry> radarBeams = MapFactory.newConcurrentMap(3);
    private final ConcurrentMap<TripleKey, InstanceEntry> jammerBeams = MapFactory.newConcurrentMap(3);
    private final ConcurrentMap<PairKey, InstanceEntry> iffs = MapFactory.newConcurrentMap(3);

    // used to synchronize emitter system state across threads, under guard of "lock"
    private final Object lock = new Object();
    /**
     * Maps a host EntityKey to the emitter system keys that publishEmitterSystem recorded for it.
     * onElectromagneticEmission reads it to find systems missing from a newer PDU. It is a plain
     * map, so it may only be used while holding lock.
     */
    private final Map<EntityKey, Set<PairKey>> beamsByEmitterSystem = MapFactory.newMap();
    /**
     * Maps an emitter system PairKey to the beam keys that publishBeam recorded for it. It is used
     * to drop beams that vanish from a PDU and to remove a system's beams when the system itself
     * is removed or expires. Guard it with lock.
     */
    private final Map<PairKey, Set<TripleKey>> emitterSystemsByBeam = MapFactory.newMap();

    public DisObjectPublisher(
        FederateAmbassador ambassador,
        SubscriptionRegistry classRegistry,
        ObjectInstanceRegistry instanceRegistry,
        FederateRegistry federateLookup,
        DisThreads threads,
        DisLookups.ObjectNameLookup nameResolver,
        int staleSeconds,
        boolean completeEntityIssuance,
        boolean treatAbsentSystemAsDeleted,
        boolean debugEnabled
    ) {
        this.ambassador = ambassador;
        this.classRegistry = classRegistry;
        this.instanceRegistry = instanceRegistry;
        this.federateLookup = federateLookup;
        this.nameResolver = nameResolver;
        this.staleSeconds = staleSeconds;
        // Every ambassador callback in this class is submitted to this executor through dispatch,
        // so callbacks are made by executor tasks, not inside the handler methods.
        this.executor = threads.getServiceExecutor();
        this.completeEntityIssuance = completeEntityIssuance;
        this.treatAbsentSystemAsDeleted = treatAbsentSystemAsDeleted;
        this.debugEnabled = debugEnabled;
        this.rawDisPduClass = InteractionClassRegistry.getHandle(InteractionType.RAW_DIS_PDU);

        // Registers the expiry sweep with the thread helper, which decides when it runs. The sweep
        // holds lock, so it cannot interleave with onElectromagneticEmission while that method
        // updates the emitter and beam indexes.
        threads.scheduleTask(
            new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        expireStale(entities);
                        expireStale(designators);
                        expireStale(radioTransmitters);
                        expireStale(radioReceivers);
                        // Only the emitter-system result is kept, because those keys must cascade:
                        // removeBeamsForEmitters then drops every beam recorded under an expired
                        // system, even beams that are still fresh.
                        Set<PairKey> emitterSystemsRemoved = expireStale(emitterSystems);
                        expireStale(radarBeams);
                        expireStale(jammerBeams);
                        expireStale(iffs);
                        removeBeamsForEmitters(emitterSystemsRemoved);
                    }
                }
            }
        );
    }

    private void debugLog(String content) {
        if (debugEnabled) {
            System.err.println("DisProfile debug: " + content);
        }
    }

    /**
     * Submits the action to the executor as a Runnable. A Throwable raised by the callback is
     * printed to stderr and swallowed, so a failing ambassador callback does not escape into the
     * executor task.
     */
    public void dispatch(final AmbassadorAction action) {
        try {
            executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            action.invoke(ambassador);
                        } catch (Throwable observableError) {
                            observableError.printStackTrace(System.err);
                        }
                    }
                }
            );
        } catch (RejectedExecutionException shutdown) {
            // executor is shut down; the action is dropped
        }
    }

    /**
     * DIS has no ownership exchange, so acquiring a remote instance is granted at once, for every
     * attribute of its class.
     */
    public void confirmAcquisition(final ObjectInstanceHandle instance) {
        // The attribute set is computed on the calling thread before dispatch; the tag passed to
        // the callback is null.
        final Set<String> attributes = attributeNamesOf(instance);
        dispatch(ambassador -> ambassador.attributeOwnershipAcquisitionNotification(instance, attributes, null));
    }

    /**
     * This federate sends no PDUs for a remote instance, so divesting it leaves each attribute
     * owned by no one at once.
     */
    public void confirmDivestiture(final ObjectInstanceHandle instance) {
        // Queues one informAttributeOwnership per attribute; an empty attribute set queues
        // nothing.
        for (final String attribute : attributeNamesOf(instance)) {
            dispatch(ambassador -> ambassador.informAttributeOwnership(instance, attribute, Owner.NONE, null));
        }
    }

    /**
     * Returns the attribute names of the parent class whenever the instance's class has a parent,
     * and otherwise the class's own names. An undefined class yields an empty set, so the confirm
     * methods above then report no attributes.
     */
    private static Set<String> attributeNamesOf(ObjectInstanceHandle instance) {
        try {
            ObjectClassType objectClass = ObjectClassRegistry.toObjectClass(instance.getObjectClassHandle());
            return objectClass.hasParent() ? objectClass.getParent().getAttributeNames() : objectClass.getAttributeNames();
        } catch (ObjectClassNotDefined e) {
            return new HashSet<>();
        }
    }

    /**
     * Each key is removed from the emitterSystems map, and a removal with no remover is announced
     * only when the map actually held it. Repeated or already-expired keys therefore cause no
     * duplicate callbacks.
     */
    private void removeEmitterSystems(Set<PairKey> emitterSystems) {
        for (PairKey systemKey : emitterSystems) {
            InstanceEntry emitterEntry = this.emitterSystems.remove(systemKey);
            if (emitterEntry != null) {
                removeInstance(emitterEntry, null);
            }
        }
    }

    /**
     * Takes each system's beam set out of the index first, so the system owns no beams afterwards,
     * and then removes every beam in that set.
     */
    private void removeBeamsForEmitters(Set<PairKey> emitterSystems) {
        for (PairKey emitterSystemKey : emitterSystems) {
            Set<TripleKey> removedJammerBeams = emitterSystemsByBeam.remove(emitterSystemKey);
            if (removedJammerBeams != null) {
                removeBeams(removedJammerBeams);
            }
        }
    }

    /**
     * Each key is tried in both beam maps because radar and jammer beams share one key form; only
     * a map that still holds the key produces a removal callback.
     */
    private void removeBeams(Set<TripleKey> beams) {
        for (TripleKey beamKey : beams) {
            InstanceEntry beamEntry = radarBeams.remove(beamKey);
            if (beamEntry != null) {
                removeInstance(beamEntry, null);
            }
            beamEntry = jammerBeams.remove(beamKey);
            if (beamEntry != null) {
                removeInstance(beamEntry, null);
            }
        }
    }

    /**
     * Removes every entry whose age exceeds staleSeconds and returns the removed keys. The removal
     * is announced only when map.remove really took the entry out, so an entry removed by a
     * handler between the read and the remove is not announced twice. With staleSeconds 5, an
     * entry touched 5.9 s ago stays and one touched 6 s ago goes.
     */
    private <T> Set<T> expireStale(final Map<T, InstanceEntry> map) {
        final Set<T> stale = new HashSet<>();
        for (Map.Entry<T, InstanceEntry> entry : map.entrySet()) {
            InstanceEntry stateEntry = entry.getValue();
            if (
                stateEntry.secondsSinceUpdate() > staleSeconds &&
                    map.remove(entry.getKey()) != null
            ) {
                removeInstance(stateEntry, null);
                stale.add(entry.getKey());
            }
        }
        return stale;
    }

    /**
     * Drops the handle from the instance registry synchronously, then queues the
     * removeObjectInstance callback. remover is the sending federate for explicit ends, such as an
     * inactive entity or zero designator power, and null for expiry and cascades.
     */
    private void removeInstance(final InstanceEntry entry, @Nullable final FederateHandle remover) {
        instanceRegistry.removeIfKnown(entry.handle);
        dispatch(
            new AmbassadorAction() {
                @Override
                public void invoke(FederateAmbassador ambassador) {
                    ambassador.removeObjectInstance(
                        entry.handle,
                        null,
                        OrderType.RECEIVE,
                        null,
                        OrderType.RECEIVE,
                        remover
                    );
                }
            }
        );
    }

    /**
     * Chooses an object class from an 8-byte entity type; null input or any other length returns
     * defaultType. Byte 0 is the kind and byte 1 the domain, which only kind 1 uses.
     */
    public static ObjectClassType fromEntityType(byte[] value, ObjectClassType defaultType) {
        if (value == null || value.length != 8) {
            return defaultType;
        }

        byte entityKind = value[0];
        byte domain = value[1];
        // Bytes 2 and 3 are considered only for kind 3: both zero gives NON_HUMAN, anything else
        // gives HUMAN.
        boolean nonHuman = value[3] == 0 && value[2] == 0;

        // Examples: {1,2,...} gives AIRCRAFT, {1,9,...} falls back to defaultType, {2,...} gives
        // MUNITION, {3,x,0,0,...} gives NON_HUMAN, and {3,x,0,1,...} gives HUMAN.
        switch (entityKind) {
            case 1:
                switch (domain) {
                    case 0:
                        return ObjectClassType.PLATFORM;
                    case 1:
                        return ObjectClassType.GROUND_VEHICLE;
                    case 2:
                        return ObjectClassType.AIRCRAFT;
                    case 3:
                        return ObjectClassType.SURFACE_VESSEL;
                    case 4:
                        return ObjectClassType.SUBMERSIBLE_VESSEL;
                    case 5:
                        return ObjectClassType.SPACECRAFT;
                    default:
                        return defaultType;
                }
            case 2:
                return ObjectClassType.MUNITION;
            case 3:
                return nonHuman ? ObjectClassType.NON_HUMAN : ObjectClassType.HUMAN;
            default:
                return defaultType;
        }
    }

    /**
     * Shared path for every object PDU. It registers and discovers the instance the first time
     * instanceKey is seen in the given map, strips unsubscribed attributes, refreshes the entry's
     * timestamp and queues a reflect with the remaining attributes.
     */
    private <T> void discoverAndReflect(
        final ObjectClassHandle classHandle,
        T instanceKey,
        final Map<T, InstanceEntry> annotations,
        final Map<String, byte[]> encodedData,
        final byte[] tag,
        final FederateHandle federate
    ) {
        // A get followed by a put, so the first PDU for a key registers the handle and later PDUs
        // reuse it.
        InstanceEntry instanceInfo = annotations.get(instanceKey);
        if (instanceInfo == null) {
            final ObjectInstanceHandle instance = instanceRegistry.registerRemote(classHandle);
            instanceInfo = new InstanceEntry(instance);
            annotations.put(instanceKey, instanceInfo);
            // The discover callback is submitted before the reflect below, and it names the
            // sending federate.
            dispatch(
                new AmbassadorAction() {
                    @Override
                    public void invoke(FederateAmbassador ambassador) {
                        ambassador.discoverObjectInstance(instance, instance.getObjectInstanceName(), federate);
                    }
                }
            );
        }
        // Filters encodedData in place through its iterator, so the caller's map changes too: code
        // that reads the same map after this call sees only attributes of the subscribed class.
        Set<String> allowedAttributes = classRegistry.getAttributes(classHandle);
        for (Iterator<Map.Entry<String, byte[]>> iterator = encodedData.entrySet().iterator(); iterator.hasNext();) {
            if (!allowedAttributes.contains(iterator.next().getKey())) {
                iterator.remove();
            }
        }
        // Every reflected PDU resets the staleness clock, so an instance expires only after
        // staleSeconds without PDUs.
        instanceInfo.touch();
        final InstanceEntry instance = instanceInfo;
        dispatch(
            new AmbassadorAction() {
                @Override
                public void invoke(FederateAmbassador ambassador) {
                    // The callback receives the filtered map itself, so anything written to it
                    // before the task runs would also be visible to the ambassador.
                    ambassador.reflectAttributeValues(
                        instance.handle,
                        encodedData,
                        tag,
                        OrderType.RECEIVE,
                        TransportationType.HLA_BEST_EFFORT,
                        null,
                        OrderType.RECEIVE,
                        federate
                    );
                }
            }
        );
    }

    /**
     * Publishes an entity. It chooses the most specific subscribed class, discovers or updates the
     * entity keyed by its EntityIdentifier bytes, and removes it when the PDU marks it inactive.
     * It returns false only when neither the class nor its parent is subscribed.
     */
    @Override
    public boolean onEntityState(
        final Map<String, byte[]> pduFields,
        final boolean active,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        // An absent or malformed EntityType makes the entity a PLATFORM.
        ObjectClassType entityType = fromEntityType(
            pduFields.get("EntityType"),
            ObjectClassType.PLATFORM
        );
        ObjectClassHandle classHandle = ObjectClassRegistry.handleOf(entityType);
        // If the specific class, for example AIRCRAFT, is not subscribed, the entity is published
        // under its parent class instead; the parent is tried only once.
        if (!classRegistry.isSubscribed(classHandle) && entityType.hasParent()) {
            classHandle = ObjectClassRegistry.handleOf(entityType.getParent());
        }

        if (!classRegistry.isSubscribed(classHandle)) {
            return false;
        }
        byte[] idBytes = pduFields.get("EntityIdentifier");
        final EntityKey instanceKey = new EntityKey(idBytes);
        final FederateHandle federate = federateLookup.getOrCreate(ownerName);
        // Reflection happens even for an inactive entity, so its last attribute values are queued
        // before its removal.
        discoverAndReflect(classHandle, instanceKey, entities, pduFields, tag, federate);
        // An inactive PDU removes the entity at once, announcing the sending federate as remover.
        // A later active PDU with the same id registers a new handle.
        if (!active) {
            InstanceEntry instance = entities.remove(instanceKey);
            if (instance != null) {
                removeInstance(instance, federate);
            }
        }
        return true;
    }

    /**
     * Linear scan over live entities. It returns the stored identifier array itself, not a copy,
     * or null when no instance has that name.
     */
    @Override
    public byte[] findEntityIdentifier(String instanceName) {
        for (Map.Entry<EntityKey, InstanceEntry> candidate : entities.entrySet()) {
            if (instanceName.equals(candidate.getValue().getInstanceName())) {
                return candidate.getKey().bytes;
            }
        }
        return null;
    }

    /**
     * Names an entity for an identifier field. It prefers the name of a live instance, then the
     * name from nameResolver, and otherwise returns the ByteStrings.EMPTY constant itself;
     * rewriteTrackJam tests that result by identity.
     */
    private byte[] resolveEntityId(EntityKey key) {
        InstanceEntry entry = entities.get(key);
        if (entry != null) {
            return ByteStrings.encode(entry.getInstanceName());
        }
        String typeName = nameResolver.findEntityName(key.bytes);
        if (typeName != null) {
            return ByteStrings.encode(typeName);
        }
        return ByteStrings.EMPTY;
    }

    /**
     * Names a beam by the same fallback order as resolveEntityId, after checking the radar map and
     * then the jammer map.
     */
    private byte[] resolveBeamId(TripleKey beamKey) {
        InstanceEntry entry = radarBeams.get(beamKey);
        if (entry == null) {
            entry = jammerBeams.get(beamKey);
        }
        if (entry != null) {
            return ByteStrings.encode(entry.getInstanceName());
        }
        // Without a live beam, the emitter system's name, which may itself be EMPTY, is what
        // nameResolver receives as context together with the beam identifier byte.
        byte[] emitterSystemId = resolveEmitterSystemId(
            new PairKey(beamKey.first, beamKey.second)
        );
        String typeName = nameResolver.findBeamName(
            emitterSystemId,
            beamKey.third
        );
        if (typeName != null) {
            return ByteStrings.encode(typeName);
        }
        return ByteStrings.EMPTY;
    }

    /**
     * Linear scan; the identifier returned is the transmitter key's concatenated bytes, or null
     * when no instance has that name.
     */
    @Override
    public byte[] findTransmitterIdentifier(String instanceName) {
        for (Map.Entry<PairKey, InstanceEntry> candidate : radioTransmitters.entrySet()) {
            if (instanceName.equals(candidate.getValue().getInstanceName())) {
                return candidate.getKey().toBytes();
            }
        }
        return null;
    }

    /**
     * Same scan over emitter systems, returning the entity id followed by the emitter index.
     */
    @Override
    public byte[] findEmitterSystemIdentifier(String instanceName) {
        for (Map.Entry<PairKey, InstanceEntry> candidate : emitterSystems.entrySet()) {
            if (instanceName.equals(candidate.getValue().getInstanceName())) {
                return candidate.getKey().toBytes();
            }
        }
        return null;
    }

    /**
     * Searches radar beams before jammer beams, so a name present in both maps resolves to the
     * radar key.
     */
    @Override
    public byte[] findBeamIdentifier(String s) {
        for (Map.Entry<TripleKey, InstanceEntry> candidate : radarBeams.entrySet()) {
            if (s.equals(candidate.getValue().getInstanceName())) {
                return candidate.getKey().toBytes();
            }
        }
        for (Map.Entry<TripleKey, InstanceEntry> candidate : jammerBeams.entrySet()) {
            if (s.equals(candidate.getValue().getInstanceName())) {
                return candidate.getKey().toBytes();
            }
        }
        return null;
    }

    /**
     * Names a radio transmitter: the live instance name, then nameResolver, then the EMPTY
     * constant.
     */
    private byte[] resolveEmitterId(PairKey emitterKey) {
        InstanceEntry entry = radioTransmitters.get(emitterKey);
        if (entry != null) {
            return ByteStrings.encode(entry.getInstanceName());
        }
        String typeName = nameResolver.findTransmitterName(
            emitterKey.primary,
            emitterKey.secondary
        );
        if (typeName != null) {
            return ByteStrings.encode(typeName);
        }
        return ByteStrings.EMPTY;
    }

    /**
     * Names an emitter system: the live instance name, then nameResolver, then the EMPTY constant.
     */
    private byte[] resolveEmitterSystemId(PairKey emitterSystemKey) {
        InstanceEntry entry = emitterSystems.get(emitterSystemKey);
        if (entry != null) {
            return ByteStrings.encode(entry.getInstanceName());
        }
        String typeName = nameResolver.findEmitterName(
            emitterSystemKey.primary,
            emitterSystemKey.secondary
        );
        if (typeName != null) {
            return ByteStrings.encode(typeName);
        }
        return ByteStrings.EMPTY;
    }

    /**
     * Replaces an entity id attribute with its resolved name. A missing attribute stays missing,
     * and an unresolvable id becomes the EMPTY bytes rather than being kept.
     */
    private void convertEntityId(String attName, Map<String, byte[]> valuesByAtt) {
        byte[] idBytes = valuesByAtt.get(attName);
        if (idBytes != null) {
            byte[] resolvedName = resolveEntityId(new EntityKey(idBytes));
            valuesByAtt.put(attName, resolvedName);
        }
    }

    /**
     * When the attribute is present, its value, a 6-byte entity id followed by a 2-byte radio
     * index, is replaced by the name resolved for that transmitter.
     */
    private void replaceWithEmitterId(String attName, Map<String, byte[]> valuesByAtt) {
        byte[] idBytes = valuesByAtt.get(attName);
        if (idBytes != null) {
            ByteBuffer packer = ByteBuffer.wrap(idBytes);
            // The two parts are read in the same order as onTransmitter builds its keys, entity id
            // then radio index, so a match requires both slices to equal a stored key byte for
            // byte.
            PairKey emitterAddress = new PairKey(ByteCodec.readBytes(packer, 6), ByteCodec.readBytes(packer, 2));
            valuesByAtt.put(attName, resolveEmitterId(emitterAddress));
        }
    }

    /**
     * Rewrites an event identifier of site, application and number into a 2-byte number followed
     * by the text "site.application". For example, site 1, application 2 and number 7 become
     * 0x0007 followed by the encoding of "1.2". A missing attribute is left alone.
     */
    private void convertEventId(String attName, Map<String, byte[]> valuesByAtt) {
        byte[] idBytes = valuesByAtt.get(attName);
        if (idBytes != null) {
            ByteBuffer packer = ByteBuffer.wrap(idBytes);
            int site = ByteCodec.readUnsignedShort(packer);
            int application = ByteCodec.readUnsignedShort(packer);
            short number = packer.getShort();
            byte[] siteAndApplication = ByteStrings.encode(site + "." + application);
            valuesByAtt.put(
                attName,
                ByteBuffer
                    .allocate(2 + siteAndApplication.length)
                    .putShort(number)
                    .put(siteAndApplication)
                    .array()
            );
        }
    }

    /**
     * Replaces the raw TrackJamData records with a list of names under instanceAttName.
     * trackJamDataCount gives the record count; a count of 0 yields just a 4-byte zero.
     * TrackJamData itself stays in the map, and discoverAndReflect later keeps it only if it is a
     * subscribed attribute.
     */
    private void rewriteTrackJam(
        final String instanceAttName,
        int trackJamDataCount,
        boolean beamIdentifiers,
        final Map<String, byte[]> localAttributes
    ) {
        ByteBuffer encodedUnitsPacker = ByteBuffer.wrap(
            localAttributes.get("TrackJamData")
        );
        List<byte[]> tracks = new ArrayList<>(trackJamDataCount);
        int totalBytes = 0;
        // Each record is 8 bytes: a 6-byte entity id, an emitter byte and a beam byte; the id is
        // split into three 16-bit fields for fallback text.
        for (int i = 0; i < trackJamDataCount; ++i) {
            byte[] entityIdBytes = ByteCodec.readBytes(encodedUnitsPacker, 6);
            byte[] emitterBytes = ByteCodec.readBytes(encodedUnitsPacker, 1);
            byte[] beamBytes = ByteCodec.readBytes(encodedUnitsPacker, 1);
            byte emitterId = emitterBytes[0];
            byte beamId = beamBytes[0];
            ByteBuffer entityIdPacker = ByteBuffer.wrap(entityIdBytes);
            int site = ByteCodec.readUnsignedShort(entityIdPacker);
            int application = ByteCodec.readUnsignedShort(entityIdPacker);
            int entity = ByteCodec.readUnsignedShort(entityIdPacker);
            // Entity 1, application 2 and entity number 3 give the text "1-2-3", which is used
            // only inside fallback names.
            String entityName = site + "-" + application + "-" + entity;

            byte[] idName;
            // With beam identifiers (the jammer path), both bytes nonzero name a beam, and beam 0
            // with a nonzero emitter names an emitter system. Otherwise, and always on the radar
            // path, the record names its entity, and the all-zero id gets a fixed text.
            if (beamIdentifiers && emitterId != 0 && beamId != 0) {
                TripleKey beamKey = new TripleKey(
                    entityIdBytes, emitterBytes, beamBytes
                );
                idName = resolveBeamId(beamKey);
                // Identity comparison works because the resolvers return the EMPTY constant
                // itself. Beam 5 of emitter 4 on entity 1-2-3 with no name found becomes "Unknown
                // Beam: 5 on Emitter System: 4 on Entity: 1-2-3".
                if (idName == ByteStrings.EMPTY) {
                    idName = ByteStrings.encode(
                        "Unknown Beam: " + beamId
                        + " on Emitter System: " + emitterId
                        + " on Entity: " + entityName
                    );
                }
            } else if (beamIdentifiers && beamId == 0 && emitterId != 0) {
                PairKey emitterSystemKey = new PairKey(
                    entityIdBytes, emitterBytes
                );
                idName = resolveEmitterSystemId(emitterSystemKey);
                if (idName == ByteStrings.EMPTY) {
                    idName = ByteStrings.encode(
                        "Unknown Emitter System: " + emitterId
                        + " on Entity: " + entityName
                    );
                }
            } else if (site == 0 && application == 0 && entity == 0) {
                idName = ByteStrings.encode("Entity: 0-0-0, Emitter: 0, Beam: 0");
            } else {
                EntityKey instanceKey = new EntityKey(entityIdBytes);
                idName = resolveEntityId(instanceKey);
                if (idName == ByteStrings.EMPTY) {
                    idName = ByteStrings.encode("Unknown Entity: " + entityName);
                }
            }
            tracks.add(idName);
            totalBytes += idName.length;
        }

        // The output is a 4-byte count followed by the name bytes back to back, with no length or
        // separator between names, so readers cannot split them by layout alone.
        final ByteBuffer fixedUnitsPacker = ByteBuffer.allocate(totalBytes + 4);
        fixedUnitsPacker.putInt(tracks.size());
        for (byte[] track : tracks) {
            fixedUnitsPacker.put(track);
        }
        localAttributes.put(
            instanceAttName,
            fixedUnitsPacker.array()
        );
    }

    /**
     * Publishes a designator keyed by its own entity id, so there is at most one designator per
     * host entity. It resolves the host and the designated object to names and removes the
     * designator when the output power is zero.
     */
    @Override
    public boolean onDesignator(
        final Map<String, byte[]> pduFields,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        final ObjectClassHandle classHandle =
            ObjectClassRegistry.handleOf(ObjectClassType.DESIGNATOR);
        if (!classRegistry.isSubscribed(classHandle)) {
            return false;
        }
        byte[] idBytes = pduFields.get("EntityIdentifier");
        final EntityKey instanceKey = new EntityKey(idBytes);
        // The host is the entity that sent the PDU, so the designator's HostObjectIdentifier is
        // that entity's name, or EMPTY when it cannot be named.
        pduFields.put(
            "HostObjectIdentifier",
            resolveEntityId(instanceKey)
        );
        convertEntityId("DesignatedObjectIdentifier", pduFields);
        final FederateHandle source = federateLookup.getOrCreate(ownerName);
        discoverAndReflect(
            classHandle,
            instanceKey,
            designators,
            pduFields, tag,
            source
        );
        // zero output power ends the designation
        byte[] laserBytes = pduFields.get("DesignatorOutputPower");
        // getFloat reads the first four bytes big-endian; -0.0f also compares equal to 0.0f. The
        // removal happens after the reflect, so the final values are queued first.
        if (laserBytes != null
            && ByteBuffer.wrap(laserBytes).getFloat() == 0.0f
        ) {
            InstanceEntry instance = designators.remove(instanceKey);
            if (instance != null) {
                removeInstance(instance, source);
            }
        }
        return true;
    }

    /**
     * Publishes a radio transmitter keyed by host entity id plus RadioIndex. Transmitters are
     * removed only by expiry, never by a PDU field.
     */
    @Override
    public boolean onTransmitter(
        final Map<String, byte[]> pduFields,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        final ObjectClassHandle classHandle =
                ObjectClassRegistry.handleOf(ObjectClassType.RADIO_TRANSMITTER);
        if (!classRegistry.isSubscribed(classHandle)) {
            return false;
        }
        byte[] referenceIdBytes = pduFields.get("EntityIdentifier");
        byte[] radioIndexBytes = pduFields.get("RadioIndex");
        PairKey instanceKey = new PairKey(referenceIdBytes, radioIndexBytes);
        pduFields.put("HostObjectIdentifier", resolveEntityId(instanceKey.entityKey()));
        // StreamTag carries the raw 8-byte key form, the same bytes that findTransmitterIdentifier
        // returns for this instance.
        pduFields.put("StreamTag", instanceKey.toBytes());
        final FederateHandle source = federateLookup.getOrCreate(ownerName);
        discoverAndReflect(classHandle, instanceKey, radioTransmitters, pduFields, tag, source);
        return true;
    }

    /**
     * Publishes a radio receiver keyed like a transmitter, by host entity id plus RadioIndex, and
     * names the transmitter it reports receiving from.
     */
    @Override
    public boolean onReceiver(
        final Map<String, byte[]> pduFields,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        final ObjectClassHandle classHandle =
            ObjectClassRegistry.handleOf(ObjectClassType.RADIO_RECEIVER);
        if (!classRegistry.isSubscribed(classHandle)) {
            return false;
        }
        byte[] referenceIdBytes = pduFields.get("EntityIdentifier");
        byte[] radioIndexBytes = pduFields.get("RadioIndex");
        PairKey instanceKey = new PairKey(referenceIdBytes, radioIndexBytes);
        pduFields.put("HostObjectIdentifier", resolveEntityId(instanceKey.entityKey()));
        // The transmitter name comes from the radioTransmitters map or nameResolver, and is EMPTY
        // when neither knows it.
        replaceWithEmitterId("ReceivedTransmitterIdentifier", pduFields);
        final FederateHandle source = federateLookup.getOrCreate(ownerName);
        discoverAndReflect(
            classHandle,
            instanceKey,
            radioReceivers,
            pduFields,
            tag,
            source
        );
        return true;
    }

    /**
     * Returns the host key of the first emitter only, or null for a PDU with no emitters.
     * Absent-system pruning therefore compares only against that host's recorded systems.
     */
    private static EntityKey firstHostKey(EmissionBuilder electromagneticEmission) {
        List<EmissionBuilder.EmitterBuilder> emitters = electromagneticEmission.getEmitters();
        if (!emitters.isEmpty()) {
            EmissionBuilder.EmitterBuilder firstEmitter = emitters.get(0);
            byte[] firstHostBytes = firstEmitter.getAttributes().get("EntityIdentifier");
            return new EntityKey(firstHostBytes);
        }
        return null;
    }

    /**
     * Collects the PairKey of every emitter in the PDU; duplicate emitters collapse into one key.
     */
    private static Set<PairKey> emitterKeysOf(EmissionBuilder bundledPdu) {
        Set<PairKey> current = new HashSet<>();
        for (EmissionBuilder.EmitterBuilder emitter : bundledPdu.getEmitters()) {
            PairKey key = pairKeyOf(emitter);
            current.add(key);
        }
        return current;
    }

    private static PairKey pairKeyOf(EmissionBuilder.EmitterBuilder emitter) {
        return new PairKey(
            emitter.getAttributes().get("EntityIdentifier"),
            emitter.getAttributes().get("EmitterIndex")
        );
    }

    /**
     * The beam key extends the emitter's PairKey with the beam's BeamIdentifier bytes.
     */
    private static TripleKey beamKeyOf(PairKey emitterPath, EmissionBuilder.Beam beam) {
        return new TripleKey(
            emitterPath.primary,
            emitterPath.secondary,
            beam.getAttributes().get("BeamIdentifier")
        );
    }

    /**
     * Returns true only for protocol version 7 or later with a BeamStatus whose first byte is 1. A
     * missing status or an older version gives false.
     */
    private static boolean isBeamActive(EmissionBuilder.Beam beamPdu, byte protocolVersion) {
        if (protocolVersion >= 7) {
            byte[] beamStatusBytes = beamPdu.getAttributes().get("BeamStatus");
            if (beamStatusBytes != null) {
                return ByteBuffer.wrap(beamStatusBytes).get() == 1;
            }
        }
        return false;
    }

    /**
     * Publishes every emitter system and its beams, then reconciles the indexes against this PDU.
     * All of it runs under lock, so the expiry sweep sees either the state before this PDU or the
     * state after it. It always returns true, even when no emitter class is subscribed.
     */
    @Override
    public boolean onElectromagneticEmission(
        final EmissionBuilder bundledPdu,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        synchronized (lock) {
            final FederateHandle source = this.federateLookup.getOrCreate(ownerName);
            // Publishing comes first so that systems and beams present in this PDU are already in
            // the indexes when the sets below are compared.
            for (EmissionBuilder.EmitterBuilder emitter : bundledPdu.getEmitters()) {
                publishEmitterSystem(tag, source, emitter);
            }
            if (this.completeEntityIssuance && this.treatAbsentSystemAsDeleted) {
                // Emitter systems recorded for this host but missing from this PDU are removed,
                // together with their beams. This runs only when both completeEntityIssuance and
                // treatAbsentSystemAsDeleted are set. The current emitters were already added by
                // publishEmitterSystem, so they survive retainAll.
                EntityKey hostBytes = firstHostKey(bundledPdu);
                if (hostBytes != null) {
                    Set<PairKey> former = beamsByEmitterSystem.get(hostBytes);
                    if (former != null) {
                        // Example: if the host's recorded systems were {A, B} and the PDU lists
                        // {B, C}, publishing has made the set {A, B, C}; removed becomes {A}, the
                        // index keeps {B, C}, and A is removed together with its beams.
                        Set<PairKey> current = emitterKeysOf(bundledPdu);
                        Set<PairKey> removed = new HashSet<>(former);
                        removed.removeAll(current);
                        former.retainAll(current);
                        removeEmitterSystems(removed);
                        removeBeamsForEmitters(removed);
                    }
                }
            }
            // Per emitter, beams recorded earlier but not listed in this PDU are removed and the
            // index keeps only the listed ones.
            for (EmissionBuilder.EmitterBuilder emitterPdu : bundledPdu.getEmitters()) {
                PairKey emitterPath = pairKeyOf(emitterPdu);

                Set<TripleKey> current = new HashSet<>();
                Set<TripleKey> inactive = new HashSet<>();
                for (EmissionBuilder.Beam beamPdu : emitterPdu.getBeams()) {
                    TripleKey beamKey = beamKeyOf(emitterPath, beamPdu);
                    current.add(beamKey);
                    if (isBeamActive(beamPdu, context.protocolVersion)) {
                        inactive.add(beamKey);
                    }
                }
                removeBeams(inactive);

                // Example: recorded beams {1, 2} after publishing, with only beam 2 listed, gives
                // removed {1}, and beam 1's instance is removed from whichever beam map holds it.
                Set<TripleKey> former = emitterSystemsByBeam.get(emitterPath);
                if (former != null) {
                    Set<TripleKey> removed = new HashSet<>(former);
                    removed.removeAll(current);
                    former.removeAll(inactive);
                    former.retainAll(current);
                    removeBeams(removed);
                }
            }
        }
        return true;
    }

    /**
     * Publishes one emitter system and then its beams. If the emitter class is not subscribed, it
     * returns false before recording anything, and none of its beams are published either.
     */
    private boolean publishEmitterSystem(
        byte[] tag,
        FederateHandle source,
        EmissionBuilder.EmitterBuilder emitterPdu
    ) {
        final ObjectClassHandle emitterClass =
            ObjectClassRegistry.handleOf(ObjectClassType.EMITTER_SYSTEM);
        if (!this.classRegistry.isSubscribed(emitterClass)) {
            return false;
        }

        Map<String, byte[]> attributes = emitterPdu.getAttributes();
        byte[] referenceBytes = attributes.get("EntityIdentifier");
        byte[] emitterIdBytes = attributes.get("EmitterIndex");

        final EntityKey hostKey = new EntityKey(referenceBytes);
        // The host name is resolved from the entities map or nameResolver; an unknown host gives
        // EMPTY.
        attributes.put("HostObjectIdentifier", resolveEntityId(hostKey));

        PairKey instanceKey = new PairKey(referenceBytes, emitterIdBytes);
        // The system is recorded under its host before discovery, so onElectromagneticEmission's
        // absent-system comparison treats it as current.
        Set<PairKey> currentEmitters = beamsByEmitterSystem.get(hostKey);
        if (currentEmitters == null) {
            currentEmitters = new HashSet<>();
            beamsByEmitterSystem.put(hostKey, currentEmitters);
        }
        currentEmitters.add(instanceKey);

        discoverAndReflect(
            emitterClass,
            instanceKey,
            this.emitterSystems,
            attributes,
            tag,
            source
        );

        // Each beam uses this emitter's attributes after discoverAndReflect has filtered them,
        // which matters for the EventIdentifier copy in publishBeam.
        for (EmissionBuilder.Beam beamPdu : emitterPdu.getBeams()) {
            publishBeam(tag, source, attributes, instanceKey, beamPdu);
        }

        return true;
    }

    /**
     * Publishes one beam as a jammer or a radar beam and, when it was published, records it under
     * its emitter system for later reconciliation.
     */
    private void publishBeam(
        byte[] tag,
        FederateHandle source,
        Map<String, byte[]> emitterAttributes,
        PairKey emitter,
        EmissionBuilder.Beam beamPdu
    ) {
        Map<String, byte[]> attributes = beamPdu.getAttributes();

        TripleKey beamKey = beamKeyOf(emitter, beamPdu);

        // The emitter system was discovered just before this call when subscribed, so this
        // normally resolves to its instance name.
        attributes.put("EmitterSystemIdentifier", resolveEmitterSystemId(emitter));
        // The beam inherits the emitter's event id, which is then rewritten to the number plus
        // "site.application" form; a missing value stays missing.
        attributes.put("EventIdentifier", emitterAttributes.get("EventIdentifier"));
        convertEventId("EventIdentifier", attributes);

        boolean published;
        byte[] functionCode = attributes.get("BeamFunctionCode");
        // Only the first byte of BeamFunctionCode is read: 12 sends the beam down the jammer path,
        // and any other value down the radar path.
        boolean jammer = ByteBuffer.wrap(functionCode).get() == 12;
        if (jammer) {
            published = publishJammerBeam(tag, source, beamPdu.getTrackJamCount(), attributes, beamKey);
        } else {
            published = publishRadarBeam(tag, source, beamPdu.getTrackJamCount(), attributes, beamKey);
        }

        // Remember the published beam under its emitter system
        if (published) {
            // Unpublished beams, whose class is not subscribed, are never recorded, so
            // reconciliation cannot later announce removals for them.
            Set<TripleKey> currentBeams = emitterSystemsByBeam.get(emitter);
            if (currentBeams == null) {
                currentBeams = new HashSet<>();
                emitterSystemsByBeam.put(emitter, currentBeams);
            }
            currentBeams.add(beamKey);
        }
    }

    /**
     * Publishes a jammer beam when that class is subscribed, exposing the shared high-density flag
     * as HighDensityJam and naming each jam target with beam and emitter resolution enabled.
     */
    private boolean publishJammerBeam(
        byte[] tag,
        FederateHandle source,
        int trackJamDataCount,
        Map<String, byte[]> attributes,
        TripleKey beamKey
    ) {
        final ObjectClassHandle beamClass =
            ObjectClassRegistry.handleOf(ObjectClassType.JAMMER_BEAM);
        if (!this.classRegistry.isSubscribed(beamClass)) {
            return false;
        }

        attributes.put("HighDensityJam", attributes.get("HighDensityTrackJam"));
        rewriteTrackJam(
            "JammedObjectIdentifiers",
            trackJamDataCount,
            true,
            attributes
        );

        discoverAndReflect(
            beamClass,
            beamKey,
            jammerBeams,
            attributes,
            tag,
            source
        );
        return true;
    }

    /**
     * Publishes a radar beam when subscribed, exposing the shared flag as HighDensityTrack; its
     * track records are always named as entities.
     */
    private boolean publishRadarBeam(
        byte[] tag,
        FederateHandle source,
        int trackJamDataCount,
        Map<String, byte[]> attributes,
        TripleKey beamKey
    ) {
        final ObjectClassHandle beamClass =
                ObjectClassRegistry.handleOf(ObjectClassType.RADAR_BEAM);
        if (!this.classRegistry.isSubscribed(beamClass)) {
            return false;
        }

        attributes.put("HighDensityTrack", attributes.get("HighDensityTrackJam"));
        rewriteTrackJam(
            "TrackObjectIdentifiers",
            trackJamDataCount,
            false,
            attributes
        );

        discoverAndReflect(
            beamClass,
            beamKey,
            radarBeams,
            attributes,
            tag,
            source
        );
        return true;
    }

    /**
     * Publishes an IFF system keyed by host entity id plus a 6-byte system id, choosing the class
     * from SystemType. An unknown type is logged and returns false; a known but unsubscribed type
     * still returns true.
     */
    @Override
    public boolean onIff(
        final Map<String, byte[]> pduFields,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        // The sending federate is resolved before any subscription check, so it is looked up or
        // created even when nothing is published.
        final FederateHandle source = federateLookup.getOrCreate(ownerName);
        byte[] referenceIdBytes = pduFields.get("EntityIdentifier");
        // System id with the lowest bit of the change/options byte cleared
        byte[] systemIdBytes = ByteBuffer
            .allocate(6)
            .put(pduFields.get("SystemType"))
            .put(pduFields.get("SystemName"))
            .put(pduFields.get("SystemMode"))
            .put((byte) (ByteBuffer.wrap(pduFields.get("SystemId-ChangeOptions")).get() & 0xFE))
            .array();
        // The six bytes fit only when SystemType, SystemName and SystemMode together take at most
        // five bytes, otherwise ByteBuffer throws. PDUs that differ only in the cleared bit map to
        // the same instance.
        PairKey instanceKey = new PairKey(referenceIdBytes, systemIdBytes);

        // The host is resolved before the IffCodec calls rewrite the fields.
        pduFields.put("HostObjectIdentifier", resolveEntityId(instanceKey.entityKey()));

        IffCodec.translateSystemFields(pduFields);
        IffCodec.translateOperationalFields(pduFields);
        IffCodec.translateParameterFields(pduFields);

        ObjectClassHandle classHandle = null;
        // SystemType is read after the IffCodec translations, so the switch sees whatever value
        // those calls left in the map.
        final short systemType =
            ByteBuffer.wrap(pduFields.get("SystemType")).getShort();
        switch (systemType) {
            case 1:
                classHandle =
                    ObjectClassRegistry.handleOf(ObjectClassType.NATO_IFF_TRANSPONDER);
                break;
            case 2:
                classHandle =
                    ObjectClassRegistry.handleOf(ObjectClassType.NATO_IFF_INTERROGATOR);
                break;
            case 3:
                classHandle =
                    ObjectClassRegistry.handleOf(ObjectClassType.SOVIET_IFF_TRANSPONDER);
                break;
            case 4:
                classHandle =
                    ObjectClassRegistry.handleOf(ObjectClassType.SOVIET_IFF_INTERROGATOR);
                break;
            case 5:
                classHandle =
                    ObjectClassRegistry.handleOf(ObjectClassType.RRB);
                break;
            default:
                debugLog(
                    "SystemType of IFF did not match any of the available object classes"
                );
                return false;
        }

        if (classRegistry.isSubscribed(classHandle)) {
            discoverAndReflect(
                classHandle,
                instanceKey,
                iffs,
                pduFields,
                tag,
                source
            );
        }

        return true;
    }

    /**
     * Forwards a fire event after turning its event id into the number plus "site.application"
     * form and its firing, munition and target ids into names.
     */
    @Override
    public boolean onWeaponFire(
        final Map<String, byte[]> pduFields,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        InteractionClassHandle interactionClass =
            InteractionClassRegistry.getHandle(InteractionType.WEAPON_FIRE);
        if (!classRegistry.hasInteractionClass(interactionClass)) {
            return false;
        }
        convertEventId("EventIdentifier", pduFields);
        convertEntityId("FiringObjectIdentifier", pduFields);
        convertEntityId("MunitionObjectIdentifier", pduFields);
        convertEntityId("TargetObjectIdentifier", pduFields);
        sendInteraction(interactionClass, pduFields, tag, ownerName);
        return true;
    }

    /**
     * Converts the same fields as onWeaponFire before forwarding the detonation.
     */
    @Override
    public boolean onMunitionDetonation(
        final Map<String, byte[]> pduFields,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        InteractionClassHandle interactionClass =
            InteractionClassRegistry.getHandle(InteractionType.MUNITION_DETONATION);
        if (!classRegistry.hasInteractionClass(interactionClass)) {
            return false;
        }
        convertEventId("EventIdentifier", pduFields);
        convertEntityId("FiringObjectIdentifier", pduFields);
        convertEntityId("MunitionObjectIdentifier", pduFields);
        convertEntityId("TargetObjectIdentifier", pduFields);
        sendInteraction(interactionClass, pduFields, tag, ownerName);
        return true;
    }

    /**
     * The next handlers forward their fields unchanged when their interaction class is subscribed,
     * and return false otherwise.
     */
    @Override
    public boolean onStartResume(
        final Map<String, byte[]> pduFields,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        InteractionClassHandle interactionClass =
            InteractionClassRegistry.getHandle(InteractionType.START_RESUME);
        if (!classRegistry.hasInteractionClass(interactionClass)) {
            return false;
        }
        sendInteraction(interactionClass, pduFields, tag, ownerName);
        return true;
    }

    @Override
    public boolean onStopFreeze(
        final Map<String, byte[]> pduFields,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        InteractionClassHandle interactionClass =
            InteractionClassRegistry.getHandle(InteractionType.STOP_FREEZE);
        if (!classRegistry.hasInteractionClass(interactionClass)) {
            return false;
        }
        sendInteraction(interactionClass, pduFields, tag, ownerName);
        return true;
    }

    @Override
    public boolean onAcknowledge(
        final Map<String, byte[]> pduFields,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        InteractionClassHandle interactionClass =
            InteractionClassRegistry.getHandle(InteractionType.ACKNOWLEDGE);
        if (!classRegistry.hasInteractionClass(interactionClass)) {
            return false;
        }
        sendInteraction(interactionClass, pduFields, tag, ownerName);
        return true;
    }

    @Override
    public boolean onEncodedAudioRadioSignal(
        final Map<String, byte[]> pduFields,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        InteractionClassHandle interactionClass =
            InteractionClassRegistry.getHandle(InteractionType.ENCODED_AUDIO_RADIO_SIGNAL);
        if (!classRegistry.hasInteractionClass(interactionClass)) {
            return false;
        }
        sendInteraction(interactionClass, pduFields, tag, ownerName);
        return true;
    }

    @Override
    public boolean onAttribute(
        final Map<String, byte[]> pduFields,
        final byte[] tag,
        String ownerName,
        DisContext context
    ) {
        InteractionClassHandle interactionClass =
            InteractionClassRegistry.getHandle(InteractionType.ATTRIBUTE_PDU);
        if (!classRegistry.hasInteractionClass(interactionClass)) {
            return false;
        }
        sendInteraction(interactionClass, pduFields, tag, ownerName);
        return true;
    }

    /**
     * Checks the same subscription onRawPdu tests, so the handler can skip raw PDU work when
     * nothing is subscribed.
     */
    @Override
    public boolean isRawPduSubscribed() {
        return classRegistry.hasInteractionClass(rawDisPduClass);
    }

    @Override
    public boolean onRawPdu(
        final Map<String, byte[]> inParameters,
        final byte[] tag,
        String ownerName
    ) {
        if (!classRegistry.hasInteractionClass(rawDisPduClass)) {
            return false;
        }
        sendInteraction(rawDisPduClass, inParameters, tag, ownerName);
        return true;
    }

    /**
     * Queues a receiveInteraction with best-effort transport and receive order for the sending
     * federate. inParameters is handed over as is, so the caller must not change it afterwards.
     */
    private void sendInteraction(
        final InteractionClassHandle interactionClass,
        final Map<String, byte[]> inParameters,
        final byte[] tag,
        String ownerName
    ) {
        // The federate handle is looked up or created on the calling thread, before the callback
        // is queued.
        final FederateHandle source = federateLookup.getOrCreate(ownerName);
        dispatch(
            new AmbassadorAction() {
                @Override
                public void invoke(FederateAmbassador ambassador) {
                    ambassador.receiveInteraction(
                        interactionClass,
                        inParameters,
                        tag,
                        OrderType.RECEIVE,
                        TransportationType.HLA_BEST_EFFORT,
                        null,
                        OrderType.RECEIVE,
                        source
                    );
                }
            }
        );
    }
}
