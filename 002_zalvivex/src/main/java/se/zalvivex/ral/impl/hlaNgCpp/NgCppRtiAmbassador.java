/*
 * Adapts the RTIambassador API onto a delegate that works with integer ids and plain name strings,
 * translating between handle objects and those ids through a HandleRegistry. The constructor wraps
 * an RtiAmbassadorAdapter in a SynchronizedFederationOperations that shares stateLock, then
 * connects at once. joinFederationExecution creates a fresh registry and starts a tick thread that
 * keeps calling delegate.tick while the volatile ticking flag is true. Resigning, or any forwarded
 * call that fails with FederateNotExecutionMember, clears that flag, empties the registry and
 * interrupts the tick threads. Every method that reads handleMap relies on a prior successful
 * join, because the field stays null until then.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.support.Platform;
import se.zalvivex.ral.ambassador.TickThread;
import se.zalvivex.ral.ambassador.TimeManagementDefaults;
import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.HlaVersion;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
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
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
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
 * Services not overridden here are inherited from TimeManagementDefaults; each override converts
 * its arguments, forwards to the delegate and converts the result back.
 */
final class NgCppRtiAmbassador extends TimeManagementDefaults
{
	/**
	 * Substituted for null user-supplied tags by orEmptyTag, so the delegate receives an array
	 * rather than null on every path that calls orEmptyTag.
	 */
	private static final byte[] EMPTY_BYTES = new byte[0];

	/**
	 * Every RTI operation goes through this wrapper, which is built over the same stateLock the
	 * tick thread and setTickEnabled use.
	 */
	private final RtiAmbassadorCore delegate;
	/**
	 * Null until the first join, and replaced with a new registry on each later join; stopTicking
	 * checks for null so it also works before any join.
	 */
	private HandleRegistry handleMap = null;

	/**
	 * Volatile because the tick thread reads it through isRunning while caller threads write it in
	 * joinFederationExecution and stopTicking.
	 */
	private volatile boolean ticking = false;
	/**
	 * Read by the tick thread before each delegate.tick call; written only through setTickEnabled
	 * while stateLock is held.
	 */
	private boolean tickEnabled = true;
	/**
	 * Shared by the synchronized delegate wrapper, each TickThread and setTickEnabled, so all
	 * three coordinate on one lock.
	 */
	private final Lock stateLock;
	/**
	 * Serializes the read-combine-send-record sequence for subscribed attribute sets, so two
	 * concurrent calls on one class cannot each start from the same stored set and have one
	 * overwrite the other.
	 */
	private final Object subscriptionLock = new Object();
	/**
	 * Does for published attribute sets what subscriptionLock does for subscriptions; the two
	 * monitors are separate, so a publish and a subscribe can run concurrently.
	 */
	private final Object publicationLock = new Object();
	/**
	 * All tick threads are created in this group, so one interrupt in stopTicking reaches every
	 * thread started by earlier joins.
	 */
	private final ThreadGroup tickThreadGroup = new ThreadGroup("RalTickThreadGroup");

	/**
	 * Connects at construction, so a new instance is already connected; a failure to connect
	 * surfaces as RTIinternalError from the constructor.
	 */
	public NgCppRtiAmbassador() throws RTIinternalError
	{
		// The lock must be created first because the delegate wrapper is given it when it is built
		// on the next line.
		stateLock = new ReentrantLock();
		delegate  = new SynchronizedFederationOperations(new RtiAmbassadorAdapter(), stateLock);
		delegate.connect();
	}

	/**
	 * Clears the flag first, so that when the interrupt wakes a tick thread its next isRunning
	 * check returns false and its loop can end.
	 */
	private void stopTicking()
	{
		ticking = false;
		// The registry is emptied here, so handles obtained before a resign or a lost membership
		// are no longer known to it.
		if (handleMap != null)
			handleMap.clearAll();
		// Interrupts every thread in the group, including any blocked inside its loop, rather than
		// only the most recent one.
		tickThreadGroup.interrupt();
	}

