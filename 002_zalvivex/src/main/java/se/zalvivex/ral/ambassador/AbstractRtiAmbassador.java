/*
 * Turns each shorter RTIambassador overload into a call on a fuller one by filling the omitted
 * arguments with null or false, so a subclass only has to implement the abstract full-argument
 * forms. A call may pass through two layers. For example, four-argument joinFederationExecution
 * adds null logical time factories, and that five-argument form adds a null FDD array before
 * reaching the abstract six-argument method. Checked exceptions that a fuller method declares but
 * the shorter signature does not are caught and rethrown as RTIinternalError wrapping the
 * original. The delegating overloads are final, while the name reservation, ownership and runtime
 * context methods are overridable defaults returning false or null.
 */
package se.zalvivex.ral.ambassador;

import java.net.URL;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.RuntimeContext;
import se.zalvivex.ral.api.exceptions.AttributeAcquisitionWasNotRequested;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.IllegalName;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeIntervalFactory;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.api.exceptions.InvalidRegionContext;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.NotConnected;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameInUse;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.SaveInProgress;

/**
 * Base class that implements the simpler RTIambassador overloads by delegating to the fuller ones.
 */
public abstract class AbstractRtiAmbassador implements RTIambassador
{
    /**
     * Passes null logical time factories to the three-argument form, which wraps the single URL in
     * a one-element array with a null schema; createFederationExecution("F", u) therefore reaches
     * the abstract method as ("F", [u], null, null).
     */
    @Override
    public final void createFederationExecution(
            final String federationExecutionName,
            final URL fdd)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, NotConnected, RTIinternalError
    {
        try
        {
            createFederationExecution(federationExecutionName, fdd, null);
        }
        catch(final InvalidLogicalTimeFactory e)
        {
            // InvalidLogicalTimeFactory is not in this method's throws clause, so Java requires it
            // to be caught here; it is reported as an internal error with the original exception
            // attached.
            throw new RTIinternalError(e);
        }
    }

    /**
     * Final, like every delegating overload in this class, so subclasses cannot change how the
     * single FDD is mapped onto the array form.
     */
    @Override
    public final void createFederationExecution(
            final String federationExecutionName,
            final URL fdd,
            final LogicalTimeFactories logicalTimeFactories)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, NotConnected, RTIinternalError
    {
        // A null fdd still produces a one-element array holding null, which is passed on unchanged
        // to the abstract method.
        createFederationExecution(federationExecutionName, new URL[] { fdd }, null, logicalTimeFactories);
    }

    /**
     * Creation entry point that subclasses must implement; both shorter createFederationExecution
     * overloads end here.
     */
    @Override
    public abstract void createFederationExecution(
            final String federationExecutionName,
            final URL[] fdds,
            final URL schema,
            final LogicalTimeFactories logicalTimeFactories)
            throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory,
            NotConnected, RTIinternalError;

