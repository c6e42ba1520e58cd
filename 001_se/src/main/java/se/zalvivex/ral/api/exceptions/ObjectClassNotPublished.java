/*
 * Final checked RTIexception subtype, constructed from either a message string or a wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class ObjectClassNotPublished extends RTIexception
{
    public ObjectClassNotPublished(String why) {
        super(why);
    }

    public ObjectClassNotPublished(Throwable why) {
        super(why);
    }
}
