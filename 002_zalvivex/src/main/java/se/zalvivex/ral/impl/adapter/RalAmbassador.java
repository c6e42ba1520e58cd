/*
 * Adapts the library's own RTI ambassador API onto an IEEE 1516e (HLA Evolved) RTIambassador. Each
 * service method turns API handles, names and times into 1516e values through the shared
 * HandleTranslator, forwards the call to the wrapped RTI, and rewraps every 1516e exception it
 * catches in the library's exception of the same or nearest meaning. The translator, the
 * FederateCallbacks object that receives RTI callbacks, and the volatile joined flag that keeps
 * the optional tick thread alive are the state shared by all methods. Calls follow the RTI
 * lifecycle: the constructor connects, create and join come next, then publish, subscribe, update
 * and time services, then resign and disconnect. When the RTI reports FederateNotExecutionMember
 * or NotConnected, most service methods first tear down local state through shutdown and then
 * rethrow.
 */
package se.zalvivex.ral.impl.adapter;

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
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;
import hla.rti1516e.exceptions.UnsupportedCallbackModel;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.ambassador.AbstractRtiAmbassador;
import se.zalvivex.ral.ambassador.MapFactory;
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

/**
 * Package-private and final, so instances come only from code in this package. It extends
 * AbstractRtiAmbassador and overrides its service methods with direct 1516e calls. Almost every
 * override has the same shape: convert the arguments, call the RTI inside one try block, and map
 * each caught 1516e exception to an API exception. Exceptions that the library API has no name
 * for, such as InvalidObjectClassHandle or CallNotAllowedFromWithinCallback, mostly become
 * RTIinternalError, though some methods map them to a closer API exception instead.
 */
final class RalAmbassador extends AbstractRtiAmbassador {

    /**
     * Read once, when the class loads, from the system property "se.zalvivex.ral.tickEvolved". When
     * true, the RTI is connected with HLA_EVOKED and a tick thread is started after each join to
     * pull callbacks. When false, HLA_IMMEDIATE is used and no tick thread runs. Setting the
     * property after the class has loaded has no effect.
     */
    private static final boolean evolvedTickEnabled = Boolean.getBoolean("se.zalvivex.ral.tickEvolved");

    /**
     * The 1516e ambassador that every service call is forwarded to. It also supplies the handle
     * factories, the dimension and region set factories and the time factory that the decode and
     * region methods use.
     */
    private final RTIambassador rtiAmbassador;
    /**
     * Passed to connect as the 1516e FederateAmbassador, so every RTI callback arrives here. It
     * holds the user's FederateAmbassador from joinFederationExecution onward, and it is cleared
     * by shutdown and by a join that does not succeed.
     */
    private final FederateCallbacks callbacks;
    /**
     * The same translator instance is handed to the callbacks in the constructor. Instance handles
     * that registerObjectInstanceWithRegions records and deleteObjectInstance removes are
     * therefore the ones callback conversions see. shutdown resets it, and
     * registerLogicalTimeFactory may replace its time converter.
     */
    private final HandleTranslator converter;

    /**
     * Volatile because the tick thread reads it through isRunning on its own thread while service
     * calls write it. It becomes true only after a join has returned a handle, and shutdown sets
     * it back to false.
     */
    private volatile boolean joined = false;
    /**
     * Every tick thread is created in this group, so shutdown can interrupt all of them with one
     * call. The group lives as long as this object and is reused by each later join.
     */
    private final ThreadGroup tickThreadGroup = new ThreadGroup("RalTickThreadGroup");

    /**
     * Building the object connects to the RTI right away. Only AlreadyConnected is swallowed; the
     * other connect failures leave this constructor as the original 1516e exceptions, not as
     * library exceptions.
     */
    public RalAmbassador(RTIambassador rtiAmbassador,
                         String localSettingsDesignator)
            throws ConnectionFailed, InvalidLocalSettingsDesignator,
            UnsupportedCallbackModel, CallNotAllowedFromWithinCallback, hla.rti1516e.exceptions.RTIinternalError
    {
        this.rtiAmbassador = rtiAmbassador;
        // The translator has to exist before the callbacks object, because FederateCallbacks takes
        // it as its only argument.
        this.converter = new HandleTranslator(rtiAmbassador);
        // This callbacks object is created before connect because connect needs the ambassador
        // that will receive callbacks.
        this.callbacks = new FederateCallbacks(this.converter);
        try {
            // Under HLA_EVOKED the RTI delivers callbacks only when evokeCallback or
            // evokeMultipleCallbacks is called, and the tick thread started after each join makes
            // those calls. Under HLA_IMMEDIATE the RTI delivers callbacks on its own threads and
            // no tick thread is needed.
            this.rtiAmbassador.connect(this.callbacks,
                    evolvedTickEnabled ? CallbackModel.HLA_EVOKED : CallbackModel.HLA_IMMEDIATE,
                    localSettingsDesignator);
        } catch (AlreadyConnected alreadyConnected) {
            // Safe to ignore if already connected.
        }
    }

    /**
     * Local teardown only: nothing here calls the RTI, so membership and connection on the RTI
     * side are left as they are. Many service methods call it on FederateNotExecutionMember, and
     * handleNotConnected calls it on NotConnected, so the adapter's state follows what the RTI
     * reports. It can be called more than once; a second call clears an already empty state again.
     */
    private void shutdown() {
        // Cleared before the interrupt, so a tick thread woken by the interrupt already sees
        // isRunning return false.
        this.joined = false;
        // Drops the user's FederateAmbassador from the callbacks object, so callbacks after this
        // point no longer reach user code through it.
        callbacks.clear();
        // Forgets the handle mappings built up during the membership, so a later join starts with
        // an empty translator.
        converter.reset();
        // Interrupts every live thread in the group. When the evoked model is off the group holds
        // no tick threads, and the call changes nothing.
        tickThreadGroup.interrupt();
    }

    /**
     * Used by every catch of the 1516e NotConnected in the service methods. It does the same
     * teardown as losing membership, since a lost connection also ends the federation membership
     * on this side.
     */
    private void handleNotConnected() {
        shutdown();
    }

