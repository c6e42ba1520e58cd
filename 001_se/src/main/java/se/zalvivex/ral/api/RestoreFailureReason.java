package se.zalvivex.ral.api;

/**
 * A restore failure reason describes the reason why a federation restore has
 * failed.
 * @see FederateAmbassador#federationNotRestored(RestoreFailureReason)
 */
public enum RestoreFailureReason {
   /**
    * The RTI was unable to restore.
    */
   RTI_UNABLE_TO_RESTORE,
   /**
    * A federate reported a failure to restore its saved state.
    */
   FEDERATE_REPORTED_FAILURE,
   /**
    * A federate resigned during the restore.
    */
   FEDERATE_RESIGNED,
   /**
    * The RTI detected a failure.
    */
   RTI_DETECTED_FAILURE,
   /**
    * The restore was aborted.
    */
   RESTORE_ABORTED,
   /**
    * The reason is unknown.
    */
   UNKNOWN
}
