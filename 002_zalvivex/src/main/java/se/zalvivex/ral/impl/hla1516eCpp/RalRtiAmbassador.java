/*
 * Adapts the library's RTIambassador API to an HLA 1516e RTI reached through
 * RtiAmbassadorInterface. Service methods encode their handle, time and tag arguments with
 * HandleCodec, forward them to the lock-wrapped rti, and decode any handle or time that comes
 * back. One ReentrantLock is handed to the LockedRtiService wrapper and to every tick thread, and
 * setTickEnabled uses it too. A successful join marks the federate joined and starts a tick thread
 * whose isRunning() follows that flag. Resigning, or a FederateNotExecutionMember or NotConnected
 * error, resets the flag, clears the codec and interrupts the tick threads.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import se.zalvivex.ral.support.ExtendedRTIambassador;
import se.zalvivex.ral.support.Platform;
import se.zalvivex.ral.ambassador.TickThread;
import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.HlaVersion;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.exceptions.AlreadyConnected;
import se.zalvivex.ral.api.exceptions.AttributeAcquisitionWasNotRequested;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyBeingAcquired;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateHasNotBegunSave;
import se.zalvivex.ral.api.exceptions.FederateIsExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateNameAlreadyInUse;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateOwnsAttributes;
import se.zalvivex.ral.api.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import se.zalvivex.ral.api.exceptions.FederateUnableToUseTime;
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.IllegalName;
import se.zalvivex.ral.api.exceptions.InTimeAdvancingState;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeIntervalFactory;
import se.zalvivex.ral.api.exceptions.InvalidLookahead;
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
import se.zalvivex.ral.api.exceptions.RequestForTimeConstrainedPending;
import se.zalvivex.ral.api.exceptions.RequestForTimeRegulationPending;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;

/**
 * RTIambassador implementation that delegates to the HLA 1516e RTI.
 */
final class RalRtiAmbassador extends ExtendedRTIambassador {

    /**
     * Shared zero-length array that nullToEmpty substitutes for an absent user tag, so every tag
     * this class forwards reaches the RTI as an array rather than null.
     */
    private final static byte[] EMPTY_BYTES = new byte[0];
    /**
     * The RTI service, wrapped in LockedRtiService together with the shared lock. Every service
     * method below calls through this field, and HandleCodec is built on it as well.
     */
    private final RtiAmbassadorInterface rti;
    /**
     * Passed to connect as the callback receiver. Each join attempt gives it the user's
     * FederateAmbassador via joined(), and resigned() tells it the federate is gone. It works with
     * the same handleCodec as this class.
     */
    private final FederateAmbassadorAdapter federateAdapter;
    /**
     * Translates between library handles and times and the RTI's byte encodings. Handle sizes are
     * fed to it from RTI replies, it records and forgets registered object instances, and
     * resetFederate clears it.
     */
    private final HandleCodec handleCodec;
    /**
     * Volatile because the tick thread reads it through isRunning() while caller threads write it
     * in joinFederationExecution and resetFederate. It is true only from a successful join until
     * the next reset.
     */
    private volatile boolean joined = false;
    /**
     * Gate for the tick work. While it is false, tick() skips rti.tick and still returns true.
     * Only setTickEnabled writes it, while holding the shared lock.
     */
    private boolean tickEnabled = true;
    /**
     * Single ReentrantLock, created in the constructor, handed to LockedRtiService and to each
     * TickThread, and taken by setTickEnabled. Because it is reentrant, a thread that already
     * holds it can take it again without blocking itself.
     */
    private final Lock lock;
    /**
     * resetFederate interrupts this group, which reaches every tick thread because startTickThread
     * creates each one inside it.
     */
    private final ThreadGroup tickThreadGroup = new ThreadGroup("RalTickThreadGroup");   // Needed for proper exit of tick threads

    // ----------------------------------------------------------------------------------
    //     Setup and teardown logic
    // ----------------------------------------------------------------------------------
    public RalRtiAmbassador(String config, String crcHost, int crcPort) throws ConnectionFailed,
                                                                               InvalidSettings,
                                                                               RTIinternalError {
        // The construction order follows the dependencies: the service wrapper needs the lock, the
        // codec needs rti, and the federate adapter needs the codec.
        lock = new ReentrantLock();
        rti = new LockedRtiService(new RtiAmbassadorAdapter(), lock);
        handleCodec = new HandleCodec(rti);
        federateAdapter = new FederateAmbassadorAdapter(handleCodec);

        try {
            // No extra settings are passed. All connection parameters travel in the config string.
            String[] additionalSettings = {};
            // A caller-supplied config is used as is, and crcHost and crcPort are then ignored.
            // Only a null config is built from them: host h and port 8989 give crcHost=h, a
            // newline, then crcPort=8989.
            if(config == null) {
                config = "crcHost=" + crcHost + "\n" +
                         "crcPort=" + crcPort ;
            }
            // Connects once per ambassador with federateAdapter as the callback receiver.
            // ConnectionFailed, InvalidSettings and RTIinternalError propagate out of the
            // constructor, so no instance exists after a failed connect.
            rti.connect(federateAdapter, additionalSettings, config);
        } catch (AlreadyConnected e) {
            // Already connected: nothing to do.
        }
    }

    /**
     * Returns local state to not-joined and leaves the connection open. It is called after a
     * successful resign and whenever a service call reports that the federate is not a member or
     * not connected.
     */
    private void resetFederate() {
        // Cleared before the interrupt below, so any tick thread woken by that interrupt already
        // gets false from isRunning().
        joined = false;
        // Tells the adapter the federate is gone, pairing with the joined() call made in
        // joinFederationExecution.
        federateAdapter.resigned();
        // Clears the codec's state. The setXxxHandleSize calls in join, registration and the
        // handle lookups refill it after the next join.
        handleCodec.clear();
        // Interrupts every thread in tickThreadGroup and its subgroups, which is standard
        // ThreadGroup behaviour. This includes tick threads still inside TickThread's own loop.
        tickThreadGroup.interrupt();
    }

    /**
     * Reaction to a NotConnected error from a service call. It performs exactly the reset of
     * resetFederate and nothing more, so the RTI connection is not closed here.
     */
    private void handleNotConnected() {
        resetFederate();
    }

