/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class RequestForTimeRegulationPending extends RTIexception
{
    public RequestForTimeRegulationPending(Throwable why) {
        super(why);
    }
}
