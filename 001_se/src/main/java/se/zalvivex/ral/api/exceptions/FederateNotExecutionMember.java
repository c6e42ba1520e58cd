package se.zalvivex.ral.api.exceptions;

public final class FederateNotExecutionMember extends RTIexception
{
    public FederateNotExecutionMember(Throwable why) {
        super(why);
    }
}
