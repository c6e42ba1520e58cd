/*
 * Adapts an HLA-style RTI interface onto DIS network traffic: the constructor parses an address
 * string with optional ';' options, and joining a federation starts the DIS machinery that the
 * other calls depend on. start builds the registries, a DisManager for the UDP socket and a
 * DisObjectPublisher that turns received PDUs into ambassador callbacks, then runs a reader thread
 * and, when enabled, a heartbeat task. Object updates and interactions are routed by class or
 * interaction type to DisManager send or put methods, while save, restore, synchronization and
 * ownership services answer with fixed failures or empty results. The runtime fields stay null
 * outside the span between join and resign or disconnect, so most services require an active join.
 */
package se.zalvivex.ral.impl.dis;

import java.net.DatagramPacket;
import java.net.URL;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import se.zalvivex.ral.ambassador.SafeFederateAmbassador;
import se.zalvivex.ral.ambassador.TimeManagementDefaults;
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
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateIsExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateOwnsAttributes;
import se.zalvivex.ral.api.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import se.zalvivex.ral.api.exceptions.FederateUnableToUseTime;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeIntervalFactory;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.api.exceptions.InvalidRegionContext;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.NotConnected;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameInUse;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.OwnershipAcquisitionPending;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.impl.dis.pdu.DisManager;
import se.zalvivex.ral.impl.dis2.PduException;

class DisProfile extends TimeManagementDefaults {

    /**
     * Holds the resolved target address and local interface. Instances are built only through
     * parse or of, never directly.
     */
    private static class AddressSettings {
        private AddressSettings(String host, int port, String iface, int ifacePort) throws InvalidSettings {
            this.host = host.isEmpty() ? "255.255.255.255" : host;
            this.port = port;
            this.interfaceHost = iface;
            this.interfacePort = ifacePort;
        }

        public final String host;
        public final int port;
        public final String interfaceHost;
        public final int interfacePort;

        /**
         * Returns the text before the first ':' and stores the port in outPort, which serves as a
         * second return value. Without a colon the whole string is the host and the port is 3000.
         * For example "target:3001" gives "target" and 3001, and "target" gives "target" and 3000.
         */
        private static String parseHostAndPort(String s, AtomicInteger outPort) throws InvalidSettings {
            int colon = s.indexOf(':');
            if (colon != -1) {
                String portString = s.substring(colon + 1);
                try {
                    outPort.set(Integer.parseInt(portString));
                } catch (NumberFormatException e) {
                    // A non-numeric port such as "target:abc" is reported as InvalidSettings
                    // rather than letting NumberFormatException escape.
                    throw new InvalidSettings("Failed to parse port '" + portString + "': " + e.toString());
                }
                return s.substring(0, colon);
            } else {
                int port = 3000;
                outPort.set(port);
                return s;
            }
        }

        // "target[:port][,interface[:port]]"
        private static AddressSettings parse(String conNfo) throws InvalidSettings {
            // Only the first comma splits target from interface, and each side gets its own colon
            // parsing and default port. For example "target:3001,nic" gives host "target", port
            // 3001, interface "nic" and interface port 3000.
            int comma = conNfo.indexOf(',');
            if (comma != -1) {
                String targetString = conNfo.substring(0, comma);
                String ifaceString = conNfo.substring(comma + 1);
                AtomicInteger targetPort = new AtomicInteger();
                AtomicInteger ifacePort = new AtomicInteger();

                return new AddressSettings(
                    parseHostAndPort(targetString, targetPort), targetPort.get(),
                    parseHostAndPort(ifaceString, ifacePort), ifacePort.get()
                );
            } else {
                AtomicInteger port = new AtomicInteger();
                // With no comma the interface host is empty and the interface port copies the
                // target port.
                return new AddressSettings(parseHostAndPort(conNfo, port), port.get(), "", port.get());
            }
        }

        /**
         * Used when no URL is given: the string is taken whole as the host, with no colon or comma
         * parsing, and the caller's port is used for both target and interface.
         */
        private static AddressSettings of(String string, int port) throws InvalidSettings {
            return new AddressSettings(string, port, "", port);
        }
    }

