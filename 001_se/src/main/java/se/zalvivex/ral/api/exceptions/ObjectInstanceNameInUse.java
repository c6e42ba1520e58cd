/*
 * Final checked RTIexception subtype, constructed from either a message string or a wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class ObjectInstanceNameInUse extends RTIexception
{
    public ObjectInstanceNameInUse(String why) {
        super(why);
    }

    public ObjectInstanceNameInUse(Throwable why) {
        super(why);
    }
}
