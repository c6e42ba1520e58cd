/*
 * Adapts the library's RTIambassador API onto a web-service RTI port, so a federate built on that
 * API can run against a remote RTI. Each API call turns handles into the string or byte
 * designators the service uses, through the TypeTranslator and WsdlConverter. It then calls
 * RtiService and rethrows any WSDL fault as the matching API exception. Callbacks flow the other
 * way: a tick thread, started after a successful join, pulls batches from the service and hands
 * them to the FederateAmbassadorAdapter. A ReentrantLock shared with WsService, the volatile
 * joined flag and the callbacksEnabled switch tie the caller's thread to that tick thread.
 * Resigning, or any NotConnected or FederateNotExecutionMember fault, resets the local state via
 * releaseResources.
 */
package se.zalvivex.ral.impl.internal;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.ieee.ieee1516_2010.wsdl.v1.AlreadyConnected;
import org.ieee.ieee1516_2010.wsdl.v1.AsynchronousDeliveryAlreadyDisabled;
import org.ieee.ieee1516_2010.wsdl.v1.AsynchronousDeliveryAlreadyEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSetRegionDesignatorSetPairList;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeScopeAdvisorySwitchIsOff;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeScopeAdvisorySwitchIsOn;
import org.ieee.ieee1516_2010.wsdl.v1.CallNotAllowedFromWithinCallback;
import org.ieee.ieee1516_2010.wsdl.v1.Callback;
import org.ieee.ieee1516_2010.wsdl.v1.CallbackReturn;
import org.ieee.ieee1516_2010.wsdl.v1.ConnectionFailed;
import org.ieee.ieee1516_2010.wsdl.v1.CouldNotCreateLogicalTimeFactory;
import org.ieee.ieee1516_2010.wsdl.v1.CouldNotOpenMIM;
import org.ieee.ieee1516_2010.wsdl.v1.DesignatorIsHLAstandardMIM;
import org.ieee.ieee1516_2010.wsdl.v1.DimensionDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.ErrorReadingMIM;
import org.ieee.ieee1516_2010.wsdl.v1.FederateNameAlreadyInUse;
import org.ieee.ieee1516_2010.wsdl.v1.InconsistentFDD;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidDimensionHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidInteractionClassHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidLocalSettingsDesignator;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidObjectClassHandle;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidRangeBound;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidResignAction;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidUpdateRateDesignator;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNameNotReserved;
import org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError;
import org.ieee.ieee1516_2010.wsdl.v1.RegionDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.RegionDoesNotContainSpecifiedDimension;
import org.ieee.ieee1516_2010.wsdl.v1.RegionInUseForUpdateOrSubscription;
import org.ieee.ieee1516_2010.wsdl.v1.RegionNotCreatedByThisFederate;
import org.ieee.ieee1516_2010.wsdl.v1.TimeConstrainedAlreadyEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.TimeConstrainedIsNotEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.TimeQueryReturn;
import org.ieee.ieee1516_2010.wsdl.v1.TimeRegulationAlreadyEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.TimeRegulationIsNotEnabled;
import org.ieee.ieee1516_2010.wsdl.v1.UnsupportedCallbackModel;
import org.ieee.ieee1516_2010.wsdl.v1.WSAmbassadorServicePortTypes;

import se.zalvivex.callbacks.CallbackEvoker;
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
import se.zalvivex.ral.api.exceptions.FederateIsExecutionMember;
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
import se.zalvivex.ral.api.exceptions.InvalidDimension;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.InvalidLookahead;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.api.exceptions.InvalidRegionContext;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.NotConnected;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameInUse;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.OwnershipAcquisitionPending;
import se.zalvivex.ral.api.exceptions.RegionDoesNotContainDimension;
import se.zalvivex.ral.api.exceptions.RegionInUse;
import se.zalvivex.ral.api.exceptions.RequestForTimeConstrainedPending;
import se.zalvivex.ral.api.exceptions.RequestForTimeRegulationPending;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.support.BaseRTIambassador;
import se.zalvivex.ral.ambassador.TickThread;

/**
 * Package-private and final, so instances are created only inside this package. Every API method
 * follows one pattern: convert the arguments, make one or more service calls, then translate the
 * faults. Faults the API signature cannot declare are wrapped in RTIinternalError or mapped to the
 * nearest declared exception.
 */
final class WsRtiAmbassador extends BaseRTIambassador {

    /**
     * Connection to the RTI port; it is built over the same lock the tick thread uses, so the two
     * share one ReentrantLock.
     */
    private final RtiService service;
    /**
     * Receives the federate ambassador at join and is the target every evoked callback is
     * delivered to. It is cleared whenever local state is released.
     */
    private final FederateAmbassadorAdapter federateAmbassadorAdapter;
    /**
     * Converts between API handles and service designators, keeps the object instance mappings and
     * holds the current logical time factory. It depends on the service being built first.
     */
    private final TypeTranslator typeConverter;
    /**
     * Written by caller threads and read by the tick thread through isRunning, so it is volatile.
     * It becomes true only after a successful join and false again in releaseResources.
     */
    private volatile boolean joined = false;
    /**
     * Not volatile. setCallbacksEnabled writes it while holding the lock that is also handed to
     * the tick thread.
     */
    private boolean callbacksEnabled = true;
    /**
     * One ReentrantLock shared by WsService, the tick thread and setCallbacksEnabled. Being
     * reentrant, it can be taken again by a thread that already holds it.
     */
    private final Lock lock;
    /**
     * Every tick thread started by this ambassador joins this group, so a single interrupt in
     * releaseResources reaches all of them.
     */
    private final ThreadGroup tickThreadGroup = new ThreadGroup("RalTickThreadGroup");

    /**
     * Connects at construction time, so a WsRtiAmbassador that is built without an exception has a
     * live connection. Connection problems surface here as the WSDL ConnectionFailed and related
     * types, not as API exceptions.
     */
    public WsRtiAmbassador(WSAmbassadorServicePortTypes servicePortTypes, String crcAddress, String host, int port)
            throws ConnectionFailed, UnsupportedCallbackModel, InvalidLocalSettingsDesignator, RTIinternalError, CallNotAllowedFromWithinCallback {
        // The lock has to exist before WsService is created, because the service is given that
        // same instance.
        lock = new ReentrantLock();
        service = new WsService(servicePortTypes, lock);

        // A non-null crcAddress is passed through as the whole settings string, and host and port
        // are then ignored.
        String config = crcAddress;
        if (crcAddress == null) {
            // With a null crcAddress, host "localhost" and port 8989 give the two-line settings
            // string "crcHost=localhost" newline "crcPort=8989".
            config = "crcHost=" + host + "\n" + "crcPort=" + Integer.toString(port);
        }

        try {
            // An AlreadyConnected fault is swallowed, so construction continues on the connection
            // that already exists.
            service.connect(config);
        } catch (AlreadyConnected alreadyConnected) {
            // this is ok
        }

        // The translator needs the service to resolve names and handles, and the adapter needs
        // the translator, so this order of construction is required.
        typeConverter = new TypeTranslator(service);
        federateAmbassadorAdapter = new FederateAmbassadorAdapter(typeConverter);
    }

