// Stand-in RTI (no outside code): one joined federate of the in-memory federation core.
package standin.federation;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;

import standin.federation.Federation.Instance;
import standin.federation.FederationError.Reason;

/**
 * Made by {@link Federation#join}. Its methods are the federate services; what they cause at the other
 * federates is queued there as {@link Callbacks} calls, in order (a discover always before the first
 * reflect of an instance, also for a federate that subscribes after the registration).
 * <p>
 * Delivery, as the front's API does it: {@link #deliverAll()} (tick), {@link #evoke(double, double)}
 * (evoked model), or {@link #startDelivery()} (immediate model: a daemon thread, stopped by
 * {@link #resign}). {@link #setCallbacksEnabled} holds delivery back. A callback that throws is reported
 * on stderr by the delivery thread; {@code deliverAll}/{@code evoke} let it through.
 * <p>
 * Services: publish/subscribe ({@code passive} subscriptions behave as active ones), name reservation,
 * register/update/send/delete/localDelete, request update (to the owners, as provide), time
 * (regulation and constraint are enabled at once; a request is granted when no other regulator's time
 * or pending request plus lookahead is below it; next-event and available requests are plain requests),
 * sync points, save/restore (label-only: nothing is restored but the callbacks), ownership (simplest
 * sequences: divest unconditionally; acquire takes a free attribute or asks the owner to release; the
 * owner's divest-if-wanted or negotiated divestiture hands it to the acquirer), regions (handles and
 * ranges kept; no filtering). Times are doubles; values and tags pass unchanged.
 */
public final class Federate {
    final Federation federation;
    final int handle;
    final String name;
    final String type;
    private final Callbacks callbacks;
    private final ArrayDeque<Consumer<Callbacks>> queue = new ArrayDeque<>();
    private boolean enabled = true;
    private volatile Thread delivery;
    final Map<Integer, Set<Integer>> publishedObjects = new HashMap<>();
    final Map<Integer, Set<Integer>> subscribedObjects = new HashMap<>();
    final Set<Integer> publishedInteractions = new HashSet<>();
    final Set<Integer> subscribedInteractions = new HashSet<>();
    final Set<Integer> known = new HashSet<>();
    final Map<Integer, Map<Integer, long[]>> regions = new HashMap<>();
    double time;
    double lookahead;
    boolean regulating;
    boolean constrained;
    Double requested;
    boolean saving;

    Federate(Federation federation, int handle, String name, String type, Callbacks callbacks) {
        this.federation = federation;
        this.handle = handle;
        this.name = name;
        this.type = type;
        this.callbacks = callbacks;
    }

    public Federation federation() {
        return federation;
    }

    public int handle() {
        return handle;
    }

    public String name() {
        return name;
    }

    // ---- delivery ----

    void post(Consumer<Callbacks> callback) {
        synchronized (queue) {
            queue.add(callback);
            queue.notifyAll();
        }
    }

