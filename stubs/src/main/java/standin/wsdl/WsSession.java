// Stand-in for an HLA Evolved web-service RTI (the server behind the IEEE 1516-2010 WSDL port):
// one session of the in-process stand-in server, a thin front over the in-memory federation core
// standin.federation. No network and no SOAP: the client calls the port methods directly.
package standin.wsdl;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;

import org.ieee.ieee1516_2010.wsdl.v1.*;

import standin.federation.Callbacks;
import standin.federation.Federate;
import standin.federation.Federation;
import standin.federation.FederationError;
import standin.federation.FederationError.Reason;

/**
 * One port = one session = at most one joined federate. Designators: object and interaction classes,
 * attributes, parameters and dimensions by name; object instances by instance name; federates by
 * federate name; regions by a 4-byte region number. Times and lookaheads are 8 bytes big-endian, a
 * long for HLAinteger64Time (and when the federation names no time) and a double for HLAfloat64Time.
 * Federations are kept per endpoint (host:port). The core's callbacks for this federate are turned
 * into WSDL callbacks (named as the client's handler names them) when the client calls
 * evokeMultipleCallbacks, which returns at once with all that are queued. Regions are kept but do
 * not filter; the update rate, the subscription flag and order changes are accepted and ignored.
 */
public final class WsSession implements WSAmbassadorServicePortTypes, BindingProvider, Callbacks {
    private static final String FLOAT64 = "HLAfloat64Time";

    private final String endpoint;
    private final Map<String, Object> requestContext = new HashMap<>();
    private final Map<String, Object> responseContext = new HashMap<>();
    private boolean connected;
    private Federation federation;
    private Federate federate;
    private final Map<Integer, Set<Integer>> published = new HashMap<>();
    private final Map<Integer, Set<Integer>> subscribed = new HashMap<>();
    /** Instances this session registered or discovered: handle -> {name, class}. */
    private final Map<Integer, Object[]> instances = new HashMap<>();
    private final List<Callback> delivered = new ArrayList<>();
    private boolean asynchronousDelivery;
    private boolean scopeAdvisory;

    public WsSession(String endpoint) {
        this.endpoint = endpoint;
    }

    // ---- BindingProvider ----

    @Override
    public Map<String, Object> getRequestContext() {
        return requestContext;
    }

    @Override
    public Map<String, Object> getResponseContext() {
        return responseContext;
    }

    /**
     * Returns null, whereas a JAX-WS proxy returns its Binding, so no handler chain or binding
     * properties exist for this port.
     */
    @Override
    public Binding getBinding() {
        return null;
    }

    /**
     * Returns null instead of the endpoint reference that a JAX-WS proxy would give.
     */
    @Override
    public EndpointReference getEndpointReference() {
        return null;
    }

    /**
     * Returns null for any requested class, also unlike a JAX-WS proxy.
     */
    @Override
    public <T extends EndpointReference> T getEndpointReference(Class<T> clazz) {
        return null;
    }

    // ---- helpers ----

    private void connected() throws NotConnected {
        if (!connected) {
            throw new NotConnected("Not connected", endpoint);
        }
    }

    private Federate member() throws NotConnected, FederateNotExecutionMember {
        connected();
        if (federate == null) {
            throw new FederateNotExecutionMember("Not joined", endpoint);
        }
        return federate;
    }

    private static RTIinternalError internal(FederationError e) {
        return new RTIinternalError(e.getMessage(), e.reason.name(), e);
    }

    private String federationName(String name) {
        return endpoint + "/" + name;
    }

    private boolean float64() {
        return FLOAT64.equals(federation.timeName());
    }

    private double time(byte[] encoded) throws InvalidLogicalTime {
        if (encoded == null || encoded.length < 8) {
            throw new InvalidLogicalTime("Not an encoded time", "");
        }
        ByteBuffer b = ByteBuffer.wrap(encoded);
        return float64() ? b.getDouble() : b.getLong();
    }

    private Double timeOrNull(byte[] encoded) throws InvalidLogicalTime {
        return encoded == null ? null : time(encoded);
    }

    private byte[] encode(double time) {
        ByteBuffer b = ByteBuffer.allocate(8);
        if (float64()) {
            b.putDouble(time);
        } else {
            b.putLong((long) time);
        }
        return b.array();
    }

    /**
     * Only a missing or shorter-than-8-byte encoding gives InvalidLookahead here, and a negative
     * interval is not checked in this method, while the standard rejects a negative lookahead.
     */
    private double lookahead(byte[] encoded) throws InvalidLookahead {
        try {
            return time(encoded);
        } catch (InvalidLogicalTime e) {
            throw new InvalidLookahead("Not an encoded interval", "", e);
        }
    }

    private Set<Integer> attributes(int objectClass, AttributeDesignatorSet set) {
        Set<Integer> handles = new HashSet<>();
        if (set != null) {
            for (String name : set.getAttributeDesignator()) {
                handles.add(federation.attribute(objectClass, name));
            }
        }
        return handles;
    }

    private Set<Integer> attributes(int objectClass, AttributeDesignatorSetRegionDesignatorSetPairList pairs) {
        Set<Integer> handles = new HashSet<>();
        for (AttributeDesignatorSetRegionDesignatorSetPair pair : pairs.getAttributeDesignatorSetRegionDesignatorSetPair()) {
            handles.addAll(attributes(objectClass, pair.getAttributeDesignatorSet()));
        }
        return handles;
    }

