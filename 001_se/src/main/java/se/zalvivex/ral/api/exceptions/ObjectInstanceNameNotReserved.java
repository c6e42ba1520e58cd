/*
 * Final checked RTIexception subtype, which can be constructed from either a message string or a
 * wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class ObjectInstanceNameNotReserved extends RTIexception
{
    public ObjectInstanceNameNotReserved(String why) {
        super(why);
    }

    public ObjectInstanceNameNotReserved(Throwable why) {
        super(why);
    }
}
