package se.zalvivex.ral.api.exceptions;

public final class LogicalTimeAlreadyPassed extends RTIexception
{
    public LogicalTimeAlreadyPassed(Throwable why) {
        super(why);
    }
}