    /**
     * Starts one background TickThread bound to the shared lock and group. Only a successful join
     * calls it, so each successful join adds one thread. The anonymous subclass supplies the
     * per-tick work and the running condition.
     */
    private void startTickThread() {
        TickThread tickThread =  new TickThread(tickThreadGroup, lock) {
            
            @Override
            public boolean tick(double minimumTime, double maximumTime) {
                // While ticking is disabled, which happens only during object registration, the
                // RTI is not ticked and true is returned as for a normal tick.
                if (tickEnabled) {
                    try {
                        // Passes the time window that TickThread chooses straight to the RTI's
                        // tick.
                        rti.tick(minimumTime, maximumTime);
                    } catch (FederateNotExecutionMember e) {
                        // Losing membership makes tick report false to TickThread. This method
                        // itself does no reset.
                        return false;
                    } catch (NotConnected notConnected) {
                        // A lost connection is reported to TickThread the same way as a lost
                        // membership, again without a local reset.
                        return false;
                    } catch (RTIinternalError err) {
                        // An internal RTI error is only logged to stderr. Control then falls
                        // through to return true, so TickThread is told the same as after a
                        // successful tick.
                        System.err.println("Exception in RalTickThread while executing tick(): " + err.toString());
                    } 
                }
                // Reached after a successful tick, a skipped tick or a logged RTIinternalError.
                return true;
            }
            
            @Override
            public boolean isRunning() {
                // Reads the volatile joined flag, so it turns false as soon as resetFederate runs
                // on any thread.
                return joined;
            }
        };
        // The caller sets joined to true before calling this method, so isRunning() already
        // answers true when the thread first runs.
        tickThread.start();
    }

