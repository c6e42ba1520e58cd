// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

public enum SaveFailureReason {
    RTI_UNABLE_TO_SAVE, FEDERATE_REPORTED_FAILURE, FEDERATE_RESIGNED, RTI_DETECTED_FAILURE, SAVE_TIME_CANNOT_BE_HONORED
}
