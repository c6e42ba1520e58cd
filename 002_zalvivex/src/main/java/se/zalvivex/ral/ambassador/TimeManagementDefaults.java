/*
 * Makes the time management and ordering services of the inherited ExtendedRTIambassador inert.
 * The boolean methods return false, queryGALT returns null, and the void ones return at once, none
 * of them reading their arguments or throwing the exceptions they declare. These methods are
 * final, so subclasses cannot override them. The four decoding and conversion methods at the end
 * are left overridable and return null by default.
 */
package se.zalvivex.ral.ambassador;

import java.util.Set;

import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.InTimeAdvancingState;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.InvalidLookahead;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.NotConnected;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.exceptions.RequestForTimeConstrainedPending;
import se.zalvivex.ral.api.exceptions.RequestForTimeRegulationPending;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.SaveInProgress;

public abstract class TimeManagementDefaults extends se.zalvivex.ral.support.ExtendedRTIambassador
{
    /**
     * Returns false for any lookahead, null included.
     */
    @Override
    public final boolean enableTimeRegulation(final LogicalTimeInterval theLookahead)
            throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress,
                   FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Returns false; this class holds no regulation state for it to change.
     */
    @Override
    public final boolean disableTimeRegulation()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Returns false and records no pending request, so RequestForTimeConstrainedPending cannot
     * arise from this method.
     */
    @Override
    public final boolean enableTimeConstrained()
            throws InTimeAdvancingState, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress,
                   FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Returns false, matching enableTimeConstrained.
     */
    @Override
    public final boolean disableTimeConstrained()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Empty body: the requested time is discarded and the method returns normally despite its
     * declared exceptions.
     */
    @Override
    public final void timeAdvanceRequest(final LogicalTime theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending,
                   SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
    }

    /**
     * Same empty behaviour as timeAdvanceRequest.
     */
    @Override
    public final void timeAdvanceRequestAvailable(final LogicalTime theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending,
                   SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
    }

    /**
     * Same empty behaviour as timeAdvanceRequest; the time argument is never read.
     */
    @Override
    public final void nextMessageRequestAvailable(final LogicalTime theTime)
            throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending,
                   SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
    }

    /**
     * Returns false; the disable method below does the same.
     */
    @Override
    public final boolean enableAsynchronousDelivery()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Returns false, as enableAsynchronousDelivery does.
     */
    @Override
    public final boolean disableAsynchronousDelivery()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Returns null rather than a time, so callers get no bound from this class.
     */
    @Override
    public final LogicalTime queryGALT()
            throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        return null;
    }

    /**
     * Returns false and stores no lookahead value.
     */
    @Override
    public final boolean modifyLookahead(final LogicalTimeInterval theLookahead)
            throws InvalidLookahead, InTimeAdvancingState, SaveInProgress, RestoreInProgress,
                   FederateNotExecutionMember, NotConnected, RTIinternalError
    {
        return false;
    }

    /**
     * Ignores the object, the attribute names and the order type.
     */
    @Override
    public final void changeAttributeOrderType(
            final ObjectInstanceHandle objectInstanceHandle,
            final Set<String> attributes,
            final OrderType orderType)
            throws AttributeNotOwned, AttributeNotDefined, NameNotFound, ObjectInstanceNotKnown, SaveInProgress,
                   RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
    }

    /**
     * Ignores the interaction class and the order type.
     */
    @Override
    public final void changeInteractionOrderType(
            final InteractionClassHandle interactionClassHandle,
            final OrderType orderType)
            throws InteractionClassNotPublished, InteractionClassNotDefined,
                   SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
    {
    }

    /**
     * Not final, unlike the methods above; returns null for any buffer and offset and never throws
     * CouldNotDecode.
     */
    @Override
    public LogicalTime decodeLogicalTime(final byte[] buffer, final int offset)
            throws CouldNotDecode
    {
        return null;
    }

    /**
     * Returns null for any input, including objects that are not times.
     */
    @Override
    public LogicalTime getLogicalTime(final Object logicalTime)
            throws InvalidLogicalTime
    {
        return null;
    }

    /**
     * Returns null for any buffer and offset; overridable.
     */
    @Override
    public LogicalTimeInterval decodeLogicalTimeInterval(final byte[] buffer, final int offset)
            throws CouldNotDecode
    {
        return null;
    }

    /**
     * Returns null for any input; overridable.
     */
    @Override
    public LogicalTimeInterval getLogicalTimeInterval(final Object logicalTimeInterval)
            throws InvalidLogicalTimeInterval
    {
        return null;
    }
}
