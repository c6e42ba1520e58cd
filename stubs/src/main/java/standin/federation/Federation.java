// Stand-in RTI (no outside code): the in-memory federation core that every Java RTI stand-in front uses.
package standin.federation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import standin.federation.FederationError.Reason;

/**
 * One static registry per class loader holds the federations by name.
 * <ul>
 * <li>{@link #create}, {@link #find}, {@link #destroy}: federation executions; the
 * time implementation name is only remembered ({@link #timeName}).</li>
 * <li>{@link #join} gives a {@link Federate}; all federate services are methods of {@link Federate},
 * which queues the other federates' {@link Callbacks}; the front delivers them (see {@link Federate}).</li>
 * <li>Handles are ints assigned by name on first use, per federation (no FOM is read):
 * {@link #objectClass}/{@link #objectClassName}, {@link #attribute}/{@link #attributeName} (per class),
 * {@link #interactionClass}, {@link #parameter} (per class), {@link #dimension}, {@link #transportation};
 * a name lookup of a handle never assigned throws {@link Reason#INVALID_HANDLE}. Classes have no
 * hierarchy: a subscription matches its own class only. Federate and object instance handles count
 * from 1.</li>
 * </ul>
 * Errors are {@link FederationError}s (unchecked) with a {@link Reason}.
 * <p>
 * A front's use, in short (see standin.rti1516e.StandinRtiAmbassador for a whole one):
 * <pre>
 * Federation.create("F", "HLAfloat64Time");                  // FEDERATION_EXISTS
 * Federate me = Federation.find("F").join("A", "type", myCallbacks);   // FEDERATE_NAME_IN_USE
 * me.startDelivery();                                         // immediate model; or me.evoke(min, max) / me.deliverAll()
 * int car = me.federation().objectClass("Car"), pos = me.federation().attribute(car, "Position");
 * me.publishObjectClass(car, Set.of(pos));
 * int obj = me.registerObject(car, null, false);
 * me.updateAttributes(obj, Map.of(pos, bytes), tag, null);    // others: discover, then reflect
 * me.enableTimeRegulation(1.0); me.timeAdvanceRequest(5.0);   // timeRegulationEnabled, timeAdvanceGrant
 * me.resign(true); Federation.destroy("F");
 * </pre>
 */
public final class Federation {
    private static final Map<String, Federation> FEDERATIONS = new HashMap<>();

    final String name;
    final String timeName;
    final Map<Integer, Federate> federates = new LinkedHashMap<>();
    private final Map<String, Map<String, Integer>> handles = new HashMap<>();
    private final Map<String, Map<Integer, String>> names = new HashMap<>();
    final Map<Integer, Instance> objects = new LinkedHashMap<>();
    final Map<String, Integer> reservedNames = new HashMap<>();
    int lastFederate, lastObject, lastRegion;
    // synchronization points: label -> federates that have not achieved it yet
    final Map<String, Set<Integer>> syncPoints = new HashMap<>();
    String saveLabel, restoreLabel;
    final Set<String> savedLabels = new TreeSet<>();
    final Set<Integer> waiting = new TreeSet<>();
    boolean failed;

    private Federation(String name, String timeName) {
        this.name = name;
        this.timeName = timeName;
    }

    public static synchronized Federation create(String name, String timeName) {
        if (FEDERATIONS.containsKey(name)) {
            throw new FederationError(Reason.FEDERATION_EXISTS, name);
        }
        Federation f = new Federation(name, timeName);
        FEDERATIONS.put(name, f);
        return f;
    }

    public static synchronized Federation find(String name) {
        Federation f = FEDERATIONS.get(name);
        if (f == null) {
            throw new FederationError(Reason.FEDERATION_NOT_FOUND, name);
        }
        return f;
    }

    public static synchronized void destroy(String name) {
        Federation f = find(name);
        synchronized (f) {
            if (!f.federates.isEmpty()) {
                throw new FederationError(Reason.FEDERATES_JOINED, name);
            }
        }
        FEDERATIONS.remove(name);
    }

    public String name() {
        return name;
    }

    /** The logical time implementation name given at creation (may be null). */
    public String timeName() {
        return timeName;
    }

    /**
     * Joins a federate; {@code callbacks} receives what the core queues for it. A null name gets
     * "federate-N".
     */
    public synchronized Federate join(String federateName, String federateType, Callbacks callbacks) {
        for (Federate f : federates.values()) {
            if (f.name.equals(federateName)) {
                throw new FederationError(Reason.FEDERATE_NAME_IN_USE, federateName);
            }
        }
        int handle = ++lastFederate;
        Federate f = new Federate(this, handle, federateName != null ? federateName : "federate-" + handle,
                federateType, callbacks);
        federates.put(handle, f);
        return f;
    }

