/*
 * Final checked RTIexception subtype, constructed from either a message string or a wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class FederatesCurrentlyJoined extends RTIexception
{
    public FederatesCurrentlyJoined(String why) {
        super(why);
    }

    public FederatesCurrentlyJoined(Throwable why) {
        super(why);
    }
}
