/*
 * Final checked RTIexception subtype, constructed from either a message or a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class ConnectionFailed extends RTIexception
{
    public ConnectionFailed(String why) {
        super(why);
    }

    public ConnectionFailed(Throwable why) {
        super(why);
    }
}
