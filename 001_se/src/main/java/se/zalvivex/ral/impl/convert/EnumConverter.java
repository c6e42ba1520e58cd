/*
 * Translates between the HLA 1516e enumerations and the RAL API enumerations using static methods
 * that keep no state. Failure reasons and order types are converted from RTI to API; order types,
 * resign actions and range bounds are converted from API to RTI. Each RTI-to-API method maps any
 * value it does not name to the API's UNKNOWN constant, so an unlisted RTI constant does not
 * throw. The API-to-RTI methods fall back to null or NO_ACTION instead. The failure-reason and
 * resign conversions switch directly on their argument, so a null argument throws
 * NullPointerException; both order-type conversions check for null first.
 */
package se.zalvivex.ral.impl.convert;

import hla.rti1516e.RangeBounds;
import hla.rti1516e.ResignAction;

import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.RestoreFailureReason;
import se.zalvivex.ral.api.SaveFailureReason;
import se.zalvivex.ral.api.SynchronizationPointFailureReason;

final class EnumConverter
{
    /**
     * Only the two reasons named here keep their meaning; every other RTI reason becomes UNKNOWN.
     */
    static SynchronizationPointFailureReason toRalSyncFailureReason( hla.rti1516e.SynchronizationPointFailureReason value )
    {
        switch( value ) {
            case SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE:
                return SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE;
            case SYNCHRONIZATION_SET_MEMBER_NOT_JOINED:
                return SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED;
            default:
                return SynchronizationPointFailureReason.UNKNOWN;
        }
    }

    /**
     * The RTI names end in DURING_SAVE and the API names drop that suffix, e.g.
     * FEDERATE_RESIGNED_DURING_SAVE becomes FEDERATE_RESIGNED.
     */
    static SaveFailureReason toRalSaveFailureReason( hla.rti1516e.SaveFailureReason value )
    {
        switch( value ) {
            case FEDERATE_REPORTED_FAILURE_DURING_SAVE:
                return SaveFailureReason.FEDERATE_REPORTED_FAILURE;
            case FEDERATE_RESIGNED_DURING_SAVE:
                return SaveFailureReason.FEDERATE_RESIGNED;
            case RTI_DETECTED_FAILURE_DURING_SAVE:
                return SaveFailureReason.RTI_DETECTED_FAILURE;
            case RTI_UNABLE_TO_SAVE:
                return SaveFailureReason.RTI_UNABLE_TO_SAVE;
            case SAVE_ABORTED:
                return SaveFailureReason.SAVE_ABORTED;
            case SAVE_TIME_CANNOT_BE_HONORED:
                return SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED;
            default:
                return SaveFailureReason.UNKNOWN;
        }
    }

    /**
     * Same scheme as the save reasons: the RTI suffix DURING_RESTORE is dropped, and unlisted
     * reasons become UNKNOWN.
     */
    static RestoreFailureReason toRalRestoreFailureReason( hla.rti1516e.RestoreFailureReason value )
    {
        switch( value ) {
            case FEDERATE_REPORTED_FAILURE_DURING_RESTORE:
                return RestoreFailureReason.FEDERATE_REPORTED_FAILURE;
            case FEDERATE_RESIGNED_DURING_RESTORE:
                return RestoreFailureReason.FEDERATE_RESIGNED;
            case RESTORE_ABORTED:
                return RestoreFailureReason.RESTORE_ABORTED;
            case RTI_DETECTED_FAILURE_DURING_RESTORE:
                return RestoreFailureReason.RTI_DETECTED_FAILURE;
            case RTI_UNABLE_TO_RESTORE:
                return RestoreFailureReason.RTI_UNABLE_TO_RESTORE;
            default:
                return RestoreFailureReason.UNKNOWN;
        }
    }

    static OrderType toRalOrderType( hla.rti1516e.OrderType orderType )
    {
        // Null becomes NONE, which keeps an absent order type apart from an unrecognised RTI
        // value, which becomes UNKNOWN.
        if( orderType == null ) {
            return OrderType.NONE;
        }

        switch( orderType ) {
            case TIMESTAMP:
                return OrderType.TIMESTAMP;
            case RECEIVE:
                return OrderType.RECEIVE;
            default:
                return OrderType.UNKNOWN;
        }
    }

    static hla.rti1516e.OrderType toHlaOrderType( OrderType orderType )
    {
        if( orderType != null ) {
            switch( orderType ) {
                case TIMESTAMP:
                    return hla.rti1516e.OrderType.TIMESTAMP;
                case RECEIVE:
                    return hla.rti1516e.OrderType.RECEIVE;
                // NONE, UNKNOWN and any other API value without an RTI counterpart yield null, the
                // same result as a null argument.
                default:
                    return null;
            }
        }
        return null;
    }

    static ResignAction toHlaResignAction( se.zalvivex.ral.api.ResignAction action )
    {
        // The switch has no default, so an API constant not listed falls out of it to the
        // NO_ACTION return below.
        switch( action ) {
            case CANCEL_PENDING_OWNERSHIP_ACQUISITIONS:
                return ResignAction.CANCEL_PENDING_OWNERSHIP_ACQUISITIONS;
            case CANCEL_THEN_DELETE_THEN_DIVEST:
                return ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;
            case DELETE_OBJECTS:
                return ResignAction.DELETE_OBJECTS;
            case DELETE_OBJECTS_THEN_DIVEST:
                return ResignAction.DELETE_OBJECTS_THEN_DIVEST;
            case NO_ACTION:
                return ResignAction.NO_ACTION;
            case UNCONDITIONALLY_DIVEST_ATTRIBUTES:
                return ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES;
        }
        return ResignAction.NO_ACTION;
    }

    static RangeBounds toHlaRangeBounds( Region.Range range )
    {
        // Copies the range's lower and upper bound into a new RTI object; a null range throws
        // NullPointerException.
        return new RangeBounds( range.getLowerBound(), range.getUpperBound() );
    }
}
