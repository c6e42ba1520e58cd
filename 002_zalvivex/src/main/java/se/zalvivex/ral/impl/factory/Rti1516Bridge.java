/*
 * Adapts the library's RTI ambassador API onto an IEEE 1516 RTIambassador. Each service turns
 * library handles, names and times into 1516 values through an RtiTranslator, calls the 1516
 * ambassador, wraps any result back, and rethrows 1516 exceptions as library exceptions, mostly of
 * the same simple name. joinFederationExecution sets up the shared state that later calls read:
 * the optional MobileFederateServices, the TimeAdapter-backed translator, and, for the MAK vendor,
 * a tick thread that evokes callbacks while the volatile joined flag is set. Outside the handle
 * decoders, a FederateNotExecutionMember from the RTI goes through stopTicking, as does a
 * successful resign; stopTicking clears the flag, drops the translator's object instances and
 * interrupts the tick threads.
 */
package se.zalvivex.ral.impl.factory;

import hla.rti1516.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516.AttributeHandleSet;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516.AttributeSetRegionSetPairList;
import hla.rti1516.DimensionHandle;
import hla.rti1516.DimensionHandleSet;
import hla.rti1516.InvalidDimensionHandle;
import hla.rti1516.InvalidInteractionClassHandle;
import hla.rti1516.InvalidObjectClassHandle;
import hla.rti1516.InvalidRangeBound;
import hla.rti1516.LogicalTimeFactory;
import hla.rti1516.LogicalTimeIntervalFactory;
import hla.rti1516.MobileFederateServices;
import hla.rti1516.RTIambassador;
import hla.rti1516.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516.RegionInUseForUpdateOrSubscription;
import hla.rti1516.RegionNotCreatedByThisFederate;
import hla.rti1516.TimeConstrainedAlreadyEnabled;
import hla.rti1516.TimeConstrainedIsNotEnabled;
import hla.rti1516.TimeQueryReturn;
import hla.rti1516.TimeRegulationAlreadyEnabled;
import hla.rti1516.TimeRegulationIsNotEnabled;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.support.BaseRTIambassador;
import se.zalvivex.ral.ambassador.MapFactory;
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
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RtiVendor;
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
import se.zalvivex.ral.api.exceptions.InTimeAdvancingState;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidDimension;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeIntervalFactory;
import se.zalvivex.ral.api.exceptions.InvalidLookahead;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.api.exceptions.InvalidRegionContext;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameInUse;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved;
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
 * One instance wraps one 1516 ambassador and one vendor for its whole life. The translator is null
 * until the first joinFederationExecution, so services that dereference it need a prior join,
 * while create and destroy of a federation execution and getHLAversion do not use it.
 */
final class Rti1516Bridge extends BaseRTIambassador {
    /**
     * The 1516 ambassador that the services forward to; it also supplies the handle, dimension-set
     * and region-set factories used by the decode and region methods.
     */
    private final RTIambassador rtiAmbassador;
    /**
     * Selects the MAK-specific steps: FOM URL conversion on create, services passed to join even
     * without time factories, and callbacks evoked from a tick thread after join.
     */
    private final RtiVendor vendor;
    /**
     * Replaced by a new RtiTranslator on each joinFederationExecution and shared with the
     * FederateAmbassadorAdapter handed to the RTI, so callbacks and calls map handles and names
     * through the same tables.
     */
    private RtiTranslator translator = null;
    /**
     * Set by joinFederationExecution; null when no time factory class names were given and the
     * vendor is not MAK. resolveTimeFactory and resolveIntervalFactory read its factories before
     * falling back to system properties.
     */
    private MobileFederateServices federateServices = null;
    /**
     * Volatile because it is written on the caller's thread by join and stopTicking and read on
     * the tick thread through isRunning.
     */
    private volatile boolean joined = false;
    /**
     * Tick threads are started in this group so stopTicking can interrupt them with one call
     * without keeping a reference to the thread.
     */
    private final ThreadGroup tickGroup = new ThreadGroup("RalTickThreadGroup");

    /**
     * Stores the ambassador and vendor only; nothing is contacted and the translator stays null
     * until a join.
     */
    public Rti1516Bridge(RTIambassador rtiAmbassador, RtiVendor vendor) {
        this.rtiAmbassador = rtiAmbassador;
        this.vendor = vendor;
    }

    /**
     * Starts one TickThread in tickGroup whose tick delivers RTI callbacks on that thread. It is
     * called from joinFederationExecution for MAK after joined has been set, so isRunning reports
     * true from the start.
     */
    private void startTicking() {
        new TickThread(tickGroup) {
            @Override
            public boolean tick(double minimumTime, double maximumTime) {
                try {
                    // The 1516 call that delivers pending callbacks, taking an approximate minimum
                    // and maximum wait in seconds; callbacks reach the FederateAmbassadorAdapter
                    // on this thread.
                    rtiAmbassador.evokeMultipleCallbacks(minimumTime, maximumTime);
                    return true;
                } catch (hla.rti1516.FederateNotExecutionMember e) {
                    // No longer joined: stop the tick thread.
                    return false;
                } catch (hla.rti1516.RTIinternalError e) {
                    // Report and keep ticking.
                    System.err.println("Exception in RalTickThread while executing evokeMultipleCallbacks(): " + e.toString());
                }
                return true;
            }

            @Override
            public boolean isRunning() {
                // Ties the thread's lifetime to the shared flag; stopTicking clears it before
                // interrupting the group.
                return joined;
            }
        }.start();
    }

    /**
     * Ends local membership state: it runs after a successful resign and when the RTI reports
     * FederateNotExecutionMember. The flag is cleared before the interrupt so that a woken tick
     * thread already sees isRunning false. Interrupting a group with no threads, as for a non-MAK
     * vendor, has no effect.
     */
    private void stopTicking() {
        joined = false;
        // The translator is null if this runs before any join, for example when a call made
        // without joining gets FederateNotExecutionMember.
        if (translator != null) {
            this.translator.clearObjectInstances();
        }
        tickGroup.interrupt();
    }

    /**
     * Builds join services from two class names, or returns null when the factories object or
     * either name is null, letting join go ahead without services unless the vendor is MAK. Each
     * class is loaded with Class.forName and made with newInstance, so it needs an accessible
     * no-argument constructor.
     */
    private MobileFederateServices createFederateServices(se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories) throws InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory {
        if (logicalTimeFactories == null || logicalTimeFactories.getLogicalTimeFactoryClassName() == null || logicalTimeFactories.getLogicalTimeIntervalFactoryClassName() == null) {
            return null;
        }
        LogicalTimeFactory userSpecifiedLogicalTimeFactory;
        try {
            // Catching Throwable covers a missing class, a failing constructor and a class that is
            // not a LogicalTimeFactory, since the failing cast is inside the try; all become
            // InvalidLogicalTimeFactory with the original attached.
            userSpecifiedLogicalTimeFactory = (LogicalTimeFactory) Class.forName(logicalTimeFactories.getLogicalTimeFactoryClassName()).newInstance();
        } catch (Throwable failedCreatingFactory) {
            throw new InvalidLogicalTimeFactory(failedCreatingFactory);
        }
        LogicalTimeIntervalFactory userSpecifiedLogicalTimeIntervalFactory;
        try {
            // Only reached after the time factory loaded; if the time factory failed, the interval
            // class is not tried and the caller sees InvalidLogicalTimeFactory.
            userSpecifiedLogicalTimeIntervalFactory = (LogicalTimeIntervalFactory) Class.forName(logicalTimeFactories.getLogicalTimeIntervalFactoryClassName()).newInstance();
        } catch (Throwable failedCreatingFactory) {
            throw new InvalidLogicalTimeIntervalFactory(failedCreatingFactory);
        }
        // Both factories are non-null here, unlike the MAK fallback in join, which passes null for
        // both.
        return new MobileFederateServices(userSpecifiedLogicalTimeFactory, userSpecifiedLogicalTimeIntervalFactory);
    }

