/*
 * RTIexception subtype for an invalid logical time, built from a message, a cause, or both.
 */
package se.zalvivex.ral.api.exceptions;

public final class InvalidLogicalTime extends RTIexception
{
    public InvalidLogicalTime(String why) {
        super(why);
    }

    public InvalidLogicalTime(Throwable why) {
        super(why);
    }

    public InvalidLogicalTime(String why, Throwable cause) {
        super(why, cause);
    }
}