    /**
     * Period handed to DisManager.sendHeartbeats. A value of zero or less, set through HEARTBEAT=,
     * stops start from scheduling the heartbeat task.
     */
    private int heartbeatPeriod = 5;
    /**
     * Passed unchanged to DisObjectPublisher at start. It can be overridden with DELETE=.
     */
    private int deleteDelay = 13;
    private boolean loopback = false;
    private boolean deliverAllRawPdus = false;
    private boolean debug = false;
    /**
     * Protocol version handed to DisManager. With DEBUG set, parseSettings warns when it falls
     * outside 5 to 7, but it still uses the value.
     */
    private int disVersion = 6;
    /**
     * Passed unchanged to DisManager. The default of -1 holds unless MULTICAST_TTL= is given.
     */
    private int multicastTtl = -1;
    /**
     * When true, the publish, unpublish, subscribe and unsubscribe attribute calls check the
     * attribute names against the class through ObjectClassRegistry before doing anything else.
     */
    private boolean verifyAttributeNames = false;
    private boolean completeEntityIssuance = false;
    private boolean treatAbsentSystemAsDeleted = false;
    /**
     * Final and resolved once in the constructor, so every later join reuses the same target and
     * interface.
     */
    private final AddressSettings addressSettings;
    private final boolean localMode;
    /**
     * This field and the four after it are created in start and cleared in release. They are null
     * before a join and after resign or disconnect.
     */
    private DisObjectPublisher ambassadorQueue;
    private DisManager disManager;
    private DisThreads threads;
    private SubscriptionRegistry subscriptions;
    private FederateRegistry federateHandles;
    private ObjectInstanceRegistry objectInstances;

    /**
     * Option parsing runs before address parsing in both branches, so the option fields are set
     * before any DIS object exists. A url gets the full "target[:port][,interface[:port]]" syntax,
     * while settings are taken as a plain host paired with fallbackPort.
     */
    public DisProfile(boolean localMode, @Nullable String url, @Nullable String settings, int fallbackPort) throws InvalidSettings {
        this.localMode = localMode;
        if (url != null) {
            this.addressSettings = AddressSettings.parse(parseSettings(url));
        } else {
            this.addressSettings = AddressSettings.of(parseSettings(settings), fallbackPort);
        }
    }

    /**
     * Skips the option name plus the '=' and parses the rest as an int. For example "HEARTBEAT=10"
     * has setting length 9, so substring(10) gives "10".
     */
    private static int parseSettingValue(String current, String setting) throws InvalidSettings {
        try {
            return Integer.parseInt(current.substring(1 + setting.length()));
        } catch (NumberFormatException e) {
            throw new InvalidSettings("Failed to parse " + setting + ": " + current);
        }
    }