    /**
     * Shared reset for resign and for the faults that mean the federate is no longer joined or
     * connected. It does not call the service and does not disconnect.
     */
    private void releaseResources() {
        // Clearing joined first makes the tick thread's isRunning report false before the adapter
        // and translator are emptied under it.
        joined = false;
        federateAmbassadorAdapter.clear();
        typeConverter.clear();
        // Interrupts every thread in the group, which includes tick threads from earlier joins
        // that have not yet ended.
        tickThreadGroup.interrupt();
    }

    /**
     * NotConnected is handled exactly like leaving the federation: all local join state is
     * dropped, while the connection object itself is left as it is.
     */
    private void onNotConnected() {
        releaseResources();
    }

    /**
     * Called only from joinFederationExecution, after joined is set. Each successful join creates
     * and starts a new thread in tickThreadGroup.
     */
    private void startTickThread() {
        // One CallbackEvoker per tick thread, created here and captured by the anonymous
        // TickThread below.
        final CallbackEvoker evoker = new CallbackEvoker();

        // The TickThread is given the shared lock and the thread group. How it schedules tick
        // calls, and with what min and max, is decided by TickThread.
        TickThread tickThread = new TickThread(tickThreadGroup, lock) {
            @Override
            public boolean tick(double min, double max) {
                // While registerObjectInstanceWithRegions holds callbacks off, a tick does nothing
                // and just returns true, so pending callbacks wait until the next tick.
                if (callbacksEnabled) {
                    try {
                        CallbackReturn callbackReturn;
                        // The start time is taken once per tick, so the time limit covers every
                        // batch pulled in this tick, not only the latest one.
                        final long kickStartTimeMillis = System.currentTimeMillis();

                        do {
                            // Each pass asks the service for one batch of callbacks. The loop goes
                            // on only while the service reports more pending and the time limit
                            // has not been reached.
                            callbackReturn = service.evokeMultipleCallbacks(1000L);
                            // Each callback is handed to the evoker together with the federate
                            // ambassador adapter, which holds the federate ambassador set during join.
                            for (Callback callback : callbackReturn.getCallbackArray().getCallback()) {
                                evoker.evoke(callback, federateAmbassadorAdapter);
                            }
                            // Elapsed time is in milliseconds and is multiplied by 1000.0 before
                            // the comparison with max. For example, 3 ms elapsed gives 3000.0,
                            // which ends the loop when max is 2500.0 but not when max is 5000.0.
                            long elapsedTimeMillis = System.currentTimeMillis() - kickStartTimeMillis;
                            // A pending indicator of zero or below means the service has nothing
                            // queued, so the tick ends straight after delivering the current
                            // batch.
                            if (callbackReturn.getPendingIndicator() <= 0) {
                                break;
                            } else if (1000.0 * elapsedTimeMillis >= max) {
                                // if callback processing in this tick takes longer than max we need to break
                                break;
                            }
                        }
                        while (true);
                    } catch (RTIinternalError rtIinternalError) {
                        // Errors are only printed to standard error. The tick still returns true,
                        // and the next tick tries again.
                        System.err.println("Exception in RalTickThread while executing evokeMultipleCallbacks(): " + rtIinternalError.toString());
                    } catch (CallNotAllowedFromWithinCallback callNotAllowedFromWithinCallback) {
                        System.err.println("Exception in RalTickThread while executing evokeMultipleCallbacks(): " + callNotAllowedFromWithinCallback.toString());
                    }
                }

                // Returns true on every path, including when callbacks are disabled and when an
                // error was printed.
                return true;
            }

            @Override
            public boolean isRunning() {
                // The thread's running state follows the joined flag, so resigning or any state
                // reset makes isRunning report false.
                return joined;
            }
        };

        tickThread.start();
    }

