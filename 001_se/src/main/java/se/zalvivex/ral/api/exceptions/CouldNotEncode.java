/*
 * Final checked RTIexception subtype, constructed from either a message or a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class CouldNotEncode extends RTIexception
{
    public CouldNotEncode(String why) {
        super(why);
    }

    public CouldNotEncode(Throwable why) {
        super(why);
    }
}
