/*
 * Bridges RAL RTIambassador calls onto a core RtiAmbassador that works in byte arrays. For each
 * outgoing call, the HandleCodec encodes API handles and logical times, the call is forwarded to
 * the core, and any returned arrays are decoded back into API handles. Joining builds the codec,
 * passes it to a FederateAmbassadorAdapter for callbacks, and starts a background tick thread that
 * calls core.tick while ticking is allowed. When the core reports FederateNotExecutionMember,
 * almost every federation call stops the tick thread and clears the codec before rethrowing. Time
 * and interval factories are loaded by class name at join, and the decode methods near the end
 * rely on them.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeIntervalFactory;

import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import se.zalvivex.ral.support.Platform;
import se.zalvivex.ral.ambassador.TickThread;
import se.zalvivex.ral.ambassador.TimeManagementDefaults;
import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.HlaVersion;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyBeingAcquired;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateHasNotBegunSave;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateOwnsAttributes;
import se.zalvivex.ral.api.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import se.zalvivex.ral.api.exceptions.FederateUnableToUseTime;
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.IllegalName;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeIntervalFactory;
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
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;

/**
 * Adapts the RAL ambassador API onto an RtiAmbassador whose handles and times travel as byte
 * arrays. HandleCodec converts between those arrays and the API handle objects, and is only created
 * on join, so every handle method before a successful join dereferences a null codec.
 */
final class HlaDlcCppAmbassador extends TimeManagementDefaults {
    /**
     * A single zero-length array that orEmptyBytes returns for every null tag, so no new array is
     * allocated per call.
     */
    private static final byte[] emptyBytes = new byte[0];
    private final RtiAmbassador core;
    /**
     * Stays null until joinFederationExecution assigns it. stopTickThread calls clear on it but
     * keeps the reference, so calls made after a resign still reach the same codec object.
     */
    private HandleCodec handleConverter = null;
    /**
     * Caller threads write this in joinFederationExecution and stopTickThread, and the tick thread
     * reads it through isRunning. It is volatile so that a false written on one thread becomes
     * visible to the tick thread.
     */
    private volatile boolean tickThreadActive = false;
    /**
     * Written only while holding lock in setTickEnabled. While it is false, the tick callback
     * skips core.tick but still returns true, so the thread keeps running without calling the
     * core.
     */
    private boolean tickAllowed = true;
    private final Lock lock;
    /**
     * Every thread started by startTickThread is created in this group, so stopTickThread can
     * interrupt them all with one call and no stored thread references.
     */
    private final ThreadGroup tickThreadGroup = new ThreadGroup("RalTickThreadGroup");
    /**
     * loadLogicalTimeFactories sets both factories together. Both stay null when the join supplied
     * no factory class names, and the decode methods then return null.
     */
    private LogicalTimeFactory logicalTimeFactory = null;
    private LogicalTimeIntervalFactory logicalTimeIntervalFactory = null;

    /**
     * The core is connected during construction, so a failed connect surfaces as RTIinternalError
     * from the constructor and no instance exists. The same lock is handed to the
     * SynchronizedRtiAmbassador and later to the tick thread, which makes tick and setTickEnabled
     * mutually exclusive with whatever the SynchronizedRtiAmbassador guards with it.
     */
    public HlaDlcCppAmbassador() throws RTIinternalError {
        lock = new ReentrantLock();
        core = new SynchronizedRtiAmbassador(new RtiAmbassadorAdapter(), lock);
        core.connect();
    }

