/*
 * Translates between the API's enum types and the integer codes used by the native RTI layer.
 * Resign actions and order types are encoded to ints, and received ints are decoded into order,
 * transportation, synchronization-failure, save-failure and restore-failure enums. Each method is
 * a stateless switch, so calls may come in any order. Decoding maps an unrecognized code to the
 * enum's UNKNOWN constant, while encoding falls back to a fixed default code.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RestoreFailureReason;
import se.zalvivex.ral.api.SaveFailureReason;
import se.zalvivex.ral.api.SynchronizationPointFailureReason;
import se.zalvivex.ral.api.TransportationType;

final
class EnumCodec
{
    /**
     * Codes 0 to 5 follow the order of the cases, and any other constant is sent as 1, the same
     * code as DELETE_OBJECTS. A null action throws NullPointerException from the enum switch.
     */
    static int encode( ResignAction action )
    {
        switch( action )
        {
            case UNCONDITIONALLY_DIVEST_ATTRIBUTES          : return 0;
            case DELETE_OBJECTS                             : return 1;
            case CANCEL_PENDING_OWNERSHIP_ACQUISITIONS      : return 2;
            case DELETE_OBJECTS_THEN_DIVEST                 : return 3;
            case CANCEL_THEN_DELETE_THEN_DIVEST             : return 4;
            case NO_ACTION                                  : return 5;
            default                                         : return 1;
        }
    }

    /**
     * -1 is the only code that yields NONE, so it stays distinct from unrecognized codes such as 0
     * or 3, which give UNKNOWN.
     */
    static
    OrderType toOrdering( int code )
    {
        switch( code )
        {
            case 1  : return OrderType.RECEIVE;
            case 2  : return OrderType.TIMESTAMP;
            case -1 : return OrderType.NONE;
            default : return OrderType.UNKNOWN;
        }
    }

    /**
     * Only RECEIVE and TIMESTAMP have their own codes; NONE, UNKNOWN and any other constant encode
     * as 1. For example, toOrdering(encode(NONE)) returns RECEIVE, not NONE.
     */
    static int encode( OrderType orderType )
    {
        switch( orderType )
        {
            case RECEIVE    : return 1;
            case TIMESTAMP  : return 2;
            default         : return 1;
        }
    }

    /**
     * Only 1 and 2 are recognized; every other code, including 0, gives UNKNOWN.
     */
    static
    TransportationType toTransportationType( int code )
    {
        switch( code )
        {
            case 1  : return TransportationType.HLA_RELIABLE;
            case 2  : return TransportationType.HLA_BEST_EFFORT;
            default : return TransportationType.UNKNOWN;
        }
    }

    static
    SynchronizationPointFailureReason toSynchronizationFailureReason( int code )
    {
        switch( code )
        {
            case 0  : return SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE;
            case 1  : return SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED;
            default : return SynchronizationPointFailureReason.UNKNOWN;
        }
    }

    /**
     * Codes start at 0. Save failures have six reasons, so code 4 here is
     * SAVE_TIME_CANNOT_BE_HONORED, while the same code means RESTORE_ABORTED in the restore
     * mapping below.
     */
    static
    SaveFailureReason toFederationNotSavedReason( int code )
    {
        switch( code )
        {
            case 0  : return SaveFailureReason.RTI_UNABLE_TO_SAVE;
            case 1  : return SaveFailureReason.FEDERATE_REPORTED_FAILURE;
            case 2  : return SaveFailureReason.FEDERATE_RESIGNED;
            case 3  : return SaveFailureReason.RTI_DETECTED_FAILURE;
            case 4  : return SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED;
            case 5  : return SaveFailureReason.SAVE_ABORTED;
            default : return SaveFailureReason.UNKNOWN;
        }
    }

    /**
     * This uses the same 0-based codes as save failures up to 3, but has no time-related reason,
     * so code 5 falls to UNKNOWN here.
     */
    static
    RestoreFailureReason toFederationNotRestoredReason( int code )
    {
        switch( code )
        {
            case 0  : return RestoreFailureReason.RTI_UNABLE_TO_RESTORE;
            case 1  : return RestoreFailureReason.FEDERATE_REPORTED_FAILURE;
            case 2  : return RestoreFailureReason.FEDERATE_RESIGNED;
            case 3  : return RestoreFailureReason.RTI_DETECTED_FAILURE;
            case 4  : return RestoreFailureReason.RESTORE_ABORTED;
            default : return RestoreFailureReason.UNKNOWN;
        }
    }
}
