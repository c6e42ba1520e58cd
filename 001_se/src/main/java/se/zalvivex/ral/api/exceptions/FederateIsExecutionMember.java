/*
 * Final checked RTIexception subtype, constructed from either a message string or a wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class FederateIsExecutionMember extends RTIexception
{
    public FederateIsExecutionMember(String why) {
        super(why);
    }

    public FederateIsExecutionMember(Throwable why) {
        super(why);
    }
}