    /**
     * Clears the running flag before the interrupt is delivered, so isRunning already reports
     * false by the time an interrupted tick thread looks at it.
     */
    private void stopTickThread() {
        tickThreadActive = false;
        // The null check handles a FederateNotExecutionMember raised before any join built the
        // codec, for example from synchronizationPointAchieved called before joining.
        if (handleConverter != null)
            handleConverter.clear();
        tickThreadGroup.interrupt();
    }
    private void startTickThread() {
        // An anonymous TickThread that shares lock with the SynchronizedRtiAmbassador. Its tick
        // result decides whether the thread continues: true keeps it ticking and false ends it.
        // isRunning simply mirrors tickThreadActive.
        new TickThread(tickThreadGroup, lock) {
            @Override
            public boolean tick(double minimumTime, double maximumTime) {

                // When ticking is disabled the core is not called, but true is still returned, so
                // the thread idles rather than ending.
                if (tickAllowed)
                    try {
                        core.tick(minimumTime, maximumTime);
                    } catch (FederateNotExecutionMember e) {
                        return false; //stop tick thread
                    } catch (RTIinternalError e) {
                        System.err.println("Exception in RalTickThread while executing tick(): " + e.toString());
                        return true;
                    }
                return true;
            }

            @Override
            public boolean isRunning() {
                return tickThreadActive;
            }
        }.start();
    }
    /**
     * Writes tickAllowed while holding lock. After a call with false, later tick callbacks skip
     * core.tick until a call with true.
     */
    private void setTickEnabled(boolean enabled) {
        lock.lock();
        try {
            tickAllowed = enabled;
        } finally {
            lock.unlock();
        }
    }
    /**
     * A null tag becomes the shared empty array; for example, updateAttributeValues with tag null
     * sends a zero-length tag. A non-null array is passed through as is.
     */
    private byte[] orEmptyBytes(byte[] bytes) {
        return bytes == null ? emptyBytes : bytes;
    }
    /**
     * Instantiates both factories reflectively from the class names in factories, using each
     * class's no-argument constructor.
     */
    private void loadLogicalTimeFactories(RTIambassador.LogicalTimeFactories factories) throws InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory {
        LogicalTimeFactory timeFactory;
        LogicalTimeIntervalFactory intervalFactory;

        // Both fields are reset first. A join without factory names therefore clears factories
        // loaded by an earlier join, and a failed load leaves both fields null.
        logicalTimeFactory = null;
        logicalTimeIntervalFactory = null;

        if (factories == null)
            return;
        // Both class names are required: if only one is given, neither factory is loaded and both
        // stay null.
        if (factories.getLogicalTimeFactoryClassName() == null || factories.getLogicalTimeIntervalFactoryClassName() == null)
            return;
        try {
            // Any Throwable becomes InvalidLogicalTimeFactory. This covers a missing class, a
            // failing constructor, and a class that does not implement LogicalTimeFactory, which
            // fails the cast.
            timeFactory = (LogicalTimeFactory)Class.forName(factories.getLogicalTimeFactoryClassName()).newInstance();
        } catch(Throwable e) {
            throw new InvalidLogicalTimeFactory(e);
        }
        try {
            // Same handling for the interval factory, with failures wrapped in
            // InvalidLogicalTimeIntervalFactory.
            intervalFactory = (LogicalTimeIntervalFactory)Class.forName(factories.getLogicalTimeIntervalFactoryClassName()).newInstance();
        } catch(Throwable e) {
            throw new InvalidLogicalTimeIntervalFactory(e);
        }
        // The fields are assigned only after both instantiations succeed. If the time factory
        // loads but the interval factory throws, logicalTimeFactory remains null.
        logicalTimeFactory = timeFactory;
        logicalTimeIntervalFactory = intervalFactory;
    }

    public void disconnect() {
    }

    public void createFederationExecution(String federationExecutionName, URL[] fomModules, URL momModule, RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
        // Only the first FOM module is converted to a file path and sent to the core. An empty
        // array passes null to Platform.toFilePath.
        String fomFile = Platform.toFilePath(fomModules.length > 0 ? fomModules[0] : null);
        core.createFederationExecution(federationExecutionName, fomFile);
    }