    /** The joined federate of this handle, or null. */
    public synchronized Federate federate(int handle) {
        return federates.get(handle);
    }

    /** The handle of the joined federate of this name, or 0. */
    public synchronized int federateHandle(String federateName) {
        for (Federate f : federates.values()) {
            if (f.name.equals(federateName)) {
                return f.handle;
            }
        }
        return 0;
    }

    public int objectClass(String name) {
        return handle("objectClass", name);
    }

    public String objectClassName(int handle) {
        return name("objectClass", handle);
    }

    public int attribute(int objectClass, String name) {
        return handle("attribute" + objectClass, name);
    }

    public String attributeName(int objectClass, int handle) {
        return name("attribute" + objectClass, handle);
    }

    public int interactionClass(String name) {
        return handle("interactionClass", name);
    }

    public String interactionClassName(int handle) {
        return name("interactionClass", handle);
    }

    public int parameter(int interactionClass, String name) {
        return handle("parameter" + interactionClass, name);
    }

    public String parameterName(int interactionClass, int handle) {
        return name("parameter" + interactionClass, handle);
    }

    public int dimension(String name) {
        return handle("dimension", name);
    }

    public int transportation(String name) {
        return handle("transportation", name);
    }

    public String transportationName(int handle) {
        return name("transportation", handle);
    }

    /** The handle of {@code name} in a handle space of the front's choosing, assigned on first use. */
    public synchronized int handle(String space, String name) {
        // Any name gets a new handle here, even one no FOM defines, unlike an HLA RTI, which
        // throws NameNotFound for a class, attribute, interaction, parameter, dimension or
        // transportation name outside its FOM; a misspelt name in this stub therefore yields a
        // fresh handle rather than an error.
        Map<String, Integer> byName = handles.computeIfAbsent(space, k -> new HashMap<>());
        Integer h = byName.get(name);
        if (h == null) {
            h = byName.size() + 1;
            byName.put(name, h);
            names.computeIfAbsent(space, k -> new HashMap<>()).put(h, name);
        }
        return h;
    }

    public synchronized String name(String space, int handle) {
        String n = names.getOrDefault(space, Map.of()).get(handle);
        if (n == null) {
            throw new FederationError(Reason.INVALID_HANDLE, space + " " + handle);
        }
        return n;
    }

    /** The name of an object instance. */
    public synchronized String objectName(int object) {
        return instance(object).name;
    }

    /** The class of an object instance. */
    public synchronized int objectClassOf(int object) {
        return instance(object).objectClass;
    }

    /** The handle of the object instance of this name, or 0. */
    public synchronized int objectHandle(String objectName) {
        for (Instance o : objects.values()) {
            if (o.name.equals(objectName)) {
                return o.handle;
            }
        }
        return 0;
    }

    Instance instance(int object) {
        Instance o = objects.get(object);
        if (o == null) {
            throw new FederationError(Reason.OBJECT_NOT_KNOWN, "object " + object);
        }
        return o;
    }

    /** Grants every pending time advance that may be granted now (called under the lock). */
    void grantAdvances() {
        boolean granted = true;
        while (granted) {
            granted = false;
            for (Federate f : federates.values()) {
                if (f.requested != null && (!f.constrained || f.requested <= galt(f, Double.POSITIVE_INFINITY))) {
                    double t = f.requested;
                    f.time = t;
                    f.requested = null;
                    f.post(c -> c.timeAdvanceGrant(t));
                    granted = true;
                }
            }
        }
    }

    /** The least time (or pending request) plus lookahead of every other regulating federate, or {@code none}. */
    double galt(Federate self, double none) {
        double galt = none;
        for (Federate r : federates.values()) {
            if (r != self && r.regulating) {
                galt = Math.min(galt, (r.requested != null ? r.requested : r.time) + r.lookahead);
            }
        }
        return galt;
    }

    /** One object instance. */
    static final class Instance {
        final int handle;
        final int objectClass;
        final String name;
        final int registrar;
        /** Attribute owners that differ from the registrar (0 = not owned). */
        final Map<Integer, Integer> owners = new HashMap<>();
        /** Attribute -> federate that asked to acquire it. */
        final Map<Integer, Integer> acquiring = new HashMap<>();

        Instance(int handle, int objectClass, String name, int registrar) {
            this.handle = handle;
            this.objectClass = objectClass;
            this.name = name;
            this.registrar = registrar;
        }

        int owner(int attribute) {
            return owners.getOrDefault(attribute, registrar);
        }
    }
}