    private Consumer<Callbacks> next(long waitMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMillis;
        synchronized (queue) {
            while (queue.isEmpty() || !enabled) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                queue.wait(left);
            }
            return queue.poll();
        }
    }

    /** Delivers every callback queued now; returns how many. */
    public int deliverAll() {
        int n = 0;
        Consumer<Callbacks> c;
        while (true) {
            synchronized (queue) {
                c = enabled ? queue.poll() : null;
            }
            if (c == null) {
                return n;
            }
            c.accept(callbacks);
            n++;
        }
    }

    /**
     * Delivers callbacks: waits up to {@code minSeconds} for the first, then delivers until none is
     * queued or {@code maxSeconds} passed; true if callbacks are still pending.
     */
    public boolean evoke(double minSeconds, double maxSeconds) {
        long end = System.currentTimeMillis() + (long) (maxSeconds * 1000);
        try {
            Consumer<Callbacks> c = next((long) (minSeconds * 1000));
            while (c != null) {
                c.accept(callbacks);
                if (System.currentTimeMillis() >= end) {
                    break;
                }
                c = next(0);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (queue) {
            return !queue.isEmpty();
        }
    }

    /** Starts a daemon thread that delivers each callback as it is queued. */
    public synchronized void startDelivery() {
        if (delivery != null) {
            return;
        }
        Thread t = new Thread(() -> {
            while (delivery == Thread.currentThread()) {
                try {
                    Consumer<Callbacks> c = next(50);
                    if (c != null) {
                        c.accept(callbacks);
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, "standin-delivery-" + name);
        t.setDaemon(true);
        delivery = t;
        t.start();
    }

    public void setCallbacksEnabled(boolean on) {
        synchronized (queue) {
            enabled = on;
            queue.notifyAll();
        }
    }

    // ---- federation management ----

    /** Resigns; with {@code deleteObjects} its instances are deleted (remove to those who know them). */
    public void resign(boolean deleteObjects) {
        synchronized (federation) {
            // Only instances this federate registered are deleted. Its owned attributes and
            // pending acquisitions stay recorded, while the HLA resign actions can divest or
            // cancel them.
            for (Instance o : new java.util.ArrayList<>(federation.objects.values())) {
                if (o.registrar == handle && deleteObjects) {
                    deleteObject(o.handle, new byte[0], null);
                }
            }
            federation.federates.remove(handle);
            federation.reservedNames.values().removeIf(h -> h == handle);
            for (Set<Integer> s : federation.syncPoints.values()) {
                s.remove(handle);
            }
            federation.grantAdvances();
        }
        delivery = null;
    }

    // ---- declaration management ----

    /** Publishes the attributes (replacing earlier ones); an empty set unpublishes the class. */
    public void publishObjectClass(int objectClass, Set<Integer> attributes) {
        synchronized (federation) {
            put(publishedObjects, objectClass, attributes);
        }
    }

    /** Subscribes the attributes (replacing earlier ones) and discovers instances already registered. */
    public void subscribeObjectClass(int objectClass, Set<Integer> attributes) {
        synchronized (federation) {
            put(subscribedObjects, objectClass, attributes);
            if (!attributes.isEmpty()) {
                for (Instance o : federation.objects.values()) {
                    if (o.objectClass == objectClass) {
                        discover(o);
                    }
                }
            }
        }
    }

    public void publishInteractionClass(int interactionClass, boolean on) {
        synchronized (federation) {
            if (on) {
                publishedInteractions.add(interactionClass);
            } else {
                publishedInteractions.remove(interactionClass);
            }
        }
    }

    public void subscribeInteractionClass(int interactionClass, boolean on) {
        synchronized (federation) {
            if (on) {
                subscribedInteractions.add(interactionClass);
            } else {
                subscribedInteractions.remove(interactionClass);
            }
        }
    }

    private static void put(Map<Integer, Set<Integer>> map, int key, Set<Integer> attributes) {
        if (attributes.isEmpty()) {
            map.remove(key);
        } else {
            map.put(key, new HashSet<>(attributes));
        }
    }

    // ---- object management ----

    /** Reserves a name (callback {@code nameReserved}); fails if reserved or in use. */
    public void reserveName(String objectName) {
        boolean ok = reserve(Set.of(objectName));
        post(c -> c.nameReserved(objectName, ok));
    }

    /** Reserves all names or none (callback {@code namesReserved}). */
    public void reserveNames(Set<String> objectNames) {
        Set<String> copy = new TreeSet<>(objectNames);
        boolean ok = reserve(copy);
        post(c -> c.namesReserved(copy, ok));
    }

    private boolean reserve(Set<String> objectNames) {
        synchronized (federation) {
            // Names beginning with "HLA" are reserved like any other here, unlike HLA 1516, which
            // rejects them as illegal names.
            for (String n : objectNames) {
                if (federation.reservedNames.containsKey(n) || federation.objectHandle(n) != 0) {
                    return false;
                }
            }
            for (String n : objectNames) {
                federation.reservedNames.put(n, handle);
            }
            return true;
        }
    }

    public void releaseName(String objectName) {
        synchronized (federation) {
            if (!Integer.valueOf(handle).equals(federation.reservedNames.get(objectName))) {
                throw new FederationError(Reason.OBJECT_NAME_NOT_RESERVED, objectName);
            }
            federation.reservedNames.remove(objectName);
        }
    }

    /**
     * Registers an instance of a published class; a null name gets "HLAobject_N". With
     * {@code mustBeReserved} a given name must have been reserved by this federate.
     */
    public int registerObject(int objectClass, String objectName, boolean mustBeReserved) {
        synchronized (federation) {
            if (!publishedObjects.containsKey(objectClass)) {
                throw new FederationError(Reason.CLASS_NOT_PUBLISHED, federation.objectClassName(objectClass));
            }
            if (objectName != null) {
                if (federation.objectHandle(objectName) != 0) {
                    throw new FederationError(Reason.OBJECT_NAME_IN_USE, objectName);
                }
                Integer owner = federation.reservedNames.get(objectName);
                if (mustBeReserved && (owner == null || owner != handle)
                        || !mustBeReserved && owner != null && owner != handle) {
                    throw new FederationError(Reason.OBJECT_NAME_NOT_RESERVED, objectName);
                }
            }
            int h = ++federation.lastObject;
            Instance o = new Instance(h, objectClass, objectName != null ? objectName : "HLAobject_" + h, handle);
            federation.objects.put(h, o);
            known.add(h);
            for (Federate f : federation.federates.values()) {
                if (f != this && f.subscribedObjects.containsKey(objectClass)) {
                    f.discover(o);
                }
            }
            return h;
        }
    }

    private void discover(Instance o) {
        if (known.add(o.handle)) {
            post(c -> c.discover(o.handle, o.objectClass, o.name, o.registrar));
        }
    }

    /** Updates attribute values; each subscriber gets the values of the attributes it subscribes. */
    public void updateAttributes(int object, Map<Integer, byte[]> values, byte[] tag, Double time) {
        synchronized (federation) {
            // Ownership is not checked, so any federate may update any attribute. HLA lets only
            // the owner of an attribute update it.
            Instance o = federation.instance(object);
            boolean tso = time != null && regulating;
            for (Federate f : federation.federates.values()) {
                Set<Integer> subscribed = f.subscribedObjects.get(o.objectClass);
                if (f == this || subscribed == null) {
                    continue;
                }
                Map<Integer, byte[]> reflected = new HashMap<>(values);
                reflected.keySet().retainAll(subscribed);
                if (!reflected.isEmpty()) {
                    f.discover(o);
                    boolean rtso = tso && f.constrained;
                    f.post(c -> c.reflect(object, reflected, tag, time, tso, rtso, handle));
                }
            }
        }
    }

    public void sendInteraction(int interactionClass, Map<Integer, byte[]> parameters, byte[] tag, Double time) {
        synchronized (federation) {
            if (!publishedInteractions.contains(interactionClass)) {
                throw new FederationError(Reason.INTERACTION_NOT_PUBLISHED,
                        federation.interactionClassName(interactionClass));
            }
            boolean tso = time != null && regulating;
            Map<Integer, byte[]> copy = new HashMap<>(parameters);
            for (Federate f : federation.federates.values()) {
                if (f != this && f.subscribedInteractions.contains(interactionClass)) {
                    boolean rtso = tso && f.constrained;
                    f.post(c -> c.receive(interactionClass, copy, tag, time, tso, rtso, handle));
                }
            }
        }
    }

    /** Deletes an instance: a remove to every other federate that knows it. */
    public void deleteObject(int object, byte[] tag, Double time) {
        synchronized (federation) {
            // Any federate may delete any instance here. HLA requires the federate to hold the
            // privilege to delete it.
            federation.instance(object);
            boolean tso = time != null && regulating;
            federation.objects.remove(object);
            for (Federate f : federation.federates.values()) {
                if (f.known.remove(object) && f != this) {
                    boolean rtso = tso && f.constrained;
                    f.post(c -> c.remove(object, tag, time, tso, rtso, handle));
                }
            }
        }
    }

    /** Forgets an instance locally (it is discovered again on its next update). */
    public void localDeleteObject(int object) {
        synchronized (federation) {
            if (!known.remove(object)) {
                throw new FederationError(Reason.OBJECT_NOT_KNOWN, "object " + object);
            }
        }
    }

    /** Asks the owners of the attributes of an instance to provide them (callback {@code provide}). */
    public void requestUpdate(int object, Set<Integer> attributes, byte[] tag) {
        synchronized (federation) {
            Instance o = federation.instance(object);
            Map<Integer, Set<Integer>> byOwner = new HashMap<>();
            for (int a : attributes) {
                byOwner.computeIfAbsent(o.owner(a), k -> new TreeSet<>()).add(a);
            }
            byOwner.forEach((owner, attrs) -> {
                Federate f = federation.federates.get(owner);
                if (f != null && f != this) {
                    f.post(c -> c.provide(object, attrs, tag));
                }
            });
        }
    }

    /** Asks for the attributes of every instance of a class. */
    public void requestClassUpdate(int objectClass, Set<Integer> attributes, byte[] tag) {
        synchronized (federation) {
            for (Instance o : federation.objects.values()) {
                if (o.objectClass == objectClass) {
                    requestUpdate(o.handle, attributes, tag);
                }
            }
        }
    }

    // ---- time management ----

    public void enableTimeRegulation(double lookahead) {
        synchronized (federation) {
            if (regulating) {
                throw new FederationError(Reason.REGULATION_ALREADY_ENABLED, name);
            }
            regulating = true;
            this.lookahead = lookahead;
            double t = time;
            post(c -> c.timeRegulationEnabled(t));
        }
    }

    public void disableTimeRegulation() {
        synchronized (federation) {
            if (!regulating) {
                throw new FederationError(Reason.REGULATION_NOT_ENABLED, name);
            }
            regulating = false;
            federation.grantAdvances();
        }
    }

    public void enableTimeConstrained() {
        synchronized (federation) {
            if (constrained) {
                throw new FederationError(Reason.CONSTRAINED_ALREADY_ENABLED, name);
            }
            constrained = true;
            double t = time;
            post(c -> c.timeConstrainedEnabled(t));
        }
    }

    public void disableTimeConstrained() {
        synchronized (federation) {
            if (!constrained) {
                throw new FederationError(Reason.CONSTRAINED_NOT_ENABLED, name);
            }
            constrained = false;
            federation.grantAdvances();
        }
    }

    public void modifyLookahead(double lookahead) {
        synchronized (federation) {
            if (!regulating) {
                throw new FederationError(Reason.REGULATION_NOT_ENABLED, name);
            }
            this.lookahead = lookahead;
            federation.grantAdvances();
        }
    }

    /** Requests an advance; {@code timeAdvanceGrant} follows once it may be granted. */
    public void timeAdvanceRequest(double to) {
        synchronized (federation) {
            if (requested != null) {
                throw new FederationError(Reason.IN_TIME_ADVANCING, name);
            }
            if (to < time) {
                throw new FederationError(Reason.TIME_ALREADY_PASSED, to + " < " + time);
            }
            requested = to;
            federation.grantAdvances();
        }
    }

    public double time() {
        synchronized (federation) {
            return time;
        }
    }

    public double lookahead() {
        synchronized (federation) {
            return lookahead;
        }
    }

    /** The least time other regulators may still send at, or null if none regulates. */
    public Double queryGalt() {
        synchronized (federation) {
            double g = federation.galt(this, Double.POSITIVE_INFINITY);
            return g == Double.POSITIVE_INFINITY ? null : g;
        }
    }

    // ---- synchronization points ----

    /** Registers a sync point for {@code set} (null: every joined federate) and announces it. */
    public void registerSyncPoint(String label, byte[] tag, Set<Integer> set) {
        synchronized (federation) {
            if (federation.syncPoints.containsKey(label)) {
                post(c -> c.syncRegistered(label, false));
                return;
            }
            Set<Integer> members = new TreeSet<>(set != null ? set : federation.federates.keySet());
            members.retainAll(federation.federates.keySet());
            federation.syncPoints.put(label, members);
            post(c -> c.syncRegistered(label, true));
            for (int m : members) {
                federation.federates.get(m).post(c -> c.announceSync(label, tag));
            }
        }
    }

    /** Achieves a sync point; when the last member did, every member gets {@code federationSynchronized}. */
    public void syncPointAchieved(String label) {
        synchronized (federation) {
            Set<Integer> left = federation.syncPoints.get(label);
            if (left == null || !left.remove(handle)) {
                throw new FederationError(Reason.SYNC_LABEL_NOT_ANNOUNCED, label);
            }
            if (left.isEmpty()) {
                federation.syncPoints.remove(label);
                // Every joined federate is told, not only the members. HLA tells only the
                // synchronization set.
                for (Federate f : federation.federates.values()) {
                    f.post(c -> c.federationSynchronized(label));
                }
            }
        }
    }

    // ---- save and restore ----

    /** Every federate gets {@code initiateSave}; each answers with {@link #saveComplete}. */
    public void requestSave(String label, Double time) {
        synchronized (federation) {
            checkNoSaveOrRestore();
            // A save with a time starts at once here. In HLA the federates are told only when they
            // reach that time.
            federation.saveLabel = label;
            federation.failed = false;
            federation.waiting.addAll(federation.federates.keySet());
            for (Federate f : federation.federates.values()) {
                f.post(c -> c.initiateSave(label, time));
            }
        }
    }

    public void saveBegun() {
        synchronized (federation) {
            if (federation.saveLabel == null || !federation.waiting.contains(handle)) {
                throw new FederationError(Reason.SAVE_NOT_INITIATED, name);
            }
            saving = true;
        }
    }

    /** Reports this federate's save; after the last, all get {@code federationSaved(all succeeded)}. */
    public void saveComplete(boolean succeeded) {
        synchronized (federation) {
            if (federation.saveLabel == null || !federation.waiting.remove(handle)) {
                throw new FederationError(Reason.SAVE_NOT_INITIATED, name);
            }
            saving = false;
            federation.failed |= !succeeded;
            if (federation.waiting.isEmpty()) {
                boolean ok = !federation.failed;
                if (ok) {
                    federation.savedLabels.add(federation.saveLabel);
                }
                federation.saveLabel = null;
                for (Federate f : federation.federates.values()) {
                    f.post(c -> c.federationSaved(ok));
                }
            }
        }
    }

    /**
     * Requests a restore: {@code restoreRequested(label, false)} if the label was never saved; else
     * {@code restoreRequested(label, true)}, then every federate gets {@code restoreBegun} and
     * {@code initiateRestore}, and answers with {@link #restoreComplete}.
     */
    public void requestRestore(String label) {
        synchronized (federation) {
            checkNoSaveOrRestore();
            if (!federation.savedLabels.contains(label)) {
                post(c -> c.restoreRequested(label, false));
                return;
            }
            post(c -> c.restoreRequested(label, true));
            federation.restoreLabel = label;
            federation.failed = false;
            federation.waiting.addAll(federation.federates.keySet());
            for (Federate f : federation.federates.values()) {
                f.post(Callbacks::restoreBegun);
                f.post(c -> c.initiateRestore(label, f.name, f.handle));
            }
        }
    }

    /** Reports this federate's restore; after the last, all get {@code federationRestored(all succeeded)}. */
    public void restoreComplete(boolean succeeded) {
        synchronized (federation) {
            if (federation.restoreLabel == null || !federation.waiting.remove(handle)) {
                throw new FederationError(Reason.RESTORE_NOT_REQUESTED, name);
            }
            federation.failed |= !succeeded;
            if (federation.waiting.isEmpty()) {
                boolean ok = !federation.failed;
                federation.restoreLabel = null;
                for (Federate f : federation.federates.values()) {
                    f.post(c -> c.federationRestored(ok));
                }
            }
        }
    }

    private void checkNoSaveOrRestore() {
        if (federation.saveLabel != null) {
            throw new FederationError(Reason.SAVE_IN_PROGRESS, federation.saveLabel);
        }
        if (federation.restoreLabel != null) {
            throw new FederationError(Reason.RESTORE_IN_PROGRESS, federation.restoreLabel);
        }
    }

    // ---- ownership management ----

    /** The owner of an attribute (0: not owned). */
    public int owner(int object, int attribute) {
        synchronized (federation) {
            return federation.instance(object).owner(attribute);
        }
    }

    /** Callback {@code informOwnership(object, attribute, owner)} (owner 0: not owned). */
    public void queryOwnership(int object, int attribute) {
        int owner = owner(object, attribute);
        post(c -> c.informOwnership(object, attribute, owner));
    }

    /** Gives the attributes up at once; a pending acquirer gets them. */
    public void divestUnconditionally(int object, Set<Integer> attributes) {
        synchronized (federation) {
            Instance o = ownedBy(object, attributes);
            for (int a : attributes) {
                o.owners.put(a, 0);
            }
            handOver(o, attributes);
        }
    }

    /**
     * Negotiated divestiture: attributes someone acquires go over at once ({@code ownershipDivested}
     * here); for the others every other federate gets {@code requestOwnershipAssumption}.
     */
    public void divestNegotiated(int object, Set<Integer> attributes, byte[] tag) {
        synchronized (federation) {
            Instance o = ownedBy(object, attributes);
            Set<Integer> given = divestIfWanted(object, attributes);
            Set<Integer> rest = new TreeSet<>(attributes);
            rest.removeAll(given);
            if (!given.isEmpty()) {
                post(c -> c.ownershipDivested(object, given));
            }
            if (!rest.isEmpty()) {
                // Every federate that knows the instance is asked, whether or not it publishes the
                // attributes. HLA asks only federates that publish them.
                for (Federate f : federation.federates.values()) {
                    if (f != this && f.known.contains(o.handle)) {
                        f.post(c -> c.requestOwnershipAssumption(object, rest, tag));
                    }
                }
            }
        }
    }

    /** Gives the attributes that another federate is acquiring to it; returns them. */
    public Set<Integer> divestIfWanted(int object, Set<Integer> attributes) {
        synchronized (federation) {
            Instance o = ownedBy(object, attributes);
            Set<Integer> given = new TreeSet<>(attributes);
            given.retainAll(o.acquiring.keySet());
            for (int a : given) {
                o.owners.put(a, 0);
            }
            handOver(o, given);
            return given;
        }
    }

    /** Acquires: free attributes at once ({@code ownershipAcquired}); owners of the others are asked to release. */
    public void acquire(int object, Set<Integer> attributes, byte[] tag) {
        synchronized (federation) {
            // Publication is not checked here or in acquireIfAvailable. HLA requires the acquirer
            // to publish the attributes it acquires.
            Instance o = federation.instance(object);
            Map<Integer, Set<Integer>> byOwner = new HashMap<>();
            for (int a : attributes) {
                if (o.owner(a) != handle) {
                    o.acquiring.put(a, handle);
                    byOwner.computeIfAbsent(o.owner(a), k -> new TreeSet<>()).add(a);
                }
            }
            handOver(o, byOwner.getOrDefault(0, Set.of()));
            byOwner.remove(0);
            byOwner.forEach((owner, attrs) -> {
                Federate f = federation.federates.get(owner);
                if (f != null) {
                    f.post(c -> c.requestOwnershipRelease(object, attrs, tag));
                }
            });
        }
    }

    /** Acquires only free attributes; if any is owned, {@code ownershipUnavailable} for those. */
    public void acquireIfAvailable(int object, Set<Integer> attributes) {
        synchronized (federation) {
            Instance o = federation.instance(object);
            Set<Integer> free = new TreeSet<>();
            Set<Integer> taken = new TreeSet<>();
            for (int a : attributes) {
                if (o.owner(a) == 0) {
                    free.add(a);
                    o.acquiring.put(a, handle);
                } else if (o.owner(a) != handle) {
                    taken.add(a);
                }
            }
            handOver(o, free);
            if (!taken.isEmpty()) {
                post(c -> c.ownershipUnavailable(object, taken));
            }
        }
    }

    /** Cancels a pending acquisition ({@code acquisitionCancelled}). */
    public void cancelAcquisition(int object, Set<Integer> attributes) {
        synchronized (federation) {
            Instance o = federation.instance(object);
            Set<Integer> cancelled = new TreeSet<>();
            for (int a : attributes) {
                if (o.acquiring.remove(a, handle)) {
                    cancelled.add(a);
                }
            }
            post(c -> c.acquisitionCancelled(object, cancelled));
        }
    }

    private Instance ownedBy(int object, Set<Integer> attributes) {
        Instance o = federation.instance(object);
        for (int a : attributes) {
            if (o.owner(a) != handle) {
                throw new FederationError(Reason.ATTRIBUTE_NOT_OWNED, "attribute " + a + " of object " + object);
            }
        }
        return o;
    }

    /** Gives free attributes to their pending acquirers, each told by {@code ownershipAcquired}. */
    private void handOver(Instance o, Set<Integer> attributes) {
        Map<Integer, Set<Integer>> byAcquirer = new HashMap<>();
        for (int a : attributes) {
            Integer acquirer = o.acquiring.get(a);
            if (acquirer != null && o.owner(a) == 0) {
                o.acquiring.remove(a);
                o.owners.put(a, acquirer);
                byAcquirer.computeIfAbsent(acquirer, k -> new TreeSet<>()).add(a);
            }
        }
        byAcquirer.forEach((acquirer, attrs) -> federation.federates.get(acquirer)
                .post(c -> c.ownershipAcquired(o.handle, attrs, new byte[0])));
    }

    // ---- regions (kept, not used for filtering) ----

    /** Creates a region over the dimensions (ranges start at [0, 0)). */
    public int createRegion(Set<Integer> dimensions) {
        synchronized (federation) {
            Map<Integer, long[]> ranges = new HashMap<>();
            for (int d : dimensions) {
                ranges.put(d, new long[] {0, 0});
            }
            int r = ++federation.lastRegion;
            regions.put(r, ranges);
            return r;
        }
    }

    public void setRange(int region, int dimension, long lower, long upper) {
        synchronized (federation) {
            region(region).put(dimension, new long[] {lower, upper});
        }
    }

    /** The {lower, upper} range of a dimension of a region, or null. */
    public long[] range(int region, int dimension) {
        synchronized (federation) {
            return region(region).get(dimension);
        }
    }

    public void deleteRegion(int region) {
        synchronized (federation) {
            region(region);
            regions.remove(region);
        }
    }

    private Map<Integer, long[]> region(int region) {
        Map<Integer, long[]> r = regions.get(region);
        if (r == null) {
            throw new FederationError(Reason.INVALID_REGION, "region " + region);
        }
        return r;
    }
}
