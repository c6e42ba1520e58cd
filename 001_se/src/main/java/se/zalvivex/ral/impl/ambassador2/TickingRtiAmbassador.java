/*
 * Adapts an HLA 4 RTIambassador to the library's own RTI ambassador API. Each public method turns
 * its arguments into RTI form through the shared HandleTranslator and calls the matching RTI
 * service. Every HLA exception it catches is rethrown as the API exception with the same meaning,
 * or as RTIinternalError when the API has no match. The constructor connects with a callback
 * adapter, and joinFederationExecution then points that adapter at the caller's federate
 * ambassador and sets joined. Resigning, or any FederateNotExecutionMember or NotConnected
 * failure, resets the joined flag, callback target, translator state and tick threads together
 * through clearSession. The tick thread started at join keeps evoking callbacks only while joined
 * stays true.
 */
package se.zalvivex.ral.impl.ambassador2;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeSetRegionSetPairList;
import hla.rti1516_202X.CallbackModel;
import hla.rti1516_202X.DimensionHandle;
import hla.rti1516_202X.DimensionHandleSet;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.RegionHandle;
import hla.rti1516_202X.RegionHandleSet;
import hla.rti1516_202X.RtiConfiguration;
import hla.rti1516_202X.TimeQueryReturn;
import hla.rti1516_202X.exceptions.AlreadyConnected;
import hla.rti1516_202X.exceptions.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516_202X.exceptions.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516_202X.exceptions.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516_202X.exceptions.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516_202X.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516_202X.exceptions.ConnectionFailed;
import hla.rti1516_202X.exceptions.FederateNameAlreadyInUse;
import hla.rti1516_202X.exceptions.InvalidDimensionHandle;
import hla.rti1516_202X.exceptions.InvalidInteractionClassHandle;
import hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516_202X.exceptions.InvalidObjectClassHandle;
import hla.rti1516_202X.exceptions.InvalidRangeBound;
import hla.rti1516_202X.exceptions.InvalidResignAction;
import hla.rti1516_202X.exceptions.NameSetWasEmpty;
import hla.rti1516_202X.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516_202X.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516_202X.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516_202X.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516_202X.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516_202X.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516_202X.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516_202X.exceptions.TimeRegulationIsNotEnabled;
import hla.rti1516_202X.exceptions.Unauthorized;
import hla.rti1516_202X.exceptions.UnsupportedCallbackModel;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.exceptions.RegionDoesNotContainDimension;
import se.zalvivex.ral.api.exceptions.RegionInUse;
import se.zalvivex.ral.api.exceptions.RequestForTimeConstrainedPending;
import se.zalvivex.ral.api.exceptions.RequestForTimeRegulationPending;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.RestoreNotRequested;
import se.zalvivex.ral.api.exceptions.SaveInProgress;
import se.zalvivex.ral.api.exceptions.SaveNotInitiated;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;
import se.zalvivex.ral.support.BaseRTIambassador;
import se.zalvivex.ral.support.Lists;
import se.zalvivex.ral.support.MapCopy;
import se.zalvivex.ral.ambassador.TickThread;

/**
 * Adapts an HLA 4 RTI ambassador to the se.zalvivex.ral.api RTI ambassador API.
 * <p/>
 * Uses the HLA evoked callback model, with callbacks evoked on a dedicated tick thread, if the system property
 * {@code se.zalvivex.ral.tickEvolved} is set to true; otherwise the HLA immediate callback model.
 */
final class TickingRtiAmbassador extends BaseRTIambassador {

    /**
     * Read once, when the class is loaded, so changing the system property later has no effect on
     * any instance. Boolean.getBoolean yields true only when the property's text is "true",
     * ignoring case; a missing or other value means false. The same flag picks the callback model
     * passed to connect and decides whether a join starts a tick thread, so the two choices always
     * agree.
     */
    private static final boolean tickEvolved = Boolean.getBoolean("se.zalvivex.ral.tickEvolved");

    /**
     * One zero-length tag shared by the ownership calls whose API methods take no tag argument.
     * Nothing in this class writes into it, so a single instance serves every such call.
     */
    private static final byte[] emptyTag = new byte[0];

    /**
     * The wrapped HLA 4 ambassador. Every service call in this class is forwarded to it, and every
     * checked HLA exception it throws is translated in the catch blocks of the calling method.
     */
    private final RTIambassador rtiAmbassador;
    /**
     * Registered with the RTI at connect and reused across sessions. Join gives it the caller's
     * federate ambassador as its target, and clearSession removes that target so callbacks stop
     * reaching an ambassador whose session has ended.
     */
    private final FederateAmbassadorAdapter callbackAdapter;
    /**
     * Used by almost every method to turn API handles, names, values and times into RTI form and
     * back. clearSession resets it. applyLogicalTimeFactory hands it a new logical time adapter
     * before create and join.
     */
    private final HandleTranslator handleMapper;

    /**
     * Volatile because two threads use it: caller threads set it at join and clear it in
     * clearSession, while the tick thread reads it through isRunning on every check.
     */
    private volatile boolean joined = false;
    /**
     * Every tick thread is created in this group, so the single interrupt call in clearSession
     * reaches all of them at once, including threads started by earlier joins that are still
     * alive.
     */
    private final ThreadGroup tickThreadGroup = new ThreadGroup("RalTickThreadGroup");

    /**
     * Connects as soon as the object is built, so a constructed instance is connected but not yet
     * joined. The translator is created before the callback adapter because the adapter is given
     * the translator to use.
     */
    public TickingRtiAmbassador(RTIambassador rtiAmbassador, String configurationName, String rtiAddress)
            throws ConnectionFailed, UnsupportedCallbackModel, CallNotAllowedFromWithinCallback,
            hla.rti1516_202X.exceptions.RTIinternalError {
        this.rtiAmbassador = rtiAmbassador;
        this.handleMapper = new HandleTranslator(this.rtiAmbassador);
        this.callbackAdapter = new FederateAmbassadorAdapter(handleMapper);

        try {
            // Starts from the RTI's default configuration and overrides only what the caller
            // supplied. A null configuration name or a null address keeps the default for that
            // part.
            RtiConfiguration configuration = RtiConfiguration.createConfiguration();
            if (configurationName != null) {
                configuration = configuration.withConfigurationName(configurationName);
            }
            if (rtiAddress != null) {
                configuration = configuration.withRtiAddress(rtiAddress);
            }
            // The callback model passed here has to match what join does later. Under HLA_EVOKED
            // the RTI delivers callbacks only while evokeMultipleCallbacks runs, which the tick
            // thread started at join does. Under HLA_IMMEDIATE the RTI delivers callbacks on its
            // own. An AlreadyConnected failure is swallowed below, so construction still succeeds
            // when the ambassador was already connected.
            this.rtiAmbassador.connect(this.callbackAdapter, tickEvolved ? CallbackModel.HLA_EVOKED : CallbackModel.HLA_IMMEDIATE, configuration);
        } catch (Unauthorized e) {
            // The constructor's throws clause has no slot for Unauthorized, so it is wrapped in
            // the HLA internal error type, with "Unauthorized" as the message and the original
            // exception kept as the cause.
            throw new hla.rti1516_202X.exceptions.RTIinternalError("Unauthorized", e);
        } catch (AlreadyConnected x) {
            // Ignored
        }
    }

    /**
     * Ends the local side of a session and makes no RTI call. Clearing joined first means a
     * running tick thread sees isRunning return false before anything else changes. The callback
     * target and translator state are then dropped. Interrupting the group wakes any tick thread
     * that is blocked or sleeping, so it can notice the flag.
     */
    private void clearSession() {
        this.joined = false;
        this.callbackAdapter.clearTarget();
        handleMapper.reset();
        tickThreadGroup.interrupt();
    }

    /**
     * Every NotConnected catch in this class calls this. It does exactly what clearSession does,
     * since losing the connection also ends the session.
     */
    private void handleNotConnected() {
        clearSession();
    }

    /**
     * Creates and starts a new tick thread in tickThreadGroup on each call. Join calls this only
     * after setting joined, because isRunning reports that flag, and a thread that saw false at
     * start would stop before its first tick.
     */
    private void startTickThread() {
        new TickThread(tickThreadGroup) {
            @Override
            public boolean tick(double minimumTime, double maximumTime) {
                try {
                    // Delivers pending callbacks, passing on the minimum and maximum wait times
                    // given to tick. Under HLA_EVOKED this call is the only way callbacks reach
                    // the callback adapter.
                    rtiAmbassador.evokeMultipleCallbacks(minimumTime, maximumTime);
                } catch (CallNotAllowedFromWithinCallback | hla.rti1516_202X.exceptions.RTIinternalError e) {
                    // Failures are printed to standard error and swallowed, so an RTI internal
                    // error, or a call made from within a callback, never escapes this tick.
                    System.err.println("Exception in RalTickThread while executing evokeMultipleCallbacks(): " + e.toString());
                }
                // Returns true on every path, whether or not evokeMultipleCallbacks threw.
                return true;
            }
            @Override
            public boolean isRunning() {
                // Reports the shared volatile flag. It turns false when clearSession runs after a
                // resign, a lost membership or a lost connection.
                return joined;
            }
        }.start();
    }

