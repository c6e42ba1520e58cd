/*
 * Lists the reasons a save can fail, with UNKNOWN included.
 */
package se.zalvivex.ral.api;

public enum SaveFailureReason {
    RTI_UNABLE_TO_SAVE,
    FEDERATE_REPORTED_FAILURE,
    FEDERATE_RESIGNED,
    RTI_DETECTED_FAILURE,
    SAVE_TIME_CANNOT_BE_HONORED,
    SAVE_ABORTED,
    UNKNOWN,
}
