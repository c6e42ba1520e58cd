/*
 * Bridges the library's own RTIambassador API to an HLA 1516e RTIambassador. Each service method
 * converts RAL handles, names, regions and times into 1516e values through the shared RtiWrapper,
 * calls the matching 1516e service, converts any result back, and rethrows each 1516e exception as
 * the equivalent RAL exception. Callbacks travel the other way through a FederateAmbassadorAdapter
 * built on the same RtiWrapper, so both directions share one handle and time mapping. The
 * constructor connects, joinFederationExecution installs the user's ambassador and sets the joined
 * flag, and releaseResources clears that state when the federate resigns or is found to be no
 * longer joined or connected.
 */
package se.zalvivex.ral.impl.convert;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TimeQueryReturn;
import hla.rti1516e.exceptions.AlreadyConnected;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.DesignatorIsHLAstandardMIM;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.InconsistentFDD;
import hla.rti1516e.exceptions.InvalidDimensionHandle;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.InvalidLocalSettingsDesignator;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.InvalidObjectClassHandle;
import hla.rti1516e.exceptions.InvalidRangeBound;
import hla.rti1516e.exceptions.InvalidResignAction;
import hla.rti1516e.exceptions.NameSetWasEmpty;
import hla.rti1516e.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;
import hla.rti1516e.exceptions.UnsupportedCallbackModel;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.support.BaseRTIambassador;
import se.zalvivex.ral.support.Lists;
import se.zalvivex.ral.support.MapCopy;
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
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.exceptions.AttributeAcquisitionWasNotRequested;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyBeingAcquired;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyOwned;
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

/**
 * Holds connection-wide state: one callback adapter, one translator and one joined flag. An
 * instance therefore tracks a single joined federate and a single callback target at a time. Being
 * final and package-private, it is created only from inside this package, which supplies the
 * already-built 1516e ambassador and the local settings designator.
 */
final class RtiAmbassador extends BaseRTIambassador {

    /**
     * Read once when the class loads. Boolean.getBoolean is true only when the system property
     * exists and equals "true", ignoring case; a missing or other value gives false. The flag
     * picks the evoked callback model in the constructor and decides whether
     * joinFederationExecution starts a tick thread. Setting the property after the class has
     * loaded has no effect for the rest of the JVM's life.
     */
    private static final boolean tickEvolved = Boolean.getBoolean("se.zalvivex.ral.tickEvolved");

    /**
     * The wrapped 1516e ambassador. Every service below delegates to it, and the tick thread also
     * uses it to evoke callbacks.
     */
    private final RTIambassador rtiAmbassador;
    /**
     * Registered with the RTI by connect, so it receives every callback for this connection.
     * joinFederationExecution points it at the user's FederateAmbassador, and releaseResources
     * detaches that target again.
     */
    private final FederateAmbassadorAdapter callbackTranslator;
    /**
     * Converts handles, names, times and regions between the two APIs and keeps per-federation
     * bookkeeping: registered object instances, region wrappers and the logical time converter.
     * The callback adapter is built on this same instance, so a handle registered through a
     * service call is also known when a callback mentions it.
     */
    private final RtiWrapper translator;
    /**
     * True only between a successful join and the next releaseResources. It is volatile because
     * caller threads write it while the tick thread reads it through isRunning, and it also tells
     * the finally block in joinFederationExecution whether the join worked.
     */
    private volatile boolean joined = false;
    /**
     * Every tick thread is created in this group, so releaseResources can interrupt all of them
     * with a single call without keeping a reference to each thread.
     */
    private final ThreadGroup tickThreadGroup = new ThreadGroup("RalTickThreadGroup");

    /**
     * Connects the wrapped ambassador as soon as the wrapper is built, so service calls can follow
     * at once. The callback model is fixed here from tickEvolved: evoked mode needs the tick
     * thread started at join, while immediate mode leaves callback delivery to the RTI itself.
     */
    public RtiAmbassador(final RTIambassador rtiAmbassador, final String localSettingsDesignator)
        throws ConnectionFailed, InvalidLocalSettingsDesignator, UnsupportedCallbackModel, CallNotAllowedFromWithinCallback,
        RTIinternalError {

        this.rtiAmbassador = rtiAmbassador;
        // The translator must exist before the adapter, because the adapter is constructed on top
        // of it and converts callback arguments through it.
        this.translator = new RtiWrapper(this.rtiAmbassador);
        this.callbackTranslator = new FederateAmbassadorAdapter(translator);
        try {
            // A connection that already exists is accepted as success: AlreadyConnected is
            // swallowed, so wrapping an ambassador that was connected earlier still produces a
            // usable instance. All other connect failures propagate unchanged as 1516e exceptions,
            // since the constructor declares them.
            this.rtiAmbassador.connect(callbackTranslator,
                                       tickEvolved ? CallbackModel.HLA_EVOKED : CallbackModel.HLA_IMMEDIATE,
                                       localSettingsDesignator);
        } catch (AlreadyConnected ignored) {
        }
    }

    /**
     * Returns the instance to its not-joined state. Clearing joined comes first so that a tick
     * thread woken by the interrupt at the end already sees isRunning report false. The adapter is
     * then detached from the user's ambassador and the translator drops its mappings, so nothing
     * from the old federation leaks into a later join. It runs after a successful resign and in
     * every handler for FederateNotExecutionMember.
     */
    private void releaseResources() {
        joined = false;
        callbackTranslator.clearAmbassador();
        translator.clear();
        tickThreadGroup.interrupt();
    }

    /**
     * The service methods route their NotConnected handlers through here. It performs exactly the
     * same cleanup as releaseResources, since a lost connection also ends membership in the
     * federation.
     */
    private void handleNotConnected() {
        releaseResources();
    }

    /**
     * Starts a daemon-less tick thread in tickThreadGroup that keeps evoking callbacks while the
     * federate is joined. It is started only in evoked mode and only after a successful join, and
     * each successful join starts a new one.
     */
    private void startTickThread() {

        new TickThread(tickThreadGroup) {
            @Override
            public boolean tick(double timeToWait, double timeAllowedToEvoke) {
                try {
                    // In evoked mode the RTI hands callbacks to the adapter only during this call,
                    // so this is where user callbacks actually run.
                    rtiAmbassador.evokeMultipleCallbacks(timeToWait, timeAllowedToEvoke);
                } catch (hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback | RTIinternalError e) {
                    // A failed evoke is only printed to standard error; it does not stop the
                    // thread, and tick returns true whether or not the call succeeded.
                    System.err.println("Exception in RalTickThread while executing evokeMultipleCallbacks(): " + e.toString());
                }
                return true;
            }

            @Override
            public boolean isRunning() {
                // Reads the volatile joined flag, so it turns false as soon as resign, a lost
                // membership or a lost connection runs releaseResources.
                return joined;
            }
        }.start();
    }

    /**
     * Extracts the factory class name, returning null when no factories were supplied; callers
     * treat null as "use the RTI's default time factory".
     */
    private String factoryClassName(final se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories) {
        return logicalTimeFactories != null ? logicalTimeFactories.getLogicalTimeFactoryClassName() : null;
    }

    /**
     * Installs the time converter matching the factory class name into the translator. A null name
     * does nothing, and a name for which LogicalTimeFactoryProvider returns no converter leaves
     * the translator's current converter unchanged. Both create and join call this before the RTI
     * call, so the converter is in place before any time value crosses the bridge.
     */
    private void registerTimeFactory(final String factoryClassName) {
        if (factoryClassName != null) {
            LogicalTimeConverter converter =
                LogicalTimeFactoryProvider.getConverter(factoryClassName);
            if (converter != null) {
                translator.setLogicalTimeConverter(converter);
            }
        }
    }

