/*
 * Final checked RTIexception subtype, constructed from either a message or a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InvalidRegion extends RTIexception
{
    public InvalidRegion(String why) {
        super(why);
    }

    public InvalidRegion(Throwable why) {
        super(why);
    }
}
