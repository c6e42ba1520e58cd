/*
 * Final checked RTIexception subtype, which can be constructed from either a message string or a
 * wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class FederationExecutionDoesNotExist extends RTIexception
{
    public FederationExecutionDoesNotExist(String why) {
        super(why);
    }

    public FederationExecutionDoesNotExist(Throwable why) {
        super(why);
    }
}