    // The first ';'-separated part is the address, the rest are options.
    private String parseSettings(String settings) throws InvalidSettings {
        // With no ';' the whole string is returned untouched and every option keeps its default.
        // Otherwise each later part is upper-cased with Locale.US, so option names match
        // case-insensitively, and is compared by prefix. Any unrecognised part fails the whole
        // parse.
        String[] args = settings.split(";");
        if (args.length <= 1) return settings;
        for (int i = 1; i < args.length; ++i) {
            String c = args[i].toUpperCase(Locale.US);
            if (c.startsWith("HEARTBEAT=")) {
                heartbeatPeriod = parseSettingValue(c, "HEARTBEAT");
            } else if (c.startsWith("DELETE=")) {
                deleteDelay = parseSettingValue(c, "DELETE");
            } else if (c.startsWith("DIS_VERSION=")) {
                disVersion = parseSettingValue(c, "DIS_VERSION");
            } else if (c.startsWith("MULTICAST_TTL=")) {
                multicastTtl = parseSettingValue(c, "MULTICAST_TTL");
            } else if (c.startsWith("LOOPBACK")) {
                loopback = true;
            } else if (c.startsWith("DELIVER_ALL_RAW_DIS_PDUS")) {
                deliverAllRawPdus = true;
            } else if (c.startsWith("DEBUG")) {
                debug = true;
            } else if (c.startsWith("VERIFY_ATTRIBUTE_NAMES")) {
                verifyAttributeNames = true;
            } else if (c.startsWith("COMPLETE_ENTITY_ISSUANCE")) {
                completeEntityIssuance = true;
            } else if (c.startsWith("TREAT_ABSENT_SYSTEM_AS_DELETED")) {
                treatAbsentSystemAsDeleted = true;
            } else {
                // The message shows the upper-cased form of the unrecognised option.
                throw new InvalidSettings("Unknown setting: " + c);
            }
        }
        // The check runs after the loop, so it sees the final DIS_VERSION no matter where DEBUG or
        // DIS_VERSION appeared in the list.
        if (debug) {
            if (disVersion < 5 || disVersion > 7) {
                System.err.println("DisProfile debug: DIS protocol version " + disVersion + " is not supported, only version 5-7 is supported");
            }
        }
        // Only the part before the first ';' is returned for address parsing. For example
        // "target:3001;HEARTBEAT=10;LOOPBACK" sets heartbeatPeriod to 10 and loopback to true, and
        // returns "target:3001".
        return args[0];
    }

    /**
     * Each join builds a new set of registries, threads and manager. The fields are assigned in
     * dependency order: the publisher needs every registry plus the manager, and the reader needs
     * the publisher.
     */
    private void start(FederateAmbassador callback, int exerciseId) throws RTIinternalError {
        threads = new DisThreads();
        subscriptions = new SubscriptionRegistry();
        federateHandles = new FederateRegistry();
        objectInstances = new ObjectInstanceRegistry();
        try {
            // Opening the DIS manager is the step that can fail. It receives all parsed options,
            // and the exercise id comes from the federation name.
            disManager = new DisManager(addressSettings.host, addressSettings.port, addressSettings.interfaceHost, addressSettings.interfacePort, disVersion, exerciseId, debug, deliverAllRawPdus, loopback, multicastTtl, completeEntityIssuance);
        } catch (PduException e) {
            // The thread pool and registries already exist at this point, so release tears them
            // down before the failure is reported. The profile is then left as if never joined.
            release();
            throw new RTIinternalError("Failed to create DIS manager", e);
        }
        // The same subscription, instance and federate registries are shared with the publisher,
        // so subscribe calls made here change what the publisher delivers on received traffic.
        ambassadorQueue = new DisObjectPublisher(callback, subscriptions, objectInstances, federateHandles, threads, disManager, deleteDelay, completeEntityIssuance, treatAbsentSystemAsDeleted, debug);
        // The resolver is set before the reader thread starts, so the first received packet
        // already has the publisher available.
        disManager.setResolver(ambassadorQueue);
        // Any Throwable escaping receiveLoop is printed instead of propagating, so the reader
        // thread ends quietly after a failure.
        threads.startReader(new Runnable() {
            @Override
            public void run() {
                try {
                    receiveLoop();
                } catch (Throwable e) {
                    e.printStackTrace(System.err);
                }
            }
        });
        // A period of zero or less schedules no heartbeat task at all.
        if (heartbeatPeriod > 0) {
            threads.scheduleTask(new Runnable() {
                @Override
                public void run() {
                    startHeartbeat();
                }
            });
        }
    }

    /**
     * Each step checks for null, so release is safe to call again or after a partial start. The
     * thread pool is shut down before the manager is closed, and receiveLoop treats an error
     * raised while its thread is interrupted as a stop signal.
     */
    private void release() {
        if (threads != null) {
            threads.shutdown();
            threads = null;
        }
        if (disManager != null) {
            disManager.close();
            disManager = null;
        }
        ambassadorQueue = null;
        subscriptions = null;
        federateHandles = null;
        objectInstances = null;
    }

