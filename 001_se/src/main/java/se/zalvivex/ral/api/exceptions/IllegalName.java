/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class IllegalName extends RTIexception
{
    public IllegalName(Throwable why) {
        super(why);
    }
}