    /**
     * Pauses or resumes the tick work. It is used only around object registration. The flag is
     * changed while holding the shared lock, so the write is ordered with any other code that
     * holds that lock.
     */
    private void setTickEnabled(boolean enable) {
        lock.lock();
        try {
            tickEnabled = enable;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Maps a null tag to the shared empty array and returns any non-null array itself, uncopied.
     * For example, null gives a length-0 array, and a 2-byte tag gives that same 2-byte array.
     */
    private static byte[] nullToEmpty(byte[] buffer) {
        return buffer == null
            ? EMPTY_BYTES
            : buffer;
    }

    /**
     * Null-safe lookup. Null factories yield a null name, which createFederationExecution sends as
     * an empty string and registerLogicalTimeFactory ignores.
     */
    private static String getLogicalTimeFactoryClassName(final RTIambassador.LogicalTimeFactories logicalTimeFactories) {
        return logicalTimeFactories != null
            ? logicalTimeFactories.getLogicalTimeFactoryClassName()
            : null;
    }

    /**
     * Switches the codec's time encoding to the adapter found for the named factory class. A null
     * name, or a name for which TimeFactories returns no adapter, leaves the current encoding
     * untouched and raises no error.
     */
    private void registerLogicalTimeFactory(final String logicalTimeFactoryClassName) {
        if (logicalTimeFactoryClassName != null) {
            final LogicalTimeConverter encodingVersion = TimeFactories.findFactoryAdapter(logicalTimeFactoryClassName);
            if (encodingVersion != null) {
                handleCodec.setEncodingVersion(encodingVersion);
            }
        }
    }

    /**
     * A null module URL becomes the empty string. A non-null URL is converted to a file path by
     * Platform.toFilePath.
     */
    private static String urlToString(final URL url) {
        return url != null
            ? Platform.toFilePath(url)
            : "";
    }

    /**
     * Converts each FOM URL to a path, keeping order and length: two URLs give a two-element array
     * in the same order. A null array yields a new empty array, so the RTI always receives an
     * array.
     */
    private static String[] urlsToStrings(final URL[] urls) {
        if (urls == null) {
            return new String[0];
        }
        final String[] result = new String[urls.length];
        for (int i = 0; i < urls.length; i++) {
            result[i] = Platform.toFilePath(urls[i]);
        }
        return result;
    }

    @Override
    public void disconnect() throws FederateIsExecutionMember, RTIinternalError {
        // Forwards directly without resetFederate and without catching anything. Joined state, the
        // codec and the tick thread are left as they are, and FederateIsExecutionMember reaches
        // the caller unchanged.
        rti.disconnect();
    }

    // ----------------------------------------------------------------------------------
    //     Federation Management Services
    // ----------------------------------------------------------------------------------
    @Override
    public void createFederationExecution(String federationExecutionName,
                                          URL[] fomModules,
                                          URL momModule,
                                          RTIambassador.LogicalTimeFactories logicalTimeFactories)
                                                                                                  throws FederationExecutionAlreadyExists,
                                                                                                         CouldNotOpenFDD,
                                                                                                         ErrorReadingFDD,
                                                                                                         InvalidLogicalTimeFactory,
                                                                                                         NotConnected,
                                                                                                         RTIinternalError {
        // The factory is registered with the codec before the create call, so the codec's encoding
        // switches even if the RTI then rejects the creation.
        final String logicalTimeFactoryClassName = getLogicalTimeFactoryClassName(logicalTimeFactories);
        registerLogicalTimeFactory(logicalTimeFactoryClassName);
        try {
            // A null factory name and a null MOM URL are both sent as empty strings, and the FOM
            // URLs go as paths in their original order.
            rti.createFederationExecution(federationExecutionName,
                                          urlsToStrings(fomModules),
                                          urlToString(momModule),
                                          logicalTimeFactoryClassName == null ? "" : logicalTimeFactoryClassName);
        }  catch (NotConnected e) {
            // NotConnected resets local federate state and is then rethrown unchanged. Every
            // federation service below repeats this, and the services used while joined also reset
            // on FederateNotExecutionMember.
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void destroyFederationExecution(String federationExecutionName)
                                                                          throws FederatesCurrentlyJoined,
                                                                                 FederationExecutionDoesNotExist,
                                                                                 RTIinternalError,
                                                                                 NotConnected {
        try {
            // Only NotConnected is intercepted. FederatesCurrentlyJoined and
            // FederationExecutionDoesNotExist pass straight through with no local change.
            rti.destroyFederationExecution(federationExecutionName);
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName,
                                                  String federateType,
                                                  String federationExecutionName,
                                                  URL[] additionalFomModules,
                                                  FederateAmbassador federateReference,
                                                  RTIambassador.LogicalTimeFactories logicalTimeFactories)
                                                                                                          throws FederateAlreadyExecutionMember,
                                                                                                                 FederationExecutionDoesNotExist,
                                                                                                                 InvalidLogicalTimeFactory,
                                                                                                                 InvalidLogicalTimeIntervalFactory,
                                                                                                                 ErrorReadingFDD,
                                                                                                                 CouldNotOpenFDD,
                                                                                                                 SaveInProgress,
                                                                                                                 RestoreInProgress,
                                                                                                                 NotConnected,
                                                                                                                 RTIinternalError{
        // Kept so that every retry builds its name from the requested one. The suffix replaces the
        // previous one instead of accumulating.
        final String originalFederateName = federateName;
        // Counts rejected names, so the first retry uses suffix 1.
        int appendedNumber = 0;
        try {
            // The adapter receives the user's ambassador before the first join attempt. If no
            // attempt succeeds, the finally block undoes this with resigned().
            federateAdapter.joined(federateReference);
            // The time factory is registered before joining and stays registered even if every
            // attempt fails.
            registerLogicalTimeFactory(getLogicalTimeFactoryClassName(logicalTimeFactories));
            // Loops until a join succeeds or throws something other than FederateNameAlreadyInUse.
            // There is no retry limit.
            for (;;) {
                try {
                    byte[] federateHandle = rti.joinFederationExecution(federateName,
                            federateType,
                            federationExecutionName,
                            urlsToStrings(additionalFomModules));
                    // The length of the returned handle tells the codec how many bytes a federate
                    // handle takes. It is set before decodeFederateHandle below uses it.
                    handleCodec.setFederateHandleSize(federateHandle.length);
                    // Set before startTickThread, so the new thread's isRunning() is already true,
                    // and before the finally check, so a successful join does not call resigned().
                    joined = true;
                    startTickThread();
                    // Decodes the RTI's bytes into the library's FederateHandle with the size just
                    // learned.
                    return handleCodec.decodeFederateHandle(federateHandle);
                } catch (FederateNameAlreadyInUse e) {
                    // Retry with a numbered variant of the requested name
                    ++appendedNumber;
                    // For a requested name of Tank, the attempts are Tank, Tank-1, Tank-2 and so
                    // on. Each is built from the original name and the counter.
                    federateName = originalFederateName + "-" + appendedNumber;
                }
            }
        } catch (NotConnected e) {
            // A lost connection during joining runs the full reset before the exception is
            // rethrown.
            handleNotConnected();
            throw e;
        } finally {
            // Any exit without a successful join, including NotConnected and every other
            // exception, tells the adapter the federate is not joined.
            if (!joined) {
                federateAdapter.resigned();
            }
        }
    }

    @Override
    public void resignFederationExecution(ResignAction resignAction) throws OwnershipAcquisitionPending,
                                                                            FederateOwnsAttributes,
                                                                            FederateNotExecutionMember,
                                                                            RTIinternalError,
                                                                            NotConnected {
        try {
            // EnumCodec translates ResignAction into the RTI's form. Local state is reset only
            // after the RTI accepts the resignation, so on OwnershipAcquisitionPending or
            // FederateOwnsAttributes the federate stays joined and the tick thread keeps running.
            rti.resignFederationExecution(EnumCodec.encode(resignAction));
            resetFederate();
        } catch (FederateNotExecutionMember e) {
            // The RTI reports the federate as no longer a member, so local state is reset to match
            // before the exception is rethrown.
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag) throws FederateNotExecutionMember,
                                                                                                    SaveInProgress,
                                                                                                    RestoreInProgress,
                                                                                                    RTIinternalError,
                                                                                                    NotConnected {
        try {
            // Passes null as the federate set, unlike the overload below, which encodes the given
            // handles. The tag is made non-null first.
            rti.registerFederationSynchronizationPoint(synchronizationPointLabel, nullToEmpty(userSuppliedTag), null);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel,
                                                       byte[] userSuppliedTag,
                                                       Set<FederateHandle> synchronizationSet)
                                                                                   throws InvalidFederateHandle,
                                                                                          FederateNotExecutionMember,
                                                                                          SaveInProgress,
                                                                                          RestoreInProgress,
                                                                                          RTIinternalError,
                                                                                          NotConnected {
        try {
            // The codec encodes the FederateHandle set into the RTI's representation inside the
            // try block. Only FederateNotExecutionMember and NotConnected trigger a reset, and
            // InvalidFederateHandle passes through.
            rti.registerFederationSynchronizationPoint(synchronizationPointLabel, nullToEmpty(userSuppliedTag), handleCodec.encodeFederateHandles(synchronizationSet));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel) throws SynchronizationPointLabelNotAnnounced,
                                                                  FederateNotExecutionMember,
                                                                  SaveInProgress,
                                                                  RestoreInProgress,
                                                                  RTIinternalError,
                                                                  NotConnected {
        try {
            // The label is forwarded as given. SynchronizationPointLabelNotAnnounced and save or
            // restore errors pass through without a reset.
            rti.synchronizationPointAchieved(synchronizationPointLabel);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void requestFederationSave(String label) throws SaveInProgress,
                                                           RestoreInProgress,
                                                           FederateNotExecutionMember,
                                                           NotConnected,
                                                           RTIinternalError {
        try {
            // Uses null for the time argument, whereas the timed overload encodes one. The
            // time-related exceptions are rewrapped below because this overload's signature does
            // not declare them.
            rti.requestFederationSave(label, null);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        } catch (InvalidLogicalTime e) {
            throw new RTIinternalError(e); // Should not be possible
        } catch (LogicalTimeAlreadyPassed e) {
            throw new RTIinternalError(e); // Should not be possible
        } catch (FederateUnableToUseTime e) {
            throw new RTIinternalError(e); // Should not be possible
        }
    }

    @Override
    public void requestFederationSave(String label, LogicalTime logicalTime) throws InvalidLogicalTime,
                                                                             LogicalTimeAlreadyPassed,
                                                                             FederateUnableToUseTime,
                                                                             SaveInProgress,
                                                                             RestoreInProgress,
                                                                             FederateNotExecutionMember,
                                                                             NotConnected,
                                                                             RTIinternalError {
        try {
            // The codec encodes the time with its current encoding version, which
            // registerLogicalTimeFactory may have switched during create or join. Time errors
            // reach the caller unchanged here.
            rti.requestFederationSave(label, handleCodec.encodeLogicalTime(logicalTime));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void federateSaveBegun() throws SaveNotInitiated,
                                           FederateNotExecutionMember,
                                           RestoreInProgress,
                                           RTIinternalError,
                                           NotConnected {
        try {
            // SaveNotInitiated is declared and passes through as is. federateSaveComplete and
            // federateSaveNotComplete convert the same exception instead.
            rti.federateSaveBegun();
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave,
                                              FederateNotExecutionMember,
                                              RestoreInProgress,
                                              RTIinternalError,
                                              NotConnected {
        try {
            rti.federateSaveComplete();
        } catch (SaveNotInitiated e) {
            // The RTI's SaveNotInitiated is reported as FederateHasNotBegunSave, the exception
            // this method declares, built from the original exception.
            throw new FederateHasNotBegunSave(e);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave,
                                                 FederateNotExecutionMember,
                                                 RestoreInProgress,
                                                 RTIinternalError,
                                                 NotConnected {
        try {
            rti.federateSaveNotComplete();
        } catch (SaveNotInitiated e) {
            // Converted the same way as in federateSaveComplete, so callers see one exception type
            // whichever save outcome they report.
            throw new FederateHasNotBegunSave(e);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void requestFederationRestore(String label) throws SaveInProgress,
                                                              RestoreInProgress,
                                                              FederateNotExecutionMember,
                                                              NotConnected,
                                                              RTIinternalError {
        try {
            // Only the label is forwarded. Errors other than the two intercepted ones pass through
            // unchanged.
            rti.requestFederationRestore(label);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void federateRestoreComplete() throws RestoreNotRequested,
                                                 FederateNotExecutionMember,
                                                 SaveInProgress,
                                                 RTIinternalError,
                                                 NotConnected {
        try {
            // RestoreNotRequested and SaveInProgress propagate with no change to local state.
            rti.federateRestoreComplete();
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested,
                                                    FederateNotExecutionMember,
                                                    SaveInProgress,
                                                    RTIinternalError,
                                                    NotConnected {
        try {
            // Same handling as federateRestoreComplete, so RestoreNotRequested and SaveInProgress
            // pass through without a reset.
            rti.federateRestoreNotComplete();
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    // ----------------------------------------------------------------------------------
    //     Declaration Management Services
    // ----------------------------------------------------------------------------------
    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle,
                                             Set<String> attributes) throws NameNotFound,
                                                                               ObjectClassNotDefined,
                                                                               AttributeNotDefined,
                                                                               FederateNotExecutionMember,
                                                                               SaveInProgress,
                                                                               RestoreInProgress,
                                                                               RTIinternalError,
                                                                               OwnershipAcquisitionPending,
                                                                               NotConnected {
        try {
            // Only the class handle is encoded. Attributes stay as names, and the RTI layer may
            // throw NameNotFound for an unknown one.
            byte[] objectClass = handleCodec.encodeObjectClassHandle(objectClassHandle);
            rti.publishObjectClass(objectClass, attributes);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle,
                                               Set<String> attributes) throws NameNotFound,
                                                                                 ObjectClassNotDefined,
                                                                                 AttributeNotDefined,
                                                                                 OwnershipAcquisitionPending,
                                                                                 FederateNotExecutionMember,
                                                                                 SaveInProgress,
                                                                                 RestoreInProgress,
                                                                                 NotConnected,
                                                                                 RTIinternalError {
        try {
            byte[] objectClass = handleCodec.encodeObjectClassHandle(objectClassHandle);
            // Withdraws the named attributes, whereas unpublishObjectClass below forwards only the
            // class.
            rti.unpublishObjectClassAttributes(objectClass, attributes);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined,
                                                                        OwnershipAcquisitionPending,
                                                                        FederateNotExecutionMember,
                                                                        SaveInProgress,
                                                                        RestoreInProgress,
                                                                        NotConnected,
                                                                        RTIinternalError {
        try {
            byte[] objectClass = handleCodec.encodeObjectClassHandle(objectClassHandle);
            // The whole class is unpublished, and OwnershipAcquisitionPending from the RTI passes
            // through without a reset.
            rti.unpublishObjectClass(objectClass);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined,
                                                                                      FederateNotExecutionMember,
                                                                                      SaveInProgress,
                                                                                      RestoreInProgress,
                                                                                      RTIinternalError,
                                                                                      NotConnected {
        try {
            byte[] interactionClass = handleCodec.encodeInteractionClassHandle(interactionClassHandle);
            // The interaction class handle is encoded by the codec before being published.
            rti.publishInteractionClass(interactionClass);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined,
                                                                                        FederateNotExecutionMember,
                                                                                        SaveInProgress,
                                                                                        RestoreInProgress,
                                                                                        NotConnected,
                                                                                        RTIinternalError {
        try {
            byte[] interactionClass = handleCodec.encodeInteractionClassHandle(interactionClassHandle);
            // Mirrors publishInteractionClass. Any error apart from not-member and not-connected
            // reaches the caller unchanged.
            rti.unpublishInteractionClass(interactionClass);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle,
                                               Set<String> attributes,
                                               boolean passive) throws NameNotFound,
                                                                      ObjectClassNotDefined,
                                                                      AttributeNotDefined,
                                                                      FederateNotExecutionMember,
                                                                      SaveInProgress,
                                                                      RestoreInProgress,
                                                                      RTIinternalError,
                                                                      NotConnected {
        try {
            byte[] objectClass = handleCodec.encodeObjectClassHandle(objectClassHandle);
            // The attribute names and the passive flag are forwarded unchanged alongside the
            // encoded class.
            rti.subscribeObjectClassAttributes(objectClass, attributes, passive);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle,
                                                 Set<String> attributes) throws NameNotFound,
                                                                                   ObjectClassNotDefined,
                                                                                   AttributeNotDefined,
                                                                                   FederateNotExecutionMember,
                                                                                   SaveInProgress,
                                                                                   RestoreInProgress,
                                                                                   NotConnected,
                                                                                   RTIinternalError {
        try {
            byte[] objectClass = handleCodec.encodeObjectClassHandle(objectClassHandle);
            // Drops only the named attributes from the subscription, while unsubscribeObjectClass
            // below forwards just the class.
            rti.unsubscribeObjectClassAttributes(objectClass, attributes);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined,
                                                                          FederateNotExecutionMember,
                                                                          SaveInProgress,
                                                                          RestoreInProgress,
                                                                          NotConnected,
                                                                          RTIinternalError {
        try {
            byte[] objectClass = handleCodec.encodeObjectClassHandle(objectClassHandle);
            // Class-level unsubscribe with the same error handling as the attribute variant.
            rti.unsubscribeObjectClass(objectClass);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle,
                                                     Set<Region> regions,
                                                     boolean passive) throws InteractionClassNotDefined,
                                                                            FederateServiceInvocationsAreBeingReportedViaMOM,
                                                                            FederateNotExecutionMember,
                                                                            SaveInProgress,
                                                                            RestoreInProgress,
                                                                            RTIinternalError,
                                                                            NotConnected {
        try {
            byte[] interactionClass = handleCodec.encodeInteractionClassHandle(interactionClassHandle);
            // Encodes the interaction class and forwards the passive flag unchanged.
            rti.subscribeInteractionClass(interactionClass, passive);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle,
                                                       Set<Region> regions) throws InteractionClassNotDefined,
                                                                                   FederateNotExecutionMember,
                                                                                   SaveInProgress,
                                                                                   RestoreInProgress,
                                                                                   NotConnected,
                                                                                   RTIinternalError {
        try {
            byte[] interactionClass = handleCodec.encodeInteractionClassHandle(interactionClassHandle);
            // The class handle is encoded with the same codec as for subscribing, so both calls
            // name the same RTI class.
            rti.unsubscribeInteractionClass(interactionClass);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    // ----------------------------------------------------------------------------------
    //     Object Management Services
    // ----------------------------------------------------------------------------------
    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle theObject) throws OwnershipAcquisitionPending,
                                                                                    FederateOwnsAttributes,
                                                                                    ObjectInstanceNotKnown,
                                                                                    FederateNotExecutionMember,
                                                                                    SaveInProgress,
                                                                                    RestoreInProgress,
                                                                                    RTIinternalError,
                                                                                    NotConnected {
        try {
            byte[] objectInstanceHandle = handleCodec.encodeObjectInstanceHandle(theObject);
            // Unlike deleteObjectInstance, a local delete leaves the codec's entry for the
            // instance in place.
            rti.localDeleteObjectInstance(objectInstanceHandle);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public boolean reserveObjectInstanceName(String theObjectName) throws IllegalName,
                                                                       FederateNotExecutionMember,
                                                                       SaveInProgress,
                                                                       RestoreInProgress,
                                                                       RTIinternalError,
                                                                       NotConnected {
        try {
            // rti.reserveObjectInstanceName returns nothing, so the true below only means the call
            // did not throw.
            rti.reserveObjectInstanceName(theObjectName);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
        return true;
    }

    @Override
    public boolean releaseObjectInstanceName(String theObjectName) throws FederateNotExecutionMember,
                                                                       SaveInProgress,
                                                                       RestoreInProgress,
                                                                       RTIinternalError,
                                                                       NotConnected {
        try {
            // Same contract as reserveObjectInstanceName: true means only that the release call
            // did not throw.
            rti.releaseObjectInstanceName(theObjectName);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
        return true;
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass,
                                                                  String theObjectName,
                                                                  Map<String, Set<Region>> attributeRegions)
                                                                                                                    throws ObjectClassNotDefined,
                                                                                                                           ObjectClassNotPublished,
                                                                                                                           ObjectInstanceNameNotReserved,
                                                                                                                           ObjectInstanceNameInUse,
                                                                                                                           FederateNotExecutionMember,
                                                                                                                           SaveInProgress,
                                                                                                                           RestoreInProgress,
                                                                                                                           RTIinternalError,
                                                                                                                           NotConnected {
        try {
            // The class is encoded before ticking is paused, so an encoding failure never leaves
            // ticking disabled.
            byte[] objectClass = handleCodec.encodeObjectClassHandle(theClass);
            // Pauses the tick work so the tick thread skips rti.tick while the new instance is
            // registered and recorded in the codec. The inner finally turns ticking back on
            // whatever happens.
            setTickEnabled(false);
            try {
                byte[] objectInstanceHandle = rti.registerObjectInstance(objectClass, theObjectName);
                // Each returned instance handle passes its length to the codec before the name
                // lookup and the codec registration that use this handle.
                handleCodec.setObjectInstanceHandleSize(objectInstanceHandle.length);
                // With a null name, the RTI's chosen name is looked up so that the codec stores
                // the real name. A caller-supplied name is stored as given.
                if (theObjectName == null) {
                    theObjectName = rti.getObjectInstanceName(objectInstanceHandle);
                }
                // Records the instance with its class and name in the codec and returns the
                // library handle created for it.
                return handleCodec.registerObjectInstance(objectInstanceHandle, objectClass, theObjectName);
            } finally {
                // Runs on success and on every exception, so a failed registration cannot leave
                // ticking paused.
                setTickEnabled(true);
            }
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        } catch (ObjectInstanceNotKnown e) {
            throw new RTIinternalError(e);  // Should never occur
        }
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle theObject,
                                      Map<String, byte[]> theAttributes,
                                      byte[] userSuppliedTag,
                                      LogicalTime logicalTime) throws ObjectInstanceNotKnown,
                                                                 AttributeNotDefined,
                                                                 AttributeNotOwned,
                                                                 InvalidLogicalTime,
                                                                 FederateNotExecutionMember,
                                                                 SaveInProgress,
                                                                 RestoreInProgress,
                                                                 RTIinternalError,
                                                                 NameNotFound,
                                                                 NotConnected {
        try {
            byte[] objectInstanceHandle = handleCodec.encodeObjectInstanceHandle(theObject);
            // Attribute values travel keyed by name. The codec encodes the time with its current
            // encoding, so the time follows the factory chosen at create or join.
            rti.updateAttributeValues(objectInstanceHandle, theAttributes, nullToEmpty(userSuppliedTag), handleCodec.encodeLogicalTime(logicalTime));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void sendInteractionWithRegions(InteractionClassHandle theInteraction,
                                           Map<String, byte[]> theParameters,
                                           byte[] userSuppliedTag,
                                           LogicalTime logicalTime,
                                           Set<Region> regions) throws InteractionClassNotPublished,
                                                                       InteractionClassNotDefined,
                                                                       InteractionParameterNotDefined,
                                                                       InvalidLogicalTime,
                                                                       FederateNotExecutionMember,
                                                                       SaveInProgress,
                                                                       RestoreInProgress,
                                                                       RTIinternalError,
                                                                       NameNotFound,
                                                                       NotConnected {
        try {
            byte[] interactionClass = handleCodec.encodeInteractionClassHandle(theInteraction);
            // Parameters travel keyed by name, the tag is made non-null, and the time is encoded
            // as in updateAttributeValues.
            rti.sendInteraction(interactionClass, theParameters, nullToEmpty(userSuppliedTag), handleCodec.encodeLogicalTime(logicalTime));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectHandle,
                                     byte[] userSuppliedTag,
                                     LogicalTime logicalTime) throws DeletePrivilegeNotHeld,
                                                                 ObjectInstanceNotKnown,
                                                                 InvalidLogicalTime,
                                                                 FederateNotExecutionMember,
                                                                 SaveInProgress,
                                                                 RestoreInProgress,
                                                                 RTIinternalError,
                                                                 NotConnected {
        try {
            byte[] objectInstance = handleCodec.encodeObjectInstanceHandle(objectHandle);
            rti.deleteObjectInstance(objectInstance, nullToEmpty(userSuppliedTag), handleCodec.encodeLogicalTime(logicalTime));
            // The codec forgets the instance only after the RTI accepts the delete. If the RTI
            // throws, the mapping stays, so the same handle can still be encoded for another
            // attempt.
            handleCodec.forgetObjectInstance(objectInstance);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle theObject,
                                            Set<String> theAttributes,
                                            byte[] userSuppliedTag) throws ObjectInstanceNotKnown,
                                                                           AttributeNotDefined,
                                                                           FederateNotExecutionMember,
                                                                           SaveInProgress,
                                                                           RestoreInProgress,
                                                                           RTIinternalError,
                                                                           NameNotFound,
                                                                           NotConnected {
        try {
            byte[] objectInstance = handleCodec.encodeObjectInstanceHandle(theObject);
            // Forwards to the RTI's object-instance form of the request, with attribute names as a
            // set and a non-null tag.
            rti.requestObjectAttributeValueUpdate(objectInstance, theAttributes, nullToEmpty(userSuppliedTag));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    // ----------------------------------------------------------------------------------
    //     Ownership Management Services
    // ----------------------------------------------------------------------------------
    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle theObject,
                                              Set<String> desiredAttributes,
                                              byte[] userSuppliedTag) throws NameNotFound,
                                                                             AttributeNotPublished,
                                                                             ObjectClassNotPublished,
                                                                             FederateOwnsAttributes,
                                                                             AttributeNotDefined,
                                                                             ObjectInstanceNotKnown,
                                                                             SaveInProgress,
                                                                             RestoreInProgress,
                                                                             FederateNotExecutionMember,
                                                                             NotConnected,
                                                                             RTIinternalError {
        try {
            byte[] objectInstance = handleCodec.encodeObjectInstanceHandle(theObject);
            // The tag is made non-null. The acquisition's outcome is not a return value of this
            // method.
            rti.attributeOwnershipAcquisition(objectInstance, desiredAttributes, nullToEmpty(userSuppliedTag));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle theObject,
                                                             Set<String> theAttributes) throws NameNotFound,
                                                                                            AttributeNotOwned,
                                                                                            AttributeNotDefined,
                                                                                            ObjectInstanceNotKnown,
                                                                                            SaveInProgress,
                                                                                            RestoreInProgress,
                                                                                            FederateNotExecutionMember,
                                                                                            NotConnected,
                                                                                            RTIinternalError {
        try {
            byte[] objectInstance = handleCodec.encodeObjectInstanceHandle(theObject);
            // The RTI reports which attributes it divested, and a non-null set is handed back to
            // the caller as is.
            Set<String> divestedAttributes = rti.attributeOwnershipDivestitureIfWanted(objectInstance, theAttributes);
            if (divestedAttributes != null) {
                return divestedAttributes;
            } else {
                // A null reply becomes RTIinternalError. The catch clauses below do not intercept
                // that exception, so it reaches the caller without a reset.
                throw new RTIinternalError("attributeOwnershipDivestitureIfWanted returned null");
            }
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, Set<String> theAttributes) throws NameNotFound,
                                                                                                                      AttributeNotOwned,
                                                                                                                      AttributeNotDefined,
                                                                                                                      ObjectInstanceNotKnown,
                                                                                                                      SaveInProgress,
                                                                                                                      RestoreInProgress,
                                                                                                                      FederateNotExecutionMember,
                                                                                                                      NotConnected,
                                                                                                                      RTIinternalError {
        try {
            byte[] objectInstance = handleCodec.encodeObjectInstanceHandle(theObject);
            // Attribute names are forwarded with the encoded instance, and this call has no tag.
            rti.unconditionalAttributeOwnershipDivestiture(objectInstance, theAttributes);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle theObject, Set<String> theAttributes)
                                                                                                                               throws NameNotFound,
                                                                                                                               AttributeNotDefined,
                                                                                                                               ObjectInstanceNotKnown,
                                                                                                                               SaveInProgress,
                                                                                                                               RestoreInProgress,
                                                                                                                               FederateNotExecutionMember,
                                                                                                                               NotConnected,
                                                                                                                               RTIinternalError,
                                                                                                                               AttributeAlreadyBeingAcquired,
                                                                                                                               ObjectClassNotPublished,
                                                                                                                               AttributeNotPublished,
                                                                                                                               FederateOwnsAttributes {
        try {
            byte[] objectInstance = handleCodec.encodeObjectInstanceHandle(theObject);
            // Like attributeOwnershipAcquisition but without a tag. AttributeAlreadyBeingAcquired
            // and the other RTI errors pass through unchanged.
            rti.attributeOwnershipAcquisitionIfAvailable(objectInstance, theAttributes);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle theObject, String theAttribute)
                                                                                            throws NameNotFound,
                                                                                                   AttributeNotDefined,
                                                                                                   ObjectInstanceNotKnown,
                                                                                                   SaveInProgress,
                                                                                                   RestoreInProgress,
                                                                                                   FederateNotExecutionMember,
                                                                                                   NotConnected,
                                                                                                   RTIinternalError {
        try {
            byte[] objectInstance = handleCodec.encodeObjectInstanceHandle(theObject);
            // Queries a single attribute by name. The answer is not a return value of this method.
            rti.queryAttributeOwnership(objectInstance, theAttribute);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public boolean attributeOwnershipReleaseDenied(ObjectInstanceHandle theObject, Set<String> deniedAttributes)
                                                                                                             throws NameNotFound,
                                                                                                                    AttributeNotOwned,
                                                                                                                    AttributeNotDefined,
                                                                                                                    ObjectInstanceNotKnown,
                                                                                                                    SaveInProgress,
                                                                                                                    RestoreInProgress,
                                                                                                                    FederateNotExecutionMember,
                                                                                                                    NotConnected,
                                                                                                                    RTIinternalError {
        try {
            byte[] objectInstance = handleCodec.encodeObjectInstanceHandle(theObject);
            // The RTI's boolean answer is returned unchanged.
            return rti.attributeOwnershipReleaseDenied(objectInstance, deniedAttributes);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public boolean cancelAttributeOwnershipAcquisition(ObjectInstanceHandle theObject, Set<String> attributes)
                                                                                                                  throws NameNotFound,
                                                                                                                         AttributeNotDefined,
                                                                                                                         ObjectInstanceNotKnown,
                                                                                                                         SaveInProgress,
                                                                                                                         RestoreInProgress,
                                                                                                                         FederateNotExecutionMember,
                                                                                                                         NotConnected,
                                                                                                                         RTIinternalError,
                                                                                                                         AttributeAlreadyOwned,
                                                                                                                         AttributeAcquisitionWasNotRequested {
        try {
            byte[] objectInstance = handleCodec.encodeObjectInstanceHandle(theObject);
            // Returns the RTI's boolean answer unchanged. AttributeAlreadyOwned and
            // AttributeAcquisitionWasNotRequested propagate as they are.
            return rti.cancelAttributeOwnershipAcquisition(objectInstance, attributes);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject, String theAttribute)
                                                                                                   throws NameNotFound,
                                                                                                          AttributeNotDefined,
                                                                                                          ObjectInstanceNotKnown,
                                                                                                          SaveInProgress,
                                                                                                          RestoreInProgress,
                                                                                                          FederateNotExecutionMember,
                                                                                                          NotConnected,
                                                                                                          RTIinternalError {
        try {
            byte[] objectInstance = handleCodec.encodeObjectInstanceHandle(theObject);
            // A direct query that returns the RTI's answer for one attribute name.
            return rti.isAttributeOwnedByFederate(objectInstance, theAttribute);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    // ----------------------------------------------------------------------------------
    //     Time Management Services
    // ----------------------------------------------------------------------------------
    @Override
    public boolean enableTimeRegulation(LogicalTimeInterval theLookahead) throws InvalidLookahead,
                                                                              InTimeAdvancingState,
                                                                              RequestForTimeRegulationPending,
                                                                              SaveInProgress,
                                                                              RestoreInProgress,
                                                                              FederateNotExecutionMember,
                                                                              NotConnected,
                                                                              RTIinternalError {
        try {
            // The lookahead is encoded as an interval. An InvalidLogicalTimeInterval, whether from
            // the encoding or from the RTI, is reported as InvalidLookahead, the exception this
            // method declares.
            return rti.enableTimeRegulation(handleCodec.encodeLogicalTimeInterval(theLookahead));
        } catch (InvalidLogicalTimeInterval e) {
            throw new InvalidLookahead(e);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public boolean disableTimeRegulation() throws SaveInProgress,
                                                  RestoreInProgress,
                                                  FederateNotExecutionMember,
                                                  NotConnected,
                                                  RTIinternalError {
        try {
            // Returns the RTI's boolean answer unchanged.
            return rti.disableTimeRegulation();
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public boolean enableTimeConstrained() throws InTimeAdvancingState,
                                                  RequestForTimeConstrainedPending,
                                                  SaveInProgress,
                                                  RestoreInProgress,
                                                  FederateNotExecutionMember,
                                                  NotConnected,
                                                  RTIinternalError {
        try {
            // Takes no arguments, so nothing is encoded. The RTI's answer is returned directly.
            return rti.enableTimeConstrained();
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public boolean disableTimeConstrained() throws SaveInProgress,
                                                   RestoreInProgress,
                                                   FederateNotExecutionMember,
                                                   NotConnected,
                                                   RTIinternalError {
        try {
            // Mirrors enableTimeConstrained and returns the RTI's answer unchanged.
            return rti.disableTimeConstrained();
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void timeAdvanceRequest(LogicalTime theTime) throws LogicalTimeAlreadyPassed,
                                                               InvalidLogicalTime,
                                                               InTimeAdvancingState,
                                                               RequestForTimeRegulationPending,
                                                               RequestForTimeConstrainedPending,
                                                               SaveInProgress,
                                                               RestoreInProgress,
                                                               FederateNotExecutionMember,
                                                               NotConnected,
                                                               RTIinternalError {
        try {
            // The requested time is encoded with the codec's current time encoding.
            // LogicalTimeAlreadyPassed and InvalidLogicalTime come back from the RTI untouched.
            rti.timeAdvanceRequest(handleCodec.encodeLogicalTime(theTime));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime theTime) throws LogicalTimeAlreadyPassed,
                                                                        InvalidLogicalTime,
                                                                        InTimeAdvancingState,
                                                                        RequestForTimeRegulationPending,
                                                                        RequestForTimeConstrainedPending,
                                                                        SaveInProgress,
                                                                        RestoreInProgress,
                                                                        FederateNotExecutionMember,
                                                                        NotConnected,
                                                                        RTIinternalError {
        try {
            // Same encoding and error handling as timeAdvanceRequest, sent to the RTI's
            // available-variant service.
            rti.timeAdvanceRequestAvailable(handleCodec.encodeLogicalTime(theTime));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime theTime) throws LogicalTimeAlreadyPassed,
                                                                        InvalidLogicalTime,
                                                                        InTimeAdvancingState,
                                                                        RequestForTimeRegulationPending,
                                                                        RequestForTimeConstrainedPending,
                                                                        SaveInProgress,
                                                                        RestoreInProgress,
                                                                        FederateNotExecutionMember,
                                                                        NotConnected,
                                                                        RTIinternalError {
        try {
            // The time is encoded exactly as for the time advance requests above.
            rti.nextMessageRequestAvailable(handleCodec.encodeLogicalTime(theTime));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public boolean enableAsynchronousDelivery() throws SaveInProgress,
                                                       RestoreInProgress,
                                                       FederateNotExecutionMember,
                                                       NotConnected,
                                                       RTIinternalError {
        try {
            // Returns the RTI's boolean answer unchanged.
            return rti.enableAsynchronousDelivery();
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public boolean disableAsynchronousDelivery() throws SaveInProgress,
                                                        RestoreInProgress,
                                                        FederateNotExecutionMember,
                                                        NotConnected,
                                                        RTIinternalError {
        try {
            // Mirrors enableAsynchronousDelivery and returns the RTI's answer unchanged.
            return rti.disableAsynchronousDelivery();
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public LogicalTime queryGALT() throws SaveInProgress,
                                          RestoreInProgress,
                                          FederateNotExecutionMember,
                                          NotConnected,
                                          RTIinternalError {
        try {
            // The RTI's encoded time is decoded with the codec's current time encoding into the
            // library's LogicalTime.
            return handleCodec.decodeLogicalTime(rti.queryGALT());
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public boolean modifyLookahead(LogicalTimeInterval theLookahead) throws InvalidLookahead,
                                                                         InTimeAdvancingState,
                                                                         SaveInProgress,
                                                                         RestoreInProgress,
                                                                         FederateNotExecutionMember,
                                                                         NotConnected,
                                                                         RTIinternalError {
        try {
            // Uses the same interval encoding and InvalidLookahead mapping as
            // enableTimeRegulation.
            return rti.modifyLookahead(handleCodec.encodeLogicalTimeInterval(theLookahead));
        } catch (InvalidLogicalTimeInterval e) {
            throw new InvalidLookahead(e);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle,
                                         Set<String> attributes,
                                         OrderType orderType) throws NameNotFound,
                                                                     AttributeNotOwned,
                                                                     AttributeNotDefined,
                                                                     ObjectInstanceNotKnown,
                                                                     SaveInProgress,
                                                                     RestoreInProgress,
                                                                     FederateNotExecutionMember,
                                                                     NotConnected,
                                                                     RTIinternalError {
        try {
            // EnumCodec translates OrderType, as it does ResignAction in
            // resignFederationExecution. The instance handle is encoded inline.
            rti.changeAttributeOrderType(handleCodec.encodeObjectInstanceHandle(objectInstanceHandle), attributes, EnumCodec.encode(orderType));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType)
                                                                                                               throws InteractionClassNotPublished,
                                                                                                                      InteractionClassNotDefined,
                                                                                                                      SaveInProgress,
                                                                                                                      RestoreInProgress,
                                                                                                                      FederateNotExecutionMember,
                                                                                                                      NotConnected,
                                                                                                                      RTIinternalError
                                                                                                                                      {
        try {
            // The interaction class is encoded and the order type translated before the single RTI
            // call.
            rti.changeInteractionOrderType(handleCodec.encodeInteractionClassHandle(interactionClassHandle), EnumCodec.encode(orderType));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    // ----------------------------------------------------------------------------------
    //     Support Services
    // ----------------------------------------------------------------------------------
    @Override
    public ObjectClassHandle getObjectClassHandle(String objectClassName) throws NameNotFound,
                                                                           FederateNotExecutionMember,
                                                                           RTIinternalError,
                                                                           NotConnected {
        try {
            // The length of the returned bytes gives the codec the object class handle size before
            // decoding. This happens on every lookup, not only the first.
            byte[] objectClassHandle = rti.getObjectClassHandle(objectClassName);
            handleCodec.setObjectClassHandleSize(objectClassHandle.length);
            return handleCodec.decodeObjectClassHandle(objectClassHandle);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionClassName) throws NameNotFound,
                                                                                     FederateNotExecutionMember,
                                                                                     RTIinternalError,
                                                                                     NotConnected {
        try {
            byte[] interactionClassHandle = rti.getInteractionClassHandle(interactionClassName);
            // Same as getObjectClassHandle: the size is learned from each reply and then decoded.
            handleCodec.setInteractionClassHandleSize(interactionClassHandle.length);
            return handleCodec.decodeInteractionClassHandle(interactionClassHandle);
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public String getObjectClassName(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined,
                                                                             FederateNotExecutionMember,
                                                                             NotConnected,
                                                                             RTIinternalError {
        try {
            // Encodes the handle and asks the RTI for the name, with no caching in this class.
            return rti.getObjectClassName(handleCodec.encodeObjectClassHandle(objectClassHandle));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined,
                                                                                     FederateNotExecutionMember,
                                                                                     NotConnected,
                                                                                     RTIinternalError {
        try {
            // Encodes the handle and returns the RTI's name for the interaction class.
            return rti.getInteractionClassName(handleCodec.encodeInteractionClassHandle(interactionClassHandle));
        } catch (FederateNotExecutionMember e) {
            resetFederate();
            throw e;
        } catch (NotConnected e) {
            handleNotConnected();
            throw e;
        }
    }

    @Override
    public LogicalTime decodeLogicalTime(byte[] buffer, int offset) throws CouldNotDecode {
        // Delegates to the codec at the given offset. Unlike the handle decoders below, this
        // method does not convert an ArrayIndexOutOfBoundsException into CouldNotDecode.
        return handleCodec.decodeLogicalTimeAt(buffer, offset);
    }

    @Override
    public LogicalTime getLogicalTime(Object logicalTime) throws InvalidLogicalTime {
        try {
            // A ClassCastException here means the object is not an hla.rti1516e.LogicalTime.
            return handleCodec.adaptLogicalTime((hla.rti1516e.LogicalTime)logicalTime);
        } catch (ClassCastException cce) {
            // The ClassCastException is passed to InvalidLogicalTime when it is built.
            throw new InvalidLogicalTime(cce);
        }
    }

    @Override
    public LogicalTimeInterval decodeLogicalTimeInterval(byte[] buffer, int offset) throws CouldNotDecode {
        // Delegates to the codec like decodeLogicalTime, with no extra exception translation.
        return handleCodec.decodeLogicalTimeIntervalAt(buffer, offset);
    }

    @Override
    public LogicalTimeInterval getLogicalTimeInterval(Object logicalTimeInterval)
                                                                                       throws InvalidLogicalTimeInterval {
        try {
            // A ClassCastException here means the object is not an hla.rti1516e.LogicalTimeInterval.
            return handleCodec.adaptLogicalTimeInterval((hla.rti1516e.LogicalTimeInterval)logicalTimeInterval);
        } catch (ClassCastException cce) {
            // The ClassCastException is passed to InvalidLogicalTimeInterval when it is built.
            throw new InvalidLogicalTimeInterval(cce);
        }
    }

    @Override
    public FederateHandle decodeFederateHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            // If the codec reads past the end of the buffer, the ArrayIndexOutOfBoundsException is
            // reported as CouldNotDecode. For example, reading 4 bytes at offset 6 of an 8-byte
            // buffer runs past index 7.
            return handleCodec.decodeFederateHandleAt(buffer, offset);
        } catch (ArrayIndexOutOfBoundsException oobe) {
            throw new CouldNotDecode(oobe);
        }
    }

    @Override
    public InteractionClassHandle decodeInteractionClassHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            // Reading past the end of the buffer becomes CouldNotDecode, as in
            // decodeFederateHandle.
            return handleCodec.decodeInteractionClassHandleAt(buffer, offset);
        } catch (ArrayIndexOutOfBoundsException oobe) {
            throw new CouldNotDecode(oobe);
        }
    }

    @Override
    public ObjectClassHandle decodeObjectClassHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            // Reading past the end of the buffer becomes CouldNotDecode, as in
            // decodeFederateHandle.
            return handleCodec.decodeObjectClassHandleAt(buffer, offset);
        } catch (ArrayIndexOutOfBoundsException oobe) {
            throw new CouldNotDecode(oobe);
        }
    }

    @Override
    public ObjectInstanceHandle decodeObjectInstanceHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            // Reading past the end of the buffer becomes CouldNotDecode, as in the other handle
            // decoders.
            return handleCodec.decodeObjectInstanceHandleAt(buffer, offset);
        } catch (ArrayIndexOutOfBoundsException oobe) {
            throw new CouldNotDecode(oobe);
        }
    }

    @Override
    public HlaVersion getHLAversion() {
        // Fixed answer: this adapter always reports HLA Evolved, whatever RTI it is connected to.
        return HlaVersion.HLA_EVOLVED;
    }

}
