/*
 * Final checked RTIexception subtype, constructed from either a message string or a wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class ObjectClassNotDefined extends RTIexception
{
    public ObjectClassNotDefined(String why) {
        super(why);
    }

    public ObjectClassNotDefined(Throwable why) {
        super(why);
    }
}
