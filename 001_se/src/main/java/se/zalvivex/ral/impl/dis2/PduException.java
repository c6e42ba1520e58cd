package se.zalvivex.ral.impl.dis2;

/**
 * A PDU could not be sent, received or the DIS socket could not be opened.
 */
public class PduException extends Exception {
    /**
     * Keeps the underlying failure as the cause, so its stack trace stays attached.
     */
    public PduException(String message, Throwable cause) {
        super(message, cause);
    }
}