    public void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
        core.destroyFederationExecution(federationExecutionName);
    }

    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName, URL[] objectModels, FederateAmbassador federateAmbassador, RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeIntervalFactory, InvalidLogicalTimeFactory, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Factories are loaded before the codec is built because HandleCodec takes
        // logicalTimeFactory, which may be null. A factory failure throws before any core call is
        // made.
        loadLogicalTimeFactories(logicalTimeFactories);
        handleConverter = new HandleCodec(logicalTimeFactory);
        // Core callbacks go through this adapter using the same codec that outgoing calls use, so
        // handles in callbacks and in return values share one mapping.
        FederateAmbassadorAdapter receiver = new FederateAmbassadorAdapter(handleConverter, federateAmbassador);
        byte[] federateHandle = core.joinFederationExecution(federateType, federationExecutionName, receiver);
        // The federate handle size comes from the length of the returned array and is set before
        // decoding; for example, a 4-byte array results in setFederateHandleSize(4).
        handleConverter.setFederateHandleSize(federateHandle.length);
        // The flag is set before the thread starts, so the thread's first isRunning check returns
        // true.
        tickThreadActive = true;
        startTickThread();
        return handleConverter.decodeFederateHandle(federateHandle);
    }

    public void resignFederationExecution(ResignAction resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
        try {
            // RtiEnumMapper converts the ResignAction into the core's code. Only a successful
            // resign or FederateNotExecutionMember stops ticking. Other exceptions, such as
            // FederateOwnsAttributes, leave the tick thread running.
            core.resignFederationExecution(RtiEnumMapper.toResignCode(resignAction));
            stopTickThread();
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    /**
     * This overload sends a null member set to the core. Any exception other than
     * FederateNotExecutionMember propagates without stopping the tick thread, which is also the
     * behaviour of the methods that follow.
     */
    public void registerFederationSynchronizationPoint(String label, byte[] tag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            core.registerFederationSynchronizationPoint(label, orEmptyBytes(tag), null);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void registerFederationSynchronizationPoint(String label, byte[] tag, Set<FederateHandle> members) throws InvalidFederateHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // The codec encodes the member handles into the core's byte form. A null tag is
            // replaced by the empty array, as in the other overload.
            core.registerFederationSynchronizationPoint(label, orEmptyBytes(tag), handleConverter.encodeFederateHandles(members));
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void synchronizationPointAchieved(String label) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            core.synchronizationPointAchieved(label);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void requestFederationSave(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // A save without a time passes null to the core. This overload does not declare the
            // core's time-related exceptions, so each one is wrapped in RTIinternalError.
            core.requestFederationSave(label, null);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        } catch(InvalidLogicalTime e) {
            throw new RTIinternalError(e);
        } catch(LogicalTimeAlreadyPassed e) {
            throw new RTIinternalError(e);
        } catch(FederateUnableToUseTime e) {
            throw new RTIinternalError(e);
        }
    }

    public void requestFederationSave(String label, LogicalTime time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The time is encoded by the codec, and the time-related exceptions propagate as
            // declared by this overload.
            core.requestFederationSave(label, handleConverter.encodeLogicalTime(time));
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        try {
            core.federateSaveBegun();
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        try {
            core.federateSaveComplete();
        } catch(SaveNotInitiated e2) {
            throw new FederateHasNotBegunSave(e2);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        try {
            core.federateSaveNotComplete();
        } catch(SaveNotInitiated e2) {
            // Same conversion as in federateSaveComplete.
            throw new FederateHasNotBegunSave(e2);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void requestFederationRestore(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            core.requestFederationRestore(label);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        try {
            core.federateRestoreComplete();
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        try {
            core.federateRestoreNotComplete();
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void publishObjectClassAttributes(ObjectClassHandle theClass, Set<String> attributeList) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, OwnershipAcquisitionPending {
        try {
            // Only the class handle is encoded; attributes are passed to the core by name without
            // conversion.
            byte[] objectClass = handleConverter.encodeObjectClassHandle(theClass);
            core.publishObjectClass(objectClass, attributeList);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void unpublishObjectClassAttributes(ObjectClassHandle theClass, Set<String> attributeList) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            byte[] objectClass = handleConverter.encodeObjectClassHandle(theClass);
            core.unpublishObjectClassAttributes(objectClass, attributeList);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void unpublishObjectClass(ObjectClassHandle theClass) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            byte[] objectClass = handleConverter.encodeObjectClassHandle(theClass);
            core.unpublishObjectClass(objectClass);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void publishInteractionClass(InteractionClassHandle theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            byte[] interactionCLass = handleConverter.encodeInteractionClassHandle(theInteraction);
            core.publishInteractionClass(interactionCLass);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void unpublishInteractionClass(InteractionClassHandle theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            byte[] interactionCLass = handleConverter.encodeInteractionClassHandle(theInteraction);
            core.unpublishInteractionClass(interactionCLass);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void subscribeObjectClassAttributes(ObjectClassHandle handle, Set<String> attributeList, boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            byte[] objectClass = handleConverter.encodeObjectClassHandle(handle);
            // The passive flag is forwarded unchanged to the core.
            core.subscribeObjectClassAttributes(objectClass, attributeList, passive);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void unsubscribeObjectClassAttributes(ObjectClassHandle theClass, Set<String> attributeList) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            byte[] objectClass = handleConverter.encodeObjectClassHandle(theClass);
            core.unsubscribeObjectClassAttributes(objectClass, attributeList);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void unsubscribeObjectClass(ObjectClassHandle theClass) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            byte[] objectClass = handleConverter.encodeObjectClassHandle(theClass);
            core.unsubscribeObjectClass(objectClass);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void subscribeInteractionClassWithRegions(InteractionClassHandle theClass, Set<Region> regions, boolean passive) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            byte[] interactionCLass = handleConverter.encodeInteractionClassHandle(theClass);
            core.subscribeInteractionClass(interactionCLass, passive);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle theClass, Set<Region> regions) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            byte[] interactionCLass = handleConverter.encodeInteractionClassHandle(theClass);
            core.unsubscribeInteractionClass(interactionCLass);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void localDeleteObjectInstance(ObjectInstanceHandle objectHandle) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Every caught exception is rethrown as a new exception of the same type, built from the
        // caught one. FederateNotExecutionMember also stops the tick thread before being rethrown.
        try {
            byte[] objectInstance = handleConverter.encodeObjectInstanceHandle(objectHandle);
            core.localDeleteObjectInstance(objectInstance);
        } catch (OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        } catch (ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (FederateNotExecutionMember e) {
            stopTickThread();
            throw new FederateNotExecutionMember(e);
        } catch (SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    public boolean reserveObjectInstanceName(String theObjectName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        // Returns true whenever the core call completes normally. A rejected name surfaces as an
        // exception, never as false.
        core.reserveObjectInstanceName(theObjectName);
        return true;
    }

    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, String objectName, Map<String, Set<Region>> attributes) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        String s;
        try {
            // The class is encoded before ticks are disabled, so an encoding failure never leaves
            // ticking switched off.
            byte[] objectClass = handleConverter.encodeObjectClassHandle(theClass);
            // Ticking is disabled around registration so that core.tick does not run between the
            // core creating the instance and the codec recording it in registerInstance.
            setTickEnabled(false);
            try {
                byte[] objectInstance = core.registerObjectInstance(objectClass, objectName);
                // The instance handle size is taken from the length of the returned array, as for
                // the other handle kinds.
                handleConverter.setObjectInstanceHandleSize(objectInstance.length);
                // When no name is supplied, the core assigns one and it is fetched here, so the
                // codec records every registered instance under a name.
                if (objectName == null) {
                    s = core.getObjectInstanceName(objectInstance);
                } else {
                    s = objectName;
                }
                return handleConverter.registerInstance(objectInstance, objectClass, s);
            } finally {
                // The finally block re-enables ticking even when registration, name lookup or
                // codec registration throws.
                setTickEnabled(true);
            }
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        } catch (ObjectInstanceNotKnown e) {
            throw new RTIinternalError(e);
        }
    }

    public void updateAttributeValues(ObjectInstanceHandle theObject, Map<String, byte[]> attributes, byte[] tag, LogicalTime logicalTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NameNotFound {
        try {
            byte[] objectInstance = handleConverter.encodeObjectInstanceHandle(theObject);
            // Attribute values are forwarded by name with their byte arrays unchanged. Only the
            // instance handle, the tag and the time are converted.
            core.updateAttributeValues(objectInstance, attributes, orEmptyBytes(tag), handleConverter.encodeLogicalTime(logicalTime));
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void sendInteractionWithRegions(InteractionClassHandle theInteraction, Map<String, byte[]> parameters, byte[] tag, LogicalTime logicalTime, Set<Region> regions) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NameNotFound {
        try {
            byte[] interactionCLass = handleConverter.encodeInteractionClassHandle(theInteraction);
            // Parameters are forwarded by name as given. The interaction class, tag and time are
            // converted as in updateAttributeValues.
            core.sendInteraction(interactionCLass, parameters, orEmptyBytes(tag), handleConverter.encodeLogicalTime(logicalTime));
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] tag, LogicalTime logicalTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            byte[] objectInstance = handleConverter.encodeObjectInstanceHandle(objectHandle);
            core.deleteObjectInstance(objectInstance, orEmptyBytes(tag), handleConverter.encodeLogicalTime(logicalTime));
            // The codec entry is removed only after the core accepts the delete. If the core
            // throws, the mapping remains and the handle can still be encoded.
            handleConverter.removeInstance(objectInstance);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void requestAttributeValueUpdate(ObjectInstanceHandle theObject, Set<String> attributes, byte[] tag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NameNotFound {
        try {
            byte[] objectInstance = handleConverter.encodeObjectInstanceHandle(theObject);
            core.requestObjectAttributeValueUpdate(objectInstance, attributes, tag);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void attributeOwnershipAcquisition(ObjectInstanceHandle theObject, Set<String> desired, byte[] tag) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            byte[] objectInstance = handleConverter.encodeObjectInstanceHandle(theObject);
            // Desired attributes go to the core by name, and a null tag is replaced by the shared
            // empty array.
            core.attributeOwnershipAcquisition(objectInstance, desired, orEmptyBytes(tag));
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public Set<String> attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle theObject, Set<String> available) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            byte[] objectInstance = handleConverter.encodeObjectInstanceHandle(theObject);
            Set<String> result = core.attributeOwnershipDivestitureIfWanted(objectInstance, available);
            // A null result from the core becomes RTIinternalError, so callers receive either a
            // set or an exception.
            if (result==null)
                throw new RTIinternalError("attributeOwnershipDivestitureIfWanted returned null");
            return result;
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, Set<String> attributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            byte[] objectInstance = handleConverter.encodeObjectInstanceHandle(theObject);
            core.unconditionalAttributeOwnershipDivestiture(objectInstance, attributes);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle theObject, Set<String> desired) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes {
        try {
            byte[] objectInstance = handleConverter.encodeObjectInstanceHandle(theObject);
            core.attributeOwnershipAcquisitionIfAvailable(objectInstance, desired);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public void queryAttributeOwnership(ObjectInstanceHandle theObject, String desired) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            byte[] objectInstance = handleConverter.encodeObjectInstanceHandle(theObject);
            core.queryAttributeOwnership(objectInstance, desired);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject, String attribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            byte[] objectInstance = handleConverter.encodeObjectInstanceHandle(theObject);
            // The core's boolean is returned directly; FederateNotExecutionMember is handled as in
            // the other calls.
            return core.isAttributeOwnedByFederate(objectInstance, attribute);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public ObjectClassHandle getObjectClassHandle(String name) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            // The core resolves the name. Each lookup sets the codec's object class handle size
            // from the returned length before decoding; for example, a 4-byte result calls
            // setObjectClassHandleSize(4).
            byte[] objectClass = core.getObjectClassHandle(name);
            handleConverter.setObjectClassHandleSize(objectClass.length);
            return handleConverter.decodeObjectClassHandle(objectClass);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public InteractionClassHandle getInteractionClassHandle(String name) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            // Same size-then-decode sequence as getObjectClassHandle, applied to interaction class
            // handles.
            byte[] interaction = core.getInteractionClassHandle(name);
            handleConverter.setInteractionClassHandleSize(interaction.length);
            return handleConverter.decodeInteractionClassHandle(interaction);
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public String getObjectClassName(ObjectClassHandle handle) throws ObjectClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The handle is encoded and the core's name for it is returned.
            return core.getObjectClassName(handleConverter.encodeObjectClassHandle(handle));
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    public String getInteractionClassName(InteractionClassHandle handle) throws InteractionClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            return core.getInteractionClassName(handleConverter.encodeInteractionClassHandle(handle));
        } catch(FederateNotExecutionMember e) {
            stopTickThread();
            throw e;
        }
    }

    /**
     * Returns null when no time factory was loaded. Otherwise the factory decodes from buffer at
     * offset, the codec wraps the resulting hla.rti1516 time, and the library's CouldNotDecode is
     * converted into the API's CouldNotDecode.
     */
    public LogicalTime decodeLogicalTime(byte[] buffer, int offset) throws CouldNotDecode {
        if (logicalTimeFactory != null) {
            try {
                return handleConverter.wrapLogicalTime(logicalTimeFactory.decode(buffer, offset));
            } catch (hla.rti1516.CouldNotDecode e) {
                throw new CouldNotDecode(e);
            }
        } else {
            return null;
        }
    }
    /**
     * Accepts only hla.rti1516.LogicalTime objects. Any other type, for example a String, fails
     * the cast and becomes InvalidLogicalTime.
     */
    public LogicalTime getLogicalTime(Object logicalTime) throws InvalidLogicalTime {
        try {
            return handleConverter.wrapLogicalTime((hla.rti1516.LogicalTime)logicalTime);
        } catch (ClassCastException e) {
            throw new InvalidLogicalTime(e);
        }
    }
    /**
     * Mirrors decodeLogicalTime for intervals and returns null when no interval factory was
     * loaded.
     */
    public LogicalTimeInterval decodeLogicalTimeInterval(byte[] buffer, int offset) throws CouldNotDecode {
        if (logicalTimeIntervalFactory != null) {
            try {
                return handleConverter.wrapLogicalTimeInterval(logicalTimeIntervalFactory.decode(buffer, offset));
            } catch (hla.rti1516.CouldNotDecode e) {
                throw new CouldNotDecode(e);
            }
        } else {
            return null;
        }
    }
    /**
     * A non-interval argument fails the cast and becomes InvalidLogicalTimeInterval.
     */
    public LogicalTimeInterval getLogicalTimeInterval(Object interval) throws InvalidLogicalTimeInterval {
        try {
            return handleConverter.wrapLogicalTimeInterval((hla.rti1516.LogicalTimeInterval)interval);
        } catch (ClassCastException e) {
            throw new InvalidLogicalTimeInterval(e);
        }
    }
    /**
     * An ArrayIndexOutOfBoundsException while reading buffer, such as an offset past its end,
     * becomes CouldNotDecode. Other runtime exceptions propagate unchanged.
     */
    public FederateHandle decodeFederateHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            return handleConverter.decodeFederateHandle(buffer, offset);
        } catch(ArrayIndexOutOfBoundsException e) {
            throw new CouldNotDecode(e);
        }
    }
    /**
     * Same bounds-to-CouldNotDecode conversion as decodeFederateHandle, for interaction class
     * handles.
     */
    public InteractionClassHandle decodeInteractionClassHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            return handleConverter.decodeInteractionClassHandle(buffer, offset);
        } catch(ArrayIndexOutOfBoundsException e) {
            throw new CouldNotDecode(e);
        }
    }
    /**
     * Same conversion for object class handles.
     */
    public ObjectClassHandle decodeObjectClassHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            return handleConverter.decodeObjectClassHandle(buffer, offset);
        } catch(ArrayIndexOutOfBoundsException e) {
            throw new CouldNotDecode(e);
        }
    }
    /**
     * Same conversion for object instance handles.
     */
    public ObjectInstanceHandle decodeObjectInstanceHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            return handleConverter.decodeObjectInstanceHandle(buffer, offset);
        } catch(ArrayIndexOutOfBoundsException e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * Reports this fixed version whether or not the ambassador has joined.
     */
    @Override
    public HlaVersion getHLAversion() {
        return HlaVersion.HLA_1516;
    }
}
