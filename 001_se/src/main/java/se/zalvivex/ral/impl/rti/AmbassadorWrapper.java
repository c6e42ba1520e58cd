/*
 * Adapts the ral RTIambassador interface to an hla.rti RTIambassador. Each public service turns
 * ral handles, names, regions and logical times into the RTI's int ids and objects through the
 * HandleTranslator in session. It then calls the RTI through a SynchronizedRTIambassador that
 * serializes on one lock, and rethrows each hla.rti exception as the matching ral exception.
 * joinFederationExecution must come before the other federation services, because it builds
 * session and the time services and starts the tick thread; session is null until then. Ticking
 * stops on resignation and whenever the RTI reports FederateNotExecutionMember.
 */
package se.zalvivex.ral.impl.rti;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.AsynchronousDeliveryAlreadyDisabled;
import hla.rti.AsynchronousDeliveryAlreadyEnabled;
import hla.rti.AttributeHandleSet;
import hla.rti.ConcurrentAccessAttempted;
import hla.rti.CouldNotOpenFED;
import hla.rti.EnableTimeConstrainedPending;
import hla.rti.EnableTimeRegulationPending;
import hla.rti.ErrorReadingFED;
import hla.rti.FederateLoggingServiceCalls;
import hla.rti.FederateNotSubscribed;
import hla.rti.FederateWasNotAskedToReleaseAttribute;
import hla.rti.FederationTimeAlreadyPassed;
import hla.rti.InteractionClassNotPublished;
import hla.rti.InteractionClassNotSubscribed;
import hla.rti.InvalidFederationTime;
import hla.rti.InvalidOrderingHandle;
import hla.rti.InvalidResignAction;
import hla.rti.LogicalTimeFactory;
import hla.rti.LogicalTimeIntervalFactory;
import hla.rti.MobileFederateServices;
import hla.rti.ObjectAlreadyRegistered;
import hla.rti.ObjectClassNotPublished;
import hla.rti.ObjectClassNotSubscribed;
import hla.rti.ObjectNotKnown;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.RegionNotKnown;
import hla.rti.SpaceNotDefined;
import hla.rti.TimeAdvanceAlreadyInProgress;
import hla.rti.TimeConstrainedAlreadyEnabled;
import hla.rti.TimeConstrainedWasNotEnabled;
import hla.rti.TimeRegulationAlreadyEnabled;
import hla.rti.TimeRegulationWasNotEnabled;

import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import se.zalvivex.ral.support.BaseRTIambassador;
import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.support.Pair;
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
import se.zalvivex.ral.api.exceptions.InTimeAdvancingState;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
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
import se.zalvivex.ral.api.exceptions.NotConnected;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameInUse;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved;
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
 * Package-private and final, so instances can only be made inside this package and no subclass can
 * change how RTI calls are serialized or how exceptions are mapped. One instance holds the state
 * of a single joined federate: the session translator, the time factories, and the flags that
 * control the tick thread.
 */
final class AmbassadorWrapper extends BaseRTIambassador {

    /**
     * One shared zero-length array that orEmptyTag returns in place of a null tag. A single
     * instance is enough because an array with no elements has nothing a caller could change.
     */
    private static final byte[] EMPTY_TAG = new byte[0];

    /**
     * Every RTI call in this class goes through this wrapper rather than the raw ambassador given
     * to the constructor. That way calls from application threads and the tick() calls from the
     * tick thread serialize on lock.
     */
    private final RTIambassador synchronizedAmbassador;
    /**
     * Vendor settings. The vendor decides whether null tags are replaced and whether the FDD URL
     * is converted with Platform.toFileUrl, and config also supplies the factory for empty
     * AttributeHandleSets.
     */
    private final VendorBinding config;
    /**
     * Replaced by a new HandleTranslator on each join. Nearly every service uses it to translate
     * handles, times, regions and attribute names, and it also stores the per-class attribute
     * sets. stopTicking clears it but does not set it back to null.
     */
    private HandleTranslator session = null;
    /**
     * Holds the time and interval factories built at join from the caller's class names. When no
     * factories were named it stays null: initialTime then gives null, and the two decode methods
     * for time return null.
     */
    private MobileFederateServices timeServices = null;
    /**
     * Read by the tick thread through isRunning and written by application threads in join and
     * stopTicking. It is volatile so that a write on one thread is seen by the tick loop on the
     * other without extra locking.
     */
    private volatile boolean running = false;
    /**
     * Lets registerObjectInstanceWithRegions pause ticking without ending the thread. It is
     * written only inside setTickEnabled while lock is held, and it is read inside tick on the
     * tick thread.
     */
    private boolean tickEnabled = true;
    /**
     * The same lock object is handed to SynchronizedRTIambassador and to TickThread, so both
     * serialize on it.
     */
    private final Lock lock;
    /**
     * Held while subscribe and unsubscribe read the attribute set stored in session, send the
     * changed set to the RTI and store it back. Two concurrent calls on the same class therefore
     * cannot interleave and lose each other's change.
     */
    private final Object subscribeLock = new Object();
    /**
     * Held the same way around the publish and unpublish read-modify-write of the set kept through
     * addSubscribedAttributes, removeSubscribedAttributes and setSubscribedAttributes. It is a
     * separate monitor from subscribeLock, so publishing and subscribing do not block each other.
     */
    private final Object publishLock = new Object();
    /**
     * Every tick thread started by startTickThread belongs to this group, including threads from
     * earlier joins of the same instance. stopTicking can therefore interrupt all of them with a
     * single call.
     */
    private final ThreadGroup tickThreadGroup = new ThreadGroup("RalTickThreadGroup");


    /**
     * Only builds the lock and the synchronized wrapper. No RTI call is made and no thread is
     * started until joinFederationExecution, so constructing an instance has no effect on the RTI.
     */
    public AmbassadorWrapper(
            final RTIambassador rtiAmbassador,
            final VendorBinding config)
    {
        // A ReentrantLock lets a thread that already holds it take it again without blocking on
        // itself. The same object is shared with the synchronized ambassador and, later, with the
        // tick thread.
        lock = new ReentrantLock();
        synchronizedAmbassador = new SynchronizedRTIambassador(rtiAmbassador, lock);
        this.config = config;
    }

    /**
     * Ends the tick loop. running turns false so isRunning reports false, the translator's state
     * is cleared, and every thread in the group is interrupted; Java's interrupt wakes a thread
     * blocked in sleep or wait so it can see the flag. It runs after a successful resign and in
     * every FederateNotExecutionMember handler, so it may run several times. The null check covers
     * a call made before any join.
     */
    private void stopTicking() {
        running = false;
        if(session != null)
            session.clearAll();
        tickThreadGroup.interrupt();
    }

    /**
     * Starts one TickThread in tickThreadGroup that shares lock. Its tick calls the RTI's tick(),
     * and its isRunning reads running. The minimumTime and maximumTime arguments are ignored,
     * because the RTI's tick is called without arguments. running must already be true when this
     * is called, which join ensures.
     */
    private void startTickThread() {
        final TickThread thread = new TickThread(tickThreadGroup, lock) {
            @Override
            public boolean tick(final double minimumTime, final double maximumTime) {
                // While registration has turned ticking off, tick makes no RTI call. It returns
                // true on every path: when ticking is paused, after a normal tick, and after a
                // caught exception.
                if(tickEnabled) {
                    try {
                        // Goes through the synchronized wrapper, so this call never overlaps an
                        // application thread's RTI call.
                        synchronizedAmbassador.tick();
                    } catch (RTIinternalError rtIinternalError) {
                        // RTIinternalError and ConcurrentAccessAttempted are printed to standard
                        // error and swallowed, so neither propagates out of tick into the thread's
                        // loop.
                        System.err.println("Exception in RalTickThread while executing tick(): "+rtIinternalError.toString());
                    } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
                        System.err.println("Exception in RalTickThread while executing tick(): "+concurrentAccessAttempted.toString());
                    }
                }
                return true;
            }

            @Override
            public boolean isRunning() {
                return running;
            }
        };