    /**
     * Disconnects from the RTI without any local cleanup. The RTI refuses while the federate is
     * still joined, which surfaces as FederateIsExecutionMember, so callers must resign first.
     * CallNotAllowedFromWithinCallback is folded into the RAL RTIinternalError because the RAL
     * signature has no matching exception.
     */
    @Override
    public void disconnect()
        throws se.zalvivex.ral.api.exceptions.RTIinternalError, FederateIsExecutionMember {

        try {
            rtiAmbassador.disconnect();
        } catch (hla.rti1516e.exceptions.FederateIsExecutionMember e) {
            throw new FederateIsExecutionMember(e);
        } catch (hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback | hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Creates the federation, choosing among four 1516e overloads by which optional inputs are
     * present. For example, with factories supplied and momModule null, the three-argument
     * overload taking the factory class name is used; with both null, only the name and FOM
     * modules are passed. The time converter is registered first and stays registered even if
     * creation then fails.
     */
    @Override
    public void createFederationExecution(final String federationExecutionName, final URL[] fomModules, final URL momModule, final se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories)
        throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            String factoryClassName = factoryClassName(logicalTimeFactories);
            registerTimeFactory(factoryClassName);
            if (factoryClassName != null) {
                if (momModule != null) {
                    rtiAmbassador.createFederationExecution(federationExecutionName, fomModules, momModule, factoryClassName);
                } else {
                    rtiAmbassador.createFederationExecution(federationExecutionName, fomModules, factoryClassName);
                }
            } else {
                if (momModule != null) {
                    rtiAmbassador.createFederationExecution(federationExecutionName, fomModules, momModule);
                } else {
                    rtiAmbassador.createFederationExecution(federationExecutionName, fomModules);
                }
            }
        } catch (hla.rti1516e.exceptions.FederationExecutionAlreadyExists e) {
            throw new FederationExecutionAlreadyExists(e);
        } catch (hla.rti1516e.exceptions.CouldNotOpenFDD | DesignatorIsHLAstandardMIM | CouldNotOpenMIM e) {
            throw new CouldNotOpenFDD(e);
        } catch (hla.rti1516e.exceptions.ErrorReadingFDD | InconsistentFDD | ErrorReadingMIM e) {
            throw new ErrorReadingFDD(e);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            throw new InvalidLogicalTimeFactory(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            // The cleanup runs before the RAL exception is thrown, so the instance is already back
            // in its not-joined state when the caller sees NotConnected.
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Destroys the named federation. Apart from a lost connection, no local state is touched;
     * FederatesCurrentlyJoined reports that some federate has not resigned yet.
     */
    @Override
    public void destroyFederationExecution(final String federationExecutionName)
        throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            rtiAmbassador.destroyFederationExecution(federationExecutionName);
        } catch (hla.rti1516e.exceptions.FederatesCurrentlyJoined e) {
            throw new FederatesCurrentlyJoined(e);
        } catch (hla.rti1516e.exceptions.FederationExecutionDoesNotExist e) {
            throw new FederationExecutionDoesNotExist(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Joins under the requested name or, if that name is taken, under the first free numbered
     * variant, and returns the RAL federate handle. The user's ambassador and the time converter
     * are installed before the join, and joined is set only after it succeeds. On any failure the
     * finally block detaches the ambassador again, so a failed join leaves no callback target
     * behind.
     */
    @Override
    public FederateHandle joinFederationExecution(final String federateName, final String federateType, final String federationExecutionName, final URL[] additionalFomModules, final FederateAmbassador federateReference, final se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories)
        throws FederateAlreadyExecutionMember,
        FederationExecutionDoesNotExist,
        InvalidLogicalTimeFactory,
        ErrorReadingFDD,
        CouldNotOpenFDD,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        // The name actually tried; it changes only when the RTI reports the current one as already
        // in use.
        String currentFederateName = federateName;
        try {
            // Installed before the join call so that callbacks the RTI delivers as soon as the
            // federate is joined, such as in immediate mode, already have somewhere to go.
            callbackTranslator.setAmbassador(federateReference);
            registerTimeFactory(factoryClassName(logicalTimeFactories));
            hla.rti1516e.FederateHandle federateHandle;
            // Retry with a numeric suffix until the federate name is not in use
            int appendCount = 0;
            // Loops until a join succeeds or throws anything other than FederateNameAlreadyInUse;
            // those other exceptions leave the loop and reach the outer catch clauses. The number
            // of attempts is not bounded here.
            for (; ; ) {
                try {
                    // With null additional FOM modules the overload without modules is used; an
                    // empty array is passed to the RTI as given.
                    if (additionalFomModules != null) {
                        federateHandle = rtiAmbassador.joinFederationExecution(currentFederateName, federateType, federationExecutionName, additionalFomModules);
                    } else {
                        federateHandle = rtiAmbassador.joinFederationExecution(currentFederateName, federateType, federationExecutionName);
                    }
                    break;
                } catch (FederateNameAlreadyInUse ignored) {
                    appendCount++;
                    // The suffix is always built from the original name, not the last tried one.
                    // For requested name "Sim": first attempt "Sim"; if taken, appendCount becomes
                    // 1 and "Sim-1" is tried; if that is taken too, "Sim-2", and so on.
                    currentFederateName = federateName + "-" + appendCount;
                }
            }
            // Set only after the RTI accepted the join; this both lets the tick thread run and
            // stops the finally block from detaching the ambassador.
            joined = true;
            // Only the evoked model needs a thread pumping callbacks; in immediate mode the RTI
            // delivers them on its own.
            if (tickEvolved) {
                startTickThread();
            }
            // The RTI handle is turned into a RAL handle through the translator, which lets
            // callbacks that mention this federate be matched to the same value.
            return translator.toRalFederateHandle(federateHandle);
        } catch (hla.rti1516e.exceptions.FederateAlreadyExecutionMember e) {
            throw new FederateAlreadyExecutionMember(e);
        } catch (hla.rti1516e.exceptions.FederationExecutionDoesNotExist e) {
            throw new FederationExecutionDoesNotExist(e);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            throw new InvalidLogicalTimeFactory(e);
        } catch (hla.rti1516e.exceptions.ErrorReadingFDD | InconsistentFDD e) {
            throw new ErrorReadingFDD(e);
        } catch (hla.rti1516e.exceptions.CouldNotOpenFDD e) {
            throw new CouldNotOpenFDD(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError | hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback e) {
            // CallNotAllowedFromWithinCallback has no RAL counterpart in this signature, so it is
            // reported as an internal error alongside the RTI's own.
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } finally {
            // Runs on every exit, including the successful return. joined is false only when this
            // join did not complete, and then the ambassador installed above is removed so a later
            // attempt starts clean.
            if (!joined) {
                callbackTranslator.clearAmbassador();
            }
        }
    }

    /**
     * Resigns with the given action and, only once the RTI has accepted it, clears local state.
     * OwnershipAcquisitionPending and FederateOwnsAttributes leave the federate joined and state
     * untouched, so the caller can resolve ownership and try again.
     */
    @Override
    public void resignFederationExecution(final ResignAction resignAction)
        throws OwnershipAcquisitionPending,
        FederateOwnsAttributes,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            // EnumConverter maps the RAL action to the 1516e ResignAction; if the RTI rejects the
            // converted value as InvalidResignAction, that is reported as an internal error
            // because the caller could only pass a valid RAL enum.
            rtiAmbassador.resignFederationExecution(EnumConverter.toHlaResignAction(resignAction));
            releaseResources();
        } catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (hla.rti1516e.exceptions.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            // If the RTI says the federate is not a member, there is nothing left to resign from,
            // so local state is released exactly as after a successful resign.
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError | hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidResignAction e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Registers a synchronization point without a federate set, which in HLA 1516e makes every
     * joined federate part of the synchronization. The tag is passed through unchanged. Success or
     * failure of the registration itself arrives later through callbacks to the user's ambassador.
     */
    @Override
    public void registerFederationSynchronizationPoint(final String label,
                                                       final byte[] tag)
        throws FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.registerFederationSynchronizationPoint(label, tag);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            // Losing membership frees local state before reporting, so a subsequent join is not
            // blocked by a stale joined flag or ambassador.
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Same as the two-argument variant, but the point is restricted to the given federates. Their
     * RAL handles are converted by the translator, and a handle the RTI does not recognise is
     * reported as InvalidFederateHandle.
     */
    @Override
    public void registerFederationSynchronizationPoint(final String label,
                                                       final byte[] tag,
                                                       final Set<FederateHandle> federateHandles)
        throws InvalidFederateHandle,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // The set conversion happens inside the try, so any 1516e exception it raises goes
            // through the same mapping as the RTI call.
            rtiAmbassador.registerFederationSynchronizationPoint(label, tag, translator.toHlaFederateHandleSet(federateHandles));
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.InvalidFederateHandle e) {
            throw new InvalidFederateHandle(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Tells the RTI this federate reached the labelled point; a label that was never announced to
     * this federate is reported as SynchronizationPointLabelNotAnnounced.
     */
    @Override
    public void synchronizationPointAchieved(final String label)
        throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
        NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.synchronizationPointAchieved(label);
        } catch (hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced e) {
            throw new SynchronizationPointLabelNotAnnounced(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Asks for an untimed federation save; the RTI answers through save callbacks to the user's
     * ambassador, to which the federate replies with federateSaveBegun and then
     * federateSaveComplete or federateSaveNotComplete.
     */
    @Override
    public void requestFederationSave(final String label)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.requestFederationSave(label);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            // Bare names after throw new, such as SaveInProgress, are the RAL exceptions imported
            // from se.zalvivex.ral.api.exceptions; the 1516e exceptions are caught by their full
            // package names.
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Timed variant of the save request. The time goes through the translator's current converter,
     * so the factory chosen at create or join determines which LogicalTime types are accepted; a
     * time already passed by this federate is reported as LogicalTimeAlreadyPassed.
     */
    @Override
    public void requestFederationSave(final String label,
                                      final LogicalTime theTime)
        throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress,
        FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            rtiAmbassador.requestFederationSave(label, translator.toHlaLogicalTime(theTime));
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516e.exceptions.FederateUnableToUseTime e) {
            throw new FederateUnableToUseTime(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Reports that this federate has started saving. It must follow the RTI's save initiation;
     * otherwise the RTI raises SaveNotInitiated, which is passed on unchanged in meaning.
     */
    @Override
    public void federateSaveBegun()
        throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            rtiAmbassador.federateSaveBegun();
        } catch (hla.rti1516e.exceptions.SaveNotInitiated e) {
            throw new SaveNotInitiated(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Reports a finished local save. Calling it before federateSaveBegun is rejected by the RTI as
     * FederateHasNotBegunSave.
     */
    @Override
    public void federateSaveComplete()
        throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.federateSaveComplete();
        } catch (hla.rti1516e.exceptions.FederateHasNotBegunSave e) {
            throw new FederateHasNotBegunSave(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Reports a failed local save; it has the same ordering rule as federateSaveComplete and the
     * same exception mapping.
     */
    @Override
    public void federateSaveNotComplete()
        throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.federateSaveNotComplete();
        } catch (hla.rti1516e.exceptions.FederateHasNotBegunSave e) {
            throw new FederateHasNotBegunSave(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Requests a federation restore of the labelled save. The outcome arrives through restore
     * callbacks, after which the federate replies with federateRestoreComplete or
     * federateRestoreNotComplete.
     */
    @Override
    public void requestFederationRestore(final String label)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.requestFederationRestore(label);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Reports a finished local restore; the RTI rejects it with RestoreNotRequested when no
     * restore is under way for this federate.
     */
    @Override
    public void federateRestoreComplete()
        throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.federateRestoreComplete();
        } catch (hla.rti1516e.exceptions.RestoreNotRequested e) {
            throw new RestoreNotRequested(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Reports a failed local restore, under the same rule and mapping as federateRestoreComplete.
     */
    @Override
    public void federateRestoreNotComplete()
        throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.federateRestoreNotComplete();
        } catch (hla.rti1516e.exceptions.RestoreNotRequested e) {
            throw new RestoreNotRequested(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Publishes the named attributes of a class. The class handle is converted first, and the
     * attribute names are then resolved against that converted class, so a name the class does not
     * define surfaces as NameNotFound before the publish call is made.
     */
    @Override
    public void publishObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> publishSet)
        throws NameNotFound,
        ObjectClassNotDefined,
        AttributeNotDefined,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectClassHandle convertedObjectClassHandle =
                translator.toHlaObjectClassHandle(objectClassHandle);
            rtiAmbassador.publishObjectClassAttributes(convertedObjectClassHandle,
                                                       translator.toHlaClassAttributeHandleSet(convertedObjectClassHandle,
                                                                                               publishSet));
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Withdraws publication of the named attributes, resolving names the same way as
     * publishObjectClassAttributes. The RTI refuses with OwnershipAcquisitionPending while an
     * acquisition of those attributes is still in progress.
     */
    @Override
    public void unpublishObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributes)
        throws NameNotFound,
        ObjectClassNotDefined,
        AttributeNotDefined,
        OwnershipAcquisitionPending,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            hla.rti1516e.ObjectClassHandle convertedObjectClassHandle =
                translator.toHlaObjectClassHandle(objectClassHandle);
            rtiAmbassador.unpublishObjectClassAttributes(convertedObjectClassHandle,
                                                         translator.toHlaClassAttributeHandleSet(convertedObjectClassHandle,
                                                                                                 attributes));
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Withdraws publication of the whole class at once, so no attribute names need resolving and
     * NameNotFound cannot arise here.
     */
    @Override
    public void unpublishObjectClass(final ObjectClassHandle objectClassHandle)
        throws ObjectClassNotDefined,
        OwnershipAcquisitionPending,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectClassHandle convertedObjectClassHandle =
                translator.toHlaObjectClassHandle(objectClassHandle);
            rtiAmbassador.unpublishObjectClass(convertedObjectClassHandle);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Publishes an interaction class; only the class handle is converted, as interactions are
     * published as a whole.
     */
    @Override
    public void publishInteractionClass(final InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.InteractionClassHandle convertedInteractionClassHandle =
                translator.toHlaInteractionClassHandle(interactionClassHandle);
            rtiAmbassador.publishInteractionClass(convertedInteractionClassHandle);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Reverses publishInteractionClass, with the same conversion and mapping.
     */
    @Override
    public void unpublishInteractionClass(final InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.InteractionClassHandle convertedInteractionClassHandle =
                translator.toHlaInteractionClassHandle(interactionClassHandle);
            rtiAmbassador.unpublishInteractionClass(convertedInteractionClassHandle);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Subscribes to the named attributes of a class. The passive flag selects the 1516e passive
     * subscription; the attribute set is resolved against the converted class in either branch.
     */
    @Override
    public void subscribeObjectClassAttributes(final ObjectClassHandle classHandle, final Set<String> attributeList, final boolean passive)
        throws NameNotFound,
        ObjectClassNotDefined,
        AttributeNotDefined,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectClassHandle convertedObjectClassHandle =
                translator.toHlaObjectClassHandle(classHandle);
            if (passive) {
                rtiAmbassador.subscribeObjectClassAttributesPassively(convertedObjectClassHandle,
                                                                      translator.toHlaClassAttributeHandleSet(convertedObjectClassHandle,
                                                                                                              attributeList));
            } else {
                rtiAmbassador.subscribeObjectClassAttributes(convertedObjectClassHandle,
                                                             translator.toHlaClassAttributeHandleSet(convertedObjectClassHandle,
                                                                                                     attributeList));
            }
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Region-based form of the attribute subscription. The map from attribute name to regions is
     * converted into a 1516e AttributeSetRegionSetPairList before the RTI call, and passive again
     * selects the passive variant. A region this federate did not create is reported as
     * InvalidRegion together with the RTI's own InvalidRegion.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegions(final ObjectClassHandle objectClassHandle,
                                                          final Map<String, Set<Region>> attributeRegions,
                                                          final boolean passive)
        throws NameNotFound,
        ObjectClassNotDefined,
        AttributeNotDefined,
        InvalidRegion,
        InvalidRegionContext,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            hla.rti1516e.ObjectClassHandle convertedObjectClassHandle =
                translator.toHlaObjectClassHandle(objectClassHandle);
            AttributeSetRegionSetPairList convertedAttributeRegions = translator.toHlaClassAttributeRegions(convertedObjectClassHandle, attributeRegions);
            if (passive) {
                rtiAmbassador.subscribeObjectClassAttributesPassivelyWithRegions(convertedObjectClassHandle, convertedAttributeRegions);
            } else {
                rtiAmbassador.subscribeObjectClassAttributesWithRegions(convertedObjectClassHandle, convertedAttributeRegions);
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Cancels the subscription for the named attributes, resolving names against the converted
     * class just like the subscribe call.
     */
    @Override
    public void unsubscribeObjectClassAttributes(final ObjectClassHandle classHandle, final Set<String> attributes)
        throws NameNotFound,
        ObjectClassNotDefined,
        AttributeNotDefined,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectClassHandle convertedObjectClassHandle =
                translator.toHlaObjectClassHandle(classHandle);
            rtiAmbassador.unsubscribeObjectClassAttributes(convertedObjectClassHandle,
                                                           translator.toHlaClassAttributeHandleSet(convertedObjectClassHandle,
                                                                                                   attributes));
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Cancels region-based subscriptions; the same name-to-regions conversion as the subscribe
     * call is used, so both sides describe regions identically.
     */
    @Override
    public void unsubscribeObjectClassAttributesWithRegions(final ObjectClassHandle objectClassHandle,
                                                            final Map<String, Set<Region>> attributeRegions)
        throws NameNotFound,
        ObjectClassNotDefined,
        AttributeNotDefined,
        InvalidRegion,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectClassHandle convertedObjectClassHandle =
                translator.toHlaObjectClassHandle(objectClassHandle);
            AttributeSetRegionSetPairList convertedAttributeRegions = translator.toHlaClassAttributeRegions(convertedObjectClassHandle, attributeRegions);
            rtiAmbassador.unsubscribeObjectClassAttributesWithRegions(convertedObjectClassHandle, convertedAttributeRegions);
        } catch (hla.rti1516e.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Cancels the whole class subscription in one call, without converting any attribute names.
     */
    @Override
    public void unsubscribeObjectClass(final ObjectClassHandle theClass)
        throws ObjectClassNotDefined,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectClassHandle convertedObjectClassHandle =
                translator.toHlaObjectClassHandle(theClass);
            rtiAmbassador.unsubscribeObjectClass(convertedObjectClassHandle);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Subscribes to an interaction class, with or without regions depending on the set. A null or
     * empty set chooses the region-less service. For example, an empty set with passively true
     * calls subscribeInteractionClassPassively, while one region with passively false calls
     * subscribeInteractionClassWithRegions with the converted handle set.
     */
    @Override
    public void subscribeInteractionClassWithRegions(final InteractionClassHandle interactionClass,
                                                     final Set<Region> regions,
                                                     final boolean passively)
        throws InteractionClassNotDefined,
        InvalidRegion,
        InvalidRegionContext,
        FederateServiceInvocationsAreBeingReportedViaMOM,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            hla.rti1516e.InteractionClassHandle convertedInteractionClassHandle =
                translator.toHlaInteractionClassHandle(interactionClass);
            if (regions == null || regions.isEmpty()) {
                if (passively) {
                    rtiAmbassador.subscribeInteractionClassPassively(convertedInteractionClassHandle);
                } else {
                    rtiAmbassador.subscribeInteractionClass(convertedInteractionClassHandle);
                }
            } else {
                RegionHandleSet convertedRegions = translator.toHlaRegionHandleSet(regions);
                if (passively) {
                    rtiAmbassador.subscribeInteractionClassPassivelyWithRegions(convertedInteractionClassHandle, convertedRegions);
                } else {
                    rtiAmbassador.subscribeInteractionClassWithRegions(convertedInteractionClassHandle, convertedRegions);
                }
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM e) {
            throw new FederateServiceInvocationsAreBeingReportedViaMOM(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Removes an interaction subscription. A null or empty region set removes the whole class
     * subscription, not nothing; a non-empty set removes only the subscription for those regions.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions(final InteractionClassHandle interactionClass, final Set<Region> regions)
        throws InteractionClassNotDefined,
        InvalidRegion,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.InteractionClassHandle convertedInteractionClassHandle =
                translator.toHlaInteractionClassHandle(interactionClass);
            if (regions == null || regions.isEmpty()) {
                rtiAmbassador.unsubscribeInteractionClass(convertedInteractionClassHandle);
            } else {
                RegionHandleSet convertedRegions = translator.toHlaRegionHandleSet(regions);
                rtiAmbassador.unsubscribeInteractionClassWithRegions(convertedInteractionClassHandle, convertedRegions);
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Makes the RTI forget the instance locally, without deleting it in the federation. The
     * translator's record for the instance is not touched here.
     */
    @Override
    public void localDeleteObjectInstance(final ObjectInstanceHandle objectInstanceHandle)
        throws OwnershipAcquisitionPending,
        FederateOwnsAttributes,
        ObjectInstanceNotKnown,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        se.zalvivex.ral.api.exceptions.RTIinternalError,
        NotConnected {

        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.localDeleteObjectInstance(convertedObjectInstanceHandle);
        } catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (hla.rti1516e.exceptions.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Asks the RTI to reserve the name. The true result only means the request was accepted; in
     * HLA 1516e the outcome of a reservation arrives later as a succeeded or failed callback to
     * the user's ambassador.
     */
    @Override
    public boolean reserveObjectInstanceName(final String objectInstanceName)
        throws IllegalName,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.reserveObjectInstanceName(objectInstanceName);
        } catch (hla.rti1516e.exceptions.IllegalName e) {
            throw new IllegalName(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
        return true;
    }

    /**
     * Multi-name form of the reservation. An empty set makes the RTI raise NameSetWasEmpty, which
     * is reported as IllegalName because the RAL signature has no separate exception for it. The
     * true result again means only that the request was accepted.
     */
    @Override
    public boolean reserveMultipleObjectInstanceNames(final Set<String> objectInstanceNames)
        throws IllegalName,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.reserveMultipleObjectInstanceName(objectInstanceNames);
        } catch (NameSetWasEmpty | hla.rti1516e.exceptions.IllegalName e) {
            throw new IllegalName(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
        return true;
    }

    /**
     * Releases a reserved name. A name that was not reserved counts as success, so releasing the
     * same name twice returns true both times.
     */
    @Override
    public boolean releaseObjectInstanceName(final String objectInstanceName)
        throws FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            rtiAmbassador.releaseObjectInstanceName(objectInstanceName);
            return true;
        } catch (ObjectInstanceNameNotReserved ignored) {
            return true;
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Multi-name form of the release, with the same rule that names not reserved are not an error.
     */
    @Override
    public boolean releaseMultipleObjectInstanceNames(final Set<String> objectInstanceNames)
        throws FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.releaseMultipleObjectInstanceName(objectInstanceNames);
            return true;
        } catch (ObjectInstanceNameNotReserved ignored) {
            return true;
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Registers an object instance, with regions when the translator turns the map into a pair
     * list and without when it yields null. A null name lets the RTI choose one, which is then
     * queried so the translator can record the instance under its real name.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(final ObjectClassHandle objectClassHandle, String objectInstanceName, final Map<String, Set<Region>> attributeRegions)
        throws ObjectClassNotDefined,
        ObjectClassNotPublished,
        se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved,
        ObjectInstanceNameInUse,
        AttributeNotDefined,
        AttributeNotPublished,
        InvalidRegion,
        InvalidRegionContext,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectClassHandle convertedObjectClassHandle =
                translator.toHlaObjectClassHandle(objectClassHandle);
            AttributeSetRegionSetPairList convertedAttributeRegions = translator.toHlaClassAttributeRegions(convertedObjectClassHandle, attributeRegions);
            // Callback delivery is held back while the instance is created and recorded, so no
            // callback about the new instance reaches the adapter before the translator knows its
            // handle. disableCallbacks sits outside the inner try, so if it fails there is nothing
            // to re-enable.
            rtiAmbassador.disableCallbacks();
            try {
                hla.rti1516e.ObjectInstanceHandle handle;
                if (convertedAttributeRegions == null) {
                    if (objectInstanceName == null) {
                        // Without regions and without a name the RTI picks the name itself; the
                        // next line asks for it by the new handle.
                        handle = rtiAmbassador.registerObjectInstance(convertedObjectClassHandle);
                        objectInstanceName = rtiAmbassador.getObjectInstanceName(handle);
                    } else {
                        handle = rtiAmbassador.registerObjectInstance(convertedObjectClassHandle, objectInstanceName);
                    }
                } else {
                    if (objectInstanceName == null) {
                        handle = rtiAmbassador.registerObjectInstanceWithRegions(convertedObjectClassHandle, convertedAttributeRegions);
                        objectInstanceName = rtiAmbassador.getObjectInstanceName(handle);
                    } else {
                        handle = rtiAmbassador.registerObjectInstanceWithRegions(convertedObjectClassHandle, convertedAttributeRegions, objectInstanceName);
                    }
                }
                // Records handle, class and name together in the translator and returns the RAL
                // handle it produces.
                return translator.registerObjectInstance(handle, convertedObjectClassHandle, objectInstanceName);
            } finally {
                // Runs even when registration or name lookup throws, so callbacks are never left
                // disabled by this method.
                rtiAmbassador.enableCallbacks();
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516e.exceptions.NameNotFound | hla.rti1516e.exceptions.AttributeNotDefined e) {
            // An unknown attribute name in the region map is reported as AttributeNotDefined, as
            // this method's signature has no NameNotFound.
            throw new AttributeNotDefined(e);
        } catch (InvalidObjectClassHandle | hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            // An invalid class handle here is treated as an undefined class rather than an
            // internal error, unlike the publish and subscribe methods.
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.AttributeNotPublished e) {
            throw new AttributeNotPublished(e);
        } catch (hla.rti1516e.exceptions.ObjectClassNotPublished e) {
            throw new ObjectClassNotPublished(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNameInUse e) {
            throw new ObjectInstanceNameInUse(e);
        } catch (ObjectInstanceNameNotReserved e) {
            throw new se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            // Can only come from looking up the name of an instance the RTI had just registered,
            // so it is reported as an internal error.
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Sends new attribute values. The name-to-bytes map is converted against the instance's class,
     * and a null time selects the untimed update while a non-null time is converted and sent as a
     * timestamped update. The tag is passed through unchanged.
     */
    @Override
    public void updateAttributeValues(final ObjectInstanceHandle objectInstanceHandle, final Map<String, byte[]> attributes, final byte[] userSuppliedTag, final LogicalTime theTime)
        throws ObjectInstanceNotKnown,
        AttributeNotDefined,
        AttributeNotOwned,
        InvalidLogicalTime,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NameNotFound,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            if (theTime == null) {
                rtiAmbassador.updateAttributeValues(convertedObjectInstanceHandle,
                                                    translator.toHlaAttributeValues(convertedObjectInstanceHandle,
                                                                                    attributes),
                                                    userSuppliedTag);
            } else {
                rtiAmbassador.updateAttributeValues(convertedObjectInstanceHandle,
                                                    translator.toHlaAttributeValues(convertedObjectInstanceHandle,
                                                                                    attributes),
                                                    userSuppliedTag,
                                                    translator.toHlaLogicalTime(theTime));
            }
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            // An instance unknown to the RTI keeps its RAL meaning; attributes the federate does
            // not own are reported as AttributeNotOwned.
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Sends an interaction, choosing among four 1516e services by whether regions and a time are
     * present. For example, a null region set and a non-null time call the timestamped
     * sendInteraction; two regions and a null time call sendInteractionWithRegions without a time.
     * Regions are converted only in the region branches, so an empty set costs no region
     * conversion.
     */
    @Override
    public void sendInteractionWithRegions(final InteractionClassHandle theInteraction, final Map<String, byte[]> parameters, final byte[] userSuppliedTag, final LogicalTime theTime, final Set<Region> regions)
        throws InteractionClassNotPublished,
        InteractionClassNotDefined,
        InteractionParameterNotDefined,
        InvalidLogicalTime,
        InvalidRegion,
        InvalidRegionContext,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NameNotFound,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.InteractionClassHandle convertedInteractionClassHandle =
                translator.toHlaInteractionClassHandle(theInteraction);
            if (regions == null || regions.isEmpty()) {
                if (theTime == null) {
                    rtiAmbassador.sendInteraction(convertedInteractionClassHandle,
                                                  translator.toHlaParameterValues(convertedInteractionClassHandle, parameters),
                                                  userSuppliedTag);
                } else {
                    rtiAmbassador.sendInteraction(convertedInteractionClassHandle,
                                                  translator.toHlaParameterValues(convertedInteractionClassHandle, parameters),
                                                  userSuppliedTag,
                                                  translator.toHlaLogicalTime(theTime));
                }
            } else {
                RegionHandleSet convertedRegions = translator.toHlaRegionHandleSet(regions);
                if (theTime == null) {
                    rtiAmbassador.sendInteractionWithRegions(convertedInteractionClassHandle,
                                                             translator.toHlaParameterValues(convertedInteractionClassHandle, parameters),
                                                             convertedRegions,
                                                             userSuppliedTag);
                } else {
                    rtiAmbassador.sendInteractionWithRegions(convertedInteractionClassHandle,
                                                             translator.toHlaParameterValues(convertedInteractionClassHandle, parameters),
                                                             convertedRegions,
                                                             userSuppliedTag,
                                                             translator.toHlaLogicalTime(theTime));
                }
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516e.exceptions.InteractionClassNotPublished e) {
            throw new InteractionClassNotPublished(e);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.InteractionParameterNotDefined e) {
            throw new InteractionParameterNotDefined(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidInteractionClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Deletes an instance in the federation, timestamped when a time is given. The translator
     * forgets the instance only after the RTI call returned normally; if the RTI throws, the
     * mapping is kept.
     */
    @Override
    public void deleteObjectInstance(final ObjectInstanceHandle objectHandle, final byte[] userSuppliedTag, final LogicalTime theTime)
        throws DeletePrivilegeNotHeld,
        ObjectInstanceNotKnown,
        InvalidLogicalTime,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectHandle);
            if (theTime == null) {
                rtiAmbassador.deleteObjectInstance(convertedObjectInstanceHandle,
                                                   userSuppliedTag);
            } else {
                rtiAmbassador.deleteObjectInstance(convertedObjectInstanceHandle,
                                                   userSuppliedTag,
                                                   translator.toHlaLogicalTime(theTime));
            }
            translator.removeObjectInstance(convertedObjectInstanceHandle);
        } catch (hla.rti1516e.exceptions.DeletePrivilegeNotHeld e) {
            throw new DeletePrivilegeNotHeld(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Asks owners of the named attributes to send their current values. The names are resolved
     * against the instance's class, and the values arrive later as reflect callbacks.
     */
    @Override
    public void requestAttributeValueUpdate(final ObjectInstanceHandle objectInstanceHandle, final Set<String> attributes, final byte[] userSuppliedTag)
        throws ObjectInstanceNotKnown,
        AttributeNotDefined,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        NameNotFound,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.requestAttributeValueUpdate(convertedObjectInstanceHandle,
                                                      translator.toHlaInstanceAttributeHandleSet(convertedObjectInstanceHandle, attributes),
                                                      userSuppliedTag);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Requests ownership of the named attributes; the RTI answers through ownership callbacks, so
     * returning normally only means the request was accepted.
     */
    @Override
    public void attributeOwnershipAcquisition(final ObjectInstanceHandle objectInstanceHandle, final Set<String> desiredAttributeSet, final byte[] userSuppliedTag)
        throws NameNotFound,
        AttributeNotPublished,
        ObjectClassNotPublished,
        FederateOwnsAttributes,
        AttributeNotDefined,
        ObjectInstanceNotKnown,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.attributeOwnershipAcquisition(convertedObjectInstanceHandle,
                                                        translator.toHlaInstanceAttributeHandleSet(convertedObjectInstanceHandle,
                                                                                                   desiredAttributeSet),
                                                        userSuppliedTag);
        } catch (hla.rti1516e.exceptions.AttributeNotPublished e) {
            throw new AttributeNotPublished(e);
        } catch (hla.rti1516e.exceptions.ObjectClassNotPublished e) {
            throw new ObjectClassNotPublished(e);
        } catch (hla.rti1516e.exceptions.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Divests those of the named attributes that another federate wants and returns the names
     * actually divested, converted back from the RTI's handle set. A null result from the
     * translator means the instance is unknown to it; the RAL ObjectInstanceNotKnown thrown for
     * that passes straight through, as the catch clauses below name only 1516e types.
     */
    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeList) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            AttributeHandleSet attributeHandleSet =
                rtiAmbassador.attributeOwnershipDivestitureIfWanted(convertedObjectInstanceHandle,
                                                                    translator.toHlaInstanceAttributeHandleSet(convertedObjectInstanceHandle, attributeList));
            Set<String> divestedAttributes = translator.toRalAttributeSet(convertedObjectInstanceHandle, attributeHandleSet);
            if (divestedAttributes == null) {
                throw new ObjectInstanceNotKnown("Object Instance not known!");
            }
            return divestedAttributes;
        } catch (hla.rti1516e.exceptions.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Gives up ownership of the named attributes without waiting for another federate to take
     * them.
     */
    @Override
    public void unconditionalAttributeOwnershipDivestiture(final ObjectInstanceHandle objectInstanceHandle, final Set<String> attributeList)
        throws NameNotFound,
        AttributeNotOwned,
        AttributeNotDefined,
        ObjectInstanceNotKnown,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.unconditionalAttributeOwnershipDivestiture(convertedObjectInstanceHandle,
                                                                     translator.toHlaInstanceAttributeHandleSet(convertedObjectInstanceHandle,
                                                                                                                attributeList));
        } catch (hla.rti1516e.exceptions.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Acquires the named attributes only if nobody owns them; AttributeAlreadyBeingAcquired
     * reports a competing acquisition already in progress.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable(final ObjectInstanceHandle objectInstanceHandle, final Set<String> attributeList)
        throws NameNotFound,
        AttributeNotDefined,
        ObjectInstanceNotKnown,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError,
        AttributeAlreadyBeingAcquired,
        ObjectClassNotPublished,
        AttributeNotPublished,
        FederateOwnsAttributes {

        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.attributeOwnershipAcquisitionIfAvailable(convertedObjectInstanceHandle,
                                                                   translator.toHlaInstanceAttributeHandleSet(convertedObjectInstanceHandle, attributeList));
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired e) {
            throw new AttributeAlreadyBeingAcquired(e);
        } catch (hla.rti1516e.exceptions.ObjectClassNotPublished e) {
            throw new ObjectClassNotPublished(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.AttributeNotPublished e) {
            throw new AttributeNotPublished(e);
        } catch (hla.rti1516e.exceptions.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        }
    }

    /**
     * Asks the RTI who owns one attribute. The answer is not returned here; in HLA 1516e it comes
     * back as an ownership-information callback to the user's ambassador.
     */
    @Override
    public void queryAttributeOwnership(final ObjectInstanceHandle objectInstanceHandle, final String attributeName)
        throws NameNotFound,
        AttributeNotDefined,
        ObjectInstanceNotKnown,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.queryAttributeOwnership(convertedObjectInstanceHandle,
                                                  translator.getAttributeHandle(convertedObjectInstanceHandle, attributeName));
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Refuses a release request the RTI had passed to this federate. It returns true whenever the
     * RTI accepted the call; failures arrive as exceptions, never as false.
     */
    @Override
    public boolean attributeOwnershipReleaseDenied(final ObjectInstanceHandle objectInstanceHandle, final Set<String> attributeList)
        throws NameNotFound,
        AttributeNotOwned,
        AttributeNotDefined,
        ObjectInstanceNotKnown,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.attributeOwnershipReleaseDenied(convertedObjectInstanceHandle,
                                                          translator.toHlaInstanceAttributeHandleSet(convertedObjectInstanceHandle, attributeList));
        } catch (hla.rti1516e.exceptions.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
        return true;
    }

    /**
     * Withdraws a pending acquisition request. It returns true when the RTI accepts; asking to
     * cancel an acquisition never requested, or of attributes already owned, is reported through
     * the dedicated exceptions instead.
     */
    @Override
    public boolean cancelAttributeOwnershipAcquisition(final ObjectInstanceHandle objectInstanceHandle, final Set<String> attributeList)
        throws NameNotFound,
        AttributeNotDefined,
        ObjectInstanceNotKnown,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError,
        AttributeAlreadyOwned,
        AttributeAcquisitionWasNotRequested {
        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.cancelAttributeOwnershipAcquisition(convertedObjectInstanceHandle,
                                                              translator.toHlaInstanceAttributeHandleSet(convertedObjectInstanceHandle, attributeList));
            return true;
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested e) {
            throw new AttributeAcquisitionWasNotRequested(e);
        } catch (hla.rti1516e.exceptions.AttributeAlreadyOwned e) {
            throw new AttributeAlreadyOwned(e);
        }
    }

    /**
     * Unlike queryAttributeOwnership, this gives a direct answer: the RTI's boolean is returned as
     * it is.
     */
    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, String attributeName)
        throws NameNotFound,
        AttributeNotDefined,
        ObjectInstanceNotKnown,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            return rtiAmbassador.isAttributeOwnedByFederate(convertedObjectInstanceHandle,
                                                            translator.getAttributeHandle(convertedObjectInstanceHandle, attributeName));
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Requests time regulation with the given lookahead. True means the request was sent, false
     * that regulation was already on; the grant itself comes later as a callback. A lookahead the
     * RTI cannot accept, whether as an invalid interval or an invalid lookahead, is reported as
     * InvalidLookahead.
     */
    @Override
    public boolean enableTimeRegulation(final LogicalTimeInterval theLookahead)
        throws InvalidLookahead,
        InTimeAdvancingState,
        RequestForTimeRegulationPending,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.enableTimeRegulation(translator.toHlaLogicalTimeInterval(theLookahead));
            return true;
        } catch (TimeRegulationAlreadyEnabled ignored) {
            return false;
        } catch (InvalidLogicalTimeInterval | hla.rti1516e.exceptions.InvalidLookahead e) {
            throw new InvalidLookahead(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Turns time regulation off. False means it was not on, so callers can tell an actual change
     * from a no-op without catching exceptions.
     */
    @Override
    public boolean disableTimeRegulation() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.disableTimeRegulation();
            return true;
        } catch (TimeRegulationIsNotEnabled ignored) {
            return false;
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Requests time-constrained mode; true when requested, false when it was already enabled. The
     * RTI confirms by callback.
     */
    @Override
    public boolean enableTimeConstrained()
        throws InTimeAdvancingState,
        RequestForTimeConstrainedPending,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.enableTimeConstrained();
            return true;
        } catch (TimeConstrainedAlreadyEnabled ignored) {
            return false;
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Leaves time-constrained mode; false when it was not enabled.
     */
    @Override
    public boolean disableTimeConstrained() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.disableTimeConstrained();
            return true;
        } catch (TimeConstrainedIsNotEnabled ignored) {
            return false;
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Asks to advance logical time to the converted time. Returning only means the request was
     * accepted; the grant arrives later as a callback. A request while another advance is
     * outstanding is reported as InTimeAdvancingState.
     */
    @Override
    public void timeAdvanceRequest(final LogicalTime theTime)
        throws LogicalTimeAlreadyPassed,
        InvalidLogicalTime,
        InTimeAdvancingState,
        RequestForTimeRegulationPending,
        RequestForTimeConstrainedPending,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            rtiAmbassador.timeAdvanceRequest(translator.toHlaLogicalTime(theTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Available-mode form of the time advance request, with the same conversion and exception
     * mapping as timeAdvanceRequest.
     */
    @Override
    public void timeAdvanceRequestAvailable(final LogicalTime theTime)
        throws LogicalTimeAlreadyPassed,
        InvalidLogicalTime,
        InTimeAdvancingState,
        RequestForTimeRegulationPending,
        RequestForTimeConstrainedPending,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            rtiAmbassador.timeAdvanceRequestAvailable(translator.toHlaLogicalTime(theTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Available-mode next-message request: the RTI may grant an earlier time if a message is due
     * before the requested one.
     */
    @Override
    public void nextMessageRequestAvailable(final LogicalTime theTime)
        throws LogicalTimeAlreadyPassed,
        InvalidLogicalTime,
        InTimeAdvancingState,
        RequestForTimeRegulationPending,
        RequestForTimeConstrainedPending,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            rtiAmbassador.nextMessageRequestAvailable(translator.toHlaLogicalTime(theTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Turns on delivery of receive-order messages outside time advances; false means it was
     * already on.
     */
    @Override
    public boolean enableAsynchronousDelivery()
        throws SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.enableAsynchronousDelivery();
            return true;
        } catch (AsynchronousDeliveryAlreadyEnabled ignored) {
            return false;
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Turns that delivery off again; false means it was already off.
     */
    @Override
    public boolean disableAsynchronousDelivery()
        throws SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.disableAsynchronousDelivery();
            return true;
        } catch (AsynchronousDeliveryAlreadyDisabled ignored) {
            return false;
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Returns the greatest available logical time, or null when the RTI marks the time as not
     * valid, for example when GALT is undefined in the federation. A valid time is converted with
     * the translator's current converter.
     */
    @Override
    public LogicalTime queryGALT()
        throws SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            TimeQueryReturn rtiGalt = rtiAmbassador.queryGALT();
            if (!rtiGalt.timeIsValid)
                return null;
            return translator.toRalTime(rtiGalt.time);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Changes the lookahead. False means time regulation is not enabled, so there is no lookahead
     * to change; an unacceptable interval is reported as InvalidLookahead.
     */
    @Override
    public boolean modifyLookahead(LogicalTimeInterval iteratedHlaLocalLookahead)
        throws InvalidLookahead,
        InTimeAdvancingState,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            rtiAmbassador.modifyLookahead(translator.toHlaLogicalTimeInterval(iteratedHlaLocalLookahead));
            return true;
        } catch (TimeRegulationIsNotEnabled ignored) {
            return false;
        } catch (InvalidLogicalTimeInterval | hla.rti1516e.exceptions.InvalidLookahead e) {
            throw new InvalidLookahead(e);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Changes the delivery order of the named attributes of one instance. An unknown name and an
     * undefined attribute both become AttributeNotDefined; an invalid class handle from the lookup
     * is reported as an unknown instance.
     */
    @Override
    public void changeAttributeOrderType(final ObjectInstanceHandle objectInstanceHandle, final Set<String> attributes, final OrderType orderType)
        throws AttributeNotOwned,
        AttributeNotDefined,
        ObjectInstanceNotKnown,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle convertedObjectInstanceHandle =
                translator.toHlaObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.changeAttributeOrderType(convertedObjectInstanceHandle,
                                                   translator.toHlaInstanceAttributeHandleSet(convertedObjectInstanceHandle, attributes),
                                                   EnumConverter.toHlaOrderType(orderType));
        } catch (hla.rti1516e.exceptions.AttributeNotDefined | hla.rti1516e.exceptions.NameNotFound e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown | InvalidObjectClassHandle e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Changes the delivery order of a published interaction class, with the order converted by
     * EnumConverter.
     */
    @Override
    public void changeInteractionOrderType(final InteractionClassHandle interactionClassHandle, final OrderType orderType)
        throws InteractionClassNotPublished,
        InteractionClassNotDefined,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            rtiAmbassador.changeInteractionOrderType(translator.toHlaInteractionClassHandle(interactionClassHandle), EnumConverter.toHlaOrderType(orderType));
        } catch (hla.rti1516e.exceptions.InteractionClassNotPublished e) {
            throw new InteractionClassNotPublished(e);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Creates a region in two passes. The first resolves every dimension name, filling both the
     * handle set for createRegion and a name-to-handle map; an unknown name fails with
     * InvalidDimension before any region exists. The second sets each range through that map. For
     * {"x"=[0,10], "y"=[5,6]} this makes two getDimensionHandle calls, one createRegion and two
     * setRangeBounds calls.
     */
    @Override
    public Region createRegion(Map<String, Region.Range> dimensions, String space)
        throws InvalidDimension,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Starts empty; with an empty dimensions map the region is created with no dimensions
            // at all.
            DimensionHandleSet iteratedHlaDimensionHandles = rtiAmbassador.getDimensionHandleSetFactory().create();
            // Sized for the expected number of dimensions; the map is kept in the returned wrapper
            // for later lookups by name.
            Map<String, DimensionHandle> iteratedHlaDimensionHandleMap = MapCopy.withExpectedSize(dimensions.size());
            for (String dimension : dimensions.keySet()) {
                DimensionHandle iteratedHlaDimensionHandle = rtiAmbassador.getDimensionHandle(dimension);
                iteratedHlaDimensionHandles.add(iteratedHlaDimensionHandle);
                iteratedHlaDimensionHandleMap.put(dimension, iteratedHlaDimensionHandle);
            }
            RegionHandle iteratedHlaRegion = rtiAmbassador.createRegion(iteratedHlaDimensionHandles);
            for (Map.Entry<String, Region.Range> dimension : dimensions.entrySet()) {
                DimensionHandle iteratedHlaDimensionHandle = iteratedHlaDimensionHandleMap.get(dimension.getKey());
                // Each range is converted by EnumConverter; a bound the RTI rejects becomes
                // InvalidDimension. In HLA 1516e such bounds take effect for others only after
                // commitRegionModifications, which commitRegions performs.
                rtiAmbassador.setRangeBounds(iteratedHlaRegion, iteratedHlaDimensionHandle, EnumConverter.toHlaRangeBounds(dimension.getValue()));
            }
            // The wrapper keeps the requested ranges, the RTI region handle and the dimension map,
            // so updateRegion and commitRegions can work from the RAL Region alone.
            return new RegionHandleWrapper(dimensions, iteratedHlaRegion, iteratedHlaDimensionHandleMap);
        } catch (hla.rti1516e.exceptions.NameNotFound | InvalidDimensionHandle | InvalidRangeBound e) {
            throw new InvalidDimension(e);
        } catch (hla.rti1516e.exceptions.InvalidRegion e) {
            // The region was created by this call, so the RTI rejecting it, or its dimensions, can
            // only mean an internal inconsistency.
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (RegionDoesNotContainSpecifiedDimension e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (RegionNotCreatedByThisFederate e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Changes ranges of an existing region and returns the same Region object. Each dimension is
     * looked up in the wrapper's map; the first name it lacks ends the update with
     * RegionDoesNotContainDimension, and dimensions processed before it have already been sent to
     * the RTI. The wrapper's recorded ranges change only after every RTI call succeeded.
     */
    @Override
    public Region updateRegion(final Region region, final Map<String, Region.Range> dimensions)
        throws InvalidDimension,
        InvalidRegion,
        RegionDoesNotContainDimension,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            RegionHandleWrapper regionWrapper = translator.toRegionWrapper(region);
            RegionHandle iteratedHlaRegion = regionWrapper.getRegionHandle();
            for (Map.Entry<String, Region.Range> dimension : dimensions.entrySet()) {
                final String dimensionName = dimension.getKey();
                DimensionHandle iteratedHlaDimensionHandle = regionWrapper.getDimensionHandle(dimensionName);
                if (iteratedHlaDimensionHandle == null) {
                    // This RAL exception is thrown directly, bypassing the RTI, because the
                    // wrapper already knows the region's dimensions.
                    throw new RegionDoesNotContainDimension(dimensionName);
                }
                rtiAmbassador.setRangeBounds(iteratedHlaRegion, iteratedHlaDimensionHandle, EnumConverter.toHlaRangeBounds(dimension.getValue()));
            }
            // Called last so the wrapper records new ranges only once the RTI accepted all of
            // them; commitRegions is still needed to commit them.
            regionWrapper.updateRanges(dimensions);
            return region;
        } catch (InvalidRangeBound e) {
            throw new InvalidDimension(e);
        } catch (hla.rti1516e.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (RegionDoesNotContainSpecifiedDimension e) {
            throw new RegionDoesNotContainDimension(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Commits changes of all given regions with a single RTI call. Every region is converted to
     * its wrapper first, and each wrapper's commit runs only after the RTI accepted the whole set,
     * so on failure no wrapper is marked committed.
     */
    @Override
    public void commitRegions(final Set<Region> regions)
        throws InvalidRegion,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Wrappers are kept in a list so they can be committed after the RTI call without
            // converting each region a second time.
            List<RegionHandleWrapper> wrappers = Lists.withCapacity(regions.size());
            RegionHandleSet commitSet = rtiAmbassador.getRegionHandleSetFactory().create();
            for (Region region : regions) {
                RegionHandleWrapper wrapper = translator.toRegionWrapper(region);
                wrappers.add(wrapper);
                commitSet.add(wrapper.getRegionHandle());
            }
            rtiAmbassador.commitRegionModifications(commitSet);
            for (RegionHandleWrapper wrapper : wrappers) {
                wrapper.commit();
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Deletes the region in the RTI. A region still used for updates or subscriptions is refused
     * and reported as RegionInUse.
     */
    @Override
    public void deleteRegion(final Region region)
        throws RegionInUse,
        InvalidRegion,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            RegionHandleWrapper wrapper = translator.toRegionWrapper(region);
            rtiAmbassador.deleteRegion(wrapper.getRegionHandle());
        } catch (RegionInUseForUpdateOrSubscription e) {
            throw new RegionInUse(e);
        } catch (hla.rti1516e.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Associates regions with attributes of one instance for updates; the name-to-regions map is
     * converted against the instance rather than a class, unlike the subscription calls.
     */
    @Override
    public void associateRegionsForUpdates(final ObjectInstanceHandle theObject, final Map<String, Set<Region>> attributeRegions)
        throws AttributeNotDefined,
        ObjectInstanceNotKnown,
        InvalidRegion,
        InvalidRegionContext,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle handle = translator.toHlaObjectInstanceHandle(theObject);
            AttributeSetRegionSetPairList convertedAttributeRegions = translator.toHlaInstanceAttributeRegions(handle, attributeRegions);
            rtiAmbassador.associateRegionsForUpdates(handle, convertedAttributeRegions);
        } catch (hla.rti1516e.exceptions.NameNotFound | hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown | InvalidObjectClassHandle e) {
            // An invalid class handle met while converting the attribute names means the
            // instance's class is not usable, so it is reported as an unknown instance.
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516e.exceptions.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Removes such associations, using the same conversion and mapping as
     * associateRegionsForUpdates.
     */
    @Override
    public void unassociateRegionsForUpdates(final ObjectInstanceHandle theObject, final Map<String, Set<Region>> attributeRegions)
        throws AttributeNotDefined,
        ObjectInstanceNotKnown,
        InvalidRegion,
        SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            hla.rti1516e.ObjectInstanceHandle handle = translator.toHlaObjectInstanceHandle(theObject);
            AttributeSetRegionSetPairList convertedAttributeRegions = translator.toHlaInstanceAttributeRegions(handle, attributeRegions);
            rtiAmbassador.unassociateRegionsForUpdates(handle, convertedAttributeRegions);
        } catch (hla.rti1516e.exceptions.NameNotFound | hla.rti1516e.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown | InvalidObjectClassHandle e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516e.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Turns the attribute scope advisory switch on or off and returns the switch's previous state.
     * Enabling returns true when the RTI says it was already on and false when it was actually
     * switched on; disabling returns false when it was already off and true when it was actually
     * switched off.
     */
    @Override
    public boolean setAttributeScopeAdvisorySwitch(final boolean state)
        throws SaveInProgress,
        RestoreInProgress,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            if (state) {
                try {
                    rtiAmbassador.enableAttributeScopeAdvisorySwitch();
                } catch (AttributeScopeAdvisorySwitchIsOn ignored) {
                    return true;
                }
                return false;
            } else {
                try {
                    rtiAmbassador.disableAttributeScopeAdvisorySwitch();
                } catch (AttributeScopeAdvisorySwitchIsOff ignored) {
                    return false;
                }
                return true;
            }
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Returns the RTI's numeric form of a federate handle; a handle the RTI does not recognise is
     * InvalidFederateHandle.
     */
    @Override
    public long normalizeFederateHandle(final FederateHandle federateHandle)
        throws InvalidFederateHandle,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {

        try {
            return rtiAmbassador.normalizeFederateHandle(translator.toHlaFederateHandle(federateHandle));
        } catch (hla.rti1516e.exceptions.InvalidFederateHandle e) {
            throw new InvalidFederateHandle(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }

    /**
     * Looks up a class by name and converts the 1516e handle through the translator, so later
     * calls can turn the returned handle back into the same 1516e handle.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(final String objectClassName)
        throws NameNotFound,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            return translator.convertObjectClassHandle(rtiAmbassador.getObjectClassHandle(objectClassName));
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Interaction-class counterpart of getObjectClassHandle, converting the RTI handle through the
     * translator.
     */
    @Override
    public InteractionClassHandle getInteractionClassHandle(final String interactionClassName)
        throws NameNotFound,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            return translator.fromHlaInteractionClassHandle(rtiAmbassador.getInteractionClassHandle(interactionClassName));
        } catch (hla.rti1516e.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Returns the class name; an invalid handle and an undefined class both become
     * ObjectClassNotDefined.
     */
    @Override
    public String getObjectClassName(final ObjectClassHandle objectClassHandle)
        throws ObjectClassNotDefined,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            return rtiAmbassador.getObjectClassName(translator.toHlaObjectClassHandle(objectClassHandle));
        } catch (InvalidObjectClassHandle | hla.rti1516e.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Returns the interaction class name, merging invalid and undefined handles into
     * InteractionClassNotDefined.
     */
    @Override
    public String getInteractionClassName(final InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined,
        FederateNotExecutionMember,
        NotConnected,
        se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            return rtiAmbassador.getInteractionClassName(translator.toHlaInteractionClassHandle(interactionClassHandle));
        } catch (InvalidInteractionClassHandle | hla.rti1516e.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            releaseResources();
            throw new FederateNotExecutionMember(e);
        } catch (RTIinternalError e) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        } catch (hla.rti1516e.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    /**
     * Decodes a time from data starting at offset with the RTI's own time factory, then converts
     * it. Unlike the service methods, these decode catches do not run the cleanup: a missing
     * connection or membership is simply reported as CouldNotDecode.
     */
    @Override
    public LogicalTime decodeLogicalTime(final byte[] data, final int offset)
        throws CouldNotDecode {
        try {
            return translator.toRalTime(rtiAmbassador.getTimeFactory().decodeTime(data, offset));
        } catch (hla.rti1516e.exceptions.CouldNotDecode | hla.rti1516e.exceptions.NotConnected | hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * Accepts only objects that are 1516e LogicalTime instances; anything else fails the cast and
     * is reported as InvalidLogicalTime. A null input passes the cast and is handed to the
     * translator as it is.
     */
    @Override
    public LogicalTime getLogicalTime(final Object logicalTime)
        throws InvalidLogicalTime {
        try {
            return translator.toRalTime((hla.rti1516e.LogicalTime) logicalTime);
        } catch (ClassCastException e) {
            throw new InvalidLogicalTime(e);
        }
    }

    /**
     * Interval counterpart of decodeLogicalTime, using the time factory's interval decoding and
     * the translator's interval conversion.
     */
    @Override
    public LogicalTimeInterval decodeLogicalTimeInterval(final byte[] data, final int offset)
        throws CouldNotDecode {
        try {
            return translator.fromHlaLogicalTimeInterval(rtiAmbassador.getTimeFactory().decodeInterval(data, offset));
        } catch (hla.rti1516e.exceptions.CouldNotDecode | hla.rti1516e.exceptions.NotConnected | hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * Interval counterpart of getLogicalTime: a non-interval object fails the cast and becomes the
     * RAL InvalidLogicalTimeInterval.
     */
    @Override
    public LogicalTimeInterval getLogicalTimeInterval(final Object logicalTimeInterval)
        throws se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval {
        try {
            return translator.fromHlaLogicalTimeInterval((hla.rti1516e.LogicalTimeInterval) logicalTimeInterval);
        } catch (ClassCastException e) {
            throw new se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval(e);
        }
    }

    /**
     * Decodes a federate handle with the RTI's factory and converts it; an internal RTI error here
     * is also reported as CouldNotDecode.
     */
    @Override
    public FederateHandle decodeFederateHandle(final byte[] data, final int offset)
        throws CouldNotDecode {
        try {
            return translator.toRalFederateHandle(rtiAmbassador.getFederateHandleFactory().decode(data, offset));
        } catch (hla.rti1516e.exceptions.CouldNotDecode | hla.rti1516e.exceptions.RTIinternalError | hla.rti1516e.exceptions.NotConnected | hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * Decodes an interaction class handle with the RTI's factory and converts it through the
     * translator.
     */
    @Override
    public InteractionClassHandle decodeInteractionClassHandle(final byte[] data, final int offset)
        throws CouldNotDecode {
        try {
            return translator.fromHlaInteractionClassHandle(rtiAmbassador.getInteractionClassHandleFactory().decode(data, offset));
        } catch (hla.rti1516e.exceptions.CouldNotDecode | hla.rti1516e.exceptions.RTIinternalError | hla.rti1516e.exceptions.NotConnected | hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * Decodes an object class handle and converts it the same way as getObjectClassHandle.
     */
    @Override
    public ObjectClassHandle decodeObjectClassHandle(final byte[] data, final int offset)
        throws CouldNotDecode {
        try {
            return translator.convertObjectClassHandle(rtiAmbassador.getObjectClassHandleFactory().decode(data, offset));
        } catch (hla.rti1516e.exceptions.CouldNotDecode | hla.rti1516e.exceptions.RTIinternalError | hla.rti1516e.exceptions.NotConnected | hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    @Override
    public ObjectInstanceHandle decodeObjectInstanceHandle(final byte[] data, final int offset)
        throws CouldNotDecode {
        try {
            // Decoding only succeeds for instances the translator already knows: a decoded handle
            // without a translator record comes back as null and is reported as CouldNotDecode.
            // That RAL exception is thrown inside the try but is not among the 1516e types caught
            // below, so it passes straight through.
            ObjectInstanceHandle handle = translator.toRalObjectInstance(rtiAmbassador.getObjectInstanceHandleFactory().decode(data, offset));
            if (handle == null) {
                throw new CouldNotDecode("Object Instance not known!");
            }
            return handle;
        } catch (hla.rti1516e.exceptions.CouldNotDecode | hla.rti1516e.exceptions.RTIinternalError | hla.rti1516e.exceptions.NotConnected | hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    @Override
    public HlaVersion getHLAversion() {
        // This bridge always reports the 1516e (Evolved) version, whatever the wrapped RTI is.
        return HlaVersion.HLA_EVOLVED;
    }

}
