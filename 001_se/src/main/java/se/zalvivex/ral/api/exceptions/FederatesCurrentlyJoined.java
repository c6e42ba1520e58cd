package se.zalvivex.ral.api.exceptions;

public final class FederatesCurrentlyJoined extends RTIexception
{
    public FederatesCurrentlyJoined(Throwable why) {
        super(why);
    }
}