    private AttributeDesignatorSet attributeSet(int objectClass, Set<Integer> handles) {
        AttributeDesignatorSet set = new AttributeDesignatorSet();
        for (int a : handles) {
            set.getAttributeDesignator().add(federation.attributeName(objectClass, a));
        }
        return set;
    }

    private int object(String instanceName) throws ObjectInstanceNotKnown {
        int handle = federation.objectHandle(instanceName);
        if (handle == 0) {
            throw new ObjectInstanceNotKnown("Unknown object instance " + instanceName, "");
        }
        return handle;
    }

    private int region(byte[] designator) throws InvalidRegion {
        if (designator == null || designator.length != 4) {
            throw new InvalidRegion("Not a region designator", "");
        }
        return ByteBuffer.wrap(designator).getInt();
    }

    private void checkRegions(Federate f, RegionDesignatorSet regions) throws InvalidRegion {
        if (regions != null) {
            for (byte[] r : regions.getRegionDesignator()) {
                try {
                    f.range(region(r), 0);
                } catch (FederationError e) {
                    throw new InvalidRegion(e.getMessage(), "");
                }
            }
        }
    }

    private void checkRegions(Federate f, AttributeDesignatorSetRegionDesignatorSetPairList pairs) throws InvalidRegion {
        if (pairs != null) {
            for (AttributeDesignatorSetRegionDesignatorSetPair pair : pairs.getAttributeDesignatorSetRegionDesignatorSetPair()) {
                checkRegions(f, pair.getRegionDesignatorSet());
            }
        }
    }

    private static void merge(Map<Integer, Set<Integer>> map, int objectClass, Set<Integer> add, boolean remove) {
        Set<Integer> set = map.computeIfAbsent(objectClass, k -> new HashSet<>());
        if (remove) {
            set.removeAll(add);
        } else {
            set.addAll(add);
        }
    }

    // ---- connection and federation ----

    @Override
    public void connect(String localSettingsDesignator) throws AlreadyConnected {
        // The local settings designator is never read, so connecting only sets the flag.
        if (connected) {
            throw new AlreadyConnected("Already connected", endpoint);
        }
        connected = true;
    }

    @Override
    public void disconnect() throws FederateIsExecutionMember {
        if (federate != null) {
            throw new FederateIsExecutionMember("Resign first", endpoint);
        }
        connected = false;
    }

    @Override
    public void createFederationExecution(String name, FomDocumentDesignatorSet fomModules, String mimDesignator,
            String logicalTimeImplementationName) throws CouldNotCreateLogicalTimeFactory, FederationExecutionAlreadyExists,
            NotConnected {
        connected();
        if (logicalTimeImplementationName != null && !FLOAT64.equals(logicalTimeImplementationName)
                && !"HLAinteger64Time".equals(logicalTimeImplementationName)) {
            throw new CouldNotCreateLogicalTimeFactory("Unknown time " + logicalTimeImplementationName, "");
        }
        try {
            // Neither the FOM modules nor the MIM designator are passed to the core, so no FOM is
            // opened or checked here, where a standard RTI raises an error for a module it cannot
            // open.
            Federation.create(federationName(name), logicalTimeImplementationName);
        } catch (FederationError e) {
            throw new FederationExecutionAlreadyExists(e.getMessage(), name);
        }
    }

    @Override
    public void destroyFederationExecution(String name) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist,
            NotConnected {
        connected();
        try {
            Federation.destroy(federationName(name));
        } catch (FederationError e) {
            if (e.reason == Reason.FEDERATES_JOINED) {
                throw new FederatesCurrentlyJoined(e.getMessage(), name);
            }
            throw new FederationExecutionDoesNotExist(e.getMessage(), name);
        }
    }

    @Override
    public String joinFederationExecution(String federateName, String federateType, String federationName,
            FomDocumentDesignatorSet fomModules) throws FederateAlreadyExecutionMember, FederateNameAlreadyInUse,
            FederationExecutionDoesNotExist, NotConnected {
        connected();
        if (federate != null) {
            throw new FederateAlreadyExecutionMember("Already joined", federate.name());
        }
        try {
            Federation joining = Federation.find(federationName(federationName));
            // The FOM modules offered at join are not passed to the core either.
            federate = joining.join(federateName, federateType, this);
            federation = joining;
            return federate.name();
        } catch (FederationError e) {
            if (e.reason == Reason.FEDERATE_NAME_IN_USE) {
                throw new FederateNameAlreadyInUse(e.getMessage(), federateName);
            }
            throw new FederationExecutionDoesNotExist(e.getMessage(), federationName);
        }
    }

    @Override
    public void resignFederationExecution(ResignAction action) throws FederateNotExecutionMember, NotConnected {
        Federate f = member();
        // Only whether to delete objects reaches the core, and the divest and cancel parts of the
        // action are not passed on.
        f.resign(action == ResignAction.DELETE_OBJECTS || action == ResignAction.DELETE_OBJECTS_THEN_DIVEST
                || action == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST);
        federate = null;
        published.clear();
        subscribed.clear();
        instances.clear();
    }

