/*
 * Final checked RTIexception subtype, constructed from either a message string or a wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InvalidFederateHandle extends RTIexception
{
    public InvalidFederateHandle(String why) {
        super(why);
    }

    public InvalidFederateHandle(Throwable why) {
        super(why);
    }
}