    /**
     * Takes the shared lock so the change lines up with the lock-holding code in the tick thread
     * and the service. Because the lock is reentrant, it also works from a thread that already
     * holds it.
     */
    private void setCallbacksEnabled(final boolean callbacksEnabled) {
        lock.lock();
        try {
            this.callbacksEnabled = callbacksEnabled;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Null factories give a null name, which leaves the choice of time factory to the service and
     * to LogicalTimeFactoryRegistry.
     */
    private String resolveLogicalTimeFactoryName(RTIambassador.LogicalTimeFactories logicalTimeFactories) {
        String logicalTimeFactoryName = null;
        if (logicalTimeFactories != null) {
            logicalTimeFactoryName = logicalTimeFactories.getLogicalTimeFactoryClassName();
        }
        return logicalTimeFactoryName;
    }

    /**
     * A null result from LogicalTimeFactoryRegistry leaves the translator's current factory in
     * place rather than clearing it.
     */
    private void loadLogicalTimeFactory(String logicalTimeFactoryName) {
        // The name may be null. The registry decides what a null or unknown name yields, and only
        // a non-null factory replaces the translator's factory.
        LogicalTimeFactory logicalTimeFactory = LogicalTimeFactoryRegistry.createLogicalTimeFactory(logicalTimeFactoryName);
        if (logicalTimeFactory != null) {
            typeConverter.setTimeFactory(logicalTimeFactory);
        }
    }

    @Override
    public void disconnect() throws FederateIsExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        // Only forwards the request and translates faults. Join state, the adapter and the tick
        // threads are left untouched here.
        try {
            service.disconnect();
        } catch (CallNotAllowedFromWithinCallback callNotAllowedFromWithinCallback) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(callNotAllowedFromWithinCallback);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateIsExecutionMember federateIsExecutionMember) {
            throw new FederateIsExecutionMember(federateIsExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void createFederationExecution(String federationExecutionName, URL[] fomModules, URL momModule, RTIambassador.LogicalTimeFactories logicalTimeFactories)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        // The same resolved name is used twice: to load the local factory, and as the factory name
        // sent to the service.
        String logicalTimeFactoryClassName = resolveLogicalTimeFactoryName(logicalTimeFactories);

        try {
            // The factory is loaded before the service call, so the translator keeps the new
            // factory even if the creation fails afterwards.
            loadLogicalTimeFactory(logicalTimeFactoryClassName);
            service.createFederationExecution(federationExecutionName, WsdlConverter.toModuleDesignators(fomModules), WsdlConverter.toUrlString(momModule), logicalTimeFactoryClassName);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederationExecutionAlreadyExists federationExecutionAlreadyExists) {
            throw new FederationExecutionAlreadyExists(federationExecutionAlreadyExists);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.CouldNotOpenFDD couldNotOpenFDD) {
            throw new CouldNotOpenFDD(couldNotOpenFDD);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ErrorReadingFDD errorReadingFDD) {
            throw new ErrorReadingFDD(errorReadingFDD);
        } catch (CouldNotOpenMIM couldNotOpenMIM) {
            // The API has no MIM-specific exceptions, so MIM open failures, and a designator
            // naming the standard MIM, are reported as CouldNotOpenFDD.
            throw new CouldNotOpenFDD(couldNotOpenMIM);
        } catch (ErrorReadingMIM errorReadingMIM) {
            // MIM read failures and inconsistent FDDs are both reported through ErrorReadingFDD.
            throw new ErrorReadingFDD(errorReadingMIM);
        } catch (DesignatorIsHLAstandardMIM designatorIsHLAstandardMIM) {
            throw new CouldNotOpenFDD(designatorIsHLAstandardMIM);
        } catch (InconsistentFDD inconsistentFDD) {
            throw new ErrorReadingFDD(inconsistentFDD);
        } catch (CouldNotCreateLogicalTimeFactory couldNotCreateLogicalTimeFactory) {
            throw new InvalidLogicalTimeFactory(couldNotCreateLogicalTimeFactory);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            // Local join state is reset before NotConnected is rethrown. Every NotConnected
            // handler below follows the same order.
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // A plain pass-through. Destroying an execution does not touch the local join state.
            service.destroyFederationExecution(federationExecutionName);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederatesCurrentlyJoined federatesCurrentlyJoined) {
            throw new FederatesCurrentlyJoined(federatesCurrentlyJoined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederationExecutionDoesNotExist federationExecutionDoesNotExist) {
            throw new FederationExecutionDoesNotExist(federationExecutionDoesNotExist);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName, URL[] additionalFomModules,
                                                  FederateAmbassador federateReference, RTIambassador.LogicalTimeFactories logicalTimeFactories)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, ErrorReadingFDD,
            CouldNotOpenFDD, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The ambassador is installed before any join attempt. If no join succeeds, the
            // finally block removes it again.
            federateAmbassadorAdapter.setFederateAmbassador(federateReference);
            String logicalTimeFactoryName = resolveLogicalTimeFactoryName(logicalTimeFactories);
            loadLogicalTimeFactory(logicalTimeFactoryName);
            // Suffixes are always built from the first name, so the retries give "name-1" and then
            // "name-2", never "name-1-2".
            final String originalFederateName = federateName;
            int counter = 0;

            // a taken federate name is retried with a numbered suffix
            while (true) {
                try {
                    // The additional FOM module URLs are converted to module designators again on
                    // every retry.
                    String federateHandle = service.joinFederationExecution(federateName, federateType, federationExecutionName, WsdlConverter.toModuleDesignators(additionalFomModules));
                    // joined has to be true before the tick thread starts, because the thread's
                    // isRunning reads this flag.
                    this.joined = true;
                    startTickThread();

                    // The tick thread is already running when the handle is converted and
                    // returned.
                    return typeConverter.toFederateHandle(federateHandle);
                } catch (FederateNameAlreadyInUse federateNameAlreadyInUse) {
                    ++counter;
                    // Suppose "Tank" and "Tank-1" are both in use. The first fault sets counter to
                    // 1 and tries "Tank-1", the second sets it to 2 and tries "Tank-2". Retries
                    // continue as long as the service reports the name as taken.
                    federateName = originalFederateName + "-" + counter;
                }
            }
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateAlreadyExecutionMember federateAlreadyExecutionMember) {
            throw new FederateAlreadyExecutionMember(federateAlreadyExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederationExecutionDoesNotExist federationExecutionDoesNotExist) {
            throw new FederationExecutionDoesNotExist(federationExecutionDoesNotExist);
        } catch (CouldNotCreateLogicalTimeFactory couldNotCreateLogicalTimeFactory) {
            // The logical time factory load happens inside this try, so creation failures from it
            // are also reported as InvalidLogicalTimeFactory.
            throw new InvalidLogicalTimeFactory(couldNotCreateLogicalTimeFactory);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ErrorReadingFDD errorReadingFDD) {
            throw new ErrorReadingFDD(errorReadingFDD);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.CouldNotOpenFDD couldNotOpenFDD) {
            throw new CouldNotOpenFDD(couldNotOpenFDD);
        } catch (InconsistentFDD inconsistentFDD) {
            throw new ErrorReadingFDD(inconsistentFDD);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (CallNotAllowedFromWithinCallback callNotAllowedFromWithinCallback) {
            // The API signature has no callback-context exception, so a join attempted from inside
            // a callback surfaces as RTIinternalError.
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(callNotAllowedFromWithinCallback);
        } finally {
            // Runs on every exit path; when no join succeeded, the ambassador registered above is
            // removed so a later join starts with an empty adapter.
            if (!joined) {
                federateAmbassadorAdapter.clear();
            }
        }
    }

    @Override
    public void resignFederationExecution(ResignAction resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes,
            FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The resign action is converted through WsdlConverter before the call.
            service.resignFederationExecution(WsdlConverter.toResignAction(resignAction));
            // Local state is released only after the service confirms the resignation. On
            // ownership faults the federate stays joined and nothing is released.
            releaseResources();
        } catch (org.ieee.ieee1516_2010.wsdl.v1.OwnershipAcquisitionPending ownershipAcquisitionPending) {
            throw new OwnershipAcquisitionPending(ownershipAcquisitionPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateOwnsAttributes federateOwnsAttributes) {
            throw new FederateOwnsAttributes(federateOwnsAttributes);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            // A federate that is already out of the execution gets the same local cleanup as a
            // successful resign before the fault is rethrown.
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (CallNotAllowedFromWithinCallback callNotAllowedFromWithinCallback) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(callNotAllowedFromWithinCallback);
        } catch (InvalidResignAction wsInvalidResignAction) {
            // An invalid resign action has no API counterpart, so it is wrapped in
            // RTIinternalError.
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(wsInvalidResignAction);
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag)
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Delegates with a null synchronization set. Whether that reaches the service as an
            // empty or missing set depends on toFederateDesignatorSet.
            registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag, null);
        } catch (InvalidFederateHandle invalidFederateHandle) {
            // This overload cannot declare InvalidFederateHandle, so if the three-argument form
            // raises it, it is wrapped in RTIinternalError.
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(invalidFederateHandle);
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag, Set<FederateHandle> synchronizationSet)
            throws InvalidFederateHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Federate handles are turned into the service's designator set before the call.
            service.registerSynchronizationPoint(synchronizationPointLabel, userSuppliedTag, typeConverter.toFederateDesignatorSet(synchronizationSet));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            // Losing membership releases the adapter, the translator state and the tick threads.
            // Every FederateNotExecutionMember handler here does the same before rethrowing.
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidFederateHandle invalidFederateHandle) {
            throw new InvalidFederateHandle(invalidFederateHandle);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel)
            throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The second argument is always true. The API gives no way to pass anything else here.
            service.achieveSynchronizationPoint(synchronizationPointLabel, true);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SynchronizationPointLabelNotAnnounced synchronizationPointLabelNotAnnounced) {
            throw new SynchronizationPointLabelNotAnnounced(synchronizationPointLabelNotAnnounced);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void requestFederationSave(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Delegates with a null time; how a null time is encoded is decided by the
            // translator's encodeLogicalTime.
            requestFederationSave(label, null);
        } catch (InvalidLogicalTime invalidLogicalTime) {
            // The API signature of this overload has none of the three time-related exceptions, so
            // each one is wrapped in RTIinternalError.
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(invalidLogicalTime);
        } catch (LogicalTimeAlreadyPassed logicalTimeAlreadyPassed) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(logicalTimeAlreadyPassed);
        } catch (FederateUnableToUseTime federateUnableToUseTime) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(federateUnableToUseTime);
        }
    }

    @Override
    public void requestFederationSave(String label, LogicalTime logicalTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The API logical time is encoded with the translator's current factory before it goes
            // to the service.
            service.requestFederationSave(label, this.typeConverter.encodeLogicalTime(logicalTime));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.LogicalTimeAlreadyPassed logicalTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(logicalTimeAlreadyPassed);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateUnableToUseTime federateUnableToUseTime) {
            throw new FederateUnableToUseTime(federateUnableToUseTime);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Takes no arguments, so the only conversion work is mapping the faults back to API
            // exceptions.
            service.federateSaveBegun();
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveNotInitiated saveNotInitiated) {
            throw new SaveNotInitiated(saveNotInitiated);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The completion report is a single service call; only fault translation happens
            // locally.
            service.federateSaveComplete();
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateHasNotBegunSave federateHasNotBegunSave) {
            throw new FederateHasNotBegunSave(federateHasNotBegunSave);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Handled the same way as the completed case: the service call, then fault mapping.
            service.federateSaveNotComplete();
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateHasNotBegunSave federateHasNotBegunSave) {
            throw new FederateHasNotBegunSave(federateHasNotBegunSave);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void requestFederationRestore(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Only the label is sent; the service decides whether a restore can begin.
            service.requestFederationRestore(label);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Restore completion is forwarded without any local state change on success.
            service.federateRestoreComplete();
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreNotRequested restoreNotRequested) {
            throw new RestoreNotRequested(restoreNotRequested);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Handled like federateRestoreComplete, just with the not-complete service call.
            service.federateRestoreNotComplete();
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreNotRequested restoreNotRequested) {
            throw new RestoreNotRequested(restoreNotRequested);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The API handle is turned into the class designator the service expects. A lookup
            // failure from the translator, such as NameNotFound, passes through uncaught.
            String className = typeConverter.toObjectClassName(objectClassHandle);
            // The attribute names are converted into a designator set, and both values go out in
            // one call.
            service.publishObjectClassAttributes(className, typeConverter.toAttributeDesignatorSet(attributes));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes) throws NameNotFound, ObjectClassNotDefined,
            AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String className = typeConverter.toObjectClassName(objectClassHandle);
            // Uses the same class and attribute conversions as publishing, so the translator
            // settles both before the call.
            service.unpublishObjectClassAttributes(className, typeConverter.toAttributeDesignatorSet(attributes));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.OwnershipAcquisitionPending ownershipAcquisitionPending) {
            throw new OwnershipAcquisitionPending(ownershipAcquisitionPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String className = typeConverter.toObjectClassName(objectClassHandle);
            // The cast chooses the AttributeDesignatorSet overload. Passing null as the set is how
            // the whole class gets unpublished here.
            service.unpublishObjectClassAttributes(className, (AttributeDesignatorSet) null);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            // No attribute set was given, so an AttributeNotDefined fault is not expected. The API
            // method cannot declare it, so it is wrapped in RTIinternalError.
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.OwnershipAcquisitionPending ownershipAcquisitionPending) {
            throw new OwnershipAcquisitionPending(ownershipAcquisitionPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Interaction classes go through the translator's interaction-class conversion, not
            // the object-class one.
            String className = typeConverter.toInteractionClassName(interactionClassHandle);
            service.publishInteractionClass(className);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String className = typeConverter.toInteractionClassName(interactionClassHandle);
            // Unpublishing uses the same class-name conversion as publishing.
            service.unpublishInteractionClass(className);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes, boolean passive)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String className = typeConverter.toObjectClassName(objectClassHandle);
            // The last argument is always null. An InvalidUpdateRateDesignator fault, which the
            // API cannot declare, is wrapped in RTIinternalError.
            service.subscribeObjectClassAttributes(className, typeConverter.toAttributeDesignatorSet(attributes), passive, null);
        } catch (InvalidUpdateRateDesignator invalidUpdateRateDesignator) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(invalidUpdateRateDesignator);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, Map<String, Set<Region>> attributeRegions, boolean passive)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String className = typeConverter.toObjectClassName(objectClassHandle);
            // Each attribute name is paired with the designators of its regions in one pair list,
            // converted before any service call.
            AttributeDesignatorSetRegionDesignatorSetPairList pairList = typeConverter.toAttributeRegionPairList(attributeRegions);
            service.subscribeObjectClassAttributesWithRegions(className, pairList, passive, null);
        } catch (InvalidUpdateRateDesignator invalidUpdateRateDesignator) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(invalidUpdateRateDesignator);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            // Using a region that another federate created is reported through the API's
            // InvalidRegion.
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            // An invalid class handle from the service is not among the API's declared exceptions,
            // so it is wrapped in RTIinternalError.
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(invalidObjectClassHandle);
        }
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String className = typeConverter.toObjectClassName(objectClassHandle);
            // Removes the subscription for only the given attributes, using the same conversions
            // as subscribing.
            service.unsubscribeObjectClassAttributes(className, typeConverter.toAttributeDesignatorSet(attributes));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, Map<String, Set<Region>> attributeRegions)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String className = typeConverter.toObjectClassName(objectClassHandle);
            // The region conversion matches the one used for the regioned subscribe, so the same
            // map shape works for both.
            AttributeDesignatorSetRegionDesignatorSetPairList pairList = typeConverter.toAttributeRegionPairList(attributeRegions);
            service.unsubscribeObjectClassAttributesWithRegions(className, pairList);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(invalidObjectClassHandle);
        }
    }

    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String className = typeConverter.toObjectClassName(objectClassHandle);
            // Unsubscribes the whole class with a dedicated service call, with no attribute set.
            service.unsubscribeObjectClass(className);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, Set<Region> regions, boolean passive)
            throws InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String className = typeConverter.toInteractionClassName(interactionClassHandle);
            // A null or empty region set switches to the plain subscription, so callers can use
            // this one method for both cases.
            if (regions == null || regions.isEmpty()) {
                service.subscribeInteractionClass(className, passive);
            } else {
                // Only non-empty sets are converted to region designators.
                RegionDesignatorSet pairList = typeConverter.toRegionDesignatorSet(regions);
                service.subscribeInteractionClassWithRegion(className, pairList, passive);
            }
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateServiceInvocationsAreBeingReportedViaMOM federateServiceInvocationsAreBeingReportedViaMOM) {
            throw new FederateServiceInvocationsAreBeingReportedViaMOM(federateServiceInvocationsAreBeingReportedViaMOM);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, Set<Region> regions)
            throws InteractionClassNotDefined, InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String className = typeConverter.toInteractionClassName(interactionClassHandle);
            // Mirrors subscribing: no regions means a plain unsubscribe of the class.
            if (regions == null || regions.isEmpty()) {
                service.unsubscribeInteractionClass(className);
            } else {
                RegionDesignatorSet pairList = typeConverter.toRegionDesignatorSet(regions);
                // The region designator set is built only on the regioned path.
                service.unsubscribeInteractionClassWithRegion(className, pairList);
            }
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle theObject)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            se.zalvivex.ral.api.exceptions.RTIinternalError, NotConnected {
        try {
            // Unlike deleteObjectInstance, this does not remove the translator's name mapping for
            // the instance after the call.
            String objectInstanceName = typeConverter.toObjectInstanceName(theObject);
            service.localDeleteObjectInstance(objectInstanceName);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.OwnershipAcquisitionPending ownershipAcquisitionPending) {
            throw new OwnershipAcquisitionPending(ownershipAcquisitionPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateOwnsAttributes federateOwnsAttributes) {
            throw new FederateOwnsAttributes(federateOwnsAttributes);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public boolean reserveObjectInstanceName(String theObjectName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected,
            se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Success is signalled only by the absence of a fault. Any service fault becomes an
            // exception, so the method never returns false.
            service.reserveObjectInstanceName(theObjectName);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.IllegalName illegalName) {
            throw new IllegalName(illegalName);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }

        // Reached only when the service call returned normally.
        return true;
    }

    @Override
    public boolean releaseObjectInstanceName(String theObjectName) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            service.releaseObjectInstanceName(theObjectName);
        } catch (ObjectInstanceNameNotReserved objectInstanceNameNotReserved) {
            // A name that was never reserved still counts as released, so this method returns true
            // on every normal exit.
            return true;
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }

        return true;
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClass, String objectInstanceName,
                                                                  Map<String, Set<Region>> attributeRegions)
            throws ObjectClassNotDefined, ObjectClassNotPublished, se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, AttributeNotDefined, AttributeNotPublished,
            InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Both conversions run before callbacks are switched off, so a conversion failure
            // leaves the callback switch untouched.
            String className = typeConverter.toObjectClassName(objectClass);
            AttributeDesignatorSetRegionDesignatorSetPairList pairList = typeConverter.toAttributeRegionPairList(attributeRegions);

            // callbacks stay off until the new handle is registered locally
            setCallbacksEnabled(false);
            try {
                String objectInstanceHandle;
                // A null pair list chooses the plain registration. Which inputs the translator
                // turns into null is up to toAttributeRegionPairList.
                if (pairList == null) {
                    objectInstanceHandle = service.registerObjectInstance(className, objectInstanceName);
                } else {
                    objectInstanceHandle = service.registerObjectInstanceWithRegions(className, pairList, objectInstanceName);
                }

                // The new instance handle is created in the translator, tied to the class name,
                // while callbacks are still off.
                return typeConverter.createObjectInstanceHandle(objectInstanceHandle, className);
            } finally {
                // Runs on success and on every fault, so a failed registration can never leave
                // callback delivery switched off.
                setCallbacksEnabled(true);
            }
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NameNotFound nameNotFound) {
            // An unknown attribute name in the pair list is reported as AttributeNotDefined, since
            // this method's signature has no NameNotFound.
            throw new AttributeNotDefined(nameNotFound);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            // A bad class handle from the service is reported as ObjectClassNotDefined.
            throw new ObjectClassNotDefined(invalidObjectClassHandle);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotPublished attributeNotPublished) {
            throw new AttributeNotPublished(attributeNotPublished);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotPublished objectClassNotPublished) {
            throw new ObjectClassNotPublished(objectClassNotPublished);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNameInUse objectInstanceNameInUse) {
            throw new ObjectInstanceNameInUse(objectInstanceNameInUse);
        } catch (ObjectInstanceNameNotReserved objectInstanceNameNotReserved) {
            // The WSDL and API exceptions share a simple name, so the API one is written with its
            // full package.
            throw new se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved(objectInstanceNameNotReserved);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle theObject, Map<String, byte[]> theAttributes, byte[] userSuppliedTag, LogicalTime logicalTime)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NameNotFound, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(theObject);

            // Attribute values are converted to the service's pair set, and the logical time is
            // encoded with the current factory, all in the argument list.
            service.updateAttributeValues(objectInstanceName, typeConverter.toAttributeValuePairSet(theAttributes), userSuppliedTag, typeConverter.encodeLogicalTime(logicalTime));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void sendInteractionWithRegions(InteractionClassHandle theInteraction, Map<String, byte[]> theParameters, byte[] userSuppliedTag, LogicalTime logicalTime,
                                           Set<Region> regions)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String className = typeConverter.toInteractionClassName(theInteraction);
            if (regions == null || regions.isEmpty()) {
                // With no regions the plain send is used. The tag comes before the encoded time in
                // this call.
                service.sendInteraction(className, typeConverter.toParameterValuePairSet(theParameters), userSuppliedTag, typeConverter.encodeLogicalTime(logicalTime));
            } else {
                // The regioned send takes the region designators before the tag. The two service
                // calls do not list their arguments in the same order.
                service.sendInteractionWithRegion(className, typeConverter.toParameterValuePairSet(theParameters), typeConverter.toRegionDesignatorSet(regions),
                        userSuppliedTag, typeConverter.encodeLogicalTime(logicalTime));
            }
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotPublished interactionClassNotPublished) {
            throw new InteractionClassNotPublished(interactionClassNotPublished);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InteractionParameterNotDefined interactionParameterNotDefined) {
            throw new InteractionParameterNotDefined(interactionParameterNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectHandle, byte[] userSuppliedTag, LogicalTime logicalTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown,
            InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(objectHandle);

            // The time is encoded before the call, and the instance is identified by its name from
            // the translator.
            service.deleteObjectInstance(objectInstanceName, userSuppliedTag, typeConverter.encodeLogicalTime(logicalTime));
            // The local mapping is removed only after the service accepts the delete. If the
            // service raises a fault, the mapping stays.
            typeConverter.removeObjectInstance(objectInstanceName);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.DeletePrivilegeNotHeld deletePrivilegeNotHeld) {
            throw new DeletePrivilegeNotHeld(deletePrivilegeNotHeld);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle theObject, Set<String> theAttributes, byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(theObject);
            AttributeDesignatorSet attributes = typeConverter.toAttributeDesignatorSet(theAttributes);

            // The attribute set was already converted above, so conversion faults come up before
            // anything is sent to the service.
            service.requestObjectAttributeUpdate(objectInstanceName, attributes, userSuppliedTag);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle theObject, Set<String> desiredAttributes, byte[] userSuppliedTag)
            throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(theObject);
            AttributeDesignatorSet attributes = typeConverter.toAttributeDesignatorSet(desiredAttributes);

            // Only the request is sent here; the call returns nothing and has no local effect.
            service.attributeOwnershipAcquisition(objectInstanceName, attributes, userSuppliedTag);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotPublished attributeNotPublished) {
            throw new AttributeNotPublished(attributeNotPublished);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotPublished objectClassNotPublished) {
            throw new ObjectClassNotPublished(objectClassNotPublished);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateOwnsAttributes federateOwnsAttributes) {
            throw new FederateOwnsAttributes(federateOwnsAttributes);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle theObject, Set<String> theAttributes)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(theObject);
            AttributeDesignatorSet attributeDesignatorSet = typeConverter.toAttributeDesignatorSet(theAttributes);

            // The returned designator set replaces the input variable: it holds the attributes
            // that were actually divested.
            attributeDesignatorSet = service.attributeOwnershipDivestitureIfWanted(objectInstanceName, attributeDesignatorSet);

            // The divested designators are converted back to attribute names for the API result.
            return typeConverter.toAttributeHandleSet(attributeDesignatorSet);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, Set<String> theAttributes)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(theObject);
            AttributeDesignatorSet attributeDesignatorSet = typeConverter.toAttributeDesignatorSet(theAttributes);

            // Fire-and-forget: on success neither the translator nor the adapter state changes.
            service.unconditionalAttributeOwnershipDivestiture(objectInstanceName, attributeDesignatorSet);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle theObject, Set<String> theAttributes)
            throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError,
            AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(theObject);
            AttributeDesignatorSet attributeDesignatorSet = typeConverter.toAttributeDesignatorSet(theAttributes);

            // Only the instance name and the attribute designators are sent; there is no tag in
            // this request.
            service.attributeOwnershipAcquisitionIfAvailable(objectInstanceName, attributeDesignatorSet);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeAlreadyBeingAcquired attributeAlreadyBeingAcquired) {
            throw new AttributeAlreadyBeingAcquired(attributeAlreadyBeingAcquired);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotPublished objectClassNotPublished) {
            throw new ObjectClassNotPublished(objectClassNotPublished);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotPublished attributeNotPublished) {
            throw new AttributeNotPublished(attributeNotPublished);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateOwnsAttributes federateOwnsAttributes) {
            throw new FederateOwnsAttributes(federateOwnsAttributes);
        }
    }

    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle theObject, String theAttribute)
            throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(theObject);

            // The attribute name is passed to the service as it is, without designator conversion.
            service.queryAttributeOwnership(objectInstanceName, theAttribute);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstance, String queriedAttribute)
            throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(objectInstance);
            // The boolean from the service is returned directly, with no local caching.
            return service.isAttributeOwnedByFederate(objectInstanceName, queriedAttribute);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public boolean enableTimeRegulation(LogicalTimeInterval theLookahead)
            throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected,
            se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The lookahead is encoded as an interval using the translator's current factory.
            service.enableTimeRegulation(typeConverter.encodeLogicalTimeInterval(theLookahead));
        } catch (TimeRegulationAlreadyEnabled timeRegulationAlreadyEnabled) {
            // Already being regulating is not an error here: the method just reports false.
            return false;
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidLookahead invalidLookahead) {
            throw new InvalidLookahead(invalidLookahead);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeRegulationPending requestForTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(requestForTimeRegulationPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }

        // True means this call turned regulation on.
        return true;
    }

    @Override
    public boolean disableTimeRegulation()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            service.disableTimeRegulation();
        } catch (TimeRegulationIsNotEnabled timeRegulationIsNotEnabled) {
            // Regulation that was not enabled gives false instead of an exception.
            return false;
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }

        return true;
    }

    @Override
    public boolean enableTimeConstrained()
            throws InTimeAdvancingState, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            service.enableTimeConstrained();
        } catch (TimeConstrainedAlreadyEnabled timeConstrainedAlreadyEnabled) {
            // As with regulation, an already-enabled state is reported as false.
            return false;
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeConstrainedPending requestForTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(requestForTimeConstrainedPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }

        return true;
    }

    @Override
    public boolean disableTimeConstrained()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            service.disableTimeConstrained();
        } catch (TimeConstrainedIsNotEnabled timeConstrainedIsNotEnabled) {
            // False means constrained mode was already off before this call.
            return false;
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }

        return true;
    }

    @Override
    public void timeAdvanceRequest(LogicalTime theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Encoded with the same factory used for every other time sent by this ambassador.
            service.timeAdvanceRequest(typeConverter.encodeLogicalTime(theTime));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.LogicalTimeAlreadyPassed logicalTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(logicalTimeAlreadyPassed);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeRegulationPending requestForTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(requestForTimeRegulationPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeConstrainedPending requestForTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(requestForTimeConstrainedPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Same conversion and fault mapping as timeAdvanceRequest, with the available variant
            // of the service call.
            service.timeAdvanceRequestAvailable(typeConverter.encodeLogicalTime(theTime));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.LogicalTimeAlreadyPassed logicalTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(logicalTimeAlreadyPassed);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeRegulationPending requestForTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(requestForTimeRegulationPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeConstrainedPending requestForTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(requestForTimeConstrainedPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Uses the same encoding and the same fault set as the two time-advance requests
            // above.
            service.nextMessageRequestAvailable(typeConverter.encodeLogicalTime(theTime));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.LogicalTimeAlreadyPassed logicalTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(logicalTimeAlreadyPassed);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeRegulationPending requestForTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(requestForTimeRegulationPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RequestForTimeConstrainedPending requestForTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(requestForTimeConstrainedPending);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public boolean enableAsynchronousDelivery()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            service.enableAsynchronousDelivery();
        } catch (AsynchronousDeliveryAlreadyEnabled asynchronousDeliveryAlreadyEnabled) {
            // Returns false when asynchronous delivery was already on, true when this call turned
            // it on.
            return false;
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }

        return true;
    }

    @Override
    public boolean disableAsynchronousDelivery()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            service.disableAsynchronousDelivery();
        } catch (AsynchronousDeliveryAlreadyDisabled asynchronousDeliveryAlreadyDisabled) {
            // Mirrors the enable case: false means delivery was already off.
            return false;
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }

        return true;
    }

    @Override
    public LogicalTime queryGALT() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The service answers with a validity flag and a time, and the time is only decoded
            // when the flag is set.
            TimeQueryReturn ret = service.queryGALT();
            if (!ret.isTimeIsValid()) {
                // With no valid GALT the API result is null, not an exception.
                return null;
            }

            // Decoded with the translator's current factory, which is the one set at create or
            // join.
            return typeConverter.decodeLogicalTime(ret.getLogicalTime());
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        }
    }

    @Override
    public boolean modifyLookahead(LogicalTimeInterval theLookahead) throws InvalidLookahead, InTimeAdvancingState, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            service.modifyLookahead(typeConverter.encodeLogicalTimeInterval(theLookahead));
        } catch (TimeRegulationIsNotEnabled timeRegulationIsNotEnabled) {
            // Lookahead changes need regulation on; without it this returns false instead of
            // throwing.
            return false;
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidLookahead invalidLookahead) {
            throw new InvalidLookahead(invalidLookahead);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }

        return true;
    }

    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, Set<String> attributes, OrderType orderType) throws AttributeNotOwned, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(objectInstanceHandle);
            AttributeDesignatorSet attributeDesignatorSet = typeConverter.toAttributeDesignatorSet(attributes);

            // The API order type is converted through WsdlConverter along with the instance name
            // and attribute designators.
            service.changeAttributeOrderType(objectInstanceName, attributeDesignatorSet, WsdlConverter.toOrderType(orderType));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType)
            throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String interactionClassName = typeConverter.toInteractionClassName(interactionClassHandle);

            // Only the class designator and the converted order type are sent.
            service.changeInteractionOrderType(interactionClassName, WsdlConverter.toOrderType(orderType));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotPublished interactionClassNotPublished) {
            throw new InteractionClassNotPublished(interactionClassNotPublished);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public Region createRegion(Map<String, Region.Range> dimensions, String hla13RoutingSpace)
            throws InvalidDimension, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The region is first created with its dimension names only; the ranges are set
            // afterwards. The dimensions map must not be null.
            DimensionDesignatorSet dimensionDesignatorSet = new DimensionDesignatorSet();
            dimensionDesignatorSet.getDimensionDesignator().addAll(dimensions.keySet());
            // The returned byte token identifies the new region in every later service call.
            byte[] regionToken = service.createRegion(dimensionDesignatorSet);

            for (Map.Entry<String, Region.Range> entry : dimensions.entrySet()) {
                String dimension = entry.getKey();
                Region.Range range = entry.getValue();

                // One service call per dimension. A map with "x" and "y" gives one createRegion
                // call followed by two setRangeBounds calls. If a bound is rejected, the region
                // already exists at the service and the exception is thrown.
                service.setRangeBounds(regionToken, dimension, WsdlConverter.toRangeBounds(range));
            }

            // The local region keeps the caller's dimension map and the service token.
            return new RegionImpl(dimensions, regionToken);
        } catch (InvalidRangeBound invalidRangeBound) {
            // Bad range bounds and unknown dimensions are both reported as InvalidDimension.
            throw new InvalidDimension(invalidRangeBound);
        } catch (InvalidDimensionHandle invalidDimensionHandle) {
            throw new InvalidDimension(invalidDimensionHandle);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            // The region was just created by this call, so region-related faults are not expected.
            // The API method cannot declare them, so each is wrapped in RTIinternalError.
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(invalidRegion);
        } catch (RegionDoesNotContainSpecifiedDimension regionDoesNotContainSpecifiedDimension) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(regionDoesNotContainSpecifiedDimension);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public Region updateRegion(Region region, Map<String, Region.Range> updatedDimensions)
            throws InvalidDimension, InvalidRegion, RegionDoesNotContainDimension, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The API region is resolved to the local implementation, whose designator holds the
            // service token.
            RegionImpl impl = typeConverter.toRegionImpl(region);
            byte[] regionToken = impl.getDesignator();

            for (Map.Entry<String, Region.Range> entry : updatedDimensions.entrySet()) {
                String dimension = entry.getKey();
                Region.Range range = entry.getValue();

                // Bounds are sent one dimension at a time. A fault partway through leaves the
                // earlier dimensions updated at the service.
                service.setRangeBounds(regionToken, dimension, WsdlConverter.toRangeBounds(range));
            }

            // Local ranges change only after every service call has succeeded.
            impl.updateRanges(updatedDimensions);

            // The same region object the caller passed in is returned, not a copy.
            return region;
        } catch (InvalidDimensionHandle invalidDimensionHandle) {
            throw new InvalidDimension(invalidDimensionHandle);
        } catch (InvalidRangeBound invalidRangeBound) {
            throw new InvalidDimension(invalidRangeBound);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (RegionDoesNotContainSpecifiedDimension regionDoesNotContainSpecifiedDimension) {
            throw new RegionDoesNotContainDimension(regionDoesNotContainSpecifiedDimension);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void commitRegions(Set<Region> regions) throws InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Each region is resolved to its local form once, and that list is reused after the
            // service call.
            List<RegionImpl> internalRegions = new ArrayList<>(regions.size());
            RegionDesignatorSet regionDesignatorSet = new RegionDesignatorSet();

            for (Region region : regions) {
                RegionImpl impl = typeConverter.toRegionImpl(region);
                internalRegions.add(impl);
                // All region tokens go into one designator set, so the whole set is committed in
                // one service call. An empty input sends an empty set.
                regionDesignatorSet.getRegionDesignator().add(impl.getDesignator());
            }

            service.commitRegionModifications(regionDesignatorSet);

            for (RegionImpl impl : internalRegions) {
                // Local commits happen only after the service commit succeeds, so a fault leaves
                // every local region uncommitted.
                impl.commit();
            }
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void deleteRegion(Region region) throws RegionInUse, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            RegionImpl impl = typeConverter.toRegionImpl(region);

            // Only the service is told. The local region object is not changed by this call.
            service.deleteRegion(impl.getDesignator());
        } catch (RegionInUseForUpdateOrSubscription regionInUseForUpdateOrSubscription) {
            // Regions still used for an update or subscription are reported as RegionInUse.
            throw new RegionInUse(regionInUseForUpdateOrSubscription);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle objectInstance, Map<String, Set<Region>> attributeRegions)
            throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion, InvalidRegionContext, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(objectInstance);
            // The attribute-to-region map is converted before the call, so an unknown attribute
            // name can fail the call before it reaches the service.
            AttributeDesignatorSetRegionDesignatorSetPairList attributeRegionDesignatorSets = typeConverter.toAttributeRegionPairList(attributeRegions);

            service.associateRegionForUpdates(objectInstanceName, attributeRegionDesignatorSets);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NameNotFound nameNotFound) {
            // An unknown attribute name is reported as AttributeNotDefined, since this method
            // declares no NameNotFound.
            throw new AttributeNotDefined(nameNotFound);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            // A bad class handle arising here is reported against the instance, as
            // ObjectInstanceNotKnown.
            throw new ObjectInstanceNotKnown(invalidObjectClassHandle);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstance, Map<String, Set<Region>> attributeRegions)
            throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String objectInstanceName = typeConverter.toObjectInstanceName(objectInstance);
            AttributeDesignatorSetRegionDesignatorSetPairList attributeRegionDesignatorSets = typeConverter.toAttributeRegionPairList(attributeRegions);

            // Uses the same conversions and mappings as associating, with the unassociate service
            // call.
            service.unassociateRegionForUpdates(objectInstanceName, attributeRegionDesignatorSets);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NameNotFound nameNotFound) {
            throw new AttributeNotDefined(nameNotFound);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new ObjectInstanceNotKnown(invalidObjectClassHandle);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public boolean setAttributeScopeAdvisorySwitch(boolean enable) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // the result tells whether the switch was on before the call
            if (enable) {
                try {
                    // When enabling succeeds, no return runs inside this branch, so control falls
                    // to the final return false: the switch was off before.
                    service.enableAttributeScopeAdvisory();
                } catch (AttributeScopeAdvisorySwitchIsOn on) {
                    // The switch was already on, so the result is true.
                    return true;
                }
            } else {
                try {
                    service.disableAttributeScopeAdvisory();
                    // A successful disable means the switch was on before, so the result is true.
                    return true;
                } catch (AttributeScopeAdvisorySwitchIsOff off) {
                    // The switch was already off, so the result is false.
                    return false;
                }
            }
        } catch (org.ieee.ieee1516_2010.wsdl.v1.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }

        // Reached only when enabling succeeded.
        return false;
    }

    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle) throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The handle is turned into the federate name the translator holds for it, and the
            // service returns the normalized long.
            return service.normalizeFederateHandle(typeConverter.toFederateName(federateHandle));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InvalidFederateHandle invalidFederateHandle) {
            throw new InvalidFederateHandle(invalidFederateHandle);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public ObjectClassHandle getObjectClassHandle(String objectClassName) throws NameNotFound, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The service returns a designator string, and the translator wraps it in an API
            // handle.
            return typeConverter.createObjectClassHandle(service.getObjectClassHandle(objectClassName));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionClassHandle) throws NameNotFound, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Same as object classes, using the translator's interaction-class factory method.
            return typeConverter.createInteractionClassHandle(service.getInteractionClassHandle(interactionClassHandle));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public String getObjectClassName(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The handle is first turned into the designator the service knows, then the service
            // returns the class name for it.
            return service.getObjectClassName(typeConverter.toObjectClassName(objectClassHandle));
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new ObjectClassNotDefined(invalidObjectClassHandle);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            return service.getInteractionClassName(typeConverter.toInteractionClassName(interactionClassHandle));
        } catch (InvalidInteractionClassHandle invalidInteractionClassHandle) {
            // An invalid handle fault is reported as InteractionClassNotDefined.
            throw new InteractionClassNotDefined(invalidInteractionClassHandle);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            releaseResources();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            onNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    @Override
    public LogicalTime decodeLogicalTime(byte[] buffer, int offset) throws CouldNotDecode {
        // The leading offset bytes are removed, then the rest is decoded with the current time
        // factory.
        return this.typeConverter.decodeLogicalTime(dropLeadingBytes(buffer, offset));
    }

    @Override
    public LogicalTime getLogicalTime(Object logicalTime) throws InvalidLogicalTime {
        try {
            // Only byte arrays are accepted. null passes the cast and goes on to the decoder as
            // is.
            return this.typeConverter.decodeLogicalTime((byte[]) logicalTime);
        } catch (ClassCastException ex) {
            // Any non-byte-array object fails the cast and is reported as InvalidLogicalTime.
            throw new InvalidLogicalTime(ex);
        }
    }

    @Override
    public LogicalTimeInterval decodeLogicalTimeInterval(byte[] buffer, int offset) throws CouldNotDecode {
        // Same offset handling as decodeLogicalTime, decoded as an interval.
        return this.typeConverter.decodeLogicalTimeInterval(dropLeadingBytes(buffer, offset));
    }

    @Override
    public LogicalTimeInterval getLogicalTimeInterval(Object logicalTimeInterval) throws InvalidLogicalTimeInterval {
        try {
            // Like getLogicalTime, a non-byte-array argument becomes InvalidLogicalTimeInterval.
            return this.typeConverter.decodeLogicalTimeInterval((byte[]) logicalTimeInterval);
        } catch (ClassCastException ex) {
            throw new InvalidLogicalTimeInterval(ex);
        }
    }

    /**
     * Copies everything from offset to the end. A 10-byte buffer with offset 3 gives a 7-byte copy
     * of bytes 3 to 9. An offset equal to the length gives an empty array, and a larger one makes
     * the array size negative and throws.
     */
    private static byte[] dropLeadingBytes(byte[] buf, int offset) {
        byte[] ret = new byte[buf.length - offset];
        System.arraycopy(buf, offset, ret, 0, ret.length);
        return ret;
    }

    @Override
    public FederateHandle decodeFederateHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            // The bytes are decoded by the service, and the result is turned into an API handle by
            // the translator.
            return typeConverter.toFederateHandle(service.decodeFederateHandle(dropLeadingBytes(buffer, offset)));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.CouldNotDecode couldNotDecode) {
            throw new CouldNotDecode(couldNotDecode);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            // Unlike the other methods, these decode methods turn every service fault, including
            // NotConnected and loss of membership, into CouldNotDecode and release no local state.
            throw new CouldNotDecode(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            throw new CouldNotDecode(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new CouldNotDecode(rtIinternalError);
        }
    }

    @Override
    public InteractionClassHandle decodeInteractionClassHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            // Decodes through the service, then wraps the designator as an interaction class
            // handle.
            return typeConverter.createInteractionClassHandle(service.decodeInteractionClassHandle(dropLeadingBytes(buffer, offset)));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.CouldNotDecode couldNotDecode) {
            throw new CouldNotDecode(couldNotDecode);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            throw new CouldNotDecode(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            throw new CouldNotDecode(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new CouldNotDecode(rtIinternalError);
        }
    }

    @Override
    public ObjectClassHandle decodeObjectClassHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            // Decodes through the service, then wraps the designator as an object class handle.
            return typeConverter.createObjectClassHandle(service.decodeObjectClassHandle(dropLeadingBytes(buffer, offset)));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.CouldNotDecode couldNotDecode) {
            throw new CouldNotDecode(couldNotDecode);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            throw new CouldNotDecode(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            throw new CouldNotDecode(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new CouldNotDecode(rtIinternalError);
        }
    }

    @Override
    public ObjectInstanceHandle decodeObjectInstanceHandle(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            // Uses the translator's lookup of an existing instance handle, not creation as in
            // registerObjectInstanceWithRegions.
            return typeConverter.getObjectInstanceHandle(service.decodeObjectInstanceHandle(dropLeadingBytes(buffer, offset)));
        } catch (org.ieee.ieee1516_2010.wsdl.v1.CouldNotDecode couldNotDecode) {
            throw new CouldNotDecode(couldNotDecode);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.FederateNotExecutionMember federateNotExecutionMember) {
            throw new CouldNotDecode(federateNotExecutionMember);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.NotConnected notConnected) {
            throw new CouldNotDecode(notConnected);
        } catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError rtIinternalError) {
            throw new CouldNotDecode(rtIinternalError);
        }
    }

    @Override
    public HlaVersion getHLAversion() {
        // A constant: the version does not depend on the connection or on the service.
        return HlaVersion.HLA_EVOLVED;
    }

}