    /**
     * Tolerates null. When no factory selection is given the result is null, and create and join
     * then pick the RTI overloads that take no factory name.
     */
    private String logicalTimeFactoryClassName(se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories) {
        return logicalTimeFactories != null
                ? logicalTimeFactories.getLogicalTimeFactoryClassName()
                : null;
    }

    /**
     * Does nothing for a null name, and does nothing when the provider returns no adapter for the
     * name; in both cases the translator keeps the adapter it already had. Create and join call
     * this before the RTI call, so the translator holds the new adapter even if that call then
     * fails.
     */
    private void applyLogicalTimeFactory(String logicalTimeFactoryClassName) {
        if (logicalTimeFactoryClassName != null) {
            LogicalTimeWrapper logicalTimeAdapter = LogicalTimeFactoryProvider.getLogicalTimeAdapter(logicalTimeFactoryClassName);
            if (logicalTimeAdapter != null) {
                handleMapper.setState(logicalTimeAdapter);
            }
        }
    }

    @Override
    public void disconnect() throws RTIinternalError, FederateIsExecutionMember {
        try {
            // Leaves all session state alone. If the federate is still joined, the RTI refuses
            // with FederateIsExecutionMember, which is passed on, and joined and the callback
            // target stay as they were.
            rtiAmbassador.disconnect();
        } catch (hla.rti1516_202X.exceptions.FederateIsExecutionMember e) {
            throw new FederateIsExecutionMember(e);
        } catch (CallNotAllowedFromWithinCallback | hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void createFederationExecution(
            String theFederationExecutionName,
            URL[] theFomModules,
            URL theMimModule,
            se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories
    )
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD,
            InvalidLogicalTimeFactory, NotConnected, RTIinternalError {
        try {
            // The translator's time adapter is updated before the federation is created, so any
            // later time conversion in this session uses the chosen factory.
            String logicalTimeFactoryClassName = logicalTimeFactoryClassName(logicalTimeFactories);
            applyLogicalTimeFactory(logicalTimeFactoryClassName);
            // Four RTI overloads are chosen by two null checks. With a factory name and a MIM, all
            // four arguments are passed. With a factory name and no MIM, the three-argument
            // overload takes the name. Without a factory name, the MIM alone decides between the
            // three- and two-argument overloads. For example, a null factory selection with a null
            // MIM calls the two-argument overload, which passes only the federation name and the
            // FOM modules.
            if (logicalTimeFactoryClassName != null) {
                if (theMimModule != null) {
                    rtiAmbassador.createFederationExecution(theFederationExecutionName, theFomModules, theMimModule, logicalTimeFactoryClassName);
                } else {
                    rtiAmbassador.createFederationExecution(theFederationExecutionName, theFomModules, logicalTimeFactoryClassName);
                }
            } else {
                if (theMimModule != null) {
                    rtiAmbassador.createFederationExecution(theFederationExecutionName, theFomModules, theMimModule);
                } else {
                    rtiAmbassador.createFederationExecution(theFederationExecutionName, theFomModules);
                }
            }
        } catch (hla.rti1516_202X.exceptions.FederationExecutionAlreadyExists e) {
            throw new FederationExecutionAlreadyExists(e);
        } catch (
                hla.rti1516_202X.exceptions.CouldNotOpenFOM
                | hla.rti1516_202X.exceptions.DesignatorIsHLAstandardMIM
                | hla.rti1516_202X.exceptions.CouldNotOpenMIM e
        ) {
            // The API has only CouldNotOpenFDD for open failures, so an unopenable FOM, an
            // unopenable MIM and a MIM designator that names the HLA standard MIM are all reported
            // with it.
            throw new CouldNotOpenFDD(e);
        } catch (
                hla.rti1516_202X.exceptions.ErrorReadingFOM
                | hla.rti1516_202X.exceptions.InconsistentFOM
                | hla.rti1516_202X.exceptions.InvalidFOM
                | hla.rti1516_202X.exceptions.ErrorReadingMIM
                | hla.rti1516_202X.exceptions.InvalidMIM e
        ) {
            // Read, consistency and validity problems in either the FOM or the MIM are all
            // reported as ErrorReadingFDD, keeping the HLA exception as the cause.
            throw new ErrorReadingFDD(e);
        } catch (hla.rti1516_202X.exceptions.CouldNotCreateLogicalTimeFactory e) {
            // Raised when the RTI cannot build the factory named by logicalTimeFactories. By then
            // applyLogicalTimeFactory has already handed the translator the matching adapter, if
            // the provider had one.
            throw new InvalidLogicalTimeFactory(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.Unauthorized e) {
            // The API has no Unauthorized exception, so it becomes an internal error whose message
            // is "Unauthorized" and whose cause is the HLA exception.
            throw new RTIinternalError("Unauthorized", e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            // Of the failures in this method, only NotConnected resets session state. The other
            // failures leave the joined flag, the callback target and the translator untouched.
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void destroyFederationExecution(
            String theFederationExecutionName
    )
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, RTIinternalError {
        try {
            // Forwards the name unchanged. Success changes no local state, because destroying a
            // federation execution does not end this federate's connection.
            rtiAmbassador.destroyFederationExecution(theFederationExecutionName);
        } catch (hla.rti1516_202X.exceptions.FederatesCurrentlyJoined e) {
            throw new FederatesCurrentlyJoined(e);
        } catch (hla.rti1516_202X.exceptions.FederationExecutionDoesNotExist e) {
            throw new FederationExecutionDoesNotExist(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.Unauthorized e) {
            throw new RTIinternalError("Unauthorized", e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public FederateHandle joinFederationExecution(
            String theFederateName,
            String theFederateType,
            String theFederationExecutionName,
            URL[] theAdditionalFdd,
            FederateAmbassador theFederateAmbassador,
            se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories
    )
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist,
            InvalidLogicalTimeFactory, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            // Set before the join, so callbacks that the RTI sends during or right after joining
            // already reach the caller's federate ambassador. The finally block removes the target
            // again if the join does not complete.
            callbackAdapter.setTarget(theFederateAmbassador);
            String logicalTimeFactoryClassName = logicalTimeFactoryClassName(logicalTimeFactories);
            applyLogicalTimeFactory(logicalTimeFactoryClassName);
            hla.rti1516_202X.FederateHandle handle;
            // Counts retries after name clashes. The first retry appends 1, so the original name
            // is always tried first without a suffix.
            int nameSuffix = 0;
            String actualFederateName = theFederateName;
            // Retries until a join succeeds or any exception other than FederateNameAlreadyInUse
            // escapes the inner try. If "Tank" and "Tank-1" are taken, the attempts are "Tank",
            // "Tank-1" and then "Tank-2", which succeeds. Each attempt appends the counter to the
            // original name, not to the previous attempt, so names never grow to "Tank-1-2".
            while (true) {
                try {
                    // Additional FOM modules are passed only when the array is not null. A null
                    // array selects the overload without them.
                    if (theAdditionalFdd != null) {
                        handle = rtiAmbassador.joinFederationExecution(actualFederateName, theFederateType, theFederationExecutionName, theAdditionalFdd);
                    } else {
                        handle = rtiAmbassador.joinFederationExecution(actualFederateName, theFederateType, theFederationExecutionName);
                    }
                    // Leaves the retry loop with handle set, which is the only way out of the loop
                    // other than an exception.
                    break;
                } catch (FederateNameAlreadyInUse e) {
                    nameSuffix += 1;
                    actualFederateName = theFederateName + "-" + nameSuffix;
                }
            }
            // Set only after the RTI has accepted the join and before the tick thread starts,
            // because the thread's isRunning reads this flag, and because the finally block below
            // tests it to decide whether to keep the callback target.
            joined = true;
            // Under the immediate model no thread is started, since the RTI delivers callbacks
            // without being ticked.
            if (tickEvolved) {
                startTickThread();
            }
            // The RTI's handle is turned into its API form by the shared translator, so later
            // calls that take this handle can be mapped back.
            return this.handleMapper.toLocalFederate(handle);
        } catch (hla.rti1516_202X.exceptions.FederateAlreadyExecutionMember e) {
            throw new FederateAlreadyExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.FederationExecutionDoesNotExist e) {
            throw new FederationExecutionDoesNotExist(e);
        } catch (hla.rti1516_202X.exceptions.CouldNotCreateLogicalTimeFactory e) {
            throw new InvalidLogicalTimeFactory(e);
        } catch (
                hla.rti1516_202X.exceptions.ErrorReadingFOM
                | hla.rti1516_202X.exceptions.InconsistentFOM e
        ) {
            // The API groups these two FOM problems as read errors.
            throw new ErrorReadingFDD(e);
        } catch (
                hla.rti1516_202X.exceptions.CouldNotOpenFOM
                | hla.rti1516_202X.exceptions.InvalidFOM e
        ) {
            // In this method an invalid FOM is reported as an open failure, together with a FOM
            // that could not be opened.
            throw new CouldNotOpenFDD(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError | CallNotAllowedFromWithinCallback e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.Unauthorized e) {
            throw new RTIinternalError("Unauthorized", e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } finally {
            // Runs on every exit path, including successful returns. When joined is false here the
            // call did not end with a joined session, so the target set at the top is removed and
            // callbacks stop reaching the caller's ambassador.
            if (!joined) {
                callbackAdapter.clearTarget();
            }
        }
    }

    @Override
    public void resignFederationExecution(
            ResignAction theResignAction
    ) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            // EnumConverter maps the API resign action to the HLA one. An action the RTI rejects
            // surfaces as InvalidResignAction, which is reported below as an internal error.
            rtiAmbassador.resignFederationExecution(EnumConverter.toHlaResignAction(theResignAction));
            // Local state is cleared only after the RTI accepted the resignation. A refused
            // resign, for example because of owned attributes or a pending acquisition, throws
            // before this line and leaves the session running.
            clearSession();
        } catch (hla.rti1516_202X.exceptions.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (hla.rti1516_202X.exceptions.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            // The RTI says this federate is not a member, so the session is already gone on the
            // RTI side. Local state is cleared to match before the error is rethrown. The same
            // rule is kept by every service method in this class.
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError | CallNotAllowedFromWithinCallback e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidResignAction e) {
            // The API ResignAction values come from EnumConverter, so an action the RTI does not
            // accept is treated as an internal error rather than a caller error.
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(
            String theLabel,
            byte[] theTag
    )
            throws FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            // Uses the overload without a federate set, so the synchronization point covers every
            // joined federate. Both the label and the tag are passed through unchanged.
            rtiAmbassador.registerFederationSynchronizationPoint(theLabel, theTag);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void registerFederationSynchronizationPoint(
            String theLabel,
            byte[] theTag,
            Set<FederateHandle> theSet
    )
            throws InvalidFederateHandle, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            // Like the two-argument form, but the set of API federate handles is first converted
            // by the translator into an RTI FederateHandleSet. An InvalidFederateHandle from the
            // RTI is passed on as the API type.
            rtiAmbassador.registerFederationSynchronizationPoint(theLabel, theTag, handleMapper.toFederateHandleSet(theSet));
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.InvalidFederateHandle e) {
            throw new InvalidFederateHandle(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void synchronizationPointAchieved(
            String theLabel
    )
            throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            // Reports only the label, with no success or failure flag. A label the RTI never
            // announced raises SynchronizationPointLabelNotAnnounced, which is passed on as the
            // API type.
            rtiAmbassador.synchronizationPointAchieved(theLabel);
        } catch (hla.rti1516_202X.exceptions.SynchronizationPointLabelNotAnnounced e) {
            throw new SynchronizationPointLabelNotAnnounced(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void requestFederationSave(
            String theLabel
    )
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            // Untimed save request. The RTI then initiates the save through callbacks, and this
            // method returns as soon as the request has been accepted.
            rtiAmbassador.requestFederationSave(theLabel);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void requestFederationSave(
            String theLabel,
            LogicalTime theTime
    )
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            // Timed save request. The API time is converted by the translator, which uses the
            // logical time adapter chosen at create or join. A time already behind the federate's
            // current time fails with LogicalTimeAlreadyPassed.
            rtiAmbassador.requestFederationSave(theLabel, handleMapper.toRtiLogicalTime(theTime));
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516_202X.exceptions.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516_202X.exceptions.FederateUnableToUseTime e) {
            throw new FederateUnableToUseTime(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void federateSaveBegun()
            throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress,
            NotConnected, RTIinternalError {
        try {
            // Part of the save handshake and valid only after the RTI has initiated a save.
            // Otherwise the RTI raises SaveNotInitiated, which is passed on as the API type.
            rtiAmbassador.federateSaveBegun();
        } catch (hla.rti1516_202X.exceptions.SaveNotInitiated e) {
            throw new SaveNotInitiated(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void federateSaveComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress,
            NotConnected, RTIinternalError {
        try {
            // Ends this federate's part of a save with success. It must follow federateSaveBegun,
            // or the RTI raises FederateHasNotBegunSave.
            rtiAmbassador.federateSaveComplete();
        } catch (hla.rti1516_202X.exceptions.FederateHasNotBegunSave e) {
            throw new FederateHasNotBegunSave(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void federateSaveNotComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress,
            NotConnected, RTIinternalError {
        try {
            // Ends this federate's part of a save with failure. It has the same precondition as
            // federateSaveComplete.
            rtiAmbassador.federateSaveNotComplete();
        } catch (hla.rti1516_202X.exceptions.FederateHasNotBegunSave e) {
            throw new FederateHasNotBegunSave(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void requestFederationRestore(
            String theLabel
    )
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            // Asks the RTI to restore the save with this label. The outcome arrives later through
            // callbacks, so a normal return means only that the request was accepted.
            rtiAmbassador.requestFederationRestore(theLabel);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void federateRestoreComplete()
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress,
            NotConnected, RTIinternalError {
        try {
            // Reports a successful restore. Without a restore in progress the RTI raises
            // RestoreNotRequested, which is passed on as the API type.
            rtiAmbassador.federateRestoreComplete();
        } catch (hla.rti1516_202X.exceptions.RestoreNotRequested e) {
            throw new RestoreNotRequested(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void federateRestoreNotComplete()
            throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress,
            NotConnected, RTIinternalError {
        try {
            // Reports a failed restore. It has the same precondition and the same exception
            // mapping as federateRestoreComplete.
            rtiAmbassador.federateRestoreNotComplete();
        } catch (hla.rti1516_202X.exceptions.RestoreNotRequested e) {
            throw new RestoreNotRequested(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }

    }

    @Override
    public void publishObjectClassAttributes(
            ObjectClassHandle theClass,
            Set<String> theAttributeNameList
    )
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected,
            RTIinternalError {
        try {
            // The class handle is converted first, because the attribute names are resolved
            // against that RTI class handle to build the AttributeHandleSet.
            hla.rti1516_202X.ObjectClassHandle objectClassHandle = this.handleMapper.toRtiObjectClass(theClass);
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSet(objectClassHandle, theAttributeNameList);
            // Only the attributes named are published. An InvalidObjectClassHandle raised anywhere
            // in this block is reported as an internal error, not as ObjectClassNotDefined.
            rtiAmbassador.publishObjectClassAttributes(objectClassHandle, attributeHandleSet);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void unpublishObjectClassAttributes(
            ObjectClassHandle theClass,
            Set<String> theAttributeNameList
    )
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            OwnershipAcquisitionPending, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectClassHandle objectClassHandle = this.handleMapper.toRtiObjectClass(theClass);
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSet(objectClassHandle, theAttributeNameList);
            // Unpublishes only the named attributes and leaves the class's other published
            // attributes published. An ownership acquisition still pending for them raises
            // OwnershipAcquisitionPending.
            rtiAmbassador.unpublishObjectClassAttributes(objectClassHandle, attributeHandleSet);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void unpublishObjectClass(
            ObjectClassHandle theClass
    )
            throws ObjectClassNotDefined, OwnershipAcquisitionPending,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectClassHandle objectClassHandle = this.handleMapper.toRtiObjectClass(theClass);
            // Takes no attribute set, so every attribute of the class is unpublished in one RTI
            // call.
            rtiAmbassador.unpublishObjectClass(objectClassHandle);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void publishInteractionClass(
            InteractionClassHandle theInteraction
    )
            throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            // The API interaction class handle is converted by the translator, and the RTI handle
            // is published as it is. No parameter names are involved.
            hla.rti1516_202X.InteractionClassHandle interactionClassHandle = this.handleMapper.toRtiInteractionClass(theInteraction);
            rtiAmbassador.publishInteractionClass(interactionClassHandle);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void unpublishInteractionClass(
            InteractionClassHandle theInteraction
    )
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.InteractionClassHandle interactionClassHandle = this.handleMapper.toRtiInteractionClass(theInteraction);
            // Mirrors publishInteractionClass, with the same conversion and the same exception
            // mapping.
            rtiAmbassador.unpublishInteractionClass(interactionClassHandle);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void subscribeObjectClassAttributes(
            ObjectClassHandle theClass,
            Set<String> theAttributeNameList,
            boolean isPassive
    )
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected,
            RTIinternalError {
        try {
            hla.rti1516_202X.ObjectClassHandle objectClassHandle = this.handleMapper.toRtiObjectClass(theClass);
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSet(objectClassHandle, theAttributeNameList);
            // The flag picks the RTI service: isPassive true calls the passive variant, and false
            // calls the normal subscription for the same class and attribute set.
            if (isPassive) {
                rtiAmbassador.subscribeObjectClassAttributesPassively(objectClassHandle, attributeHandleSet);
            } else {
                rtiAmbassador.subscribeObjectClassAttributes(objectClassHandle, attributeHandleSet);
            }
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(
            ObjectClassHandle theClass,
            Map<String, Set<Region>> theAttributeMap,
            boolean isPassive
    )
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectClassHandle objectClassHandle = this.handleMapper.toRtiObjectClass(theClass);
            // The translator builds the RTI pair list of attribute sets and region sets from the
            // name-to-regions map. A region that is unknown or that another federate created is
            // reported as InvalidRegion.
            AttributeSetRegionSetPairList attributeRegionPairs = this.handleMapper.toAttributeRegionPairs(objectClassHandle, theAttributeMap);
            // As in the region-free subscribe, isPassive alone chooses between the passive and the
            // normal RTI service.
            if (isPassive) {
                rtiAmbassador.subscribeObjectClassAttributesPassivelyWithRegions(objectClassHandle, attributeRegionPairs);
            } else {
                rtiAmbassador.subscribeObjectClassAttributesWithRegions(objectClassHandle, attributeRegionPairs);
            }
        } catch (hla.rti1516_202X.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516_202X.exceptions.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void unsubscribeObjectClassAttributes(
            ObjectClassHandle theClass,
            Set<String> theAttributeNameList
    )
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected,
            RTIinternalError {
        try {
            hla.rti1516_202X.ObjectClassHandle objectClassHandle = this.handleMapper.toRtiObjectClass(theClass);
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSet(objectClassHandle, theAttributeNameList);
            // Unsubscribes only the named attributes, and keeps the same exception mapping as the
            // subscribe method.
            rtiAmbassador.unsubscribeObjectClassAttributes(objectClassHandle, attributeHandleSet);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(
            ObjectClassHandle theClass,
            Map<String, Set<Region>> theAttributeMap
    )
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectClassHandle objectClassHandle = this.handleMapper.toRtiObjectClass(theClass);
            AttributeSetRegionSetPairList attributeRegionPairs = this.handleMapper.toAttributeRegionPairs(objectClassHandle, theAttributeMap);
            // Removes only the attribute and region pairings given. RegionNotCreatedByThisFederate
            // is folded into InvalidRegion, as in the subscribe method.
            rtiAmbassador.unsubscribeObjectClassAttributesWithRegions(objectClassHandle, attributeRegionPairs);
        } catch (hla.rti1516_202X.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void unsubscribeObjectClass(
            ObjectClassHandle theClass
    )
            throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectClassHandle objectClassHandle = this.handleMapper.toRtiObjectClass(theClass);
            // Drops the subscription to every attribute of the class, whether it was made with or
            // without regions.
            rtiAmbassador.unsubscribeObjectClass(objectClassHandle);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void subscribeInteractionClassWithRegions(
            InteractionClassHandle theClass,
            Set<Region> theRegionList,
            boolean isPassive
    )
            throws InteractionClassNotDefined, InvalidRegion, InvalidRegionContext,
            FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            // Converted once, before the branch, so both the region-free and the region paths use
            // the same RTI handle.
            hla.rti1516_202X.InteractionClassHandle interactionClassHandle = this.handleMapper.toRtiInteractionClass(theClass);

            // A null or empty region set falls back to the region-free services, so callers can
            // use this one method for both cases. For example, an empty set with isPassive true
            // calls subscribeInteractionClassPassively.
            if (theRegionList == null || theRegionList.isEmpty()) {
                if (isPassive) {
                    rtiAmbassador.subscribeInteractionClassPassively(interactionClassHandle);
                } else {
                    rtiAmbassador.subscribeInteractionClass(interactionClassHandle);
                }
                // Returning here keeps the region branch below from running with an empty or null
                // set.
                return;
            }

            // Each API region is converted to its RTI region handle by the translator. A region
            // not created by this federate is reported as InvalidRegion.
            RegionHandleSet regionHandleSet = this.handleMapper.toRegionHandleSet(theRegionList);
            if (isPassive) {
                rtiAmbassador.subscribeInteractionClassPassivelyWithRegions(interactionClassHandle, regionHandleSet);
            } else {
                rtiAmbassador.subscribeInteractionClassWithRegions(interactionClassHandle, regionHandleSet);
            }
        } catch (hla.rti1516_202X.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516_202X.exceptions.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM e) {
            // Raised by the RTI when the federate subscribes to a MOM report interaction while its
            // own service calls are being reported that way. It is passed on as the API type.
            throw new FederateServiceInvocationsAreBeingReportedViaMOM(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(
            InteractionClassHandle theClass,
            Set<Region> theRegionList
    )
            throws InteractionClassNotDefined, InvalidRegion, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.InteractionClassHandle interactionClassHandle = this.handleMapper.toRtiInteractionClass(theClass);
            // Null or empty means the whole interaction class subscription is dropped, and a
            // non-empty set removes only those regions.
            if (theRegionList == null || theRegionList.isEmpty()) {
                rtiAmbassador.unsubscribeInteractionClass(interactionClassHandle);
            } else {
                RegionHandleSet regionHandleSet = this.handleMapper.toRegionHandleSet(theRegionList);
                rtiAmbassador.unsubscribeInteractionClassWithRegions(interactionClassHandle, regionHandleSet);
            }
        } catch (hla.rti1516_202X.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void localDeleteObjectInstance(
            ObjectInstanceHandle theObject
    )
            throws OwnershipAcquisitionPending, FederateOwnsAttributes,
            ObjectInstanceNotKnown, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        try {
            // The handle is converted by the translator, but the translator's own record of the
            // instance is not removed here, even when the RTI call succeeds.
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            // Drops only this federate's local knowledge of the instance; other federates are not
            // told. Owned attributes or a pending acquisition make the RTI refuse.
            rtiAmbassador.localDeleteObjectInstance(objectInstanceHandle);
        } catch (hla.rti1516_202X.exceptions.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (hla.rti1516_202X.exceptions.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public boolean reserveObjectInstanceName(
            String theObjectName
    )
            throws IllegalName, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            // Only sends the request. The RTI reports whether the reservation succeeded in a later
            // callback, so the true returned here means that the request was accepted, not that
            // the name was granted.
            rtiAmbassador.reserveObjectInstanceName(theObjectName);
            // This method never returns false; every failure is reported by an exception instead.
            return true;
        } catch (hla.rti1516_202X.exceptions.IllegalName e) {
            throw new IllegalName(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public boolean reserveMultipleObjectInstanceNames(
            Set<String> theObjectNames
    )
            throws IllegalName, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            // Same contract as the single-name form. An empty set is refused by the RTI with
            // NameSetWasEmpty, which becomes IllegalName because the API has no closer exception.
            rtiAmbassador.reserveMultipleObjectInstanceName(theObjectNames);
            return true;
        } catch (NameSetWasEmpty e) {
            throw new IllegalName(e);
        } catch (hla.rti1516_202X.exceptions.IllegalName e) {
            throw new IllegalName(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public boolean releaseObjectInstanceName(
            String theObjectInstanceName
    )
            throws FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError {
        try {
            // Returns true whether or not the name was reserved, because a NotReserved failure
            // from the RTI is caught below and also yields true.
            rtiAmbassador.releaseObjectInstanceName(theObjectInstanceName);
            return true;
        } catch (ObjectInstanceNameNotReserved e) {
            // A name that was never reserved counts as released, so releasing twice gives true
            // both times.
            return true;
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public boolean releaseMultipleObjectInstanceNames(
            Set<String> theObjectInstanceNames
    )
            throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError {
        try {
            // Same rule as the single-name release: any ObjectInstanceNameNotReserved from the RTI
            // is swallowed, and the method returns true.
            rtiAmbassador.releaseMultipleObjectInstanceName(theObjectInstanceNames);
            return true;
        } catch (ObjectInstanceNameNotReserved e) {
            return true;
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(
            ObjectClassHandle theClassHandle,
            String theChosenObjectName,
            Map<String, Set<Region>> theAttributeMap

    )
            throws ObjectClassNotDefined, ObjectClassNotPublished,
            se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, AttributeNotDefined,
            AttributeNotPublished, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectClassHandle objectClassHandle = this.handleMapper.toRtiObjectClass(theClassHandle);
            // Class and attribute conversion happens before callbacks are turned off, so a bad
            // name or region fails before callback delivery is touched.
            AttributeSetRegionSetPairList attributeRegionPairs = this.handleMapper.toAttributeRegionPairs(objectClassHandle, theAttributeMap);
            // Callbacks are held off while the instance is registered with the RTI and recorded in
            // the translator, so no callback is delivered between those two steps. The finally
            // block turns delivery back on, on every path, including failures.
            rtiAmbassador.disableCallbacks();
            try {
                hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle;
                // When the translator gives no pair list, the region-free overloads are used;
                // otherwise the WithRegions overloads receive the pair list.
                if (attributeRegionPairs == null) {
                    // Without a chosen name the RTI picks one, and it is read back at once, so the
                    // translator records the actual name in every branch.
                    if (theChosenObjectName == null) {
                        objectInstanceHandle = rtiAmbassador.registerObjectInstance(objectClassHandle);
                        theChosenObjectName = rtiAmbassador.getObjectInstanceName(objectInstanceHandle);
                    } else {
                        // With a chosen name the RTI may refuse with ObjectInstanceNameNotReserved
                        // or ObjectInstanceNameInUse, which are passed on as the API types.
                        objectInstanceHandle = rtiAmbassador.registerObjectInstance(objectClassHandle, theChosenObjectName);
                    }
                } else {
                    if (theChosenObjectName == null) {
                        objectInstanceHandle = rtiAmbassador.registerObjectInstanceWithRegions(objectClassHandle, attributeRegionPairs);
                        theChosenObjectName = rtiAmbassador.getObjectInstanceName(objectInstanceHandle);
                    } else {
                        objectInstanceHandle = rtiAmbassador.registerObjectInstanceWithRegions(objectClassHandle, attributeRegionPairs, theChosenObjectName);
                    }
                }
                // Records the instance handle, its class and its name in the translator, and
                // returns the API handle for the new instance.
                return this.handleMapper.registerObject(objectInstanceHandle, objectClassHandle, theChosenObjectName);
            } finally {
                rtiAmbassador.enableCallbacks();
            }
        } catch (hla.rti1516_202X.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516_202X.exceptions.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516_202X.exceptions.NameNotFound | hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            // The API method has no NameNotFound, so an attribute name that does not resolve is
            // reported as AttributeNotDefined together with the RTI's own AttributeNotDefined.
            throw new AttributeNotDefined(e);
        } catch (InvalidObjectClassHandle | hla.rti1516_202X.exceptions.ObjectClassNotDefined e) {
            // In this method an invalid class handle from the conversion is reported as
            // ObjectClassNotDefined.
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotPublished e) {
            throw new AttributeNotPublished(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotPublished e) {
            throw new ObjectClassNotPublished(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNameInUse e) {
            throw new ObjectInstanceNameInUse(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNameNotReserved e) {
            throw new se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            // The API offers no slot for ObjectInstanceNotKnown in this method, so it is reported
            // as an internal error.
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void updateAttributeValues(
            ObjectInstanceHandle theObject,
            Map<String, byte[]> theAttributeValues,
            byte[] theTag,
            LogicalTime theTime
    )
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
            InvalidLogicalTime, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            // A null time sends the update without a timestamp. Otherwise the time is converted by
            // the translator and the timestamped overload is used.
            if (theTime == null) {
                // The value map is built by the translator from the instance handle and the map of
                // attribute names to encoded bytes. The tag passes through unchanged.
                rtiAmbassador.updateAttributeValues(objectInstanceHandle, this.handleMapper.toAttributeHandleValueMap(objectInstanceHandle, theAttributeValues), theTag);
            } else {
                rtiAmbassador.updateAttributeValues(objectInstanceHandle, this.handleMapper.toAttributeHandleValueMap(objectInstanceHandle, theAttributeValues), theTag, this.handleMapper.toRtiLogicalTime(theTime));
            }
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            // An invalid class handle met while building the value map is reported as an internal
            // error.
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void sendInteractionWithRegions(
            InteractionClassHandle theInteraction,
            Map<String, byte[]> theParameterValues,
            byte[] theTag,
            LogicalTime theTime,
            Set<Region> theRegionList
    )
            throws InteractionClassNotPublished, InteractionClassNotDefined,
            InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound,
            NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.InteractionClassHandle interactionClassHandle = this.handleMapper.toRtiInteractionClass(theInteraction);
            // Four RTI calls are chosen by two tests. No regions and no time calls plain
            // sendInteraction; no regions with a time adds the converted time; regions and no time
            // calls sendInteractionWithRegions; regions and a time use the timestamped region
            // overload. An empty region set counts as no regions.
            if (theRegionList == null || theRegionList.isEmpty()) {
                if (theTime == null) {
                    // The parameter map is built by the translator from the interaction class
                    // handle and the map of parameter names to encoded bytes. Each branch builds
                    // it afresh.
                    rtiAmbassador.sendInteraction(interactionClassHandle, this.handleMapper.toParameterHandleValueMap(interactionClassHandle, theParameterValues), theTag);
                } else {
                    rtiAmbassador.sendInteraction(interactionClassHandle, this.handleMapper.toParameterHandleValueMap(interactionClassHandle, theParameterValues), theTag, this.handleMapper.toRtiLogicalTime(theTime));
                }
            } else {
                // Region conversion happens only in this branch, so an invalid region can fail
                // only when a non-empty set is given.
                RegionHandleSet regionSet = this.handleMapper.toRegionHandleSet(theRegionList);
                if (theTime == null) {
                    rtiAmbassador.sendInteractionWithRegions(interactionClassHandle, this.handleMapper.toParameterHandleValueMap(interactionClassHandle, theParameterValues), regionSet, theTag);
                } else {
                    rtiAmbassador.sendInteractionWithRegions(interactionClassHandle, this.handleMapper.toParameterHandleValueMap(interactionClassHandle, theParameterValues), regionSet, theTag, this.handleMapper.toRtiLogicalTime(theTime));
                }
            }
        } catch (hla.rti1516_202X.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516_202X.exceptions.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516_202X.exceptions.InteractionClassNotPublished e) {
            throw new InteractionClassNotPublished(e);
        } catch (hla.rti1516_202X.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.InteractionParameterNotDefined e) {
            throw new InteractionParameterNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidInteractionClassHandle e) {
            // Raised while resolving parameter names; it is reported as an internal error.
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void deleteObjectInstance(
            ObjectInstanceHandle theObject,
            byte[] theTag,
            LogicalTime theTime
    )
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            // As in updateAttributeValues, a null time selects the delete without a timestamp, and
            // the tag passes through unchanged.
            if (theTime == null) {
                rtiAmbassador.deleteObjectInstance(objectInstanceHandle, theTag);
            } else {
                rtiAmbassador.deleteObjectInstance(objectInstanceHandle, theTag, this.handleMapper.toRtiLogicalTime(theTime));
            }
            // The translator forgets the instance only after the RTI accepted the delete; a failed
            // delete throws first, and the mapping stays.
            this.handleMapper.unregisterObject(objectInstanceHandle);
        } catch (hla.rti1516_202X.exceptions.DeletePrivilegeNotHeld e) {
            throw new DeletePrivilegeNotHeld(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public void requestAttributeValueUpdate(
            ObjectInstanceHandle theObject,
            Set<String> theAttributeSet,
            byte[] theUserSuppliedTag
    )
            throws ObjectInstanceNotKnown, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound,
            NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            // Attribute names are resolved against the instance rather than a class handle, using
            // the translator's instance lookup.
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSetForInstance(objectInstanceHandle, theAttributeSet);
            // Only asks the owners for fresh values. The values arrive later as reflect callbacks,
            // not as a return value.
            rtiAmbassador.requestAttributeValueUpdate(objectInstanceHandle, attributeHandleSet, theUserSuppliedTag);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void attributeOwnershipAcquisition(
            ObjectInstanceHandle theObject,
            Set<String> theDesiredAttributes,
            byte[] theUserSuppliedTag
    )
            throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished,
            FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            // Uses the same lookup by instance as the other ownership methods. The user-supplied
            // tag is passed to the RTI unchanged.
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSetForInstance(objectInstanceHandle, theDesiredAttributes);
            // Acquisition is asynchronous, so a normal return means only that the request was
            // accepted; the RTI reports ownership later through callbacks.
            rtiAmbassador.attributeOwnershipAcquisition(objectInstanceHandle, attributeHandleSet, theUserSuppliedTag);
        } catch (hla.rti1516_202X.exceptions.AttributeNotPublished e) {
            throw new AttributeNotPublished(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotPublished e) {
            throw new ObjectClassNotPublished(e);
        } catch (hla.rti1516_202X.exceptions.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(
            ObjectInstanceHandle theObject,
            Set<String> theAttributes
    )
            throws NameNotFound, AttributeNotOwned,
            AttributeNotDefined, ObjectInstanceNotKnown,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSetForInstance(objectInstanceHandle, theAttributes);
            // Offers the attributes and gets back the subset actually divested, using the shared
            // empty tag because the API has no tag here.
            AttributeHandleSet attributesDivested = rtiAmbassador.attributeOwnershipDivestitureIfWanted(objectInstanceHandle, attributeHandleSet, emptyTag);
            // Turns the divested handles back into attribute names for the same instance. If three
            // attributes were offered and only one was wanted, the result holds only that one
            // name.
            Set<String> attributeNameSet = this.handleMapper.toAttributeNames(objectInstanceHandle, attributesDivested);
            if (attributeNameSet == null) {
                // A null result means the translator no longer knows the instance. This API
                // exception is not matched by any catch below, since they catch HLA types, so it
                // leaves the method as it is.
                throw new ObjectInstanceNotKnown("Object Instance not known!");
            }
            return attributeNameSet;
        } catch (hla.rti1516_202X.exceptions.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(
            ObjectInstanceHandle theObject,
            Set<String> theAttributeList
    )
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSetForInstance(objectInstanceHandle, theAttributeList);
            // Gives up ownership at once with no new owner required, using the shared empty tag.
            rtiAmbassador.unconditionalAttributeOwnershipDivestiture(objectInstanceHandle, attributeHandleSet, emptyTag);
        } catch (hla.rti1516_202X.exceptions.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(
            ObjectInstanceHandle theObject,
            Set<String> theAttributes
    )
            throws NameNotFound, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyBeingAcquired,
            ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSetForInstance(objectInstanceHandle, theAttributes);
            // Acquires only attributes that nobody owns at the moment, with the shared empty tag.
            // AttributeAlreadyBeingAcquired is passed on as the API type.
            rtiAmbassador.attributeOwnershipAcquisitionIfAvailable(objectInstanceHandle, attributeHandleSet, emptyTag);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.AttributeAlreadyBeingAcquired e) {
            throw new AttributeAlreadyBeingAcquired(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotPublished e) {
            throw new ObjectClassNotPublished(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotPublished e) {
            throw new AttributeNotPublished(e);
        } catch (hla.rti1516_202X.exceptions.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        }
    }

    @Override
    public void queryAttributeOwnership(
            ObjectInstanceHandle theObject,
            String theAttribute
    )
            throws NameNotFound, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            // The API takes one attribute name, which is wrapped in a one-element set to build the
            // AttributeHandleSet the RTI call takes.
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSetForInstance(objectInstanceHandle, Collections.singleton(theAttribute));
            // The owner is reported later in an ownership callback, not by this call, so the
            // method has nothing to return.
            rtiAmbassador.queryAttributeOwnership(objectInstanceHandle, attributeHandleSet);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public boolean attributeOwnershipReleaseDenied(
            ObjectInstanceHandle theObject,
            Set<String> theAttributes
    )
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSetForInstance(objectInstanceHandle, theAttributes);
            // Refuses a release request for these attributes, using the shared empty tag.
            rtiAmbassador.attributeOwnershipReleaseDenied(objectInstanceHandle, attributeHandleSet, emptyTag);
            // Returns true on every path that does not throw.
            return true;
        } catch (hla.rti1516_202X.exceptions.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public boolean cancelAttributeOwnershipAcquisition(
            ObjectInstanceHandle theObject,
            Set<String> theAttributes
    )
            throws NameNotFound, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSetForInstance(objectInstanceHandle, theAttributes);
            // Withdraws a pending acquisition request for the named attributes. Returns true on
            // success, and otherwise throws; it never returns false.
            rtiAmbassador.cancelAttributeOwnershipAcquisition(objectInstanceHandle, attributeHandleSet);
            return true;
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.AttributeAcquisitionWasNotRequested e) {
            // Cancelling an acquisition that was never requested raises this, and it is passed on
            // as the API type.
            throw new AttributeAcquisitionWasNotRequested(e);
        } catch (hla.rti1516_202X.exceptions.AttributeAlreadyOwned e) {
            throw new AttributeAlreadyOwned(e);
        }
    }

    @Override
    public boolean isAttributeOwnedByFederate(
            ObjectInstanceHandle theObject,
            String theAttribute)
            throws NameNotFound, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            // Resolves the single attribute name against the instance to one AttributeHandle
            // rather than a set.
            AttributeHandle attributeHandle = this.handleMapper.getAttributeHandleForInstance(objectInstanceHandle, theAttribute);
            // Returns the RTI's answer directly, so false means that this federate does not own
            // the attribute, not that the call failed.
            return rtiAmbassador.isAttributeOwnedByFederate(objectInstanceHandle, attributeHandle);
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public boolean enableTimeRegulation(
            LogicalTimeInterval theLookahead
    )
            throws InvalidLookahead, InTimeAdvancingState,
            RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            // The lookahead is converted by toApiInterval before it is passed to the RTI. True
            // means that the request was accepted; the RTI confirms that regulation is on in a
            // later callback.
            rtiAmbassador.enableTimeRegulation(handleMapper.toApiInterval(theLookahead));
            return true;
        } catch (TimeRegulationAlreadyEnabled e) {
            // Regulation already on is reported as false instead of an exception, so calling this
            // twice yields true and then false.
            return false;
        } catch (InvalidLogicalTimeInterval e) {
            // An interval the translator or RTI cannot use as a time interval is reported as an
            // invalid lookahead, the same as the RTI's own InvalidLookahead.
            throw new InvalidLookahead(e);
        } catch (hla.rti1516_202X.exceptions.InvalidLookahead e) {
            throw new InvalidLookahead(e);
        } catch (hla.rti1516_202X.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516_202X.exceptions.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public boolean disableTimeRegulation()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            // Returns true when regulation was on and has been turned off.
            rtiAmbassador.disableTimeRegulation();
            return true;
        } catch (TimeRegulationIsNotEnabled e) {
            // Already off gives false rather than an exception, so repeated calls are harmless to
            // the caller.
            return false;
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public boolean enableTimeConstrained()
            throws InTimeAdvancingState, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Same pattern as enableTimeRegulation: true when the request was accepted, with
            // confirmation arriving by callback.
            rtiAmbassador.enableTimeConstrained();
            return true;
        } catch (TimeConstrainedAlreadyEnabled e) {
            // Already constrained yields false instead of an exception.
            return false;
        } catch (hla.rti1516_202X.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516_202X.exceptions.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public boolean disableTimeConstrained()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            // True when the constrained state was on and has now been turned off.
            rtiAmbassador.disableTimeConstrained();
            return true;
        } catch (TimeConstrainedIsNotEnabled e) {
            // Not constrained yields false instead of an exception.
            return false;
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void timeAdvanceRequest(
            LogicalTime theTime
    )
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState,
            RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The requested time is converted by the translator. The grant arrives later as a
            // callback, and until then further advance requests raise InTimeAdvancingState.
            rtiAmbassador.timeAdvanceRequest(this.handleMapper.toRtiLogicalTime(theTime));
        } catch (hla.rti1516_202X.exceptions.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516_202X.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516_202X.exceptions.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516_202X.exceptions.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void timeAdvanceRequestAvailable(
            LogicalTime theTime
    )
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState,
            RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Same conversion and exception mapping as timeAdvanceRequest, for the RTI's time
            // advance request available service.
            rtiAmbassador.timeAdvanceRequestAvailable(this.handleMapper.toRtiLogicalTime(theTime));
        } catch (hla.rti1516_202X.exceptions.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516_202X.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516_202X.exceptions.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516_202X.exceptions.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void nextMessageRequestAvailable(
            LogicalTime theTime
    )
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState,
            RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Same conversion and exception mapping again, for the RTI's next message request
            // available service.
            rtiAmbassador.nextMessageRequestAvailable(this.handleMapper.toRtiLogicalTime(theTime));
        } catch (hla.rti1516_202X.exceptions.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516_202X.exceptions.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516_202X.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516_202X.exceptions.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516_202X.exceptions.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public boolean enableAsynchronousDelivery()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            // True when delivery of receive-order messages outside time advances has been turned
            // on by this call.
            rtiAmbassador.enableAsynchronousDelivery();
            return true;
        } catch (AsynchronousDeliveryAlreadyEnabled e) {
            // Already enabled yields false instead of an exception.
            return false;
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public boolean disableAsynchronousDelivery()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            // True when asynchronous delivery has been turned off by this call.
            rtiAmbassador.disableAsynchronousDelivery();
            return true;
        } catch (AsynchronousDeliveryAlreadyDisabled e) {
            // Already disabled yields false instead of an exception.
            return false;
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public LogicalTime queryGALT()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            // The RTI returns a flag with the time. When the flag is false there is no valid GALT,
            // for example while no federate is time-regulating.
            TimeQueryReturn timeQueryReturn = rtiAmbassador.queryGALT();
            // Returns null when the time is not valid. Otherwise the RTI time is converted by the
            // translator into the API LogicalTime.
            return timeQueryReturn.timeIsValid ? this.handleMapper.toLocalTime(timeQueryReturn.time) : null;
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public boolean modifyLookahead(
            LogicalTimeInterval theLookahead
    )
            throws InvalidLookahead, InTimeAdvancingState, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Converted by toApiInterval, as in enableTimeRegulation. True means that the new
            // lookahead was accepted.
            rtiAmbassador.modifyLookahead(handleMapper.toApiInterval(theLookahead));
            return true;
        } catch (TimeRegulationIsNotEnabled e) {
            // Without time regulation there is no lookahead to change, so that case yields false
            // instead of an exception.
            return false;
        } catch (InvalidLogicalTimeInterval e) {
            throw new InvalidLookahead(e);
        } catch (hla.rti1516_202X.exceptions.InvalidLookahead e) {
            throw new InvalidLookahead(e);
        } catch (hla.rti1516_202X.exceptions.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void changeAttributeOrderType(
            ObjectInstanceHandle theObjectInstance,
            Set<String> theAttributes,
            OrderType orderType
    )
            throws AttributeNotOwned, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObjectInstance);
            AttributeHandleSet attributeHandleSet = this.handleMapper.getAttributeHandleSetForInstance(objectInstanceHandle, theAttributes);
            // EnumConverter maps the API order type to the HLA one. The attribute names are
            // resolved against the instance, as in the ownership methods.
            rtiAmbassador.changeAttributeOrderType(objectInstanceHandle, attributeHandleSet, EnumConverter.toHlaOrderType(orderType));
        } catch (hla.rti1516_202X.exceptions.NameNotFound | hla.rti1516_202X.exceptions.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516_202X.exceptions.ObjectInstanceNotKnown | InvalidObjectClassHandle e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void changeInteractionOrderType(
            InteractionClassHandle theInteractionClass,
            OrderType orderType
    )
            throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.InteractionClassHandle interactionClassHandle = this.handleMapper.toRtiInteractionClass(theInteractionClass);
            // Changes the order type for the interaction class as a whole. The class must be
            // published, or the RTI raises InteractionClassNotPublished.
            rtiAmbassador.changeInteractionOrderType(interactionClassHandle, EnumConverter.toHlaOrderType(orderType));
        } catch (hla.rti1516_202X.exceptions.InteractionClassNotPublished e) {
            throw new InteractionClassNotPublished(e);
        } catch (hla.rti1516_202X.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public Region createRegion(Map<String, Region.Range> dimensions, String hla13RoutingSpace)
            throws InvalidDimension, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Two passes are needed. This first pass resolves each dimension name to a handle,
            // because the RTI creates a region from a set of dimension handles.
            DimensionHandleSet dimensionHandleSet = rtiAmbassador.getDimensionHandleSetFactory().create();
            // Keeps the mapping from name to handle, so the second pass and the returned
            // RegionImpl can find each dimension's handle without asking the RTI again.
            Map<String, DimensionHandle> dimensionHandleMap = MapCopy.withCapacity(dimensions.size());
            for (String dimension : dimensions.keySet()) {
                DimensionHandle dimensionHandle = rtiAmbassador.getDimensionHandle(dimension);
                dimensionHandleSet.add(dimensionHandle);
                dimensionHandleMap.put(dimension, dimensionHandle);
            }
            // Bounds can be set only on an existing region, so they are set in the second pass
            // after createRegion. With dimensions x and y this makes two getDimensionHandle calls,
            // one createRegion call and two setRangeBounds calls.
            RegionHandle regionHandle = rtiAmbassador.createRegion(dimensionHandleSet);
            for (Map.Entry<String, Region.Range> entry : dimensions.entrySet()) {
                DimensionHandle dimensionHandle = dimensionHandleMap.get(entry.getKey());
                // EnumConverter turns each API Range into HLA range bounds. A bound the RTI
                // rejects raises InvalidRangeBound, which is reported as InvalidDimension.
                rtiAmbassador.setRangeBounds(
                        regionHandle,
                        dimensionHandle,
                        EnumConverter.toHlaRangeBounds(entry.getValue())
                );
            }
            // The RegionImpl keeps the ranges, the region handle and the dimension handles
            // together. Under HLA, bounds set on a region take effect only after they are
            // committed, which commitRegions does.
            return new RegionImpl(dimensions, regionHandle, dimensionHandleMap);
        } catch (
                hla.rti1516_202X.exceptions.NameNotFound
                | InvalidDimensionHandle
                | InvalidRangeBound e
        ) {
            // An unknown dimension name, an invalid dimension handle and a rejected bound are all
            // reported as InvalidDimension.
            throw new InvalidDimension(e);
        } catch (hla.rti1516_202X.exceptions.InvalidRegion e) {
            // The region was created inside this call, so region errors have no API meaning here,
            // and they are reported as internal errors.
            throw new RTIinternalError(e);
        } catch (RegionDoesNotContainSpecifiedDimension e) {
            throw new RTIinternalError(e);
        } catch (RegionNotCreatedByThisFederate e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public Region updateRegion(Region region, Map<String, Region.Range> dimensions)
            throws InvalidDimension, InvalidRegion,
            RegionDoesNotContainDimension, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The translator returns the RegionImpl behind the API region, and that impl holds
            // both the RTI handle and the dimension handles.
            RegionImpl regionImpl = handleMapper.toRegionImpl(region);
            RegionHandle regionHandle = regionImpl.getHandle();
            for (Map.Entry<String, Region.Range> entry : dimensions.entrySet()) {
                String dimension = entry.getKey();
                DimensionHandle dimensionHandle = regionImpl.getDimensionHandle(dimension);
                // A dimension the region was not created with fails before the RTI is asked for
                // that entry. Entries handled earlier in the loop have already had their bounds
                // set on the RTI side.
                if (dimensionHandle == null) {
                    throw new RegionDoesNotContainDimension(dimension);
                }
                rtiAmbassador.setRangeBounds(regionHandle, dimensionHandle, EnumConverter.toHlaRangeBounds(entry.getValue()));
            }
            // Local ranges are updated only after every setRangeBounds call succeeded. Like
            // createRegion, the new bounds still need commitRegions before they take effect.
            regionImpl.updateDimensions(dimensions);
            // Returns the same region object that was passed in, not a copy.
            return region;
        } catch (InvalidRangeBound e) {
            throw new InvalidDimension(e);
        } catch (hla.rti1516_202X.exceptions.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (RegionDoesNotContainSpecifiedDimension e) {
            throw new RegionDoesNotContainDimension(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void commitRegions(Set<Region> region)
            throws InvalidRegion, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // All regions are converted first, so a region the translator cannot map fails before
            // anything is committed.
            List<RegionImpl> regionImpls = Lists.withCapacity(region.size());
            RegionHandleSet regionHandleSet = rtiAmbassador.getRegionHandleSetFactory().create();
            for (Region r : region) {
                RegionImpl regionImpl = handleMapper.toRegionImpl(r);
                regionImpls.add(regionImpl);
                regionHandleSet.add(regionImpl.getHandle());
            }
            // Commits all the regions in one RTI call. Each RegionImpl records the commit only
            // after the RTI accepted the whole set, so a failed commit leaves every impl
            // unchanged.
            rtiAmbassador.commitRegionModifications(regionHandleSet);
            for (RegionImpl regionImpl : regionImpls) {
                regionImpl.commit();
            }
        } catch (hla.rti1516_202X.exceptions.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void deleteRegion(Region region)
            throws RegionInUse, InvalidRegion, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Converted and deleted in one step. A region still used by an update association or a
            // subscription is refused with RegionInUse.
            rtiAmbassador.deleteRegion(handleMapper.toRegionImpl(region).getHandle());
        } catch (RegionInUseForUpdateOrSubscription e) {
            throw new RegionInUse(e);
        } catch (hla.rti1516_202X.exceptions.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void associateRegionsForUpdates(
            ObjectInstanceHandle theObject,
            Map<String, Set<Region>> theAttributeMap
    )
            throws AttributeNotDefined, ObjectInstanceNotKnown,
            InvalidRegion, InvalidRegionContext, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            // Attribute names are resolved against the instance, and each attribute set is paired
            // with its converted regions.
            AttributeSetRegionSetPairList attributeRegionPairs = this.handleMapper.toAttributeRegionPairsForInstance(objectInstanceHandle, theAttributeMap);
            // Associates the regions with updates of those attributes. The association holds until
            // it is removed by unassociateRegionsForUpdates.
            rtiAmbassador.associateRegionsForUpdates(objectInstanceHandle, attributeRegionPairs);
        } catch (
                hla.rti1516_202X.exceptions.NameNotFound
                | hla.rti1516_202X.exceptions.AttributeNotDefined e
        ) {
            // Unresolved names and undefined attributes are both reported as AttributeNotDefined.
            throw new AttributeNotDefined(e);
        } catch (
                hla.rti1516_202X.exceptions.ObjectInstanceNotKnown
                | InvalidObjectClassHandle e
        ) {
            // An invalid class handle found while resolving through the instance is reported as
            // ObjectInstanceNotKnown.
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516_202X.exceptions.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public void unassociateRegionsForUpdates(
            ObjectInstanceHandle theObject,
            Map<String, Set<Region>> theAttributeMap
    )
            throws AttributeNotDefined, ObjectInstanceNotKnown,
            InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        try {
            hla.rti1516_202X.ObjectInstanceHandle objectInstanceHandle = this.handleMapper.toRtiObjectInstanceHandle(theObject);
            // Built the same way as in associateRegionsForUpdates, so the same name-to-regions map
            // undoes that association.
            AttributeSetRegionSetPairList attributeRegionPairs = this.handleMapper.toAttributeRegionPairsForInstance(objectInstanceHandle, theAttributeMap);
            rtiAmbassador.unassociateRegionsForUpdates(objectInstanceHandle, attributeRegionPairs);
        } catch (
                hla.rti1516_202X.exceptions.NameNotFound
                | hla.rti1516_202X.exceptions.AttributeNotDefined e
        ) {
            throw new AttributeNotDefined(e);
        } catch (
                hla.rti1516_202X.exceptions.ObjectInstanceNotKnown
                | InvalidObjectClassHandle e
        ) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516_202X.exceptions.InvalidRegion | RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public boolean setAttributeScopeAdvisorySwitch(boolean isEnabled)
            throws SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The two directions report differently. When enabling, the result is true only if the
            // switch was already on, and false after it has just been turned on. When disabling,
            // the result is true after it has just been turned off, and false if it was already
            // off. For example, isEnabled true with the switch off returns false.
            if (isEnabled) {
                try {
                    rtiAmbassador.enableAttributeScopeAdvisorySwitch();
                } catch (AttributeScopeAdvisorySwitchIsOn e) {
                    // Already on is reported as true and not as an exception.
                    return true;
                }
                return false;
            } else {
                try {
                    rtiAmbassador.disableAttributeScopeAdvisorySwitch();
                    // Reached only when the RTI actually turned the switch off; an already-off
                    // switch skips this return and falls through to false.
                    return true;
                } catch (AttributeScopeAdvisorySwitchIsOff e) {
                    // Ignored
                }
                return false;
            }
        } catch (hla.rti1516_202X.exceptions.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516_202X.exceptions.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public long normalizeFederateHandle(
            FederateHandle theFederateHandle
    )
            throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // The API handle is converted by the translator to the RTI handle, and the RTI's long
            // value for it is returned unchanged.
            return rtiAmbassador.normalizeFederateHandle(
                    this.handleMapper.toRtiFederate(theFederateHandle)
            );
        } catch (hla.rti1516_202X.exceptions.InvalidFederateHandle e) {
            throw new InvalidFederateHandle(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public ObjectClassHandle getObjectClassHandle(
            String theName
    )
            throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Asks the RTI for the handle of the class name and returns the translator's API form
            // of it. An unknown name raises NameNotFound.
            return this.handleMapper.toLocalObjectClass(
                    rtiAmbassador.getObjectClassHandle(theName)
            );
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(
            String theName
    )
            throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            // Same pattern as getObjectClassHandle, for interaction class names.
            return this.handleMapper.toLocalInteractionClass(
                    rtiAmbassador.getInteractionClassHandle(theName)
            );
        } catch (hla.rti1516_202X.exceptions.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public String getObjectClassName(
            ObjectClassHandle theHandle
    )
            throws ObjectClassNotDefined, FederateNotExecutionMember, NotConnected,
            RTIinternalError {
        try {
            // The API handle is converted first. An invalid handle from that conversion is
            // reported as ObjectClassNotDefined, like an undefined class.
            return rtiAmbassador.getObjectClassName(this.handleMapper.toRtiObjectClass(theHandle));
        } catch (InvalidObjectClassHandle e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public String getInteractionClassName(
            InteractionClassHandle theHandle
    )
            throws InteractionClassNotDefined, FederateNotExecutionMember, NotConnected,
            RTIinternalError {
        try {
            // Same pattern as getObjectClassName. An invalid interaction class handle is reported
            // as InteractionClassNotDefined.
            return rtiAmbassador.getInteractionClassName(this.handleMapper.toRtiInteractionClass(theHandle));
        } catch (InvalidInteractionClassHandle e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            clearSession();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            handleNotConnected();
            throw new NotConnected(e);
        }
    }

    @Override
    public LogicalTime decodeLogicalTime(
            byte[] buffer,
            int offset
    )
            throws CouldNotDecode {
        try {
            // Decodes with the RTI's time factory, starting at offset in buffer, and converts the
            // result into the API time. Unlike the service methods, the decode helpers leave
            // session state alone when membership or the connection is missing and report
            // CouldNotDecode instead.
            return this.handleMapper.toLocalTime(rtiAmbassador.getTimeFactory().decodeTime(buffer, offset));
        } catch (hla.rti1516_202X.exceptions.CouldNotDecode e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    @Override
    public LogicalTime getLogicalTime(
            Object logicalTime
    )
            throws InvalidLogicalTime {
        try {
            // A value that is not an HLA 4 LogicalTime fails the cast and is reported as
            // InvalidLogicalTime. A null value passes the cast under Java rules and goes to the
            // translator as it is.
            return this.handleMapper.toLocalTime((hla.rti1516_202X.LogicalTime) logicalTime);
        } catch (ClassCastException e) {
            throw new InvalidLogicalTime(e);
        }
    }

    @Override
    public LogicalTimeInterval decodeLogicalTimeInterval(
            byte[] buffer,
            int offset
    )
            throws CouldNotDecode {
        try {
            // Same as decodeLogicalTime, but for intervals, decoded with the RTI's time factory
            // and converted into the API interval type.
            return this.handleMapper.toLocalInterval(rtiAmbassador.getTimeFactory().decodeInterval(buffer, offset));
        } catch (hla.rti1516_202X.exceptions.CouldNotDecode e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    @Override
    public LogicalTimeInterval getLogicalTimeInterval(
            Object logicalTimeInterval
    )
            throws se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval {
        try {
            // Same cast rule as getLogicalTime: a value of the wrong type becomes the API
            // InvalidLogicalTimeInterval, and a null value reaches the translator.
            return this.handleMapper.toLocalInterval((hla.rti1516_202X.LogicalTimeInterval) logicalTimeInterval);
        } catch (ClassCastException e) {
            throw new se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval(e);
        }
    }

    @Override
    public FederateHandle decodeFederateHandle(
            byte[] buffer,
            int offset
    )
            throws CouldNotDecode {
        try {
            // Decodes with the RTI's federate handle factory. Every RTI failure, including an
            // internal error, is reported as CouldNotDecode.
            return this.handleMapper.toLocalFederate(rtiAmbassador.getFederateHandleFactory().decode(buffer, offset));
        } catch (hla.rti1516_202X.exceptions.CouldNotDecode e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    @Override
    public InteractionClassHandle decodeInteractionClassHandle(
            byte[] buffer,
            int offset
    )
            throws CouldNotDecode {
        try {
            // Decodes with the interaction class handle factory. Every RTI failure is reported as
            // CouldNotDecode.
            return this.handleMapper.toLocalInteractionClass(rtiAmbassador.getInteractionClassHandleFactory().decode(buffer, offset));
        } catch (hla.rti1516_202X.exceptions.CouldNotDecode e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    @Override
    public ObjectClassHandle decodeObjectClassHandle(
            byte[] buffer,
            int offset
    )
            throws CouldNotDecode {
        try {
            // Decodes with the object class handle factory. Every RTI failure is reported as
            // CouldNotDecode.
            return this.handleMapper.toLocalObjectClass(rtiAmbassador.getObjectClassHandleFactory().decode(buffer, offset));
        } catch (hla.rti1516_202X.exceptions.CouldNotDecode e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    @Override
    public ObjectInstanceHandle decodeObjectInstanceHandle(
            byte[] buffer,
            int offset
    )
            throws CouldNotDecode {
        try {
            // Decodes the RTI handle and looks it up in the translator. The lookup gives null for
            // an instance the translator does not know.
            ObjectInstanceHandle localInstanceHandle = this.handleMapper.toLocalObjectInstance(rtiAmbassador.getObjectInstanceHandleFactory().decode(buffer, offset));
            if (localInstanceHandle == null) {
                // Thrown as the API CouldNotDecode, which the catch clauses below do not match, so
                // it leaves the method as it is.
                throw new CouldNotDecode("Object Instance not known!");
            }
            return localInstanceHandle;
        } catch (hla.rti1516_202X.exceptions.CouldNotDecode e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.NotConnected e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516_202X.exceptions.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    @Override
    public HlaVersion getHLAversion() {
        // Always reports HLA 4, the version of the RTI API this class wraps.
        return HlaVersion.HLA_4;
    }
}
