/*
 * Translates enum values between the HLA 1516-202X library types and the se.zalvivex.ral.api types
 * in both directions, plus one range conversion. Each method is a stateless static mapping used
 * when values cross between the library and the api. Mappings from the library to the api fall
 * back to an UNKNOWN constant for any constant they do not list. Mappings from the api to the
 * library fall back to null or NO_ACTION instead.
 */
package se.zalvivex.ral.impl.ambassador2;

import hla.rti1516_202X.OrderType;
import hla.rti1516_202X.RangeBounds;
import hla.rti1516_202X.ResignAction;
import hla.rti1516_202X.SynchronizationPointFailureReason;

import se.zalvivex.ral.api.Region;

final class EnumConverter {

    /**
     * Library constants other than the two listed return UNKNOWN. A null reason throws
     * NullPointerException, because a Java switch on an enum dereferences the value.
     */
    static se.zalvivex.ral.api.SynchronizationPointFailureReason toApiSynchronizationPointFailureReason(SynchronizationPointFailureReason reason) {
        switch (reason) {
            case SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE:
                return se.zalvivex.ral.api.SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE;
            case SYNCHRONIZATION_SET_MEMBER_NOT_JOINED:
                return se.zalvivex.ral.api.SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED;
        }
        return se.zalvivex.ral.api.SynchronizationPointFailureReason.UNKNOWN;
    }

    /**
     * Library names ending in _DURING_SAVE map to shorter api names: for example,
     * FEDERATE_RESIGNED_DURING_SAVE becomes FEDERATE_RESIGNED. Any unlisted constant becomes
     * UNKNOWN, and null throws NullPointerException from the switch.
     */
    static se.zalvivex.ral.api.SaveFailureReason toApiSaveFailureReason(hla.rti1516_202X.SaveFailureReason reason) {
        switch (reason) {
            case FEDERATE_REPORTED_FAILURE_DURING_SAVE:
                return se.zalvivex.ral.api.SaveFailureReason.FEDERATE_REPORTED_FAILURE;
            case FEDERATE_RESIGNED_DURING_SAVE:
                return se.zalvivex.ral.api.SaveFailureReason.FEDERATE_RESIGNED;
            case RTI_DETECTED_FAILURE_DURING_SAVE:
                return se.zalvivex.ral.api.SaveFailureReason.RTI_DETECTED_FAILURE;
            case RTI_UNABLE_TO_SAVE:
                return se.zalvivex.ral.api.SaveFailureReason.RTI_UNABLE_TO_SAVE;
            case SAVE_ABORTED:
                return se.zalvivex.ral.api.SaveFailureReason.SAVE_ABORTED;
            case SAVE_TIME_CANNOT_BE_HONORED:
                return se.zalvivex.ral.api.SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED;
        }
        return se.zalvivex.ral.api.SaveFailureReason.UNKNOWN;
    }

    /**
     * Follows the same scheme as the save reasons: the _DURING_RESTORE suffix is dropped, unlisted
     * constants give UNKNOWN and null throws NullPointerException.
     */
    static se.zalvivex.ral.api.RestoreFailureReason toApiRestoreFailureReason(hla.rti1516_202X.RestoreFailureReason reason) {
        switch (reason) {
            case FEDERATE_REPORTED_FAILURE_DURING_RESTORE:
                return se.zalvivex.ral.api.RestoreFailureReason.FEDERATE_REPORTED_FAILURE;
            case FEDERATE_RESIGNED_DURING_RESTORE:
                return se.zalvivex.ral.api.RestoreFailureReason.FEDERATE_RESIGNED;
            case RESTORE_ABORTED:
                return se.zalvivex.ral.api.RestoreFailureReason.RESTORE_ABORTED;
            case RTI_DETECTED_FAILURE_DURING_RESTORE:
                return se.zalvivex.ral.api.RestoreFailureReason.RTI_DETECTED_FAILURE;
            case RTI_UNABLE_TO_RESTORE:
                return se.zalvivex.ral.api.RestoreFailureReason.RTI_UNABLE_TO_RESTORE;
        }
        return se.zalvivex.ral.api.RestoreFailureReason.UNKNOWN;
    }

    static se.zalvivex.ral.api.OrderType toApiOrderType(OrderType orderType) {
        // A null library order type is reported as NONE, which is kept distinct from UNKNOWN for
        // an unlisted constant. This check must come before the switch, which would throw on null.
        if (orderType == null) {
            return se.zalvivex.ral.api.OrderType.NONE;
        }
        switch (orderType) {
            case RECEIVE:
                return se.zalvivex.ral.api.OrderType.RECEIVE;
            case TIMESTAMP:
                return se.zalvivex.ral.api.OrderType.TIMESTAMP;
        }
        return se.zalvivex.ral.api.OrderType.UNKNOWN;
    }

    /**
     * Only RECEIVE and TIMESTAMP have library equivalents. Null and every other api constant, such
     * as NONE or UNKNOWN, return null, so callers must handle a null result.
     */
    static OrderType toHlaOrderType(se.zalvivex.ral.api.OrderType orderType) {
        if (orderType != null) {
            switch (orderType) {
                case RECEIVE:
                    return OrderType.RECEIVE;
                case TIMESTAMP:
                    return OrderType.TIMESTAMP;
            }
        }
        return null;
    }

    /**
     * Each listed api constant maps to the library constant of the same name. Any other constant
     * returns NO_ACTION, and a null action throws NullPointerException from the switch.
     */
    static ResignAction toHlaResignAction(se.zalvivex.ral.api.ResignAction action) {
        switch (action) {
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

    /**
     * Copies the lower and upper bounds into a new library RangeBounds without checking their
     * order. A null range throws NullPointerException.
     */
    static RangeBounds toHlaRangeBounds(Region.Range range) {
        return new RangeBounds(range.getLowerBound(), range.getUpperBound());
    }

}
