/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class RestoreInProgress extends RTIexception
{
    public RestoreInProgress(Throwable why) {
        super(why);
    }
}
