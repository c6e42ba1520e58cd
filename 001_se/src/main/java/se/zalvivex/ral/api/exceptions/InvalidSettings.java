/*
 * Final checked RTIexception subtype, constructed from either a message or a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InvalidSettings extends RTIexception
{
    public InvalidSettings(String why) {
        super(why);
    }

    public InvalidSettings(Throwable why) {
        super(why);
    }
}
