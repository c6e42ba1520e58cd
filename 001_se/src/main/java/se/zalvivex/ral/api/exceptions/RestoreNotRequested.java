/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class RestoreNotRequested extends RTIexception
{
    public RestoreNotRequested(Throwable why) {
        super(why);
    }
}
