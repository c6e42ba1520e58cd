package se.zalvivex.ral.api.exceptions;

public final class FederateIsExecutionMember extends RTIexception
{
    public FederateIsExecutionMember(Throwable why) {
        super(why);
    }
}
