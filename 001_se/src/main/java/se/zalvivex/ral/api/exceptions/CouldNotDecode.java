/*
 * Final checked RTIexception subtype, constructed from either a message or a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class CouldNotDecode extends RTIexception
{
    public CouldNotDecode(String why) {
        super(why);
    }

    public CouldNotDecode(Throwable why) {
        super(why);
    }
}
