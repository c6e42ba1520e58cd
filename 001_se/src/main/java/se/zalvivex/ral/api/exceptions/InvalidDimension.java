/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InvalidDimension extends RTIexception
{
    public InvalidDimension(Throwable why) {
        super(why);
    }
}
