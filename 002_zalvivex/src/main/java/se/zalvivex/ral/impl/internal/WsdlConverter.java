/*
 * Static mappings between the WSDL binding's enums and value types and the API's own, in both
 * directions: failure reasons and order types toward the API, and FOM URLs, order type, resign
 * action and ranges toward the WSDL side. Enum conversions switch on the argument, so a null input
 * throws NullPointerException unless the method checks for null first, and each constant a method
 * does not list falls to its default branch.
 */
package se.zalvivex.ral.impl.internal;

import java.net.URL;

import org.ieee.ieee1516_2010.wsdl.v1.FomDocumentDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.OrderType;
import org.ieee.ieee1516_2010.wsdl.v1.RangeBounds;
import org.ieee.ieee1516_2010.wsdl.v1.ResignAction;
import org.ieee.ieee1516_2010.wsdl.v1.RestoreFailureReason;
import org.ieee.ieee1516_2010.wsdl.v1.SaveFailureReason;
import org.ieee.ieee1516_2010.wsdl.v1.SynchronizationPointFailureReason;

import se.zalvivex.ral.api.Region;

final class WsdlConverter {

    /**
     * A null array yields an empty set rather than null; URLs are added in array order, and a null
     * element becomes a null entry through toUrlString.
     */
    static FomDocumentDesignatorSet toModuleDesignators(final URL[] fomUrls) {
        final FomDocumentDesignatorSet dds = new FomDocumentDesignatorSet();
        if (fomUrls != null) for (final URL url : fomUrls) {
            dds.getFomModule().add(toUrlString(url));
        }
        return dds;
    }

    static String toUrlString(final URL url) {
        if (url == null) return null;
        // The full textual form of the URL is used, not only its path.
        return url.toExternalForm();
    }

    static se.zalvivex.ral.api.SynchronizationPointFailureReason toApiSyncPointFailureReason(
            final SynchronizationPointFailureReason sprfReason) {
        // Only the two listed reasons are mapped by name; any other WSDL constant becomes UNKNOWN.
        switch (sprfReason) {
            case SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE:
                return se.zalvivex.ral.api.SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE;
            case SYNCHRONIZATION_SET_MEMBER_NOT_JOINED:
                return se.zalvivex.ral.api.SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED;
            default:
                return se.zalvivex.ral.api.SynchronizationPointFailureReason.UNKNOWN;
        }
    }

    static se.zalvivex.ral.api.SaveFailureReason toApiSaveFailureReason(
            final SaveFailureReason sfReason) {
        // The WSDL names carry a DURING_SAVE suffix that the API names drop, e.g.
        // RTI_DETECTED_FAILURE_DURING_SAVE to RTI_DETECTED_FAILURE; RTI_UNABLE_TO_SAVE,
        // SAVE_ABORTED and SAVE_TIME_CANNOT_BE_HONORED keep their names.
        switch (sfReason) {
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
            default:
                return se.zalvivex.ral.api.SaveFailureReason.UNKNOWN;
        }
    }

    static se.zalvivex.ral.api.RestoreFailureReason toApiRestoreFailureReason(
            final RestoreFailureReason rfReason) {
        // Same scheme as save reasons: the DURING_RESTORE suffix is dropped, e.g.
        // FEDERATE_RESIGNED_DURING_RESTORE becomes FEDERATE_RESIGNED, and unlisted constants give
        // UNKNOWN.
        switch (rfReason) {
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
            default:
                return se.zalvivex.ral.api.RestoreFailureReason.UNKNOWN;
        }
    }

    static se.zalvivex.ral.api.OrderType toApiOrderType(
            final OrderType orderType) {
        // The adapter's Basic callbacks pass a null sent order, which becomes NONE here instead of
        // reaching the switch.
        if (orderType == null) return se.zalvivex.ral.api.OrderType.NONE;
        switch (orderType) {
            case RECEIVE:
                return se.zalvivex.ral.api.OrderType.RECEIVE;
            // The WSDL constant TIME_STAMP corresponds to the API's TIMESTAMP.
            case TIME_STAMP:
                return se.zalvivex.ral.api.OrderType.TIMESTAMP;
            default:
                return se.zalvivex.ral.api.OrderType.UNKNOWN;
        }
    }

    static OrderType toOrderType(final se.zalvivex.ral.api.OrderType orderType) {
        // Reverse mapping: null, and any API order other than RECEIVE or TIMESTAMP such as NONE or
        // UNKNOWN, gives null, so toApiOrderType(null) gives NONE and converting NONE back gives
        // null again.
        if (orderType != null) switch (orderType) {
            case RECEIVE:
                return OrderType.RECEIVE;
            case TIMESTAMP:
                return OrderType.TIME_STAMP;
            default:
                break;
        }
        return null;
    }

    static ResignAction toResignAction(final se.zalvivex.ral.api.ResignAction resignAction) {
        // Each API action maps to the WSDL action of the same name; the default branch, reached
        // only by API constants not listed, yields NO_ACTION.
        switch (resignAction) {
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
            default:
                return ResignAction.NO_ACTION;
        }
    }

    static RangeBounds toRangeBounds(final Region.Range range) {
        // Copies the lower and upper bound from the API range into a new RangeBounds; a null range
        // throws NullPointerException at getLowerBound.
        final RangeBounds ret = new RangeBounds();
        ret.setLowerRangeBound(range.getLowerBound());
        ret.setUpperRangeBound(range.getUpperBound());
        return ret;
    }
}
