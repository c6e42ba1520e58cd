/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class SaveInProgress extends RTIexception
{
    public SaveInProgress(Throwable why) {
        super(why);
    }
}
