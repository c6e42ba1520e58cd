/*
 * Final checked RTIexception subtype, which can be constructed from either a message string or a
 * wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class FederateAlreadyExecutionMember extends RTIexception
{
    public FederateAlreadyExecutionMember(String why) {
        super(why);
    }

    public FederateAlreadyExecutionMember(Throwable why) {
        super(why);
    }
}
