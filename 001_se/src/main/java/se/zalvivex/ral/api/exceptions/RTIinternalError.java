/*
 * Final checked RTIexception subtype, constructed from a message string, a wrapped cause, or both
 * together.
 */
package se.zalvivex.ral.api.exceptions;

public final class RTIinternalError extends RTIexception
{
    public RTIinternalError(String why) {
        super(why);
    }

    public RTIinternalError(Throwable why) {
        super(why);
    }

    public RTIinternalError(String why, Throwable cause) {
        super(why, cause);
    }
}
