// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

public enum RestoreFailureReason {
    RTI_UNABLE_TO_RESTORE, FEDERATE_REPORTED_FAILURE_DURING_RESTORE, FEDERATE_RESIGNED_DURING_RESTORE,
    RTI_DETECTED_FAILURE_DURING_RESTORE, RESTORE_ABORTED
}
