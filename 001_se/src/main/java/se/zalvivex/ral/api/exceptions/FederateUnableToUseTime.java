/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class FederateUnableToUseTime extends RTIexception
{
    public FederateUnableToUseTime(Throwable why) {
        super(why);
    }
}
