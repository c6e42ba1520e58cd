/*
 * Final checked RTIexception subtype, constructed from either a message or a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class AttributeNotOwned extends RTIexception
{
    public AttributeNotOwned(String why) {
        super(why);
    }

    public AttributeNotOwned(Throwable why) {
        super(why);
    }
}
