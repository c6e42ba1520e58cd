/*
 * Final checked RTIexception subtype, constructed from either a message string or a wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class ObjectInstanceNotKnown extends RTIexception
{
    public ObjectInstanceNotKnown(String why) {
        super(why);
    }

    public ObjectInstanceNotKnown(Throwable why) {
        super(why);
    }
}
