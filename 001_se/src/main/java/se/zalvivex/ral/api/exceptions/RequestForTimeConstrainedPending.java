/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class RequestForTimeConstrainedPending extends RTIexception
{
    public RequestForTimeConstrainedPending(Throwable why) {
        super(why);
    }
}
