/*
 * Implements the RTI ambassador on top of DIS, so no HLA RTI is involved: data goes out and comes
 * in as DIS PDUs over UDP through a DisPduManager. The constructor parses the server addresses and
 * options into fields. Joining starts the per-join services: the scheduler, the subscription,
 * federate and instance registries, the PDU manager, and the DisObjectPublisher that turns
 * received PDUs into federate callbacks. Resigning or disconnecting shuts these down and sets them
 * back to null. A reader thread loops over incoming packets while an optional scheduled task sends
 * heartbeats, and attribute updates and interactions are routed by class kind to the matching PDU
 * manager method.
 */
package se.zalvivex.ral.impl.dis;

import java.net.DatagramPacket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.HlaVersion;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.Nullable;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RestoreFailureReason;
import se.zalvivex.ral.api.SaveFailureReason;
import se.zalvivex.ral.api.SynchronizationPointFailureReason;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateIsExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.NotConnected;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.ambassador.TimeManagementDefaults;
import se.zalvivex.ral.support.ExceptionHandlingAmbassador;
import se.zalvivex.ral.support.ServerSpec;
import se.zalvivex.ral.impl.dis2.DisPduManager;
import se.zalvivex.ral.impl.dis2.PduException;

class DisRtiAmbassador
        extends TimeManagementDefaults
{
    /**
     * Heartbeat period handed to sendHeartbeats; the heartbeat task is scheduled only when this is
     * above zero, so HEARTBEAT=0 turns heartbeats off.
     */
    private int heartbeatPeriod = 5;

    /**
     * Timeout passed unchanged to DisObjectPublisher; default 13 unless DELETE= is given.
     */
    private int deleteTimeout = 13;

    private boolean loopback = false;

    private boolean deliverAllRawDisPdus = false;

    private boolean debug = false;

    /**
     * DIS protocol version handed to the PDU manager; with DEBUG on, values outside 5 to 7 only
     * print a warning and are still used.
     */
    private int disVersion = 6;

    /**
     * Passed straight to the PDU manager; -1 is the value when MULTICAST_TTL= is absent.
     */
    private int multicastTtl = -1;

    private boolean verifyAttributeNames = false;

    private boolean completeEntityIssuance = false;

    private boolean treatAbsentSystemAsDeleted = false;

    /**
     * Passed to the PDU manager; with DEBUG on, values outside 0 to 3 are warned about but kept.
     */
    private int pduStatusLvc = 0;

    /**
     * Stays null unless PDU_STATUS_TEI_IF_NOT= is given; otherwise holds four bytes, the site then
     * the application, each as a big-endian short.
     */
    private byte[] pduStatusTeiIfNot = null;

    private final ServerSpec settings;

    /**
     * Handed to the class registry lookups and handle decoders on every call, so it stays fixed
     * for the life of this ambassador.
     */
    private final boolean strictMode;

    /**
     * This field and the five below are null before a join and after stopServices; only
     * startServices fills them.
     */
    private DisObjectPublisher _callbacks;

    private DisPduManager _pduManager;

    private DisThreads _scheduler;

    private SubscriptionRegistry _subscriptions;

    private FederateRegistry _federateRegistry;

    private ObjectInstanceRegistry _instanceRegistry;


    public DisRtiAmbassador(boolean strictMode, @Nullable String primaryServer, @Nullable String secondaryServer, int port)
            throws InvalidSettings
    {
        // The options are parsed before any service exists, so a bad setting fails construction
        // with InvalidSettings and opens no socket.
        this.strictMode = strictMode;
        settings = ServerSpec.parse(primaryServer, secondaryServer, port);
        parseSettings(settings.getOptions());
    }

    private static byte[] parseSiteApp(String option, String optionName)
            throws InvalidSettings
    {
        // Skips the option name and the one character after it, the '=', so
        // "PDU_STATUS_TEI_IF_NOT=1.2" leaves "1.2".
        String rest = option.substring(1 + optionName.length());
        String[] siteApp = rest.split("\\.");
        if (siteApp.length != 2) throw new InvalidSettings("Failed to parse " + optionName + " '" + rest + "'. Should be '<site>.<app>'.");
        try {
            int site = Integer.parseInt(siteApp[0]);
            int application = Integer.parseInt(siteApp[1]);
            // Each number is narrowed to 16 bits, so "1.2" gives bytes 00 01 00 02, and 65536
            // wraps to 0 while -1 becomes FF FF.
            return ByteBuffer.allocate(4).putShort((short) site).putShort((short) application).array();
        } catch (NumberFormatException e) {
            throw new InvalidSettings("Failed to parse " + optionName + " '" + rest + "'. Should be '<site>.<app>'.");
        }
    }

    private void parseSettings (List<String> options)
            throws InvalidSettings
    {
        for (String option : options) {
            // Options are matched case-insensitively; Locale.US keeps the upper-casing from
            // depending on the default locale. The original string is still used to read the
            // value.
            String name = option.toUpperCase(Locale.US);
            if (name.startsWith("HEARTBEAT=")) {
                heartbeatPeriod = ServerSpec.parsePortAfter(option, "HEARTBEAT");
            } else if (name.startsWith("DELETE=")) {
                deleteTimeout = ServerSpec.parsePortAfter(option, "DELETE");
            } else if (name.startsWith("DIS_VERSION=")) {
                disVersion = ServerSpec.parsePortAfter(option, "DIS_VERSION");
            } else if (name.startsWith("MULTICAST_TTL=")) {
                multicastTtl = ServerSpec.parsePortAfter(option, "MULTICAST_TTL");
            } else if (name.startsWith("LOOPBACK")) {
                loopback = true;
            } else if (name.startsWith("DELIVER_ALL_RAW_DIS_PDUS")) {
                deliverAllRawDisPdus = true;
            } else if (name.startsWith("DEBUG")) {
                debug = true;
            } else if (name.startsWith("VERIFY_ATTRIBUTE_NAMES")) {
                verifyAttributeNames = true;
            } else if (name.startsWith("COMPLETE_ENTITY_ISSUANCE")) {
                completeEntityIssuance = true;
            } else if (name.startsWith("TREAT_ABSENT_SYSTEM_AS_DELETED")) {
                treatAbsentSystemAsDeleted = true;
            } else if (name.startsWith("PDU_STATUS_LVC=")) {
                pduStatusLvc = ServerSpec.parsePortAfter(option, "PDU_STATUS_LVC");
            } else if (name.startsWith("PDU_STATUS_TEI_IF_NOT=")) {
                pduStatusTeiIfNot = parseSiteApp(option, "PDU_STATUS_TEI_IF_NOT");
            } else {
                // Parsing stops at the first option that matches no prefix, and the whole
                // constructor fails.
                throw new InvalidSettings("Unknown setting: " + option);
            }
        }
        // These checks run after the loop, so DEBUG takes effect wherever it appears in the option
        // list.
        if (debug) {
            if (disVersion < 5 || disVersion > 7)
                System.err.println("DisProfile debug: DIS protocol version " + disVersion + " is not supported, only version 5-7 is supported");
            if (0 > pduStatusLvc || pduStatusLvc > 3)
                System.err.println("DisProfile debug: PDU Status LVC indicator " + pduStatusLvc + " is not supported, only values 0-3 are supported");
        }
    }

    private void startServices (FederateAmbassador ambassador, int id)
            throws RTIinternalError
    {
        // The registries are built first so that stopServices in the catch below has a complete
        // set of fields to reset if the PDU manager cannot be created.
        _scheduler = new DisThreads();
        _subscriptions = new SubscriptionRegistry();
        _federateRegistry = new FederateRegistry();
        _instanceRegistry = new ObjectInstanceRegistry();
        try {
            _pduManager = new DisPduManager(
                    settings.primaryHostOr("255.255.255.255"),
                    settings.primaryPortOr(3000),
                    settings.secondaryHostOr(""),
                    settings.secondaryPortOr(3000),
                    disVersion,
                    id,
                    debug,
                    deliverAllRawDisPdus,
                    loopback,
                    multicastTtl,
                    completeEntityIssuance,
                    pduStatusLvc,
                    pduStatusTeiIfNot);
        } catch (PduException e) {
            stopServices();
            throw new RTIinternalError("Failed to create DIS manager", e);
        }
        // The publisher needs the PDU manager, so it can only be built after the manager
        // constructor has succeeded.
        _callbacks = new DisObjectPublisher(
                ambassador,
                _subscriptions,
                _instanceRegistry,
                _federateRegistry,
                _scheduler,
                _pduManager,
                deleteTimeout,
                completeEntityIssuance,
                treatAbsentSystemAsDeleted,
                debug);
        // The resolver is set before the reader starts, so the first received packet already has a
        // publisher to resolve against.
        _pduManager.setResolver(_callbacks);
        _scheduler.startReader(() -> {
            try {
                receiveLoop();
            } catch (Throwable e) {
                e.printStackTrace(System.err);
            }
        });
        if (heartbeatPeriod > 0) {
            _scheduler.scheduleTask(this::sendHeartbeat);
        }
    }

    private void stopServices ()
    {
        // Each service is checked for null, so this is harmless before a join, after a partial
        // startServices, or when called twice.
        if (_scheduler != null) {
            _scheduler.shutdown();
            _scheduler = null;
        }
        if (_pduManager != null) {
            _pduManager.close();
            _pduManager = null;
        }
        _callbacks = null;
        _subscriptions = null;
        _federateRegistry = null;
        _instanceRegistry = null;
    }

    private void receiveLoop ()
    {
        // 65507 bytes is the largest UDP payload over IPv4 (65535 minus 20 bytes of IP header and
        // 8 of UDP header), so no datagram is truncated. The buffer and packet are reused for
        // every receive.
        final byte[] buffer = new byte[65507];
        final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        // The loop runs until the reader thread is interrupted, which happens through the
        // scheduler shutdown in stopServices.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                _pduManager.receivePacket(packet, _callbacks);
            } catch (Throwable e) {
                // An exception raised while the thread is being interrupted ends the loop quietly;
                // any other exception is printed and the loop keeps reading.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                } else {
                    e.printStackTrace(System.err);
                }
            }
        }
    }

    private void sendHeartbeat ()
    {
        _pduManager.sendHeartbeats(heartbeatPeriod);
    }

    @Override
    public void disconnect ()
            throws FederateIsExecutionMember, RTIinternalError
    {
        // Stops the services without clearAll, unlike the deleting resign actions.
        stopServices();
    }

    @Override
    public void createFederationExecution (String name, URL[] libraries, @Nullable URL library, @Nullable RTIambassador.LogicalTimeFactories factories)
    {
        // ignored in DIS
    }

    @Override
    public void destroyFederationExecution (String name)
    {
        // ignored in DIS
    }

    /**
     * Under DIS, the federation execution name is the exercise id. Only names that parse to an
     * integer from 0 to 255 inclusive are accepted, and any other name fails as a missing
     * federation.
     */
    @Override
    public FederateHandle joinFederationExecution (String localName, String type, String name, URL[] libraries, FederateAmbassador ambassador, @Nullable RTIambassador.LogicalTimeFactories timeFactories)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, RTIinternalError
    {
        // A non-null PDU manager is the sign of being joined, since only startServices sets it and
        // stopServices clears it.
        if (_pduManager != null) {
            throw new FederateAlreadyExecutionMember("Already joined to a federation execution.");
        }
        // Use the federation execution name as exercise id in DIS
        int id = -1;
        // A non-numeric name leaves id at -1, so "abc" and "300" are both rejected by the range
        // check below, while "7" joins exercise 7.
        try {id = Integer.parseInt(name);} catch (NumberFormatException ignore) {}
        if (id < 0 || id > 255) {
            throw new FederationExecutionDoesNotExist(
                    "Invalid Exercise Id '" + name + "'. Must be a number between 0 and 255.");
        }

        // The ambassador is wrapped before it reaches the publisher, and the federate handle is
        // registered only after services start, because it needs the PDU manager's local address.
        startServices(ExceptionHandlingAmbassador.wrap(ambassador), id);
        return _federateRegistry.registerLocal(
                _pduManager.getLocalAddress());
    }

    @Override
    public void resignFederationExecution (ResignAction action)
    {
        // Only these three actions clear the published objects. clearAll must run before
        // stopServices, which closes the PDU manager and sets it to null.
        if (action == ResignAction.DELETE_OBJECTS || action == ResignAction.DELETE_OBJECTS_THEN_DIVEST || action == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST) {
            _pduManager.clearAll();
        }
        stopServices();
    }

    @Override
    public void registerFederationSynchronizationPoint (String label, @Nullable byte[] tag)
    {
        // Sync points are ignored in DIS mode, so always fail
        _callbacks.dispatch(ambassador ->
                ambassador.synchronizationPointRegistrationFailed(
                        label,
                        SynchronizationPointFailureReason.UNKNOWN));
    }

    @Override
    public void registerFederationSynchronizationPoint (String label, @Nullable byte[] tag, Set<FederateHandle> sync)
    {
        // Sync points are ignored in DIS mode, so always fail
        registerFederationSynchronizationPoint(label, tag);
    }

    @Override
    public void synchronizationPointAchieved (String label)
    {
        // Sync points are ignored in DIS mode
    }

    @Override
    public void requestFederationSave (String label)
    {
        // Save is not supported in DIS mode
        _callbacks.dispatch(ambassador -> ambassador.federationNotSaved(SaveFailureReason.UNKNOWN));
    }

    @Override
    public void requestFederationSave (String label, LogicalTime time)
    {
        // Save is not supported in DIS mode
        requestFederationSave(label);
    }

    @Override
    public void federateSaveBegun ()
    {
    }

    @Override
    public void federateSaveComplete ()
    {
    }

    @Override
    public void federateSaveNotComplete ()
    {
    }

    @Override
    public void requestFederationRestore (String label)
    {
        // Restore is not supported in DIS mode
        _callbacks.dispatch(ambassador -> ambassador.federationNotRestored(RestoreFailureReason.UNKNOWN));
    }

    @Override
    public void federateRestoreComplete ()
    {
    }

    @Override
    public void federateRestoreNotComplete ()
    {
    }

    @Override
    public void publishObjectClassAttributes (ObjectClassHandle handle, Set<String> attributes)
            throws NameNotFound, ObjectClassNotDefined
    {
        // With VERIFY_ATTRIBUTE_NAMES off, publishing is a no-op; with it on, unknown names throw
        // but nothing is recorded.
        if (verifyAttributeNames) {
            ObjectClassRegistry.checkAttributes(handle, attributes);
        }
    }

    @Override
    public void unpublishObjectClassAttributes (ObjectClassHandle handle, Set<String> attributes)
            throws NameNotFound, ObjectClassNotDefined
    {
        if (verifyAttributeNames) {
            ObjectClassRegistry.checkAttributes(handle, attributes);
        }
    }

    @Override
    public void unpublishObjectClass (ObjectClassHandle handle)
    {
    }

    @Override
    public void publishInteractionClass (InteractionClassHandle handle)
    {
        // Publication is ignored in DIS mode
    }

    @Override
    public void unpublishInteractionClass (InteractionClassHandle handle)
    {
        // Unpublication is ignored in DIS mode
    }

    @Override
    public void subscribeObjectClassAttributes (ObjectClassHandle handle, Set<String> attributes, boolean b)
            throws NameNotFound, ObjectClassNotDefined
    {
        // Names are checked before the registry changes, so an invalid set leaves the
        // subscriptions as they were.
        if (verifyAttributeNames) {
            ObjectClassRegistry.checkAttributes(handle, attributes);
        }
        _subscriptions.addAttributes(handle, attributes);
    }

    @Override
    public void unsubscribeObjectClassAttributes (ObjectClassHandle handle, Set<String> attributes)
            throws NameNotFound, ObjectClassNotDefined
    {
        if (verifyAttributeNames) {
            ObjectClassRegistry.checkAttributes(handle, attributes);
        }
        _subscriptions.removeAttributes(handle, attributes);
    }

    @Override
    public void unsubscribeObjectClass (ObjectClassHandle handle)
    {
        _subscriptions.clearAttributes(handle);
    }

    @Override
    public void subscribeInteractionClassWithRegions (InteractionClassHandle handle, @Nullable Set<Region> regions, boolean b)
    {
        // Regions and the boolean flag are ignored; the subscription is kept in a set, so
        // subscribing twice has the same effect as once.
        _subscriptions.addInteractionClass(handle);
    }

    @Override
    public void unsubscribeInteractionClassWithRegions (InteractionClassHandle handle, @Nullable Set<Region> regions)
    {
        _subscriptions.removeInteractionClass(handle);
    }

    @Override
    public void localDeleteObjectInstance (ObjectInstanceHandle handle)
    {
        _callbacks.dispatch(ambassador ->
                ambassador.discoverObjectInstance(handle, handle.getObjectInstanceName(), null));
    }

    @Override
    public boolean reserveObjectInstanceName (String name)
    {
        // No name is ever reserved, which is why registerObjectInstanceWithRegions below rejects
        // every non-null name.
        return false;
    }

    @Override
    public boolean releaseObjectInstanceName (String name)
    {
        return false;
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions (ObjectClassHandle handle, @Nullable String name, @Nullable Map<String,Set<Region>> attributeRegions)
            throws ObjectInstanceNameNotReserved
    {
        // Only unnamed registrations succeed; the instance registry assigns the handle.
        if (name != null) {
            throw new ObjectInstanceNameNotReserved(name);
        }
        return _instanceRegistry.registerLocal(handle);
    }

    @Override
    public void updateAttributeValues (ObjectInstanceHandle handle, Map<String,byte[]> attributes, @Nullable byte[] tag, @Nullable LogicalTime time)
            throws ObjectInstanceNotKnown, RTIinternalError
    {
        try {
            // The registered class, not the EntityType attribute, picks the PDU; in debug mode a
            // mismatching EntityType only prints a warning.
            ObjectClassType kind = ObjectClassRegistry.toObjectClass(handle.getObjectClassHandle());
            if (debug) {
                byte[] typeBytes = attributes.get("EntityType");
                if (typeBytes != null) {
                    ObjectClassType type = DisObjectPublisher.fromEntityType(typeBytes, null);
                    if (kind != type) {
                        System.err.println("DisProfile debug: Supplied EntityType " + type +
                                " does not match registered object class " + kind);
                    }
                }
            }

            String instanceName = handle.getObjectInstanceName();
            switch (kind) {
            // All platform, munition and lifeform kinds below go through putEntity; the other
            // kinds each have their own put method.
            case PLATFORM:
            case AIRCRAFT:
            case AMPHIBIOUS_VEHICLE:
            case GROUND_VEHICLE:
            case MULTI_DOMAIN_PLATFORM:
            case SPACECRAFT:
            case SUBMERSIBLE_VESSEL:
            case SURFACE_VESSEL:
                _pduManager.putEntity(handle, instanceName, attributes, tag);
                break;

            case MUNITION:
                _pduManager.putEntity(handle, instanceName, attributes, tag);
                break;

            case LIFEFORM:
            case HUMAN:
            case NON_HUMAN:
                _pduManager.putEntity(handle, instanceName, attributes, tag);
                break;

            case DESIGNATOR:
                _pduManager.putDesignator(handle, instanceName, attributes, tag);
                break;

            case RADIO_TRANSMITTER:
                _pduManager.putTransmitter(handle, instanceName, attributes, tag);
                break;

            case RADIO_RECEIVER:
                _pduManager.putReceiver(handle, instanceName, attributes, tag);
                break;

            case EMITTER_SYSTEM:
                _pduManager.putEmitterSystem(handle, instanceName, attributes, tag);
                break;

            case RADAR_BEAM:
                _pduManager.putRadarBeam(handle, instanceName, attributes, tag);
                break;

            case JAMMER_BEAM:
                _pduManager.putJammerBeam(handle, instanceName, attributes, tag);
                break;

            case NATO_IFF_TRANSPONDER:
                _pduManager.putNatoTransponder(handle, instanceName, attributes, tag);
                break;

            case NATO_IFF_INTERROGATOR:
                _pduManager.putNatoInterrogator(handle, instanceName, attributes, tag);
                break;

            case SOVIET_IFF_TRANSPONDER:
                _pduManager.putSovietTransponder(handle, instanceName, attributes, tag);
                break;

            case SOVIET_IFF_INTERROGATOR:
                _pduManager.putSovietInterrogator(handle, instanceName, attributes, tag);
                break;

            case RRB:
                _pduManager.putRrb(handle, instanceName, attributes, tag);
                break;

            default:
                // Other kinds are silently ignored
                break;
            }
        } catch (ObjectClassNotDefined e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (PduException e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void sendInteractionWithRegions (InteractionClassHandle handle, Map<String,byte[]> parameters, @Nullable byte[] tag, @Nullable LogicalTime time, @Nullable Set<Region> regions)
            throws InteractionClassNotDefined, RTIinternalError
    {
        // Called outside the try, so InteractionClassNotDefined goes straight to the caller; time
        // and regions are never used.
        InteractionType kind = InteractionClassRegistry.getInteractionType(handle);
        try {
            switch (kind) {
            case WEAPON_FIRE:
                _pduManager.sendFire(parameters, tag);
                break;
    
            case MUNITION_DETONATION:
                _pduManager.sendDetonation(parameters, tag);
                break;
    
            case START_RESUME:
                _pduManager.sendStartResume(parameters, tag);
                break;
    
            case STOP_FREEZE:
                _pduManager.sendStopFreeze(parameters, tag);
                break;
    
            case ACKNOWLEDGE:
                _pduManager.sendAcknowledge(parameters, tag);
                break;
    
            case ENCODED_AUDIO_RADIO_SIGNAL:
                _pduManager.sendSignal(parameters, tag);
                break;
    
            case ATTRIBUTE_PDU:
                // Both attribute PDU kinds share sendCoupled, and the boolean picks the coupled
                // form.
                _pduManager.sendCoupled(false, parameters, tag);
                break;
    
            case COUPLED_ATTRIBUTE_PDU:
                _pduManager.sendCoupled(true, parameters, tag);
                break;
    
            case RAW_DIS_PDU:
                _pduManager.sendRawPdu(parameters, tag);
                break;
    
            default:
                break;
            }
        } catch (PduException e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void deleteObjectInstance (ObjectInstanceHandle handle, @Nullable byte[] tag, @Nullable LogicalTime time)
            throws ObjectInstanceNotKnown
    {
        // The instance leaves the local registry first, then the PDU manager drops its state for
        // the handle.
        _instanceRegistry.deregister(handle);
        _pduManager.removeObject(handle);
    }

    @Override
    public void requestAttributeValueUpdate (ObjectInstanceHandle handle, Set<String> attributes, @Nullable byte[] tag)
    {
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable (ObjectInstanceHandle handle, Set<String> attributes)
            throws ObjectInstanceNotKnown
    {
        // Same path as a plain acquisition with a null tag.
        attributeOwnershipAcquisition(handle, attributes, null);
    }

    @Override
    public void attributeOwnershipAcquisition (ObjectInstanceHandle handle, Set<String> attributes, @Nullable byte[] tag)
            throws ObjectInstanceNotKnown
    {
        // Instances this federate did not register are confirmed through a callback; for local
        // instances the request goes to the PDU manager.
        if (!_instanceRegistry.isLocal(handle)) {
            _callbacks.confirmAcquisition(handle);
        } else {
            _pduManager.acquireOwnership(handle);
        }
    }

    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted (ObjectInstanceHandle handle, Set<String> attributes)
            throws ObjectInstanceNotKnown
    {
        // Every requested attribute is divested, so the returned set is a fresh copy of the
        // request that the caller may change.
        unconditionalAttributeOwnershipDivestiture(handle, attributes);
        return new HashSet<>(attributes);
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture (ObjectInstanceHandle handle, Set<String> attributes)
            throws ObjectInstanceNotKnown
    {
        // Local instances give up ownership in the PDU manager; for any other instance the
        // divestiture is confirmed through a callback right away.
        if (_instanceRegistry.isLocal(handle)) {
            _pduManager.divestOwnership(handle);
        } else {
            // Respond to the divestiture right away
            _callbacks.confirmDivestiture(handle);
        }
    }

    @Override
    public void queryAttributeOwnership (ObjectInstanceHandle handle, String attribute)
    {
        // Ownership is always reported as Owner.NONE, and isAttributeOwnedByFederate below always
        // answers false.
        _callbacks.dispatch(ambassador ->
                ambassador.informAttributeOwnership(handle, attribute, Owner.NONE, null)
        );
    }

    @Override
    public boolean isAttributeOwnedByFederate (ObjectInstanceHandle handle, String attribute)
    {
        return false;
    }

    @Override
    public ObjectClassHandle getObjectClassHandle (String name)
            throws NameNotFound
    {
        // Class handle lookups and decodes use static registries, so they work without joining;
        // federate and instance handle decodes use per-join registries that exist only while
        // joined.
        return ObjectClassRegistry.lookupByName(strictMode, name);
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle (String name)
            throws NameNotFound
    {
        return InteractionClassRegistry.getHandleByName(strictMode, name);
    }

    @Override
    public String getObjectClassName (ObjectClassHandle handle)
            throws ObjectClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        return ObjectClassRegistry.nameOf(handle);
    }

    @Override
    public String getInteractionClassName (InteractionClassHandle handle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        return InteractionClassRegistry.getClassName(handle);
    }

    @Override
    public FederateHandle decodeFederateHandle (byte[] bytes, int offset)
            throws CouldNotDecode
    {
        return _federateRegistry.decode(bytes, offset);
    }

    @Override
    public InteractionClassHandle decodeInteractionClassHandle (byte[] bytes, int offset)
            throws CouldNotDecode
    {
        return InteractionClassRegistry.decodeHandle(strictMode, bytes, offset);
    }

    @Override
    public ObjectClassHandle decodeObjectClassHandle (byte[] bytes, int offset)
            throws CouldNotDecode
    {
        return ObjectClassRegistry.decode(strictMode, bytes, offset);
    }

    @Override
    public ObjectInstanceHandle decodeObjectInstanceHandle (byte[] bytes, int offset)
            throws CouldNotDecode
    {
        return _instanceRegistry.decode(bytes, offset);
    }

    @Override
    public HlaVersion getHLAversion ()
    {
        // This ambassador reports no HLA version because it speaks DIS.
        return HlaVersion.NONE;
    }

}