    /**
     * Runs on the reader thread until it is interrupted, passing every datagram to disManager
     * together with the publisher, which turns it into callbacks.
     */
    private void receiveLoop() {
        // largest possible UDP payload
        byte[] array = new byte[65507];
        // One buffer and one packet are reused for every receive. 65507 is 65535 minus the 8-byte
        // UDP header and the 20-byte IPv4 header.
        DatagramPacket dp = new DatagramPacket(array, array.length);
        while (!Thread.currentThread().isInterrupted()) {
            try {
                disManager.receivePacket(dp, ambassadorQueue);
            } catch (Throwable e) {
                // An error seen after an interrupt, such as a socket closed during shutdown, ends
                // the loop silently. Any other error is printed and the loop keeps receiving.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                e.printStackTrace(System.err);
            }
        }
    }

    /**
     * Runs as the scheduled task and hands the configured period to the manager, which does the
     * actual sending.
     */
    private void startHeartbeat() {
        disManager.sendHeartbeats(heartbeatPeriod);
    }

    /**
     * Tears down the same state as resign, but never clears published objects first.
     */
    @Override
    public void disconnect() throws FederateIsExecutionMember, RTIinternalError {
        release();
    }

    /**
     * There is no federation to create or destroy in DIS, so this call and
     * destroyFederationExecution do nothing.
     */
    @Override
    public void createFederationExecution(String federationExecutionName, URL[] fomModules, @Nullable URL momModule, @Nullable RTIambassador.LogicalTimeFactories logicalTimeFactories) {
    }

    @Override
    public void destroyFederationExecution(String federationExecutionName) {
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName, URL[] additionalFomModules, FederateAmbassador federateReference, @Nullable RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        // the federation execution name is the DIS exercise id
        int exerciseId = -1;
        // A name that is not a number leaves exerciseId at -1, which the range check then rejects.
        try {
            exerciseId = Integer.parseInt(federationExecutionName);
        } catch (NumberFormatException _e) {
        }
        // Accepts 0 through 256 inclusive. For example "12" joins exercise 12, while "abc" or
        // "300" fail with FederationExecutionDoesNotExist.
        if (exerciseId < 0 || exerciseId > 256) throw new FederationExecutionDoesNotExist("Invalid Exercise Id '" + federationExecutionName + "'. Must be a number between 0 and 256.");
        // The ambassador is wrapped before it goes to the publisher, and start must finish before
        // disManager or federateHandles can be used on the next line.
        start(SafeFederateAmbassador.wrap(federateReference), exerciseId);
        // The local federate handle is derived from the manager's local socket address.
        return federateHandles.registerLocal(disManager.getLocalAddress());
    }

    @Override
    public void resignFederationExecution(ResignAction resignAction) {
        // Only these three actions clear the manager's objects before teardown. The other resign
        // actions release without clearing.
        if (resignAction == ResignAction.DELETE_OBJECTS || resignAction == ResignAction.DELETE_OBJECTS_THEN_DIVEST || resignAction == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST) {
            disManager.clearAll();
        }
        release();
    }

