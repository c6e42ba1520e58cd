package se.zalvivex.ral.api.exceptions;

public final class InTimeAdvancingState extends RTIexception
{
    public InTimeAdvancingState(Throwable why) {
        super(why);
    }
}
