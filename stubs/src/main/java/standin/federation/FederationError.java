// Stand-in RTI (no outside code): the error a call into the in-memory federation core reports.
package standin.federation;

/**
 * Each API front catches it where its API declares an exception and throws its own exception for {@link #reason}.
 */
public final class FederationError extends RuntimeException {
    /** What went wrong; the front maps each to the exception its API names. */
    public enum Reason {
        FEDERATION_EXISTS, FEDERATION_NOT_FOUND, FEDERATES_JOINED, FEDERATE_NAME_IN_USE, FEDERATE_NOT_FOUND,
        NOT_JOINED, INVALID_HANDLE, OBJECT_NOT_KNOWN, OBJECT_NAME_IN_USE, OBJECT_NAME_NOT_RESERVED,
        CLASS_NOT_PUBLISHED, INTERACTION_NOT_PUBLISHED, SYNC_LABEL_NOT_ANNOUNCED, SAVE_IN_PROGRESS,
        SAVE_NOT_INITIATED, RESTORE_IN_PROGRESS, RESTORE_NOT_REQUESTED, TIME_ALREADY_PASSED, IN_TIME_ADVANCING,
        REGULATION_ALREADY_ENABLED, REGULATION_NOT_ENABLED, CONSTRAINED_ALREADY_ENABLED, CONSTRAINED_NOT_ENABLED,
        ATTRIBUTE_NOT_OWNED, ATTRIBUTE_ALREADY_OWNED, INVALID_REGION
    }

    public final Reason reason;

    public FederationError(Reason reason, String message) {
        super(reason + ": " + message);
        this.reason = reason;
    }
}