        thread.start();
    }

    /**
     * Writes the flag while holding lock. A change made while a tick is in progress waits for that
     * tick to finish, and the next tick sees the new value.
     */
    private void setTickEnabled(final boolean enable) {
        lock.lock();
        try {
            tickEnabled = enable;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns a MobileFederateServices only when the argument and both factory class names are
     * non-null; otherwise it returns null and the join proceeds without time factories. Each
     * factory is made by loading the named class and calling its no-argument constructor. Any
     * failure becomes InvalidLogicalTimeFactory or InvalidLogicalTimeIntervalFactory with the
     * cause kept. Example: a non-null time factory name with a null interval factory name gives
     * null, and neither class is loaded.
     */
    private MobileFederateServices createTimeServices(final se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories)
            throws InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory
    {
        MobileFederateServices timeServices = null;
        if(logicalTimeFactories != null && logicalTimeFactories.getLogicalTimeFactoryClassName()!=null && logicalTimeFactories.getLogicalTimeIntervalFactoryClassName()!=null) {
            final LogicalTimeFactory timeFactory;
            try {
                final String factoryClassName = logicalTimeFactories.getLogicalTimeFactoryClassName();
                // Throwable is caught, so a missing class, a class that is not a
                // LogicalTimeFactory (the cast fails), a constructor that throws and an error
                // during class initialization all end up as InvalidLogicalTimeFactory.
                timeFactory = (LogicalTimeFactory) Class.forName(factoryClassName).newInstance();
            } catch (Throwable throwable) {
                throw new InvalidLogicalTimeFactory(throwable);
            }
            final LogicalTimeIntervalFactory intervalFactory;
            try {
                final String factoryClassName = logicalTimeFactories.getLogicalTimeIntervalFactoryClassName();
                // The interval factory is built only after the time factory succeeded. When both
                // names are bad, the caller therefore sees the time-factory error.
                intervalFactory = (LogicalTimeIntervalFactory) Class.forName(factoryClassName).newInstance();
            } catch (Throwable throwable) {
                throw new InvalidLogicalTimeIntervalFactory(throwable);
            }
            timeServices = new MobileFederateServices(timeFactory, intervalFactory);
        }
        return timeServices;
    }

    /**
     * Only a null tag with the VTC vendor is replaced; a non-null tag, or any tag for another
     * vendor, is returned unchanged. Example: (null, VTC) gives the shared zero-length array,
     * (null, MAK) gives null, and a 3-byte tag with VTC comes back as the same array.
     */
    private byte[] orEmptyTag(final byte[] userSuppliedTag) {
        if (userSuppliedTag == null && config.getVendor() == RtiVendor.VTC) {
            return EMPTY_TAG;
        }
        return userSuppliedTag;
    }

    /**
     * Tries three resolvers in a fixed order and uses the first result that is not null. A
     * resolver that throws is skipped just like one that returns null. With no time services, or
     * when every resolver fails, the result is LogicalTimeConverter.DEFAULT.
     */
    private LogicalTimeConverter resolveTimeHandler(final MobileFederateServices services) {
        // The key is the runtime class name of the factory object built at join, so all three
        // resolvers look up the same string.
        final String factoryClassName = services !=null ? services._timeFactory.getClass().getName():null;
        if (factoryClassName != null) {
            try {
                // The fully qualified name selects this package's LogicalTimeFactories rather than
                // the ral API's nested type of the same simple name, which the join and create
                // methods take as a parameter.
                final LogicalTimeConverter reflection = se.zalvivex.ral.impl.rti.LogicalTimeFactories.translatorFor(factoryClassName);
                if (reflection != null) {
                    return reflection;
                }
            } catch (Throwable ignored) {
            }
            try {
                // Reached only when the first resolver returned null or threw. A factory class
                // known to several resolvers gets the converter of the earliest one that answers.
                final LogicalTimeConverter loader = DoubleTimeFactories.getBridge(factoryClassName);
                if (loader != null) {
                    return loader;
                }
            } catch (Throwable ignored) {
            }
            try {
                final LogicalTimeConverter classRegistry = Rti13TimeFactories.getBridge(factoryClassName);
                if (classRegistry != null) {
                    return classRegistry;
                }
            } catch (Throwable ignored) {
            }
        }
        return LogicalTimeConverter.DEFAULT;
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void createFederationExecution(final String federationExecutionName, final URL[] fomModules, final URL momModule, final se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, se.zalvivex.ral.api.exceptions.RTIinternalError {

        // Only the first FOM module reaches the RTI, as its single FED URL. Example: modules [a,
        // b] pass a, and an empty array passes null.
        final URL fddUrl = fomModules.length>0 ? fomModules[0] : null;
        try {
            // Only for the VTC and MAK vendors is the URL first passed through
            // Platform.toFileUrl.
            final URL rtiFddUrl = (config.getVendor()==RtiVendor.VTC || config.getVendor()==RtiVendor.MAK) ? Platform.toFileUrl(fddUrl) : fddUrl;
            // FED-file exceptions from the RTI come back below as the ral FDD exceptions, and
            // ConcurrentAccessAttempted becomes RTIinternalError.
            synchronizedAmbassador.createFederationExecution(federationExecutionName, rtiFddUrl);
        } catch (hla.rti.FederationExecutionAlreadyExists federationExecutionAlreadyExists) {
            throw new FederationExecutionAlreadyExists(federationExecutionAlreadyExists);
        } catch (CouldNotOpenFED couldNotOpenFED) {
            throw new CouldNotOpenFDD(couldNotOpenFED);
        } catch (ErrorReadingFED errorReadingFED) {
            throw new ErrorReadingFDD(errorReadingFED);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }


    @Override
    public void destroyFederationExecution(final String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, se.zalvivex.ral.api.exceptions.RTIinternalError {
        // Uses neither session nor the tick thread, so it can be called whether or not this
        // instance has joined.
        try {
            synchronizedAmbassador.destroyFederationExecution(federationExecutionName);
        } catch (hla.rti.FederatesCurrentlyJoined federatesCurrentlyJoined) {
            throw new FederatesCurrentlyJoined(federatesCurrentlyJoined);
        } catch (hla.rti.FederationExecutionDoesNotExist federationExecutionDoesNotExist) {
            throw new FederationExecutionDoesNotExist(federationExecutionDoesNotExist);
        } catch (hla.rti.RTIinternalError rtIinternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtIinternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Builds everything the later services rely on: timeServices, the time converter, a new
     * HandleTranslator in session, and an RtiFederateAmbassador that passes RTI callbacks through
     * session to federateReference. running is set and the tick thread started only after the RTI
     * accepts the join, so a refused join starts no thread. session is replaced before the RTI
     * call, so after a refused join it still holds the new translator. Bad factory names throw
     * from createTimeServices before any RTI call.
     */
    @Override
    public FederateHandle joinFederationExecution(final String federateName, final String federateType, final String federationExecutionName, final URL[] additionalFomModules, final FederateAmbassador federateReference, final se.zalvivex.ral.api.RTIambassador.LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeIntervalFactory, InvalidLogicalTimeFactory, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Time services must be built before the join so that the RTI gets the same factories
            // that HandleTranslator uses to convert times.
            timeServices = createTimeServices(logicalTimeFactories);

            // With no factories this is LogicalTimeConverter.DEFAULT, so session always gets a
            // converter even when it gets no time factory.
            final LogicalTimeConverter classRegistry = resolveTimeHandler(timeServices);
            final int federateId;

            // With factories, the join overload that takes MobileFederateServices hands them to
            // the RTI. Without factories, the plain join is used and session receives a null time
            // factory.
            if(timeServices != null) {
                session = new HandleTranslator(synchronizedAmbassador, config, timeServices._timeFactory, classRegistry);
                federateId = synchronizedAmbassador.joinFederationExecution(federateType, federationExecutionName, new RtiFederateAmbassador(session, federateReference), timeServices);
            } else {
                session = new HandleTranslator(synchronizedAmbassador, config, null, classRegistry);
                federateId = synchronizedAmbassador.joinFederationExecution(federateType, federationExecutionName, new RtiFederateAmbassador(session, federateReference));
            }

            // running must be true before the thread starts, so that the first isRunning check in
            // the new thread sees the federate as joined.
            running = true;
            startTickThread();

            // The RTI's int federate id is wrapped by session into the ral handle type.
            return session.federateHandleOf(federateId);

        } catch (hla.rti.FederateAlreadyExecutionMember federateAlreadyExecutionMember) {
            throw new FederateAlreadyExecutionMember(federateAlreadyExecutionMember);
        } catch (hla.rti.FederationExecutionDoesNotExist federationExecutionDoesNotExist) {
            throw new FederationExecutionDoesNotExist(federationExecutionDoesNotExist);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    @Override
    public void resignFederationExecution(final ResignAction resignAction) throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // NameMapper turns the ral ResignAction into the RTI's int code.
            synchronizedAmbassador.resignFederationExecution(NameMapper.resignActionCode(resignAction));
            // Ticking stops only once the RTI has accepted the resignation. If the RTI refuses
            // with FederateOwnsAttributes, callbacks keep arriving so the federate can still
            // divest. FederateNotExecutionMember stops ticking too, because the federate is not
            // joined in either case.
            stopTicking();
        } catch (hla.rti.FederateOwnsAttributes federateOwnsAttributes) {
            throw new FederateOwnsAttributes(federateOwnsAttributes);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (InvalidResignAction invalidResignAction) {
            // An invalid resign action here means NameMapper produced a value the RTI rejected,
            // so it is reported as an internal error.
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(invalidResignAction);
        }
    }

    /**
     * The label goes to the RTI unchanged, and the tag goes through the VTC null-tag rule. This
     * method and the services below call stopTicking before rethrowing FederateNotExecutionMember,
     * so the tick thread stops driving an ambassador the RTI no longer treats as joined.
     */
    @Override
    public void registerFederationSynchronizationPoint(final String synchronizationPointLabel, final byte[] userSuppliedTag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.registerFederationSynchronizationPoint(synchronizationPointLabel, orEmptyTag(userSuppliedTag));
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * session converts the ral federate handles into the RTI's FederateHandleSet before the call.
     * FederationExecutionDoesNotExist is also caught here: it stops ticking and is reported as
     * FederateNotExecutionMember, with the RTI exception kept as cause.
     */
    @Override
    public void registerFederationSynchronizationPoint(final String synchronizationPointLabel, final byte[] userSuppliedTag, final Set<FederateHandle> synchronizationSet) throws InvalidFederateHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.registerFederationSynchronizationPoint(synchronizationPointLabel, orEmptyTag(userSuppliedTag), session.toFederateHandleSet(synchronizationSet));
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.FederationExecutionDoesNotExist federationExecutionDoesNotExist) {
            stopTicking();
            throw new FederateNotExecutionMember(federationExecutionDoesNotExist);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * The RTI's SynchronizationLabelNotAnnounced becomes SynchronizationPointLabelNotAnnounced;
     * the other exceptions map as in the other federation services.
     */
    @Override
    public void synchronizationPointAchieved(final String synchronizationPointLabel) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.synchronizationPointAchieved(synchronizationPointLabel);
        } catch (hla.rti.SynchronizationLabelNotAnnounced synchronizationLabelNotAnnounced) {
            throw new SynchronizationPointLabelNotAnnounced(synchronizationLabelNotAnnounced);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Asks the RTI for an untimed save with the label unchanged; the RTI's errors are remapped one
     * to one.
     */
    @Override
    public void requestFederationSave(final String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.requestFederationSave(label);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * session converts the ral time with the factory chosen at join. The RTI's
     * InvalidFederationTime and FederationTimeAlreadyPassed become InvalidLogicalTime and
     * LogicalTimeAlreadyPassed.
     */
    @Override
    public void requestFederationSave(final String label, final LogicalTime logicalTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.requestFederationSave(label, session.toHlaTime(logicalTime));
        } catch (InvalidFederationTime invalidFederationTime) {
            throw new InvalidLogicalTime(invalidFederationTime);
        } catch (FederationTimeAlreadyPassed federationTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(federationTimeAlreadyPassed);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * The RTI's SaveNotInitiated keeps its own name here, while the two completion calls below
     * report the same RTI exception as FederateHasNotBegunSave.
     */
    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.federateSaveBegun();
        } catch (hla.rti.SaveNotInitiated saveNotInitiated) {
            throw new SaveNotInitiated(saveNotInitiated);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * A completion report without a preceding save is refused by the RTI with SaveNotInitiated,
     * which this method rethrows as FederateHasNotBegunSave.
     */
    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.federateSaveComplete();
        } catch (hla.rti.SaveNotInitiated saveNotInitiated) {
            throw new FederateHasNotBegunSave(saveNotInitiated);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Same mapping as federateSaveComplete: the RTI's SaveNotInitiated becomes
     * FederateHasNotBegunSave.
     */
    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.federateSaveNotComplete();
        } catch (hla.rti.SaveNotInitiated saveNotInitiated) {
            throw new FederateHasNotBegunSave(saveNotInitiated);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Requests a restore with the label unchanged. Its exception mapping matches
     * requestFederationSave.
     */
    @Override
    public void requestFederationRestore(final String label) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.requestFederationRestore(label);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * The RTI's RestoreNotRequested keeps its name, and a save in progress is reported as
     * SaveInProgress.
     */
    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.federateRestoreComplete();
        } catch (hla.rti.RestoreNotRequested restoreNotRequested) {
            throw new RestoreNotRequested(restoreNotRequested);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Same mapping as federateRestoreComplete, for a restore this federate could not finish.
     */
    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.federateRestoreNotComplete();
        } catch (hla.rti.RestoreNotRequested restoreNotRequested) {
            throw new RestoreNotRequested(restoreNotRequested);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Publication is cumulative because the RTI's publishObjectClass replaces the class's earlier
     * publication. The set sent is therefore whatever session.addSubscribedAttributes returns for
     * the class and the new handles, not just the new handles. That set is stored with
     * setSubscribedAttributes only after the RTI call returns, and the whole sequence runs under
     * publishLock.
     */
    @Override
    public void publishObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> desiredAttributeNames) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError, OwnershipAcquisitionPending {
        try {
            // Names are resolved to handles before the lock is taken. A NameNotFound or
            // AttributeNotDefined therefore ends the call before the RTI is called or the stored
            // set is replaced.
            final int objectClass = session.toObjectClassId(objectClassHandle);
            final AttributeHandleSet attributeHandles = session.toAttributeHandleSet(objectClass, desiredAttributeNames);
            synchronized (publishLock) {
                final AttributeHandleSet updatedHandles = session.addSubscribedAttributes(objectClass, attributeHandles);
                synchronizedAmbassador.publishObjectClass(objectClass, updatedHandles);
                session.setSubscribedAttributes(objectClass, updatedHandles);
            }
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti.OwnershipAcquisitionPending ownershipAcquisitionPending) {
            throw new OwnershipAcquisitionPending(ownershipAcquisitionPending);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Unpublishing part of a class is done by publishing again. The named handles are taken out
     * through removeSubscribedAttributes, and whatever remains is sent with publishObjectClass, so
     * the RTI ends up publishing only that remainder. Example: with {a, b, c} stored, unpublishing
     * {b} sends and stores {a, c}.
     */
    @Override
    public void unpublishObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributeNames) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectClass = session.toObjectClassId(objectClassHandle);
            final AttributeHandleSet attributeHandles = session.toAttributeHandleSet(objectClass, attributeNames);
            synchronized (publishLock) {
                final AttributeHandleSet updatedHandles = session.removeSubscribedAttributes(objectClass, attributeHandles);
                synchronizedAmbassador.publishObjectClass(objectClass, updatedHandles);
                session.setSubscribedAttributes(objectClass, updatedHandles);
            }
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti.OwnershipAcquisitionPending ownershipAcquisitionPending) {
            throw new OwnershipAcquisitionPending(ownershipAcquisitionPending);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Drops the whole class at the RTI, then stores an empty set from config's factory, so the
     * next publish of the class starts from nothing. ObjectClassNotPublished is swallowed, which
     * makes the call succeed for a class that was not published. The exception leaves the
     * synchronized block before setSubscribedAttributes runs, so in that case the stored set is
     * not replaced.
     */
    @Override
    public void unpublishObjectClass(final ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectClass = session.toObjectClassId(objectClassHandle);
            // The empty set is built before publishLock is taken, so only the RTI call and the
            // store run under the lock.
            final AttributeHandleSet emptyHandles = config.createAttributeHandleSetFactory().create();
            synchronized (publishLock) {
                synchronizedAmbassador.unpublishObjectClass(objectClass);
                session.setSubscribedAttributes(objectClass, emptyHandles);
            }
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.OwnershipAcquisitionPending ownershipAcquisitionPending) {
            throw new OwnershipAcquisitionPending(ownershipAcquisitionPending);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (ObjectClassNotPublished objectClassNotPublished) {}
    }

    /**
     * Interaction publication needs no stored attribute set, so there is no lock and no session
     * update: just the id translation and one RTI call.
     */
    @Override
    public void publishInteractionClass(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int interactionClass = session.toInteractionClassId(interactionClassHandle);
            synchronizedAmbassador.publishInteractionClass(interactionClass);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * InteractionClassNotPublished is swallowed, so unpublishing an interaction class that was not
     * published returns normally.
     */
    @Override
    public void unpublishInteractionClass(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int interactionClass = session.toInteractionClassId(interactionClassHandle);
            synchronizedAmbassador.unpublishInteractionClass(interactionClass);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (InteractionClassNotPublished interactionClassNotPublished) {}
    }

    /**
     * Works like publishing but on the other stored set. The handles are combined through
     * addPublishedAttributes under subscribeLock, the full set goes to the RTI, and
     * setPublishedAttributes stores it afterwards. passive selects the RTI's passive subscribe
     * instead of the plain one. passive is not stored, and unsubscribeObjectClassAttributes
     * re-subscribes with the plain call.
     */
    @Override
    public void subscribeObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> desiredAttributeNames, final boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectClass = session.toObjectClassId(objectClassHandle);
            final AttributeHandleSet attributeHandles = session.toAttributeHandleSet(objectClass, desiredAttributeNames);
            synchronized (subscribeLock){
                final AttributeHandleSet updated = session.addPublishedAttributes(objectClass, attributeHandles);
                if (passive) {
                    synchronizedAmbassador.subscribeObjectClassAttributesPassively(objectClass, updated);
                } else {
                    synchronizedAmbassador.subscribeObjectClassAttributes(objectClass, updated);
                }
                session.setPublishedAttributes(objectClass, updated);
            }
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * session groups the attribute names by RTI region and gives one AttributeHandleSet per
     * region. The RTI gets one subscribe call per region. Nothing is combined with or stored in
     * the per-class sets here, and no lock is taken. If the RTI refuses one region, the regions
     * already handled stay subscribed.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegions(final ObjectClassHandle objectClassHandle, final Map<String, Set<Region>> attributeNamesToRegions, final boolean passive) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectClass = session.toObjectClassId(objectClassHandle);
            final Map<String, Set<RegionImpl>> regionImpl = session.toRegionSetMap(attributeNamesToRegions);
            final Map<hla.rti.Region, AttributeHandleSet> regionAttributeHandles = session.getPublishedRegionAttributes(objectClass, regionImpl);
            final Set<Map.Entry<hla.rti.Region, AttributeHandleSet>> entries = regionAttributeHandles.entrySet();
            for(final Map.Entry<hla.rti.Region, AttributeHandleSet> entry: entries) {
                if (passive) {
                    synchronizedAmbassador.subscribeObjectClassAttributesPassivelyWithRegion(objectClass, entry.getKey(), entry.getValue());
                } else {
                    synchronizedAmbassador.subscribeObjectClassAttributesWithRegion(objectClass, entry.getKey(), entry.getValue());
                }
            }
        } catch (RegionNotKnown regionNotKnown) {
            throw new InvalidRegion(regionNotKnown);
        } catch (hla.rti.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Unsubscribing part of a class is done by subscribing again with what
     * removePublishedAttributes leaves, under subscribeLock. Example: with {a, b} stored,
     * unsubscribing {a} calls subscribeObjectClassAttributes with {b} and stores {b}.
     */
    @Override
    public void unsubscribeObjectClassAttributes(final ObjectClassHandle objectClassHandle, final Set<String> attributeNames) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectClass = session.toObjectClassId(objectClassHandle);
            final AttributeHandleSet attributeHandles = session.toAttributeHandleSet(objectClass, attributeNames);
            synchronized (subscribeLock) {
                final AttributeHandleSet updated = session.removePublishedAttributes(objectClass, attributeHandles);
                synchronizedAmbassador.subscribeObjectClassAttributes(objectClass, updated);
                session.setPublishedAttributes(objectClass, updated);
            }
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Only the regions from the map are used. The RTI call takes the class and the region, so
     * everything subscribed with each region is dropped, whatever attribute names were given.
     * FederateNotSubscribed is swallowed. Because the catch is outside the loop, the loop ends at
     * the region that raised it.
     */
    @Override
    public void unsubscribeObjectClassAttributesWithRegions(final ObjectClassHandle objectClassHandle, final Map<String, Set<Region>> attributeNamesToRegions) throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {

            final int objectClass = session.toObjectClassId(objectClassHandle);
            final Map<String, Set<RegionImpl>> regionImpl = session.toRegionSetMap(attributeNamesToRegions);
            final Map<hla.rti.Region, AttributeHandleSet> regionAttributeHandles = session.getPublishedRegionAttributes(objectClass, regionImpl);
            final Set<hla.rti.Region> handles = regionAttributeHandles.keySet();
            for(final hla.rti.Region region: handles) {
                synchronizedAmbassador.unsubscribeObjectClassWithRegion(objectClass, region);
            }
        } catch (RegionNotKnown regionNotKnown) {
            throw new InvalidRegion(regionNotKnown);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (FederateNotSubscribed federateNotSubscribed) {}
    }

    /**
     * Same scheme as unpublishObjectClass with the subscribe-side set and lock.
     * ObjectClassNotSubscribed is swallowed, and in that case the stored set is not reset.
     */
    @Override
    public void unsubscribeObjectClass(final ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectClass = session.toObjectClassId(objectClassHandle);
            final AttributeHandleSet emptyHandles = config.createAttributeHandleSetFactory().create();
            synchronized (subscribeLock) {
                synchronizedAmbassador.unsubscribeObjectClass(objectClass);
                session.setPublishedAttributes(objectClass, emptyHandles);
            }
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (ObjectClassNotSubscribed objectClassNotSubscribed) {}
    }

    /**
     * A null region set means a class-wide subscription. Otherwise the RTI gets one subscribe call
     * per region, so a non-null empty set makes no call at all. passive picks the passive variant
     * in both branches. The RTI's FederateLoggingServiceCalls becomes
     * FederateServiceInvocationsAreBeingReportedViaMOM.
     */
    @Override
    public void subscribeInteractionClassWithRegions(final InteractionClassHandle interactionClassHandle, final Set<Region> desiredRegions, final boolean passive) throws InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int interactionClass = session.toInteractionClassId(interactionClassHandle);
            if (desiredRegions == null) {
                if (passive) {
                    synchronizedAmbassador.subscribeInteractionClassPassively(interactionClass);
                } else {
                    synchronizedAmbassador.subscribeInteractionClass(interactionClass);
                }
            } else {
                final Set<RegionImpl> regions = session.toRegionSet(desiredRegions);
                for(final RegionImpl regionImpl: regions) {
                    if (passive) {
                        synchronizedAmbassador.subscribeInteractionClassPassivelyWithRegion(interactionClass, regionImpl.getRegion());
                    } else {
                        synchronizedAmbassador.subscribeInteractionClassWithRegion(interactionClass, regionImpl.getRegion());
                    }
                }
            }
        } catch (RegionNotKnown regionNotKnown) {
            throw new InvalidRegion(regionNotKnown);
        } catch (hla.rti.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        }  catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (FederateLoggingServiceCalls federateLoggingServiceCalls) {
            throw new FederateServiceInvocationsAreBeingReportedViaMOM(federateLoggingServiceCalls);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * A null region set unsubscribes the whole class; otherwise there is one RTI call per region.
     * InteractionClassNotSubscribed is swallowed, which ends the loop at the region that raised
     * it.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions(final InteractionClassHandle interactionClassHandle, final Set<Region> regions) throws InteractionClassNotDefined, InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int interactionClass = session.toInteractionClassId(interactionClassHandle);
            if (regions == null) {
                synchronizedAmbassador.unsubscribeInteractionClass(interactionClass);
            } else {
                final Set<RegionImpl> regionImpl = session.toRegionSet(regions);
                for(final RegionImpl r: regionImpl) {
                    synchronizedAmbassador.unsubscribeInteractionClassWithRegion(interactionClass, r.getRegion());
                }
            }
        } catch (RegionNotKnown regionNotKnown) {
            throw new InvalidRegion(regionNotKnown);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (InteractionClassNotSubscribed interactionClassNotSubscribed) {}
    }

    /**
     * The RTI forgets the instance locally. Unlike deleteObjectInstance, this method does not
     * remove the instance from session.
     */
    @Override
    public void localDeleteObjectInstance(final ObjectInstanceHandle objectHandle) throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectId = session.toObjectInstanceId(objectHandle);
            synchronizedAmbassador.localDeleteObjectInstance(objectId);
        } catch (hla.rti.FederateOwnsAttributes federateOwnsAttributes) {
            throw new FederateOwnsAttributes(federateOwnsAttributes);
        } catch (hla.rti.ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(final ObjectClassHandle objectClassHandle, final String desiredObjectInstanceName, final Map<String, Set<Region>> attributeNamesToRegions) throws ObjectClassNotDefined, se.zalvivex.ral.api.exceptions.ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, AttributeNotDefined, AttributeNotPublished, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        // A local copy, because it is replaced by the RTI-chosen name when the caller gives null.
        String objectInstanceName = desiredObjectInstanceName;
        try {
            final int objectClassId = session.toObjectClassId(objectClassHandle);

            // Ticking is paused while the instance is registered and recorded in the session.
            // Otherwise a discover or reflect callback delivered by tick could reach the session
            // before session.registerObject has recorded the new id. The finally block turns
            // ticking back on on every path.
            setTickEnabled(false);
            try {
                final int objectId;
                // One of four RTI registration calls is chosen by whether regions and a name were
                // given. When no name is given, the RTI chooses one and it is read back at once,
                // so session.registerObject gets that name rather than null.
                if (attributeNamesToRegions == null) {
                    if (objectInstanceName != null) {
                        objectId = synchronizedAmbassador.registerObjectInstance(objectClassId, objectInstanceName);
                    } else {
                        objectId = synchronizedAmbassador.registerObjectInstance(objectClassId);
                        objectInstanceName = synchronizedAmbassador.getObjectInstanceName(objectId);
                    }
                } else {
                    // session flattens the name-to-regions map into the parallel arrays the RTI's
                    // registration with regions takes. The RTI pairs attributeHandles[i] with
                    // regionArray[i], so the two arrays must have the same length.
                    final Map<String, Set<RegionImpl>> regionImpl = session.toRegionSetMap(attributeNamesToRegions);
                    final Pair<int[], hla.rti.Region[]> pair = session.toRegionArrays(objectClassId, regionImpl);
                    final int[] attributeHandles = pair.getFirst();
                    final hla.rti.Region[] regionArray = pair.getSecond();

                    if (objectInstanceName != null) {
                        objectId = synchronizedAmbassador.registerObjectInstanceWithRegion(objectClassId, objectInstanceName, attributeHandles, regionArray);
                    } else {
                        objectId = synchronizedAmbassador.registerObjectInstanceWithRegion(objectClassId, attributeHandles, regionArray);
                        objectInstanceName = synchronizedAmbassador.getObjectInstanceName(objectId);
                    }

                }

                // Recorded while ticking is still paused. The returned ral handle comes from
                // session, not directly from the RTI.
                return session.registerObject(objectId, objectClassId, objectInstanceName);
            } finally {
                setTickEnabled(true);
            }
        } catch (RegionNotKnown regionNotKnown) {
            throw new InvalidRegion(regionNotKnown);
        } catch (hla.rti.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new AttributeNotDefined(nameNotFound);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
           throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti.AttributeNotPublished attributeNotPublished) {
            throw new AttributeNotPublished(attributeNotPublished);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
           throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (ObjectClassNotPublished objectClassNotPublished) {
           throw new se.zalvivex.ral.api.exceptions.ObjectClassNotPublished(objectClassNotPublished);
        }  catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ObjectAlreadyRegistered objectAlreadyRegistered) {
            throw new ObjectInstanceNameInUse(objectAlreadyRegistered);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (ObjectNotKnown objectNotKnown) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(objectNotKnown);
        }
    }

    /**
     * A null logicalTime sends the update without a timestamp; otherwise session converts the time
     * and the timestamped overload is used. toSuppliedAttributes resolves the names through the
     * instance's class. That is why the RTI's NameNotFound is rethrown as NameNotFound here, and
     * ObjectClassNotDefined becomes RTIinternalError.
     */
    @Override
    public void updateAttributeValues(final ObjectInstanceHandle objectHandle, final Map<String, byte[]> namedSuppliedAttributes, final byte[] userSuppliedTag, final LogicalTime logicalTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError, NameNotFound {
        try {
            final int objectInstanceId = session.toObjectInstanceId(objectHandle);
            if(logicalTime == null) {
                synchronizedAmbassador.updateAttributeValues(objectInstanceId, session.toSuppliedAttributes(objectInstanceId, namedSuppliedAttributes), orEmptyTag(userSuppliedTag));
            } else {
                synchronizedAmbassador.updateAttributeValues(objectInstanceId, session.toSuppliedAttributes(objectInstanceId, namedSuppliedAttributes), orEmptyTag(userSuppliedTag), session.toHlaTime(logicalTime));
            }
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (InvalidFederationTime invalidFederationTime) {
            throw new InvalidLogicalTime(invalidFederationTime);
        }  catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(objectClassNotDefined);
        }
    }

    /**
     * Four RTI calls cover the cases of region or none, and timestamp or none. A null or empty
     * padRegions both mean no region. Otherwise the given regions are turned by
     * session.toHlaRegion into the single hla.rti.Region a send takes. Example: two regions and a
     * null time lead to sendInteractionWithRegion with one RTI region and no time.
     */
    @Override
    public void sendInteractionWithRegions(final InteractionClassHandle interactionClassHandle, final Map<String, byte[]> namedSuppliedParameters, final byte[] userSuppliedTag, final LogicalTime logicalTime, final Set<Region> padRegions) throws se.zalvivex.ral.api.exceptions.InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int interactionClassId = session.toInteractionClassId(interactionClassHandle);
            if (padRegions == null || padRegions.isEmpty()) {
                if(logicalTime == null) {
                    synchronizedAmbassador.sendInteraction(interactionClassId, session.toSuppliedParameters(interactionClassId, namedSuppliedParameters), orEmptyTag(userSuppliedTag));
                } else {
                    synchronizedAmbassador.sendInteraction(interactionClassId, session.toSuppliedParameters(interactionClassId, namedSuppliedParameters), orEmptyTag(userSuppliedTag), session.toHlaTime(logicalTime));
                }
            } else {
                final Set<RegionImpl> regions = session.toRegionSet(padRegions);
                final hla.rti.Region rtiRegion = session.toHlaRegion(regions);
                if(logicalTime == null) {
                    synchronizedAmbassador.sendInteractionWithRegion(interactionClassId, session.toSuppliedParameters(interactionClassId, namedSuppliedParameters), orEmptyTag(userSuppliedTag), rtiRegion);
                } else {
                    synchronizedAmbassador.sendInteractionWithRegion(interactionClassId, session.toSuppliedParameters(interactionClassId, namedSuppliedParameters), orEmptyTag(userSuppliedTag), rtiRegion, session.toHlaTime(logicalTime));
                }
            }

        } catch (RegionNotKnown regionNotKnown) {
            throw new InvalidRegion(regionNotKnown);
        } catch (hla.rti.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (InteractionClassNotPublished interactionClassNotPublished) {
            throw new se.zalvivex.ral.api.exceptions.InteractionClassNotPublished(interactionClassNotPublished);
        } catch (hla.rti.InteractionClassNotDefined interactionClassNotDefined) {
           throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti.InteractionParameterNotDefined interactionParameterNotDefined) {
            throw new InteractionParameterNotDefined(interactionParameterNotDefined);
        } catch (InvalidFederationTime invalidFederationTime) {
            throw new InvalidLogicalTime(invalidFederationTime);
        }  catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * The instance is removed from session only after the RTI accepts the delete. A refused
     * delete, such as DeletePrivilegeNotHeld, leaves the handle usable.
     */
    @Override
    public void deleteObjectInstance(final ObjectInstanceHandle objectHandle, final byte[] userSuppliedTag, final LogicalTime logicalTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectInstanceId = session.toObjectInstanceId(objectHandle);
            if(logicalTime == null) {
                synchronizedAmbassador.deleteObjectInstance(objectInstanceId, orEmptyTag(userSuppliedTag));
            } else {
                synchronizedAmbassador.deleteObjectInstance(objectInstanceId, orEmptyTag(userSuppliedTag), session.toHlaTime(logicalTime));
            }
            session.removeObject(objectInstanceId);

        } catch (hla.rti.DeletePrivilegeNotHeld deletePrivilegeNotHeld) {
            throw new DeletePrivilegeNotHeld(deletePrivilegeNotHeld);
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (InvalidFederationTime invalidFederationTime) {
            throw new InvalidLogicalTime(invalidFederationTime);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * toAttributeHandleSetOfInstance resolves the names through the class session stored for this
     * instance. A class lookup failing there is reported as RTIinternalError, not as a caller
     * error.
     */
    @Override
    public void requestAttributeValueUpdate(final ObjectInstanceHandle objectInstance, final Set<String> untypedAttributes, final byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, se.zalvivex.ral.api.exceptions.RTIinternalError, NameNotFound {
        try {
            final int objectInstanceId = session.toObjectInstanceId(objectInstance);
            synchronizedAmbassador.requestObjectAttributeValueUpdate(objectInstanceId, session.toAttributeHandleSetOfInstance(objectInstanceId, untypedAttributes));
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(objectClassNotDefined);
        }
    }

    /**
     * Asks the RTI to acquire the named attributes for this instance, with the tag passed as
     * given. The RTI's not-published, already-owned and unknown-name exceptions each keep their
     * own ral counterpart.
     */
    @Override
    public void attributeOwnershipAcquisition(final ObjectInstanceHandle objectInstance, final Set<String> desiredAttributes, final byte[] userSuppliedTag) throws NameNotFound, AttributeNotPublished, se.zalvivex.ral.api.exceptions.ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectInstanceId = session.toObjectInstanceId(objectInstance);
            synchronizedAmbassador.attributeOwnershipAcquisition(objectInstanceId, session.toAttributeHandleSetOfInstance(objectInstanceId, desiredAttributes), userSuppliedTag);
        } catch (hla.rti.AttributeNotPublished attributeNotPublished) {
            throw new AttributeNotPublished(attributeNotPublished);
        } catch (ObjectClassNotPublished objectClassNotPublished) {
            throw new se.zalvivex.ral.api.exceptions.ObjectClassNotPublished(objectClassNotPublished);
        }  catch (hla.rti.FederateOwnsAttributes federateOwnsAttributes) {
            throw new FederateOwnsAttributes(federateOwnsAttributes);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(objectClassNotDefined);
        }
    }

    /**
     * Answers a release request. The class is found from the instance, the names are turned into
     * handles, and the RTI returns the handles actually released, which session turns back into
     * names of that class. Example: offering {a, b} when only b was requested returns {b}. When
     * the federate was not asked to release these attributes, the answer is an empty set instead
     * of an exception.
     */
    @Override
    public Set<String> attributeOwnershipDivestitureIfWanted(final ObjectInstanceHandle objectInstance, final Set<String> untypedAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectInstanceId = session.toObjectInstanceId(objectInstance);
            final int objectClassId = session.getObjectClassId(objectInstanceId);
            final AttributeHandleSet inAttributeHandles = session.toAttributeHandleSet(objectClassId, untypedAttributes);
            final AttributeHandleSet outAttributeHandles = synchronizedAmbassador.attributeOwnershipReleaseResponse(objectInstanceId, inAttributeHandles);
            return session.toAttributeNames(objectClassId, outAttributeHandles);
        } catch (hla.rti.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(objectClassNotDefined);
        } catch (FederateWasNotAskedToReleaseAttribute federateWasNotAskedToReleaseAttribute) {
            return Collections.emptySet();
        }
    }

    /**
     * Gives the named attributes up at once, with no one asked to take them. Names go through the
     * instance's class as in the other ownership services.
     */
    @Override
    public void unconditionalAttributeOwnershipDivestiture(final ObjectInstanceHandle objectInstance, final Set<String> untypedAttributes) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectInstanceId = session.toObjectInstanceId(objectInstance);
            synchronizedAmbassador.unconditionalAttributeOwnershipDivestiture(objectInstanceId, session.toAttributeHandleSetOfInstance(objectInstanceId, untypedAttributes));
        } catch (hla.rti.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(objectClassNotDefined);
        }
    }

    /**
     * Acquires only attributes nobody owns. AttributeAlreadyBeingAcquired keeps its own ral
     * counterpart, unlike the other ownership requests.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable(final ObjectInstanceHandle objectInstance, final Set<String> desiredAttributes) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError, AttributeAlreadyBeingAcquired, se.zalvivex.ral.api.exceptions.ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes {
        try {
            final int objectInstanceId = session.toObjectInstanceId(objectInstance);
            synchronizedAmbassador.attributeOwnershipAcquisitionIfAvailable(objectInstanceId, session.toAttributeHandleSetOfInstance(objectInstanceId, desiredAttributes));
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(objectClassNotDefined);
        } catch (hla.rti.AttributeNotPublished attributeNotPublished) {
            throw new AttributeNotPublished(attributeNotPublished);
        } catch (ObjectClassNotPublished objectClassNotPublished) {
            throw new se.zalvivex.ral.api.exceptions.ObjectClassNotPublished(objectClassNotPublished);
        }  catch (hla.rti.FederateOwnsAttributes federateOwnsAttributes) {
            throw new FederateOwnsAttributes(federateOwnsAttributes);
        } catch (hla.rti.AttributeAlreadyBeingAcquired attributeAlreadyBeingAcquired) {
            throw new AttributeAlreadyBeingAcquired(attributeAlreadyBeingAcquired);
        }
    }

    /**
     * The RTI reports ownership through a later callback, so this method returns nothing. The
     * single name is resolved to one handle through the instance's class.
     */
    @Override
    public void queryAttributeOwnership(final ObjectInstanceHandle objectInstance, final String untypedAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectInstanceId = session.toObjectInstanceId(objectInstance);
            final int attributeHandle = session.getAttributeHandleOfInstance(objectInstanceId, untypedAttribute);
            synchronizedAmbassador.queryAttributeOwnership(objectInstanceId, attributeHandle);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(objectClassNotDefined);
        }
    }

    /**
     * Unlike queryAttributeOwnership, the RTI answers at once, and its boolean is returned as is.
     */
    @Override
    public boolean isAttributeOwnedByFederate(final ObjectInstanceHandle objectInstance, final String untypedAttribute) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectInstanceId = session.toObjectInstanceId(objectInstance);
            final int attributeHandle = session.getAttributeHandleOfInstance(objectInstanceId, untypedAttribute);
            return synchronizedAmbassador.isAttributeOwnedByFederate(objectInstanceId, attributeHandle);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(objectClassNotDefined);
        }
    }

    /**
     * Gives the time factory's initial value when factories were built at join, and null
     * otherwise. enableTimeRegulation passes it to the RTI as the federate time.
     */
    private hla.rti.LogicalTime initialTime() {
        hla.rti.LogicalTime initialTime = null;
        if (timeServices != null && timeServices._timeFactory != null) {
            initialTime = timeServices._timeFactory.makeInitial();
        }
        return initialTime;
    }

    /**
     * Returns true when the RTI accepted the request and false when regulation was already on, so
     * a repeated call does not throw. The federate time sent is always initialTime(). A rejected
     * time is therefore reported as InvalidLookahead, the same as a rejected lookahead.
     */
    @Override
    public boolean enableTimeRegulation(final LogicalTimeInterval lookahead) throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.enableTimeRegulation(initialTime(), session.toHlaInterval(lookahead));
            return true;
        } catch (TimeRegulationAlreadyEnabled timeRegulationAlreadyEnabled) {
            return false;
        } catch (InvalidFederationTime invalidFederationTime) {
            throw new InvalidLookahead(invalidFederationTime);
        } catch (hla.rti.InvalidLookahead invalidLookahead) {
            throw new InvalidLookahead(invalidLookahead);
        } catch (TimeAdvanceAlreadyInProgress timeAdvanceAlreadyInProgress) {
            throw new InTimeAdvancingState(timeAdvanceAlreadyInProgress);
        } catch (EnableTimeRegulationPending enableTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(enableTimeRegulationPending);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Returns false instead of throwing when regulation was not on, true otherwise.
     */
    @Override
    public boolean disableTimeRegulation() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.disableTimeRegulation();
            return true;
        } catch (TimeRegulationWasNotEnabled timeRegulationWasNotEnabled) {
            return false;
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Returns true when the RTI accepted the request and false when time-constrained mode was
     * already on. The pending and advancing states keep their own exceptions.
     */
    @Override
    public boolean enableTimeConstrained() throws InTimeAdvancingState, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.enableTimeConstrained();
            return true;
        } catch (TimeConstrainedAlreadyEnabled timeConstrainedAlreadyEnabled) {
            return false;
        } catch (TimeAdvanceAlreadyInProgress timeAdvanceAlreadyInProgress) {
            throw new InTimeAdvancingState(timeAdvanceAlreadyInProgress);
        } catch (EnableTimeConstrainedPending enableTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(enableTimeConstrainedPending);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Returns false instead of throwing when time-constrained mode was not on.
     */
    @Override
    public boolean disableTimeConstrained() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.disableTimeConstrained();
            return true;
        } catch (TimeConstrainedWasNotEnabled timeConstrainedWasNotEnabled) {
            return false;
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * The RTI's pending-enable states map to RequestForTimeRegulationPending and
     * RequestForTimeConstrainedPending, and an advance already in progress maps to
     * InTimeAdvancingState.
     */
    @Override
    public void timeAdvanceRequest(final LogicalTime logicalTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.timeAdvanceRequest(session.toHlaTime(logicalTime));
        } catch (FederationTimeAlreadyPassed federationTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(federationTimeAlreadyPassed);
        } catch (InvalidFederationTime invalidFederationTime) {
            throw new InvalidLogicalTime(invalidFederationTime);
        } catch (TimeAdvanceAlreadyInProgress timeAdvanceAlreadyInProgress) {
            throw new InTimeAdvancingState(timeAdvanceAlreadyInProgress);
        } catch (EnableTimeRegulationPending enableTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(enableTimeRegulationPending);
        } catch (EnableTimeConstrainedPending enableTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(enableTimeConstrainedPending);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Same conversion and exception mapping as timeAdvanceRequest, sent as the RTI's
     * available-time request.
     */
    @Override
    public void timeAdvanceRequestAvailable(final LogicalTime logicalTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.timeAdvanceRequestAvailable(session.toHlaTime(logicalTime));
        } catch (FederationTimeAlreadyPassed federationTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(federationTimeAlreadyPassed);
        } catch (InvalidFederationTime invalidFederationTime) {
            throw new InvalidLogicalTime(invalidFederationTime);
        } catch (TimeAdvanceAlreadyInProgress timeAdvanceAlreadyInProgress) {
            throw new InTimeAdvancingState(timeAdvanceAlreadyInProgress);
        } catch (EnableTimeRegulationPending enableTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(enableTimeRegulationPending);
        } catch (EnableTimeConstrainedPending enableTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(enableTimeConstrainedPending);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * The RTI names this service nextEventRequestAvailable. Time conversion and exception mapping
     * follow the other advance requests.
     */
    @Override
    public void nextMessageRequestAvailable(final LogicalTime logicalTime) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.nextEventRequestAvailable(session.toHlaTime(logicalTime));
        } catch (FederationTimeAlreadyPassed federationTimeAlreadyPassed) {
            throw new LogicalTimeAlreadyPassed(federationTimeAlreadyPassed);
        } catch (InvalidFederationTime invalidFederationTime) {
            throw new InvalidLogicalTime(invalidFederationTime);
        } catch (TimeAdvanceAlreadyInProgress timeAdvanceAlreadyInProgress) {
            throw new InTimeAdvancingState(timeAdvanceAlreadyInProgress);
        } catch (EnableTimeRegulationPending enableTimeRegulationPending) {
            throw new RequestForTimeRegulationPending(enableTimeRegulationPending);
        } catch (EnableTimeConstrainedPending enableTimeConstrainedPending) {
            throw new RequestForTimeConstrainedPending(enableTimeConstrainedPending);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Returns false instead of throwing when asynchronous delivery was already on.
     */
    @Override
    public boolean enableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.enableAsynchronousDelivery();
            return true;
        } catch (AsynchronousDeliveryAlreadyEnabled asynchronousDeliveryAlreadyEnabled) {
            return false;
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Returns false instead of throwing when asynchronous delivery was already off.
     */
    @Override
    public boolean disableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.disableAsynchronousDelivery();
            return true;
        } catch (AsynchronousDeliveryAlreadyDisabled asynchronousDeliveryAlreadyDisabled) {
            return false;
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * The RTI's LBTS is returned as the GALT, converted back to a ral time by session.
     */
    @Override
    public LogicalTime queryGALT() throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            return session.fromHlaTime(synchronizedAmbassador.queryLBTS());
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Returns true whenever the RTI accepts the new lookahead. A rejected lookahead is reported as
     * InvalidLookahead, and no false result is produced.
     */
    @Override
    public boolean modifyLookahead(final LogicalTimeInterval lookahead) throws InvalidLookahead, InTimeAdvancingState, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            synchronizedAmbassador.modifyLookahead(session.toHlaInterval(lookahead));
            return true;
        } catch (hla.rti.InvalidLookahead invalidLookahead) {
            throw new InvalidLookahead(invalidLookahead);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * session turns the ral OrderType into the RTI's ordering code. The RTI's NameNotFound becomes
     * AttributeNotDefined, and ObjectClassNotDefined becomes ObjectInstanceNotKnown.
     */
    @Override
    public void changeAttributeOrderType(final ObjectInstanceHandle objectInstanceHandle, final Set<String> desiredAttributes, final OrderType orderType) throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectInstance = session.toObjectInstanceId(objectInstanceHandle);
            synchronizedAmbassador.changeAttributeOrderType(objectInstance, session.toAttributeHandleSetOfInstance(objectInstance, desiredAttributes), session.toOrderTypeCode(orderType));
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new AttributeNotDefined(nameNotFound);
        } catch (hla.rti.AttributeNotOwned attributeNotOwned) {
            throw new AttributeNotOwned(attributeNotOwned);
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectInstanceNotKnown(objectClassNotDefined);
        } catch (InvalidOrderingHandle invalidOrderingHandle) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(invalidOrderingHandle);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * An ordering code the RTI rejects is reported as RTIinternalError, because it comes from
     * session's conversion and not from the caller's handle.
     */
    @Override
    public void changeInteractionOrderType(final InteractionClassHandle interactionClassHandle, final OrderType orderType) throws se.zalvivex.ral.api.exceptions.InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int interactionClass = session.toInteractionClassId(interactionClassHandle);
            synchronizedAmbassador.changeInteractionOrderType(interactionClass, session.toOrderTypeCode(orderType));
        } catch (InteractionClassNotPublished interactionClassNotPublished) {
            throw new se.zalvivex.ral.api.exceptions.InteractionClassNotPublished(interactionClassNotPublished);
        } catch (hla.rti.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (InvalidOrderingHandle invalidOrderingHandle) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(invalidOrderingHandle);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Creates a one-extent region in the named routing space and writes each named dimension's
     * bounds into extent 0. The map from dimension name to RTI dimension handle is kept in the
     * RegionImpl, so updateRegion can find each dimension without asking the RTI again. Example:
     * {x: [0, 10]} on a space where x has handle 2 sets extent 0, dimension 2, to 0..10.
     */
    @Override
    public Region createRegion(final Map<String, Region.Range> namedRanges, final String routingSpaceName) throws InvalidDimension, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int routingSpaceId = synchronizedAmbassador.getRoutingSpaceHandle(routingSpaceName);
            // The second argument is the extent count. With exactly one extent, every setRange
            // call below uses extent index 0.
            final hla.rti.Region region = synchronizedAmbassador.createRegion(routingSpaceId, 1);
            // Sized from the number of named ranges because exactly one entry is added per range.
            final Map<String, Integer> dimensionToDimensionIndex = MapFactory.createMap(namedRanges.size());
            for(final Map.Entry<String, Region.Range> entry: namedRanges.entrySet()) {
                final String dimension = entry.getKey();

                final int dimensionId = synchronizedAmbassador.getDimensionHandle(dimension, routingSpaceId);
                dimensionToDimensionIndex.put(dimension, dimensionId);
                region.setRangeLowerBound(0, dimensionId, entry.getValue().getLowerBound());
                region.setRangeUpperBound(0, dimensionId, entry.getValue().getUpperBound());
            }
            return new RegionImpl(namedRanges, region, dimensionToDimensionIndex, routingSpaceName, routingSpaceId);
        } catch (ArrayIndexOutOfBounds arrayIndexOutOfBounds) {
            throw new InvalidDimension(arrayIndexOutOfBounds);
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new InvalidDimension(nameNotFound);
        } catch (SpaceNotDefined spaceNotDefined) {
            throw new InvalidDimension(spaceNotDefined);
        } catch (hla.rti.InvalidExtents invalidExtents) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(invalidExtents);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        }  catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * Changes the bounds only in the local hla.rti.Region and in the RegionImpl; the RTI is not
     * called. The change reaches the RTI when commitRegions runs. A dimension that was not set at
     * createRegion throws RegionDoesNotContainDimension. Dimensions handled earlier in the loop
     * have already been changed in the RTI region, but resolve is not reached. The same Region
     * object is returned.
     */
    @Override
    public Region updateRegion(final Region region, final Map<String, Region.Range> namedRanges) throws InvalidDimension, InvalidRegion, RegionDoesNotContainDimension, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final RegionImpl regionImpl = session.toRegion(region);
            final hla.rti.Region rtiRegion = regionImpl.getRegion();
            for(final Map.Entry<String, Region.Range> entry: namedRanges.entrySet()) {
                final String dimension = entry.getKey();
                final Integer dimensionId = regionImpl.getRangeIndex(dimension);
                if(dimensionId == null) {
                    throw new RegionDoesNotContainDimension(dimension);
                }
                rtiRegion.setRangeLowerBound(0, dimensionId, entry.getValue().getLowerBound());
                rtiRegion.setRangeUpperBound(0, dimensionId, entry.getValue().getUpperBound());
            }
            // Runs only after every dimension was found and written, so the RegionImpl sees the
            // new ranges only when the whole update succeeded.
            regionImpl.resolve(namedRanges);
            return region;
        } catch (ArrayIndexOutOfBounds arrayIndexOutOfBounds) {
            throw new InvalidRegion(arrayIndexOutOfBounds);
        }
    }

    /**
     * For each region, the RTI is told its extents changed, and then the RegionImpl's commit runs
     * with the ambassador. A refused region ends the loop, and regions handled before it stay
     * committed.
     */
    @Override
    public void commitRegions(final Set<Region> regions) throws InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final Set<RegionImpl> regionImpl = session.toRegionSet(regions);
            for(final RegionImpl r: regionImpl) {
                final hla.rti.Region rtiRegion = r.getRegion();
                synchronizedAmbassador.notifyOfRegionModification(rtiRegion);
                r.commit(synchronizedAmbassador);
            }
        } catch (hla.rti.InvalidExtents invalidExtents) {
            throw new InvalidRegion(invalidExtents);
        } catch (RegionNotKnown regionNotKnown) {
            throw new InvalidRegion(regionNotKnown);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        }  catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * The RTI deletes the region first. markDeleted runs only if that succeeded, so a RegionInUse
     * leaves the RegionImpl usable.
     */
    @Override
    public void deleteRegion(final Region region) throws RegionInUse, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final RegionImpl regionImpl = session.toRegion(region);
            final hla.rti.Region rtiRegion = regionImpl.getRegion();
            synchronizedAmbassador.deleteRegion(rtiRegion);
            regionImpl.markDeleted(synchronizedAmbassador);
        } catch (hla.rti.RegionInUse regionInUse) {
            throw new RegionInUse(regionInUse);
        } catch (RegionNotKnown regionNotKnown) {
            throw new InvalidRegion(regionNotKnown);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        }  catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        }
    }

    /**
     * session groups the instance's named attributes by RTI region through
     * getSubscribedRegionAttributes, and the RTI gets one associate call per region with that
     * region's handles. A refused region ends the loop, leaving earlier associations in place.
     */
    @Override
    public void associateRegionsForUpdates(final ObjectInstanceHandle objectInstance, final Map<String, Set<Region>> namedRegions) throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion, InvalidRegionContext, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final Integer objectInstanceReference = session.toObjectInstanceId(objectInstance);
            final Map<String, Set<RegionImpl>> regionImpl = session.toRegionSetMap(namedRegions);
            final Map<hla.rti.Region, AttributeHandleSet> regionAttributeHandles = session.getSubscribedRegionAttributes(objectInstanceReference, regionImpl);
            final Set<Map.Entry<hla.rti.Region, AttributeHandleSet>> entries = regionAttributeHandles.entrySet();
            for(final Map.Entry<hla.rti.Region, AttributeHandleSet> entry: entries) {
                synchronizedAmbassador.associateRegionForUpdates(entry.getKey(), objectInstanceReference, entry.getValue());
            }

        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new AttributeNotDefined(nameNotFound);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (RegionNotKnown regionNotKnown) {
            throw new InvalidRegion(regionNotKnown);
        } catch (hla.rti.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegionContext(invalidRegionContext);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        }  catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(objectClassNotDefined);
        }
    }

    /**
     * Only the regions are used, because the RTI's unassociate call takes just the region and the
     * instance. InvalidRegionContext is reported as InvalidRegion, since this method declares no
     * InvalidRegionContext.
     */
    @Override
    public void unassociateRegionsForUpdates(final ObjectInstanceHandle objectInstance, final Map<String, Set<Region>> namedRegions) throws AttributeNotDefined, ObjectInstanceNotKnown, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final Integer objectInstanceReference = session.toObjectInstanceId(objectInstance);
            final Map<String, Set<RegionImpl>> regionImpl = session.toRegionSetMap(namedRegions);
            final Map<hla.rti.Region, AttributeHandleSet> regionAttributeHandles = session.getSubscribedRegionAttributes(objectInstanceReference, regionImpl);
            final Set<hla.rti.Region> regions = regionAttributeHandles.keySet();
            for(final hla.rti.Region entry: regions) {
                synchronizedAmbassador.unassociateRegionForUpdates(entry, objectInstanceReference);
            }
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new AttributeNotDefined(nameNotFound);
        } catch (hla.rti.AttributeNotDefined attributeNotDefined) {
            throw new AttributeNotDefined(attributeNotDefined);
        } catch (ObjectNotKnown objectNotKnown) {
            throw new ObjectInstanceNotKnown(objectNotKnown);
        } catch (RegionNotKnown regionNotKnown) {
            throw new InvalidRegion(regionNotKnown);
        } catch (hla.rti.InvalidRegionContext invalidRegionContext) {
            throw new InvalidRegion(invalidRegionContext);
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        }  catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        } catch (ConcurrentAccessAttempted concurrentAccessAttempted) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(concurrentAccessAttempted);
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(objectClassNotDefined);
        }
    }


    /**
     * Picks the RTI's enable or disable call from the flag. Save, restore and membership errors
     * map as in the other services.
     */
    @Override
    public boolean setAttributeScopeAdvisorySwitch(final boolean enable) throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            if(enable) {
                synchronizedAmbassador.enableAttributeScopeAdvisorySwitch();
            } else {
                synchronizedAmbassador.disableAttributeScopeAdvisorySwitch();
                return true;
            }
        } catch (hla.rti.SaveInProgress saveInProgress) {
            throw new SaveInProgress(saveInProgress);
        } catch (hla.rti.RestoreInProgress restoreInProgress) {
            throw new RestoreInProgress(restoreInProgress);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        }
        return false;
    }

    /**
     * No RTI call: session's int federate id is returned, widened to long.
     */
    @Override
    public long normalizeFederateHandle(final FederateHandle federateHandle) throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, se.zalvivex.ral.api.exceptions.RTIinternalError {
        return session.toFederateId(federateHandle);
    }

    @Override
    public ObjectClassHandle getObjectClassHandle(final String untypedObjectClass) throws NameNotFound, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // NameMapper converts between ral class names and RTI class names on the way in, and
            // converts back in getObjectClassName.
            final String typedObjectClass = NameMapper.hlaObjectRootToRti(untypedObjectClass);
            // The RTI's int handle is wrapped by session into the ral handle type.
            return session.objectClassHandleOf(synchronizedAmbassador.getObjectClassHandle(typedObjectClass));
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        }
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(final String untypedInteractionClass) throws NameNotFound, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            // Same conversion as getObjectClassHandle, using NameMapper's interaction-root rule.
            final String typedInteractionClass = NameMapper.hlaInteractionRootToRti(untypedInteractionClass);
            return session.interactionClassHandleOf(synchronizedAmbassador.getInteractionClassHandle(typedInteractionClass));
        } catch (hla.rti.NameNotFound nameNotFound) {
            throw new NameNotFound(nameNotFound);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        }
    }

    @Override
    public String getObjectClassName(final ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int objectClass = session.toObjectClassId(objectClassHandle);
            // The RTI's name is converted back with NameMapper, so the caller gets the same form
            // of name that getObjectClassHandle accepts.
            return NameMapper.rtiObjectRootToHla((synchronizedAmbassador.getObjectClassName(objectClass)));
        } catch (hla.rti.ObjectClassNotDefined objectClassNotDefined) {
            throw new ObjectClassNotDefined(objectClassNotDefined);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        }

    }

    @Override
    public String getInteractionClassName(final InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, se.zalvivex.ral.api.exceptions.RTIinternalError {
        try {
            final int interactionClass = session.toInteractionClassId(interactionClassHandle);
            // Converted back with the interaction-root rule, mirroring getInteractionClassHandle.
            return NameMapper.rtiInteractionRootToHla((synchronizedAmbassador.getInteractionClassName(interactionClass)));
        } catch (hla.rti.InteractionClassNotDefined interactionClassNotDefined) {
            throw new InteractionClassNotDefined(interactionClassNotDefined);
        } catch (hla.rti.FederateNotExecutionMember federateNotExecutionMember) {
            stopTicking();
            throw new FederateNotExecutionMember(federateNotExecutionMember);
        } catch (hla.rti.RTIinternalError rtiInternalError) {
            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(rtiInternalError);
        }
    }

    /**
     * Decodes with the time factory built at join and converts through session. Without factories
     * it returns null instead of throwing, and the bytes are not read.
     */
    @Override
    public LogicalTime decodeLogicalTime(final byte[] bytes, int offset) throws CouldNotDecode {
        if(timeServices != null && timeServices._timeFactory != null) {
            try {
                final LogicalTimeFactory timeFactory = timeServices._timeFactory;
                final hla.rti.LogicalTime rtiLogicalTime = timeFactory.decode(bytes, offset);
                return session.fromHlaTime(rtiLogicalTime);
            } catch (hla.rti.CouldNotDecode couldNotDecode) {
                throw new CouldNotDecode(couldNotDecode);
            }
        }
        return null;
    }

    /**
     * Accepts only an hla.rti.LogicalTime passed as Object, and any other type is reported as
     * InvalidLogicalTime. A null argument passes the cast and reaches session.fromHlaTime as null.
     */
    @Override
    public LogicalTime getLogicalTime(final Object optimisticLogicalTime) throws InvalidLogicalTime {
        try {
            return session.fromHlaTime((hla.rti.LogicalTime) optimisticLogicalTime);
        } catch (ClassCastException e) {
            throw new InvalidLogicalTime(e);
        }
    }

    /**
     * Uses the interval factory from join and returns null when there is none, the same as
     * decodeLogicalTime.
     */
    @Override
    public LogicalTimeInterval decodeLogicalTimeInterval(final byte[] bytes, int offset) throws CouldNotDecode {
        if(timeServices != null && timeServices._intervalFactory != null) {
            try {
                final LogicalTimeIntervalFactory intervalFactory = timeServices._intervalFactory;
                final hla.rti.LogicalTimeInterval intervalImpl = intervalFactory.decode(bytes, offset);
                return session.fromHlaInterval(intervalImpl);
            } catch (hla.rti.CouldNotDecode couldNotDecode) {
                throw new CouldNotDecode(couldNotDecode);
            }
        }
        return null;
    }

    /**
     * Accepts only an hla.rti.LogicalTimeInterval, and any other type is reported as
     * InvalidLogicalTimeInterval.
     */
    @Override
    public LogicalTimeInterval getLogicalTimeInterval(final Object optimisticLogicalTimeInterval) throws InvalidLogicalTimeInterval {
        try {
        return session.fromHlaInterval((hla.rti.LogicalTimeInterval) optimisticLogicalTimeInterval);
        } catch (ClassCastException e) {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    @Override
    public FederateHandle decodeFederateHandle(final byte[] bytes, int offset) throws CouldNotDecode {
        // A buffer too short for the handle at the given offset makes NameMapper.readInt throw
        // ArrayIndexOutOfBoundsException, which is reported as CouldNotDecode. The other handle
        // decoders do the same.
        try {
            return session.federateHandleOf(NameMapper.readInt(bytes, offset));
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * Same decoding as decodeFederateHandle: the int read at offset is wrapped by session as an
     * interaction class handle.
     */
    @Override
    public InteractionClassHandle decodeInteractionClassHandle(final byte[] bytes, int offset) throws CouldNotDecode {
        try {
            return session.interactionClassHandleOf(NameMapper.readInt(bytes, offset));
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * The int read at offset is wrapped by session as an object class handle. A buffer that is too
     * short is reported as CouldNotDecode.
     */
    @Override
    public ObjectClassHandle decodeObjectClassHandle(final byte[] bytes, int offset) throws CouldNotDecode {
        try {
            return session.objectClassHandleOf(NameMapper.readInt(bytes, offset));
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * The int read at offset is wrapped by session as an object instance handle.
     */
    @Override
    public ObjectInstanceHandle decodeObjectInstanceHandle(final byte[] bytes, int offset) throws CouldNotDecode {
        try {
            return session.objectInstanceHandleOf(NameMapper.readInt(bytes, offset));
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new CouldNotDecode(e);
        }
    }

    /**
     * A fixed answer that does not depend on the vendor or on whether the federate has joined.
     */
    @Override
    public HlaVersion getHLAversion() {
        return HlaVersion.HLA_13;
    }

}