    /**
     * Synchronization is not supported. Registration always fails with reason UNKNOWN, reported
     * through the publisher's dispatch instead of inside this call.
     */
    @Override
    public void registerFederationSynchronizationPoint(final String synchronizationPointLabel, @Nullable byte[] userSuppliedTag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ambassadorQueue.dispatch(new DisObjectPublisher.AmbassadorAction() {
            @Override
            public void invoke(FederateAmbassador ambassador) {
                ambassador.synchronizationPointRegistrationFailed(synchronizationPointLabel, SynchronizationPointFailureReason.UNKNOWN);
            }
        });
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, @Nullable byte[] userSuppliedTag, Set<FederateHandle> synchronizationSet) throws InvalidFederateHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        // Forwards to the unrestricted form, so the synchronization set has no effect.
        registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag);
    }

    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel) {
    }

    /**
     * Saves are always refused through an asynchronous federationNotSaved callback, and the label
     * is ignored.
     */
    @Override
    public void requestFederationSave(final String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ambassadorQueue.dispatch(new DisObjectPublisher.AmbassadorAction() {
            @Override
            public void invoke(FederateAmbassador ambassador) {
                ambassador.federationNotSaved(SaveFailureReason.UNKNOWN);
            }
        });
    }

    @Override
    public void requestFederationSave(String label, LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // The logical time is dropped, so a timed save request ends the same way as an untimed
        // one.
        requestFederationSave(label);
    }

    @Override
    public void federateSaveBegun() {
    }

    @Override
    public void federateSaveComplete() {
    }

    @Override
    public void federateSaveNotComplete() {
    }

    /**
     * Restore requests are always refused through an asynchronous federationNotRestored callback.
     */
    @Override
    public void requestFederationRestore(final String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ambassadorQueue.dispatch(new DisObjectPublisher.AmbassadorAction() {
            @Override
            public void invoke(FederateAmbassador ambassador) {
                ambassador.federationNotRestored(RestoreFailureReason.UNKNOWN);
            }
        });
    }

    @Override
    public void federateRestoreComplete() {
    }

    @Override
    public void federateRestoreNotComplete() {
    }

    /**
     * Publication records nothing. At most it checks the attribute names when verifyAttributeNames
     * is set, so publishing is not required before updating.
     */
    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        if (verifyAttributeNames) ObjectClassRegistry.checkAttributes(objectClassHandle, attributes);
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        if (verifyAttributeNames) ObjectClassRegistry.checkAttributes(objectClassHandle, attributes);
    }

    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
    }

    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
    }

    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
    }

    /**
     * The passive flag is ignored. The attributes go into the registry that the publisher reads
     * when it reports received entities.
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes, boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        if (verifyAttributeNames) ObjectClassRegistry.checkAttributes(objectClassHandle, attributes);
        subscriptions.addAttributes(objectClassHandle, attributes);
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        if (verifyAttributeNames) ObjectClassRegistry.checkAttributes(objectClassHandle, attributes);
        subscriptions.removeAttributes(objectClassHandle, attributes);
    }

    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        // Removes every attribute of the class at once, without a name check.
        subscriptions.clearAttributes(objectClassHandle);
    }

    /**
     * Regions and the passive flag are ignored, and only the interaction class handle is recorded.
     */
    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, @Nullable Set<Region> regions, boolean passive) throws InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        subscriptions.addInteractionClass(interactionClassHandle);
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, @Nullable Set<Region> regions) throws InteractionClassNotDefined, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        subscriptions.removeInteractionClass(interactionClassHandle);
    }

    /**
     * Dispatches an asynchronous discover callback for the instance, using its own name and a null
     * class argument.
     */
    @Override
    public void localDeleteObjectInstance(final ObjectInstanceHandle objectInstanceHandle) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        ambassadorQueue.dispatch(new DisObjectPublisher.AmbassadorAction() {
            @Override
            public void invoke(FederateAmbassador ambassador) {
                ambassador.discoverObjectInstance(objectInstanceHandle, objectInstanceHandle.getObjectInstanceName(), null);
            }
        });
    }

    /**
     * Name reservation is never granted, so registerObjectInstanceWithRegions accepts only unnamed
     * registration.
     */
    @Override
    public boolean reserveObjectInstanceName(String objectInstanceName) {
        return false;
    }

    @Override
    public boolean releaseObjectInstanceName(String objectInstanceName) {
        return false;
    }

    /**
     * Attribute regions are ignored. A non-null name is rejected as not reserved, matching
     * reserveObjectInstanceName, which always returns false.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClass, @Nullable String objectInstanceName, @Nullable Map<String, Set<Region>> attributeRegions) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, AttributeNotDefined, AttributeNotPublished, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        if (objectInstanceName != null) {
            throw new ObjectInstanceNameNotReserved(objectInstanceName);
        }
        return objectInstances.registerLocal(objectClass);
    }

    /**
     * The logical time is ignored, and every update goes out at once through the DisManager method
     * chosen by the instance's class.
     */
    @Override
    public void updateAttributeValues(ObjectInstanceHandle objectInstance, Map<String, byte[]> attributeValues, @Nullable byte[] userSuppliedTag, @Nullable LogicalTime logicalTime) throws ObjectInstanceNotKnown, NameNotFound, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            // An instance whose class handle is not in ObjectClassRegistry surfaces as
            // ObjectInstanceNotKnown through the catch below.
            ObjectClassType classType = ObjectClassRegistry.toObjectClass(objectInstance.getObjectClassHandle());
            // With debug on, a supplied EntityType attribute is decoded to a class and compared
            // with the registered class. A mismatch is only printed, and the update still goes
            // through using the registered class.
            if (debug) {
                byte[] entityTypeData = attributeValues.get("EntityType");
                if (entityTypeData != null) {
                    ObjectClassType entityTypeClass = DisObjectPublisher.fromEntityType(entityTypeData, null);
                    if (classType != entityTypeClass) {
                        System.err.println("DisProfile debug: Supplied EntityType " + entityTypeClass + " does not match registered object class " + classType);
                    }
                }
            }
            // Platform, munition and lifeform classes all map to putEntity. Each other listed
            // class has its own put method, and a class not listed here is skipped without sending
            // anything or raising an error.
            switch (classType) {
                case PLATFORM:
                case AIRCRAFT:
                case AMPHIBIOUS_VEHICLE:
                case GROUND_VEHICLE:
                case MULTI_DOMAIN_PLATFORM:
                case SPACECRAFT:
                case SUBMERSIBLE_VESSEL:
                case SURFACE_VESSEL:
                    disManager.putEntity(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case MUNITION:
                    disManager.putEntity(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case LIFEFORM:
                case HUMAN:
                case NON_HUMAN:
                    disManager.putEntity(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case DESIGNATOR:
                    disManager.putDesignator(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case RADIO_TRANSMITTER:
                    disManager.putTransmitter(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case RADIO_RECEIVER:
                    disManager.putReceiver(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case EMITTER_SYSTEM:
                    disManager.putEmitterSystem(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case RADAR_BEAM:
                    disManager.putRadarBeam(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case JAMMER_BEAM:
                    disManager.putJammerBeam(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case NATO_IFF_TRANSPONDER:
                    disManager.putNatoTransponder(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case NATO_IFF_INTERROGATOR:
                    disManager.putNatoInterrogator(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case SOVIET_IFF_TRANSPONDER:
                    disManager.putSovietTransponder(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case SOVIET_IFF_INTERROGATOR:
                    disManager.putSovietInterrogator(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                case RRB:
                    disManager.putRrb(objectInstance, objectInstance.getObjectInstanceName(), attributeValues, userSuppliedTag);
                    break;
                default:
                    break;
            }
        } catch (ObjectClassNotDefined e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (PduException e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Regions and the logical time are ignored. The interaction type picks the DisManager send
     * method, and an unlisted type sends nothing.
     */
    @Override
    public void sendInteractionWithRegions(InteractionClassHandle interactionClass, Map<String, byte[]> parameterValues, @Nullable byte[] userSuppliedTag, @Nullable LogicalTime logicalTime, @Nullable Set<Region> regions) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
        // This lookup sits outside the try, so its failures propagate with their own types and are
        // not wrapped as RTIinternalError.
        InteractionType interactionType = InteractionClassRegistry.getInteractionType(interactionClass);
        try {
            switch (interactionType) {
                case WEAPON_FIRE:
                    disManager.sendFire(parameterValues, userSuppliedTag);
                    break;
                case MUNITION_DETONATION:
                    disManager.sendDetonation(parameterValues, userSuppliedTag);
                    break;
                case START_RESUME:
                    disManager.sendStartResume(parameterValues, userSuppliedTag);
                    break;
                case STOP_FREEZE:
                    disManager.sendStopFreeze(parameterValues, userSuppliedTag);
                    break;
                case ACKNOWLEDGE:
                    disManager.sendAcknowledge(parameterValues, userSuppliedTag);
                    break;
                case ENCODED_AUDIO_RADIO_SIGNAL:
                    disManager.sendSignal(parameterValues, userSuppliedTag);
                    break;
                case ATTRIBUTE_PDU:
                    // Attribute and coupled attribute interactions share one sender, and the
                    // boolean selects the coupled form.
                    disManager.sendCoupled(false, parameterValues, userSuppliedTag);
                    break;
                case COUPLED_ATTRIBUTE_PDU:
                    disManager.sendCoupled(true, parameterValues, userSuppliedTag);
                    break;
                case RAW_DIS_PDU:
                    disManager.sendRawPdu(parameterValues, userSuppliedTag);
                    break;
                default:
                    break;
            }
        } catch (PduException pduException) {
            throw new RTIinternalError(pduException);
        }
    }

    /**
     * The tag and the time are ignored. The instance is deregistered locally and then removed from
     * the manager.
     */
    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectInstance, @Nullable byte[] userSuppliedTag, @Nullable LogicalTime logicalTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        objectInstances.deregister(objectInstance);
        disManager.removeObject(objectInstance);
    }

    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle objectInstance, Set<String> attributes, @Nullable byte[] userSuppliedTag) {
    }

    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstance, Set<String> desiredAttributes, @Nullable byte[] userSuppliedTag) {
    }

    /**
     * Divestiture never releases anything, so the empty set is the answer for any input.
     */
    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstance, Set<String> releasableAttributes) {
        return Collections.emptySet();
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstance, Set<String> theAttributes) {
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstance, Set<String> desiredAttributes) {
    }

    /**
     * Ownership is not tracked, so every query is answered asynchronously with Owner.NONE.
     */
    @Override
    public void queryAttributeOwnership(final ObjectInstanceHandle objectInstance, final String queriedAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ambassadorQueue.dispatch(new DisObjectPublisher.AmbassadorAction() {
            @Override
            public void invoke(FederateAmbassador ambassador) {
                ambassador.informAttributeOwnership(objectInstance, queriedAttribute, Owner.NONE, null);
            }
        });
    }

    /**
     * Always false, consistent with the NONE owner reported by queryAttributeOwnership.
     */
    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstance, String queriedAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return false;
    }

    /**
     * Class and interaction lookups go through static registries and do not need a join. The
     * localMode flag chosen at construction is passed to lookups and decodes.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(String objectClassName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return ObjectClassRegistry.lookupByName(localMode, objectClassName);
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionClassName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return InteractionClassRegistry.getHandleByName(localMode, interactionClassName);
    }

    @Override
    public String getObjectClassName(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return ObjectClassRegistry.nameOf(objectClassHandle);
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return InteractionClassRegistry.getClassName(interactionClassHandle);
    }

    /**
     * Needs an active join, because federateHandles is created only in start and is null
     * otherwise.
     */
    @Override
    public FederateHandle decodeFederateHandle(byte[] buffer, int offset) throws CouldNotDecode {
        return federateHandles.decode(buffer, offset);
    }

    @Override
    public InteractionClassHandle decodeInteractionClassHandle(byte[] buffer, int offset) throws CouldNotDecode {
        return InteractionClassRegistry.decodeHandle(localMode, buffer, offset);
    }

    @Override
    public ObjectClassHandle decodeObjectClassHandle(byte[] buffer, int offset) throws CouldNotDecode {
        return ObjectClassRegistry.decode(localMode, buffer, offset);
    }

    /**
     * Like decodeFederateHandle, this needs the instance registry created in start.
     */
    @Override
    public ObjectInstanceHandle decodeObjectInstanceHandle(byte[] buffer, int offset) throws CouldNotDecode {
        return objectInstances.decode(buffer, offset);
    }

    /**
     * Reports HlaVersion.NONE, since this profile carries DIS rather than an HLA RTI.
     */
    @Override
    public HlaVersion getHLAversion() {
        return HlaVersion.NONE;
    }
}
