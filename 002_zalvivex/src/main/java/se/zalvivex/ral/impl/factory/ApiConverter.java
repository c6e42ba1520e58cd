/*
 * Converts between rti1516 enums or types and the library's API enums or types, in both
 * directions, with static stateless methods. The inbound converters compare the argument with
 * equals against each known RTI constant in turn. Any other value, including null, maps to
 * UNKNOWN. The one exception is toOrderType, which maps null to NONE. The outbound converters
 * handle order type, resign action and region ranges for calls going back to the RTI.
 */
package se.zalvivex.ral.impl.factory;

import hla.rti1516.RangeBounds;
import hla.rti1516.ResignAction;

import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.RestoreFailureReason;
import se.zalvivex.ral.api.SaveFailureReason;
import se.zalvivex.ral.api.SynchronizationPointFailureReason;
import se.zalvivex.ral.api.TransportationType;

final class ApiConverter {

  /**
   * Two reasons map one to one. Every other value becomes UNKNOWN instead of failing, so a
   * callback always has something to pass on.
   */
  static SynchronizationPointFailureReason toSyncPointFailureReason(hla.rti1516.SynchronizationPointFailureReason original) {
    if (hla.rti1516.SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE.equals(original)) {
      return SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE;
    } else if (hla.rti1516.SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED.equals(original)) {
      return SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED;
    } else {
      return SynchronizationPointFailureReason.UNKNOWN;
    }
  }


  /**
   * Checks the five known reasons in order. Because equals is called on the RTI constant, a null
   * argument is safe to compare and falls through to UNKNOWN.
   */
  static SaveFailureReason toSaveFailureReason(hla.rti1516.SaveFailureReason original) {
    if (hla.rti1516.SaveFailureReason.RTI_UNABLE_TO_SAVE.equals(original)) {
      return SaveFailureReason.RTI_UNABLE_TO_SAVE;
    } else if (hla.rti1516.SaveFailureReason.FEDERATE_REPORTED_FAILURE.equals(original)) {
      return SaveFailureReason.FEDERATE_REPORTED_FAILURE;
    } else if (hla.rti1516.SaveFailureReason.FEDERATE_RESIGNED.equals(original)) {
      return SaveFailureReason.FEDERATE_RESIGNED;
    } else if (hla.rti1516.SaveFailureReason.RTI_DETECTED_FAILURE.equals(original)) {
      return SaveFailureReason.RTI_DETECTED_FAILURE;
    } else if (hla.rti1516.SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED.equals(original)) {
      return SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED;
    } else {
      return SaveFailureReason.UNKNOWN;
    }
  }


  /**
   * Same pattern as the save reasons, with four known values. There is no
   * SAVE_TIME_CANNOT_BE_HONORED counterpart.
   */
  static RestoreFailureReason toRestoreFailureReason(hla.rti1516.RestoreFailureReason original) {
    if (hla.rti1516.RestoreFailureReason.RTI_UNABLE_TO_RESTORE.equals(original)) {
      return RestoreFailureReason.RTI_UNABLE_TO_RESTORE;
    } else if (hla.rti1516.RestoreFailureReason.FEDERATE_REPORTED_FAILURE.equals(original)) {
      return RestoreFailureReason.FEDERATE_REPORTED_FAILURE;
    } else if (hla.rti1516.RestoreFailureReason.FEDERATE_RESIGNED.equals(original)) {
      return RestoreFailureReason.FEDERATE_RESIGNED;
    } else if (hla.rti1516.RestoreFailureReason.RTI_DETECTED_FAILURE.equals(original)) {
      return RestoreFailureReason.RTI_DETECTED_FAILURE;
    } else {
      return RestoreFailureReason.UNKNOWN;
    }
  }


  /**
   * Best effort and reliable map directly. Any other value, or null, gives UNKNOWN.
   */
  static TransportationType toTransportationType(hla.rti1516.TransportationType original) {
    if (hla.rti1516.TransportationType.HLA_BEST_EFFORT.equals(original)) {
      return TransportationType.HLA_BEST_EFFORT;
    } else if (hla.rti1516.TransportationType.HLA_RELIABLE.equals(original)) {
      return TransportationType.HLA_RELIABLE;
    } else {
      return TransportationType.UNKNOWN;
    }
  }


  /**
   * Null is handled first and gives NONE, distinct from UNKNOWN for a non-null value matching
   * neither constant. The adapter's shorter callback forms pass null as the received ordering, so
   * that case arrives here as NONE.
   */
  static OrderType toOrderType(hla.rti1516.OrderType original) {
    if (original == null) {
      return OrderType.NONE;
    }

    if (hla.rti1516.OrderType.RECEIVE.equals(original)) {
      return OrderType.RECEIVE;
    } else if (hla.rti1516.OrderType.TIMESTAMP.equals(original)) {
      return OrderType.TIMESTAMP;
    } else {
      return OrderType.UNKNOWN;
    }
  }

  /**
   * Works in the reverse direction of toOrderType. Null, and any constant other than RECEIVE or
   * TIMESTAMP (such as NONE or UNKNOWN), fall out of the switch and return null rather than
   * throwing.
   */
  static hla.rti1516.OrderType convertOrderType(OrderType original) {
    if (original != null) {
      switch (original) {
        case RECEIVE:
          return hla.rti1516.OrderType.RECEIVE;
        case TIMESTAMP:
          return hla.rti1516.OrderType.TIMESTAMP;
      }
    }

    return null;
  }


  /**
   * Unlike convertOrderType, there is no null check before the switch, so a null argument throws
   * NullPointerException. Any constant not listed falls to NO_ACTION.
   */
  static ResignAction convertResignAction(se.zalvivex.ral.api.ResignAction original) {
    switch (original) {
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


  /**
   * Copies one dimension's lower and upper bound into an RTI RangeBounds. No ordering of the two
   * bounds is checked here.
   */
  static RangeBounds convertRange(Region.Range dimension) {
    return new RangeBounds(dimension.getLowerBound(), dimension.getUpperBound());
  }
}