    /**
     * Delegates with null logical time factories. The five-argument form can throw two factory
     * exceptions that are not in this signature, and each is rethrown as RTIinternalError.
     */
    @Override
    public final FederateHandle joinFederationExecution(
            final String federateName,
            final String federateType,
            final String federationExecutionName,
            final FederateAmbassador federateReference)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try
        {
            return joinFederationExecution(federateName, federateType, federationExecutionName, federateReference, null);
        }
        catch(final InvalidLogicalTimeFactory e)
        {
            throw new RTIinternalError(e);
        }
        catch(final InvalidLogicalTimeIntervalFactory e)
        {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Adds a null FDD array before calling the abstract six-argument join, so a federate joining
     * through this overload passes no FDD modules of its own.
     */
    @Override
    public final FederateHandle joinFederationExecution(
            final String federateName,
            final String federateType,
            final String federationExecutionName,
            final FederateAmbassador federateReference,
            final LogicalTimeFactories logicalTimeFactories)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory,
            SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try
        {
            return joinFederationExecution(federateName, federateType, federationExecutionName, null, federateReference, logicalTimeFactories);
        }
        catch(final ErrorReadingFDD e)
        {
            // The FDD read and open failures are declared by the six-argument join but not by this
            // signature, so they must be caught and are wrapped as internal errors.
            throw new RTIinternalError(e);
        }
        catch(final CouldNotOpenFDD e)
        {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Implemented by subclasses; every join overload in this class finishes here.
     */
    @Override
    public abstract FederateHandle joinFederationExecution(
            final String federateName,
            final String federateType,
            final String federationExecutionName,
            final URL[] fdds,
            final FederateAmbassador federateReference,
            final LogicalTimeFactories logicalTimeFactories)
            throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory,
            ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Subscribes actively: passive is fixed to false before reaching the abstract three-argument
     * form.
     */
    @Override
    public final void subscribeObjectClassAttributes(
            final ObjectClassHandle objectClassHandle,
            final Set<String> attributes)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        subscribeObjectClassAttributes(objectClassHandle, attributes, false);
    }

    @Override
    public abstract void subscribeObjectClassAttributes(
            final ObjectClassHandle objectClassHandle,
            final Set<String> attributes,
            final boolean passive)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError;

    /**
     * Abstract with no delegating overload in this class, so each subclass supplies the whole
     * unsubscribe behaviour.
     */
    @Override
    public abstract void unsubscribeObjectClassAttributes(
            final ObjectClassHandle objectClassHandle,
            final Set<String> attributes)
            throws NameNotFound, ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
            NotConnected, RTIinternalError;

    /**
     * Two steps: passive false is added here, then the two-argument form adds a null region set.
     */
    @Override
    public final void subscribeInteractionClass(
            final InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        subscribeInteractionClass(interactionClassHandle, false);
    }

    /**
     * Calls the region form with null regions. Region errors can therefore only arise inside the
     * implementation, and both kinds are wrapped as RTIinternalError because this signature omits
     * them.
     */
    @Override
    public final void subscribeInteractionClass(
            final InteractionClassHandle interactionClassHandle,
            final boolean passive)
            throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try
        {
            subscribeInteractionClassWithRegions(interactionClassHandle, null, passive);
        }
        catch(final InvalidRegion e)
        {
            throw new RTIinternalError(e);
        }
        catch(final InvalidRegionContext e)
        {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public abstract void subscribeInteractionClassWithRegions(
            final InteractionClassHandle interactionClassHandle,
            final Set<Region> regions,
            final boolean passive)
            throws InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Passes null regions; InvalidRegion is the only extra exception the region form declares, so
     * it is the only one wrapped.
     */
    @Override
    public final void unsubscribeInteractionClass(
            final InteractionClassHandle interactionClassHandle)
            throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try
        {
            unsubscribeInteractionClassWithRegions(interactionClassHandle, null);
        }
        catch(final InvalidRegion e)
        {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public abstract void unsubscribeInteractionClassWithRegions(
            final InteractionClassHandle interactionClassHandle,
            final Set<Region> regions)
            throws InteractionClassNotDefined, InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Returns false and ignores the name. Unlike the delegating overloads this is not final, so a
     * subclass can override it.
     */
    @Override
    public boolean reserveObjectInstanceName(final String theObjectName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Same default as reserveObjectInstanceName: returns false and ignores the set.
     */
    @Override
    public boolean reserveMultipleObjectInstanceNames(final Set<String> theObjectNames) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Returns false without using the name; overridable.
     */
    @Override
    public boolean releaseObjectInstanceName(final String theObjectName) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Returns false without using the set; overridable.
     */
    @Override
    public boolean releaseMultipleObjectInstanceNames(final Set<String> objectInstanceNames) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Registers without a name by passing null to the two-argument form, which in turn passes null
     * regions. The name-not-reserved and name-in-use errors are not declared here and are wrapped.
     */
    @Override
    public final ObjectInstanceHandle registerObjectInstance(
            final ObjectClassHandle theClass) throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try
        {
            return registerObjectInstance(theClass, null);
        }
        catch(final ObjectInstanceNameNotReserved e)
        {
            throw new RTIinternalError(e);
        }
        catch(final ObjectInstanceNameInUse e)
        {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Passes null regions to the region form. Its attribute and region exceptions are all outside
     * this signature, so each of the four is caught separately and rethrown as RTIinternalError.
     */
    @Override
    public final ObjectInstanceHandle registerObjectInstance(
            final ObjectClassHandle theClass,
            final String theObjectName)
            throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try
        {
            return registerObjectInstanceWithRegions(theClass, theObjectName, null);
        }
        catch(final AttributeNotDefined e)
        {
            throw new RTIinternalError(e);
        }
        catch(final AttributeNotPublished e)
        {
            throw new RTIinternalError(e);
        }
        catch(final InvalidRegion e)
        {
            throw new RTIinternalError(e);
        }
        catch(final InvalidRegionContext e)
        {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public abstract ObjectInstanceHandle registerObjectInstanceWithRegions(
            final ObjectClassHandle theClass,
            final String theObjectName,
            final Map<String, Set<Region>> regions)
            throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse,
            AttributeNotDefined, AttributeNotPublished, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Sends the update with a null logical time; InvalidLogicalTime from the four-argument form is
     * not declared here and is wrapped.
     */
    @Override
    public final void updateAttributeValues(
            final ObjectInstanceHandle theObject,
            final Map<String, byte[]> theAttributes,
            final byte[] userSuppliedTag)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError
    {
        try
        {
            updateAttributeValues(theObject, theAttributes, userSuppliedTag, null);
        }
        catch(final InvalidLogicalTime e)
        {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public abstract void updateAttributeValues(
            final ObjectInstanceHandle theObject,
            final Map<String, byte[]> theAttributes,
            final byte[] userSuppliedTag,
            final LogicalTime logicalTime)
            throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember,
            SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError;

    /**
     * Two hops: a null logical time is added here, then null regions in the four-argument form,
     * before the call reaches sendInteractionWithRegions.
     */
    @Override
    public final void sendInteraction(
            final InteractionClassHandle theInteraction,
            final Map<String, byte[]> theParameters,
            final byte[] userSuppliedTag)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError
    {
        try
        {
            sendInteraction(theInteraction, theParameters, userSuppliedTag, null);
        }
        catch(final InvalidLogicalTime e)
        {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Unlike the three-argument form, this one keeps InvalidLogicalTime in its throws clause, so
     * only the two region errors are wrapped.
     */
    @Override
    public final void sendInteraction(
            final InteractionClassHandle theInteraction,
            final Map<String, byte[]> theParameters,
            final byte[] userSuppliedTag,
            final LogicalTime logicalTime)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError
    {
        try
        {
            sendInteractionWithRegions(theInteraction, theParameters, userSuppliedTag, logicalTime, null);
        }
        catch(final InvalidRegion e)
        {
            throw new RTIinternalError(e);
        }
        catch(final InvalidRegionContext e)
        {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public abstract void sendInteractionWithRegions(
            final InteractionClassHandle theInteraction,
            final Map<String, byte[]> theParameters,
            final byte[] userSuppliedTag,
            final LogicalTime logicalTime,
            final Set<Region> regions)
            throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext,
            FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError;

    /**
     * Deletes with a null logical time; InvalidLogicalTime from the three-argument form is wrapped
     * as RTIinternalError.
     */
    @Override
    public final void deleteObjectInstance(
            final ObjectInstanceHandle objectHandle,
            final byte[] userSuppliedTag)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
    {
        try
        {
            deleteObjectInstance(objectHandle, userSuppliedTag, null);
        }
        catch(final InvalidLogicalTime e)
        {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public abstract void deleteObjectInstance(
            final ObjectInstanceHandle objectHandle,
            final byte[] userSuppliedTag,
            final LogicalTime logicalTime)
            throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress,
            RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Returns false without using its arguments; overridable default.
     */
    @Override
    public boolean attributeOwnershipReleaseDenied(
            final ObjectInstanceHandle theObject,
            final Set<String> deniedAttributes)
            throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Returns false without using its arguments or throwing any of the declared ownership
     * exceptions.
     */
    @Override
    public boolean cancelAttributeOwnershipAcquisition(
            final ObjectInstanceHandle theObject,
            final Set<String> attributes)
            throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyOwned,
                   AttributeAcquisitionWasNotRequested
    {
        return false;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    @Override
    public RuntimeContext getRuntimeContext()
    {
        return null;
    }
}