    /**
     * Called only from joinFederationExecution, after joined is true and only when
     * evolvedTickEnabled is set. Each successful join starts one new thread in tickThreadGroup.
     * The thread's lifetime is governed by isRunning and by the group interrupt in shutdown.
     */
    private void startTickThread() {
        // An anonymous TickThread bound to this ambassador's RTI and joined flag. It is started as
        // soon as it is built, and no reference to it is kept; the group is the only handle that
        // shutdown uses.
        new TickThread(tickThreadGroup) {
            @Override
            public boolean tick(double minimumTime, double maximumTime) {
                // Both are passed straight through as the minimum and maximum seconds to wait for
                // callbacks.
                try {
                    // Waits for and delivers pending callbacks between the two bounds in seconds.
                    // Under HLA_EVOKED this call is the only thing that moves callbacks into
                    // FederateCallbacks.
                    rtiAmbassador.evokeMultipleCallbacks(minimumTime, maximumTime);
                } catch (CallNotAllowedFromWithinCallback cnafwc) {
                    // Thrown when evoke is called from inside a callback; the error is printed and
                    // this tick still reports true.
                    System.err.println("Exception in RalTickThread while executing evokeMultipleCallbacks(): " +
                            cnafwc.toString());
                } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
                    // An internal RTI error here is printed to standard error instead of being
                    // thrown, so it does not escape the tick thread.
                    System.err.println("Exception in RalTickThread while executing evokeMultipleCallbacks(): " +
                            rtIinternalError.toString());
                }
                // Reports true whatever happened in the evoke call above, so a printed error does
                // not change what this tick returns.
                return true;
            }

            @Override
            public boolean isRunning() {
                // Reads the volatile flag on each check, so a shutdown on any thread is seen by
                // the tick thread at its next check.
                return joined;
            }
        }.start();
    }

    /**
     * Maps a null factory choice to null. The create and join methods take null to mean that no
     * factory class name is passed to the RTI.
     */
    private String factoryClassName(se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories) {
        return logicalTimeFactories != null ? logicalTimeFactories.getLogicalTimeFactoryClassName() : null;
    }

    /**
     * Switches the translator's time converter to the factory registered under the given class
     * name. If the name is null, or the registry returns no factory for it, the translator keeps
     * whatever converter it already had.
     */
    private void registerLogicalTimeFactory(String factoryClassName) {
        if (factoryClassName != null) {
            // A lookup by class name in LogicalTimeFactoryRegistry; its result may be null, which
            // the next check handles.
            LogicalTimeFactoryImpl timeFactory = LogicalTimeFactoryRegistry.forName(factoryClassName);
            if (timeFactory != null) {
                // Installed before the RTI call in create and join, so the translator already
                // converts times with this factory by the time the call returns.
                converter.setConverter(timeFactory);
            }
        }
    }

    /**
     * Forwards the disconnect only. Unlike the other services it does not call shutdown, so
     * callbacks and translator state stay as they were. A federate still joined gets
     * FederateIsExecutionMember back.
     */
    @Override
    public void disconnect() throws RTIinternalError, FederateIsExecutionMember {
        try {
            // The 1516e disconnect; this method has no NotConnected catch, so none is mapped here.
            rtiAmbassador.disconnect();
        } catch (hla.rti1516e.exceptions.FederateIsExecutionMember fiem) {
            // The 1516e exception is carried as the cause of the library exception of the same
            // name.
            throw new FederateIsExecutionMember(fiem);
        } catch (CallNotAllowedFromWithinCallback cnafwc) {
            // A disconnect from inside a callback has no matching library exception, so it is
            // reported as an internal error.
            throw new RTIinternalError(cnafwc);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    /**
     * Creates the federation execution and installs the chosen time factory in the translator
     * first. Which 1516e overload is used depends on two things: whether a factory class name is
     * known, and whether a MOM module is given. MIM errors are folded into the FDD exceptions,
     * because the library API has no separate MIM exceptions.
     */
    @Override
    public void createFederationExecution(String federationExecutionName, URL[] fomModules, URL momModule,
                                          se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD,
            ErrorReadingFDD, InvalidLogicalTimeFactory, NotConnected, RTIinternalError
    {
        try {
            // Null when logicalTimeFactories is null; in that case the overloads without a factory
            // name are used below.
            String factoryClassName = factoryClassName(logicalTimeFactories);
            // Runs before the RTI call, so the translator's converter is already changed when the
            // create fails, for example with FederationExecutionAlreadyExists.
            registerLogicalTimeFactory(factoryClassName);

            // Four cases: name and MOM give the four-argument call, name only gives the
            // three-argument call with a factory, MOM only gives the three-argument call with a
            // MOM, and neither gives the two-argument call. For example, a null momModule with
            // factory class name "F" takes the call at 225.
            if (factoryClassName != null) {
                if (momModule != null) {
                    // All of fomModules, momModule and the factory class name go to the RTI.
                    rtiAmbassador.createFederationExecution(federationExecutionName, fomModules, momModule, factoryClassName);
                } else {
                    // No MOM module, so the RTI uses its default MIM.
                    rtiAmbassador.createFederationExecution(federationExecutionName, fomModules, factoryClassName);
                }
            } else if (momModule != null) {
                // A MOM module but no factory name, so the RTI picks its default time factory.
                rtiAmbassador.createFederationExecution(federationExecutionName, fomModules, momModule);
            } else {
                // The plain form: FOM modules only, with RTI defaults for both the MIM and the
                // time factory.
                rtiAmbassador.createFederationExecution(federationExecutionName, fomModules);
            }
        } catch (hla.rti1516e.exceptions.FederationExecutionAlreadyExists feae) {
            throw new FederationExecutionAlreadyExists(feae);
        } catch (hla.rti1516e.exceptions.CouldNotOpenFDD couldNotOpenFDD) {
            throw new CouldNotOpenFDD(couldNotOpenFDD);
        } catch (hla.rti1516e.exceptions.ErrorReadingFDD errorReadingFDD) {
            throw new ErrorReadingFDD(errorReadingFDD);
        } catch (CouldNotOpenMIM couldNotOpenMIM) {
            // A MIM that cannot be opened is reported as an FDD that cannot be opened.
            throw new CouldNotOpenFDD(couldNotOpenMIM);
        } catch (ErrorReadingMIM errorReadingMIM) {
            // A MIM read error is reported as an FDD read error.
            throw new ErrorReadingFDD(errorReadingMIM);
        } catch (DesignatorIsHLAstandardMIM designatorIsHLAstandardMIM) {
            // Passing the designator of the HLA standard MIM is reported as an FDD that cannot be
            // opened.
            throw new CouldNotOpenFDD(designatorIsHLAstandardMIM);
        } catch (InconsistentFDD inconsistentFDD) {
            // Inconsistent FOM modules are reported as an FDD read error.
            throw new ErrorReadingFDD(inconsistentFDD);
        } catch (CouldNotCreateLogicalTimeFactory couldNotCreateLogicalTimeFactory) {
            // The RTI's failure to build a time factory from the given class name becomes
            // InvalidLogicalTimeFactory.
            throw new InvalidLogicalTimeFactory(couldNotCreateLogicalTimeFactory);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            // Local state is torn down before the library's NotConnected is thrown.
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Destroys the named federation execution. It does not call shutdown on success, because
     * destroying an execution does not touch this federate's own membership.
     */
    @Override
    public void destroyFederationExecution(String federationExecutionName)
            throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist,
            NotConnected, RTIinternalError
    {
        try {
            rtiAmbassador.destroyFederationExecution(federationExecutionName);
        } catch (hla.rti1516e.exceptions.FederatesCurrentlyJoined fcj) {
            // The RTI refuses to destroy an execution that still has joined federates; that
            // refusal is passed on under the same name.
            throw new FederatesCurrentlyJoined(fcj);
        } catch (hla.rti1516e.exceptions.FederationExecutionDoesNotExist fedecDNE) {
            throw new FederationExecutionDoesNotExist(fedecDNE);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            // As in the other services, a lost connection resets local state before rethrowing.
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Joins under base_federateName, and when the RTI says the name is taken it retries with
     * numbered suffixes until a join succeeds or fails some other way. The user's ambassador and
     * time factory are installed before the first attempt. Only a join that returns a handle sets
     * joined, and only then does the tick thread start. Any exit that leaves joined false clears
     * the callbacks again in the finally block.
     */
    @Override
    public FederateHandle joinFederationExecution(
            String base_federateName,
            String federateType,
            String federationExecutionName,
            URL[] additionalFomModules,
            FederateAmbassador federateReference,
            se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories
    ) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist,
            InvalidLogicalTimeFactory, ErrorReadingFDD, CouldNotOpenFDD,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        // Changes between attempts while base_federateName stays fixed, so suffixes never build on
        // each other.
        String federateName = base_federateName;
        try {
            // Installed before the RTI call so that callbacks the RTI delivers during or right
            // after the join already reach the user's ambassador.
            callbacks.setFederateAmbassador(federateReference);
            // Chooses the translator's time converter for this membership. Here the factory class
            // name is not passed to the 1516e join.
            registerLogicalTimeFactory(factoryClassName(logicalTimeFactories));
            hla.rti1516e.FederateHandle federateHandle;
            // Counts name collisions; its value is the suffix of the next name tried.
            int retryCount = 0;
            while (true) {
                try {
                    // A null array means no extra FOM modules, and the three-argument join is
                    // used. An array, even an empty one, goes to the four-argument join.
                    if (additionalFomModules != null) {
                        federateHandle = rtiAmbassador.joinFederationExecution(federateName, federateType, federationExecutionName, additionalFomModules);
                    } else {
                        federateHandle = rtiAmbassador.joinFederationExecution(federateName, federateType, federationExecutionName);
                    }
                    // Leaves the retry loop only with a handle in hand; every exception other than
                    // FederateNameAlreadyInUse leaves the whole method.
                    break;
                } catch (FederateNameAlreadyInUse alreadyInUse) {
                    // For base "Sim": the first collision tries "Sim-1", the second "Sim-2", and
                    // so on, since each name is built from the base and the new count.
                    retryCount++;
                    federateName = base_federateName + '-' + retryCount;
                }
            }
            // Must be set before startTickThread, because the new thread's isRunning reads this
            // flag and would report false while it was still false.
            joined = true;
            // Only under the evoked callback model does anything have to pull callbacks from the
            // RTI.
            if (evolvedTickEnabled) {
                startTickThread();
            }
            // The 1516e handle is turned into the library's FederateHandle by the shared
            // translator.
            return converter.toApiFederateHandle(federateHandle);
        } catch (hla.rti1516e.exceptions.FederateAlreadyExecutionMember faem) {
            throw new FederateAlreadyExecutionMember(faem);
        } catch (hla.rti1516e.exceptions.FederationExecutionDoesNotExist fedecDNE) {
            throw new FederationExecutionDoesNotExist(fedecDNE);
        } catch (CouldNotCreateLogicalTimeFactory couldNotCreateLogicalTimeFactory) {
            throw new InvalidLogicalTimeFactory(couldNotCreateLogicalTimeFactory);
        } catch (hla.rti1516e.exceptions.ErrorReadingFDD errorReadingFDD) {
            throw new ErrorReadingFDD(errorReadingFDD);
        } catch (hla.rti1516e.exceptions.CouldNotOpenFDD couldNotOpenFDD) {
            throw new CouldNotOpenFDD(couldNotOpenFDD);
        } catch (InconsistentFDD inconsistentFDD) {
            // Inconsistent extra FOM modules are reported as an FDD read error, as in
            // createFederationExecution.
            throw new ErrorReadingFDD(inconsistentFDD);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            // Unlike the other failures, a lost connection also runs the full shutdown, and the
            // finally block then clears the callbacks a second time.
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (CallNotAllowedFromWithinCallback cnafwc) {
            // Joining from inside a callback has no library exception of its own and is reported
            // as an internal error.
            throw new RTIinternalError(cnafwc);
        } finally {
            // True on every path except a join that returned a handle. This undoes the
            // setFederateAmbassador call made at the start of the method.
            if (!joined) {
                callbacks.clear();
            }
        }
    }

    /**
     * Resigns with the given action converted to its 1516e form. A successful resign runs
     * shutdown, which stops the tick thread and clears callbacks and translator. The RTI's
     * FederateNotExecutionMember is treated the same way, since the federate is not a member
     * either way.
     */
    @Override
    public void resignFederationExecution(ResignAction resignAction)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        try {
            // EnumConverter maps the library's ResignAction to the 1516e ResignAction. An action
            // the RTI rejects surfaces below as RTIinternalError.
            rtiAmbassador.resignFederationExecution(EnumConverter.convert(resignAction));
            // Reached only when the RTI accepted the resign; the owned-attribute exceptions above
            // leave the federate joined and local state untouched.
            shutdown();
        } catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending oap) {
            // The federate still has a pending ownership acquisition; local state stays in place
            // so the caller can resolve it and retry.
            throw new OwnershipAcquisitionPending(oap);
        } catch (hla.rti1516e.exceptions.FederateOwnsAttributes foa) {
            // Attributes are still owned under the chosen action; local state is kept, as for a
            // pending acquisition.
            throw new FederateOwnsAttributes(foa);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            // The RTI no longer counts this federate as joined, so local state is reset as if the
            // resign had succeeded, and the exception is still thrown.
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (CallNotAllowedFromWithinCallback cnafwc) {
            throw new RTIinternalError(cnafwc);
        } catch (InvalidResignAction invalidResignAction) {
            // An InvalidResignAction from the RTI has no library counterpart and is reported as an
            // internal error.
            throw new RTIinternalError(invalidResignAction);
        }
    }

    /**
     * Registers a synchronization point with all federates as the synchronization set. Only the
     * RTI's call result is handled here; under HLA 1516e, success or failure of the registration
     * arrives later as a callback through FederateCallbacks.
     */
    @Override
    public void registerFederationSynchronizationPoint(
            String synchronizationPointLabel,
            byte[] userSuppliedTag
    ) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError
    {
        try {
            // Label and tag are passed unchanged; the RTI uses the tag in the announcement to
            // other federates.
            rtiAmbassador.registerFederationSynchronizationPoint(
                    synchronizationPointLabel,
                    userSuppliedTag
            );
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            // The common membership-loss handling: local teardown, then the library's
            // FederateNotExecutionMember.
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Same as the two-argument form, but limited to the given federates. Their library handles are
     * turned into a 1516e FederateHandleSet by the translator before the call.
     */
    @Override
    public void registerFederationSynchronizationPoint(
            String synchronizationPointLabel,
            byte[] userSuppliedTag,
            Set<FederateHandle> synchronizationSet
    ) throws InvalidFederateHandle, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            rtiAmbassador.registerFederationSynchronizationPoint(
                    synchronizationPointLabel,
                    userSuppliedTag,
                    converter.toFederateHandleSet(synchronizationSet)
            );
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.InvalidFederateHandle invalidFederateHandle) {
            // Handles that name no federate in the execution are passed on under the same name.
            throw new InvalidFederateHandle(invalidFederateHandle);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Tells the RTI this federate has reached the labelled point. The label must already have been
     * announced; otherwise the RTI throws SynchronizationPointLabelNotAnnounced, which is passed
     * on.
     */
    @Override
    public void synchronizationPointAchieved(String synchronizationPointLabel)
            throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            // The label goes to the RTI unchanged.
            rtiAmbassador.synchronizationPointAchieved(synchronizationPointLabel);
        } catch (hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced spna) {
            throw new SynchronizationPointLabelNotAnnounced(spna);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Asks the RTI for a federation-wide save with no time, so the save is initiated as soon as
     * the RTI handles the request. A save or restore already in progress is reported by name.
     */
    @Override
    public void requestFederationSave(String label)
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        try {
            // In HLA 1516e the save is started by a later initiateFederateSave callback, not by
            // this call returning.
            rtiAmbassador.requestFederationSave(label);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Timed form of requestFederationSave. The library LogicalTime is converted by the
     * translator's current time converter, so it must match the factory chosen at create or join.
     */
    @Override
    public void requestFederationSave(String label, LogicalTime theTime)
            throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        try {
            // A time the federate cannot use, or one already passed, surfaces as the matching
            // exception below.
            rtiAmbassador.requestFederationSave(label, converter.toApiLogicalTime(theTime));
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed logicalTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(logicalTimeAlreadyPassed);
        } catch (hla.rti1516e.exceptions.FederateUnableToUseTime federateUnableToUseTime) {
            // Raised by the RTI when this federate cannot take part in a timed save.
            throw new FederateUnableToUseTime(federateUnableToUseTime);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Tells the RTI this federate has started saving its state, which only makes sense after the
     * RTI has initiated a save; otherwise SaveNotInitiated is thrown.
     */
    @Override
    public void federateSaveBegun()
            throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress,
            NotConnected, RTIinternalError
    {
        try {
            // A plain forward; the only local effect comes from the membership and connection
            // catches below.
            rtiAmbassador.federateSaveBegun();
        } catch (hla.rti1516e.exceptions.SaveNotInitiated saveNotInitiated) {
            throw new SaveNotInitiated(saveNotInitiated);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Reports a finished local save. It requires a prior federateSaveBegun; otherwise the RTI
     * throws FederateHasNotBegunSave, passed on here.
     */
    @Override
    public void federateSaveComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember,
            RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            // The outcome of the federation save is then reported through callbacks.
            rtiAmbassador.federateSaveComplete();
        } catch (hla.rti1516e.exceptions.FederateHasNotBegunSave federateHasNotBegunSave) {
            throw new FederateHasNotBegunSave(federateHasNotBegunSave);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Reports that the local save failed. It has the same precondition and exception mapping as
     * federateSaveComplete.
     */
    @Override
    public void federateSaveNotComplete()
            throws FederateHasNotBegunSave, FederateNotExecutionMember,
            RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            // Passes the failure to the RTI, which can then report the federation save as not
            // completed.
            rtiAmbassador.federateSaveNotComplete();
        } catch (hla.rti1516e.exceptions.FederateHasNotBegunSave federateHasNotBegunSave) {
            throw new FederateHasNotBegunSave(federateHasNotBegunSave);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Asks the RTI to restore the federation from the save named by label. The outcome of the
     * request arrives through callbacks; only immediate refusals are seen here.
     */
    @Override
    public void requestFederationRestore(String label)
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        try {
            // The label must name an earlier save for the restore to succeed; that check belongs
            // to the RTI.
            rtiAmbassador.requestFederationRestore(label);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Reports a finished local restore. RestoreNotRequested means the RTI has no restore going on
     * for this federate.
     */
    @Override
    public void federateRestoreComplete()
            throws RestoreNotRequested, FederateNotExecutionMember,
            SaveInProgress, NotConnected, RTIinternalError
    {
        try {
            // Forwards completion; the federation-wide result comes back through callbacks.
            rtiAmbassador.federateRestoreComplete();
        } catch (hla.rti1516e.exceptions.RestoreNotRequested restoreNotRequested) {
            throw new RestoreNotRequested(restoreNotRequested);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Reports a failed local restore, with the same precondition and mapping as
     * federateRestoreComplete.
     */
    @Override
    public void federateRestoreNotComplete()
            throws RestoreNotRequested, FederateNotExecutionMember,
            SaveInProgress, NotConnected, RTIinternalError
    {
        try {
            // Passes the failure to the RTI, which can then report the federation restore as not
            // completed.
            rtiAmbassador.federateRestoreNotComplete();
        } catch (hla.rti1516e.exceptions.RestoreNotRequested restoreNotRequested) {
            throw new RestoreNotRequested(restoreNotRequested);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /*Publishing and Subscribing*/
    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributeNames)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        // Publishes the named attributes of a class. The class handle is converted first, because
        // the translator resolves attribute names in the context of that 1516e class. A name the
        // class does not define comes back as NameNotFound, and a class handle the RTI rejects as
        // invalid becomes RTIinternalError.
        try {
            hla.rti1516e.ObjectClassHandle handle = converter.toApiObjectClassHandle(objectClassHandle);
            // Names are resolved into an AttributeHandleSet through the class handle just
            // converted, so the same name under two classes can give two different handles.
            rtiAmbassador.publishObjectClassAttributes(handle, converter.toAttributeHandleSet(handle, attributeNames));
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            // The handle came from the translator, so an invalid-handle error is reported as
            // internal rather than as a caller error.
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributeNames)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError
    {
        // Withdraws publication of the named attributes. An ownership acquisition still pending
        // for them makes the RTI throw OwnershipAcquisitionPending.
        try {
            hla.rti1516e.ObjectClassHandle handle = converter.toApiObjectClassHandle(objectClassHandle);
            // Attribute names are resolved through the class handle, as when publishing.
            rtiAmbassador.unpublishObjectClassAttributes(handle, converter.toAttributeHandleSet(handle, attributeNames));
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending oap) {
            // The attributes cannot be unpublished while an acquisition of them is pending.
            throw new OwnershipAcquisitionPending(oap);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined, OwnershipAcquisitionPending,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError
    {
        // Withdraws publication of every attribute of the class at once. No attribute names are
        // resolved, so NameNotFound cannot arise here.
        try {
            hla.rti1516e.ObjectClassHandle handle = converter.toApiObjectClassHandle(objectClassHandle);
            // Takes the converted handle only.
            rtiAmbassador.unpublishObjectClass(handle);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending oap) {
            throw new OwnershipAcquisitionPending(oap);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Publishes an interaction class; its parameters need no separate publication.
     */
    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            hla.rti1516e.InteractionClassHandle handle = converter.toApiInteractionClassHandle(interactionClassHandle);
            // Only the converted class handle goes to the RTI.
            rtiAmbassador.publishInteractionClass(handle);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Withdraws publication of an interaction class.
     */
    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            hla.rti1516e.InteractionClassHandle handle = converter.toApiInteractionClassHandle(interactionClassHandle);
            // The RTI reports a class not defined in the FOM as InteractionClassNotDefined, mapped
            // below.
            rtiAmbassador.unpublishInteractionClass(handle);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Subscribes to the named attributes of a class. The passive flag picks the passive 1516e
     * call, which under HLA 1516e asks that no attribute updates be requested from owners on this
     * subscription's behalf.
     */
    @Override
    public void subscribeObjectClassAttributes(
            ObjectClassHandle objectClassHandle,
            Set<String> attributeNames,
            boolean passive) throws NameNotFound, ObjectClassNotDefined,
            AttributeNotDefined, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            hla.rti1516e.ObjectClassHandle handle = converter.toApiObjectClassHandle(objectClassHandle);
            // Both branches build the attribute set in the same way; only the RTI method differs.
            if (passive) {
                rtiAmbassador.subscribeObjectClassAttributesPassively(
                        handle,
                        converter.toAttributeHandleSet(handle, attributeNames)
                );
            } else {
                rtiAmbassador.subscribeObjectClassAttributes(
                        handle,
                        converter.toAttributeHandleSet(handle, attributeNames)
                );
            }
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    /**
     * Region-restricted form of subscribeObjectClassAttributes. The map from attribute name to
     * region set is turned into a 1516e AttributeSetRegionSetPairList by the translator, and the
     * passive flag again chooses the RTI call. A region made by another federate is reported as
     * InvalidRegion.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegions(
            ObjectClassHandle objectClassHandle,
            Map<String, Set<Region>> attributeNamesToRegionsMap,
            boolean passive
    ) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            InvalidRegion, InvalidRegionContext, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            hla.rti1516e.ObjectClassHandle handle = converter.toApiObjectClassHandle(objectClassHandle);
            // Names are resolved through the class handle, and each library Region in the sets is
            // replaced by its 1516e RegionHandle.
            AttributeSetRegionSetPairList pairs = converter.toAttributeRegionPairs(handle, attributeNamesToRegionsMap);
            if (passive) {
                rtiAmbassador.subscribeObjectClassAttributesPassivelyWithRegions(handle, pairs);
            } else {
                rtiAmbassador.subscribeObjectClassAttributesWithRegions(handle, pairs);
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (hla.rti1516e.exceptions.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (RegionNotCreatedByThisFederate invalidRegion) {
            // A region made by another federate cannot be used here and is reported as an invalid
            // region.
            throw new InvalidRegion(invalidRegion);
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    /**
     * Removes the subscription for the named attributes of a class. Attribute names are resolved
     * through the class handle as in subscribe.
     */
    @Override
    public void unsubscribeObjectClassAttributes(
            ObjectClassHandle objectClassHandle,
            Set<String> attributeNames
    ) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            hla.rti1516e.ObjectClassHandle handle = converter.toApiObjectClassHandle(objectClassHandle);
            // The other attributes of the class keep their subscription.
            rtiAmbassador.unsubscribeObjectClassAttributes(handle, converter.toAttributeHandleSet(handle, attributeNames));
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    /**
     * Region form of unsubscribe. The same map-to-pairs conversion as for subscribing is used, so
     * the regions named must be the ones given at subscribe time for the RTI to match them.
     */
    @Override
    public void unsubscribeObjectClassAttributesWithRegions(
            ObjectClassHandle objectClassHandle,
            Map<String, Set<Region>> attributeNamesToRegionsMap
    ) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError
    {
        try {
            hla.rti1516e.ObjectClassHandle handle = converter.toApiObjectClassHandle(objectClassHandle);
            AttributeSetRegionSetPairList pairs = converter.toAttributeRegionPairs(handle, attributeNamesToRegionsMap);
            // Unlike subscribing, no passive variant exists; one RTI call covers both.
            rtiAmbassador.unsubscribeObjectClassAttributesWithRegions(handle, pairs);
        } catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (RegionNotCreatedByThisFederate invalidRegion) {
            // As when subscribing, a foreign region is reported as InvalidRegion.
            throw new InvalidRegion(invalidRegion);
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    /**
     * Drops every attribute subscription for the class at once.
     */
    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            hla.rti1516e.ObjectClassHandle handle = converter.toApiObjectClassHandle(objectClassHandle);
            // No attribute names are involved, so NameNotFound cannot arise.
            rtiAmbassador.unsubscribeObjectClass(handle);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Subscribes to an interaction class, with or without regions. A null or empty region set
     * falls back to the plain subscription, so callers can use this one method for both. The
     * passive flag chooses the passive RTI variant in either branch, and MOM-reporting conflicts
     * are passed on by name.
     */
    @Override
    public void subscribeInteractionClassWithRegions(
            InteractionClassHandle interactionClassHandle,
            Set<Region> regions,
            boolean passive
    ) throws InteractionClassNotDefined, InvalidRegion,
            InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError
    {
        try {
            hla.rti1516e.InteractionClassHandle handle = converter.toApiInteractionClassHandle(interactionClassHandle);
            // For example, regions = {} takes the plain branch, while a set holding one region R
            // takes the region branch with R's 1516e handle.
            if ((regions != null) && (!regions.isEmpty())) {
                // Each library Region is replaced by its RegionHandle through the translator.
                RegionHandleSet regionSet = converter.toRegionHandleSet(regions);
                if (passive) {
                    rtiAmbassador.subscribeInteractionClassPassivelyWithRegions(handle, regionSet);
                } else {
                    rtiAmbassador.subscribeInteractionClassWithRegions(handle, regionSet);
                }
            } else {
                if (passive) {
                    rtiAmbassador.subscribeInteractionClassPassively(handle);
                } else {
                    rtiAmbassador.subscribeInteractionClass(handle);
                }
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (hla.rti1516e.exceptions.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (RegionNotCreatedByThisFederate invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM federateServiceInvocationsAreBeingReportedViaMOM) {
            // The RTI refuses this subscription while this federate's service invocations are
            // reported through the MOM, and the refusal is passed on under the same name.
            throw new FederateServiceInvocationsAreBeingReportedViaMOM(federateServiceInvocationsAreBeingReportedViaMOM);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Unsubscribes an interaction class. A null or empty region set removes the plain
     * subscription, and a non-empty set removes only the region-bound one.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions(
            InteractionClassHandle interactionClassHandle,
            Set<Region> regions
    ) throws InteractionClassNotDefined, InvalidRegion,
            FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            hla.rti1516e.InteractionClassHandle handle = converter.toApiInteractionClassHandle(interactionClassHandle);
            // Same fallback rule as subscribing, so callers use matching arguments for subscribe
            // and unsubscribe.
            if ((regions != null) && (!regions.isEmpty())) {
                RegionHandleSet regionSet = converter.toRegionHandleSet(regions);
                rtiAmbassador.unsubscribeInteractionClassWithRegions(handle, regionSet);
            } else {
                // Removes the subscription without any region.
                rtiAmbassador.unsubscribeInteractionClass(handle);
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (RegionNotCreatedByThisFederate invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /*Creation and Updating*/
    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle)
            throws OwnershipAcquisitionPending, FederateOwnsAttributes,
            ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, RTIinternalError, NotConnected
    {
        // Removes the instance from this federate's local view without deleting it in the
        // federation. Unlike deleteObjectInstance, this method does not remove the handle from the
        // translator.
        try {
            // The library instance handle is mapped back to the 1516e handle recorded when the
            // instance was registered or discovered.
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            rtiAmbassador.localDeleteObjectInstance(handle);
        } catch (hla.rti1516e.exceptions.OwnershipAcquisitionPending oap) {
            throw new OwnershipAcquisitionPending(oap);
        } catch (hla.rti1516e.exceptions.FederateOwnsAttributes foa) {
            throw new FederateOwnsAttributes(foa);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown oink) {
            // The RTI does not know the instance; the library exception carries its cause.
            throw new ObjectInstanceNotKnown(oink);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Asks the RTI to reserve one instance name. The true result only means that the RTI accepted
     * the request. Under HLA 1516e, the reservation's success or failure is reported later by a
     * callback.
     */
    @Override
    public boolean reserveObjectInstanceName(String objectInstanceName)
            throws IllegalName, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            // Any failure other than those listed below is not caught here and leaves the method
            // as thrown.
            rtiAmbassador.reserveObjectInstanceName(objectInstanceName);
        } catch (hla.rti1516e.exceptions.IllegalName illegalName) {
            throw new IllegalName(illegalName);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }

        // Reached only when the RTI call returned normally; every caught exception is rethrown, so
        // false is never returned.
        return true;
    }

    /**
     * Reserves a set of names in one request. As with the single form, true only means the request
     * was accepted, and the outcome comes back through a callback.
     */
    @Override
    public boolean reserveMultipleObjectInstanceNames(Set<String> objectInstanceNames)
            throws IllegalName, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            // The set is passed through as it is.
            rtiAmbassador.reserveMultipleObjectInstanceName(objectInstanceNames);
        } catch (NameSetWasEmpty nameSetWasEmpty) {
            // An empty set of names is reported as IllegalName, since the library API has no
            // empty-set exception.
            throw new IllegalName(nameSetWasEmpty);
        } catch (hla.rti1516e.exceptions.IllegalName illegalName) {
            throw new IllegalName(illegalName);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }

        // Reached only on a normal return, so this method never returns false.
        return true;
    }

    /**
     * Releases a reserved name. The result is true on every normal return, including when the RTI
     * says the name was not reserved.
     */
    @Override
    public boolean releaseObjectInstanceName(String objectInstanceName)
            throws FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            // Releasing a name the RTI does not have reserved is handled by the catch just below.
            rtiAmbassador.releaseObjectInstanceName(objectInstanceName);
        } catch (ObjectInstanceNameNotReserved objectInstanceNameNotReserved) {
            // a name that was not reserved counts as released
            return true;
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }

        // The path taken when the RTI released the name without complaint.
        return true;
    }

    /**
     * Multi-name form of releaseObjectInstanceName, with the same not-reserved handling and a true
     * result on every normal return.
     */
    @Override
    public boolean releaseMultipleObjectInstanceNames(Set<String> objectInstanceNames)
            throws FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            // The whole set goes to the RTI in one call.
            rtiAmbassador.releaseMultipleObjectInstanceName(objectInstanceNames);
        } catch (ObjectInstanceNameNotReserved objectInstanceNameNotReserved) {
            // names that were not reserved count as released
            return true;
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }

        // Both normal paths end in true.
        return true;
    }

    /**
     * Registers a new object instance and records it in the translator, which produces the library
     * handle that is returned. Four RTI overloads are chosen by two tests: whether the region map
     * gave any pairs, and whether a name was supplied. Callbacks are switched off for the duration
     * of the registration and turned on again in a finally block.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(
            ObjectClassHandle objectClassHandle,
            String objectInstanceName,
            Map<String, Set<Region>> attributeNamesAndRegionsMap)
            throws ObjectClassNotDefined, ObjectClassNotPublished,
            se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved, ObjectInstanceNameInUse,
            AttributeNotDefined, AttributeNotPublished, InvalidRegion,
            InvalidRegionContext, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError
    {
        try {
            hla.rti1516e.ObjectClassHandle handle = converter.toApiObjectClassHandle(objectClassHandle);
            // A null result from the translator selects the plain registration calls below;
            // otherwise the region forms are used.
            AttributeSetRegionSetPairList pairs = converter.toAttributeRegionPairs(handle, attributeNamesAndRegionsMap);
            hla.rti1516e.ObjectInstanceHandle ohandle;

            // No callback is delivered while the instance is being registered and recorded, so
            // none can be handled before converter.registerInstance has the new handle.
            rtiAmbassador.disableCallbacks();
            try {
                // Example: pairs null with a name "tank1" takes the call at 1214; pairs present
                // and no name takes the call at 1218 followed by a name lookup.
                if (pairs == null) {
                    if (objectInstanceName == null) {
                        // With no name given, the RTI chooses one, which is read back on the next
                        // line.
                        ohandle = rtiAmbassador.registerObjectInstance(handle);
                        // The name picked by the RTI is fetched so that registerInstance always
                        // gets a name, whichever branch ran.
                        objectInstanceName = rtiAmbassador.getObjectInstanceName(ohandle);
                    } else {
                        // The RTI requires a reserved name here and throws
                        // ObjectInstanceNameNotReserved or ObjectInstanceNameInUse otherwise.
                        ohandle = rtiAmbassador.registerObjectInstance(handle, objectInstanceName);
                    }
                } else {
                    if (objectInstanceName == null) {
                        // Registration with region associations and an RTI-chosen name.
                        ohandle = rtiAmbassador.registerObjectInstanceWithRegions(handle, pairs);
                        // Same name lookup as in the plain branch.
                        objectInstanceName = rtiAmbassador.getObjectInstanceName(ohandle);
                    } else {
                        ohandle = rtiAmbassador.registerObjectInstanceWithRegions(handle, pairs, objectInstanceName);
                    }
                }
                // The translator ties the 1516e instance handle, its class handle and its name
                // together and returns the library handle that callers use afterwards.
                return converter.registerInstance(ohandle, handle, objectInstanceName);
            } finally {
                // Runs on success and on failure, so callbacks are never left disabled by this
                // method once disableCallbacks has returned.
                rtiAmbassador.enableCallbacks();
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (hla.rti1516e.exceptions.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (RegionNotCreatedByThisFederate invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            // An attribute name that could not be resolved is reported as AttributeNotDefined, not
            // as NameNotFound, which this method does not declare.
            throw new AttributeNotDefined(nameNotFound);
        } catch (hla.rti1516e.exceptions.InvalidObjectClassHandle invalidObjectClassHandle) {
            // An invalid class handle is reported as an undefined class.
            throw new ObjectClassNotDefined(invalidObjectClassHandle);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.AttributeNotPublished attributeNotPublished) {
            throw new AttributeNotPublished(attributeNotPublished);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti1516e.exceptions.ObjectClassNotPublished objectClassNotPublished) {
            throw new ObjectClassNotPublished(objectClassNotPublished);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNameInUse objectInstanceNameInUse) {
            throw new ObjectInstanceNameInUse(objectInstanceNameInUse);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNameNotReserved objectInstanceNameNotReserved) {
            // The RTI's name-not-reserved exception becomes the library exception of the same
            // name, written fully qualified because the 1516e class of that name is imported.
            throw new se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved(objectInstanceNameNotReserved);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            // The name lookup after registration failing to find the new instance has no
            // caller-facing meaning and is reported as internal.
            throw new RTIinternalError(objectInstanceNotKnown);
        }
    }

    @Override
    public void updateAttributeValues(
            ObjectInstanceHandle objectInstanceHandle,
            Map<String, byte[]> attributes,
            byte[] userSuppliedTag,
            LogicalTime theTime
    ) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned,
            InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NameNotFound, NotConnected, RTIinternalError
    {
        // Sends new values for the given attributes. A null time selects the untimed 1516e update,
        // and otherwise the time is converted and the timestamped form is used. Attribute names
        // are resolved through the instance handle, so the instance must be known to the
        // translator.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // Example: theTime null gives the three-argument call; a time T gives the
            // four-argument call with T converted by the current time converter.
            if (null == theTime) {
                // The name-to-bytes map becomes a 1516e AttributeHandleValueMap with handles
                // looked up for this instance.
                rtiAmbassador.updateAttributeValues(handle, converter.toAttributeValueMap(handle, attributes), userSuppliedTag);
            } else {
                rtiAmbassador.updateAttributeValues(handle, converter.toAttributeValueMap(handle, attributes), userSuppliedTag, converter.toApiLogicalTime(theTime));
            }
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            // An invalid class handle met while resolving names is reported as internal.
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    @Override
    public void sendInteractionWithRegions(
            InteractionClassHandle interactionClassHandle,
            Map<String, byte[]> parameters,
            byte[] userSuppliedTag,
            LogicalTime theTime,
            Set<Region> regions
    ) throws InteractionClassNotPublished, InteractionClassNotDefined,
            InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion,
            InvalidRegionContext, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NameNotFound, NotConnected, RTIinternalError
    {
        // Sends an interaction with any combination of regions and timestamp. A null or empty
        // region set selects sendInteraction, a non-empty set selects sendInteractionWithRegions,
        // and within each a null time picks the untimed form. Parameter names are resolved through
        // the class handle.
        try {
            hla.rti1516e.InteractionClassHandle handle = converter.toApiInteractionClassHandle(interactionClassHandle);
            // Four cases. For example, an empty region set with a time T gives sendInteraction
            // with four arguments, and a one-region set with no time gives
            // sendInteractionWithRegions with four arguments.
            if ((regions != null) && (!regions.isEmpty())) {
                // Each Region is swapped for its RTI handle before the send.
                RegionHandleSet regionSet = converter.toRegionHandleSet(regions);
                if (null == theTime) {
                    // Region-scoped send with no timestamp.
                    rtiAmbassador.sendInteractionWithRegions(handle, converter.toParameterValueMap(handle, parameters), regionSet, userSuppliedTag);
                } else {
                    rtiAmbassador.sendInteractionWithRegions(handle, converter.toParameterValueMap(handle, parameters), regionSet, userSuppliedTag, converter.toApiLogicalTime(theTime));
                }
            } else {
                if (null == theTime) {
                    // The plain receive-order send.
                    rtiAmbassador.sendInteraction(handle, converter.toParameterValueMap(handle, parameters), userSuppliedTag);
                } else {
                    rtiAmbassador.sendInteraction(handle, converter.toParameterValueMap(handle, parameters), userSuppliedTag, converter.toApiLogicalTime(theTime));
                }
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (hla.rti1516e.exceptions.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (RegionNotCreatedByThisFederate invalidRegion) {
            // Using a region this federate did not create is reported as InvalidRegion.
            throw new InvalidRegion(invalidRegion);
        } catch (hla.rti1516e.exceptions.InteractionClassNotPublished interactionClassNotPublished) {
            throw new InteractionClassNotPublished(interactionClassNotPublished);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti1516e.exceptions.InteractionParameterNotDefined interactionParameterNotDefined) {
            // A parameter name the class does not define is reported with its own library
            // exception.
            throw new InteractionParameterNotDefined(interactionParameterNotDefined);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidInteractionClassHandle invalidInteractionClassHandle) {
            // An invalid interaction class handle from the translator is reported as internal.
            throw new RTIinternalError(invalidInteractionClassHandle);
        }
    }

    @Override
    public void deleteObjectInstance(
            ObjectInstanceHandle objectInstanceHandle,
            byte[] userSuppliedTag,
            LogicalTime theTime
    ) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown,
            InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError
    {
        // Deletes an instance federation-wide, timed when theTime is not null. The translator
        // forgets the instance only after the RTI accepted the delete, so on any exception the
        // mapping stays in place.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // The null check picks the untimed or timestamped RTI overload, as in
            // updateAttributeValues.
            if (null == theTime) {
                rtiAmbassador.deleteObjectInstance(handle, userSuppliedTag);
            } else {
                rtiAmbassador.deleteObjectInstance(handle, userSuppliedTag, converter.toApiLogicalTime(theTime));
            }
            // Done after the delete call so that a refused delete, for example
            // DeletePrivilegeNotHeld, still leaves the instance usable through its library handle.
            converter.removeInstance(handle);
        } catch (hla.rti1516e.exceptions.DeletePrivilegeNotHeld deletePrivilegeNotHeld) {
            // This federate does not hold the delete privilege for the instance; the mapping is
            // kept.
            throw new DeletePrivilegeNotHeld(deletePrivilegeNotHeld);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Asks the owners of the given attributes of one instance to send their current values. Names
     * are resolved for the instance rather than for a class handle passed in.
     */
    @Override
    public void requestAttributeValueUpdate(
            ObjectInstanceHandle objectInstanceHandle,
            Set<String> attributeNames,
            byte[] userSuppliedTag
    ) throws ObjectInstanceNotKnown, AttributeNotDefined,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NameNotFound, NotConnected, RTIinternalError
    {
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // The tag travels with the request to the owning federates.
            rtiAmbassador.requestAttributeValueUpdate(handle, converter.toAttributeHandleSetForInstance(handle, attributeNames), userSuppliedTag);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            // An invalid class handle met while resolving names is reported as internal.
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    /*Ownership Management*/
    @Override
    public void attributeOwnershipAcquisition(
            ObjectInstanceHandle objectInstanceHandle,
            Set<String> desiredAttributes,
            byte[] userSuppliedTag
    ) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished,
            FederateOwnsAttributes, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Requests ownership of the named attributes of an instance. Under HLA 1516e the owners
        // are asked to release them, and the result arrives through ownership callbacks. Attribute
        // names are resolved for the instance, and unpublished attributes or classes are refused
        // by the RTI with the exceptions mapped below.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // The tag is forwarded to the current owners with the request.
            rtiAmbassador.attributeOwnershipAcquisition(
                    handle,
                    converter.toAttributeHandleSetForInstance(handle, desiredAttributes),
                    userSuppliedTag
            );
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.AttributeNotPublished attributeNotPublished) {
            throw new AttributeNotPublished(attributeNotPublished);
        } catch (hla.rti1516e.exceptions.ObjectClassNotPublished objectClassNotPublished) {
            throw new ObjectClassNotPublished(objectClassNotPublished);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            // An invalid class handle met while resolving names is reported as internal.
            throw new RTIinternalError(invalidObjectClassHandle);
        } catch (hla.rti1516e.exceptions.FederateOwnsAttributes federateOwnsAttributes) {
            // The RTI raises this when the federate already owns some of the attributes it asks
            // for.
            throw new FederateOwnsAttributes(federateOwnsAttributes);
        }
    }

    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(
            ObjectInstanceHandle objectInstanceHandle,
            Set<String> attributes
    ) throws NameNotFound, AttributeNotOwned, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Offers the given attributes and returns the names of those the RTI actually divested.
        // The returned 1516e handles are turned back into names for this instance.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // The RTI returns only the subset that some other federate wanted, and that subset may
            // be empty.
            AttributeHandleSet attributeHandles =
                    rtiAmbassador.attributeOwnershipDivestitureIfWanted(
                            handle,
                            converter.toAttributeHandleSetForInstance(handle, attributes)
                    );
            // A null result means the translator could not name the attributes for this instance.
            Set<String> names = converter.decodeAttributeNames(handle, attributeHandles);
            if (null == names) {
                // The library exception is thrown directly; the catch clauses below catch only
                // 1516e types, so it leaves the method unchanged.
                throw new ObjectInstanceNotKnown("Object Instance not known!");
            }
            return names;
        } catch (hla.rti1516e.exceptions.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(
            ObjectInstanceHandle objectInstanceHandle,
            Set<String> attributes
    ) throws NameNotFound, AttributeNotOwned, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Gives up ownership of the named attributes at once, with no new owner needed.
        // AttributeNotOwned is raised for attributes this federate does not hold.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // No tag or return value is involved in this form.
            rtiAmbassador.unconditionalAttributeOwnershipDivestiture(
                    handle,
                    converter.toAttributeHandleSetForInstance(handle, attributes)
            );
        } catch (hla.rti1516e.exceptions.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    /**
     * Acquires the named attributes only if they are currently unowned, with no negotiation with
     * other owners. Results come back through ownership callbacks; this method sees only immediate
     * refusals.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable(
            ObjectInstanceHandle objectInstanceHandle,
            Set<String> attributeNames
    ) throws NameNotFound, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyBeingAcquired,
            ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes
    {
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // Attribute names are resolved for the instance.
            rtiAmbassador.attributeOwnershipAcquisitionIfAvailable(
                    handle,
                    converter.toAttributeHandleSetForInstance(handle, attributeNames)
            );
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired attributeAlreadyBeingAcquired) {
            // The RTI refuses because another acquisition of these attributes is already under
            // way.
            throw new AttributeAlreadyBeingAcquired(attributeAlreadyBeingAcquired);
        } catch (hla.rti1516e.exceptions.ObjectClassNotPublished objectClassNotPublished) {
            throw new ObjectClassNotPublished(objectClassNotPublished);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        } catch (hla.rti1516e.exceptions.AttributeNotPublished attributeNotPublished) {
            throw new AttributeNotPublished(attributeNotPublished);
        } catch (hla.rti1516e.exceptions.FederateOwnsAttributes federateOwnsAttributes) {
            throw new FederateOwnsAttributes(federateOwnsAttributes);
        }
    }

    @Override
    public void queryAttributeOwnership(
            ObjectInstanceHandle objectInstanceHandle,
            String attributeName
    ) throws NameNotFound, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Asks the RTI who owns one attribute of an instance. The answer is delivered through a
        // callback, not returned here.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // Only one attribute handle is resolved, by name for this instance.
            rtiAmbassador.queryAttributeOwnership(
                    handle,
                    converter.getAttributeHandleByInstance(handle, attributeName)
            );
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    @Override
    public boolean attributeOwnershipReleaseDenied(
            ObjectInstanceHandle objectInstanceHandle,
            Set<String> attributes
    ) throws NameNotFound, AttributeNotOwned, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Denies a pending release request for the given attributes. The true result only means
        // the RTI accepted the call; every failure is rethrown, so false is never returned.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // The RTI checks that this federate owns the attributes and throws AttributeNotOwned
            // otherwise.
            rtiAmbassador.attributeOwnershipReleaseDenied(
                    handle,
                    converter.toAttributeHandleSetForInstance(handle, attributes)
            );
        } catch (hla.rti1516e.exceptions.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        }

        // The only return path; the catch clauses above all throw.
        return true;
    }

    @Override
    public boolean cancelAttributeOwnershipAcquisition(
            ObjectInstanceHandle objectInstanceHandle,
            Set<String> attributes
    ) throws NameNotFound, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError,
            AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested
    {
        // Withdraws an acquisition request for the named attributes. It returns true whenever the
        // RTI accepts, and throws when it is already too late, for example AttributeAlreadyOwned,
        // or when there was no request.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // Names are resolved for the instance, as in the other ownership calls.
            rtiAmbassador.cancelAttributeOwnershipAcquisition(
                    handle,
                    converter.toAttributeHandleSetForInstance(handle, attributes)
            );
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        } catch (hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested attributeAcquisitionWasNotRequested) {
            // Nothing to cancel: this federate had not asked for these attributes.
            throw new AttributeAcquisitionWasNotRequested(attributeAcquisitionWasNotRequested);
        } catch (hla.rti1516e.exceptions.AttributeAlreadyOwned attributeAlreadyOwned) {
            // The acquisition completed before the cancel, so the attributes now belong to this
            // federate.
            throw new AttributeAlreadyOwned(attributeAlreadyOwned);
        }

        // Reached only when the RTI accepted the cancellation.
        return true;
    }

    @Override
    public boolean isAttributeOwnedByFederate(
            ObjectInstanceHandle objectInstanceHandle,
            String attributeName
    ) throws NameNotFound, AttributeNotDefined,
            ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Returns the RTI's own answer on whether this federate owns one attribute of the
        // instance. Unlike queryAttributeOwnership, the result comes back synchronously.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // The boolean from the RTI is returned unchanged.
            return rtiAmbassador.isAttributeOwnedByFederate(
                    handle,
                    converter.getAttributeHandleByInstance(handle, attributeName)
            );
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown objectInstanceNotKnown) {
            throw new ObjectInstanceNotKnown(objectInstanceNotKnown);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new RTIinternalError(invalidObjectClassHandle);
        }
    }

    /*Time Management*/
    @Override
    public boolean enableTimeRegulation(LogicalTimeInterval theLookahead)
            throws InvalidLookahead, InTimeAdvancingState,
            RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Requests time regulation with the given lookahead. False means the RTI says regulation
        // is already on, true means the request was accepted. Under HLA 1516e the switch takes
        // effect with a later timeRegulationEnabled callback.
        try {
            // The lookahead is converted by the translator's interval converter, which comes from
            // the factory chosen at create or join.
            rtiAmbassador.enableTimeRegulation(converter.toApiLogicalTimeInterval(theLookahead));
        } catch (TimeRegulationAlreadyEnabled timeRegulationAlreadyEnabled) {
            // Already regulating is reported through the return value, not as an exception.
            return false;
        } catch (InvalidLogicalTimeInterval invalidLogicalTimeInterval) {
            // A lookahead the RTI cannot use as an interval is reported as InvalidLookahead, the
            // same as a rejected lookahead value.
            throw new InvalidLookahead(invalidLogicalTimeInterval);
        } catch (hla.rti1516e.exceptions.InvalidLookahead invalidLookahead) {
            throw new InvalidLookahead(invalidLookahead);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending requestForTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(requestForTimeRegulationPending);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }

        return true;
    }

    /**
     * Turns time regulation off. It returns false when the RTI says regulation was not on, and
     * true otherwise.
     */
    @Override
    public boolean disableTimeRegulation()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        try {
            // This takes effect at once; there is no pending state.
            rtiAmbassador.disableTimeRegulation();
        } catch (TimeRegulationIsNotEnabled timeRegulationIsNotEnabled) {
            // Not regulating is reported through the return value.
            return false;
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }

        return true;
    }

    /**
     * Requests time-constrained mode. False means it is already on; true means the request was
     * accepted and will be confirmed by a callback.
     */
    @Override
    public boolean enableTimeConstrained()
            throws InTimeAdvancingState, RequestForTimeConstrainedPending,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        try {
            // The RTI refuses while a time advance or an earlier constrained request is pending,
            // and both refusals are mapped below.
            rtiAmbassador.enableTimeConstrained();
        } catch (TimeConstrainedAlreadyEnabled timeConstrainedAlreadyEnabled) {
            // Already constrained is reported as false, not as an exception.
            return false;
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending requestForTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(requestForTimeConstrainedPending);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }

        return true;
    }

    /**
     * Turns time-constrained mode off. It returns false if it was not on, true otherwise.
     */
    @Override
    public boolean disableTimeConstrained()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        try {
            // Takes effect at once, with no callback to wait for.
            rtiAmbassador.disableTimeConstrained();
        } catch (TimeConstrainedIsNotEnabled timeConstrainedIsNotEnabled) {
            // Not constrained is reported through the return value.
            return false;
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }

        return true;
    }

    /**
     * Requests an advance to the given time. The grant arrives later through a callback, so the
     * federate is in the time-advancing state until then, and further advance calls get
     * InTimeAdvancingState.
     */
    @Override
    public void timeAdvanceRequest(LogicalTime theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime,
            InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        try {
            // The time is converted with the translator's current converter; times passed earlier
            // for this federate give LogicalTimeAlreadyPassed.
            rtiAmbassador.timeAdvanceRequest(converter.toApiLogicalTime(theTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed logicalTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(logicalTimeAlreadyPassed);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending requestForTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(requestForTimeRegulationPending);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending requestForTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(requestForTimeConstrainedPending);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    /**
     * Available form of timeAdvanceRequest: under HLA 1516e, messages at exactly the requested
     * time may still arrive after the grant. It has the same conversion and exception mapping as
     * timeAdvanceRequest.
     */
    @Override
    public void timeAdvanceRequestAvailable(LogicalTime theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime,
            InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        try {
            // The grant comes back through a callback, as for timeAdvanceRequest.
            rtiAmbassador.timeAdvanceRequestAvailable(converter.toApiLogicalTime(theTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed logicalTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(logicalTimeAlreadyPassed);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending requestForTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(requestForTimeRegulationPending);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending requestForTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(requestForTimeConstrainedPending);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    /**
     * Requests an advance to the next timestamped message, bounded by the given time, with the
     * available semantics. The granted time, which may be earlier than the bound, comes back
     * through a callback.
     */
    @Override
    public void nextMessageRequestAvailable(LogicalTime theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime,
            InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, SaveInProgress,
            RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        try {
            // Same time conversion and exception mapping as the other advance requests.
            rtiAmbassador.nextMessageRequestAvailable(converter.toApiLogicalTime(theTime));
        } catch (hla.rti1516e.exceptions.LogicalTimeAlreadyPassed logicalTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(logicalTimeAlreadyPassed);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTime invalidLogicalTime) {
            throw new InvalidLogicalTime(invalidLogicalTime);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (hla.rti1516e.exceptions.RequestForTimeRegulationPending requestForTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(requestForTimeRegulationPending);
        } catch (hla.rti1516e.exceptions.RequestForTimeConstrainedPending requestForTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(requestForTimeConstrainedPending);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    /**
     * Lets receive-order messages be delivered even while no time advance is pending. False means
     * the RTI says it was already on.
     */
    @Override
    public boolean enableAsynchronousDelivery()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        try {
            // Takes effect at once.
            rtiAmbassador.enableAsynchronousDelivery();
        } catch (AsynchronousDeliveryAlreadyEnabled asynchronousDeliveryAlreadyEnabled) {
            // Already enabled is reported through the return value.
            return false;
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }

        return true;
    }

    /**
     * Reverses enableAsynchronousDelivery. False means it was already off.
     */
    @Override
    public boolean disableAsynchronousDelivery()
            throws SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        try {
            // Takes effect at once.
            rtiAmbassador.disableAsynchronousDelivery();
        } catch (AsynchronousDeliveryAlreadyDisabled asynchronousDeliveryAlreadyDisabled) {
            // Already disabled is reported through the return value.
            return false;
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }

        return true;
    }

    /**
     * Returns the RTI's greatest available logical time, or null when the RTI marks the returned
     * time as invalid, which in HLA 1516e happens when no federate is time-regulating.
     */
    @Override
    public LogicalTime queryGALT()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        try {
            // The RTI returns a flag together with a time rather than throwing when there is no
            // value.
            TimeQueryReturn tqr = rtiAmbassador.queryGALT();

            // A null result stands for no valid time; callers test for null before using the
            // value.
            if (!tqr.timeIsValid) {
                return null;
            }

            // The 1516e time is converted by the translator into a library LogicalTime.
            return converter.toApiLogicalTime(tqr.time);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    /**
     * Changes the lookahead of a regulating federate. It returns false when regulation is not
     * enabled, and true when the RTI accepted the new value.
     */
    @Override
    public boolean modifyLookahead(LogicalTimeInterval theLookahead)
            throws InvalidLookahead, InTimeAdvancingState,
            SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        try {
            // Interval conversion is the same as in enableTimeRegulation.
            rtiAmbassador.modifyLookahead(converter.toApiLogicalTimeInterval(theLookahead));
        } catch (TimeRegulationIsNotEnabled timeRegulationIsNotEnabled) {
            // Not regulating is reported through the return value.
            return false;
        } catch (InvalidLogicalTimeInterval invalidLogicalTimeInterval) {
            // An interval of the wrong kind is reported as InvalidLookahead, as in
            // enableTimeRegulation.
            throw new InvalidLookahead(invalidLogicalTimeInterval);
        } catch (hla.rti1516e.exceptions.InvalidLookahead invalidLookahead) {
            throw new InvalidLookahead(invalidLookahead);
        } catch (hla.rti1516e.exceptions.InTimeAdvancingState inTimeAdvancingState) {
            throw new InTimeAdvancingState(inTimeAdvancingState);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }

        return true;
    }

    @Override
    public void changeAttributeOrderType(
            ObjectInstanceHandle objectInstanceHandle,
            Set<String> attributes,
            OrderType orderType
    ) throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        // Changes the delivery order type of the named attributes of an instance. Unresolvable
        // names are reported as AttributeNotDefined, and an invalid class handle as
        // ObjectInstanceNotKnown, because this method declares neither NameNotFound nor an
        // internal mapping for them.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // The library OrderType is converted to the 1516e OrderType by EnumConverter.
            rtiAmbassador.changeAttributeOrderType(
                    handle,
                    converter.toAttributeHandleSetForInstance(handle, attributes),
                    EnumConverter.convert(orderType)
            );
        } catch (hla.rti1516e.exceptions.AttributeNotDefined anotdefined) {
            throw new AttributeNotDefined(anotdefined);
        } catch (hla.rti1516e.exceptions.NameNotFound anotdefined) {
            // A name that could not be resolved is treated as an undefined attribute.
            throw new AttributeNotDefined(anotdefined);
        } catch (hla.rti1516e.exceptions.AttributeNotOwned anotown) {
            throw new AttributeNotOwned(anotown);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown oinotknown) {
            throw new ObjectInstanceNotKnown(oinotknown);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            // An invalid class handle behind the instance is reported as an unknown instance.
            throw new ObjectInstanceNotKnown(invalidObjectClassHandle);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType)
            throws InteractionClassNotPublished, InteractionClassNotDefined,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        // Changes the order type of a published interaction class; the RTI throws
        // InteractionClassNotPublished if it is not published.
        try {
            // The handle and the order type are both converted inline.
            rtiAmbassador.changeInteractionOrderType(
                    converter.toApiInteractionClassHandle(interactionClassHandle),
                    EnumConverter.convert(orderType)
            );
        } catch (hla.rti1516e.exceptions.InteractionClassNotPublished icnotpub) {
            throw new InteractionClassNotPublished(icnotpub);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined icnotdef) {
            throw new InteractionClassNotDefined(icnotdef);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    /*Data Distribution Management*/
    @Override
    public Region createRegion(Map<String, Region.Range> initialDimensionRanges, String hla13RoutingSpace)
            throws InvalidDimension, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Creates a region over the named dimensions and sets their initial ranges. It works in
        // two passes: first every dimension name is resolved and the handles are collected,
        // because createRegion needs the full dimension set; then each range is set on the new
        // region. Under HLA 1516e, bound changes take effect in the RTI on
        // commitRegionModifications, which commitRegions issues.
        try {
            // A fresh 1516e DimensionHandleSet from the RTI's factory.
            DimensionHandleSet dimensions = rtiAmbassador.getDimensionHandleSetFactory().create();
            // Sized to the number of dimensions and kept, so that the second pass and the returned
            // HlaRegion can look handles up by name.
            Map<String, DimensionHandle> dimensionNameToHandleMap = MapFactory.create(initialDimensionRanges.size());
            // Example: keys {"X","Y"} add handles hX and hY to the set and to the map; an unknown
            // name stops here with NameNotFound, reported as InvalidDimension.
            for (String dimensionName : initialDimensionRanges.keySet()) {
                DimensionHandle dimensionHandle = rtiAmbassador.getDimensionHandle(dimensionName);
                dimensions.add(dimensionHandle);
                dimensionNameToHandleMap.put(dimensionName, dimensionHandle);
            }
            // The region exists in the RTI from here on; any failure in the range loop below
            // leaves it created.
            RegionHandle handle = rtiAmbassador.createRegion(dimensions);
            // Second pass: each initial range is set on the region through the handle stored in
            // the first pass.
            for (Map.Entry<String, Region.Range> initialDimension : initialDimensionRanges.entrySet()) {
                DimensionHandle dimensionHandle = dimensionNameToHandleMap.get(initialDimension.getKey());
                // EnumConverter turns the library Range into 1516e RangeBounds; bounds the RTI
                // rejects give InvalidRangeBound, reported as InvalidDimension.
                rtiAmbassador.setRangeBounds(handle, dimensionHandle, EnumConverter.convert(initialDimension.getValue()));
            }
            // The library region keeps the initial ranges, the RTI handle and the name-to-handle
            // map used by updateRegion and commitRegions.
            return new HlaRegion(initialDimensionRanges, handle, dimensionNameToHandleMap);
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            // An unknown dimension name is reported as an invalid dimension.
            throw new InvalidDimension(nameNotFound);
        } catch (InvalidRangeBound invalidRangeBound) {
            throw new InvalidDimension(invalidRangeBound);
        } catch (InvalidDimensionHandle invalidDimensionHandle) {
            throw new InvalidDimension(invalidDimensionHandle);
        } catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
            // The region was created just above, so an invalid-region error here has no caller
            // cause and is reported as internal.
            throw new RTIinternalError(invalidRegion);
        } catch (RegionDoesNotContainSpecifiedDimension regionDoesNotContainSpecifiedDimension) {
            // Every dimension set in the second pass was put into the region in the first, so this
            // error is reported as internal.
            throw new RTIinternalError(regionDoesNotContainSpecifiedDimension);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            // This federate just created the region, so the RTI's not-created-by-this-federate
            // error is reported as internal.
            throw new RTIinternalError(regionNotCreatedByThisFederate);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public Region updateRegion(Region region, Map<String, Region.Range> dimensionRanges)
            throws InvalidDimension, InvalidRegion, RegionDoesNotContainDimension,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        // Sets new ranges on an existing region and records them in the library region. The
        // changes reach the RTI's matching only after commitRegions. The same region object is
        // returned.
        try {
            // Fails with an exception from the translator if the region is not one this adapter
            // produced.
            HlaRegion hlaRegion = converter.toRegionImpl(region);
            RegionHandle regionHandle = hlaRegion.getHandle();

            for (Map.Entry<String, Region.Range> dimension : dimensionRanges.entrySet()) {
                String dimensionName = dimension.getKey();
                // Looks up the handle stored at creation, so only dimensions the region was
                // created with can be updated.
                DimensionHandle dimensionHandle = hlaRegion.getDimensionHandle(dimensionName);

                // A dimension not in the region throws the library exception directly; the catch
                // clauses below catch only 1516e types. Dimensions earlier in the map's iteration
                // order have already been passed to setRangeBounds by then, and updateDimensions
                // below is not reached.
                if (null == dimensionHandle) {
                    throw new RegionDoesNotContainDimension(dimensionName);
                }
                // Each range is converted by EnumConverter, as in createRegion.
                rtiAmbassador.setRangeBounds(regionHandle, dimensionHandle, EnumConverter.convert(dimension.getValue()));
            }
            // Runs only after every setRangeBounds call succeeded, so the library region's ranges
            // change only on a full pass.
            hlaRegion.updateDimensions(dimensionRanges);
            // Returns the caller's own object, not a new one.
            return region;
        } catch (InvalidRangeBound invalidRangeBound) {
            throw new InvalidDimension(invalidRangeBound);
        } catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
            // The RTI rejected the region handle.
            throw new InvalidRegion(invalidRegion);
        } catch (RegionDoesNotContainSpecifiedDimension regionDoesNotContainSpecifiedDimension) {
            throw new RegionDoesNotContainDimension(regionDoesNotContainSpecifiedDimension);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            // A region made by another federate is reported as invalid.
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void commitRegions(Set<Region> modifiedRegions)
            throws InvalidRegion, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Commits pending range changes for a set of regions in one RTI call, then marks each
        // library region as committed. All regions are converted before the RTI is called, so a
        // conversion failure sends nothing to the RTI.
        try {
            // Keeps the converted regions so they can be marked committed after the RTI call.
            List<HlaRegion> hlaRegions = new ArrayList<>(modifiedRegions.size());
            // A fresh RegionHandleSet from the RTI's factory collects the handles for the single
            // commit.
            RegionHandleSet regionHandleSet = rtiAmbassador.getRegionHandleSetFactory().create();
            for (Region modifiedRegion : modifiedRegions) {
                HlaRegion hlaRegion = converter.toRegionImpl(modifiedRegion);
                hlaRegions.add(hlaRegion);
                regionHandleSet.add(hlaRegion.getHandle());
            }
            // One call for all regions. If it throws, the loop below does not run, so no library
            // region is marked committed.
            rtiAmbassador.commitRegionModifications(regionHandleSet);
            for (HlaRegion hlaRegion : hlaRegions) {
                // Runs only after the RTI accepted the commit.
                hlaRegion.commit();
            }
        } catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void deleteRegion(Region region)
            throws RegionInUse, InvalidRegion, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Deletes a region in the RTI. The RTI refuses while the region is still used for an
        // update or a subscription, reported as RegionInUse.
        try {
            // Converted through the translator; a region from elsewhere fails in the conversion.
            RegionHandle handle = converter.toRegionImpl(region).getHandle();
            rtiAmbassador.deleteRegion(handle);
        } catch (RegionInUseForUpdateOrSubscription regionInUseForUpdateOrSubscription) {
            // Regions still used by updates or subscriptions cannot be deleted; the 1516e
            // exception is renamed to the library's RegionInUse.
            throw new RegionInUse(regionInUseForUpdateOrSubscription);
        } catch (hla.rti1516e.exceptions.InvalidRegion invalidRegion) {
            throw new InvalidRegion(invalidRegion);
        } catch (RegionNotCreatedByThisFederate regionNotCreatedByThisFederate) {
            throw new InvalidRegion(regionNotCreatedByThisFederate);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void associateRegionsForUpdates(
            ObjectInstanceHandle objectInstanceHandle,
            Map<String, Set<Region>> attributeNamesToRegionsMap)
            throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion,
            InvalidRegionContext, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Associates regions with attributes of an instance for updates. The map from attribute
        // name to regions is converted for this instance rather than for a class. Unresolvable
        // names and invalid class handles are reported as AttributeNotDefined and
        // ObjectInstanceNotKnown.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // Uses the instance form of the pair conversion, so names are resolved through the
            // instance's class.
            AttributeSetRegionSetPairList pairs = converter.toAttributeRegionPairsForInstance(handle, attributeNamesToRegionsMap);
            // The pair list goes to the RTI in one call.
            rtiAmbassador.associateRegionsForUpdates(handle, pairs);
        } catch (hla.rti1516e.exceptions.NameNotFound anotdefined) {
            throw new AttributeNotDefined(anotdefined);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined anotdefined) {
            throw new AttributeNotDefined(anotdefined);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown oinotknown) {
            throw new ObjectInstanceNotKnown(oinotknown);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            // An invalid class handle behind the instance is reported as an unknown instance.
            throw new ObjectInstanceNotKnown(invalidObjectClassHandle);
        } catch (hla.rti1516e.exceptions.InvalidRegion anotown) {
            throw new InvalidRegion(anotown);
        } catch (hla.rti1516e.exceptions.InvalidRegionContext anotknown) {
            throw new InvalidRegionContext(anotknown);
        } catch (RegionNotCreatedByThisFederate anotknown) {
            // A region from another federate is reported as invalid.
            throw new InvalidRegion(anotknown);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public void unassociateRegionsForUpdates(
            ObjectInstanceHandle objectInstanceHandle,
            Map<String, Set<Region>> attributeNamesToRegionsMap)
            throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        // Removes update region associations for attributes of an instance. It uses the same
        // instance-based conversion and exception mapping as associateRegionsForUpdates.
        try {
            hla.rti1516e.ObjectInstanceHandle handle = converter.toHlaInstanceHandle(objectInstanceHandle);
            // The regions listed for each attribute are the ones removed; other associations stay.
            AttributeSetRegionSetPairList pairs = converter.toAttributeRegionPairsForInstance(handle, attributeNamesToRegionsMap);
            rtiAmbassador.unassociateRegionsForUpdates(handle, pairs);
        } catch (hla.rti1516e.exceptions.NameNotFound anotdefined) {
            throw new AttributeNotDefined(anotdefined);
        } catch (hla.rti1516e.exceptions.AttributeNotDefined anotdefined) {
            throw new AttributeNotDefined(anotdefined);
        } catch (hla.rti1516e.exceptions.ObjectInstanceNotKnown oinotknown) {
            throw new ObjectInstanceNotKnown(oinotknown);
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new ObjectInstanceNotKnown(invalidObjectClassHandle);
        } catch (hla.rti1516e.exceptions.InvalidRegion anotown) {
            throw new InvalidRegion(anotown);
        } catch (RegionNotCreatedByThisFederate anotknown) {
            throw new InvalidRegion(anotknown);
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    @Override
    public boolean setAttributeScopeAdvisorySwitch(boolean enabled)
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        // Turns the attribute scope advisory switch on or off, depending on enabled. An "already
        // on" or "already off" refusal from the RTI is caught and turned into a return value.
        try {
            // The enable branch returns from inside this block, so the disable code below runs
            // only when enabled is false.
            if (enabled) {
                try {
                    rtiAmbassador.enableAttributeScopeAdvisorySwitch();
                } catch (AttributeScopeAdvisorySwitchIsOn attributeScopeAdvisorySwitchIsOn) {
                    return true;
                }
                return false;
            }

            // Disable branch.
            try {
                rtiAmbassador.disableAttributeScopeAdvisorySwitch();
            } catch (AttributeScopeAdvisorySwitchIsOff attributeScopeAdvisorySwitchIsOff) {
                return false;
            }
            return true;
        } catch (hla.rti1516e.exceptions.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti1516e.exceptions.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    /*RTI Support Services*/
    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle)
            throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        // Returns the RTI's normalized long form of a federate handle, after the translator
        // converts the library handle to the 1516e handle.
        try {
            // The long comes straight from the RTI.
            return rtiAmbassador.normalizeFederateHandle(converter.toHlaFederateHandle(federateHandle));
        } catch (hla.rti1516e.exceptions.InvalidFederateHandle invalidFederateHandle) {
            throw new InvalidFederateHandle(invalidFederateHandle);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        }
    }

    /**
     * Looks up a class handle by name in the RTI and converts it to the library handle.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(String objectClassName)
            throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        try {
            // Unknown names give NameNotFound.
            return converter.toApiObjectClassHandle(rtiAmbassador.getObjectClassHandle(objectClassName));
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Interaction counterpart of getObjectClassHandle.
     */
    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionClassName)
            throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        try {
            // The RTI handle is converted to the library handle by the translator.
            return converter.toApiInteractionClassHandle(rtiAmbassador.getInteractionClassHandle(interactionClassName));
        } catch (hla.rti1516e.exceptions.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Looks up the name of a class handle. An invalid handle is reported as ObjectClassNotDefined,
     * because this method declares no internal mapping for it.
     */
    @Override
    public String getObjectClassName(ObjectClassHandle objectClassHandle)
            throws ObjectClassNotDefined, FederateNotExecutionMember,
            NotConnected, RTIinternalError
    {
        try {
            // The library handle is converted to the RTI handle before the lookup.
            return rtiAmbassador.getObjectClassName(converter.toApiObjectClassHandle(objectClassHandle));
        } catch (InvalidObjectClassHandle invalidObjectClassHandle) {
            throw new ObjectClassNotDefined(invalidObjectClassHandle);
        } catch (hla.rti1516e.exceptions.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Interaction counterpart of getObjectClassName, with InvalidInteractionClassHandle reported
     * as InteractionClassNotDefined.
     */
    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined,
            FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        try {
            // The library handle is converted before the lookup.
            return rtiAmbassador.getInteractionClassName(converter.toApiInteractionClassHandle(interactionClassHandle));
        } catch (InvalidInteractionClassHandle invalidInteractionClassHandle) {
            throw new InteractionClassNotDefined(invalidInteractionClassHandle);
        } catch (hla.rti1516e.exceptions.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            shutdown();
            throw new FederateNotExecutionMember(fnem);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new RTIinternalError(rtIinternalError);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            handleNotConnected();
            throw new NotConnected(notConnected);
        }
    }

    /**
     * Decodes a logical time from bytes at the given offset with the RTI's current time factory.
     * Every failure, including lost membership or connection, is reported as CouldNotDecode, and
     * unlike the service methods no shutdown runs.
     */
    @Override
    public LogicalTime decodeLogicalTime(byte[] buf, int offset) throws CouldNotDecode {
        try {
            // getTimeFactory depends on the joined federation's time factory, which is why
            // membership and connection errors can arise here.
            return converter.toApiLogicalTime(rtiAmbassador.getTimeFactory().decodeTime(buf, offset));
        } catch (hla.rti1516e.exceptions.CouldNotDecode couldNotDecode) {
            throw new CouldNotDecode(couldNotDecode);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            // Lost membership only means there is no factory to decode with, so it is reported as
            // a decode failure.
            throw new CouldNotDecode(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            throw new CouldNotDecode(notConnected);
        }
    }

    /**
     * Wraps an RTI logical time object in the library type. An object that is not an
     * hla.rti1516e.LogicalTime fails the cast and becomes InvalidLogicalTime; a null argument
     * passes the cast and goes to the translator as it is.
     */
    @Override
    public LogicalTime getLogicalTime(Object logicalTime) throws InvalidLogicalTime {
        try {
            // The cast is the type check; conversion follows only for objects of the 1516e type.
            return converter.toApiLogicalTime((hla.rti1516e.LogicalTime) logicalTime);
        } catch (ClassCastException cce) {
            throw new InvalidLogicalTime(cce);
        }
    }

    /**
     * Interval counterpart of decodeLogicalTime: it uses the same time factory and maps every
     * failure to CouldNotDecode.
     */
    @Override
    public LogicalTimeInterval decodeLogicalTimeInterval(byte[] buf, int offset) throws CouldNotDecode {
        try {
            // The decoded 1516e interval is converted by the translator.
            return converter.toApiLogicalTimeInterval(rtiAmbassador.getTimeFactory().decodeInterval(buf, offset));
        } catch (hla.rti1516e.exceptions.CouldNotDecode couldNotDecode) {
            throw new CouldNotDecode(couldNotDecode);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            throw new CouldNotDecode(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            throw new CouldNotDecode(notConnected);
        }
    }

    /**
     * Interval counterpart of getLogicalTime: an object of the wrong type becomes the library's
     * InvalidLogicalTimeInterval.
     */
    @Override
    public LogicalTimeInterval getLogicalTimeInterval(Object logicalTimeInterval)
            throws se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval {
        try {
            // The cast is the type check, as in getLogicalTime.
            return converter.toApiLogicalTimeInterval((hla.rti1516e.LogicalTimeInterval) logicalTimeInterval);
        } catch (ClassCastException e) {
            throw new se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval(e);
        }
    }

    /**
     * Decodes a federate handle with the RTI's factory and converts it. All four caught failures
     * become CouldNotDecode, with no shutdown.
     */
    @Override
    public FederateHandle decodeFederateHandle(byte[] federateHandle, int startingOffset) throws CouldNotDecode {
        try {
            // The bytes and offset go to the factory unchanged.
            return converter.toApiFederateHandle(rtiAmbassador.getFederateHandleFactory().decode(federateHandle, startingOffset));
        } catch (hla.rti1516e.exceptions.CouldNotDecode couldNotDecode) {
            throw new CouldNotDecode(couldNotDecode);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            throw new CouldNotDecode(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            throw new CouldNotDecode(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new CouldNotDecode(rtIinternalError);
        }
    }

    /**
     * Decodes an interaction class handle, with the same failure mapping as the other decode
     * methods.
     */
    @Override
    public InteractionClassHandle decodeInteractionClassHandle(byte[] interactionClassHandle, int startingOffset)
            throws CouldNotDecode
    {
        try {
            // Factory decode followed by translation to the library handle.
            return converter.toApiInteractionClassHandle(rtiAmbassador.getInteractionClassHandleFactory()
                    .decode(interactionClassHandle, startingOffset));
        } catch (hla.rti1516e.exceptions.CouldNotDecode couldNotDecode) {
            throw new CouldNotDecode(couldNotDecode);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            throw new CouldNotDecode(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            throw new CouldNotDecode(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new CouldNotDecode(rtIinternalError);
        }
    }

    /**
     * Decodes an object class handle, with the same failure mapping as the other decode methods.
     */
    @Override
    public ObjectClassHandle decodeObjectClassHandle(byte[] objectClassHandle, int startingOffset)
            throws CouldNotDecode
    {
        try {
            // Factory decode followed by translation to the library handle.
            return converter.toApiObjectClassHandle(rtiAmbassador.getObjectClassHandleFactory()
                    .decode(objectClassHandle, startingOffset));
        } catch (hla.rti1516e.exceptions.CouldNotDecode couldNotDecode) {
            throw new CouldNotDecode(couldNotDecode);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            throw new CouldNotDecode(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            throw new CouldNotDecode(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new CouldNotDecode(rtIinternalError);
        }
    }

    /**
     * Decodes an instance handle and looks it up in the translator. A null from the lookup means
     * the translator has no record of the instance, and that is reported as CouldNotDecode.
     */
    @Override
    public ObjectInstanceHandle decodeObjectInstanceHandle(byte[] objectInstanceHandle, int startingOffset)
            throws CouldNotDecode
    {
        try {
            // The translator returns null for instances it has not recorded, rather than throwing.
            ObjectInstanceHandle handle = converter.toApiInstanceHandle(rtiAmbassador.getObjectInstanceHandleFactory()
                    .decode(objectInstanceHandle, startingOffset));
            // The library exception thrown here leaves the method directly; the catches below
            // catch only 1516e types.
            if (null == handle) {
                throw new CouldNotDecode("Object Instance not known!");
            }
            return handle;
        } catch (hla.rti1516e.exceptions.CouldNotDecode couldNotDecode) {
            throw new CouldNotDecode(couldNotDecode);
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember fnem) {
            throw new CouldNotDecode(fnem);
        } catch (hla.rti1516e.exceptions.NotConnected notConnected) {
            throw new CouldNotDecode(notConnected);
        } catch (hla.rti1516e.exceptions.RTIinternalError rtIinternalError) {
            throw new CouldNotDecode(rtIinternalError);
        }
    }

    @Override
    public HlaVersion getHLAversion() {
        // Constant: this adapter always reports the HLA Evolved version.
        return HlaVersion.HLA_EVOLVED;
    }
}