	/**
	 * Each call starts a new thread in tickThreadGroup; the thread runs until isRunning returns
	 * false.
	 */
	private void startTickThread()
	{
		new TickThread(tickThreadGroup, stateLock)
		{
			@Override public boolean tick(double minimumTime, double maximumTime)
			{
				// When ticking is disabled the method skips the delegate and still returns true,
				// so the thread keeps running and resumes ticking once setTickEnabled(true) is
				// called.
				if (tickEnabled) try {
					delegate.tick(minimumTime, maximumTime);
				} catch (RTIinternalError ex) {
					// An RTIinternalError from one tick is only printed, so a single failed tick
					// does not end the thread.
					System.err.println("Exception in RalTickThread while executing tick(): " + ex.toString());
				}

				// Returns true on every path, including the disabled and failed ones, so only
				// isRunning controls how long the thread lives.
				return true;
			}

			// Ties the thread's lifetime to the volatile ticking flag that stopTicking clears.
			@Override public boolean isRunning() { return ticking; }
		}.start();
	}

	/**
	 * The flag is written while holding stateLock, which the delegate wrapper and TickThread also
	 * receive, so the change is made while no other holder of that lock is inside its locked
	 * section.
	 */
	private void setTickEnabled(boolean enabled)
	{
		stateLock.lock();
		try {
			tickEnabled = enabled;
		} finally {
			stateLock.unlock();
		}
	}

	@Override public void disconnect()
	{
	}

	@Override
	public void createFederationExecution(String federationExecutionName,
										  URL[] fomModules,
										  URL momModule,
										  RTIambassador.LogicalTimeFactories logicalTimeFactories)
		throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, RTIinternalError
	{
		// Only the first FOM module reaches the delegate, converted to a file path; an empty array
		// passes null, a null array throws before the delegate is called, and momModule and
		// logicalTimeFactories are not passed on.
		String s = Platform.toFilePath(fomModules.length > 0 ? fomModules[0] : null);
		delegate.createFederationExecution(federationExecutionName, s);
	}

	@Override
	public void destroyFederationExecution(String federationExecutionName)
		throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError
	{
		// Forwarded unchanged; destroying does not touch ticking or the registry.
		delegate.destroyFederationExecution(federationExecutionName);
	}

	@Override
	public FederateHandle joinFederationExecution(String federateName,
												  String federateType,
												  String federationExecutionName,
												  URL[] additionalFomModules,
												  FederateAmbassador federateReference,
												  RTIambassador.LogicalTimeFactories logicalTimeFactories)
		throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist,
			   InvalidLogicalTimeIntervalFactory, InvalidLogicalTimeFactory,
			   SaveInProgress, RestoreInProgress, RTIinternalError
	{
		// The registry must exist before the join because the FederateAmbassadorAdapter, which
		// receives callbacks, is built over this same instance.
		handleMap = new HandleRegistry();
		FederateAmbassadorAdapter adapter = new FederateAmbassadorAdapter(handleMap, federateReference);
		// federateName is not passed on; the join returns the federate id as a plain int.
		int federateHandleId = delegate.joinFederationExecution(federateType, federationExecutionName, adapter); 

		// The flag is set before the thread starts, so the thread's first isRunning check sees
		// true.
		ticking = true;
		startTickThread();

		// Wraps the integer id returned by the join in a handle object created by the registry.
		return handleMap.createFederateHandle(federateHandleId);
	}

	@Override
	public void resignFederationExecution(ResignAction resignAction)
		throws OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, RTIinternalError
	{
		try {
			// The resign action is converted to the delegate's numeric code before the call.
			delegate.resignFederationExecution(HlaNames.resignActionCode(resignAction));
			// If we throw an exception, we have not left the federation
			// so this must not be executed in the 'finally' clause.
			stopTicking();
		} catch (FederateNotExecutionMember ex) {
			// Not a member of the federation, so stop ticking as well.
			stopTicking();
			// Ticking is stopped because the federate is not a member, and the exception is still
			// rethrown to the caller.
			throw ex;
		}
	}

