/*
 * Final checked RTIexception subtype, which can be constructed from either a message string or a
 * wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InteractionClassNotPublished extends RTIexception
{
    public InteractionClassNotPublished(String why) {
        super(why);
    }

    public InteractionClassNotPublished(Throwable why) {
        super(why);
    }
}
