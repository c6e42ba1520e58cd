/*
 * Final checked RTIexception subtype, which can be constructed from either a message string or a
 * wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class FederationExecutionAlreadyExists extends RTIexception
{
    public FederationExecutionAlreadyExists(String why) {
        super(why);
    }

    public FederationExecutionAlreadyExists(Throwable why) {
        super(why);
    }
}
