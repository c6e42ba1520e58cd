package se.zalvivex.ral.api.exceptions;

public final class FederationExecutionAlreadyExists extends RTIexception
{
    public FederationExecutionAlreadyExists(Throwable why) {
        super(why);
    }
}
