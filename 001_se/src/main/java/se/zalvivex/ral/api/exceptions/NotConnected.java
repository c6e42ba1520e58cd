package se.zalvivex.ral.api.exceptions;

public final class NotConnected extends RTIexception
{
    public NotConnected(Throwable why) {
        super(why);
    }
}
