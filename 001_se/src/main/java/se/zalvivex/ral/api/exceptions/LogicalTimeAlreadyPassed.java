/*
 * Final checked RTIexception subtype, constructed from either a message string or a wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class LogicalTimeAlreadyPassed extends RTIexception
{
    public LogicalTimeAlreadyPassed(String why) {
        super(why);
    }

    public LogicalTimeAlreadyPassed(Throwable why) {
        super(why);
    }
}
