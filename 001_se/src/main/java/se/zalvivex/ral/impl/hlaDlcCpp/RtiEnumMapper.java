/*
 * Translates between API enums and the integer codes of the native layer. Resign actions go out as
 * codes, while order types, transportation types and failure reasons come back as enums. Incoming
 * codes outside the listed cases map to an UNKNOWN constant instead of failing.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RestoreFailureReason;
import se.zalvivex.ral.api.SaveFailureReason;
import se.zalvivex.ral.api.SynchronizationPointFailureReason;
import se.zalvivex.ral.api.TransportationType;

final class RtiEnumMapper {

  /**
   * Any constant not listed falls back to 1, the same code as DELETE_OBJECTS; a null action throws
   * NullPointerException from the switch.
   */
  static int toResignCode(ResignAction resignAction) {
    switch (resignAction) {
      case UNCONDITIONALLY_DIVEST_ATTRIBUTES:
        return 0;
      case DELETE_OBJECTS:
        return 1;
      case CANCEL_PENDING_OWNERSHIP_ACQUISITIONS:
        return 2;
      case DELETE_OBJECTS_THEN_DIVEST:
        return 3;
      case CANCEL_THEN_DELETE_THEN_DIVEST:
        return 4;
      case NO_ACTION:
        return 5;
      default:
        return 1;
    }
  }

  /**
   * Recognises -1, 0 and 1, and -1 gives NONE rather than UNKNOWN.
   */
  static OrderType toOrderType(int orderType) {
    switch (orderType) {
      case -1:
        return OrderType.NONE;
      case 0:
        return OrderType.RECEIVE;
      case 1:
        return OrderType.TIMESTAMP;
      default:
        return OrderType.UNKNOWN;
    }
  }

  static TransportationType toTransportationType(int type) {
    switch (type) {
      case 0:
        return TransportationType.HLA_RELIABLE;
      case 1:
        return TransportationType.HLA_BEST_EFFORT;
      default:
        return TransportationType.UNKNOWN;
    }
  }

  /**
   * Only 0 and 1 give a specific reason; 2, 3 and 4 are listed but yield UNKNOWN like any other
   * code.
   */
  static SynchronizationPointFailureReason toSynchronizationPointFailureReason(int reason) {
    switch (reason) {
      case 1:
        return SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED;
      case 0:
        return SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE;
      case 2:
        return SynchronizationPointFailureReason.UNKNOWN;
      case 3:
        return SynchronizationPointFailureReason.UNKNOWN;
      case 4:
        return SynchronizationPointFailureReason.UNKNOWN;
      default:
        return SynchronizationPointFailureReason.UNKNOWN;
    }
  }

  /**
   * Codes 0 to 4 each map to their own reason, and anything else, negative codes included, maps to
   * UNKNOWN.
   */
  static SaveFailureReason toSaveFailureReason(int failureReason) {
    switch (failureReason) {
      case 0:
        return SaveFailureReason.RTI_UNABLE_TO_SAVE;
      case 1:
        return SaveFailureReason.FEDERATE_REPORTED_FAILURE;
      case 2:
        return SaveFailureReason.FEDERATE_RESIGNED;
      case 3:
        return SaveFailureReason.RTI_DETECTED_FAILURE;
      case 4:
        return SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED;
      default:
        return SaveFailureReason.UNKNOWN;
    }
  }

  /**
   * Follows the same scheme as toSaveFailureReason, but only 0 to 3 are defined, so 4 already
   * gives UNKNOWN.
   */
  static RestoreFailureReason toRestoreFailureReason(int failureReason) {
    switch (failureReason) {
      case 0:
        return RestoreFailureReason.RTI_UNABLE_TO_RESTORE;
      case 1:
        return RestoreFailureReason.FEDERATE_REPORTED_FAILURE;
      case 2:
        return RestoreFailureReason.FEDERATE_RESIGNED;
      case 3:
        return RestoreFailureReason.RTI_DETECTED_FAILURE;
      default:
        return RestoreFailureReason.UNKNOWN;
    }
  }
}
