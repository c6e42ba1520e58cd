/*
 * Final checked RTIexception subtype, constructed from either a message string or a wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InteractionClassNotDefined extends RTIexception
{
    public InteractionClassNotDefined(String why) {
        super(why);
    }

    public InteractionClassNotDefined(Throwable why) {
        super(why);
    }
}
