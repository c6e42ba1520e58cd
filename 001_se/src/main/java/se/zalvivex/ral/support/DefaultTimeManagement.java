/*
 * Gives fixed placeholder answers for the time-management, ordering and logical-time conversion
 * calls of ExtendedRTIambassador, so a subclass only has to supply the rest of the ambassador.
 * Every boolean call returns false, every void call returns without effect, and every query or
 * decode returns null; none of the declared exceptions is ever thrown here. The time-management
 * and order-type methods are final, so subclasses cannot change them, while the four decode and
 * conversion methods stay open for overriding.
 */
package se.zalvivex.ral.support;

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

public abstract class DefaultTimeManagement extends ExtendedRTIambassador {
    /**
     * Returns false without recording the lookahead, so a caller never sees the federate become
     * time regulating; the other enable and disable calls below answer the same way.
     */
    @Override
    public final boolean enableTimeRegulation(LogicalTimeInterval lookahead) throws InvalidLookahead,
            InTimeAdvancingState, RequestForTimeRegulationPending, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        return false;
    }

    @Override
    public final boolean disableTimeRegulation() throws SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        return false;
    }

    @Override
    public final boolean enableTimeConstrained() throws InTimeAdvancingState,
            RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        return false;
    }

    @Override
    public final boolean disableTimeConstrained() throws SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        return false;
    }

    /**
     * Returns at once without using logicalTime and without raising LogicalTimeAlreadyPassed or
     * any other declared exception; the two Available variants below behave the same way.
     */
    @Override
    public final void timeAdvanceRequest(LogicalTime logicalTime) throws LogicalTimeAlreadyPassed,
            InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public final void timeAdvanceRequestAvailable(LogicalTime logicalTime) throws LogicalTimeAlreadyPassed,
            InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public final void nextMessageRequestAvailable(LogicalTime logicalTime) throws LogicalTimeAlreadyPassed,
            InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending,
            RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    /**
     * Asynchronous delivery is reported as unchanged by returning false for both enable and
     * disable.
     */
    @Override
    public final boolean enableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        return false;
    }

    @Override
    public final boolean disableAsynchronousDelivery() throws SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        return false;
    }

    /**
     * Returns null rather than a time value, so callers must handle a null GALT.
     */
    @Override
    public final LogicalTime queryGALT() throws SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    /**
     * The new lookahead is ignored and false is returned.
     */
    @Override
    public final boolean modifyLookahead(LogicalTimeInterval lookahead) throws InvalidLookahead,
            InTimeAdvancingState, SaveInProgress, RestoreInProgress, FederateNotExecutionMember,
            NotConnected, RTIinternalError {
        return false;
    }

    /**
     * Accepts any handle, attribute set and order type, null included, and leaves ordering
     * untouched; changeInteractionOrderType below does the same.
     */
    @Override
    public final void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle,
            Set<String> attributes, OrderType orderType) throws AttributeNotOwned,
            AttributeNotDefined, NameNotFound, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public final void changeInteractionOrderType(InteractionClassHandle interactionClassHandle,
            OrderType orderType) throws InteractionClassNotPublished, InteractionClassNotDefined,
            SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    /**
     * Not final, unlike the methods above: returns null whatever the buffer and offset, even an
     * offset outside the buffer, until a subclass overrides it.
     */
    @Override
    public LogicalTime decodeLogicalTime(byte[] buffer, int offset) throws CouldNotDecode {
        return null;
    }

    /**
     * Returns null for any input, so an object of the wrong kind does not raise InvalidLogicalTime
     * here.
     */
    @Override
    public LogicalTime getLogicalTime(Object logicalTime) throws InvalidLogicalTime {
        return null;
    }

    /**
     * Like decodeLogicalTime, returns null and never reads the buffer.
     */
    @Override
    public LogicalTimeInterval decodeLogicalTimeInterval(byte[] buffer, int offset) throws CouldNotDecode {
        return null;
    }

    /**
     * Any object, including null, yields null without raising InvalidLogicalTimeInterval.
     */
    @Override
    public LogicalTimeInterval getLogicalTimeInterval(Object logicalTimeInterval)
            throws InvalidLogicalTimeInterval {
        return null;
    }
}
