/*
 * Final checked RTIexception subtype, constructed from a message or a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class NameNotFound extends RTIexception
{
    public NameNotFound(String why) {
        super(why);
    }

    public NameNotFound(Throwable why) {
        super(why);
    }
}