	@Override
	public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag)
		throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			// Replaces a null tag with the shared empty array before it reaches the delegate.
			userSuppliedTag = orEmptyTag(userSuppliedTag);
			// Passing null as the third argument registers the point without a synchronization
			// set, unlike the overload below.
			delegate.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag, null);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override
	public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag, Set<FederateHandle> synchronizationSet)
		throws InvalidFederateHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			userSuppliedTag = orEmptyTag(userSuppliedTag);
			// The handle set is converted to federate ids through the registry before forwarding.
			delegate.registerFederationSynchronizationPoint(synchronizationPointLabel, userSuppliedTag,
															handleMap.toFederateIds(synchronizationSet));
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void synchronizationPointAchieved(String synchronizationPointLabel)
		throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			delegate.synchronizationPointAchieved(synchronizationPointLabel);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override
	public void requestFederationSave(String label)
		throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
	{
		try {
			// No time is supplied, so the delegate's logical-time exceptions are rewrapped as
			// RTIinternalError, since this overload's throws clause does not declare them.
			delegate.requestFederationSave(label, null);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		} catch (InvalidLogicalTime ex) {
			// should not happen
			throw new RTIinternalError(ex);
		} catch (LogicalTimeAlreadyPassed ex) {
			// should not happen
			throw new RTIinternalError(ex);
		}
	}

	@Override
	public void requestFederationSave(String label, LogicalTime logicalTime)
		throws InvalidLogicalTime, LogicalTimeAlreadyPassed, FederateUnableToUseTime,
			   SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
	{
		try {
			// The LogicalTime is encoded by the registry before forwarding; time-related
			// exceptions from the delegate propagate unchanged here.
			delegate.requestFederationSave(label, handleMap.encodeLogicalTime(logicalTime));
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void federateSaveBegun()
		throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError
	{
		try {
			delegate.federateSaveBegun();
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void federateSaveComplete()
		throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError
	{
		try {
			delegate.federateSaveComplete();
		} catch (SaveNotInitiated ex) {
			throw new FederateHasNotBegunSave(ex);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void federateSaveNotComplete()
		throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, RTIinternalError
	{
		try {
			delegate.federateSaveNotComplete();
		} catch (SaveNotInitiated ex) {
			// Same mapping as in federateSaveComplete, so both save-result calls report a missing
			// save the same way.
			throw new FederateHasNotBegunSave(ex);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override
	public void requestFederationRestore(String label)
		throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
	{
		try {
			delegate.requestFederationRestore(label);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void federateRestoreComplete()
		throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError
	{
		try {
			delegate.federateRestoreComplete();
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void federateRestoreNotComplete()
		throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError
	{
		try {
			delegate.federateRestoreNotComplete();
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes)
		throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember,
			   SaveInProgress, RestoreInProgress, RTIinternalError, OwnershipAcquisitionPending
	{
		try {
			// The class id and decoded names are resolved outside the lock; an unknown class or
			// name fails here before anything is sent.
			int objectClassId = handleMap.objectClassId(objectClassHandle);
			Set<String> attributeNames = handleMap.decodeNames(attributes);

			synchronized (publicationLock) {
				// The delegate receives the full set the registry returns for this class and the
				// new names, not only the new names, and the registry is updated only after the
				// delegate call returns, so a throwing call leaves the stored set unchanged.
				Set<String> attributeNamesToSubscribe = handleMap.unionSubscriptions(objectClassId, attributeNames);
				delegate.publishObjectClass(objectClassId, attributeNamesToSubscribe);
				handleMap.setSubscriptions(objectClassId, attributeNamesToSubscribe);
			}
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes)
		throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending,
			   FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
	{
		try {
			int objectClassId = handleMap.objectClassId(objectClassHandle);
			Set<String> attributeNames = handleMap.decodeNames(attributes);

			synchronized (publicationLock) {
				// Removing attributes is done by sending the remaining set through
				// publishObjectClass rather than through an unpublish call, then storing that
				// remaining set.
				Set<String> attributeNamesToSubscribe = handleMap.differenceSubscriptions(objectClassId, attributeNames);

				delegate.publishObjectClass(objectClassId, attributeNamesToSubscribe);
				handleMap.setSubscriptions(objectClassId, attributeNamesToSubscribe);
			}
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override
	public void unpublishObjectClass(ObjectClassHandle objectClassHandle)
		throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
	{
		try {
			int objectClassId = handleMap.objectClassId(objectClassHandle);
			synchronized (publicationLock) {
				// The stored set is reset to empty only after the delegate call succeeds.
				delegate.unpublishObjectClass(objectClassId);
				handleMap.setSubscriptions(objectClassId, Collections.<String>emptySet());
			}
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		} catch (ObjectClassNotPublished ex) {
			// Too bad for the RTI. It might complain, but we still
			// report success.
		}
	}

	@Override public void publishInteractionClass(InteractionClassHandle interactionClassHandle)
		throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			int interactionClassId = handleMap.interactionClassId(interactionClassHandle);
			delegate.publishInteractionClass(interactionClassId);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle)
		throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
	{
		try {
			int interactionClassId = handleMap.interactionClassId(interactionClassHandle);
			// As with object classes, an InteractionClassNotPublished from the delegate is ignored
			// and the call returns normally.
			delegate.unpublishInteractionClass(interactionClassId);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		} catch (InteractionClassNotPublished ex) {
			// Too bad for the RTI. It might complain, but we still
			// report success.
		}
	}

	@Override public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes, boolean passive)
		throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			int objectClassId = handleMap.objectClassId(objectClassHandle);
			Set<String> attributeNames = handleMap.decodeNames(attributes);

			synchronized (subscriptionLock) {
				// The combined set goes to the delegate with the caller's passive flag and is
				// stored only after the delegate accepts it.
				Set<String> attributeNamesToSubscribe = handleMap.unionPublications(objectClassId, attributeNames);
				delegate.subscribeObjectClassAttributes(objectClassId, attributeNamesToSubscribe, passive);
				handleMap.setPublications(objectClassId, attributeNamesToSubscribe);
			}
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, Set<String> attributes)
		throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
	{
		try {
			int objectClassId = handleMap.objectClassId(objectClassHandle);
			Set<String> attributeNames = handleMap.decodeNames(attributes);

			synchronized (subscriptionLock) {
				// The remaining attributes are resubscribed with passive set to false, whatever
				// flag the earlier subscription used.
				Set<String> attributeNamesToSubscribe = handleMap.differencePublications(objectClassId, attributeNames);
				delegate.subscribeObjectClassAttributes(objectClassId, attributeNamesToSubscribe, false);
				handleMap.setPublications(objectClassId, attributeNamesToSubscribe);
			}
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle)
		throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
	{
		try {
			int objectClassId = handleMap.objectClassId(objectClassHandle);
			// A new mutable empty set is created for each call and stored for the class after the
			// delegate has unsubscribed it.
			HashSet<String> empty = Sets.newSet();

			synchronized (subscriptionLock) {
				delegate.unsubscribeObjectClass(objectClassId);
				handleMap.setPublications(objectClassId, empty);
			}

		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override
	public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, Set<Region> regions, boolean passive)
		throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			int interactionClassId = handleMap.interactionClassId(interactionClassHandle);
			// The regions argument is not used; the class is subscribed as a whole with the given
			// passive flag.
			delegate.subscribeInteractionClass(interactionClassId, passive);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override
	public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, Set<Region> regions)
		throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
	{
		try {
			int interactionClassId = handleMap.interactionClassId(interactionClassHandle);
			// The regions argument is likewise not used when unsubscribing.
			delegate.unsubscribeInteractionClass(interactionClassId);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}


	@Override
	public void localDeleteObjectInstance(ObjectInstanceHandle theObject)
		throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown,
			   FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			int objectInstanceId = handleMap.objectInstanceId(theObject);
			// Ticking is disabled around the delete and re-enabled in finally, so the flag is
			// restored even when the delegate throws.
			setTickEnabled(false);
			try {
				delegate.localDeleteObjectInstance(objectInstanceId);
			} finally {
				setTickEnabled(true);
			}
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	/*
	 * @param attributeRegions
	 * A Map of attribute names to region sets, where the keys are of type String
	 * and the values are of type Region handles.
	 */
	@Override
	public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass,
																  String theObjectName,
																  Map<String, Set<Region>> attributeRegions)
		throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved,
			   ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			int objectClassId = handleMap.objectClassId(theClass);
			// Ticking stays disabled while the instance is registered, its name looked up and the
			// handle recorded, so the tick thread makes no delegate.tick call during these steps.
			setTickEnabled(false);
			try {
				int objectInstanceId = delegate.registerObjectInstance(objectClassId, theObjectName);
				// When the caller gives no name, the name chosen by the RTI is fetched so the
				// registry always stores a name with the instance.
				if (theObjectName == null)
					theObjectName = delegate.getObjectInstanceName(objectInstanceId);
				// The handle returned is the one the registry creates for this instance id, class
				// id and name.
				return handleMap.registerObjectInstance(objectInstanceId, objectClassId, theObjectName);
			} finally {
				setTickEnabled(true);
			}
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		} catch (ObjectInstanceNotKnown ex) {
			// should not happen
			throw new RTIinternalError(ex);
		}
	}

	/**
	 * Returns the argument unchanged unless it is null, in which case it returns the shared
	 * zero-length EMPTY_BYTES array.
	 */
	private byte[] orEmptyTag(byte[] userSuppliedTag)
	{
		if (userSuppliedTag == null)
			userSuppliedTag = EMPTY_BYTES;
		return userSuppliedTag;
	}

	@Override public void updateAttributeValues(ObjectInstanceHandle theObject,
												Map<String, byte[]> theAttributes,
												byte[] userSuppliedTag,
												LogicalTime logicalTime)
		throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime,
			   FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NameNotFound
	{
		try {
			int objectInstanceId = handleMap.objectInstanceId(theObject);
			userSuppliedTag = orEmptyTag(userSuppliedTag);
			// The attribute map is passed to the delegate as given, without decodeNames; only the
			// tag and the logical time are converted.
			delegate.updateAttributeValues(objectInstanceId, theAttributes, userSuppliedTag,
										   handleMap.encodeLogicalTime(logicalTime));
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	/*
	 * @param theParameters
	 * A Map of parameter names to their values, where the keys are of type
	 * String and the values are of type byte[]
	 */
	@Override
	public void sendInteractionWithRegions(InteractionClassHandle theInteraction,
										   Map<String, byte[]> theParameters,
										   byte[] userSuppliedTag,
										   LogicalTime logicalTime,
										   Set<Region> regions)
		throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined,
			   InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NameNotFound
	{
		try {
			int interactionClassId = handleMap.interactionClassId(theInteraction);
			userSuppliedTag = orEmptyTag(userSuppliedTag);
			// The regions argument is not used; the parameter map is forwarded as given, with the
			// tag and time converted as for attribute updates.
			delegate.sendInteraction(interactionClassId, theParameters, userSuppliedTag,
									 handleMap.encodeLogicalTime(logicalTime));
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override
	public void deleteObjectInstance(ObjectInstanceHandle objectHandle,
									 byte[] userSuppliedTag,
									 LogicalTime logicalTime)
		throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime,
			   FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError
	{
		try {
			int objectInstanceId = handleMap.objectInstanceId(objectHandle);
			delegate.deleteObjectInstance(objectInstanceId, orEmptyTag(userSuppliedTag), handleMap.encodeLogicalTime(logicalTime));
			// The instance is removed from the registry only after the delegate delete returns, so
			// a failed delete keeps the handle usable.
			handleMap.removeInstance(objectInstanceId);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void requestAttributeValueUpdate(ObjectInstanceHandle theObject, Set<String> theAttributes, byte[] userSuppliedTag)
		throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NameNotFound
	{
		try {
			int objectInstanceId = handleMap.objectInstanceId(theObject);
			// The user-supplied tag is not forwarded, and the attribute names go to the delegate
			// without decodeNames.
			delegate.requestObjectAttributeValueUpdate(objectInstanceId, theAttributes);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void attributeOwnershipAcquisition(ObjectInstanceHandle theObject, Set<String> desiredAttributes, byte[] userSuppliedTag)
		throws NameNotFound, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
	{
		try {
			int objectInstanceId = handleMap.objectInstanceId(theObject);
			Set<String> attributeNames = handleMap.decodeNames(desiredAttributes);
			// Names are decoded and a null tag is replaced by the empty array before forwarding.
			delegate.attributeOwnershipAcquisition(objectInstanceId, attributeNames, orEmptyTag(userSuppliedTag));
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public Set<String> attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle theObject, Set<String> theAttributes)
		throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
	{
		try {
			int objectInstanceId = handleMap.objectInstanceId(theObject);
			Set<String> attributeNames = handleMap.decodeNames(theAttributes);
			Set<String> attributesToDivest = delegate.attributeOwnershipDivestitureIfWanted(objectInstanceId, attributeNames);
			// The names returned by the delegate are encoded back through the registry, reversing
			// the decoding done before the call.
			return handleMap.encodeNames(attributesToDivest);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle theObject, Set<String> theAttributes)
		throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
	{
		try {
			int objectInstanceId = handleMap.objectInstanceId(theObject);
			Set<String> attributeNames = handleMap.decodeNames(theAttributes);
			delegate.unconditionalAttributeOwnershipDivestiture(objectInstanceId, attributeNames);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle theObject, Set<String> theAttributes)
		throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyBeingAcquired, ObjectClassNotPublished, AttributeNotPublished, FederateOwnsAttributes
	{
		try {
			int objectInstanceId = handleMap.objectInstanceId(theObject);
			Set<String> attributeNames = handleMap.decodeNames(theAttributes);
			delegate.attributeOwnershipAcquisitionIfAvailable(objectInstanceId, attributeNames);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public void queryAttributeOwnership(ObjectInstanceHandle theObject, String theAttribute)
		throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
	{
		try {
			int objectInstanceId = handleMap.objectInstanceId(theObject);
			// A single name goes through decodeName, the one-name form of the set conversion used
			// elsewhere.
			String attributeName = handleMap.decodeName(theAttribute);
			delegate.queryAttributeOwnership(objectInstanceId, attributeName);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject, String theAttribute)
		throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
	{
		try {
			int objectInstanceId = handleMap.objectInstanceId(theObject);
			String attributeName = handleMap.decodeName(theAttribute);
			// The answer comes directly from the delegate; the registry is used only to resolve
			// the instance and the name.
			return delegate.isAttributeOwnedByFederate(objectInstanceId, attributeName);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override
	public ObjectClassHandle getObjectClassHandle(String objectClassName)
		throws NameNotFound, FederateNotExecutionMember, RTIinternalError
	{
		try {
			// The object root prefix is stripped before lookup, and getObjectClassName adds it
			// back, so names round-trip in the caller's form.
			String name = HlaNames.stripHlaObjectRoot(objectClassName);
			return handleMap.createObjectClassHandle(delegate.getObjectClassHandle(name));
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override
	public InteractionClassHandle getInteractionClassHandle(String interactionClassName)
		throws NameNotFound, FederateNotExecutionMember, RTIinternalError
	{
		try {
			// Same stripping as for object classes, using the interaction root instead.
			String name = HlaNames.stripHlaInteractionRoot(interactionClassName);
			return handleMap.createInteractionClassHandle(delegate.getInteractionClassHandle(name));
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override
	public String getObjectClassName(ObjectClassHandle objectClassHandle)
		throws ObjectClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError
	{
		try {
			int objectClassId = handleMap.objectClassId(objectClassHandle);
            String name = delegate.getObjectClassName(objectClassId);
			// Restores the root prefix that getObjectClassHandle strips, so the caller sees names
			// in the form it passes in.
			return HlaNames.addHlaObjectRoot(name);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override
	public String getInteractionClassName(InteractionClassHandle interactionClassHandle)
		throws InteractionClassNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError
	{
		try {
			int interactionClassId = handleMap.interactionClassId(interactionClassHandle);
            String name = delegate.getInteractionClassName(interactionClassId);
			// Adds the interaction root back, mirroring getInteractionClassHandle.
			return HlaNames.addHlaInteractionRoot(name);
		} catch (FederateNotExecutionMember ex) {
			stopTicking();
			throw ex;
		}
	}

	@Override public FederateHandle decodeFederateHandle(byte[] buffer, int offset)
		throws CouldNotDecode
	{
		try {
			// A buffer too short to hold the id from this offset raises
			// ArrayIndexOutOfBoundsException in readInt, which is reported as CouldNotDecode.
			int id = HlaNames.readInt(buffer, offset);
			return handleMap.createFederateHandle(id);
		} catch (ArrayIndexOutOfBoundsException ex) {
			throw new CouldNotDecode(ex);
		}
	}

	@Override public InteractionClassHandle decodeInteractionClassHandle(byte[] buffer, int offset)
		throws CouldNotDecode
	{
		try {
			int id = HlaNames.readInt(buffer, offset);
			return handleMap.createInteractionClassHandle(id);
		} catch (ArrayIndexOutOfBoundsException ex) {
			throw new CouldNotDecode(ex);
		}
	}

	@Override public ObjectClassHandle decodeObjectClassHandle(byte[] buffer, int offset)
		throws CouldNotDecode 
	{
		try {
			int id = HlaNames.readInt(buffer, offset);
			return handleMap.createObjectClassHandle(id);
		} catch (ArrayIndexOutOfBoundsException ex) {
			throw new CouldNotDecode(ex);
		}
	}

	@Override
	public ObjectInstanceHandle decodeObjectInstanceHandle(byte[] buffer, int offset) throws CouldNotDecode
	{
		try {
			int id = HlaNames.readInt(buffer, offset);
			// Unlike the class decoders, which call create methods, this one resolves the id
			// through toObjectInstanceHandle; an index error is reported as CouldNotDecode in the
			// same way.
			return handleMap.toObjectInstanceHandle(id);
		} catch (ArrayIndexOutOfBoundsException ex) {
			throw new CouldNotDecode(ex);
		}
	}

	@Override
	public HlaVersion getHLAversion()
	{
		// Reports HLA_13 as the version regardless of state, including before any join.
		return HlaVersion.HLA_13;
	}
}
