/*
 * Final checked RTIexception subtype, constructed from a message or a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class NotConnected extends RTIexception
{
    public NotConnected(String why) {
        super(why);
    }

    public NotConnected(Throwable why) {
        super(why);
    }
}