    /**
     * Used by decodeLogicalTime on each call, so the system property is read again and a new
     * factory instance is made each time when the services have none. Load failures give null,
     * which makes decodeLogicalTime return null rather than throw.
     */
    private LogicalTimeFactory resolveTimeFactory() {
        // Use the factory from the join services when present, otherwise load the class
        // named by LRC.time-factory-class when configured.
        LogicalTimeFactory user = null;
        // Services created for MAK without factories have a null _timeFactory, so this test fails
        // and the system property decides, just as when there are no services at all.
        if (federateServices != null && federateServices._timeFactory != null) {
            user = federateServices._timeFactory;
        } else {
            String clsName = System.getProperty("LRC.time-factory-class");
            // An empty property value is treated the same as an unset one.
            if (clsName != null && clsName.length() > 0) {
                try {
                    Class<?> c = Class.forName(clsName);
                    user = (LogicalTimeFactory) c.newInstance();
                } catch (Throwable t) {
                    user = null;
                }
            }
        }

        return user;
    }

    /**
     * Interval counterpart of resolveTimeFactory, reading LRC.interval-factory-class instead. It
     * returns null when the property is unset or empty or when the class cannot be loaded, created
     * or cast, and decodeLogicalTimeInterval then returns null.
     */
    private LogicalTimeIntervalFactory resolveIntervalFactory() {
        if (federateServices != null && federateServices._intervalFactory != null) {
            return federateServices._intervalFactory;
        }
        String clsName = System.getProperty("LRC.interval-factory-class");
        if (clsName != null && clsName.length() > 0) {
            try {
                Class<?> c = Class.forName(clsName);
                return (LogicalTimeIntervalFactory) c.newInstance();
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    /**
     * Picks the adapter by the fully qualified class name of the services' time factory. For a
     * factory of class a.b.MyFactory, "a.b.MyFactory" is tried in TimeAdapterRegistry, then in
     * TimeAdapterLookup; a null result or a thrown error from either moves on to the next step.
     * With null services or a null time factory, as for MAK without factories, DEFAULT is returned
     * directly. The LRC.time-factory-class property plays no part here.
     */
    private TimeAdapter resolveTimeAdapter(MobileFederateServices services) {
        String className = services != null && services._timeFactory != null
                ? services._timeFactory.getClass().getName()
                : null;
        // 1) Look up registered adapters
        if (className != null) {
            try {
                // Registered adapters win over the built-in lookup for the same class name;
                // swallowing Throwable keeps a broken lookup from failing the join.
                TimeAdapter adapter = TimeAdapterRegistry.findAdapter(className);
                if (adapter != null) {
                    return adapter;
                }
            } catch (Throwable ignore) {
            }

            // 2) Try the built-in lookup
            try {
                TimeAdapter adapter = TimeAdapterLookup.findAdapter(className);
                if (adapter != null) {
                    return adapter;
                }
            } catch (Throwable ignore) {
            }
        }
        // 3) Fall back to the default adapter
        return TimeAdapter.DEFAULT;
    }


    @Override
    public void disconnect() {
    }

    /**
     * The 1516 create call takes a single FDD URL, so the first entry of fomModules is passed and
     * an empty array passes null. fomModules itself must not be null because its length is read
     * first. This method does not use the translator, so it works before any join.
     */
    @Override
    public void createFederationExecution(String federationExecutionName, URL[] fomModules, URL momModule, se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError {
        URL firstModule = fomModules.length > 0 ? fomModules[0] : null;
        try {
            // For RtiVendor.MAK the URL is put through Platform.toFileUrl before use. Other
            // vendors get the URL unchanged.
            if (vendor == RtiVendor.MAK) {
                firstModule = Platform.toFileUrl(firstModule);
            }
            rtiAmbassador.createFederationExecution(federationExecutionName, firstModule);
        } catch (hla.rti1516.FederationExecutionAlreadyExists e) {
            // The 1516 exceptions are rethrown as the library exceptions of the same simple name,
            // each built from the original.
            throw new FederationExecutionAlreadyExists(e);
        } catch (hla.rti1516.CouldNotOpenFDD e) {
            throw new CouldNotOpenFDD(e);
        } catch (hla.rti1516.ErrorReadingFDD e) {
            throw new ErrorReadingFDD(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Needs no translator and changes no local state; a federation with joined federates is
     * refused by the RTI with FederatesCurrentlyJoined.
     */
    @Override
    public void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError {
        try {
            rtiAmbassador.destroyFederationExecution(federationExecutionName);
        } catch (hla.rti1516.FederatesCurrentlyJoined e) {
            throw new FederatesCurrentlyJoined(e);
        } catch (hla.rti1516.FederationExecutionDoesNotExist e) {
            throw new FederationExecutionDoesNotExist(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The steps run in a fixed order: build services, choose the adapter, create the translator,
     * join with an adapter over the user's ambassador, set joined, start ticking for MAK, and wrap
     * the handle. federateName and additionalFomModules are not part of the 1516 join call made
     * here.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName, URL[] additionalFomModules, FederateAmbassador federateAmbassador, se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeIntervalFactory, InvalidLogicalTimeFactory, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            // Building services first means a bad factory class name fails the join with
            // InvalidLogicalTimeFactory or InvalidLogicalTimeIntervalFactory before the RTI is
            // contacted.
            federateServices = createFederateServices(logicalTimeFactories);
            if (federateServices == null) {
                if (vendor == RtiVendor.MAK) {
                    // MAK is always given services, even without time factories.
                    federateServices = new MobileFederateServices(null, null);
                }
            }
            // The adapter depends on the services' time factory, so it must be chosen after
            // services are settled and before the translator that uses it is built.
            TimeAdapter adapter = resolveTimeAdapter(federateServices);
            // The new translator replaces any previous one, and with it its recorded object
            // instances. It exists before the join call so the FederateAmbassadorAdapter can
            // translate callbacks the RTI delivers during or right after joining.
            translator = new RtiTranslator(rtiAmbassador, adapter);
            // The 1516 join takes the federate type, the execution name, the callback ambassador
            // and the services, which may be null for non-MAK vendors without time factories.
            hla.rti1516.FederateHandle handle = rtiAmbassador.joinFederationExecution(
                    federateType,
                    federationExecutionName,
                    new FederateAmbassadorAdapter(translator, federateAmbassador),
                    federateServices
            );
            // Set only after the RTI accepted the join. If join throws, joined keeps its earlier
            // value, but translator and federateServices have already been replaced.
            joined = true;
            if (vendor == RtiVendor.MAK) {
                // For MAK, callbacks are evoked from a tick thread.
                startTicking();
            }
            // The RTI's handle is returned wrapped as a library FederateHandle by the translator
            // made for this join.
            return translator.wrapFederateHandle(handle);
        } catch (hla.rti1516.FederateAlreadyExecutionMember e) {
            throw new FederateAlreadyExecutionMember(e);
        } catch (hla.rti1516.FederationExecutionDoesNotExist e) {
            throw new FederationExecutionDoesNotExist(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The ResignAction is converted by ApiConverter. After the RTI accepts the resign, local state
     * is dropped with stopTicking; OwnershipAcquisitionPending, FederateOwnsAttributes and
     * RTIinternalError leave the federate joined and ticking.
     */
    @Override
    public void resignFederationExecution(ResignAction resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.resignFederationExecution(ApiConverter.convertResignAction(resignAction));
            stopTicking();
        } catch (hla.rti1516.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (hla.rti1516.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            // If the RTI already considers the federate gone, the local state is cleared too, so
            // the tick thread and instance records do not outlive the membership.
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Label and tag go to the RTI unchanged; the announcement to the federation arrives later as a
     * callback through the FederateAmbassadorAdapter.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rtiAmbassador.registerFederationSynchronizationPoint(label, tag);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The library federate handles are turned into a 1516 FederateHandleSet by the translator
     * before the call, limiting the synchronization point to those federates.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag, Set<FederateHandle> federateHandles) throws InvalidFederateHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rtiAmbassador.registerFederationSynchronizationPoint(label, tag, translator.createFederateHandleSet(federateHandles));
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Reports this federate reaching a synchronization point; a label the RTI has not announced
     * gives SynchronizationPointLabelNotAnnounced.
     */
    @Override
    public void synchronizationPointAchieved(String label) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rtiAmbassador.synchronizationPointAchieved(label);
        } catch (hla.rti1516.SynchronizationPointLabelNotAnnounced e) {
            throw new SynchronizationPointLabelNotAnnounced(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Requests an immediate federation save under the label; the federate learns of the save
     * through callbacks.
     */
    @Override
    public void requestFederationSave(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.requestFederationSave(label);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Timed variant: the library time is unwrapped to a 1516 LogicalTime by the translator, and a
     * time the RTI cannot use raises InvalidLogicalTime, LogicalTimeAlreadyPassed or
     * FederateUnableToUseTime.
     */
    @Override
    public void requestFederationSave(String label, LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.requestFederationSave(label, translator.unwrapLogicalTime(logicalTime));
        } catch (hla.rti1516.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516.FederateUnableToUseTime e) {
            throw new FederateUnableToUseTime(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * First federate-side save step after the RTI initiates a save; without an initiated save the
     * RTI raises SaveNotInitiated.
     */
    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        try {
            rtiAmbassador.federateSaveBegun();
        } catch (hla.rti1516.SaveNotInitiated e) {
            throw new SaveNotInitiated(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Reports a finished local save; calling it before federateSaveBegun gives
     * FederateHasNotBegunSave.
     */
    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        try {
            rtiAmbassador.federateSaveComplete();
        } catch (hla.rti1516.FederateHasNotBegunSave e) {
            throw new FederateHasNotBegunSave(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Reports a failed local save; like federateSaveComplete it requires federateSaveBegun to have
     * been called.
     */
    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError {
        try {
            rtiAmbassador.federateSaveNotComplete();
        } catch (hla.rti1516.FederateHasNotBegunSave e) {
            throw new FederateHasNotBegunSave(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Requests a federation restore under the label; it is refused with SaveInProgress or
     * RestoreInProgress while either is under way.
     */
    @Override
    public void requestFederationRestore(String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.requestFederationRestore(label);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Reports that this federate finished restoring; without a requested restore the RTI raises
     * RestoreNotRequested.
     */
    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        try {
            rtiAmbassador.federateRestoreComplete();
        } catch (hla.rti1516.RestoreNotRequested e) {
            throw new RestoreNotRequested(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Reports a failed local restore, with the same preconditions as federateRestoreComplete.
     */
    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError {
        try {
            rtiAmbassador.federateRestoreNotComplete();
        } catch (hla.rti1516.RestoreNotRequested e) {
            throw new RestoreNotRequested(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The class handle is unwrapped first because the translator needs the 1516 class to turn
     * attribute names into an AttributeHandleSet. NameNotFound comes from that name lookup, and an
     * InvalidObjectClassHandle, which the library API does not declare, is reported as
     * RTIinternalError.
     */
    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributeNames) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.ObjectClassHandle objectClass = translator.unwrapObjectClassHandle(objectClassHandle);
            rtiAmbassador.publishObjectClassAttributes(objectClass, translator.createAttributeHandleSet(objectClass, attributeNames));
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Same name-to-handle conversion as publishing; the RTI can additionally refuse with
     * OwnershipAcquisitionPending while an acquisition of those attributes is outstanding.
     */
    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributeNames) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.ObjectClassHandle objectClass = translator.unwrapObjectClassHandle(objectClassHandle);
            rtiAmbassador.unpublishObjectClassAttributes(objectClass, translator.createAttributeHandleSet(objectClass, attributeNames));
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Withdraws publication of the whole class, so no attribute names are converted and no
     * NameNotFound can arise here.
     */
    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.ObjectClassHandle objectClass = translator.unwrapObjectClassHandle(objectClassHandle);
            rtiAmbassador.unpublishObjectClass(objectClass);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        }
    }

    /**
     * Unwraps the library handle to its 1516 form and publishes the interaction class.
     */
    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.InteractionClassHandle interactionClass = translator.unwrapInteractionClassHandle(interactionClassHandle);
            rtiAmbassador.publishInteractionClass(interactionClass);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        }
    }

    /**
     * Counterpart of publishInteractionClass with the same unwrapping and exception mapping.
     */
    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.InteractionClassHandle interactionClass = translator.unwrapInteractionClassHandle(interactionClassHandle);
            rtiAmbassador.unpublishInteractionClass(interactionClass);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        }
    }

    /**
     * One AttributeHandleSet is built for either branch; the flag picks the passive 1516 call when
     * true and the active one otherwise.
     */
    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributeName, boolean passively) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.ObjectClassHandle objectClass = translator.unwrapObjectClassHandle(objectClassHandle);
            if (passively) {
                rtiAmbassador.subscribeObjectClassAttributesPassively(objectClass, translator.createAttributeHandleSet(objectClass, attributeName));
            } else {
                rtiAmbassador.subscribeObjectClassAttributes(objectClass, translator.createAttributeHandleSet(objectClass, attributeName));
            }
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The translator turns the name-to-regions map into a 1516 AttributeSetRegionSetPairList for
     * the class. RegionNotCreatedByThisFederate has no library counterpart in this method's throws
     * list and is reported as InvalidRegion.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, Map<String, Set<Region>> attributeNameToRegion, boolean passively) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.ObjectClassHandle objectClass = translator.unwrapObjectClassHandle(objectClassHandle);
            hla.rti1516.AttributeSetRegionSetPairList pairList = translator.createAttributeSetRegionSetPairList(
                    objectClass,
                    attributeNameToRegion
            );
            if (passively) {
                rtiAmbassador.subscribeObjectClassAttributesPassivelyWithRegions(
                        objectClass,
                        pairList
                );
            } else {
                rtiAmbassador.subscribeObjectClassAttributesWithRegions(
                        objectClass,
                        pairList
                );
            }
        } catch (hla.rti1516.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516.RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Removes the subscription for the named attributes of the class, converting names to handles
     * as subscribing does.
     */
    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributeName) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.ObjectClassHandle objectClass = translator.unwrapObjectClassHandle(objectClassHandle);
            rtiAmbassador.unsubscribeObjectClassAttributes(objectClass, translator.createAttributeHandleSet(objectClass, attributeName));
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Unlike the subscribe counterpart, there is no passive variant and no InvalidRegionContext to
     * map.
     */
    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, Map<String, Set<Region>> attributeNameToRegion) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.ObjectClassHandle objectClass = translator.unwrapObjectClassHandle(theClass);
            hla.rti1516.AttributeSetRegionSetPairList pairList = translator.createAttributeSetRegionSetPairList(
                    objectClass,
                    attributeNameToRegion
            );
            rtiAmbassador.unsubscribeObjectClassAttributesWithRegions(
                    objectClass,
                    pairList
            );
        } catch (hla.rti1516.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Unsubscribes the class as a whole, so no attribute names are converted.
     */
    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.ObjectClassHandle objectClass = translator.unwrapObjectClassHandle(objectClassHandle);
            rtiAmbassador.unsubscribeObjectClass(objectClass);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        }
    }

    /**
     * A null or empty region set falls back to plain subscription. For example regions = {} with
     * passive = true calls subscribeInteractionClassPassively, while two regions with passive =
     * false call subscribeInteractionClassWithRegions with a two-handle set.
     */
    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, Set<Region> regions, boolean passive) throws InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.InteractionClassHandle interaction = translator.unwrapInteractionClassHandle(
                    interactionClassHandle
            );
            if (regions != null && !regions.isEmpty()) {
                hla.rti1516.RegionHandleSet regionHandles = translator.createRegionHandleSet(
                        regions
                );
                if (passive) {
                    rtiAmbassador.subscribeInteractionClassPassivelyWithRegions(interaction, regionHandles);
                } else {
                    rtiAmbassador.subscribeInteractionClassWithRegions(interaction, regionHandles);
                }
            } else {
                if (passive) {
                    rtiAmbassador.subscribeInteractionClassPassively(interaction);
                } else {
                    rtiAmbassador.subscribeInteractionClass(interaction);
                }
            }
        } catch (hla.rti1516.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516.RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateServiceInvocationsAreBeingReportedViaMOM e) {
            throw new FederateServiceInvocationsAreBeingReportedViaMOM(e);
        }
    }

    /**
     * A null or empty region set unsubscribes the interaction class as a whole; otherwise only the
     * given regions' subscription is removed.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, Set<Region> regions) throws InteractionClassNotDefined, InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.InteractionClassHandle interaction = translator.unwrapInteractionClassHandle(
                    interactionClassHandle
            );
            if (regions != null && !regions.isEmpty()) {
                hla.rti1516.RegionHandleSet regionHandles = translator.createRegionHandleSet(
                        regions
                );
                rtiAmbassador.unsubscribeInteractionClassWithRegions(interaction, regionHandles);
            } else {
                rtiAmbassador.unsubscribeInteractionClass(interaction);
            }
        } catch (hla.rti1516.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        }
    }

    /**
     * Asks the RTI to forget the instance locally; the translator's own record of it is left as it
     * is.
     */
    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle handle) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.ObjectInstanceHandle instance = translator.unwrapObjectInstanceHandle(handle);
            rtiAmbassador.localDeleteObjectInstance(instance);
        } catch (hla.rti1516.OwnershipAcquisitionPending e) {
            throw new OwnershipAcquisitionPending(e);
        } catch (hla.rti1516.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Returns true as soon as the RTI accepts the request; in HLA 1516 whether the name was
     * reserved is reported later by callback, so true does not mean the reservation succeeded.
     */
    @Override
    public boolean reserveObjectInstanceName(String theObjectName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            rtiAmbassador.reserveObjectInstanceName(theObjectName);
            return true;
        } catch (hla.rti1516.IllegalName e) {
            throw new IllegalName(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Four cases, chosen by whether a name was given and whether the translator produced a pair
     * list; a null pair list selects the plain overloads. When no name is given the RTI picks one,
     * which is read back so the translator always records a name with the handle and class.
     * Exceptions from the 1516 lookups are mapped: NameNotFound to AttributeNotDefined,
     * InvalidObjectClassHandle to ObjectClassNotDefined, ObjectInstanceNotKnown from the name
     * query to RTIinternalError.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClass, String objectInstanceName, Map<String, Set<Region>> attributeRegionMap) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, AttributeNotDefined, AttributeNotPublished, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.ObjectClassHandle objectClass1516 = translator.unwrapObjectClassHandle(objectClass);
            hla.rti1516.AttributeSetRegionSetPairList attributeRegionPairs = translator.createAttributeSetRegionSetPairList(
                    objectClass1516,
                    attributeRegionMap
            );
            hla.rti1516.ObjectInstanceHandle handle;
            String name = objectInstanceName;
            // Callbacks are held back while the instance is registered and recorded in the
            // translator, so a callback about it cannot be translated before the translator knows
            // its handle, class and name.
            rtiAmbassador.disableCallbacks();
            try {
                if (attributeRegionPairs == null) {
                    if (name == null) {
                        // No Object Instance Name, no Attribute Region Pairs
                        handle = rtiAmbassador.registerObjectInstance(objectClass1516);
                        // Reading the RTI-assigned name right after registration, still inside the
                        // callback pause, gives the translator the name before any callback about
                        // the instance.
                        name = rtiAmbassador.getObjectInstanceName(handle);
                    } else {
                        // As specified Object Instance Name, no Attribute Region Pairs
                        handle = rtiAmbassador.registerObjectInstance(objectClass1516, objectInstanceName);
                    }
                } else {
                    if (name == null) {
                        // No Object Instance Name, with Attribute Region Pairs
                        handle = rtiAmbassador.registerObjectInstanceWithRegions(objectClass1516, attributeRegionPairs);
                        // Same read-back as the plain case, for an instance registered with
                        // regions.
                        name = rtiAmbassador.getObjectInstanceName(handle);
                    } else {
                        // As specified Object Instance Name, with Attribute Region Pairs
                        handle = rtiAmbassador.registerObjectInstanceWithRegions(objectClass1516, attributeRegionPairs, objectInstanceName);
                    }
                }
                // The translator records the handle with its class and name and returns the
                // library handle; this happens before the finally block re-enables callbacks.
                return translator.registerObjectInstance(handle, objectClass1516, name);
            } finally {
                // In a finally block so that a failing registration or name query does not leave
                // callbacks disabled for the rest of the session.
                rtiAmbassador.enableCallbacks();
            }
        } catch (hla.rti1516.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516.RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new AttributeNotDefined(e);
        } catch (InvalidObjectClassHandle e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.AttributeNotPublished e) {
            throw new AttributeNotPublished(e);
        } catch (hla.rti1516.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.ObjectClassNotPublished e) {
            throw new ObjectClassNotPublished(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.ObjectInstanceNameInUse e) {
            throw new ObjectInstanceNameInUse(e);
        } catch (hla.rti1516.ObjectInstanceNameNotReserved e) {
            throw new ObjectInstanceNameNotReserved(e);
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The attribute map is built from the instance handle, so the translator resolves attribute
     * names through the instance's class. A null logicalTime sends a receive-order update without
     * a timestamp; otherwise the time is unwrapped and the timestamped overload is used.
     */
    @Override
    public void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, Map<String, byte[]> attributesToValueMap, byte[] tag, LogicalTime logicalTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NameNotFound {
        hla.rti1516.ObjectInstanceHandle handle;
        try {
            handle = translator.unwrapObjectInstanceHandle(objectInstanceHandle);
            if (logicalTime == null) {
                rtiAmbassador.updateAttributeValues(
                        handle,
                        translator.createAttributeHandleValueMap(
                                handle,
                                attributesToValueMap
                        ),
                        tag
                );
            } else {
                rtiAmbassador.updateAttributeValues(
                        handle,
                        translator.createAttributeHandleValueMap(
                                handle,
                                attributesToValueMap
                        ),
                        tag,
                        translator.unwrapLogicalTime(logicalTime)
                );
            }
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Four 1516 calls cover region and time combinations: reference regions are used only when the
     * set is non-null and non-empty, and a timestamp only when logicalTime is non-null. For
     * example a null region set with a time calls sendInteraction with the unwrapped time.
     */
    @Override
    public void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, Map<String, byte[]> parameterValues, byte[] tag, LogicalTime logicalTime, Set<Region> referenceRegions) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, RTIinternalError {
        try {
            hla.rti1516.InteractionClassHandle interaction = translator.unwrapInteractionClassHandle(
                    interactionClassHandle
            );
            // Null and empty reference sets are treated alike and send without regions.
            if ((referenceRegions != null) && !referenceRegions.isEmpty()) {
                hla.rti1516.RegionHandleSet referenceSet = translator.createRegionHandleSet(referenceRegions);
                if (logicalTime == null) {
                    rtiAmbassador.sendInteractionWithRegions(
                            interaction,
                            translator.createParameterHandleValueMap(
                                    interaction,
                                    parameterValues
                            ),
                            referenceSet,
                            tag
                    );
                } else {
                    rtiAmbassador.sendInteractionWithRegions(
                            interaction,
                            translator.createParameterHandleValueMap(
                                    interaction,
                                    parameterValues
                            ),
                            referenceSet,
                            tag,
                            translator.unwrapLogicalTime(logicalTime)
                    );
                }
            } else {
                if (logicalTime == null) {
                    rtiAmbassador.sendInteraction(
                            interaction,
                            translator.createParameterHandleValueMap(
                                    interaction,
                                    parameterValues
                            ),
                            tag
                    );
                } else {
                    rtiAmbassador.sendInteraction(
                            interaction,
                            translator.createParameterHandleValueMap(
                                    interaction,
                                    parameterValues
                            ),
                            tag,
                            translator.unwrapLogicalTime(logicalTime)
                    );
                }
            }
        } catch (hla.rti1516.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (hla.rti1516.RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.InteractionClassNotPublished e) {
            throw new InteractionClassNotPublished(e);
        } catch (hla.rti1516.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516.InteractionParameterNotDefined e) {
            throw new InteractionParameterNotDefined(e);
        } catch (hla.rti1516.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (InvalidInteractionClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * A null logicalTime deletes without a timestamp; otherwise the unwrapped time is passed.
     */
    @Override
    public void deleteObjectInstance(ObjectInstanceHandle handle, byte[] tag, LogicalTime logicalTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        try {
            hla.rti1516.ObjectInstanceHandle instanceHandle = translator.unwrapObjectInstanceHandle(handle);
            if (logicalTime == null) {
                rtiAmbassador.deleteObjectInstance(instanceHandle, tag);
            } else {
                rtiAmbassador.deleteObjectInstance(instanceHandle, tag, translator.unwrapLogicalTime(logicalTime));
            }
            // The translator forgets the instance only after the RTI accepted the delete; if the
            // RTI throws, the record stays.
            translator.removeObjectInstance(instanceHandle);
        } catch (hla.rti1516.DeletePrivilegeNotHeld e) {
            throw new DeletePrivilegeNotHeld(e);
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Attribute names are resolved against the instance through the translator; the requested
     * values arrive later through reflect callbacks.
     */
    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeNames, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NameNotFound {
        try {
            hla.rti1516.ObjectInstanceHandle instanceHandle = translator.unwrapObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.requestAttributeValueUpdate(
                    instanceHandle,
                    translator.getAttributeHandleSet(
                            instanceHandle,
                            attributeNames
                    ),
                    userSuppliedTag
            );
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Asks for ownership of the named attributes of one instance; the tag is passed to the RTI
     * unchanged.
     */
    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeNames, byte[] tag) throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            hla.rti1516.ObjectInstanceHandle instanceHandle = translator.unwrapObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.attributeOwnershipAcquisition(
                    instanceHandle,
                    translator.getAttributeHandleSet(
                            instanceHandle,
                            attributeNames
                    ),
                    tag
            );
        } catch (hla.rti1516.AttributeNotPublished e) {
            throw new AttributeNotPublished(e);
        } catch (hla.rti1516.ObjectClassNotPublished e) {
            throw new ObjectClassNotPublished(e);
        } catch (hla.rti1516.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The RTI returns the handles it divested right away; they are turned back into names against
     * the same instance, so an empty set means nothing was handed over.
     */
    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeNames) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            hla.rti1516.ObjectInstanceHandle instanceHandle = translator.unwrapObjectInstanceHandle(objectInstanceHandle);
            AttributeHandleSet attributeHandleSet = rtiAmbassador.attributeOwnershipDivestitureIfWanted(
                    instanceHandle,
                    translator.getAttributeHandleSet(
                            instanceHandle,
                            attributeNames
                    )
            );
            return translator.getAttributeNames(instanceHandle, attributeHandleSet);
        } catch (hla.rti1516.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Releases ownership of the named attributes without waiting for a new owner.
     */
    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeNames) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            hla.rti1516.ObjectInstanceHandle instanceHandle = translator.unwrapObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.unconditionalAttributeOwnershipDivestiture(
                    instanceHandle,
                    translator.getAttributeHandleSet(
                            instanceHandle,
                            attributeNames
                    )
            );
        } catch (hla.rti1516.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Acquires the named attributes only if they are free; AttributeAlreadyBeingAcquired reports a
     * competing acquisition in progress.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstanceHandle, Set<String> attributeNames) throws NameNotFound, ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeAlreadyBeingAcquired, RTIinternalError, SaveInProgress, AttributeNotDefined, FederateNotExecutionMember, RestoreInProgress, AttributeNotPublished, FederateOwnsAttributes {
        try {
            hla.rti1516.ObjectInstanceHandle instanceHandle = translator.unwrapObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.attributeOwnershipAcquisitionIfAvailable(
                    instanceHandle,
                    translator.getAttributeHandleSet(
                            instanceHandle,
                            attributeNames
                    )
            );
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.AttributeAlreadyBeingAcquired e) {
            throw new AttributeAlreadyBeingAcquired(e);
        } catch (hla.rti1516.ObjectClassNotPublished e) {
            throw new ObjectClassNotPublished(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.AttributeNotPublished e) {
            throw new AttributeNotPublished(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.FederateOwnsAttributes e) {
            throw new FederateOwnsAttributes(e);
        }
    }

    /**
     * In HLA 1516 the answer is delivered later as a callback, so this method returns nothing.
     */
    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, String attributeName) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            hla.rti1516.ObjectInstanceHandle instanceHandle = translator.unwrapObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.queryAttributeOwnership(
                    instanceHandle,
                    translator.getAttributeHandle(
                            instanceHandle,
                            attributeName
                    )
            );
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        }
    }

    /**
     * Synchronous counterpart of queryAttributeOwnership: the RTI answers in the return value.
     */
    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, String attributeName) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            hla.rti1516.ObjectInstanceHandle instanceHandle = translator.unwrapObjectInstanceHandle(objectInstanceHandle);
            return rtiAmbassador.isAttributeOwnedByFederate(
                    instanceHandle,
                    translator.getAttributeHandle(
                            instanceHandle,
                            attributeName
                    )
            );
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (InvalidObjectClassHandle e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        }
    }

    /**
     * Returns true when the request was issued and false when regulation was already on, instead
     * of raising an exception. In HLA 1516 the grant arrives later as a callback. The lookahead is
     * unwrapped by the translator.
     */
    @Override
    public boolean enableTimeRegulation(LogicalTimeInterval lookahead) throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.enableTimeRegulation(translator.unwrapLogicalTimeInterval(lookahead));
            return true;
        } catch (TimeRegulationAlreadyEnabled e) {
            return false;
        } catch (hla.rti1516.InvalidLookahead e) {
            throw new InvalidLookahead(e);
        } catch (hla.rti1516.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Returns false instead of throwing when regulation was not enabled.
     */
    @Override
    public boolean disableTimeRegulation() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.disableTimeRegulation();
            return true;
        } catch (TimeRegulationIsNotEnabled e) {
            return false;
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Returns false when already time constrained; the grant is delivered by callback.
     */
    @Override
    public boolean enableTimeConstrained() throws InTimeAdvancingState, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.enableTimeConstrained();
            return true;
        } catch (TimeConstrainedAlreadyEnabled e) {
            return false;
        } catch (hla.rti1516.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Returns false instead of throwing when the federate was not time constrained.
     */
    @Override
    public boolean disableTimeConstrained() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.disableTimeConstrained();
            return true;
        } catch (TimeConstrainedIsNotEnabled e) {
            return false;
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Requests an advance to the unwrapped time; the grant is delivered later by callback.
     */
    @Override
    public void timeAdvanceRequest(LogicalTime pIteration) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.timeAdvanceRequest(translator.unwrapLogicalTime(pIteration));
        } catch (hla.rti1516.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Available variant of the time advance request, with the same unwrapping and exception
     * mapping.
     */
    @Override
    public void timeAdvanceRequestAvailable(LogicalTime pIteration) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.timeAdvanceRequestAvailable(translator.unwrapLogicalTime(pIteration));
        } catch (hla.rti1516.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Next-message request, available variant, taking the bound as an unwrapped 1516 time.
     */
    @Override
    public void nextMessageRequestAvailable(LogicalTime pIteration) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.nextMessageRequestAvailable(translator.unwrapLogicalTime(pIteration));
        } catch (hla.rti1516.LogicalTimeAlreadyPassed e) {
            throw new LogicalTimeAlreadyPassed(e);
        } catch (hla.rti1516.InvalidLogicalTime e) {
            throw new InvalidLogicalTime(e);
        } catch (hla.rti1516.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516.RequestForTimeRegulationPending e) {
            throw new RequestForTimeRegulationPending(e);
        } catch (hla.rti1516.RequestForTimeConstrainedPending e) {
            throw new RequestForTimeConstrainedPending(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Returns false when asynchronous delivery was already enabled.
     */
    @Override
    public boolean enableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.enableAsynchronousDelivery();
            return true;
        } catch (AsynchronousDeliveryAlreadyEnabled e) {
            return false;
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Returns false when asynchronous delivery was already disabled.
     */
    @Override
    public boolean disableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.disableAsynchronousDelivery();
            return true;
        } catch (AsynchronousDeliveryAlreadyDisabled e) {
            return false;
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Asks the RTI for its greatest available logical time and wraps it through the translator.
     */
    @Override
    public LogicalTime queryGALT() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            TimeQueryReturn answer = rtiAmbassador.queryGALT();

            // null when the returned time is not valid
            return answer.timeIsValid ? translator.wrapLogicalTime(answer.time) : null;
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Returns false when time regulation is not enabled, since lookahead applies only to a
     * regulating federate.
     */
    @Override
    public boolean modifyLookahead(LogicalTimeInterval lookahead) throws InvalidLookahead, InTimeAdvancingState, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.modifyLookahead(translator.unwrapLogicalTimeInterval(lookahead));
            return true;
        } catch (TimeRegulationIsNotEnabled e) {
            return false;
        } catch (hla.rti1516.InvalidLookahead e) {
            throw new InvalidLookahead(e);
        } catch (hla.rti1516.InTimeAdvancingState e) {
            throw new InTimeAdvancingState(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The order type goes through ApiConverter. NameNotFound from the attribute lookup becomes
     * AttributeNotDefined, and InvalidObjectClassHandle from resolving the instance's class
     * becomes ObjectInstanceNotKnown.
     */
    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, Set<String> attributes, OrderType orderType) throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            hla.rti1516.ObjectInstanceHandle handle = translator.unwrapObjectInstanceHandle(objectInstanceHandle);
            rtiAmbassador.changeAttributeOrderType(
                    handle,
                    translator.getAttributeHandleSet(
                            handle,
                            attributes
                    ),
                    ApiConverter.convertOrderType(orderType)
            );
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.NameNotFound e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.AttributeNotOwned e) {
            throw new AttributeNotOwned(e);
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (InvalidObjectClassHandle e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Unwraps the interaction class and converts the order type; the RTI refuses classes this
     * federate does not publish.
     */
    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType) throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.changeInteractionOrderType(
                    translator.unwrapInteractionClassHandle(interactionClassHandle),
                    ApiConverter.convertOrderType(orderType)
            );
        } catch (hla.rti1516.InteractionClassNotPublished e) {
            throw new InteractionClassNotPublished(e);
        } catch (hla.rti1516.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Builds a region in three steps: look up a handle per dimension name, create the region over
     * those dimensions, then set bounds per dimension. For ranges {"x", "y"}, two
     * getDimensionHandle calls run, one region over both handles is created, and two
     * setRangeBounds calls follow. An unknown name, a bad bound or a bad dimension handle is
     * reported as InvalidDimension.
     */
    @Override
    public Region createRegion(Map<String, Region.Range> ranges, String routingSpace) throws InvalidDimension, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            // Sized for the number of dimensions given; ranges must not be null.
            Map<String, DimensionHandle> dimensionNameToHandle = MapFactory.createMap(ranges.size());

            // Get all the dimension handles
            for (String dimensionName : ranges.keySet()) {
                // An unknown name throws NameNotFound here, before the region is created, so no
                // region is left behind.
                DimensionHandle dimensionHandle =
                        rtiAmbassador.getDimensionHandle(dimensionName);
                dimensionNameToHandle.put(dimensionName, dimensionHandle);
            }

            // Create Dimension Handle Set
            DimensionHandleSet dimensionHandles = rtiAmbassador.getDimensionHandleSetFactory().create();
            for (DimensionHandle dimensionHandle : dimensionNameToHandle.values()) {
                dimensionHandles.add(dimensionHandle);
            }


            // Once created the region exists at the RTI; if a later setRangeBounds fails, it is
            // not deleted before the exception is mapped.
            RegionHandle regionHandle = rtiAmbassador.createRegion(dimensionHandles);
            for (Map.Entry<String, Region.Range> dimensionNameToRangeEntry : ranges.entrySet()) {
                DimensionHandle dimensionHandle =
                        dimensionNameToHandle.get(dimensionNameToRangeEntry.getKey());
                // ApiConverter turns the library range into the 1516 bounds.
                rtiAmbassador.setRangeBounds(
                        regionHandle,
                        dimensionHandle,
                        ApiConverter.convertRange(dimensionNameToRangeEntry.getValue())
                );
            }
            // The RtiRegion keeps the ranges and the name-to-handle map so updateRegion can find
            // dimension handles by name without asking the RTI.
            return new RtiRegion(ranges, regionHandle, dimensionNameToHandle);
        } catch (hla.rti1516.NameNotFound e) {
            throw new InvalidDimension(e);
        } catch (InvalidRangeBound e) {
            throw new InvalidDimension(e);
        } catch (InvalidDimensionHandle e) {
            throw new InvalidDimension(e);
        } catch (hla.rti1516.InvalidRegion e) {
            throw new RTIinternalError(e);
        } catch (RegionDoesNotContainSpecifiedDimension e) {
            throw new RTIinternalError(e);
        } catch (RegionNotCreatedByThisFederate e) {
            throw new RTIinternalError(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Only dimensions the region was created with can be changed; each new bound is sent to the
     * RTI in map order. The same Region object is returned.
     */
    @Override
    public Region updateRegion(Region region, Map<String, Region.Range> ranges) throws InvalidDimension, InvalidRegion, RegionDoesNotContainDimension, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {

            RtiRegion rtiRegion = translator.unwrapRegion(region);
            RegionHandle handle = rtiRegion.getHandle();
            for (Map.Entry<String, Region.Range> entry : ranges.entrySet()) {
                String name = entry.getKey();
                DimensionHandle dimensionHandle = rtiRegion.getDimensionHandle(name);
                // Thrown as the library exception carrying the dimension name; the catches below
                // handle 1516 types, so it leaves the method directly. Bounds already set for
                // earlier entries stay set at the RTI.
                if (dimensionHandle == null) {
                    throw new RegionDoesNotContainDimension(name);
                }
                rtiAmbassador.setRangeBounds(
                        handle,
                        dimensionHandle,
                        ApiConverter.convertRange(
                                entry.getValue()
                        )
                );
            }
            // Local ranges change only after every bound in the map was accepted, so a failure
            // partway leaves the RtiRegion's ranges as they were.
            rtiRegion.updateRanges(ranges);
            return region;
        } catch (InvalidRangeBound e) {
            throw new InvalidDimension(e);
        } catch (hla.rti1516.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (RegionDoesNotContainSpecifiedDimension e) {
            throw new RegionDoesNotContainDimension(e);
        } catch (RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Unwrapping every region before the RTI call means one invalid region fails the whole call
     * before anything is committed.
     */
    @Override
    public void commitRegions(Set<Region> regionsToCommit) throws InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            // Unwrap all regions before committing.
            List<RtiRegion> regions = new ArrayList<>(regionsToCommit.size());
            RegionHandleSet handleSet = rtiAmbassador.getRegionHandleSetFactory().create();
            for (Region region : regionsToCommit) {
                RtiRegion rtiRegion = translator.unwrapRegion(region);
                regions.add(rtiRegion);
                handleSet.add(rtiRegion.getHandle());
            }

            // An empty input set commits an empty handle set.
            rtiAmbassador.commitRegionModifications(handleSet);
            // Local regions are marked committed only after the RTI accepted the commit.
            for (RtiRegion region : regions) {
                region.commit();
            }
        } catch (hla.rti1516.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * A region still used for updates or subscriptions is refused by the RTI and reported as
     * RegionInUse.
     */
    @Override
    public void deleteRegion(Region region) throws RegionInUse, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            rtiAmbassador.deleteRegion(translator.unwrapRegion(region).getHandle());
        } catch (RegionInUseForUpdateOrSubscription e) {
            throw new RegionInUse(e);
        } catch (hla.rti1516.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The pair list is built from the instance handle, so attribute names resolve through the
     * instance's class. NameNotFound maps to AttributeNotDefined and InvalidObjectClassHandle to
     * ObjectInstanceNotKnown.
     */
    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle objectInstance, Map<String, Set<Region>> attributeNameToRegions) throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion, InvalidRegionContext, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            hla.rti1516.ObjectInstanceHandle handle = translator.unwrapObjectInstanceHandle(objectInstance);
            AttributeSetRegionSetPairList pairs = translator.createInstanceRegionPairList(
                    handle,
                    attributeNameToRegions
            );

            rtiAmbassador.associateRegionsForUpdates(handle, pairs);

        } catch (hla.rti1516.NameNotFound e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (InvalidObjectClassHandle e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.InvalidRegionContext e) {
            throw new InvalidRegionContext(e);
        } catch (RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Counterpart of associateRegionsForUpdates with the same pair list and exception mapping,
     * except that InvalidRegionContext is not declared.
     */
    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstance, Map<String, Set<Region>> attributeNameToRegions) throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            hla.rti1516.ObjectInstanceHandle handle = translator.unwrapObjectInstanceHandle(objectInstance);
            AttributeSetRegionSetPairList pairs = translator.createInstanceRegionPairList(
                    handle,
                    attributeNameToRegions
            );

            rtiAmbassador.unassociateRegionsForUpdates(handle, pairs);

        } catch (hla.rti1516.NameNotFound e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.AttributeNotDefined e) {
            throw new AttributeNotDefined(e);
        } catch (hla.rti1516.ObjectInstanceNotKnown e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (InvalidObjectClassHandle e) {
            throw new ObjectInstanceNotKnown(e);
        } catch (hla.rti1516.InvalidRegion e) {
            throw new InvalidRegion(e);
        } catch (RegionNotCreatedByThisFederate e) {
            throw new InvalidRegion(e);
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Returns the switch's state before the call. Enabling returns true when the RTI says it was
     * already on and false after turning it on; disabling returns false when it was already off
     * and true after turning it off.
     */
    @Override
    public boolean setAttributeScopeAdvisorySwitch(boolean attributeScopeAdvisorySwitch) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, RTIinternalError {
        try {
            if (attributeScopeAdvisorySwitch) {
                try {
                    rtiAmbassador.enableAttributeScopeAdvisorySwitch();
                } catch (AttributeScopeAdvisorySwitchIsOn e) {
                    return true;
                }
                return false;
            } else {
                try {
                    rtiAmbassador.disableAttributeScopeAdvisorySwitch();
                } catch (AttributeScopeAdvisorySwitchIsOff e) {
                    return false;
                }
                return true;
            }
        } catch (hla.rti1516.SaveInProgress e) {
            throw new SaveInProgress(e);
        } catch (hla.rti1516.RestoreInProgress e) {
            throw new RestoreInProgress(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Unwraps the library handle and returns the RTI's long form of it.
     */
    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle) throws InvalidFederateHandle, FederateNotExecutionMember, RTIinternalError {
        try {
            return rtiAmbassador.normalizeFederateHandle(translator.unwrapFederateHandle(federateHandle));
        } catch (hla.rti1516.InvalidFederateHandle e) {
            throw new InvalidFederateHandle(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The RTI's handle is wrapped by the translator so it can be passed back to this bridge's
     * other methods.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(String objectClassName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            return translator.wrapObjectClassHandle(rtiAmbassador.getObjectClassHandle(objectClassName));
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Looks the interaction class up by name and wraps the handle through the translator.
     */
    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionClassName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        try {
            return translator.wrapInteractionClassHandle(rtiAmbassador.getInteractionClassHandle(interactionClassName));
        } catch (hla.rti1516.NameNotFound e) {
            throw new NameNotFound(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * A handle the RTI rejects as invalid is reported as ObjectClassNotDefined, the same as an
     * undefined class.
     */
    @Override
    public String getObjectClassName(ObjectClassHandle classHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            return rtiAmbassador.getObjectClassName(translator.unwrapObjectClassHandle(classHandle));
        } catch (InvalidObjectClassHandle e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.ObjectClassNotDefined e) {
            throw new ObjectClassNotDefined(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * An invalid handle is reported as InteractionClassNotDefined, the same as an undefined class.
     */
    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        try {
            return rtiAmbassador.getInteractionClassName(translator.unwrapInteractionClassHandle(interactionClassHandle));
        } catch (InvalidInteractionClassHandle e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516.InteractionClassNotDefined e) {
            throw new InteractionClassNotDefined(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            stopTicking();
            throw new FederateNotExecutionMember(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The factory comes from resolveTimeFactory: the join services first, then the
     * LRC.time-factory-class property. The decoded 1516 time is wrapped through the translator.
     */
    @Override
    public LogicalTime decodeLogicalTime(byte[] bytes, int offset) throws CouldNotDecode {
        LogicalTimeFactory factory = resolveTimeFactory();
        if (factory != null) {
            try {
                return translator.wrapLogicalTime(factory.decode(bytes, offset));
            } catch (hla.rti1516.CouldNotDecode e) {
                throw new CouldNotDecode(e);
            }
        }
        // No time factory available
        return null;
    }

    /**
     * Accepts a raw 1516 LogicalTime passed as Object; any other type fails the cast and is
     * reported as InvalidLogicalTime.
     */
    @Override
    public LogicalTime getLogicalTime(Object logicalTime) throws InvalidLogicalTime {
        try {
            return translator.wrapLogicalTime((hla.rti1516.LogicalTime) logicalTime);
        } catch (ClassCastException e) {
            throw new InvalidLogicalTime(e);
        }
    }

    /**
     * Uses resolveIntervalFactory, so an interval factory from the join services wins over
     * LRC.interval-factory-class.
     */
    @Override
    public LogicalTimeInterval decodeLogicalTimeInterval(byte[] bytes, int offset) throws CouldNotDecode {
        LogicalTimeIntervalFactory factory = resolveIntervalFactory();
        if (factory != null) {
            try {
                return translator.wrapLogicalTimeInterval(factory.decode(bytes, offset));
            } catch (hla.rti1516.CouldNotDecode e) {
                throw new CouldNotDecode(e);
            }
        }
        // No interval factory available
        return null;
    }

    /**
     * Same cast-and-wrap as getLogicalTime, for a raw 1516 LogicalTimeInterval.
     */
    @Override
    public LogicalTimeInterval getLogicalTimeInterval(Object logicalTimeInterval) throws InvalidLogicalTimeInterval {
        try {
            return translator.wrapLogicalTimeInterval((hla.rti1516.LogicalTimeInterval) logicalTimeInterval);
        } catch (ClassCastException e) {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    /**
     * The RTI supplies the handle factory. A FederateNotExecutionMember from it is reported as
     * CouldNotDecode, and here it does not call stopTicking.
     */
    @Override
    public FederateHandle decodeFederateHandle(byte[] bytes, int offset) throws CouldNotDecode {
        try {
            return translator.wrapFederateHandle(rtiAmbassador.getFederateHandleFactory().decode(bytes, offset));
        } catch (hla.rti1516.CouldNotDecode e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * Decodes with the RTI's interaction class handle factory; not being joined is reported as
     * CouldNotDecode.
     */
    @Override
    public InteractionClassHandle decodeInteractionClassHandle(byte[] bytes, int offset) throws CouldNotDecode {
        try {
            return translator.wrapInteractionClassHandle(rtiAmbassador.getInteractionClassHandleFactory().decode(bytes, offset));
        } catch (hla.rti1516.CouldNotDecode e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * Decodes with the RTI's object class handle factory and wraps the result through the
     * translator.
     */
    @Override
    public ObjectClassHandle decodeObjectClassHandle(byte[] bytes, int offset) throws CouldNotDecode {
        try {
            return translator.wrapObjectClassHandle(rtiAmbassador.getObjectClassHandleFactory().decode(bytes, offset));
        } catch (hla.rti1516.CouldNotDecode e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * Decodes with the RTI's object instance handle factory; a non-member federate gets
     * CouldNotDecode.
     */
    @Override
    public ObjectInstanceHandle decodeObjectInstanceHandle(byte[] bytes, int offset) throws CouldNotDecode {
        try {
            return translator.wrapObjectInstanceHandle(rtiAmbassador.getObjectInstanceHandleFactory().decode(bytes, offset));
        } catch (hla.rti1516.CouldNotDecode e) {
            throw new CouldNotDecode(e);
        } catch (hla.rti1516.FederateNotExecutionMember e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * Identifies this bridge as the HLA 1516 binding.
     */
    @Override
    public HlaVersion getHLAversion() {
        return HlaVersion.HLA_1516;
    }
}
