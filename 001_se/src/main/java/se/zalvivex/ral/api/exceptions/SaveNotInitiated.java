/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class SaveNotInitiated extends RTIexception
{
    public SaveNotInitiated(Throwable why) {
        super(why);
    }
}