    // ---- synchronization points ----

    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag, FederateDesignatorSet set)
            throws FederateNotExecutionMember, InvalidFederateHandle, NotConnected {
        Federate f = member();
        Set<Integer> members = null;
        if (set != null) {
            members = new HashSet<>();
            for (String name : set.getFederateDesignator()) {
                members.add((int) normalizeFederateHandle(name));
            }
        }
        f.registerSyncPoint(label, tag, members);
    }

    @Override
    public void synchronizationPointAchieved(String label, Boolean successfully) throws FederateNotExecutionMember,
            NotConnected, SynchronizationPointLabelNotAnnounced {
        try {
            // The successfully flag is not passed on, so a failed achievement counts as a
            // successful one; in the standard it puts the federate in the failed set reported by
            // federationSynchronized.
            member().syncPointAchieved(label);
        } catch (FederationError e) {
            throw new SynchronizationPointLabelNotAnnounced(e.getMessage(), label);
        }
    }

    // ---- save and restore ----

    @Override
    public void requestFederationSave(String label, byte[] time) throws FederateNotExecutionMember, InvalidLogicalTime,
            NotConnected, RestoreInProgress, SaveInProgress {
        Federate f = member();
        try {
            f.requestSave(label, timeOrNull(time));
        } catch (FederationError e) {
            if (e.reason == Reason.SAVE_IN_PROGRESS) {
                throw new SaveInProgress(e.getMessage(), label);
            }
            throw new RestoreInProgress(e.getMessage(), label);
        }
    }

    @Override
    public void federateSaveBegun() throws FederateNotExecutionMember, NotConnected, SaveNotInitiated {
        try {
            member().saveBegun();
        } catch (FederationError e) {
            throw new SaveNotInitiated(e.getMessage(), "");
        }
    }

    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected {
        saveComplete(true);
    }

    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected {
        saveComplete(false);
    }

    private void saveComplete(boolean succeeded) throws FederateHasNotBegunSave, FederateNotExecutionMember, NotConnected {
        try {
            member().saveComplete(succeeded);
        } catch (FederationError e) {
            throw new FederateHasNotBegunSave(e.getMessage(), "");
        }
    }

    @Override
    public void requestFederationRestore(String label) throws FederateNotExecutionMember, NotConnected,
            RestoreInProgress, SaveInProgress {
        Federate f = member();
        try {
            f.requestRestore(label);
        } catch (FederationError e) {
            if (e.reason == Reason.SAVE_IN_PROGRESS) {
                throw new SaveInProgress(e.getMessage(), label);
            }
            throw new RestoreInProgress(e.getMessage(), label);
        }
    }

    @Override
    public void federateRestoreComplete() throws FederateNotExecutionMember, NotConnected, RestoreNotRequested {
        restoreComplete(true);
    }

    @Override
    public void federateRestoreNotComplete() throws FederateNotExecutionMember, NotConnected, RestoreNotRequested {
        restoreComplete(false);
    }

    private void restoreComplete(boolean succeeded) throws FederateNotExecutionMember, NotConnected, RestoreNotRequested {
        try {
            member().restoreComplete(succeeded);
        } catch (FederationError e) {
            throw new RestoreNotRequested(e.getMessage(), "");
        }
    }

    // ---- declarations ----

    @Override
    public void publishObjectClassAttributes(String objectClass, AttributeDesignatorSet attributes)
            throws FederateNotExecutionMember, NotConnected {
        Federate f = member();
        int c = federation.objectClass(objectClass);
        merge(published, c, attributes(c, attributes), false);
        f.publishObjectClass(c, published.get(c));
    }

    @Override
    public void unpublishObjectClassAttributes(String objectClass, AttributeDesignatorSet attributes)
            throws FederateNotExecutionMember, NotConnected {
        Federate f = member();
        int c = federation.objectClass(objectClass);
        merge(published, c, attributes(c, attributes), true);
        f.publishObjectClass(c, published.get(c));
    }

    @Override
    public void publishInteractionClass(String interactionClass) throws FederateNotExecutionMember, NotConnected {
        member().publishInteractionClass(federation.interactionClass(interactionClass), true);
    }

    @Override
    public void unpublishInteractionClass(String interactionClass) throws FederateNotExecutionMember, NotConnected {
        member().publishInteractionClass(federation.interactionClass(interactionClass), false);
    }

    @Override
    public void subscribeObjectClassAttributes(String objectClass, AttributeDesignatorSet attributes, Boolean active,
            String updateRateDesignator) throws FederateNotExecutionMember, NotConnected {
        Federate f = member();
        int c = federation.objectClass(objectClass);
        merge(subscribed, c, attributes(c, attributes), false);
        f.subscribeObjectClass(c, subscribed.get(c));
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(String objectClass,
            AttributeDesignatorSetRegionDesignatorSetPairList pairs, Boolean active, String updateRateDesignator)
            throws FederateNotExecutionMember, InvalidRegion, NotConnected {
        Federate f = member();
        checkRegions(f, pairs);
        int c = federation.objectClass(objectClass);
        merge(subscribed, c, attributes(c, pairs), false);
        f.subscribeObjectClass(c, subscribed.get(c));
    }

    @Override
    public void unsubscribeObjectClass(String objectClass) throws FederateNotExecutionMember, NotConnected {
        Federate f = member();
        int c = federation.objectClass(objectClass);
        subscribed.remove(c);
        f.subscribeObjectClass(c, Set.of());
    }

    @Override
    public void unsubscribeObjectClassAttributes(String objectClass, AttributeDesignatorSet attributes)
            throws FederateNotExecutionMember, NotConnected {
        Federate f = member();
        int c = federation.objectClass(objectClass);
        merge(subscribed, c, attributes(c, attributes), true);
        f.subscribeObjectClass(c, subscribed.get(c));
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(String objectClass,
            AttributeDesignatorSetRegionDesignatorSetPairList pairs) throws FederateNotExecutionMember, InvalidRegion,
            NotConnected {
        Federate f = member();
        checkRegions(f, pairs);
        int c = federation.objectClass(objectClass);
        merge(subscribed, c, attributes(c, pairs), true);
        f.subscribeObjectClass(c, subscribed.get(c));
    }

    @Override
    public void subscribeInteractionClass(String interactionClass, Boolean active) throws FederateNotExecutionMember,
            NotConnected {
        member().subscribeInteractionClass(federation.interactionClass(interactionClass), true);
    }

    @Override
    public void subscribeInteractionClassWithRegions(String interactionClass, RegionDesignatorSet regions, Boolean active)
            throws FederateNotExecutionMember, InvalidRegion, NotConnected {
        checkRegions(member(), regions);
        subscribeInteractionClass(interactionClass, active);
    }

    @Override
    public void unsubscribeInteractionClass(String interactionClass) throws FederateNotExecutionMember, NotConnected {
        member().subscribeInteractionClass(federation.interactionClass(interactionClass), false);
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(String interactionClass, RegionDesignatorSet regions)
            throws FederateNotExecutionMember, InvalidRegion, NotConnected {
        checkRegions(member(), regions);
        unsubscribeInteractionClass(interactionClass);
    }

    // ---- objects ----

    @Override
    public void reserveObjectInstanceName(String name) throws FederateNotExecutionMember, IllegalName, NotConnected {
        Federate f = member();
        if (name == null || name.isEmpty() || name.startsWith("HLA")) {
            throw new IllegalName("Illegal object instance name " + name, "");
        }
        f.reserveName(name);
    }

    @Override
    public void releaseObjectInstanceName(String name) throws ObjectInstanceNameNotReserved, FederateNotExecutionMember,
            NotConnected {
        try {
            member().releaseName(name);
        } catch (FederationError e) {
            throw new ObjectInstanceNameNotReserved(e.getMessage(), name);
        }
    }

    @Override
    public String registerObjectInstance(String objectClass, String name) throws FederateNotExecutionMember, NotConnected,
            ObjectClassNotPublished, ObjectInstanceNameInUse, ObjectInstanceNameNotReserved {
        Federate f = member();
        int c = federation.objectClass(objectClass);
        try {
            int handle = f.registerObject(c, name, name != null);
            String registered = federation.objectName(handle);
            instances.put(handle, new Object[] {registered, c});
            return registered;
        } catch (FederationError e) {
            switch (e.reason) {
                case CLASS_NOT_PUBLISHED:
                    throw new ObjectClassNotPublished(e.getMessage(), objectClass);
                case OBJECT_NAME_IN_USE:
                    throw new ObjectInstanceNameInUse(e.getMessage(), name);
                default:
                    throw new ObjectInstanceNameNotReserved(e.getMessage(), name);
            }
        }
    }

    @Override
    public String registerObjectInstanceWithRegions(String objectClass, AttributeDesignatorSetRegionDesignatorSetPairList pairs,
            String name) throws FederateNotExecutionMember, InvalidRegion, NotConnected, ObjectClassNotPublished,
            ObjectInstanceNameInUse, ObjectInstanceNameNotReserved {
        checkRegions(member(), pairs);
        return registerObjectInstance(objectClass, name);
    }

    @Override
    public byte[] updateAttributeValues(String instance, AttributeDesignatorValuePairSet values, byte[] tag, byte[] time)
            throws FederateNotExecutionMember, InvalidLogicalTime, NotConnected, ObjectInstanceNotKnown {
        Federate f = member();
        int o = object(instance);
        int c = federation.objectClassOf(o);
        Map<Integer, byte[]> map = new HashMap<>();
        for (AttributeDesignatorValuePair pair : values.getAttributeDesignatorValuePair()) {
            map.put(federation.attribute(c, pair.getAttributeDesignator()), pair.getAttributeValue());
        }
        f.updateAttributes(o, map, tag, timeOrNull(time));
        // An empty retraction designator is returned even when a time is given, as sendInteraction
        // and deleteObjectInstance also do, where the standard returns a usable retraction for a
        // timestamped send.
        return new byte[0];
    }

    @Override
    public byte[] sendInteraction(String interactionClass, ParameterDesignatorValuePairSet parameters, byte[] tag,
            byte[] time) throws FederateNotExecutionMember, InteractionClassNotPublished, InvalidLogicalTime, NotConnected {
        Federate f = member();
        int c = federation.interactionClass(interactionClass);
        Map<Integer, byte[]> map = new HashMap<>();
        for (ParameterDesignatorValuePair pair : parameters.getParameterDesignatorValuePair()) {
            map.put(federation.parameter(c, pair.getParameterDesignator()), pair.getParameterValue());
        }
        try {
            f.sendInteraction(c, map, tag, timeOrNull(time));
        } catch (FederationError e) {
            throw new InteractionClassNotPublished(e.getMessage(), interactionClass);
        }
        return new byte[0];
    }

    @Override
    public byte[] sendInteractionWithRegions(String interactionClass, ParameterDesignatorValuePairSet parameters,
            RegionDesignatorSet regions, byte[] tag, byte[] time) throws FederateNotExecutionMember,
            InteractionClassNotPublished, InvalidLogicalTime, InvalidRegion, NotConnected {
        checkRegions(member(), regions);
        return sendInteraction(interactionClass, parameters, tag, time);
    }

    @Override
    public byte[] deleteObjectInstance(String instance, byte[] tag, byte[] time) throws FederateNotExecutionMember,
            InvalidLogicalTime, NotConnected, ObjectInstanceNotKnown {
        Federate f = member();
        int o = object(instance);
        f.deleteObject(o, tag, timeOrNull(time));
        instances.remove(o);
        return new byte[0];
    }

    @Override
    public void localDeleteObjectInstance(String instance) throws FederateNotExecutionMember, NotConnected,
            ObjectInstanceNotKnown {
        Federate f = member();
        try {
            f.localDeleteObject(object(instance));
        } catch (FederationError e) {
            throw new ObjectInstanceNotKnown(e.getMessage(), instance);
        }
    }

    @Override
    public void requestObjectInstanceAttributeValueUpdate(String instance, AttributeDesignatorSet attributes, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        Federate f = member();
        int o = object(instance);
        f.requestUpdate(o, attributes(federation.objectClassOf(o), attributes), tag);
    }

    // ---- ownership ----

    @Override
    public void attributeOwnershipAcquisition(String instance, AttributeDesignatorSet attributes, byte[] tag)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        Federate f = member();
        int o = object(instance);
        f.acquire(o, attributes(federation.objectClassOf(o), attributes), tag);
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(String instance, AttributeDesignatorSet attributes)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        Federate f = member();
        int o = object(instance);
        f.acquireIfAvailable(o, attributes(federation.objectClassOf(o), attributes));
    }

    @Override
    public AttributeDesignatorSet attributeOwnershipDivestitureIfWanted(String instance, AttributeDesignatorSet attributes)
            throws AttributeNotOwned, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        Federate f = member();
        int o = object(instance);
        int c = federation.objectClassOf(o);
        try {
            return attributeSet(c, f.divestIfWanted(o, attributes(c, attributes)));
        } catch (FederationError e) {
            throw new AttributeNotOwned(e.getMessage(), instance);
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(String instance, AttributeDesignatorSet attributes)
            throws AttributeNotOwned, FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        Federate f = member();
        int o = object(instance);
        try {
            f.divestUnconditionally(o, attributes(federation.objectClassOf(o), attributes));
        } catch (FederationError e) {
            throw new AttributeNotOwned(e.getMessage(), instance);
        }
    }

    @Override
    public void queryAttributeOwnership(String instance, String attribute) throws FederateNotExecutionMember,
            NotConnected, ObjectInstanceNotKnown {
        Federate f = member();
        int o = object(instance);
        f.queryOwnership(o, federation.attribute(federation.objectClassOf(o), attribute));
    }

    @Override
    public boolean isAttributeOwnedByFederate(String instance, String attribute) throws FederateNotExecutionMember,
            NotConnected, ObjectInstanceNotKnown {
        Federate f = member();
        int o = object(instance);
        return f.owner(o, federation.attribute(federation.objectClassOf(o), attribute)) == f.handle();
    }

    // ---- time ----

    @Override
    public void enableTimeRegulation(byte[] lookahead) throws FederateNotExecutionMember, InvalidLookahead, NotConnected,
            TimeRegulationAlreadyEnabled {
        Federate f = member();
        try {
            f.enableTimeRegulation(lookahead(lookahead));
        } catch (FederationError e) {
            throw new TimeRegulationAlreadyEnabled(e.getMessage(), "");
        }
    }

    @Override
    public void disableTimeRegulation() throws FederateNotExecutionMember, NotConnected, TimeRegulationIsNotEnabled {
        try {
            member().disableTimeRegulation();
        } catch (FederationError e) {
            throw new TimeRegulationIsNotEnabled(e.getMessage(), "");
        }
    }

    @Override
    public void enableTimeConstrained() throws FederateNotExecutionMember, NotConnected, TimeConstrainedAlreadyEnabled {
        try {
            member().enableTimeConstrained();
        } catch (FederationError e) {
            throw new TimeConstrainedAlreadyEnabled(e.getMessage(), "");
        }
    }

    @Override
    public void disableTimeConstrained() throws FederateNotExecutionMember, NotConnected, TimeConstrainedIsNotEnabled {
        try {
            member().disableTimeConstrained();
        } catch (FederationError e) {
            throw new TimeConstrainedIsNotEnabled(e.getMessage(), "");
        }
    }

    @Override
    public void timeAdvanceRequest(byte[] time) throws FederateNotExecutionMember, InTimeAdvancingState,
            InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected {
        Federate f = member();
        try {
            f.timeAdvanceRequest(time(time));
        } catch (FederationError e) {
            if (e.reason == Reason.IN_TIME_ADVANCING) {
                throw new InTimeAdvancingState(e.getMessage(), "");
            }
            throw new LogicalTimeAlreadyPassed(e.getMessage(), "");
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(byte[] time) throws FederateNotExecutionMember, InTimeAdvancingState,
            InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected {
        // Handled exactly as timeAdvanceRequest, so the standard's rule that messages at the
        // granted time may still arrive after the grant is not modelled in this class.
        timeAdvanceRequest(time);
    }

    @Override
    public void nextMessageRequestAvailable(byte[] time) throws FederateNotExecutionMember, InTimeAdvancingState,
            InvalidLogicalTime, LogicalTimeAlreadyPassed, NotConnected {
        // Passed to the core as a plain time advance request, with nothing here asking for a grant
        // at the time of the next timestamped message as the standard's next message request does.
        timeAdvanceRequest(time);
    }

    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember,
            NotConnected {
        member();
        if (asynchronousDelivery) {
            throw new AsynchronousDeliveryAlreadyEnabled("Already enabled", "");
        }
        // The flag only guards this enable and disable pair, and nothing else in this class reads
        // it, so delivery of receive-order messages is unchanged.
        asynchronousDelivery = true;
    }

    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember,
            NotConnected {
        member();
        if (!asynchronousDelivery) {
            throw new AsynchronousDeliveryAlreadyDisabled("Already disabled", "");
        }
        asynchronousDelivery = false;
    }

    @Override
    public TimeQueryReturn queryGALT() throws FederateNotExecutionMember, NotConnected {
        Double galt = member().queryGalt();
        TimeQueryReturn r = new TimeQueryReturn();
        r.setTimeIsValid(galt != null);
        r.setLogicalTime(galt != null ? encode(galt) : null);
        return r;
    }

    @Override
    public void modifyLookahead(byte[] lookahead) throws InvalidLookahead, TimeRegulationIsNotEnabled,
            FederateNotExecutionMember, NotConnected {
        Federate f = member();
        try {
            f.modifyLookahead(lookahead(lookahead));
        } catch (FederationError e) {
            throw new TimeRegulationIsNotEnabled(e.getMessage(), "");
        }
    }

    @Override
    public void changeInteractionOrderType(String interactionClass, OrderType order) throws FederateNotExecutionMember,
            NotConnected {
        member();
    }

    @Override
    public void changeAttributeOrderType(String instance, AttributeDesignatorSet attributes, OrderType order)
            throws FederateNotExecutionMember, NotConnected, ObjectInstanceNotKnown {
        member();
        object(instance);
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember,
            NotConnected {
        member();
        if (scopeAdvisory) {
            throw new AttributeScopeAdvisorySwitchIsOn("Already on", "");
        }
        // No attributes-in-scope or out-of-scope callback is ever queued by this class, so turning
        // the switch on has no effect beyond the flag.
        scopeAdvisory = true;
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOff,
            FederateNotExecutionMember, NotConnected {
        member();
        if (!scopeAdvisory) {
            throw new AttributeScopeAdvisorySwitchIsOff("Already off", "");
        }
        scopeAdvisory = false;
    }

    // ---- regions ----

    @Override
    public byte[] createRegion(DimensionDesignatorSet dimensions) throws FederateNotExecutionMember, NotConnected {
        Federate f = member();
        Set<Integer> handles = new HashSet<>();
        for (String d : dimensions.getDimensionDesignator()) {
            handles.add(federation.dimension(d));
        }
        return ByteBuffer.allocate(4).putInt(f.createRegion(handles)).array();
    }

    @Override
    public void commitRegionModifications(RegionDesignatorSet regions) throws FederateNotExecutionMember, InvalidRegion,
            NotConnected {
        checkRegions(member(), regions);
    }

    @Override
    public void deleteRegion(byte[] region) throws FederateNotExecutionMember, InvalidRegion, NotConnected {
        Federate f = member();
        try {
            f.deleteRegion(region(region));
        } catch (FederationError e) {
            throw new InvalidRegion(e.getMessage(), "");
        }
    }

    @Override
    public void setRangeBounds(byte[] region, String dimension, RangeBounds bounds) throws FederateNotExecutionMember,
            InvalidRangeBound, InvalidRegion, NotConnected {
        Federate f = member();
        if (bounds.getLowerRangeBound() > bounds.getUpperRangeBound()) {
            throw new InvalidRangeBound("Lower bound above upper bound", dimension);
        }
        try {
            f.setRange(region(region), federation.dimension(dimension), bounds.getLowerRangeBound(),
                    bounds.getUpperRangeBound());
        } catch (FederationError e) {
            throw new InvalidRegion(e.getMessage(), "");
        }
    }

    @Override
    public void associateRegionsForUpdates(String instance, AttributeDesignatorSetRegionDesignatorSetPairList pairs)
            throws FederateNotExecutionMember, InvalidRegion, NotConnected, ObjectInstanceNotKnown {
        checkRegions(member(), pairs);
        object(instance);
    }

    @Override
    public void unassociateRegionsForUpdates(String instance, AttributeDesignatorSetRegionDesignatorSetPairList pairs)
            throws FederateNotExecutionMember, InvalidRegion, NotConnected, ObjectInstanceNotKnown {
        associateRegionsForUpdates(instance, pairs);
    }

    // ---- names and handles ----

    @Override
    public long normalizeFederateHandle(String federateName) throws FederateNotExecutionMember, InvalidFederateHandle,
            NotConnected {
        member();
        int handle = federation.federateHandle(federateName);
        if (handle == 0) {
            throw new InvalidFederateHandle("Unknown federate " + federateName, "");
        }
        return handle;
    }

    @Override
    public String getObjectClassHandle(String name) throws FederateNotExecutionMember, NotConnected {
        member();
        federation.objectClass(name);
        return name;
    }

    @Override
    public String getObjectClassName(String handle) throws FederateNotExecutionMember, NotConnected {
        member();
        return handle;
    }

    @Override
    public String getInteractionClassHandle(String name) throws FederateNotExecutionMember, NotConnected {
        member();
        federation.interactionClass(name);
        return name;
    }

    @Override
    public String getInteractionClassName(String handle) throws FederateNotExecutionMember, NotConnected {
        member();
        return handle;
    }

    @Override
    public byte[] encodeObjectClassHandle(String handle) throws NotConnected {
        connected();
        return handle.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String decodeObjectClassHandle(byte[] encoded) throws FederateNotExecutionMember, NotConnected {
        member();
        return new String(encoded, StandardCharsets.UTF_8);
    }

    @Override
    public byte[] encodeInteractionClassHandle(String handle) throws NotConnected {
        return encodeObjectClassHandle(handle);
    }

    @Override
    public String decodeInteractionClassHandle(byte[] encoded) throws FederateNotExecutionMember, NotConnected {
        return decodeObjectClassHandle(encoded);
    }

    @Override
    public byte[] encodeObjectInstanceHandle(String handle) throws NotConnected {
        return encodeObjectClassHandle(handle);
    }

    @Override
    public String decodeObjectInstanceHandle(byte[] encoded) throws FederateNotExecutionMember, NotConnected {
        return decodeObjectClassHandle(encoded);
    }

    @Override
    public byte[] encodeFederateHandle(String handle) throws NotConnected {
        return encodeObjectClassHandle(handle);
    }

    @Override
    public String decodeFederateHandle(byte[] encoded) throws FederateNotExecutionMember, NotConnected {
        return decodeObjectClassHandle(encoded);
    }

    // ---- callbacks ----

    /** Returns at once with every callback queued for this session (an empty array when none). */
    @Override
    public CallbackReturn evokeMultipleCallbacks(long approximateMinimumTimeToWaitInSeconds) {
        CallbackArray array = new CallbackArray();
        if (federate != null) {
            federate.deliverAll();
            array.getCallback().addAll(delivered);
        }
        delivered.clear();
        CallbackReturn r = new CallbackReturn();
        r.setCallbackArray(array);
        r.setPendingIndicator(0);
        return r;
    }

    private void add(String name, Object... arguments) {
        delivered.add(new Callback(name, arguments));
    }

    private String federateName(int handle) {
        Federate f = federation.federate(handle);
        return f != null ? f.name() : null;
    }

    private String instanceName(int object) {
        Object[] known = instances.get(object);
        return known != null ? (String) known[0] : federation.objectName(object);
    }

    private int instanceClass(int object) {
        Object[] known = instances.get(object);
        return known != null ? (Integer) known[1] : federation.objectClassOf(object);
    }

    @Override
    public void discover(int object, int objectClass, String name, int producer) {
        instances.put(object, new Object[] {name, objectClass});
        add("discoverObjectInstance", name, federation.objectClassName(objectClass), name, federateName(producer));
    }

    @Override
    public void reflect(int object, Map<Integer, byte[]> values, byte[] tag, Double time, boolean sentTso,
            boolean receivedTso, int producer) {
        int c = instanceClass(object);
        AttributeDesignatorValuePairSet set = new AttributeDesignatorValuePairSet();
        for (Map.Entry<Integer, byte[]> e : values.entrySet()) {
            AttributeDesignatorValuePair pair = new AttributeDesignatorValuePair();
            pair.setAttributeDesignator(federation.attributeName(c, e.getKey()));
            pair.setAttributeValue(e.getValue());
            set.getAttributeDesignatorValuePair().add(pair);
        }
        if (sentTso) {
            // The transportation is always reported as HLAreliable, since no transportation type
            // is chosen anywhere in this class.
            add("reflectAttributeValues", instanceName(object), set, tag, OrderType.TIME_STAMP, "HLAreliable",
                    encode(time), receivedTso ? OrderType.TIME_STAMP : OrderType.RECEIVE, federateName(producer), null);
        } else {
            add("reflectAttributeValuesBasic", instanceName(object), set, tag, OrderType.RECEIVE, "HLAreliable",
                    federateName(producer), null);
        }
    }

    @Override
    public void receive(int interactionClass, Map<Integer, byte[]> parameters, byte[] tag, Double time, boolean sentTso,
            boolean receivedTso, int producer) {
        ParameterDesignatorValuePairSet set = new ParameterDesignatorValuePairSet();
        for (Map.Entry<Integer, byte[]> e : parameters.entrySet()) {
            ParameterDesignatorValuePair pair = new ParameterDesignatorValuePair();
            pair.setParameterDesignator(federation.parameterName(interactionClass, e.getKey()));
            pair.setParameterValue(e.getValue());
            set.getParameterDesignatorValuePair().add(pair);
        }
        String name = federation.interactionClassName(interactionClass);
        if (sentTso) {
            add("receiveInteraction", name, set, tag, OrderType.TIME_STAMP, "HLAreliable", encode(time),
                    receivedTso ? OrderType.TIME_STAMP : OrderType.RECEIVE, federateName(producer), null);
        } else {
            add("receiveInteractionBasic", name, set, tag, OrderType.RECEIVE, "HLAreliable", federateName(producer), null);
        }
    }

    @Override
    public void remove(int object, byte[] tag, Double time, boolean sentTso, boolean receivedTso, int producer) {
        String name = instanceName(object);
        instances.remove(object);
        if (sentTso) {
            add("removeObjectInstance", name, tag, OrderType.TIME_STAMP, encode(time),
                    receivedTso ? OrderType.TIME_STAMP : OrderType.RECEIVE, federateName(producer));
        } else {
            add("removeObjectInstanceBasic", name, tag, OrderType.RECEIVE, federateName(producer));
        }
    }

    @Override
    public void provide(int object, Set<Integer> attributes, byte[] tag) {
        add("provideAttributeValueUpdate", instanceName(object), attributeSet(instanceClass(object), attributes), tag);
    }

    @Override
    public void nameReserved(String name, boolean succeeded) {
        add(succeeded ? "objectInstanceNameReserved" : "objectInstanceNameReservationFailed", name);
    }

    @Override
    public void timeRegulationEnabled(double time) {
        add("timeRegulationEnabled", (Object) encode(time));
    }

    @Override
    public void timeConstrainedEnabled(double time) {
        add("timeConstrainedEnabled", (Object) encode(time));
    }

    @Override
    public void timeAdvanceGrant(double time) {
        add("timeAdvanceGrant", (Object) encode(time));
    }

    @Override
    public void syncRegistered(String label, boolean succeeded) {
        if (succeeded) {
            add("syncPointRegistrationSucceeded", label);
        } else {
            // Every failure is reported as a label that is not unique, and the standard's other
            // failure reason is never given.
            add("syncPointRegistrationFailed", label, SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE);
        }
    }

    @Override
    public void announceSync(String label, byte[] tag) {
        add("announceSyncPoint", label, tag);
    }

    @Override
    public void federationSynchronized(String label) {
        // The failed-federate set is always empty, because achievements are never recorded as
        // failed.
        add("federationSynchronized", label, new FederateDesignatorSet());
    }

    @Override
    public void initiateSave(String label, Double time) {
        if (time != null) {
            add("initiateSaveWithData", label, encode(time));
        } else {
            add("initiateSave", label);
        }
    }

    @Override
    public void federationSaved(boolean succeeded) {
        if (succeeded) {
            add("federationSaved");
        } else {
            add("federationNotSaved", SaveFailureReason.FEDERATE_REPORTED_FAILURE_DURING_SAVE);
        }
    }

    @Override
    public void restoreRequested(String label, boolean succeeded) {
        add(succeeded ? "restoreRequestSucceeded" : "restoreRequestFailed", label);
    }

    @Override
    public void restoreBegun() {
        add("federationRestoreBegun");
    }

    @Override
    public void initiateRestore(String label, String federateName, int federateHandle) {
        add("initiateFederateRestore", label, federateName, federateName);
    }

    @Override
    public void federationRestored(boolean succeeded) {
        if (succeeded) {
            add("federationRestored");
        } else {
            add("federationNotRestored", RestoreFailureReason.FEDERATE_REPORTED_FAILURE_DURING_RESTORE);
        }
    }

    @Override
    public void requestOwnershipRelease(int object, Set<Integer> attributes, byte[] tag) {
        add("requestAttributeOwnershipRelease", instanceName(object), attributeSet(instanceClass(object), attributes), tag);
    }

    @Override
    public void requestOwnershipAssumption(int object, Set<Integer> attributes, byte[] tag) {
        add("requestAttributeOwnershipAssumption", instanceName(object), attributeSet(instanceClass(object), attributes),
                tag);
    }

    @Override
    public void ownershipAcquired(int object, Set<Integer> attributes, byte[] tag) {
        add("attributeOwnershipAcquisitionNotification", instanceName(object),
                attributeSet(instanceClass(object), attributes), tag);
    }

    @Override
    public void ownershipUnavailable(int object, Set<Integer> attributes) {
        add("attributeOwnershipUnavailable", instanceName(object), attributeSet(instanceClass(object), attributes));
    }

    @Override
    public void informOwnership(int object, int attribute, int owner) {
        String name = federation.attributeName(instanceClass(object), attribute);
        if (owner == 0) {
            add("informAttributeOwnershipNone", instanceName(object), name);
        } else {
            add("informAttributeOwnershipFederate", instanceName(object), name, federateName(owner));
        }
    }
}
