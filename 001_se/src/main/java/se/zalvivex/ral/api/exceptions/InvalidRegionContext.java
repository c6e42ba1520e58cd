/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InvalidRegionContext extends RTIexception
{
    public InvalidRegionContext(Throwable why) {
        super(why);
    }
}
