/*
 * Final checked RTIexception subtype, constructed from either a message string or a wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class FederateNotExecutionMember extends RTIexception
{
    public FederateNotExecutionMember(String why) {
        super(why);
    }

    public FederateNotExecutionMember(Throwable why) {
        super(why);
    }
}
